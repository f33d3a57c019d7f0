/*
 * Collects the photos for a new product listing, uploads each one in the background, and then
 * sends the list of uploaded image paths to the server. imageList always starts with one
 * placeholder entry at index 0, so real photos begin at index 1 and "size() == 1" means no photos.
 * Photos picked in MultipleImagePage are added in onActivityResult and uploaded through
 * OssUploader. The upload callbacks update the matching entries on the UI thread. The Next button
 * needs a category from onButtonChecked, no upload still running and at least one uploaded path.
 * On success it opens AddProductPage with the server's result.
 */
package com.hx.sobu.ui.productmgr;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.AddPhotoParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.addpicresp.AddPicResp;
import com.hx.sobu.data.response.productdetailresp.Imglist;
import com.hx.sobu.photo.pick.MultipleImagePage;
import com.hx.sobu.ui.adapter.AddProductPhotoAdapter;
import com.hx.sobu.ui.dialog2.PromptDialogs;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.BitmapUtils;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.util.oss.OssUploader;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.talvetec.circle.theme.IconTitleAction;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.GridFooterSpacesItemDecoration;
import com.talvetec.common.widget.ToggleButtonGroupTableLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddPhotoPage extends Page implements View.OnClickListener,AddProductPhotoAdapter.PhotoActionListener, ToggleButtonGroupTableLayout.OnCheckedListener {
    /**
     * Request code that onActivityResult matches to recognise the picker's result.
     */
    private static int pickRequestCode = 1;//选择本地图片
    /**
     * Counts the index-0 placeholder, so at most 15 real photos fit; the toast in onAddClick gives
     * that number.
     */
    private static int maxImageCount = 16;//选择本地图片时，一次性选择的图片数量
    private RecyclerView recyclerView;
    private AddProductPhotoAdapter adapter;
    /**
     * Shared by the adapter, the item decoration and the upload callbacks; each entry's thumbImg
     * is the local file path, used as the key for upload progress.
     */
    private List<Imglist> imageList = null;
    private AddPhotoParams params;
    /**
     * Set in onLoadState so that the tips view is placed once, when view heights are known.
     */
    private boolean pendingLayout = false;
    private View tipsView;
    private GridLayoutManager layoutManager;
    private ToggleButtonGroupTableLayout categoryGroup;
    /**
     * Stays 0 until a category button is checked; the Next handler accepts only 1 to 9.
     */
    private int categoryType;//商品类型

    /**
     * Only its size matters: one entry is pushed per upload started and one popped per success or
     * failure, so pop may remove a different path than the one that finished. Next is blocked
     * while it is non-empty.
     */
    Stack<String> uploadingPaths = new Stack<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_photo_pg);
        onLoadState(savedInstanceState);
    }

    @Override
    protected TitleBarConfig createThemeDelegate() {
        // The title bar icon opens a customer-service chat screen and passes
        // AppSession.extraParams as client info.
        return new IconTitleAction(R.drawable.title_ico_service, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new MQIntentBuilder(pageContext)//pageContext: 您的Activity或者Fragment的直接上下文，Fragment获取上下文的方式: getActivity()
                        .setClientInfo(AppSession.extraParams)
                        .build();
                startActivity(intent);
            }
        });
    }

    @Override
    public void finish() {
        // Every finish() request shows the abandon prompt instead of closing the page;
        // submitPhotos closes it with finishActivity().
        PromptDialogs.showAbandonDialog(this);
    }

    @Override
    public void onLoadState(Bundle savedInstanceState) {
        super.onLoadState(savedInstanceState);
        imageList = new ArrayList<>();


        // Placeholder at index 0; cover lookups and the empty check in refreshViews skip or count
        // it.
        Imglist img = new Imglist();
        imageList.add(img);
        setPageTitle("上架产品");

        tipsView = findViewById(R.id.lblTips);
        //下一步
        findViewById(R.id.lblNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (categoryType > 0 && categoryType < 10) {
                    if (!uploadingPaths.isEmpty()) {
                        showToast("请等待图片上传完成");
                        return;
                    } else {
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < imageList.size(); i++) {
                            if (!TextUtils.isEmpty(imageList.get(i).getOssPath())) {
                                list.add(imageList.get(i).getOssPath());
                            }
                        }
                        if (list.size() < 1) {
                            showToast("请上传图片");
                            return;
                        }
                        // Failed uploads have an empty ossPath, so they are left out here. If
                        // nothing uploaded, the "please upload" toast stops the submit.
                        params.oss_img_list = new Gson().toJson(list);
                        params.cover = getCoverPath();
                        submitPhotos();
                    }
                } else {
                    showToast("请选择上架产品的类型");
                }


            }
        });

        categoryGroup = (ToggleButtonGroupTableLayout) findViewById(R.id.role_group);
        categoryGroup.setOnCheckedListener(this);
        params = new AddPhotoParams(this, 0);
        recyclerView = (RecyclerView) findViewById(R.id.add_photo_recyclerview);
        float value = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0f, getResources().getDisplayMetrics());
        // The decoration receives the same list instance, so later adds and removes are seen
        // without passing it again.
        recyclerView.addItemDecoration(new GridFooterSpacesItemDecoration((int) value, imageList));
        layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // the footer spans the whole row
                return adapter.isFooter(position) ? layoutManager.getSpanCount() : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);

        View footer = LayoutInflater.from(this).inflate(R.layout.addphoto_footer, recyclerView, false);
        TextView txt = (TextView) footer.findViewById(R.id.tip_standard);
        txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(pageContext, WebViewActivity.class);
                intent.putExtra("url", AppConstants.WEB_BASE_URL + "releaseRule.html");
                startActivity(intent);
            }
        });
        adapter = new AddProductPhotoAdapter(this, footer, imageList);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);

        tipsView.setVisibility(View.VISIBLE);

        // Forwarded unchanged to AddProductPage as "cid".
        categoryId = getIntent().getIntExtra("cid", 0);

        pendingLayout = true;

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs once, after the views have been measured. It centres the tips view in the space
        // above the footer. Example: recycler 1000px, footer 200px, tips 100px gives topMargin
        // 1000-200 = 800, 800/2 - 100/2 = 350.
        if (pendingLayout) {
            int availableHeight = recyclerView.getHeight()
                    - adapter.getFooter().getHeight();
            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) tipsView
                    .getLayoutParams();
            p.topMargin = availableHeight / 2 - tipsView.getHeight() / 2;
            tipsView.setLayoutParams(p);
            pendingLayout = false;
        }
    }

    /**
     * Index i counts the placeholder, as the adapter positions do.
     */
    public void removeImage(int i) {

        boolean wasCover = imageList.get(i).isCover();
        imageList.remove(i);
        // After removal, index 1 is the first real photo. Example: [placeholder, A(cover), B]
        // minus A gives [placeholder, B], and B becomes cover. It sets the cover as both a flag
        // and an int.
        if (wasCover && imageList.size() > 1) {
            imageList.get(1).setCover(true);
            imageList.get(1).setCover(1);
        } //当前一张为封面，删除时同时将后一张替代封面
        refreshViews();
    }

    private void refreshViews() {
        adapter.notifyDataSetChanged();
        // Only the placeholder remains, so the tip shows and Next is disabled.
        if (imageList.size() == 1) {
            tipsView.setVisibility(View.VISIBLE);
            this.findViewById(R.id.lblNext).setEnabled(false);
        } else {
            tipsView.setVisibility(View.GONE);
            this.findViewById(R.id.lblNext).setEnabled(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and shows the same abandon prompt as finish().
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            PromptDialogs.showAbandonDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 从图片列表中找到包含thumb的图片的位置，没有则返回-1
    private int indexOfThumb(String thumb) {
        for (int i = 0; i < imageList.size(); i++) {
            String img = imageList.get(i).getThumbImg();
            if (img != null && img.equals(thumb)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * findViewHolderForAdapterPosition returns null for rows not laid out, such as off-screen
     * rows. The resulting exception is caught and null returned, so callers skip the view update.
     */
    private ProgressBar findProgressBar(String thumb) {
        int i = indexOfThumb(thumb);
        if (i == -1) {
            return null;
        }

        try {
            return (ProgressBar) recyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.progress_bar);
        } catch (Exception e) {
            return null;
        }
    }

    private TextView findPercentView(String thumb) {
        int i = indexOfThumb(thumb);
        if (i == -1) {
            return null;
        }

        try {
            return (TextView) recyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.percent);
        } catch (Exception e) {
            return null;
        }
    }

    // 标识为已上传
    private void markUploaded(String thumb, String oss_img_list) {
        int count = imageList.size();
        for (int i = 0; i < count; i++) {
            String img = imageList.get(i).getThumbImg();
            if (img != null && img.equals(thumb)) {
                imageList.get(i).setOssPath(oss_img_list);
                imageList.get(i).setUploaded(true);
                imageList.get(i).setUploadFailed(false);
            }
        }
    }

    @Override
    public void onDeleteClick(int i) {
        removeImage(i);
    }

    @Override
    public void onAddClick() {
        // The picker is offered the free slots. Example: size 4 (placeholder + 3 photos) gives
        // count 16-4 = 12, while max stays 15.
        if (imageList.size() < maxImageCount) {
            Intent intent = new Intent(this, MultipleImagePage.class);
            //可传参数带入选择图片的界面
            intent.putExtra("count", maxImageCount - imageList.size());
            intent.putExtra("max", maxImageCount - 1);
            startActivityForResult(intent, pickRequestCode);
            // Disabled while picking; onActivityResult enables it again for any result.
            findViewById(R.id.lblNext).setEnabled(false);
        } else {
            showToast("亲，一次只能上传15张图片，先把这些保存了吧");
        }
    }

    @Override
    public void onRetryClick(int i) {
        // The failed flag is cleared before the retry so the cell redraws as uploading. The push
        // keeps Next blocked until this upload's callback pops.
        imageList.get(i).setUploadFailed(false);
        refreshViews();

        uploadingPaths.push(imageList.get(i).getThumbImg());
        uploadImage(imageList.get(i).getThumbImg());
    }

    private void submitPhotos() {
        // Disabled during the request so a second tap cannot send it twice; both callbacks enable
        // it again.
        findViewById(R.id.lblNext).setEnabled(false);
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.addProductImages(new Gson().toJson(params)).enqueue(new Callback<AddPicResp>() {
            @Override
            public void onResponse(Call<AddPicResp> call, Response<AddPicResp> response) {
                DialogUtil.dismissDialogSafely();
                findViewById(R.id.lblNext).setEnabled(true);
                // Three outcomes: no body, non-success status with the server message, or success
                // with the cached image data for AddProductPage.
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else if (response.body().getStatus() != AppConstants.STATUS_SUCCESS) {
                    showToast(response.body().getMsg());
                } else {
                    String cacheImg = response.body().getResult().getData();
                    Intent intent = new Intent(AddPhotoPage.this, AddProductPage.class);
                    intent.putExtra("type", categoryType);
                    intent.putExtra("cacheImg", cacheImg);
                    intent.putExtra("cid", categoryId);
                    intent.putExtra("group_name", getIntent().getStringExtra("group_name"));
                    startActivity(intent);
                    // Used instead of finish(), which this class turns into the abandon prompt.
                    finishActivity();
                }
            }

            @Override
            public void onFailure(Call<AddPicResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                // Reports the failure with the endpoint name and throwable details before the UI
                // is reset.
                new ErrorReporter(AddPhotoPage.this, "Product/add_ImgList", ThrowableUtil.getErrorInfo(t));
                findViewById(R.id.lblNext).setEnabled(true);
                DialogUtil.dismissDialogSafely();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or unrelated results skip adding photos.
        if (resultCode == RESULT_OK && requestCode == pickRequestCode) {

            ArrayList<String> imgs = data.getStringArrayListExtra("datalist");
            if (imgs != null) {
                for (int i = 0; i < imgs.size(); i++) {
                    // Paths for which getImageFile returns null are skipped and never uploaded.
                    File bitmap = BitmapUtils.getImageFile(imgs.get(i));
                    if (bitmap != null) {
                        // Pushed before the upload starts, so Next stays blocked even if the
                        // callback comes back fast.
                        uploadingPaths.push(bitmap.getPath());
                        imageList.add(new Imglist(bitmap.getPath()));
                        refreshViews();
                        uploadImage(bitmap.getPath());


                    }
                }

                // Index 1 is the first real photo. Example: an empty list plus two picks gives
                // [placeholder, P1, P2], and P1 becomes cover.
                if (!hasCoverImage() && imageList.size() > 1) {
                    imageList.get(1).setCover(true);  //选择图片后的第一张图片自动设为封面
                }
                tipsView.setVisibility(View.GONE);
            }
        }
        findViewById(R.id.lblNext).setEnabled(true);
    }

    private void uploadImage(String imgPath) {
        // The callbacks may not come on the UI thread, so list and view changes go through
        // runOnUiThread. The pop runs on the callback thread, and Stack methods are synchronized.
        OssUploader.upload(imgPath, "Product", 0, new OssUploader.UploadCallback() {
            @Override
            public void onSuccess(int bucketIndex, String fileName, String encodeUrl) {
                uploadingPaths.pop();
                final String filePath = fileName;
                final String imgUrl = encodeUrl;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        markUploaded(filePath, imgUrl);
                        refreshViews();
                        if (findPercentView(filePath) != null) {
                            findPercentView(filePath).setText("");
                        }
                        ProgressBar progress = findProgressBar(filePath);
                        if (progress != null) {
                            progress.setProgress(0);
                        }
                    }
                });
            }

            @Override
            public void onFailure(int bucketIndex, String fileName, final ClientException clientException, final ServiceException serviceException) {
                uploadingPaths.pop();
                final String filePath = fileName;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each failed upload records a tracking event first.
                        EventTracker.track(AddPhotoPage.this);

                        int i = indexOfThumb(filePath);
                        if (i != -1) {
                            imageList.get(i).setUploadFailed(true);
                            // Marked failed and uploaded, with an empty ossPath so the Next
                            // handler leaves it out; onRetryClick clears the failed flag.
                            imageList.get(i).setUploaded(true);
                            imageList.get(i).setOssPath("");
                            refreshViews();
                        }
                    }
                });
            }

            @Override
            public void onProgress(final int currentSize, final String filePath, int totalSize) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressBar progress = findProgressBar(filePath);
                        if (progress != null) {
                            Log.e("progress", "" + currentSize);
                            // The bar counts down as the upload goes up. Example: currentSize 30
                            // sets progress 70 and text "30%".
                            progress.setProgress(100 - currentSize);
                        } else {
                            Log.e("progress", "" + currentSize + "null");
                        }
                        TextView tvPercent = findPercentView(filePath);
                        if (tvPercent != null) {
                            tvPercent.setText(currentSize + "%");
                            // At 100 the text is cleared so the finished cell shows no percentage.
                            if (currentSize == 100) {
                                tvPercent.setText("");
                            }
                        }
                    }
                });
            }
        }, App.oss);

    }

    /*判断是否含有封面图片*/
    private boolean hasCoverImage() {
        // Starts at 1 to skip the placeholder.
        for (int i = 1; i < imageList.size(); i++) {
            if (imageList.get(i).isCover()) {
                return true;
            }
        }
        return false;
    }

    private int categoryId;

    /*获取封面路径*/
    private String getCoverPath() {
        // Returns the cover's uploaded path, or an empty string if no photo is cover or the cover
        // has not uploaded yet.
        for (int i = 1; i < imageList.size(); i++) {
            if (imageList.get(i).isCover()) {
                return imageList.get(i).getOssPath();
            }
        }
        return "";
    }

    @Override
    public void onButtonChecked(View view) {
        // Maps each category button to its type code. Unlisted ids leave categoryType as it was.
        switch (view.getId()) {
            case R.id.cat_woven:
                categoryType = 6;
                break;
            case R.id.cat_lace:
                categoryType = 7;
                break;
            case R.id.cat_leather:
                categoryType = 8;
                break;
            case R.id.cat_knit:
                categoryType = 5;
                break;
            case R.id.cat_other:
                categoryType = 9;
                break;
            case R.id.cat_accessories:
                categoryType = 2;
        }
    }
}
