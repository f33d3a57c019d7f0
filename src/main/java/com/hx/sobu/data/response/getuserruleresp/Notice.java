/*
 * Gson target for the user rule reply's notice object, holding the server's per-user switches as
 * integers plus a few strings, a string list and the nested BuyNotice. Each value is copied
 * verbatim from its JSON key with no checks or derived state, and the getters and setters just
 * read and replace fields. Notice has no explicit constructor, so Gson runs the field initializers
 * before filling in keys. That is why the values set to 0 or "" below act as defaults for absent
 * keys.
 */
package com.hx.sobu.data.response.getuserruleresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Notice {

    /**
     * Integer switches are primitives: a missing or null key leaves 0, and a value Gson cannot
     * read as an integer fails the whole parse with JsonSyntaxException.
     */
    @SerializedName("seller_bond_power_button")
    @Expose
    private int sellerBondPowerButton;

    @SerializedName("seller_auth_power_button")
    @Expose
    private int sellerAuthPowerButton;

    @SerializedName("margin_should_cert")
    @Expose
    private int marginShouldCert;

    @SerializedName("custom_offer_publish_product_switch")
    @Expose
    private int customOfferPublishProductSwitch;

    @SerializedName("sync_service_button")
    @Expose
    private int syncServiceButton;

    @SerializedName("earnest_switch")
    @Expose
    private int earnestSwitch;

    @SerializedName("is_show_release_buy")
    @Expose
    private int isShowReleaseBuy;

    @SerializedName("is_show_powerful_seller")
    @Expose
    private int isShowPowerfulSeller;

    @SerializedName("alipay_cash_switch")
    @Expose
    private int alipayCashSwitch;

    @SerializedName("no_quote_tab")
    @Expose
    private int noQuoteTab;

    @SerializedName("synchro_status")
    @Expose
    private int synchroStatus;

    @SerializedName("user_level_type")
    @Expose
    private int userLevelType;

    @SerializedName("offer_should_cert")
    @Expose
    private int offerShouldCert;

    @SerializedName("chat_filter_phone")
    @Expose
    private int chatFilterPhone;

    @SerializedName("offer_custom")
    @Expose
    private int offerCustom;

    public int getSellerBondPowerButton() {
        return sellerBondPowerButton;
    }

    public void setSellerBondPowerButton(int sellerBondPowerButton) {
        this.sellerBondPowerButton = sellerBondPowerButton;
    }

    public int getSellerAuthPowerButton() {
        return sellerAuthPowerButton;
    }

    public void setSellerAuthPowerButton(int sellerAuthPowerButton) {
        this.sellerAuthPowerButton = sellerAuthPowerButton;
    }

    public int getMarginShouldCert() {
        return marginShouldCert;
    }

    public void setMarginShouldCert(int marginShouldCert) {
        this.marginShouldCert = marginShouldCert;
    }

    public int getCustomOfferPublishProductSwitch() {
        return customOfferPublishProductSwitch;
    }

    public void setCustomOfferPublishProductSwitch(int customOfferPublishProductSwitch) {
        this.customOfferPublishProductSwitch = customOfferPublishProductSwitch;
    }

    public int getSyncServiceButton() {
        return syncServiceButton;
    }

    public void setSyncServiceButton(int syncServiceButton) {
        this.syncServiceButton = syncServiceButton;
    }

    public int getEarnestSwitch() {
        return earnestSwitch;
    }

    public void setEarnestSwitch(int earnestSwitch) {
        this.earnestSwitch = earnestSwitch;
    }

    public int getIsShowReleaseBuy() {
        return isShowReleaseBuy;
    }

    public void setIsShowReleaseBuy(int isShowReleaseBuy) {
        this.isShowReleaseBuy = isShowReleaseBuy;
    }

    public int getIsShowPowerfulSeller() {
        return isShowPowerfulSeller;
    }

    public void setIsShowPowerfulSeller(int isShowPowerfulSeller) {
        this.isShowPowerfulSeller = isShowPowerfulSeller;
    }

    public int getAlipayCashSwitch() {
        return alipayCashSwitch;
    }

    public void setAlipayCashSwitch(int alipayCashSwitch) {
        this.alipayCashSwitch = alipayCashSwitch;
    }

    public int getNoQuoteTab() {
        return noQuoteTab;
    }

    public void setNoQuoteTab(int noQuoteTab) {
        this.noQuoteTab = noQuoteTab;
    }

    public int getSynchroStatus() {
        return synchroStatus;
    }

    public void setSynchroStatus(int synchroStatus) {
        this.synchroStatus = synchroStatus;
    }

    public int getUserLevelType() {
        return userLevelType;
    }

    public void setUserLevelType(int userLevelType) {
        this.userLevelType = userLevelType;
    }

    public int getOfferShouldCert() {
        return offerShouldCert;
    }

    public void setOfferShouldCert(int offerShouldCert) {
        this.offerShouldCert = offerShouldCert;
    }

    public int getChatFilterPhone() {
        return chatFilterPhone;
    }

    public void setChatFilterPhone(int chatFilterPhone) {
        this.chatFilterPhone = chatFilterPhone;
    }

    public int getOfferCustom() {
        return offerCustom;
    }

    public void setOfferCustom(int offerCustom) {
        this.offerCustom = offerCustom;
    }

    /**
     * These accessors keep the field's snake_case spelling in the method name, unlike the
     * camelCase ones above, so callers must use getOffline_switch as written.
     */
    public int getOffline_switch() {
        return offline_switch;
    }

    public void setOffline_switch(int offline_switch) {
        this.offline_switch = offline_switch;
    }

    @SerializedName("offline_switch")
    @Expose
    private int offline_switch;

    public int getCreditSwitch() {
        return creditSwitch;
    }

    public void setCreditSwitch(int creditSwitch) {
        this.creditSwitch = creditSwitch;
    }

    @SerializedName("credit_switch")
    @Expose
    private int creditSwitch;
    public int getShowOperationMode() {
        return showOperationMode;
    }

    public void setShowOperationMode(int showOperationMode) {
        this.showOperationMode = showOperationMode;
    }

    @SerializedName("show_operation_mode")
    @Expose
    private int showOperationMode;

    @SerializedName("hide_the_call")
    @Expose
    private int hideTheCall;

    public int getHideTheCall() {
        return hideTheCall;
    }

    public void setHideTheCall(int hideTheCall) {
        this.hideTheCall = hideTheCall;
    }

    /**
     * Returns the field itself, so it is null when the reply carried no offer_blacklist, and any
     * change to the returned list alters this Notice. No setter exists, so only Gson fills it.
     */
    public List<String> getOfferBlacklist() {
        return offerBlacklist;
    }

    @SerializedName("offer_blacklist")
    @Expose
    private List<String> offerBlacklist = null;


    @SerializedName("read_receipt")
    @Expose
    private int read_receipt = 0;
    @SerializedName("union_pay")
    @Expose
    private int union_pay = 0;
    @SerializedName("recommend_keyword")
    @Expose
    private int recommend_keyword = 0;
    @SerializedName("keyword_refresh")
    @Expose
    private int keyword_refresh = 0;
    @SerializedName("debug")
    @Expose
    private int debug = 0;

    @SerializedName("net_call")
    @Expose
    private int net_call = 0;

    /**
     * Defaults to an empty string, but an explicit JSON null for display_num overwrites it with
     * null, so callers cannot rely on it being non-null.
     */
    @SerializedName("display_num")
    @Expose
    private String display_num = "";


    /**
     * Has no initializer, so it is null whenever the reply omits fast_arrival_remark.
     */
    @SerializedName("fast_arrival_remark")
    @Expose
    private String fast_arrival_remark;


    /**
     * The key is camelCase "buyNotice", unlike the snake_case keys around it, and must match
     * exactly; if absent, getBuyNotice returns null.
     */
    @SerializedName("buyNotice")
    @Expose
    private BuyNotice buyNotice;

    /**
     * showGuess and showSaveImgBut also use camelCase keys; any mismatch in the key string
     * silently leaves them 0.
     */
    @SerializedName("showGuess")
    @Expose
    private int showGuess;

    @SerializedName("showSaveImgBut")
    @Expose
    private int showSaveImgBut;


    public int getRecommend_keyword() {
        return recommend_keyword;
    }

    public int getKeyword_refresh() {
        return keyword_refresh;
    }

    public void setRecommend_keyword(int recommend_keyword) {
        this.recommend_keyword = recommend_keyword;
    }

    public void setKeyword_refresh(int keyword_refresh) {
        this.keyword_refresh = keyword_refresh;
    }


    public BuyNotice getBuyNotice() {
        return buyNotice;
    }

    /**
     * Replaces the nested object reference; passing null makes later getBuyNotice calls return
     * null.
     */
    public void setBuyNotice(BuyNotice buyNotice) {
        this.buyNotice = buyNotice;
    }

    public int getShowGuess() {
        return showGuess;
    }

    public void setShowGuess(int showGuess) {
        this.showGuess = showGuess;
    }

    public int getShowSaveImgBut() {
        return showSaveImgBut;
    }

    public void setShowSaveImgBut(int showSaveImgBut) {
        this.showSaveImgBut = showSaveImgBut;
    }

    /**
     * The accessor names differ from both the field read_receipt and its JSON key, as with
     * getUnionPay for union_pay.
     */
    public int getReadReceipt() {
        return read_receipt;
    }

    public void setReadReceipt(int read_receipt) {
        this.read_receipt = read_receipt;
    }


    public int getUnionPay() {
        return union_pay;
    }

    public void setUnionPay(int union_pay) {
        this.union_pay = union_pay;
    }


    public int getDebug() {
        return debug;
    }

    public void setDebug(int debug) {
        this.debug = debug;
    }

    /**
     * getNet_call and getDisplay_num keep the snake_case spelling, unlike getReadReceipt above.
     */
    public int getNet_call() {
        return net_call;
    }

    public void setNet_call(int net_call) {
        this.net_call = net_call;
    }

    public String getDisplay_num() {
        return display_num;
    }

    public void setDisplay_num(String display_num) {
        this.display_num = display_num;
    }

    public String getFast_arrival_remark() {
        return fast_arrival_remark;
    }

    public void setFast_arrival_remark(String fast_arrival_remark) {
        this.fast_arrival_remark = fast_arrival_remark;
    }


}
