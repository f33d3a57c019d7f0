/*
 * Runs a two-step phone number change. First the user proves control of the stored phone with a
 * texted code, then enters a new number and verifies it the same way. Each code request needs a
 * four-character image code, fetched with the device header serialized once in initView, and a
 * successful request starts a 60-second countdown on the send label driven by handler and
 * countdownTask. verifyingOldPhone picks which number and request type both onClick and the submit
 * path use. A successful first step flips it to false and resets the form, and a successful second
 * step stores the new phone and closes the page with RESULT_OK.
 */
package com.hx.sobu.ui.settings;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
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
import com.hx.sobu.data.params.UserChangePhone;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.ThrowableUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModifyPhonePage extends Page {

    /**
     * JSON of the device header, built once in initView and sent with every image code request, so
     * loadImageCode must not run before initView sets it.
     */
    private String headerJson;
    /**
     * Set true only after a send-code response succeeds, and cleared when moving to the new phone
     * step, so each step needs its own code before submitting.
     */
    private boolean codeSent;
    /**
     * Seconds left before another code may be requested; countdownTask lowers it once per run.
     */
    private int countdown;
    /**
     * Request body shared by both steps. Its phone, code and type are overwritten before each
     * submission, and the response handler reads type again to decide which step just finished.
     */
    private UserChangePhone changePhoneParams;
    private boolean verifyingOldPhone;//是否正在验证旧手机（否则正在验证新手机）

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_phone_pg);

        initView();
    }

    @Override
    protected boolean isThemeEnabled() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Drops any pending countdown tick so it cannot run after the page is destroyed.
        handler.removeCallbacks(countdownTask);
        super.onDestroy();
    }

    @Override
    public void initView() {
        super.initView();

        setTitleText("修改手机号");
        HeaderEntity headerEntity = new HeaderEntity(getApplicationContext());
        // An empty version means the session has not collected device info yet; initializing it
        // and rebuilding the header gives the image code request a filled header.
        if (TextUtils.isEmpty(headerEntity.getVersion())) {
            AppSession.initDeviceInfo(getApplicationContext());
            headerEntity = new HeaderEntity(getApplicationContext());
        }
        headerJson = new Gson().toJson(headerEntity);
        codeSent = false;
        verifyingOldPhone = true;
        String phone = AppSession.currentUser.getPhone();
        // Mask the middle digits of an 11-digit phone number
        if (phone.length() == 11) {
            // For 12345678901 the field shows 123****8901; numbers of any other length are shown
            // unmasked.
            phone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
        }
        ((TextView) findViewById(R.id.editPhone)).setText(phone);
        ((TextView) findViewById(R.id.textView3)).setText("客服电话： " + AppSession.currentUser.getService_tel());
        findViewById(R.id.lblGetVCode).setOnClickListener(this);
        findViewById(R.id.btnSubmit).setOnClickListener(this);
        // Created once and reused by both steps; only its fields change afterwards.
        changePhoneParams = new UserChangePhone(this);
        loadImageCode();
        findViewById(R.id.layoutRefreshImageCode).setOnClickListener(this);
    }

    /**
     * Appending the current time makes every URL distinct, so Glide fetches a fresh image on each
     * refresh instead of reusing a cached one for the same URL.
     */
    private void loadImageCode() {
        // The image code request carries the device header
        GlideUrl glideUrl = new GlideUrl(AppConstants.SERVER_URL + "/User/get_verify_image" + "?timestamp=" + System.currentTimeMillis(), new LazyHeaders.Builder()
                .addHeader("IamTalvetec-Agent", headerJson)
                .build());
        ImageLoader.loadImage(this, (ImageView) findViewById(R.id.imgGetImage), glideUrl, 0, R.drawable.common_btn_imagecode_fail);
    }

    Handler handler = new Handler();
    /**
     * Each run lowers countdown by one and shows it on the send label, reposting itself one second
     * later while time remains. At zero it restores the label text and re-enables it. Starting
     * from 60, the label reads 59 after one second and becomes usable again after 60 runs.
     */
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {

            countdown--;
            ((TextView) findViewById(R.id.lblGetVCode)).setText(countdown + "");
            if (countdown > 0) {
                handler.postDelayed(countdownTask, 1000);
            } else {
                ((TextView) findViewById(R.id.lblGetVCode)).setText("获取验证码");
                findViewById(R.id.lblGetVCode).setEnabled(true);
            }
        }
    };

    @Override
    public void onClick(View v) {

        super.onClick(v);

        switch (v.getId()) {
            case R.id.lblGetVCode: {
                String phone;
                String imgCode = ((EditText) findViewById(R.id.editImageCode)).getText().toString();
                // Anything other than exactly four characters is rejected locally, and no request
                // is sent.
                if (imgCode.length() != 4) {
                    Toast.makeText(this, "请输入正确的图形码", Toast.LENGTH_SHORT).show();
                } else {
                    // Disabled before the request so a second tap cannot send twice. The callbacks
                    // re-enable it on errors, and otherwise the countdown does at zero.
                    findViewById(R.id.lblGetVCode).setEnabled(false);
                    // The old step sends the stored, unmasked phone with request type 3. The new
                    // step sends the number typed into the phone field with type 1.
                    if (verifyingOldPhone) {
                        phone = AppSession.currentUser.getPhone();
                        requestVCode(phone, 3, imgCode);
                    } else {
                        phone = ((EditText) findViewById(R.id.editPhone)).getText().toString();
                        requestVCode(phone, 1, imgCode);
                    }
                }
                break;
            }
            case R.id.btnSubmit:
                // The same button submits either step; verifyingOldPhone decides which validation
                // runs.
                if (verifyingOldPhone) {
                    verifyOldPhone();
                } else {
                    submitNewPhone();
                }
                break;
            case R.id.layoutRefreshImageCode:
                loadImageCode();
                break;
            default:
                break;
        }
    }

    /**
     * Uses the stored phone rather than the masked text in the field, so the 11-digit length check
     * sees the full number.
     */
    private void verifyOldPhone() {
        String phone = AppSession.currentUser.getPhone();
        String vCode = ((EditText) findViewById(R.id.editVCode)).getText().toString();
        if (!codeSent) {
            Toast.makeText(this, "您还未获取验证码", Toast.LENGTH_SHORT).show();
        } else if (phone.length() != 11) {
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
        } else {
            changePhoneParams.phone = phone;
            changePhoneParams.code = vCode;
            // Type 1 tells the response handler to switch the form to the new phone step instead
            // of finishing.
            changePhoneParams.type = 1;
            submitChangePhone();
        }
    }

    /**
     * Same checks as verifyOldPhone, but reads the number the user typed and submits with type 2
     * so a success completes the change.
     */
    private void submitNewPhone() {
        String phone = ((EditText) findViewById(R.id.editPhone)).getText().toString();
        String vCode = ((EditText) findViewById(R.id.editVCode)).getText().toString();
        if (!codeSent) {
            Toast.makeText(this, "您还未获取验证码", Toast.LENGTH_SHORT).show();
        } else if (phone.length() != 11) {
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
        } else {
            changePhoneParams.phone = phone;
            changePhoneParams.code = vCode;
            changePhoneParams.type = 2;
            submitChangePhone();
        }
    }

    /**
     * Sends changePhoneParams as JSON and handles the reply asynchronously. The loading dialog
     * stays up until one of the two callbacks dismisses it.
     */
    private void submitChangePhone() {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        String json = new Gson().toJson(changePhoneParams);
        Call<BaseResponse> call = App.apiService.alterPhone(json);
        call.enqueue(new Callback<BaseResponse>() {

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() != null) {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        if (changePhoneParams.type == 1) {//1:原手机验证   2：新手机验证
                            ((TextView) findViewById(R.id.btnSubmit)).setText("修改手机号");
                            // Turns the form into the new phone step: the phone field becomes
                            // editable and empty, the code field is cleared, and the send label is
                            // re-enabled at once instead of waiting for the old countdown.
                            findViewById(R.id.editPhone).setEnabled(true);
                            findViewById(R.id.lblGetVCode).setEnabled(true);
                            ((TextView) findViewById(R.id.lblGetVCode)).setText("发送验证码");
                            ((EditText) findViewById(R.id.editPhone)).setText("");

                            findViewById(R.id.editVCode).clearFocus();
                            findViewById(R.id.editPhone).setFocusable(true);
                            ((EditText) findViewById(R.id.editPhone)).setTextColor(getResources().getColor(R.color.black_general));
                            ((EditText) findViewById(R.id.editVCode)).setText("");
                            ((TextView) findViewById(R.id.lblPhoneTip)).setText("验证新手机号");

                            // Cancels the old step's countdown and clears codeSent so a code must
                            // be requested again for the new number. The image code is cleared and
                            // reloaded because the next request needs a fresh one.
                            handler.removeCallbacks(countdownTask);
                            verifyingOldPhone = false;
                            codeSent = false;
                            ((EditText) findViewById(R.id.editImageCode)).setText("");
                            loadImageCode();
                            ((TextView) findViewById(R.id.lblTips)).setText("若无法收到验证码，请联系织云客服");
                        } else {
                            showToast(response.body().getMsg());

                            handler.removeCallbacks(countdownTask);
                            // The session and the saved phone change only after the server accepts
                            // the new number.
                            AppSession.currentUser.setPhone(changePhoneParams.phone);
                            EventTracker.saveString(ModifyPhonePage.this, "com.hx.sobu.phone", changePhoneParams.phone);
                            setResult(RESULT_OK);
                            finish();
                        }
                    } else {
                        showToast(response.body().getMsg());
                        // An expired login logs the user out instead of leaving them on the form.
                        if (status == AppConstants.STATUS_LOGIN_EXPIRED) {
                            AppSession.logout2(ModifyPhonePage.this);
                        }
                    }
                } else {
                    showToastById(R.string.response_body_null);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(ModifyPhonePage.this, "User/alter_phone", ThrowableUtil.toLogString(t));
                DialogUtil.dismissDialogSafely();
            }

        });

    }

    /**
     * Asks the server to text a code to phone, passing the image code. Only a success sets
     * codeSent and starts the countdown; every other outcome, except an expired login, re-enables
     * the send label for another try.
     */
    private void requestVCode(String phone, int vType, String imgCode) {
        DialogUtil.showDialog(ModifyPhonePage.this, getResources().getString(R.string.getcodeing));

        String json = new Gson().toJson(new BasePhoneParams(this, phone, vType, imgCode));
        Call<BaseResponse> call = App.apiService.sendCode(json);
        call.enqueue(new Callback<BaseResponse>() {

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                DialogUtil.dismissDialogSafely();
                BaseResponse result = response.body();
                // No countdown will start, so the label is re-enabled here.
                if (result == null) {
                    showToastById(R.string.response_body_null);
                    findViewById(R.id.lblGetVCode).setEnabled(true);
                    return;
                }
                int status = result.getStatus();
                if (status == AppConstants.STATUS_SUCCESS) {
                    Toast.makeText(ModifyPhonePage.this, result.msg, Toast.LENGTH_SHORT).show();
                    codeSent = true;
                    // The first tick is posted one second later, so the label changes from its
                    // text to 59 after one second.
                    countdown = 60;
                    handler.postDelayed(countdownTask, 1000);
                } else {
                    showToast(response.body().getMsg());
                    if (status == AppConstants.STATUS_LOGIN_EXPIRED) {
                        AppSession.logout2(ModifyPhonePage.this);
                    } else {
                        findViewById(R.id.lblGetVCode).setEnabled(true);
                        // A status of 2 also reloads the image code, so the user gets a new one to
                        // type.
                        if (status == 2) {
                            loadImageCode();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(ModifyPhonePage.this, "User/send_code", ThrowableUtil.toLogString(t));
                DialogUtil.dismissDialogSafely();
                // Re-enabled because the request never reached a result that would start the
                // countdown.
                findViewById(R.id.lblGetVCode).setEnabled(true);
            }
        });
    }
}
