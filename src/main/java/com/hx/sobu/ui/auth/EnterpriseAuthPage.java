/*
 * Runs the enterprise certification screen: it fetches the last failed company submission, hosts
 * an UploadDocumentFragment given that data, and sends the collected fields to
 * registerCompanyAuth. onCreate reads the launch flags and calls loadLastErrorInfo. That call's
 * response creates uploadFragment and fragmentManager, so the fragment callbacks and the skip
 * action depend on the response having arrived. The callbacks and the skip button copy form data
 * through uploadFragment.apply into authParams or bankCardParams, and submitCompanyAuth or
 * submitBankCardAuth then posts it. A successful submit updates the session's authLogin,
 * broadcasts a reload, opens AuthingPage with the same flags and finishes; pressing back instead
 * asks whether to abandon.
 */
package com.hx.sobu.ui.auth;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.LastErrorCompanyEntity;
import com.hx.sobu.data.params.EnterAuthParams;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.request.CheckAuthStatusReq;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.authregisterresp.AuthRegResp;
import com.hx.sobu.data.response.getauthoptionresp.Result;
import com.hx.sobu.data.response.getlasterrorcompanyauthinforesp.Data;
import com.hx.sobu.data.response.getlasterrorcompanyauthinforesp.GetLastErrorCompanyAuthInfoResp;
import com.hx.sobu.ui.finance.CompleteBankCardFragment;
import com.hx.sobu.ui.finance.MarginPage;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.login.LoginPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.widget.IosDialog;
import com.talvetec.circle.theme.TextButtonAction;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EnterpriseAuthPage extends Page
        implements EnterpriseStepOneFragment.OnNextStepListener,
        UploadDocumentFragment.OnNextStepListener,
        CompleteBankCardFragment.OnNextStepListener {

    private LastErrorCompanyEntity lastErrorEntity;
    private  Data lastErrorData;

    @Override
    public void onNext(Uri imageUri) {
    }

    @Override
    public void onCertTypeChanged(int certType) {
        // Passes the certificate type chosen in an earlier step to the upload fragment. This
        // requires uploadFragment, which loadLastErrorInfo creates.
        uploadFragment.setDocType(certType);
    }

    @Override
    public void onSubmit(Uri imageUri) {
        // This callback fills bankCardParams, so it submits through submitBankCardAuth, which can
        // also open MarginPage.
        bankCardParams = uploadFragment.apply(authParams);
        submitBankCardAuth();
    }

    public void onStepUriC(Uri imageUri) {
    }

    /**
     * Both are read from the intent in onCreate and passed unchanged to AuthingPage after a
     * successful submit. fromRegistration also stops onAbandonConfirmed from redirecting.
     */
    boolean fromRegistration;
    boolean isLoginFlow;

    @BindView(R.id.step_content)
    FrameLayout stepContent;

    FragmentManager fragmentManager;
    /**
     * authParams feeds submitCompanyAuth and bankCardParams feeds submitBankCardAuth.
     * uploadFragment.apply fills each one just before it is sent.
     */
    EnterAuthParams authParams = new EnterAuthParams();
    EnterAuthParams bankCardParams = new EnterAuthParams();
    UploadDocumentFragment uploadFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_auth_page);
        ButterKnife.bind(this);
        setPageTitle("企业认证");
        // Kept in a field so onPreviousStep can hide the skip action later. The action starts
        // hidden here.
        titleBar = (TextButtonAction) getThemeDelegate();
        titleBar.setActionVisible(false);
        fromRegistration = getIntent().getBooleanExtra(CheckAuthStatusReq.INNER_APP_EXTRA, false);
        isLoginFlow = getIntent().getBooleanExtra("is_login", false);
        // The first fragment is added only when this request gets a response, so the step area
        // stays empty until then.
        loadLastErrorInfo();
    }

    private TextButtonAction titleBar;
    private Fragment currentStepFragment;

    @Override
    protected TitleBarConfig createThemeDelegate() {
        // The skip action submits whatever the form holds now through the bank-card path, the same
        // way onSubmit does.
        return new TextButtonAction("跳过", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.trackEvent(EnterpriseAuthPage.this, "Certificate", "Company_SkipBankCardShow", "Click");
                bankCardParams = uploadFragment.apply(authParams);
                submitBankCardAuth();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back never closes the page directly. It only shows the abandon dialog, and that dialog's
        // confirm button is what finishes the page.
        showAbandonDialog();
    }

    public void loadLastErrorInfo() {
        DialogUtil.showDialog(pageContext, getResources().getString(R.string.loading));
        App.apiService.getLastErrorCompanyAuthInfo(
                new Gson().toJson(
                        new BaseRequest()
                )).enqueue(new Callback<GetLastErrorCompanyAuthInfoResp>() {
            @Override
            public void onResponse(Call<GetLastErrorCompanyAuthInfoResp> call, Response<GetLastErrorCompanyAuthInfoResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null)
                    showToastById(R.string.response_body_null);
                else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_SUCCESS) {
                        if (status == AppConstants.STATUS_NEED_LOGIN) {
                            AppSession.logout2(EnterpriseAuthPage.this);
                        }
                    }
                    // Whenever a body arrives, the fragment is built, even on a failing status;
                    // NEED_LOGIN logs out first and then falls through to here. lastErrorData is
                    // set only on success, so on a first failing load the fragment gets null.
                    if(status==AppConstants.STATUS_SUCCESS){
                        lastErrorData=response.body().getResult().getData();
                    }
                    fragmentManager=getSupportFragmentManager();
                    // Type options come from the launching intent's "type_option" serializable
                    // extra. The last error data is handed to the fragment.
                    uploadFragment=UploadDocumentFragment.newInstance((Result)getIntent().getSerializableExtra("type_option"),"",lastErrorData);
                    fragmentManager.beginTransaction().add(R.id.step_content,uploadFragment, uploadFragment.getClass().getName()).commit();
                }
            }

            @Override
            public void onFailure(Call<GetLastErrorCompanyAuthInfoResp> call, Throwable t) {
                // On failure the dialog is dismissed but no fragment is added, so the step area
                // stays empty.
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(pageContext, "User/get_last_error_company_auth_info", ThrowableUtil.getStackTraceString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    private void showAbandonDialog() {
        IosDialog dialog = new IosDialog(this, 2, "确定放弃认证");
        // Only the right button gets an action. onAbandonConfirmed receives the dialog so it can
        // dismiss it.
        dialog.setRightButton("确定", this::onAbandonConfirmed);
        dialog.show();
    }

    void onAbandonConfirmed(IosDialog dialog, View view) {
        // When not coming from registration, a user with authLogin 1 goes to HomePage; anyone else
        // goes to LoginPage with the activities above it cleared, and the logout is reported.
        // Coming from registration, the page just closes. EnterpriseAuthPage does not override
        // finish, so the finish call below adds no redirect of its own.
        if (!fromRegistration) {
            if (AppSession.currentUser.getAuthLogin() == 1) {
                startActivity(new Intent(pageContext, HomePage.class));
            } else {
                Intent intent = new Intent(pageContext, LoginPage.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                reportLogout();
            }
        }
        finish();
        dialog.dismiss();
    }

    /**
     * Same logout request as in AuthingPage. The session is cleared only on STATUS_SUCCESS, any
     * other status shows a toast, and network errors go to ErrorReporter.
     */
    private void reportLogout() {
        final BaseRequest bodyEntity = new BaseRequest(pageContext);
        App.apiService.logOut(
                new Gson().toJson(bodyEntity))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        if (response.body() == null)
                            showToastById(R.string.response_body_null);
                        else if (response.body().getStatus() != AppConstants.STATUS_SUCCESS)
                            showToast(response.body().getMsg());
                        else
                            AppSession.forceLogout(pageContext);

                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        showToastById(R.string.onFailure_hint);
                        new ErrorReporter(pageContext, "User/log_out", ThrowableUtil.getStackTraceString(t));
                    }
                });
    }

    @Override
    public void onPreviousStep(Uri imageUri) {
        // Going back to an earlier step hides the skip action again.
        titleBar.setActionVisible(false);
    }

    @Override
    public void onNextStep2(Uri imageUri) {
        // Writes apply's result back into authParams and submits it. The skip path and onSubmit
        // write bankCardParams instead.
        authParams = uploadFragment.apply(authParams);
        submitCompanyAuth();
    }

    private void submitCompanyAuth() {
        DialogUtil.showDialog(pageContext, getResources().getString(R.string.loading));
        // The company path and the bank-card path call the same registerCompanyAuth endpoint. They
        // differ only in the params sent and the MarginPage check.
        App.apiService.registerCompanyAuth(
                new Gson().toJson(authParams)
        ).enqueue(new Callback<AuthRegResp>() {
            @Override
            public void onResponse(Call<AuthRegResp> call, Response<AuthRegResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    Toast.makeText(pageContext, "response.body null", Toast.LENGTH_SHORT).show();
                } else {
                    int status = response.body().getStatus();
                    // On a failing status the server's message is shown and the page stays open
                    // for another try. NEED_LOGIN also logs the user out.
                    if (status != AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_NEED_LOGIN) {
                            AppSession.logout2(pageContext);
                        }

                    } else {
                        // The "webwiewreload" broadcast goes out before navigation. The authLogin
                        // from the response replaces the session value, which AuthingPage reads to
                        // choose its title-bar buttons.
                        sendBroadcast(new Intent("webwiewreload"));
                        int authLogin = response.body().getResult().getAuthLogin();

                        AppSession.currentUser.setAuthLogin(authLogin);

                        // AuthingPage gets the same registration and login flags this page
                        // received, plus is_name false so it shows the enterprise audit text.
                        Intent intent = new Intent(pageContext, AuthingPage.class);
                        intent.putExtra(CheckAuthStatusReq.INNER_APP_EXTRA, fromRegistration);
                        intent.putExtra("is_name",false);// false 代表不是实名认证
                        intent.putExtra("is_login", isLoginFlow);
                        startActivity(intent);
                        showToast(response.body().getMsg());
                        // RESULT_OK tells a caller that used startActivityForResult that the
                        // submission went through.
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<AuthRegResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(pageContext, "User/register_company_auth", ThrowableUtil.getStackTraceString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    private void submitBankCardAuth() {
        DialogUtil.showDialog(pageContext, getResources().getString(R.string.loading));
        App.apiService.registerCompanyAuth(
                new Gson().toJson(bankCardParams)
        ).enqueue(new Callback<AuthRegResp>() {
            @Override
            public void onResponse(Call<AuthRegResp> call, Response<AuthRegResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    Toast.makeText(pageContext, "response.body null", Toast.LENGTH_SHORT).show();
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_NEED_LOGIN) {
                            AppSession.logout2(pageContext);
                        }

                    } else {
                        sendBroadcast(new Intent("webwiewreload"));
                        int authLogin = response.body().getResult().getAuthLogin();

                        AppSession.currentUser.setAuthLogin(authLogin);

                        Intent intent = new Intent(pageContext, AuthingPage.class);
                        intent.putExtra(CheckAuthStatusReq.INNER_APP_EXTRA, fromRegistration);
                        intent.putExtra("is_name",false);// false 代表不是实名认证
                        intent.putExtra("is_login", isLoginFlow);
                        startActivity(intent);
                        // Example: role 3 with bondPayStatus -1 opens MarginPage with is_skip
                        // true. It is started after AuthingPage, so it opens over it. Role 1, or
                        // any bondPayStatus other than -1, skips it.
                        if ((AppSession.currentUser.getRole() == 2 || AppSession.currentUser.getRole() == 3 || AppSession.currentUser.getRole() == 4)
                                && AppSession.currentUser.getBondPayStatus() == -1) {
                            Intent marginIntent = new Intent(pageContext, MarginPage.class);
                            marginIntent.putExtra("is_skip", true);
                            startActivity(marginIntent);
                        }
                        showToast(response.body().getMsg());
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<AuthRegResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(pageContext, "User/register_company_auth", ThrowableUtil.getStackTraceString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }


    /**
     * Does nothing when targetFragment is already current. Otherwise it hides fromFragment and
     * then either adds targetFragment to step_content the first time or shows the already added
     * instance. currentStepFragment starts as null, so the first call always runs, and
     * fragmentManager must already have been set by loadLastErrorInfo.
     */
    public void switchStepFragment(Fragment fromFragment, Fragment targetFragment) {
        if (currentStepFragment != targetFragment) {
            currentStepFragment = targetFragment;

            FragmentTransaction transaction = fragmentManager.beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
            if (!targetFragment.isAdded()) {
                transaction.hide(fromFragment).add(R.id.step_content, targetFragment).commit();
            } else {
                transaction.hide(fromFragment).show(targetFragment).commit();
            }
        }
    }
}
