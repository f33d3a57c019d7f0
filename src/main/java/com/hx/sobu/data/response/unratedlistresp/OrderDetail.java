/*
 * Gson model for one order line in an unrated-order list response. Each field is bound to the JSON
 * key in its @SerializedName, and the accessors only get or set the stored value.
 */
package com.hx.sobu.data.response.unratedlistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class  OrderDetail {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("order_pic")
    @Expose
    private String orderPic;
    @SerializedName("order_sub_num")
    @Expose
    private String orderSubNum;
    /**
     * Numeric code stored as sent. A missing type key leaves it 0, and this class does not tell
     * that apart from a sent 0; the same holds for is_comment below.
     */
    @SerializedName("type")
    @Expose
    private int type;

    //1：已评价，0：未评价
    @SerializedName("is_comment")
    @Expose
    private int is_comment;

    public int getIs_comment() {
        return is_comment;
    }

    public void setIs_comment(int is_comment) {
        this.is_comment = is_comment;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOrderPic() {
        return orderPic;
    }

    public void setOrderPic(String orderPic) {
        this.orderPic = orderPic;
    }

    public String getOrderSubNum() {
        return orderSubNum;
    }

    public void setOrderSubNum(String orderSubNum) {
        this.orderSubNum = orderSubNum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
