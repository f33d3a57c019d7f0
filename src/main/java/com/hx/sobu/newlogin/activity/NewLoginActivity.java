/*
 * Login page that offers four ways in: mobile plus password, one-key login through the carrier
 * auth SDK, WeChat authorization, and navigation to registration or password reset. Password login
 * fetches a salt for the mobile and then sends the login request. One-key login first obtains
 * READ_PHONE_STATE through the permissions dispatcher, then opens the SDK auth page and sends its
 * token fields to the server. WeChat login sends a SendAuth request, and the resulting code comes
 * back through a local broadcast received in wxLoginReceiver. Successful responses go to
 * LoginSession.handleLoginResp with tag "1" or "2", while other outcomes route a RegisterDTO to
 * /login/inputMobile or /login/selectRole.
 */
package com.hx.sobu.newlogin.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.OnekeyLoginParams;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.weburlresp.WeburlResp;
import com.hx.sobu.newlogin.api.NbLoginResp;
import com.hx.sobu.newlogin.api.NbLoginTestReq;
import com.hx.sobu.newlogin.api.NbSaltReq;
import com.hx.sobu.newlogin.api.NbSaltResp;
import com.hx.sobu.newlogin.api.NbWxLoginReq;
import com.hx.sobu.newlogin.bean.RegisterDTO;
import com.hx.sobu.newlogin.callback.LoginSession;
import com.hx.sobu.newlogin.callback.SpannableBuilder;
import com.hx.sobu.newlogin.common.ApiCode;
import com.hx.sobu.newlogin.ui.LoginPageBuilder;
import com.hx.sobu.newlogin.view.ClearEditText;
import com.hx.sobu.newlogin.web.NbBaseResp;
import com.hx.sobu.newlogin.web.NbBaseSubriber;
import com.hx.sobu.newlogin.web.NbWebClient;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.talvetec.circle.dialog.LoadingDialogOneKey;
import com.talvetec.circle.image.ToastUtil;
import com.talvetec.circle.rx.LoadingTransformer;
import com.talvetec.circle.theme.PageTheme;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.FormValidator;
import com.talvetec.common.util.ThrowableUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 新登录方式和注册方式选择页<br/>
 */
@RuntimePermissions
public class NewLoginActivity extends Page {

  @BindView(R.id.et_mobile)
  ClearEditText etMobile;
  @BindView(R.id.et_password)
  ClearEditText etPassword;
  @BindView(R.id.img_wechat)
  TextView vWx;
  @BindView(R.id.tv_mobile)
  TextView tvMobile;
  @BindView(R.id.tv_desc)
  TextView tvDesc;
  @BindView(R.id.tv_reg)
  TextView tvReg;
  @BindView(R.id.tv_login)
  TextView tvLogin;
  @BindView(R.id.tv_forgetPwd)
  TextView tvForgetPwd;
  /**
   * Created lazily by startOneKeyLogin or handleOneKeyResult and reused afterwards. Every close
   * goes through dismissLoadingDialog, which tolerates a null dialog.
   */
  private LoadingDialogOneKey loadingDialog;

  @Override
  protected PageTheme createTheme(int layoutResID) {
    return null;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_new_select_login);
    // Must follow setContentView, because the bound views are looked up in the inflated layout.
    ButterKnife.bind(this);
    setPageTitle("登录织云");
    // Registered before setupViews attaches the WeChat click handler, so the receiver is in place
    // before any authorization request can be sent. It is paired with unregisterReceiver in
    // onDestroy.
    registerWxReceiver();
    setupViews();
    unregisterRefreshReceiver();
  }

  @Override
  protected void onDestroy() {
    // Removes the receiver registered in onCreate, so LocalBroadcastManager stops delivering to,
    // and holding, this activity once it is destroyed.
    LocalBroadcastManager.getInstance(this).unregisterReceiver(wxLoginReceiver);
    super.onDestroy();
  }

  private void setupViews() {
    // Prefills the mobile field with the value stored under the "com.hx.sobu.phone" key.
    etMobile.getEditText().setFormattedText(EventTracker.getStoredString(this, "com.hx.sobu.phone"));
    // Builds a grey 14sp prefix followed by the orange agreement title. The whole TextView is
    // clickable, not only the title.
    tvDesc.setText(SpannableBuilder.of(this)
        .append("登录代表已阅读并接受", R.dimen.sp14, R.color.text_999999)
        .append("《织云用户协议》", R.dimen.sp14, R.color.color_ff6500)
        .build());
    tvDesc.setOnClickListener(this::onAgreementClick);
    vWx.setOnClickListener(this::onWxClick);
    tvMobile.setOnClickListener(this::onMobileClick);
    tvReg.setOnClickListener(this::onRegClick);
    // Hides the keyboard, then passes the raw input to validation. Nothing is sent to the server
    // unless validation succeeds.
    tvLogin.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        hideKeyboard();
        String mobile = etMobile.getInputText();
        String password = etPassword.getInputText();
        validateAndLogin(mobile, password);
      }
    });
    tvForgetPwd.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Password reset reuses the same input-mobile route as registration, distinguished only by
        // the forget-password flag on the DTO.
        RegisterDTO registerDTO = new RegisterDTO();
        registerDTO.setIsForgetPwd(true);
        ARouter.getInstance().build("/login/inputMobile")
            .withSerializable("dto", registerDTO)
            .navigation();
      }
    });
    // One-key login starts on its own only when the session's current tab is 1. Otherwise it waits
    // for the user to pick a route.
    if (AppSession.getCurrentTab() == 1) {
      startOneKeyLogin();
    }
  }

  void onAgreementClick(View v) {
    openUserAgreement();
  }

  private void onWxClick(View v) {
    loginWithWeChat();
  }

  private void onMobileClick(View v) {
    // The mobile and register buttons both open input-mobile with an empty DTO, so the two entry
    // points behave the same.
    openInputMobile(new RegisterDTO());
  }

  void onRegClick(View v) {
    openInputMobile(new RegisterDTO());
  }

  /**
   * Set by handleOneKeyResult: 1 when the SDK code is 1000, 0 for any other code.
   */
  private int oneKeyStatus;

  private void startOneKeyLogin() {
    if (loadingDialog == null) {
      loadingDialog = new LoadingDialogOneKey(this);
    }
    // The dialog is shown before the permission check, so each of the denied, never-ask-again and
    // auth-failure paths below dismisses it.
    loadingDialog.show();
    // The dispatcher calls onPhoneStatePermissionGranted when READ_PHONE_STATE is already held or
    // is granted later. Otherwise it routes to the rationale, denied or never-ask-again handlers.
    NewLoginActivityPermissionsDispatcher.onPhoneStatePermissionGrantedWithCheck(this);
  }

  @NeedsPermission(value = Manifest.permission.READ_PHONE_STATE)
  void onPhoneStatePermissionGranted() {
    startOneKeyAuth();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Forwards the grant result to the dispatcher. Without this, the annotated granted or denied
    // callbacks would not run after the system dialog closes.
    NewLoginActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
  }

  @OnShowRationale(Manifest.permission.READ_PHONE_STATE)
  void proceedPermissionRequest(PermissionRequest request) {
    // The rationale step proceeds straight to the system request without showing any explanation
    // first.
    request.proceed();
  }

  @OnPermissionDenied(value = Manifest.permission.READ_PHONE_STATE)
  void showPermissionExplanation() {
    showToast("允许读取手机状态权限以开启一键登录功能");
    dismissLoadingDialog();
  }

  @OnNeverAskAgain(value = Manifest.permission.READ_PHONE_STATE)
  void onPermissionNeverAskAgain() {
    dismissLoadingDialog();
    Toast.makeText(this, "请在“设置权限”管理中开启“手机状态读取”权限", Toast.LENGTH_LONG).show();
  }

  /**
   * 开始一键登录授权
   */
  private void startOneKeyAuth() {
    com.chuanglan.shanyan_sdk.OneKeyLoginManager.getInstance().getPhoneInfo(new com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener() {
      @Override
      public void getPhoneInfoStatus(int code, String result) {
      }
    });
    // The theme is set before openLoginAuth, so the auth page opens with the layout built by
    // LoginPageBuilder.
    com.chuanglan.shanyan_sdk.OneKeyLoginManager.getInstance().setAuthThemeConfig(LoginPageBuilder.build(getApplicationContext()));
    // The first listener reports whether the auth page opened. The second reports the user's login
    // result on that page.
    com.chuanglan.shanyan_sdk.OneKeyLoginManager.getInstance().openLoginAuth(false, new com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener() {
      @Override
      public void getOpenLoginAuthStatus(int code, String result) {
        // 授权页拉起后延迟关闭加载框
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            if (!isFinishing()) {
              dismissLoadingDialog();
            }
          }
        }, 500L);
        if (code != 1000) {
          dismissLoadingDialog();
        }
      }
    }, new com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener() {
      @Override
      public void getOneKeyLoginStatus(int code, String result) {
        // Dismisses the dialog before handling the result, because handleOneKeyResult shows it
        // again for the server round-trip when the token was obtained.
        dismissLoadingDialog();
        handleOneKeyResult(code, result);
      }
    });
  }

  private void dismissLoadingDialog() {
    if (loadingDialog != null) {
      loadingDialog.cancel();
    }
  }

  private void handleOneKeyResult(int code, String result) {
    // Only SDK code 1000 counts as a successful token. Every other code leaves nothing further to
    // do.
    if (code == 1000) {
      oneKeyStatus = 1;
    } else {
      oneKeyStatus = 0;
    }
    if (oneKeyStatus == 1) {
      //1：获取token成功
      if (loadingDialog == null) {
        loadingDialog = new LoadingDialogOneKey(this);
      }
      loadingDialog.show();
      try {
        // Absent keys come back from optString as empty strings and are sent as such. A result
        // that is not valid JSON is caught and printed, and no server call is made.
        JSONObject jsonObject = new JSONObject(result);
        String appId = jsonObject.optString("appId");
        String accessToken = jsonObject.optString("accessToken");
        String telecom = jsonObject.optString("telecom");
        String timestamp = jsonObject.optString("timestamp");
        String randoms = jsonObject.optString("randoms");
        String sign = jsonObject.optString("sign");
        String version = jsonObject.optString("version");
        String device = jsonObject.optString("device");
        loginWithOneKey(appId, accessToken, telecom, timestamp, randoms, sign, version, device);
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if (oneKeyStatus == 0) {

    }
  }

  private void loginWithOneKey(String appId, String accessToken, String telecom, String timestamp,
      String randoms, String sign, String version, String device) {
    OnekeyLoginParams onekeyLoginParams = new OnekeyLoginParams(this);
    onekeyLoginParams.appId = appId;
    onekeyLoginParams.accessToken = accessToken;
    onekeyLoginParams.telecom = telecom;
    onekeyLoginParams.timestamp = timestamp;
    onekeyLoginParams.randoms = randoms;
    onekeyLoginParams.sign = sign;
    onekeyLoginParams.version = version;
    onekeyLoginParams.device = device;
    // The eight token fields are serialized with Gson into one JSON string for checkOneStepLogin.
    // Retrofit enqueue delivers the reply to the callback below.
    App.apiService.checkOneStepLogin(new Gson().toJson(onekeyLoginParams)).enqueue(new Callback<NbBaseResp<NbLoginResp>>() {
      @Override public void onResponse(Call<NbBaseResp<NbLoginResp>> call,
          Response<NbBaseResp<NbLoginResp>> response) {
        // With a null body, the SDK auth page is not closed; finishAuthActivity runs only in the
        // else branch.
        if (response.body() == null) {
          showToastById(R.string.response_body_null);
          dismissLoadingDialog();
        } else {
          int status = response.body().getStatus();
          // Closes the SDK auth page once the server has answered with a body, whatever the
          // status.
          com.chuanglan.shanyan_sdk.OneKeyLoginManager.getInstance().finishAuthActivity();
          // ApiCode.OK completes login with tag "1". Status 2 sends the mobile from the result to
          // role selection, with one_step_login set to 1. Any other status shows the server
          // message.
          if (status == ApiCode.OK.getCode()) {
            LoginSession.handleLoginResp(NewLoginActivity.this, response.body().getResult(), "1");
          } else if (status == 2) {
            RegisterDTO registerDTO = new RegisterDTO();
            registerDTO.setMobile(response.body().getResult().getMobile());
            registerDTO.setOne_step_login(1);
            ARouter.getInstance().build("/login/selectRole").withSerializable("dto", registerDTO).navigation();
          } else {
            showToast(response.body().getMsg());
          }
          dismissLoadingDialog();
        }
      }

      @Override public void onFailure(Call<NbBaseResp<NbLoginResp>> call, Throwable t) {
        showToastById(R.string.onFailure_hint);
        // Reports the failure stack trace tagged with the one-step-login endpoint before the
        // dialog is closed.
        new ErrorReporter(pageContext, "Index/one_step_login", ThrowableUtil.getStackTraceString(t));
        dismissLoadingDialog();
      }
    });
  }

  void validateAndLogin(String mobile, String password) {
    // Rules cover, in order: mobile not empty, mobile format, password not empty.
    // loginWithPassword runs only through onSuccess; a failure shows the message it receives as a
    // toast.
    FormValidator.create()
        .addStringRule(mobile, "请输入手机号", FormValidator.RuleType.NO_EMPTY)
        .addStringRule(mobile, "手机号格式不正确", FormValidator.RuleType.MOBILE)
        .addStringRule(password, "请输入密码", FormValidator.RuleType.NO_EMPTY)
        .validate(new FormValidator.ValidationCallback() {
          @Override public void onSuccess() {
            loginWithPassword(mobile, password);
          }

          @Override public void onFailure(String message) {
            showMessageToast(message);
          }
        });
  }

  private void loginWithPassword(String mobile, String password) {
    // Two chained requests, each wrapped in LoadingTransformer. The salt for the mobile is fetched
    // first, and only on success is the login request built from mobile, password and that salt. A
    // successful login uses tag "1", the same as one-key login.
    NbWebClient.getInstance().getNbLoginInterface().salt(new NbSaltReq(mobile))
        .compose(new LoadingTransformer(this, this))
        .subscribe(new NbBaseSubriber() {
          @Override
          public void onSuccess(Object responseResult) {
            onSaltResult((NbBaseResp<NbSaltResp>) responseResult);
          }

          public void onSaltResult(NbBaseResp<NbSaltResp> saltResp) {
            String salt = saltResp.getResult().getSalt();
            NbWebClient.getInstance().getNbLoginInterface().login(
                NbLoginTestReq.createPasswordLogin(mobile, password, salt))
                .compose(new LoadingTransformer(NewLoginActivity.this, NewLoginActivity.this))
                .subscribe(new NbBaseSubriber() {
                  @Override
                  public void onSuccess(Object responseResult) {
                    onLoginResult((NbBaseResp<NbLoginResp>) responseResult);
                  }

                  public void onLoginResult(NbBaseResp<NbLoginResp> loginResp) {
                    LoginSession.handleLoginResp(NewLoginActivity.this, loginResp.getResult(), "1");
                  }
                });
          }
        });
  }

  /**
   * 打开用户协议
   */
  private void openUserAgreement() {
    //如果缓存中（内存中）有则不必调用接口请求
    String url = App.getWebList() != null ?
        App.getWebList().getUserAgreement() : "";
    // Uses the cached web list when it holds a non-empty agreement URL. Otherwise it fetches the
    // list from the server first.
    if (!TextUtils.isEmpty(url)) {
      openAgreementWeb();
    } else {
      fetchUserAgreementUrl();
    }
  }

  /**
   * Reads the URL from App.getWebList again, so callers must first confirm that the list and its
   * agreement URL are present.
   */
  private void openAgreementWeb() {
    ARouter.getInstance().build("/app/web")
        .withString("url", App.getWebList().getUserAgreement())
        .navigation();
  }

  private void fetchUserAgreementUrl() {
    BaseRequest request = new BaseRequest(pageContext);
    // The loading dialog shown here is dismissed in both onResponse and onFailure.
    DialogUtil.showDialog(pageContext, getResources().getString(R.string.loading));
    App.apiService.getAppWebUrl(new Gson().toJson(request)).enqueue(new Callback<WeburlResp>() {
      @Override public void onResponse(Call<WeburlResp> call, Response<WeburlResp> response) {
        DialogUtil.dismissDialogSafely();
        if (response.body() == null) {
          showToastById(R.string.response_body_null);
        } else {
          int status = response.body().getStatus();
          if (status != AppConstants.STATUS_SUCCESS) {
            showToast(response.body().getMsg());
            // On the logout status, the session is also logged out after the server message is
            // shown.
            if (status == AppConstants.STATUS_LOGOUT) {
              AppSession.logout2(pageContext);
            }
          } else {
            // Caches the fetched list, so later taps skip the request. The URL is then checked the
            // same way as in openUserAgreement.
            App.setWebList(response.body().getResult().getWebList());
            String url = App.getWebList() != null ?
                App.getWebList().getUserAgreement() : "";
            if (!TextUtils.isEmpty(url)) {
              openAgreementWeb();
            } else {
              ToastUtil.showShort(NewLoginActivity.this, "无效的用户协议地址");
            }
          }
        }
      }

      @Override public void onFailure(Call<WeburlResp> call, Throwable t) {
        showToastById(R.string.onFailure_hint);
        new ErrorReporter(pageContext, "Shop/get_shop_info", ThrowableUtil.getStackTraceString(t));
        DialogUtil.dismissDialogSafely();
      }
    });
  }

  /*==========================================================================
   * start:微信登录相关代码
   *=========================================================================*/
  private BroadcastReceiver wxLoginReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      // Only the "weixin_login" action is handled. Its "code" extra is exchanged with the server
      // in handleWxLogin.
      if (action.equals("weixin_login")) {
        String wxCode = intent.getStringExtra("code");
        handleWxLogin(wxCode);
      }
    }
  };

  private void registerWxReceiver() {
    IntentFilter filter = new IntentFilter();
    filter.addAction("weixin_login");
    LocalBroadcastManager.getInstance(this).registerReceiver(wxLoginReceiver, filter);
  }

  private void loginWithWeChat() {
    // If WeChat is not installed, only a toast is shown. Otherwise the app id is registered and a
    // SendAuth request with scope snsapi_userinfo and state "login" is sent. The reply code
    // returns through wxLoginReceiver.
    IWXAPI api = WXAPIFactory.createWXAPI(this, AppSession.wechatAppId, true);
    if (!api.isWXAppInstalled()) {
      Toast.makeText(this, "您的手机上没有安装微信", Toast.LENGTH_SHORT).show();
    } else {
      // 将应用的appId注册到微信
      api.registerApp(AppSession.wechatAppId);
      // 发送授权登录信息
      SendAuth.Req req = new SendAuth.Req();
      // 授权读取用户信息
      req.scope = "snsapi_userinfo";
      // 自定义信息
      req.state = "login";
      api.sendReq(req);
    }
  }

  private void handleWxLogin(final String code) {
    // The response is processed in onNext. The handler behind onSuccess has an empty body.
    NbWebClient.getInstance().getNbLoginInterface().wxLogin(new NbWxLoginReq(code))
        .compose(new LoadingTransformer(this, this))
        .subscribe(new NbBaseSubriber() {
          @Override
          public void onNext(Object responseResult) {
            handleWxResult((NbBaseResp<NbLoginResp>) responseResult);
          }

          @Override
          public void onSuccess(Object responseResult) {
            handleWxSuccess((NbBaseResp<NbLoginResp>) responseResult);
          }

          public void handleWxResult(NbBaseResp<NbLoginResp> loginResp) {
            // ApiCode.OK completes login with tag "2". Any other status copies the WeChat code,
            // openid, unionid and WeChat name into a new DTO flagged as WeChat, and opens
            // input-mobile with it.
            if (loginResp.getStatus() == ApiCode.OK.getCode()) {
              LoginSession.handleLoginResp(NewLoginActivity.this, loginResp.getResult(), "2");
            } else {
              RegisterDTO registerDTO = new RegisterDTO();
              registerDTO.setIsWeixin(true);
              registerDTO.setWxCode(code);
              registerDTO.setOpenid(loginResp.getResult().getOpenid());
              registerDTO.setUnionid(loginResp.getResult().getUnionid());
              registerDTO.setName(loginResp.getResult().getWechat_name());
              openInputMobile(registerDTO);
            }
          }

          public void handleWxSuccess(NbBaseResp<NbLoginResp> loginResp) {

          }
        });
  }
  /*==========================================================================
   * end:微信登录相关代码
   *=========================================================================*/

  public void openInputMobile(RegisterDTO registerDTO) {
    // Shared by the mobile, register and WeChat paths. The DTO travels under the "dto" key, which
    // the next page reads.
    ARouter.getInstance().build("/login/inputMobile")
        .withSerializable("dto", registerDTO)
        .navigation();
  }
}
