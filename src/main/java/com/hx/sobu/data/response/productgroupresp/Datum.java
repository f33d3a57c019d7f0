/*
 * Represents one root category with its sub categories, read by Gson from root_id, root_cate,
 * total_num and sub_cate. The expandable RecyclerView library receives it as a parent row whose
 * children are the sub category list. Alongside the server fields it keeps view state with no JSON
 * binding: two selection flags, a new-sub flag, a uid, and the initial-expand and force-collapse
 * flags.
 */
package com.hx.sobu.data.response.productgroupresp;

import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Datum implements ParentListItem, Serializable {
    /**
     * isSelected and mSelect are independent flags with their own accessors, so changing one
     * leaves the other unchanged.
     */
    boolean isSelected;
    @SerializedName("root_id")
    @Expose
    private int rootId;
    @SerializedName("root_cate")
    @Expose
    private String rootCate;

    @SerializedName("total_num")
    @Expose
    private int totalNum;
    @SerializedName("sub_cate")
    @Expose
    private List<SubCate> subCate = new ArrayList<>();

    boolean isNewSub=false;

    private int Uid;

    public boolean ismSelect() {
        return mSelect;
    }

    public void setmSelect(boolean mSelect) {
        this.mSelect = mSelect;
    }

    private boolean mSelect=false;

    public void setUid(int uid){
        this.Uid=uid;
    }

    public int getUid(){
        return this.Uid;
    }

    public boolean isNewSub() {
        return isNewSub;
    }

    public void setNewSub(boolean newSub) {
        isNewSub = newSub;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }


    public int getRootId() {
        return rootId;
    }

    public void setRootId(int rootId) {
        this.rootId = rootId;
    }

    public String getRootCate() {
        return rootCate;
    }

    public void setRootCate(String rootCate) {
        this.rootCate = rootCate;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public List<SubCate> getSubCate() {
        return subCate;
    }

    public void setSubCate(List<SubCate> subCate) {
        this.subCate = subCate;
    }

    /**
     * Hands the library the same list as getSubCate. That list starts empty, so a missing sub_cate
     * key yields no children rather than null.
     */
    @Override
    public List<SubCate> getChildItemList() {
        return subCate;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return isInitialExpand;
    }

    boolean isInitialExpand=false;
    // A forced collapse overrides any requested initial expansion
    public void setInitialExpand(boolean initialExpand) {
        // The force flag is read at call time, so setForceCollapse(true) must be called first.
        // Setting it afterwards does not clear an expansion that is already stored.
        isInitialExpand = isForceCollapse?false:initialExpand;
    }
    boolean isForceCollapse=false;

    public boolean isForceCollapse() {
        return isForceCollapse;
    }

    public void setForceCollapse(boolean forceCollapse) {
        isForceCollapse = forceCollapse;
    }
}
