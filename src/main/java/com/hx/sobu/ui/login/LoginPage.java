/*
 * Runs the login screen, offering phone-and-password sign-in and WeChat sign-in, and both end by
 * filling AppSession with the server's tokens and user record, saving them to preferences and
 * opening HomePage. Password login is two network calls in a fixed order: onLoginClick asks for
 * the phone's salt, the salt callback stores it in the salt field and only then calls
 * loginWithPassword, which encodes the password with that salt and hands the parameters to
 * performLogin. WeChat login sends an authorization request through the WeChat SDK, and the
 * receiver registered in initView passes the "code" extra of a local "weixin_login" broadcast to
 * loginWithWeixinCode. Results from the reset-password, register and WeChat-register pages come
 * back through onActivityResult.
 */
package com.hx.sobu.ui.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.UserEntity;
import com.hx.sobu.data.params.BasePhoneParams;
import com.hx.sobu.data.params.UserLoginParams;
import com.hx.sobu.data.params.WeixinLoginParams;
import com.hx.sobu.data.request.CheckAuthStatusReq;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.getsaltresp.GetSaltResp;
import com.hx.sobu.data.response.loginresp.LoginResp;
import com.hx.sobu.data.response.loginresp.Result;
import com.hx.sobu.ui.contact.ContactCache;
import com.hx.sobu.ui.dialog2.PromptDialogs;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.register.RegisterPage;
import com.hx.sobu.ui.settings.ResetPwdPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.ContactUtils;
import com.hx.sobu.util.EventTracker;
import com.talvetec.circle.theme.PageTheme;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.SharedPreferencesUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener and the focus listener for its own views, so onClick and
 * onFocusChange tell the views apart by id.
 */
public class LoginPage extends Page implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Request code for RegisterPage opened from the register row; onActivityResult has no
     * RESULT_OK branch for it, so only RESULT_EXIT or RESULT_HOME from that page has an effect.
     */
    public static final int REQUEST_REGISTER = 1;
    /**
     * Result code a child page can return to make this page finish as well, checked for any
     * request code; it must differ from RESULT_OK, which onActivityResult tests first.
     */
    public static final int RESULT_EXIT = 4;
    /**
     * Result code that makes this page open HomePage and finish, again for any request code.
     */
    public static final int RESULT_HOME = 5;

    /**
     * Request codes 2 and 3 must stay distinct from REQUEST_REGISTER (1) and from each other,
     * because onActivityResult picks its branch by comparing against them.
     */
    private static int requestResetPwd = 2;
    private static int requestWeixinRegister = 3;
    /**
     * Reset to false in initView and after a WeChat login ends; onResume reads it together with
     * loginPending.
     */
    private boolean loggingIn;
    /**
     * Drives the eye toggle: when true the next tap shows plain text and sets it false, when false
     * the tap masks the field again and sets it true.
     */
    private boolean passwordVisible = true;
    /**
     * Holds the parameters last built by loginWithPassword and sent by performLogin.
     */
    private UserLoginParams loginParams;
    private boolean loginPending;
    /**
     * Number shown on and dialled from viewPhone; this literal stays only when the "tel" file
     * cannot be read, while an empty file leaves an empty string.
     */
    private String servicePhone = "400-000-0000";

    /**
     * Created anew on each WeChat button tap, using the app id held in AppSession.
     */
    private IWXAPI wxApi;
    /**
     * Salt for the phone being logged in; emptied in initView and filled by the getSalt callback
     * just before loginWithPassword reads it.
     */
    private String salt;

    /**
     * Registered with LocalBroadcastManager, so it only hears broadcasts sent inside this app
     * process, and only between initView and onDestroy.
     */
    private BroadcastReceiver wxLoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("weixin_login")) {
                // The authorization code is passed as is to the weixinLogin request body.
                String code = intent.getStringExtra("code");
                loginWithWeixinCode(code);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cleared before super.onCreate, so the value is already in place while the base Page
        // setup runs.
        restoreEnabled = false;
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because initView finds every control by id in
        // it.
        setContentView(R.layout.login_pg);
        initView();
    }

    @Override
    protected PageTheme createTheme(int layoutResID) {
        // Supplies no PageTheme for this page.
        return null;
    }

    @Override
    public void initView() {
        // Each call starts from no login in progress and an empty salt, so a salt from an earlier
        // attempt is never reused.
        loggingIn = false;
        loginPending = false;
        salt = "";

        // 按上次登录方式回填手机号
        if (EventTracker.getPreference(this, "com.hx.sobu.logintype").equals("1")) {
            ((EditText) findViewById(R.id.editPhone)).setText(EventTracker.getPreference(this, "com.hx.sobu.phone"));
        }

        // Every tappable control routes into onClick on this page, which separates them by view
        // id.
        findViewById(R.id.btnLogin).setOnClickListener(this);
        findViewById(R.id.btnForgetPassword).setOnClickListener(this);
        findViewById(R.id.imgPasswordStauts).setOnClickListener(this);
        findViewById(R.id.imgClearPhone).setOnClickListener(this);
        findViewById(R.id.imgClearPwd).setOnClickListener(this);
        findViewById(R.id.layoutRegister).setOnClickListener(this);
        findViewById(R.id.layoutWechat).setOnClickListener(this);
        findViewById(R.id.viewPhone).setOnClickListener(this);
        ((EditText) findViewById(R.id.editPhone)).setOnFocusChangeListener(this);
        ((EditText) findViewById(R.id.editPhone)).addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the phone field has text; onFocusChange
                // also hides it when the field loses focus.
                if (s.length() > 0) {
                    findViewById(R.id.imgClearPhone).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.imgClearPhone).setVisibility(View.GONE);
                }
            }
        });
        ((EditText) findViewById(R.id.editPassword)).setOnFocusChangeListener(this);
        ((EditText) findViewById(R.id.editPassword)).addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule for the password clear button: shown while text exists, hidden when
                // the field is emptied.
                if (s.length() > 0) {
                    findViewById(R.id.imgClearPwd).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.imgClearPwd).setVisibility(View.GONE);
                }
            }
        });

        // loadServicePhone writes servicePhone itself, so the label built next shows the file's
        // number or, if reading failed, the default.
        loadServicePhone("tel");
        ((TextView) findViewById(R.id.viewPhone)).setText("客服电话：" + servicePhone);

        IntentFilter filter = new IntentFilter();
        filter.addAction("weixin_login");
        // Registered here after the views exist and removed again in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(wxLoginReceiver, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The session token is emptied every time this page comes to the front, so no earlier
        // session token survives into a new login.
        AppSession.sessionToken = "";
        ((EditText) findViewById(R.id.editPhone)).setText(
                EventTracker.getPreference(this, "com.hx.sobu.phone"));
        // A pending flag is dropped when no login is running, so it never carries over into the
        // next resume.
        if (loginPending && !loggingIn) {
            loginPending = false;
        }
    }

    @Override
    public void onClick(View v) {
        // The first switch handles local actions and returns before super.onClick; any other id
        // falls through to the base class and then to the second switch.
        switch (v.getId()) {
            case R.id.imgClearPhone:
                EventTracker.trackEvent(this, "Login", "ClearPhone");
                ((EditText) findViewById(R.id.editPhone)).setText("");
                // Hiding the button here is immediate; the TextWatcher reacting to the empty text
                // would also hide it.
                v.setVisibility(View.GONE);
                return;
            case R.id.imgClearPwd:
                EventTracker.trackEvent(this, "Login", "ClearPassword");
                ((EditText) findViewById(R.id.editPassword)).setText("");
                v.setVisibility(View.GONE);
                return;
            case R.id.imgPasswordStauts:
                EventTracker.trackEvent(this, "Login", "Eye");
                // Example: starting from passwordVisible true, the first tap shows plain text with
                // the visible icon, the second tap masks it again with the password icon.
                if (!passwordVisible) {
                    ((EditText) findViewById(R.id.editPassword))
                            .setTransformationMethod(PasswordTransformationMethod
                                    .getInstance());
                    ((ImageView) findViewById(R.id.imgPasswordStauts))
                            .setImageResource(R.drawable.common_ico_password);
                    passwordVisible = true;
                } else {
                    ((EditText) findViewById(R.id.editPassword))
                            .setTransformationMethod(HideReturnsTransformationMethod
                                    .getInstance());
                    ((ImageView) findViewById(R.id.imgPasswordStauts))
                            .setImageResource(R.drawable.common_ico_visible);
                    passwordVisible = false;
                }
                return;
            case R.id.viewPhone:
                EventTracker.trackEvent(this, "Login", "CustomerServicePhone");
                // Dials whatever servicePhone holds at tap time, the file value or the default.
                ContactUtils.callPhone(this, servicePhone);
                return;
            default:
                break;
        }
        // 其余点击先交给父类处理
        super.onClick(v);
        // Runs only for clicks the first switch did not return from, after the base Page has
        // handled the click.
        switch (v.getId()) {
            case R.id.btnLogin:
                EventTracker.trackEvent(this, "Login", "Login");
                // Only starts the salt request; the actual login follows from its callback.
                onLoginClick();
                break;
            case R.id.btnForgetPassword:
                EventTracker.trackEvent(this, "Login", "ForgetPassword");
                // On RESULT_OK onActivityResult takes no action for this request code, so the user
                // stays on this page.
                startActivityForResult(new Intent(this, ResetPwdPage.class),
                        requestResetPwd);
                break;
            case R.id.layoutRegister:
                EventTracker.trackEvent(this, "Login", "Register");
                startActivityForResult(new Intent(this, RegisterPage.class),
                        REQUEST_REGISTER);
                break;
            case R.id.layoutWechat:
                EventTracker.trackEvent(this, "Login", "WechatLogin");
                wxApi = WXAPIFactory.createWXAPI(this, AppSession.wechatAppId, true);
                // When WeChat is absent a toast is shown and the flow stops before the app is
                // registered or any request is sent.
                if (!wxApi.isWXAppInstalled()) {
                    Toast.makeText(LoginPage.this, "您的手机上没有安装微信", Toast.LENGTH_SHORT).show();
                    break;
                }
                // The app id is registered before sendReq, matching the id used to create the API
                // object.
                wxApi.registerApp(AppSession.wechatAppId);
                final SendAuth.Req req = new SendAuth.Req();
                // The scope asks for user-info authorization; the state string is sent with the
                // request and comes back in the SDK's response.
                req.scope = "snsapi_userinfo";
                req.state = "login";
                // No result is read here; the authorization code arrives later through
                // wxLoginReceiver as a "weixin_login" broadcast.
                wxApi.sendReq(req);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (wxLoginReceiver != null) {
            // Pairs with the registration in initView so the receiver does not outlive the page.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(wxLoginReceiver);
        }
        super.onDestroy();
    }

    /**
     * Reads the whole app-private file in 1024-byte chunks into memory and trims surrounding
     * whitespace, so a file holding "123 456\n" yields "123 456"; a missing file or read error
     * only prints the stack trace and keeps the current value.
     */
    private String loadServicePhone(String fileName) {
        try {
            FileInputStream in = openFileInput(fileName);
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            int len;
            // read returns -1 at end of file; each chunk copies only the len bytes actually read.
            while ((len = in.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
            outStream.close();
            in.close();
            servicePhone = outStream.toString().trim();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return servicePhone;
    }

    /**
     * Sends the WeChat code to the server; on success it sets up the session much like
     * performLogin, on any other status it sends the user to WeChat registration.
     */
    private void loginWithWeixinCode(String code) {
        WeixinLoginParams params = new WeixinLoginParams(code);
        // The loading dialog is dismissed in both callbacks, so it never stays up after the
        // request ends.
        DialogUtil.showDialog(LoginPage.this, getResources().getString(R.string.loading));
        App.apiService.weixinLogin(new Gson().toJson(params)).enqueue(new Callback<LoginResp>() {
            @Override
            public void onResponse(Call<LoginResp> call, Response<LoginResp> response) {
                DialogUtil.dismissDialogSafely();
                // Retrofit leaves body() null for unsuccessful HTTP responses, so server errors
                // land here with only a toast.
                if (null == response.body()) {
                    showToastById(R.string.response_body_null);
                } else {
                    // Any non-success status is treated as a WeChat account with no user yet: the
                    // openid and unionid go to RegisterPage in WeChat mode, and its result returns
                    // under requestWeixinRegister.
                    if (response.body().getStatus() != AppConstants.STATUS_SUCCESS) {
                        Intent intent = new Intent(LoginPage.this, RegisterPage.class);
                        intent.putExtra("isWeiXin", true);
                        intent.putExtra("openid", response.body().getResult().getOpenid());
                        intent.putExtra("unionid", response.body().getResult().getUnionid());
                        startActivityForResult(intent, requestWeixinRegister);
                    } else {
                        AppSession.setAccessToken(response.body().getResult().getToken());
                        // The data object is turned into JSON and parsed back, which converts it
                        // into a UserEntity with the fields both types share.
                        String json = new Gson().toJson(response.body().getResult().getData());
                        AppSession.currentUser = new Gson().fromJson(json, UserEntity.class);
                        // The unread map is cleared before refilling so entries from a previous
                        // user do not remain.
                        AppSession.unreadOfferMap.clear();
                        int unReadCont = 0;
                        // Counts unread offers across all buy requests; example: two entries with
                        // 3 and 1 offer ids give a count of 4 and two map keys. A repeated buyId
                        // replaces its map entry but its ids still add to the count.
                        for (int i = 0; i < response.body().getResult().getData().getOfferUnreadList().size(); i++) {
                            unReadCont = unReadCont + response.body().getResult().getData().getOfferUnreadList().get(i).getOfferIds().size();
                            AppSession.unreadOfferMap.put(response.body().getResult().getData().getOfferUnreadList().get(i).getBuyId(), response.body().getResult().getData().getOfferUnreadList().get(i).getOfferIds());
                        }
                        AppSession.currentUser.setOfferUnReadCount(unReadCont);
                        EventTracker.putPreference(LoginPage.this, "com.hx.sobu.phone", response.body().getResult().getData().getPhone());
                        int authLogin = response.body().getResult().getData().getAuthLogin();
                        int certStatus = response.body().getResult().getData().getCertStatus();
                        AppSession.currentUser.setPersonal_auth(response.body().getResult().getData().getPersonalAuth());
                        AppSession.currentUser.setCertStatus(certStatus);
                        // Unlike the password path, this check also requires parent_id 0, and the
                        // session is still saved and HomePage opened below whether or not the
                        // check runs.
                        if (AppSession.currentUser.getRole() == 2 && certStatus != 1 && authLogin == 0 && AppSession.currentUser.getParent_id() == 0) {
                            new CheckAuthStatusReq(LoginPage.this, true, response.body().getResult().getData().getUid()).checkAuthStatus();
                        }
                        AppSession.currentUser.setHomeBox(response.body().getResult().getData().getHomeBox());
                        AppSession.currentUser.setCreditStatus(response.body().getResult().getData().getCreditStatus());
                        AppSession.currentUser.setCreditSwitch(response.body().getResult().getData().getCreditSwitch());
                        AppSession.currentUser.setCreditAvailable(response.body().getResult().getData().getCreditAvailable());
                        AppSession.currentUser.setCreditLoan(response.body().getResult().getData().getCreditLoan());
                        AppSession.currentUser.setSynchroStatus(response.body().getResult().getData().getSynchroStatus());
                        AppSession.currentUser.setUserLevelType(response.body().getResult().getData().getUserLevelType());
                        AppSession.currentUser.setPayPass(response.body().getResult().getData().getPay_pass());
                        // The chat token and the IM token are stored in the session here and
                        // copied to preferences a few lines later.
                        AppSession.setChatToken(response.body().getResult().getChatToken());
                        AppSession.setUserId(response.body().getResult().getImToken());
                        EventTracker.putPreference(LoginPage.this, "com.hx.sobu.uid",
                                String.valueOf(AppSession.currentUser.getUid()));
                        EventTracker.putPreference(LoginPage.this, "com.hx.sobu.token",
                                AppSession.getAccessToken());
                        EventTracker.putPreference(LoginPage.this, "com.hx.sobu.phone", response.body().getResult().getData().getPhone());
                        EventTracker.putPreference(LoginPage.this, "com.hx.sobu.password", "");
                        // initView compares this stored type with "1" to decide whether to fill in
                        // the saved phone.
                        EventTracker.putPreference(LoginPage.this, "com.hx.sobu.logintype", AppSession.SHOP_TYPE_FACTORY);// 标记上次登录的方式
                        EventTracker.putPreference(LoginPage.this, "com.hx.sobu.chattoken", AppSession.getChatToken());
                        EventTracker.putPreference(LoginPage.this, "com.hx.sobu.timtoken", AppSession.getUserId());
                        // Stores the data object's toString form, not JSON.
                        EventTracker.putPreference(LoginPage.this, "com.hx.sobu.userinfo", response.body().getResult().getData().toString());
                        SharedPreferencesUtil.addHomeBox(response.body().getResult().getData().getHomeBox());
                        // The contact cache is reset before reloading, so contacts of a previous
                        // user are dropped.
                        ContactCache.reset();
                        ContactCache.loadContacts(LoginPage.this);
                        showToast(response.body().getMsg());
                        // A normal app broadcast, not a local one, so wxLoginReceiver does not
                        // receive it.
                        sendBroadcast(new Intent("login"));
                        startActivity(new Intent(LoginPage.this, HomePage.class));
                        LoginPage.this.finish();
                        loggingIn = false;
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                // Reports the endpoint name and full stack trace of the network failure.
                new ErrorReporter(LoginPage.this, "Weixin/weixin_login", ThrowableUtil.getStackTraceString(t));
                DialogUtil.dismissDialogSafely();
                loggingIn = false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is handled only for the reset-password and WeChat-register requests.
        if (resultCode == RESULT_OK) {
            if (requestCode == requestResetPwd) {
                // 重置密码返回后无需处理
            } else if (requestCode == requestWeixinRegister) {
                // After WeChat registration HomePage opens only if an access token was set in
                // AppSession meanwhile; otherwise this page stays.
                if (!TextUtils.isEmpty(AppSession.getAccessToken())) {
                    startActivity(new Intent(LoginPage.this, HomePage.class));
                    finish();
                }
            }
        } else if (resultCode == RESULT_EXIT) {
            // RESULT_EXIT from any child page closes this page as well.
            finish();
        } else if (resultCode == RESULT_HOME) {
            // RESULT_HOME from any child page replaces this page with HomePage.
            startActivity(new Intent(LoginPage.this, HomePage.class));
            finish();
        }
    }

    /**
     * 登录按钮 在此进行了用户名和密码的登录操作
     */
    private void onLoginClick() {
        // Only the phone is read now; the password is read in loginWithPassword after the salt
        // arrives, so edits made while waiting are what gets sent.
        String phone = (((EditText) findViewById(R.id.editPhone)).getText().toString());
        requestSalt(phone);
    }

    /**
     * Must run after the salt callback has stored the salt, since the password is encoded with the
     * current value of that field.
     */
    private void loginWithPassword() {
        String phone = (((EditText) findViewById(R.id.editPhone)).getText().toString());
        String password = (((EditText) findViewById(R.id.editPassword)).getText().toString());
        // Any exception while encoding the password or building the parameters is caught with no
        // action, so no request is sent and nothing is shown.
        try
        {
            loginParams = new UserLoginParams(this, phone, EventTracker.encodePassword(password, salt),
                    EventTracker.getDeviceId(this));
            performLogin(loginParams);
        } catch (Exception e) {}
    }

    private void requestSalt(String phone) {
        DialogUtil.showDialog(LoginPage.this, getResources().getString(R.string.loading));
        // The body is the JSON of BasePhoneParams for the typed phone.
        App.apiService.getSalt(new Gson().toJson(new BasePhoneParams(this, phone))).enqueue(new Callback<GetSaltResp>() {
            @Override
            public void onResponse(Call<GetSaltResp> call, Response<GetSaltResp> response) {
                DialogUtil.dismissDialogSafely();
                if (null == response.body()) {
                    showToastById(R.string.response_body_null);
                } else {
                    // A non-success status shows the server's message and stops before any login
                    // attempt.
                    if (response.body().getStatus() != AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                    } else {
                        // The salt must be stored before loginWithPassword runs, because that
                        // method reads the field, not a parameter.
                        salt = response.body().getResult().getSalt();
                        loginWithPassword();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetSaltResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(LoginPage.this, "User/get_salt", ThrowableUtil.getStackTraceString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Syncs the push ids between session and preferences, then posts the login and applies the
     * result.
     */
    private void performLogin(UserLoginParams params) {
        // Copies the push user id in one direction only: session empty takes the stored value;
        // session set and preference empty saves it. Example: session "" and preference "a1" gives
        // session "a1"; if both are set they stay as they are, even when different.
        if (AppSession.getImToken().equals("")) {
            AppSession.setImToken(EventTracker.getPreference(getApplicationContext(),
                    "com.hx.sobu.pushuserid"));
        } else {
            if (EventTracker.getPreference(getApplicationContext(),
                    "com.hx.sobu.pushuserid").equals("")) {
                EventTracker.putPreference(getApplicationContext(), "com.hx.sobu.pushuserid", AppSession
                        .getImToken());
            }
        }
        // Same one-way sync for the secondary token and the stored push channel id.
        if (AppSession.getSecondaryToken().equals("")) {
            AppSession.setSecondaryToken(EventTracker.getPreference(getApplicationContext(),
                    "com.hx.sobu.pushchannelid"));
        } else {
            if (EventTracker.getPreference(getApplicationContext(),
                    "com.hx.sobu.pushchannelid").equals("")) {
                EventTracker.putPreference(getApplicationContext(), "com.hx.sobu.pushchannelid", AppSession
                        .getSecondaryToken());
            }
        }
        // A fresh loading dialog, since the salt dialog was dismissed in its callback.
        DialogUtil.showDialog(LoginPage.this, getResources().getString(R.string.loading));
        App.apiService.login(new Gson().toJson(params)).enqueue(new Callback<LoginResp>() {
            @Override
            public void onResponse(Call<LoginResp> call, Response<LoginResp> response) {
                // 转圈停止
                DialogUtil.dismissDialogSafely();
                if (null == response.body()) {
                    showToastById(R.string.response_body_null);
                } else {
                    if (response.body().getStatus() == AppConstants.STATUS_SUCCESS) {
                        Result result = response.body().getResult();
                        AppSession.setAccessToken(result.getToken());
                        AppSession.setChatToken(result.getChatToken());
                        AppSession.setUserId(result.getImToken());
                        // Builds the UserEntity by a JSON round trip, then copies fields such as
                        // uid and operation mode directly from the response data.
                        AppSession.currentUser = new Gson().fromJson(new Gson().toJson(result.getData()), UserEntity.class);
                        AppSession.currentUser.setUid(result.getData().getUid());
                        AppSession.currentUser.setOperation_mode(response.body().getResult().getData().getOperationMode());
                        AppSession.currentUser.setIdentity(response.body().getResult().getData().getIdentity());
                        AppSession.currentUser.setCompany(response.body().getResult().getData().getCompany());
                        AppSession.currentUser.setQRcode(response.body().getResult().getData().getShopQrcode());
                        AppSession.currentUser.setPersonal_auth(response.body().getResult().getData().getPersonalAuth());
                        AppSession.currentUser.setHomeBox(response.body().getResult().getData().getHomeBox());
                        AppSession.currentUser.setCreditStatus(response.body().getResult().getData().getCreditStatus());
                        AppSession.currentUser.setCreditSwitch(response.body().getResult().getData().getCreditSwitch());
                        AppSession.currentUser.setCreditAvailable(response.body().getResult().getData().getCreditAvailable());
                        AppSession.currentUser.setCreditLoan(response.body().getResult().getData().getCreditLoan());
                        AppSession.currentUser.setSynchroStatus(response.body().getResult().getData().getSynchroStatus());
                        AppSession.currentUser.setUserLevelType(response.body().getResult().getData().getUserLevelType());
                        AppSession.currentUser.setPayPass(response.body().getResult().getData().getPay_pass());
                        SharedPreferencesUtil.addHomeBox(response.body().getResult().getData().getHomeBox());
                        AppSession.unreadOfferMap.clear();
                        int unReadCont = 0;
                        // Same unread counting as the WeChat path: total offer ids across entries,
                        // map keyed by buyId.
                        for (int i = 0; i < response.body().getResult().getData().getOfferUnreadList().size(); i++) {
                            unReadCont = unReadCont + response.body().getResult().getData().getOfferUnreadList().get(i).getOfferIds().size();
                            AppSession.unreadOfferMap.put(response.body().getResult().getData().getOfferUnreadList().get(i).getBuyId(), response.body().getResult().getData().getOfferUnreadList().get(i).getOfferIds());
                        }
                        AppSession.currentUser.setOfferUnReadCount(unReadCont);
                        // Saves the phone as typed by the user, whereas the WeChat path saves the
                        // phone returned by the server.
                        EventTracker.putPreference(LoginPage.this, "com.hx.sobu.phone", params.phone);
                        int authLogin = response.body().getResult().getData().getAuthLogin();
                        int certStatus = response.body().getResult().getData().getCertStatus();
                        AppSession.currentUser.setCertStatus(certStatus);
                        // When this check runs, none of the uid, tokens or login type below are
                        // saved, and this callback neither broadcasts nor opens HomePage.
                        if (AppSession.currentUser.getRole() == 2 && certStatus != 1 && authLogin == 0) {
                            new CheckAuthStatusReq(LoginPage.this, true, AppSession.currentUser.getUid()).checkAuthStatus();
                        } else {
                            EventTracker.putPreference(LoginPage.this, "com.hx.sobu.uid",
                                    String.valueOf(AppSession.currentUser.getUid()));
                            EventTracker.putPreference(LoginPage.this, "com.hx.sobu.token",
                                    AppSession.getAccessToken());
                            EventTracker.putPreference(LoginPage.this, "com.hx.sobu.chattoken", AppSession.getChatToken());
                            EventTracker.putPreference(LoginPage.this, "com.hx.sobu.timtoken", AppSession.getUserId());
                            EventTracker.putPreference(LoginPage.this, "com.hx.sobu.phone", params.phone);
                            EventTracker.putPreference(LoginPage.this, "com.hx.sobu.password", "");
                            // Marks password login with SHOP_TYPE_DEFAULT, against which
                            // initView's comparison with "1" decides the phone refill.
                            EventTracker.putPreference(LoginPage.this, "com.hx.sobu.logintype", AppSession.SHOP_TYPE_DEFAULT);// 标记上次登录的方式
                            ContactCache.reset();
                            ContactCache.loadContacts(LoginPage.this);
                            SharedPreferencesUtil.addHomeBox(response.body().getResult().getData().getHomeBox());
                            sendBroadcast(new Intent("login"));
                            startActivity(new Intent(LoginPage.this, HomePage.class));
                            LoginPage.this.finish();
                        }
                    } else {
                        // A rejected login clears the uid on any current user, the session token
                        // and the stored uid, token and password, then shows the server's message.
                        if (null != AppSession.currentUser) AppSession.currentUser.setUid(0);
                        AppSession.setAccessToken("");
                        EventTracker.putPreference(LoginPage.this, "com.hx.sobu.uid", "0");
                        EventTracker.putPreference(LoginPage.this, "com.hx.sobu.token",
                                "");
                        EventTracker.putPreference(LoginPage.this, "com.hx.sobu.password", "");
                        showToast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(LoginPage.this, "User/login", ThrowableUtil.getStackTraceString(t));
                // The dialog is dismissed after the failure report is created.
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // A clear button shows only while its field has focus and text, so tabbing away hides it
        // even when text remains.
        switch (v.getId()) {
            case R.id.editPhone:
                if (hasFocus && ((EditText) v).getText().length() > 0) {
                    findViewById(R.id.imgClearPhone).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.imgClearPhone).setVisibility(View.GONE);
                }
                break;
            case R.id.editPassword:
                if (hasFocus && ((EditText) v).getText().length() > 0) {
                    findViewById(R.id.imgClearPwd).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.imgClearPwd).setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back press shows the exit prompt instead of closing the page directly.
        showExitDialog();
    }

    private void showExitDialog() {
        PromptDialogs.showExitDialog(LoginPage.this);
    }
}
