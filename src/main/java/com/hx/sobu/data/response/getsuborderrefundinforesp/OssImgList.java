/*
 * One image entry carrying a thumb_img string, mapped by Gson to the camel-case thumbImg field.
 */
package com.hx.sobu.data.response.getsuborderrefundinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OssImgList {

    @SerializedName("thumb_img")
    @Expose
    private String thumbImg;

    public String getThumbImg() {
        return thumbImg;
    }
}
