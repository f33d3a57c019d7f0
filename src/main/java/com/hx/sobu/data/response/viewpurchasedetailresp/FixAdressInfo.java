/*
 * Carries one address record that Gson reads from JSON into six string fields, each bound to the
 * key in its @SerializedName. The class has only getters, so nothing in it changes the values
 * after parsing, and a missing key leaves its field null. Serializable lets the record be passed
 * whole through Java serialization.
 */
package com.hx.sobu.data.response.viewpurchasedetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FixAdressInfo implements Serializable{

    @SerializedName("address_id")
    @Expose
    private String address_id;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("province")
    @Expose
    private String province;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("address")
    @Expose
    private String address;


    public String getAddress_id() {
        return address_id;
    }

    public String getUsername() {
        return username;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }
}
