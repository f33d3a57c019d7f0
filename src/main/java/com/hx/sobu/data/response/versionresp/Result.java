/*
 * Holds the result part of a version response as two strings that Gson fills from the JSON keys
 * "download" and "updateExplain". Either one stays null when its key is absent. Implementing
 * Serializable lets the whole object travel through Java serialization.
 */
package com.hx.sobu.data.response.versionresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Result implements Serializable{

    @SerializedName("download")
    @Expose
    private String download;
    @SerializedName("updateExplain")
    @Expose
    private String updateExplain;

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public String getUpdateExplain() {
        return updateExplain;
    }

    public void setUpdateExplain(String updateExplain) {
        this.updateExplain = updateExplain;
    }
}
