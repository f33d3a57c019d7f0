/*
 * Lets the seller rate a buyer and reply to that buyer's evaluation. The buyer's avatar, name and
 * badge icons come from intent extras. The rating bar writes its star count into params as it
 * changes, while the reply text is read only when submit is pressed. Submission needs a nonzero
 * rating and non-empty text, posts params as JSON, and on success broadcasts "refresh" with
 * reply_type so listening pages reload, then finishes.
 */
package com.hx.sobu.ui.comment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.ReplyBuyerEvaluationParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.general.StoreCardBinder;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtils;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.widget.CustomRatingBar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReplyBuyerEvaluationPage extends Page {
    private String portrait;
    private String buyerName;
    private int level;
    private int type;
    private int identity;
    private int operationMode;
    private ImageView levelImage;
    private ImageView certImage;
    private ImageView roleImage;
    /**
     * Its listener stores truncated stars in params.rating, so 4.5 stars becomes 4.
     */
    public CustomRatingBar productRating;


    private ReplyBuyerEvaluationParams params;
    /**
     * Sent back as the reply_type extra of the refresh broadcast.
     */
    private int replyType;
    private int role;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reply_buyer_evaluation_pg);
        onLoadState(savedInstanceState);
    }

    @Override
    public void onLoadState(Bundle s) {
        super.initView();
        setPageTitle("\u56de\u590d\u4e70\u5bb6\u8bc4\u4ef7");
        // These defaults are overwritten from the intent below. getStringExtra returns null for an
        // absent key, so a missing portrait or name extra leaves null rather than an empty string.
        portrait = "";
        buyerName = "";
        level = 0;
        type = 0;
        role = 0;
        identity = 0;
        operationMode = 0;
        params = new ReplyBuyerEvaluationParams(this);
        // A rating of 0 means not rated and blocks submitIfValid.
        params.rating = 0;
        replyType = 0;

        portrait = getIntent().getStringExtra("portrait");
        buyerName = getIntent().getStringExtra("name");
        level = getIntent().getIntExtra("level", 0);
        type = getIntent().getIntExtra("type", 0);
        role = getIntent().getIntExtra("role", 0);
        identity = getIntent().getIntExtra("identity", 0);
        operationMode = getIntent().getIntExtra("operation_mode", 0);
        // re_id is sent with the reply and is 0 when the extra is absent.
        params.re_id = getIntent().getIntExtra("re_id", 0);
        replyType = getIntent().getIntExtra("reply_type", 0);
        levelImage = (ImageView) findViewById(R.id.imgLevel);
        certImage = (ImageView) findViewById(R.id.imgCertification);
        roleImage = (ImageView) findViewById(R.id.imgRole);
        productRating = (CustomRatingBar) findViewById(R.id.product_rate);

        productRating.setOnRatingChangeListener(new CustomRatingBar.RatingChangeListener() {
            @Override
            public void onRatingChanged(float stars) {
                params.rating = (int) stars;
            }
        });
        // Both views route to onClick, which acts only on btnSubmit, so taps on the rating bar do
        // nothing there.
        findViewById(R.id.btnSubmit).setOnClickListener(this);
        findViewById(R.id.product_rate).setOnClickListener(this);
        // The avatar URL is built from portrait and the avatar parameter; the same head drawable
        // is passed for both fallback images.
        ImageLoader.displayImage(this, (ImageView) findViewById(R.id.imgIcon), UrlUtils.toUri(portrait, AppConstants.AVATAR_URL_PARAM), R.drawable.register_ico_head, R.drawable.register_ico_head);
        // Badge icons are chosen from level, type, identity, operation mode and role.
        StoreCardBinder.bindAuthAndTypeIcons(level, type, identity, operationMode, role, levelImage, certImage, roleImage);
        ((TextView) findViewById(R.id.textName)).setText(buyerName);


        ((EditText) findViewById(R.id.edit_reply)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Only text that is exactly one space is cleared, so a space typed into an empty
                // field is removed at once, while text such as "a " stays.
                if (s.toString().equals(" ")) {
                    s.clear();
                }
            }
        });
    }

    @Override
    protected boolean isThemeEnabled() {
        return true;
    }

    private void sendReply() {
        // The dialog shown here is closed in both callbacks.
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.replyEvaluation(new Gson().toJson(params)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                        // An expired login shows the message and then logs the session out.
                        if (status==AppConstants.STATUS_LOGIN_EXPIRED) {
                            AppSession.logout2(ReplyBuyerEvaluationPage.this);
                        }
                    } else {
                        // Receivers registered for "refresh" reload once the reply is stored.
                        Intent intent = new Intent("refresh");
                        intent.putExtra("reply_type", replyType);
                        sendBroadcast(intent);
                        // The page closes only after the broadcast is sent.
                        finish();
                    }
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                // Reports the failure text, then closes the dialog; the page stays open so the
                // user can retry.
                new ErrorReporter(ReplyBuyerEvaluationPage.this, "OrderEvaluation/get_evaluation_info", ThrowableUtil.getErrorText(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * The rating is checked before the text, so when both are missing only the rating toast
     * appears. The text check rejects only an empty field, so text made of spaces alone can pass.
     */
    private void submitIfValid() {
        String content = ((EditText) findViewById(R.id.edit_reply)).getText().toString();
        if (params.rating == 0) {
            Toast.makeText(this, "\u8bf7\u7ed9\u4e70\u5bb6\u6253\u5206", Toast.LENGTH_SHORT).show();
        } else if (content.length() < 1) {
            Toast.makeText(this, "\u8bf7\u8f93\u5165\u5185\u5bb9", Toast.LENGTH_SHORT).show();
        } else {
            params.content = content;
            params.content = content;
            sendReply();
        }
    }

    @Override
    public void onClick(View v) {
        // Only btnSubmit is handled; other ids fall through the switch.
        switch (v.getId()) {
            case R.id.btnSubmit:

                submitIfValid();
                break;
        }
    }

}
