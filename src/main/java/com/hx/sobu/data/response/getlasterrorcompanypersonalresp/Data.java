/*
 * Gson model for the last rejected personal submission: a business card image string and a list of
 * work image strings.
 */
package com.hx.sobu.data.response.getlasterrorcompanypersonalresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable for Java serialization; workImg is null if its key is absent.
 */
public class Data implements Serializable {

    @SerializedName("business_card")
    @Expose
    private String businessCard;

    @SerializedName("work_img")
    @Expose
    private List<String> workImg;

    public String getBusinessCard() {
        return businessCard;
    }

    public List<String> getWorkImg() {
        return workImg;
    }
}
