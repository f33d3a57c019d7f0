package com.hx.sobu.data.response.fabricassistantmsgresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommendUser {

    @SerializedName("user_id")
    @Expose
    private String user_id;

    public String getUser_id() {
        return user_id;
    }
}
