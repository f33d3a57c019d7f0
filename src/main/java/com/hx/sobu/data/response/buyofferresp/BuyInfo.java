/*
 * Read-only block with a pic string, a remark string and three integer codes: is_customize,
 * is_have_un_adopt_offer and status.
 */
package com.hx.sobu.data.response.buyofferresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BuyInfo {

    /**
     * The is_ fields are ints, not booleans, so callers must compare them to numbers; a missing
     * key reads as 0.
     */
    @SerializedName("is_customize")
    @Expose
    private int isCustomize;

    @SerializedName("is_have_un_adopt_offer")
    @Expose
    private int isHaveUnAdoptOffer;

    @SerializedName("pic")
    @Expose
    private String pic;

    @SerializedName("remark")
    @Expose
    private String remark;

    @SerializedName("status")
    @Expose
    private int status;

    public int getIsCustomize() {
        return isCustomize;
    }

    public int getIsHaveUnAdoptOffer() {
        return isHaveUnAdoptOffer;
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
}
