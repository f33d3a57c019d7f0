/*
 * Top-level result of the purchase base-info response, gathering role types, industries, work
 * images, website entries and free-text fields. Gson maps each one from the named snake_case key,
 * and @Data generates the accessors and value equality.
 */
package com.hx.sobu.data.response.getpurchasebaseinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class Result {

    @SerializedName("purchaser_role_type")
    @Expose
    private List<PurchaserRoleType> purchaser_role_type;
    @SerializedName("purchaser_industry")
    @Expose
    private List<PurchaserIndustry> purchaser_industry;
    /**
     * A single nested object, unlike the neighbouring list fields.
     */
    @SerializedName("work_img")
    @Expose
    private WorkImg work_img;
    @SerializedName("website_list")
    @Expose
    private List<WebsiteList> website_list;
    @SerializedName("web_factory_url")
    @Expose
    private String web_factory_url;
    @SerializedName("main_product")
    @Expose
    private String main_product;
    @SerializedName("photo_title_array")
    @Expose
    private List<String> photo_title_array;


}
