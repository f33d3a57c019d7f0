/*
 * Lets a logged-in user recover the payment password. The user types a 4-character image code to
 * request a verification code for the phone stored in the session, then submits real name, ID
 * number and that code; on success the page opens SetPayPwdPage and closes. initView builds the
 * device header JSON that every image-code load carries. A successful send sets codeSent, which
 * validateForm requires before submitting, and starts a countdown on the send button driven by
 * handler and countdownTask. Both requests show a loading dialog and dismiss it on every response
 * and failure path.
 */
package com.hx.sobu.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.hx.sobu.data.params.AuthPayPasswordParams;
import com.hx.sobu.data.params.BasePhoneParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.ui.finance.SetPayPwdPage;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.ThrowableUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 找回支付密码
 */
public class ForgetPayPwdPage extends Page {
    /**
     * Created in initView and filled by validateForm just before requestSecureAuth serializes it
     * to JSON.
     */
    private AuthPayPasswordParams authParams;
    /**
     * Set to true only when a send succeeds and never cleared, so after one successful send later
     * submissions need no new send.
     */
    private boolean codeSent;
    /**
     * Seconds left before the send button can be used again; set to 60 on a successful send and
     * decremented once per countdownTask run.
     */
    private int countdown;
    /**
     * Serialized HeaderEntity sent as the "IamTalvetec-Agent" header on each image-code load.
     */
    public String headerJson;
    Handler handler = new Handler();
    /**
     * Each run decrements countdown and shows the new value on the send button. Example: starting
     * from 60, the first run a second after the send shows 59, and so on down to 1; the run that
     * reaches 0 restores the label and re-enables the button.
     */
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            countdown--;
            ((Button) findViewById(R.id.lblSendVCode)).setText(countdown
                    + "");
            // Re-posts itself only while seconds remain, so the task stops on its own at 0.
            if (countdown > 0) {
                handler.postDelayed(countdownTask, 1000);
            } else {
                ((Button) findViewById(R.id.lblSendVCode))
                        .setText("获取验证码");
                // The button was disabled in onClick before the send and stays disabled for the
                // whole countdown; this is where it becomes clickable again.
                findViewById(R.id.lblSendVCode).setEnabled(true);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_pay_pwd_pg);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Drops any pending tick so countdownTask never touches the views after the page is
        // destroyed.
        handler.removeCallbacks(countdownTask);
        super.onDestroy();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void initView() {
        super.initView();
        setTitle("找回支付密码");
        HeaderEntity header = new HeaderEntity(getApplicationContext());
        // An empty version means device info has not been gathered yet, so the session is
        // initialised and the header is rebuilt before it is serialized.
        if (TextUtils.isEmpty(header.getVersion())) {
            AppSession.initDeviceInfo(getApplicationContext());
            header = new HeaderEntity(getApplicationContext());
        }
        Gson gson = new Gson();
        headerJson = gson.toJson(header);

        String phone = AppSession.currentUser.getPhone();
        // Masks an 11-character phone for display by keeping characters 0–2 and 7–10 and replacing
        // 3–6 with four asterisks. Any other length is shown unchanged.
        if (phone.length() == 11) {
            phone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
        }

        ((TextView) findViewById(R.id.lblPhone)).setText(phone);

        ((TextView) findViewById(R.id.textTel)).setText("客服电话： " +
                AppSession.currentUser.getService_tel());
        findViewById(R.id.lblSendVCode).setOnClickListener(this);
        findViewById(R.id.lblSubmit).setOnClickListener(this);
        codeSent = false;
        authParams = new AuthPayPasswordParams(this);
        // Loads the first image code at once, because the send button needs its 4 characters.
        loadImageCode();
        findViewById(R.id.layoutRefreshImageCode).setOnClickListener(this);
    }

    /**
     * Adds the current time as a query parameter so each refresh has a distinct URL, and Glide
     * fetches a new image instead of reusing an earlier one. R.drawable.common_btn_imagecode_fail
     * is passed for a failed load.
     */
    private void loadImageCode() {
        ImageLoader.load(this, (ImageView) findViewById(R.id.imgGetImage),
                new GlideUrl(AppConstants.BASE_URL + "/User/get_verify_image?timestamp="
                        + System.currentTimeMillis(),
                        new LazyHeaders.Builder()
                                .addHeader("IamTalvetec-Agent", headerJson)
                                .build()),
                0,
                R.drawable.common_btn_imagecode_fail);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.lblSubmit:
                submitForm();
                break;
            case R.id.layoutRefreshImageCode:
                loadImageCode();
                break;
            case R.id.lblSendVCode:
                String imSeed = ((EditText) findViewById(R.id.editImageCode)).getText().toString();
                // Only a 4-character image code triggers a send. The button is disabled before the
                // request to stop repeat sends, and the callback paths re-enable it.
                if (imSeed.length() == 4) {
                    v.setEnabled(false);
                    // Sends the unmasked session phone, not the masked text in lblPhone.
                    sendVerifyCode(AppSession.currentUser.getPhone(), 3, imSeed);
                } else {
                    Toast.makeText(this, "请输入正确的图形码", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    private void submitForm() {
        if (validateForm()) {
            requestSecureAuth();
        }
    }

    /**
     * Checks only that a send has succeeded and that the verification code is non-empty. Name and
     * ID are copied as typed. A failed check shows a toast and leaves authParams untouched.
     */
    private boolean validateForm() {
        String realName = ((EditText) findViewById(R.id.editName)).getText().toString();
        String ID = ((EditText) findViewById(R.id.editID)).getText().toString();
        String vCode = ((EditText) findViewById(R.id.editVCode)).getText().toString();
        if (!codeSent) {
            Toast.makeText(ForgetPayPwdPage.this, "您还未获取验证码", Toast.LENGTH_SHORT).show();
            return false;
        } else if (vCode == null || vCode.isEmpty()) {
            Toast.makeText(ForgetPayPwdPage.this, "您还未输入验证码", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            authParams.name = realName;
            // Uses the full session phone, because the label holds only the masked form.
            authParams.phone = AppSession.currentUser.getPhone();
            authParams.code = vCode;
            authParams.cert_num = ID;
            return true;
        }
    }

    private void sendVerifyCode(String phone, int type, String code) {
        DialogUtil.showDialog(this, getResources().getString(R.string.getcodeing));
        // The request body is a BasePhoneParams serialized with Gson. The reply is handled on the
        // main thread, so the callbacks can update views directly.
        App.apiService.sendCode(new Gson().toJson(new BasePhoneParams(this, phone, type, code))).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                DialogUtil.dismissDialogSafely();
                // With no body the send is treated as failed and the button is re-enabled at once,
                // with no countdown.
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    findViewById(R.id.lblSendVCode).setEnabled(true);
                    return;
                }
                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_SUCCESS) {
                    showToast(response.body().getMsg());
                    // On the re-login status the session is logged out and the send button stays
                    // disabled.
                    if (status == AppConstants.STATUS_RELOGIN) {
                        AppSession.logout2(ForgetPayPwdPage.this);
                    } else {
                        findViewById(R.id.lblSendVCode).setEnabled(true);
                        // Status 2 also reloads the image code, so the user gets a fresh image
                        // before retrying.
                        if (status == 2) {
                            loadImageCode();
                        }
                    }
                } else {
                    Toast.makeText(ForgetPayPwdPage.this, response.body().msg, Toast.LENGTH_SHORT).show();
                    // Flags the send and starts the countdown. The first tick is a second later,
                    // so the button shows 59 first.
                    codeSent = true;
                    countdown = 60;
                    handler.postDelayed(countdownTask, 1000);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(ForgetPayPwdPage.this, "User/send_code", ThrowableUtil.toMessage(throwable));
                DialogUtil.dismissDialogSafely();
                // Re-enables the button after a network failure so the user can retry without
                // waiting for a countdown.
                findViewById(R.id.lblSendVCode).setEnabled(true);
            }
        });
    }


    /**
     * Sends the filled authParams. On success it opens SetPayPwdPage with extra "type" 2 and
     * finishes this page, so Back skips it. On an error status it shows the server message and
     * logs out on the re-login status.
     */
    private void requestSecureAuth() {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.getSecureAuth(new Gson().toJson(authParams)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_RELOGIN) {
                            AppSession.logout2(ForgetPayPwdPage.this);
                        }
                    } else {
                        Intent intent = new Intent(ForgetPayPwdPage.this, SetPayPwdPage.class);
                        intent.putExtra("type", 2);
                        startActivity(intent);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(ForgetPayPwdPage.this, "OrderWallet/get_secure_auth", ThrowableUtil.toMessage(throwable));
                DialogUtil.dismissDialogSafely();
            }
        });
    }
}
