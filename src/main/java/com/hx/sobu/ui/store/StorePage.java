/*
 * Shows one seller's store: a header with the store's name, badges, score and banner above a paged
 * product grid, with tab and sort bars that appear twice, once in the scrolling header and once
 * pinned at the top of the page. Every tab, sort or scroll change edits the shared shopParams in
 * place and calls loadProducts. The page-1 response also refreshes shopInfo and rebinds the header
 * through bindShopInfo. shopInfo then feeds sharing, chat, following and the QR card dialog.
 * Broadcasts reload the list or start WeChat shares, and a file observer records screenshot events
 * while the page is resumed.
 */
package com.hx.sobu.ui.store;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.os.FileObserver;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatImageView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.database.DBUtil;
import com.hx.sobu.data.entity.BaseUserInfoEntity;
import com.hx.sobu.data.params.AddContactsParams;
import com.hx.sobu.data.params.ChangeBgParams;
import com.hx.sobu.data.params.NickNameParams;
import com.hx.sobu.data.params.UserShopParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.changebgresp.ChangeBgResp;
import com.hx.sobu.data.response.followshopresp.FollowShopResp;
import com.hx.sobu.data.response.getusershopresp.Datum;
import com.hx.sobu.data.response.getusershopresp.GetUserShopResp;
import com.hx.sobu.data.response.getusershopresp.Userinfo;
import com.hx.sobu.photo.pick.PictureActivityUtil;
import com.hx.sobu.ui.adapter.ProductAdapter;
import com.hx.sobu.ui.chat.ChatPage;
import com.hx.sobu.ui.comment.StoreCommentPage;
import com.hx.sobu.ui.contact.ContactCache;
import com.hx.sobu.ui.dialog2.PromptDialogs;
import com.hx.sobu.ui.general.CornerNavPopup;
import com.hx.sobu.util.oss.OssUploader;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.general.StoreCardBinder;
import com.hx.sobu.ui.general.UploadCallback;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.ui.help.HelpLauncher;
import com.hx.sobu.ui.productmgr.ClassificationGoodsPage;
import com.hx.sobu.ui.productmgr.ProductNewDetailPage;
import com.hx.sobu.ui.route.ChatRouter;
import com.hx.sobu.ui.search.SearchChooseProductPage;
import com.hx.sobu.ui.share.ShareView;
import com.hx.sobu.ui.user.UserCompanyInfoPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.ContactUtils;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.util.callback.ShareCallback;
import com.talvetec.circle.image.ToastUtil;
import com.talvetec.circle.theme.PageTheme;
import com.talvetec.common.util.ByteUtils;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtils;
import com.talvetec.common.util.WeChatShareHelper;
import com.talvetec.common.widget.HeaderGridView;
import com.tencent.TIMConversation;
import com.tencent.TIMManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered with ARouter under the path shown. The page reads a "uid" int extra and, optionally,
 * "fromChat", "requestId" and "serverId"; a missing uid reads as 0. It listens to grid scrolling
 * for paging, to item clicks for product details, and to upload results for the background image.
 */
@Route(path = "/app/shopHome")
public class StorePage extends Page implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, UploadCallback {

    /**
     * Built once when the class loads from the external storage root, then Pictures, then
     * Screenshots, and it ends with a separator. The ScreenshotObserver created in onCreate
     * watches this directory.
     */
    private static final String screenshotDir = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "Screenshots" + File.separator;

    /**
     * Static fragment. It reads the store from its "shopInfo" argument, the page's own store as
     * JSON, set just before it is shown; the argument is kept when the dialog is recreated.
     */
    public static class QrCodeDialog extends DialogFragment {

        /**
         * Hides the dialog title, rebuilds the store from the JSON argument with Gson, and fills
         * the avatar, badges, name and QR image. Relative image paths become URIs against
         * AppConstants.IMAGE_BASE_URL. The head and loading drawables show while an image loads or
         * when it fails.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            final View rootView = inflater.inflate(R.layout.my_qrcode_dialog, container);
            Userinfo shopInfo = new Gson().fromJson(getArguments().getString("shopInfo"), Userinfo.class);
            ImageView imgLevel = (ImageView) rootView.findViewById(R.id.imgLevel);
            ImageView imgAuth = (ImageView) rootView.findViewById(R.id.imgAuth);
            ImageView imgRole = (ImageView) rootView.findViewById(R.id.imgRole);
            ImageView imgDeposit = (ImageView) rootView.findViewById(R.id.imgDeposit);
            TextView text_margin = (TextView) rootView.findViewById(R.id.text_margin);
            ImageLoader.loadAvatar(getActivity(), (ImageView) rootView.findViewById(R.id.avatar), UrlUtils.toUri(shopInfo.getPortrait(), AppConstants.IMAGE_BASE_URL), R.drawable.register_ico_head, R.drawable.register_ico_head);
            // Badges get the same seven store fields, in the same order, that the page header
            // passes to bindStoreCardAlt.
            StoreCardBinder.bindStoreCard(shopInfo.getSafePrice(), shopInfo.getDepositType(), shopInfo.getLevel(), shopInfo.getStatus(), shopInfo.getIdentity(), shopInfo.getOperation_mode(), shopInfo.getRole(), text_margin, imgDeposit, imgLevel, imgAuth, imgRole);
            ((TextView) rootView.findViewById(R.id.username)).setText(shopInfo.getName());
            // Only a long press on the QR image, not on the whole card, saves the layoutScreen
            // view as a picture. Returning true consumes the press, so no ordinary click follows
            // it.
            rootView.findViewById(R.id.qr_code_img).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    EventTracker.trackEvent(getActivity(), "QRCode", "Save");
                    // The millisecond suffix gives each saved card its own file name, unless two
                    // saves fall in the same millisecond.
                    EventTracker.saveViewAsImage(getActivity(), rootView.findViewById(R.id.layoutScreen), "card_" + System.currentTimeMillis());
                    return true;
                }
            });
            ImageLoader.loadImage(getActivity(), (ImageView) rootView.findViewById(R.id.qr_code_img), UrlUtils.toUri(shopInfo.getQRcode(), AppConstants.IMAGE_BASE_URL), R.drawable.common_img_loading, R.drawable.common_img_loading);
            return rootView;
        }

    }

    /**
     * Serves as the log tag for the observer and bitmap helpers, and as the event category sent
     * for each event in the screenshot directory.
     */
    private static final String SCREENSHOT_TAG = "Screenshot";

    /**
     * setContentView must come before onLoadState, which looks up every view in store_pg. The back
     * listener set here replaces the one onLoadState set, with the same effect. The observer is
     * built here so that it exists before onResume first calls startWatching.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_pg);
        onLoadState(savedInstanceState);
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        screenshotObserver = new ScreenshotObserver(screenshotDir);
    }

    /**
     * Header badge views. onLoadState looks them up, and bindStoreCardAlt receives them each time
     * the store loads. All five open the identity description page when tapped.
     */
    private ImageView levelImage;
    private ImageView authImage;
    private ImageView roleImage;
    private ImageView depositImage;
    private TextView marginText;

    /**
     * Gives the Page base class no theme object for this page.
     */
    @Override
    protected PageTheme createTheme(int layoutResID) {
        return null;
    }

    /**
     * Id of the store's owner. Every product request, search, review list and chat launched here
     * uses it. When it equals the signed-in user's uid, onLoadState turns off follow and chat.
     */
    private int uid;

    /**
     * Tracking ids carried from the launching intent into UserShopParams and into product-click
     * events. Both survive recreation through onSaveInstanceState.
     */
    private String requestId;
    private String serverId;

    /**
     * True when the page was opened from a chat. The imgChat button then only closes this page,
     * and the flag is passed on to product details.
     */
    private boolean fromChat;

    /**
     * Keeps only the four launch values. shopInfo, the product list and the chosen tab are not
     * saved, so after recreation onLoadState starts again from page 1 with the default tab.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("uid", uid);
        outState.putBoolean("fromChat", fromChat);
        outState.putString("requestId", requestId);
        outState.putString("serverId", serverId);
        super.onSaveInstanceState(outState);
    }

    /**
     * Restoring happens in onLoadState, which onCreate calls with the same bundle, so nothing is
     * read here.
     */
    @Override
    protected void onRestoreInstanceState(Bundle outState) {
        super.onRestoreInstanceState(outState);
    }

    @Override
    protected boolean isThemeEnabled() {
        return true;
    }

    /**
     * Share action handed to the Page base class. It reads shopInfo when onShare runs, not when
     * the callback is made, so it uses the store from the latest page-1 response.
     */
    @Override
    protected ShareCallback createThemeConfig() {
        return new ShareCallback() {

            @Override
            public void onShare() {
                String shareText = "【推荐】 " + shopInfo.getName();
                Intent intent = new Intent(StorePage.this, ShareView.class);
                intent.putExtra("title", "");
                intent.putExtra("content", shareText);
                intent.putExtra("url", UrlUtils.resolveUrl(shopInfo.getShareLink(), AppConstants.IMAGE_BASE_URL));
                // The "bitmap" extra carries the resolved portrait URL as a string, not image
                // data.
                intent.putExtra("bitmap", UrlUtils.resolveUrl(shopInfo.getPortrait(), AppConstants.IMAGE_BASE_URL));
                startActivity(intent);
            }
        };
    }

    /**
     * Builds the whole page and its state; onCreate calls it once with the saved bundle. Toolbar,
     * unread badge and header come first. The launch values are then read, and shopParams is built
     * from them. Listeners, the scroll fade, the footer and the receiver are set up next, and the
     * first loadProducts call follows. The nickname dialog is made last.
     */
    @Override
    public void onLoadState(Bundle savedInstanceState) {
        super.initView();
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The three-dot button opens CornerNavPopup. Its share choice opens ShareView with
        // is_small_program_type set to 4 and no store data.
        findViewById(R.id.more_dot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CornerNavPopup.show(StorePage.this, v, new ShareCallback() {
                    @Override
                    public void onShare() {
                        Intent intent = new Intent(StorePage.this, ShareView.class);
                        intent.putExtra("is_small_program_type", 4);
                        startActivity(intent);
                    }
                }, null);
            }
        });
        // getUnreadMessageCount walks every conversation on each call, and it is called up to
        // three times here. Both branches copy the total into AppSession.currentUser, so the
        // "refresh_pg_red" broadcast later shows the same number.
        if (getUnreadMessageCount() > 0) {
            ((TextView) findViewById(R.id.msg_nav_more)).setText("" + getUnreadMessageCount());
            findViewById(R.id.msg_nav_more).setVisibility(View.VISIBLE);
            AppSession.currentUser.setMsg_red_count(getUnreadMessageCount());
        } else {
            AppSession.currentUser.setMsg_red_count(getUnreadMessageCount());
            findViewById(R.id.msg_nav_more).setVisibility(View.GONE);
        }
        findViewById(R.id.viewUserBar).setVisibility(View.VISIBLE);
        // Inflated with no parent. It becomes part of the page only when it is added to the grid
        // as a header a few lines below.
        headerView = LayoutInflater.from(this).inflate(R.layout.other_store_header_view, null);
        levelImage = (ImageView) headerView.findViewById(R.id.imgLevel);
        authImage = (ImageView) headerView.findViewById(R.id.imgAuth);
        roleImage = (ImageView) headerView.findViewById(R.id.imgRole);
        depositImage = (ImageView) headerView.findViewById(R.id.imgDeposit);
        marginText = (TextView) headerView.findViewById(R.id.text_margin);
        attentionImage = headerView.findViewById(R.id.iv_attention);
        levelImage.setOnClickListener(this);
        authImage.setOnClickListener(this);
        roleImage.setOnClickListener(this);
        depositImage.setOnClickListener(this);
        marginText.setOnClickListener(this);
        attentionImage.setOnClickListener(this);
        listView = (HeaderGridView) findViewById(R.id.gridEmpty);
        listView.addHeaderView(headerView);
        // The banner area gets the full screen width and a height of width divided by aspectRatio.
        // A 1080 px wide screen gives (int)(1080 / 2.037736) = 530 px, the same 1080 by 530 shape
        // set when cropping a new background. The cast below requires layoutStoreHeadView to sit
        // directly inside a LinearLayout.
        screenWidth = EventTracker.getScreenWidth(this);
        headerHeight = (int) (screenWidth / aspectRatio);
        headerLayout = headerView.findViewById(R.id.layoutStoreHeadView);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = headerHeight;
        headerLayout.setLayoutParams(layoutParams);
        requestId = "";
        serverId = "";
        // Launch values come from the saved bundle after recreation and from the intent on first
        // start. The "" defaults set just above do not survive a missing key, because getString
        // and getStringExtra return null in that case. uid falls back to 0 and fromChat to false.
        if (savedInstanceState != null) {
            uid = savedInstanceState.getInt("uid", 0);
            fromChat = savedInstanceState.getBoolean("fromChat", false);
            requestId = savedInstanceState.getString("requestId");
            serverId = savedInstanceState.getString("serverId");
        } else {
            uid = getIntent().getIntExtra("uid", 0);
            fromChat = getIntent().getBooleanExtra("fromChat", false);
            requestId = getIntent().getStringExtra("requestId");
            serverId = getIntent().getStringExtra("serverId");
        }
        // Paging starts over at page 1 with an empty list. The first showProducts call creates the
        // adapter.
        productAdapter = null;
        totalCount = 0;
        deletedCount = 0;
        initialPage = 1;
        loading = false;
        priceDescending = false;
        hasContacts = false;
        products = new ArrayList<>();
        // Built from the launch ids and uid. The tab handlers, the pager and the rollback in
        // loadProducts then change its type, sort and page fields in place. It is serialized again
        // for every request.
        shopParams = new UserShopParams(this, requestId, serverId, uid, 1, 1, "");
        // On one's own store the follow button is hidden, and the chat button shows the line icon
        // and is disabled.
        if (uid == AppSession.currentUser.getUid()) {
            headerView.findViewById(R.id.iv_attention).setVisibility(View.GONE);
            ((ImageView) findViewById(R.id.img_store_chat)).setImageResource(R.drawable.store_chat_line);
            findViewById(R.id.img_store_chat).setEnabled(false);
        } else {
            headerView.findViewById(R.id.iv_attention).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.img_store_chat)).setImageResource(R.drawable.store_chat_orange);
            findViewById(R.id.img_store_chat).setEnabled(true);
        }
        // Tab, sort and review controls exist twice. The header copies are looked up in
        // headerView, and the copies whose ids end in 1 are in the page layout. Both copies route
        // to onClick, which keeps the two in the same visual state.
        findViewById(R.id.viewCompany).setOnClickListener(this);
        headerView.findViewById(R.id.layoutComment).setOnClickListener(this);
        findViewById(R.id.qrcode_icon).setOnClickListener(this);
        headerView.findViewById(R.id.layoutAllProduct).setOnClickListener(this);
        headerView.findViewById(R.id.layoutShopHead).setOnClickListener(this);
        headerView.findViewById(R.id.layoutNewProduct).setOnClickListener(this);
        headerView.findViewById(R.id.viewComprehensive).setOnClickListener(this);
        headerView.findViewById(R.id.viewNew).setOnClickListener(this);
        headerView.findViewById(R.id.layoutPrice).setOnClickListener(this);
        findViewById(R.id.viewClassificationGoods).setOnClickListener(this);
        findViewById(R.id.imgBackTop).setOnClickListener(this);
        findViewById(R.id.layoutPhone).setOnClickListener(this);
        findViewById(R.id.img_store_chat).setOnClickListener(this);
        findViewById(R.id.layoutComment1).setOnClickListener(this);
        findViewById(R.id.layoutAllProduct1).setOnClickListener(this);
        findViewById(R.id.layoutShopHead1).setOnClickListener(this);
        findViewById(R.id.layoutNewProduct1).setOnClickListener(this);
        findViewById(R.id.viewComprehensive1).setOnClickListener(this);
        findViewById(R.id.viewNew1).setOnClickListener(this);
        findViewById(R.id.layoutPrice1).setOnClickListener(this);
        findViewById(R.id.textPhone).setOnClickListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
        // Runs on every scroll change of the grid. It reads the screen Y of the pinned-bar anchor,
        // the header's tab bar and the header's bottom marker into the reused arrays. It then sets
        // the pinned bar's visibility and the title bar's fade.
        listView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                findViewById(R.id.viewTop).getLocationOnScreen(topLocation);
                headerView.findViewById(R.id.viewMiddle).getLocationOnScreen(middleLocation);
                headerView.findViewById(R.id.viewBottom).getLocationOnScreen(bottomLocation);
                // the pinned tab bar shows once the header's tab bar reaches the top
                if (middleLocation[1] != topLocation[1] && middleLocation[1] >= topLocation[1]) {
                    findViewById(R.id.view_top_one).setVisibility(View.GONE);
                    findViewById(R.id.viewTopLine).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.view_top_one).setVisibility(View.VISIBLE);
                    findViewById(R.id.viewTopLine).setVisibility(View.VISIBLE);
                }
                // The first call that finds a positive bottom Y fixes the start point and a
                // factor, so the title bar reaches full opacity when the marker has moved up to
                // 400 px. With bottomY 900 the factor is 255 / 500 = 0.51.
                if (!scrollInitialized) {
                    bottomY = bottomLocation[1];
                    if (bottomY > 0) {
                        alphaFactor = 255.0f / (bottomY - 400);
                        scrollInitialized = true;
                    }
                } else {
                    // The marker's Y is clamped to at least 400, so alpha stops rising at 255.
                    // Continuing with bottomY 900: Y 650 gives (900 - 650) × 0.51 = 127.5, cast to
                    // 127, and Y 300 is clamped to 400 and gives 255. Results below 0 become 0;
                    // these occur when the header is pulled lower than its start point.
                    int currentY = bottomLocation[1];
                    int clampedY = currentY >= 400 ? currentY : 400;
                    int alpha = (int) ((bottomY - clampedY) * alphaFactor);
                    if (alpha < 0) {
                        alpha = 0;
                    }
                    findViewById(R.id.layoutTitleBar).setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    // The back-to-top button shows only while the title bar has some opacity, that
                    // is, once the header has moved up from its start point.
                    if (alpha == 0) {
                        findViewById(R.id.imgBackTop).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.imgBackTop).setVisibility(View.VISIBLE);
                    }
                    // Above alpha 100 the bar is mostly white, so the back, QR and menu icons
                    // switch to their dark versions. At 100 or below they use the white versions
                    // over the banner.
                    if (alpha > 100) {
                        ((ImageView) findViewById(R.id.btnBack)).setImageResource(R.drawable.title_btn_back);
                        ((ImageView) findViewById(R.id.qrcode_icon)).setImageResource(R.drawable.qr_code_icon);
                        ((ImageView) findViewById(R.id.more_dot)).setImageResource(R.drawable.more_three_dot);
                    } else {
                        ((ImageView) findViewById(R.id.btnBack)).setImageResource(R.drawable.title_btn_back_white_2);
                        ((ImageView) findViewById(R.id.qrcode_icon)).setImageResource(R.drawable.qr_code_white_icon);
                        ((ImageView) findViewById(R.id.more_dot)).setImageResource(R.drawable.more_three_white_dot);
                    }
                }
            }
        });
        // The grid counts the footer as a row. The bounds check in onItemClick keeps taps on it
        // out of the product list.
        View footerView = LayoutInflater.from(this).inflate(R.layout.store_footer_view, null);
        listView.addFooterView(footerView);
        // Registered here and unregistered in onDestroy. actionReceiver handles the four actions.
        IntentFilter filter = new IntentFilter();
        filter.addAction("addproduct");
        filter.addAction("refresh_pg_red");
        filter.addAction("small_program_four");
        filter.addAction("circle_of_friends_four");
        registerReceiver(actionReceiver, filter);
        // First request, for page 1 of the default tab. Its response sets shopInfo and binds the
        // header.
        loadProducts();
        // Full-screen dialog for giving this store's owner a nickname. Its OK, Cancel and
        // background taps go to onClick, where OK sends the typed text through setNickname.
        nicknameDialog = new Dialog(this, R.style.Dialog_Fullscreen);
        nicknameView = LayoutInflater.from(this).inflate(R.layout.set_nickname_dlg, null);
        nicknameView.findViewById(R.id.lblOk).setOnClickListener(this);
        nicknameView.findViewById(R.id.lblCancel).setOnClickListener(this);
        nicknameView.findViewById(R.id.layoutBackground).setOnClickListener(this);
        nicknameDialog.setContentView(nicknameView);
    }

    /**
     * Product grid with the store header above it and the footer below it. According to the
     * comment in onItemClick, the header takes the first two positions.
     */
    private HeaderGridView listView;
    private ProductAdapter productAdapter;
    /**
     * True from the moment onScroll asks for the next page until that request's callback runs.
     * While it is true, onScroll sends no further request even though the grid keeps reporting the
     * bottom.
     */
    private boolean loading;
    /**
     * Each loadProducts call increments it, and a response whose captured number no longer matches
     * is dropped. Example: a tab is tapped (request 3) while page 2 (request 2) is pending.
     * Request 2's answer is ignored, and request 3's callbacks clear loading and the dialog.
     */
    private int requestSeq;
    /**
     * Server's total product count for the current tab, taken from each successful response.
     * onScroll stops paging when the loaded list reaches it.
     */
    private int totalCount;
    /**
     * Count of items with delStatus 1, increased in showProducts. Only onLoadState resets it, so
     * it adds up across pages and tab changes.
     */
    private int deletedCount;
    private int initialPage;
    /**
     * This page's own store. It stays null until the first page-1 response arrives.
     */
    private Userinfo shopInfo;

    /**
     * Current request: store, tab type, sort and page. Type 1 is the home tab, 2 all products and
     * 3 new arrivals. Sort 1 is comprehensive and 2 newest. Sort 3 is sent with the down-arrow
     * price icon and sort 4 with the up-arrow icon.
     */
    private UserShopParams shopParams;
    private List<Datum> products;

    /**
     * Price sort toggle. The first price tap sends sort 4 with the up arrow and sets it true. The
     * next tap sends sort 3 with the down arrow and sets it false. Choosing another sort does not
     * reset it.
     */
    private boolean priceDescending;
    private boolean hasContacts;
    /**
     * Header follow button. bindShopInfo sets its look from the loaded state, and followShop sets
     * it from the server's reply.
     */
    private View attentionImage;
    private Dialog nicknameDialog;
    private View nicknameView;

    /**
     * Request code for picking a background image. onActivityResult sends its result on to
     * cropping.
     */
    private static final int REQUEST_PICK = 1;

    /**
     * Request code for product details. An OK result from that page closes this store page too.
     */
    private static final int REQUEST_DETAIL = 10;

    private View headerView, headerLayout;
    private int screenWidth, headerHeight;

    /**
     * Title-bar fade factor, in alpha units per pixel of header movement. It is fixed on the first
     * usable scroll event.
     */
    private float alphaFactor;

    /**
     * Banner width-to-height ratio, about 1080 / 530.
     */
    private float aspectRatio = 2.037736f;

    /**
     * False until a scroll event sees the bottom marker at a positive Y. No fade is applied before
     * then.
     */
    private boolean scrollInitialized = false;

    /**
     * Reused buffers for getLocationOnScreen, which writes x at index 0 and y at index 1.
     */
    private int[] topLocation = new int[2];

    private int[] middleLocation = new int[2];

    private int[] bottomLocation = new int[2];

    /**
     * Screen Y of the header's bottom marker when fading started. Later positions are measured
     * from it.
     */
    private int bottomY = 0;

    /**
     * Only the handlers of the pinned-bar copies, the ids ending in 1, write it.
     */
    private int tabState = 1;// 1 home, 2 all, 3 new arrivals, 4 comprehensive, 5 newest, 6 price down, 7 price up

    /**
     * Handles the four actions registered in onLoadState. "addproduct" replaces shopParams with a
     * new object built from uid alone and reloads. As a result, later requests no longer carry the
     * tab and sort chosen before or the launch tracking ids. "refresh_pg_red" reads the unread
     * count from the session instead of counting again.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("addproduct")) {
                shopParams = new UserShopParams(StorePage.this, uid, 1, 1, 1, "");
                loadProducts();
            } else if (action.equals("refresh_pg_red")) {
                if (AppSession.currentUser.getMsg_red_count() > 0) {
                    ((TextView) findViewById(R.id.msg_nav_more)).setText("" + AppSession.currentUser.getMsg_red_count());
                    findViewById(R.id.msg_nav_more).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.msg_nav_more).setVisibility(View.GONE);
                }
            } else if (action.equals("small_program_four")) {//分享小程序4
                shareMiniProgram();
            } else if (action.equals("circle_of_friends_four")) {//微信4
                // The timeline share uses the store's name and share link, but its thumbnail is
                // the signed-in user's portrait rather than the store's.
                String shareText = "【推荐】 " + shopInfo.getName();
                String url = UrlUtils.resolveUrl(shopInfo.getShareLink(), AppConstants.IMAGE_BASE_URL);
                String bitmap = UrlUtils.resolveUrl(AppSession.currentUser.getPortrait(), AppConstants.IMAGE_BASE_URL);
                WeChatShareHelper weChatShareHelper = new WeChatShareHelper(StorePage.this, AppSession.wechatAppId);
                //分享到朋友圈
                weChatShareHelper.shareWebpageToTimeline(shareText, "", url, bitmap);
            }

        }
    };

    /**
     * Sums unread counts over every conversation the IM SDK lists. A conversation whose count
     * throws is skipped and adds 0, and the others still count. An empty list gives 0.
     */
    private int getUnreadMessageCount() {
        int unread = 0;
        List<TIMConversation> conversions = TIMManager.getInstance().getConversionList();
        for (int i = 0; i < conversions.size(); i++) {
            try {
                unread += conversions.get(i).getUnreadMessageNum();
            } catch (Exception e) {
            }
        }
        return unread;
    }

    /**
     * Screenshot watching starts here and stops in onStop, so only events while the page is
     * visible are tracked. The current list is handed back to the adapter whenever the page
     * returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        screenshotObserver.startWatching();
        if (shopParams == null) {
            shopParams = new UserShopParams(this, uid, 1, 1, 1, "");
        }
        if (headerView == null) {
            headerView = LayoutInflater.from(this).inflate(R.layout.store_header_view, null);
        }
        if (productAdapter != null) {
            productAdapter.setItems(products);
        }
    }

    /**
     * Pairs with startWatching in onResume.
     */
    @Override
    protected void onStop() {
        super.onStop();
        screenshotObserver.stopWatching();
    }

    /**
     * Undoes the registerReceiver call made in onLoadState and clears the app's relaunch-pending
     * flag.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (actionReceiver != null) {
            unregisterReceiver(actionReceiver);
        }
        ((App) getApplication()).setRelaunchPending(false);
    }

    /**
     * Dispatches every click registered with this page, after the base Page has handled it first.
     * Tab and sort handlers set the new type or sort, reset page to 1 and reload. The page-1
     * response then replaces the list and rebinds the header. Each tab handler restyles both the
     * header copy and the pinned copy of its bar.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // All five badges open the same identity description page, whose URL comes from
            // App.getWebList().
            case R.id.text_margin:
            case R.id.imgDeposit:
            case R.id.imgLevel:
            case R.id.imgRole:
            case R.id.imgAuth: {
                Intent intent = new Intent(pageContext, WebViewActivity.class);
                intent.putExtra("url", App.getWebList().getIdentify_description());
                startActivity(intent);
                break;
            }
            case R.id.viewClassificationGoods:
                //商品分类
                EventTracker.trackEvent(this, "Shop", "ProductClassify");
                Intent intent = new Intent(this, ClassificationGoodsPage.class);
                intent.putExtra("uid", uid);
                startActivity(intent);
                break;
            // Cancel, and taps outside the box, clear the typed name before closing, so the next
            // opening starts empty.
            case R.id.lblCancel:
            case R.id.layoutBackground:
                ((EditText) nicknameView.findViewById(R.id.editNickName)).setText("");
                nicknameDialog.dismiss();
                break;
            // The dialog closes at once. setNickname's callbacks report success or failure later.
            case R.id.lblOk:
                setNickname(((EditText) nicknameView.findViewById(R.id.editNickName)).getText().toString(), uid);
                nicknameDialog.dismiss();
                break;
            // Comprehensive sort highlights its label, greys the others, resets the price arrow,
            // and asks for page 1 with sort 1. priceDescending keeps its value, so the next price
            // tap continues the earlier alternation.
            case R.id.viewComprehensive:
                EventTracker.trackEvent(this, "Shop", "Screen_AllProduct_Synthesizer");
                ((TextView) findViewById(R.id.viewComprehensive)).setTextColor(getResources().getColor(R.color.orange_text_2));
                ((TextView) findViewById(R.id.viewNew)).setTextColor(getResources().getColor(R.color.black_general));
                ((TextView) findViewById(R.id.viewPrice)).setTextColor(getResources().getColor(R.color.black_general));
                findViewById(R.id.imgPrice).setBackgroundDrawable(getResources().getDrawable(R.drawable.price_default));

                ((TextView) findViewById(R.id.viewComprehensive1)).setTextColor(getResources().getColor(R.color.orange_text_2));
                ((TextView) findViewById(R.id.viewNew1)).setTextColor(getResources().getColor(R.color.black_general));
                ((TextView) findViewById(R.id.viewPrice1)).setTextColor(getResources().getColor(R.color.black_general));
                findViewById(R.id.imgPrice1).setBackgroundDrawable(getResources().getDrawable(R.drawable.price_default));

                shopParams.sort = 1;
                shopParams.page = 1;
                loadProducts();
                break;
            case R.id.viewComprehensive1:
                EventTracker.trackEvent(this, "Shop", "Screen_AllProduct_Synthesizer");
                ((TextView) headerView.findViewById(R.id.viewComprehensive)).setTextColor(getResources().getColor(R.color.orange_text_2));
                ((TextView) headerView.findViewById(R.id.viewNew)).setTextColor(getResources().getColor(R.color.black_general));
                ((TextView) headerView.findViewById(R.id.viewPrice)).setTextColor(getResources().getColor(R.color.black_general));
                headerView.findViewById(R.id.imgPrice).setBackgroundDrawable(getResources().getDrawable(R.drawable.price_default));

                ((TextView) findViewById(R.id.viewComprehensive1)).setTextColor(getResources().getColor(R.color.orange_text_2));
                ((TextView) findViewById(R.id.viewNew1)).setTextColor(getResources().getColor(R.color.black_general));
                ((TextView) findViewById(R.id.viewPrice1)).setTextColor(getResources().getColor(R.color.black_general));
                findViewById(R.id.imgPrice1).setBackgroundDrawable(getResources().getDrawable(R.drawable.price_default));

                shopParams.sort = 1;
                shopParams.page = 1;
                loadProducts();
                tabState = 4;
                break;
            case R.id.viewNew1:
                EventTracker.trackEvent(this, "Shop", "Screen_AllProduct_New");
                ((TextView) headerView.findViewById(R.id.viewNew)).setTextColor(getResources().getColor(R.color.orange_text_2));
                ((TextView) headerView.findViewById(R.id.viewComprehensive)).setTextColor(getResources().getColor(R.color.black_general));
                ((TextView) headerView.findViewById(R.id.viewPrice)).setTextColor(getResources().getColor(R.color.black_general));
                headerView.findViewById(R.id.imgPrice).setBackgroundDrawable(getResources().getDrawable(R.drawable.price_default));

                ((TextView) findViewById(R.id.viewNew1)).setTextColor(getResources().getColor(R.color.orange_text_2));
                ((TextView) findViewById(R.id.viewComprehensive1)).setTextColor(getResources().getColor(R.color.black_general));
                ((TextView) findViewById(R.id.viewPrice1)).setTextColor(getResources().getColor(R.color.black_general));
                findViewById(R.id.imgPrice1).setBackgroundDrawable(getResources().getDrawable(R.drawable.price_default));

                shopParams.sort = 2;
                shopParams.page = 1;
                loadProducts();
                tabState = 5;
                break;
            case R.id.viewNew:
                EventTracker.trackEvent(this, "Shop", "Screen_AllProduct_New");
                ((TextView) findViewById(R.id.viewNew)).setTextColor(getResources().getColor(R.color.orange_text_2));
                ((TextView) findViewById(R.id.viewComprehensive)).setTextColor(getResources().getColor(R.color.black_general));
                ((TextView) findViewById(R.id.viewPrice)).setTextColor(getResources().getColor(R.color.black_general));
                findViewById(R.id.imgPrice).setBackgroundDrawable(getResources().getDrawable(R.drawable.price_default));

                ((TextView) findViewById(R.id.viewNew1)).setTextColor(getResources().getColor(R.color.orange_text_2));
                ((TextView) findViewById(R.id.viewComprehensive1)).setTextColor(getResources().getColor(R.color.black_general));
                ((TextView) findViewById(R.id.viewPrice1)).setTextColor(getResources().getColor(R.color.black_general));
                findViewById(R.id.imgPrice1).setBackgroundDrawable(getResources().getDrawable(R.drawable.price_default));

                shopParams.sort = 2;
                shopParams.page = 1;
                loadProducts();
                break;
            case R.id.layoutPrice:
                EventTracker.trackEvent(this, "Shop", "Screen_AllProduct_Price");
                ((TextView) findViewById(R.id.viewPrice)).setTextColor(getResources().getColor(R.color.orange_text_2));
                ((TextView) findViewById(R.id.viewNew)).setTextColor(getResources().getColor(R.color.black_general));
                ((TextView) findViewById(R.id.viewComprehensive)).setTextColor(getResources().getColor(R.color.black_general));
                ((TextView) findViewById(R.id.viewPrice1)).setTextColor(getResources().getColor(R.color.orange_text_2));
                ((TextView) findViewById(R.id.viewNew1)).setTextColor(getResources().getColor(R.color.black_general));
                ((TextView) findViewById(R.id.viewComprehensive1)).setTextColor(getResources().getColor(R.color.black_general));

                // Following priceDescending, one tap sends sort 4 with the up arrow and the next
                // sends sort 3 with the down arrow.
                if (priceDescending) {
                    shopParams.sort = 3;
                    priceDescending = false;
                    findViewById(R.id.imgPrice).setBackgroundDrawable(getResources().getDrawable(R.drawable.price_down));
                    findViewById(R.id.imgPrice1).setBackgroundDrawable(getResources().getDrawable(R.drawable.price_down));
                } else {
                    shopParams.sort = 4;
                    priceDescending = true;
                    findViewById(R.id.imgPrice).setBackgroundDrawable(getResources().getDrawable(R.drawable.price_up));
                    findViewById(R.id.imgPrice1).setBackgroundDrawable(getResources().getDrawable(R.drawable.price_up));
                }

                shopParams.page = 1;
                loadProducts();
                break;
            case R.id.layoutPrice1:
                EventTracker.trackEvent(this, "Shop", "Screen_AllProduct_Price");
                ((TextView) headerView.findViewById(R.id.viewPrice)).setTextColor(getResources().getColor(R.color.orange_text_2));
                ((TextView) headerView.findViewById(R.id.viewNew)).setTextColor(getResources().getColor(R.color.black_general));
                ((TextView) headerView.findViewById(R.id.viewComprehensive)).setTextColor(getResources().getColor(R.color.black_general));
                ((TextView) findViewById(R.id.viewPrice1)).setTextColor(getResources().getColor(R.color.orange_text_2));
                ((TextView) findViewById(R.id.viewNew1)).setTextColor(getResources().getColor(R.color.black_general));
                ((TextView) findViewById(R.id.viewComprehensive1)).setTextColor(getResources().getColor(R.color.black_general));

                if (priceDescending) {
                    shopParams.sort = 3;
                    priceDescending = false;
                    headerView.findViewById(R.id.imgPrice).setBackgroundDrawable(getResources().getDrawable(R.drawable.price_down));
                    findViewById(R.id.imgPrice1).setBackgroundDrawable(getResources().getDrawable(R.drawable.price_down));
                    tabState = 6;
                } else {
                    shopParams.sort = 4;
                    priceDescending = true;
                    headerView.findViewById(R.id.imgPrice).setBackgroundDrawable(getResources().getDrawable(R.drawable.price_up));
                    findViewById(R.id.imgPrice1).setBackgroundDrawable(getResources().getDrawable(R.drawable.price_up));
                    tabState = 7;
                }

                shopParams.page = 1;
                loadProducts();
                break;
            // Calls the service number from the signed-in user's session. The locked-store view
            // also shows this button.
            case R.id.layoutPhone:
                EventTracker.trackEvent(this, "Shop", "ServiceCall");
                ContactUtils.callPhone(this, AppSession.currentUser.getService_tel());
                break;
            // Opens the product search with this store's uid.
            case R.id.textPhone:
                EventTracker.trackEvent(this, "Shop", "SearchBar");
                Intent searchIntent = new Intent(this, SearchChooseProductPage.class);
                searchIntent.putExtra("uid", uid);
                startActivity(searchIntent);
                break;
            case R.id.viewCompany:
                EventTracker.trackEvent(this, "Shop", "ShopInfo");
                Intent intent3 = new Intent(this, UserCompanyInfoPage.class);
                intent3.putExtra("uid", uid);
                startActivity(intent3);
                break;
            // bindShopInfo sets this listener, so the button works only after the store has
            // loaded. When the page came from a chat, finishing returns to that chat instead of
            // opening a second one.
            case R.id.imgChat:
                if (this.fromChat) {
                    finish();
                } else {
                    Intent chatIntent = new Intent(this, ChatPage.class);
                    chatIntent.putExtra("oid", uid);
                    chatIntent.putExtra("oname", shopInfo.getName());
                    chatIntent.putExtra("head", shopInfo.getPortrait());
                    chatIntent.putExtra("role", shopInfo.getRole());
                    startActivity(chatIntent);
                }
                break;
            // Home tab uses type 1 and sort 1. The sort bar and the other tab markers are hidden,
            // and only the home marker shows.
            case R.id.layoutShopHead:
                EventTracker.trackEvent(this, "Shop", "Screen_HomePage");
                ((TextView) findViewById(R.id.viewHeadProduct)).setTextColor(getResources().getColor(R.color.orange_text_2));
                ((TextView) findViewById(R.id.viewNewProduct)).setTextColor(getResources().getColor(R.color.text_333333));
                ((TextView) findViewById(R.id.viewAllProduct)).setTextColor(getResources().getColor(R.color.text_333333));
                findViewById(R.id.viewUpNew).setVisibility(View.GONE);
                findViewById(R.id.layoutSort).setVisibility(View.GONE);
                findViewById(R.id.layoutOrangeHead).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutOrangeProduct).setVisibility(View.GONE);
                findViewById(R.id.layoutOrangeNew).setVisibility(View.GONE);

                ((TextView) findViewById(R.id.viewHeadProduct1)).setTextColor(getResources().getColor(R.color.orange_text_2));
                ((TextView) findViewById(R.id.viewNewProduct1)).setTextColor(getResources().getColor(R.color.text_333333));
                ((TextView) findViewById(R.id.viewAllProduct1)).setTextColor(getResources().getColor(R.color.text_333333));
                findViewById(R.id.viewUpNew1).setVisibility(View.GONE);
                findViewById(R.id.layoutSort1).setVisibility(View.GONE);
                findViewById(R.id.layoutOrangeHead1).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutOrangeProduct1).setVisibility(View.GONE);
                findViewById(R.id.layoutOrangeNew1).setVisibility(View.GONE);
                shopParams.type = 1;
                shopParams.sort = 1;
                shopParams.page = 1;
                loadProducts();
                break;
            case R.id.layoutShopHead1:
                EventTracker.trackEvent(this, "Shop", "Screen_HomePage");
                ((TextView) headerView.findViewById(R.id.viewHeadProduct)).setTextColor(getResources().getColor(R.color.orange_text_2));
                ((TextView) headerView.findViewById(R.id.viewNewProduct)).setTextColor(getResources().getColor(R.color.text_333333));
                ((TextView) headerView.findViewById(R.id.viewAllProduct)).setTextColor(getResources().getColor(R.color.text_333333));
                headerView.findViewById(R.id.viewUpNew).setVisibility(View.GONE);
                headerView.findViewById(R.id.layoutSort).setVisibility(View.GONE);
                headerView.findViewById(R.id.layoutOrangeHead).setVisibility(View.VISIBLE);
                headerView.findViewById(R.id.layoutOrangeProduct).setVisibility(View.GONE);
                headerView.findViewById(R.id.layoutOrangeNew).setVisibility(View.GONE);

                ((TextView) findViewById(R.id.viewHeadProduct1)).setTextColor(getResources().getColor(R.color.orange_text_2));
                ((TextView) findViewById(R.id.viewNewProduct1)).setTextColor(getResources().getColor(R.color.text_333333));
                ((TextView) findViewById(R.id.viewAllProduct1)).setTextColor(getResources().getColor(R.color.text_333333));
                findViewById(R.id.viewUpNew1).setVisibility(View.GONE);
                findViewById(R.id.layoutSort1).setVisibility(View.GONE);
                findViewById(R.id.layoutOrangeHead1).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutOrangeProduct1).setVisibility(View.GONE);
                findViewById(R.id.layoutOrangeNew1).setVisibility(View.GONE);
                shopParams.type = 1;
                shopParams.sort = 1;
                shopParams.page = 1;
                loadProducts();
                tabState = 1;
                break;
            // All-products tab uses type 2. The sort bar is shown, its highlight goes back to
            // comprehensive, and the price arrow returns to default.
            case R.id.layoutAllProduct:
                EventTracker.trackEvent(this, "Shop", "Screen_AllProduct");
                ((TextView) findViewById(R.id.viewComprehensive)).setTextColor(getResources().getColor(R.color.orange_text_2));
                ((TextView) findViewById(R.id.viewNew)).setTextColor(getResources().getColor(R.color.black_general));
                ((TextView) findViewById(R.id.viewPrice)).setTextColor(getResources().getColor(R.color.black_general));
                findViewById(R.id.imgPrice).setBackgroundDrawable(getResources().getDrawable(R.drawable.price_default));

                ((TextView) findViewById(R.id.viewAllProduct)).setTextColor(getResources().getColor(R.color.orange_text_2));
                ((TextView) findViewById(R.id.viewNewProduct)).setTextColor(getResources().getColor(R.color.text_333333));
                ((TextView) findViewById(R.id.viewHeadProduct)).setTextColor(getResources().getColor(R.color.text_333333));
                findViewById(R.id.viewUpNew).setVisibility(View.GONE);
                findViewById(R.id.layoutSort).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutOrangeProduct).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutOrangeHead).setVisibility(View.GONE);
                findViewById(R.id.layoutOrangeNew).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.viewComprehensive1)).setTextColor(getResources().getColor(R.color.orange_text_2));
                ((TextView) findViewById(R.id.viewNew1)).setTextColor(getResources().getColor(R.color.black_general));
                ((TextView) findViewById(R.id.viewPrice1)).setTextColor(getResources().getColor(R.color.black_general));
                findViewById(R.id.imgPrice1).setBackgroundDrawable(getResources().getDrawable(R.drawable.price_default));

                ((TextView) findViewById(R.id.viewAllProduct1)).setTextColor(getResources().getColor(R.color.orange_text_2));
                ((TextView) findViewById(R.id.viewNewProduct1)).setTextColor(getResources().getColor(R.color.text_333333));
                ((TextView) findViewById(R.id.viewHeadProduct1)).setTextColor(getResources().getColor(R.color.text_333333));
                findViewById(R.id.viewUpNew1).setVisibility(View.GONE);
                findViewById(R.id.layoutSort1).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutOrangeProduct1).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutOrangeHead1).setVisibility(View.GONE);
                findViewById(R.id.layoutOrangeNew1).setVisibility(View.GONE);
                shopParams.type = 2;
                shopParams.sort = 1;
                shopParams.page = 1;
                loadProducts();
                break;
            case R.id.layoutAllProduct1:
                EventTracker.trackEvent(this, "Shop", "Screen_AllProduct");
                ((TextView) headerView.findViewById(R.id.viewComprehensive)).setTextColor(getResources().getColor(R.color.orange_text_2));
                ((TextView) headerView.findViewById(R.id.viewNew)).setTextColor(getResources().getColor(R.color.black_general));
                ((TextView) headerView.findViewById(R.id.viewPrice)).setTextColor(getResources().getColor(R.color.black_general));
                headerView.findViewById(R.id.imgPrice).setBackgroundDrawable(getResources().getDrawable(R.drawable.price_default));

                ((TextView) headerView.findViewById(R.id.viewAllProduct)).setTextColor(getResources().getColor(R.color.orange_text_2));
                ((TextView) headerView.findViewById(R.id.viewNewProduct)).setTextColor(getResources().getColor(R.color.text_333333));
                ((TextView) headerView.findViewById(R.id.viewHeadProduct)).setTextColor(getResources().getColor(R.color.text_333333));
                headerView.findViewById(R.id.viewUpNew).setVisibility(View.GONE);
                headerView.findViewById(R.id.layoutSort).setVisibility(View.VISIBLE);
                headerView.findViewById(R.id.layoutOrangeProduct).setVisibility(View.VISIBLE);
                headerView.findViewById(R.id.layoutOrangeHead).setVisibility(View.GONE);
                headerView.findViewById(R.id.layoutOrangeNew).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.viewComprehensive1)).setTextColor(getResources().getColor(R.color.orange_text_2));
                ((TextView) findViewById(R.id.viewNew1)).setTextColor(getResources().getColor(R.color.black_general));
                ((TextView) findViewById(R.id.viewPrice1)).setTextColor(getResources().getColor(R.color.black_general));
                findViewById(R.id.imgPrice1).setBackgroundDrawable(getResources().getDrawable(R.drawable.price_default));

                ((TextView) findViewById(R.id.viewAllProduct1)).setTextColor(getResources().getColor(R.color.orange_text_2));
                ((TextView) findViewById(R.id.viewNewProduct1)).setTextColor(getResources().getColor(R.color.text_333333));
                ((TextView) findViewById(R.id.viewHeadProduct1)).setTextColor(getResources().getColor(R.color.text_333333));
                findViewById(R.id.viewUpNew1).setVisibility(View.GONE);
                findViewById(R.id.layoutSort1).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutOrangeProduct1).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutOrangeHead1).setVisibility(View.GONE);
                findViewById(R.id.layoutOrangeNew1).setVisibility(View.GONE);

                shopParams.type = 2;
                shopParams.sort = 1;
                shopParams.page = 1;
                loadProducts();
                tabState = 2;
                break;
            // New-arrivals tab uses type 3 with the sort bar hidden. Only the pinned copy of this
            // tab sends a tracking event.
            case R.id.layoutNewProduct:
                ((TextView) findViewById(R.id.viewNewProduct)).setTextColor(getResources().getColor(R.color.orange_text_2));
                ((TextView) findViewById(R.id.viewHeadProduct)).setTextColor(getResources().getColor(R.color.text_333333));
                ((TextView) findViewById(R.id.viewAllProduct)).setTextColor(getResources().getColor(R.color.text_333333));
                findViewById(R.id.viewUpNew).setVisibility(View.GONE);
                findViewById(R.id.layoutSort).setVisibility(View.GONE);
                findViewById(R.id.layoutOrangeHead).setVisibility(View.GONE);
                findViewById(R.id.layoutOrangeProduct).setVisibility(View.GONE);
                findViewById(R.id.layoutOrangeNew).setVisibility(View.VISIBLE);

                ((TextView) findViewById(R.id.viewHeadProduct1)).setTextColor(getResources().getColor(R.color.text_333333));
                ((TextView) findViewById(R.id.viewNewProduct1)).setTextColor(getResources().getColor(R.color.orange_text_2));
                ((TextView) findViewById(R.id.viewAllProduct1)).setTextColor(getResources().getColor(R.color.text_333333));
                findViewById(R.id.viewUpNew1).setVisibility(View.GONE);
                findViewById(R.id.layoutSort1).setVisibility(View.GONE);
                findViewById(R.id.layoutOrangeHead1).setVisibility(View.GONE);
                findViewById(R.id.layoutOrangeProduct1).setVisibility(View.GONE);
                findViewById(R.id.layoutOrangeNew1).setVisibility(View.VISIBLE);
                shopParams.type = 3;
                shopParams.sort = 1;
                shopParams.page = 1;
                loadProducts();
                break;
            case R.id.layoutNewProduct1:
                EventTracker.trackEvent(this, "Shop", "Screen_NewProduct");
                ((TextView) headerView.findViewById(R.id.viewNewProduct)).setTextColor(getResources().getColor(R.color.orange_text_2));
                ((TextView) headerView.findViewById(R.id.viewHeadProduct)).setTextColor(getResources().getColor(R.color.text_333333));
                ((TextView) headerView.findViewById(R.id.viewAllProduct)).setTextColor(getResources().getColor(R.color.text_333333));
                headerView.findViewById(R.id.viewUpNew).setVisibility(View.GONE);
                headerView.findViewById(R.id.layoutSort).setVisibility(View.GONE);
                headerView.findViewById(R.id.layoutOrangeNew).setVisibility(View.VISIBLE);
                headerView.findViewById(R.id.layoutOrangeHead).setVisibility(View.GONE);
                headerView.findViewById(R.id.layoutOrangeProduct).setVisibility(View.GONE);

                ((TextView) findViewById(R.id.viewNewProduct1)).setTextColor(getResources().getColor(R.color.orange_text_2));
                ((TextView) findViewById(R.id.viewHeadProduct1)).setTextColor(getResources().getColor(R.color.text_333333));
                ((TextView) findViewById(R.id.viewAllProduct1)).setTextColor(getResources().getColor(R.color.text_333333));
                findViewById(R.id.viewUpNew1).setVisibility(View.GONE);
                findViewById(R.id.layoutSort1).setVisibility(View.GONE);
                findViewById(R.id.layoutOrangeNew1).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutOrangeHead1).setVisibility(View.GONE);
                findViewById(R.id.layoutOrangeProduct1).setVisibility(View.GONE);

                shopParams.type = 3;
                shopParams.sort = 1;
                shopParams.page = 1;
                loadProducts();
                tabState = 3;
                break;
            // Both review entries open the store's reviews and pass the owner's uid as "user_id".
            case R.id.layoutComment:
                EventTracker.trackEvent(this, "Shop", "Evaluation");
                Intent intent1 = new Intent(this, StoreCommentPage.class);
                intent1.putExtra("user_id", uid);
                startActivity(intent1);
                break;
            case R.id.layoutComment1:
                EventTracker.trackEvent(this, "Shop", "Evaluation");
                Intent intent2 = new Intent(this, StoreCommentPage.class);
                intent2.putExtra("user_id", uid);
                startActivity(intent2);
                break;
            // Sends the follow request. The icon changes only when the server replies.
            case R.id.iv_attention:
                EventTracker.trackEvent(this, "Shop", "Follow");
                followShop();
                break;
            // On one's own store a QR tap saves a flag and hides the hint marker. The card opens
            // only after shopInfo has loaded. The store goes into the fragment's arguments as JSON
            // so the dialog can rebuild itself if it is recreated.
            case R.id.qrcode_icon:
                EventTracker.trackEvent(this, "Shop", "QRCode");
                if (uid == AppSession.currentUser.getUid()) {
                    EventTracker.saveFlag(this, "com.hx.sobu.qrcode_enter", true);
                    findViewById(R.id.imgQRCodeEnter).setVisibility(View.GONE);
                }
                if (shopInfo != null) {
                    QrCodeDialog qrCodeDialog = new QrCodeDialog();
                    Bundle args = new Bundle();
                    args.putString("shopInfo", new Gson().toJson(shopInfo));
                    qrCodeDialog.setArguments(args);
                    qrCodeDialog.show(getSupportFragmentManager(), "qrdialog");
                }
                break;
            // Chat needs the loaded store for the partner's name, portrait and role. Before the
            // store loads, it shows a toast instead.
            case R.id.img_store_chat:
                if (shopInfo == null) {
                    ToastUtil.showShort(pageContext, "用户信息不能为空");
                } else {
                    ChatRouter.openChat(pageContext, uid, shopInfo.getName(), shopInfo.getPortrait(), shopInfo.getRole());
                }
                break;
            // Smooth-scrolls back to the header. The scroll listener then fades the title bar out
            // and hides this button.
            case R.id.imgBackTop:
                EventTracker.trackEvent(this, "Shop", "GoTop");
                listView.smoothScrollToPosition(0);
                break;
        }
    }

    /**
     * Position 2 maps to products[0]. Taps on the header, and on the footer whose index equals the
     * list size, fail the bounds check and do nothing. Details start with REQUEST_DETAIL, so an OK
     * result from them finishes this page.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the grid's first two positions belong to the header
        int index = position - 2;
        if (products != null && index >= 0 && index < products.size()) {
            EventTracker.trackItemEvent(this, "Shop", "ProductDetail", "Click", position, products.get(index).getPid(), requestId, shopParams.psize, shopParams.page, totalCount);
            Intent intent = new Intent(this, ProductNewDetailPage.class);
            intent.putExtra("proid", products.get(index).getPid());
            intent.putExtra("pic", products.get(index).getCover());
            intent.putExtra("type", products.get(index).getType());
            intent.putExtra("fromChat", fromChat);
            intent.putExtra("scene", 7);
            startActivityForResult(intent, REQUEST_DETAIL);
        }
    }

    /**
     * Second step of a background change. Once the cropped image is uploaded, changeBackground
     * sends its URL to the server.
     */
    @Override
    public void onUploadSuccess(String picUrl) {
        ChangeBgParams params = new ChangeBgParams(this, picUrl);
        changeBackground(params);
    }

    @Override
    public void onUploadFailed(PutObjectRequest putObjectRequest, ClientException e, ServiceException serviceException) {

    }

    /**
     * Called when there was nothing to upload. It closes the loading dialog and shows an
     * upload-failure toast.
     */
    @Override
    public void onUploadEmpty() {
        DialogUtil.dismissDialogSafely();
        Toast.makeText(this, R.string.upload_image_fail, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the loading dialog, then serializes shopParams as it is now, so later edits do not
     * change this request. Each call takes a new sequence number, which the callbacks compare with
     * requestSeq. On any error the page number is stepped back, so the next scroll asks for the
     * same page again.
     */
    private void loadProducts() {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        String json = new Gson().toJson(shopParams);
        final int seq = ++requestSeq;
        App.apiService.getShopProductList(json).enqueue(new Callback<GetUserShopResp>() {

            @Override
            public void onResponse(Call<GetUserShopResp> call, Response<GetUserShopResp> response) {
                // A stale response returns before clearing loading or dismissing the dialog; the
                // newer request's callbacks do both.
                if (seq != requestSeq) return;
                loading = false;
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    // Rollback example: a failed page 3 sets page back to 2, and the next bottom
                    // scroll raises it to 3 and retries. Page 1 is never lowered.
                    if (shopParams.page > 1) shopParams.page--;
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_SUCCESS) {
                        if (shopParams.page > 1) shopParams.page--;
                        showToast(response.body().getMsg());
                        // A relogin status logs the user out. A locked status swaps the page for
                        // the locked view with the service number. Other failure statuses only
                        // show the server's message.
                        if (AppConstants.STATUS_RELOGIN == status) {
                            AppSession.logout2(StorePage.this);
                        } else if (AppConstants.STATUS_LOCKED == status) {
                            findViewById(R.id.relativeTips).setVisibility(View.GONE);
                            findViewById(R.id.includeLock).setVisibility(View.VISIBLE);
                            findViewById(R.id.layoutEmpty).setVisibility(View.VISIBLE);
                            findViewById(R.id.layoutEmpty).setVisibility(View.VISIBLE);
                            findViewById(R.id.imgLoading).setVisibility(View.GONE);
                            findViewById(R.id.layoutSearchTop).setVisibility(View.GONE);
                            findViewById(R.id.fra_qrcode).setVisibility(View.GONE);
                            findViewById(R.id.more_layout).setVisibility(View.GONE);
                            ((ImageView) findViewById(R.id.imgEmpty)).setImageResource(R.drawable.common_ico_locked);
                            ((TextView) findViewById(R.id.lblEmpty)).setText("该用户已被锁定!");
                            findViewById(R.id.layoutPhone).setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.textTel)).setText(AppSession.currentUser.getService_tel());
                        }
                    } else {
                        // Every change to page is followed by a new request, and older responses
                        // are dropped, so the page read here is the one this response answers.
                        // Only page 1 refreshes the store. The owner's profile is cached in
                        // AppSession.userInfoMap under the uid as a string, saved through DBUtil,
                        // and the header is rebound.
                        if (shopParams.page == 1) {
                            shopInfo = response.body().getResult().getUserinfo();
                            BaseUserInfoEntity userInfoEntity = new BaseUserInfoEntity(uid, shopInfo.getName(), shopInfo.getPortrait(), shopInfo.getRole(), shopInfo.getStatus(),
                                    shopInfo.getDepositType(), shopInfo.getLevel(), shopInfo.getIdentity(), shopInfo.getOperation_mode());
                            AppSession.userInfoMap.put(String.valueOf(userInfoEntity.getUid()), userInfoEntity);
                            DBUtil utils = new DBUtil(StorePage.this);
                            utils.saveUserInfo("" + uid, userInfoEntity.getName(), userInfoEntity.getIcon(), userInfoEntity.getRole(), userInfoEntity.getType(), userInfoEntity.getLevel(),
                                    userInfoEntity.getIdentity(), userInfoEntity.getOperation_mode());
                            bindShopInfo();
                        }
                        // The total replaces the previous one on every page, not only on page 1.
                        totalCount = response.body().getResult().getTotal();
                        showProducts(response.body().getResult().getData());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetUserShopResp> call, Throwable t) {
                if (seq != requestSeq) return;
                if (shopParams.page > 1) shopParams.page--;
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(StorePage.this, "Shop/get_shop_product_list", ThrowableUtil.describe(t));
                loading = false;
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * A contacts value of 1 means followed. Both follow icons then show the followed state, and
     * the owner goes into ContactCache with name, portrait and phone. Any other value shows the
     * not-followed icons and leaves the cache alone.
     */
    private void updateFollowState(int contacts) {
        headerView.findViewById(R.id.iv_attention).setBackgroundResource(contacts == 1 ? R.drawable.ic_store_has_attention : R.drawable.ic_store_attention);
        if (contacts == 1) {
            ((ImageView) findViewById(R.id.imgFollow)).setImageResource(R.drawable.userbar_btn_has_follow);
            com.hx.sobu.data.response.getcontactresp.Datum contact = new com.hx.sobu.data.response.getcontactresp.Datum(uid);
            contact.setName(shopInfo.getName());
            contact.setPortrait(shopInfo.getPortrait());
            contact.setPhone(shopInfo.getPhone());
            ContactCache.addContact(contact);
        } else {
            ((ImageView) findViewById(R.id.imgFollow)).setImageResource(R.drawable.userbar_btn_follow);
        }
    }

    /**
     * Page 1 replaces the list, and later pages append to it. The first call creates the adapter
     * and sets it on the grid. Later calls hand the list to the existing adapter and tell it to
     * redraw.
     */
    private void showProducts(List<Datum> list) {
        if (shopParams.page == 1) {
            products.clear();
        }
        products.addAll(list);

        if (productAdapter == null) {
            productAdapter = new ProductAdapter(this, products);
            listView.setAdapter(productAdapter);
        } else {
            productAdapter.setData(products);
            productAdapter.notifyDataSetChanged();
        }
        if (products.size() > 0) {
            for (int i = 0; i < products.size(); i++) {
                if (products.get(i).getDelStatus() == 1) {
                    deletedCount++;
                }
            }
            if (deletedCount > 0) {
                findViewById(R.id.layoutNoData).setVisibility(View.GONE);
            } else {
                if (shopParams.type == 3) {
                    ((TextView) findViewById(R.id.text_nodata)).setText("近7日暂无上新产品");
                    ((ImageView) findViewById(R.id.img_nodata)).setImageResource(R.drawable.common_ico_product_nodata);
                } else {
                    ((TextView) findViewById(R.id.text_nodata)).setText("暂无产品信息");
                    ((ImageView) findViewById(R.id.img_nodata)).setImageResource(R.drawable.common_ico_product_nodata);
                }
                findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
            }
        } else {
            // An empty list shows the no-data layout. Type 3, the new-arrivals tab, gets its own
            // message.
            if (shopParams.type == 3) {
                ((TextView) findViewById(R.id.text_nodata)).setText("近7日暂无上新产品");
                ((ImageView) findViewById(R.id.img_nodata)).setImageResource(R.drawable.common_ico_product_nodata);
            } else {
                ((TextView) findViewById(R.id.text_nodata)).setText("暂无产品信息");
                ((ImageView) findViewById(R.id.img_nodata)).setImageResource(R.drawable.common_ico_product_nodata);
            }
            findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the next page only when four things hold: no request is pending, the grid is not at
     * its top, the last row is in view, and fewer products are loaded than the server's total.
     * With 30 rows in all and 8 visible, the check passes when the first visible row is 22.
     * totalItemCount includes the header and footer rows, while totalCount counts products only.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!loading && firstVisibleItem > 0 && visibleItemCount != 0 && totalItemCount != 0) {
            if (firstVisibleItem == totalItemCount - visibleItemCount && products.size() < totalCount) {
                // Set before the request so that repeated scroll callbacks at the bottom do not
                // send the same page twice. The callbacks clear it.
                loading = true;
                shopParams.page++;
                loadProducts();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Fills the header from shopInfo. It runs on every page-1 response, so switching tabs
     * refreshes it as well. It also sets the follow icons and the follow and chat listeners, so
     * those buttons work only after the first load.
     */
    private void bindShopInfo() {
        if (headerView != null) {
            headerView.findViewById(R.id.rl_seven_no_reason).setVisibility(shopInfo.getSeven_return_goods() == 1 ? View.VISIBLE : View.GONE);
            headerView.findViewById(R.id.rl_seven_no_reason).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HelpLauncher.openReturnGoodsHelp(StorePage.this);
                }
            });
        }
        ((TextView) headerView.findViewById(R.id.lblName)).setText(shopInfo.getName());
        ((TextView) headerView.findViewById(R.id.lblName)).setShadowLayer(5.0f, 2.0f, 1.0f, R.color.bg_yellow);
        if (shopInfo.getDeposit() == 1) {
            headerView.findViewById(R.id.imgDeposit).setVisibility(View.VISIBLE);
        } else {
            headerView.findViewById(R.id.imgDeposit).setVisibility(View.GONE);
        }
        // A margin below 1 shows as the raw decimal, and 1 or more drops the fraction. For
        // example, 0.5 shows "0.5", 2000.0 shows "2000" and 3.7 shows "3". Zero or less leaves the
        // label as it was.
        if (shopInfo.getSafePrice() > 0) {
            if (shopInfo.getSafePrice() < 1.0) {
                ((TextView) headerView.findViewById(R.id.text_margin)).setText(shopInfo.getSafePrice() + "");
            } else {
                ((TextView) headerView.findViewById(R.id.text_margin)).setText(new Double(shopInfo.getSafePrice()).intValue() + "");
            }
            headerView.findViewById(R.id.text_margin).setVisibility(View.VISIBLE);
        }
        // Runs after the lines above, so whatever it sets on the margin and deposit views
        // overrides them.
        StoreCardBinder.bindStoreCardAlt(shopInfo.getSafePrice(), shopInfo.getDepositType(), shopInfo.getLevel(), shopInfo.getStatus(), shopInfo.getIdentity(),
                shopInfo.getOperation_mode(), shopInfo.getRole(),
                marginText, depositImage, levelImage, authImage, roleImage);
        ImageLoader.loadImage(this, (ImageView) headerView.findViewById(R.id.imgBanner), UrlUtils.toUri(shopInfo.getBackground(), AppConstants.IMAGE_BASE_URL),
                R.drawable.store_bg_banner, R.drawable.store_bg_banner);
        ImageLoader.loadAvatar(this, (ImageView) headerView.findViewById(R.id.imgHead), UrlUtils.toUri(shopInfo.getPortrait(), AppConstants.IMAGE_BASE_URL),
                R.drawable.register_ico_head, R.drawable.register_ico_head);
        // All five stars start empty. Star n turns half when the score lies strictly between n - 1
        // and n - 0.4, and full when it is above n - 0.5. The full check runs second, so it wins
        // where both hold. A score of 3.3 gives three full stars and a half fourth, 3.55 gives
        // four full, and exactly 3.0 gives three full and nothing more.
        double starNum = shopInfo.getShopScore();
        ((ImageView) headerView.findViewById(R.id.imgStar1)).setImageResource(R.drawable.comment_btn_star_uncheck);
        ((ImageView) headerView.findViewById(R.id.imgStar2)).setImageResource(R.drawable.comment_btn_star_uncheck);
        ((ImageView) headerView.findViewById(R.id.imgStar3)).setImageResource(R.drawable.comment_btn_star_uncheck);
        ((ImageView) headerView.findViewById(R.id.imgStar4)).setImageResource(R.drawable.comment_btn_star_uncheck);
        ((ImageView) headerView.findViewById(R.id.imgStar5)).setImageResource(R.drawable.comment_btn_star_uncheck);
        if (starNum > 0 && starNum < 0.6) {
            ((ImageView) headerView.findViewById(R.id.imgStar1)).setImageResource(R.drawable.comment_btn_half_star);
        }
        if (starNum > 0.5) {
            ((ImageView) headerView.findViewById(R.id.imgStar1)).setImageResource(R.drawable.comment_btn_star_check);
        }
        if (starNum > 1 && starNum < 1.6) {
            ((ImageView) headerView.findViewById(R.id.imgStar2)).setImageResource(R.drawable.comment_btn_half_star);
        }
        if (starNum > 1.5) {
            ((ImageView) headerView.findViewById(R.id.imgStar2)).setImageResource(R.drawable.comment_btn_star_check);
        }
        if (starNum > 2 && starNum < 2.6) {
            ((ImageView) headerView.findViewById(R.id.imgStar3)).setImageResource(R.drawable.comment_btn_half_star);
        }
        if (starNum > 2.5) {
            ((ImageView) headerView.findViewById(R.id.imgStar3)).setImageResource(R.drawable.comment_btn_star_check);
        }
        if (starNum > 3 && starNum < 3.6) {
            ((ImageView) headerView.findViewById(R.id.imgStar4)).setImageResource(R.drawable.comment_btn_half_star);
        }
        if (starNum > 3.5) {
            ((ImageView) headerView.findViewById(R.id.imgStar4)).setImageResource(R.drawable.comment_btn_star_check);
        }
        if (starNum > 4 && starNum < 4.6) {
            ((ImageView) headerView.findViewById(R.id.imgStar5)).setImageResource(R.drawable.comment_btn_half_star);
        }
        if (starNum > 4.5) {
            ((ImageView) headerView.findViewById(R.id.imgStar5)).setImageResource(R.drawable.comment_btn_star_check);
        }
        // When there are reviews, the score shows, and the review label carries the count in
        // brackets with that part in orange. The label is set in both the header and the pinned
        // bar. With no reviews the score is blank and the label plain.
        if (shopInfo.getEvalCount() > 0) {
            ((TextView) headerView.findViewById(R.id.lblScore)).setText(shopInfo.getShopScore() + "");
            SpannableStringBuilder spannable = ByteUtils.highlightMatch("评价(" + shopInfo.getEvalCount() + ")", "(" + shopInfo.getEvalCount() + ")", 2,
                    getResources().getColor(R.color.orange_text_2));
            ((TextView) headerView.findViewById(R.id.lblComment)).setText(spannable);
            ((TextView) findViewById(R.id.lblComment1)).setText(spannable);
        } else {
            ((TextView) headerView.findViewById(R.id.lblScore)).setText("");
            ((TextView) headerView.findViewById(R.id.lblComment)).setText("评价");
            ((TextView) findViewById(R.id.lblComment1)).setText("评价");
        }
        updateFollowState(shopInfo.getContacts());
        findViewById(R.id.imgFollow).setOnClickListener(this);
        findViewById(R.id.imgChat).setOnClickListener(this);
    }

    /**
     * Only OK results are handled. A cancelled pick, crop or detail page leaves the store open and
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICK:
                    // The first picked file goes back into the same intent as "filePath". The crop
                    // size of 1080 by 530 is set before the crop starts.
                    List<String> dataList = data.getStringArrayListExtra("datalist");
                    if (dataList != null && dataList.size() > 0) {
                        data.putExtra("filePath", dataList.get(0));
                        PictureActivityUtil.setCropSize(1080, 530);
                        PictureActivityUtil.startLargeCrop(this, data);
                    }
                    break;
                // Only the cropped file is uploaded, under "User", with this page as the callback.
                // Success leads to onUploadSuccess and then changeBackground.
                case PictureActivityUtil.REQUEST_CODE_CROP_LARGE:
                    String cropFilePath = data.getStringExtra("cropFilePath");
                    List<String> list = new ArrayList<>();
                    list.add(cropFilePath);
                    OssUploader.create().uploadFileList(this, list, "User", this);
                    break;
                // Any OK result from product details closes this page as well.
                case REQUEST_DETAIL:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sends the uploaded image's URL as the new background. On success the server's message is
     * shown. A non-empty returned image is saved as the session user's background, and the banner
     * view is reloaded. Failures show a toast and are reported under the endpoint name.
     */
    private void changeBackground(ChangeBgParams params) {
        String json = new Gson().toJson(params);
        App.apiService.alterBgImage(json).enqueue(new Callback<ChangeBgResp>() {

            @Override
            public void onResponse(Call<ChangeBgResp> call, Response<ChangeBgResp> response) {
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                        if (AppConstants.STATUS_RELOGIN == status) {
                            AppSession.logout2(StorePage.this);
                        }
                    } else {
                        showToast(response.body().getMsg());
                        String bgImage = response.body().getResult().getBgImage();
                        if (!bgImage.equals("")) {
                            AppSession.currentUser.setBackground(bgImage);
                            ImageLoader.loadImage(StorePage.this, (ImageView) headerView.findViewById(R.id.imgBanner), UrlUtils.toUri(shopInfo.getBackground(), AppConstants.IMAGE_BASE_URL),
                                    R.drawable.store_bg_banner, R.drawable.store_bg_banner);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ChangeBgResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(StorePage.this, "User/alter_bg_image", ThrowableUtil.describe(t));
            }
        });
    }

    /**
     * Sends the nickname for the given uid. On success the cached contact for that uid gets the
     * new nickname and is written back under its own user id. Both callbacks close the loading
     * dialog.
     */
    private void setNickname(final String nickName, final int uid) {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        NickNameParams params = new NickNameParams(this, uid, nickName);
        String json = new Gson().toJson(params);
        App.apiService.setShopNickname(json).enqueue(new Callback<BaseResponse>() {

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                        if (AppConstants.STATUS_RELOGIN == status) {
                            AppSession.logout2(StorePage.this);
                        }
                    } else {
                        com.hx.sobu.data.response.getcontactresp.Datum contactVO = ContactCache.getContactById(uid);
                        contactVO.setNickName(nickName);
                        ContactCache.updateContact(contactVO, contactVO.getUserId());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(StorePage.this, "Shop/set_nickname", ThrowableUtil.describe(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Sends the same request whatever the current state. The icon then follows the status in the
     * reply, where 1 means followed. Only the header button is updated here.
     */
    private void followShop() {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        AddContactsParams addContactsParams = new AddContactsParams(this, uid);
        String json = new Gson().toJson(addContactsParams);
        App.apiService.followShop(json).enqueue(new Callback<FollowShopResp>() {

            @Override
            public void onResponse(Call<FollowShopResp> call, Response<FollowShopResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                        if (AppConstants.STATUS_RELOGIN == status) {
                            AppSession.logout2(StorePage.this);
                        }
                    } else {
                        showToast(response.body().getMsg());
                        int followState = response.body().getResult().getStatus();
                        if (followState == 1) {
                            attentionImage.setBackgroundResource(R.drawable.ic_store_has_attention);
                        } else {
                            attentionImage.setBackgroundResource(R.drawable.ic_store_attention);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<FollowShopResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(StorePage.this, "Shop/concerns", ThrowableUtil.describe(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Runs on its own thread because it may download the background image, and Android does not
     * allow network access on the main thread. It builds a mini-program message whose page path
     * carries this store's uid, with a web page fallback for older clients. It then makes a
     * thumbnail and sends the message to a WeChat chat.
     */
    private void shareMiniProgram() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                WXMiniProgramObject object = new WXMiniProgramObject();
                // 兼容低版本的网页链接
                object.webpageUrl = "http://m.store.example/page/module/download-app.html";
                object.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
                object.userName = "YOUR_MINIPROGRAM_ORIGINAL_ID";// 小程序原始 ID
                // 小程序页面路径
                object.path = "/pages/index/index?id=" + uid;

                WXMediaMessage msg = new WXMediaMessage(object);
                msg.title = shopInfo.getName();
                msg.description = "小程序消息Desc";
                Bitmap[] bmp = {null};

                if (!TextUtils.isEmpty(shopInfo.getBackground())) {
                    bmp[0] = WeChatShareHelper.downloadBitmap(UrlUtils.resolveUrl(shopInfo.getBackground(), AppConstants.IMAGE_BASE_URL));
                }
                // An empty URL, or a download or decode that fails, falls back to the bundled
                // banner image.
                if (bmp[0] == null) {
                    bmp[0] = BitmapFactory.decodeResource(StorePage.this.getResources(), R.drawable.store_bg_banner);
                }

                // The thumbnail keeps the full height and cuts 150 px off the right edge, so a
                // 1080 by 530 banner becomes 930 by 530. The source bitmap is recycled once the
                // cut copy exists.
                int height = bmp[0].getHeight();
                int width = bmp[0].getWidth() - 150;

                Bitmap thumbBmp = Bitmap.createBitmap(bmp[0], 0, 0, width, height);
                bmp[0].recycle();

                // The cut image is scaled down until its PNG is at most 128 KB, then turned into
                // bytes and recycled.
                msg.thumbData = bitmapToBytes(compressBitmap(thumbBmp, 128), true); // 小程序消息封面图片，小于128k

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransactionId("webpage");
                req.message = msg;
                // WXSceneSession sends to a single chat rather than to the timeline.
                req.scene = SendMessageToWX.Req.WXSceneSession;  // 会话(微信好友)
                IWXAPI api = WXAPIFactory.createWXAPI(StorePage.this, AppSession.wechatAppId, false);
                api.sendReq(req);
            }
        }).start();

    }

    /**
     * The transaction id is the type followed by the current time in milliseconds. A null type
     * gives the time alone.
     */
    private String buildTransactionId(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Encodes the bitmap as PNG. PNG is lossless, so the quality of 100 does not change the size.
     * When bRecycle is true the bitmap is recycled after encoding, and callers must not use it
     * again. Closing a ByteArrayOutputStream has no effect, so the catch is not reached in
     * practice.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap, boolean bRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output); // 压缩bitmap到输出流(参数分别为：压缩比例相对于原图，这里表示不压缩；输出流)

        if (bRecycle) {
            bitmap.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Returns the bitmap itself when its PNG is within maxKb, otherwise a scaled copy. Each round
     * divides both sides by the square root of size / maxKb, which cuts the pixel count by that
     * ratio, and it repeats until the PNG is small enough. Example: 512 KB against a 128 KB limit
     * gives rate 4, so 930 by 530 becomes 465 by 265. Null or recycled input gives null.
     */
    public static Bitmap compressBitmap(Bitmap bitmap, double maxKb) {
        if (bitmap != null && !bitmap.isRecycled()) {
            double rate;
            byte[] bytes = bitmapToBytesLogged(bitmap, false);
            // bytes.length / 1024 is integer division done before widening to double, so the size
            // in KB is rounded down. For example, 132,095 bytes count as 128 and pass a 128 limit.
            double factLen = bytes.length / 1024;
            if (factLen <= maxKb) {
                return bitmap;
            } else {
                Bitmap tBitmap = bitmap;
                while (factLen > maxKb) {
                    rate = factLen / maxKb;
                    tBitmap = scaleBitmap(tBitmap, tBitmap.getWidth() / Math.sqrt(rate), tBitmap.getHeight() / Math.sqrt(rate));
                    bytes = bitmapToBytesLogged(tBitmap, false);
                    factLen = bytes.length / 1024;
                }
                return tBitmap;
            }
        }
        return null;
    }

    /**
     * Scales to the requested width and height with a matrix holding target / current for each
     * axis, with filtering on. Returns null for a null or recycled bitmap, or for a target size of
     * zero or less. Example: scaling 930 px to 465 px wide uses a factor of 0.5.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, double width, double height) {
        if (bitmap != null && !bitmap.isRecycled() && !(width <= 0) && !(height <= 0)) {
            float w = (float) bitmap.getWidth();
            float h = (float) bitmap.getHeight();

            Matrix matrix = new Matrix();
            float scaleW = (float) width / w;
            float scaleH = (float) height / h;
            matrix.postScale(scaleW, scaleH);

            return Bitmap.createBitmap(bitmap, 0, 0, (int) w, (int) h, matrix, true);

        }
        return null;
    }

    /**
     * Same PNG encoding as bitmapToBytes, but it returns null for a null or recycled bitmap and
     * logs close errors. compressBitmap calls it with bRecycle false, so measuring does not
     * recycle the bitmap that is still being scaled.
     */
    public static byte[] bitmapToBytesLogged(Bitmap bitmap, boolean bRecycle) {
        if (bitmap != null && !bitmap.isRecycled()) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output); // 压缩bitmap到输出流(参数分别为：压缩比例相对于原图，这里表示不压缩；输出流)

            if (bRecycle) {
                bitmap.recycle();
            }

            byte[] result = output.toByteArray();
            try {
                output.close();
            } catch (Exception e) {
                Log.e(SCREENSHOT_TAG, e.toString());
            }

            return result;
        }
        return null;
    }

    /**
     * Opens a chat with the store owner after app-level checks. When getPageSize() is 1, the
     * signed-in user must be certified or verified, or a login prompt appears. When getPageIndex()
     * is 1, the bond pay status decides: -1 shows the margin prompt, 1 the top-up prompt, 0 and 2
     * open the chat, and any other value does nothing. Other page indexes open the chat directly.
     */
    private void openChat() {
        if (App.getInstance().getPageSize() == 1) {
            if (AppSession.currentUser.getCertStatus() == 1 || AppSession.currentUser.getUser_verify() == 1) {
                if (App.getInstance().getPageIndex() == 1) {
                    switch (AppSession.currentUser.getBondPayStatus()) {
                        case -1:
                            PromptDialogs.showMarginRequiredDialog(this);
                            return;
                        case 0:
                            Intent intentChat = new Intent(this, ChatPage.class);
                            intentChat.putExtra("oid", uid);
                            intentChat.putExtra("oname", shopInfo.getName());
                            intentChat.putExtra("head", shopInfo.getPortrait());
                            intentChat.putExtra("role", shopInfo.getRole());
                            startActivity(intentChat);
                            return;
                        case 1:
                            PromptDialogs.showTopUpDialog(this);
                            return;
                        case 2:
                            Intent intentChat2 = new Intent(this, ChatPage.class);
                            intentChat2.putExtra("oid", uid);
                            intentChat2.putExtra("oname", shopInfo.getName());
                            intentChat2.putExtra("head", shopInfo.getPortrait());
                            intentChat2.putExtra("role", shopInfo.getRole());
                            startActivity(intentChat2);
                            return;
                        default:
                            return;
                    }
                } else {
                    Intent intentChat = new Intent(this, ChatPage.class);
                    intentChat.putExtra("oid", uid);
                    intentChat.putExtra("oname", shopInfo.getName());
                    intentChat.putExtra("head", shopInfo.getPortrait());
                    intentChat.putExtra("role", shopInfo.getRole());
                    startActivity(intentChat);
                }
            } else {
                PromptDialogs.showLoginRequiredDialog(this);
            }
        } else {
            if (App.getInstance().getPageIndex() == 1) {
                switch (AppSession.currentUser.getBondPayStatus()) {
                    case -1:
                        PromptDialogs.showMarginRequiredDialog(this);
                        return;
                    case 0:
                        Intent intentChat = new Intent(this, ChatPage.class);
                        intentChat.putExtra("oid", uid);
                        intentChat.putExtra("oname", shopInfo.getName());
                        intentChat.putExtra("head", shopInfo.getPortrait());
                        intentChat.putExtra("role", shopInfo.getRole());
                        startActivity(intentChat);
                        return;
                    case 1:
                        PromptDialogs.showTopUpDialog(this);
                        return;
                    case 2:
                        Intent intentChat2 = new Intent(this, ChatPage.class);
                        intentChat2.putExtra("oid", uid);
                        intentChat2.putExtra("oname", shopInfo.getName());
                        intentChat2.putExtra("head", shopInfo.getPortrait());
                        intentChat2.putExtra("role", shopInfo.getRole());
                        startActivity(intentChat2);
                        return;
                    default:
                }
            } else {
                Intent intentChat = new Intent(this, ChatPage.class);
                intentChat.putExtra("oid", uid);
                intentChat.putExtra("oname", shopInfo.getName());
                intentChat.putExtra("head", shopInfo.getPortrait());
                intentChat.putExtra("role", shopInfo.getRole());
                startActivity(intentChat);
            }
        }
    }

    /**
     * Created in onCreate, started in onResume and stopped in onStop.
     */
    ScreenshotObserver screenshotObserver;

    /**
     * Watches the screenshot directory. With the single-argument constructor, FileObserver reports
     * every event type, and onEvent runs on the observer's own thread rather than the main thread.
     */
    private class ScreenshotObserver extends FileObserver {

        private String dirPath;

        public ScreenshotObserver(String path) {
            super(path);
            dirPath = path;
        }

        public ScreenshotObserver(String path, int mask) {
            super(path, mask);
            dirPath = path;
        }

        /**
         * Logs and tracks one event for each file event in the directory, whatever its type, so a
         * single saved screenshot can produce several tracked events.
         */
        @Override
        public void onEvent(int event, String path) {
            Log.d(SCREENSHOT_TAG, path + " " + event);
            EventTracker.trackEvent(pageContext, SCREENSHOT_TAG, "ShopDetail_Show", "Show");
        }
    }

}
