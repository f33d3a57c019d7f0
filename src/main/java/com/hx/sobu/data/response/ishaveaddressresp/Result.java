/*
 * Holds the is_have integer that Gson reads from a result object; a missing key leaves it at 0.
 */
package com.hx.sobu.data.response.ishaveaddressresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 订单地址相关实体类
 */
public class Result {
    @Expose
    @SerializedName("is_have")
    private int isHave;

    public int getIsHave() {
        return isHave;
    }
    public void setIsHave(int isHave) {
        this.isHave = isHave;
    }
}
