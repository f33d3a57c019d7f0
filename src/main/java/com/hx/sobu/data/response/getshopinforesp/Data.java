/*
 * Shop and owner profile parsed by Gson from the "data" object of the shop-info response, covering
 * contact, company, address, score, order and visitor values. Its default returns and shipping
 * addresses are nested objects bound to their own classes, and two string lists are bound directly
 * from JSON arrays. Only cId and nickName have setters, so every other value stays as parsed.
 * Primitive fields fall back to 0 or 0.0 when their keys are missing, while object and string
 * fields become null.
 */
package com.hx.sobu.data.response.getshopinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Data {

    @SerializedName("business_card_img")
    @Expose
    private String business_card_img;

    /**
     * Key "cid" maps to cId; getCId and setCId expose it, and it is one of only two fields that
     * callers may overwrite after parsing.
     */
    @SerializedName("cid")
    @Expose
    private int cId;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("company")
    @Expose
    private String company;

    @SerializedName("company_profile")
    @Expose
    private String companyProfile;

    @SerializedName("company_size")
    @Expose
    private String companySize;

    @SerializedName("contact_name")
    @Expose
    private String contactName;

    /**
     * Nested object bound to DefaultReturnsAddress; it is null when absent, so check it before
     * calling getDetailAddress on it.
     */
    @SerializedName("default_returns_address")
    @Expose
    private DefaultReturnsAddress defaultReturnsAddress;

    /**
     * Bound to DefaultShippingAddress, which also carries an address id; it is null when the key
     * is missing.
     */
    @SerializedName("default_shipping_address")
    @Expose
    private DefaultShippingAddress defaultShippingAddress;

    /**
     * delivery_score, desc_score and service_score are strings while shop_score is a float, so
     * comparing them requires parsing the strings first.
     */
    @SerializedName("delivery_score")
    @Expose
    private String delivery_score;

    @SerializedName("department")
    @Expose
    private String department;

    /**
     * deposit and deposit_type are ints, so a JSON decimal such as 1.5 makes Gson throw rather
     * than truncate to 1.
     */
    @SerializedName("deposit")
    @Expose
    private int deposit;

    @SerializedName("deposit_type")
    @Expose
    private int depositType;

    @SerializedName("desc_score")
    @Expose
    private String desc_score;

    /**
     * This top-level detail address is separate from the detail addresses inside the two nested
     * address objects.
     */
    @SerializedName("detail_address")
    @Expose
    private String detailAddress;

    @SerializedName("fixed_telephone")
    @Expose
    private String fixedTelephone;

    @SerializedName("has_more_free_offer_nums")
    @Expose
    private int has_more_free_offer_nums;

    @SerializedName("identity")
    @Expose
    private int identity;

    /**
     * is_attention, is_friend and is_activited are int codes, not booleans, so callers compare
     * them against numbers; each is 0 when absent.
     */
    @SerializedName("is_attention")
    @Expose
    private int isAttention;

    @SerializedName("is_friend")
    @Expose
    private int isFriend;

    @SerializedName("is_activited")
    @Expose
    private int is_activited;

    @SerializedName("job")
    @Expose
    private String job;

    @SerializedName("level")
    @Expose
    private int level;

    @SerializedName("mail")
    @Expose
    private String mail;

    @SerializedName("main_industry")
    @Expose
    private int mainIndustry;

    @SerializedName("main_product")
    @Expose
    private String mainProduct;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("nick_name")
    @Expose
    private String nickName;

    @SerializedName("offer_nums")
    @Expose
    private int offer_nums;

    /**
     * Declared as List, so Gson fills it with an ArrayList by default; it is null when the key is
     * absent.
     */
    @SerializedName("online_shop_list")
    @Expose
    private List<String> online_shop_list;

    @SerializedName("operation_mode")
    @Expose
    private int operationMode;

    @SerializedName("order_title")
    @Expose
    private String order_title;

    /**
     * order_total is kept as a string, so any summing or numeric formatting is left to the caller.
     */
    @SerializedName("order_total")
    @Expose
    private String order_total;

    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("portrait")
    @Expose
    private String portrait;

    @SerializedName("province")
    @Expose
    private String province;

    @SerializedName("purchase_label")
    @Expose
    private String purchase_label;

    @SerializedName("purchase_times")
    @Expose
    private String purchase_times;

    @SerializedName("purchaser_role")
    @Expose
    private String purchaserRole;

    @SerializedName("role")
    @Expose
    private int role;

    /**
     * A double, so a value such as 12.5 parses exactly, while decimals such as 0.1 carry binary
     * rounding.
     */
    @SerializedName("safe_price")
    @Expose
    private double safePrice;

    @SerializedName("service_score")
    @Expose
    private String service_score;

    @SerializedName("seven_return_goods")
    @Expose
    private int seven_return_goods;

    /**
     * A float keeps about seven significant digits, so a score such as 4.85 is stored as the
     * nearest float, not exactly.
     */
    @SerializedName("shop_score")
    @Expose
    private float shop_score;

    @SerializedName("times_title")
    @Expose
    private String times_title;

    @SerializedName("turnover")
    @Expose
    private String turnover;

    @SerializedName("type")
    @Expose
    private int type;

    @SerializedName("unit_type")
    @Expose
    private String unitType;

    /**
     * upload_count is a String in this class, unlike the int bound to the same key in
     * getshopimgresp.Data.
     */
    @SerializedName("upload_count")
    @Expose
    private String uploadCount;

    @SerializedName("user_id")
    @Expose
    private int userId;

    /**
     * visiters_nums matches the JSON key spelling exactly; an int count that is 0 when absent.
     */
    @SerializedName("visiters_nums")
    @Expose
    private int visiters_nums;

    /**
     * Declared as a concrete ArrayList, so Gson creates that type, and getWorkImglist returns the
     * field itself, letting callers modify the parsed list.
     */
    @SerializedName("work_imglist")
    @Expose
    private ArrayList<String> workImglist;

    public String getBusiness_card_img() {
        return business_card_img;
    }

    public int getCId() {
        return cId;
    }

    /**
     * Replaces the parsed cid; nothing else in this class reacts to the change.
     */
    public void setCId(int cId) {
        this.cId = cId;
    }

    public String getCity() {
        return city;
    }

    public String getCompany() {
        return company;
    }

    public String getCompanyProfile() {
        return companyProfile;
    }

    public String getCompanySize() {
        return companySize;
    }

    public String getContactName() {
        return contactName;
    }

    public DefaultReturnsAddress getDefaultReturnsAddress() {
        return defaultReturnsAddress;
    }

    public DefaultShippingAddress getDefaultShippingAddress() {
        return defaultShippingAddress;
    }

    public String getDelivery_score() {
        return delivery_score;
    }

    public String getDepartment() {
        return department;
    }

    public int getDeposit() {
        return deposit;
    }

    public int getDepositType() {
        return depositType;
    }

    public String getDesc_score() {
        return desc_score;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getFixedTelephone() {
        return fixedTelephone;
    }

    public int getHas_more_free_offer_nums() {
        return has_more_free_offer_nums;
    }

    public int getIdentity() {
        return identity;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public int getIsFriend() {
        return isFriend;
    }

    public int getIs_activited() {
        return is_activited;
    }

    public String getJob() {
        return job;
    }

    public int getLevel() {
        return level;
    }

    public String getMail() {
        return mail;
    }

    public int getMainIndustry() {
        return mainIndustry;
    }

    public String getMainProduct() {
        return mainProduct;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Overwrites the parsed nick_name value in this object only.
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getOffer_nums() {
        return offer_nums;
    }

    public List<String> getOnline_shop_list() {
        return online_shop_list;
    }

    public int getOperationMode() {
        return operationMode;
    }

    public String getOrder_title() {
        return order_title;
    }

    public String getOrder_total() {
        return order_total;
    }

    public String getPhone() {
        return phone;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getProvince() {
        return province;
    }

    public String getPurchase_label() {
        return purchase_label;
    }

    public String getPurchase_times() {
        return purchase_times;
    }

    public String getPurchaserRole() {
        return purchaserRole;
    }

    public int getRole() {
        return role;
    }

    public double getSafePrice() {
        return safePrice;
    }

    public String getService_score() {
        return service_score;
    }

    public int getSeven_return_goods() {
        return seven_return_goods;
    }

    public float getShop_score() {
        return shop_score;
    }

    public String getTimes_title() {
        return times_title;
    }

    public String getTurnover() {
        return turnover;
    }

    public int getType() {
        return type;
    }

    public String getUnitType() {
        return unitType;
    }

    public String getUploadCount() {
        return uploadCount;
    }

    public int getUserId() {
        return userId;
    }

    public int getVisiters_nums() {
        return visiters_nums;
    }

    public ArrayList<String> getWorkImglist() {
        return workImglist;
    }
}
