package com.lanravia.coffin.model.data.mpl;

import com.google.gson.annotations.SerializedName;
import com.lanravia.coffin.model.data.DataResponse;

/**
 * mplInfo stays null when the payload has none of "o_mi", "mpl_info" or "mplInfo".
 */
public class MplResponse2 extends DataResponse {
    @SerializedName(value = "o_mi", alternate = {"mpl_info", "mplInfo"})
    private MplInfo mplInfo;

    public MplResponse2() {
    }

    public MplInfo getMplInfo() {
        return mplInfo;
    }
}
