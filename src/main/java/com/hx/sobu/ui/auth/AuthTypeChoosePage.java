/*
 * Lets a signed-in user choose personal or enterprise verification, then sends each choice either
 * straight to a form or through an RPSDK face check first. onCreate reads the login flags,
 * verification states and token from the launching Intent. It sets the title bar and images from
 * those values and from AppSession.currentUser, then fetches the auth options and loads the
 * hotline number from a private file. Click handling relies on the same fields: authStatus decides
 * whether face verification starts directly or after a confirm dialog, and the fetched authOption
 * is forwarded to the enterprise form. A form returning RESULT_OK closes this page, and going back
 * when not opened from inside the app returns to login and logs out.
 */
package com.hx.sobu.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.security.rp.RPSDK;
import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.request.CheckAuthStatusReq;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.getauthoptionresp.GetAuthOptionResp;
import com.hx.sobu.data.response.getauthoptionresp.Result;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.ui.login.LoginPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.ContactUtils;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.widget.IosDialog;
import com.talvetec.circle.theme.TextButtonAction;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthTypeChoosePage extends Page {

    /**
     * 认证选项的 Intent 键
     */
    public final static String TYPE_OPTION_EXTRA = "type_option";
    /**
     * Read from the "auth_status" extra and defaults to -1. The values -1 and 0 send a click
     * straight to face verification; any other value first asks whether to change the ID details.
     */
    private int authStatus;
    /**
     * Passed unchanged to RPSDK.start, and null if the launching Intent has no "token" extra.
     */
    private String token;
    /**
     * Request codes that onActivityResult compares to tell the personal and enterprise forms
     * apart, so the two must stay different.
     */
    private static int personalAuthRequest = 1;
    private static int enterpriseAuthRequest = 2;
    @BindView(R.id.enter_auth)
    ImageView enterAuth;
    @BindView(R.id.personal_auth)
    ImageView personalAuth;
    @BindView(R.id.help_prepare)
    TextView helpPrepare;
    @BindView(R.id.help_diff)
    TextView helpDiff;
    @BindView(R.id.service_phone)
    TextView servicePhone;

    /**
     * isLogin and fromHome are copied into every form Intent, so the next pages get the same
     * launch context.
     */
    boolean isLogin;
    /**
     * Both default to -1 when the extra is absent. userVerify 1 sends personal clicks to
     * SupplyIdentityAuthPage with no face check, while certStatus only affects the enterprise
     * image.
     */
    int userVerify, certStatus;
    boolean fromHome;
    String placeholder = "";
    /**
     * Stays null until loadAuthOptions receives a response body, and is passed as the
     * TYPE_OPTION_EXTRA value to the enterprise form.
     */
    Result authOption;
    @BindView(R.id.layout_identity)
    LinearLayout layoutIdentity;
    /**
     * 服务热线电话
     */
    String servicePhoneNumber = "400-000-0000";

    /**
     * The title-bar action skips verification: it logs a Skip event and goes to the home page.
     * onCreate casts the delegate back to TextButtonAction, so this method has to keep returning
     * that type.
     */
    @Override
    protected TitleBarConfig createThemeDelegate() {
        return new TextButtonAction("进入首页", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onEvent(AuthTypeChoosePage.this, "Certificate", "Skip");
                goHome();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_type_choose_page);
        ButterKnife.bind(this);
        // Missing boolean extras read as false and missing int extras as -1, which is the value
        // the switches below test for.
        fromHome = getIntent().getBooleanExtra(CheckAuthStatusReq.INNER_APP_EXTRA, false);
        isLogin = getIntent().getBooleanExtra("is_login", false);
        userVerify = getIntent().getIntExtra("user_verify", -1);
        certStatus = getIntent().getIntExtra("cert_status", -1);
        token = getIntent().getStringExtra("token");
        authStatus = getIntent().getIntExtra("auth_status", -1);
        // With no current user, the title, title-bar buttons and personal image visibility all
        // keep their layout defaults.
        if (AppSession.currentUser != null) {
            if (AppSession.currentUser.getRole() == 1)
                setPageTitle("采购商认证");
            else
                setPageTitle("商户认证");

            TextButtonAction buttonAction = (TextButtonAction) getThemeDelegate();
            // The skip action and back arrow are shown only when the page was opened after login
            // and getAuthLogin() returns 1; in every other case both are hidden.
            if (isLogin) {
                if (AppSession.currentUser.getAuthLogin() == 1) {
                    buttonAction.setActionHidden(false);
                    buttonAction.setBackVisible(true);
                } else {
                    buttonAction.setActionHidden(true);
                    buttonAction.setBackVisible(false);
                }
            } else {
                buttonAction.setActionHidden(true);
                buttonAction.setBackVisible(false);
            }
            // Role 2 combined with getPersonal_auth() 0 hides the personal option completely; any
            // other combination shows it.
            if (AppSession.currentUser.getRole() == 2 &&
                    AppSession.currentUser.getPersonal_auth() == 0) {
                personalAuth.setVisibility(View.GONE);
            } else {
                personalAuth.setVisibility(View.VISIBLE);
            }
        }
        // userVerify -1 and 1 each set their own personal image; any other value keeps the image
        // from the layout.
        switch (userVerify) {
            case -1:
                personalAuth.setImageResource(R.drawable.personal_authentication);
                break;
            case 1:
                personalAuth.setImageResource(R.drawable.personal_authentication_look);
                break;
            default:
                break;
        }
        // Only certStatus -1 sets the enterprise image; any other value keeps the layout's image.
        switch (certStatus) {
            case -1:
                enterAuth.setImageResource(R.drawable.enterprise_certification);
                break;
            default:
                break;
        }

        // The request is asynchronous, so authOption may still be null when the enterprise image
        // is tapped.
        loadAuthOptions();
        // This has to run before the setText below, which shows whatever number is in
        // servicePhoneNumber after the file read.
        readFileContent("tel");
        servicePhone.setText("客服电话：" + servicePhoneNumber);
        adjustTextSizeForSmallScreen();
    }

    /**
     * ButterKnife binds this to the five clickable views. Both verification images follow the same
     * rule: authStatus -1 or 0 starts face verification and anything else shows the dialog. A
     * personal click with userVerify 1 skips both and opens the form directly.
     */
    @OnClick({R.id.enter_auth, R.id.personal_auth, R.id.help_prepare, R.id.help_diff, R.id.service_phone})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.enter_auth://企业认证
                if (authStatus == -1 || authStatus == 0) {
                    startFaceVerify(false);
                } else {
                    showChangeIdentityDialog(false);
                }
                break;
            case R.id.personal_auth://个人实名认证
                if (userVerify == 1) {
                    openPersonalAuth();
                } else {
                    if (authStatus == -1 || authStatus == 0) {
                        startFaceVerify(true);
                    } else {
                        showChangeIdentityDialog(true);
                    }
                }
                break;
            case R.id.help_prepare://准备需要的资料
                //认证信息说明页
                openWebPage(App.getWebList().getCertificationInformation());
                break;
            case R.id.help_diff://企业认证优势说明页
                // The advantage page gets role=1 only for a current user with role 1; a missing
                // user or any other role falls through to role=2.
                if (AppSession.currentUser != null && AppSession.currentUser.getRole() == 1) {
                    openWebPage(App.getWebList().getCompanyCertAdvantage() + "?role=1");
                } else {
                    openWebPage(App.getWebList().getCompanyCertAdvantage() + "?role=2");
                }

                break;
            case R.id.service_phone:
                // Dials servicePhoneNumber, which is either the number read from the "tel" file or
                // the field's initial value.
                ContactUtils.callPhone(pageContext, servicePhoneNumber);
                break;
        }
    }

    /**
     * The positive button dismisses the dialog and restarts face verification. The negative button
     * keeps the existing ID details and opens the form chosen by toPersonal.
     */
    private void showChangeIdentityDialog(final boolean toPersonal) {
        IosDialog dialog = new IosDialog(this, 2, "您的身份证信息已通过，是否需要更换身份证信息");
        dialog.setPositiveButton("更换", (clickedDialog, v) -> dismissAndVerify(toPersonal, clickedDialog, v));
        dialog.setNegativeButton("不更换", new IosDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(IosDialog dialog, View v) {
                dialog.dismiss();
                if (toPersonal)
                    openPersonalAuth();
                else
                    openEnterpriseAuth();
            }
        });
        dialog.show();
    }

    final void dismissAndVerify(boolean toPersonal, IosDialog dialog, View v) {
        dialog.dismiss();
        startFaceVerify(toPersonal);
    }

    /**
     * Passes the token and this activity to RPSDK.start and handles the audit result in the
     * listener. Cases without a break fall through: not-verified, failed and exception results
     * only show a retry toast and stay on this page, while pass and in-review both go on to the
     * chosen form.
     */
    private void startFaceVerify(final boolean toPersonal) {
        RPSDK.start(token, this, new RPSDK.RPCompletedListener() {
            @Override
            public void onAuditResult(RPSDK.AUDIT audit) {
                switch (audit) {
                    case AUDIT_NOT:
                        //未认证
                    case AUDIT_FAIL:
                        //认证不通过
                    case AUDIT_EXCEPTION:
                        //认证异常
                        showToast("身份认证未通过，请重新认证");
                        break;
                    case AUDIT_PASS:
                        //认证通过
                    case AUDIT_IN_AUDIT:
                        //认证中
                        if (toPersonal)
                            openPersonalAuth();
                        else
                            openEnterpriseAuth();
                        break;
                    default:
                        break;
                }

            }
        });
    }

    /**
     * Forwards the fetched options and both launch flags. EnterpriseAuthPage reports its result
     * under enterpriseAuthRequest.
     */
    private void openEnterpriseAuth() {
        Intent intent = new Intent(pageContext, EnterpriseAuthPage.class);
        intent.putExtra(TYPE_OPTION_EXTRA, authOption);
        intent.putExtra("is_login", isLogin);
        intent.putExtra(CheckAuthStatusReq.INNER_APP_EXTRA, fromHome);
        startActivityForResult(intent, enterpriseAuthRequest);
    }


    /**
     * userVerify 1 opens SupplyIdentityAuthPage and any other value opens PersonalAuthPage; both
     * report their result under personalAuthRequest.
     */
    private void openPersonalAuth() {
        Intent intent;
        if (userVerify == 1)
            intent = new Intent(this, SupplyIdentityAuthPage.class);
        else
            intent = new Intent(this, PersonalAuthPage.class);
        intent.putExtra("is_login", isLogin);
        intent.putExtra(CheckAuthStatusReq.INNER_APP_EXTRA, fromHome);
        startActivityForResult(intent, personalAuthRequest);
    }

    /**
     * 读取本地文件的内容
     */
    private String readFileContent(String fileName) {
        // Reads the whole app-private file in 1 KB chunks and stores the trimmed text in
        // servicePhoneNumber. For example, a 12-byte file needs one read of 12 bytes, then read
        // returns -1. A missing or unreadable file only prints the stack trace and keeps the
        // earlier number, and the method returns the field's current value in every case.
        try {
            FileInputStream fis = openFileInput(fileName);
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int len;
            while ((len = fis.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            bos.close();
            fis.close();
            servicePhoneNumber = bos.toString().trim();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return servicePhoneNumber;
    }

    private void goHome() {
        Intent intent = new Intent(pageContext, HomePage.class);
        // CLEAR_TOP together with NEW_TASK closes the activities above an existing HomePage
        // instead of stacking a new one, and finish then removes this page as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    private void openWebPage(String url) {
        Intent intent;
        intent = new Intent(pageContext, WebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * When opened from inside the app, back only closes the page. Otherwise it opens the login
     * page and sends the logout request before finishing.
     */
    @Override
    public void onBackPressed() {
        if (!fromHome) {
            Intent intent = new Intent(pageContext, LoginPage.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            logout();
        }
        finish();
    }

    /**
     * Shows a loading dialog, posts an empty BaseRequest, and dismisses the dialog on both the
     * response and failure paths. A null body shows a toast and leaves authOption as it was; a
     * network failure also files an ErrorReporter with the stack trace.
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

    /**
     * Only a success status clears the local session through AppSession.forceLogout. Any other
     * status shows the server message, and a network failure is reported; in both of those cases
     * the local session stays as it is.
     */
    private void logout() {
        App.apiService.logOut(new Gson().toJson(new BaseRequest(pageContext)))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        if (response.body() == null) {
                            showToastById(R.string.response_body_null);
                        } else {
                            if (response.body().getStatus() != AppConstants.STATUS_SUCCESS) {
                                showToast(response.body().getMsg());
                            } else {
                                AppSession.forceLogout(pageContext);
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
     * 根据屏幕分辨率 调整文字大小
     */
    private void adjustTextSizeForSmallScreen() {
        // The size is in pixels, and both dimensions must be small. For example, 540x960 passes
        // the test below, while 720x960 does not and keeps the layout's text sizes.
        Display defaultDisplay = getWindowManager().getDefaultDisplay();

        int screenWidth = defaultDisplay.getWidth();
        int screenHeight = defaultDisplay.getHeight();
        if (screenWidth < 541 && screenHeight < 961) {
            ((TextView) findViewById(R.id.textHint)).setTextSize(12);
            ((TextView) findViewById(R.id.textWorkTime)).setTextSize(12);
            ((TextView) findViewById(R.id.service_phone)).setTextSize(12);
        }
    }

    /**
     * Either form returning RESULT_OK closes this chooser. A cancelled result or any other result
     * leaves it open so the user can choose again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (personalAuthRequest == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                finish();
            }
        } else if (enterpriseAuthRequest == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                finish();
            }
        }
    }
}
