/*
 * Account profile inside a login reply: identity, role, company and phone, several status and
 * switch codes, credit figures, a QR code string and a list of unread offers grouped by buy id.
 * Every value is read-only once Gson fills it; int codes default to 0, and strings and the list to
 * null, when their keys are absent.
 */
package com.hx.sobu.data.response.loginresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    @SerializedName("auth_login")
    @Expose
    private int authLogin;

    @SerializedName("cert_status")
    @Expose
    private int certStatus;

    @SerializedName("company")
    @Expose
    private String company;

    /**
     * The credit amounts are strings, so Gson accepts quoted or bare numbers and no floating-point
     * rounding happens on parse.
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

    @SerializedName("home_box")
    @Expose
    private String homeBox;

    @SerializedName("identity")
    @Expose
    private int identity;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Each OfferUnreadList pairs a buy id with a list of offer ids.
     */
    @SerializedName("offer_unread_list")
    @Expose
    private List<OfferUnreadList> offerUnreadList;

    @SerializedName("operation_mode")
    @Expose
    private int operationMode;

    /**
     * pay_pass keeps its snake_case Java name while its neighbours are camelCase, and its getter
     * follows as getPay_pass, so renaming the field means renaming the getter and its callers too.
     */
    @SerializedName("pay_pass")
    @Expose
    private int pay_pass;

    @SerializedName("personal_auth")
    @Expose
    private int personalAuth;

    @SerializedName("phone")
    @Expose
    private String phone;

    // LoginPage copies this reply into the session's UserEntity by its JSON names.
    @SerializedName("role")
    @Expose
    private int role;

    @SerializedName("shop_qrcode")
    @Expose
    private String shopQrcode;

    @SerializedName("synchro_status")
    @Expose
    private int synchroStatus;

    /**
     * uid is an int, so a value above Integer.MAX_VALUE or a non-numeric string makes Gson throw
     * and the whole reply fails to parse.
     */
    @SerializedName("uid")
    @Expose
    private int uid;

    @SerializedName("user_level_type")
    @Expose
    private int userLevelType;

    public int getAuthLogin() {
        return authLogin;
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

    public List<OfferUnreadList> getOfferUnreadList() {
        return offerUnreadList;
    }

    public int getOperationMode() {
        return operationMode;
    }

    public int getPay_pass() {
        return pay_pass;
    }

    public int getPersonalAuth() {
        return personalAuth;
    }

    public String getPhone() {
        return phone;
    }

    public String getShopQrcode() {
        return shopQrcode;
    }

    public int getSynchroStatus() {
        return synchroStatus;
    }

    public int getUid() {
        return uid;
    }

    public int getUserLevelType() {
        return userLevelType;
    }
}
