/*
 * Holds five int values that Gson maps from a JSON reply: three flag keys (is_release_purchase,
 * is_should_auth, is_should_pay_bond) and two counts. No method derives anything; each getter and
 * setter reads or writes one field.
 */
package com.hx.sobu.data.response.releasepurchaseresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {
    /**
     * The flags are ints, not booleans, so any number the server sends is kept; a missing key
     * reads as 0, which callers cannot tell apart from an explicit 0.
     */
    @SerializedName("is_release_purchase")
    @Expose
    private int isReleasePurchase;

    @SerializedName("is_should_auth")
    @Expose
    private int isShouldAuth;

    @SerializedName("is_should_pay_bond")
    @Expose
    private int isShouldPayBond;

    @SerializedName("surplus_waiting_handle_count")
    @Expose
    private int surplusWaitingHandleCount;

    @SerializedName("finding_buy_count")
    @Expose
    private int findingBuyCount;

    public int getIsReleasePurchase() {
        return isReleasePurchase;
    }

    public void setIsReleasePurchase(int isReleasePurchase) {
        this.isReleasePurchase = isReleasePurchase;
    }

    public int getIsShouldAuth() {
        return isShouldAuth;
    }

    public void setIsShouldAuth(int isShouldAuth) {
        this.isShouldAuth = isShouldAuth;
    }

    public int getIsShouldPayBond() {
        return isShouldPayBond;
    }

    public void setIsShouldPayBond(int isShouldPayBond) {
        this.isShouldPayBond = isShouldPayBond;
    }

    public int getSurplusWaitingHandleCount() {
        return surplusWaitingHandleCount;
    }

    public void setSurplusWaitingHandleCount(int surplusWaitingHandleCount) {
        this.surplusWaitingHandleCount = surplusWaitingHandleCount;
    }

    public int getFindingBuyCount() {
        return findingBuyCount;
    }

    public void setFindingBuyCount(int findingBuyCount) {
        this.findingBuyCount = findingBuyCount;
    }
}
