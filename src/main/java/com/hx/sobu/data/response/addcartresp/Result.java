/*
 * Holds the cart_num count Gson decodes; as an int it is 0 when the key is absent.
 */
package com.hx.sobu.data.response.addcartresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {
    @SerializedName("cart_num")
    @Expose
    private int cartNum;

    public int getCartNum() {
        return cartNum;
    }

    public void setCartNum(int cartNum) {
        this.cartNum = cartNum;
    }
}
