/*
 * Exchanges a WeChat authorization code for an openid and unionid as soon as it is constructed.
 * The code goes into CodeParams, which is serialized with Gson and enqueued on App.apiService. A
 * successful reply is passed on as a "check_openid" broadcast carrying both ids as extras. A
 * failure status toasts the server's message and a null body does nothing. A transport failure
 * toasts a generic hint and is passed to ErrorReporter.
 */
package com.hx.sobu.data.request;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.CodeParams;
import com.hx.sobu.data.response.weixinopenidresp.WeixinOpenIdResp;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ThrowableUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 请求微信OpenId
 */

public class WechatOpenIdRequest {
    /**
     * Held for the callbacks, which toast and broadcast after the constructor has returned.
     */
    private Context context;

    public WechatOpenIdRequest(Context context, String code) {
        this.context = context;
        requestOpenId(code);
    }

    private void requestOpenId(String code) {
        CodeParams param = new CodeParams(context, code);
        App.apiService.authorizeWechat(new Gson().toJson(param)).enqueue(new Callback<WeixinOpenIdResp>() {
            @Override
            public void onResponse(Call<WeixinOpenIdResp> call, Response<WeixinOpenIdResp> response) {
                if (response.body() != null) {
                    if (response.body().getStatus() == AppConstants.STATUS_SUCCESS) {
                        String openid = response.body().getResult().getOpenid();
                        String unionid = response.body().getResult().getUnionid();
                        // Receivers read the values under the "openid" and "unionid" keys, so
                        // these strings must match theirs.
                        Intent intent = new Intent("check_openid");
                        intent.putExtra("openid", openid);
                        intent.putExtra("unionid", unionid);
                        context.sendBroadcast(intent);
                    } else {
                        Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<WeixinOpenIdResp> call, Throwable t) {
                Toast.makeText(context, R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                new ErrorReporter(context, "Weixin/wechat_authorization", ThrowableUtil.getStackTraceString(t));
            }
        });
    }
}
