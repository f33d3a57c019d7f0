/*
 * Gson model of the whole purchase detail result. It is a flat set of JSON keys mapped by
 * @SerializedName, plus a nested FrontLabel, an OfferList, a list of Imglist images and a list of
 * RecBuyList entries. Fields are filled only by deserialization, except bid, isOffer and phone,
 * which also have setters so callers can change them after parsing. Most prices and several counts
 * arrive as Strings, flags and codes as ints, and time values as long, int or String. It
 * implements Serializable, which works only if every non-null nested object is serializable too.
 */
package com.hx.sobu.data.response.viewpurchasedetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hx.sobu.data.response.productdetailresp.Imglist;

import java.io.Serializable;
import java.util.List;

public class Result implements Serializable {

    /**
     * alterTime and lookAheadTime are longs, so values above 2147483647 fit; they use the same
     * keys and types as in RecBuyList.
     */
    @SerializedName("alter_time")
    @Expose
    private long alterTime;

    @SerializedName("amount")
    @Expose
    private int amount;

    /**
     * bid has a setter, so its value can differ from what the JSON sent once a caller updates it.
     */
    @SerializedName("bid")
    @Expose
    private int bid;

    /**
     * buyCount is a String, as are clicks and most price fields; parse them before doing
     * arithmetic.
     */
    @SerializedName("buy_count")
    @Expose
    private String buyCount;

    /**
     * Fields named with underscores keep the JSON spelling, and their getters do too, for example
     * getBuy_fixed.
     */
    @SerializedName("buy_fixed")
    @Expose
    private int buy_fixed;

    @SerializedName("buystatus")
    @Expose
    private int buystatus;

    @SerializedName("category")
    @Expose
    private String category;

    @SerializedName("cb_id")
    @Expose
    private int cbId;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("clicks")
    @Expose
    private String clicks;

    @SerializedName("deposit_type")
    @Expose
    private int depositType;

    /**
     * A boxed Double, unlike the primitive fields: it is null when earnest is absent or JSON null,
     * and unboxing it to a double then throws NullPointerException.
     */
    @SerializedName("earnest")
    @Expose
    private Double earnest;

    @SerializedName("earnest_is_valid")
    @Expose
    private int earnestIsValid;

    /**
     * ffectiveDate and ffectiveDateTime use the JSON keys as spelled; the key must match exactly
     * or the field stays null or 0.
     */
    @SerializedName("ffective_date")
    @Expose
    private String ffectiveDate;

    /**
     * Held as an int, unlike the long time fields, so a value above 2147483647 would fail to
     * parse.
     */
    @SerializedName("ffective_date_time")
    @Expose
    private int ffectiveDateTime;

    /**
     * fixed_amount, fixed_ship_amount and fixed_unit_price are Strings, while fixed_ship_type is
     * an int code.
     */
    @SerializedName("fixed_amount")
    @Expose
    private String fixed_amount;

    @SerializedName("fixed_ship_amount")
    @Expose
    private String fixed_ship_amount;

    @SerializedName("fixed_ship_type")
    @Expose
    private int fixed_ship_type;

    @SerializedName("fixed_unit_price")
    @Expose
    private String fixed_unit_price;

    /**
     * free_left_phone_count and free_phone_count are ints that default to 0 when absent, which
     * reads the same as an explicit 0.
     */
    @SerializedName("free_left_phone_count")
    @Expose
    private int free_left_phone_count;

    @SerializedName("free_phone_count")
    @Expose
    private int free_phone_count;

    /**
     * A nested object that is null when front_label is absent, so check it before reading its
     * members; frontLabelDesc is a separate String.
     */
    @SerializedName("front_label")
    @Expose
    private FrontLabel frontLabel;

    @SerializedName("front_label_desc")
    @Expose
    private String frontLabelDesc;

    @SerializedName("has_more_free_offer_nums")
    @Expose
    private int has_more_free_offer_nums;

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("identity")
    @Expose
    private int identity;

    /**
     * Reuses the Imglist type from the product detail response, so changes to that class affect
     * both replies.
     */
    @SerializedName("imglist")
    @Expose
    private List<Imglist> imglist;

    @SerializedName("ingredients")
    @Expose
    private String ingredients;

    @SerializedName("is_audit")
    @Expose
    private int isAudit;

    @SerializedName("is_customize")
    @Expose
    private int isCustomize;

    /**
     * isOffer has a setter, so it can be changed after parsing.
     */
    @SerializedName("is_offer")
    @Expose
    private int isOffer;

    /**
     * isShowOfferBuy, isShowSeebuyBuy and isShowSubscribeButton are int flags, each 0 when its key
     * is missing.
     */
    @SerializedName("is_show_offer_buy")
    @Expose
    private int isShowOfferBuy;

    @SerializedName("is_show_seebuy_buy")
    @Expose
    private int isShowSeebuyBuy;

    @SerializedName("is_show_subscribe_button")
    @Expose
    private int isShowSubscribeButton;

    @SerializedName("level")
    @Expose
    private int level;

    @SerializedName("look_ahead_time")
    @Expose
    private long lookAheadTime;

    /**
     * maxPrice and minPrice are Strings; compare them only after parsing, because string order
     * puts "100" before "9".
     */
    @SerializedName("max_price")
    @Expose
    private String maxPrice;

    @SerializedName("min_price")
    @Expose
    private String minPrice;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("offer_discount_price")
    @Expose
    private String offerDiscountPrice;

    @SerializedName("offer_id")
    @Expose
    private int offerId;

    /**
     * offer_list maps to a single OfferList object, which is null when the key is absent.
     */
    @SerializedName("offer_list")
    @Expose
    private OfferList offerList;

    @SerializedName("offer_product_id")
    @Expose
    private int offerProductId;

    @SerializedName("offer_status")
    @Expose
    private int offerStatus;

    @SerializedName("operation_mode")
    @Expose
    private int operationMode;

    @SerializedName("original_price")
    @Expose
    private String originalPrice;

    /**
     * phone has a setter, so the stored number can be replaced after parsing; phoneIsProtected is
     * read separately, and nothing here ties the two together.
     */
    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("phone_is_protected")
    @Expose
    private int phoneIsProtected;

    @SerializedName("portrait")
    @Expose
    private String portrait;

    @SerializedName("price")
    @Expose
    private String price;

    @SerializedName("pro_name")
    @Expose
    private String proName;

    @SerializedName("process")
    @Expose
    private String process;

    @SerializedName("product_type")
    @Expose
    private int productType;

    @SerializedName("province")
    @Expose
    private String province;

    /**
     * A list of RecBuyList entries, each serializable; it is null rather than empty when
     * rec_buy_list is absent.
     */
    @SerializedName("rec_buy_list")
    @Expose
    private List<RecBuyList> recBuyList;

    @SerializedName("remark")
    @Expose
    private String remark;

    @SerializedName("reply_time")
    @Expose
    private String replyTime;

    @SerializedName("role")
    @Expose
    private int role;

    /**
     * Held as a double here, so fractional values such as 12.5 parse, whereas Offer holds
     * safe_price as an int.
     */
    @SerializedName("safe_price")
    @Expose
    private double safePrice;

    @SerializedName("share_link")
    @Expose
    private String shareLink;

    @SerializedName("status")
    @Expose
    private int status;

    /**
     * An int count that is 0 when absent.
     */
    @SerializedName("surplus_offer_size")
    @Expose
    private int surplusOfferSize;

    /**
     * Kept as a String under the key talvetec_age, the same as in Offer.
     */
    @SerializedName("talvetec_age")
    @Expose
    private String talvetecAge;

    @SerializedName("type")
    @Expose
    private int type;

    @SerializedName("unit")
    @Expose
    private String unit;

    @SerializedName("unit_quantity")
    @Expose
    private String unitQuantity;

    @SerializedName("user_id")
    @Expose
    private int userId;

    @SerializedName("uses")
    @Expose
    private String uses;

    public long getAlterTime() {
        return alterTime;
    }

    public int getAmount() {
        return amount;
    }

    public int getBid() {
        return bid;
    }

    /**
     * One of three setters; bid stays mutable so callers can update the instance in place.
     */
    public void setBid(int bid) {
        this.bid = bid;
    }

    public String getBuyCount() {
        return buyCount;
    }

    public int getBuy_fixed() {
        return buy_fixed;
    }

    public int getBuystatus() {
        return buystatus;
    }

    public String getCategory() {
        return category;
    }

    public int getCbId() {
        return cbId;
    }

    public String getCity() {
        return city;
    }

    public String getClicks() {
        return clicks;
    }

    public int getDepositType() {
        return depositType;
    }

    /**
     * Returns the boxed value; callers that need a double must check for null first.
     */
    public Double getEarnest() {
        return earnest;
    }

    public int getEarnestIsValid() {
        return earnestIsValid;
    }

    public String getFfectiveDate() {
        return ffectiveDate;
    }

    public int getFfectiveDateTime() {
        return ffectiveDateTime;
    }

    public String getFixed_amount() {
        return fixed_amount;
    }

    public String getFixed_ship_amount() {
        return fixed_ship_amount;
    }

    public int getFixed_ship_type() {
        return fixed_ship_type;
    }

    public String getFixed_unit_price() {
        return fixed_unit_price;
    }

    public int getFree_left_phone_count() {
        return free_left_phone_count;
    }

    public int getFree_phone_count() {
        return free_phone_count;
    }

    public FrontLabel getFrontLabel() {
        return frontLabel;
    }

    public String getFrontLabelDesc() {
        return frontLabelDesc;
    }

    public int getHas_more_free_offer_nums() {
        return has_more_free_offer_nums;
    }

    public int getId() {
        return id;
    }

    public int getIdentity() {
        return identity;
    }

    public List<Imglist> getImglist() {
        return imglist;
    }

    public String getIngredients() {
        return ingredients;
    }

    public int getIsAudit() {
        return isAudit;
    }

    public int getIsCustomize() {
        return isCustomize;
    }

    public int getIsOffer() {
        return isOffer;
    }

    /**
     * Setter for isOffer; the new value is kept only in this object and is not sent anywhere by
     * this class.
     */
    public void setIsOffer(int isOffer) {
        this.isOffer = isOffer;
    }

    public int getIsShowOfferBuy() {
        return isShowOfferBuy;
    }

    public int getIsShowSeebuyBuy() {
        return isShowSeebuyBuy;
    }

    public int getIsShowSubscribeButton() {
        return isShowSubscribeButton;
    }

    public int getLevel() {
        return level;
    }

    public long getLookAheadTime() {
        return lookAheadTime;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getName() {
        return name;
    }

    public String getOfferDiscountPrice() {
        return offerDiscountPrice;
    }

    public int getOfferId() {
        return offerId;
    }

    public OfferList getOfferList() {
        return offerList;
    }

    public int getOfferProductId() {
        return offerProductId;
    }

    public int getOfferStatus() {
        return offerStatus;
    }

    public int getOperationMode() {
        return operationMode;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Replaces the phone value parsed from JSON.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getPhoneIsProtected() {
        return phoneIsProtected;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getPrice() {
        return price;
    }

    public String getProName() {
        return proName;
    }

    public String getProcess() {
        return process;
    }

    public int getProductType() {
        return productType;
    }

    public String getProvince() {
        return province;
    }

    public List<RecBuyList> getRecBuyList() {
        return recBuyList;
    }

    public String getRemark() {
        return remark;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public int getRole() {
        return role;
    }

    public double getSafePrice() {
        return safePrice;
    }

    public String getShareLink() {
        return shareLink;
    }

    public int getStatus() {
        return status;
    }

    public int getSurplusOfferSize() {
        return surplusOfferSize;
    }

    public String getTalvetecAge() {
        return talvetecAge;
    }

    public int getType() {
        return type;
    }

    public String getUnit() {
        return unit;
    }

    public String getUnitQuantity() {
        return unitQuantity;
    }

    public int getUserId() {
        return userId;
    }

    public String getUses() {
        return uses;
    }
}
