/*
 * Carries one search keyword bound to the keyword key and extends BaseEntity. It is built with its
 * keyword and offers only a getter.
 */
package com.hx.sobu.data.response.producthomepageresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hx.sobu.data.entity.BaseEntity;

public class KeyWordEntity extends BaseEntity {
    @SerializedName("keyword")
    @Expose
    private String keyword;
    public KeyWordEntity(String keyword) {
        this.keyword=keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
