/*
 * Child entry of an industry Result, carrying a string id, a name and a select flag that callers
 * can change.
 */
package com.hx.sobu.data.response.getpurchaseroleresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubList {

    /**
     * A String here, whereas the parent Result uses an int id.
     */
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("select")
    @Expose
    private boolean select;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
