/*
 * An id and type pair from the assistant message's data array; both are ints and read 0 when
 * absent.
 */
package com.hx.sobu.data.response.fabricassistantmsgresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("type")
    @Expose
    private int type;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }
}
