/*
 * One search keyword entry; keyword is null if the JSON object lacks the "keyword" key.
 */
package com.hx.sobu.data.response.hotkeyresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("keyword")
    @Expose
    private String keyword;

    public String getKeyword() {
        return keyword;
    }
}
