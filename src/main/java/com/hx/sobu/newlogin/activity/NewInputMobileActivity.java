/*
 * Collects a phone number for registration or password recovery and requests a verification code
 * before moving to the code-entry route. The RegisterDTO from the "dto" extra decides the title
 * and the request type, and it receives the phone and the login flag. A tap on the get-code view
 * validates the number. It then either skips the request, when the phone equals the token stored
 * in SessionHolder, or calls the server. A status 4 answer opens CodeDialog, and the image code
 * entered there re-sends the request through requestCodeWithImage.
 */
package com.hx.sobu.newlogin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hx.sobu.R;
import com.hx.sobu.newlogin.api.NbGetCodeReq;
import com.hx.sobu.newlogin.api.NbGetCodeResp;
import com.hx.sobu.newlogin.bean.RegisterDTO;
import com.hx.sobu.newlogin.callback.PhoneInputBinder;
import com.hx.sobu.newlogin.common.SessionHolder;
import com.hx.sobu.newlogin.view.ClearEditText;
import com.hx.sobu.newlogin.view.CodeDialog;
import com.hx.sobu.newlogin.view.CustomerServiceTextView;
import com.hx.sobu.newlogin.web.NbBaseResp;
import com.hx.sobu.newlogin.web.NbBaseSubriber;
import com.hx.sobu.newlogin.web.NbWebClient;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.EventTracker;
import com.talvetec.circle.rx.LoadingTransformer;
import com.talvetec.common.util.FormValidator;

/**
 * 输入手机号码
 */
@Route(path = "/login/inputMobile")
public class NewInputMobileActivity extends Page {

    /**
     * Read from the incoming intent and passed on to /login/inputCode. validateAndSendCode and the
     * response handler write into it without a null check.
     */
    private RegisterDTO registerDto;


    @BindView(R.id.et_mobile)
    ClearEditText etMobile;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.bt_mobile)
    CustomerServiceTextView btMobile;
    @BindView(R.id.bt_protocol)
    TextView btProtocol;
    @BindView(R.id.tv_desc)
    TextView tvDesc;


    private void initData() {
        registerDto = (RegisterDTO)this.getIntent().getSerializableExtra("dto");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_input_mobile);
        ButterKnife.bind(this);
        initData();
        initViews();
    }

    private void initViews() {
        // In the forgotten-password flow, the title is set and btMobile is hidden.
        if (registerDto != null && registerDto.getIsForgetPwd()) {
            setPageTitle("找回密码");
            btMobile.setVisibility(View.GONE);
        } else {
            setPageTitle("");
        }
        // The get-code view is tied to the phone input through PhoneInputBinder with a minimum
        // length of 11.
        PhoneInputBinder.create().bindButton(etMobile.getEditText(), tvGetCode, new PhoneInputBinder.MinLengthChecker(11));
        //输入手机号码
        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTracker.trackPageEvent(pageContext, "Register", "FetchVerificationCode");
                final String phone = etMobile.getInputText();
                validateAndSendCode(phone);
            }
        });
    }
    private void validateAndSendCode(final String phone) {
        // The empty check is registered before the format check, each with its own message, and a
        // failure message is shown as a toast.
        FormValidator.create().addStringRule(phone, "请输入手机号", FormValidator.RuleType.NO_EMPTY).addStringRule(phone, "手机号格式不正确", FormValidator.RuleType.MOBILE).validate(new FormValidator.ValidationCallback() {
            @Override
            public void onSuccess() {
                // 获取验证码
                if (phone.equals(SessionHolder.getToken())) {
                    // Status 1 stores the phone as the SessionHolder token, so tapping again with
                    // the same number goes straight to code entry without a new request.
                    registerDto.setMobile(phone);
                    openInputCode();
                } else {
                    // Forgotten-password requests pass type 3 and all others type 4, the same rule
                    // requestCodeWithImage applies.
                    if (registerDto.getIsForgetPwd()) {
                        requestCode(NbGetCodeReq.createForPhone(phone, 3));
                    } else {
                        requestCode(NbGetCodeReq.createForPhone(phone, 4));
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                showMessageToast(msg);
            }

        });
    }

    /**
     * Sends the request behind a loading indicator and branches on the response status in onNext.
     * The phone is always read back from the request object, so an image-code retry keeps the same
     * number.
     */
    private void requestCode(final NbGetCodeReq getCodeReq) {
        SessionHolder.setUserId(System.currentTimeMillis());
        NbWebClient.getInstance().getNbLoginInterface().getCode(getCodeReq)
                .compose(new LoadingTransformer(NewInputMobileActivity.this, this))
                .subscribe(new NbBaseSubriber() {

                    @Override
                    public void onNext(Object result) {
                        handleResponse((NbBaseResp<NbGetCodeResp>) result);
                    }

                    void handleResponse(NbBaseResp<NbGetCodeResp> result) {
                        switch (result.getStatus()) {
                            case 1: {
                                // Stores the phone as the token, and copies the login flag and the
                                // phone into the DTO before navigating.
                                SessionHolder.setToken(getCodeReq.getPhone());
                                registerDto.setIsLogin(result.getResult().getIs_login() == 1);
                                registerDto.setMobile(getCodeReq.getPhone());
                                registerDto.setNeedImageCode(result.getStatus() == 4);
                                openInputCode();
                            }
                            break;
                            case 4: {
                                // The dialog's callback builds a new image-code request for the
                                // same phone.
                                NewInputMobileActivity.this.showCodeDialog(getCodeReq.getPhone());
                            }
                            break;
                            default: {
                                 // Any other status shows the server's message and stays on this
                                 // page.
                                 showToast(result.getMsg());
                            }
                            break;
                        }
                    }

                    @Override
                    public void onSuccess(Object result) {
                        handleSuccess((NbBaseResp<NbGetCodeResp>) result);
                    }

                    // every status is already handled in onNext
                    void handleSuccess(NbBaseResp<NbGetCodeResp> result) {
                    }
                });
    }

    /**
     * Builds an image-code request with the same type rule as validateAndSendCode and sends it
     * through requestCode.
     */
    void requestCodeWithImage(String phone, String imageCode) {
        final NbGetCodeReq getCodeReq = NbGetCodeReq.createForImage(phone, imageCode, registerDto.getIsForgetPwd() ? 3 : 4);
        requestCode(getCodeReq);
    }

    private void showCodeDialog(String phone) {
        CodeDialog cd = new CodeDialog(this, imageCode -> requestCodeWithImage(phone, imageCode));
        cd.show();
    }

    /**
     * Navigates by route with the updated DTO; this page is not finished here, so it stays open
     * behind the code page.
     */
    private void openInputCode() {
        ARouter.getInstance()
                .build("/login/inputCode")
                .withSerializable("dto", registerDto)
                .navigation();
    }


}
