/*
 * Carries an address id and an order number, read from the JSON keys address_id and order_num,
 * with getters only.
 */
package com.hx.sobu.data.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddressJsEntity {

    @SerializedName("address_id")
    @Expose
    private String address_id;

    @SerializedName("order_num")
    @Expose
    private String order_num;

    public String getAddress_id() {
        return address_id;
    }

    public String getOrder_num() {
        return order_num;
    }
}
