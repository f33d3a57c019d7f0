/*
 * Password login screen. The login button validates the mobile and the password, then runs a salt
 * fetch followed by a password login, and hands the result to LoginSession.handleLoginResp. The
 * forgot-password link starts recovery by routing to the mobile input page with a new RegisterDTO
 * flagged as forgot-password, passed under the "dto" key that the later pages read.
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
import com.hx.sobu.newlogin.api.NbLoginResp;
import com.hx.sobu.newlogin.api.NbLoginTestReq;
import com.hx.sobu.newlogin.api.NbSaltReq;
import com.hx.sobu.newlogin.api.NbSaltResp;
import com.hx.sobu.newlogin.bean.RegisterDTO;
import com.hx.sobu.newlogin.callback.LoginSession;
import com.hx.sobu.newlogin.view.ClearEditText;
import com.hx.sobu.newlogin.web.NbBaseResp;
import com.hx.sobu.newlogin.web.NbBaseSubriber;
import com.hx.sobu.newlogin.web.NbWebClient;
import com.hx.sobu.ui.general.Page;
import com.talvetec.circle.rx.LoadingTransformer;
import com.talvetec.common.util.FormValidator;

@Route(path = "/login/loginAccount")
public class NewLoginAccountActivity extends Page {

    @BindView(R.id.et_mobile)
    ClearEditText etMobile;
    @BindView(R.id.et_password)
    ClearEditText etPassword;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_forgetPwd)
    TextView tvForgetPwd;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_login_account);
        ButterKnife.bind(this);
        setTitleText("");
        initListeners();
    }

    private void initListeners() {
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                String mobile = etMobile.getInputText();
                String password = etPassword.getInputText();
                validateAndLogin(mobile, password);
            }
        });
        tvForgetPwd.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // just forget password, jump to phone page
                final RegisterDTO registerDto = new RegisterDTO();
                registerDto.setIsForgetPwd(true);
                // The "dto" key must match the key the receiving pages read with
                // getSerializableExtra.
                ARouter.getInstance().build("/login/inputMobile")
                        .withSerializable("dto", registerDto).navigation();
            }
        });
    }

    private void validateAndLogin(final String mobile, final String password) {
        // Rules are added in this order: mobile non-empty, mobile format, password non-empty. The
        // failure message returned is shown as a toast, and login starts only from onSuccess.
        FormValidator.create().addStringRule(mobile, "请输入手机号", FormValidator.RuleType.NO_EMPTY)
                .addStringRule(mobile, "手机号格式不正确", FormValidator.RuleType.MOBILE)
                .addStringRule(password, "请输入密码", FormValidator.RuleType.NO_EMPTY)
                .validate(new FormValidator.ValidationCallback() {
                    @Override public void onSuccess() {
                        loginWithSalt(mobile, password);
                    }

                    @Override public void onFailure(String failMessage) {
                        showMessageToast(failMessage);
                    }
                });
    }

    /**
     * Two chained calls, each wrapped in its own LoadingTransformer. The salt from the first
     * response is passed into NbLoginTestReq.createPasswordLogin, so the login request cannot be
     * built until the salt arrives.
     */
    private void loginWithSalt(final String mobile, final String password) {
        NbWebClient.getInstance().getNbLoginInterface()
                .salt(new NbSaltReq(mobile))
                .compose(new LoadingTransformer(this, this))
                .subscribe(new NbBaseSubriber<NbBaseResp<NbSaltResp>>() {
                    @Override public void onSuccess(NbBaseResp<NbSaltResp> response) {
                        handleResult(response);
                    }

                    public void handleResult(NbBaseResp<NbSaltResp> response) {
                        NbSaltResp result = response.getResult();
                        String salt = result.getSalt();
                        NbWebClient.getInstance().getNbLoginInterface()
                                .login(NbLoginTestReq.createPasswordLogin(mobile, password, salt))
                                .compose(new LoadingTransformer(NewLoginAccountActivity.this, NewLoginAccountActivity.this))
                                .subscribe(new NbBaseSubriber<NbBaseResp<NbLoginResp>>() {
                                    @Override public void onSuccess(NbBaseResp<NbLoginResp> response) {
                                        handleResult(response);
                                    }

                                    public void handleResult(NbBaseResp<NbLoginResp> response) {
                                        LoginSession.handleLoginResp(NewLoginAccountActivity.this,
                                                response.getResult(), "1");
                                    }
                                });
                    }
                });
    }
}
