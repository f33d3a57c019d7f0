/*
 * Holds the auth_login value Gson decodes as an int, read and written through plain accessors; it
 * is 0 when absent.
 */
package com.hx.sobu.data.response.authregisterresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("auth_login")
    @Expose
    private int authLogin;

    public int getAuthLogin() {
        return authLogin;
    }

    public void setAuthLogin(int authLogin) {
        this.authLogin = authLogin;
    }

}
