/*
 * Describes one website entry, and @Data supplies its accessors and value-based equals and
 * hashCode. Implementing Serializable allows it to pass through Java serialization.
 */
package com.hx.sobu.data.response.getpurchasebaseinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class WebsiteList implements Serializable {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("website_url")
    @Expose
    private String website_url;
    @SerializedName("url_name")
    @Expose
    private String url_name;
    @SerializedName("url_type")
    @Expose
    private int url_type;
    @SerializedName("url_type_name")
    @Expose
    private String url_type_name;
    /**
     * This is a primitive int, so when the key is absent it deserializes to 0 rather than null.
     */
    @SerializedName("is_audit")
    @Expose
    private int is_audit;
}
