package com.hx.sobu.data.response.defaultsearchresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SectionTwo {

    @SerializedName("jump_type")
    @Expose
    private String jumpType;

    @SerializedName("jump_url")
    @Expose
    private String jumpUrl;

    @SerializedName("keyword")
    @Expose
    private String keyword;

    public String getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getKeyword() {
        return keyword;
    }
}
