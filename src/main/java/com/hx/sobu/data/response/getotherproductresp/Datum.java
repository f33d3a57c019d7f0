package com.hx.sobu.data.response.getotherproductresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("cover")
    @Expose
    private String cover;

    @SerializedName("pid")
    @Expose
    private String pid;

    public String getCover() {
        return cover;
    }

    public String getPid() {
        return pid;
    }
}
