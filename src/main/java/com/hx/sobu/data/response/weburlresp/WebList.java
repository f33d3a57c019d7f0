/*
 * Collects many text entries from one JSON object, and Gson binds each String field to the key in
 * its @SerializedName. Callers read an entry through its getter after parsing; most fields also
 * have a setter, and a few have only a getter. Any key the response omits leaves its field null,
 * so each getter can return null and callers must handle that. The Java field names mix snake_case
 * and camelCase, which changes the accessor names but not the JSON mapping.
 */
package com.hx.sobu.data.response.weburlresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WebList {

    @SerializedName("user_strength")
    @Expose
    private String user_strength;
    /**
     * Here the Java name is camelCase while the key is snake_case; the annotation string, not the
     * field name, decides which JSON value lands here.
     */
    @SerializedName("supplier_buy_earnest")
    @Expose
    private String supplierBuyEarnest;
    @SerializedName("buy_earnest")
    @Expose
    private String buyEarnest;
    @SerializedName("strength_img_auth_appoint")
    @Expose
    private String strengthImgAuthAppoint;
    @SerializedName("safe_money_desc")
    @Expose
    private String safeMoneyDesc;//安全交易金说明
    @SerializedName("identify_description")
    @Expose
    private String identify_description;//商品鉴定说明
    @SerializedName("quickly_wake_up")
    @Expose
    private String quickly_wake_up;//快速唤起说明
    /**
     * This field and fixed_seller_help below have getters but no setters, so their values can only
     * come from parsing.
     */
    @SerializedName("fixed_buyer_help")
    @Expose
    private String fixed_buyer_help;//买家定价说明
    @SerializedName("fixed_seller_help")
    @Expose
    private String fixed_seller_help;//卖家定价说明
    /**
     * The tip text and its _url companion are independent keys; nothing here requires both, so a
     * caller may get one non-null and the other null.
     */
    @SerializedName("safety_trade_tip")
    @Expose
    private String safety_trade_tip;
    @SerializedName("safety_trade_tip_url")
    @Expose
    private String safety_trade_tip_url;
    /**
     * Because the key starts with set_, the accessors come out as getSet_seven_return_goods_help
     * and setSet_seven_return_goods_help; the next field's key starts with get_ and gives getGet_
     * and setGet_ in the same way.
     */
    @SerializedName("set_seven_return_goods_help")
    @Expose
    private String set_seven_return_goods_help;
    @SerializedName("get_seven_return_goods_help")
    @Expose
    private String get_seven_return_goods_help;
    @SerializedName("auto_offer_explain")
    @Expose
    private String auto_offer_explain;//智能还价说明
    @SerializedName("violation_handling")
    @Expose
    private String violation_handling;
    /**
     * No setter exists for this field, so callers cannot replace it after parsing.
     */
    @SerializedName("strength_and_safe_price_common_url")
    @Expose
    private String strength_and_safe_price_common_url;



    /**
     * From here on the Java fields switch to camelCase, but the annotation strings still hold the
     * exact keys, mixed case included, as in "businessCard_skills" and "smartCloth_tips".
     */
    @SerializedName("bind_alipay_help")
    @Expose
    private String bindAlipayHelp;
    @SerializedName("publish_rule")
    @Expose
    private String publishRule;
    @SerializedName("upgrade_strategy")
    @Expose
    private String upgradeStrategy;
    @SerializedName("buyer_center")
    @Expose
    private String buyerCenter;
    /**
     * Gson matches this key string character for character and case-sensitively; any edit to its
     * spelling leaves the field null without an error.
     */
    @SerializedName("feright_desc")
    @Expose
    private String ferightDesc;
    @SerializedName("secured_trans")
    @Expose
    private String securedTrans;
    @SerializedName("businessCard_skills")
    @Expose
    private String businessCardSkills;
    @SerializedName("user_agreement")
    @Expose
    private String userAgreement;
    @SerializedName("settled_agreement")
    @Expose
    private String settledAgreement;
    @SerializedName("supplier_ranking")
    @Expose
    private String supplierRanking;
    @SerializedName("certification_information")
    @Expose
    private String certificationInformation;
    @SerializedName("information_release")
    @Expose
    private String informationRelease;
    @SerializedName("smartCloth_tips")
    @Expose
    private String smartClothTips;
    /**
     * The post_product_ and post_buy_ keys form parallel _help and _example entries; only the
     * product side also has a _tutorials key.
     */
    @SerializedName("post_product_help")
    @Expose
    private String postProductHelp;
    @SerializedName("post_product_example")
    @Expose
    private String postProductExample;
    @SerializedName("post_product_tutorials")
    @Expose
    private String postProductTutorials;
    @SerializedName("post_buy_help")
    @Expose
    private String postBuyHelp;
    @SerializedName("post_buy_example")
    @Expose
    private String postBuyExample;

    @SerializedName("order_faq")
    @Expose
    private String orderFaq;//委托单交易常见问题

    /**
     * The key mixes case ("add_bankCard"), so a lowercase "add_bankcard" in the JSON would not
     * match this field.
     */
    @SerializedName("add_bankCard")
    @Expose
    private String addBankCard;

    @SerializedName("transfer_process")
    @Expose
    private String transferProcess;//交易流程

    @SerializedName("order_process")
    @Expose
    private String orderProcess;//交易流程（宝贝委托单）

    @SerializedName("billing_process")
    @Expose
    private String billingProcess;//布类过户单

    @SerializedName("credit_help")
    @Expose
    private String creditHelp;//信用积分/信用额度说明

    @SerializedName("brush_orders")
    @Expose
    private String brushOrders;//刷单说明

    @SerializedName("coupon_questions")
    @Expose
    private String couponQuestions;//优惠劵常见问题

    @SerializedName("balance_desc")
    @Expose
    private String balanceDesc;//余额说明

    @SerializedName("upgrade_cartridge")
    @Expose
    private String upgradeCartridge;//布类升舱服务说明
    /**
     * From memberRegistration to sellerRefundDetail the fields have no inline notes; as elsewhere,
     * each is null unless its key appears.
     */
    @SerializedName("member_registration")
    @Expose
    private String memberRegistration;
    @SerializedName("funding_details")
    @Expose
    private String fundingDetails;
    @SerializedName("transaction_detail")
    @Expose
    private String transactionDetail;
    @SerializedName("cash_detail")
    @Expose
    private String cashDetail;
    @SerializedName("buyer_refund_detail")
    @Expose
    private String buyerRefundDetail;
    @SerializedName("seller_refund_detail")
    @Expose
    private String sellerRefundDetail;

    /**
     * The seller and buyer entries are read separately, so one may be present while the other is
     * null.
     */
    @SerializedName("seller_version_desc")
    @Expose
    private String sellerVersionDesc;
    @SerializedName("buyer_version_desc")
    @Expose
    private String buyerVersionDesc;
    @SerializedName("company_cert_advantage")
    @Expose
    private String companyCertAdvantage;
    @SerializedName("service_center")
    @Expose
    private String serviceCenter;
    @SerializedName("share_gifts")
    @Expose
    private String shareGifts;
    @SerializedName("event_register")
    @Expose
    private String eventRegister;
    @SerializedName("index_written_banner_url")
    @Expose
    private String index_written_banner_url;
    @SerializedName("complaint_detail")
    @Expose
    private String complaintDetail;//投诉说明
    @SerializedName("discount_rules")
    @Expose
    private String discountRules;// 优惠政策说明

    //物流信息
    @SerializedName("logitics_information")
    @Expose
    private String logiticsInformation;
    //布卖家担保交易协议说明
    @SerializedName("seller_secured_trans")
    @Expose
    private String sellerSecuredTrans;
    //布买家保证金说明
    @SerializedName("buyer_secured_trans")
    @Expose
    private String buyerSecuredTrans;

    /**
     * Returns the stored reference directly: exactly what parsing produced, or null when the key
     * was absent.
     */
    public String getStrength_and_safe_price_common_url() {
        return strength_and_safe_price_common_url;
    }

    public String getViolation_handling() {
        return violation_handling;
    }

    /**
     * Each setter below stores the reference as given, with no checks, so passing null is accepted
     * and empties that entry for every later reader of this object.
     */
    public void setViolation_handling(String violation_handling) {
        this.violation_handling = violation_handling;
    }

    public String getAuto_offer_explain() {
        return auto_offer_explain;
    }

    public void setAuto_offer_explain(String auto_offer_explain) {
        this.auto_offer_explain = auto_offer_explain;
    }

    /**
     * The doubled prefix comes from the field name; this is a plain getter for the
     * "get_seven_return_goods_help" key, not a lookup.
     */
    public String getGet_seven_return_goods_help() {
        return get_seven_return_goods_help;
    }

    public void setGet_seven_return_goods_help(String get_seven_return_goods_help) {
        this.get_seven_return_goods_help = get_seven_return_goods_help;
    }

    public String getSet_seven_return_goods_help() {
        return set_seven_return_goods_help;
    }

    public void setSet_seven_return_goods_help(String set_seven_return_goods_help) {
        this.set_seven_return_goods_help = set_seven_return_goods_help;
    }

    /**
     * Getter and setter for the _url key; changing the tip text through setSafety_trade_tip does
     * not touch this value.
     */
    public String getSafety_trade_tip_url() {
        return safety_trade_tip_url;
    }

    public void setSafety_trade_tip_url(String safety_trade_tip_url) {
        this.safety_trade_tip_url = safety_trade_tip_url;
    }

    public String getSafety_trade_tip() {
        return safety_trade_tip;
    }

    public void setSafety_trade_tip(String safety_trade_tip) {
        this.safety_trade_tip = safety_trade_tip;
    }

    /**
     * Getter-only, like getFixed_seller_help below; neither value can be set from Java code in
     * this class.
     */
    public String getFixed_buyer_help() {
        return fixed_buyer_help;
    }

    public String getFixed_seller_help() {
        return fixed_seller_help;
    }

    public String getQuickly_wake_up() {
        return quickly_wake_up;
    }

    public void setQuickly_wake_up(String quickly_wake_up) {
        this.quickly_wake_up = quickly_wake_up;
    }

    public String getIdentify_description() {
        return identify_description;
    }

    public void setIdentify_description(String identify_description) {
        this.identify_description = identify_description;
    }

    public String getSafeMoneyDesc() {
        return safeMoneyDesc;
    }

    public void setSafeMoneyDesc(String safeMoneyDesc) {
        this.safeMoneyDesc = safeMoneyDesc;
    }

    /**
     * Accessors for the strength_img_auth_appoint key; the field's camelCase name differs from the
     * key, so search by the key string when tracing where the JSON value comes from.
     */
    public String getStrengthImgAuthAppoint() {
        return strengthImgAuthAppoint;
    }

    public void setStrengthImgAuthAppoint(String strengthImgAuthAppoint) {
        this.strengthImgAuthAppoint = strengthImgAuthAppoint;
    }

    /**
     * The supplier and plain buy_earnest values are kept apart; neither getter falls back to the
     * other when its own value is null.
     */
    public String getSupplierBuyEarnest() {
        return supplierBuyEarnest;
    }

    public void setSupplierBuyEarnest(String supplierBuyEarnest) {
        this.supplierBuyEarnest = supplierBuyEarnest;
    }

    public String getBuyEarnest() {
        return buyEarnest;
    }

    public void setBuyEarnest(String buyEarnest) {
        this.buyEarnest = buyEarnest;
    }

    public String getUser_strength() {
        return user_strength;
    }

    public void setUser_strength(String user_strength) {
        this.user_strength = user_strength;
    }

    /**
     * Camel-case accessors start here and follow the field declaration order of the block that
     * begins at bindAlipayHelp, except supplierRanking, whose pair appears later next to
     * getServiceCenter.
     */
    public String getBindAlipayHelp() {
        return bindAlipayHelp;
    }

    public void setBindAlipayHelp(String bindAlipayHelp) {
        this.bindAlipayHelp = bindAlipayHelp;
    }

    public String getPublishRule() {
        return publishRule;
    }

    public void setPublishRule(String publishRule) {
        this.publishRule = publishRule;
    }

    public String getUpgradeStrategy() {
        return upgradeStrategy;
    }

    public void setUpgradeStrategy(String upgradeStrategy) {
        this.upgradeStrategy = upgradeStrategy;
    }

    public String getBuyerCenter() {
        return buyerCenter;
    }

    public void setBuyerCenter(String buyerCenter) {
        this.buyerCenter = buyerCenter;
    }

    /**
     * Returns the value of the "feright_desc" key; the getter name follows the field, so callers
     * spell it the same way.
     */
    public String getFerightDesc() {
        return ferightDesc;
    }

    public void setFerightDesc(String ferightDesc) {
        this.ferightDesc = ferightDesc;
    }

    public String getSecuredTrans() {
        return securedTrans;
    }

    public void setSecuredTrans(String securedTrans) {
        this.securedTrans = securedTrans;
    }

    /**
     * Accessors for the mixed-case "businessCard_skills" key, while the Java side uses plain
     * camelCase.
     */
    public String getBusinessCardSkills() {
        return businessCardSkills;
    }

    public void setBusinessCardSkills(String businessCardSkills) {
        this.businessCardSkills = businessCardSkills;
    }

    public String getUserAgreement() {
        return userAgreement;
    }

    public void setUserAgreement(String userAgreement) {
        this.userAgreement = userAgreement;
    }

    public String getSettledAgreement() {
        return settledAgreement;
    }

    public void setSettledAgreement(String settledAgreement) {
        this.settledAgreement = settledAgreement;
    }

    public String getCertificationInformation() {
        return certificationInformation;
    }

    public void setCertificationInformation(String certificationInformation) {
        this.certificationInformation = certificationInformation;
    }

    public String getInformationRelease() {
        return informationRelease;
    }

    public void setInformationRelease(String informationRelease) {
        this.informationRelease = informationRelease;
    }

    public String getSmartClothTips() {
        return smartClothTips;
    }

    public void setSmartClothTips(String smartClothTips) {
        this.smartClothTips = smartClothTips;
    }

    public String getPostProductHelp() {
        return postProductHelp;
    }

    public void setPostProductHelp(String postProductHelp) {
        this.postProductHelp = postProductHelp;
    }

    public String getPostProductExample() {
        return postProductExample;
    }

    public void setPostProductExample(String postProductExample) {
        this.postProductExample = postProductExample;
    }

    public String getPostProductTutorials() {
        return postProductTutorials;
    }

    public void setPostProductTutorials(String postProductTutorials) {
        this.postProductTutorials = postProductTutorials;
    }

    public String getPostBuyHelp() {
        return postBuyHelp;
    }

    public void setPostBuyHelp(String postBuyHelp) {
        this.postBuyHelp = postBuyHelp;
    }

    public String getPostBuyExample() {
        return postBuyExample;
    }

    public void setPostBuyExample(String postBuyExample) {
        this.postBuyExample = postBuyExample;
    }

    /**
     * The entries that follow, from order_faq through the process and help keys, are ordinary
     * pairs; none validates or trims the text it stores.
     */
    public String getOrderFaq() {
        return orderFaq;
    }

    public void setOrderFaq(String orderFaq) {
        this.orderFaq = orderFaq;
    }

    public String getAddBankCard() {
        return addBankCard;
    }

    public void setAddBankCard(String addBankCard) {
        this.addBankCard = addBankCard;
    }

    public String getTransferProcess() {
        return transferProcess;
    }

    public void setTransferProcess(String transferProcess) {
        this.transferProcess = transferProcess;
    }

    public String getOrderProcess() {
        return orderProcess;
    }

    public void setOrderProcess(String orderProcess) {
        this.orderProcess = orderProcess;
    }

    /**
     * Getter and setter for "billing_process", kept separate from transferProcess and
     * orderProcess, so each may differ or be null on its own.
     */
    public String getBillingProcess() {
        return billingProcess;
    }

    public void setBillingProcess(String billingProcess) {
        this.billingProcess = billingProcess;
    }

    public String getCreditHelp() {
        return creditHelp;
    }

    public void setCreditHelp(String creditHelp) {
        this.creditHelp = creditHelp;
    }

    public String getBrushOrders() {
        return brushOrders;
    }

    public void setBrushOrders(String brushOrders) {
        this.brushOrders = brushOrders;
    }

    public String getCouponQuestions() {
        return couponQuestions;
    }

    public void setCouponQuestions(String couponQuestions) {
        this.couponQuestions = couponQuestions;
    }

    public String getBalanceDesc() {
        return balanceDesc;
    }

    public void setBalanceDesc(String balanceDesc) {
        this.balanceDesc = balanceDesc;
    }

    public String getUpgradeCartridge() {
        return upgradeCartridge;
    }

    public void setUpgradeCartridge(String upgradeCartridge) {
        this.upgradeCartridge = upgradeCartridge;
    }

    /**
     * Accessors for the group from member_registration to seller_refund_detail; each reads or
     * replaces one reference and touches no other field.
     */
    public String getMemberRegistration() {
        return memberRegistration;
    }

    public void setMemberRegistration(String memberRegistration) {
        this.memberRegistration = memberRegistration;
    }

    public String getFundingDetails() {
        return fundingDetails;
    }

    public void setFundingDetails(String fundingDetails) {
        this.fundingDetails = fundingDetails;
    }

    public String getTransactionDetail() {
        return transactionDetail;
    }

    public void setTransactionDetail(String transactionDetail) {
        this.transactionDetail = transactionDetail;
    }

    public String getCashDetail() {
        return cashDetail;
    }

    public void setCashDetail(String cashDetail) {
        this.cashDetail = cashDetail;
    }

    public String getBuyerRefundDetail() {
        return buyerRefundDetail;
    }

    public void setBuyerRefundDetail(String buyerRefundDetail) {
        this.buyerRefundDetail = buyerRefundDetail;
    }

    public String getSellerRefundDetail() {
        return sellerRefundDetail;
    }

    public void setSellerRefundDetail(String sellerRefundDetail) {
        this.sellerRefundDetail = sellerRefundDetail;
    }

    public String getSellerVersionDesc() {
        return sellerVersionDesc;
    }

    public void setSellerVersionDesc(String sellerVersionDesc) {
        this.sellerVersionDesc = sellerVersionDesc;
    }

    public String getBuyerVersionDesc() {
        return buyerVersionDesc;
    }

    public void setBuyerVersionDesc(String buyerVersionDesc) {
        this.buyerVersionDesc = buyerVersionDesc;
    }

    public String getCompanyCertAdvantage() {
        return companyCertAdvantage;
    }

    public void setCompanyCertAdvantage(String companyCertAdvantage) {
        this.companyCertAdvantage = companyCertAdvantage;
    }

    public String getServiceCenter() {
        return serviceCenter;
    }

    public void setServiceCenter(String serviceCenter) {
        this.serviceCenter = serviceCenter;
    }

    /**
     * The supplierRanking pair sits here, away from its field declaration, and behaves like every
     * other pair.
     */
    public String getSupplierRanking() {
        return supplierRanking;
    }

    public void setSupplierRanking(String supplierRanking) {
        this.supplierRanking = supplierRanking;
    }

    public String getShareGifts() {
        return shareGifts;
    }

    public void setShareGifts(String shareGifts) {
        this.shareGifts = shareGifts;
    }

    public String getEventRegister() {
        return eventRegister;
    }

    public void setEventRegister(String eventRegister) {
        this.eventRegister = eventRegister;
    }

    /**
     * Accessors for "complaint_detail"; like the others, a missing key gives null here rather than
     * an empty string.
     */
    public String getComplaintDetail() {
        return complaintDetail;
    }

    public void setComplaintDetail(String complaintDetail) {
        this.complaintDetail = complaintDetail;
    }

    public String getDiscountRules() {
        return discountRules;
    }

    public void setDiscountRules(String discountRules) {
        this.discountRules = discountRules;
    }

    /**
     * The key "logitics_information" must stay spelled as written for Gson to fill this field, and
     * the accessor names copy that spelling.
     */
    public String getLogiticsInformation() {
        return logiticsInformation;
    }

    public void setLogiticsInformation(String logiticsInformation) {
        this.logiticsInformation = logiticsInformation;
    }

    /**
     * Seller and buyer secured-trans entries, together with securedTrans above, are three distinct
     * keys; setting one leaves the others unchanged.
     */
    public String getSellerSecuredTrans() {
        return sellerSecuredTrans;
    }

    public void setSellerSecuredTrans(String sellerSecuredTrans) {
        this.sellerSecuredTrans = sellerSecuredTrans;
    }

    /**
     * Last pair in the class; with Gson's default reflective mapping, a new entry needs only an
     * annotated field here plus its accessors.
     */
    public String getBuyerSecuredTrans() {
        return buyerSecuredTrans;
    }

    public void setBuyerSecuredTrans(String buyerSecuredTrans) {
        this.buyerSecuredTrans = buyerSecuredTrans;
    }


}
