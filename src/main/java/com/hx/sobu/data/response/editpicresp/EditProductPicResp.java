package com.hx.sobu.data.response.editpicresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hx.sobu.data.response.BaseResponse;

public class EditProductPicResp extends BaseResponse {

    @SerializedName("result")
    @Expose
    private String result;

    public String getResult() {
        return result;
    }
}
