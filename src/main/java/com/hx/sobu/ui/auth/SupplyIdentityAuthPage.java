/*
 * 显示当前用户的实名认证信息：页面创建后读取 cert_status，再用当前用户 uid
 * 异步请求认证信息，成功时把头像、姓名和证件号填入布局。请求期间显示加载框，两个回调都会关闭它。登录过期时提示服务端消息并强制退出，网络失败时提示并上报错误。
 */
package com.hx.sobu.ui.auth;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.AuthParam;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.getverifyinforesp.GetVerifyInfoResp;
import com.hx.sobu.data.response.getverifyinforesp.Result;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;
import com.talvetec.common.util.ThrowableUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 实名认证
 */

public class SupplyIdentityAuthPage extends Page {

    /**
     * Stays -1 when the starting intent carries no cert_status extra.
     */
    private int certStatus = -1;
    /**
     * Holds the last successful result; it stays null until a response with STATUS_SUCCESS
     * arrives.
     */
    private Result verifyResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.supply_identity_auth_page);
        // savedInstanceState is null on first creation; onLoadState does not read it, so each
        // creation reloads from the server.
        onLoadState(savedInstanceState);
    }

    @Override
    public void onLoadState(Bundle state) {
        //初始化view
        super.initView();
        //设置标题
        setPageTitle("实名认证");
        //获取cert_status
        certStatus = getIntent().getIntExtra("cert_status", -1);

        loadVerifyInfo();
    }

    public void loadVerifyInfo() {
        // The loading dialog shown here is dismissed in both onResponse and onFailure, so every
        // completed request clears it.
        DialogUtil.showDialog(SupplyIdentityAuthPage.this, getResources().getString(R.string.loading));
        // The body is the JSON form of an AuthParam built from this page and the current uid;
        // AppSession.currentUser must already be set, or this line throws before any request is
        // sent.
        App.apiService.getVerifyInfo(new Gson().toJson(new AuthParam(this, AppSession.currentUser.getUid()))).enqueue(new Callback<GetVerifyInfoResp>() {
            @Override
            public void onResponse(Call<GetVerifyInfoResp> call, Response<GetVerifyInfoResp> response) {
                // Dismissing first means the dialog also closes when the body check below returns
                // early.
                DialogUtil.dismissDialogSafely();
                // Retrofit leaves body() null for non-2xx responses, so an HTTP error ends here
                // with a toast instead of a NullPointerException.
                if (response.body() == null) {
                    Toast.makeText(SupplyIdentityAuthPage.this, getResources().getString(R.string.response_body_null), Toast.LENGTH_SHORT).show();
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_SUCCESS) {
                    verifyResult = response.body().getResult();
                    // The portrait URL goes through UrlUtils.toUri with PORTRAIT_SIZE; the first
                    // drawable is used while loading and the second as the fallback image.
                    ImageLoader.load(SupplyIdentityAuthPage.this, (ImageView) findViewById(R.id.imgIcon), UrlUtils.toUri(verifyResult.getPortrait(), AppConstants.PORTRAIT_SIZE), R.drawable.common_img_loading, R.drawable.register_ico_head);
                    ((TextView) findViewById(R.id.text_name)).setText(verifyResult.getName());
                    ((TextView) findViewById(R.id.text_identity_certificate)).setText(verifyResult.getIdCard());
                } else if (status == AppConstants.STATUS_LOGIN_EXPIRED) {
                    // Statuses other than success and login expired fall through with no message
                    // and no view changes.
                    Toast.makeText(SupplyIdentityAuthPage.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    AppSession.forceLogout(SupplyIdentityAuthPage.this);
                }
            }

            @Override
            public void onFailure(Call<GetVerifyInfoResp> call, Throwable t) {
                Toast.makeText(SupplyIdentityAuthPage.this, R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                // Reports the endpoint path together with the full stack trace of the failure.
                new ErrorReporter(SupplyIdentityAuthPage.this, "Certification/get_verify_info", ThrowableUtil.getStackTraceString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }
}
