/*
 * Payload holding the black_list JSON array as strings; getBlackList returns null if the key is
 * absent.
 */
package com.hx.sobu.data.response.getblackkeywordresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    @SerializedName("black_list")
    @Expose
    private List<String> blackList;

    public List<String> getBlackList() {
        return blackList;
    }
}
