/*
 * Gson target for a credit response. The loan totals, available amount, seven-day and overdue sums
 * and reject reasons arrive as strings, while the status and the loan count are ints. Each getter
 * returns its field as read, and nothing here parses or adds them.
 */
package com.hx.sobu.data.response.getcreditpayresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    /**
     * Amounts are kept as strings, so any numeric use must parse them and handle null when the key
     * is absent.
     */
    @SerializedName("total_loan_amount")
    @Expose
    private String totalLoanAmount;
    @SerializedName("available_amount")
    @Expose
    private String availableAmount;
    /**
     * This JSON key is camelCase, unlike its neighbours. The field can be renamed, but the
     * annotation value must stay "creditStatus".
     */
    @SerializedName("creditStatus")
    @Expose
    private int creditStatus;
    @SerializedName("reject_reasons")
    @Expose
    private String rejectReasons;
    @SerializedName("seven_day_sum")
    @Expose
    private String sevenDaySum;
    @SerializedName("over_due_sum")
    @Expose
    private String overDueSum;
    /**
     * Primitive, so a missing "loan_count" reads as 0, the same as a real zero.
     */
    @SerializedName("loan_count")
    @Expose
    private int loanCount;

    public String getAvailableAmount() {
        return availableAmount;
    }

    public void setAvailableAmount(String availableAmount) {
        this.availableAmount = availableAmount;
    }

    public String getTotalLoanAmount() {
        return totalLoanAmount;
    }

    public void setTotalLoanAmount(String totalLoanAmount) {
        this.totalLoanAmount = totalLoanAmount;
    }

    public int getCreditStatus() {
        return creditStatus;
    }

    public void setCreditStatus(int creditStatus) {
        this.creditStatus = creditStatus;
    }

    public String getRejectReasons() {
        return rejectReasons;
    }

    public void setRejectReasons(String rejectReasons) {
        this.rejectReasons = rejectReasons;
    }

    public String getSevenDaySum() {
        return sevenDaySum;
    }

    public void setSevenDaySum(String sevenDaySum) {
        this.sevenDaySum = sevenDaySum;
    }

    public String getOverDueSum() {
        return overDueSum;
    }

    public void setOverDueSum(String overDueSum) {
        this.overDueSum = overDueSum;
    }

    public int getLoanCount() {
        return loanCount;
    }

    public void setLoanCount(int loanCount) {
        this.loanCount = loanCount;
    }
}
