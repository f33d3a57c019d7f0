/*
 * Lets the user assemble up to ten photos for one of two purchaser photo lists, upload each to OSS
 * as soon as it is picked, and save the resulting paths. imageList is the shared state: photo
 * entries followed by one trailing placeholder (the default add image), and every index
 * calculation here assumes the placeholder stays last. Picking adds entries and starts uploads.
 * The upload callbacks find entries by thumbImg and set their uploaded, failed and ossPath state.
 * The title-bar button then checks that state, collects the good paths into the first or second
 * list of imgParams according to type, and posts imgParams to the server.
 */
package com.hx.sobu.ui.settings.purchasecompleteInfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.config.OssConstants;
import com.hx.sobu.data.entity.ImageEntity;
import com.hx.sobu.data.params.AddPlantImgParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.productdetailresp.Imglist;
import com.hx.sobu.photo.pick.MultipleImagePage;
import com.hx.sobu.ui.adapter.AddNewPurchasePhotoAdapter;
import com.hx.sobu.ui.general.IndexedUploadCallback;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.BitmapUtils;
import com.hx.sobu.util.DataUtils;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.util.helper.DragStateListener;
import com.hx.sobu.util.helper.SimpleItemTouchHelperCallback;
import com.hx.sobu.util.oss.OssUploader;
import com.hx.sobu.widget.BottomLayoutDialog;
import com.hx.sobu.widget.IosDialog;
import com.talvetec.circle.theme.TextButtonAction;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.GridNormalSpacesItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 添加采购商厂房
 */
public class AddPlantMachineryImgPage extends Page implements AddNewPurchasePhotoAdapter.PurchasePhotoActionListener, IndexedUploadCallback, DragStateListener {

    /**
     * Chooses which imgParams list is written: TYPE_FIRST fills oss_img_first_list, and any other
     * type value fills oss_img_second_list.
     */
    public static final int                      TYPE_FIRST           = 0; //第一厂房照片
    public static final int                      TYPE_SECOND          = 1;//第二厂房照片
    /**
     * Request code for the MultipleImagePage picker; onActivityResult matches the result by it.
     */
    private static      int                      REQUEST_CODE_PICK_IMAGE      = 1;
    /**
     * Counts the trailing placeholder too, so at most 10 photos fit, which is the cap the limit
     * toast and the picker's max extra use.
     */
    private static      int                      MAX_IMAGE_COUNT    = 11;
    @BindView(R.id.rv_img)
    RecyclerView addPhotoRecyclerview;
    //拖拽图片事件
    private ItemTouchHelper             itemTouchHelper;
    @BindView(R.id.tv_tip_content)
    TextView                            tvTip;
    private int                         type;
    private int                         dialogType;//弹窗类型
    private AddNewPurchasePhotoAdapter photoAdapter                = null;
    /**
     * Backing list handed to the adapter; every change to it is followed by refreshAdapter so the
     * grid matches.
     */
    private List<Imglist>               imageList                  = null;
    private AddPlantImgParams           imgParams                  = null;
    private String                      title                      = "";
    /**
     * Existing image URLs from the intent, used here only to seed imageList in onLoadState.
     */
    private List<String>                imgList                    = null;

    private View.OnClickListener finishClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            checkAndSubmit();
        }
    };


    /**
     * Recomputed on each checkAndSubmit pass that has more than the placeholder; they drive the
     * toast text and the branch chosen there.
     */
    private int uploadedCount = 0;
    private int failedCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_plant_machinery_img);
        ButterKnife.bind(this);
        onLoadState(savedInstanceState);

    }

    @Override
    public void onLoadState(Bundle state) {
        super.onLoadState(state);
        // All settings are read from the launching intent. A null title becomes "" once the page
        // title is set, for the tip label and buildTipText.
        title = getIntent().getStringExtra("title");
        // A missing extra gives 0, which is TYPE_FIRST.
        type = getIntent().getIntExtra("type", 0);
        imgList = (List<String>) getIntent().getSerializableExtra("img_list");
        dialogType = getIntent().getIntExtra("dialog_type", 0);
        setPageTitle(title);
        if (title == null) title = "";
        tvTip.setText( title +"图片");
        imgParams = new AddPlantImgParams(this);
        //点击提示
        findViewById(R.id.tv_tip).setOnClickListener(this::onTipClicked);
        // 4dp converted to pixels for the current screen, e.g. 12px at density 3.0, then truncated
        // to int for the grid spacing.
        float itemPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0f, getResources().getDisplayMetrics());
        addPhotoRecyclerview.addItemDecoration(new GridNormalSpacesItemDecoration((int) itemPadding, 5));
        // Four cells per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(pageContext, 4);
        addPhotoRecyclerview.setLayoutManager(gridLayoutManager);
        imageList = new ArrayList<Imglist>();
        // Each preloaded URL becomes an entry already marked uploaded with bimgId 0, so
        // checkAndSubmit counts it without any upload.
        if (!DataUtils.isListEmpty(imgList)) {
            for (int i = 0; i < imgList.size(); i++) {
                Imglist imglist = new Imglist();
                imglist.setThumbImg(imgList.get(i));
                imglist.setBimgId(0);
                imglist.setUploaded(true);
                imageList.add(imglist);
            }
        }
        imageList.add(new Imglist());// 放初始的默认添加图片
        photoAdapter = new AddNewPurchasePhotoAdapter(pageContext, imageList, this,false);
        photoAdapter.setListener(this);
        addPhotoRecyclerview.setAdapter(photoAdapter);

        //增加拖动事件
        SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(photoAdapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(addPhotoRecyclerview);
    }

    /**
     * Target of the method reference set on the tip label in onLoadState.
     */
    void onTipClicked(View view) {
        showTipDialog();
    }

    /** 显示提示弹窗 */
    private void showTipDialog() {
        BottomLayoutDialog dialog = new BottomLayoutDialog(this, R.layout.dialog_tip_add_plant_img);
        dialog.show();
        View contentView = dialog.getContentView();
        AppCompatTextView tvContent = (AppCompatTextView) contentView.findViewById(R.id.tv_tip_content);
        tvContent.setText(buildTipText());
        contentView.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog!= null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Picks the tip text by keywords in title, checked in order, so a title matching several
     * keywords gets the first match's text; a title matching none, including an empty one, gets
     * the office-environment text. A null or empty title is normalised to "" first.
     */
    private String buildTipText() {
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        if (title.contains("厂房") || title.contains("服装厂")) {
            return "1.上传厂房照片将彰显公司采购的实力与信誉\n\n" +
                "2.照片需包含厂房带名称门头照、机械照、生产车间照等\"";
        } else if (title.contains("档口")) {
            return "1.上传档口照片将彰显公司采购实力与信誉\n\n" +
                "2.照片需包含档口带名称门头照、办公环境照等\"";
        } else if (title.contains("仓库")) {
            return "1.上传仓库照片将彰显公司采购实力与信誉\n\n" +
                "2.照片需包含仓库环境照\"" ;
        } else {
            return "1.上传办公环境将彰显公司采购实力与信誉\n\n" +
                "2.照片需包含公司门面带名称照、办公环境照、工作照等\"";
        }
    }

    @Override
    protected TitleBarConfig createThemeDelegate() {
        // The title bar's 完成 text button runs checkAndSubmit through finishClickListener.
        return new TextButtonAction("完成", finishClickListener);
    }
    /**
     * Decides whether and what to submit from the upload state of imageList. A size of 1 means
     * only the placeholder, so an empty list is sent for this type. Otherwise nothing counted
     * gives a toast, some counted asks before submitting only those, and all counted submits at
     * once; e.g. 2 photos plus the placeholder with both counted takes the last branch, since 2 ==
     * 3-1.
     */
    private void checkAndSubmit() {
        if (imageList.size() > 1) {
            uploadedCount = 0;
            //有图片查看图片是否上传成功
            for (int i = 0; i < imageList.size(); i++) {
                // An entry counts when it is uploaded, not flagged failed and has a thumbImg. The
                // placeholder has no thumbImg, so it never counts, hence the -1 below. For
                // example, 3 photos plus the placeholder with 2 counted gives failedCount = 4-2-1
                // = 1.
                if (imageList.get(i).isUploaded() && !imageList.get(i).isUploadFailed() && !TextUtils.isEmpty(imageList.get(i).getThumbImg())) {
                    uploadedCount += 1;
                }
            }
            failedCount = imageList.size() - uploadedCount - 1;//默认添加图片
            // The placeholder never counts, so uploadedCount lies between 0 and size-1, and these
            // three branches cover every case.
            if (uploadedCount == 0) {//没有一张上传成功
                showToast("您有" + (failedCount) +"张图片上传失败,请重新上传！");
            } else if (uploadedCount > 0 && uploadedCount < imageList.size()-1) {//有的成功，有的失败
                IosDialog dialog = new IosDialog(pageContext
                    , 2
                    , "图片上传失败,是否继续发布");
                // Only the "继续" button is set. Continuing submits only the uploaded entries
                // through submitImageList.
                dialog.setLeftButton("继续", new IosDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(IosDialog dialog, View view) {
                        submitImageList();
                        dialog.dismiss();
                    }
                });

                dialog.show();
            } else if (uploadedCount == imageList.size() - 1) {//全部都上传成功
                submitImageList();
            }
        } else {//也不需要等待了，直接上传吧
            if (type == TYPE_FIRST) {
                // Gson turns the empty list into the JSON text [], so this type's list is sent as
                // an empty array.
                imgParams.oss_img_first_list = new Gson().toJson(new ArrayList<String>());
            } else {
                imgParams.oss_img_second_list = new Gson().toJson(new ArrayList<String>());
            }
            submitPlantInfo();
        }
    }

    /**
     * 汇总图片地址并提交
     */
    private void submitImageList() {
        // This local list shadows the imgList field, which keeps the original intent URLs.
        List<String> imgList = new ArrayList<>();
        // The loop stops before the placeholder and skips entries not uploaded or flagged failed.
        // It prefers the OSS remote name and falls back to thumbImg, which for preloaded entries
        // is the existing URL.
        for (int i = 0; i < imageList.size()-1; i ++) {
            if (!imageList.get(i).isUploaded() || imageList.get(i).isUploadFailed()) {
                continue;
            }
            if (!TextUtils.isEmpty(imageList.get(i).getOssPath())) {
                imgList.add(imageList.get(i).getOssPath());
            } else {
                imgList.add(imageList.get(i).getThumbImg());
            }
        }
        // The list is stored as JSON text inside imgParams, which submitPlantInfo serialises again
        // as a whole.
        if (type == TYPE_FIRST) {
            imgParams.oss_img_first_list = new Gson().toJson(imgList);
        } else {
            imgParams.oss_img_second_list = new Gson().toJson(imgList);
        }
        submitPlantInfo();
    }

    /**
     * Starts one OSS upload of the local file into ENVIRONMENT_CERT_DIR with the shared App.oss
     * client; the callbacks identify the entry by the path passed here. Both callers push the path
     * onto pathStack first, and each completion callback pops once. All list and view work in the
     * callbacks runs inside runOnUiThread.
     */
    private void uploadImage(String path) {
        OssUploader.upload(path, OssConstants.ENVIRONMENT_CERT_DIR, 0, new OssUploader.UploadCallback() {
            @Override
            public void onSuccess(int opId, final String thumbPath, final String remoteFileName) {
                // pop removes the top item, not necessarily this path, so only the stack's size
                // follows the running uploads; it runs on the callback's thread, outside
                // runOnUiThread.
                pathStack.pop();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Marks first, then refreshes, so the rebound cell shows the uploaded
                        // state; the percent text and progress are then reset if the cell is on
                        // screen.
                        markImageUploaded(thumbPath, remoteFileName);
                        refreshAdapter();
                        if (findPercentView(thumbPath) != null)
                            findPercentView(thumbPath).setText("");
                        ProgressBar progressBar = findProgressBar(thumbPath);
                        if (progressBar != null)
                            progressBar.setProgress(0);
                    }
                });
            }

            @Override
            public void onFailure(final int opId, final String thumbPath, final ClientException clientExcepion, final ServiceException serviceException) {
                pathStack.pop();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventTracker.trackUploadFailure(pageContext);
                        int position = indexOfThumb(thumbPath);
                        // A result of -1 means the image was deleted during the upload, so there
                        // is nothing to mark. onRetry clears the failed flag before
                        // uploading again.
                        if (position != -1) {
                            // Setting uploaded as well as failed marks the upload as finished;
                            // checkAndSubmit and submitImageList both leave out failed entries,
                            // and the empty ossPath drops any earlier remote name.
                            imageList.get(position).setUploadFailed(true);
                            imageList.get(position).setUploaded(true);
                            imageList.get(position).setOssPath("");
                            refreshAdapter();
                        }
                    }
                });
            }

            @Override
            public void onProgress(final int percent, final String filePath, int max) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressBar progressBar = findProgressBar(filePath);
                        if (progressBar != null) {
                            Log.e("progress",percent + "");
                            // The bar runs inversely: 30 percent sent gives progress 70, so the
                            // value falls from 100 toward 0 as the upload proceeds.
                            progressBar.setProgress(100 - percent);
                        } else {
                            Log.e("progress",percent + "null");
                        }
                        TextView textView = findPercentView(filePath);
                        if (textView != null) {
                            textView.setText(percent + "%");
                            // At 100 the text is cleared in the same pass, so a finished cell
                            // shows no percentage.
                            if (percent == 100)
                                textView.setText("");
                        }
                    }
                });

            }
        }, App.oss);
    }

    /**
     * Linear search that returns the first entry whose thumbImg equals the path, or -1; entries
     * with a null thumbImg, such as the placeholder, never match.
     */
    private int indexOfThumb(String thumbPath) {
        int count = imageList.size();
        int position = -1;
        for (int i = 0; i < count; i++) {
            String iThumbPath = imageList.get(i).getThumbImg();
            if (iThumbPath != null && iThumbPath.equals(thumbPath)) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Returns null when the entry is gone or its cell has no view holder because it is off screen
     * or not yet laid out; the catch turns the failed dereference of that null holder into the
     * null result.
     */
    private ProgressBar findProgressBar(String filePath) {
        int position = indexOfThumb(filePath);
        ProgressBar progressBar = null;
        if (position != -1) {
            try {
                progressBar = (ProgressBar) addPhotoRecyclerview.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.progress_bar);
            } catch (Exception e) {
            }
        }
        return progressBar;
    }

    /**
     * Unlike indexOfThumb, this updates every entry with this path, so duplicates of one picked
     * file all become uploaded with the same remote name.
     */
    private void markImageUploaded(String filePath, String remoteFileName) {
        int count = imageList.size();
        for (int i = 0; i < count; i++) {
            String thumbPath = imageList.get(i).getThumbImg();
            if (thumbPath != null && thumbPath.equals(filePath)) {
                imageList.get(i).setOssPath(remoteFileName);
                imageList.get(i).setUploaded(true);
                imageList.get(i).setUploadFailed(false);
            }
        }
    }

    /**
     * A path is pushed before each upload starts, and one item is popped when the upload ends, in
     * onSuccess or onFailure.
     */
    Stack<String> pathStack = new Stack<>();// 存放正在上传的字符串

    /**
     * Same lookup as findProgressBar, but for the cell's percent label.
     */
    private TextView findPercentView(String filePath) {
        int position = indexOfThumb(filePath);
        TextView textView = null;
        if (position != -1) {
            try {
                textView = (TextView) addPhotoRecyclerview.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.percent);
            } catch (Exception e) {
            }
        }
        return textView;
    }

    @Override
    public void onDelete(int position) {
        removeImageAt(position);
    }

    /**
     * Removal shifts later indexes; an upload still running for the removed entry then finds no
     * match in its callbacks and leaves the list unchanged.
     */
    public void removeImageAt(int position) {
        imageList.remove(position);
        refreshAdapter();
    }

    private void refreshAdapter() {
        photoAdapter.notifyDataSetChanged();

    }

    /**
     * Worked example: with 3 photos plus the placeholder (size 4), the picker may return 11-4 = 7
     * more, reaching the 10-photo cap; max passes that overall cap of 10.
     */
    @Override
    public void onCaptureClick() {
        if (imageList.size() < MAX_IMAGE_COUNT) {
            Intent intent = new Intent(pageContext, MultipleImagePage.class);
            intent.putExtra("count", MAX_IMAGE_COUNT - imageList.size());
            intent.putExtra("max", MAX_IMAGE_COUNT - 1);
            startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
        } else {
            showToast("最多只能添加10张照片");
        }
    }

    @Override
    public void onRetry(int position) {
        // Only the failed flag is cleared here; the new upload's callback sets the rest of the
        // entry's state.
        imageList.get(position).setUploadFailed(false);
        refreshAdapter();
        // 每次上传结束都会出栈，重试时同样需要入栈
        pathStack.push(imageList.get(position).getThumbImg());
        uploadImage(imageList.get(position).getThumbImg());

    }

    /**
     * Results arrive through the OssUploader callback in uploadImage instead, so these
     * IndexedUploadCallback methods do nothing here.
     */
    @Override
    public void onUploadSuccess(int position, String thumbPath, String remoteFileName) {

    }

    @Override
    public void onUploadFailed(int position, String thumbPath) {

    }

    @Override
    public void onOssError(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {

    }

    @Override
    public void onDragStart(RecyclerView.ViewHolder viewHolder) {
        // Hands the holder to the ItemTouchHelper built in onLoadState so it starts tracking the
        // drag.
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void onDragEnd(RecyclerView.ViewHolder viewHolder) {

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_PICK_IMAGE) {// 从图库中选择
                ArrayList<String> pathList = data.getStringArrayListExtra("datalist");
                if (pathList != null) {
                    for (int i = 0; i < pathList.size(); i++) {
                        // Each picked path is turned into the file to upload, and a null result
                        // skips that path. The new entry goes in at size()-1 so the placeholder
                        // stays last, and one upload starts right away for each file.
                        File originalFile = BitmapUtils.prepareUploadFile(pathList.get(i));
                        if (originalFile != null) {
                            pathStack.push(originalFile.getPath());
                            imageList.add(imageList.size() - 1,new Imglist(originalFile.getPath()));
                            refreshAdapter();
                            uploadImage(originalFile.getPath());
                        }
                    }
                }
            } else if (requestCode == 60) {
                ArrayList<ImageEntity> images = (ArrayList<ImageEntity>) data.getSerializableExtra("images");
                List<Imglist> transList = new ArrayList<>();
                if (images.size() < imageList.size() - 1) {
                    for (ImageEntity imageEntity :images) {
                        if (imageEntity.getImgId() < imageList.size()) {
                            transList.add(imageList.get(imageEntity.getImgId()));
                        }
                    }
                    transList.add(imageList.get(imageList.size() - 1));//默认图片最后
                    imageList.clear();
                    imageList.addAll(transList);
                    refreshAdapter();
                }
            }
        }
    }

    /**
     * 提交采购商基础信息
     */
    private void submitPlantInfo() {
        // Shows a loading dialog that every response path dismisses, then posts imgParams as JSON.
        // Success shows the server message and closes the page; any other status shows the
        // message, and the kicked-out status also logs out.
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.updatePurchaserBaseInfo(new Gson().toJson(imgParams)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_KICKED_OUT) {//被挤号
                            AppSession.logout2(AddPlantMachineryImgPage.this);
                        }
                    } else {
                        showToast(response.body().getMsg());
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                // Reports the failure with the endpoint name and error text before hiding the
                // dialog.
                new ErrorReporter(AddPlantMachineryImgPage.this, "User/update_purchaser_base_info", ThrowableUtil.toErrorString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }
}
