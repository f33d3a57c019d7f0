package com.hx.sobu.data.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContactEntity {

    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("numbers")
    @Expose
    public List<Numbers> numbers;

    @SerializedName("phone")
    @Expose
    public String phone;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
