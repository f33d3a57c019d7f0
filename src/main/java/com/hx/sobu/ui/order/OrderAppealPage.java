/*
 * Builds and submits an appeal for the refund identified by the "pre_id" extra. The buyer picks a
 * reason from a dialog, edits the contact name and phone, writes an explanation and attaches up to
 * three images chosen through MultipleImagePage. On submit the form is validated. With images,
 * OssUploader uploads them and calls back onUploadSuccess, which stores the returned list in
 * params and then calls submitComplaint; without images, submitComplaint runs at once. A
 * successful response returns the order number to the caller, sends the "appeal" and
 * "closewebview" broadcasts and opens the refund detail web page. preId, the image list and params
 * survive recreation through onSaveInstanceState.
 */
package com.hx.sobu.ui.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.AppealReasonEnum;
import com.hx.sobu.data.params.OrderComplaintParams;
import com.hx.sobu.data.params.UploadParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.ordernumresp.OrderNumResp;
import com.hx.sobu.newlogin.common.KeyValue;
import com.hx.sobu.newlogin.view.SelectPairDialog;
import com.hx.sobu.photo.pick.MultipleImagePage;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.general.UploadCallback;
import com.hx.sobu.util.oss.OssUploader;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderAppealPage extends Page implements UploadCallback {
    /**
     * Request code for the image picker, matched in onActivityResult.
     */
    private static final int REQUEST_PICK_IMAGE = 1;

    /**
     * Upper bound on attached images; it also sets how many preview slots the sizing loop walks.
     */
    private static final int MAX_IMAGE_COUNT = 3;

    /**
     * Selected images in display order. Index i is shown in slot i by refreshImages, and the
     * picker opens only while fewer than MAX_IMAGE_COUNT are held.
     */
    private ArrayList<UploadParams> images;
    /**
     * The three slot lists are parallel: indices 0, 1 and 2 hold the wrapper, delete button and
     * image view of the same slot.
     */
    private List<View> imageLayouts;
    private List<View> deleteButtons;
    private List<ImageView> imageViews;

    /**
     * Request body built up across the page: the reason from the dialog, contact details and
     * remark from validateForm, and oss_img_list from the upload callback.
     */
    private OrderComplaintParams params;
    private int preId;
    private String title;
    private int type;
    private String thumbImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appeal_pg);
        onLoadState(savedInstanceState);
    }

    @Override
    public void onLoadState(Bundle savedInstanceState) {
        super.initView();

        setTitleText("申诉");

        // When restoring, preId, images and params come from the saved bundle. The explanation
        // text is put back from params.remark, which onSaveInstanceState refreshed just before
        // saving.
        if (savedInstanceState != null) {
            preId = savedInstanceState.getInt("pre_id");
            images = (ArrayList<UploadParams>) savedInstanceState.getSerializable("imageList");
            params = (OrderComplaintParams) savedInstanceState.getSerializable("params");
            ((TextView) findViewById(R.id.editExplain)).setText(params.remark);
        } else {
            // A missing pre_id defaults to -1, which fails the preId > 0 check below and closes
            // the page.
            preId = getIntent().getIntExtra("pre_id", -1);
            title = getIntent().getStringExtra("title");
            type = getIntent().getIntExtra("type",0);
            thumbImg = getIntent().getStringExtra("thumb_img");
            params = new OrderComplaintParams(this, preId);
            images = new ArrayList<>();
        }

        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.text_title)).setText(title);
            findViewById(R.id.text_title).setVisibility(View.VISIBLE);
        }
        // Types 1 and 4 share one label; other values leave the type text untouched.
        switch (type) {
            case 1:
            case 4:
                ((TextView) findViewById(R.id.text_type)).setText("类型：剪样");
                break;
            case 2:
                ((TextView) findViewById(R.id.text_type)).setText("类型：大货");
                break;
            case 3:
                ((TextView) findViewById(R.id.text_type)).setText("类型：色卡");
                break;

        }
        ImageLoader.load(this, (ImageView) findViewById(R.id.imgIcon), UrlUtils.toUri(thumbImg, AppConstants.THUMB_STYLE), R.drawable.common_img_loading, R.drawable.common_img_noimage);

        // Listeners and slot lists are set up only for a positive preId; otherwise a toast is
        // shown and the page finishes without wiring any button.
        if (preId > 0) {
            findViewById(R.id.lblAppealReason).setOnClickListener(this);
            findViewById(R.id.lblSubmit).setOnClickListener(this);

            findViewById(R.id.imgUpload).setOnClickListener(this);

            imageLayouts = new ArrayList<>();
            imageViews = new ArrayList<>();
            deleteButtons = new ArrayList<>();
            imageLayouts.add(findViewById(R.id.layoutImg1));
            imageLayouts.add(findViewById(R.id.layoutImg2));
            imageLayouts.add(findViewById(R.id.layoutImg3));

            imageViews.add((ImageView) findViewById(R.id.imgImg1));
            imageViews.add((ImageView) findViewById(R.id.imgImg2));
            imageViews.add((ImageView) findViewById(R.id.imgImg3));

            deleteButtons.add(findViewById(R.id.imgDel1));
            deleteButtons.add(findViewById(R.id.imgDel2));
            deleteButtons.add(findViewById(R.id.imgDel3));

            findViewById(R.id.imgDel1).setOnClickListener(this);
            findViewById(R.id.imgDel2).setOnClickListener(this);
            findViewById(R.id.imgDel3).setOnClickListener(this);

            int width = EventTracker.getScreenWidth(this);
            float density = EventTracker.getDensity(this);
            // Slot sizes split the screen width into quarters after margins. On a 1080 px screen
            // at density 3, the images and the upload placeholder get (1080 - 300) / 4 = 195 px,
            // and each wrapper gets (1080 - 60) / 4 = 255 px.
            int placeholderWidth = (width - (int) (100 * density)) / 4;
            int wrapperWidth = (width - (int) (20 * density)) / 4;

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) findViewById(R.id.imgUpload).getLayoutParams();
            params.width = placeholderWidth;
            params.height = placeholderWidth;
            findViewById(R.id.imgUpload).setLayoutParams(params);

            // One LayoutParams object is passed to all three image views, so every image is the
            // same centred square.
            FrameLayout.LayoutParams imageViewParams = new FrameLayout.LayoutParams(placeholderWidth, placeholderWidth);
            imageViewParams.gravity = Gravity.CENTER;

            for (int i = 0; i < MAX_IMAGE_COUNT; i++) {
                LinearLayout.LayoutParams wrapperParams = new LinearLayout.LayoutParams(wrapperWidth, wrapperWidth);
                imageLayouts.get(i).setLayoutParams(wrapperParams);
                imageViews.get(i).setLayoutParams(imageViewParams);
            }

            // The contact name falls back to the account name when no contact name is set.
            if(AppSession.currentUser.getContactName().isEmpty()) {
                ((EditText) findViewById(R.id.editName)).setText(AppSession.currentUser.getName());
            }else {
                ((EditText) findViewById(R.id.editName)).setText(AppSession.currentUser.getContactName());
            }
            ((EditText) findViewById(R.id.editPhone)).setText(AppSession.currentUser.getPhone());

            // Calling refreshImages here shows restored images after recreation and hides all
            // slots on a fresh start.
            refreshImages();
        } else {
            Toast.makeText(this, "该退款信息不存在", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.lblAppealReason:
                showReasonDialog();
                break;
            case R.id.imgDel1:
                removeImage(0);
                break;
            case R.id.imgDel2:
                removeImage(1);
                break;
            case R.id.imgDel3:
                removeImage(2);
                break;
            case R.id.imgUpload:
                // The picker is asked only for the remaining slots: with one image held, it
                // receives count 2 and max 3.
                if (images.size() < MAX_IMAGE_COUNT) {
                    Intent intent = new Intent(this, MultipleImagePage.class);
                    intent.putExtra("count", MAX_IMAGE_COUNT - images.size());
                    intent.putExtra("max", MAX_IMAGE_COUNT);
                    startActivityForResult(intent, REQUEST_PICK_IMAGE);
                } else {
                    Toast.makeText(this, "只能上传" + MAX_IMAGE_COUNT + "张图片", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.lblSubmit:
                submit();
                break;
        }
    }

    public void showReasonDialog() {
        new SelectPairDialog(this, "请选择申诉原因", AppealReasonEnum.values(), this::onReasonSelected).show();
    }

    /**
     * The selected key is stored as the reason sent to the server and also shown as the label
     * text, so the label and the request match.
     */
    void onReasonSelected(KeyValue keyValue) {
        params.reason = (String) keyValue.getKey();
        ((TextView) findViewById(R.id.lblAppealReason)).setText((CharSequence) keyValue.getKey());
    }

    /**
     * Out-of-range positions, such as a delete tap on a slot past the current list size, are
     * ignored. Removing an image shifts later images left, and refreshImages redraws the slots to
     * match.
     */
    private void removeImage(int position) {
        if (position >= 0 && position < images.size()) {
            images.remove(position);
            refreshImages();
        }
    }

    /**
     * Slot i is visible exactly when i < images.size() and loads that image from its local file
     * path; the remaining slots are hidden.
     */
    private void refreshImages() {
        for (int i = 0; i < imageLayouts.size(); i++) {
            if (i < images.size()) {
                imageLayouts.get(i).setVisibility(View.VISIBLE);
                ImageLoader.load(this, imageViews.get(i), Uri.fromFile(new File(images.get(i).path)), R.drawable.common_img_loading, R.drawable.common_img_noimage);
            } else {
                imageLayouts.get(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Nothing is sent unless validateForm passes. With images, the complaint is sent later from
     * onUploadSuccess, so params.oss_img_list is set before the request body is serialized.
     */
    private void submit() {
        if (validateForm()) {
            if(images.size() > 0) {
                OssUploader.create().uploadFiles(this, images, "Appeal", this);
            }else{
                submitComplaint();
            }
        }
    }

    /**
     * Checks run in the order reason, name, phone, and only the first failure is reported with a
     * toast. Only when all pass are name, phone and remark copied into params and a File attached
     * to every image for the upload.
     */
    private boolean validateForm() {
        boolean valid = false;
        String name = ((EditText) findViewById(R.id.editName)).getText().toString();
        String phone = ((EditText) findViewById(R.id.editPhone)).getText().toString();
        if (TextUtils.isEmpty(params.reason)) {
            Toast.makeText(this, "请选择申诉理由", Toast.LENGTH_SHORT).show();
        } else if (name.isEmpty()) {
            Toast.makeText(this, "请填写联系人", Toast.LENGTH_SHORT).show();
        } else if (phone.isEmpty() && phone.length() != 11) {
            Toast.makeText(this, "请填写联系电话", Toast.LENGTH_SHORT).show();
        } else {
            params.username = name;
            params.phone = phone;
            params.remark = ((EditText) findViewById(R.id.editExplain)).getText().toString();
            for(int i = 0; i < images.size(); i++) {
                images.get(i).file = new File(images.get(i).path);
            }
            valid = true;
        }
        return valid;
    }

    @Override
    public void onUploadSuccess(String oss_img_list) {
        // The uploaded image list must be stored before submitComplaint, which serializes params
        // into the request.
        params.oss_img_list = oss_img_list;
        submitComplaint();
    }

    @Override
    public void onUploadEmpty() {
        // Dismisses the loading dialog and reports the failure, leaving the form as it is so the
        // buyer can submit again.
        DialogUtil.dismissDialogSafely();
        Toast.makeText(this, R.string.upload_image_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUploadFailed(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
    }

    private void submitComplaint() {
        // Both callbacks dismiss the loading dialog, whatever the outcome.
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.setComplaint(new Gson().toJson(params)).enqueue(new Callback<OrderNumResp>() {
            @Override
            public void onResponse(Call<OrderNumResp> call, Response<OrderNumResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                        // An expired token shows the server message and also logs the user out
                        // through AppSession.logout2.
                        if (status == AppConstants.STATUS_TOKEN_EXPIRED) {
                            AppSession.logout2(OrderAppealPage.this);
                        }
                    } else {
                        String orderNum = response.body().getResult().getOrderNum();
                        Intent intent = new Intent();
                        intent.putExtra("order_num", orderNum);
                        // The result is set before finish so the caller receives the order number
                        // under "order_num".
                        setResult(RESULT_OK, intent);

                        Intent i = new Intent("appeal");
                        i.putExtra("order_num", orderNum);
                        sendBroadcast(i);

                        Intent webintent = new Intent(OrderAppealPage.this, WebViewActivity.class);
                        // The detail URL carries the access token and preId as query parameters.
                        webintent.putExtra("url", App.getWebList().getBuyerRefundDetail() + "?token=" + AppSession.getAccessToken() + "&pre_id=" + preId);
                        startActivity(webintent);

                        // The "closewebview" broadcast goes out after the new web page has been
                        // started, and finish then removes this page from the stack.
                        sendBroadcast(new Intent("closewebview"));
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderNumResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                // The trace is reported tagged with the endpoint path, and the form stays filled
                // for another try.
                new ErrorReporter(OrderAppealPage.this, "OrderProcess/setComplaint", ThrowableUtil.getTraceString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_PICK_IMAGE:
                    // Each returned path is added with an empty second argument to UploadParams;
                    // an empty or missing list changes nothing.
                    ArrayList<String> pathList = data.getStringArrayListExtra("datalist");
                    if (null != pathList && pathList.size() > 0) {
                        for (int index = 0; index < pathList.size(); index++) {
                            images.add(new UploadParams(pathList.get(index), ""));
                        }
                        refreshImages();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("pre_id", preId);
        outState.putSerializable("imageList", images);
        // The explanation text is copied into params first, since otherwise it is copied only
        // during validation and would be lost on recreation.
        params.remark = ((EditText) findViewById(R.id.editExplain)).getText().toString();
        outState.putSerializable("params", params);
        super.onSaveInstanceState(outState);
    }
}
