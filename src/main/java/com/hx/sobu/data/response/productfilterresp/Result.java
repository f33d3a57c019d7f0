/*
 * Wraps the filter response's data object from the data key. It is null when that key is missing,
 * so getData needs a check before use.
 */
package com.hx.sobu.data.response.productfilterresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("data")
    @Expose
    private com.hx.sobu.data.response.productfilterresp.Datum data;

    public com.hx.sobu.data.response.productfilterresp.Datum getData() {
        return data;
    }

    public void setData(com.hx.sobu.data.response.productfilterresp.Datum data) {
        this.data = data;
    }

}
