/*
 * Version reply with a result object. It is Serializable so it can pass through Java
 * serialization, which also needs a non-null result to be serializable.
 */
package com.hx.sobu.data.response.versionresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hx.sobu.data.response.BaseResponse;

import java.io.Serializable;

public class VersionResp extends BaseResponse implements Serializable {

    @SerializedName("result")
    @Expose
    private Result result;

    public Result getResult() {
        return result;
    }
}
