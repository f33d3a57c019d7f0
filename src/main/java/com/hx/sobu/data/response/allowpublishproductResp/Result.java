/*
 * Holds the allow_publish_product value Gson decodes as an int; it has only a getter and is 0 when
 * the key is missing.
 */
package com.hx.sobu.data.response.allowpublishproductResp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {
    @SerializedName("allow_publish_product")
    @Expose
    private int allow_publish_product;
    public int getAllow_publish_product() {
        return allow_publish_product;
    }
}
