/*
 * Response wrapper carrying one invitecontactresp Result under the "result" key; getResult returns
 * null if that key is absent.
 */
package com.hx.sobu.data.response.invitecontactresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hx.sobu.data.response.BaseResponse;

public class InviteContactResp extends BaseResponse{

    @SerializedName("result")
    @Expose
    private Result result;

    public Result getResult() {
        return result;
    }

}
