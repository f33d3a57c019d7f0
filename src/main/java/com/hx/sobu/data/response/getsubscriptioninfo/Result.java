/*
 * Carries the two tag lists of a subscription-info result, which Gson fills from the JSON arrays
 * backend_tag and custom_tag.
 */
package com.hx.sobu.data.response.getsubscriptioninfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hx.sobu.data.entity.BaseEntity;

import java.util.List;

public class Result extends BaseEntity {

    /**
     * Both lists have no initializer, so each is null rather than empty when the response omits
     * its key. Check for null before iterating.
     */
    @SerializedName("backend_tag")
    @Expose
    List<BackendTag> backend_tag;

    @SerializedName("custom_tag")
    @Expose
    List<CustomTag> custom_tag;

    public List<BackendTag> getBackend_tag() {
        return backend_tag;
    }

    public void setBackend_tag(List<BackendTag> backend_tag) {
        this.backend_tag = backend_tag;
    }

    public List<CustomTag> getCustom_tag() {
        return custom_tag;
    }

    public void setCustom_tag(List<CustomTag> custom_tag) {
        this.custom_tag = custom_tag;
    }

}
