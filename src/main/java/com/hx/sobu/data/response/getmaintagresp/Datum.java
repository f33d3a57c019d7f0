/*
 * Gson model for a top-level tag in a two-level tree, with its child tags held in nextLevel.
 * Setters on id, name, addNum, onClick and select let local code record state on the deserialized
 * objects.
 */
package com.hx.sobu.data.response.getmaintagresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Datum {

    @SerializedName("add_num")
    @Expose
    private int addNum;

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * nextLevel has no setter, so changes go through the returned list itself, and that list is
     * null if the key is absent.
     */
    @SerializedName("next_level")
    @Expose
    private List<NextLevel> nextLevel;

    /**
     * onClick and select are ints rather than booleans, so callers compare them against the int
     * values the code writes; both default to 0.
     */
    @SerializedName("on_click")
    @Expose
    private int onClick;

    @SerializedName("select")
    @Expose
    private int select;

    public int getAddNum() {
        return addNum;
    }

    public void setAddNum(int addNum) {
        this.addNum = addNum;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<NextLevel> getNextLevel() {
        return nextLevel;
    }

    public int getOnClick() {
        return onClick;
    }

    public void setOnClick(int onClick) {
        this.onClick = onClick;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }
}
