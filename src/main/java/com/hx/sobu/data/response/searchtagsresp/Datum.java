/*
 * Holds one tag's id and breadcrumbs from JSON, plus a local subscribe flag that callers flip.
 */
package com.hx.sobu.data.response.searchtagsresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("breadcrumbs")
    @Expose
    private String breadcrumbs;

    private boolean is_subscribe = false;

    /**
     * Toggles the flag: false becomes true on the first call and false again on the second.
     */
    public void changeSubscribe(){
        is_subscribe = !is_subscribe;
    }

    public boolean getIsSubscribe(){
        return is_subscribe;
    }
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBreadcrumbs() {
        return breadcrumbs;
    }

    public void setBreadcrumbs(String breadcrumbs) {
        this.breadcrumbs = breadcrumbs;
    }

}
