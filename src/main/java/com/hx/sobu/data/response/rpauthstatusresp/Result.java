/*
 * Holds the nested result of the auth-status reply, which Gson fills through the @SerializedName
 * keys; there are only getters, so values cannot be changed through this class's methods after
 * parsing.
 */
package com.hx.sobu.data.response.rpauthstatusresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    /*
     * 刷脸跳转H5时获取的token
     * */
    @SerializedName("auth_token")
    @Expose
    private String auth_token;
    @SerializedName("auth_status")
    @Expose
    private int auth_status;

    public int getAuth_status() {
        return auth_status;
    }

    public String getAuth_token() {
        return auth_token;
    }
}
