/*
 * Runs an image-search entry page. The user picks one photo, crops it to 250 by 250, uploads the
 * crop to OSS, and is then sent to SmartLookingForPage with the uploaded URL and local path.
 * onActivityResult chains these steps, starting the crop after the pick and the upload after the
 * crop. A bottom text link opens a tips web page, and the title icon opens online customer
 * service. A receiver registered in onLoadState closes the page when the "to_purchase_two" action
 * is broadcast, and it is unregistered in onDestroy.
 */
package com.hx.sobu.ui.smartlook;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.photo.pick.MultipleImagePage;
import com.hx.sobu.photo.pick.PictureActivityUtil;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.util.ActionTracker;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.util.oss.OssUploader;
import com.hx.sobu.widget.IosDialog;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.talvetec.circle.theme.IconTitleAction;
import com.talvetec.circle.theme.TitleBarConfig;

import java.util.List;

public class SmartLookingForLeadPage extends Page{
    /**
     * This is the request code for the picker. onActivityResult tests it before the crop code, so
     * the two values must differ or crop results would never be handled.
     */
    private static int REQUEST_PICK_IMAGE = 1;

    /**
     * The URL returned by the last successful upload, forwarded to the results page.
     */
    private String ossImageUrl;
    /**
     * The path of the latest crop. The retry button reads this field, so a retry always uploads
     * the most recent crop.
     */
    private String cropFilePath;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smart_looking_for_lead_pg);
        onLoadState(savedInstanceState);
    }
    @Override
    protected TitleBarConfig createThemeDelegate() {
        // The title-bar icon logs two analytics events, then opens the customer-service chat with
        // the session's extra client info attached.
        TitleBarConfig config = new IconTitleAction(R.drawable.title_ico_service, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onEvent(SmartLookingForLeadPage.this, "IntelligentSearch", "CustomServiceOnline");
                EventTracker.trackFlag(SmartLookingForLeadPage.this, "com.hx.sobu.myinfo_onlineservice", true);
                Intent intent = new MQIntentBuilder(SmartLookingForLeadPage.this).setClientInfo(AppSession.extraParams).build();
                startActivity(intent);
            }
        });
        return config;
    }
    @Override
    public void onLoadState(Bundle savedInstanceState) {
        super.onLoadState(savedInstanceState);
        setPageTitle("\u667a\u80fd\u627e\u5e03");
        // The page itself is the click listener. onClick below calls super first, so Page's own
        // click handling still runs.
        findViewById(R.id.layoutPhoto).setOnClickListener(this);
        findViewById(R.id.text_bottom).setOnClickListener(this);

        // The receiver is registered here and unregistered in onDestroy. The two calls must stay
        // paired, because unregisterReceiver throws for a receiver that is not registered.
        IntentFilter filter = new IntentFilter();
        filter.addAction("to_purchase_two");
        registerReceiver(purchaseReceiver,filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(purchaseReceiver);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.text_bottom:
                EventTracker.onEvent(this, "IntelligentSearch", "WebView");
                Intent h5Intent = new Intent(this, WebViewActivity.class);
                h5Intent.putExtra("url", App.getWebList().getSmartClothTips());
                startActivity(h5Intent);
                break;
            case R.id.layoutPhoto:  // 图片搜索
                EventTracker.onEvent(this, "Index", "FindByImage");
                ActionTracker.onEvent(this, "Index", "FindByImage", "Click");
                Intent intentMul = new Intent(this, MultipleImagePage.class);
                // count and max are both 1, so the picker is asked for a single image.
                intentMul.putExtra("count", 1);
                intentMul.putExtra("max", 1);
                startActivityForResult(intentMul, REQUEST_PICK_IMAGE);
                break;
            default:
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PICK_IMAGE) {
                List<String> list = data.getStringArrayListExtra("datalist");
                // An absent or empty selection ends the flow here without starting a crop.
                if (list != null && list.size() > 0) {
                    // The picker's result intent is reused as the crop request, carrying the first
                    // path as "filePath".
                    data.putExtra("filePath", list.get(0));
                    PictureActivityUtil.setCropSize(250, 250);
                    PictureActivityUtil.startCrop(SmartLookingForLeadPage.this, data);
                }
            } else if (requestCode == PictureActivityUtil.REQUEST_CODE_CROP_SMALL) {
                // The path is stored in the field before uploading, so a failed upload can be
                // retried with the same file.
                cropFilePath = data.getStringExtra("cropFilePath");
                uploadImageForSearch(cropFilePath);
            }
        }
    }
    private void uploadImageForSearch(final String cropFilePath) {
        // Passes the "ProductImageSearch" key and id 0 for this upload, and the shared OSS client
        // from App as the last argument.
        OssUploader.upload(cropFilePath, "ProductImageSearch", 0, new OssUploader.UploadCallback() {
            @Override
            public void onSuccess(int id, final String filePath,final String ossUrl) {
                // Upload callbacks are posted to the UI thread before they start activities or
                // show dialogs.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (SmartLookingForLeadPage.this != null) {
                            ossImageUrl = ossUrl;
                            Intent intent = new Intent(SmartLookingForLeadPage.this, SmartLookingForPage.class);
                            intent.putExtra("oss_img", ossImageUrl);
                            intent.putExtra("path", filePath);
                            startActivity(intent);
                        }
                    }
                });

            }

            @Override
            public void onFailure(int id, String objectKey, ClientException clientExcepion, ServiceException serviceException) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (SmartLookingForLeadPage.this != null) {
                            // The failure dialog offers cancel and retry. Retry starts a fresh
                            // upload of the stored crop path and dismisses this dialog, and a
                            // further failure shows a new one.
                            IosDialog dialog = new IosDialog(SmartLookingForLeadPage.this, 2, "\u8bf7\u68c0\u67e5\u4f60\u7684\u624b\u673a\u662f\u5426\u8054\u7f51\uff1f");
                            dialog.addCancelButton("\u8fd4\u56de");
                            dialog.addConfirmButton("\u91cd\u8bd5", new IosDialog.ButtonClickListener() {
                                @Override
                                public void onButtonClick(IosDialog dialog, View v) {
                                    uploadImageForSearch(SmartLookingForLeadPage.this.cropFilePath);
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    }
                });
            }

            @Override
            public void onProgress(int id, String objectKey, final int progress) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        },App.oss);
    }
    private BroadcastReceiver purchaseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the registered action is acted on; it closes this page.
            if(intent.getAction().equals("to_purchase_two")){
                finish();
            }
        }
    };
}
