/*
 * Lets the user rate a shop from one to five stars and write a text review for an order, then
 * submits it. onLoadState reads "uid" and "order_num" from the intent, wires the submit label and
 * the five star images to onClick, and creates the CommentParams that holds the score and the
 * comment. A star tap sets params.score and repaints the stars. Submit runs checkInput, which
 * copies the text into params, and then submitComment posts params as JSON. On success it
 * broadcasts "comment" with the returned order number and closes the page.
 */
package com.hx.sobu.ui.comment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.CommentParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.orderresp.CancelOrderResp;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentShopPage extends Page {

    private CommentParams params;
    private Call<CancelOrderResp> call;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.comment_shop_pg);
        this.onLoadState(bundle);
    }

    @Override
    public void onLoadState(Bundle bundle) {
        super.onLoadState(bundle);
        setPageTitle("评价店铺");

        // 0 is the default when "uid" is absent, so a missing extra and an explicit 0 are both
        // treated as an order error.
        int uid = getIntent().getIntExtra("uid", 0);
        String order_num = getIntent().getStringExtra("order_num");

        if(uid == 0 || order_num == null || order_num.isEmpty()) {
            Toast.makeText(this, "订单错误", Toast.LENGTH_SHORT).show();
            // Returning here leaves params null and sets no click listeners, so the page only
            // shows the toast over its layout.
            return;
        }

        findViewById(R.id.lblSubmit).setOnClickListener(this);
        findViewById(R.id.imgStar1).setOnClickListener(this);
        findViewById(R.id.imgStar2).setOnClickListener(this);
        findViewById(R.id.imgStar3).setOnClickListener(this);
        findViewById(R.id.imgStar4).setOnClickListener(this);
        findViewById(R.id.imgStar5).setOnClickListener(this);

        params = new CommentParams(this, uid, order_num);
    }

    @Override
    protected boolean isThemeEnabled() {
        return true;
    }

    @Override
    public void onClick(View view) {
        // Page's own click handling runs first, then the ids below are handled.
        super.onClick(view);
        int id = view.getId();
        switch (id) {
            case R.id.lblSubmit:
                if(checkInput()) {
                    submitComment(params);
                }
                break;
            case R.id.imgStar1:
                // Tapping the star that is already selected does nothing. Tapping another star
                // replaces the score, e.g. from 4 down to 2, and repaints.
                if(params.score != 1) {
                    params.score = 1;
                    updateStars();
                }
                break;
            case R.id.imgStar2:
                if(params.score != 2) {
                    params.score = 2;
                    updateStars();
                }
                break;
            case R.id.imgStar3:
                if(params.score != 3) {
                    params.score = 3;
                    updateStars();
                }
                break;
            case R.id.imgStar4:
                if(params.score != 4) {
                    params.score = 4;
                    updateStars();
                }
                break;
            case R.id.imgStar5:
                if(params.score != 5) {
                    params.score = 5;
                    updateStars();
                }
                break;
        }
    }

    /**
     * Resets all five stars to unchecked, then checks every star whose position is at most the
     * score. A score of 3 passes the >0, >1 and >2 tests, so stars 1 to 3 are lit; a score of 0
     * leaves them all unchecked.
     */
    private void updateStars() {
        ((ImageView)findViewById(R.id.imgStar1)).setImageResource(R.drawable.comment_btn_star_uncheck);
        ((ImageView)findViewById(R.id.imgStar2)).setImageResource(R.drawable.comment_btn_star_uncheck);
        ((ImageView)findViewById(R.id.imgStar3)).setImageResource(R.drawable.comment_btn_star_uncheck);
        ((ImageView)findViewById(R.id.imgStar4)).setImageResource(R.drawable.comment_btn_star_uncheck);
        ((ImageView)findViewById(R.id.imgStar5)).setImageResource(R.drawable.comment_btn_star_uncheck);

        if(params.score > 0) {
            ((ImageView)findViewById(R.id.imgStar1)).setImageResource(R.drawable.comment_btn_star_check);
        }

        if(params.score > 1) {
            ((ImageView)findViewById(R.id.imgStar2)).setImageResource(R.drawable.comment_btn_star_check);
        }

        if(params.score > 2) {
            ((ImageView)findViewById(R.id.imgStar3)).setImageResource(R.drawable.comment_btn_star_check);
        }

        if(params.score > 3) {
            ((ImageView)findViewById(R.id.imgStar4)).setImageResource(R.drawable.comment_btn_star_check);
        }

        if(params.score > 4) {
            ((ImageView)findViewById(R.id.imgStar5)).setImageResource(R.drawable.comment_btn_star_check);
        }
    }

    /**
     * Rules are checked in order: a score must be chosen, the comment must not be empty, and it
     * must be at least 7 characters long. The first failed rule shows its toast and returns false.
     * Only when all three pass is the text stored in params.comment.
     */
    private boolean checkInput() {
        String comment = ((EditText)findViewById(R.id.editComment)).getText().toString();

        if(params.score <= 0) {
            Toast.makeText(this, "请对该店铺进行评分", Toast.LENGTH_SHORT).show();
            return false;
        } else if(comment == null || comment.isEmpty()) {
            Toast.makeText(this, "请对该店铺填写评价", Toast.LENGTH_SHORT).show();
            return false;
        } else if(comment.length() < 7) {
            Toast.makeText(this, "评论不能低于7个字", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            params.comment = comment;
            return true;
        }
    }

    private void submitComment(CommentParams params) {
        // The loading dialog stays up until onResponse or onFailure dismisses it.
        DialogUtil.showDialog(this, this.getResources().getString(R.string.loading));
        // The whole params object, with uid, order number, score and comment, is sent as one JSON
        // string; the call is kept in the call field.
        this.call = App.apiService.setEvalShop(new Gson().toJson(params));
        call.enqueue(new Callback<CancelOrderResp>() {
            @Override
            public void onResponse(Call<CancelOrderResp> call, Response<CancelOrderResp> response) {
                DialogUtil.dismissDialogSafely();
                // A missing body dismisses the dialog and stops, leaving the page open so the user
                // can submit again.
                if(response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if(status != AppConstants.STATUS_SUCCESS) {
                    showToast(response.body().getMsg());
                    // A need-login status shows the server message first, then logs the session
                    // out.
                    if(status == AppConstants.STATUS_NEED_LOGIN) {
                        AppSession.logout2(CommentShopPage.this);
                    }
                } else {
                    showToast(response.body().getMsg());
                    // The broadcast order number is taken from the response result, not from the
                    // intent extra.
                    String orderNum = response.body().getResult().getOrderNum();
                    Intent intent = new Intent("comment");
                    intent.putExtra("order_num", orderNum);
                    // Receivers of the "comment" action get the order number, and the page then
                    // finishes.
                    sendBroadcast(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<CancelOrderResp> call, Throwable e) {
                showToastById(R.string.onFailure_hint);
                // The failure is reported with the endpoint path and the stack trace, and the
                // dialog is dismissed afterwards.
                new ErrorReporter(CommentShopPage.this, "OrderInfo/set_eval_shop", ThrowableUtil.getStackTraceString(e));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

}
