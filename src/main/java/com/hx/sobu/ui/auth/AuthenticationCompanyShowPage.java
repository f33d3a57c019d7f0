/*
 * Shows one user's enterprise certification details by fetching them and then mounting a fragment
 * chosen by certification type. onCreate sets the layout and calls initView, which reads the
 * "user_id" extra and starts loadCompanyAuth. The response callback stores the result in
 * authResult and puts the matching fragment into the slidedetails_front container. The title-bar
 * action opens the certification advantage web page for the current user's role.
 */
package com.hx.sobu.ui.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.AuthParam;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.getauthinforesp.GetAuthInfoResp;
import com.hx.sobu.data.response.getauthinforesp.Result;
import com.hx.sobu.ui.authpages.BaseAuthFragment;
import com.hx.sobu.ui.authpages.EnterpriseFragment;
import com.hx.sobu.ui.authpages.InstFragment;
import com.hx.sobu.ui.authpages.PersonalFragment;
import com.hx.sobu.ui.authpages.PrivateFragment;
import com.hx.sobu.ui.authpages.SocialFragment;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.circle.theme.TextButtonAction;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 企业认证信息展示页
 */
public class AuthenticationCompanyShowPage extends Page implements View.OnClickListener {

    /**
     * 认证信息
     */
    private Result authResult;

    /**
     * 用户ID
     */
    private int userId;

    /**
     * The layout has to be set before initView, because the request started there later puts a
     * fragment inside it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.authentication_company_show_pg);
        super.initView();
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Reads AppSession.currentUser on each tap: role 1 gets ?role=1 and any other role gets
     * ?role=2.
     */
    @Override
    protected TitleBarConfig createThemeDelegate() {
        return new TextButtonAction("更多", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AuthenticationCompanyShowPage.this, WebViewActivity.class);
                String url;
                if (AppSession.currentUser.getRole() == 1) {
                    url = App.getWebList().getCompanyCertAdvantage() + "?role=1";
                } else {
                    url = App.getWebList().getCompanyCertAdvantage() + "?role=2";
                }
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        setPageTitle("企业认证");
        // user_id defaults to 0 when the extra is absent and is sent unchanged inside AuthParam.
        userId = getIntent().getIntExtra("user_id", 0);
        loadCompanyAuth();
    }

    /**
     * Shows a loading dialog and posts the AuthParam as JSON. Both callbacks dismiss the dialog,
     * and only a success response mounts a fragment.
     */
    public void loadCompanyAuth() {
        DialogUtil.showDialog(AuthenticationCompanyShowPage.this, getResources().getString(R.string.loading));
        App.apiService.getCertificationInfo(new Gson().toJson(new AuthParam(AuthenticationCompanyShowPage.this, userId)))
                .enqueue(new Callback<GetAuthInfoResp>() {
                    @Override
                    public void onResponse(Call<GetAuthInfoResp> call, Response<GetAuthInfoResp> response) {
                        DialogUtil.dismissDialogSafely();
                        if (null == response.body()) {
                            Toast.makeText(AuthenticationCompanyShowPage.this, getResources().getString(R.string.response_body_null), Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            int status = response.body().getStatus();
                            // A non-success status other than login-invalid shows no toast and
                            // mounts no fragment. Login-invalid shows the server message and signs
                            // the user out through AppSession.logout2.
                            if (status != AppConstants.STATUS_SUCCESS) {
                                if (status == AppConstants.STATUS_LOGIN_INVALID) {
                                    Toast.makeText(AuthenticationCompanyShowPage.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                    AppSession.logout2(AuthenticationCompanyShowPage.this);
                                }
                            } else {
                                authResult = response.body().getResult();
                                BaseAuthFragment fragment;
                                // The type is a string code from "1" to "5", and each code builds
                                // its fragment from the same result; for example "2" gives
                                // EnterpriseFragment. Any other value shows the type in a toast
                                // and finishes the page, returning before the transaction.
                                switch (authResult.getType()) {
                                    case "1":
                                        fragment = PersonalFragment.newInstance(authResult);
                                        break;
                                    case "2":
                                        fragment = EnterpriseFragment.newInstance(authResult);
                                        break;
                                    case "3":
                                        fragment = InstFragment.newInstance(authResult);
                                        break;
                                    case "4":
                                        fragment = PrivateFragment.newInstance(authResult);
                                        break;
                                    case "5":
                                        fragment = SocialFragment.newInstance(authResult);
                                        break;
                                    default:
                                        //不应该走到这里
                                        showToast("错误的认证类型：" + authResult.getType());
                                        finish();
                                        return;
                                }
                                // replace removes any fragment already in the container, so a
                                // repeated load shows only the latest one.
                                getSupportFragmentManager()
                                        .beginTransaction()
                                        .replace(R.id.slidedetails_front, fragment)
                                        .commit();
                            }
                        }
                    }

                    // On failure it shows a toast, reports the endpoint path and stack trace
                    // through ErrorReporter, then closes the dialog.
                    @Override
                    public void onFailure(Call<GetAuthInfoResp> call, Throwable t) {
                        Toast.makeText(AuthenticationCompanyShowPage.this, R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                        new ErrorReporter(AuthenticationCompanyShowPage.this, "Certification/get_certification_info", ThrowableUtil.getStackTraceString(t));
                        DialogUtil.dismissDialogSafely();
                    }
                });
    }
}
