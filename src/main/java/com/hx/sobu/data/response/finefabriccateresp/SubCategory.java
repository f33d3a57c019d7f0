/*
 * A child category with cid and cname; it also has setters, so both fields can be changed after
 * Gson fills them, and cid is 0 when absent.
 */
package com.hx.sobu.data.response.finefabriccateresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubCategory {

    @SerializedName("cid")
    @Expose
    private int cid;

    @SerializedName("cname")
    @Expose
    private String cname;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }
}
