/*
 * Runs a seller's store dashboard as a fragment. It fills two icon grids, a to-do list, badges,
 * star and score panels from the shared AppSession.currentUser and from several Retrofit calls,
 * then sends taps to other screens. Every view update goes through hostPage.findViewById, and
 * onResume re-issues the balance, shop, shop-info, user-info, to-do and score requests each time
 * the screen returns. onAttach sets hostPage, onCreateView registers a broadcast receiver and an
 * EventBus subscriber on it, and onDestroy removes both. Picking a background image chains through
 * a crop, object-storage uploads and a change-background request, with one loading dialog shown at
 * the start and dismissed by the last response.
 */
package com.hx.sobu.ui.productmgr;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.HandlerThread;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.StoreGridEntity;
import com.hx.sobu.data.params.ChangeBgParams;
import com.hx.sobu.data.params.UserParams;
import com.hx.sobu.data.params.UserShopParams;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.request.CheckAuthStatusReq;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.changebgresp.ChangeBgResp;
import com.hx.sobu.data.response.getautoquotelist.GetAutoQuoteResp;
import com.hx.sobu.data.response.getshopinforesp.GetShopInfoResp;
import com.hx.sobu.data.response.getuserbalanceresp.GetUserBalanceResp;
import com.hx.sobu.data.response.getusershopresp.GetUserShopResp;
import com.hx.sobu.data.response.getusershopresp.Userinfo;
import com.hx.sobu.data.response.shopscoreresp.RankInfo;
import com.hx.sobu.data.response.shopscoreresp.ScoreInfo;
import com.hx.sobu.data.response.shopscoreresp.ShopScoreResp;
import com.hx.sobu.data.response.shopscoreresp.StockInfo;
import com.hx.sobu.data.response.userinforesp.UserInfoResp;
import com.hx.sobu.data.response.waithandleaffairresp.Data;
import com.hx.sobu.data.response.waithandleaffairresp.WaitHandleAffairResp;
import com.hx.sobu.config.AppRoutes;
import com.hx.sobu.event.Event;
import com.hx.sobu.event.EventType;
import com.hx.sobu.newlogin.callback.LoginSession;
import com.hx.sobu.newlogin.callback.UserInfoCallback;
import com.hx.sobu.photo.pick.PictureActivityUtil;
import com.hx.sobu.ui.adapter.HeaderStoreGridAdapter;
import com.hx.sobu.ui.adapter.TodoListAdapter;
import com.hx.sobu.ui.comment.MyStoreCommentPage;
import com.hx.sobu.ui.contact.SellerContactPage;
import com.hx.sobu.ui.dialog2.PromptDialogs;
import com.hx.sobu.ui.finance.MarginPage;
import com.hx.sobu.ui.finance.MyWalletPage;
import com.hx.sobu.ui.general.LastVisitorsPage;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.ui.order.OrderListSellPage;
import com.hx.sobu.ui.purchasemgr.MyPurchaseListPage;
import com.hx.sobu.ui.quote.AutoQuoteListPage;
import com.hx.sobu.ui.route.ContactRouter;
import com.hx.sobu.ui.route.ProductPhotoRouter;
import com.hx.sobu.ui.settings.AutoReplySettingPage;
import com.hx.sobu.ui.settings.CompanyInformationPage;
import com.hx.sobu.ui.share.ShareView;
import com.hx.sobu.ui.soubuactivities.ActivitiesToPromotePage;
import com.hx.sobu.ui.store.StoreFreightSettingPage;
import com.hx.sobu.ui.store.StorePage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.DataUtils;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.widget.IosDialog;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtils;
import com.talvetec.common.util.WeChatShareHelper;
import com.talvetec.common.widget.MyListView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Fragment that handles taps on the fixed header views through onClick, taps on the top grid
 * through onItemClick and taps on the bottom grid through onAltItemClick. The int constants above
 * match top-grid positions 0 to 5; onItemClick switches on those six only.
 */
public class MyStoreView extends Fragment implements View.OnClickListener, HeaderStoreGridAdapter.OnItemClickListener, HeaderStoreGridAdapter.OnAltItemClickListener {

    //商品管理
    public static final int PRODUCT_ITEM = 0;
    //订单管理
    public static final int ORDER_ITEM = 1;
    //我的钱包
    public static final int WALLET_ITEM = 2;
    //营销推广
    public static final int PROMOTE_ITEM = 3;
    //商家认证
    public static final int CERTIFICATION_ITEM = 4;
    //预览店铺
    public static final int PREVIEW_ITEM = 5;
    //自动报价
    public static final int AUTO_OFFER_ITEM = 6;
    //商家二维码
    public static final int QR_CODE_ITEM = 7;
    //分享店铺
    public static final int SHARE_ITEM = 8;
    //自动回复
    public static final int AUTO_REPLY_ITEM = 9;

    /**
     * The inflated layout. The to-do views are looked up here, while most other views are looked
     * up on the host activity through hostPage.
     */
    private View rootView;
    private RecyclerView storeRecyclerView;
    private HeaderStoreGridAdapter topGridAdapter;

    private RecyclerView bottomRecyclerView;
    private HeaderStoreGridAdapter bottomGridAdapter;

    /**
     * Built once in onActivityCreated from the current uid and reused by every loadUserShop call,
     * so it must exist before onResume first runs.
     */
    private UserShopParams userShopParams;
    /**
     * Filled by loadUserShop and read by the timeline share in refreshReceiver. A share broadcast
     * that arrives before that response passes the initial null to UrlUtils.resolveUrl.
     */
    private String shareLink;
    private TodoListAdapter todoAdapter;
    /**
     * Backing lists for the two grid adapters. The adapters hold these same list objects, so
     * fillTopGrid and fillBottomGrid clear and refill them in place instead of replacing them.
     */
    private List<StoreGridEntity> topGridItems = new ArrayList<>();
    private List<StoreGridEntity> bottomGridItems = new ArrayList<>();

    /**
     * True while the to-do list shows its short default count and the arrow points down; onClick
     * on img_arrow flips it, and refreshTodoList resets it to true.
     */
    private boolean todoExpanded = true;

    /**
     * Parallel arrays: index i of the titles pairs with index i of the icons. fillTopGrid loops
     * over the icon array's length, so both arrays must keep the same size and the order the
     * position constants expect.
     */
    private String[] topGridTitles = {"商品管理", "售出订单", "我的钱包", "营销推广", "商户认证", "预览店铺"};
    private Integer[] topGridIcons = {R.drawable.store_my_product, R.drawable.store_order, R.drawable.store_my_purse, R.drawable.store_promote, R.drawable.store_merchants_certification, R.drawable.preview_shop};

    /**
     * Parallel arrays for the bottom grid, read by fillBottomGrid in the same way. onAltItemClick
     * maps position 0 to case 1, position 1 to case 2, and so on.
     */
    private String[] bottomGridTitles = {"店铺信息", "店铺设置", "收到评价", "店铺二维码", "分享店铺", "自动回复"};
    private Integer[] bottomGridIcons = {R.drawable.store_information, R.drawable.shipping_instructions_ico, R.drawable.store_comment, R.drawable.store_item_qrcode, R.drawable.store_share, R.drawable.store_auto_reply};

    private List<Data> todoList = new ArrayList<>();
    private int todoCount;
    /**
     * Set by refreshTodoList from the unread-offer count. When true, one row of the to-do area is
     * reserved for the offer notice, so fewer list rows are shown by default.
     */
    private boolean hasOfferUnread = false;

    /**
     * handleSellerContact opens the contact page on its non-auth paths only when this equals 1.
     */
    private int contactEnabled = 0;

    /**
     * Static so that the static nested QrCodeDialog can read it without a fragment instance. It is
     * set by the loadUserShop response.
     */
    private static String qrCodeUrl;

    /**
     * Request code for the image-picker result that onActivityResult turns into a crop request.
     */
    private static final int REQUEST_CODE_PICK = 1;

    /**
     * The host activity cast to Page. It is assigned in onAttach and again in onCreateView, so any
     * cast failure shows up as soon as the fragment attaches.
     */
    protected Page hostPage;

    /**
     * Screen positions reused by the scroll listener so that each scroll event writes into the
     * same arrays instead of allocating new ones.
     */
    private int[] topLocation = new int[2];
    private int[] middleLocation = new int[2];
    private int[] bottomLocation = new int[2];

    public MyStoreView() {
        super();
    }

    /**
     * Inflates without attaching to the container and registers both listeners. Because
     * registerBroadCastReceiver uses hostPage, the cast on the next line has to come first.
     */
    @Override
    public View onCreateView(LayoutInflater mInflater, ViewGroup mContainer, Bundle mBundle) {
        hostPage = (Page) getActivity();
        rootView = mInflater.inflate(R.layout.mystore_view_new, mContainer, false);
        registerBroadCastReceiver();

        // The isRegistered check keeps a second onCreateView on the same instance from registering
        // twice, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    /**
     * Builds the two grids, wires the fixed header views, installs the title-fade scroll listener
     * and binds the cached user data. It then starts the first shop-info request. Grid adapters
     * are created here, so onResume's topGridAdapter null check tells whether this setup has run
     * yet.
     */
    @Override
    public void onActivityCreated(Bundle mBundle) {
        super.onActivityCreated(mBundle);
        storeRecyclerView = (RecyclerView) getView().findViewById(R.id.store_recycler_view);
        fillTopGrid();
        //以下代码固定高度
        storeRecyclerView.setHasFixedSize(true);
        // Three columns for the six top items give two rows of three.
        GridLayoutManager manager = new GridLayoutManager(hostPage, 3);
        storeRecyclerView.setLayoutManager(manager);
        // topGridItems was filled by the line above, so the adapter starts with all six entries.
        // Only the item-click listener is set on this adapter.
        topGridAdapter = new HeaderStoreGridAdapter(topGridItems, hostPage, 1);
        storeRecyclerView.setAdapter(topGridAdapter);

        topGridAdapter.setOnItemClickListener(this);

        bottomRecyclerView = (RecyclerView) getView().findViewById(R.id.store_recycler_view_bottom);
        fillBottomGrid();
        //以下代码固定高度
        bottomRecyclerView.setHasFixedSize(true);
        // Four columns for the six bottom items give one row of four and one row of two. Only the
        // alt-item listener is set on this adapter, so its taps reach onAltItemClick.
        GridLayoutManager bottomManager = new GridLayoutManager(hostPage, 4);
        bottomRecyclerView.setLayoutManager(bottomManager);
        bottomGridAdapter = new HeaderStoreGridAdapter(bottomGridItems, hostPage, 2);
        bottomRecyclerView.setAdapter(bottomGridAdapter);

        bottomGridAdapter.setOnAltItemClickListener(this);

        hostPage.findViewById(R.id.img_power_merchants).setOnClickListener(this);
        hostPage.findViewById(R.id.text_recent_visitors).setOnClickListener(this);
        hostPage.findViewById(R.id.text_open_order).setOnClickListener(this);
        hostPage.findViewById(R.id.text_add_product).setOnClickListener(this);
        hostPage.findViewById(R.id.img_arrow).setOnClickListener(this);
        hostPage.findViewById(R.id.text_offer_deal).setOnClickListener(this);
        hostPage.findViewById(R.id.layout_level).setOnClickListener(this);
        hostPage.findViewById(R.id.layout_rank).setOnClickListener(this);
        hostPage.findViewById(R.id.text_show_level_rule).setOnClickListener(this);
        hostPage.findViewById(R.id.ll_want_purchase).setOnClickListener(this);
        hostPage.findViewById(R.id.more_chance).setOnClickListener(this);

        // Recomputes the title-bar colour on every scroll. It compares the vertical screen
        // position of view_store_middle against the view_store_top and view_store_bottom markers.
        hostPage.findViewById(R.id.store_scroll).getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                hostPage.findViewById(R.id.view_store_middle).getLocationOnScreen(middleLocation);
                hostPage.findViewById(R.id.view_store_top).getLocationOnScreen(topLocation);
                hostPage.findViewById(R.id.view_store_bottom).getLocationOnScreen(bottomLocation);

                float p;
                // p is the fade fraction. It is 0 when the middle marker is at or below the bottom
                // marker, and 1 when it is at or above the top marker. Between the two it grows
                // linearly. Example: top at y=100, bottom at y=500 and middle at y=300 give p =
                // (500-300)/(500-100) = 0.5.
                if (middleLocation[1] > bottomLocation[1] || middleLocation[1] == bottomLocation[1]) {
                    p = 0;
                } else if (middleLocation[1] < bottomLocation[1] && middleLocation[1] > topLocation[1]) {
                    p = 1.0f * (bottomLocation[1] - middleLocation[1]) / (bottomLocation[1] - topLocation[1]);
                } else {
                    p = 1;
                }

                ArgbEvaluator bgEvaluator = new ArgbEvaluator();
                ArgbEvaluator textEvaluator = new ArgbEvaluator();
                // Only alpha changes between the two colours, so p=0 gives a transparent title bar
                // and text, and p=1 gives the opaque blue bar with opaque white text. At p=0.5
                // both are about half opaque.
                int bgColor = (int) bgEvaluator.evaluate(p, Color.argb(0, 69, 168, 250), Color.argb(255, 69, 168, 250));
                int textColor = (int) textEvaluator.evaluate(p, Color.argb(0, 255, 255, 255), Color.argb(255, 255, 255, 255));

                hostPage.findViewById(R.id.store_title_top).setBackgroundColor(bgColor);
                TextView tv = (TextView) hostPage.findViewById(R.id.store_title);
                tv.setTextColor(textColor);
            }
        });

        // Paints name, badges and stars at once from the cached AppSession.currentUser, before any
        // network response arrives.
        bindStoreInfo();

        userShopParams = new UserShopParams(hostPage, AppSession.currentUser.getUid(),1);

        HandlerThread mThread = new HandlerThread("SendMessage");
        mThread.start();
        mThread.quit();

        // Shows the cached margin value now; the user-info callback calls it again after a
        // refresh.
        updateMarginText();
        loadShopInfo();
    }

    /**
     * 未回复提醒
     */
    private void refreshTodoList() {
        // The offer notice needs both the layout_store_offer row and the whole to-do container
        // visible. With no unread offers and no to-do items the container is hidden.
        if (AppSession.currentUser.getOfferUnReadCount() > 0) {
            ((TextView) hostPage.findViewById(R.id.text_offer_name)).setText("有" + AppSession.currentUser.getOfferUnReadCount() + "条新报价未读");
            hostPage.findViewById(R.id.layout_store_offer).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.layout_to_do).setVisibility(View.VISIBLE);
            hasOfferUnread = true;
        } else {
            hasOfferUnread = false;
            if (todoCount == 0) {
                rootView.findViewById(R.id.layout_to_do).setVisibility(View.GONE);
            }
        }
        int defaultCount;
        if (hasOfferUnread) {
            if (todoCount > 2) {
                defaultCount = 1;
                rootView.findViewById(R.id.img_arrow).setVisibility(View.VISIBLE);
            } else {
                defaultCount = todoList.size();
                rootView.findViewById(R.id.img_arrow).setVisibility(View.GONE);
            }
            rootView.findViewById(R.id.layout_to_do).setVisibility(View.VISIBLE);
        } else {
            if (todoCount > 3) {
                defaultCount = 2;
                rootView.findViewById(R.id.img_arrow).setVisibility(View.VISIBLE);
            } else {
                defaultCount = todoList.size();
                rootView.findViewById(R.id.img_arrow).setVisibility(View.GONE);
            }
            if (todoCount > 0) {
                rootView.findViewById(R.id.layout_to_do).setVisibility(View.VISIBLE);
            } else {
                rootView.findViewById(R.id.layout_to_do).setVisibility(View.GONE);
            }
        }
        todoAdapter = new TodoListAdapter(getContext(), todoList, defaultCount);
        // Taking focus off the embedded list view keeps it from taking focus away from the
        // surrounding scroll view.
        rootView.findViewById(R.id.myListView).setFocusable(false);
        ((MyListView) rootView.findViewById(R.id.myListView)).setAdapter(todoAdapter);
        ((ImageView) rootView.findViewById(R.id.img_arrow)).setImageResource(R.drawable.store_down_arrow);
        todoExpanded = true;
    }

    /**
     * removeAll on the list itself empties it, so repeated calls rebuild exactly six entries
     * instead of adding more.
     */
    private void fillTopGrid() {
        topGridItems.removeAll(topGridItems);
        for (int i = 0; i < topGridIcons.length; i++) {
            StoreGridEntity entity = new StoreGridEntity();
            entity.icon = topGridIcons[i];
            entity.title = topGridTitles[i];
            topGridItems.add(entity);
        }
    }


    /**
     * Same in-place rebuild as fillTopGrid, using the bottom arrays.
     */
    private void fillBottomGrid() {
        bottomGridItems.removeAll(bottomGridItems);
        for (int i = 0; i < bottomGridIcons.length; i++) {
            StoreGridEntity entity = new StoreGridEntity();
            entity.icon = bottomGridIcons[i];
            entity.title = bottomGridTitles[i];
            bottomGridItems.add(entity);
        }
    }

    /**
     * Refreshes all server-backed panels on every resume. The grid-dependent requests run only
     * after onActivityCreated has created topGridAdapter, because their callbacks write into
     * topGridItems and notify that adapter. The score request runs in both cases.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (topGridAdapter != null) {
            loadUserBalance();
            loadUserShop();
            loadShopInfo();
            loadUserInfo();
            loadWaitHandleAffairs();
            topGridAdapter.notifyDataSetChanged();
            // Reloads the avatar in case the portrait changed while another screen was open.
            ImageLoader.loadAvatar(getContext(), (ImageView) hostPage.findViewById(R.id.imgHead), UrlUtils.toUri(AppSession.currentUser.getPortrait(), AppConstants.URL_PREFIX), R.drawable.register_ico_head, R.drawable.register_ico_head);
        }
        loadShopScore();
    }

    /**
     * Asks LoginSession to refresh the cached user, then repaints the deposit badge, the
     * power-merchant image, the margin text and the quote tip from AppSession.currentUser in the
     * result callback.
     */
    private void loadUserInfo() {
        LoginSession.refreshUserInfo(getContext());
        LoginSession itemPresenter = new LoginSession();
        itemPresenter.setResponseListener(new UserInfoCallback() {
            @Override
            public void onResult(Response<UserInfoResp> response) {
                topGridAdapter.notifyDataSetChanged();
                // Deposit types 1, 2 and 10 each get their own badge, and all three use the same
                // power-merchant image. Any other value hides the badge and shows the alternative
                // power-merchant image.
                if (AppSession.currentUser.getDeposit_type() == 1) {
                    ((ImageView) hostPage.findViewById(R.id.imgDeposit)).setImageResource(R.drawable.high_quality_merchants);
                    ((ImageView) hostPage.findViewById(R.id.img_power_merchants)).setImageResource(R.drawable.store_power_merchants);
                    hostPage.findViewById(R.id.imgDeposit).setVisibility(View.VISIBLE);
                } else if (AppSession.currentUser.getDeposit_type() == 2) {
                    ((ImageView) hostPage.findViewById(R.id.imgDeposit)).setImageResource(R.drawable.power_merchants_img);
                    ((ImageView) hostPage.findViewById(R.id.img_power_merchants)).setImageResource(R.drawable.store_power_merchants);
                    hostPage.findViewById(R.id.imgDeposit).setVisibility(View.VISIBLE);
                } else if (AppSession.currentUser.getDeposit_type() == 10) {
                    ((ImageView) hostPage.findViewById(R.id.imgDeposit)).setImageResource(R.drawable.super_vip);
                    ((ImageView) hostPage.findViewById(R.id.img_power_merchants)).setImageResource(R.drawable.store_power_merchants);
                    hostPage.findViewById(R.id.imgDeposit).setVisibility(View.VISIBLE);
                } else {
                    hostPage.findViewById(R.id.imgDeposit).setVisibility(View.GONE);
                    ((ImageView) hostPage.findViewById(R.id.img_power_merchants)).setImageResource(R.drawable.store_open_power_merchants);
                }

                updateMarginText();
                updateQuoteCountTip();
            }
        });
    }

    /**
     * The quote-count tip shows only when the user is flagged as a new supplier and deposit type
     * is not 1. Example: is_new_suppliers 1 with deposit_type 2 shows it; deposit_type 1 hides it.
     */
    private void updateQuoteCountTip() {
        if (AppSession.currentUser.getIs_new_suppliers() != 0 && AppSession.currentUser.getDeposit_type() != 1) {
            hostPage.findViewById(R.id.rl_quote_count_tip).setVisibility(View.VISIBLE);
        } else {
            hostPage.findViewById(R.id.rl_quote_count_tip).setVisibility(View.GONE);
        }
    }

    /**
     * Paints the header from the cached user: name, deposit badge, avatar, level, auth and role
     * icons, and the five-star score. Values outside the handled cases leave a view as it already
     * was, except for the cases that hide it explicitly.
     */
    private void bindStoreInfo() {
        ((TextView) hostPage.findViewById(R.id.lblStoreName)).setText(AppSession.currentUser.getName());
        ((TextView) hostPage.findViewById(R.id.store_title)).setText(AppSession.currentUser.getName());
        // The visibility set from the deposit flag here is overridden by the deposit_type chain
        // below, because every branch of that chain sets visibility again.
        if (AppSession.currentUser.getDeposit() == 1) {
            hostPage.findViewById(R.id.imgDeposit).setVisibility(View.VISIBLE);
        } else {
            hostPage.findViewById(R.id.imgDeposit).setVisibility(View.GONE);
        }
        if (AppSession.currentUser.getDeposit_type() == 1) {
            ((ImageView) hostPage.findViewById(R.id.imgDeposit)).setImageResource(R.drawable.high_quality_merchants);
            hostPage.findViewById(R.id.imgDeposit).setVisibility(View.VISIBLE);
        } else if (AppSession.currentUser.getDeposit_type() == 2) {
            ((ImageView) hostPage.findViewById(R.id.imgDeposit)).setImageResource(R.drawable.power_merchants_img);
            hostPage.findViewById(R.id.imgDeposit).setVisibility(View.VISIBLE);
        } else if (AppSession.currentUser.getDeposit_type() == 10) {
            ((ImageView) hostPage.findViewById(R.id.imgDeposit)).setImageResource(R.drawable.super_vip);
            hostPage.findViewById(R.id.imgDeposit).setVisibility(View.VISIBLE);
        } else {
            hostPage.findViewById(R.id.imgDeposit).setVisibility(View.GONE);
        }

        ImageLoader.loadHead(getContext(), (ImageView) hostPage.findViewById(R.id.imgHead), UrlUtils.toUri(AppSession.currentUser.getPortrait(), AppConstants.URL_PREFIX), R.drawable.register_ico_head, R.drawable.register_ico_head);

        // Levels 0 to 4 each select one level image. The role check inside each case leads to the
        // same drawable on both branches. Any other level leaves imgLevel unchanged.
        switch (AppSession.currentUser.getLevel()) {
            case 0: {
                hostPage.findViewById(R.id.imgLevel).setVisibility(View.VISIBLE);
                if (AppSession.currentUser.getRole() == 1) {
                    ((ImageView) hostPage.findViewById(R.id.imgLevel)).setImageResource(R.drawable.supply_general);
                } else {
                    ((ImageView) hostPage.findViewById(R.id.imgLevel)).setImageResource(R.drawable.supply_general);
                }
            }
            break;
            case 1: {
                hostPage.findViewById(R.id.imgLevel).setVisibility(View.VISIBLE);
                if (AppSession.currentUser.getRole() == 1) {
                    ((ImageView) hostPage.findViewById(R.id.imgLevel)).setImageResource(R.drawable.supply_copper);
                } else {
                    ((ImageView) hostPage.findViewById(R.id.imgLevel)).setImageResource(R.drawable.supply_copper);
                }
            }
            break;
            case 2: {
                hostPage.findViewById(R.id.imgLevel).setVisibility(View.VISIBLE);
                if (AppSession.currentUser.getRole() == 1) {
                    ((ImageView) hostPage.findViewById(R.id.imgLevel)).setImageResource(R.drawable.supply_silver);
                } else {
                    ((ImageView) hostPage.findViewById(R.id.imgLevel)).setImageResource(R.drawable.supply_silver);
                }
            }
            break;
            case 3: {
                hostPage.findViewById(R.id.imgLevel).setVisibility(View.VISIBLE);
                if (AppSession.currentUser.getRole() == 1) {
                    ((ImageView) hostPage.findViewById(R.id.imgLevel)).setImageResource(R.drawable.supply_gold);
                } else {
                    ((ImageView) hostPage.findViewById(R.id.imgLevel)).setImageResource(R.drawable.supply_gold);
                }
            }
            break;
            case 4: {
                hostPage.findViewById(R.id.imgLevel).setVisibility(View.VISIBLE);
                if (AppSession.currentUser.getRole() == 1) {
                    ((ImageView) hostPage.findViewById(R.id.imgLevel)).setImageResource(R.drawable.supply_diamond);
                } else {
                    ((ImageView) hostPage.findViewById(R.id.imgLevel)).setImageResource(R.drawable.supply_diamond);
                }
            }
            break;
        }
        //认证类型
        if (AppSession.currentUser.getType() == 1) {
            hostPage.findViewById(R.id.imgAuth).setVisibility(View.VISIBLE);
            ((ImageView) hostPage.findViewById(R.id.imgAuth)).setImageResource(R.drawable.store_icon_authperson);
        } else if (AppSession.currentUser.getType() == 2) {
            hostPage.findViewById(R.id.imgAuth).setVisibility(View.VISIBLE);
            ((ImageView) hostPage.findViewById(R.id.imgAuth)).setImageResource(R.drawable.store_icon_authcompy);
        } else {
            hostPage.findViewById(R.id.imgAuth).setVisibility(View.GONE);
        }
        // Role 0 hides the role icon. Role 1 picks the icon by identity and role 2 by operation
        // mode, each hiding it for values outside 1 to 5. Any other role leaves it unchanged.
        switch (AppSession.currentUser.getRole()) {
            case 0:
                hostPage.findViewById(R.id.imgRole).setVisibility(View.GONE);
                break;
            case 1:
                hostPage.findViewById(R.id.imgRole).setVisibility(View.VISIBLE);
                if (AppSession.currentUser.getIdentity() == 1) {
                    ((ImageView) hostPage.findViewById(R.id.imgRole)).setImageResource(R.drawable.design_studio_img);
                } else if (AppSession.currentUser.getIdentity() == 2) {
                    ((ImageView) hostPage.findViewById(R.id.imgRole)).setImageResource(R.drawable.garment_factory_img);
                } else if (AppSession.currentUser.getIdentity() == 3) {
                    ((ImageView) hostPage.findViewById(R.id.imgRole)).setImageResource(R.drawable.electricity_img);
                } else if (AppSession.currentUser.getIdentity() == 4) {
                    ((ImageView) hostPage.findViewById(R.id.imgRole)).setImageResource(R.drawable.foreign_trade_img);
                } else if (AppSession.currentUser.getIdentity() == 5) {
                    ((ImageView) hostPage.findViewById(R.id.imgRole)).setImageResource(R.drawable.purchase_other_img);
                } else {
                    hostPage.findViewById(R.id.imgRole).setVisibility(View.GONE);
                }
                break;
            case 2:
                hostPage.findViewById(R.id.imgRole).setVisibility(View.VISIBLE);
                if (AppSession.currentUser.getOperation_mode() == 1) {
                    ((ImageView) hostPage.findViewById(R.id.imgRole)).setImageResource(R.drawable.s_produce);
                } else if (AppSession.currentUser.getOperation_mode() == 2) {
                    ((ImageView) hostPage.findViewById(R.id.imgRole)).setImageResource(R.drawable.s_first);
                } else if (AppSession.currentUser.getOperation_mode() == 3) {
                    ((ImageView) hostPage.findViewById(R.id.imgRole)).setImageResource(R.drawable.s_second);
                } else if (AppSession.currentUser.getOperation_mode() == 4) {
                    ((ImageView) hostPage.findViewById(R.id.imgRole)).setImageResource(R.drawable.s_intl);
                } else if (AppSession.currentUser.getOperation_mode() == 5) {
                    ((ImageView) hostPage.findViewById(R.id.imgRole)).setImageResource(R.drawable.s_other);
                } else {
                    hostPage.findViewById(R.id.imgRole).setVisibility(View.GONE);
                }
                break;
        }

        // The score string must parse as a number, because Double.valueOf throws otherwise. All
        // five stars are cleared first so that a lower score after a refresh does not leave old
        // stars checked.
        Double mScore = Double.valueOf(AppSession.currentUser.getShopScore());
        //先设置为不选中
        ((ImageView) hostPage.findViewById(R.id.imgStar1)).setImageResource(R.drawable.comment_btn_star_uncheck);

        ((ImageView) hostPage.findViewById(R.id.imgStar2)).setImageResource(R.drawable.comment_btn_star_uncheck);

        ((ImageView) hostPage.findViewById(R.id.imgStar3)).setImageResource(R.drawable.comment_btn_star_uncheck);

        ((ImageView) hostPage.findViewById(R.id.imgStar4)).setImageResource(R.drawable.comment_btn_star_uncheck);

        ((ImageView) hostPage.findViewById(R.id.imgStar5)).setImageResource(R.drawable.comment_btn_star_uncheck);

        // For star n (1 to 5), a score above n-1 and below n-0.4 gives a half star, and a score
        // above n-0.5 gives a full star. When both hold, the later full-star check wins. Example:
        // 3.3 checks stars 1 to 3, half-fills star 4 and leaves star 5 empty; 3.55 makes star 4
        // full.
        if (mScore > 0 && mScore < 0.6) {
            ((ImageView) hostPage.findViewById(R.id.imgStar1)).setImageResource(R.drawable.comment_btn_half_star);
        }
        if (mScore > 0.5) {
            ((ImageView) hostPage.findViewById(R.id.imgStar1)).setImageResource(R.drawable.comment_btn_star_check);
        }

        if (mScore > 1 && mScore < 1.6) {
            ((ImageView) hostPage.findViewById(R.id.imgStar2)).setImageResource(R.drawable.comment_btn_half_star);
        }
        if (mScore > 1.5) {
            ((ImageView) hostPage.findViewById(R.id.imgStar2)).setImageResource(R.drawable.comment_btn_star_check);
        }

        if (mScore > 2 && mScore < 2.6) {
            ((ImageView) hostPage.findViewById(R.id.imgStar3)).setImageResource(R.drawable.comment_btn_half_star);
        }
        if (mScore > 2.5) {
            ((ImageView) hostPage.findViewById(R.id.imgStar3)).setImageResource(R.drawable.comment_btn_star_check);
        }

        if (mScore > 3.0 && mScore < 3.6) {
            ((ImageView) hostPage.findViewById(R.id.imgStar4)).setImageResource(R.drawable.comment_btn_half_star);
        }
        if (mScore > 3.5) {
            ((ImageView) hostPage.findViewById(R.id.imgStar4)).setImageResource(R.drawable.comment_btn_star_check);
        }

        if (mScore > 4 && mScore < 4.6) {
            ((ImageView) hostPage.findViewById(R.id.imgStar5)).setImageResource(R.drawable.comment_btn_half_star);
        }
        if (mScore > 4.5) {
            ((ImageView) hostPage.findViewById(R.id.imgStar5)).setImageResource(R.drawable.comment_btn_star_check);
        }

        // A score of 0 or below leaves lblScore with its previous text.
        if (mScore > 0)
            ((TextView) hostPage.findViewById(R.id.lblScore)).setText(mScore + "");
    }

    /**
     * Wraps one path in a list and uploads it to the same "User" directory that the crop result
     * uses.
     */
    public void uploadSingleImage(String path) {
        List<String> images = new ArrayList<>();
        images.add(path);
        uploadImages(images, "User");
    }

    /**
     * Handles the header views wired in onActivityCreated. Ids not listed fall through without
     * action.
     */
    @Override
    public void onClick(View mView) {
        switch (mView.getId()) {
            case R.id.more_chance:
                // An is_activited value of 0 sends the user to product publishing. Any other value
                // opens the quote-tip dialog.
                if (AppSession.currentUser.getIs_activited() == 0) {
                    ProductPhotoRouter.navigate(hostPage, AppRoutes.PUBLISH_FROM_QUOTE);
                } else {
                    showQuoteTipDialog();
                }
                EventTracker.onEventWithLabel(getContext(), "MyShop", "GetOfferCount", "Click");
                break;
            case R.id.ll_want_purchase:
                // stockInfo is filled by loadShopScore. Until that response arrives, or when its
                // URL is empty, the tap does nothing.
                if (stockInfo != null && !TextUtils.isEmpty(stockInfo.getUrl())) {
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("url", stockInfo.getUrl());
                    startActivity(intent);
                    // Posting value 0 reaches this fragment's own getEventBus subscriber, which
                    // hides the product-update mark after the purchase page opens.
                    EventBus.getDefault().post(new Event<>(EventType.SUPPLIER_TAB_SHOP_MSG, 0));
                    EventTracker.onEventWithLabel(getContext(), "MyShop", "Stock", "Click");
                }
                break;

            case R.id.layout_level:
            case R.id.text_show_level_rule:
                EventTracker.onEvent(getContext(), "UserCenter", "MemberCenter");
                Intent intent = new Intent(hostPage, WebViewActivity.class);
                // User level type 2 opens the upgrade page; every other type opens the
                // buyer-center page. Either way the access token is appended as a query parameter.
                intent.putExtra("url", AppSession.currentUser.getUserLevelType() == 2 ? App.getWebList().getUpgradeStrategy() + "?token=" + AppSession.getAccessToken() : App.getWebList().getBuyerCenter() + "?token=" + AppSession.getAccessToken());
                hostPage.startActivity(intent);
                break;

            case R.id.layout_rank:
                EventTracker.onEvent(getContext(), "UserCenter", "TopList");
                Intent intent1 = new Intent(hostPage, WebViewActivity.class);
                intent1.putExtra("url", App.getWebList().getSupplierRanking() + "?uid=" + AppSession.currentUser.getUid());
                hostPage.startActivity(intent1);
                break;

            case R.id.text_offer_deal:
                startActivity(new Intent(getContext(), MyPurchaseListPage.class));
                break;

            case R.id.img_arrow:
                if (todoExpanded) {
                    ((ImageView) rootView.findViewById(R.id.img_arrow)).setImageResource(R.drawable.store_up_arrow);
                    todoExpanded = false;
                    todoAdapter.updateData(todoList, true);
                } else {
                    ((ImageView) rootView.findViewById(R.id.img_arrow)).setImageResource(R.drawable.store_down_arrow);
                    todoExpanded = true;
                    todoAdapter.updateData(todoList, false);
                }
                break;

            case R.id.img_power_merchants:
                EventTracker.onEvent(getContext(), "MyShop", "Deposit");
                String url = App.getWebList().getUser_strength();
                Intent goToPowerMerchantsIntent = new Intent(getContext(), WebViewActivity.class);
                goToPowerMerchantsIntent.putExtra("url", url);
                startActivity(goToPowerMerchantsIntent);
                break;
            case R.id.text_recent_visitors:
                startActivity(new Intent(getContext(), LastVisitorsPage.class));
                EventTracker.onEventWithLabel(getContext(), "MyShop", "RecentVisitor", "Click");

                break;
            case R.id.text_open_order:
                ContactRouter.navigate(hostPage);
                EventTracker.onEventWithLabel(getContext(), "MyShop", "Deal", "Click");
                break;
            case R.id.text_add_product:
                EventTracker.onEventWithLabel(getContext(), "MyShop", "PublishProduct", "Click");
                ProductPhotoRouter.navigate(hostPage, AppRoutes.PUBLISH_FROM_STORE);
                break;
        }
    }

    /**
     * Positions follow the order of topGridTitles. The position constants 6 to 9 are not handled
     * here.
     */
    @Override
    public void onItemClick(int position) {
        switch (position) {
            case PRODUCT_ITEM:
                EventTracker.onEvent(getContext(), "MyShop", "MyProduct");

                hostPage.startActivity(new Intent(hostPage, MyProductManagerPage.class));
                break;
            case ORDER_ITEM:
                EventTracker.onEvent(getContext(), "MyShop", "SellOrder");
                Intent intent = new Intent(hostPage, OrderListSellPage.class);
                // tipNum on the order entry is set by loadUserBalance, so the flag that tells the
                // order list about unsent orders reflects the last balance response.
                if (topGridItems.get(ORDER_ITEM).tipNum > 0) {
                    intent.putExtra("has_un_sent", true);
                }
                hostPage.startActivity(intent);
                break;
            case WALLET_ITEM:
                EventTracker.onEvent(getContext(), "MyShop", "MyWallet");
                // A non-zero parent id marks a sub-account. Such users get a blocking dialog
                // instead of the wallet page. The same check guards the store-setting entry in
                // onAltItemClick.
                if (AppSession.currentUser.getParent_id() > 0) {
                    IosDialog dialog = new IosDialog(getContext(), "只有经理账号才能操作，业务员账号无权限操作");
                    dialog.setRightText("好的");
                    dialog.show();
                } else {
                    hostPage.startActivity(new Intent(hostPage, MyWalletPage.class));
                }
                break;
            case PROMOTE_ITEM:
                EventTracker.onEvent(getContext(), "MyShop", "Active");
                hostPage.startActivity(new Intent(hostPage, ActivitiesToPromotePage.class));
                break;
            case CERTIFICATION_ITEM:
                EventTracker.onEvent(getContext(), "ShopSetting", "Certification");
                EventTracker.putBoolean(getContext(), "com.hx.sobu.store_certification_tips", true);
                // The certification flow is handed to CheckAuthStatusReq, which decides where to
                // go from the server's auth status.
                new CheckAuthStatusReq(getContext(), true).checkAuthStatus();
                break;
            case PREVIEW_ITEM:
                EventTracker.onEvent(getContext(), "MyShop", "PreView");
                Intent previewIntent = new Intent(hostPage, StorePage.class);
                previewIntent.putExtra("uid", AppSession.currentUser.getUid());
                startActivity(previewIntent);
                break;
        }
    }

    /**
     * Adding 1 turns the zero-based bottom-grid position into the case labels. Example: a tap on
     * the fourth item (position 3) runs case 4 and opens the QR dialog.
     */
    @Override
    public void onAltItemClick(int position) {
        switch (position + 1) {
            case 1:
                EventTracker.onEvent(getContext(), "MyShop", "ShopSetting");
                if (AppSession.currentUser.getParent_id() > 0) {
                    IosDialog dialog = new IosDialog(getContext(), "只有经理账号才能操作，业务员账号无权限操作");
                    dialog.setRightText("好的");
                    dialog.show();
                } else {
                    EventTracker.putBoolean(getContext(), "com.hx.sobu.store_setting", true);
                    Intent intent = new Intent(hostPage, CompanyInformationPage.class);
                    intent.putExtra("uid", AppSession.currentUser.getUid());
                    startActivity(intent);
                }
                break;
            case 2:
                EventTracker.onEvent(getContext(), "MyShop", "FreightSetting");
                EventTracker.putBoolean(hostPage, "com.hx.sobu.store_instruction_tips", true);
                startActivity(new Intent(hostPage, StoreFreightSettingPage.class));
                break;
            case 3:
                EventTracker.onEvent(getContext(), "MyShop", "ReceivedEvaluation");
                hostPage.startActivity(new Intent(hostPage, MyStoreCommentPage.class));
                break;
            case 4:
                EventTracker.onEvent(getContext(), "MyShop", "QRCode");
                EventTracker.putBoolean(hostPage, "com.hx.sobu.qrcode_enter", true);
                // The dialog reads the static qrCodeUrl. If loadUserShop has not yet completed, it
                // loads from whatever value that field holds at that moment.
                new QrCodeDialog().show(getFragmentManager(), "qrdialog");
                break;
            case 5:
                EventTracker.onEvent(getContext(), "MyShop", "Share");
                String title = "【推荐】 " + AppSession.currentUser.getName();
                Intent intent1 = new Intent(hostPage, ShareView.class);
                // Opens the share screen with small-program type 2. The share screen can answer
                // with the "small_program_two" or "circle_of_friends_two" broadcast handled by
                // refreshReceiver.
                intent1.putExtra("is_small_program_type", 2);
                startActivity(intent1);
                break;
            case 6:
                EventTracker.onEvent(getContext(), "MyShop", "AutoQesponse");
                startActivity(new Intent(hostPage, AutoReplySettingPage.class));
                break;
            // Case 7 handles bottom-grid position 6. Deposit types 1 and 2 load the auto-offer
            // list. Other users with deposit 0 get a dialog whose button opens the power-merchant
            // web page, and other users with a non-zero deposit get no dialog.
            case 7:
                //自动报价
                if (AppSession.currentUser.getDeposit_type() == 1 || AppSession.currentUser.getDeposit_type() == 2) {
                    loadAutoOfferList();
                } else {
                    if (AppSession.currentUser.getDeposit() == 0) {
                        IosDialog dialog = new IosDialog(getContext(), 2, "自动报价为实力商家特权，开通实力商家享此特权");
                        dialog.setRightText("去开通");
                        dialog.setRightListener(new IosDialog.ButtonClickListener() {
                            @Override
                            public void onButtonClick(IosDialog iosDialog, View view) {
                                String url = App.getWebList().getUser_strength();
                                Intent goToPowerMerchantsIntent = new Intent(getContext(), WebViewActivity.class);
                                goToPowerMerchantsIntent.putExtra("url", url);
                                startActivity(goToPowerMerchantsIntent);
                                iosDialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                }
                EventTracker.onEventWithLabel(getContext(), "MyShop", "AutoOffer", "Click");
                break;
        }
    }

    /**
     * Sends the base request as JSON. On success, an empty product list opens the auto-offer
     * explanation page and a non-empty one opens the list page with its size. A login-invalid
     * status shows the message and logs out.
     */
    private void loadAutoOfferList() {
        String json = new Gson().toJson(new BaseRequest(getContext()));

        App.apiService.getAutoOfferProducts(json).enqueue(new Callback<GetAutoQuoteResp>() {
            @Override
            public void onResponse(Call<GetAutoQuoteResp> call, Response<GetAutoQuoteResp> response) {
                if (response.body() == null) {
                    Toast.makeText(getContext(), R.string.response_body_null, Toast.LENGTH_SHORT).show();
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        try {
                            // The try block also catches failures when the result or its data is
                            // absent, so a malformed success body only prints a stack trace.
                            if (DataUtils.isListEmpty(response.body().getResult().getData())) {
                                Intent intent = new Intent(getContext(), WebViewActivity.class);
                                intent.putExtra("url", App.getWebList().getAuto_offer_explain().trim());
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(hostPage, AutoQuoteListPage.class);
                                intent.putExtra("auto_list_size", response.body().getResult().getData().size());
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (status == AppConstants.STATUS_LOGIN_INVALID) {
                        Toast.makeText(getContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        AppSession.logout2(getContext());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetAutoQuoteResp> call, Throwable t) {
                Toast.makeText(getContext(), R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                new ErrorReporter(getContext(), "Offer/get_auto_offer_product", t.getMessage());
            }
        });

    }

    /**
     * Fetches the pending to-do items and hands them to refreshTodoList. Failures show a toast and
     * send an error report.
     */
    private void loadWaitHandleAffairs() {
        String json = new Gson().toJson(new BaseRequest(getContext()));

        App.apiService.getWaitHandleAffairs(json).enqueue(new Callback<WaitHandleAffairResp>() {
            @Override
            public void onResponse(Call<WaitHandleAffairResp> call, Response<WaitHandleAffairResp> response) {
                if (response.body() == null) {
                    Toast.makeText(getContext(), R.string.response_body_null, Toast.LENGTH_SHORT).show();
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        todoList = response.body().getResult().getData();
                        todoCount = todoList.size();
                        refreshTodoList();
                    } else if (status == AppConstants.STATUS_LOGIN_INVALID) {
                        Toast.makeText(getContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        AppSession.logout2(getContext());
                    }
                }
            }

            @Override
            public void onFailure(Call<WaitHandleAffairResp> call, Throwable t) {
                showResourceToast(R.string.onFailure_hint, getContext());
                new ErrorReporter(getContext(), "Index/wait_handle_affair", t.getMessage());
            }
        });
    }

    /**
     * The loading dialog opened here is dismissed on both response and failure. The response
     * decides the locked or unlocked shop layout, the quote-count texts and the new-visitor mark.
     * The data is cached in shopInfo for the quote-tip dialog.
     */
    private void loadShopInfo() {
        DialogUtil.showDialog(hostPage, getResources().getString(R.string.loading));
        App.apiService.getShopInfo(new Gson().toJson(new UserParams(hostPage, AppSession.getPageIndex()))).enqueue(new Callback<GetShopInfoResp>() {
            @Override
            public void onResponse(Call<GetShopInfoResp> call, Response<GetShopInfoResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showResourceToast(R.string.response_body_null, hostPage);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        shopInfo = response.body().getResult().getData();
                        // A new supplier whose shop is not activated sees the unlock panels and a
                        // 200dp header. Every other user sees the normal bottom panel and a 180dp
                        // header.
                        if (AppSession.currentUser.getIs_new_suppliers() != 0 && shopInfo.getIs_activited() != 1) {
                            hostPage.findViewById(R.id.ll_unlock_middle).setVisibility(View.VISIBLE);
                            hostPage.findViewById(R.id.ll_unlock_bottom).setVisibility(View.VISIBLE);
                            hostPage.findViewById(R.id.ll_bottom).setVisibility(View.GONE);
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) (hostPage.findViewById(R.id.layout_store_top).getLayoutParams());
                            layoutParams.height = com.app.hubert.guide.util.ScreenUtils.dp2px(hostPage, 200);
                            hostPage.findViewById(R.id.layout_store_top).setLayoutParams(layoutParams);
                        } else {
                            hostPage.findViewById(R.id.ll_unlock_middle).setVisibility(View.GONE);
                            hostPage.findViewById(R.id.ll_unlock_bottom).setVisibility(View.GONE);
                            hostPage.findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) (hostPage.findViewById(R.id.layout_store_top).getLayoutParams());
                            layoutParams.height = com.app.hubert.guide.util.ScreenUtils.dp2px(hostPage, 180);
                            hostPage.findViewById(R.id.layout_store_top).setLayoutParams(layoutParams);
                        }
                        if (AppSession.currentUser.getDeposit_type() == 1 || AppSession.currentUser.getDeposit_type() == 2) {
                        } else if (AppSession.currentUser.getBondPayStatus() != 0 && AppSession.currentUser.getIs_new_suppliers() == 0) {
                        }
                        // An activated shop shows its remaining quote count. A negative count
                        // shows empty text instead of a negative number.
                        if (shopInfo.getIs_activited() == 1) {
                            ((AppCompatTextView) hostPage.findViewById(R.id.tv_quote_count)).setText(shopInfo.getOffer_nums() >= 0 ? "您还剩" + shopInfo.getOffer_nums() + "次报价机会" : "");
                            ((AppCompatTextView) hostPage.findViewById(R.id.more_chance)).setText("获取更多报价");
                        } else {
                            ((AppCompatTextView) hostPage.findViewById(R.id.tv_quote_count)).setText("请发布产品解锁店铺");
                            ((AppCompatTextView) hostPage.findViewById(R.id.more_chance)).setText("立即发布");
                        }
                        // The mark is hidden only when the visitor count is exactly 0.
                        hostPage.findViewById(R.id.tv_new_visitor_mark).setVisibility(response.body().getResult().getData().getVisiters_nums() == 0 ? View.GONE : View.VISIBLE);
                        updateQuoteCountTip();
                    } else {
                        showToast(response.body().getMsg(), hostPage);
                        if (status == AppConstants.STATUS_LOGIN_INVALID) {
                            AppSession.logout2(hostPage);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetShopInfoResp> call, Throwable t) {
                showResourceToast(R.string.onFailure_hint, hostPage);
                new ErrorReporter(hostPage, "Shop/get_shop_info", ThrowableUtil.toLogString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Reuses userShopParams. On success it stores the evaluation count on the cached user, keeps
     * the QR URL and share link for later dialogs and shares, and refreshes the name labels.
     */
    private void loadUserShop() {
        App.apiService.getShopProductList(new Gson().toJson(userShopParams)).enqueue(new Callback<GetUserShopResp>() {
            @Override
            public void onResponse(Call<GetUserShopResp> call, Response<GetUserShopResp> response) {
                if (response.body() == null) {
                    showResourceToast(R.string.response_body_null, getContext());
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        Userinfo userinfo = response.body().getResult().getUserinfo();
                        AppSession.currentUser.setEval_count(userinfo.getEvalCount());
                        topGridAdapter.notifyDataSetChanged();
                        qrCodeUrl = userinfo.getQRcode();
                        shareLink = userinfo.getShareLink();
                        // lblStoreName takes the name from this response, while store_title keeps
                        // the cached user's name.
                        if (hostPage != null) {
                            ((TextView) hostPage.findViewById(R.id.lblStoreName)).setText(userinfo.getName());
                            ((TextView) hostPage.findViewById(R.id.store_title)).setText(AppSession.currentUser.getName());
                        }
                    } else {
                        showToast(response.body().getMsg(), hostPage);
                        if (status == AppConstants.STATUS_LOGIN_INVALID) {
                            AppSession.logout2(hostPage);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetUserShopResp> call, Throwable t) {
                showResourceToast(R.string.onFailure_hint, getContext());
                new ErrorReporter(getContext(), "Shop/get_shop_product_list", ThrowableUtil.toLogString(t));
            }
        });
    }


    /**
     * Builds a full-screen dialog with four actions: margin page, power-merchant page, close, and
     * publish a product. The first three dismiss the dialog after acting.
     */
    private void showQuoteTipDialog() {
        final Dialog dialog = new Dialog(hostPage, R.style.Dialog_Fullscreen);
        View view = LayoutInflater.from(hostPage).inflate(R.layout.dialog_quote_tip, null);
        dialog.setContentView(view);
        dialog.show();
        view.findViewById(R.id.tv_get_quote).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(hostPage, MarginPage.class));
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.tv_get_quote_and_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goToPowerMerchantsIntent = new Intent(hostPage, WebViewActivity.class);
                // The web page opens only when the web link list and its power-merchant URL exist.
                // Otherwise the tap just closes the dialog.
                if (App.getWebList() != null && App.getWebList().getUser_strength() != null) {
                    goToPowerMerchantsIntent.putExtra("url", App.getWebList().getUser_strength());
                    startActivity(goToPowerMerchantsIntent);
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.ll_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        // The publish-for-quota option appears only when the cached shopInfo exists and
        // has_more_free_offer_nums is 1. Before the first shop-info response it stays hidden.
        view.findViewById(R.id.tv_get_quote_by_upload_product).setVisibility(shopInfo != null && shopInfo.getHas_more_free_offer_nums() == 1 ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.tv_get_quote_by_upload_product).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductPhotoRouter.navigate(hostPage, AppRoutes.PUBLISH_FROM_QUOTE);
            }
        });
    }

    /**
     * Callbacks may arrive after the fragment has detached, when getContext() returns null. The
     * null check skips the toast in that case, and a missing string resource is only logged.
     */
    public void showResourceToast(int resId, Context mContext) {
        if (mContext != null) {
            try {
                Toast.makeText(mContext, resId, Toast.LENGTH_SHORT).show();
            } catch (Resources.NotFoundException mException) {
                mException.printStackTrace();
            }
        }
    }

    /**
     * Same guard as showResourceToast, for a ready-made message string.
     */
    public void showToast(String message, Context mContext) {
        if (mContext != null) {
            try {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            } catch (Exception mException) {
                mException.printStackTrace();
            }
        }
    }

    /**
     * The last step of the background-image chain. It dismisses the loading dialog opened by
     * uploadImages on both response and failure, and toasts the server message in either status.
     */
    private void changeBackground(ChangeBgParams changeBgParams) {
        App.apiService.alterBgImage(new Gson().toJson(changeBgParams)).enqueue(new Callback<ChangeBgResp>() {
            @Override
            public void onResponse(Call<ChangeBgResp> call, Response<ChangeBgResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showResourceToast(R.string.response_body_null, hostPage);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg(), hostPage);
                    } else {
                        showToast(response.body().getMsg(), hostPage);
                        if (status == AppConstants.STATUS_LOGIN_INVALID) {
                            AppSession.logout2(hostPage);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ChangeBgResp> call, Throwable t) {
                showResourceToast(R.string.onFailure_hint, getContext());
                new ErrorReporter(getContext(), "User/alter_bg_image", ThrowableUtil.toLogString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Only RESULT_OK results are handled, so a cancelled picker or crop does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PICK:
                    // Only the first picked image is used. It is put back into the same intent as
                    // "filePath" for the crop screen.
                    List<String> images = data.getStringArrayListExtra("datalist");
                    if (images != null && images.size() > 0) {
                        data.putExtra("filePath", images.get(0));
                        // Sets the crop output size to 1080 by 530 before the large crop starts
                        // from this fragment, so the crop result comes back to this
                        // onActivityResult.
                        PictureActivityUtil.setCropSize(1080, 530);
                        PictureActivityUtil.startLargeCropFromFragment(this, data);
                    }
                    break;
                // The cropped file is uploaded alone to the "User" directory; uploadImages then
                // posts its object key as the new background.
                case PictureActivityUtil.REQUEST_CODE_CROP_LARGE:
                    String cropFile = data.getStringExtra("cropFilePath");
                    List<String> files = new ArrayList<>();
                    files.add(cropFile);
                    uploadImages(files, "User");
                    break;
            }
        }
    }

    /**
     * Values below 1 are shown as they are, while values of 1 or more are truncated to an integer.
     * Example: 0.5 shows "0.5" and 12.8 shows "12"; 0 or below hides the view.
     */
    private void updateMarginText() {
        if (AppSession.currentUser.getSafe_price() > 0) {
            if (AppSession.currentUser.getSafe_price() < 1) {
                ((TextView) hostPage.findViewById(R.id.text_margin)).setText("" + AppSession.currentUser.getSafe_price());
            } else {
                int count = new Double(AppSession.currentUser.getSafe_price()).intValue();
                ((TextView) hostPage.findViewById(R.id.text_margin)).setText("" + count);
            }
            hostPage.findViewById(R.id.text_margin).setVisibility(View.VISIBLE);
        } else {
            hostPage.findViewById(R.id.text_margin).setVisibility(View.GONE);
        }
    }

    /**
     * Updates the wallet subtitle and the order badge in the top grid, and copies sync status,
     * sync ratio and margin figures into the cached user.
     */
    private void loadUserBalance() {
        String json = new Gson().toJson(new BaseRequest(hostPage));
        App.apiService.getUserBalance(json).enqueue(new Callback<GetUserBalanceResp>() {
            @Override
            public void onResponse(Call<GetUserBalanceResp> call, Response<GetUserBalanceResp> response) {
                if (response.body() == null) {
                    showResourceToast(R.string.response_body_null, hostPage);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        String balance = response.body().getResult().getTotalBalance();
                        int orderCount = response.body().getResult().getOrderCount();
                        AppSession.currentUser.setWaitTakeCount(orderCount);
                        if (hostPage != null) {
                            // The "refresh_store_red" broadcast lets other screens react to the
                            // new waiting-order count.
                            hostPage.sendBroadcast(new Intent("refresh_store_red"));
                        }
                        // balance must be a numeric string, because Double.valueOf throws
                        // otherwise. Example: "0.00" clears the subtitle and "35.5" sets it to the
                        // balance label followed by 35.5.
                        if (Double.valueOf(balance) > 0) {
                            topGridItems.get(WALLET_ITEM).sub = "余额" + balance;
                        } else {
                            topGridItems.get(WALLET_ITEM).sub = "";
                        }
                        // Both branches set tipNum, so a later response with no orders clears an
                        // old badge.
                        if (orderCount > 0) {
                            topGridItems.get(ORDER_ITEM).tipNum = orderCount;
                        } else {
                            topGridItems.get(ORDER_ITEM).tipNum = 0;
                        }
                        topGridAdapter.notifyDataSetChanged();

                        AppSession.currentUser.setSynchroStatus(response.body().getResult().getSynchroStatus());
                        AppSession.currentUser.setSynchro_complete_ratio(response.body().getResult().getSynchroCompleteRatio());
                        AppSession.currentUser.setDeductMargin(response.body().getResult().getNeedSafePrice());
                    } else {
                        showToast(response.body().getMsg(), hostPage);
                        if (status == AppConstants.STATUS_LOGIN_INVALID) {
                            AppSession.logout2(hostPage);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetUserBalanceResp> call, Throwable t) {
                new ErrorReporter(getContext(), "OrderWallet/get_user_balance", ThrowableUtil.toLogString(t));
            }
        });
    }

    /**
     * Uploads each path in parallel and, once every callback has returned, sends the JSON list of
     * the object keys that succeeded to setBackgroundUrl. An empty or null list stops here with a
     * toast and opens no dialog.
     */
    public void uploadImages(List<String> images, final String dir) {
        if (images == null || images.size() == 0) {
            showToast("请选择要上传的图片", hostPage);
            return;
        }
        DialogUtil.showDialog(hostPage, hostPage.getResources().getString(R.string.loading));
        // the app's object-storage client, whose endpoint follows sobu.api.url
        OSS oss = App.oss;

        // The stack works as a countdown: one entry per image, and each success or failure pops
        // one. The last callback to return finds it empty and starts the background change.
        final Stack<String> imagesUploadingStack = new Stack<>();
        for (int i = 0; i < images.size(); i++) {
            imagesUploadingStack.push("" + i);
        }
        final List<String> imagesList = new ArrayList<>();

        long tmpTime = System.currentTimeMillis();

        for (int i = 0; i < images.size(); i++) {
            // Each object goes to a fixed bucket under the key dir + separator + file name.
            // Example: dir "User" and /sdcard/pic/crop_1.jpg give "User/crop_1.jpg". Two paths
            // with the same file name get the same key.
            PutObjectRequest put = new PutObjectRequest("talvetec-img-test", dir + File.separator + new File(images.get(i)).getName(), images.get(i));
            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    Log.e("onSuccess", request.getObjectKey() + (System.currentTimeMillis() - tmpTime));
                    imagesList.add(request.getObjectKey());
                    // imagesList records only successful keys. With two images where one fails,
                    // the final JSON holds one key.
                    imagesUploadingStack.pop();
                    if (imagesUploadingStack.size() == 0) {
                        Log.e("imagelistsize", "" + imagesList.size());
                        setBackgroundUrl(new Gson().toJson(imagesList));
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    Log.e("onFailure", request.getObjectKey() + (System.currentTimeMillis() - tmpTime));
                    if (clientException != null) {
                        clientException.printStackTrace();
                    }
                    if (serviceException != null) {
                        //服务异常。
                        Log.e("ErrorCode", serviceException.getErrorCode());
                        Log.e("RequestId", serviceException.getRequestId());
                        Log.e("HostId", serviceException.getHostId());
                        Log.e("RawMessage", serviceException.getRawMessage());
                    }
                    // Failures also pop, so the countdown finishes even when uploads fail. If all
                    // of them fail, the JSON is an empty array and the change request is still
                    // sent.
                    imagesUploadingStack.pop();
                    if (imagesUploadingStack.size() == 0) {
                        setBackgroundUrl(new Gson().toJson(imagesList));
                        Log.e("imagelistsizeonFailure", "" + imagesList.size());
                    }
                }
            });
        }
    }


    /**
     * Wraps the JSON key list in ChangeBgParams and sends it through changeBackground.
     */
    public void setBackgroundUrl(String imagesUrl) {
        changeBackground(new ChangeBgParams(hostPage, imagesUrl));
    }

    /**
     * True only when both dimensions are below the limits. Example: 540x960 qualifies and 720x1280
     * does not.
     */
    public boolean isSmallScreen() {
        Display display = hostPage.getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        return width < 541 && height < 961;
    }

    /**
     * Builds and sends a mini-program share on a new thread, so the background download and the
     * bitmap work stay off the main thread. The message is sent to a chat session.
     */
    private void shareMiniProgram() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 初始化一个WXMiniProgramObject，填充相应属性
                WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                miniProgramObj.webpageUrl = "http://m.shop.example/page/module/download-app.html";
                miniProgramObj.miniprogramType = 0; // 正式版:0，测试版:1，体验版:2
                miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
                miniProgramObj.path = "/pages/index/index?id=" + AppSession.currentUser.getUid();; //首页
                WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                msg.title = AppSession.currentUser.getName();                    // 小程序消息title
                msg.description = "小程序消息Desc";               // 小程序消息desc
                Bitmap bmp = null;
                Bitmap thumbBmp = null;
                // With an empty background URL no download is tried and the bundled banner is used
                // directly.
                if (!TextUtils.isEmpty(AppSession.currentUser.getBackground())) {
                    bmp = WeChatShareHelper.downloadBitmap(AppSession.currentUser.getBackground());
                }
                // An empty URL, or a download or decode that fails, falls back to the bundled
                // banner image.
                if (bmp == null) {
                    bmp = BitmapFactory.decodeResource(getResources(), R.drawable.store_bg_banner);
                }
                int height = bmp.getHeight();
                // Crops 150 px off the right edge at full height, so the source bitmap must be
                // wider than 150 px. The source is recycled right after the copy.
                int width = bmp.getWidth() - 150;
                Bitmap newb = Bitmap.createBitmap(bmp, 0, 0, width, height);
                bmp.recycle();
                // Shrinks the cropped bitmap until its PNG encoding is at most 128 KB. The PNG
                // bytes of that result are then used as thumbData, and encoding recycles the
                // bitmap.
                thumbBmp = compressToSize(newb, 128);
                msg.thumbData = bitmapToPngBytes(thumbBmp, true);  // 小程序消息封面图片，小于128k
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The transaction id combines "webpage" with the current milliseconds, which keeps
                // repeated shares distinct.
                req.transaction = createTransactionId("webpage");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;  // 发送到聊天界面;WXSceneTimeline 发送到朋友圈;WXSceneFavorite 发送到收藏
                IWXAPI api = WXAPIFactory.createWXAPI(getContext(), AppSession.wechatAppId, false);
                api.sendReq(req);
            }
        }).start();
    }

    /**
     * 逐步缩小图片，直到其PNG数据不超过指定的KB数
     */
    public static Bitmap compressToSize(Bitmap bitmap, double sizeOfKb) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        double inSample = 1;
        byte[] pngBytes = bitmapToPngBytesOrNull(bitmap, false);
        // length / 1024 is integer division before it widens to double, so the size is whole
        // kilobytes rounded down. Example: 131,000 bytes counts as 127 KB.
        double count = pngBytes.length / 1024;
        double targetKb = sizeOfKb;
        Bitmap temp = bitmap;
        // Each pass scales both sides by 1/sqrt(count/target), aiming the area and so the PNG size
        // at the target. Example: a 1000x500 image of 512 KB with target 128 gives inSample 4,
        // sides divided by 2, and 500x250. The loop repeats if the new encoding is still too
        // large.
        while (count > targetKb) {
            inSample = count / targetKb;

            temp = scaleBitmap(temp, temp.getWidth() / Math.sqrt(inSample), temp.getHeight() / Math.sqrt(inSample));
            pngBytes = bitmapToPngBytesOrNull(temp, false);
            count = pngBytes.length / 1024;
        }
        return temp;
    }

    /**
     * 缩放图片到指定尺寸
     *
     * @param bitmap 原始图片
     * @param width  目标宽度
     * @param height 目标高度
     * @return 缩放后的图片，参数无效时返回null
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, double width, double height) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }

        if (width <= 0 || height <= 0) {
            return null;
        }
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();

        Matrix matrix = new Matrix();
        // The scale factors are target size over current size per axis, so the result has exactly
        // the requested dimensions rounded by the matrix. Example: 1000x500 to 500x250 uses 0.5 on
        // both axes.
        matrix.postScale(((float) width) / w, ((float) height) / h);

        // Filtering is on for a smoother scaled copy. The input bitmap is not recycled here.
        return Bitmap.createBitmap(bitmap, 0, 0, (int) w, (int) h, matrix, true);
    }

    /**
     * 将图片转换成Png格式的byte[]，图片为空或已回收时返回null
     */
    public static byte[] bitmapToPngBytesOrNull(Bitmap bitmap, boolean needRecycle) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        byte[] result = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // PNG is lossless, so the quality value 100 has no effect on size; the size depends only
        // on the pixel dimensions and content.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        if (needRecycle) {
            bitmap.recycle();
        }

        result = baos.toByteArray();

        try {
            baos.close();
        } catch (Exception e) {
            Log.e("HuaweiIdActivity", e.toString());
        }

        return result;
    }

    /**
     * The ternary covers the whole concatenation: a null type gives only the millisecond digits,
     * and any other type is prefixed to them.
     */
    private String createTransactionId(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }

    /**
     * 将图片转换成Png格式的byte[]
     */
    public static byte[] bitmapToPngBytes(Bitmap bitmap, boolean needRecycle) {
        // Unlike bitmapToPngBytesOrNull, this has no guard, so the caller must pass a bitmap that
        // is neither null nor recycled.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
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


    //region  联系商家
    private void handleSellerContact() {
        // When the app requires auth for contact, the user must have cert status 1 or verify flag
        // 1, otherwise a login prompt shows. In that case, with margin required, bond status -1
        // asks for a margin, status 1 asks for a top-up, and statuses 0 and 2 open the contact
        // page. Without the auth rule, the same bond checks apply, but the page opens only when
        // contactEnabled is 1.
        if (App.getInstance().getContactNeedAuth() == 1) {
            if (AppSession.currentUser.getCertStatus() == 1 || AppSession.currentUser.getUser_verify() == 1) {
                if (App.getInstance().getContactNeedMargin() == 1) {
                    switch (AppSession.currentUser.getBondPayStatus()) {
                        case -1:
                            PromptDialogs.showMarginRequiredDialog(getContext());
                            break;
                        case 0:
                            Intent goToSellerContact = new Intent(getContext(), SellerContactPage.class);
                            startActivity(goToSellerContact);
                            break;
                        case 1:
                            PromptDialogs.showTopUpDialog(getContext());
                            break;
                        case 2:
                            Intent goToSellerContact1 = new Intent(getContext(), SellerContactPage.class);
                            startActivity(goToSellerContact1);
                            break;
                        default:
                            break;
                    }
                }
            } else {
                PromptDialogs.showLoginRequiredDialog(getContext());
            }
        } else {
            // On this branch, statuses 0 and 2, and the case with no margin rule, all also require
            // contactEnabled to be 1.
            if (App.getInstance().getContactNeedMargin() == 1) {
                switch (AppSession.currentUser.getBondPayStatus()) {
                    case -1:
                        PromptDialogs.showMarginRequiredDialog(getContext());
                        break;
                    case 0:
                        if (1 == contactEnabled) {
                            Intent goToSellerContact = new Intent(getContext(), SellerContactPage.class);
                            startActivity(goToSellerContact);
                        }
                        break;
                    case 1:
                        PromptDialogs.showTopUpDialog(getContext());
                        break;
                    case 2:
                        if (1 == contactEnabled) {
                            Intent goToSellerContact1 = new Intent(getContext(), SellerContactPage.class);
                            startActivity(goToSellerContact1);
                        }
                        break;
                    default:
                        break;
                }
            } else {
                if (1 == contactEnabled) {
                    Intent goToSellerContact1 = new Intent(getContext(), SellerContactPage.class);
                    startActivity(goToSellerContact1);
                }
            }
        }
    }
    //endregion

    private StockInfo stockInfo = null;

    /**
     * Cached shop-info result set by loadShopInfo. It stays null until the first success, and
     * showQuoteTipDialog checks for that.
     */
    private com.hx.sobu.data.response.getshopinforesp.Data shopInfo = null;

    /**
     * Fills the score, next-level, rank and purchase-entry views from the score response. All
     * three arguments must be non-null.
     */
    private void bindShopScore(ScoreInfo scoreInfo, RankInfo rankInfo, StockInfo stock_info) {
        Drawable drawableRight = null;
        // A positive change gets the up arrow and an explicit plus sign. A negative one gets the
        // down arrow and relies on the number's own minus sign. Zero clears the arrow and shows
        // plus 0.
        if (scoreInfo.getMoreThanLastMonth() > 0) {
            //实力值↑向上箭头
            drawableRight = getResources().getDrawable(R.drawable.shop_score_up);
            ((TextView) hostPage.findViewById(R.id.text_last_month)).setText("本月比上月+" + scoreInfo.getMoreThanLastMonth());

        } else if (scoreInfo.getMoreThanLastMonth() < 0) {
            //实力值↓向下箭头
            drawableRight = getResources().getDrawable(R.drawable.shop_score_down);

            ((TextView) hostPage.findViewById(R.id.text_last_month)).setText("本月比上月" + scoreInfo.getMoreThanLastMonth());
        } else {
            ((TextView) hostPage.findViewById(R.id.text_last_month)).setText("本月比上月+" + scoreInfo.getMoreThanLastMonth());
        }
        ((TextView) hostPage.findViewById(R.id.text_now_score)).setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
        ((TextView) hostPage.findViewById(R.id.text_now_score)).setText(scoreInfo.getScore() + " ");
        // A positive required score shows the gap to the named next level. Zero or below shows the
        // top-level text.
        if (scoreInfo.getNextLevel().getNeedScore() > 0) {
            ((TextView) hostPage.findViewById(R.id.text_next_level)).setText("差" + scoreInfo.getNextLevel().getNeedScore() + "成为" + scoreInfo.getNextLevel().getLevelMame() + "会员");
        } else {
            ((TextView) hostPage.findViewById(R.id.text_next_level)).setText("钻石会员");
        }
        // Ranks below 1000 are shown as numbers and larger ones as 999+. The gap to the next rank
        // is hidden for rank 1 or lower.
        if (rankInfo.getRank() < 1000) {
            ((TextView) hostPage.findViewById(R.id.text_rank)).setText("当前排名" + rankInfo.getRank());
        } else {
            ((TextView) hostPage.findViewById(R.id.text_rank)).setText("当前排名999+");
        }
        if (rankInfo.getRank() > 1) {
            hostPage.findViewById(R.id.text_next_rank).setVisibility(View.VISIBLE);
            ((TextView) hostPage.findViewById(R.id.text_next_rank)).setText("距离前一名还差" + rankInfo.getUpRankNeedScore() + "实力值");
        } else {
            hostPage.findViewById(R.id.text_next_rank).setVisibility(View.GONE);
        }
        ((AppCompatTextView) hostPage.findViewById(R.id.tv_purchase_desc)).setText(stock_info.getText());
        // An empty stock URL hides the purchase entry, so onClick's own URL check only matters
        // while the view is visible.
        if (TextUtils.isEmpty(stock_info.getUrl())) {
            hostPage.findViewById(R.id.ll_want_purchase).setVisibility(View.GONE);
        } else {
            hostPage.findViewById(R.id.ll_want_purchase).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts the base request and, on success, stores stockInfo for the purchase click before
     * binding the panels. A failure is only reported, with no toast.
     */
    private void loadShopScore() {
        String json = new Gson().toJson(new BaseRequest(getContext()));
        App.apiService.getShopScoreInfo(json).enqueue(new Callback<ShopScoreResp>() {
            @Override
            public void onResponse(Call<ShopScoreResp> call, Response<ShopScoreResp> response) {
                if (response.body() == null) {
                    showResourceToast(R.string.response_body_null, hostPage);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        stockInfo = response.body().getResult().getStock_info();
                        bindShopScore(response.body().getResult().getScoreInfo(), response.body().getResult().getRankInfo(), response.body().getResult().getStock_info());
                    } else {
                        showToast(response.body().getMsg(), hostPage);
                        if (status == AppConstants.STATUS_LOGIN_INVALID) {
                            AppSession.logout2(hostPage);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ShopScoreResp> call, Throwable t) {
                new ErrorReporter(getContext(), "Shop/get_shop_score_info", ThrowableUtil.toLogString(t));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This undoes the registrations made in onCreateView.
        EventBus.getDefault().unregister(this);
        // Uses the same host activity the receiver was registered on, which onAttach set.
        hostPage.unregisterReceiver(refreshReceiver);
    }

    /**
     * Receives every Event posted on the default bus. Only SUPPLIER_TAB_SHOP_MSG is acted on, and
     * its data must be an Integer or the cast fails.
     */
    @Subscribe
    public void getEventBus(Event event) {
        switch (event.getType()) {
            case SUPPLIER_TAB_SHOP_MSG:
                int showMark = (int) event.getData();
                // A value of 1 shows the product-update mark. Any other value makes it INVISIBLE,
                // which keeps its space in the layout.
                hostPage.findViewById(R.id.iv_mark_product_update).setVisibility(showMark == 1 ? View.VISIBLE : View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Covers store-item refresh, two to-do refresh actions and the two share replies from the
     * share screen.
     */
    private void registerBroadCastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refresh_store_item");
        intentFilter.addAction("refreshquote");
        intentFilter.addAction("newoffer");
        intentFilter.addAction("small_program_two");
        intentFilter.addAction("circle_of_friends_two");

        // The receiver is registered on the host activity until onDestroy unregisters it.
        // hostPage must already be set by onAttach.
        hostPage.registerReceiver(refreshReceiver, intentFilter);
    }

    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Dispatches on the action string. Every branch touches hostPage views or AppSession
            // data, so broadcasts are only handled while those are set.
            switch (intent.getAction()) {
                case "refresh_store_item":
                    // A value of 0 from the app-level flag hides the power-merchant entry but
                    // keeps its space. Otherwise deposit types 1 and 2 get the same image and all
                    // others get the alternative image.
                    if (App.getInstance().getShowPowerMerchants() == 0) {
                        hostPage.findViewById(R.id.img_power_merchants).setVisibility(View.INVISIBLE);
                    } else {
                        if (AppSession.currentUser.getDeposit_type() == 1) {
                            ((ImageView) hostPage.findViewById(R.id.img_power_merchants)).setImageResource(R.drawable.store_power_merchants);
                        } else if (AppSession.currentUser.getDeposit_type() == 2) {
                            ((ImageView) hostPage.findViewById(R.id.img_power_merchants)).setImageResource(R.drawable.store_power_merchants);
                        } else {
                            ((ImageView) hostPage.findViewById(R.id.img_power_merchants)).setImageResource(R.drawable.store_open_power_merchants);
                        }
                        hostPage.findViewById(R.id.img_power_merchants).setVisibility(View.VISIBLE);
                    }
                    break;
                case "small_program_two":
                    shareMiniProgram();
                    break;
                case "circle_of_friends_two":
                    String title = "【推荐】 " + AppSession.currentUser.getName();
                    // Both the share link from loadUserShop and the portrait are resolved against
                    // the app URL prefix before the timeline share is sent.
                    final String link = UrlUtils.resolveUrl(shareLink, AppConstants.URL_PREFIX);
                    final String imgUrl = UrlUtils.resolveUrl(AppSession.currentUser.getPortrait(), AppConstants.URL_PREFIX);
                    WeChatShareHelper weChatShareHelper = new WeChatShareHelper(getContext(), AppSession.wechatAppId);
                    weChatShareHelper.shareWebpageToTimeline(title, "我在织云上开了个店铺，欢迎前来惠顾！", link, imgUrl);
                    break;
                case "refreshquote":
                case "newoffer":
                    // Both offer-related actions rebuild the to-do list only when the cached user
                    // has the to-do flag set.
                    if (AppSession.currentUser.isShow_to_do()) {
                        refreshTodoList();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * A static nested dialog that rebuilds the user card from AppSession.currentUser and loads the
     * QR image from the outer class's static qrCodeUrl. Being static, it keeps no reference to a
     * MyStoreView instance.
     */
    public static class QrCodeDialog extends DialogFragment {
        @Override
        public View onCreateView(LayoutInflater mInflater, ViewGroup mContainer, Bundle mBundle) {
            // The title feature must be removed before the content is inflated, which is why this
            // call comes first in onCreateView.
            getDialog().requestWindowFeature(STYLE_NO_TITLE);

            final View root = mInflater.inflate(R.layout.my_qrcode_dialog, mContainer);
            ImageLoader.loadAvatar(getContext(), (ImageView) root.findViewById(R.id.avatar), UrlUtils.toUri(AppSession.currentUser.getPortrait(), AppConstants.URL_PREFIX), R.drawable.register_ico_head, R.drawable.register_ico_head);
            ((TextView) root.findViewById(R.id.username)).setText(AppSession.currentUser.getName());
            // Same margin formatting as updateMarginText. Example: 0.5 shows "0.5" and 12.8 shows
            // "12".
            if (AppSession.currentUser.getSafe_price() > 0) {
                if (AppSession.currentUser.getSafe_price() < 1) {
                    ((TextView) root.findViewById(R.id.text_margin)).setText("" + AppSession.currentUser.getSafe_price());
                } else {
                    int count = new Double(AppSession.currentUser.getSafe_price()).intValue();
                    ((TextView) root.findViewById(R.id.text_margin)).setText("" + count);
                }
                root.findViewById(R.id.text_margin).setVisibility(View.VISIBLE);
            } else {
                root.findViewById(R.id.text_margin).setVisibility(View.GONE);
            }
            if (AppSession.currentUser.getDeposit_type() == 1) {
                ((ImageView) root.findViewById(R.id.imgDeposit)).setImageResource(R.drawable.high_quality_merchants);
                root.findViewById(R.id.imgDeposit).setVisibility(View.VISIBLE);
            } else if (AppSession.currentUser.getDeposit_type() == 2) {
                ((ImageView) root.findViewById(R.id.imgDeposit)).setImageResource(R.drawable.power_merchants_img);
                root.findViewById(R.id.imgDeposit).setVisibility(View.VISIBLE);
            } else if (AppSession.currentUser.getDeposit_type() == 10) {
                ((ImageView) root.findViewById(R.id.imgDeposit)).setImageResource(R.drawable.super_vip);
                root.findViewById(R.id.imgDeposit).setVisibility(View.VISIBLE);
            } else {
                root.findViewById(R.id.imgDeposit).setVisibility(View.GONE);
            }
            switch (AppSession.currentUser.getLevel()) {
                case 0: {
                    root.findViewById(R.id.imgLevel).setVisibility(View.VISIBLE);
                    if (AppSession.currentUser.getRole() == 1) {
                        ((ImageView) root.findViewById(R.id.imgLevel)).setImageResource(R.drawable.supply_general);
                    } else {
                        ((ImageView) root.findViewById(R.id.imgLevel)).setImageResource(R.drawable.supply_general);
                    }
                }
                break;
                case 1: {
                    root.findViewById(R.id.imgLevel).setVisibility(View.VISIBLE);
                    if (AppSession.currentUser.getRole() == 1) {
                        ((ImageView) root.findViewById(R.id.imgLevel)).setImageResource(R.drawable.supply_copper);
                    } else {
                        ((ImageView) root.findViewById(R.id.imgLevel)).setImageResource(R.drawable.supply_copper);
                    }
                }
                break;
                case 2: {
                    root.findViewById(R.id.imgLevel).setVisibility(View.VISIBLE);
                    if (AppSession.currentUser.getRole() == 1) {
                        ((ImageView) root.findViewById(R.id.imgLevel)).setImageResource(R.drawable.supply_silver);
                    } else {
                        ((ImageView) root.findViewById(R.id.imgLevel)).setImageResource(R.drawable.supply_silver);
                    }
                }
                break;
                case 3: {
                    root.findViewById(R.id.imgLevel).setVisibility(View.VISIBLE);
                    if (AppSession.currentUser.getRole() == 1) {
                        ((ImageView) root.findViewById(R.id.imgLevel)).setImageResource(R.drawable.supply_gold);
                    } else {
                        ((ImageView) root.findViewById(R.id.imgLevel)).setImageResource(R.drawable.supply_gold);
                    }
                }
                break;
                case 4: {
                    root.findViewById(R.id.imgLevel).setVisibility(View.VISIBLE);
                    if (AppSession.currentUser.getRole() == 1) {
                        ((ImageView) root.findViewById(R.id.imgLevel)).setImageResource(R.drawable.supply_diamond);
                    } else {
                        ((ImageView) root.findViewById(R.id.imgLevel)).setImageResource(R.drawable.supply_diamond);
                    }
                }
                break;
            }
            // Unlike bindStoreInfo, types other than 1 and 2 leave imgAuth as the layout defines
            // it, and the icons come from the common set.
            if (AppSession.currentUser.getType() == 1) {
                ((ImageView) root.findViewById(R.id.imgAuth)).setImageResource(R.drawable.common_icon_authperson);
                root.findViewById(R.id.imgAuth).setVisibility(View.VISIBLE);
            } else if (AppSession.currentUser.getType() == 2) {
                ((ImageView) root.findViewById(R.id.imgAuth)).setImageResource(R.drawable.common_icon_authcompy);
                root.findViewById(R.id.imgAuth).setVisibility(View.VISIBLE);
            }

            // For roles 1 and 2, values outside 1 to 5 fall back to a default icon instead of
            // hiding the view. Other roles leave it unchanged.
            switch (AppSession.currentUser.getRole()) {
                case 1:
                    if (AppSession.currentUser.getIdentity() == 1) {
                        ((ImageView) root.findViewById(R.id.imgRole)).setImageResource(R.drawable.design_studio_img);
                    } else if (AppSession.currentUser.getIdentity() == 2) {
                        ((ImageView) root.findViewById(R.id.imgRole)).setImageResource(R.drawable.garment_factory_img);
                    } else if (AppSession.currentUser.getIdentity() == 3) {
                        ((ImageView) root.findViewById(R.id.imgRole)).setImageResource(R.drawable.electricity_img);
                    } else if (AppSession.currentUser.getIdentity() == 4) {
                        ((ImageView) root.findViewById(R.id.imgRole)).setImageResource(R.drawable.foreign_trade_img);
                    } else if (AppSession.currentUser.getIdentity() == 5) {
                        ((ImageView) root.findViewById(R.id.imgRole)).setImageResource(R.drawable.purchase_other_img);
                    } else {
                        ((ImageView) root.findViewById(R.id.imgRole)).setImageResource(R.drawable.common_ico_purchase);
                    }
                    break;
                case 2:
                    if (AppSession.currentUser.getOperation_mode() == 1) {
                        ((ImageView) root.findViewById(R.id.imgRole)).setImageResource(R.drawable.s_produce);
                    } else if (AppSession.currentUser.getOperation_mode() == 2) {
                        ((ImageView) root.findViewById(R.id.imgRole)).setImageResource(R.drawable.s_first);
                    } else if (AppSession.currentUser.getOperation_mode() == 3) {
                        ((ImageView) root.findViewById(R.id.imgRole)).setImageResource(R.drawable.s_second);
                    } else if (AppSession.currentUser.getOperation_mode() == 4) {
                        ((ImageView) root.findViewById(R.id.imgRole)).setImageResource(R.drawable.s_intl);
                    } else if (AppSession.currentUser.getOperation_mode() == 5) {
                        ((ImageView) root.findViewById(R.id.imgRole)).setImageResource(R.drawable.s_other);
                    } else {
                        ((ImageView) root.findViewById(R.id.imgRole)).setImageResource(R.drawable.common_ico_ml);
                    }
                    break;
            }

            // A long press saves the whole card area, not just the QR image, as a file named
            // "card_" plus the current milliseconds. Returning true consumes the press.
            root.findViewById(R.id.qr_code_img).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    EventTracker.onEvent(getActivity(), "ShopQRCode", "Save");
                    EventTracker.saveViewAsImage(getActivity(), root.findViewById(R.id.layoutScreen), "card_" + System.currentTimeMillis());
                    return true;
                }
            });

            ImageLoader.load(getContext(), (ImageView) root.findViewById(R.id.qr_code_img), UrlUtils.toUri(qrCodeUrl, AppConstants.URL_PREFIX), R.drawable.common_img_loading, R.drawable.common_img_loading);
            return root;
        }
    }

    /**
     * Sets hostPage as soon as the fragment attaches, before onCreateView runs. The receiver
     * registration and every callback that touches views depend on this.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostPage=(Page)context;
    }
}
