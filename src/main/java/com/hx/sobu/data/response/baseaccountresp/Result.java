/*
 * Holds the value of the account_id key as a string; it is null when the key is absent.
 */
package com.hx.sobu.data.response.baseaccountresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("account_id")
    @Expose
    private String accountId;

    public String getAccountId() {
        return accountId;
    }
}
