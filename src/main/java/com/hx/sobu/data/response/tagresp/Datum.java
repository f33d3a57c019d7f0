/*
 * Plain Gson model for one root category entry in a tag response. Gson fills each field from the
 * JSON key named in its @SerializedName, and callers read or replace values through getters and
 * setters that hold no logic.
 */
package com.hx.sobu.data.response.tagresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Datum {

    /**
     * Starts as an empty list, so a response without child_cate yields an empty list rather than
     * null. setChildCate can still replace it with null.
     */
    @SerializedName("child_cate")
    @Expose
    private List<ChildCate> childCate = new ArrayList<>();

    @SerializedName("root_cate")
    @Expose
    private String rootCate;

    @SerializedName("root_id")
    @Expose
    private int rootId;

    @SerializedName("root_pic")
    @Expose
    private String rootPic;

    @SerializedName("root_pic_off")
    @Expose
    private String rootPicOff;

    public String getRootCate() {
        return rootCate;
    }

    public void setRootCate(String rootCate) {
        this.rootCate = rootCate;
    }

    public int getRootId() {
        return rootId;
    }

    public void setRootId(int rootId) {
        this.rootId = rootId;
    }

    public String getRootPic() {
        return rootPic;
    }

    public void setRootPic(String rootPic) {
        this.rootPic = rootPic;
    }

    public String getRootPicOff() {
        return rootPicOff;
    }

    public void setRootPicOff(String rootPicOff) {
        this.rootPicOff = rootPicOff;
    }

    public List<ChildCate> getChildCate() {
        return childCate;
    }

    public void setChildCate(List<ChildCate> childCate) {
        this.childCate = childCate;
    }
}
