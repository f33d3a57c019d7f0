/*
 * Shows a feedback form for one published item and submits it to the server. The launch intent
 * supplies the item kind, its id, an image and a remark, and onLoadState copies them into a shared
 * InformationFeedbackParams and the views. Taps on the option rows write the chosen reason code
 * into that same params object. The submit button copies the typed text into it and sends the
 * whole object as JSON. A success status shows the server message and closes the page; any other
 * status shows the message, and a login-expired status also logs the session out.
 */
package com.hx.sobu.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.InformationFeedbackParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NavFeedBackPage extends Page {
    /**
     * Request object built up across onLoadState and later clicks; it is created in onLoadState
     * before any click listener is attached, so onClick never sees it null.
     */
    private InformationFeedbackParams params;
    /**
     * These empty defaults are overwritten in onLoadState by getStringExtra, which yields null
     * when the extra is absent.
     */
    private String picUrl = "";
    private String remark = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nav_feedback_pg);
        // setContentView must run first, because onLoadState looks up every view by id in that
        // layout.
        onLoadState(savedInstanceState);
    }

    @Override
    public void onLoadState(Bundle savedInstanceState) {
        super.initView();
        setPageTitle("反馈");
        params = new InformationFeedbackParams(this);
        // A missing extra gives 0, which matches neither branch below, so both option groups keep
        // their layout-defined visibility.
        params.info_type = getIntent().getIntExtra("info_type", 0);
        // The id arrives as an int extra and is sent as a string; when the extra is missing the
        // value becomes "0".
        params.public_id = String.valueOf(getIntent().getIntExtra("public_id", 0));
        picUrl = getIntent().getStringExtra("pic");
        remark = getIntent().getStringExtra("remark");

        // The image URL is passed through UrlUtils.toUri together with AppConstants.IMAGE_STYLE,
        // and the loading and no-image drawables are given to ImageLoader alongside it.
        ImageLoader.displayImage(this, (ImageView) findViewById(R.id.imgPic), UrlUtils.toUri(picUrl, AppConstants.IMAGE_STYLE),
                R.drawable.common_img_loading, R.drawable.common_img_noimage);
        ((TextView) findViewById(R.id.remark)).setText(remark);

        // info_type 1: purchase information, 2: product information
        if (params.info_type == 1) {
            ((TextView) findViewById(R.id.lblTips)).setText("您想反馈采购信息以下的哪一点");
            // Only one option group is shown at a time, so the type code set in onClick comes from
            // the group that matches info_type.
            findViewById(R.id.layoutPurchase).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutProduct).setVisibility(View.GONE);
        } else if (params.info_type == 2) {
            ((TextView) findViewById(R.id.lblTips)).setText("您想反馈产品信息以下的哪一点");
            findViewById(R.id.layoutPurchase).setVisibility(View.GONE);
            findViewById(R.id.layoutProduct).setVisibility(View.VISIBLE);
        }

        // The page itself handles every click, dispatching on view id in onClick.
        findViewById(R.id.btnSubmit).setOnClickListener(this);

        findViewById(R.id.purchase_one).setOnClickListener(this);
        findViewById(R.id.purchase_two).setOnClickListener(this);
        findViewById(R.id.purchase_three).setOnClickListener(this);
        findViewById(R.id.purchase_four).setOnClickListener(this);

        findViewById(R.id.product_one).setOnClickListener(this);
        findViewById(R.id.product_two).setOnClickListener(this);
        findViewById(R.id.product_three).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each click goes to Page first, then reaches the switch on this page's ids.
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.btnSubmit:
                // The text is read only at submit time. If no option was tapped, type keeps
                // whatever value InformationFeedbackParams started with.
                params.content = ((EditText) findViewById(R.id.editData)).getText().toString();
                submitFeedback();
                break;
            // Each option case stores its code and gives its own icon the check drawable and each
            // sibling the uncheck drawable, so the group acts like a radio group. Purchase codes
            // run 1 to 4.
            case R.id.purchase_one:
                params.type = 1;
                findViewById(R.id.img_purchase_one).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_check));
                findViewById(R.id.img_purchase_two).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_uncheck));
                findViewById(R.id.img_purchase_three).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_uncheck));
                findViewById(R.id.img_purchase_four).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_uncheck));
                break;
            case R.id.purchase_two:
                params.type = 2;
                findViewById(R.id.img_purchase_two).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_check));
                findViewById(R.id.img_purchase_one).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_uncheck));
                findViewById(R.id.img_purchase_three).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_uncheck));
                findViewById(R.id.img_purchase_four).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_uncheck));
                break;
            case R.id.purchase_three:
                params.type = 3;
                findViewById(R.id.img_purchase_three).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_check));
                findViewById(R.id.img_purchase_two).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_uncheck));
                findViewById(R.id.img_purchase_one).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_uncheck));
                findViewById(R.id.img_purchase_four).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_uncheck));
                break;
            case R.id.purchase_four:
                params.type = 4;
                findViewById(R.id.img_purchase_four).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_check));
                findViewById(R.id.img_purchase_two).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_uncheck));
                findViewById(R.id.img_purchase_three).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_uncheck));
                findViewById(R.id.img_purchase_one).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_uncheck));
                break;
            // Product codes 1 to 3 reuse the same numbers as purchase codes, so only info_type
            // tells the two groups apart in the request.
            case R.id.product_one:
                params.type = 1;
                findViewById(R.id.img_product_one).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_check));
                findViewById(R.id.img_product_two).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_uncheck));
                findViewById(R.id.img_product_three).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_uncheck));
                break;
            case R.id.product_two:
                params.type = 2;
                findViewById(R.id.img_product_two).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_check));
                findViewById(R.id.img_product_one).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_uncheck));
                findViewById(R.id.img_product_three).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_uncheck));
                break;
            case R.id.product_three:
                params.type = 3;
                findViewById(R.id.img_product_three).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_check));
                findViewById(R.id.img_product_two).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_uncheck));
                findViewById(R.id.img_product_one).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_uncheck));
                break;
        }
    }

    private void submitFeedback() {
        // The loading dialog stays up until one of the two callbacks dismisses it.
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        // The whole params object, including info_type, public_id, type and content, is serialized
        // to one JSON string for the API call.
        Call<BaseResponse> call = App.apiService.submitInformationFeedback(new Gson().toJson(params));
        // enqueue runs the request asynchronously. On Android, Retrofit delivers these callbacks
        // on the main thread, so toasts and finish can be called directly.
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> response, Response<BaseResponse> rep) {
                DialogUtil.dismissDialogSafely();
                // Retrofit leaves body() null for non-2xx responses, so that case gets a generic
                // toast and the page stays open for another try.
                if (rep.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }
                int status = rep.body().getStatus();
                // On success the server's message is shown and the page closes; on any other
                // status the user stays on the form.
                if (status == AppConstants.STATUS_SUCCESS) {
                    showToast(rep.body().getMsg());
                    finish();
                } else {
                    showToast(rep.body().getMsg());
                    // An expired login logs the session out after showing the server's message.
                    if (status == AppConstants.STATUS_LOGIN_EXPIRED) {
                        AppSession.logout(NavFeedBackPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                // The failure's stack trace is handed to ErrorReporter under a fixed tag, and the
                // dialog is dismissed after the toast.
                new ErrorReporter(NavFeedBackPage.this, "Other/information_feedback", ThrowableUtil.getStackTraceString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }
}
