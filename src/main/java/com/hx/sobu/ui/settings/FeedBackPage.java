/*
 * A feedback form page where the user picks one of six categories, writes text and may attach
 * photos before submitting. Each picked photo is inserted into photoList ahead of a trailing add
 * tile and starts uploading to OSS straight away. Upload callbacks find their list entry by local
 * thumb path and record the remote oss path on it. On submit, validateFeedback copies text,
 * category and uploaded paths into feedbackParams, and submitFeedback posts it as JSON. Category
 * and text are written to the saved state bundle and restored in onLoadState.
 */
package com.hx.sobu.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.FeedbackParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.productdetailresp.Imglist;
import com.hx.sobu.photo.pick.MultipleImagePage;
import com.hx.sobu.ui.adapter.AddNewPurchasePhotoAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.BitmapUtils;
import com.hx.sobu.util.ContactUtils;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.util.helper.DragStateListener;
import com.hx.sobu.util.oss.OssUploader;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.GridNormalSpacesItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 意见反馈
 */
public class FeedBackPage extends Page implements AddNewPurchasePhotoAdapter.PurchasePhotoActionListener, DragStateListener {
    /**
     * Filled only by validateFeedback, then serialized whole by submitFeedback, so any other field
     * it holds is sent too.
     */
    private FeedbackParams feedbackParams;
    /**
     * 0 means no category chosen; 1 to 6 match lblHarass, lblDeal, lblAuth, lblFunction,
     * lblNotFluent and lblOther in both selectType and onClick.
     */
    private int feedbackType;
    private RecyclerView photoRecyclerView;
    /**
     * Request code that onActivityResult matches to the result of MultipleImagePage.
     */
    private static int REQUEST_PICK = 1;
    /**
     * Counts the trailing add tile, so only five real photos fit: onCaptureClick refuses once
     * photoList.size() reaches 6.
     */
    private static int MAX_PHOTOS = 6;
    private AddNewPurchasePhotoAdapter photoAdapter;
    /**
     * List order is tile order, and each entry's thumb path is the key that upload callbacks,
     * indexOfThumb and updateOssPath use to find it.
     */
    private List<Imglist> photoList = null;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_pg);

        // The saved bundle is passed on so typed text and category can be restored once the views
        // exist.
        onLoadState(savedInstanceState);
    }

    @Override
    public void onLoadState(Bundle savedInstanceState) {
        super.initView();

        setPageTitle("意见反馈");
        // Reset before any restore, so a fresh page has no category and validateFeedback rejects
        // it until a label is tapped.
        feedbackType=0;

        feedbackParams=new FeedbackParams(this);

        findViewById(R.id.btnSubmit).setOnClickListener(this);
        findViewById(R.id.layoutCall).setOnClickListener(this);

        findViewById(R.id.lblHarass).setOnClickListener(this);
        findViewById(R.id.lblDeal).setOnClickListener(this);
        findViewById(R.id.lblAuth).setOnClickListener(this);
        findViewById(R.id.lblFunction).setOnClickListener(this);
        findViewById(R.id.lblNotFluent).setOnClickListener(this);
        findViewById(R.id.lblOther).setOnClickListener(this);

        if (savedInstanceState != null) {
            String data = savedInstanceState.getString("data");
            ((EditText) findViewById(R.id.editData)).setText(data);
            feedbackType = savedInstanceState.getInt("type");
            // feedbackType already equals the saved value here, so selectType's first pass resets
            // that same label and its second pass highlights it again and sets its hint.
            selectType(feedbackType);
        }

        photoRecyclerView = (RecyclerView) findViewById(R.id.add_photo_recyclerview);
        // Converts 4dp to pixels for the spacing between grid tiles.
        float dp8 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        photoRecyclerView.addItemDecoration(new GridNormalSpacesItemDecoration((int) dp8, 5));//设置GridItem的间隔
        // Four tiles per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        photoRecyclerView.setLayoutManager(gridLayoutManager);
        photoList = new ArrayList<>();
        // This empty entry is the add tile; onActivityResult inserts photos before it and the loop
        // in validateFeedback stops short of it.
        photoList.add(new Imglist());
        photoAdapter = new AddNewPurchasePhotoAdapter(this, photoList, this, true);
        photoAdapter.setListener(this);
        photoRecyclerView.setAdapter(photoAdapter);
        ((EditText)findViewById(R.id.editData)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clears the field when its whole content is a single space or newline, so input
                // cannot begin with one blank; blanks typed after other text are kept.
                if(s.toString().equals(" ")||s.toString().equals("\n")){
                    s.clear();
                }
            }
        });
        ((TextView) findViewById(R.id.textTel)).setText(AppSession.currentUser.getService_tel());

    }

    private boolean validateFeedback() {
        boolean valid = true;
        String data=((EditText) findViewById(R.id.editData)).getText().toString();
        // The range check also means a category was chosen, since 0 is never a valid type.
        if (feedbackType>=1&&feedbackType<=6) {
            if (data == null || data.isEmpty()) {
                valid=false;
                Toast.makeText(this,"请输入意见内容",Toast.LENGTH_SHORT).show();
            }else{
                feedbackParams.content = ((EditText) findViewById(R.id.editData)).getText().toString();
                feedbackParams.type = feedbackType;
                List<String> photoU=new ArrayList<>();
                // Stops before the trailing "add" tile. Each uploaded photo adds its oss path in
                // list order.
                for (int i = 0; i < photoList.size()-1; i++) {
                    if(!TextUtils.isEmpty(photoList.get(i).getOssPath())){
                        photoU.add(photoList.get(i).getOssPath());
                    }
                    // Pending or failed uploads have no oss path and are not sent.
                }
                // Example: two photos where the second failed gives a JSON array holding only the
                // first oss path; with no photos it is "[]".
                feedbackParams.image = new Gson().toJson(photoU);
            }
        } else {
            valid=false;
            Toast.makeText(this,"请选择意见选项",Toast.LENGTH_SHORT).show();

        }
        return valid;
    }

    /**
     * Works in two passes: the first switch reverts the label of the old feedbackType to gray,
     * then type is stored and its label is highlighted with a matching hint. A value outside 1 to
     * 6 only clears the old label.
     */
    private void selectType(int type){
        //设置取消所有选择框
        switch (feedbackType){
            case 1:((TextView) findViewById(R.id.lblHarass)).setTextColor(getResources().getColor(R.color.black_general));
                findViewById(R.id.lblHarass).setBackgroundResource(R.drawable.layout_redius_gray);
                break;
            case 2:((TextView) findViewById(R.id.lblDeal)).setTextColor(getResources().getColor(R.color.black_general));
                findViewById(R.id.lblDeal).setBackgroundResource(R.drawable.layout_redius_gray);
                break;
            case 3:((TextView) findViewById(R.id.lblAuth)).setTextColor(getResources().getColor(R.color.black_general));
                findViewById(R.id.lblAuth).setBackgroundResource(R.drawable.layout_redius_gray);
                break;
            case 4:((TextView) findViewById(R.id.lblFunction)).setTextColor(getResources().getColor(R.color.black_general));
                findViewById(R.id.lblFunction).setBackgroundResource(R.drawable.layout_redius_gray);
                break;
            case 5:((TextView) findViewById(R.id.lblNotFluent)).setTextColor(getResources().getColor(R.color.black_general));
                findViewById(R.id.lblNotFluent).setBackgroundResource(R.drawable.layout_redius_gray);
                break;
            case 6:((TextView) findViewById(R.id.lblOther)).setTextColor(getResources().getColor(R.color.black_general));
                findViewById(R.id.lblOther).setBackgroundResource(R.drawable.layout_redius_gray);
                break;
        }
        feedbackType=type;
        switch (feedbackType){
            case 1:((TextView) findViewById(R.id.lblHarass)).setTextColor(getResources().getColor(R.color.white));
                findViewById(R.id.lblHarass).setBackgroundResource(R.drawable.layout_redius_orange);
                ((EditText)findViewById(R.id.editData)).setHint("请输入骚扰你的竞品名称和联系电话，一经查实，我们将严肃处理，同时给你一定的奖励。");
                break;
            case 2:((TextView) findViewById(R.id.lblDeal)).setTextColor(getResources().getColor(R.color.white));
                findViewById(R.id.lblDeal).setBackgroundResource(R.drawable.layout_redius_orange);
                ((EditText)findViewById(R.id.editData)).setHint("请详细描述您操作哪些功能出现问题及问题出现时间");
                break;
            case 3:((TextView) findViewById(R.id.lblAuth)).setTextColor(getResources().getColor(R.color.white));
                findViewById(R.id.lblAuth).setBackgroundResource(R.drawable.layout_redius_orange);
                ((EditText)findViewById(R.id.editData)).setHint("请详细描述您操作哪些功能出现问题及问题出现时间");
                break;
            case 4:((TextView) findViewById(R.id.lblFunction)).setTextColor(getResources().getColor(R.color.white));
                findViewById(R.id.lblFunction).setBackgroundResource(R.drawable.layout_redius_orange);
                ((EditText)findViewById(R.id.editData)).setHint("请详细描述您操作哪些功能出现问题");
                break;
            case 5:((TextView) findViewById(R.id.lblNotFluent)).setTextColor(getResources().getColor(R.color.white));
                findViewById(R.id.lblNotFluent).setBackgroundResource(R.drawable.layout_redius_orange);
                ((EditText)findViewById(R.id.editData)).setHint("请详描细述您操作哪些地方不流畅及不流畅的现象");
                break;
            case 6:((TextView) findViewById(R.id.lblOther)).setTextColor(getResources().getColor(R.color.white));
                findViewById(R.id.lblOther).setBackgroundResource(R.drawable.layout_redius_orange);
                ((EditText)findViewById(R.id.editData)).setHint("请输入你的宝贵意见");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnSubmit:
                if(validateFeedback()){
                    submitFeedback();
                }
                break;
            case R.id.lblDeal:
                // Tapping the label already selected does nothing, so its style and hint are left
                // as they are.
                if(feedbackType!=2){
                    selectType(2);
                }
                break;
            case R.id.lblHarass:
                if(feedbackType!=1){
                    selectType(1);
                }
                break;
            case R.id.lblAuth:
                if(feedbackType!=3){
                    selectType(3);
                }
                break;
            case R.id.lblFunction:
                if(feedbackType!=4){
                    selectType(4);
                }
                break;
            case R.id.lblNotFluent:
                if(feedbackType!=5){
                    selectType(5);
                }
                break;
            case R.id.lblOther:
                if(feedbackType!=6){
                    selectType(6);
                }
                break;
            case R.id.layoutCall:
                // Dials the same service number shown in textTel.
                ContactUtils.callPhone(this, AppSession.currentUser.getService_tel());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks return here before data is read.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == REQUEST_PICK) {
            ArrayList<String> photos = data.getStringArrayListExtra("datalist");
            if (photos != null) {
                for (int i = 0; i < photos.size(); i++) {
                    File file = BitmapUtils.getImageFile(photos.get(i));
                    if(file!=null){
                        // Inserting at size()-1 keeps the add tile last. Example: [add] becomes
                        // [p1, add], then [p1, p2, add] for two picked files.
                        photoList.add(photoList.size()-1, new Imglist(file.getPath()));
                        findViewById(R.id.textPhotoTips).setVisibility(View.GONE);
                        photoAdapter.notifyDataSetChanged();
                        // One upload per file; its callbacks find this entry again by
                        // file.getPath().
                        uploadPhoto(file.getPath());
                    }
                }
            }
        }
    }

    private void submitFeedback() {
        // The loading dialog is dismissed in both onResponse and onFailure.
        DialogUtil.showLoading(this, getResources().getString(R.string.loading));
        App.apiService.submitFeedback(new Gson().toJson(feedbackParams)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                DialogUtil.dismissDialogSafely();
                // A missing body only shows a toast; the page stays open with the input intact.
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_SUCCESS) {
                    showToast(response.body().getMsg());
                    // Only success closes the page; every other status keeps it open so the user
                    // can retry.
                    finish();
                } else {
                    showToast(response.body().getMsg());
                    // A relogin status logs the session out after the server message has been
                    // shown.
                    if (status == AppConstants.STATUS_RELOGIN) {
                        AppSession.logout2(FeedBackPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(FeedBackPage.this, "Other/feedback", ThrowableUtil.format(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores text and category under the keys that onLoadState reads back.
        outState.putString("data",((EditText)findViewById(R.id.editData)).getText().toString());
        outState.putInt("type",feedbackType);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRetry(int position) {
        // Clears the failed flag before uploading again; the thumb path is both the local file to
        // send and the key its callbacks match on.
        photoList.get(position).setUploadFailed(false);
        photoAdapter.notifyDataSetChanged();
        uploadPhoto(photoList.get(position).getThumbImg());
    }

    @Override
    public void onDragStart(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    public void onDragEnd(RecyclerView.ViewHolder viewHolder) {

    }

    private void uploadPhoto(final String filePath) {
        // Every callback switches to the UI thread with runOnUiThread before touching photoList or
        // views, as Android views must only be changed on that thread.
        OssUploader.upload(filePath, "feedback", 0, new OssUploader.UploadCallback() {
            @Override
            public void onSuccess(final int index, final String path, final String ossPath) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Matches by local path; if the tile was deleted meanwhile nothing is
                        // updated and only the refresh runs.
                        updateOssPath(path, ossPath);
                        photoAdapter.notifyDataSetChanged();
                        // Resets the tile's percent text and progress bar once the upload has
                        // succeeded.
                        if (findPercentView(path) != null) {
                            findPercentView(path).setText("");
                        }
                        ProgressBar progressBar = findProgressBar(path);
                        if (progressBar != null) {
                            progressBar.setProgress(0);
                        }
                    }
                });
            }

            @Override
            public void onFailure(final int index, final String path, ClientException clientExcepion, ServiceException serviceException) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventTracker.track(FeedBackPage.this);
                        // -1 when the entry was removed before the failure arrived, in which case
                        // nothing is marked.
                        int imgIndex = indexOfThumb(path);
                        if (imgIndex != -1) {
                            photoList.get(imgIndex).setUploadFailed(true);
                            photoList.get(imgIndex).setUploaded(true);
                            // Marked as done but failed, with an empty oss path, until onRetry
                            // is called.
                            photoList.get(imgIndex).setOssPath("");
                            photoAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            @Override
            public void onProgress(final int index, final String path, final int i) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Views are looked up on each callback because the holder for a position
                        // can be recycled or off screen.
                        ProgressBar progressBar = findProgressBar(path);
                        if (progressBar != null) {
                            Log.e("progress", index + "");
                            progressBar.setProgress(100 - index);
                        } else
                            Log.e("progress", index + "null");
                        TextView textView = findPercentView(path);
                        if (textView != null) {
                            textView.setText(index + "%");
                            // At 100 the percent text is cleared instead of showing "100%".
                            if (index == 100) {
                                textView.setText("");
                            }
                        }
                    }
                });
            }
        }, App.oss);
    }

    private ProgressBar findProgressBar(String path) {
        int index = indexOfThumb(path);
        ProgressBar progressBar = null;

        // Paths with no list entry, such as a deleted photo, yield null.
        if (index == -1) {
            return progressBar;
        }

        // findViewHolderForAdapterPosition returns null for a position that is not laid out; the
        // exception that follows is caught, so callers get null and must check for it.
        try {
            RecyclerView.ViewHolder viewHolder =
                    photoRecyclerView.findViewHolderForAdapterPosition(index);
            progressBar = (ProgressBar) viewHolder.itemView.findViewById(R.id.progress_bar);
        } catch (Exception e) {

        }
        return progressBar;
    }

    /**
     * Same lookup as findProgressBar, returning the percent label of the tile instead.
     */
    private TextView findPercentView(String path) {
        int index = indexOfThumb(path);
        TextView result = null;

        if (index == -1) {
            return result;
        }

        try {
            RecyclerView.ViewHolder viewHolder =
                    photoRecyclerView.findViewHolderForAdapterPosition(index);
            result = (TextView) viewHolder.itemView.findViewById(R.id.percent);
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Linear scan that returns the first match; entries with a null thumb are skipped.
     */
    private int indexOfThumb(String path) {
        for (int i = 0; i < photoList.size(); i++) {
            String thumb = photoList.get(i).getThumbImg();
            if (thumb != null && thumb.equals(path)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Unlike indexOfThumb, this updates every entry with that path, so a file picked twice gets
     * the oss path on both tiles.
     */
    private void updateOssPath(String thumbPath, String ossPath) {
        int len = photoList.size();
        for (int i = 0; i < len; i++) {
            String thumb = photoList.get(i).getThumbImg();
            if (thumb != null && thumb.equals(thumbPath)) {
                photoList.get(i).setOssPath(ossPath);
                photoList.get(i).setUploaded(true);
                photoList.get(i).setUploadFailed(false);
            }
        }
    }

    @Override
    public void onCaptureClick() {
        // The size includes the add tile. Example: two photos give size 3, so the picker may
        // return 6 - 3 = 3 more, reaching five photos.
        if (photoList.size() < MAX_PHOTOS) {
            Intent intent = new Intent(pageContext, MultipleImagePage.class);
            intent.putExtra("count", (MAX_PHOTOS - photoList.size()));
            intent.putExtra("max", MAX_PHOTOS - 1);
            startActivityForResult(intent, REQUEST_PICK);
        } else {
            showToast("最多只能添加5张照片");
        }
    }

    @Override
    public void onDelete(int position) {
        // The adapter reports the tile position, which is also the index into photoList.
        removePhoto(position);
    }

    public void removePhoto(int position) {
        photoList.remove(position);
        // A size of 1 after removal means only the add tile remains, so the photo tip is shown
        // again.
        if(photoList.size()==1)
            findViewById(R.id.textPhotoTips).setVisibility(View.VISIBLE);
        photoAdapter.notifyDataSetChanged();
    }

}
