/*
 * One image group: a list of ListImg thumbnails with a type label and an upload count, all parsed
 * by Gson.
 */
package com.hx.sobu.data.response.getshopimgresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    @SerializedName("list")
    @Expose
    private List<ListImg> list;

    @SerializedName("type_name")
    @Expose
    private String typeName;

    /**
     * An int here, so a non-numeric JSON value makes Gson throw instead of parsing.
     */
    @SerializedName("upload_count")
    @Expose
    private int uploadCount;

    public List<ListImg> getList() {
        return list;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getUploadCount() {
        return uploadCount;
    }
}
