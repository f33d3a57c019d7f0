/*
 * Shows a confirm-or-cancel screen for a login session, identified by a secret key passed in the
 * launching intent. Unless the intent already marks the session expired, a handler timer switches
 * the screen to an expired state after three minutes. Once expired, the main button reopens the
 * scanner instead of confirming. Confirm and cancel each send the key as JSON to the API and close
 * the page on success. Other statuses toast the server message, and a need-login status also logs
 * the user out. Reopening the scanner first goes through PermissionsDispatcher's camera-permission
 * callbacks.
 */
package com.hx.sobu.ui.login;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.QrCodeParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.qrcode.activity.CaptureActivity;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.ThrowableUtil;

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
 * PermissionsDispatcher links the CAMERA-annotated methods below to this class, and they only fire
 * if onRequestPermissionsResult keeps forwarding results to CameraPermissionHelper.
 */
@RuntimePermissions
public class LoginByQrCodePage extends Page {

    @BindView(R.id.secure_tip)
    TextView secureTip;

    @BindView(R.id.login_bt)
    TextView loginBt;

    @BindView(R.id.cancel_login)
    TextView cancelLogin;

    public static final String EXTRA_IS_EXPIRED = "is_expired";

    public static final String EXTRA_SECRET_KEY = "secret_key";

    public static final String EXTRA_MSG = "msg";

    /**
     * Decides in onClick whether the main button confirms the login or rescans; set true by
     * showExpiredState.
     */
    boolean isExpired;

    /**
     * Sent in every confirm and cancel request; null if the launching intent lacked the extra.
     */
    String secretKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_qr_code_page);
        ButterKnife.bind(this);

        setPageTitle("扫码登录");
        // Defaults to false, so a missing extra starts the timer rather than showing the expired
        // state.
        isExpired = getIntent().getBooleanExtra(EXTRA_IS_EXPIRED, false);
        secretKey = getIntent().getStringExtra(EXTRA_SECRET_KEY);
        getIntent().getStringExtra(EXTRA_MSG);

        if(isExpired){
            showExpiredState();
        }else{
            // Delay is 3 * 60 * 1000 = 180000 ms.
            handler.postDelayed(expireTask,3 * 60 * 1000);
        }

    }

    /**
     * Created during field initialisation on the main thread, so expireTask runs on the UI thread
     * and may update views directly.
     */
    Handler handler = new Handler();

    Runnable expireTask = new Runnable() {//3分钟过期
        @Override
        public void run() {
            showExpiredState();
            handler.removeCallbacks(this);
        }
    };

    /**
     * Reached from onCreate, the timer or a rejected confirm; repeating it is harmless since it
     * only sets text, colour, visibility and the flag.
     */
    private void showExpiredState(){
        secureTip.setText("登录确认已失效，请重新扫描登录");
        secureTip.setTextColor(getResources().getColor(R.color.orange_text_2));
        cancelLogin.setVisibility(View.INVISIBLE);
        loginBt.setText("重新登录");
        isExpired = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending expiry so the timer can't touch the views of a destroyed page.
        handler.removeCallbacks(expireTask);
    }

    @OnClick({R.id.login_bt,R.id.cancel_login})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_bt:
                // An expired session can't be confirmed, so the user must scan again, which needs
                // camera permission first.
                if (isExpired) {
                    CameraPermissionHelper.requestCameraPermission(this);
                } else {
                    requestConfirmLogin();
                }
                break;
            case R.id.cancel_login:
                requestCancelLogin();
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server to reset the scan key; the page closes only on STATUS_SUCCESS, so a failed
     * cancel leaves both buttons usable for a retry.
     */
    private void requestCancelLogin() {

        QrCodeParams params = new QrCodeParams(secretKey);

        App.apiService.resetScanKey(new Gson().toJson(params)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        finish();
                    } else {
                        showToast(response.body().getMsg());
                        // A need-login status means the local session is no longer valid, so
                        // logout2 runs after the message is shown.
                        if (status == AppConstants.STATUS_NEED_LOGIN) {
                            AppSession.logout2(pageContext);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // On a network or parse failure the page stays open with its state unchanged, so
                // the user can press again.
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(pageContext, "BusinessCard/alter_business_card", ThrowableUtil.getStackTraceString(t));
            }
        });
    }

    /**
     * Confirms the login for secretKey; on success it shows the server message and then closes the
     * page.
     */
    private void requestConfirmLogin() {

        QrCodeParams params = new QrCodeParams(secretKey);

        App.apiService.alterScanKey(new Gson().toJson(params)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if(response.body() == null){
                    showToastById(R.string.response_body_null);
                }else{
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                        finish();
                    } else {
                        showToast(response.body().getMsg());
                        // Any non-success status treats the key as unusable, turning the main
                        // button into a rescan.
                        isExpired = true;
                        showExpiredState();
                        if (status == AppConstants.STATUS_NEED_LOGIN) {
                            AppSession.logout2(pageContext);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(pageContext, "BusinessCard/alter_business_card", ThrowableUtil.getStackTraceString(t));
            }
        });
    }

    /**
     * Runs only after camera permission is granted; finishing here means going back from the
     * scanner does not return to this confirm screen.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    void startCaptureActivity() {
        startActivity(new Intent(pageContext, CaptureActivity.class));
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets the helper choose among startCaptureActivity, onCameraPermissionDenied and
        // onCameraPermissionNeverAskAgain for this request.
        CameraPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnShowRationale(Manifest.permission.CAMERA)
    void showCameraRationale(PermissionRequest request) {
        // Continues the request at once instead of first showing an explanation.
        request.proceed();

    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    void onCameraPermissionDenied() {
        showToast("允许摄像机权限以开启扫一扫功能");
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void onCameraPermissionNeverAskAgain() {
        Log.e("per", "onNeverAskCamera");
        Toast.makeText(this, "请在“权限”管理中开启“相机”权限", Toast.LENGTH_LONG).show();
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
        finish();
    }
}
