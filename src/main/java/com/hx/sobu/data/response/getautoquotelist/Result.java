/*
 * Holds the auto-quote entries from the data key; with no initializer, getData returns null rather
 * than an empty list when the key is absent.
 */
package com.hx.sobu.data.response.getautoquotelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Result implements Serializable{
    @SerializedName("data")
    @Expose
    private List<AutoQuoteListEntity> data;

    public List<AutoQuoteListEntity> getData(){
        return data;
    }
}
