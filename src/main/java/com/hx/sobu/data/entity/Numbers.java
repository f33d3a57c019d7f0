package com.hx.sobu.data.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Numbers {

    @SerializedName("number")
    @Expose
    public String number;
}
