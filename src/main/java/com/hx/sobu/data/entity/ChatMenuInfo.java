/*
 * An id and a name, set once in the constructor and read through getters; there are no setters.
 */
package com.hx.sobu.data.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatMenuInfo {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("name")
    @Expose
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ChatMenuInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
