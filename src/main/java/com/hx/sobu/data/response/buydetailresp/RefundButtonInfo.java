/*
 * Holds the nested refund button block of a detail record as Gson parses it: two int flags and a
 * title string, each read straight from its JSON key with no checks. A key that is missing leaves
 * 0 or null.
 */
package com.hx.sobu.data.response.buydetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RefundButtonInfo {

    @SerializedName("is_show_button")
    @Expose
    private int isShowButton;
    @SerializedName("is_allow_refund")
    @Expose
    private int isAllowRefund;
    @SerializedName("button_title")
    @Expose
    private String buttonTitle;

    public int getIsShowButton() {
        return isShowButton;
    }

    public void setIsShowButton(int isShowButton) {
        this.isShowButton = isShowButton;
    }

    public int getIsAllowRefund() {
        return isAllowRefund;
    }

    public void setIsAllowRefund(int isAllowRefund) {
        this.isAllowRefund = isAllowRefund;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

}
