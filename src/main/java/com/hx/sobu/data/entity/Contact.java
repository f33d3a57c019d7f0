/*
 * A name and phone pair that Gson writes out; it has no getters.
 */
package com.hx.sobu.data.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Contact {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("phone")
    @Expose
    private String phone;

    /**
     * Takes the phone first and then the name, the reverse of the field order.
     */
    public Contact(String phone, String name) {
        this.phone = phone;
        this.name = name;
    }
}
