/*
 * A Gson-mapped purchaser profile covering company, contact, address, business attributes, roles,
 * websites and display flags, with Lombok @Data generating accessors, equals/hashCode and
 * toString. Each field binds to the snake_case JSON key given in @SerializedName. @Expose only
 * matters when the Gson instance excludes unannotated fields. Java serialization of an instance
 * also needs the nested list elements and WorkImg to be Serializable.
 */
package com.hx.sobu.data.response.getpurchaserinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hx.sobu.data.response.getpurchasebaseinfo.WebsiteList;
import com.hx.sobu.data.response.getpurchasebaseinfo.WorkImg;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class Result implements Serializable {

    @Expose
    @SerializedName("main_product")
    private String mainProduct;
    @Expose
    @SerializedName("company")
    private String company;
    @Expose
    @SerializedName("job")
    private String job;
    /**
     * Being a boxed Integer, a missing company_size stays null, distinct from an explicit 0.
     * operationMode and companyType follow the same rule.
     */
    @Expose
    @SerializedName("company_size")
    private Integer companySize;
    @Expose
    @SerializedName("contact_name")
    private String contactName;
    @Expose
    @SerializedName("province")
    private String province;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("detail_address")
    private String detailAddress;
    @Expose
    @SerializedName("operation_mode")
    private Integer operationMode;
    /**
     * A missing style key leaves the list null, so callers must null-check it before iterating.
     */
    @Expose
    @SerializedName("style")
    private List<Style> style = null;
    @Expose
    @SerializedName("frequency")
    private String frequency;
    @Expose
    @SerializedName("company_type")
    private Integer companyType;
    @Expose
    @SerializedName("department")
    private String department;
    @Expose
    @SerializedName("website")
    private String website;
    @Expose
    @SerializedName("fixed_telephone")
    private String fixedTelephone;
    @Expose
    @SerializedName("role")
    private List<Role> role = null;
    @Expose
    @SerializedName("main_industry")
    private List<MainIndustry> mainIndustry = null;
    @Expose
    @SerializedName("receive_address")
    private String receiveAddress;
    @Expose
    @SerializedName("purchaser_role_type")
    private List<com.hx.sobu.data.response.getpurchasebaseinfo.PurchaserRoleType> purchaser_role_type;
    @Expose
    @SerializedName("website_list")
    private List<WebsiteList> website_list;

    /**
     * Being primitive, an absent completion_rate reads as 0.0 rather than null.
     */
    @Expose
    @SerializedName("completion_rate")
    private float completion_rate;

    /**
     * An absent value stays 0, which the flag treats as off.
     */
    @Expose
    @SerializedName("is_show_purchaser_power")
    private int is_show_purchaser_power; //首页采购力功能显示 1:开启;0:关闭

    @Expose
    @SerializedName("oss_business_card_img")
    private String oss_business_card_img; //名片图片链接

    @Expose
    @SerializedName("web_factory_url")
    private String web_factory_url; //厂商页面调整H5页面的url

    @Expose
    @SerializedName("work_img")
    private WorkImg work_img;

    @Expose
    @SerializedName("photo_title_array")
    private List<String> photo_title_array;
}
