/*
 * Holds one custom tag entry that Gson fills from a subscription-info response. It has getters but
 * no setters, so callers can read the values but the class gives them no way to change them.
 */
package com.hx.sobu.data.response.getsubscriptioninfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hx.sobu.data.entity.BaseEntity;

public class CustomTag extends BaseEntity {

    @SerializedName("tag_id")
    @Expose
    private int tag_id;

    @SerializedName("content")
    @Expose
    private String content;

    @SerializedName("status")
    @Expose
    private int status;

    public int getTag_id() {
        return tag_id;
    }

    public String getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }


}
