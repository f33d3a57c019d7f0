/*
 * Offers four ways to find a friend from one screen: a search page, the user's own QR card, a
 * camera scanner and the phone contact list. Clicks from the bound rows and from the tourist tips
 * overlay all land in onClick. The scanner opens only after the CAMERA runtime permission flow,
 * whose callbacks are the annotated methods here, and its result comes back through
 * onActivityResult into openScanned. openScanned picks a target from the scanned text: a user
 * card, a fabric detail, a product detail or a web view. For a user card it may first ask the
 * server for the scanned user's role.
 */
package com.hx.sobu.ui.contact;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.UserParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.getshopinforesp.GetShopInfoResp;
import com.hx.sobu.qrcode.activity.CaptureActivity;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.ui.general.CompleteUserInfoLauncher;
import com.hx.sobu.ui.general.StoreCardBinder;
import com.hx.sobu.ui.productmgr.FineFabricDetailPage;
import com.hx.sobu.ui.productmgr.ProductNewDetailPage;
import com.hx.sobu.ui.search.SearchPage;
import com.hx.sobu.ui.user.UserInfoPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.widget.AgentWebView;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtils;
import com.talvetec.common.util.ImageLoader;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@RuntimePermissions
public class AddFriendsPage extends Page {

    /**
     * These fields stay null until ButterKnife.bind runs in onCreate and fills them from the
     * layout.
     */
    @BindView(R.id.search_bar)
    LinearLayout searchBar;
    @BindView(R.id.my_qrlayout)
    LinearLayout myQrlayout;
    @BindView(R.id.scan_layout)
    LinearLayout scanLayout;
    @BindView(R.id.phone_contact_layout)
    LinearLayout phoneContactLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friends_page);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout. It also attaches the click listeners that call onClick.
        ButterKnife.bind(this);
        setPageTitle("添加朋友");
    }

    @Override
    @OnClick({R.id.search_bar, R.id.my_qrlayout, R.id.scan_layout, R.id.phone_contact_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_bar:
                Intent intent = new Intent(pageContext, SearchPage.class);
                intent.putExtra("searchType", 2);
                startActivity(intent);
                break;
            case R.id.my_qrlayout:
                EventTracker.trackEvent(pageContext, "AddressBook_AddFriend", "QRCode", "Click");
                // A tourist account gets no QR card. The tips overlay is shown instead, and this
                // page becomes the click listener for its close button, its complete-info button
                // and the overlay itself. Clicks on the overlay match no case below, so they are
                // consumed without doing anything.
                if (AppSession.currentUser.getIs_tourist() == 1) {
                    findViewById(R.id.tourists_tips).setVisibility(View.VISIBLE);
                    findViewById(R.id.text_close).setOnClickListener(this);
                    findViewById(R.id.completion_tourists).setOnClickListener(this);
                    findViewById(R.id.tourists_tips).setOnClickListener(this);
                    return;
                }
                QrCodeDialog qrCodeDialog = new QrCodeDialog();
                qrCodeDialog.show(getSupportFragmentManager(), "qrdilog");
                break;
            case R.id.scan_layout:
                EventTracker.trackEvent(pageContext, "AddressBook_AddFriend", "Scanner", "Click");
                // This goes through CameraPermissionHelper instead of calling openScanner
                // directly, which leaves the CAMERA check to it.
                CameraPermissionHelper.requestCameraPermission(this);
                break;
            case R.id.phone_contact_layout:
                EventTracker.trackEvent(pageContext, "AddressBook_AddFriend", "PhoneAddressBook", "Click");
                startActivity(new Intent(pageContext, PhoneContactPage.class));
                break;
            case R.id.text_close:
                findViewById(R.id.tourists_tips).setVisibility(View.GONE);
                break;
            case R.id.completion_tourists:
                EventTracker.trackEvent(this, "CompleteUserInfo", "Alert", "Click");
                CompleteUserInfoLauncher.startCompleteUserInfo(this);
                break;
        }
    }

    /**
     * Request code 10 is the only one openScanned reacts to, so changing it here means changing
     * that case too. The is_from_contact extra is passed on to CaptureActivity.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    void openScanner() {
        Intent intent = new Intent(pageContext, CaptureActivity.class);
        intent.putExtra("is_from_contact", true);
        startActivityForResult(intent, 10);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the request code and grant results to CameraPermissionHelper after the framework
        // call.
        CameraPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnShowRationale(Manifest.permission.CAMERA)
    void showCameraRationale(PermissionRequest request) {
        // No rationale is shown; the permission request resumes straight away.
        request.proceed();
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    void onCameraPermissionDenied() {
        showToast("允许摄像机权限以开启扫一扫功能");
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void onCameraNeverAskAgain() {
        // With the permission blocked for good, the user is sent to this app's system details
        // settings and this page finishes.
        Log.e("per", "onNeverAskCamera");
        Toast.makeText(this, "请在“权限”管理中开启“相机”权限", Toast.LENGTH_LONG).show();
        Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        i.setData(uri);
        startActivity(i);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        openScanned(this, requestCode, resultCode, data);
    }

    /** Opens the page a scanned code names (request 10); HomePage's scanner hands its result here too. */
    public static void openScanned(final Page pageContext, int requestCode, int resultCode, Intent data) {
        // Cancelled results, and any request code other than 10, are ignored.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 10:
                    String url = data.getStringExtra("result");
                    // Markers are matched by substring in this order, so a URL containing several
                    // of them takes the first branch that matches.
                    if (url.contains("Home/HtmlPage/redirect")) {
                        Log.e("url", url + "  contains  Home/HtmlPage/redirect");
                        String[] urls = url.split("=");
                        // For example, text ending in redirect?uid=42&from=qr splits on '=' into
                        // the pieces "…redirect?uid", "42&from" and "qr", and idAfterEquals keeps
                        // 42. With no '=' or a non-number there, the case ends without opening
                        // anything.
                        Integer uid = idAfterEquals(urls);
                        if (uid == null) {
                            break;
                        }
                        // A current user with role 2 opens the card directly. Any other role first
                        // has the scanned user's role checked on the server.
                        if (AppSession.currentUser.getRole() == 2) {
                            Intent detailIntent = new Intent(pageContext, UserInfoPage.class);
                            detailIntent.putExtra("uid", uid);
                            pageContext.startActivity(detailIntent);
                        } else {
                            openUserByUid(pageContext, uid);
                        }
                    } else if (url.contains("WeixinFinefabric/fabric_detail")) {//面料详情
                        String[] urls = url.split("=");
                        Integer fid = idAfterEquals(urls);
                        if (fid == null) {
                            break;
                        }
                        Intent detailIntent = new Intent(pageContext, FineFabricDetailPage.class);
                        detailIntent.putExtra("fid", fid);
                        detailIntent.putExtra("scene", 2);
                        pageContext.startActivity(detailIntent);
                    } else if (url.contains("WeixinProduct/get_proInfo")) {//产品详情
                        String[] urls = url.split("=");
                        Integer proid = idAfterEquals(urls);
                        if (proid == null) {
                            break;
                        }
                        Intent detailIntent = new Intent(pageContext, ProductNewDetailPage.class);
                        detailIntent.putExtra("proid", proid);
                        detailIntent.putExtra("scene", 5);
                        pageContext.startActivity(detailIntent);
                    } else {
                        // The session token is added only to URLs whose scheme and host
                        // AgentWebView accepts as its own. For example, text ending in /page
                        // becomes /page?token=T, while /page?a=1 becomes /page?a=1&token=T.
                        if (isOwnHost(url)) {
                            if (url.contains("?")) {
                                url = url + "&token=" + AppSession.getAccessToken();
                            } else {
                                url = url + "?token=" + AppSession.getAccessToken();
                            }
                        }
                        Intent intent = new Intent(pageContext, WebViewActivity.class);
                        // This logs the raw scanned text, not the URL with the token added.
                        Log.e("url", data.getStringExtra("result"));
                        intent.putExtra("url", url);
                        pageContext.startActivity(intent);
                    }
                    break;
            }
        }
    }

    /**
     * Splits the URL into scheme and host and leaves the decision to AgentWebView.isOwnHost.
     */
    private static boolean isOwnHost(String url) {
        Uri uri = Uri.parse(url);
        return AgentWebView.isOwnHost(uri.getScheme(), uri.getHost());
    }

    /**
     * Takes the piece after the first '=' and cuts it at the first '&'; the parameter name before
     * '=' is never checked. Returns null when there is no '=' or when the piece is not a valid int
     * (empty, containing letters, or out of int range).
     */
    private static Integer idAfterEquals(String[] urls) {
        if (urls.length < 2) {
            return null;
        }
        String id = urls[1];
        int amp = id.indexOf('&');
        if (amp >= 0) {
            id = id.substring(0, amp);
        }
        try {
            return Integer.valueOf(id);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Shows a loading dialog, asks the server for the scanned user's shop info, and opens
     * UserInfoPage only if that user's role is not 1. Each callback path dismisses the dialog. A
     * non-success status shows the server's message, and a need-login status also logs the session
     * out.
     */
    private static void openUserByUid(final Page pageContext, final int uid) {
        DialogUtil.showDialog(pageContext, pageContext.getResources().getString(R.string.loading));
        App.apiService.getShopInfo(new Gson().toJson(new UserParams(pageContext, uid))).enqueue(new Callback<GetShopInfoResp>() {
            @Override
            public void onResponse(Call<GetShopInfoResp> call, Response<GetShopInfoResp> response) {
                DialogUtil.dismissDialogSafely();
                // An empty body gets a generic toast and no navigation.
                if (response.body() == null) {
                    pageContext.showToastById(R.string.response_body_null);
                } else {
                    int result = response.body().getStatus();
                    if (result != AppConstants.STATUS_SUCCESS) {
                        pageContext.showToast(response.body().getMsg());
                        if (result == AppConstants.STATUS_NEED_LOGIN) {
                            AppSession.logout(pageContext);
                        }
                    } else {
                        if (response.body().getResult().getData().getRole() == 1) {
                            pageContext.showToast("无法扫描采购商");
                        } else {
                            Intent detailIntent = new Intent(pageContext, UserInfoPage.class);
                            detailIntent.putExtra("uid", uid);
                            pageContext.startActivity(detailIntent);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetShopInfoResp> call, Throwable t) {
                pageContext.showToastById(R.string.onFailure_hint);
                // The reporter is built only for its reporting effect, with the endpoint name and
                // the error text from the throwable.
                new ErrorReporter(pageContext, "Shop/get_shop_info",
                        ThrowableUtil.getErrorMessage(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Shows the current user's card: avatar, name, store badges and QR image, all read from
     * AppSession.currentUser when the view is built.
     */
    public static class QrCodeDialog extends DialogFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The title bar is dropped before the layout is inflated, while the dialog's window
            // has no content yet.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            final View root = inflater.inflate(R.layout.my_qrcode_dialog, container);
            ImageView imgLevel = (ImageView) root.findViewById(R.id.imgLevel);
            ImageView imgAuth = (ImageView) root.findViewById(R.id.imgAuth);
            ImageView imgRole = (ImageView) root.findViewById(R.id.imgRole);
            ImageView imgDeposit = (ImageView) root.findViewById(R.id.imgDeposit);
            TextView textMargin = (TextView) root.findViewById(R.id.text_margin);
            ImageLoader.loadAvatar(getContext(), (ImageView) root.findViewById(R.id.avatar), UrlUtils.toUri(
                    AppSession.currentUser.getPortrait(), AppConstants.IMAGE_STYLE),
                    R.drawable.register_ico_head, R.drawable.register_ico_head);
            ((TextView) root.findViewById(R.id.username)).setText(AppSession.currentUser.getName());
            // The badge views and the margin text are filled from the user's deposit, level, type,
            // identity, operation mode and role in one call.
            StoreCardBinder.bindStoreCard(AppSession.currentUser.getSafe_price(), AppSession.currentUser.getDeposit_type(),
                    AppSession.currentUser.getLevel(), AppSession.currentUser.getType(),
                    AppSession.currentUser.getIdentity(),
                    AppSession.currentUser.getOperation_mode(),
                    AppSession.currentUser.getRole(),
                    textMargin,
                    imgDeposit,
                    imgLevel,
                    imgAuth,
                    imgRole
            );

            // A long press on the QR image saves the whole layoutScreen area, not just the code,
            // as an image named card_ plus the current milliseconds. Returning true marks the long
            // press as handled.
            root.findViewById(R.id.qr_code_img).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    EventTracker.saveViewAsImage(getActivity(), root.findViewById(R.id.layoutScreen),
                            "card_" + System.currentTimeMillis());
                    return true;
                }
            });
            ((TextView) root.findViewById(R.id.tip)).setText("在搜布上扫一扫加我");
            // The loading drawable serves both as placeholder and as error image while the QR
            // picture loads.
            ImageLoader.loadImage(getContext(), (ImageView) root.findViewById(R.id.qr_code_img), UrlUtils.toUri(AppSession.currentUser.getQRcode(), AppConstants.IMAGE_STYLE), R.drawable.common_img_loading, R.drawable.common_img_loading);
            return root;
        }
    }

}
