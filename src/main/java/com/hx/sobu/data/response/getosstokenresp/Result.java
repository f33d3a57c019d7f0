/*
 * Holds four credential strings from the token response, bound by Gson from capitalised JSON keys
 * such as "AccessKeyId" and read-only after parsing.
 */
package com.hx.sobu.data.response.getosstokenresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("AccessKeyId")
    @Expose
    private String accessKeyId;

    @SerializedName("AccessKeySecret")
    @Expose
    private String accessKeySecret;

    /**
     * Expiration stays a raw string, so any time comparison requires the caller to parse it first.
     */
    @SerializedName("Expiration")
    @Expose
    private String expiration;

    @SerializedName("SecurityToken")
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
