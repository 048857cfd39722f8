/*
 * Result of a SepMpl call as Gson maps it: a success flag that stays false when the key is absent,
 * a description, and nested MPL details from mpl_info.
 */
package com.lanravia.coffin.model.data.sepmpl;

import com.google.gson.annotations.SerializedName;

public class SepMplResponse {
    @SerializedName("success")
    private boolean success;
    @SerializedName("description")
    private String description;
    @SerializedName("mpl_info")
    private SepMplInfo mplInfo;

    public boolean isSuccess() {
        return success;
    }

    public String getDescription() {
        return description;
    }

    public SepMplInfo getMplInfo() {
        return mplInfo;
    }
}
