/*
 * Asks the server for the user's certification state and opens the auth screen that the state
 * calls for. A caller builds the object with a context, a user id and optional flags, then calls
 * checkAuthStatus. That method shows a loading dialog and posts the user id as JSON. On reply it
 * dismisses the dialog and picks one page from the two status fields, user_verify and cert_status.
 * The flags set at construction choose the page and the extras: companyMode changes the page for a
 * cert_status of 1, and isLogin is passed on to most pages. A login-expired status logs the
 * session out.
 */
package com.hx.sobu.data.request;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.AuthParam;
import com.hx.sobu.data.response.getauthinforesp.Result;
import com.hx.sobu.data.response.getauthstatusresp.GetAuthStatusResp;
import com.hx.sobu.ui.auth.AuthFailedPage;
import com.hx.sobu.ui.auth.AuthTypeChoosePage;
import com.hx.sobu.ui.auth.AuthenticationCompanyShowPage;
import com.hx.sobu.ui.auth.AuthingPage;
import com.hx.sobu.ui.auth.RoleAuthPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckAuthStatusReq {
    /**
     * Intent extra key, set to true on the AuthingPage, AuthFailedPage and AuthTypeChoosePage
     * launches.
     */
    public static String INNER_APP_EXTRA = "is_inner_app";
    public static String DATA_EXTRA = "data";

    Context context;

    private int userId;

    /**
     * Every constructor sets this to true. The cert_status 1 branch does not read it.
     */
    private boolean showPages;
    private Result authResult;
    /**
     * When true, a cert_status of 1 opens AuthenticationCompanyShowPage instead of RoleAuthPage.
     */
    private boolean companyMode = false;
    /**
     * Passed as the "is_login" extra to AuthingPage, AuthFailedPage and AuthTypeChoosePage.
     */
    private boolean isLogin = false;

    public CheckAuthStatusReq(Context context, int userId) {
        this.context = context;
        this.userId = userId;
        showPages = true;
    }

    public CheckAuthStatusReq(Context context, int userId, boolean companyMode) {
        this.context = context;
        this.userId = userId;
        showPages = true;
        this.companyMode = companyMode;
    }

    public CheckAuthStatusReq(Context context, boolean isLogin, int userId) {
        this.context = context;
        this.userId = userId;
        showPages = true;
        this.isLogin = isLogin;
    }

    /**
     * userId keeps its default of 0, and checkAuthStatus then sends that value in the AuthParam.
     */
    public CheckAuthStatusReq(Context context, boolean isSilence) {
        this.context=context;
        showPages=true;
    }

    /**
     * Must be called explicitly, because the constructors only store state. Both callbacks close
     * the loading dialog shown here.
     */
    public void checkAuthStatus() {
        DialogUtil.showDialog(context, context.getResources().getString(R.string.loading));
        App.apiService.getUserCert(new Gson().toJson(new AuthParam(context, userId))).enqueue(new Callback<GetAuthStatusResp>() {
            @Override
            public void onResponse(Call<GetAuthStatusResp> call, Response<GetAuthStatusResp> response) {

                // Dismissed first, so the dialog closes on every response, including one with a
                // null body.
                DialogUtil.dismissDialogSafely();

                if (response.body() == null) {
                    Toast.makeText(context, context.getResources().getString(R.string.response_body_null), Toast.LENGTH_SHORT).show();
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        response.body().getResult().getType();
                        int user_verify = response.body().getResult().getUserVerify();
                        int cert_status = response.body().getResult().getCertStatus();
                        response.body().getResult().getCertName();
                        String failCause=response.body().getResult().getFailCause();
                        response.body().getResult().getUnitType();

                        // Stored on AppSession.currentUser before any branch runs, whatever the
                        // status values are.
                        AppSession.currentUser.setFailCause(failCause);

                        // Branch order matters: a 2 in either field wins over any value in the
                        // other. For example, user_verify 0 with cert_status 2 opens AuthingPage,
                        // not AuthFailedPage.
                        if (user_verify == 2 || cert_status == 2) {
                            if (showPages) {
                                Intent intent = new Intent(context, AuthingPage.class);
                                intent.putExtra(INNER_APP_EXTRA, true);
                                intent.putExtra("is_login", isLogin);
                                // is_name is false whenever cert_status is 2, even if user_verify
                                // is also 2, and true only when user_verify alone is 2.
                                if (cert_status == 2) {
                                    intent.putExtra("is_name", false);
                                } else {
                                    intent.putExtra("is_name", true);
                                }
                                context.startActivity(intent);
                            }

                        } else if (cert_status == 1) {
                            // Reached only when neither field is 2. This branch opens its page
                            // without consulting showPages.
                            if (companyMode) {
                                Intent intent = new Intent(context, AuthenticationCompanyShowPage.class);
                                intent.putExtra("user_id", userId);
                                context.startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, RoleAuthPage.class);
                                intent.putExtra("user_id", userId);
                                intent.putExtra("token", response.body().getResult().getAuth_token());
                                intent.putExtra("auth_status", response.body().getResult().getAuth_status());
                                context.startActivity(intent);
                            }
                        } else if (user_verify == 0 || cert_status == 0) {
                            // Reached when neither field is 2, cert_status is not 1, and either
                            // field is 0. For example, user_verify 1 with cert_status 0 lands
                            // here.
                            if (showPages) {
                                Intent intent = new Intent(context, AuthFailedPage.class);
                                intent.putExtra("is_login", isLogin);
                                intent.putExtra(INNER_APP_EXTRA, true);
                                intent.putExtra("user_verify", user_verify);
                                intent.putExtra("cert_status", cert_status);
                                intent.putExtra("token", response.body().getResult().getAuth_token());
                                intent.putExtra("auth_status", response.body().getResult().getAuth_status());
                                context.startActivity(intent);
                            }
                        } else {
                            // Every remaining combination ends here, for example user_verify 1
                            // with cert_status 3. It opens AuthTypeChoosePage with the same extras
                            // as the failed page.
                            if (showPages) {
                                Intent intent = new Intent(context, AuthTypeChoosePage.class);
                                intent.putExtra("is_login", isLogin);
                                intent.putExtra(INNER_APP_EXTRA, true);
                                intent.putExtra("user_verify", user_verify);
                                intent.putExtra("cert_status", cert_status);
                                intent.putExtra("token", response.body().getResult().getAuth_token());
                                intent.putExtra("auth_status", response.body().getResult().getAuth_status());
                                context.startActivity(intent);
                            }

                        }
                    } else {
                        // Non-success statuses other than login expiry produce no toast and no
                        // navigation.
                        if(status == AppConstants.STATUS_LOGIN_EXPIRED) {
                            Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            AppSession.logout2(context);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetAuthStatusResp> call, Throwable t) {
                Toast.makeText(context, R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                // Reports the failure under the endpoint name "Certification/get_user_cert",
                // together with the throwable's error info.
                new ErrorReporter(context, "Certification/get_user_cert", ThrowableUtil.getErrorInfo(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }
}
