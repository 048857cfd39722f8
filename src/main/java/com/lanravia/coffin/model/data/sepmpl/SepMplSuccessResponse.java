/*
 * Adds a success flag, read from the JSON key success and false when it is missing, to
 * DataResponse.
 */
package com.lanravia.coffin.model.data.sepmpl;

import com.google.gson.annotations.SerializedName;
import com.lanravia.coffin.model.data.DataResponse;

public class SepMplSuccessResponse extends DataResponse {
    @SerializedName("success")
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
