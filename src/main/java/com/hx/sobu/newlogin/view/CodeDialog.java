/*
 * Shows a captcha dialog and checks the typed code with the server. On creation it builds a JSON
 * agent header from the device info and loads the captcha image with that header. It verifies the
 * input as soon as exactly four characters are entered. Tapping the image reloads it through
 * CodeDialogRefreshListener with the same header, and the back view dismisses the dialog through
 * CodeDialogCloseListener. The response status decides the outcome: 1 hands the code to the
 * callback, 2 shows the description and toasts the message, 3 opens a limit-exceeded dialog, and
 * any other status toasts the message.
 */
package com.hx.sobu.newlogin.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.HeaderEntity;
import com.hx.sobu.newlogin.api.NbVerifyImageCodeReq;
import com.hx.sobu.newlogin.callback.ValueCallback2;
import com.hx.sobu.newlogin.web.NbBaseResp;
import com.hx.sobu.newlogin.web.NbBaseSubriber;
import com.hx.sobu.newlogin.web.NbWebClient;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.ContactUtils;
import com.talvetec.circle.dialog.BaseDialog;
import com.talvetec.circle.dialog.SimpleDialogListener;
import com.talvetec.circle.image.ToastUtil;
import com.talvetec.circle.rx.LoadingTransformer;
import com.talvetec.common.util.ImageLoader;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public class CodeDialog extends Dialog {

    /**
     * Host activity; it is the context for the image loader and for the loading transformer
     * wrapped around the verify request.
     */
    private RxAppCompatActivity activity;

    public RxAppCompatActivity getActivity() {
        return activity;
    }

    /**
     * Receives the verified code. It may be null; a status-1 response then leaves the dialog open.
     */
    private ValueCallback2<String> callback;

    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.v_back)
    FrameLayout vBack;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.v_code)
    LinearLayout vCode;

    @BindView(R.id.tv_desc)
    TextView tvDesc;

    /**
     * Views are bound only in onCreate, so the bound fields stay null until the dialog is first
     * created.
     */
    public CodeDialog(@NonNull RxAppCompatActivity activity, ValueCallback2<String> callback) {
        super(activity, R.style.DarkDialog);
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_code);
        ButterKnife.bind(this);

        HeaderEntity headerEntity = new HeaderEntity(App.getInstance());
        // An empty version means device info has not been initialised yet. It is initialised and
        // the header rebuilt so the agent string carries the device data.
        if (TextUtils.isEmpty(headerEntity.getVersion())) {
            AppSession.initDeviceInfo(App.getInstance());
            headerEntity = new HeaderEntity(App.getInstance());
        }
        // The agent JSON is computed once and reused by every reload, so a refresh sends the same
        // header as the first load.
        String ua = new Gson().toJson(headerEntity);
        loadCaptcha(ua);
        iv.setOnClickListener(CodeDialogRefreshListener.create(this, ua));
        vBack.setOnClickListener(CodeDialogCloseListener.create(this));
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires only when the length becomes exactly 4. A fifth character does not verify,
                // but deleting back to four characters verifies again.
                if (s.length() == 4) {
                    verifyCode(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The clicked view is not used; a refresh only requests a new image.
     */
    final void refreshCode(String ua, View it) {
        loadCaptcha(ua);
    }

    void onCloseClick(View it) {
        dismiss();
    }

    private void loadCaptcha(String ua) {
        // The timestamp makes each URL distinct, so every load fetches a fresh image. The failure
        // drawable shows if the load fails.
        ImageLoader.load(getActivity(), iv, new GlideUrl(AppConstants.BASE_URL + "/User/get_verify_image?timestamp=" + System.currentTimeMillis(), new LazyHeaders.Builder().addHeader("IamTalvetec-Agent", ua).build()), 0, R.drawable.common_btn_imagecode_fail);
    }

    private void verifyCode(final String code) {
        NbWebClient.getInstance().getNbLoginInterface().verifyImageCode(new NbVerifyImageCodeReq(code))
                .compose(new LoadingTransformer(getActivity(), getActivity()))
                .subscribe(new NbBaseSubriber() {
                    @Override
                    public void onSuccess(Object o) {
                        handleSuccess((NbBaseResp) o);
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // The outcome is handled in onNext; handleSuccess does nothing.
                        handleResponse((NbBaseResp) o);
                    }

                    public void handleResponse(NbBaseResp resp) {
                        // The base subscriber's onNext runs first, before the status branch.
                        super.onNext(resp);
                        switch (resp.getStatus()) {
                            case 1:
                                if (CodeDialog.this.callback != null) {
                                    CodeDialog.this.callback.onResult(code);
                                    // Uses cancel rather than dismiss, so any cancel listener on
                                    // the dialog also runs.
                                    CodeDialog.this.cancel();
                                }
                                break;
                            case 2:
                                tvDesc.setVisibility(View.VISIBLE);
                                ToastUtil.showShort(App.getInstance(), resp.getMsg());
                                break;
                            case 3:
                                // The limit dialog offers cancel and contact-customer-service
                                // buttons, and both close the captcha dialog.
                                BaseDialog baseDialog = new BaseDialog(CodeDialog.this.getContext());
                                baseDialog.setTitle("获取验证码次数超限");
                                baseDialog.setCancelText("取消");
                                baseDialog.setConfirmText("联系客服");
                                baseDialog.setListener(new SimpleDialogListener() {
                                    @Override
                                    public void onConfirm() {
                                        CodeDialog.this.cancel();
                                        // Confirm also starts a phone call to the fixed customer
                                        // service number.
                                        ContactUtils.callPhone(CodeDialog.this.getContext(), "400-555-0199");
                                    }

                                    @Override
                                    public void onCancel() {
                                        CodeDialog.this.cancel();
                                    }
                                });
                                baseDialog.show();
                                break;
                            default:
                                ToastUtil.showShort(App.getInstance(), resp.getMsg());
                                break;
                        }
                    }

                    public void handleSuccess(NbBaseResp resp) {

                    }
                });
    }
}
