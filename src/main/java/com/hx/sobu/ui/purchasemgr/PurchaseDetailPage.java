/*
 * Shows one purchase request loaded from the server by buyId and lets the viewer act on it.
 * Depending on role and state, the viewer can quote or accept it, chat, call, favourite,
 * subscribe, share, or edit their own request. onCreate runs onLoadState, which reads the
 * identifiers from saved state or the intent, wires the views and registers a broadcast receiver.
 * Every onResume then calls loadPurchaseDetail, and a successful response is stored in detail
 * before bindDetailViews, showOfferInfo and setupBanner fill the screen. The quote path runs
 * startOffer, then tryOffer, then checkQuotePermission or handleBondPayStatus, then goToOfferFlow,
 * which opens product selection, QuotePage or acceptPurchase. The fields shareType and
 * isForeground carry state between the share screens, the receiver, the next load and the nested
 * dialog fragment.
 */
package com.hx.sobu.ui.purchasemgr;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.FileObserver;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lankton.flowlayout.FlowLayout;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.config.AppRoutes;
import com.hx.sobu.data.entity.ImageEntity;
import com.hx.sobu.data.entity.PurchaseFavEntity;
import com.hx.sobu.data.entity.UploadImageEntity;
import com.hx.sobu.data.params.AcceptParams;
import com.hx.sobu.data.params.BuyIdParams;
import com.hx.sobu.data.params.ChangeStatusParams;
import com.hx.sobu.data.params.CreateOrderParams;
import com.hx.sobu.data.params.PurchaseParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.request.PushStatusRequest;
import com.hx.sobu.data.response.acceptresp.AcceptResp;
import com.hx.sobu.data.response.basephoneresp.BasePhoneResp;
import com.hx.sobu.data.response.buysubsrciberesp.BuySubsrcileResp;
import com.hx.sobu.data.response.changestatusresp.ChangeStatusResp;
import com.hx.sobu.data.response.createorderresp.CreateOrderResp;
import com.hx.sobu.data.response.favresponse.FavResp;
import com.hx.sobu.data.response.productdetailresp.Imglist;
import com.hx.sobu.data.response.viewpurchasedetailresp.Offer;
import com.hx.sobu.data.response.viewpurchasedetailresp.RecBuyList;
import com.hx.sobu.data.response.viewpurchasedetailresp.Result;
import com.hx.sobu.data.response.viewpurchasedetailresp.ViewPurchaseDetailResp;
import com.hx.sobu.event.Event;
import com.hx.sobu.event.EventType;
import com.hx.sobu.ui.adapter.SimilarPurchaseAdapter;
import com.hx.sobu.ui.adapter.PurchaseOfferAdapter;
import com.hx.sobu.ui.chat.ChatPage;
import com.hx.sobu.ui.dialog2.PromptDialogs;
import com.hx.sobu.ui.finance.MarginPage;
import com.hx.sobu.ui.general.BigImagePage;
import com.hx.sobu.ui.general.CornerNavPopup;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.general.StoreCardBinder;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.ui.quote.NewOfferDetailPage;
import com.hx.sobu.ui.quote.QuotePage;
import com.hx.sobu.ui.route.ProductPhotoRouter;
import com.hx.sobu.ui.select.SelectAssociatedProductPage;
import com.hx.sobu.ui.settings.NavFeedBackPage;
import com.hx.sobu.ui.share.ShareView;
import com.hx.sobu.ui.trade.CashPage;
import com.hx.sobu.ui.user.UserInfoPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.ContactUtils;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.util.HtmlTextBuilder;
import com.hx.sobu.util.callback.FeedbackAction;
import com.hx.sobu.util.callback.ShareCallback;
import com.hx.sobu.widget.IosDialog;
import com.talvetec.circle.image.AppContextHolder;
import com.talvetec.circle.theme.PageTheme;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.TimeUtils;
import com.talvetec.common.util.UrlUtils;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.widget.MyGridView;

import java.io.File;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The page implements ViewPager.OnPageChangeListener so the banner can keep its dot indicators in
 * step with the visible image. Members it uses but does not declare, such as pageContext,
 * showToast, showToastById, initView and defaultFlag, are inherited from Page.
 */
public class PurchaseDetailPage extends Page implements ViewPager.OnPageChangeListener {

    /**
     * Request codes for startActivityForResult: 1 for product selection, 2 for editing, 300 for
     * the quote page. onActivityResult matches on these together with the inherited defaultFlag.
     */
    private static int requestSelectProduct = 1;
    private static int requestEditPurchase = 2;
    private static int requestQuote = 300;
    /**
     * Static so that the static nested ShareSucceedFragment can read it. It is set true in
     * onResume and false in onStop and onSaveInstanceState. Because it is shared by every instance
     * of this page, it reflects the most recent lifecycle change of whichever instance ran last,
     * for example when a similar purchase opens a second copy of this page.
     */
    private static boolean isForeground;
    /**
     * Created in onCreate, started in every onResume and stopped in onStop, so screenshot-folder
     * events are tracked only while the page is between those callbacks.
     */
    PurchaseDetailPage.ScreenshotObserver screenshotObserver;
    /**
     * Each banner dot is tagged with this prefix plus its index, for example "banner_tag2" for the
     * third image. onPageSelected and setupBanner find the dot to check through findViewWithTag
     * using the same scheme.
     */
    private static String bannerTagPrefix = "banner_tag";
    /**
     * hintMessage and actionLabel start with the quote wording. showAcceptDialog swaps both to the
     * accept-order wording for fixed-price purchases. Because they are fields, showGotItDialog
     * afterwards reuses whichever hint text was last set.
     */
    String hintMessage = "仅报价审核成功的商家能够查看更多采购信息";
    String actionLabel = "立即报价";
    /**
     * Built once at class load from the external storage root, the Pictures folder and a
     * Screenshots subfolder, ending in a separator. It is the directory the ScreenshotObserver
     * watches.
     */
    private static final String screenshotDir = Environment.getExternalStorageDirectory() + File.separator +
            Environment.DIRECTORY_PICTURES + File.separator + "Screenshots" + File.separator;
    /**
     * Used both as the log tag and as the event category when a screenshot-folder event is
     * tracked.
     */
    private final String screenshotTag = "Screenshot";
    /**
     * Banner images in display order. BannerAdapter reads this list for its page count and image
     * URLs, and the edit flow converts it into UploadImageEntity items. allImageEntities holds the
     * same entity objects and is handed whole to BigImagePage.
     */
    private ArrayList<ImageEntity> imageEntities;
    PurchaseDetailPage.MyBroadcastReceiver receiver;
    private String picUrl;
    /**
     * Identifies the purchase in every request made here. It comes from saved state or the
     * "buy_id" extra, defaults to 0 and is replaced by onNewIntent.
     */
    private int buyId;
    /**
     * Holds the last successful detail result and stays null until the first load succeeds. Most
     * click handlers dereference it without a null check, so they depend on that first load having
     * completed.
     */
    Result detail;
    /**
     * Key code of the last key-down this activity received, or -1 when there is none. onKeyUp uses
     * it to finish only on a back press whose down event also arrived here.
     */
    private int lastKeyCode = -1;
    /**
     * Read from the "notice" extra and sent with every detail request.
     */
    private int noticeType;
    /**
     * Read from the "offer_source" extra and forwarded only to QuotePage.
     * SelectAssociatedProductPage receives scene under the same extra name instead.
     */
    private int offerSource;
    /**
     * Controls the owner's edit bar and the quote-tip block shown to other viewers. It is restored
     * from saved state or the "is_editor" extra.
     */
    private boolean isEditor;
    /**
     * requestId and serverId are forwarded unchanged in the detail request and written back in
     * onSaveInstanceState so they survive recreation.
     */
    private String requestId;
    private String serverId;
    /**
     * loadPurchaseDetail sends a non-zero value once as share_type and then resets it to 0. The
     * share_succeed broadcast reloads only while it is non-zero.
     */
    private int shareType = 0; // 0 无分享任务, 1 为获取查看采购次数而分享, 2 为获取报价次数而分享
    private ImageView imgDeposit;
    private TextView marginText;
    private ImageView imgLevel;
    private ImageView statusImage;
    private ImageView roleImage;
    private FlowLayout tagLayout;
    /**
     * Filled by splitting frontLabelDesc on ';' and rendered into tagLayout by renderFrontLabels.
     */
    private List<String> frontLabels;
    private ViewPager bannerPager;
    private ArrayList<ImageEntity> allImageEntities;
    private int offerPriority = 0;
    private int isCustomize;
    private CountDownTimer countDownTimer;

    /**
     * Shared with offerAdapter. refreshOfferList clears and refills this same list and then hands
     * it to setOffers.
     */
    private List<Offer> offers;
    private PurchaseOfferAdapter offerAdapter;

    /**
     * Starts true and flips on each img_arrow tap. While it is true and there are more than five
     * offers, refreshOfferList shows only the first five.
     */
    private boolean offerExpanded;

    /**
     * scene and isFilter are read only when there is no saved state, and onSaveInstanceState does
     * not write them. After recreation they keep the int default of 0 and are sent as 0.
     */
    private int scene;
    private int isFilter;

    /**
     * Bound by ButterKnife.bind in onLoadState. It is filled with the validity date at the end of
     * bindDetailViews.
     */
    @BindView(R.id.text_valid)
    TextView text_valid;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected PageTheme createTheme(int layoutResID) {
        return null;
    }

    /**
     * The layout must be set before onLoadState, because onLoadState looks up views. The observer
     * is only created here and starts watching in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchase_detail_pg);
        onLoadState(savedInstanceState);
        screenshotObserver = new PurchaseDetailPage.ScreenshotObserver(screenshotDir);
        unregisterRefreshReceiver();
    }

    /**
     * Called from onCreate with the saved bundle. It wires the static listeners, restores the
     * identifiers, builds the offer list and registers the receiver. It does not load data,
     * because onResume does that.
     */
    @Override
    public void onLoadState(Bundle savedInstanceState) {
        super.initView();
        ButterKnife.bind(this);
        // tv_about goes through the shared onClick switch. Back and the more-dot use dedicated
        // method references.
        findViewById(R.id.tv_about).setOnClickListener(this::onClick);
        findViewById(R.id.btnBack).setOnClickListener(this::closePage);
        findViewById(R.id.more_dot).setOnClickListener(this::showShareMenu);
        isEditor = false;
        isCustomize = 0;
        frontLabels = new ArrayList<>();
        noticeType = getIntent().getIntExtra("notice", 0);
        offerSource = getIntent().getIntExtra("offer_source", 0);
        imgDeposit = (ImageView) findViewById(R.id.imgDeposit);
        imgLevel = (ImageView) findViewById(R.id.imgLevel);
        statusImage = (ImageView) findViewById(R.id.imgStatus);
        roleImage = (ImageView) findViewById(R.id.imgRole);
        marginText = (TextView) findViewById(R.id.text_margin);
        // A non-null bundle means the activity is being recreated, so the saved values win over
        // the intent. The intent branch additionally reads scene and is_filter, which are never
        // saved.
        if (savedInstanceState != null) {
            buyId = savedInstanceState.getInt("buy_id", 0);
            picUrl = savedInstanceState.getString("pic");
            isEditor = savedInstanceState.getBoolean("is_editor", false);
            requestId = "";
            requestId = savedInstanceState.getString("requestId");
            serverId = "";
            serverId = savedInstanceState.getString("serverId");
        } else {
            buyId = getIntent().getIntExtra("buy_id", 0);
            picUrl = getIntent().getStringExtra("pic");
            isEditor = getIntent().getBooleanExtra("is_editor", false);
            requestId = "";
            requestId = getIntent().getStringExtra("requestId");
            serverId = "";
            serverId = getIntent().getStringExtra("serverId");
            scene = getIntent().getIntExtra("scene", 0);
            isFilter = getIntent().getIntExtra("is_filter", 0);
        }
        // A non-empty "push_id" marks an open from a push notification. The shared "with me"
        // unread counter is decremented, stored under a key that includes the current user's uid,
        // and PushStatusRequest reports status 2 for this buyId. It reads getIntent() even on the
        // saved-state path.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("push_id"))) {
            AppSession.newWithMeCount--;
            EventTracker.putInt(this, "com.hx.sobu.new_withme" + AppSession.currentUser.getUid(),
                    AppSession.newWithMeCount);
            new PushStatusRequest(this, buyId, 2);
        }
        tagLayout = (FlowLayout) findViewById(R.id.tag_layout);
        findViewById(R.id.btnEdit).setOnClickListener(this);
        bannerPager = (ViewPager) findViewById(R.id.bannerImages);
        imageEntities = new ArrayList<>();
        allImageEntities = new ArrayList<>();
        // Expanded is the initial state, so a list of more than five offers first shows five rows.
        offerExpanded = true;
        findViewById(R.id.img_arrow).setOnClickListener(this);
        findViewById(R.id.layoutEarnest).setOnClickListener(this);
        offers = new ArrayList<>();
        offerAdapter = new PurchaseOfferAdapter(this, offers);
        ((RecyclerView) findViewById(R.id.recycerviewOffer))
                .setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) findViewById(R.id.recycerviewOffer)).addItemDecoration(new RecyclerView.ItemDecoration() {

            // Written as 1.0 in getItemOffsets and read in onDraw. Before any offsets are measured
            // it is 0, so no divider is drawn.
            private float dividerHeight;
            private Paint dividerPaint = new Paint();

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every row except adapter position 0 gets a 1-pixel top gap. The divider
                // therefore sits between rows and never above the first row.
                if (parent.getChildLayoutPosition(view) != 0) {
                    outRect.top = 1;
                    dividerHeight = 1.0f;
                }
            }

            @Override
            public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(canvas, parent, state);
                final int childCount = parent.getChildCount();
                for (int j = 0; j < childCount; j++) {
                    final View view = parent.getChildAt(j);
                    if (parent.getChildLayoutPosition(view) != 0) {
                        final float top = view.getTop() - dividerHeight;
                        // Multiplying 0 by 0 adds nothing, so the divider starts at the left
                        // padding and ends at the right padding with no extra inset.
                        final float left = parent.getPaddingLeft() + 0 * 0;
                        final float bottom = view.getTop();
                        final float right = parent.getWidth() - parent.getPaddingRight() - 0 * 0;

                        dividerPaint.setAntiAlias(true);
                        dividerPaint.setColor(getResources().getColor(R.color.line));
                        canvas.drawRect(left, top, right, bottom, dividerPaint);
                    }
                }
            }
        });
        ((RecyclerView) findViewById(R.id.recycerviewOffer)).setAdapter(offerAdapter);
        // One receiver handles share_succeed, refresh_pg_red and refresh_purchase_detail. It is
        // registered here once per onLoadState call and unregistered in onDestroy.
        receiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("share_succeed");
        filter.addAction("refresh_pg_red");
        filter.addAction("refresh_purchase_detail");
        registerReceiver(receiver, filter);

    }

    void closePage(View view) {
        finish();
    }



    /**
     * The full menu, with share and feedback callbacks, is shown only when detail is loaded, its
     * audit state is 0 or 1 and its buy status is 0. In every other case the same popup opens with
     * both callbacks null.
     */
    void showShareMenu(View view) {
        if (null != detail && (detail.getIsAudit() == 0 || detail.getIsAudit() == 1) && detail.getBuystatus() == 0) {
            CornerNavPopup.showCornerNav(this, view,
                    new ShareCallback() {
                        @Override
                        public void onShare() {
                            if (null == detail)
                                return;
                            // The share title embeds the buyer's name and the body embeds the
                            // remark. Both are read from detail when the share item is tapped, not
                            // when the menu opens.
                            String title = "【织汇】" + detail.getName() + "，正在找一款面料，快来帮他找";
                            String text = "面料描述：" + detail.getRemark();
                            // The share link is stored in AppSession.deviceName and also passed as
                            // the "url" extra. Both the link and the picture are resolved against
                            // HOST_URL, so relative server paths become absolute.
                            AppSession.deviceName = detail.getShareLink();
                            Intent intent = new Intent(PurchaseDetailPage.this, ShareView.class);
                            intent.putExtra("title", title);
                            intent.putExtra("content", text);
                            intent.putExtra("url", UrlUtils.resolveUrl(detail.getShareLink(), AppConstants.HOST_URL));
                            intent.putExtra("bitmap", UrlUtils.resolveUrl(picUrl, AppConstants.HOST_URL));
                            startActivity(intent);
                            // Clearing shareType marks this as a plain share. The later
                            // share_succeed broadcast then shows the success dialog without
                            // reloading the detail for a quota reward.
                            shareType = 0;
                        }
                    }, new FeedbackAction() {
                        @Override
                        public void onFeedback() {
                            // Persists that the feedback entry has been used. The persisted flag
                            // is the only effect of this call.
                            EventTracker.putBoolean(pageContext, "com.hx.sobu.nav_feedback", true);
                            Intent intent = new Intent(pageContext, NavFeedBackPage.class);
                            intent.putExtra("info_type", 1);
                            // Only the first image's thumbnail is sent, and only when the list is
                            // non-null and non-empty.
                            if (null != detail.getImglist() && detail.getImglist().size() > 0) {
                                intent.putExtra("pic", detail.getImglist().get(0).getThumbImg());
                            }
                            // The remark is preferred. When it is empty, the semicolon-separated
                            // label description is sent under the same "remark" key.
                            if (!TextUtils.isEmpty(detail.getRemark())) {
                                intent.putExtra("remark", detail.getRemark());
                            } else {
                                intent.putExtra("remark", detail.getFrontLabelDesc());
                            }
                            intent.putExtra("public_id", detail.getBid());
                            startActivity(intent);
                        }
                    });
        } else {
            CornerNavPopup.showCornerNav(this, view, null, null);
        }
    }

    /**
     * The receiver is unregistered to balance registerReceiver in onLoadState. The timer is
     * cancelled only if it exists.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Returns at once for version codes below 103 or once the persisted flag is set.
     * alwaysShow(true) makes the guide library show the overlay regardless of its own record, so
     * the flag written in onLayoutInflated is what limits it to a single showing.
     */
    public void showQuoteGuide() {
        if (EventTracker.getVersionCode(pageContext) < 103)
            return;
        if (EventTracker.getBoolean(this, "com.hx.sobu.purchase_detail_quote")) {
            return;
        }

        com.app.hubert.guide.NewbieGuide.with(this)
                .setLabel("purchase_detail")
                .alwaysShow(true)
                .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance()
                        .addHighLight(findViewById(R.id.lblGetContact), com.app.hubert.guide.model.HighLight.Shape.RECTANGLE)
                        .setLayoutRes(R.layout.home_tips_two, new int[]{R.id.iv_15})
                        .setOnLayoutInflatedListener(new com.app.hubert.guide.listener.OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view) {
                                view.findViewById(R.id.iv_15).setVisibility(View.VISIBLE);
                                // The flag is written only once the overlay layout is actually
                                // inflated, so an overlay that never appears does not count as
                                // shown.
                                EventTracker.putBoolean(PurchaseDetailPage.this, "com.hx.sobu.purchase_detail_quote", true);
                            }
                        }))
                .show();
    }

    /**
     * A reused instance takes only the new buy_id and pic and empties both image lists. requestId,
     * serverId, scene, isFilter and isEditor keep their earlier values. onResume, which always
     * follows onNewIntent, then reloads with the new buyId.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        buyId = intent.getIntExtra("buy_id", 0);
        picUrl = intent.getStringExtra("pic");
        imageEntities = new ArrayList<>();
        allImageEntities = new ArrayList<>();

    }

    @Override
    protected void onResume() {
        // isForeground is raised before super.onResume. The detail is reloaded on every resume, so
        // returning from the quote, edit, cash or product-selection pages shows the server's
        // latest state.
        isForeground = true;
        super.onResume();
        loadPurchaseDetail();
        screenshotObserver.startWatching();
        // The badge shows the unread message count when it is above 0 and is hidden otherwise. The
        // receiver repeats the same logic for refresh_pg_red.
        if (AppSession.currentUser.getMsg_red_count() > 0) {
            ((TextView) findViewById(R.id.msg_nav_more)).setText(AppSession.currentUser.getMsg_red_count() + "");
            findViewById(R.id.msg_nav_more).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.msg_nav_more).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStop() {
        // Clearing isForeground stops a pending ShareSucceedFragment from dismissing itself while
        // the page is hidden.
        isForeground = false;
        super.onStop();
        screenshotObserver.stopWatching();
    }

    /**
     * A single dispatcher for every view registered with this page as its listener. layoutUser and
     * imgFav receive this listener only after a successful load, and most branches read detail, so
     * they assume it is set.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            // The checks run in order. A found purchase (status 1) gives a toast. An offered
            // purchase opens the buyer profile when the offer is approved (offerStatus 1) and
            // otherwise shows the hint dialog. An expired purchase (status 2) gives a toast.
            // Anything else prompts to quote. An offered purchase that has expired still follows
            // the offer path.
            case R.id.layoutUser:
                EventTracker.trackEvent(this, "PurchaseDetail", "ShopInfo");
                if (detail.getBuystatus() == 1){
                    showToast("该采购信息已找到无法查看");
                }else if(detail.getIsOffer() == 1 ){
                    if(detail.getOfferStatus() == 1){
                        Intent intent = new Intent(PurchaseDetailPage.this, UserInfoPage.class);
                        intent.putExtra("uid", detail.getUserId());
                        intent.putExtra("isPurchase", true);
                        intent.putExtra("isOffer", true);
                        startActivity(intent);
                    }else{
                        showGotItDialog();
                    }
                }else if(detail.getBuystatus() == 2){
                    showToast("该采购信息已过期");
                }
            else{
                showAcceptDialog();
            }
                break;
            case R.id.close_tips:
                findViewById(R.id.include_quote_bottom).setVisibility(View.GONE);
                break;
            // An offerDiscountPrice of "0" means extra quotes are earned by sharing. ShareView is
            // opened for the app download, and shareType 2 is set so the next detail request
            // carries share_type 2. Any other price creates a paid order for offerProductId.
            case R.id.more_chance:
                EventTracker.trackEvent(this, "PurchaseDetail", "OfferCount");
                if (detail.getOfferDiscountPrice().equals("0")) {
                    AppSession.deviceName = "http://m.fabric-app.example/page/module/download-app.html";
                    Intent intent = new Intent(PurchaseDetailPage.this, ShareView.class);
                    intent.putExtra("app", true);
                    startActivity(intent);
                    shareType = 2;
                } else {
                    createOfferOrder(detail.getOfferProductId());

                }
                break;
            case R.id.imgFav:
                EventTracker.trackEvent(this, "PurchaseDetail", "Collect");
                toggleFavorite();
                break;
            // Flips the expanded flag, swaps the arrow icon (down while the flag is true) and
            // rebuilds the visible offer rows.
            case R.id.img_arrow:
                offerExpanded = !offerExpanded;
                if (offerExpanded) {
                    ((ImageView) findViewById(R.id.img_arrow)).setImageResource(R.drawable.store_down_arrow);
                } else {
                    ((ImageView) findViewById(R.id.img_arrow)).setImageResource(R.drawable.store_up_arrow);
                }
                refreshOfferList();
                break;
            case R.id.text_call:
                EventTracker.trackEvent(this, "PurchaseDetail", "RingpUnoffer");
                showToast("报价成功后可以拨打");
                break;
            // Nothing happens unless this viewer has already offered. Viewers whose role is not 2
            // open the chat without further checks.
            case R.id.lblChat:
                EventTracker.trackEvent(this, "PurchaseDetail", "Chat");
                // 角色为 2 时先检查聊天权限
                if(detail.getIsOffer() == 1){
                    if (AppSession.currentUser.getRole() == 2)
                        checkChatAccess();
                    else
                        openChatPage();
                }
                break;
            // App.getWebList() can be null, and in that case only a toast is shown. A null help
            // URL inside a non-null list is still passed through.
            case R.id.tv_about:
                Intent intent = new Intent(pageContext, WebViewActivity.class);
                if (App.getWebList() != null) {
                    intent.putExtra("url", App.getWebList().getFixed_seller_help());
                    startActivity(intent);
                } else {
                    showToast("url地址不能为空");
                }
                break;
            case R.id.subscribe_to_purchase:
                EventTracker.trackEvent(this, "PurchaseDetail", "Subscribe");
                subscribePurchase(detail.getBid());
                break;
            case R.id.layoutEarnest:
                startActivity(new Intent(this, MarginPage.class));
                break;
            // The first matching case wins. A protected number gives an online-only toast. A
            // number already known is dialled directly. Free calls left today show the consume
            // dialog. A positive daily allowance with none left gives the "used up today" toast.
            // Otherwise the upgrade dialog opens. For example, free_phone_count 3 with
            // free_left_phone_count 0 gives the used-up toast.
            case R.id.view_call:
                if (detail.getPhoneIsProtected() == 1) {
                    EventTracker.trackEvent(this, "PurchaseDetail", "RingProtect");
                    showToast("对方希望您通过在线方式联系他");
                } else if (!detail.getPhone().isEmpty()) {
                    EventTracker.trackEvent(this, "PurchaseDetail", "RingUp");
                    ContactUtils.callPhone(this, detail.getPhone());
                } else if (detail.getFree_left_phone_count() > 0) {
                    EventTracker.trackEvent(this, "PurchaseDetail", "RingUse");
                    showPhoneConsumeDialog();
                } else if (detail.getFree_phone_count() > 0) {
                    EventTracker.trackEvent(this, "PurchaseDetail", "RingUseUp");
                    showToast("今日拨打次数已用完");
                } else {
                    EventTracker.trackEvent(this, "PurchaseDetail", "RingLimited");
                    showOpenPhoneDialog();
                }
                break;
            case R.id.lblGetContact:
                EventTracker.trackEvent(this, "PurchaseDetail", "Offer");
                startOffer();
                break;
            // Acts only for the owner in editor mode. Images are wrapped as UploadImageEntity
            // items already marked uploaded, carrying their local path and id. The images extra is
            // added only when there is at least one image. A RESULT_OK from the edit page finishes
            // this page in onActivityResult.
            case R.id.btnEdit:
                EventTracker.trackEvent(this, "PurchaseDetail", "Edit");
                if (detail.getUserId() == AppSession.currentUser.getUid()) {
                    if (isEditor) {
                        Intent intentEdit = new Intent(this, AddNewPurchasePage.class);
                        intentEdit.putExtra("buyid", buyId);
                        List<UploadImageEntity> images = new ArrayList<>();
                        if (imageEntities.size() > 0) {
                            for (int i = 0; i < imageEntities.size(); i++) {
                                UploadImageEntity entity = new UploadImageEntity();
                                entity.setLocalPath(imageEntities.get(i).getPath());
                                entity.setImg_id(imageEntities.get(i).getImgId());
                                entity.setUploaded(true);
                                images.add(entity);
                            }
                            intentEdit.putExtra("images", (Serializable) images);
                        }
                        intentEdit.putExtra("data", detail);
                        intentEdit.putExtra("type", detail.getType());
                        intentEdit.putExtra("not_need_new_page", getIntent().getBooleanExtra("not_need_new_page", false));
                        startActivityForResult(intentEdit, requestEditPurchase);
                    }
                }
                break;
            // Opens the offer detail for this viewer's own offer. The offer_status view gets this
            // listener only while the offer is under review or has failed.
            case R.id.offer_status:
                intent = new Intent(AppContextHolder.getContext(), NewOfferDetailPage.class);
                intent.putExtra("offer_id", detail.getOfferId());
                startActivity(intent);
                break;
            // more_privileges, immediately_opened and quote_immediately_opened all open the
            // user_strength page when checkStrengthUrl passes. They differ only in the tracked
            // event label.
            case R.id.more_privileges:
                EventTracker.trackEvent(this, "PurchaseDetail", "PurchaseViewCountDeposit");
                intent = new Intent(this, WebViewActivity.class);
                if (checkStrengthUrl()) {
                    intent.putExtra("url", App.getWebList().getUser_strength());
                    startActivity(intent);
                }
                break;
            case R.id.immediately_opened:
                EventTracker.trackEvent(this, "PurchaseDetail", "PurchaseViewCountDeposit");
                intent = new Intent(this, WebViewActivity.class);
                if (checkStrengthUrl()) {
                    intent.putExtra("url", App.getWebList().getUser_strength());
                    startActivity(intent);
                }
                break;
            case R.id.quote_immediately_opened:
                EventTracker.trackEvent(this, "PurchaseDetail", "OfferDeposit");
                intent = new Intent(this, WebViewActivity.class);
                if (checkStrengthUrl()) {
                    intent.putExtra("url", App.getWebList().getUser_strength());
                    startActivity(intent);
                }
                break;
        }
    }

    // 检查实力商家页面地址是否可用，不可用时提示
    private boolean checkStrengthUrl() {
        if (App.getWebList() == null || TextUtils.isEmpty(App.getWebList().getUser_strength())) {
            showToast("url地址不能为空");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Spends one free call on the server for this buyId. On success the returned number is stored
     * into detail before dialling, so later taps on view_call take the direct-dial branch. A
     * RELOGIN status logs the user out after the toast.
     */
    private void requestUsePhone() {
        String json = new Gson().toJson(new PurchaseParams(this, buyId));
        App.apiService.useFreePhone(json).enqueue(new Callback<BasePhoneResp>() {
            @Override
            public void onResponse(Call<BasePhoneResp> call, Response<BasePhoneResp> response) {
                DialogUtil.dismissDialogSafely();
                if (null == response.body()) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_OK) {
                        detail.setPhone(response.body().getResult().getPhone());
                        ContactUtils.callPhone(PurchaseDetailPage.this, detail.getPhone());
                    } else {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_RELOGIN) {
                            AppSession.logout2(PurchaseDetailPage.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BasePhoneResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(PurchaseDetailPage.this, "Buy/use_free_phone",
                        ThrowableUtil.toMessage(t));

                DialogUtil.dismissDialogSafely();
            }
        });
    }

    private void showPhoneConsumeDialog() {
        // The message embeds the remaining free calls, for example "...还剩2次..." for 2. Only the
        // right button is wired, and it spends a call through onPhoneConsumeConfirm.
        IosDialog dialog = new IosDialog(this, 2, "将消耗一次拨打机会，今日还剩" + detail.getFree_left_phone_count() + "次，是否确定拨打");
        dialog.setRightButton("去拨打", this::onPhoneConsumeConfirm);
        dialog.show();
    }

    /**
     * The dialog is dismissed before the request starts. The number is dialled only when the
     * server answers OK.
     */
    final void onPhoneConsumeConfirm(IosDialog dialog, View v) {
        dialog.dismiss();
        requestUsePhone();
    }

    private void showOpenPhoneDialog() {
        IosDialog dialog = new IosDialog(this, 2, "开通实力商家升级金牌，享拨打电话权限");
        dialog.setRightButton("去开通", this::openStrengthPage);
        dialog.show();
    }

    /**
     * Opens the user_strength page from the upgrade dialog. Unlike the onClick branches, it does
     * not go through checkStrengthUrl.
     */
    final void openStrengthPage(IosDialog dialog, View v) {
        dialog.dismiss();
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", App.getWebList().getUser_strength());
        startActivity(intent);
    }

    /**
     * Maps the user's bond payment status. -1 and 2 open the quote tip dialog. 0 opens the
     * combined strength and safe-price page and tracks the alert. 1 shows the frozen-bond prompt.
     * Any other value does nothing. It is reached from tryOffer when bond checking is on and from
     * the rl_not_deposit tap.
     */
    private void handleBondPayStatus() {
        switch (AppSession.currentUser.getBondPayStatus()) {
            case -1:
                showQuoteTipDialog();
                break;
            case 0:
                String uses = App.getWebList().getStrength_and_safe_price_common_url();
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", uses);
                startActivity(intent);
                EventTracker.trackEventWithType(this, "PurchaseDetail", "BuyOfferCountAlert_Show", "Show");
                break;
            case 1:
                PromptDialogs.showBondFrozenPrompt(this);
                break;
            case 2:
                showQuoteTipDialog();
                break;
        }
    }

    /**
     * The full-screen tip dialog appears only when the purchase still reports more free offers and
     * the user's new-supplier flag is non-zero. Otherwise the strength and safe-price page opens
     * directly.
     */
    private void showQuoteTipDialog() {
        if (detail.getHas_more_free_offer_nums() != 0 &&
                AppSession.currentUser.getIs_new_suppliers() != 0) { //有免费剩余次数直接展示

            final Dialog dialog = new Dialog(pageContext, R.style.Dialog_Fullscreen);

            View v = LayoutInflater.from(pageContext).inflate(R.layout.dialog_quote_tip, null, false);
            dialog.setContentView(v);

            dialog.show();

            // This button opens MarginPage and closes the dialog. The neighbouring button opens
            // user_strength only when the web list and the URL are non-null, but it closes the
            // dialog either way.
            v.findViewById(R.id.tv_get_quote).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PurchaseDetailPage.this.startActivity(new Intent(PurchaseDetailPage.this, MarginPage.class));
                    if (null != dialog) {
                        dialog.dismiss();
                    }
                }
            });

            v.findViewById(R.id.tv_get_quote_and_call).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(PurchaseDetailPage.this, WebViewActivity.class);
                    if (App.getWebList() != null && App.getWebList().getUser_strength() != null) {
                        intent.putExtra("url", App.getWebList().getUser_strength());
                        PurchaseDetailPage.this.startActivity(intent);
                    }
                    if (null != dialog) {
                        dialog.dismiss();
                    }
                }
            });
            // The upload-product option is toggled only for new suppliers (flag 1), and is visible
            // only when has_more_free_offer_nums is exactly 1. For other users it keeps the
            // visibility set in the dialog layout.
            if (AppSession.currentUser.getIs_new_suppliers() == 1) { //新卖家才展示上传面料
                v.findViewById(R.id.tv_get_quote_by_upload_product)
                        .setVisibility(detail.getHas_more_free_offer_nums() == 1 ? View.VISIBLE : View.GONE);
            }
            // Routes to the product upload screen. This handler does not dismiss the dialog.
            v.findViewById(R.id.tv_get_quote_by_upload_product).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProductPhotoRouter.navigate(pageContext, AppRoutes.UPLOAD_PRODUCT);
                }
            });

            v.findViewById(R.id.ll_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != dialog) {
                        dialog.dismiss();
                    }
                }
            });
        } else {
            String uses = App.getWebList().getStrength_and_safe_price_common_url();
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", uses);
            startActivity(intent);
        }
    }

    /**
     * Shows the loading dialog, then subscribes the user to purchases like this one. On OK the
     * subscribe button is hidden and UPDATA_USER_MAINTAGS is posted. After that the session's
     * main-product and top tags are replaced from the response, and UPDATE_SUBCRIBE_BTN is posted.
     */
    private void subscribePurchase(int bid) {
        DialogUtil.showDialog(this, this.getResources().getString(R.string.loading));
        String json = new Gson().toJson(new BuyIdParams(this, bid));
        App.apiService.subscribeBuy(json).enqueue(new Callback<BuySubsrcileResp>() {
            @Override
            public void onResponse(Call<BuySubsrcileResp> call, Response<BuySubsrcileResp> response) {
                DialogUtil.dismissDialogSafely();
                if (null == response.body()) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_OK) {
                        // The explanatory dialog appears until its OK button has been pressed
                        // once. Only that button writes the flag, and later successes show a
                        // centred toast instead.
                        if (!EventTracker.getBoolean(PurchaseDetailPage.this, "com.hx.sobu.purchase_subscribe_to")) {
                            IosDialog dialog = new IosDialog(PurchaseDetailPage.this, "订阅成功", response.body().getMsg());
                            dialog.setRightButton("好的", new IosDialog.ButtonClickListener() {
                                @Override
                                public void onButtonClick(IosDialog dialog, View v) {
                                    EventTracker.putBoolean(PurchaseDetailPage.this, "com.hx.sobu.purchase_subscribe_to", true);
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        } else {
                            showCenteredToast(PurchaseDetailPage.this, "订阅成功\n您将收到此类采购的相关信息推荐");
                        }
                        findViewById(R.id.subscribe_to_purchase).setVisibility(View.GONE);
                        EventBus.getDefault().post(new Event<>(EventType.UPDATA_USER_MAINTAGS));
                        AppSession.currentUser.setMainPorduct(response.body().getResult().getTags());
                        AppSession.currentUser.setTopTags(response.body().getResult().getTopTags());
                        EventBus.getDefault().post(new Event<>(EventType.UPDATE_SUBCRIBE_BTN));
                    } else {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_RELOGIN) {
                            AppSession.logout2(PurchaseDetailPage.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BuySubsrcileResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(PurchaseDetailPage.this, "Buy/buy_subscribe",
                        ThrowableUtil.toMessage(t));

                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Creates a value-added order for the given product with quantity 1 and, on OK, opens CashPage
     * with the total price, the order number and type 2. No loading dialog is shown. A failed
     * status other than RELOGIN is silently ignored, and a network failure is only reported.
     */
    private void createOfferOrder(int productId) {
        String jsonString = new Gson().toJson(new CreateOrderParams(productId, 1));
        App.apiService.createAppreciationOrder(jsonString).enqueue(new Callback<CreateOrderResp>() {

            @Override
            public void onResponse(Call<CreateOrderResp> call, Response<CreateOrderResp> response) {
                if (null != response.body()) {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_OK) {
                        Intent intent = new Intent(PurchaseDetailPage.this, CashPage.class);
                        intent.putExtra("price", response.body().getResult().getTotalOrderPrice());
                        intent.putExtra("order_num", response.body().getResult().getOrder_num());
                        intent.putExtra("type", 2);
                        startActivity(intent);
                    } else {
                        if (status == AppConstants.STATUS_RELOGIN) {
                            AppSession.logout2(PurchaseDetailPage.this);
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<CreateOrderResp> call, Throwable t) {
                new ErrorReporter(PurchaseDetailPage.this, "AppreciationRecharge/create_order",
                        ThrowableUtil.toMessage(t));
            }
        });
    }

    /**
     * Fixed-price purchases (buy_fixed 1) switch the label and hint to the accept-order wording
     * before the dialog is built. Confirming runs startOffer and then dismisses the dialog.
     */
    private void showAcceptDialog() {
        if(detail.getBuy_fixed() == 1){
            actionLabel = "立即接单";
            hintMessage = "仅接单审核成功的商家能够查看更多采购信息";
        }
        IosDialog dialog = new IosDialog(this, 2, hintMessage);
        dialog.setRightButton(actionLabel, new IosDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(IosDialog dialog, View v) {
                startOffer();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * An information-only dialog using the current hintMessage, shown when this viewer's offer is
     * not yet approved.
     */
    private void showGotItDialog() {
        IosDialog dialog = new IosDialog(this, 1, hintMessage);
        dialog.setRightButton("好的", new IosDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(IosDialog dialog, View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The server toggles the favourite and reports the new state. A result status of 1 means the
     * purchase is now favourited: the filled icon is shown and a new entry is added at the head of
     * AppSession.purchaseFavorites. Any other result restores the outline icon and removes the
     * first entry whose bid matches. For example, with bids [7, buyId, 9], only index 1 is
     * removed.
     */
    private void toggleFavorite() {
        DialogUtil.showDialog(this, this.getResources().getString(R.string.loading));
        String json = new Gson().toJson(new PurchaseParams(this, buyId));
        App.apiService.collectBuy(json).enqueue(new Callback<FavResp>() {
            @Override
            public void onResponse(Call<FavResp> call, Response<FavResp> response) {
                DialogUtil.dismissDialogSafely();
                if (null == response.body()) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_OK) {
                        if (response.body().getResult().getStatus() != 1) {
                            ((ImageView) findViewById(R.id.imgFav)).setImageResource(R.drawable.title_btn_fav);
                            for (int i = 0; i < AppSession.purchaseFavorites.size(); i++) {
                                if (AppSession.purchaseFavorites.get(i).getBid() == buyId) {
                                    AppSession.purchaseFavorites.remove(i);
                                    break;
                                }
                            }
                        } else {
                            ((ImageView) findViewById(R.id.imgFav)).setImageResource(R.drawable.title_btn_has_fav);
                            AppSession.purchaseFavorites.add(0, new PurchaseFavEntity(buyId, detail.getAmount(),
                                    detail.getBuystatus(), detail.getType(), detail.getRemark(), picUrl,
                                    detail.getProvince(), detail.getCity(), ""));
                        }
                        showToast(response.body().getMsg());
                    } else {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_RELOGIN) {
                            AppSession.logout2(PurchaseDetailPage.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<FavResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(PurchaseDetailPage.this, "Collection/collection_buy",
                        ThrowableUtil.toMessage(t));

                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Highlights the earnest-money badge with a circle, and tapping the overlay image opens the
     * supplier earnest page. bindDetailViews calls it only while the flag is unset, and the flag
     * is written once the overlay is inflated.
     */
    private void showLeadTipsGuide() {

        com.app.hubert.guide.NewbieGuide.with(this)
                .setLabel("home")
                .alwaysShow(true)
                .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance()
                        .addHighLight(findViewById(R.id.img_sincerity_gold_tips), com.app.hubert.guide.model.HighLight.Shape.CIRCLE)
                        .setLayoutRes(R.layout.home_tips_two, new int[]{R.id.iv_11})
                        .setOnLayoutInflatedListener(new com.app.hubert.guide.listener.OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view) {
                                view.findViewById(R.id.iv_11).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(pageContext, WebViewActivity.class);
                                        intent.putExtra("url", App.getWebList().getSupplierBuyEarnest());
                                        startActivity(intent);
                                    }
                                });
                                view.findViewById(R.id.iv_11).setVisibility(View.VISIBLE);
                                EventTracker.putBoolean(PurchaseDetailPage.this, "com.hx.sobu.purchase_lead_tips", true);
                            }
                        }))
                .show();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    /**
     * Builds the request from requestId, serverId, buyId and noticeType plus is_filter and scene.
     * A pending shareType is consumed here: a value of 2 is sent as share_type 2 and then reset to
     * 0. Only this single request therefore claims the share reward.
     */
    private void loadPurchaseDetail() {
        DialogUtil.showDialog(this, this.getResources().getString(R.string.loading));
        PurchaseParams params = new PurchaseParams(requestId, serverId, buyId, noticeType);
        params.is_filter = isFilter;
        params.scene = scene;
        if (shareType == 1) {
            params.share_type = 1;
            shareType = 0;
        } else if (shareType == 2) {
            params.share_type = 2;
            shareType = 0;
        }
        String json = new Gson().toJson(params);
        App.apiService.getBuyInfo(json).enqueue(new Callback<ViewPurchaseDetailResp>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call<ViewPurchaseDetailResp> call, Response<ViewPurchaseDetailResp> response) {
                DialogUtil.dismissDialogSafely();
                findViewById(R.id.imgLoading).setVisibility(View.GONE);
                if (null == response.body()) {
                    findViewById(R.id.layoutEmpty).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.lblEmpty)).setText("该采购订单已完成！");
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_OK) {
                        // Hides the view-limit paywall that a previous VIEW_LIMITED response may
                        // have shown.
                        findViewById(R.id.include_bottom).setVisibility(View.GONE);
                        detail = response.body().getResult();
                        // A purchase with a positive audit state is shown as deleted to everyone
                        // except its owner. The owner still sees the full page, where the edit
                        // button reflects audit state 2.
                        if (detail.getIsAudit() > 0 && detail.getUserId() != AppSession.currentUser.getUid()) {
                            findViewById(R.id.layoutEmpty).setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.textTel)).setText(AppSession.currentUser.getService_tel());
                            ((ImageView) findViewById(R.id.imgEmpty)).setImageResource(R.drawable.common_ico_delete);
                            ((TextView) findViewById(R.id.lblEmpty)).setText("该采购已删除!");
                        } else {
                            findViewById(R.id.scrollView).setVisibility(View.VISIBLE);
                            // The requested buyId overwrites the bid in the result. Subscribe,
                            // feedback, chat and changeStatus all read getBid().
                            detail.setBid(buyId);
                            // isCustomize has to be set before bindDetailViews, which uses it to
                            // decide whether the remark gets the customised badge and indent.
                            isCustomize = response.body().getResult().getIsCustomize();
                            // bindDetailViews can return early for role-1 viewers. showOfferInfo
                            // and setupBanner still run afterwards, and the user card and
                            // favourite listeners are attached regardless.
                            bindDetailViews();
                            showOfferInfo();
                            setupBanner(detail.getImglist());
                            findViewById(R.id.layoutUser).setOnClickListener(PurchaseDetailPage.this);
                            findViewById(R.id.imgFav).setOnClickListener(PurchaseDetailPage.this);

                        }
                    } else if (AppConstants.STATUS_VIEW_LIMITED == status) {
                        ((TextView) findViewById(R.id.purchase_number_price))
                                .setText(response.body().getResult().getPrice());
                        // A price of "0" turns the action into sharing, and any other value into
                        // buying more views. The original price and the number of views per
                        // purchase are filled from the same result.
                        if (response.body().getResult().getPrice().equals("0"))
                            ((TextView) findViewById(R.id.immediate_access_to))
                                    .setText("立即分享");
                        else
                            ((TextView) findViewById(R.id.immediate_access_to))
                                    .setText("立即获取");

                        ((TextView) findViewById(R.id.purchase_original_price))
                                .setText("原价￥" + response.body().getResult().getOriginalPrice());
                        ((TextView) findViewById(R.id.unit_quantity))
                                .setText(response.body().getResult().getUnitQuantity() + "次查看采购机会");
                        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });

                        // The handler reads the response captured by this callback. The "0" case
                        // opens ShareView with shareType 1, so the reload after share_succeed
                        // sends share_type 1. Otherwise an order is created for the result's id.
                        findViewById(R.id.immediate_access_to).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (response.body().getResult().getPrice().equals("0")) {
                                    EventTracker.trackEvent(PurchaseDetailPage.this, "PurchaseDetail", "PurchaseViewCountShare");
                                    AppSession.deviceName = "http://m.fabric-app.example/page/module/download-app.html";
                                    Intent intent = new Intent(PurchaseDetailPage.this, ShareView.class);
                                    intent.putExtra("app", true);
                                    startActivity(intent);
                                    shareType = 1;
                                } else {
                                    EventTracker.trackEvent(PurchaseDetailPage.this, "PurchaseDetail", "OfferCountShare");
                                    createOfferOrder(response.body().getResult().getId());
                                }
                            }
                        });
                        findViewById(R.id.include_bottom).setVisibility(View.VISIBLE);
                        findViewById(R.id.immediately_opened).setOnClickListener(PurchaseDetailPage.this);
                        findViewById(R.id.more_privileges).setOnClickListener(PurchaseDetailPage.this);
                        // The row for buying more views is shown only when isShowSeebuyBuy is
                        // positive.
                        if (response.body().getResult().getIsShowSeebuyBuy() > 0)
                            findViewById(R.id.layout_is_show_seebuy).setVisibility(View.VISIBLE);
                        else
                            findViewById(R.id.layout_is_show_seebuy).setVisibility(View.GONE);
                    } else {
                        // Defaults to the generic lock icon and the "request failed" text, then
                        // overwrites both for the too-frequent, deleted and locked statuses.
                        // RELOGIN keeps the generic state and logs the user out.
                        findViewById(R.id.layoutEmpty).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.textTel)).setText(AppSession.currentUser.getService_tel());
                        ((ImageView) findViewById(R.id.imgEmpty)).setImageResource(R.drawable.common_ico_tmplocked);
                        ((TextView) findViewById(R.id.lblEmpty)).setText("请求数据失败");
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_RELOGIN) {
                            AppSession.logout2(PurchaseDetailPage.this);
                        } else if (AppConstants.STATUS_TOO_FREQUENT == status) {
                            //"您当前操作过于频繁!"
                            ((ImageView) findViewById(R.id.imgEmpty)).setImageResource(R.drawable.common_ico_rest);
                            ((TextView) findViewById(R.id.lblEmpty)).setText("您当前操作过于频繁!");
                        } else if (AppConstants.STATUS_DELETED == status) {
                            //"该采购已删除!"
                            ((ImageView) findViewById(R.id.imgEmpty)).setImageResource(R.drawable.common_ico_delete);
                            ((TextView) findViewById(R.id.lblEmpty)).setText("该采购已删除!");
                        } else if (AppConstants.STATUS_LOCKED == status) {
                            //该用户已被锁定!
                            ((ImageView) findViewById(R.id.imgEmpty)).setImageResource(R.drawable.common_ico_locked);
                            ((TextView) findViewById(R.id.lblEmpty)).setText("该用户已被锁定!");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ViewPurchaseDetailResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(PurchaseDetailPage.this, "Buy/buy_info",
                        ThrowableUtil.toMessage(t));

                DialogUtil.dismissDialogSafely();
                findViewById(R.id.imgLoading).setVisibility(View.GONE);
                findViewById(R.id.layoutEmpty).setVisibility(View.VISIBLE);
                ((ImageView) findViewById(R.id.imgEmpty)).setImageResource(R.drawable.common_ico_tmplocked);
                ((TextView) findViewById(R.id.lblEmpty)).setText("请求数据失败");
            }
        });
    }

    /**
     * Expects detail.getOfferList() to be non-null, which showOfferInfo checks before its call.
     * Above five offers the arrow is shown, and expanded mode copies the first five entries by
     * index, so the inner list must hold at least five. For example, a count of 8 while expanded
     * shows 5 rows, and collapsed shows all 8. At five or fewer every offer is shown and the
     * arrow's visibility is left as it was.
     */
    private void refreshOfferList() {
        offers.clear();
        if (detail.getOfferList().getOfferCount() > 5) {
            findViewById(R.id.img_arrow).setVisibility(View.VISIBLE);
            if (offerExpanded) {
                for (int i = 0; i < 5; i++) {
                    offers.add(detail.getOfferList().getOfferList().get(i));
                }
            } else {
                offers.addAll(detail.getOfferList().getOfferList());
            }
        } else {
            offers.addAll(detail.getOfferList().getOfferList());
        }

        offerAdapter.setOffers(offers);
    }

    /**
     * The offer section appears only when the offer list exists and its count is positive. The
     * heading says "accepted" for fixed-price purchases and "quoted" otherwise. The earnest banner
     * is hidden once the user has a positive safe price.
     */
    private void showOfferInfo() {
        if (detail.getOfferList() != null && detail.getOfferList().getOfferCount() > 0) {
            findViewById(R.id.layoutOffer).setVisibility(View.VISIBLE);
            if(detail.getBuy_fixed() == 1){
                ((TextView) findViewById(R.id.text_offer_num)).setText("已有" + detail.getOfferList().getOfferCount() + "人接单");
            }else{
                ((TextView) findViewById(R.id.text_offer_num)).setText("已有" + detail.getOfferList().getOfferCount() + "人报价");
            }

            if (AppSession.currentUser.getSafe_price() > 0) {
                findViewById(R.id.layoutEarnest).setVisibility(View.GONE);
            } else {
                findViewById(R.id.layoutEarnest).setVisibility(View.VISIBLE);
            }

            refreshOfferList();
        } else {
            findViewById(R.id.layoutOffer).setVisibility(View.GONE);
        }
    }

    // 绑定详情展示
    private void bindDetailViews() {
        // Fixed-price purchases swap in the one-price header, the view count, a divider, the
        // freight line and the help link, and hide the negotiated-price header and range. A
        // missing validity date paints the header red instead of filling the date.
        if(detail.getBuy_fixed() == 1){
            findViewById(R.id.ll_one_price_top_info).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_see_times).setVisibility(View.VISIBLE);
            findViewById(R.id.view_line_one_price).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_freight).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_about).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_top_info).setVisibility(View.GONE);
            findViewById(R.id.ll_mind_Price).setVisibility(View.GONE);
            ((AppCompatTextView) findViewById(R.id.tv_one_price)).setText(detail.getFixed_amount());
            // Builds the quantity and unit-price line. For example, amount 100, unit "米" and unit
            // price 12 give "采购数量 ：100米    单价：¥12". An amount of 0 or less leaves out the quantity
            // value but keeps its label.
            StringBuilder builder = new StringBuilder();
            builder.append("采购数量 ：");
            if (detail.getAmount() > 0) {
                builder.append(detail.getAmount() + detail.getUnit());
            }
            builder.append("    单价：\u00a5").append(detail.getFixed_unit_price());
            ((AppCompatTextView) findViewById(R.id.tv_see_times)).setText(detail.getClicks());
            ((AppCompatTextView) findViewById(R.id.tv_amount_and_price)).setText(builder);
            if(!TextUtils.isEmpty(detail.getFfectiveDate())){
                ((AppCompatTextView) findViewById(R.id.tv_valid_date)).setText(detail.getFfectiveDate());
            }else{
                findViewById(R.id.ll_one_price_top_info).setBackgroundColor(Color.parseColor("#F61E4B"));
            }
            // Fixed shipping types 1 to 5 map to prepaid, a stated fee, cash on delivery, self
            // pickup and free shipping. Any other value leaves tv_freight with its previous text.
            switch (detail.getFixed_ship_type()){
                case 1:
                    ((TextView) findViewById(R.id.tv_freight)).setText("寄付运费");
                    break;
                case 2:
                    ((TextView) findViewById(R.id.tv_freight)).setText("运费：\u00a5" + detail.getFixed_ship_amount());
                    break;
                case 3:
                    ((TextView) findViewById(R.id.tv_freight)).setText("运费到付");
                    break;
                case 4:
                    ((TextView) findViewById(R.id.tv_freight)).setText("自提");
                    break;
                case 5:
                    ((TextView) findViewById(R.id.tv_freight)).setText("包邮");
                    break;
            }
            ((TextView)findViewById(R.id.lblGetContact)).setText("接单");
        }
        // The subscribe button shows only when the server flag is positive, and it is wired to
        // onClick only in that case.
        if (detail.getIsShowSubscribeButton() > 0) {
            findViewById(R.id.subscribe_to_purchase).setVisibility(View.VISIBLE);
            findViewById(R.id.subscribe_to_purchase).setOnClickListener(this);
        } else {
            findViewById(R.id.subscribe_to_purchase).setVisibility(View.GONE);
        }

        ((TextView) findViewById(R.id.lblDatetime)).setText(TimeUtils.formatRelativeTime(detail.getAlterTime()));
        // 用户诚意金
        if (detail.getEarnest() != null && detail.getEarnest() > 0) {
            if (detail.getEarnestIsValid() == 1) {
                // The Double is truncated to int, so 20.0 and 20.7 both select the 20 image.
                switch ((new Double(detail.getEarnest())).intValue()) {
                    case 10:
                        ((ImageView) findViewById(R.id.img_sincerity_gold)).
                                setImageResource(R.drawable.sincerity_gold_10);
                        break;
                    case 20:
                        ((ImageView) findViewById(R.id.img_sincerity_gold)).
                                setImageResource(R.drawable.sincerity_gold_20);
                        break;
                    case 50:
                        ((ImageView) findViewById(R.id.img_sincerity_gold)).
                                setImageResource(R.drawable.sincerity_gold_50);
                        break;
                }
            } else {
                switch ((new Double(detail.getEarnest())).intValue()) {
                    case 10:
                        ((ImageView) findViewById(R.id.img_sincerity_gold)).
                                setImageResource(R.drawable.sincerity_gold_10_hit);
                        break;
                    case 20:
                        ((ImageView) findViewById(R.id.img_sincerity_gold)).
                                setImageResource(R.drawable.sincerity_gold_20_hit);
                        break;
                    case 50:
                        ((ImageView) findViewById(R.id.img_sincerity_gold)).
                                setImageResource(R.drawable.sincerity_gold_50_hit);
                        break;
                }
            }
            findViewById(R.id.img_sincerity_gold).setVisibility(View.VISIBLE);

            if (!EventTracker.getBoolean(this, "com.hx.sobu.purchase_lead_tips")) {
                this.showLeadTipsGuide();
            }
        } else {
            findViewById(R.id.img_sincerity_gold).setVisibility(View.GONE);
        }

        // Quantity is shown only when it is positive. The view count is always written.
        if (detail.getAmount() > 0) {
            ((TextView) findViewById(R.id.lblNums)).setText(detail.getAmount() + detail.getUnit());
        }
        ((TextView) findViewById(R.id.lblClicks)).setText("浏览：" + detail.getClicks());

        // A cbId of 1 marks the purchase as already favourited by this user, which selects the
        // filled icon.
        if (detail.getCbId() == 1) {
            ((ImageView) findViewById(R.id.imgFav)).setImageResource(R.drawable.title_btn_has_fav);
        } else {
            ((ImageView) findViewById(R.id.imgFav)).setImageResource(R.drawable.title_btn_fav);
        }

        if (!TextUtils.isEmpty(detail.getCity())) {
            ((TextView) findViewById(R.id.lblAddress)).setText(detail.getCity());
        }
        // Both bottom bars are hidden first. The offer-state branches below then reveal at most
        // one of them.
        findViewById(R.id.viewBottomNoOffer).setVisibility(View.GONE);
        findViewById(R.id.viewBottomHasOffer).setVisibility(View.GONE);
        // 自己发布的采购
        if (detail.getUserId() == AppSession.currentUser.getUid()) {
            findViewById(R.id.layoutUserInfo).setVisibility(View.GONE);
            if (isEditor) {

                if (detail.getBuystatus() == 1) {
                    findViewById(R.id.btnEdit).setBackgroundColor(getResources().getColor(R.color.line));
                    ((TextView) findViewById(R.id.btnEdit)).setTextColor(getResources().getColor(R.color.white));
                    ((TextView) findViewById(R.id.btnEdit)).setText("采购已结束");
                    findViewById(R.id.btnEdit).setEnabled(false);
                } else if (detail.getBuystatus() == 0 && detail.getIsAudit() == 2) {
                    ((TextView) findViewById(R.id.btnEdit)).setText("重新发布");
                } else if (detail.getBuystatus() == 2) {
                    findViewById(R.id.btnEdit).setBackgroundColor(getResources().getColor(R.color.line));
                    ((TextView) findViewById(R.id.btnEdit)).setTextColor(getResources().getColor(R.color.white));
                    findViewById(R.id.btnEdit).setEnabled(false);
                    ((TextView) findViewById(R.id.btnEdit)).setText("该采购已过期");
                }
                findViewById(R.id.layout_edit).setVisibility(View.VISIBLE);
                findViewById(R.id.view_bottom).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.layout_edit).setVisibility(View.GONE);
                findViewById(R.id.view_bottom).setVisibility(View.GONE);
            }
        } else { // 别人查看的
            // A viewer with role 1 looking at someone else's purchase gets the no-permission empty
            // state and returns before any buyer details or action buttons are bound.
            if (1 == AppSession.currentUser.getRole()) {
                findViewById(R.id.imgLoading).setVisibility(View.GONE);
                findViewById(R.id.layoutEmpty).setVisibility(View.VISIBLE);
                ((ImageView) findViewById(R.id.imgEmpty))
                        .setImageResource(R.drawable.common_ico_purchase_norule);
                ((TextView) findViewById(R.id.lblEmpty)).setText("采购商没有权限查看采购信息");
                return;
            }

            findViewById(R.id.layout_edit).setVisibility(View.GONE);
            findViewById(R.id.imgFav).setVisibility(View.VISIBLE);
            // Until this viewer has offered, the avatar is replaced by the default and the name is
            // masked to its first character followed by one '*' for each remaining character. For
            // example, "张小明" becomes "张**". A one-character name is shown as is.
            if (detail.getIsOffer() == 1) {
                ((TextView) findViewById(R.id.lblName)).setText(detail.getName());
                ImageLoader.loadAvatar(this, (ImageView) findViewById(R.id.imgHead),
                        UrlUtils.toUri(detail.getPortrait(), AppConstants.HOST_URL), R.drawable.register_ico_head,
                        R.drawable.register_ico_head);
            } else {
                ((ImageView) findViewById(R.id.imgHead)).setImageResource(R.drawable.register_ico_head);
                if (detail.getName().length() > 1) {
                    String lableName = "";
                    for (int i = 0; i < detail.getName().length() - 1; i++) {
                        lableName = lableName + "*";
                    }
                    ((TextView) findViewById(R.id.lblName)).setText(detail.getName().subSequence(0, 1) + lableName);
                } else {
                    ((TextView) findViewById(R.id.lblName)).setText(detail.getName());
                }
            }
            ((TextView) findViewById(R.id.text_purchase_count)).setText("采购" + detail.getBuyCount());
            ((TextView) findViewById(R.id.text_talvetec_age)).setText("织汇龄" + detail.getTalvetecAge());
            // The reply-time line appears only for a non-empty value, and the getter must not
            // return null here.
            if (!detail.getReplyTime().isEmpty()) {
                findViewById(R.id.text_duration).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.text_duration)).setText("回复时长" + detail.getReplyTime());
            } else {
                findViewById(R.id.text_duration).setVisibility(View.GONE);
            }
            // Fills the deposit text and the level, status and role badges of the buyer's store
            // card from the detail's store attributes.
            StoreCardBinder.bindStoreCard(detail.getSafePrice(), detail.getDepositType(), detail.getLevel(),
                    detail.getStatus(), detail.getIdentity(), detail.getOperationMode(), detail.getRole(),
                    marginText, imgDeposit, imgLevel, statusImage, roleImage);

            // These action listeners are attached only on this branch, so the owner and role-1
            // viewers never receive them here.
            findViewById(R.id.imgFav).setOnClickListener(this);
            findViewById(R.id.lblGetContact).setOnClickListener(this);
            findViewById(R.id.lblChat).setOnClickListener(this);
            findViewById(R.id.text_call).setOnClickListener(this);
            findViewById(R.id.view_call).setOnClickListener(this);
            findViewById(R.id.layoutUserInfo).setVisibility(View.VISIBLE);
            // For other viewers outside editor mode, deposit type 1 or 2 shows the deposit-type
            // text. Otherwise, a zero deposit shows the remaining free quotes and a tap target
            // into handleBondPayStatus. Any other combination leaves both sub-views as they were.
            if (!isEditor) {
                findViewById(R.id.rl_quote_tip).setVisibility(View.VISIBLE);
                // 有保证金次数展示
                if (AppSession.currentUser.getDeposit_type() == 2
                        || AppSession.currentUser.getDeposit_type() == 1) {
                    findViewById(R.id.rl_not_deposit).setVisibility(View.GONE);
                    findViewById(R.id.tv_offer_size_tip).setVisibility(View.VISIBLE);
                    ((AppCompatTextView) findViewById(R.id.tv_offer_size_tip))
                            .setText(HtmlTextBuilder.buildDepositTypeText(AppSession.currentUser.getDeposit_type()));

                } else if (AppSession.currentUser.getDeposit() == 0) {
                    // 没保证金展示
                    findViewById(R.id.rl_not_deposit).setVisibility(View.VISIBLE);
                    findViewById(R.id.tv_offer_size_tip).setVisibility(View.GONE);
                    ((AppCompatTextView) findViewById(R.id.tv_offer_size))
                            .setText(HtmlTextBuilder.buildOfferSizeText(detail.getSurplusOfferSize()));
                    findViewById(R.id.rl_not_deposit).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            findViewById(R.id.tv_count_tip).setVisibility(View.INVISIBLE);
                            handleBondPayStatus();
                            EventTracker.trackEventWithType(pageContext, "PurchaseDetail", "OfferCount", "Click");
                        }
                    });
                }
            } else {
                findViewById(R.id.rl_quote_tip).setVisibility(View.GONE);
            }

            // For an open purchase, an existing offer shows "under review" for offerStatus 0, the
            // has-offer bar for 1, and "review failed" for 2. Without an offer the quote guide and
            // the no-offer bar appear, and the quote-limit overlay is hidden while free quotes
            // remain.
            if (detail.getBuystatus() == 0) {
                findViewById(R.id.lblHasFound).setVisibility(View.GONE);
                if (detail.getIsOffer() == 1) {
                    if (detail.getOfferStatus() == 0) {
                        findViewById(R.id.offer_status).setVisibility(View.VISIBLE);
                        findViewById(R.id.offer_status).setOnClickListener(this);
                        ((TextView) findViewById(R.id.offer_status)).setText("报价审核中");
                    } else if (detail.getOfferStatus() == 1) {
                        findViewById(R.id.viewBottomNoOffer).setVisibility(View.GONE);
                        findViewById(R.id.viewBottomHasOffer).setVisibility(View.VISIBLE);
                        findViewById(R.id.offer_status).setVisibility(View.GONE);
                    } else if (detail.getOfferStatus() == 2) {
                        findViewById(R.id.offer_status).setVisibility(View.VISIBLE);
                        findViewById(R.id.offer_status).setOnClickListener(this);
                        ((TextView) findViewById(R.id.offer_status)).setText("报价审核失败");
                    }
                } else {
                    showQuoteGuide();
                    findViewById(R.id.viewBottomNoOffer).setVisibility(View.VISIBLE);
                    findViewById(R.id.viewBottomHasOffer).setVisibility(View.GONE);
                    // 如果免费次数足够，此时不应该由弹窗层，进行隐藏
                    if (detail.getSurplusOfferSize() > 0) {
                        findViewById(R.id.include_quote_bottom).setVisibility(View.GONE);
                    }
                }
            } else if (detail.getBuystatus() == 2) {
                findViewById(R.id.lblHasFound).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.lblHasFound)).setText("该采购已过期");
            } else {
                if(detail.getBuy_fixed() == 1){
                }
                findViewById(R.id.lblHasFound).setVisibility(View.VISIBLE);
            }
        }

        // Each attribute row follows the same rule: hidden when empty, shown when set. layoutTags,
        // the container, is only ever made visible here and keeps its previous visibility when
        // every attribute is empty.
        if (TextUtils.isEmpty(detail.getCategory())) {
            findViewById(R.id.layoutCategory).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layoutTags).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutCategory).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.lblCategory)).setText(detail.getCategory());
        }

        if (TextUtils.isEmpty(detail.getProName())) {
            findViewById(R.id.layoutProName).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layoutTags).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutProName).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.lblProName)).setText(detail.getProName());
        }

        if (TextUtils.isEmpty(detail.getIngredients())) {
            findViewById(R.id.layoutIngredients).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layoutTags).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutIngredients).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.lblIngredients)).setText(detail.getIngredients());
        }

        if (TextUtils.isEmpty(detail.getProcess())) {
            findViewById(R.id.layoutProcess).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layoutTags).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutProcess).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.lblProcess)).setText(detail.getProcess());
        }

        if (TextUtils.isEmpty(detail.getUses())) {
            findViewById(R.id.layoutUses).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layoutTags).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutUses).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.lblUses)).setText(detail.getUses());
        }

        if (!TextUtils.isEmpty(detail.getRemark())) {
            findViewById(R.id.lblRemark).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.lblRemark).setVisibility(View.GONE);
        }

        // A customised purchase gets the bold badge. Its remark is prefixed with fifteen spaces,
        // so the text starts after the space the badge takes at the start of the first line.
        if (isCustomize == 1) {
            ((TextView) findViewById(R.id.viewIsCustomize)).getPaint().setFakeBoldText(true);
            findViewById(R.id.viewIsCustomize).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.lblRemark)).setText("               " + detail.getRemark());
        } else {
            findViewById(R.id.viewIsCustomize).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.lblRemark)).setText(detail.getRemark());
        }

        // Labels are split on ';', so "A;B" yields two tags. The list is cleared first so that
        // repeated loads do not pile up tags. An empty description leaves the earlier tags
        // untouched.
        if (!TextUtils.isEmpty(detail.getFrontLabelDesc())) {
            frontLabels.clear();
            findViewById(R.id.tag_layout).setVisibility(View.VISIBLE);
            String[] labels = detail.getFrontLabelDesc().split(";");
            for (int i = 0; i < labels.length; i++) {
                frontLabels.add(labels[i]);
            }
            renderFrontLabels(frontLabels);
        }

        // A new adapter is set on every bind, and only when similar purchases exist. Tapping an
        // item opens another instance of this page.
        List<RecBuyList> list = detail.getRecBuyList();
        if (list != null && list.size() > 0) {
           findViewById(R.id.layoutGrid).setVisibility(View.VISIBLE);
            MyGridView gridView = (MyGridView) findViewById(R.id.myGridView);
            SimilarPurchaseAdapter adapter2 = new SimilarPurchaseAdapter(this, detail.getRecBuyList());
            gridView.setFocusable(false);
            gridView.setAdapter(adapter2);
            gridView.setOnItemClickListener(this::onSimilarItemClick);
        }
        // "#####0.00" always prints two decimals and at least one integer digit, so 12.5 becomes
        // "12.50". Only a minimum gives "¥min以上", and only a maximum gives "¥0.00-max". Equal
        // values give a single price. A "0" on either side gives a range from 0.00 to the other
        // value. Otherwise the lower value is printed first, so min "30" with max "20" shows
        // "¥20.00-30.00".
        DecimalFormat decimalFormat = new DecimalFormat("#####0.00");
        if(!TextUtils.isEmpty(detail.getMinPrice()) && TextUtils.isEmpty(detail.getMaxPrice())){
            // Zero is detected by string equality with "0", so a value such as "0.00" goes through
            // the numeric branches.
            if(!detail.getMinPrice().equals("0")){
                findViewById(R.id.layoutPrice).setVisibility(View.VISIBLE);
                ((TextView)findViewById(R.id.text_price)).setText("￥"+decimalFormat.format(Double.valueOf(detail.getMinPrice()))+"以上");
            }
        }else if(TextUtils.isEmpty(detail.getMinPrice()) && !TextUtils.isEmpty(detail.getMaxPrice())){
            if(!detail.getMaxPrice().equals("0")){
                findViewById(R.id.layoutPrice).setVisibility(View.VISIBLE);
                ((TextView)findViewById(R.id.text_price)).setText("￥0.00-"+decimalFormat.format(Double.valueOf(detail.getMaxPrice())));
            }
        }else if(!TextUtils.isEmpty(detail.getMinPrice()) && !TextUtils.isEmpty(detail.getMaxPrice())){
            if(detail.getMinPrice().equals(detail.getMaxPrice())){
                if(!detail.getMinPrice().equals("0")){
                    findViewById(R.id.layoutPrice).setVisibility(View.VISIBLE);
                    ((TextView)findViewById(R.id.text_price)).setText("￥"+decimalFormat.format(Double.valueOf(detail.getMinPrice())));
                }
            }else{
                if(detail.getMinPrice().equals("0")){
                    findViewById(R.id.layoutPrice).setVisibility(View.VISIBLE);
                    ((TextView)findViewById(R.id.text_price)).setText("￥0.00-"+decimalFormat.format(Double.valueOf(detail.getMaxPrice())));
                }else if(detail.getMaxPrice().equals("0")){
                    findViewById(R.id.layoutPrice).setVisibility(View.VISIBLE);
                    ((TextView)findViewById(R.id.text_price)).setText("￥0.00-"+decimalFormat.format(Double.valueOf(detail.getMinPrice())));
                }else{
                    findViewById(R.id.layoutPrice).setVisibility(View.VISIBLE);
                    if(Double.valueOf(detail.getMinPrice()) < Double.valueOf(detail.getMaxPrice())){
                        ((TextView)findViewById(R.id.text_price)).setText("￥"+decimalFormat.format(Double.valueOf(detail.getMinPrice()))
                                +"-"+decimalFormat.format(Double.valueOf(detail.getMaxPrice())));
                    }else{
                        ((TextView)findViewById(R.id.text_price)).setText("￥"+decimalFormat.format(Double.valueOf(detail.getMaxPrice()))
                                +"-"+decimalFormat.format(Double.valueOf(detail.getMinPrice())));
                    }
                }

            }
        }
        // Fills the ButterKnife-bound validity field. An empty date leaves it unchanged.
        if(!TextUtils.isEmpty(detail.getFfectiveDate())){
            text_valid.setText(detail.getFfectiveDate());
        }
    }

    /**
     * Tracks the tapped position, its bid and the list size, then opens this page again for the
     * similar purchase with scene 11. The new page gets no requestId or serverId.
     */
    final void onSimilarItemClick(AdapterView parent, View view, int position, long id) {
        EventTracker.trackPurchaseDetailClick(this, "PurchaseDetail", "SimilarityPurchase", "Click", position,
                detail.getRecBuyList().get(position).getBid(), 1, detail.getRecBuyList().size());
        Intent intent = new Intent(PurchaseDetailPage.this, PurchaseDetailPage.class);
        intent.putExtra("buy_id", detail.getRecBuyList().get(position).getBid());
        intent.putExtra("pic", detail.getRecBuyList().get(position).getPic());
        intent.putExtra("scene", 11);

        startActivity(intent);
    }

    /**
     * Clears both image lists and rebuilds them from the server list. A path that is null or
     * shorter than five characters becomes empty. A path not starting with "http" is prefixed with
     * HOST_URL, so "/img/a.jpg" becomes HOST_URL + "/img/a.jpg". Both lists receive the same
     * ImageEntity objects.
     */
    private void setupBanner(List<Imglist> imglist) {
        imageEntities.clear();
        allImageEntities.clear();
        if (imglist != null && imglist.size() > 0) {
            findViewById(R.id.imgNoImage).setVisibility(View.GONE);
            for (int i = 0; i < imglist.size(); i++) {

                String path = imglist.get(i).getImg();
                if (path == null || path.length() < 5) {
                    path = "";
                } else {
                    if (!path.substring(0, 4).equals("http")) {
                        path = AppConstants.HOST_URL + path;
                    }
                }
                ImageEntity entity = new ImageEntity(path);
                entity.setId(imglist.get(i).getBimgId());
                imageEntities.add(entity);
                allImageEntities.add(entity);

            }

            bannerPager.setVisibility(View.VISIBLE);
            // A new adapter is created on every load. The listener registration adds this page to
            // the pager again on each call.
            bannerPager.setAdapter(new PurchaseDetailPage.BannerAdapter(this));
            bannerPager.addOnPageChangeListener(this);

            // The dot container is optional in the layout. Without it no dots are drawn and the
            // pager is not reset to page 0.
            Object pointsView = findViewById(R.id.banner_points);
            LinearLayout points = null;
            if (pointsView != null) {
                points = (LinearLayout) pointsView;
                points.removeAllViews();

                // Dots are drawn only for two or more images, and a single image hides the
                // container. Each dot is a non-clickable RadioButton tagged with its index, and
                // the first dot starts checked.
                if (imageEntities.size() > 1) {

                    for (int i = 0; i < imageEntities.size(); i++) {
                        RadioButton rButton = new RadioButton(this);
                        rButton.setTag(bannerTagPrefix + i);
                        rButton.setButtonDrawable(R.drawable.banner_ico_point);
                        rButton.setFocusable(false);
                        rButton.setClickable(false);

                        // Sizes are converted from dp to pixels. At density 3 each dot is 45 px
                        // inside a 57 px slot, because 4 dp of padding is added to both sides of
                        // the slot size.
                        float density = EventTracker.getDensity(this);
                        int rollWidth = (int) (15 * density);
                        int padding = (int) (4 * density);

                        rButton.setLayoutParams(new LinearLayout.LayoutParams(rollWidth, rollWidth));
                        if (points != null) {
                            points.addView(rButton, rollWidth + padding, rollWidth + padding);
                        }
                    }

                    RadioButton selected = (RadioButton) findViewById(R.id.banner_points)
                            .findViewWithTag(bannerTagPrefix + "0");
                    if (selected != null) {
                        selected.setChecked(true);
                    }
                    points.setVisibility(View.VISIBLE);
                } else {
                    points.setVisibility(View.GONE);
                }

                if (imageEntities.size() > 0) {
                    bannerPager.setCurrentItem(0, false);
                }
            }
        } else {
            findViewById(R.id.imgNoImage).setVisibility(View.VISIBLE);
            bannerPager.setVisibility(View.GONE);
        }
    }

    /**
     * Only RESULT_OK is handled. Product selection finishes this page with OK when there is no
     * data or the "isnav" flag is set; otherwise it marks detail as offered and reloads. The
     * inherited defaultFlag reloads. A successful edit finishes this page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Log.d(screenshotTag, "onActivityResult: " + requestCode);
            if (requestCode == requestSelectProduct) {
                if (data == null || data.getBooleanExtra("isnav", false)) {
                    setResult(RESULT_OK, new Intent());
                    finish();
                } else {
                    if (null != detail) {
                        detail.setIsOffer(1);
                        loadPurchaseDetail();
                    }
                }
            } else if (requestCode == defaultFlag) {
                loadPurchaseDetail();
            } else if (requestCode == requestEditPurchase) {
                finish();
            } else if (requestCode == requestQuote) {
            }
        }
    }

    /**
     * Declared as an inner class so it can reach the page's fields and views. The receiver
     * registered in onLoadState is an instance of it.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action != null) {
                // A share reloads the detail only while a quota-share task is pending.
                // loadPurchaseDetail then sends and clears shareType. The success dialog is added
                // in every case, and commitAllowingStateLoss lets that transaction go through even
                // after the state has been saved.
                if(action.equals("share_succeed")) {
                    // 分享任务进行中时刷新页面
                    if(shareType > 0)
                        loadPurchaseDetail();
                    PurchaseDetailPage.ShareSucceedFragment dialog = new PurchaseDetailPage.ShareSucceedFragment();
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.add(dialog, "loading");
                    transaction.commitAllowingStateLoss();
                }else if(action.equals("refresh_pg_red")) {
                    if (AppSession.currentUser.getMsg_red_count() > 0) {
                        ((TextView) findViewById(R.id.msg_nav_more)).setText(AppSession.currentUser.getMsg_red_count() + "");
                        findViewById(R.id.msg_nav_more).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.msg_nav_more).setVisibility(View.GONE);
                    }
                } else if (action.equals("refresh_purchase_detail")) {
                    loadPurchaseDetail();
                }
            }
        }
    }

    /**
     * A public static nested DialogFragment, which lets the fragment manager recreate it without
     * an enclosing instance. It therefore reaches only the static isForeground flag of the page.
     */
    public static class ShareSucceedFragment extends DialogFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Removes the title bar and sets a fully transparent window background, so only the
            // inflated success layout is visible.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            ColorDrawable dw = new ColorDrawable(0x0000);
            getDialog().getWindow().setBackgroundDrawable(dw);
            View v = inflater.inflate(R.layout.share_succeed_dialog, container);
            // 两秒后在前台时关闭
            new Handler().postDelayed(this::dismissIfForeground, 2000);
            return v;
        }

        /**
         * Dismisses only while the page is in the foreground. After onStop or onSaveInstanceState
         * the dialog stays until the user closes it, which avoids calling dismiss once state has
         * been saved.
         */
        final void dismissIfForeground() {
            if (!isForeground) return;
            dismiss();
        }
    }

    /**
     * While less than half of the next page is showing, the dot for the current position is
     * checked. Past halfway nothing is checked here, because the increment changes only the local
     * parameter.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionOffset > 0.5) position++;
        else {
            onPageSelected(position);
        }
    }

    /**
     * Checks the dot whose tag matches the position. A missing container would fail on the lookup,
     * and a missing dot is skipped.
     */
    @Override
    public void onPageSelected(int position) {
        RadioButton selectedPoint = (RadioButton) findViewById(R.id.banner_points)
                .findViewWithTag(bannerTagPrefix + position);
        if (selectedPoint != null) {
            selectedPoint.setChecked(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Records every key-down so that onKeyUp can tell whether the back press started on this page.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        lastKeyCode = keyCode;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Finishes only when the back key's down and up both arrived here. The record is cleared
        // after every key-up, and the method always returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && lastKeyCode == keyCode) {
            lastKeyCode = -1;
            finish();
        }
        lastKeyCode = -1;
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Clears isForeground so that a pending success dialog does not dismiss itself after state
        // is saved. The ids written here are the ones onLoadState reads back. scene, isFilter and
        // the "from" value are not restored by that code.
        isForeground = false;
        outState.putInt("buy_id", buyId);
        outState.putInt("from", 0);
        outState.putString("pic", picUrl);
        outState.putBoolean("is_editor", isEditor);
        outState.putString("requestId", requestId);
        outState.putString("serverId", serverId);
        super.onSaveInstanceState(outState);
    }



    /**
     * Runs when free quotes remain. lookAheadTime is in seconds and is converted to milliseconds,
     * so 1,000 becomes 1,000,000. A user with deposit type 0 who arrives before that time is sent
     * to the strength page.
     */
    private void checkQuotePermission() {
        EventTracker.trackEvent(this, "DoOffer", "CustomProduct");
        long currentTime = System.currentTimeMillis();
        long finalTime = detail.getLookAheadTime() * 1000L;
        long dis = finalTime - currentTime;
        if (AppSession.currentUser.getDeposit_type() == 0 && dis > 0) {
            String uses = App.getWebList().getUser_strength();
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", uses);
            startActivity(intent);

        } else if (App.getInstance().getCertCheckFlag() == 1) {
            if (AppSession.currentUser.getCertStatus() == 1 || AppSession.currentUser.getUser_verify() == 1) {
                if (App.getInstance().getBondCheckFlag() == 1) {
                    switch (AppSession.currentUser.getBondPayStatus()) {
                        case -1:
                            showQuoteTipDialog();
                            break;
                        case 0:
                            goToOfferFlow();
                            break;
                        case 1:
                            PromptDialogs.showBondFrozenPrompt(this);
                            break;
                        case 2:
                            goToOfferFlow();
                            break;
                    }
                } else {
                    goToOfferFlow();
                }
            } else {
                PromptDialogs.showCertifyPrompt(this);
            }
        } else if (App.getInstance().getBondCheckFlag() == 1) {
            switch (AppSession.currentUser.getBondPayStatus()) {
                case -1:
                    goToOfferFlow();
                    break;
                case 0:
                    goToOfferFlow();
                    break;
                case 1:
                    PromptDialogs.showBondFrozenPrompt(this);
                    break;
                case 2:
                    goToOfferFlow();
                    break;
            }
        } else {
            goToOfferFlow();
        }
    }

    /**
     * Fixed-price purchases with a stated freight (type 2) are accepted directly. Self pickup
     * (type 4) asks for confirmation, naming the buyer's city, before opening QuotePage. Other
     * freight types open QuotePage. Negotiated purchases go to product selection with request code
     * 1, passing scene as the offer source.
     */
    private void goToOfferFlow() {
        if(detail.getBuy_fixed() == 1){
            switch (detail.getFixed_ship_type()){
                case 2: // 指定运费
                    acceptPurchase();
                    break;
                case 4: // 自提
                    IosDialog dialog = new IosDialog(PurchaseDetailPage.this, 2,  "采购商(当前地址：" +detail.getCity() +")需求上门自提,确认接单吗？");
                    dialog.setRightButton("接单", this::onOpenQuoteConfirm);
                    dialog.show();
                    break;
                default:
                    openQuotePage();
                    break;
            }
        }else{
            Intent intent = new Intent(PurchaseDetailPage.this, SelectAssociatedProductPage.class);
            intent.putExtra("buyid", buyId);
            intent.putExtra("is_customize", isCustomize);
            intent.putExtra("is_first", true);
            intent.putExtra("offer_source", scene);
            intent.putExtra("product_type", detail.getProductType());
            startActivityForResult(intent, requestSelectProduct);
        }
    }

    void onOpenQuoteConfirm(IosDialog dialog, View v) {
        dialog.dismiss();
        openQuotePage();
    }

    /**
     * Opens the quote form with the purchase type, buyId, the customised flag and offerSource,
     * using the 300 request code. onActivityResult takes no action for that code.
     */
    final void openQuotePage(){
        Intent intent = new Intent(PurchaseDetailPage.this, QuotePage.class);
        intent.putExtra("buy_type", detail.getBuy_fixed());
        intent.putExtra("buyid", buyId);
        intent.putExtra("is_customize", isCustomize);
        intent.putExtra("offer_source", offerSource);
        startActivityForResult(intent, requestQuote);
    }

    /**
     * Each label becomes a disabled CheckBox item with its delete icon hidden, laid out at
     * wrap-content size (-2) with 10-pixel side margins. The container is emptied first, so it
     * always shows exactly the given list.
     */
    private void renderFrontLabels(List<String> mList) {
        tagLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(pageContext);
        FlowLayout.MarginLayoutParams params = new FlowLayout.MarginLayoutParams(-2, -2);
        params.leftMargin = 10;
        params.rightMargin = 10;
        for (int i = 0; i < mList.size(); i++) {
            RelativeLayout moreInputLayout = (RelativeLayout) inflater.inflate(R.layout.purchase_tag_item, tagLayout, false);
            CheckBox checkBox = (CheckBox) moreInputLayout.findViewById(R.id.check);
            ImageView imgDel = (ImageView) moreInputLayout.findViewById(R.id.del);
            checkBox.setText(mList.get(i));
            checkBox.setEnabled(false);
            imgDel.setVisibility(View.GONE);
            tagLayout.addView(moreInputLayout, params);
        }
    }

    /**
     * Dialogs and requests use the application context. Values of findType below 4 also open
     * EndForClothPage and broadcast "refreshlist" after the reload starts.
     */
    private void changeStatus(final int findType) {
        DialogUtil.showDialog(AppContextHolder.getContext(), "修改中");
        String json = new Gson().toJson(new ChangeStatusParams(AppContextHolder.getContext(),
                detail.getBid(), 1, findType));
        App.apiService.keepLooking(json).enqueue(new Callback<ChangeStatusResp>() {
            @Override
            public void onResponse(Call<ChangeStatusResp> call, Response<ChangeStatusResp> response) {
                DialogUtil.dismissDialogSafely();
                if (null == response.body()) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_OK) {
                        loadPurchaseDetail();
                        if(findType < 4){
                            Intent intent1 = new Intent(AppContextHolder.getContext(), EndForClothPage.class);
                            intent1.putExtra("type", findType);
                            intent1.putExtra("bid", detail.getBid());
                            if(detail.getEarnest() > 0 && detail.getEarnestIsValid() == 1){
                                intent1.putExtra("is_earnest", true);
                            }
                            startActivity(intent1);
                            sendBroadcast(new Intent("refreshlist"));
                        }
                    } else {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_RELOGIN) {
                            showToast(response.body().getMsg());
                            AppSession.logout2(AppContextHolder.getContext());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ChangeStatusResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(AppContextHolder.getContext(), "Buy/keep_looking",
                        ThrowableUtil.toMessage(t));

                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Acts only while this viewer has not offered. New suppliers (flag 1) must be activated, or
     * they get the activation prompt. Suppliers with any other flag go straight to tryOffer.
     */
    public void startOffer() {
        if (detail.getIsOffer() == 0) {
            if (AppSession.currentUser.getIs_new_suppliers() == 1) {
                if (AppSession.currentUser.getIs_activited() == 1) { // 激活了
                    tryOffer();
                } else { // 激活弹窗
                    PromptDialogs.showActivatePrompt(this);
                }
            } else {
                tryOffer(); // 旧供应商
            }
        }
    }

    /**
     * With free quotes left, the quote goes through checkQuotePermission. With none left,
     * certification is required when that check is on. When bond checking is on, the bond status
     * decides the step. Otherwise the quote-limit overlay opens with an option to share or buy
     * more quotes.
     */
    private void tryOffer() {
        if (detail.getSurplusOfferSize() <= 0) { // 尝试没有免费次数
            if (App.getInstance().getCertCheckFlag() == 1) {
                if (AppSession.currentUser.getCertStatus() == 1
                        || AppSession.currentUser.getUser_verify() == 1) {
                    if (App.getInstance().getBondCheckFlag() == 1) {
                        handleBondPayStatus();
                    } else {
                        EventTracker.trackEventWithType(this, "PurchaseDetail", "BuyOfferCountAlert_Show", "Show");
                        findViewById(R.id.include_quote_bottom).setVisibility(View.VISIBLE);

                        // The more-chance text offers sharing when the discount price is "0" and
                        // otherwise shows the per-quote price. That option is visible only when
                        // isShowOfferBuy is positive. onClick has no case for view_bg_top, so a
                        // tap on the backdrop is taken without any action.
                        if (detail.getOfferDiscountPrice().equals("0")) {
                            ((TextView) findViewById(R.id.more_chance)).setText("分享获取更多报价机会");
                        } else {
                            ((TextView) findViewById(R.id.more_chance)).setText("获取更多报价机会(￥" + detail.getOfferDiscountPrice() + "/次)");
                        }
                        findViewById(R.id.view_bg_top).setOnClickListener(this);
                        findViewById(R.id.close_tips).setOnClickListener(this);
                        findViewById(R.id.quote_immediately_opened).setOnClickListener(this);
                        findViewById(R.id.more_chance).setOnClickListener(this);
                        if (detail.getIsShowOfferBuy() > 0)
                            findViewById(R.id.more_chance).setVisibility(View.VISIBLE);
                        else
                            findViewById(R.id.more_chance).setVisibility(View.GONE);
                    }
                } else {
                    PromptDialogs.showCertifyPrompt(this);
                }
            } else {
                // The same overlay setup as the certified branch above, used when certification
                // checking is off.
                if (App.getInstance().getBondCheckFlag() == 1) {
                    handleBondPayStatus();
                } else {
                    EventTracker.trackEventWithType(this, "PurchaseDetail", "BuyOfferCountAlert_Show", "Show");
                    findViewById(R.id.include_quote_bottom).setVisibility(View.VISIBLE);

                    if (detail.getOfferDiscountPrice().equals("0")) {
                        ((TextView) findViewById(R.id.more_chance)).setText("分享获取更多报价机会");
                    } else {
                        ((TextView) findViewById(R.id.more_chance)).setText("获取更多报价机会(￥" + detail.getOfferDiscountPrice() + "/次)");
                    }
                    findViewById(R.id.view_bg_top).setOnClickListener(this);
                    findViewById(R.id.close_tips).setOnClickListener(this);
                    findViewById(R.id.quote_immediately_opened).setOnClickListener(this);
                    findViewById(R.id.more_chance).setOnClickListener(this);
                    if (detail.getIsShowOfferBuy() > 0)
                        findViewById(R.id.more_chance).setVisibility(View.VISIBLE);
                    else
                        findViewById(R.id.more_chance).setVisibility(View.GONE);
                }
            }
        } else { // 有免费次数
            checkQuotePermission();
        }
    }

    /**
     * The same certification and bond gating as the quote flow, except that bond status -1 shows
     * the bond-payment prompt instead of the tip dialog. Statuses 0 and 2 open the chat and 1
     * shows the frozen prompt. Unlisted statuses do nothing.
     */
    private void checkChatAccess() {
        if (App.getInstance().getCertCheckFlag() == 1) {
            if (AppSession.currentUser.getCertStatus() == 1
                    || AppSession.currentUser.getUser_verify() == 1) {
                //资料审核通过后，检查保证金状态
                if (App.getInstance().getBondCheckFlag() == 1) {
                    switch (AppSession.currentUser.getBondPayStatus()) {
                        case -1:
                            PromptDialogs.showBondPayPrompt(this);
                            break;
                        case 0:
                            openChatPage();
                            break;
                        case 1:
                            PromptDialogs.showBondFrozenPrompt(this);
                            break;
                        case 2:
                            openChatPage();
                            break;
                    }
                } else {
                    openChatPage();
                }
            } else {
                PromptDialogs.showCertifyPrompt(this);
            }
        } else {
            if (App.getInstance().getBondCheckFlag() == 1) {
                switch (AppSession.currentUser.getBondPayStatus()) {
                    case -1:
                        PromptDialogs.showBondPayPrompt(this);
                        break;
                    case 0:
                        openChatPage();
                        break;
                    case 1:
                        PromptDialogs.showBondFrozenPrompt(this);
                        break;
                    case 2:
                        openChatPage();
                        break;
                }
            } else {
                openChatPage();
            }
        }
    }

    /**
     * Passes the buyer's id, name, avatar and role together with the purchase's bid and kind. The
     * whole detail is serialised to JSON. A null or empty picUrl is normalised to an empty string
     * before it is sent.
     */
    private void openChatPage() {
        Intent intent = new Intent(this, ChatPage.class);
        intent.putExtra("oid", detail.getUserId());
        intent.putExtra("oname", detail.getName());
        intent.putExtra("head", detail.getPortrait());
        intent.putExtra("role", detail.getRole());
        intent.putExtra("type", 1); // 表示绑定采购信息
        intent.putExtra("bid", detail.getBid());
        intent.putExtra("kind", detail.getType());
        if (picUrl == null || picUrl.length() <= 0) {
            picUrl = "";
        }
        intent.putExtra("pic", picUrl);
        intent.putExtra("entity", new Gson().toJson(detail));
        startActivity(intent);
    }

    /**
     * The single-argument constructor watches the directory for all event kinds. Every event is
     * logged and tracked as a screenshot event, whatever the file or operation.
     */
    private class ScreenshotObserver extends FileObserver {
        private String screenshotPath;

        public ScreenshotObserver(String path) {
            super(path);
            screenshotPath = path;
        }

        public ScreenshotObserver(String path, int mask) {
            super(path, mask);
            screenshotPath = path;
        }

        @Override
        public void onEvent(int event, String path) {
            Log.d(screenshotTag, path + " " + event);
            EventTracker.trackEventWithType(pageContext, screenshotTag, "PurchaseDetail_Show", "Show");
        }
    }

    /**
     * Backs the banner pager with the imageEntities list. isViewFromObject compares by identity
     * because instantiateItem returns the ImageView itself as the page key.
     */
    private class BannerAdapter extends PagerAdapter {
        private Context context;

        public BannerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            if (imageEntities != null) return imageEntities.size();
            return 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    EventTracker.trackEvent(PurchaseDetailPage.this, "PurchaseDetail", "BigImage");
                    Intent intent = new Intent(PurchaseDetailPage.this, BigImagePage.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("save", false);
                    intent.putExtra("id", buyId);
                    intent.putExtra("pos", position);
                    intent.putExtra("images", allImageEntities);
                    context.startActivity(intent);
                }
            });
            ImageLoader.loadImage(PurchaseDetailPage.this, imageView, UrlUtils.toUri(imageEntities.get(position).getPath(), AppConstants.HOST_URL), R.drawable.common_img_loading, R.drawable.common_img_noimage);

            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Sends an accept request built from the current user's uid. On OK the success overlay appears
     * and closes when its backdrop is tapped. RELOGIN logs the user out, and any other status
     * shows the server's message in a failure dialog.
     */
    void acceptPurchase() {
        String json = new Gson().toJson(new AcceptParams(AppSession.currentUser.getUid()));
        App.apiService.acceptOrder(json).enqueue(new Callback<AcceptResp>() {
            @Override
            public void onResponse(Call<AcceptResp> call, Response<AcceptResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_OK) {
                        findViewById(R.id.include_accept_success).setVisibility(View.VISIBLE);
                        findViewById(R.id.view_bg_top_1).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                findViewById(R.id.include_accept_success).setVisibility(View.GONE);
                            }
                        });
                    } else {
                        if (status == AppConstants.STATUS_RELOGIN) {
                            AppSession.logout2(PurchaseDetailPage.this);
                        } else {
                            IosDialog dialog = new IosDialog(PurchaseDetailPage.this, "接单失败", response.body().getMsg());
                            dialog.setRightButton("好的", new IosDialog.ButtonClickListener() {
                                @Override
                                public void onButtonClick(IosDialog dialog, View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AcceptResp> call, Throwable t) {
                IosDialog dialog = new IosDialog(PurchaseDetailPage.this, "接单失败", "接单失败");
                dialog.setRightButton("好的", new IosDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(IosDialog dialog, View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                new ErrorReporter(PurchaseDetailPage.this, "Order/confirm",
                        ThrowableUtil.toMessage(t));

                DialogUtil.dismissDialogSafely();
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(Event event) {
        switch (event.getType()) {

        }
    }
}
