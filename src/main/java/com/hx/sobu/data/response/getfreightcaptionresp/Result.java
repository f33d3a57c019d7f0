/*
 * Holds one "freight_caption" string from JSON. It has no accessor, so only reflection, such as
 * Gson's, reaches it.
 */
package com.hx.sobu.data.response.getfreightcaptionresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {
    @SerializedName("freight_caption")
    @Expose
    private String freightCaption;
}
