/*
 * Shows one received evaluation and the seller's reply to it, fetched by the id passed in the
 * launching intent. onCreate sets the layout and calls onLoadState, which finds the views and
 * starts loadDetail. When the server answers with success, loadDetail stores the result in
 * replyData and calls bindData. bindData fills every view from that object and attaches click
 * handlers that open the full-size image or the product's detail page. The click handlers read
 * replyData when they are tapped, so they always use the most recently bound result.
 */
package com.hx.sobu.ui.comment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.ImageEntity;
import com.hx.sobu.data.params.ReceivedEvaluateParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.replydetailresp.Data;
import com.hx.sobu.data.response.replydetailresp.ReplyDetailResp;
import com.hx.sobu.ui.general.BigImagePage;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.productmgr.FineFabricDetailPage;
import com.hx.sobu.ui.productmgr.ProductNewDetailPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.TimeUtils;
import com.talvetec.common.util.UrlUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SellerReplyDetailPage extends Page {

    @Override
    protected boolean isThemeEnabled() {
        return true;
    }

    /**
     * Request parameters sent to the detail endpoint; only sco_id is set here, from the intent.
     */
    private ReceivedEvaluateParams evaluateParams;
    /**
     * Null until the first successful response; bindData and both click listeners read it without
     * a null check, so they must only run after it is assigned.
     */
    private Data replyData;
    public TextView typeView; // 商品类型
    public ImageView star1Image;
    public ImageView star2Image;
    public ImageView star3Image;
    public ImageView star4Image;
    public ImageView star5Image;
    public TextView colorView; // 色差
    public TextView defectView; // 瑕疵
    public TextView weightView;
    public TextView contentView; // 买家评论内容
    public TextView addTimeView; // 买家评论日期
    public ImageView picView; // 买家图片
    public View headLayout;
    public TextView replyView; // 商家回复内容
    public TextView nameView;
    public ImageView iconView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.seller_reply_detail_pg);
        // onLoadState is called directly here rather than by the base class, so the views are
        // bound right after the layout is set.
        onLoadState(savedInstanceState);
    }

    @Override
    public void onLoadState(Bundle savedInstanceState) {
        super.initView();
        setPageTitle("我的评价详情");
        evaluateParams = new ReceivedEvaluateParams(this);
        // A missing extra yields id 0, which is still sent to the server; the response status
        // decides what the user sees.
        evaluateParams.sco_id = getIntent().getIntExtra("sco_id", 0);
        typeView = (TextView) findViewById(R.id.viewType);
        star1Image = (ImageView) findViewById(R.id.imgStar1);
        star2Image = (ImageView) findViewById(R.id.imgStar2);
        star3Image = (ImageView) findViewById(R.id.imgStar3);
        star4Image = (ImageView) findViewById(R.id.imgStar4);
        star5Image = (ImageView) findViewById(R.id.imgStar5);
        colorView = (TextView) findViewById(R.id.viewColor);
        defectView = (TextView) findViewById(R.id.viewDefect);
        weightView = (TextView) findViewById(R.id.viewWeight);
        contentView = (TextView) findViewById(R.id.viewContent);
        addTimeView = (TextView) findViewById(R.id.viewAddTime);
        picView = (ImageView) findViewById(R.id.imgPic);
        headLayout = findViewById(R.id.layoutHead);
        replyView = (TextView) findViewById(R.id.viewReply);
        nameView = (TextView) findViewById(R.id.lblName);
        iconView = (ImageView) findViewById(R.id.imgIcon);
        // No loading dialog is shown for the first load, yet onResponse and onFailure still call
        // dismissDialogSafely, which must tolerate having no dialog open.
        loadDetail(false);
    }

    private void loadDetail(boolean showLoading) {
        if (showLoading) {
            DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        }
        // The parameters are serialized to a JSON string with Gson and the call is enqueued, so
        // the result arrives later in one of the two callbacks.
        App.apiService.getReplyDetail(new Gson().toJson(evaluateParams)).enqueue(new Callback<ReplyDetailResp>() {
            @Override
            public void onResponse(Call<ReplyDetailResp> call, Response<ReplyDetailResp> response) {
                DialogUtil.dismissDialogSafely();
                // A null body means the HTTP layer gave no parsable payload; the page stays empty
                // and only a toast is shown.
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        replyData = response.body().getResult().getData();
                        bindData();
                    } else {
                        showToast(response.body().getMsg());
                        // An unauthorized status ends the session after the server's message has
                        // already been shown.
                        if (status == AppConstants.STATUS_UNAUTHORIZED) {
                            AppSession.logout2(SellerReplyDetailPage.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ReplyDetailResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                // The string passed here names the server endpoint the failure is reported
                // against, not a screen in the app.
                new ErrorReporter(SellerReplyDetailPage.this, "OrderEvaluation/get_evaluation_info",
                        ThrowableUtil.toErrorString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    private void bindData() {
        // The reply text gets a fixed prefix and is hidden entirely when empty, so no bare prefix
        // is ever shown.
        if (!replyData.getReply().isEmpty()) {
            replyView.setVisibility(View.VISIBLE);
            replyView.setText("商家回复:" + replyData.getReply());
        } else {
            replyView.setVisibility(View.GONE);
            replyView.setText("");
        }
        // Codes 1 and 4 both show the same label; any other code leaves typeView with whatever
        // text it had before.
        switch (replyData.getType()) {
            case 1:
                typeView.setText("剪样");
                break;
            case 2:
                typeView.setText("大货");
                break;
            case 3:
                typeView.setText("色卡");
                break;
            case 4:
                typeView.setText("剪样");
                break;
            default:
                break;
        }
        if (!replyData.getTitle().isEmpty()) {
            nameView.setVisibility(View.VISIBLE);
            nameView.setText(replyData.getTitle());
        } else {
            nameView.setVisibility(View.GONE);
            nameView.setText("");
        }
        // Colour difference, defect and weight share one pattern: codes 1 to 3 show a fixed label,
        // and any other code (for example 0 for "not rated") hides the row.
        switch (replyData.getColorDiff()) {
            case 1:
                colorView.setText("色差:严重色差");
                colorView.setVisibility(View.VISIBLE);
                break;
            case 2:
                colorView.setText("色差:轻微色差");
                colorView.setVisibility(View.VISIBLE);
                break;
            case 3:
                colorView.setText("色差:颜色标准");
                colorView.setVisibility(View.VISIBLE);
                break;
            default:
                colorView.setVisibility(View.GONE);
                break;
        }
        switch (replyData.getDefect()) {
            case 1:
                defectView.setText("瑕疵:严重瑕疵");
                defectView.setVisibility(View.VISIBLE);
                break;
            case 2:
                defectView.setText("瑕疵:轻微瑕疵");
                defectView.setVisibility(View.VISIBLE);
                break;
            case 3:
                defectView.setText("瑕疵:无瑕疵");
                defectView.setVisibility(View.VISIBLE);
                break;
            default:
                defectView.setVisibility(View.GONE);
                break;
        }
        switch (replyData.getWeight()) {
            case 1:
                weightView.setText("实际分量:严重短码");
                weightView.setVisibility(View.VISIBLE);
                break;
            case 2:
                weightView.setText("实际分量:可以接受");
                weightView.setVisibility(View.VISIBLE);
                break;
            case 3:
                weightView.setText("实际分量:足米足重");
                weightView.setVisibility(View.VISIBLE);
                break;
            default:
                weightView.setVisibility(View.GONE);
                break;
        }
        // each star: half when the rating falls just past its lower bound, full above the .5 mark
        Double score = replyData.getRating();
        // All five stars are reset first so that a lower rating on a rebind does not leave stars
        // from an earlier bind lit.
        star1Image.setImageResource(R.drawable.comment_btn_star_uncheck);
        star2Image.setImageResource(R.drawable.comment_btn_star_uncheck);
        star3Image.setImageResource(R.drawable.comment_btn_star_uncheck);
        star4Image.setImageResource(R.drawable.comment_btn_star_uncheck);
        star5Image.setImageResource(R.drawable.comment_btn_star_uncheck);
        // Each star has a half test and a full test whose ranges overlap by 0.1, and the full test
        // runs second and wins. Example with 2.55: star1 full (>0.5), star2 full (>1.5), star3
        // first half (>2 and <2.6) then full (>2.5), stars 4 and 5 empty. With exactly 0.5, star1
        // is half because 0.5 is not above 0.5. With 0 or less, every star stays empty.
        if (score > 0 && score < 0.6) {
            star1Image.setImageResource(R.drawable.comment_btn_half_star);
        }
        if (score > 0.5) {
            star1Image.setImageResource(R.drawable.comment_btn_star_check);
        }
        if (score > 1 && score < 1.6) {
            star2Image.setImageResource(R.drawable.comment_btn_half_star);
        }
        if (score > 1.5) {
            star2Image.setImageResource(R.drawable.comment_btn_star_check);
        }
        if (score > 2 && score < 2.6) {
            star3Image.setImageResource(R.drawable.comment_btn_half_star);
        }
        if (score > 2.5) {
            star3Image.setImageResource(R.drawable.comment_btn_star_check);
        }
        if (score > 3 && score < 3.6) {
            star4Image.setImageResource(R.drawable.comment_btn_half_star);
        }
        if (score > 3.5) {
            star4Image.setImageResource(R.drawable.comment_btn_star_check);
        }
        if (score > 4 && score < 4.6) {
            star5Image.setImageResource(R.drawable.comment_btn_half_star);
        }
        if (score > 4.5) {
            star5Image.setImageResource(R.drawable.comment_btn_star_check);
        }
        if (!replyData.getContent().isEmpty()) {
            contentView.setText(replyData.getContent());
            contentView.setVisibility(View.VISIBLE);
        } else {
            contentView.setText("");
            contentView.setVisibility(View.GONE);
        }
        // The raw add_time value is passed straight to the formatter, which turns it into a
        // date-time string down to seconds.
        addTimeView.setText(TimeUtils.formatDateTimeSecond(replyData.getAdd_time()));
        // Only the first image is used: its thumbnail URL, resolved with the size parameter, fills
        // picView, while tapping opens the full image URL of that same entry.
        if (replyData.getImgList().size() > 0) {
            picView.setVisibility(View.VISIBLE);
            ImageLoader.displayImage(this, picView,
                    Uri.parse(UrlUtils.resolveUrl(
                            replyData.getImgList().get(0).getThumbImg(),
                            AppConstants.IMAGE_SIZE_PARAM)),
                    R.drawable.register_ico_head, R.drawable.register_ico_head);
            picView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SellerReplyDetailPage.this, BigImagePage.class);
                    List<ImageEntity> imageEntityList = new ArrayList<ImageEntity>();
                    imageEntityList.add(new ImageEntity(replyData.getImgList().get(0).getImg()));
                    // The list is cast to ArrayList so it goes through putExtra as a Serializable
                    // under the "images" key.
                    intent.putExtra("images", (ArrayList) imageEntityList);
                    startActivity(intent);
                }
            });
        } else {
            picView.setVisibility(View.GONE);
        }
        // The same drawable is passed for both fallback arguments, so a missing or failed order
        // picture shows that icon either way.
        ImageLoader.displayImage(this, iconView,
                Uri.parse(UrlUtils.resolveUrl(
                        replyData.getOrderPic(),
                        AppConstants.IMAGE_SIZE_PARAM)),
                R.drawable.register_ico_head, R.drawable.register_ico_head);
        // With no product id the header gets no click listener at all, so tapping it does nothing.
        if (replyData.getProId() > 0) {
            headLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // proType 0 opens the fabric detail page keyed by "fid". Any other value opens
                    // the product detail page keyed by "proid", with scene 17 passed along.
                    if (replyData.getProType() == 0) {
                        Intent intent = new Intent(SellerReplyDetailPage.this, FineFabricDetailPage.class);
                        intent.putExtra("fid", replyData.getProId());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(SellerReplyDetailPage.this, ProductNewDetailPage.class);
                        intent.putExtra("proid", replyData.getProId());
                        intent.putExtra("scene", 17);
                        startActivity(intent);
                    }
                }
            });
        }
    }
}
