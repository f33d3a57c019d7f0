/*
 * Gson-mapped wallet payment result with the passwd_err and rest integers and a product_key
 * string.
 */
package com.hx.sobu.data.response.payfromwalletresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {
    @SerializedName("passwd_err")
    @Expose
    private int passwdErr;
    /**
     * An int, so a fractional JSON number here makes Gson fail the parse instead of rounding.
     */
    @SerializedName("rest")
    @Expose
    private int rest;

    /**
     * The field keeps the JSON key's underscore; with only a getter, its value comes from the
     * parsed response.
     */
    @SerializedName("product_key")
    @Expose
    private String product_key;

    public String getProduct_key() {
        return product_key;
    }

    public int getPasswdErr() {
        return passwdErr;
    }

    public void setPasswdErr(int passwdErr) {
        this.passwdErr = passwdErr;
    }

    public int getRest() {
        return rest;
    }

    public void setRest(int rest) {
        this.rest = rest;
    }
}
