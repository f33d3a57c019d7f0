/*
 * Serves both setting a first password and changing an existing one, chosen by the is_set intent
 * extra: 1 shows the old-password field and sets params.isset_pwd to 0, and any other value hides
 * it and sets 1. Two text watchers keep the latest field texts in oldPwdText and newPwdText and
 * enable the save button only when the required fields are non-empty. Save runs validateAndSubmit,
 * which checks length and content rules, stores hashed values in params and calls
 * requestChangePassword. Success clears a stored preference, updates the current user and finishes
 * with RESULT_OK.
 */
package com.hx.sobu.ui.settings;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.ChangePwdParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.newlogin.view.ClearEditText;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePwdPage extends Page {

    /**
     * Request body built in initView; isset_pwd decides which checks run, and oldpwd is only
     * filled in change mode.
     */
    private ChangePwdParams params;
    /**
     * Copies of the field texts kept by the watchers, so each watcher can check the other field.
     */
    private String oldPwdText, newPwdText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_password_pg);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        //设置密码,修改密码的界面一致
        params = new ChangePwdParams(this);
        // A missing extra defaults to 0, so the page opens in set-password mode.
        if (getIntent().getIntExtra("is_set", 0) ==1) {
            findViewById(R.id.editOldPwd).setVisibility(View.VISIBLE);
            setPageTitle("修改密码");
            params.isset_pwd =0;//已设置密码
        } else {
            findViewById(R.id.editOldPwd).setVisibility(View.GONE);
            setPageTitle("设置密码");
            params.isset_pwd =1;//未设置密码
        }
        findViewById(R.id.btnSave).setOnClickListener(this);
        //监听原密码输入框
        final ClearEditText mOldPwdText = (ClearEditText) findViewById(R.id.editOldPwd);
        mOldPwdText.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Enables the save button only when this field and the saved new-password text are
                // both non-empty.
                if (charSequence.length() > 0 && !TextUtils.isEmpty(newPwdText)) {
                    findViewById(R.id.btnSave).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_orange));
                    findViewById(R.id.btnSave).setEnabled(true);
                } else {
                    findViewById(R.id.btnSave).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_line));
                    findViewById(R.id.btnSave).setEnabled(false);
                }
                // Stored after the check, so the check uses the fresh text of this field and the
                // saved text of the other.
                oldPwdText = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //监听新密码输入框
        final ClearEditText mNewPwdText = (ClearEditText) findViewById(R.id.editNewPwd1);
        mNewPwdText.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Change mode needs both fields and set mode needs only the new password. Example:
                // in change mode, typing a with the old field empty keeps the button disabled.
                if(params.isset_pwd==0){//已设置过密码,判断密码都不为空时，按钮可点，反之不可点
                    if (charSequence.length() > 0 && !TextUtils.isEmpty(oldPwdText)) {
                        findViewById(R.id.btnSave).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_orange));
                        findViewById(R.id.btnSave).setEnabled(true);
                    } else {
                        findViewById(R.id.btnSave).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_line));
                        findViewById(R.id.btnSave).setEnabled(false);
                    }
                }else{
                    if(charSequence.length()>0){
                        findViewById(R.id.btnSave).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_orange));
                        findViewById(R.id.btnSave).setEnabled(true);
                    }else{
                        findViewById(R.id.btnSave).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_line));
                        findViewById(R.id.btnSave).setEnabled(false);
                    }
                }
                newPwdText = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
    @Override
    protected boolean isThemeEnabled() {
        return  true;
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnSave:
                validateAndSubmit();
                break;
        }
    }

    //验证修改的密码并上传到服务器
    private void validateAndSubmit() {
        // Reads both fields again through getInputText instead of using the watcher copies.
        String oldPwd = ((ClearEditText) findViewById(R.id.editOldPwd)).getInputText(), newPwd = ((ClearEditText) findViewById(R.id.editNewPwd1)).getInputText();
        if (params.isset_pwd == 0) {
            if (oldPwd.length() > 0 && newPwd.length() > 0) {
                // Length must be 6 to 20 inclusive. For example, abc12 (5 characters) fails here,
                // while abc123 (6) passes on to the containsDigitAndLetter check.
                if (newPwd.length() < 6 || newPwd.length() > 20) {
                    Toast.makeText(this, "安全性过低，请设置6-20位新密码", Toast.LENGTH_SHORT).show();
                } else if (!EventTracker.containsDigitAndLetter(newPwd)) {
                    Toast.makeText(this, "安全性过低，请设置包含数字和字母的新密码", Toast.LENGTH_SHORT).show();
                } else {
                    // Both values are passed through EventTracker.hashMd5 before being stored in
                    // params.
                    params.oldpwd = EventTracker.hashMd5(oldPwd);
                    params.newpwd = EventTracker.hashMd5(newPwd);
                    requestChangePassword();
                }
            } else Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // Set mode skips the old password and applies the same 6 to 20 length and content
            // rules to the new one.
            if (newPwd.length() <= 0)
                Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
            else {
                if (newPwd.length() < 6 || newPwd.length() > 20) {
                    Toast.makeText(this, "安全性过低，请设置6-20位新密码", Toast.LENGTH_SHORT).show();
                } else if (!EventTracker.containsDigitAndLetter(newPwd)) {
                    Toast.makeText(this, "安全性过低，请设置包含数字和字母的新密码", Toast.LENGTH_SHORT).show();
                } else {
                    params.newpwd = EventTracker.hashMd5(newPwd);
                    requestChangePassword();
                }
            }
        }
    }

    private void requestChangePassword() {
        // The loading dialog is dismissed on both callback paths, first thing in onResponse even
        // when the body is missing.
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        Gson gson = new Gson();
        App.apiService.alterPassword(gson.toJson(params)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_SUCCESS) {
                    // On success the current user's pay-pass flag becomes 1 and the
                    // com.hx.sobu.password preference is emptied before the page closes with
                    // RESULT_OK for the caller.
                    AppSession.currentUser.setPayPass(1);
                    EventTracker.putStringPref(ChangePwdPage.this, "com.hx.sobu.password", "");
                    showToast(response.body().getMsg());
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    showToast(response.body().getMsg());
                    // A failed status keeps the page open with the server message, and the
                    // login-invalid status also logs out.
                    if (status == AppConstants.STATUS_LOGIN_INVALID) {
                        AppSession.logout2(ChangePwdPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // A network failure shows a hint, reports the endpoint and stack trace, and leaves
                // the page open for another try.
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(ChangePwdPage.this, "User/alter_password", ThrowableUtil.getStackTraceString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }
}
