/*
 * Gson model for one item of the purchase-more list: an id, a picture string, a remark, and
 * integer status and type codes, with getters only.
 */
package com.hx.sobu.data.response.getuserpurchasemore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("bid")
    @Expose
    private int bid;

    @SerializedName("pic")
    @Expose
    private String pic;

    @SerializedName("remark")
    @Expose
    private String remark;

    /**
     * Status and type are plain ints, so an absent key reads as 0, the same as a real 0.
     */
    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("type")
    @Expose
    private int type;

    public int getBid() {
        return bid;
    }

    public String getPic() {
        return pic;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }
}
