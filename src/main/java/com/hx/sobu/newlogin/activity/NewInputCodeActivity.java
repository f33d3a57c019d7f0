/*
 * Drives the SMS verification-code step of code login, registration and password recovery. It
 * reads a RegisterDTO from the intent and shows the mobile number. It then either resumes a
 * running 60-second resend countdown or requests a new code, opening an image-code dialog when the
 * server asks for one. On commit it validates the code, and outside code login a password, then
 * calls a verify or WeChat-check endpoint. It branches on the DTO flags to password reset, direct
 * login, WeChat account completion or role selection. The DTO is the shared state: responses
 * update its flags, and each path copies the code and hashed password into it before forwarding
 * it.
 */
package com.hx.sobu.newlogin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hx.sobu.R;
import com.hx.sobu.newlogin.api.NbGetCodeReq;
import com.hx.sobu.newlogin.api.NbGetCodeResp;
import com.hx.sobu.newlogin.api.NbLoginReq;
import com.hx.sobu.newlogin.api.NbLoginResp;
import com.hx.sobu.newlogin.api.NbLoginTestReq;
import com.hx.sobu.newlogin.api.NbVerifyCodeReq;
import com.hx.sobu.newlogin.api.NbWxCheckReq;
import com.hx.sobu.newlogin.api.NbWxChildCompletionReq;
import com.hx.sobu.newlogin.api.NbWxCompletionReq;
import com.hx.sobu.newlogin.api.NbWxLoginReq;
import com.hx.sobu.newlogin.bean.RegisterDTO;
import com.hx.sobu.newlogin.callback.LoginSession;
import com.hx.sobu.newlogin.callback.Md5Util;
import com.hx.sobu.newlogin.callback.PhoneInputBinder;
import com.hx.sobu.newlogin.callback.VerifyCodeTimer;
import com.hx.sobu.newlogin.common.ApiCode;
import com.hx.sobu.newlogin.common.ApiException;
import com.hx.sobu.newlogin.common.SessionHolder;
import com.hx.sobu.newlogin.view.ClearEditText;
import com.hx.sobu.newlogin.view.CodeDialog;
import com.hx.sobu.newlogin.web.NbBaseResp;
import com.hx.sobu.newlogin.web.NbBaseSubriber;
import com.hx.sobu.newlogin.web.NbWebClient;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.EventTracker;
import com.talvetec.circle.rx.LoadingTransformer;
import com.talvetec.common.util.FormValidator;

/**
 * Registered under this path, so other screens open it through ARouter and pass the DTO as the
 * "dto" extra.
 */
@Route(path = "/login/inputCode")
public class NewInputCodeActivity extends Page {

    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.line_time)
    View lineTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.line_code)
    View lineCode;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.et_password)
    ClearEditText etPassword;
    /**
     * This is null when the screen opens without a "dto" extra. In that case initViews stops
     * early, no click listeners are attached, and the methods that use the DTO cannot be reached
     * through the buttons.
     */
    private RegisterDTO registerDto;

    private void loadDto() {
        registerDto = (RegisterDTO) getIntent().getSerializableExtra("dto");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before loadDto and initViews run, because the title branch and initViews
        // use both the bound fields and the DTO.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_input_code);
        ButterKnife.bind(this);
        loadDto();
        if (registerDto != null && registerDto.getIsForgetPwd()) {
            setTitleText("找回密码");
        }else{
            setTitleText("");
        }
        etCode.requestFocus();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-syncs the commit button with the code field each time the screen comes to the
        // foreground, so the button state matches any text already in the field.
        if(etCode.getText().length()!=0){
            tvCommit.setEnabled(true);
        }else{
            tvCommit.setEnabled(false);
        }
    }

    private void initViews() {
        if (registerDto == null) {
            showToast("手机号不能为空");
            return;
        }
        // Ties the code field, its underline and the commit button together using a checker built
        // with 4. This happens before the click listeners below are set.
        PhoneInputBinder.create().bindColorAndButton(etCode, lineCode, tvCommit, new PhoneInputBinder.MinLengthChecker(4));

        tvMobile.setText("验证码已发送至" + registerDto.getMobile());
        tvCommit.setOnClickListener(view -> onCommitClick(view));
        tvTime.setOnClickListener(view -> onResendClick(view));

        // The value stored under getUserId is used here as the time of the last code request in
        // milliseconds; requestCode writes it. For example, a request 25 s ago gives seconds 25
        // and update 35, so the countdown resumes at 35 without sending a new code.
        long ts = SessionHolder.getUserId();
        int seconds = (int) ((System.currentTimeMillis() - ts) / 1000);
        int update = 60 - seconds;
        // Once more than 60 s have passed, update is negative and a new code is sent at once. A
        // stored time in the future makes update exceed 60, and Math.min caps the countdown at 60.
        // Exactly 60 s gives update 0, which starts a zero-length countdown instead of sending.
        if (update >= 0) {
            int min = Math.min(60, update);
            VerifyCodeTimer.startCountdown(this, tvTime, min);
        } else {
            sendCode();
        }
        // Code login needs no password, so the field is hidden. Registration and recovery show it
        // for the checks in onCommitClick.
        if(registerDto.getIsLogin()){
            //验证码登录
            etPassword.setVisibility(View.GONE);
        }else{
            etPassword.setVisibility(View.VISIBLE);
        }
    }

    void onCommitClick(View view) {
        String code = etCode.getText().toString();

        // The password rules apply only outside code login. For example, "abc12" fails the 6-to-20
        // length check, and "abcdefg" passes the length check but fails the letter-and-digit
        // check; both return before any request is made.
        if(registerDto.getIsLogin()){
            confirmCode(code);
        }else{
            String password = etPassword.getInputText();
            if (password.length() < 6 || password.length() > 20) {
                showToast("安全性过低，请设置6-20位密码");
                return;
            }
            if(!EventTracker.hasLetterAndDigit(password)){
                showToast("安全性过低，请设置包含数字和字母的密码");
                return;
            }
            confirmCodeAndPassword(code, password);
        }
    }


    private void onResendClick(View view) {
        sendCode();
    }


    /**
     * 发送验证码
     */
    private void sendCode() {
        // Forgot-password flows ask for code type 3, and every other flow asks for type 4, the
        // same choice requestImageCode makes.
        if (registerDto.getIsForgetPwd()) {
            requestCode(NbGetCodeReq.createForPhone(registerDto.getMobile(),3));//3找回密码4登陆手机号验证码
        }else{
            requestCode(NbGetCodeReq.createForPhone(registerDto.getMobile(),4));//3找回密码4登陆手机号验证码
        }

    }


    private void requestCode(NbGetCodeReq dto) {
        // The timestamp is saved before the request is sent. So even a failed request, or one
        // blocked by an image code, starts the 60 s window that initViews checks on the next
        // visit.
        SessionHolder.setUserId(System.currentTimeMillis());
        NbWebClient.getInstance().getNbLoginInterface().getCode(dto)
                .compose(new LoadingTransformer(this, this))
                .subscribe(new NbBaseSubriber<NbBaseResp<NbGetCodeResp>>() {
                    @Override
                    public void onNext(NbBaseResp<NbGetCodeResp> resp) {
                        // On status 1, the server decides whether this mobile takes the code-login
                        // path, overriding the flag the DTO arrived with, and a full 60 s
                        // countdown starts.
                        switch (resp.getStatus()) {
                            case 1:
                                registerDto.setIsLogin(resp.getResult().getIs_login() == 1);
                                VerifyCodeTimer.startCountdown(NewInputCodeActivity.this, tvTime, 60);
                                break;
                            // Status 4 opens the image-code dialog. Its answer goes through
                            // requestImageCode back into requestCode, so this handler runs again
                            // for the retry.
                            case 4:
                                //需要图形验证码
                                registerDto.setNeedImageCode(true);
                                showImageCodeDialog(registerDto.getMobile());
                                break;
                            // Any other status is shown to the user and passed to the subscriber's
                            // failure handling, and no countdown starts.
                            default:
                                showToast(resp.getMsg());
                                onFailure(new ApiException(resp.getMsg(), resp.getStatus()));
                        }
                    }

                    //状态已在onNext中处理
                    @Override
                    public void onSuccess(NbBaseResp<NbGetCodeResp> resp) {
                    }
                });
    }


    private void showImageCodeDialog(final String mobile) {
        // The dialog's callback receives the typed image code and resends the request for the same
        // mobile.
        new CodeDialog(this, imageCode -> requestImageCode(mobile, imageCode)).show();
    }

    final void requestImageCode(String mobile, String img_code) {
        requestCode(NbGetCodeReq.createForImage(mobile, img_code, registerDto.getIsForgetPwd() ? 3 : 4));
    }

    private void confirmCode(final String code) {
        // Only emptiness is checked here; a non-empty code of any length goes to the server.
        FormValidator.create()
                .addStringRule(code, "请输入验证码", FormValidator.RuleType.NO_EMPTY)
                .validate(new FormValidator.ValidationCallback() {
                    @Override
                    public void onSuccess() {
                        //微信
                        if (registerDto.getIsWeixin()) {
                            // An empty password is passed because code login collects none.
                            checkWxCode(code, "");
                        } else {
                            verifyCode(code, "");
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        showMessageToast(errMsg);
                    }
                });
    }

    private void confirmCodeAndPassword(final String code, final String pwd) {
        // Both values must be non-empty; the password's length and character rules were already
        // enforced in onCommitClick.
        FormValidator.create()
                .addStringRule(code, "请输入验证码", FormValidator.RuleType.NO_EMPTY)
                .addStringRule(pwd, "请输入密码", FormValidator.RuleType.NO_EMPTY)
                .validate(new FormValidator.ValidationCallback() {
                    @Override
                    public void onSuccess() {
                        //微信
                        if (registerDto.getIsWeixin()) {
                            checkWxCode(code, pwd);
                        } else {
                            verifyCode(code, pwd);
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        showMessageToast(errMsg);
                    }
                });


    }

    private void verifyCode(final String code, final String pwd) {
        NbWebClient.getInstance().getNbLoginInterface().verifyCode(new NbVerifyCodeReq(registerDto.getMobile(), code))
                .compose(new LoadingTransformer(this, this))
                .subscribe(new NbBaseSubriber<NbBaseResp>() {
                    @Override
                    public void onSuccess(NbBaseResp resp) {
                        // Branch order matters: the forgot-password flag wins even if isLogin is
                        // also set, and registration is the fallback when neither flag is true.
                        if (registerDto.getIsForgetPwd()) {
                            //忘记密码
                            goToInputPassword(code);
                        } else if (registerDto.getIsLogin()) {
                            //验证码登录
                            loginByCode(registerDto.getMobile(), code);
                        } else {
                            //注册
                            goToSelectRole(code, pwd);
                        }
                    }
                });
    }

    private void checkWxCode(final String code, final String pwd) {
        NbWebClient.getInstance().getNbLoginInterface().wxCheck(new NbWxCheckReq(registerDto.getMobile(), code))
                .compose(new LoadingTransformer(this, this))
                .subscribe(new NbBaseSubriber<NbBaseResp<NbWxCompletionReq>>() {
                    @Override
                    public void onNext(NbBaseResp<NbWxCompletionReq> resp) {
                        // Only the OK status leads to login or completion. Status 2 sends an
                        // unregistered mobile to role selection with the entered password, and any
                        // other status only shows the message.
                        if (resp.getStatus() == ApiCode.OK.getCode()) {
                            // With a positive need_completion and a parent account, a child
                            // account is completed. Otherwise the code, a completion flag and the
                            // returned data are stored on the DTO, and role selection follows with
                            // an empty password.
                            if (resp.getResult().getNeed_completion() > 0) {
                                //需要完善
                                if (resp.getResult().getData().getParent_id() > 0) {
                                    //有上级账号时,完善子账号资料
                                    completeWxChild(code);

                                } else {
                                    registerDto.setCode(code);
                                    registerDto.setIsWeixinCompletion(true);
                                    registerDto.setEntity(resp.getResult().getData());
                                    goToSelectRole(code, "");
                                }
                            } else {
                                //直接登录
                                loginWeChat(registerDto.getMobile(), code, registerDto.getUnionid(), registerDto.getOpenid());
                            }
                        } else if (resp.getStatus() == 2) {
                            //注册
                            goToSelectRole(code, pwd);
                        } else {
                            showMessageToast(resp.getMsg());
                        }
                    }

                    //状态已在onNext中处理
                    @Override
                    public void onSuccess(NbBaseResp<NbWxCompletionReq> resp) {
                    }
                });

    }

    private void completeWxChild(String wxCode) {
        // Sends the mobile, the SMS code and the stored openid. On success, the login call uses
        // the DTO's stored WeChat code, not the SMS code passed in here.
        NbWebClient.getInstance().getNbLoginInterface().wxChildCompletion(new NbWxChildCompletionReq(registerDto.getMobile(), wxCode, registerDto.getOpenid()))
                .compose(new LoadingTransformer(this, this))
                .subscribe(new NbBaseSubriber<NbBaseResp>() {
                    @Override
                    public void onSuccess(NbBaseResp resp) {
                        //成功后,再去调用微信登陆接口
                        loginWx(registerDto.getWxCode());
                    }
                });
    }


    private void loginWx(String wxCode) {
        NbWebClient.getInstance().getNbLoginInterface().wxLogin(new NbWxLoginReq(wxCode))
                .compose(new LoadingTransformer(this, this))
                .subscribe(new NbBaseSubriber<NbBaseResp<NbLoginResp>>() {
                    @Override
                    public void onSuccess(NbBaseResp<NbLoginResp> resp) {
                        // The WeChat-based logins pass "2" to handleLoginResp, while code login
                        // passes "1".
                        LoginSession.handleLoginResp(NewInputCodeActivity.this, resp.getResult(), "2");
                    }
                });
    }

    private void goToInputPassword(String code) {
        // The verified code travels in the DTO so that the password screen can submit it.
        registerDto.setCode(code);
        ARouter.getInstance().build("/login/inputPassword")
                .withSerializable("dto", registerDto)
                .navigation();
    }

    //验证码登录
    private void loginByCode(String mobile, String code) {
        // Runs only after verifyCode has succeeded; it logs in with the mobile and that same SMS
        // code.
        NbWebClient.getInstance().getNbLoginInterface().login(NbLoginTestReq.createCodeLogin(mobile, code))
                .compose(new LoadingTransformer(this, this))
                .subscribe(new NbBaseSubriber<NbBaseResp<NbLoginResp>>() {
                    @Override
                    public void onSuccess(NbBaseResp<NbLoginResp> resp) {
                        LoginSession.handleLoginResp(NewInputCodeActivity.this, resp.getResult(), "1");
                    }
                });
    }

    private void loginWeChat(String mobile, String code, String unionid, String openid) {
        // Logs in an already complete WeChat-linked account with the SMS code plus the unionid and
        // openid stored on the DTO.
        NbWebClient.getInstance().getNbLoginInterface().weilogin(NbLoginReq.createCodeLogin(mobile, code, unionid, openid))
                .compose(new LoadingTransformer(this, this))
                .subscribe(new NbBaseSubriber<NbBaseResp<NbLoginResp>>() {
                    @Override
                    public void onSuccess(NbBaseResp<NbLoginResp> resp) {
                        LoginSession.handleLoginResp(NewInputCodeActivity.this, resp.getResult(), "2");
                    }
                });
    }


    private void goToSelectRole(String code, String pwd) {
        registerDto.setCode(code);
        // The password is stored only in its MD5 hex form; on the WeChat completion path, the
        // empty string is hashed here too.
        registerDto.setPassword(Md5Util.md5Hex(pwd));
        ARouter.getInstance().build("/login/selectRole")
                .withSerializable("dto", registerDto)
                .navigation();
    }

}
