/*
 * Binds the JSON key result to a field named data, so getData returns that object, or null if the
 * key is absent.
 */
package com.hx.sobu.data.response.addaddresseesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hx.sobu.data.response.BaseResponse;

public class AddAddressResp extends BaseResponse {

    @SerializedName("result")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
