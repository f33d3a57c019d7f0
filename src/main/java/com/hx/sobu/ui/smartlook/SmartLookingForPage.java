/*
 * Shows the results of searching for fabric by photo and lets the user start a purchase from that
 * photo. On open, if the intent carries a non-empty OSS image key, the whole params object is
 * posted as JSON to the search endpoint, and the reply fills a grid or shows a no-data layout.
 * Retaking a photo runs picker, then crop, then OSS upload; the upload callback stores the new key
 * and path and searches again. The purchase buttons either route directly or first ask the server
 * whether the user may publish. params.oss_img and imagePath are the shared state that ties
 * search, preview and purchase together.
 */
package com.hx.sobu.ui.smartlook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.ImageEntity;
import com.hx.sobu.data.params.SmartLookingForParams;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.productdetailresp.Imglist;
import com.hx.sobu.data.response.releasepurchaseresp.ReleasePurchaseResp;
import com.hx.sobu.data.response.smartlookingforresp.Data;
import com.hx.sobu.data.response.smartlookingforresp.SmartLookingForResp;
import com.hx.sobu.photo.pick.MultipleImagePage;
import com.hx.sobu.photo.pick.PictureActivityUtil;
import com.hx.sobu.qrcode.activity.CaptureActivity;
import com.hx.sobu.ui.adapter.IntelligentSearchAdapter;
import com.hx.sobu.ui.dialog2.PromptDialogs;
import com.hx.sobu.ui.general.BigImagePage;
import com.hx.sobu.ui.general.CompleteUserInfoLauncher;
import com.hx.sobu.ui.general.IndexedUploadCallback;
import com.hx.sobu.util.oss.OssUploader;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.ui.purchasemgr.AddNewPurchasePage;
import com.hx.sobu.ui.purchasemgr.MyPurchaseListPage;
import com.hx.sobu.ui.route.PurchaseRouter;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.ContactUtils;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.widget.IosDialog;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.talvetec.circle.theme.IconTitleAction;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtils;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.widget.MyGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SmartLookingForPage extends Page implements IndexedUploadCallback {

    /**
     * Request code for the image picker only; the crop result comes back under
     * PictureActivityUtil's own request code instead.
     */
    private static int REQUEST_CODE_GENERIC = 1;
    /**
     * Gson serializes this whole object as the search request body, so oss_img must hold the key
     * of the current image before each search.
     */
    private SmartLookingForParams params;
    /**
     * Starts empty and is replaced by the server's list after each successful search;
     * refreshResultView decides between the results and no-data layouts from its size.
     */
    private List<Data> dataList;
    private IntelligentSearchAdapter adapter;
    private MyGridView otherGrid;
    /**
     * Path of the searched image, used for the preview, the big-image page and the purchase
     * thumbnail; it comes from the intent first and is replaced by the path passed to
     * onUploadSuccess.
     */
    private String imagePath = "";
    /**
     * Id returned with the latest search results and handed to the grid adapter along with them.
     */
    private String requestId = "";
    /**
     * When true, finish() reopens the scanner; the "go handle it" dialog clears it first so that
     * exit goes elsewhere.
     */
    private boolean smartLookFor = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smart_looking_for_pg);
        initView();
    }

    @Override
    protected TitleBarConfig createThemeDelegate() {
        // The title bar's service icon opens a customer chat screen, passing the session's extra
        // client info.
        return new IconTitleAction(R.drawable.title_ico_service,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new MQIntentBuilder(SmartLookingForPage.this)
                                .setClientInfo(AppSession.extraParams)
                                .build();
                        startActivity(intent);
                    }
                });
    }

    @Override
    public void initView() {
        super.initView();
        setPageTitle("智能找布");
        params = new SmartLookingForParams(this);
        dataList = new ArrayList<>();
        // This key decides whether a search starts as soon as the page opens.
        params.oss_img = getIntent().getStringExtra("oss_img");
        imagePath = getIntent().getStringExtra("path");
        smartLookFor = getIntent().getBooleanExtra("smart_look_for", false);
        otherGrid = (MyGridView) findViewById(R.id.other_grid);

        // Only these views get this page as their listener; the two purchase buttons share one
        // branch in onClick.
        findViewById(R.id.text_photo_again).setOnClickListener(this);
        findViewById(R.id.layoutPortrait).setOnClickListener(this);
        findViewById(R.id.layoutBottom).setOnClickListener(this);

        findViewById(R.id.text_telephone).setOnClickListener(this);
        findViewById(R.id.btnSearchFabric).setOnClickListener(this);
        findViewById(R.id.findCloth).setOnClickListener(this);
        ((TextView) findViewById(R.id.text_telephone)).setText("客服电话：" + AppSession.currentUser.getService_tel());

        // With an empty key no search runs, and the page keeps the layout's initial state until a
        // new photo is uploaded.
        if (!params.oss_img.isEmpty()) {
            searchByImage();
        }
    }

    @Override
    public void finish() {
        // Opened from the scanner flow, leaving the page relaunches CaptureActivity with the same
        // flag so the user lands back on capture.
        if (smartLookFor) {
            Intent intent = new Intent(pageContext, CaptureActivity.class);
            intent.putExtra("smart_look_for", true);
            startActivity(intent);
            super.finish();
        } else {
            super.finish();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent it;
        switch (v.getId()) {
            case R.id.completion_tourists://补充信息
                EventTracker.track(this, "CompleteUserInfo", "Alert");
                CompleteUserInfoLauncher.startCompleteUserInfo(this);
                break;
            case R.id.text_close://关闭
                findViewById(R.id.tourists_tips).setVisibility(View.GONE);
                break;
            case R.id.layoutBottom:
                EventTracker.track(this, "IntelligentSearch", "WebView");
                it = new Intent(this, WebViewActivity.class);
                // Falls back to an empty url when the app's web list has not been loaded.
                it.putExtra("url", App.getWebList() != null ? App.getWebList().getSmartClothTips() : "");
                startActivity(it);
                break;
            case R.id.layoutPortrait:
                EventTracker.track(this, "IntelligentSearch", "BigImage");
                it = new Intent(this, BigImagePage.class);
                // The big-image page gets a one-entry list built from imagePath.
                List<ImageEntity> imageEntitys = new ArrayList();
                imageEntitys.add(new ImageEntity(imagePath));
                it.putExtra("images", (Serializable) imageEntitys);
                startActivity(it);
                break;
            case R.id.findCloth:
            case R.id.btnSearchFabric:
                EventTracker.track(this, "IntelligentSearch", "AddPurchase");
                // Role 2 goes straight to the purchase router without asking the server; every
                // other role goes through checkReleasePurchase first.
                if (AppSession.currentUser.getRole() == 2) {
                    PurchaseRouter.navigate(pageContext);
                } else {
                    checkReleasePurchase();
                }
                break;
            case R.id.text_photo_again://重新拍照
                EventTracker.track(this, "IntelligentSearch", "UploadImage");
                it = new Intent(this, MultipleImagePage.class);
                // Count and max of 1 limit the picker to a single image, which onActivityResult
                // then crops.
                it.putExtra("count", 1);
                it.putExtra("max", 1);
                startActivityForResult(it, REQUEST_CODE_GENERIC);
                break;
            case R.id.text_telephone:
                ContactUtils.callPhone(this,AppSession.currentUser.getService_tel());
                break;
        }
    }

    /**
     * Shows a loading dialog, posts the base request, and dismisses the dialog in both callbacks
     * before acting on the outcome.
     */
    public void checkReleasePurchase() {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        String json = new Gson().toJson(new BaseRequest(this));
        Call<ReleasePurchaseResp> call = App.apiService.isReleasePurchase(json);
        call.enqueue(new Callback<ReleasePurchaseResp>() {
            @Override
            public void onResponse(Call<ReleasePurchaseResp> call, Response<ReleasePurchaseResp> response) {
                DialogUtil.dismissDialogSafely();
                ReleasePurchaseResp resp;
                if (response.body() != null) {
                    resp = response.body();
                    int status = resp.getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {//请求成功
                        // A value of 1 opens the add-purchase page with one Imglist that carries
                        // both the preview path and the OSS key and is marked as already uploaded.
                        if (response.body().getResult().getIsReleasePurchase() == 1) {
                            Intent it = new Intent(SmartLookingForPage.this, AddNewPurchasePage.class);
                            List<Imglist> imgListArray = new ArrayList<>();
                            Imglist imglist = new Imglist();
                            imglist.setThumbImg(imagePath);
                            imglist.setOssPath(params.oss_img);
                            imglist.setUploaded(true);
                            imgListArray.add(imglist);
                            it.putExtra("images", (Serializable) imgListArray);
                            startActivity(it);
                        } else {
                            // Any other value shows a dialog whose text explains that more than
                            // six purchases have unhandled quotes; its right button leads to those
                            // purchases.
                            IosDialog iosDialog = new IosDialog(SmartLookingForPage.this, 2, "无法发布采购啦", "当前有报价未处理的采购信息已超过6条，需先处理已有报价信息方能新发采购哦~");
                            iosDialog.setRightButton("立即去处理", new IosDialog.ButtonClickListener() {
                                @Override
                                public void onButtonClick(IosDialog iosDialog, View view) {
                                    iosDialog.dismiss();
                                    if (AppSession.currentUser.getRole() == 1) {
                                        // smartLookFor is cleared before finish() so this exit
                                        // does not reopen the scanner; role 1 sends the
                                        // "to_purchase_two" broadcast, other roles open
                                        // MyPurchaseListPage.
                                        smartLookFor = false;
                                        sendBroadcast(new Intent("to_purchase_two"));//发送广播
                                        finish();
                                    } else {
                                        smartLookFor = false;
                                        Intent intent = new Intent(SmartLookingForPage.this, MyPurchaseListPage.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            });
                            iosDialog.show();
                        }
                    } else {
                        Toast.makeText(SmartLookingForPage.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        // On a non-success status the server message is shown; a login-expired
                        // status also logs the user out.
                        if (status == AppConstants.STATUS_LOGIN_EXPIRED) {
                            AppSession.logout2(SmartLookingForPage.this);
                        }
                    }
                } else {
                    Toast.makeText(SmartLookingForPage.this, R.string.response_body_null, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ReleasePurchaseResp> call, Throwable t) {
                Toast.makeText(SmartLookingForPage.this, R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                // Transport failures are reported with the endpoint name and the stack trace.
                new ErrorReporter(SmartLookingForPage.this, "Buy/is_release_purchase", ThrowableUtil.getStackTraceString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Serializes the current params, so oss_img must already be set; on success it replaces
     * dataList and requestId and then redraws.
     */
    private void searchByImage() {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        String json = new Gson().toJson(params);
        Call<SmartLookingForResp> call = App.apiService.intelligentSearch(json);
        call.enqueue(new Callback<SmartLookingForResp>() {
            @Override
            public void onResponse(Call<SmartLookingForResp> call, Response<SmartLookingForResp> response) {
                DialogUtil.dismissDialogSafely();
                SmartLookingForResp resp;
                if (response.body() != null) {
                    resp = response.body();
                    int status = resp.getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {//请求成功
                        // Both fields are set before refreshResultView, because the new adapter is
                        // built from them.
                        dataList = response.body().getResult().getDataList();
                        requestId = response.body().getResult().getRequestId();
                        refreshResultView();
                    } else {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_LOGIN_EXPIRED) {
                            AppSession.logout2(SmartLookingForPage.this);
                        }
                    }
                } else {
                    showToastById(R.string.response_body_null);
                }
            }

            @Override
            public void onFailure(Call<SmartLookingForResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(SmartLookingForPage.this, "Product/intelligent_search", ThrowableUtil.getStackTraceString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Switches between two exclusive layouts: the results set (grid, preview, tips bar, purchase
     * button) and the no-data set (message and service phone). For example, an empty list shows
     * layoutNoData and text_telephone and hides the other four.
     */
    private void refreshResultView() {
        if (dataList.size() > 0) {//有数据
            findViewById(R.id.layoutNoData).setVisibility(View.GONE);
            findViewById(R.id.other_grid).setVisibility(View.VISIBLE);
            findViewById(R.id.text_telephone).setVisibility(View.GONE);
            findViewById(R.id.layoutPortrait).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutBottom).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutSearchFabric).setVisibility(View.VISIBLE);
            // A new adapter is built on each refresh, so the grid always shows the latest list and
            // requestId.
            adapter = new IntelligentSearchAdapter(SmartLookingForPage.this, dataList, requestId);
            otherGrid.setAdapter(adapter);
            //圖片
            ImageLoader.load(this, (ImageView) findViewById(R.id.imgPortrait),
                    UrlUtils.resolveImageUrl(imagePath, AppConstants.IMAGE_SIZE),
                    R.drawable.common_img_loading, R.drawable.common_img_noimage);
        } else {//无数据
            findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
            findViewById(R.id.other_grid).setVisibility(View.GONE);
            findViewById(R.id.text_telephone).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutPortrait).setVisibility(View.GONE);
            findViewById(R.id.layoutBottom).setVisibility(View.GONE);
            findViewById(R.id.layoutSearchFabric).setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK is ignored, including a cancelled pick or crop.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == REQUEST_CODE_GENERIC) {
            // This local list shadows the field. Only the first picked path is used: it is put as
            // filePath on the same intent, and a 250x250 crop is started.
            List<String> dataList = data.getStringArrayListExtra("datalist");
            if (dataList != null && dataList.size() > 0) {
                data.putExtra("filePath", dataList.get(0));
                PictureActivityUtil.setCropSize(250, 250);
                PictureActivityUtil.startCrop(SmartLookingForPage.this, data);
            }
        } else if (requestCode == PictureActivityUtil.REQUEST_CODE_CROP_SMALL) {
            //图片裁剪回调
            String path = data.getStringExtra("cropFilePath");
            // The cropped file is uploaded with index 1, and the result returns to this page
            // through onUploadSuccess or onUploadFailed.
            OssUploader.create().uploadImageIndexed(this, path, "Complaints", 1, this);
        }
    }

    @Override
    public void onUploadSuccess(int index, String path, String key) {
        // The key and path are stored before searching, because searchByImage serializes params
        // and the refresh reads imagePath.
        params.oss_img = key;
        imagePath = path;
        searchByImage();
    }

    @Override
    public void onUploadFailed(int index, String error) {
        Toast.makeText(this, "图片上传失败请重新上传", Toast.LENGTH_SHORT).show();
        // Redraws from the previous results; if no search has succeeded yet, the empty list shows
        // the no-data layout.
        refreshResultView();
    }

    @Override
    public void onOssError(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {

    }

    /**
     * Picks between a prompt dialog and checkReleasePurchase. Whenever the page index is 1, the
     * bond status decides: -1 shows the margin dialog, 1 shows the top-up dialog, 0 or 2 calls
     * checkReleasePurchase, and any other value does nothing. Any other page index calls
     * checkReleasePurchase directly.
     */
    private void onFindClothClicked() {
        // The certification and registration checks apply only when the page size is 1; otherwise
        // control goes straight to the branch at the bottom.
        if (App.getInstance().getPageSize() == 1) {
            if (AppSession.currentUser.getCertStatus() != 1) {//未认证过
                // A user who is neither certified nor registered gets the login-required dialog,
                // and no request is sent.
                if (AppSession.currentUser.getUser_verify() != 1) {//未完成登记
                    PromptDialogs.showLoginRequiredDialog(this);
                } else {//认证中
                    if (App.getInstance().getPageIndex() == 1) {
                        switch (AppSession.currentUser.getBondPayStatus()) {
                            case -1://未缴纳保证金
                                PromptDialogs.showMarginRequiredDialog(this);
                                break;
                            case 2://已提现
                                checkReleasePurchase();
                                break;
                            case 1://已缴纳
                                PromptDialogs.showTopUpDialog(this);
                                break;
                            case 0://已缴纳且入账
                                checkReleasePurchase();
                                break;
                            default:
                                break;
                        }
                    } else {
                        checkReleasePurchase();
                    }
                }
            } else {//已认证
                //缴纳保证金
                if (App.getInstance().getPageIndex() == 1) {
                    switch (AppSession.currentUser.getBondPayStatus()) {
                        case -1://未缴纳保证金
                            PromptDialogs.showMarginRequiredDialog(this);
                            break;
                        case 2://已提现
                            checkReleasePurchase();
                            break;
                        case 1://已缴纳
                            PromptDialogs.showTopUpDialog(this);
                            break;
                        case 0://已缴纳且入账
                            checkReleasePurchase();
                            break;
                        default:
                            break;
                    }
                } else {
                    checkReleasePurchase();
                }
            }
        } else {
            // For example, a page size of 2, a page index of 1 and a bond status of 0 lead to
            // checkReleasePurchase without any certification check.
            if (App.getInstance().getPageIndex() == 1) {//缴纳保证金
                switch (AppSession.currentUser.getBondPayStatus()) {
                    case -1://未缴纳保证金
                        PromptDialogs.showMarginRequiredDialog(this);
                        break;
                    case 2://已提现
                        checkReleasePurchase();
                        break;
                    case 1://已缴纳
                        PromptDialogs.showTopUpDialog(this);
                        break;
                    case 0://已缴纳且入账
                        checkReleasePurchase();
                        break;
                    default:
                        break;
                }
            } else {
                checkReleasePurchase();
            }
        }
    }
}
