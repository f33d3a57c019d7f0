/*
 * Shipping address nested in the shop Data: an address id and detail text, both strings, read-only
 * after Gson parsing.
 */
package com.hx.sobu.data.response.getshopinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DefaultShippingAddress {

    @SerializedName("address_id")
    @Expose
    private String addressId;

    @SerializedName("detail_address")
    @Expose
    private String detailAddress;

    public String getAddressId() {
        return addressId;
    }

    public String getDetailAddress() {
        return detailAddress;
    }
}
