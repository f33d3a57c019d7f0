/*
 * Lets the user edit a product's photo grid: the starting photos come from the launching intent,
 * new photos are picked, compressed and uploaded to OSS, and photos already on the server are
 * deleted through the API. imageList is shared by the adapter, the upload callbacks and the submit
 * path; index 0 holds a blank placeholder entry, so real photos start at index 1 and every cover
 * search starts there. pendingUploads grows when an upload starts and shrinks when its callback
 * arrives, and the next button refuses to proceed while it is non-empty. On next, the page either
 * sends the photo parameters to the server or, in edit-all mode, passes the image URLs on to
 * AddProductPage.
 */
package com.hx.sobu.ui.productmgr;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.CacheImageEntity;
import com.hx.sobu.data.entity.ImgList;
import com.hx.sobu.data.params.AddPhotoParams;
import com.hx.sobu.data.params.DelProductImage;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.addpicresp.AddPicResp;
import com.hx.sobu.data.response.productdetailresp.Data;
import com.hx.sobu.data.response.productdetailresp.Imglist;
import com.hx.sobu.photo.pick.MultipleImagePage;
import com.hx.sobu.ui.adapter.AddProductPhotoAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.BitmapUtils;
import com.hx.sobu.util.oss.OssUploader;
import com.hx.sobu.ui.dialog2.PromptDialogs;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.GridFooterSpacesItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives grid callbacks from AddProductPhotoAdapter (add, delete, retry) and clicks on the next
 * button.
 */
public class EditProductPhotoPage extends Page implements View.OnClickListener, AddProductPhotoAdapter.PhotoActionListener  {

    @BindView(R.id.lblCate)
    TextView lblCate;
    @BindView(R.id.layoutCategory)
    LinearLayout layoutCategory;
    @BindView(R.id.add_photo_recyclerview)
    RecyclerView mPhotoRecyclerView;
    @BindView(R.id.lblTips)
    TextView mViewTips;
    @BindView(R.id.lblNext)
    TextView lblNext;

    /**
     * Request code matched in onActivityResult to recognise results from the multi-image picker.
     */
    private static int pickRequestCode = 1;
    private static int gridColumnLimit = 6;
    /**
     * Limit on real photos; with the placeholder at index 0, a full list has 16 entries, which
     * onAddClick checks.
     */
    private static int maxPhotoCount = 15;
    private int productId ;
    private AddPhotoParams photoParams;
    /**
     * Passed by reference to the adapter and the item decoration, so every change here must be
     * followed by notifyDataSetChanged, done in updateTipVisibility.
     */
    private List<Imglist> imageList = null;
    private AddProductPhotoAdapter photoAdapter;
    /**
     * Set at the end of onLoadState so that the first window-focus event, when view heights are
     * known, positions the tip once.
     */
    private boolean tipLayoutPending = false;
    /**
     * Only its size is used: each upload pushes one path and each success or failure callback pops
     * one entry, whichever path it is.
     */
    Stack<String> pendingUploads = new Stack<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_photo_pg);
        ButterKnife.bind(this);
        // Called directly because the setup below needs the bound views and the intent extras.
        onLoadState(savedInstanceState);
        setPageTitle("编辑图片");
    }
    @Override
    public void onLoadState(Bundle savedState) {
        super.onLoadState(savedState);
        if (getIntent().getBooleanExtra("edit_all",false)){
            lblNext.setText("下一步");
        }
        productId = getIntent().getIntExtra("pro_id",0);
        // The "images" extra is required; if it is missing, the addAll below throws on the null
        // list.
        List<Imglist> imgList = (List<Imglist>) getIntent().getSerializableExtra("images");

        imageList = new ArrayList<>();
        // Placeholder entry at index 0; the loops below start at 1 to skip it.
        imageList.add(new Imglist());
        imageList.addAll(imgList);
        // Turns the server's integer cover flag into the boolean flag. If no photo has cover == 1,
        // the pass reaching the last index marks index 1 instead; with three photos and no flag, i
        // == 3 is the last index and photo 1 becomes the cover. With only the placeholder the loop
        // never runs and no cover is set.
        for (int i = 1; i < imageList.size(); i++) {
            if (imageList.get(i).getCover()==1){
                imageList.get(i).setCover(true);
                break;
            }else {
                if (i==imageList.size()-1){
                    imageList.get(1).setCover(true);
                }

            }
        }
        // Photos from the intent already exist on the server, so they start as uploaded and show
        // no progress.
        for (int i = 0; i < imageList.size(); i++) {
            imageList.get(i).setUploaded(true);
        }
        photoParams = new AddPhotoParams(this,0);

        // This instance replaces the one built with id 0, so the submitted parameters carry the
        // real product id.
        photoParams = new AddPhotoParams(this,productId);

        // Sets the boolean flag on every entry whose server flag is 1, not only the first.
        for (int i = 0; i < imageList.size(); i++) {
            if (imageList.get(i).getCover()==1){
                imageList.get(i).setCover(true);
            }
        }
        //Grid layout
        float spaceSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        mPhotoRecyclerView.addItemDecoration(new GridFooterSpacesItemDecoration((int) spaceSize, imageList));
        // Three photo columns per row.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        // The footer takes the whole row
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Normal cells take one of the three spans; the footer takes all of them, so it
                // sits alone on its row.
                return photoAdapter.isFooter(position) ? layoutManager.getSpanCount() : 1;
            }
        });
        mPhotoRecyclerView.setLayoutManager(layoutManager);
        // Adapter
        View footer = LayoutInflater.from(this).inflate(R.layout.addphoto_footer, mPhotoRecyclerView, false);
        photoAdapter = new AddProductPhotoAdapter(this, footer, imageList);
        TextView textView = (TextView) footer.findViewById(R.id.tip_standard);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the release rules page under the app's web base URL.
                Intent intent = new Intent(pageContext, WebViewActivity.class);
                intent.putExtra("url", AppConstants.WEB_BASE_URL+"releaseRule.html");
                startActivity(intent);
            }
        });
        photoAdapter.setListener(this);
        mPhotoRecyclerView.setAdapter(photoAdapter);
        lblNext.setOnClickListener(this);
        // More than one entry means at least one real photo besides the placeholder.
        if (imageList.size() > 1) {
            mViewTips.setVisibility(View.GONE);
            lblNext.setEnabled(true);
        } else {
            mViewTips.setVisibility(View.VISIBLE);
            lblNext.setEnabled(false);
        }

        // The default type 0 matches no case, so the label keeps its layout text.
        setCateLabel(getIntent().getIntExtra("type",0));
        tipLayoutPending = true;
    }

    /**
     * Maps a category type id to its label; ids with no case, such as 0 or 4, leave the label
     * unchanged.
     */
    private void setCateLabel(int typeId) {
        switch (typeId) {
            case 1:
                lblCate.setText("面料");
                break;
            case 2:
                lblCate.setText("辅料");
                break;
            case 3:
                lblCate.setText("坯布");
                break;
            case 5:
                lblCate.setText("针织类");
                break;
            case 6:
                lblCate.setText("梭织类");
                break;
            case 7:
                lblCate.setText("蕾丝/绣品");
                break;
            case 8:
                lblCate.setText("皮革/皮草");
                break;
            case 9:
                lblCate.setText("其他面料");
                break;

        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (tipLayoutPending) {
            // Height left above the footer; before layout, heights are 0, which is why this waits
            // for window focus.
            int fh = mPhotoRecyclerView.getHeight() - photoAdapter.getFooter().getHeight();
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mViewTips.getLayoutParams();
            // Centres the tip in that space; with a 1000px grid, a 200px footer and a 60px tip, fh
            // is 800 and the top margin is 370.
            lp.topMargin = fh / 2 - mViewTips.getHeight() / 2;
            mViewTips.setLayoutParams(lp);
            tipLayoutPending = false;
        }
    }
    /**
     * Server photos (pimgId > 0) are removed only after the delete request succeeds; local photos
     * are removed at once.
     */
    public void deleteImage(int position) {
        if (imageList.get(position).getPimgId()>0){
            deleteRemoteImage(position);
        }else {
            Imglist removed = imageList.remove(position);
            // If the removed photo was the cover and a real photo remains, the first real photo
            // takes over both the boolean and the integer cover flag.
            if (removed.isCover() && imageList.size() > 1) {
                imageList.get(1).setCover(true);
                imageList.get(1).setCover(1);
            }
            updateTipVisibility();
        }

    }

    /**
     * Refreshes the whole grid, then shows the tip only when the adapter reports exactly one item.
     */
    private void updateTipVisibility() {
        photoAdapter.notifyDataSetChanged();
        if (photoAdapter.getItemCount() == 1) {
            mViewTips.setVisibility(View.VISIBLE);
        } else {
            mViewTips.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lblNext:
                // Submitting now would leave out photos whose OSS path is not set yet.
                if (!pendingUploads.isEmpty()){
                    showToast("请等待图片上传完成");
                    return;
                }
                // Only entries with a non-empty OSS path go in; setUploadedPath fills it on
                // success and a failed upload clears it.
                List<String> oss_pic_list = new ArrayList<>();
                for (int i = 0; i < imageList.size(); i++) {
                    if (!TextUtils.isEmpty(imageList.get(i).getOssPath())){
                        oss_pic_list.add(imageList.get(i).getOssPath());

                    }
                }
                // Fewer than two entries means only the placeholder is left.
                if (imageList.size()<2){
                    Toast.makeText(EditProductPhotoPage.this, "请添加图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                photoParams.cover = getCoverPath();
                photoParams.oss_img_list = new Gson().toJson(oss_pic_list);

                // In edit-all mode nothing is submitted here: the product JSON from the intent
                // plus the image URLs go to AddProductPage.
                if (getIntent().getBooleanExtra("edit_all",false)){
                    String data = getIntent().getStringExtra("data");
                    Data productData = new Gson().fromJson(data, Data.class);
                    List<String> imagePaths = new ArrayList<>();
                    for (int i = 1; i < imageList.size(); i++) {
                        if (!TextUtils.isEmpty(imageList.get(i).getOssPath())){
                            imagePaths.add(imageList.get(i).getOssPath());
                        }
                    }

                    String cover = productData.getCoverImg();
                    String host = "http://image.fabricshop.example/";
                    String coverImg = "";
                    try {
                        // Keeps the cover path from the first "Product" up to the first "jpg"; for
                        // ".../Product/a/b.jpg?x=1" this gives "Product/a/b.jpg". If either marker
                        // is missing or cover is null, the exception is swallowed and the default
                        // host and an empty path are used.
                        coverImg = cover.substring(cover.indexOf("Product"), cover.indexOf("jpg") + 3);
                        String urlHost = parseHost(cover);
                        host = "http://" + urlHost + "/";
                    }catch (Exception e){

                    }
                    CacheImageEntity cacheImageEntity = new CacheImageEntity();
                    // Every URL is built as host plus relative path; for each image, both the
                    // full-size and the thumbnail URL use the same uploaded path.
                    cacheImageEntity.setCover(host+coverImg);
                    List<ImgList> imgLists = new ArrayList<>();
                    for (int i = 0; i < imagePaths.size(); i++) {
                        ImgList imgList = new ImgList();
                        imgList.setImg(host+imagePaths.get(i));
                        imgList.setThumbImg(host+imagePaths.get(i));
                        imgLists.add(imgList);
                    }
                    cacheImageEntity.setImgList(imgLists);
                    Intent intent = new Intent(pageContext, AddProductPage.class);
                    intent.putExtra("data", data);
                    intent.putExtra("edit_all", true);
                    intent.putExtra("cacheImg",new Gson().toJson(cacheImageEntity));
                    intent.putExtra("type", productData.getType());
                    intent.putExtra("cover",productData.getCoverImg());
                    intent.putExtra("group_name",productData.getCateName());
                    intent.putExtra("cid",productData.getCateId());
                    intent.putExtra("edit_for_denied",getIntent().getBooleanExtra("edit_for_denied",false));
                    startActivity(intent);
                    // finishActivity is used here because finish is overridden below to show the
                    // abandon dialog.
                    finishActivity();
                }else {
                    submitPhotos();
                }
                break;
        }
    }
    /**
     * Returns the host name from a URL, or "" for null or blank input or when nothing matches.
     */
    public static String parseHost(String target){
        String result="";
        if(target==null||target.trim().equals("")){
            return result;
        }
        // 表达式：只取host，且不包含http、https
        String patternStr = "(?<=//|)((\\w)+\\.)+\\w+";
        Pattern p = Pattern.compile(patternStr);
        Matcher matcher = p.matcher(target);
        if(matcher.find()){
            result = matcher.group();
        }
        return result;
    }
    @Override
    public void finish() {
        PromptDialogs.showAbandonDialog(this);
    }

    /**
     * Matches entries by their local thumbnail path, and updates every entry that matches, not
     * only the first.
     */
    private void setUploadedPath(String localPath, String ossPath) {
        int len = imageList.size();
        for (int i = 0; i < len; i++) {
            String path = imageList.get(i).getThumbImg();
            if ((path != null) && path.equals(localPath)) {
                imageList.get(i).setOssPath(ossPath);
                imageList.get(i).setUploaded(true);
                imageList.get(i).setUploadFailed(false);
            }
        }
    }

    /**
     * Returns the first entry whose thumbnail path equals thumb, or -1 if none does.
     */
    private int indexOfThumb(String thumb) {
        for (int j = 0; j < imageList.size(); j++) {
            String path = imageList.get(j).getThumbImg();
            if ((path != null) && path.equals(thumb)) {
                return j;
            }
        }
        return -1;
    }

    @Override
    public void onDeleteClick(int position) {
        deleteImage(position);
    }

    @Override
    public void onAddClick() {
        // Sixteen entries means placeholder plus 15 photos.
        if(imageList.size()==16){
            Toast.makeText(this, "亲，最多只能上传"+15+"张图片哦", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, MultipleImagePage.class);
        // Real photos are size minus the placeholder; with 10 photos the size is 11 and remain is
        // 5. Since size is at least 1, remain never exceeds 15, so both extras equal remain.
        int remain = maxPhotoCount - (imageList.size() - 1);
        int maxThumb = remain > 15 ? 15 : remain;
        int maxCount = maxThumb > 15 ? 15 : maxThumb;
        maxThumb = remain > 15 ? 15 : remain;
        intent.putExtra("count", maxThumb);
        intent.putExtra("max", maxCount);
        startActivityForResult(intent, pickRequestCode);
    }
    @Override
    public void onRetryClick(int position) {
        // Clears the failed state and counts the upload again before restarting it with the same
        // local file.
        imageList.get(position).setUploadFailed(false);
        pendingUploads.push(imageList.get(position).getThumbImg());
        updateTipVisibility();
        uploadImage(imageList.get(position).getThumbImg());
    }


    /**
     * Callbacks may arrive off the UI thread, so list and view changes are posted with
     * runOnUiThread, while the stack is popped directly in the callback.
     */
    private void uploadImage(final String thumbPath) {
        OssUploader.upload(thumbPath, "Product",0, new OssUploader.UploadCallback() {
            @Override
            public void onSuccess(int groupId, final String thumb, final String ossPath) {
                 pendingUploads.pop();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Stores the OSS path before refreshing, so the grid redraws the entry as
                        // uploaded.
                        setUploadedPath(thumb, ossPath);
                        updateTipVisibility();
                        if (findPercentView(thumb)!=null){
                            findPercentView(thumb).setText("");
                        }
                        ProgressBar view = findProgressBar(thumb);
                        if (view != null) {
                            view.setProgress(0);

                        }
                    }
                });
            }

            @Override
            public void onFailure(int i, final String thumb, ClientException e, ServiceException se) {
                 pendingUploads.pop();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The row may have been deleted during the upload; in that case
                        // indexOfThumb returns -1 and nothing changes.
                        int index = indexOfThumb(thumb);
                        if (index != -1) {
                            imageList.get(index).setUploadFailed(true);
                            imageList.get(index).setUploaded(true);
                            // Clearing the OSS path keeps the failed photo out of the submitted
                            // list until it is retried successfully.
                            imageList.get(index).setOssPath("");
                            updateTipVisibility();

                        }
                    }
                });
            }

            @Override
            public void onProgress(final int percentage, final String thumb, int extra) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressBar view = findProgressBar(thumb);
                        if (view != null) {
                            Log.e("progress",percentage+"");

                            // The bar shows the part still left, so 30% uploaded sets it to 70 and
                            // success resets it to 0.
                            view.setProgress(100-percentage);
                        }else {
                            Log.e("progress",percentage+"null");
                        }
                        TextView textView = findPercentView(thumb);
                        if (textView!=null) {
                            textView.setText(percentage + "%");
                            if (percentage == 100) {
                                textView.setText("");
                            }
                        }
                    }
                });
            }
        }, App.oss);
    }

    /**
     * Uses the list index as the adapter position; rows that are off screen have no view holder,
     * so the resulting exception is caught and null is returned.
     */
    private ProgressBar findProgressBar(String thumbPath) {
        int index = indexOfThumb(thumbPath);
        if (index == -1) {
            return null;
        }
        try {
            View itemView = mPhotoRecyclerView.findViewHolderForAdapterPosition(index).itemView;
            return (ProgressBar) itemView.findViewById(R.id.progress_bar);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same lookup as findProgressBar, returning the row's percentage text instead.
     */
    private TextView findPercentView(String thumbPath) {
        int index = indexOfThumb(thumbPath);
        if (index == -1) {
            return null;
        }
        try {
            View itemView = mPhotoRecyclerView.findViewHolderForAdapterPosition(index).itemView;
            return (TextView) itemView.findViewById(R.id.percent);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The next button stays disabled until the request returns, so it cannot be sent twice at the
     * same time.
     */
    private void submitPhotos() {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        lblNext.setEnabled(false);
        Call<AddPicResp> call = App.apiService.addProductImages(new Gson().toJson(photoParams));
        call.enqueue(new Callback<AddPicResp>() {
            @Override
            public void onResponse(Call<AddPicResp> call, Response<AddPicResp> response) {
                DialogUtil.dismissDialogSafely();
                lblNext.setEnabled(true);
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else if (response.body().getStatus() == AppConstants.SUCCESS_CODE){
                    // Marks the first cached shop entry for this product with delStatus 1.
                    for (int i = 0; i < AppSession.userShops.size(); i++) {
                        if (AppSession.userShops.get(i).getPid() == productId){
                            AppSession.userShops.get(i).setDelStatus(1);
                            break;
                        }
                    }
                    getIntent().getBooleanExtra("edit_all", false);
                    // Returns RESULT_OK to the caller before closing.
                    setResult(RESULT_OK);
                    finishActivity();

                } else {
                    showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<AddPicResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(EditProductPhotoPage.this, "Product/add_ImgList", ThrowableUtil.describe(t));
                DialogUtil.dismissDialogSafely();
                lblNext.setEnabled(true);
            }
        });

    }

    /**
     * The position is taken when the request starts and used again on success to remove the entry
     * from imageList.
     */
    private void deleteRemoteImage(final int position) {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        DelProductImage delParam = new DelProductImage(this, productId, imageList.get(position).getPimgId());
        Call<BaseResponse> call = App.apiService.deleteProductImg(new Gson().toJson(delParam));
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else if (response.body().getStatus() == AppConstants.SUCCESS_CODE){
                    // Only the boolean cover flag moves to the first real photo here, unlike the
                    // local delete path, which also sets the integer flag.
                    if (imageList.remove(position).isCover() && imageList.size() > 1) {
                        imageList.get(1).setCover(true);
                    }
                    updateTipVisibility();
                    for (int i = 0; i < AppSession.userShops.size(); i++) {
                        if (AppSession.userShops.get(i).getPid() == productId){
                            AppSession.userShops.get(i).setDelStatus(1);
                            break;
                        }
                    }
                } else {
                    showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                DialogUtil.dismissDialogSafely();
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(EditProductPhotoPage.this, "Product/del_product_img", ThrowableUtil.describe(t));
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The button is disabled while picks are compressed and queued, and enabled again at the
        // end whatever the request code or result.
        lblNext.setEnabled(false);
        if (resultCode == RESULT_OK && requestCode == pickRequestCode) {
            ArrayList<String> datalist = data.getStringArrayListExtra("datalist");
            if (datalist != null) {
                for (int i = 0; i < datalist.size(); i++) {
                    // A pick that fails to compress returns null and is skipped; each compressed
                    // file is added to the grid and its upload starts right away.
                    File file = BitmapUtils.compressToFile(datalist.get(i));
                    if (file!=null){
                        pendingUploads.push(file.getPath());
                        imageList.add(new Imglist(file.getPath()));
                        updateTipVisibility();
                        uploadImage(file.getPath());
                    }
                }
                // Newly added photos get a cover only if none of the existing entries has one.
                if (!hasCover() && imageList.size() > 1) {
                    imageList.get(1).setCover(true);
                }
                mViewTips.setVisibility(View.GONE);
            }
        }
        lblNext.setEnabled(true);

    }

    /**
     * Starts at index 1 so the placeholder is never counted as the cover.
     */
    private boolean hasCover() {
        for (int i = 1; i < imageList.size(); i++) {
            if (imageList.get(i).isCover()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Server photos (pimgId > 0) use their stored img value and local photos use their OSS path;
     * returns "" when no entry is the cover.
     */
    private String getCoverPath() {
        for (int i = 1; i < imageList.size(); i++) {

            if (imageList.get(i).isCover()) {
                //第0项为占位项，从第1项开始找封面
                String ossPath = imageList.get(i).getPimgId()>0?imageList.get(i).getImg():imageList.get(i).getOssPath();
                return ossPath;
            }
        }
        return "";
    }
    /**
     * lastLocalIndex is -1 until a local photo is found; coverSelected tells whether a local photo
     * is the cover.
     */
    class LocalImageState {
        int lastLocalIndex = -1;
        boolean coverSelected;
    }
    //获取当前封面状态及最后一个存在的本地图片（其只能是本地图片）的位置
    public LocalImageState getLocalImageState() {
        // Counts local photos (pimgId == 0) up to and including a local cover. For [placeholder,
        // server, local, local cover] it counts two, so lastLocalIndex is 1 and coverSelected is
        // true; a server photo marked as cover is skipped and does not stop the loop.
        LocalImageState state = new LocalImageState();
        for (int i = 1; i < imageList.size(); i++) {
            if (imageList.get(i).getPimgId()==0) {
                state.lastLocalIndex++;
                // 如果有封面则不再进行后续的查找（但增加localIndex）
                if (imageList.get(i).isCover()) {
                    state.coverSelected = true;
                    break;
                }
            }
        }
        return state;
    }

}
