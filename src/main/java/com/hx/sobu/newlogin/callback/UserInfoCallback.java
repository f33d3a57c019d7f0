/*
 * Callback that receives the whole Retrofit response for user info, leaving status and body checks
 * to the implementer.
 */
package com.hx.sobu.newlogin.callback;

import com.hx.sobu.data.response.userinforesp.UserInfoResp;

import retrofit2.Response;

public interface UserInfoCallback {
    void onResult(Response<UserInfoResp> response);
}
