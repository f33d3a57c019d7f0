/*
 * Gson model of the user profile block inside the user info response. Each field maps a JSON key
 * through @SerializedName and is read only through its getter, so values come solely from
 * deserialization. Flags and status codes arrive as ints, several counts and amounts arrive as
 * Strings, and two lists hold unread offers and top tags. A key that is absent leaves its field at
 * the Java default: 0 for ints, 0.0 for safePrice, and null for Strings and lists.
 */
package com.hx.sobu.data.response.userinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    /**
     * The field name keeps the JSON spelling, so its getter is getAllow_publish_product rather
     * than a camel-case name.
     */
    @SerializedName("allow_publish_product")
    @Expose
    private int allow_publish_product;

    @SerializedName("auth_login")
    @Expose
    private int authLogin;

    @SerializedName("bondPayStatus")
    @Expose
    private int bondPayStatus;

    @SerializedName("can_change_role")
    @Expose
    private int canChangeRole;

    @SerializedName("cert_status")
    @Expose
    private int certStatus;

    /**
     * chatToken and imToken are separate Strings read from chat_token and im_token; nothing here
     * links them.
     */
    @SerializedName("chat_token")
    @Expose
    private String chatToken;

    @SerializedName("company")
    @Expose
    private String company;

    /**
     * Arrives as a String, not a number, so callers must parse it; null here means the key was
     * missing.
     */
    @SerializedName("concern_nums")
    @Expose
    private String concern_nums;

    /**
     * creditAvailable and creditLoan are Strings, so any arithmetic on them needs parsing first.
     */
    @SerializedName("creditAvailable")
    @Expose
    private String creditAvailable;

    @SerializedName("creditLoan")
    @Expose
    private String creditLoan;

    @SerializedName("creditStatus")
    @Expose
    private int creditStatus;

    @SerializedName("creditSwitch")
    @Expose
    private int creditSwitch;

    @SerializedName("deposit")
    @Expose
    private int deposit;

    @SerializedName("deposit_type")
    @Expose
    private int depositType;

    @SerializedName("home_box")
    @Expose
    private String homeBox;

    @SerializedName("identity")
    @Expose
    private int identity;

    @SerializedName("im_token")
    @Expose
    private String imToken;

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
     * List of OfferUnread parsed from offer_unread_list; it is null, not empty, when the key is
     * absent, so check it before iterating.
     */
    @SerializedName("offer_unread_list")
    @Expose
    private List<OfferUnread> offerUnreadList;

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

    @SerializedName("product_count")
    @Expose
    private int productCount;

    /**
     * Another count kept as a String, like concern_nums.
     */
    @SerializedName("product_footprint_nums")
    @Expose
    private String product_footprint_nums;

    @SerializedName("role")
    @Expose
    private int role;

    /**
     * Held as a double, so fractional values parse as sent: 12.5 stays 12.5.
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

    @SerializedName("synchro_status")
    @Expose
    private int synchroStatus;

    /**
     * Plain strings from the top_tags array, in the order the JSON gives them.
     */
    @SerializedName("top_tags")
    @Expose
    private List<String> topTags;

    @SerializedName("user_level_type")
    @Expose
    private int userLevelType;

    public int getAllow_publish_product() {
        return allow_publish_product;
    }

    public int getAuthLogin() {
        return authLogin;
    }

    public int getBondPayStatus() {
        return bondPayStatus;
    }

    public int getCanChangeRole() {
        return canChangeRole;
    }

    public int getCertStatus() {
        return certStatus;
    }

    public String getChatToken() {
        return chatToken;
    }

    public String getCompany() {
        return company;
    }

    public String getConcern_nums() {
        return concern_nums;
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

    public int getDeposit() {
        return deposit;
    }

    public int getDepositType() {
        return depositType;
    }

    public String getHomeBox() {
        return homeBox;
    }

    public int getIdentity() {
        return identity;
    }

    public String getImToken() {
        return imToken;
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

    public List<OfferUnread> getOfferUnreadList() {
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

    public int getProductCount() {
        return productCount;
    }

    public String getProduct_footprint_nums() {
        return product_footprint_nums;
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

    public int getSynchroStatus() {
        return synchroStatus;
    }

    public List<String> getTopTags() {
        return topTags;
    }

    public int getUserLevelType() {
        return userLevelType;
    }
}
