/*
 * Shows the waiting screen after a certification request has been sent: help links, a service
 * phone number, and a title bar whose back and go-home buttons depend on how the page was opened.
 * onCreate reads three intent flags, picks the title and audit text, shrinks the text on small
 * screens, and loads the phone number from a private file before showing it. Clicks go through
 * onClick to a web view or a phone call. The ways out differ: the title-bar action goes straight
 * to HomePage, while any other finish sends a user who did not come from registration back to
 * LoginPage and reports the logout to the server.
 */
package com.hx.sobu.ui.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.request.CheckAuthStatusReq;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.ui.login.LoginPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.ContactUtils;
import com.hx.sobu.util.EventTracker;
import com.talvetec.circle.theme.TextButtonAction;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.util.ThrowableUtil;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthingPage extends Page {

    @BindView(R.id.help_diff)
    TextView helpDiff;
    @BindView(R.id.help_prepare)
    TextView helpPrepare;
    @BindView(R.id.service_phone)
    TextView servicePhone;
    @BindView(R.id.text_audit)
    TextView text_audit;
    /**
     * Default number shown and dialed when readFileContent finds no "tel" file. Otherwise
     * readFileContent replaces it with that file's trimmed text.
     */
    String servicePhoneNumber = "400-000-0000";
    String pendingText = "";

    @Override
    protected TitleBarConfig createThemeDelegate() {

        // The title-bar action only goes home. onCreate makes it visible just for the login flow
        // when authLogin is 1.
        TextButtonAction titleBar = new TextButtonAction("进入首页", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.trackEvent(AuthingPage.this, "Certificate", "Skip");
                goToHome();
            }
        });

        return titleBar;
    }

    /**
     * All three are read once from the launching intent in onCreate. fromRegistration decides
     * whether finish redirects to LoginPage, isLoginFlow decides the title-bar buttons, and
     * isRealNameFlow picks the audit message.
     */
    boolean fromRegistration;
    boolean isLoginFlow;
    boolean isRealNameFlow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authing_page);
        ButterKnife.bind(this);
        fromRegistration = getIntent().getBooleanExtra(CheckAuthStatusReq.INNER_APP_EXTRA, false);
        isLoginFlow = getIntent().getBooleanExtra("is_login", false);
        isRealNameFlow= getIntent().getBooleanExtra("is_name",false);
        // Role 1 gets one title, and every other role value gets the other.
        if (AppSession.currentUser.getRole() == 1)
            setPageTitle("采购商认证");
        else
            setPageTitle("商户认证");
        TextButtonAction titleBar = (TextButtonAction) getThemeDelegate();
        // Back is hidden and the go-home action shown only in the login flow with authLogin 1.
        // Every other case shows back and hides the action, so the two are never visible together.
        if (isLoginFlow) {
            if (AppSession.currentUser.getAuthLogin() == 1) {
                titleBar.setBackVisible(false);
                titleBar.setActionVisible(true);
            } else {
                titleBar.setBackVisible(true);
                titleBar.setActionVisible(false);
            }
        } else {
            titleBar.setBackVisible(true);
            titleBar.setActionVisible(false);
        }
        if(isRealNameFlow) {
            text_audit.setText("实名认证正在审核中");
        }else{
            text_audit.setText("企业认证正在审核中");
        }

        // Must run after setContentView, because it looks up the hint views by id.
        adjustTextSizes();
        // The return value is not used. The call works by overwriting servicePhoneNumber, so it
        // has to come before the label text is set on the next line.
        readFileContent("tel");
        servicePhone.setText("客服电话：" + servicePhoneNumber);
    }

    @OnClick({R.id.help_prepare, R.id.help_diff, R.id.service_phone})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.help_prepare:
                openWebView(App.getWebList().getCertificationInformation());
                break;
            // help_diff adds a role query: role 1 gives "?role=1", and any other role, for example
            // 3, gives "?role=2".
            case R.id.help_diff:
                if (AppSession.currentUser.getRole() == 1) {
                    openWebView(App.getWebList().getCompanyCertAdvantage() + "?role=" + 1);
                } else {
                    openWebView(App.getWebList().getCompanyCertAdvantage() + "?role=" + 2);
                }
                break;
            case R.id.service_phone:
                // Dials whatever number readFileContent left in the field, which is the default
                // when the file was missing.
                ContactUtils.callPhone(pageContext, servicePhoneNumber);
                break;
        }
    }

    private void goToHome() {
        Intent intent = new Intent(pageContext, HomePage.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Calling super.finish skips this class's finish override, so going home neither opens
        // LoginPage nor reports a logout. NEW_TASK with CLEAR_TOP closes any activities above an
        // existing HomePage.
        super.finish();
    }

    /**
     * Every finish, including back navigation but not goToHome, opens LoginPage and reports
     * logout unless the page came from registration.
     */
    @Override
    public void finish() {
        if (!fromRegistration) {
            Intent intent = new Intent(pageContext, LoginPage.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // The logout call is asynchronous, so its callback can run after this page has already
            // finished.
            reportLogout();
        }
        super.finish();
    }

    private void openWebView(String url) {
        Intent intent = new Intent(pageContext, WebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Posts a logout request built from BaseRequest. The session is cleared through
     * AppSession.forceLogout only when the server returns STATUS_SUCCESS. A null body or any other
     * status only shows a toast, and a network failure shows a hint and creates an ErrorReporter
     * with the stack trace.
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

    // Uses a smaller text size on small screens
    private void adjustTextSizes() {
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        // Both bounds must hold, and the sizes are in pixels. A 540x960 display drops the three
        // labels to size 12, while 720x1280 or 540x1280 keeps the layout sizes.
        if (width < 541 && height < 961) {
            ((TextView) findViewById(R.id.textHint)).setTextSize(12);
            ((TextView) findViewById(R.id.textWorkTime)).setTextSize(12);
            ((TextView) findViewById(R.id.service_phone)).setTextSize(12);
        }
    }

    // Reads the service phone number from the given private file, if present
    private String readFileContent(String fileName) {

        try {
            // openFileInput reads from the app's private files directory. A missing file throws
            // FileNotFoundException and leaves the default number in place.
            FileInputStream in = openFileInput(fileName);

            byte[] buffer = new byte[1024];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int len;
            // Copies in 1024-byte chunks until read returns -1, so a file of any length is read
            // whole.
            while ((len = in.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }

            baos.close();
            in.close();
            // Trimming removes surrounding whitespace such as a trailing newline, so " 123\n"
            // becomes "123".
            servicePhoneNumber = baos.toString().trim();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns the loaded number, or the unchanged field when reading failed.
        return servicePhoneNumber;
    }

}
