/*
 * One item of a visit info list: del_status, status, public_id, pic, remark and fabric_detail.
 * Status codes are kept as raw ints, and nothing here maps them to meanings.
 */
package com.hx.sobu.data.response.visitinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("del_status")
    @Expose
    private int delStatus;

    /**
     * fabricDetail, pic and remark are Strings that are null when their keys are missing, so guard
     * them before calling string methods.
     */
    @SerializedName("fabric_detail")
    @Expose
    private String fabricDetail;

    @SerializedName("pic")
    @Expose
    private String pic;

    @SerializedName("public_id")
    @Expose
    private int publicId;

    @SerializedName("remark")
    @Expose
    private String remark;

    @SerializedName("status")
    @Expose
    private int status;

    public int getDelStatus() {
        return delStatus;
    }

    public String getFabricDetail() {
        return fabricDetail;
    }

    public String getPic() {
        return pic;
    }

    public int getPublicId() {
        return publicId;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }
}
