/*
 * Wraps one integer, charge_type, read by Gson; a missing key leaves it 0, so 0 and absent look
 * the same.
 */
package com.hx.sobu.data.response.wakeupresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("charge_type")
    @Expose
    private int charge_type;

    public int getCharge_type() {
        return charge_type;
    }

    public void setCharge_type(int charge_type) {
        this.charge_type = charge_type;
    }
}
