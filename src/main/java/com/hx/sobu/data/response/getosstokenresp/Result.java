package com.hx.sobu.data.response.getosstokenresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("access_key_id")
    @Expose
    private String accessKeyId;

    @SerializedName("access_key_secret")
    @Expose
    private String accessKeySecret;

    @SerializedName("expiration")
    @Expose
    private String expiration;

    @SerializedName("security_token")
    @Expose
    private String securityToken;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getExpiration() {
        return expiration;
    }

    public String getSecurityToken() {
        return securityToken;
    }
}
