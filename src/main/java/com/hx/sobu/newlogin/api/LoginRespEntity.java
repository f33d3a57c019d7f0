/*
 * Gson fills one login reply with account, company, credit, shop and tag data. @SerializedName
 * binds each JSON key to a field. The key spellings are mixed: some are snake_case, some camelCase
 * and one blends both, so each must match the server exactly. The class exposes getters only.
 * Absent numbers read as 0, while absent strings and lists read as null. Both list getters return
 * the parsed list itself, so a caller's changes to it show up in this entity.
 */
package com.hx.sobu.newlogin.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hx.sobu.data.response.loginresp.OfferUnreadList;

import java.util.List;

public class LoginRespEntity {

    @SerializedName("allow_publish_product")
    @Expose
    private int allow_publish_product;

    @SerializedName("auth_login")
    @Expose
    private int authLogin;

    /**
     * The JSON key here is camelCase bondPayStatus while the field uses underscores. Gson looks
     * only at the annotation, so a reply sending bond_pay_status would leave this field at 0.
     */
    @SerializedName("bondPayStatus")
    @Expose
    private int bond_pay_status;

    @SerializedName("cert_status")
    @Expose
    private int certStatus;

    @SerializedName("company")
    @Expose
    private String company;

    /**
     * creditAvailable and creditLoan arrive as strings, not numbers, so a caller doing arithmetic
     * must parse them first. Both are null when absent.
     */
    @SerializedName("creditAvailable")
    @Expose
    private String creditAvailable;

    @SerializedName("creditLoan")
    @Expose
    private String creditLoan;

    /**
     * creditStatus and creditSwitch also use camelCase JSON keys, unlike cert_status just above.
     */
    @SerializedName("creditStatus")
    @Expose
    private int creditStatus;

    @SerializedName("creditSwitch")
    @Expose
    private int creditSwitch;

    @SerializedName("home_box")
    @Expose
    private String homeBox;

    @SerializedName("identity")
    @Expose
    private int identity;

    @SerializedName("is_tourist")
    @Expose
    private int isTourist;

    @SerializedName("is_activited")
    @Expose
    private int is_activited;

    @SerializedName("is_new_suppliers")
    @Expose
    private int is_new_suppliers;

    @SerializedName("isset_pwd")
    @Expose
    private int isset_pwd;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * The OfferUnreadList items come from the loginresp package. The list is null, not empty, when
     * the key is missing, so callers must check before iterating.
     */
    @SerializedName("offer_unread_list")
    @Expose
    private List<OfferUnreadList> offerUnreadList;

    @SerializedName("operation_mode")
    @Expose
    private int operationMode;

    @SerializedName("pay_pass")
    @Expose
    private int payPass;

    @SerializedName("personal_auth")
    @Expose
    private int personalAuth;

    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("portrait")
    @Expose
    private String portrait;

    @SerializedName("pro_collection_count")
    @Expose
    private int pro_collection_count;

    @SerializedName("role")
    @Expose
    private int role;

    /**
     * safe_price is the only floating-point field and is read as a double, while shop_score, which
     * might look numeric, stays a String.
     */
    @SerializedName("safe_price")
    @Expose
    private double safePrice;

    @SerializedName("shop_qrcode")
    @Expose
    private String shopQrcode;

    @SerializedName("shop_score")
    @Expose
    private String shopScore;

    /**
     * top_tags is a plain list of strings. It is null when the key is absent and empty when the
     * JSON sends [].
     */
    @SerializedName("top_tags")
    @Expose
    private List<String> top_tags;

    @SerializedName("uid")
    @Expose
    private int uid;

    @SerializedName("user_level_type")
    @Expose
    private int user_level_type;

    /**
     * The key wechat_bindStatus mixes underscore and camelCase, and Gson matches it exactly.
     */
    @SerializedName("wechat_bindStatus")
    @Expose
    private int wechatBindStatus;

    public int getAllow_publish_product() {
        return allow_publish_product;
    }

    public int getAuthLogin() {
        return authLogin;
    }

    public int getBond_pay_status() {
        return bond_pay_status;
    }

    public int getCertStatus() {
        return certStatus;
    }

    public String getCompany() {
        return company;
    }

    public String getCreditAvailable() {
        return creditAvailable;
    }

    public String getCreditLoan() {
        return creditLoan;
    }

    public int getCreditStatus() {
        return creditStatus;
    }

    public int getCreditSwitch() {
        return creditSwitch;
    }

    public String getHomeBox() {
        return homeBox;
    }

    public int getIdentity() {
        return identity;
    }

    public int getIsTourist() {
        return isTourist;
    }

    public int getIs_activited() {
        return is_activited;
    }

    public int getIs_new_suppliers() {
        return is_new_suppliers;
    }

    public int getIsset_pwd() {
        return isset_pwd;
    }

    public String getName() {
        return name;
    }

    public List<OfferUnreadList> getOfferUnreadList() {
        return offerUnreadList;
    }

    public int getOperationMode() {
        return operationMode;
    }

    public int getPayPass() {
        return payPass;
    }

    public int getPersonalAuth() {
        return personalAuth;
    }

    public String getPhone() {
        return phone;
    }

    public String getPortrait() {
        return portrait;
    }

    public int getPro_collection_count() {
        return pro_collection_count;
    }

    public int getRole() {
        return role;
    }

    public double getSafePrice() {
        return safePrice;
    }

    public String getShopQrcode() {
        return shopQrcode;
    }

    public String getShopScore() {
        return shopScore;
    }

    public List<String> getTop_tags() {
        return top_tags;
    }

    public int getUid() {
        return uid;
    }

    public int getUser_level_type() {
        return user_level_type;
    }

    public int getWechatBindStatus() {
        return wechatBindStatus;
    }
}
