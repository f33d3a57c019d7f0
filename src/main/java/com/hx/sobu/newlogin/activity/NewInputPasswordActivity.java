/*
 * Final step of password recovery: takes a new password, checks it locally, sends it to the
 * newPassword endpoint with the dto's mobile and verification code, and then logs in with it. The
 * login is two chained calls. The first fetches the salt for the mobile, and the second sends a
 * password login built from the mobile, the password and that salt. LoginSession.handleLoginResp
 * handles the login result. The RegisterDTO comes from the "dto" extra filled by earlier pages and
 * must already hold the mobile and the code.
 */
package com.hx.sobu.newlogin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hx.sobu.R;
import com.hx.sobu.newlogin.api.NbLoginResp;
import com.hx.sobu.newlogin.api.NbLoginTestReq;
import com.hx.sobu.newlogin.api.NbNewPasswordReq;
import com.hx.sobu.newlogin.api.NbSaltReq;
import com.hx.sobu.newlogin.api.NbSaltResp;
import com.hx.sobu.newlogin.bean.RegisterDTO;
import com.hx.sobu.newlogin.callback.LoginSession;
import com.hx.sobu.newlogin.callback.PhoneInputBinder;
import com.hx.sobu.newlogin.view.ClearEditText;
import com.hx.sobu.newlogin.web.NbBaseResp;
import com.hx.sobu.newlogin.web.NbBaseSubriber;
import com.hx.sobu.newlogin.web.NbWebClient;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.EventTracker;
import com.talvetec.circle.rx.LoadingTransformer;
import com.talvetec.common.util.FormValidator;

@Route(path = "/login/inputPassword")
public class NewInputPasswordActivity extends Page {
    @BindView(R.id.tv_password)
    TextView tvPassword;
    /**
     * Must hold the mobile and the code. It is read in onCreate, before any click can reach
     * resetPassword.
     */
    private RegisterDTO registerDto;
    @BindView(R.id.et_password)
    ClearEditText etPassword;
    @BindView(R.id.tv_complete)
    TextView tvComplete;

    private void loadRegisterDto() {
        registerDto = (RegisterDTO) getIntent().getSerializableExtra("dto");
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_input_password);
        ButterKnife.bind(this);
        loadRegisterDto();
        setTitleText("找回密码");
        initListeners();
    }

    private void initListeners() {
        // Links the password field to the complete button with a minimum-length rule of 6.
        PhoneInputBinder.create().bindClearTextButton(etPassword, tvComplete,
                new PhoneInputBinder.MinLengthChecker(6));
        tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                String password = etPassword.getInputText();
                // The length must be 6 to 20 inclusive; after that, EventTracker.hasLetterAndDigit
                // must accept the password. For example, a 5-character password is rejected before
                // the second check runs.
                if (password.length() < 6 || password.length() > 20) {
                    showToast("安全性过低，请设置6-20位密码");
                } else if (!EventTracker.hasLetterAndDigit(password)) {
                    showToast("安全性过低，请设置包含数字和字母的密码");
                } else {
                    validateAndSubmit(password);
                }
            }
        });
    }

    /**
     * No rules are added to this validator; the length and character checks already ran in the
     * click handler.
     */
    private void validateAndSubmit(final String password) {
        FormValidator.create().validate(new FormValidator.ValidationCallback() {
            @Override public void onSuccess() {
                resetPassword(password);
            }

            @Override public void onFailure(String failMessage) {
                showMessageToast(failMessage);
            }
        });
    }
    /**
     * The reset response body is not inspected. Reaching onSuccess is enough to log in with the
     * mobile from registerDto and the new password.
     */
    private void resetPassword(final String password) {
        NbWebClient.getInstance().getNbLoginInterface()
                .newPassword(new NbNewPasswordReq(registerDto.getMobile(), password,
                        registerDto.getCode()))
                .compose(new LoadingTransformer(this, this)).subscribe(new NbBaseSubriber<NbBaseResp>() {
            @Override public void onSuccess(NbBaseResp response) {
                handleResult(response);
            }

            public void handleResult(NbBaseResp response) {
                saltAndLogin(registerDto.getMobile(), password);
            }
        });
    }
    /**
     * The salt must be fetched first because the login request is built from it. The login call is
     * made only from the salt call's onSuccess.
     */
    private void saltAndLogin(final String mobile, final String psw) {
        NbWebClient.getInstance().getNbLoginInterface()
                .salt(new NbSaltReq(mobile))
                .compose(new LoadingTransformer(this, this)).subscribe(new NbBaseSubriber<NbBaseResp<NbSaltResp>>() {
            @Override public void onSuccess(NbBaseResp<NbSaltResp> response) {
                handleResult(response);
            }

            public void handleResult(NbBaseResp<NbSaltResp> response) {
                NbSaltResp result = response.getResult();
                String salt = result.getSalt();
                NbWebClient.getInstance().getNbLoginInterface()
                        .login(NbLoginTestReq.createPasswordLogin(mobile, psw, salt))
                        .compose(new LoadingTransformer(NewInputPasswordActivity.this, NewInputPasswordActivity.this))
                        .subscribe(new NbBaseSubriber<NbBaseResp<NbLoginResp>>() {
                            @Override public void onSuccess(NbBaseResp<NbLoginResp> response) {
                                handleResult(response);
                            }

                            public void handleResult(NbBaseResp<NbLoginResp> response) {
                                LoginSession.handleLoginResp(
                                        NewInputPasswordActivity.this,
                                        response.getResult(), "1");
                            }
                        });
            }
        });
    }
}
