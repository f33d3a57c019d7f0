/*
 * Gathers a user's account summary as Gson binds it: balances as strings, order and to-do
 * counters, certification and product-sync status, coupons, related news and safe-price figures.
 * Each field is the raw server value behind a getter, and most also have setters. couponNum,
 * coupon, coupon_url and safe_price_notice have getters only, so the class offers no way to set
 * them.
 */
package com.hx.sobu.data.response.getuserbalanceresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hx.sobu.data.response.producthomepageresp.RelatedNews;

import java.util.ArrayList;
import java.util.List;

public class Result {

    /**
     * Money amounts are kept as Strings exactly as sent. Nothing here parses them, so arithmetic
     * or comparison needs the caller's own conversion.
     */
    @SerializedName("balance")
    @Expose
    private String balance;
    @SerializedName("to_be_total")
    @Expose
    private String toBeTotal;
    @SerializedName("total_balance")
    @Expose
    private String totalBalance;
    /**
     * Count fields default to 0 when their keys are missing, which reads the same as a real zero.
     */
    @SerializedName("order_count")
    @Expose
    private int orderCount;
    @SerializedName("wait_take_count")
    @Expose
    private int waitTakeCount;
    @SerializedName("buyer_unnormal_count")
    @Expose
    private int buyerUnnormalCount;
    @SerializedName("seller_unnormal_count")
    @Expose
    private int sellerUnnormalCount;
    @SerializedName("will_score")
    @Expose
    private int willScore;
    @SerializedName("buyer_order_count")
    @Expose
    private int buyerOrderCount;

    @SerializedName("cart_num")
    @Expose
    private int cartNum;

    /**
     * Kept as a String even though its states are numbered, so checks must compare against text
     * such as "2", not ints.
     */
    @SerializedName("certification_status")
    @Expose
    private String certification_status;  //1未认证  2 已认证  3审核中

    @SerializedName("coupon_num")
    @Expose
    private int couponNum;  //我的优惠卷

    @SerializedName("wait_pay_count")
    @Expose
    private int waitPayCount;  //未付款数量

    @SerializedName("synchro_status")
    //0 正在读取自己产品列表  1 读取自己产品列表 完成 2耗时10秒以上 3 读取产品列表时有错误 4 读取产品列表无道产品
    @Expose
    private int synchroStatus;

    /**
     * A float taken as sent; nothing here checks its range or ties it to synchroStatus.
     */
    @SerializedName("synchro_complete_ratio")
    @Expose
    private float synchroCompleteRatio;

    /**
     * Starts empty, and because the class has an implicit no-arg constructor it stays empty when
     * related_news is absent. An explicit JSON null still sets it to null.
     */
    @SerializedName("related_news")
    @Expose
    private List<RelatedNews> relatedNews = new ArrayList<>();

    @SerializedName("todo_items")
    @Expose
    private int todoItems;  //获取代办事情的数量

    public Double getNeedSafePrice() {
        return needSafePrice;
    }

    public void setNeedSafePrice(Double needSafePrice) {
        this.needSafePrice = needSafePrice;
    }

    /**
     * safePrice and needSafePrice are boxed Doubles, null when their keys are absent.
     * Auto-unboxing a null into a double throws NullPointerException.
     */
    @SerializedName("safe_price")
    @Expose
    private Double safePrice;

    @SerializedName("need_safe_price")
    @Expose
    private Double needSafePrice;


    public Double getSafePrice() {
        return safePrice;
    }

    public void setSafePrice(Double safePrice) {
        this.safePrice = safePrice;
    }

    public int getTodoItems() {
        return todoItems;
    }

    public void setTodoItems(int todoItems) {
        this.todoItems = todoItems;
    }


    /**
     * Returns the stored list itself, so edits by callers change this object.
     */
    public List<RelatedNews> getRelatedNews() {
        return relatedNews;
    }

    public void setRelatedNews(List<RelatedNews> relatedNews) {
        this.relatedNews = relatedNews;
    }

    public float getSynchroCompleteRatio() {
        return synchroCompleteRatio;
    }

    public void setSynchroCompleteRatio(float synchroCompleteRatio) {
        this.synchroCompleteRatio = synchroCompleteRatio;
    }

    public int getSynchroStatus() {
        return synchroStatus;
    }

    public void setSynchroStatus(int synchroStatus) {
        this.synchroStatus = synchroStatus;
    }

    public int getWaitPayCount() {
        return waitPayCount;
    }

    public void setWaitPayCount(int waitPayCount) {
        this.waitPayCount = waitPayCount;
    }

    public int getCouponNum() {
        return couponNum;
    }

    /**
     * Keeps the field's snake_case name. Gson binds the JSON key through the field, not through
     * this method.
     */
    public String getCertification_status() {
        return certification_status;
    }

    public void setCertification_status(String certification_status) {
        this.certification_status = certification_status;
    }

    public int getCartNum() {
        return cartNum;
    }

    public void setCartNum(int cartNum) {
        this.cartNum = cartNum;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getToBeTotal() {
        return toBeTotal;
    }

    public void setToBeTotal(String toBeTotal) {
        this.toBeTotal = toBeTotal;
    }

    public String getTotalBalance() {
        return totalBalance;
    }

    public void setTotalBalance(String totalBalance) {
        this.totalBalance = totalBalance;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public int getWaitTakeCount() {
        return waitTakeCount;
    }

    public void setWaitTakeCount(int waitTakeCount) {
        this.waitTakeCount = waitTakeCount;
    }

    public int getBuyerUnnormalCount() {
        return buyerUnnormalCount;
    }

    public void setBuyerUnnormalCount(int buyerUnnormalCount) {
        this.buyerUnnormalCount = buyerUnnormalCount;
    }

    public int getSellerUnnormalCount() {
        return sellerUnnormalCount;
    }

    public void setSellerUnnormalCount(int sellerUnnormalCount) {
        this.sellerUnnormalCount = sellerUnnormalCount;
    }

    public int getWillScore() {
        return willScore;
    }

    public void setWillScore(int willScore) {
        this.willScore = willScore;
    }

    public int getBuyerOrderCount() {
        return buyerOrderCount;
    }

    public void setBuyerOrderCount(int buyerOrderCount) {
        this.buyerOrderCount = buyerOrderCount;
    }

    /**
     * Unlike relatedNews, this list has no initializer, so it is null when coupon is missing.
     * Coupon is the class of that name in this package.
     */
    @SerializedName("coupon")
    @Expose
    private List<Coupon>  coupon;

    public String getCoupon_url() {
        return coupon_url;
    }

    /**
     * coupon_url and safe_price_notice are Strings that are null when absent and, like coupon,
     * have no setter.
     */
    @SerializedName("coupon_url")
    @Expose
    private String coupon_url;

    public List<Coupon> getCoupon() {
        return coupon;
    }

    public String getSafe_price_notice() {
        return safe_price_notice;
    }

    @SerializedName("safe_price_notice")
    @Expose
    private String  safe_price_notice;
}
