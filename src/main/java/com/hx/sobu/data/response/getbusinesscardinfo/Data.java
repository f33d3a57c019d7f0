/*
 * Gson model for business card details: address, company, name, office and phone, all Strings set
 * only by deserialization.
 */
package com.hx.sobu.data.response.getbusinesscardinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable lets instances go through Java serialization, and every field is a String, which is
 * serializable as well. A missing key leaves its field null.
 */
public class Data implements Serializable {

    @SerializedName("address")
    @Expose
    private String address;

    @SerializedName("company")
    @Expose
    private String company;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("office")
    @Expose
    private String office;

    @SerializedName("phone")
    @Expose
    private String phone;

    public String getAddress() {
        return address;
    }

    public String getCompany() {
        return company;
    }

    public String getName() {
        return name;
    }

    public String getOffice() {
        return office;
    }

    public String getPhone() {
        return phone;
    }
}
