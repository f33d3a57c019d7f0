/*
 * Shows a certification screen after a personal or enterprise review, picking icons, failure text
 * and a reason tab from the status extras it is started with, and fetches the auth options and the
 * failure reason from the server. A tap on the personal or enterprise icon does one of three
 * things: opens the matching auth page directly, asks whether to replace identity details, or
 * first runs an RPSDK face check whose passing result opens that page. The handlers share
 * userVerify, certStatus, authStatus and reasonType. authOption is filled asynchronously before it
 * is handed to the enterprise page. Closing through finish() sends the user to login and logs out
 * unless the inner-app flag is set, while the home action and a successful auth result call
 * super.finish() to skip that.
 */
package com.hx.sobu.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.security.rp.RPSDK;
import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.CertReasonParms;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.request.CheckAuthStatusReq;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.getauthoptionresp.GetAuthOptionResp;
import com.hx.sobu.data.response.getauthoptionresp.Result;
import com.hx.sobu.data.response.getcertreasonresp.GetCertReasonResp;
import com.hx.sobu.newlogin.activity.NewLoginActivity;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.ContactUtils;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.widget.IosDialog;
import com.talvetec.circle.theme.TextButtonAction;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthFailedPage extends Page {
    @BindView(R.id.service_phone)
    TextView servicePhone;
    @BindView(R.id.enter_reason)
    TextView enterReason;
    @BindView(R.id.personal_reason)
    TextView personalReason;
    @BindView(R.id.text_fail)
    TextView textFail;
    @BindView(R.id.reason)
    TextView reason;
    @BindView(R.id.img_one)
    ImageView imgOne;
    @BindView(R.id.img_two)
    ImageView imgTwo;
    @BindView(R.id.img_three)
    ImageView imgThree;
    @BindView(R.id.layout_reason)
    LinearLayout layoutReason;
    @BindView(R.id.layout_personal)
    LinearLayout layoutPersonal;
    @BindView(R.id.personal_auth)
    ImageView personalAuth;
    @BindView(R.id.enter_auth)
    ImageView enterAuth;
    @BindView(R.id.help_prepare)
    TextView helpPrepare;
    @BindView(R.id.help_diff)
    TextView helpDiff;
    String defaultText = "";
    /**
     * Read from "is_login". Together with the user's authLogin flag it decides whether the title
     * bar shows the back button or the home action.
     */
    boolean isLoginFlow;
    /**
     * Read from CheckAuthStatusReq.INNER_APP_EXTRA and forwarded to both auth pages. When false,
     * finish() sends the user to the login screen and logs out.
     */
    boolean isFromLogin;
    /**
     * Result of loadAuthOptions, passed to the enterprise page as "type_option". It stays null
     * until that request returns a body.
     */
    Result authOption;
    /**
     * Personal status from "user_verify", -1 when the extra is absent. 0 selects the personal
     * failure view, and 1 routes personal taps straight to SupplyIdentityAuthPage.
     */
    int userVerify;
    /**
     * Enterprise status from "cert_status", -1 when absent. Only 0 shows the enterprise failure
     * tab and loads its reason.
     */
    int certStatus;
    /**
     * Passed to startActivityForResult and matched again in onActivityResult: 1 for the personal
     * page, 2 for the enterprise page.
     */
    private static int personalAuthRequestCode = 1;
    private static int enterpriseAuthRequestCode = 2;
    /**
     * Selected reason tab, 1 personal or 2 enterprise, sent as "type" to HistoryReasonPage. It
     * keeps its default 0 when neither status is 0 and no tab was tapped.
     */
    private int reasonType;
    /**
     * From "auth_status", -1 when absent. Any value other than -1 or 0 makes an icon tap ask about
     * replacing identity details first.
     */
    private int authStatus;
    /**
     * Handed to RPSDK.start for the face check. It is null when the extra is missing.
     */
    private String token;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_failed_page);
        ButterKnife.bind(this);
        isFromLogin = getIntent().getBooleanExtra(CheckAuthStatusReq.INNER_APP_EXTRA, false);
        isLoginFlow = getIntent().getBooleanExtra("is_login", false);
        userVerify = getIntent().getIntExtra("user_verify", -1);
        certStatus = getIntent().getIntExtra("cert_status", -1);
        token = getIntent().getStringExtra("token");
        authStatus = getIntent().getIntExtra("auth_status", -1);
        Log.e("1111", "userVerify=" + userVerify + ",cert_status=" + certStatus);
        // Role 1 gets one title text and every other role gets the other. The same split picks the
        // role query in the help_diff handler.
        if (AppSession.currentUser.getRole() == 1) {
            setTitleText("采购商认证");
        } else {
            setTitleText("商户认证");
        }
        // The cast holds only because createThemeDelegate returns a TextButtonAction.
        TextButtonAction titleAction = (TextButtonAction) getThemeDelegate();
        // Only a login-flow entry by a user whose authLogin is 1 hides back and shows the home
        // action. Every other combination shows back only.
        if (isLoginFlow) {
            if (AppSession.currentUser.getAuthLogin() == 1) {
                titleAction.setBackVisible(false);
                titleAction.setActionVisible(true);
            } else {
                titleAction.setBackVisible(true);
                titleAction.setActionVisible(false);
            }
        } else {
            titleAction.setBackVisible(true);
            titleAction.setActionVisible(false);
        }
        servicePhone.setText("客服电话：" + AppSession.currentUser.getService_tel());
        // Hides the personal section for role 2 users whose personal_auth is 0. The block after
        // the switches hides it again, together with the tab indicators.
        layoutPersonal.setVisibility(AppSession.currentUser.getRole() == 2 && AppSession.currentUser.getPersonal_auth() == 0 ? View.GONE : View.VISIBLE);
        // In each status switch, the value sets the icon, and a 0 also selects that tab and
        // requests its reason. When both statuses are 0, the enterprise branch runs second, so its
        // tab, failure text and reasonType 2 are what remain. Both reason requests are still sent,
        // and each writes into the same reason view when it returns.
        switch (userVerify) {
            case -1:
                personalAuth.setImageResource(R.drawable.personal_authentication);
                break;
            case 0:
                personalAuth.setImageResource(R.drawable.personal_authentication_continue);
                textFail.setText("实名认证审核不通过");
                personalReason.setVisibility(View.VISIBLE);
                updateReasonTabs(1);
                loadCertReason(1);
                reasonType = 1;
                break;
            case 1:
                personalAuth.setImageResource(R.drawable.personal_authentication_look);
                break;
        }
        switch (certStatus) {
            case -1:
                enterAuth.setImageResource(R.drawable.enterprise_certification);
                break;
            case 0:
                enterAuth.setImageResource(R.drawable.enterprise_certification_continue);
                textFail.setText("企业认证审核不通过");
                enterReason.setVisibility(View.VISIBLE);
                updateReasonTabs(2);
                loadCertReason(2);
                reasonType = 2;
                break;
            case 1:
                enterAuth.setImageResource(R.drawable.enterprise_certification_look);
                break;
        }
        // Runs after both switches so it overrides the indicator visibility that updateReasonTabs
        // set, leaving only imgThree visible.
        if (AppSession.currentUser.getRole() == 2 && AppSession.currentUser.getPersonal_auth() == 0) {
            layoutPersonal.setVisibility(View.GONE);
            imgTwo.setVisibility(View.GONE);
            imgOne.setVisibility(View.GONE);
            imgThree.setVisibility(View.VISIBLE);
        }
        loadAuthOptions();
        adjustTextSizeForSmallScreen();
    }


    /**
     * Posts an empty BaseRequest under a loading dialog. A body stores its result in authOption, a
     * null body only shows a toast, and a network failure is toasted and reported. The dialog is
     * dismissed on every path.
     */
    public void loadAuthOptions() {
        DialogUtil.showDialog(pageContext, getResources().getString(R.string.loading));
        App.apiService.getAuthOptions(new Gson().toJson(new BaseRequest()))
                .enqueue(new Callback<GetAuthOptionResp>() {
                    @Override
                    public void onResponse(Call<GetAuthOptionResp> call, Response<GetAuthOptionResp> response) {
                        DialogUtil.dismissDialogSafely();
                        if (response.body() == null) {
                            showToastById(R.string.response_body_null);
                        } else {
                            authOption = response.body().getResult();
                        }
                    }

                    @Override
                    public void onFailure(Call<GetAuthOptionResp> call, Throwable t) {
                        showToastById(R.string.onFailure_hint);
                        new ErrorReporter(pageContext, "User/get_auth_options", ThrowableUtil.getStackTraceString(t));
                        DialogUtil.dismissDialogSafely();
                    }
                });
    }

    @Override
    protected TitleBarConfig createThemeDelegate() {
        // The home action records a skip event and calls goHome, which closes this page without
        // the logout in finish().
        TextButtonAction textButtonAction = new TextButtonAction("进入首页", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onEvent(AuthFailedPage.this, "Certificate", "Skip");
                goHome();
            }
        });
        return textButtonAction;
    }

    @OnClick({R.id.personal_auth, R.id.personal_reason, R.id.layout_reason,
            R.id.enter_auth, R.id.enter_reason, R.id.help_diff, R.id.help_prepare,
            R.id.service_phone})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            // Both reason tabs run the same three steps for their type: restyle the tabs, reload
            // the reason, and remember the type for the history page.
            case R.id.enter_reason:
                EventTracker.onEvent(this, "Certificate", "ShowCause");
                updateReasonTabs(2);
                loadCertReason(2);
                reasonType = 2;
                break;
            case R.id.personal_reason:
                EventTracker.onEvent(this, "Certificate", "ShowCause");
                updateReasonTabs(1);
                loadCertReason(1);
                reasonType = 1;
                break;
            // With userVerify 1 the personal page opens at once. Otherwise an authStatus other
            // than -1 or 0 shows the replace dialog, and -1 or 0 go straight to the face check.
            case R.id.personal_auth:
                if (userVerify == 1) {
                    startPersonalAuth();
                } else {
                    if (authStatus != -1 && authStatus != 0) {
                        showReplaceIdentityDialog(true);
                    } else {
                        startFaceVerify(true);
                    }
                }
                break;
            // The enterprise icon has no userVerify shortcut; it goes through either the replace
            // dialog or the face check.
            case R.id.enter_auth:
                if (authStatus != -1 && authStatus != 0) {
                    showReplaceIdentityDialog(false);
                } else {
                    startFaceVerify(false);
                }
                break;
            case R.id.layout_reason:
                EventTracker.onEvent(this, "Certificate", "HistoicalReason");
                Intent intent = new Intent(this, HistoryReasonPage.class);
                intent.putExtra("type", reasonType);
                startActivity(intent);
                break;
            case R.id.help_prepare:
                openWebPage(App.getWebList().getCertificationInformation());
                break;
            case R.id.help_diff:
                if (AppSession.currentUser.getRole() == 1) {
                    openWebPage(App.getWebList().getCompanyCertAdvantage() + "?role=1");
                } else {
                    openWebPage(App.getWebList().getCompanyCertAdvantage() + "?role=2");
                }
                break;
            case R.id.service_phone:
                ContactUtils.callPhone(pageContext, AppSession.currentUser.getService_tel());
                break;
        }
    }

    /**
     * The positive button is built by AuthFailedClickListener.of from this page and the personal
     * flag. The negative one closes the dialog and opens the matching auth page without any face
     * check.
     */
    private void showReplaceIdentityDialog(boolean personalAuth) {
        final IosDialog iosDialog = new IosDialog(this, 2, "您的身份证信息已通过，是否需要更换身份证信息");
        iosDialog.setPositiveButton("更换", AuthFailedClickListener.of(this, personalAuth));
        iosDialog.setNegativeButton("不更换", new IosDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(IosDialog dialog, View v) {
                dialog.dismiss();
                if (personalAuth) {
                    startPersonalAuth();
                } else {
                    startEnterpriseAuth();
                }
            }
        });
        iosDialog.show();
    }

    /**
     * Closes the given dialog, then starts the face check for the personal page when personalAuth
     * is true or the enterprise page otherwise.
     */
    final void dismissAndVerify(boolean personalAuth, IosDialog iosDialog, View v) {
        iosDialog.dismiss();
        startFaceVerify(personalAuth);
    }

    /**
     * AUDIT_PASS and AUDIT_IN_AUDIT both open the personal or enterprise page. AUDIT_FAIL,
     * AUDIT_NOT and AUDIT_EXCEPTION only show a retry toast and leave this page as it is.
     */
    private void startFaceVerify(final boolean personalAuth) {
        RPSDK.start(token, this, new RPSDK.RPCompletedListener() {
            @Override
            public void onAuditResult(RPSDK.AUDIT audit) {
                switch (audit) {
                    case AUDIT_PASS:
                    case AUDIT_IN_AUDIT:
                        if (personalAuth) {
                            startPersonalAuth();
                        } else {
                            startEnterpriseAuth();
                        }
                        break;
                    case AUDIT_FAIL:
                    case AUDIT_NOT:
                    case AUDIT_EXCEPTION:
                        showToast("身份认证未通过，请重新认证");
                        break;
                }
            }
        });
    }

    /**
     * Carries the inner-app flag and authOption. Its result returns under
     * enterpriseAuthRequestCode.
     */
    private void startEnterpriseAuth() {
        Intent intent = new Intent(pageContext, EnterpriseAuthPage.class);
        intent.putExtra(CheckAuthStatusReq.INNER_APP_EXTRA, isFromLogin);
        intent.putExtra("type_option", authOption);
        startActivityForResult(intent, enterpriseAuthRequestCode);
    }

    /**
     * userVerify 1 selects SupplyIdentityAuthPage and any other value selects PersonalAuthPage.
     * Both are started under personalAuthRequestCode.
     */
    private void startPersonalAuth() {
        Intent intent;
        if (userVerify == 1) {
            intent = new Intent(this, SupplyIdentityAuthPage.class);
        } else {
            intent = new Intent(pageContext, PersonalAuthPage.class);
        }
        intent.putExtra(CheckAuthStatusReq.INNER_APP_EXTRA, isFromLogin);
        startActivityForResult(intent, personalAuthRequestCode);
    }

    /**
     * Clears the activities above HomePage and calls super.finish(), so the login redirect and
     * logout in finish() are skipped.
     */
    private void goHome() {
        Intent intent = new Intent(pageContext, HomePage.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        super.finish();
    }

    private void openWebPage(String url) {
        Intent intent = new Intent(pageContext, WebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Closing through finish() with isFromLogin false opens NewLoginActivity and logs out. With it
     * true, the page simply closes.
     */
    @Override
    public void finish() {
        if (!isFromLogin) {
            Intent intent = new Intent(pageContext, NewLoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // The logout request is enqueued asynchronously, so super.finish() below runs before
            // its response arrives.
            logout();
        }
        super.finish();
    }

    /**
     * A success status calls AppSession.forceLogout and any other status shows the server message.
     * A null body or a network failure shows a toast, and failures are also reported.
     */
    private void logout() {
        App.apiService.logOut(new Gson().toJson(new BaseRequest(pageContext)))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, final Response<BaseResponse> response) {
                        if (response.body() == null) {
                            showToastById(R.string.response_body_null);
                        } else {
                            if (response.body().getStatus() == AppConstants.STATUS_SUCCESS) {
                                AppSession.forceLogout(pageContext);
                            } else {
                                showToast(response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        showToastById(R.string.onFailure_hint);
                        new ErrorReporter(pageContext, "User/log_out", ThrowableUtil.getStackTraceString(t));
                    }
                });
    }

    /**
     * Shrinks three texts to 12 only when the display is below 541 wide and below 961 high. For
     * example, 540x960 qualifies, while 720x1280 or a 540-wide screen that is 1280 high keeps its
     * sizes.
     */
    private void adjustTextSizeForSmallScreen() {
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        if (width < 541 && height < 961) {
            ((TextView) findViewById(R.id.textHint)).setTextSize(12);
            ((TextView) findViewById(R.id.textWorkTime)).setTextSize(12);
            ((TextView) findViewById(R.id.service_phone)).setTextSize(12);
        }
    }

    /**
     * Requests the reason for type 1 or 2 with the current uid. On success the cause is shown
     * after a reason prefix and a line break, or cleared when empty. Any other status clears it,
     * and a login-expired status also shows the server message and calls AppSession.logout2.
     */
    public void loadCertReason(int type) {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.getCertReason(new Gson().toJson(new CertReasonParms(this, AppSession.currentUser.getUid(), type)))
                .enqueue(new Callback<GetCertReasonResp>() {
                    @Override
                    public void onResponse(Call<GetCertReasonResp> call, Response<GetCertReasonResp> response) {
                        DialogUtil.dismissDialogSafely();
                        if (response.body() == null) {
                            Toast.makeText(AuthFailedPage.this, getResources().getString(R.string.response_body_null), Toast.LENGTH_SHORT).show();
                        } else {
                            int status = response.body().getStatus();
                            if (status == AppConstants.STATUS_SUCCESS) {
                                if (!TextUtils.isEmpty(response.body().getResult().getFailCause())) {
                                    reason.setText("原因：\n" + response.body().getResult().getFailCause());
                                } else {
                                    reason.setText("");
                                }
                            } else {
                                if (status == AppConstants.STATUS_LOGIN_EXPIRED) {
                                    Toast.makeText(AuthFailedPage.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                    AppSession.logout2(AuthFailedPage.this);
                                }
                                reason.setText("");
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<GetCertReasonResp> call, Throwable t) {
                        Toast.makeText(AuthFailedPage.this, R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                        new ErrorReporter(AuthFailedPage.this, "Certification/get_cert_reason", ThrowableUtil.getStackTraceString(t));
                        DialogUtil.dismissDialogSafely();
                    }
                });
    }

    /**
     * Type 1 highlights the personal tab and shows imgTwo. Any other value highlights the
     * enterprise tab and shows imgOne. Either way the failure text is rewritten to match.
     */
    private void updateReasonTabs(int type) {
        if (type == 1) {
            personalReason.setTextColor(getResources().getColor(R.color.look_reason));
            enterReason.setTextColor(getResources().getColor(R.color.black_light));
            imgTwo.setVisibility(View.VISIBLE);
            imgOne.setVisibility(View.GONE);
            textFail.setText("实名认证审核不通过");
        } else {
            enterReason.setTextColor(getResources().getColor(R.color.look_reason));
            personalReason.setTextColor(getResources().getColor(R.color.black_light));
            imgOne.setVisibility(View.VISIBLE);
            imgTwo.setVisibility(View.GONE);
            textFail.setText("企业认证审核不通过");
        }
    }

    /**
     * An OK result from either auth page closes this page through super.finish(), skipping the
     * login redirect and logout. Any other result leaves it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (personalAuthRequestCode == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                super.finish();
            }
        } else if (enterpriseAuthRequestCode == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                super.finish();
            }
        }
    }
}
