/*
 * Carries a list of PurchaseCategoryEntity objects read by Gson from the tag_list key, on top of
 * whatever BaseEntity contributes.
 */
package com.hx.sobu.data.response.getsheildTagresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hx.sobu.data.entity.BaseEntity;
import com.hx.sobu.data.response.getpurchasecategory.PurchaseCategoryEntity;

import java.util.List;

public class Result extends BaseEntity {


    /**
     * Null when tag_list is absent from the JSON.
     */
    @SerializedName("tag_list")
    @Expose
    private List<PurchaseCategoryEntity> tag_list;

    public List<PurchaseCategoryEntity> getTag_list() {
        return tag_list;
    }

    public void setTag_list(List<PurchaseCategoryEntity> tag_list) {
        this.tag_list = tag_list;
    }

}
