/*
 * Runs the forgot-password screen, where the user enters a phone number and a four-character image
 * code, requests a verification code, and then submits a new password together with that code.
 * initView builds the device header JSON that loadImageCode sends with the image request, reads
 * the service phone, and wires the click, focus and text listeners. requestVerifyCode calls
 * sendCode and, on success, sets codeSent and starts a countdown on the shared handler, which
 * re-enables the code button when it reaches zero. submitForm runs validateForm, which fills the
 * shared params, before submitResetRequest posts them and finishes with RESULT_OK on success.
 */
package com.hx.sobu.ui.settings;

import android.os.Bundle;
import android.os.Handler;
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

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.HeaderEntity;
import com.hx.sobu.data.params.BasePhoneParams;
import com.hx.sobu.data.params.ResetPwdParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.ContactUtils;
import com.hx.sobu.util.EventTracker;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.ThrowableUtil;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 忘记密码：通过手机验证码重置密码
 */
public class ResetPwdPage extends Page implements View.OnFocusChangeListener {
    /**
     * True while editPwd1 masks its text; a tap on imgPasswordStauts flips it together with the
     * transformation method and the icon, so the three always agree.
     */
    private boolean passwordHidden = true;
    /**
     * Seconds left before the code button is re-enabled; set to 60 after a successful sendCode and
     * lowered by one on each countdown tick.
     */
    private int countdownSeconds;
    /**
     * Gson JSON of a HeaderEntity, sent as a request header when the image code is fetched;
     * initView builds it before calling loadImageCode, and that order must be kept.
     */
    public String headerJson;
    /**
     * Set to true only after sendCode succeeds; validateForm refuses to submit while it is false,
     * and only initView sets it back to false.
     */
    private boolean codeSent;
    /**
     * Default service number; readFileContent replaces it with the trimmed contents of the private
     * file "tel" when that file can be read.
     */
    private String servicePhone = "400-000-0000";

    /**
     * Request body for getBackPassword; validateForm writes phone, encrypted password and code
     * into it just before submitResetRequest serialises it.
     */
    private ResetPwdParams params;

    /**
     * Created without a Looper argument, so it posts to the thread that constructs the page; the
     * countdown touches views and relies on that being the UI thread.
     */
    Handler handler = new Handler();
    /**
     * Each tick lowers countdownSeconds, shows it on lblGetVCode and reposts itself after 1000 ms;
     * starting from 60, the label shows 59 down to 1, and at 0 the original text returns and the
     * button is enabled again.
     */
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdownSeconds --;
            ((TextView) findViewById(R.id.lblGetVCode)).setText("" + countdownSeconds);
            if (countdownSeconds > 0)
                handler.postDelayed(countdownRunnable, 1000);
            else {
                ((TextView) findViewById(R.id.lblGetVCode)).setText("获取验证码");
                findViewById(R.id.lblGetVCode).setEnabled(true);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_pwd_pg);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Removes a pending countdown tick so it cannot run against the views of a destroyed page.
        handler.removeCallbacks(countdownRunnable);
        super.onDestroy();
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("忘记密码");

        // A header without a version means device info was not yet set up, so it is initialised
        // and the entity is rebuilt before serialising.
        HeaderEntity h = new HeaderEntity(getApplicationContext());
        if (TextUtils.isEmpty(h.getVersion())) {
            AppSession.initDeviceInfo(getApplicationContext());
            h = new HeaderEntity(getApplicationContext());
        }
        headerJson = new Gson().toJson(h);

        codeSent = false;

        // Built once per initView and reused; each successful validateForm overwrites its fields.
        params = new ResetPwdParams(this);

        findViewById(R.id.lblGetVCode).setOnClickListener(this);
        findViewById(R.id.btnSubmit).setOnClickListener(this);
        findViewById(R.id.imgPasswordStauts).setOnClickListener(this);
        findViewById(R.id.imgClearPhone).setOnClickListener(this);
        findViewById(R.id.imgClearPwd).setOnClickListener(this);
        findViewById(R.id.service_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactUtils.callPhone(pageContext, servicePhone);
            }
        });
        // The return value is ignored, because the call updates servicePhone as a side effect
        // before it is displayed; the dial listener reads the field at click time.
        readFileContent("tel");
        ((TextView) findViewById(R.id.service_phone)).setText("客服电话：" + servicePhone);

        ((EditText) findViewById(R.id.editPhone)).setOnFocusChangeListener(this);
        ((EditText) findViewById(R.id.editPhone)).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
                
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear button while the field has text; clearing or deleting all the
                // text hides it again.
                if (s.length() > 0) {
                    findViewById(R.id.imgClearPhone).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.imgClearPhone).setVisibility(View.GONE);
                }
            }
        });

        ((EditText) findViewById(R.id.editPwd1)).setOnFocusChangeListener(this);
        ((EditText) findViewById(R.id.editPwd1)).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
                
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    findViewById(R.id.imgClearPwd).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.imgClearPwd).setVisibility(View.GONE);
                }
            }
        });
        
        // Loads the first image code only after headerJson has been built above, because the
        // request header depends on it.
        loadImageCode();
        this.findViewById(R.id.layoutRefreshImageCode).setOnClickListener(this);
    }
    
    private void loadImageCode() {
    	// The current-time query parameter makes every URL different, so a refresh gets a new
    	// image instead of one cached under an earlier URL.
    	String url = AppConstants.BASE_URL_WITHOUT_V2 + "/User/get_verify_image?timestamp=" + System.currentTimeMillis();
        GlideUrl gu = new GlideUrl(url, new LazyHeaders.Builder().addHeader("IamTalvetec-Agent", headerJson).build());
        ImageLoader.loadImage(this, (ImageView) findViewById(R.id.imgGetImage),  gu, 0, 
        		R.drawable.common_btn_imagecode_fail);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.lblGetVCode: {
            // The button is disabled before the request so repeated taps cannot send several
            // codes; every failing path in requestVerifyCode re-enables it, while on success the
            // countdown does.
            if (validatePhoneAndImageCode()) {
                findViewById(R.id.lblGetVCode).setEnabled(false);
                requestVerifyCode(((EditText) findViewById(R.id.editPhone)).getText().toString(), 
                        3, ((EditText)findViewById(R.id.editImageCode)).getText().toString());
            }
            break;
        }
        case R.id.imgClearPhone: {
            ((EditText) findViewById(R.id.editPhone)).setText("");
            // setText("") also makes the text watcher hide the button; hiding it here covers the
            // tapped view directly.
            v.setVisibility(View.GONE);
            break;
        }
        case R.id.imgClearPwd: {
            ((EditText) findViewById(R.id.editPwd1)).setText("");
            v.setVisibility(View.GONE);
            break;
        }
        case R.id.layoutRefreshImageCode: {
        	loadImageCode();
        	break;
        }
        case R.id.imgPasswordStauts: {
            // HideReturnsTransformationMethod shows the password as plain text, and
            // PasswordTransformationMethod masks it again.
            if (passwordHidden) {
                ((EditText) findViewById(R.id.editPwd1)).setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                ((ImageView) findViewById(R.id.imgPasswordStauts)).setImageResource(R.drawable.common_ico_visible);
                passwordHidden = false;
            } else {
                ((EditText) findViewById(R.id.editPwd1)).setTransformationMethod(PasswordTransformationMethod.getInstance());
                ((ImageView) findViewById(R.id.imgPasswordStauts)).setImageResource(R.drawable.common_ico_password);
                passwordHidden = true;
            }
            break;
        }
        case R.id.btnSubmit: {
            submitForm();
            break;
        }
        }
    }

    /**
     * Reads the whole file from the app's private storage in 1 KB chunks, then trims the result
     * into servicePhone and returns it. A missing or unreadable file only prints the stack trace
     * and keeps the current servicePhone, while an empty file leaves it empty.
     */
    private String readFileContent(String filename) {
        try {
            FileInputStream fin = openFileInput(filename);
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            int len;
            while ((len = fin.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }

            os.close();
            fin.close();
            servicePhone = os.toString().trim();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return servicePhone;
    }

    private void submitResetRequest() {
        // The loading dialog is dismissed in both callbacks, whatever the outcome.
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.getBackPassword(new Gson().toJson(params)).enqueue(new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    // The server's msg is shown in both branches; only success sets RESULT_OK and
                    // closes the page so the caller can react to the reset.
                    if (response.body().getStatus() != AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                    } else {
                        showToast(response.body().getMsg());
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                // Reports the failing endpoint path with a description of the throwable.
                new ErrorReporter(ResetPwdPage.this,"User/get_back_password",ThrowableUtil.describe(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    private void submitForm() {
        // 校验输入
        if (validateForm()) {
            submitResetRequest();
        }
    }

    /**
     * Checks lengths only: the phone must be exactly 11 characters and the image code exactly 4. A
     * toast names the first field that fails, so a 10-digit phone stops before the image code is
     * looked at.
     */
    private boolean validatePhoneAndImageCode() {
        if (((EditText) findViewById(R.id.editPhone)).getText().toString().length() != 11) {
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return false;
        } else if (((EditText)findViewById(R.id.editImageCode)).getText().toString().length() != 4) {
        	Toast.makeText(this, "请输入正确的图形码", Toast.LENGTH_SHORT).show();
            return false;
        }
        
        return true;
    }
    
    private boolean validateForm() {
    	// A code must have been requested successfully before the form can be sent.
    	if (!codeSent) {
            Toast.makeText(this, "您还未获取验证码", Toast.LENGTH_SHORT).show();
            return false;
        }
        
        String pwd = ((EditText) findViewById(R.id.editPwd1)).getText().toString();
        String phoneNumber = ((EditText) findViewById(R.id.editPhone)).getText().toString();
        String verifyCode = ((EditText) findViewById(R.id.editVCode)).getText().toString();

        // Checks run in order: phone of 11 characters, password of 6 to 20 characters, then
        // EventTracker.isStrongPassword; for example "abc12" fails on length before its strength
        // is tested.
        if (phoneNumber.length() != 11) {
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return false;
        } else if (pwd.length() < 6 || pwd.length() > 20) {
            Toast.makeText(this,"安全性过低，请设置6-20位密码",Toast.LENGTH_SHORT).show();
            return false;
        } else if (!EventTracker.isStrongPassword(pwd)) {
            Toast.makeText(this,"安全性过低，请设置包含数字和字母的密码",Toast.LENGTH_SHORT).show();
            return false;
        } else {
            // params is written only when every check passes, with the password replaced by
            // EventTracker.encryptPassword's result; a failed check leaves earlier values
            // untouched.
            params.phone = phoneNumber;
            params.password = EventTracker.encryptPassword(pwd);
            params.code = verifyCode;
            return true;
        }
    }
    
    /**
     * Posts the phone, type and image code to sendCode. On success it records codeSent and starts
     * the countdown; on any failure it re-enables lblGetVCode so the user can retry.
     */
    private void requestVerifyCode(String phoneNumber, int type, String imageCode) {
        DialogUtil.showDialog(this, getResources().getString(R.string.getcodeing));
        App.apiService.sendCode(new Gson().toJson(new BasePhoneParams(this, phoneNumber, type, imageCode))).enqueue(new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    Toast.makeText(ResetPwdPage.this, "获取验证码失败", Toast.LENGTH_SHORT).show();
                    findViewById(R.id.lblGetVCode).setEnabled(true);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                        findViewById(R.id.lblGetVCode).setEnabled(true);
                        
                        // Other failing statuses keep the current image.
                        if (status == 2) {           // 刷新图形码
                        	loadImageCode();
                        }
                    } else {
                        Toast.makeText(ResetPwdPage.this, response.body().msg,Toast.LENGTH_SHORT).show();
                        codeSent = true;
                        // The first tick runs one second later, so the label first shows 59.
                        countdownSeconds = 60;
                        handler.postDelayed(countdownRunnable, 1000);
                    }
                }
            }
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(ResetPwdPage.this,"User/send_code",ThrowableUtil.describe(t));
                DialogUtil.dismissDialogSafely();
                findViewById(R.id.lblGetVCode).setEnabled(true);
            }
        });
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
        case R.id.editPhone: {
            if (hasFocus && ((EditText)v).getText().length() > 0) {
                findViewById(R.id.imgClearPhone).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.imgClearPhone).setVisibility(View.GONE);
            }
            break;
        }
        case R.id.editPwd1: {
            if (hasFocus && ((EditText)v).getText().length() > 0) {
                findViewById(R.id.imgClearPwd).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.imgClearPwd).setVisibility(View.GONE);
            }
            break;
        }
        }
    }

}
