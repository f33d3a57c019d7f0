/*
 * Shows the screen a user reaches after publishing or editing a product, and offers follow-up
 * actions. onLoadState reads the product's details from the launching intent and fills in the
 * views. It may open a quote dialog, show a score badge and show a banner asking the user to turn
 * notifications on. Taps go through onClick: continue publishing (through permission and bond
 * checks), share to the WeChat timeline, move the product to a group (the group page's result
 * triggers a batch API call), or open app settings. Leaving through the title button or back key
 * broadcasts two refresh actions first.
 */
package com.hx.sobu.ui.productmgr;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.config.AppRoutes;
import com.hx.sobu.data.params.BatchProcessParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.allowpublishproductResp.AllowPublishProductResp;
import com.hx.sobu.data.response.shopcommentresp.Image;
import com.hx.sobu.ui.dialog2.PromptDialogs;
import com.hx.sobu.ui.finance.MarginPage;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.DataUtils;
import com.hx.sobu.util.EventTracker;
import com.talvetec.circle.theme.TextButtonAction;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.WeChatShareHelper;
import com.talvetec.common.util.ThrowableUtil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every value the screen uses comes from launching-intent extras read in onLoadState. The only
 * network call is the group move in batchProcessProducts.
 */
public class LssuedShareSuccess extends Page {
    private String image, proQrcode, shareLink;
    private boolean isEdit;
    private int score, productId, productAudit;
    private String url, title, content, showOfferStr;
    /**
     * Replaced in onLoadState by the "share_img_list" extra, so the empty list here is only the
     * starting value.
     */
    private List<Image> shareImages = new ArrayList<>();
    private int showOfferNums, offerCounter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.lssued_share_success);
        // Runs after setContentView because onLoadState looks up views and attaches click
        // listeners to them.
        onLoadState(savedInstanceState);
    }

    @Override
    protected TitleBarConfig createThemeDelegate() {
        // The "完成" action sends the same two refresh broadcasts as onBackPressed before finishing,
        // so any page listening for them can reload its product data.
        return new TextButtonAction("完成", new View.OnClickListener() {
            public void onClick(View v) {
                sendBroadcast(new Intent("refresh_action"));
                sendBroadcast(new Intent("refresh_product_manage_page_action"));
                finish();
            }
        });
    }

    @Override
    public void onLoadState(Bundle savedInstanceState) {
        super.onLoadState(savedInstanceState);

        setTitleText("发布成功");
        findViewById(R.id.lblContinueOn).setOnClickListener(this);
        findViewById(R.id.lblShare).setOnClickListener(this);

        // Missing extras fall back to 0, false or null, following the Intent getter defaults.
        productId = getIntent().getIntExtra("pid", 0);
        isEdit = getIntent().getBooleanExtra("is_edit", false);
        score = getIntent().getIntExtra("score", 0);
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        url = getIntent().getStringExtra("url");
        image = getIntent().getStringExtra("image");
        shareImages = (List<Image>) getIntent().getSerializableExtra("share_img_list");
        proQrcode = getIntent().getStringExtra("pro_qrcode");
        productAudit = getIntent().getIntExtra("product_audit", 0);
        shareLink = getIntent().getStringExtra("shareLink");
        showOfferStr = getIntent().getStringExtra("show_offer_str");
        showOfferNums = getIntent().getIntExtra("show_offer_nums", 0);
        // The dialog opens only when "show_offer_nums" is above zero; otherwise showQuoteDialog
        // does nothing.
        showQuoteDialog(showOfferStr, showOfferNums, offerCounter);
        findViewById(R.id.group_to).setOnClickListener(this);
        findViewById(R.id.go_to_open).setOnClickListener(this);
        String groupName = getIntent().getStringExtra("group_name");
        // Without a "group_name" extra, the label keeps the text set in the layout.
        if (groupName != null) {
            ((TextView) findViewById(R.id.group_to)).setText(groupName);
        }
        // The score badge appears only for user level type 2 on a new publish, not an edit. The
        // int is shown as decimal text, for example score 15 shows "15".
        if (AppSession.currentUser.getUserLevelType() == 2 && !isEdit) {
            ((TextView) findViewById(R.id.imgSuccess)).setText(score + "");
            findViewById(R.id.imgSuccess).setVisibility(View.VISIBLE);
        }

        //打开通知
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                && Build.VERSION.SDK_INT >= 19) {
            // The banner appears whenever the check returns false. That includes a failed
            // reflection lookup, not only notifications that are turned off.
            if (!isNotificationEnabled(this)) {
                findViewById(R.id.layout_open_notice).setVisibility(View.VISIBLE);
            }
        }
        EventTracker.track(pageContext, "PublishProductSuccess", "Show", "Show");
    }

    /**
     * Builds a fullscreen dialog showing the quote count and styles it by whether showOfferStr is
     * empty. For example, with count 6 and an empty string: the count reads "6", the tip is
     * hidden, the continue button shows, and the more-chance button gets bg_dialog_btn with white
     * text. A non-empty string shows the tip and switches that button to the outlined drawable
     * with color_BDA16D text.
     */
    private void showQuoteDialog(String showOfferStr, int showOfferNums, int offerCounter) {
        if (showOfferNums > 0) {
            EventTracker.track(pageContext, "PublishProductSuccess", "ShowAlert", "Show");
            final Dialog dialog = new Dialog(pageContext, R.style.Dialog_Fullscreen);
            final View mRootView = LayoutInflater.from(pageContext).inflate(R.layout.dialog_publish_product_success, null);
            dialog.setContentView(mRootView);
            dialog.show();
            AppCompatTextView tvOfferCount = (AppCompatTextView) mRootView.findViewById(R.id.tv_quote_count);
            AppCompatTextView tvOfferCountTip = (AppCompatTextView) mRootView.findViewById(R.id.tv_count_tip);
            AppCompatTextView tvMoreChance = (AppCompatTextView) mRootView.findViewById(R.id.more_chance);
            AppCompatTextView tvContinue = (AppCompatTextView) mRootView.findViewById(R.id.tv_continue);
            tvOfferCount.setText(showOfferNums + "");
            tvOfferCountTip.setVisibility(TextUtils.isEmpty(showOfferStr) ? View.GONE : View.VISIBLE);
            tvOfferCountTip.setText(TextUtils.isEmpty(showOfferStr) ? "" : showOfferStr);
            // The continue-publishing button is shown only when the count is exactly 6.
            tvContinue.setVisibility(showOfferNums == 6 ? View.VISIBLE : View.GONE);
            tvMoreChance.setBackgroundResource(TextUtils.isEmpty(showOfferStr) ? R.drawable.bg_dialog_btn : R.drawable.layout_redius_all_taupe_line_4);
            tvMoreChance.setTextColor(TextUtils.isEmpty(showOfferStr) ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_BDA16D));
            //继续发布
            tvContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventTracker.track(pageContext, "PublishProductSuccess", "PublishProduct", "Show");
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // Finishing first takes this page off the back stack before AddProPhotoPage
                    // opens with SCENE_ADD_PRO.
                    finish();
                    Intent intent = new Intent(pageContext, AddProPhotoPage.class);
                    intent.putExtra("scene", AppRoutes.SCENE_ADD_PRO);
                    startActivity(intent);
                }
            });
            tvMoreChance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventTracker.track(pageContext, "PublishProductSuccess", "SafeMoney", "Show");
                    startActivity(new Intent(LssuedShareSuccess.this, MarginPage.class));
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            mRootView.findViewById(R.id.all_chance).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventTracker.track(pageContext, "PublishProductSuccess", "Deposit", "Show");
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    Intent intent = new Intent(LssuedShareSuccess.this, WebViewActivity.class);
                    // The web page opens only when App.getWebList() provides a non-null
                    // user_strength URL; otherwise the tap just closes the dialog.
                    if (App.getInstance() != null && App.getWebList().getUser_strength() != null) {
                        intent.putExtra("url", App.getWebList().getUser_strength());
                        startActivity(intent);
                    }
                }
            });
            mRootView.findViewById(R.id.close_tips).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Reads the post-notification app op through reflection. It finds AppOpsManager's
     * checkOpNoThrow method and OP_POST_NOTIFICATION field, then calls the method with this app's
     * uid and package name. It returns true only when the result equals MODE_ALLOWED; any
     * reflection exception is printed and the method returns false.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public boolean isNotificationEnabled(Context context) {
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        Class appOpsClass = null;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

            // The field is static, so Field.get ignores the object passed in and just reads the op
            // code.
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        // Each view registered in onLoadState dispatches here by its id.
        switch (view.getId()) {
            case R.id.lblContinueOn:
                EventTracker.track(pageContext, "PublishProductSuccess", "ContinuePublish", "Click");
                checkPublishPermission(LssuedShareSuccess.this.pageContext);
                break;
            case R.id.lblShare:
                shareProduct();
                break;
            case R.id.group_to:
                EventTracker.track(pageContext, "PublishProductSuccess", "MoveTo", "Click");
                Intent intent = new Intent(pageContext, GroupToPage.class);
                intent.putExtra("is_from_succeed", true);
                // Request code 10 is the one onActivityResult checks for before sending the group
                // move.
                startActivityForResult(intent, 10);
                break;
            case R.id.go_to_open:
                openAppSettings();
                break;
        }
    }

    private void openAppSettings() {
        // On API 21 and up this opens the app's own details page, addressed by a "package:" URI.
        // Older versions open the general settings screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {   //5.0以上
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        } else {//5.0以下
            startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    /**
     * Shares a webpage to the WeChat timeline. The product content serves as both title and
     * description, and shareLink is the target URL.
     */
    private void shareProduct() {
        String newTitle = this.content;
        String ShareLink = this.shareLink;
        List<String> shareImage = new ArrayList<>();
        // Takes at most the first 8 gallery images, then appends the QR code. For example, 12
        // images give 8 URLs plus the QR code, 9 entries in all.
        for (int i = 0; i < Math.min(shareImages.size(), 8); i++) {
            shareImage.add(shareImages.get(i).getImg());
        }
        shareImage.add(proQrcode);
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在准备分享……");
        String is_gif = "";
        // Because the QR code is always appended, the list is never empty here. The first image,
        // or the QR code when there are no images, is passed as the image argument.
        if (!DataUtils.isListEmpty(shareImage)) {
            is_gif = shareImage.get(0);
        }
        WeChatShareHelper weChatShareHelper = new WeChatShareHelper(this, AppSession.wechatAppId);
        weChatShareHelper.shareWebpageToTimeline(newTitle, newTitle, ShareLink, is_gif);
    }

    @Override
    public void onBackPressed() {
        // Matches the title "完成" action, so both ways of leaving trigger the same refreshes.
        sendBroadcast(new Intent("refresh_action"));
        sendBroadcast(new Intent("refresh_product_manage_page_action"));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the group picker (request 10) moves the product;
        // cancelling leaves the group unchanged.
        if (RESULT_OK == resultCode) {
            if (10 == requestCode) {
                // The picker returns the group id in "c_id" and its name in "title". The id falls
                // back to 0 if missing.
                int gid = data.getIntExtra("c_id", 0);//组id
                String groupName = data.getStringExtra("title");//组名
                //请求接口
                BatchProcessParams params = new BatchProcessParams();
                List<Integer> productList = new ArrayList<>();
                productList.add(productId);
                // pro_ids holds a JSON array with the one product id, for example product 42
                // becomes "[42]". The whole params object is serialized again to JSON before it is
                // sent.
                params.pro_ids = new Gson().toJson(productList);
                params.type = 1;
                params.c_id = gid;
                batchProcessProducts(params, groupName);
            }
        }
    }

    //请求接口
    public void batchProcessProducts(BatchProcessParams params, final String group) {
        // The loading dialog is dismissed on every callback path: null body, any status, or
        // network failure.
        DialogUtil.showDialog(pageContext, getResources().getString(R.string.loading));
        App.apiService.batchProducts(new Gson().toJson(params))
                .enqueue(new Callback<AllowPublishProductResp>() {
                    @Override
                    public void onResponse(Call<AllowPublishProductResp> call, Response<AllowPublishProductResp> response) {
                        // Dismissed before the body check so the null-body early return does not
                        // leave the loader on screen.
                        DialogUtil.dismissDialogSafely();
                        if (response.body() == null) {
                            showToastById(R.string.response_body_null);
                            return;
                        }
                        // On success, the group label changes to the chosen name and the server
                        // message is shown. Any other status shows the message, and the
                        // force-logout status also logs the session out.
                        int statusCode = response.body().getStatus();
                        if (statusCode == AppConstants.STATUS_SUCCESS) {
                            // app允许发布产品
                            if (response.body().getResult() != null) {
                                // The allow-publish flag is refreshed only when a result object is
                                // present. checkPublishPermission later reads this flag for new
                                // suppliers.
                                AppSession.currentUser.setAllow_publish_product(response.body().getResult().getAllow_publish_product());
                            }
                            ((TextView) findViewById(R.id.group_to)).setText(group);
                            showToast(response.body().getMsg());
                        } else {
                            showToast(response.body().getMsg());
                            if (statusCode == AppConstants.STATUS_FORCE_LOGOUT) {
                                AppSession.logout2(pageContext);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<AllowPublishProductResp> call, Throwable e) {
                        showToastById(R.string.onFailure_hint);
                        // Reports the failure with the endpoint name and the full stack trace
                        // before the loader is dismissed.
                        new ErrorReporter(LssuedShareSuccess.this, "Product/batch_products", ThrowableUtil.getStackTraceString(e));
                        DialogUtil.dismissDialogSafely();
                    }
                });
    }

    /**
     * New suppliers (is_new_suppliers 1) may continue only when allow_publish_product is 1;
     * otherwise a prompt appears. All other users go through the bond checks.
     */
    public void checkPublishPermission(final Context context) {
        if (AppSession.currentUser.getIs_new_suppliers() == 1) {
            if (AppSession.currentUser.getAllow_publish_product() == 1) {
                goToAddPhoto(context);
            } else {
                PromptDialogs.showUploadProductDialog(context);
            }
        } else {
            checkBondAndRoute(context);
        }
    }

    /**
     * The outer branch depends on App's getPageSize() and getPageIndex() equalling 1.
     */
    private void checkBondAndRoute(final Context context) {
        if (App.getInstance().getPageSize() == 1) {
            // With page size 1, the user needs cert status 1 or user_verify 1; otherwise the
            // login-required prompt shows.
            if (AppSession.currentUser.getCertStatus() == 1 || AppSession.currentUser.getUser_verify() == 1) {
                if (App.getInstance().getPageIndex() == 1) {
                    // Bond status -1 shows the margin-required dialog, 1 shows the top-up dialog,
                    // and 0 or 2 go straight to adding photos. Any other value does nothing.
                    switch (AppSession.currentUser.getBondPayStatus()) {
                        case -1:
                            PromptDialogs.showMarginRequiredDialog(context);
                            break;
                        case 0:
                            goToAddPhoto(context);
                            break;
                        case 1:
                            PromptDialogs.showTopUpDialog(context);
                            break;
                        case 2:
                            goToAddPhoto(context);
                            break;
                    }
                } else {
                    // With page size 1 and a verified user, a page index other than 1 skips the
                    // bond check entirely.
                    goToAddPhoto(context);
                    return;
                }
            } else {
                PromptDialogs.showLoginRequiredDialog(context);
            }
        } else if (App.getInstance().getPageIndex() == 1) {
            switch (AppSession.currentUser.getBondPayStatus()) {
                case -1:
                    PromptDialogs.showMarginRequiredDialog(context);
                    break;
                case 0:
                    goToAddPhoto(context);
                    break;
                case 1:
                    PromptDialogs.showTopUpDialog(context);
                    break;
                case 2:
                    goToAddPhoto(context);
                    break;
            }
        }
    }

    /**
     * Finishes this page, then opens AddProPhotoPage with SCENE_ADD_PRO_DIRECT. The quote dialog's
     * continue button uses SCENE_ADD_PRO instead.
     */
    private void goToAddPhoto(Context context) {
        this.finish();
        Intent intent = new Intent(context, AddProPhotoPage.class);
        intent.putExtra("scene", AppRoutes.SCENE_ADD_PRO_DIRECT);
        context.startActivity(intent);
    }
}
