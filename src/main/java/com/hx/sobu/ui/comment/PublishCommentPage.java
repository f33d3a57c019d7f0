/*
 * Collects, for each order line, a product rating, three impression keys, comment text and one
 * optional photo, plus three shop scores, and submits them as one evaluation. One adapter renders
 * the product rows over the shared details list and a footer that holds the shop rating bars. The
 * adapter calls back here for photo pick, delete and retry. A picked photo is compressed and
 * uploaded asynchronously, and the result is written back to a detail by index, so pendingIndex
 * must be set before the picker or upload starts. Submit validates the form, turns each detail
 * into an EvalEntity embedded as JSON in the params, and on success opens the thank-you page and
 * closes this one.
 */
package com.hx.sobu.ui.comment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.EvalEntity;
import com.hx.sobu.data.params.PublishCommentParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.orderbuyresp.Detail;
import com.hx.sobu.data.response.pulishcommentresp.PublishCommentResp;
import com.hx.sobu.photo.pick.MultipleImagePage;
import com.hx.sobu.ui.adapter.FooterPublishCommentAdapter;
import com.hx.sobu.ui.general.IndexedUploadCallback;
import com.hx.sobu.util.oss.OssUploader;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.BitmapUtils;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.CustomRatingBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PublishCommentPage extends Page implements FooterPublishCommentAdapter.CommentActionListener, IndexedUploadCallback {
    /**
     * Request code that onActivityResult checks before reading picked image paths.
     */
    public static final int REQUEST_PICK_IMAGE = 10;
    /**
     * The list extra must hold a serializable List<Detail>; UID_KEY carries the shop id and
     * ORDER_NUM_KEY the order number, while GROWTH_KEY names an extra sent to the thank-you page.
     */
    public static final String PRODUCT_LIST_KEY = "product_list";
    public static final String UID_KEY = "uid";
    public static final String ORDER_NUM_KEY = "order_num";
    public static final String GROWTH_KEY = "growth";

    @BindView(R.id.comment_list)
    RecyclerView commentList;
    @BindView(R.id.lblSubmit)
    TextView lblSubmit;

    /**
     * Shared with the adapter, which edits the per-product fields that validateForm and onClick
     * later read; the upload callbacks also change entries by index.
     */
    List<Detail> details;
    View footerView;

    FooterPublishCommentAdapter footerAdapter;

    CustomRatingBar speedRating;
    CustomRatingBar serviceRating;
    CustomRatingBar descRating;

    /**
     * Shop scores stay 0 until their rating bar changes, and validateForm treats 0 as not rated.
     * Stars are truncated by the int cast, so 3.5 becomes 3.
     */
    int deliveryScore = 0;
    int serviceScore = 0;
    int descScore = 0;

    int shopId;
    String orderNum;
    /**
     * Index into details of the row whose photo is being picked or uploaded; onActivityResult uses
     * it to decide which detail receives the image.
     */
    int pendingIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_comment_page);
        ButterKnife.bind(this);
        setPageTitle("\u53d1\u8868\u8bc4\u4ef7");
        Bundle data = getIntent().getExtras();

        details = (List<Detail>) data.getSerializable(PRODUCT_LIST_KEY);
        shopId = data.getInt(UID_KEY);
        orderNum = data.getString(ORDER_NUM_KEY);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commentList.setLayoutManager(layoutManager);
        commentList.setHasFixedSize(true);

        // Inflated against commentList without attaching, so it gets RecyclerView layout params;
        // the adapter decides where the footer appears.
        footerView = LayoutInflater.from(pageContext).
                inflate(R.layout.publish_comment_footer, commentList, false);
        footerAdapter = new FooterPublishCommentAdapter(footerView, details, pageContext);
        footerAdapter.setListener(this);
        commentList.setAdapter(footerAdapter);

        // The shop rating bars live inside the footer view, so they are looked up on footerView
        // rather than on the page layout.
        speedRating = (CustomRatingBar) footerView.findViewById(R.id.rate_speed);
        serviceRating = (CustomRatingBar) footerView.findViewById(R.id.rate_service);
        descRating = (CustomRatingBar) footerView.findViewById(R.id.rate_desc);
        speedRating.setOnRatingChangeListener(new CustomRatingBar.RatingChangeListener() {
            @Override
            public void onRatingChanged(float stars) {
                deliveryScore = (int) stars;
            }
        });
        serviceRating.setOnRatingChangeListener(new CustomRatingBar.RatingChangeListener() {
            @Override
            public void onRatingChanged(float stars) {
                serviceScore = (int) stars;
            }
        });
        descRating.setOnRatingChangeListener(new CustomRatingBar.RatingChangeListener() {
            @Override
            public void onRatingChanged(float stars) {
                descScore = (int) stars;
            }
        });
        // Posting defers this scroll until after the list has laid out, so the page opens at the
        // top; the smooth scroll below asks for the same position at once.
        commentList.post(new Runnable() {
            @Override
            public void run() {
                commentList.scrollTo(0, 0);
            }
        });
        commentList.smoothScrollToPosition(0);
    }


    @Override
    @OnClick({R.id.lblSubmit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lblSubmit: {
                // validateForm shows its own toast when it fails, so nothing else happens on a
                // failed check.
                if (validateForm()) {
                    PublishCommentParams params = new PublishCommentParams();
                    params.delivery = deliveryScore;
                    params.desc_match = descScore;
                    params.service = serviceScore;
                    params.order_num = orderNum;
                    params.shop_id = shopId;
                    List<EvalEntity> evalEntityList = new ArrayList<>();
                    // One entity per detail, in list order. photos holds the remote path set by
                    // onUploadSuccess, or an empty string after a delete or a failed upload.
                    for (Detail detail : details) {
                        EvalEntity entity = new EvalEntity();
                        entity.color_diff = detail.getColorKey();
                        entity.content = detail.getCommentContent();
                        entity.defect = detail.getBugKey();
                        entity.order_sub_num = detail.getOrderSubNum();
                        entity.photos = detail.getImagePath();
                        entity.rating = detail.getProductRate();
                        entity.weight = detail.getWeightKey();
                        evalEntityList.add(entity);
                    }

                    // The entity list becomes a JSON string inside params, and submitComment
                    // serializes params again, so eval_list travels as an escaped string field.
                    params.eval_list = new Gson().toJson(evalEntityList);
                    submitComment(params);
                }
                break;
            }
        }
    }

    private void submitComment(PublishCommentParams params) {
        // The loading dialog is closed in both callbacks.
        DialogUtil.showDialog(pageContext, getResources().getString(R.string.loading));
        App.apiService.submitShopEvaluation(new Gson().toJson(params)).enqueue(new Callback<PublishCommentResp>() {
            @Override
            public void onResponse(Call<PublishCommentResp> call, Response<PublishCommentResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status=response.body().getStatus();
                    if (status==AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                        // The thank-you page receives the growth value, score id and order number
                        // from the result, and finishing this page means back does not return to
                        // the submitted form.
                        Intent intent = new Intent(pageContext, ThankToCommentPage.class);
                        intent.putExtra(GROWTH_KEY, response.body().getResult().getGrowth());
                        intent.putExtra("sco_id", response.body().getResult().getScoId());
                        intent.putExtra(ORDER_NUM_KEY, response.body().getResult().getOrderNum());
                        startActivity(intent);
                        finish();
                    } else {
                        showToast(response.body().getMsg());
                        // An expired login shows the server message and then logs the session out.
                        if (status==AppConstants.STATUS_LOGIN_EXPIRED) {
                            AppSession.logout2(pageContext);
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<PublishCommentResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                // Reports the failure text under an endpoint label, after the toast and before the
                // dialog is closed.
                new ErrorReporter(pageContext, "rderInfo/set_eval_shop", ThrowableUtil.getErrorText(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Focus is cleared before every row is rebound, so no EditText keeps focus across the rebind.
     */
    private void refreshFooter() {
        clearEditFocus();
        footerAdapter.notifyDataSetChanged();
    }

    private void clearEditFocus() {
        // Only attached children are visited, so rows scrolled off screen are skipped. Children
        // without a comment_edit view, such as the footer, give null and fail the instanceof
        // check.
        for (int i = 0; i < commentList.getChildCount(); i++) {
            View edit = commentList.getChildAt(i).findViewById(R.id.comment_edit);
            if (edit instanceof EditText) {
                edit.clearFocus();
            }
        }
    }

    /**
     * Checks each product before the shop scores and stops at the first gap with a toast: first a
     * product rating of 0, then any impression key of 0, then any shop score of 0. For example, if
     * the second product has colour key 0, the check fails there even when all shop scores are
     * set.
     */
    private boolean validateForm () {
        clearEditFocus();
        for (Detail detail : details) {
            if (detail.getProductRate() == 0) {
                showToast("\u8bf7\u5bf9\u4ea7\u54c1\u6ee1\u610f\u5ea6\u8fdb\u884c\u8bc4\u5206");
                return false;
            }
            if (detail.getColorKey() == 0 ||
                    detail.getBugKey() == 0 ||
                    detail.getWeightKey() == 0) {
                showToast("\u8bf7\u9009\u62e9\u4ea7\u54c1\u5370\u8c61");
                return false ;
            }

        }
        if (deliveryScore ==0|| serviceScore == 0 || descScore == 0) {
            showToast("\u8bf7\u5bf9\u5e97\u94fa\u8fdb\u884c\u8bc4\u4ef7");
            return false;
        }
        return true;
    }

    @Override
    public void onPhotoClick(Detail detail) {
        clearEditFocus();
        // The index is found by order sub number, so the Detail from the adapter does not have to
        // be the same object as the list entry.
        pendingIndex = indexOfDetail(detail);
        Intent intent = new Intent(pageContext, MultipleImagePage.class);
        // Asks the picker for a single image.
        intent.putExtra("count", 1);
        intent.putExtra("max", 1);
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    @Override
    public void onDeleteClick(Detail detail) {
        pendingIndex = indexOfDetail(detail);
        // Clearing both paths and the failure flag returns the row to its no-photo state, so its
        // entity is later sent with empty photos.
        details.get(pendingIndex).setImageLocalPath("");
        details.get(pendingIndex).setImagePath("");
        details.get(pendingIndex).setIsUpoadFailed(false);
        refreshFooter();

    }

    @Override
    public void onRetryClick(Detail detail) {
        pendingIndex = indexOfDetail(detail);
        // Re-uploads the stored local path; the result comes back through onUploadSuccess or
        // onUploadFailed with this index.
        OssUploader.create().uploadImageIndexed(this, detail.getImageLocalPath(),
                "orderInfo", pendingIndex, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PICK_IMAGE) {
                ArrayList<String> paths = data.getStringArrayListExtra("datalist");
                // Only the first path is used. A cancelled pick, a non-OK result or an empty list
                // leaves the detail unchanged.
                if (null != paths && paths.size() != 0) {
                    // The compressed copy's path, not the picked original, is stored as the local
                    // path, and retries reuse it.
                    File file = BitmapUtils.compressImage(paths.get(0));
                    details.get(pendingIndex).setImageLocalPath(file.getPath());
                    OssUploader.create().uploadImageIndexed(this, file.getPath(),
                            "orderInfo", pendingIndex, this);
                }
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Clears focus on return from another activity, such as the image picker.
        clearEditFocus();
    }

    /**
     * Linear search that compares order sub numbers and returns the first match, or -1 when none
     * matches.
     */
    private int indexOfDetail(Detail detail) {
        for (int i = 0; i < details.size(); i++) {
            if(details.get(i).getOrderSubNum().equals(detail.getOrderSubNum()))
               return i;
        }
        return -1;
    }

    @Override
    public void onUploadSuccess(int index, String imageLocalPath, String imageRemotePath) {
        // Stores the remote path, clears the failure flag and redraws only the row at the index
        // given when the upload started.
        details.get(index).setImagePath(imageRemotePath);
        details.get(index).setIsUpoadFailed(false);
        footerAdapter.notifyItemChanged(index);
    }

    @Override
    public void onUploadFailed(int index, String imageLocalPath) {
        // Sets the failure flag and clears the remote path, so the submitted entity carries no
        // photo for this row.
        details.get(index).setIsUpoadFailed(true);
        details.get(index).setImagePath("");
        footerAdapter.notifyItemChanged(index);
    }

    @Override
    public void onOssError(PutObjectRequest request, ClientException error,
                           ServiceException serviceException) {

    }
}
