/*
 * Holds the list of PaymentList options and the server's select_type integer, both bound by Gson
 * from the "result" object.
 */
package com.hx.sobu.data.response.getpaymentlistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    @SerializedName("payment_list")
    @Expose
    private List<PaymentList> paymentList;

    /**
     * Defaults to 0 when the key is missing.
     */
    @SerializedName("select_type")
    @Expose
    private int select_type;

    public List<PaymentList> getPaymentList() {
        return paymentList;
    }

    public int getSelect_type() {
        return select_type;
    }
}
