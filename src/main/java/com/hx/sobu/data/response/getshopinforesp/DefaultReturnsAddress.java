/*
 * Returns address nested in the shop Data, holding only the detail address string parsed by Gson.
 */
package com.hx.sobu.data.response.getshopinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DefaultReturnsAddress {

    @SerializedName("detail_address")
    @Expose
    private String detailAddress;

    public String getDetailAddress() {
        return detailAddress;
    }
}
