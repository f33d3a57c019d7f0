/*
 * Holds the is_reg integer Gson reads from a response result; a missing key leaves it at 0.
 */
package com.hx.sobu.data.response.isregisterresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {
    @Expose
    @SerializedName("is_reg")
    private int isReg;

    public int getIsReg() {
        return isReg;
    }
    public void setIsReg(int isReg) {
        this.isReg = isReg;
    }
}
