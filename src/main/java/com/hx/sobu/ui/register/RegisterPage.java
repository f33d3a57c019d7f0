/*
 * Runs the first step of account sign-up. It handles either a plain phone registration or
 * completing a profile after a WeChat login, chosen by the isWeiXin intent extra read in initView.
 * The user enters a phone number and a four-character image code, requests an SMS code (which
 * starts a 60-second button countdown), then types that code. On next step the check methods copy
 * the inputs into the shared registerParams and stop at the first failure. Plain registration then
 * verifies the SMS code with the server. The WeChat path asks the server about the phone and
 * either binds a child account or prefills ChooseIdentityPage, whose returned answers are cached
 * here and sent back in on the next visit.
 */
package com.hx.sobu.ui.register;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.HeaderEntity;
import com.hx.sobu.data.params.BasePhoneParams;
import com.hx.sobu.data.params.CheckPhoneParams;
import com.hx.sobu.data.params.CheckVCodeParams;
import com.hx.sobu.data.params.ChildWechatBindParams;
import com.hx.sobu.data.params.RegisterParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.getmaintagresp.Datum;
import com.hx.sobu.data.response.wechatcheckphoneresp.WechatCheckPhoneResp;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.settings.ProtocolPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.widget.IosDialog;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.ThrowableUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles its own clicks through onClick. It holds registerParams as the one object that collects
 * phone, image code, SMS code, password and, on the WeChat path, the server profile, and it hands
 * that object to ChooseIdentityPage.
 */
public class RegisterPage extends Page implements View.OnClickListener {
    /**
     * Extra key under which registerParams is passed to ChooseIdentityPage. It is public so the
     * receiving page can read the extra with the same key.
     */
    public static final String registerParamsKey = "register_params";
    /**
     * Filled step by step by checkPhone, checkVerifyCode, checkPassword and checkWechatPhone, and
     * partly refreshed from ChooseIdentityPage's result in onActivityResult.
     */
    private RegisterParams registerParams;
    private TextView nextStepView;
    private EditText phoneInput;
    private Button getVerifyButton;
    private EditText verifyCodeInput;
    private CheckBox agreementCheckBox;
    private TextView agreementView;
    private EditText passwordInput;
    /**
     * Created while the activity is built on the main thread, so countdownTask runs on that thread
     * and may touch getVerifyButton directly.
     */
    Handler handler = new Handler();
    /**
     * Seconds left before the SMS button is enabled again. sendVerifyCode sets it to 60 on
     * success, and countdownTask lowers it by one each second.
     */
    private int countdown;
    /**
     * Set only after the server accepts a send request, and never reset. checkVerifyCode refuses
     * to go on while it is false, so a code can't be submitted before one was requested.
     */
    private boolean codeSent;//已成功获取验证码
    /**
     * Decides which send type, server calls and tracking names are used throughout the page, and
     * whether the password row is shown.
     */
    private boolean fromWeChat;//true:微信登录跳转注册
    /**
     * Reposts itself every 1000 ms while countdown stays positive. Starting from 60, the button
     * shows 59, 58 and so on down to 1; on the run that reaches 0 it shows its label again and is
     * re-enabled. onDestroy removes any pending run.
     */
    Runnable countdownTask = new Runnable() {

        @Override
        public void run() {
            countdown--;
            getVerifyButton.setText("" + countdown);
            if (countdown > 0)
                handler.postDelayed(countdownTask, 1000);
            else {
                getVerifyButton.setText("获取验证码");
                getVerifyButton.setEnabled(true);
            }
        }

    };

    /**
     * Holds the four-character image code. checkPhone requires it, and the same value is sent with
     * the SMS request and with the code or phone checks.
     */
    private EditText imageCodeInput;
    /**
     * Industry list received in the intent extra "root_list". It is forwarded to
     * ChooseIdentityPage on the WeChat path and replaced by whatever that page returns; it is null
     * when the extra is absent.
     */
    private List<Datum> rootList;// 行业大列表

    private CheckBox passwordVisibleCheckBox;

    /**
     * Must be set before loadImageCode runs, since every image-code request copies it into a
     * header; initView fills it before its first loadImageCode call.
     */
    public String headerJson;//请求头

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        restoreEnabled = false;// 该页面禁用数据恢复
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_pg);
        // initView both finds the views and starts the first image-code load, so it has to follow
        // setContentView.
        initView();
        // On the WeChat path, initView has already set the title to the profile-completion text;
        // this call runs after initView, so that earlier title is replaced here.
        setPageTitle("注册");
    }

    @Override
    public void initView() {
        super.initView();
        // The header entity is built from device information. If its version is empty, the device
        // info is initialised and the entity is rebuilt so that the serialized header carries
        // filled values.
        HeaderEntity entity = new HeaderEntity(getApplicationContext());
        if (TextUtils.isEmpty(entity.getVersion())) {
            AppSession.initDeviceInfo(getApplicationContext());
            //重新实例化
            entity = new HeaderEntity(getApplicationContext());
        }
        // This is serialized once here and sent as the "IamTalvetec-Agent" header on every image-code
        // request.
        headerJson = new Gson().toJson(entity);
        role = 0;
        rootList = new ArrayList<>();
        // A fresh params object per page instance. Nothing typed earlier survives a recreation of
        // the page, which is consistent with data restore being turned off in onCreate.
        registerParams = new RegisterParams(this);
        // Replaces the empty list made just above with the caller's list, or with null when no
        // "root_list" extra was sent.
        rootList = (List<Datum>) getIntent().getSerializableExtra("root_list");

        fromWeChat = getIntent().getBooleanExtra("isWeiXin", false);
        if (fromWeChat) {
            setPageTitle("补全信息");// 从微信过来的
            // openid and unionid are kept in registerParams for bindChildWechat and travel on to
            // ChooseIdentityPage inside that object.
            registerParams.openid = getIntent().getStringExtra("openid");
            registerParams.unionid = getIntent().getStringExtra("unionid");
            // The WeChat path never asks for a password, which is why its next-step check skips
            // checkPassword.
            findViewById(R.id.layoutPassword).setVisibility(View.GONE);
        } else {
            EventTracker.trackPageEvent(this, "Register", "Register_Show", "Show");
            findViewById(R.id.layoutPassword).setVisibility(View.VISIBLE);
        }

        imageCodeInput = (EditText) findViewById(R.id.editImageCode);
        phoneInput = (EditText) findViewById(R.id.phone_no);
        verifyCodeInput = (EditText) findViewById(R.id.verify_code);
        passwordInput = (EditText) findViewById(R.id.pwd);
        getVerifyButton = (Button) findViewById(R.id.get_verify_btn);
        agreementCheckBox = (CheckBox) findViewById(R.id.agreement_checkbox);
        agreementView = (TextView) findViewById(R.id.agreement_view);
        nextStepView = (TextView) findViewById(R.id.next_step);
        passwordVisibleCheckBox = (CheckBox) findViewById(R.id.pwd_visible_check_box);
        // Switches the password field between plain and masked display each time the eye box
        // changes, and logs a tracking event on every toggle.
        passwordVisibleCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                EventTracker.trackEvent(pageContext, "Register", "Eye");
                if (isChecked) {
                    // 显示为明文
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    // 显示为暗码
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }

        });
        getVerifyButton.setOnClickListener(this);
        agreementView.setOnClickListener(this);
        // Underlines the agreement text so it reads as a link; tapping it opens ProtocolPage
        // through onClick.
        agreementView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        nextStepView.setOnClickListener(this);
        // The first image code is fetched as soon as the page opens, because checkPhone will not
        // pass until four characters of it are typed.
        loadImageCode();
        findViewById(R.id.layoutRefreshImageCode).setOnClickListener(this);

        // Focuses the phone field and raises the soft keyboard so typing can start at once.
        phoneInput.requestFocus();// 初始获取焦点
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(phoneInput, 2);
        imm.toggleSoftInput(2, 1);
        // 焦点变化时弹出键盘
        verifyCodeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // 显示键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(verifyCodeInput, InputMethodManager.SHOW_IMPLICIT);
            }
        });

    }

    /**
     * The URL carries the current time in milliseconds as a timestamp parameter. Each call
     * therefore asks for a distinct address, which gives a new image instead of Glide's cached
     * copy for an earlier URL. If loading fails, the image view shows the image-code failure
     * drawable.
     */
    private void loadImageCode() {
        LazyHeaders.Builder headers = new LazyHeaders.Builder();
        headers.addHeader("IamTalvetec-Agent", headerJson);
        GlideUrl glideUrl = new GlideUrl(AppConstants.baseUrl + "User/get_verify_image?timestamp=" + System.currentTimeMillis(), headers.build());
        ImageLoader.load(this, (ImageView) findViewById(R.id.imgGetImage), glideUrl, 0, R.drawable.common_btn_imagecode_fail);
    }

    @Override
    public void finish() {
        // Closing the page, including by back, is turned into a confirm dialog. Only the confirm
        // button sets RESULT_OK and calls finishActivity, so dismissing the dialog keeps the user
        // on the page.
        IosDialog quiteDialog = new IosDialog(this,
                2, "确定放弃注册？");
        quiteDialog.setRightButton("确定",
                new IosDialog.ButtonClickListener() {

                    @Override
                    public void onButtonClick(IosDialog dialog,
                                              View button) {
                        setResult(RESULT_OK);
                        finishActivity();
                        dialog.dismiss();
                    }

                });
        quiteDialog.show();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Every tap reloads the image code. Only the tracking category differs between the two
            // paths.
            case R.id.layoutRefreshImageCode:// 点击识别图形码变换新验证码图片
                if (fromWeChat) EventTracker.trackEvent(pageContext, "WeChat", "RefreshVerificationCode");
                else EventTracker.trackEvent(pageContext, "Register", "RefreshVerificationCode");
                loadImageCode();
                break;
            // Validators are chained with &&, so only the first failing check shows its toast.
            // Each check that passes has already written its values into registerParams before the
            // server call reads them.
            case R.id.next_step:// 下一步，验证验证码
                if (fromWeChat) {
                    EventTracker.trackEvent(pageContext, "WeChat", "FirstPageNext");
                    if (checkPhone() && checkVerifyCode() && checkAgreement()) {
                        checkWechatPhone();
                    }
                } else {
                    EventTracker.trackEvent(pageContext, "Register", "FirstPageNext");
                    if (checkPhone() && checkVerifyCode()
                            && checkPassword() && checkAgreement()) {
                        // The CheckVCodeParams are built from the values that checkPhone and
                        // checkVerifyCode have just stored.
                        submitVerifyCode(new CheckVCodeParams(this, registerParams.phone, registerParams.code, registerParams.image_code));
                    }
                }
                break;
            case R.id.get_verify_btn:// 获取验证码
                // The phone number and image code are validated first because the send request
                // needs the image code from registerParams. The button is disabled before the call
                // so a double tap can't send twice, and every failure branch in sendVerifyCode
                // enables it again.
                if (checkPhone()) {
                    verifyCodeInput.clearFocus();
                    getVerifyButton.setEnabled(false);
                    if (fromWeChat) {
                        EventTracker.trackEvent(pageContext, "WeChat", "FetchVerificationCode");
                        // Send type 2 requests the WeChat-binding SMS and type 1 the registration
                        // SMS, matching the parameter notes on sendVerifyCode.
                        sendVerifyCode(2);
                    } else {
                        EventTracker.trackEvent(pageContext, "Register", "FetchVerificationCode");
                        sendVerifyCode(1);
                    }
                }
                break;
            case R.id.agreement_view:
                EventTracker.trackEvent(pageContext, "Register", "UserAgreement");
                startActivity(new Intent(this, ProtocolPage.class));
                break;
            default:
                break;
        }
    }

    /**
     * Returns true only when the agreement box is ticked; otherwise it shows a toast and returns
     * false.
     */
    private boolean checkAgreement() {
        boolean ok = false;
        if (!agreementCheckBox.isChecked()) {
            Toast.makeText(this, "请您同意用户协议", Toast.LENGTH_SHORT).show();
        } else
            ok = true;
        return ok;
    }

    /**
     * Needs a prior successful send and at least four characters of input; only the length is
     * checked. Example: "123" is refused, while "1234" or "123456" is stored into
     * registerParams.code and accepted.
     */
    private boolean checkVerifyCode() {
        boolean ok = false;
        if (!codeSent) {
            Toast.makeText(this, "您还未获取验证码", Toast.LENGTH_SHORT).show();
        } else {
            String code = verifyCodeInput.getText().toString();
            if (code.length() < 4)
                Toast.makeText(this, "您输入正确的验证码", Toast.LENGTH_SHORT).show();
            else {
                registerParams.code = code;
                ok = true;
            }
        }
        return ok;
    }

    /**
     * Accepts 6 to 20 characters that also pass EventTracker.isStrongPassword. The stored value is
     * the encoded form from encodePassword, so registerParams never holds the typed text. Example:
     * "abc12" fails the length test before the strength test runs.
     */
    private boolean checkPassword() {
        boolean ok = false;
        String password = passwordInput.getText().toString();
        if (password.length() < 6 || password.length() > 20) {
            Toast.makeText(this, "安全性过低，请设置6-20位密码", Toast.LENGTH_SHORT)
                    .show();
        } else {
            if (!EventTracker.isStrongPassword(password)) {
                Toast.makeText(this, "安全性过低，请设置包含数字和字母的密码",
                        Toast.LENGTH_SHORT).show();
            } else {
                registerParams.password = EventTracker
                        .encodePassword(password);
                ok = true;
            }
        }
        return ok;
    }

    /**
     * 获取验证码后点下一步，验证验证码，再成功后跳转到下一页
     *
     * @param vCodeParams 验证码校验参数
     */
    private void submitVerifyCode(CheckVCodeParams vCodeParams) {
        // The loading dialog is dismissed in both callbacks. On success, ChooseIdentityPage
        // receives the answers cached from its previous result, or their default zero and null
        // values on the first visit.
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.checkCode(new Gson().toJson(vCodeParams)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                DialogUtil.dismissDialogSafely();
                // A null body means there is no parsed response, so only a generic toast is shown
                // and the page stays as it is.
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else if (response.body().getStatus() != AppConstants.statusSuccess) {
                    showToast(response.body().getMsg());
                } else {
                    Intent intent = new Intent(RegisterPage.this,
                            ChooseIdentityPage.class);
                    intent.putExtra(registerParamsKey, registerParams);
                    intent.putExtra("role", role);
                    intent.putExtra("identity_num", identityNum);
                    intent.putExtra("position_num", positionNum);
                    intent.putExtra("industry_num", industryNum);

                    intent.putExtra("nick_name", nickName);
                    intent.putExtra("contact_name", contactName);
                    intent.putExtra("company_name", companyName);
                    intent.putExtra("describe", describe);
                    intent.putExtra("address", address);
                    intent.putExtra("address_detail", addressDetail);
                    intent.putExtra("supply_address", supplyAddress);
                    intent.putExtra("supply_address_detail", supplyAddressDetail);
                    intent.putExtra("supply_describe", supplyDescribe);
                    intent.putExtra("company_name_two", companyNameTwo);

                    intent.putExtra("product_num", productNum);
                    intent.putExtra("model", model);
                    intent.putExtra("year", year);
                    intent.putExtra("people", people);

                    intent.putExtra("email", email);
                    intent.putExtra("phone", phone);

                    intent.putExtra("supply_position_num", supplyPositionNum);
                    intent.putExtra("contact_name_two", contactNameTwo);

                    intent.putExtra("shop_name", shopName);
                    intent.putExtra("main_product", mainProduct);

                    // The main-product JSON is passed on its own as well as inside registerParams,
                    // and onActivityResult reads it back under the same key.
                    intent.putExtra("main_product_json", registerParams.main_product);

                    // onActivityResult handles only this request code.
                    startActivityForResult(intent, REQUEST_CODE_CHOOSE_IDENTITY);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                // Failures are reported under the endpoint name with a formatted stack trace, so
                // reports from each server call can be told apart.
                new ErrorReporter(RegisterPage.this, "User/check_code", ThrowableUtil.formatThrowable(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }


    /**
     * 验证电话号码
     */
    private boolean checkPhone() {
        // Checks length only: exactly 11 characters for the phone and exactly 4 for the image
        // code. Example: a 10-digit number fails at the first test and the image code is never
        // read. Both values are stored only when both pass.
        boolean ok = false;
        String phone = phoneInput.getText().toString();
        if (phone.length() != 11)
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
        else {
            String imageCode = imageCodeInput.getText().toString();
            if (imageCode.length() != 4)
                Toast.makeText(this, "请输入正确的图形码", Toast.LENGTH_SHORT).show();
            else {
                registerParams.phone = phone;
                registerParams.image_code = imageCode;
                ok = true;
            }
        }
        return ok;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending countdown run so it can't reach the button after the page is
        // destroyed.
        handler.removeCallbacks(countdownTask);
    }

    /**
     * 获取用户验证码
     *
     * @param type 发送短信验证码内容类型。1为注册验证码，2为微信验证码
     */
    private void sendVerifyCode(int type) {
        DialogUtil.showDialog(this, getResources().getString(R.string.getcodeing));
        // The phone is read again from the field at send time, while the image code comes from
        // registerParams, which checkPhone filled just before this call.
        BasePhoneParams phoneParams = new BasePhoneParams(this, phoneInput
                .getText().toString(), type, registerParams.image_code);
        App.apiService.sendCode(new Gson()
                .toJson(phoneParams)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                DialogUtil.dismissDialogSafely();
                // With no body there is no code to count down for, so the button is enabled again
                // at once.
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    getVerifyButton.setEnabled(true);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.statusSuccess) {
                        showToast(response.body().getMsg());
                        getVerifyButton.setEnabled(true);
                        // Status 2 also fetches a new image code, so the user can answer a fresh
                        // one before asking again.
                        if (status == 2)
                            loadImageCode();
                    } else {
                        Toast.makeText(RegisterPage.this, response.body().msg,
                                Toast.LENGTH_SHORT).show();
                        // Marks that a code exists and starts the 60-second lock; the button stays
                        // disabled until countdownTask counts down to 0.
                        codeSent = true;
                        countdown = 60;
                        handler.postDelayed(countdownTask, 1000);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(RegisterPage.this, "User/send_code", ThrowableUtil.formatThrowable(t));
                DialogUtil.dismissDialogSafely();
                // Failure of the call itself also gives the button back, otherwise the user could
                // never ask again.
                getVerifyButton.setEnabled(true);
            }
        });
    }

    /**
     * Binds the WeChat openid and unionid to the account found for the phone, using the SMS code
     * as proof. Whenever a body arrives, whatever its status, the server's message is shown and
     * the page closes; with no body or on failure, the page stays open.
     */
    private void bindChildWechat() {
        DialogUtil.showDialog(this, getResources().getString(R.string.getcodeing));
        ChildWechatBindParams params = new ChildWechatBindParams(registerParams.openid, registerParams.unionid, registerParams.phone, registerParams.code);
        App.apiService.completeChildWeixin(new Gson()
                .toJson(params)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null)
                    showToastById(R.string.response_body_null);
                else {
                    showToast(response.body().getMsg());
                    finishActivity();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(RegisterPage.this, "Weixin/child_weixin_completion", ThrowableUtil.formatThrowable(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * 微信验证手机号
     */
    private void checkWechatPhone() {
        // Sends the phone, SMS code and image code to the server. The status picks one of three
        // outcomes: the failure status only shows a message; status 1 means a known user; any
        // other status starts a new WeChat registration.
        DialogUtil.showDialog(this, getResources().getString(R.string.getcodeing));
        CheckPhoneParams params = new CheckPhoneParams(this, registerParams.phone, registerParams.code, registerParams.image_code);
        App.apiService.checkWeixinUser(new Gson()
                .toJson(params)).enqueue(new Callback<WechatCheckPhoneResp>() {
            @Override
            public void onResponse(Call<WechatCheckPhoneResp> call, Response<WechatCheckPhoneResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.statusFailure) {
                        showToast(response.body().getMsg());
                    } else if (status == 1) {
                        // A parent id above 0 marks a child account, which is bound directly
                        // instead of going through ChooseIdentityPage.
                        if (response.body().getResult().getData().getParent_id() > 0) {// 子号
                            bindChildWechat();
                        } else {
                            // isWeiXing 2 marks an existing user whose profile is copied from the
                            // response into registerParams, so the next page opens pre-filled. The
                            // status code handled below sets 1 for the new-user case.
                            registerParams.isWeiXing = 2;

                            registerParams.status = response.body().getResult().getData().getStatus();
                            registerParams.type = response.body().getResult().getData().getType();
                            registerParams.user_id = response.body().getResult().getData().getUserId();
                            registerParams.name = response.body().getResult().getData().getName();
                            registerParams.province = response.body().getResult().getData().getProvince();
                            registerParams.province_id = response.body().getResult().getData().getProvinceId();
                            registerParams.city = response.body().getResult().getData().getCity();
                            registerParams.city_id = response.body().getResult().getData().getCityId();
                            registerParams.address = response.body().getResult().getData().getAddress();

                            registerParams.main_product = response.body().getResult().getData().getMainProduct();

                            registerParams.role = response.body().getResult().getData().getRole();
                            registerParams.contact_name = response.body().getResult().getData().getContactName();
                            registerParams.job = response.body().getResult().getData().getJob();
                            registerParams.company = response.body().getResult().getData().getCompany();
                            registerParams.company_size = response.body().getResult().getData().getCompanySize();
                            registerParams.identity = response.body().getResult().getData().getIdentity();
                            registerParams.operation_mode = response.body().getResult().getData().getOperationMode();
                            registerParams.mail = response.body().getResult().getData().getMail();
                            registerParams.main_industry = response.body().getResult().getData().getMainIndustry();
                            registerParams.turnover = response.body().getResult().getData().getTurnover();
                            registerParams.fixed_telephone = response.body().getResult().getData().getFixedTelephone();
                            registerParams.company_profile = response.body().getResult().getData().getCompanyProfile();

                            // The tourist flag is updated only when a user session already exists;
                            // with no current user it is skipped.
                            if (AppSession.currentUser != null) AppSession.currentUser.setIs_tourist(response.body().getResult().getData().getIsTourist());

                            Intent intent = new Intent(RegisterPage.this,
                                    ChooseIdentityPage.class);
                            intent.putExtra(registerParamsKey, registerParams);

                            intent.putExtra("role", registerParams.role);
                            intent.putExtra("identity_num", registerParams.identity);
                            // The job title is turned into a position number twice, once per list,
                            // because the two lists number titles differently: parsePosition for
                            // position_num and parseSupplyPosition for supply_position_num.
                            intent.putExtra("position_num", parsePosition(registerParams.job));
                            intent.putExtra("industry_num", registerParams.main_industry);

                            intent.putExtra("nick_name", registerParams.name);
                            intent.putExtra("contact_name", registerParams.contact_name);
                            intent.putExtra("company_name", registerParams.company);
                            intent.putExtra("describe", registerParams.company_profile);
                            // Both address extras are the province and city joined with no
                            // separator, while the detail extras carry the street address.
                            intent.putExtra("address", registerParams.province + registerParams.city);
                            intent.putExtra("address_detail", registerParams.address);

                            intent.putExtra("supply_address", registerParams.province + registerParams.city);
                            intent.putExtra("supply_address_detail", registerParams.address);
                            intent.putExtra("supply_describe", registerParams.company_profile);
                            intent.putExtra("company_name_two", registerParams.company);

                            // main_product is sent under three keys, and product_num receives the
                            // same value as main_product and main_product_json.
                            intent.putExtra("product_num", registerParams.main_product);
                            intent.putExtra("model", registerParams.operation_mode);
                            intent.putExtra("year", registerParams.turnover);
                            intent.putExtra("people", registerParams.company_size);

                            intent.putExtra("email", registerParams.mail);
                            intent.putExtra("phone", registerParams.fixed_telephone);

                            intent.putExtra("supply_position_num", parseSupplyPosition(registerParams.job));
                            intent.putExtra("contact_name_two", registerParams.contact_name);

                            intent.putExtra("shop_name", registerParams.name);
                            intent.putExtra("main_product", registerParams.main_product);

                            intent.putExtra("root_list", (Serializable) rootList);
                            intent.putExtra("main_product_json", registerParams.main_product);

                            startActivityForResult(intent, REQUEST_CODE_CHOOSE_IDENTITY);
                        }
                    } else {
                        // New WeChat users are marked 1 and, like plain registration, get the
                        // cached answers from a previous visit to ChooseIdentityPage instead of
                        // server data.
                        registerParams.isWeiXing = 1;
                        Intent intent = new Intent(RegisterPage.this,
                                ChooseIdentityPage.class);
                        intent.putExtra(registerParamsKey, registerParams);

                        intent.putExtra("role", role);
                        intent.putExtra("identity_num", identityNum);
                        intent.putExtra("position_num", positionNum);
                        intent.putExtra("industry_num", industryNum);

                        intent.putExtra("nick_name", nickName);
                        intent.putExtra("contact_name", contactName);
                        intent.putExtra("company_name", companyName);
                        intent.putExtra("describe", describe);
                        intent.putExtra("address", address);
                        intent.putExtra("address_detail", addressDetail);

                        intent.putExtra("supply_address", supplyAddress);
                        intent.putExtra("supply_address_detail", supplyAddressDetail);
                        intent.putExtra("supply_describe", supplyDescribe);
                        intent.putExtra("company_name_two", companyNameTwo);

                        intent.putExtra("product_num", productNum);
                        intent.putExtra("model", model);
                        intent.putExtra("year", year);
                        intent.putExtra("people", people);

                        intent.putExtra("email", email);
                        intent.putExtra("phone", phone);

                        intent.putExtra("supply_position_num", supplyPositionNum);
                        intent.putExtra("contact_name_two", contactNameTwo);

                        intent.putExtra("shop_name", shopName);
                        intent.putExtra("main_product", mainProduct);

                        intent.putExtra("root_list", (Serializable) rootList);

                        intent.putExtra("main_product_json", registerParams.main_product);

                        startActivityForResult(intent, REQUEST_CODE_CHOOSE_IDENTITY);
                    }
                }
            }

            @Override
            public void onFailure(Call<WechatCheckPhoneResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(RegisterPage.this, "Weixin/weixin_check_user", ThrowableUtil.formatThrowable(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Maps one set of job titles to 1 to 4, and anything else to 0. job must not be null, since
     * equals is called on it.
     */
    private int parseSupplyPosition(String job) {
        int position = 0;
        if (job.equals("总经理"))
            position = 1;
        else if (job.equals("销售经理"))
            position = 2;
        else if (job.equals("业务员"))
            position = 3;
        else if (job.equals("面料顾问"))
            position = 4;
        return position;
    }

    /**
     * Maps another set of job titles to 1 to 5, with 0 for an unknown title. A title present in
     * both lists can get different numbers, for example 3 here but 3 or another value in
     * parseSupplyPosition. job must not be null here either.
     */
    private int parsePosition(String job) {
        int position = 0;
        if (job.equals("总经理"))
            position = 1;
        else if (job.equals("设计师"))
            position = 2;
        else if (job.equals("采购经理"))
            position = 3;
        else if (job.equals("业务经理"))
            position = 4;
        else if (job.equals("业务员"))
            position = 5;
        return position;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK means the next page came back with the user's answers, which are stored so
        // that the next visit can send them in again.
        if (resultCode == RESULT_OK) {// 如果下一页废弃注册
            switch (requestCode) {
                case REQUEST_CODE_CHOOSE_IDENTITY:
                    // data must be present for RESULT_OK with this request code, because every field
                    // is read from it.
                    role = data.getIntExtra("role", 0);
                    // Missing int extras read as 0 and missing strings as null, so a partial
                    // result clears the matching cached fields instead of keeping the old values.
                    identityNum = data.getIntExtra("identity_num", 0);
                    positionNum = data.getIntExtra("position_num", 0);
                    industryNum = data.getIntExtra("industry_num", 0);

                    nickName = data.getStringExtra("nick_name");
                    contactName = data.getStringExtra("contact_name");
                    companyName = data.getStringExtra("company_name");
                    describe = data.getStringExtra("describe");
                    address = data.getStringExtra("address");
                    addressDetail = data.getStringExtra("address_detail");

                    supplyDescribe = data.getStringExtra("supply_describe");
                    supplyAddress = data.getStringExtra("supply_address");
                    supplyAddressDetail = data.getStringExtra("supply_address_detail");
                    companyNameTwo = data.getStringExtra("company_name_two");
                    productNum = data.getIntExtra("product_num", 0);
                    model = data.getIntExtra("model", 0);

                    email = data.getStringExtra("email");
                    phone = data.getStringExtra("phone");
                    year = data.getIntExtra("year", 0);
                    people = data.getIntExtra("people", 0);

                    supplyPositionNum = data.getIntExtra("supply_position_num", 0);
                    contactNameTwo = data.getStringExtra("contact_name_two");

                    shopName = data.getStringExtra("shop_name");
                    mainProduct = data.getStringExtra("main_product");
                    rootList = (List<Datum>) data.getSerializableExtra("root_list");
                    // Only the address, detail address and main-product JSON are copied into
                    // registerParams; the other answers are kept only in the cached fields.
                    registerParams.address = address;
                    registerParams.detail_address = addressDetail;

                    registerParams.main_product = data.getStringExtra("main_product_json");
                    break;
            }
        } else if (resultCode == 5) {
            setResult(5);
            finishActivity();
        } else {
            setResult(RESULT_OK);
            finishActivity();
        }
    }

    /**
     * Cached answers from ChooseIdentityPage. onActivityResult writes them and they are sent back
     * as extras on the next start. Until the first result they hold 0 or null.
     */
    private int identityNum;
    private String nickName;
    private String contactName;
    private String companyName;
    private String describe;
    private String address;
    private String addressDetail;
    private String supplyDescribe;
    private String supplyAddress;
    private String supplyAddressDetail;
    private String companyNameTwo;
    private int productNum;
    private int model;
    private String email;
    private String phone;
    private int year;
    private int people;
    private int supplyPositionNum;
    private String contactNameTwo;
    private String shopName;
    private String mainProduct;
    private int industryNum;
    /**
     * Set to 0 in initView and otherwise changed only by onActivityResult.
     */
    private int role;
    private int positionNum;
    /**
     * Request code for ChooseIdentityPage, the only result onActivityResult handles.
     */
    public static final int REQUEST_CODE_CHOOSE_IDENTITY = 4;

}
