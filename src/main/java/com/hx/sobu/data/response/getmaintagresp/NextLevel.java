/*
 * Gson model for a child tag under a top-level Datum, with an id, a name, an isNew code and a
 * select code.
 */
package com.hx.sobu.data.response.getmaintagresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NextLevel {

    @SerializedName("id")
    @Expose
    private int id;

    /**
     * isNew and select are ints that default to 0 when absent; their setters let code change them
     * on the deserialized objects.
     */
    @SerializedName("is_new")
    @Expose
    private int isNew;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("select")
    @Expose
    private int select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }
}
