/*
 * Binds an aps object and a grinfo array from JSON via Gson, adding to the fields of BaseResponse.
 * Because Payload is Serializable, Java serialization of it also writes both fields, so their
 * runtime types must be serializable for that to succeed.
 */
package com.hx.sobu.data.response.getuiresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hx.sobu.data.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class Payload extends BaseResponse implements Serializable {

    @SerializedName("aps")
    @Expose
    private Aps aps;

    @SerializedName("grinfo")
    @Expose
    private List<Grinfo> grinfo = null;


    public Aps getAps() {
        return aps;
    }

    public void setAps(Aps aps) {
        this.aps = aps;
    }

    public List<Grinfo> getGrinfo() {
        return grinfo;
    }

    public void setGrinfo(List<Grinfo> grinfo) {
        this.grinfo = grinfo;
    }


}
