/*
 * Gson model for the data of a verify-start-order response: the other party's profile, contact and
 * call settings, chat relation, trade and deposit state, and an optional question list. Gson fills
 * every field reflectively by its @SerializedName key, so fields that have only a getter still
 * receive values, and setters exist only for some fields. Declaration order, including fields
 * placed between methods, has no effect on parsing.
 */
package com.hx.sobu.data.response.verifystartorderresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    /**
     * identity, role, type and level are integer codes stored as sent. None is checked against a
     * range here, and an absent key reads as 0.
     */
    @SerializedName("identity")
    @Expose
    private int identity;
    /**
     * user_id is kept as a String even though the other codes in this class are ints.
     */
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("portrait")
    @Expose
    private String portrait;
    @SerializedName("role")
    @Expose
    private int role;
    @SerializedName("main_product")
    @Expose
    private String mainProduct;
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * phone is stored as received. The phone_is_protected flag below is a separate field and does
     * not change this value.
     */
    @SerializedName("phone")
    @Expose
    private String phone;
    /**
     * is_order and is_friend are stored as ints; an absent key reads as 0, the same as a sent 0.
     */
    @SerializedName("is_order")
    @Expose
    private int isOrder;
    @SerializedName("is_friend")
    @Expose
    private int isFriend;
    @SerializedName("type")
    @Expose
    private int type;
    @SerializedName("level")
    @Expose
    private int level;
    /**
     * operation_mode has only a getter and is set solely by Gson.
     */
    @SerializedName("operation_mode")
    @Expose
    private int operation_mode;

    //是否保护了手机号
    @SerializedName("phone_is_protected")
    @Expose
    private int phone_is_protected;

    // 0=对方即没有加你好友，也没有浏览你的详情
    // 1=你是对方的生意参谋
    // 2=对方加了你好友
    // 3=对方浏览了你的详情
    @SerializedName("chat_status")
    @Expose
    private int chat_status;


    // 0=发送者不是你的生意参谋
    // 1=发送者是你的生意参谋
    @SerializedName("is_stranger")
    @Expose
    private int is_stranger;

    /**
     * Text field, null when the key is absent.
     */
    @SerializedName("reply_content")
    @Expose
    private String reply_content;

    // 0=否 1=是
    @SerializedName("user_can_call")
    @Expose
    private int user_can_call;

    //      拨打次数
    @SerializedName("call_count")
    @Expose
    private int call_count;

    //拨打弹框显示内容
    @SerializedName("call_msg")
    @Expose
    private String call_msg;

    /**
     * call_desc_msg is another call dialog text. It has both a getter and a setter, unlike
     * call_url and call_btn, which only have getters.
     */
    @SerializedName("call_desc_msg")
    @Expose
    private String call_desc_msg;

    //	  获取更多权限显示内容
    @SerializedName("call_url")
    @Expose
    private String call_url;

    //按钮显示内容
    @SerializedName("call_btn")
    @Expose
    private String call_btn;
    //是否交易过
    @SerializedName("is_buy")
    @Expose
    private int isBuy;                  //0 : 未交易过 1 : 已交易过

    /**
     * Returns the field declared just below it. The value is null when question_list is absent,
     * since no initial list is set.
     */
    public List<QuestionData> getQuestionList() {
        return question_list;
    }

    @Expose
    @SerializedName("question_list")
    private List<QuestionData> question_list;

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    //安全担保价格
    @SerializedName("safe_price")
    @Expose
    private Double safePrice;

    //担保类型
    @SerializedName("deposit_type")
    @Expose
    private int depositType;

    //担保状态    deposit==1表示当前商品为担保交易模式
    @SerializedName("deposit")
    @Expose
    private int deposit;

    /**
     * safe_price is a boxed Double, so it is null when absent. Unboxing it into a double at that
     * point throws NullPointerException.
     */
    public Double getSafePrice() {
        return safePrice;
    }

    public void setSafePrice(Double safePrice) {
        this.safePrice = safePrice;
    }

    public int getDepositType() {
        return depositType;
    }

    public void setDepositType(int depositType) {
        this.depositType = depositType;
    }

    /**
     * Returns the deposit status as sent, or 0 when absent.
     */
    public int getDeposit() {
        return deposit;
    }

    public void setDeposit(int deposit) {
        this.deposit = deposit;
    }

    public void setCall_msg(String call_msg) {
        this.call_msg = call_msg;
    }

    public String getCall_desc_msg() {
        return call_desc_msg;
    }

    public void setCall_desc_msg(String call_desc_msg) {
        this.call_desc_msg = call_desc_msg;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getMainProduct() {
        return mainProduct;
    }

    public void setMainProduct(String mainProduct) {
        this.mainProduct = mainProduct;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getIsOrder() {
        return isOrder;
    }

    public void setIsOrder(int isOrder) {
        this.isOrder = isOrder;
    }

    public int getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(int isFriend) {
        this.isFriend = isFriend;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * From here on the accessors are getters only, so these fields are written by Gson alone.
     */
    public int getLevel() {
        return level;
    }

    public int getIdentity() {
        return identity;
    }

    public int getOperation_mode() {
        return operation_mode;
    }

    public int getPhone_is_protected() {
        return phone_is_protected;
    }

    public int getChat_status() {
        return chat_status;
    }

    public int getIs_stranger() {
        return is_stranger;
    }

    public String getReply_content() {
        return reply_content;
    }

    /**
     * user_can_call and call_count are read as sent, and no link between them is checked here.
     */
    public int getUser_can_call() {
        return user_can_call;
    }

    public int getCall_count() {
        return call_count;
    }

    public String getCall_msg() {
        return call_msg;
    }

    public String getCall_url() {
        return call_url;
    }

    public String getCall_btn() {
        return call_btn;
    }
}
