/*
 * Runs the user-center screen as a fragment. initViews binds the views, routes many buttons
 * through one onClick switch, and tints the title bar as the page scrolls. onResume repaints icons
 * and badges from AppSession.currentUser and starts network requests whose callbacks write results
 * back into that shared session user and into the views. A broadcast receiver and an event-bus
 * subscriber trigger partial reloads, and a background HandlerThread, created once in initViews
 * and quit in onDestroy, issues balance reloads. Several response callbacks skip their work once
 * the is_home flag, which onDestroyView sets, is true.
 */
package com.hx.sobu.ui.user;

import android.animation.ArgbEvaluator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.MarqueeView;
import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.database.DBUtil;
import com.hx.sobu.data.entity.UserEntity;
import com.hx.sobu.data.params.AuthParam;
import com.hx.sobu.data.params.GetListParams;
import com.hx.sobu.data.params.GetListReqParam;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.request.CheckAuthStatusReq;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.getauthstatusresp.GetAuthStatusResp;
import com.hx.sobu.data.response.getcreditpayresp.GetCreditPayResp;
import com.hx.sobu.data.response.getuserbalanceresp.Coupon;
import com.hx.sobu.data.response.getuserbalanceresp.GetUserBalanceResp;
import com.hx.sobu.data.response.getuserbalanceresp.Result;
import com.hx.sobu.data.response.getuserpurchaseresp.GetUserPurchaseResp;
import com.hx.sobu.data.response.producthomepageresp.RelatedNews;
import com.hx.sobu.data.response.userinforesp.UserInfoResp;
import com.hx.sobu.event.Event;
import com.hx.sobu.newlogin.callback.LoginSession;
import com.hx.sobu.newlogin.callback.UserInfoCallback;
import com.hx.sobu.ui.comment.MyToEvaluatePage;
import com.hx.sobu.ui.contact.ContactsListPage;
import com.hx.sobu.ui.finance.MyWalletPage;
import com.hx.sobu.ui.general.BaseFragment;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.general.SplashActivity;
import com.hx.sobu.ui.general.StoreCardBinder;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.ui.order.OrderListBuyPage;
import com.hx.sobu.ui.purchasemgr.MyPurchaseListPage;
import com.hx.sobu.ui.register.RegisterStepTwoPage;
import com.hx.sobu.ui.route.PurchaseRouter;
import com.hx.sobu.ui.search.SearchUserPage;
import com.hx.sobu.ui.settings.CompanyInformationPage;
import com.hx.sobu.ui.settings.FeedBackPage;
import com.hx.sobu.ui.settings.MyAddressListPage;
import com.hx.sobu.ui.settings.MyFavPage;
import com.hx.sobu.ui.settings.MySettingPage;
import com.hx.sobu.ui.settings.PerfectInformationPage;
import com.hx.sobu.ui.settings.myfootprint.MyFootprintPage;
import com.hx.sobu.ui.settings.myfootprint.PurchaseFootprintPage;
import com.hx.sobu.ui.share.ShareView;
import com.hx.sobu.ui.trade.CartPage;
import com.hx.sobu.ui.trade.CouponPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.DataUtils;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.widget.IosDialog;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.TimeUtils;
import com.talvetec.common.util.UrlUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener itself, so every button wired with setOnClickListener(this)
 * lands in the single onClick switch below and is told apart only by view id.
 */
public class MyInfoView extends BaseFragment implements View.OnClickListener {

    private static final String IS_FIRST_KEY = "isFirst";

    private ImageView portraitView, topLevelView, certificationView, depositView, roleView, certifiedView;
    private TextView nameView;
    private DBUtil dbUtil;
    /**
     * Holds the current time in milliseconds followed by the EventTracker suffix. It is rebuilt on
     * every initViews call, so it differs per view creation.
     */
    public String sessionId;

    private GetListParams listParams;
    /**
     * Order and coupon counts copied from the last successful balance response. They stay 0 until
     * that response arrives, so onClick branches that read them, such as btnSupplyAllOrder, see 0
     * before then.
     */
    private int waitTakeCount, buyerUnnormalCount, willScore, buyerOrderCount, waitPayCount,couponNum;
    /**
     * Both start at -1 and are replaced only by a successful auth-status response in
     * loadAuthStatus.
     */
    private int certStatus = -1;
    private int userVerify = -1;

    private MarqueeView<RelativeLayout, Coupon> marqueeView;
    /**
     * Bound to the looper of the background HandlerThread made in initViews. RefreshRunnable is
     * posted here.
     */
    private Handler workHandler;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * fragment.
     */
    private Handler mainHandler = new Handler();

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.myinfo_view_new;
    }

    @Override
    public void initViews() {
        // Time in milliseconds concatenated with the tracker suffix, for example 1700000000000
        // followed by the suffix string. It is then fed into the list parameters on the next line.
        sessionId = System.currentTimeMillis() + EventTracker.getIdSuffix();
        listParams = new GetListParams(page, sessionId, 0);

        // The thread is started before its looper is read. getLooper blocks until the looper
        // exists, so the handler below always gets a live one. initViews runs on every view
        // creation, so the thread is made only once and quit in onDestroy.
        if (workHandler == null) {
            HandlerThread handlerThread = new HandlerThread("SendMessage");
            handlerThread.start();
            workHandler = new Handler(handlerThread.getLooper());
        }

        dbUtil = new DBUtil(page);
        portraitView = page.findViewById(R.id.imgPortrait);
        topLevelView = page.findViewById(R.id.imgTopLevel);
        certificationView = page.findViewById(R.id.imgCertification);
        nameView = page.findViewById(R.id.textName);
        roleView = page.findViewById(R.id.imgMyRole);
        depositView = page.findViewById(R.id.imgTopDeposit);
        certifiedView = page.findViewById(R.id.imgCertified_myinfo);
        // Roles 1 and 5 reveal the purchase include and all other roles reveal the supply include.
        // The layout keeps both includes, and this code only switches one of them on.
        if ((AppSession.currentUser.getRole() == 1) || (AppSession.currentUser.getRole() == 5)) {
            page.findViewById(R.id.include_purchase).setVisibility(View.VISIBLE);
        } else {
            page.findViewById(R.id.include_supply).setVisibility(View.VISIBLE);
        }
        // Every id below is routed to onClick. An id registered here but missing from the switch
        // would do nothing, because the intent stays null.
        page.findViewById(R.id.viewMyInfo).setOnClickListener(this);
        page.findViewById(R.id.btnPurchaseWallet).setOnClickListener(this);
        page.findViewById(R.id.my_coupons).setOnClickListener(this);
        page.findViewById(R.id.btnProductFeedback).setOnClickListener(this);
        page.findViewById(R.id.btnMyPurchase).setOnClickListener(this);
        page.findViewById(R.id.btnPurchaseFav).setOnClickListener(this);
        page.findViewById(R.id.btnSetting).setOnClickListener(this);
        page.findViewById(R.id.btnPurchaseVipCenter).setOnClickListener(this);
        page.findViewById(R.id.btnPurchaseServiceCenter).setOnClickListener(this);
        page.findViewById(R.id.btnToEvaluate).setOnClickListener(this);
        page.findViewById(R.id.lblDropShipping).setOnClickListener(this);
        page.findViewById(R.id.lblForTheGoods).setOnClickListener(this);
        page.findViewById(R.id.lblRefundComplaint).setOnClickListener(this);
        page.findViewById(R.id.lblToEvaluate).setOnClickListener(this);
        page.findViewById(R.id.lblAllOrder).setOnClickListener(this);
        page.findViewById(R.id.ll_browse_count).setOnClickListener(this);
        page.findViewById(R.id.ll_attention).setOnClickListener(this);
        page.findViewById(R.id.tv_shopping_cart).setOnClickListener(this);
        page.findViewById(R.id.tv_onekey_order).setOnClickListener(this);

        page.findViewById(R.id.btnSupplyShoppingCar).setOnClickListener(this);
        page.findViewById(R.id.btnPurchaseCertification).setOnClickListener(this);
        page.findViewById(R.id.btnService).setOnClickListener(this);
        page.findViewById(R.id.invited_make_money).setOnClickListener(this);
        page.findViewById(R.id.invited_make_money_supply).setOnClickListener(this);

        page.findViewById(R.id.btnPerfectInformation).setOnClickListener(this);
        page.findViewById(R.id.btnReceivingAddress).setOnClickListener(this);
        page.findViewById(R.id.btnSupplyFav).setOnClickListener(this);
        page.findViewById(R.id.btnSupplyAllOrder).setOnClickListener(this);
        page.findViewById(R.id.btnSupplyToEvaluate).setOnClickListener(this);
        page.findViewById(R.id.btnSupplyServiceCenter).setOnClickListener(this);
        page.findViewById(R.id.btnSupplyCoupons).setOnClickListener(this);
        page.findViewById(R.id.lblWaitPay).setOnClickListener(this);
        page.findViewById(R.id.btnLookFor).setOnClickListener(this);
        page.findViewById(R.id.ll_supply_footprint).setOnClickListener(this);


        //利用ScrollView的滚动监听，改变标题栏背景色
        page.findViewById(R.id.scrollMyInfo).getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Starts fully opaque. If neither branch below matches, meaning the anchor has
                // scrolled at or above view_head_top, the bar stays at full colour.
                float fraction = 1;
                // The tint is only recomputed when the session user's is_myInfo flag is set.
                // Otherwise the bar keeps whatever colour it last had.
                if (AppSession.currentUser.isIs_myInfo()) {
                    // Role 1 measures against view_head_top_four and view_head_top_three. Other
                    // roles use view_head_bottom and view_head_top_two. The results land in the
                    // same three arrays, so the maths below is shared.
                    if (AppSession.currentUser.getRole() == 1) {
                        page.findViewById(R.id.view_head_top_four).getLocationOnScreen(topFourLocation);
                        page.findViewById(R.id.view_head_top).getLocationOnScreen(headTopLocation);
                        page.findViewById(R.id.view_head_top_three).getLocationOnScreen(headTopThreeLocation);
                    } else {
                        page.findViewById(R.id.view_head_bottom).getLocationOnScreen(topFourLocation);
                        page.findViewById(R.id.view_head_top).getLocationOnScreen(headTopLocation);
                        page.findViewById(R.id.view_head_top_two).getLocationOnScreen(headTopThreeLocation);
                    }

                    // Index 1 of each array is the on-screen y coordinate. While the moving anchor
                    // is at or below the third marker, the bar stays transparent (fraction 0).
                    if (topFourLocation[1] > headTopThreeLocation[1] || topFourLocation[1] == headTopThreeLocation[1]) {
                        fraction = 0;
                    } else if (topFourLocation[1] < headTopThreeLocation[1] && topFourLocation[1] > headTopLocation[1]) {
                        // Linear ramp between the two markers. For example, with headTop y=100,
                        // headTopThree y=300 and the anchor at y=250, fraction =
                        // (300-250)/(300-100) = 0.25, about a quarter opacity. At y=110 it reaches
                        // 0.95.
                        fraction = 1f * (headTopThreeLocation[1] - topFourLocation[1]) / (headTopThreeLocation[1] - headTopLocation[1]);
                    }

                    //ArgbEvaluator 是颜色估值器。这里表示从透明到主题橙色的过度。
                    ArgbEvaluator argbEvaluator = new ArgbEvaluator();
                    // Only the alpha differs between the two endpoint colours, so the result keeps
                    // red 255, green 132 and blue 0 and scales alpha by the fraction: 0 gives
                    // fully transparent, 1 gives alpha 255.
                    int evaluate = (int) argbEvaluator.evaluate(
                            fraction, Color.argb(0, 255, 132, 0), Color.argb(255, 255, 132, 0));
                    page.findViewById(R.id.layoutSetting).setBackgroundColor(evaluate);
                }
            }
        });

        // Values between 0 and 1 are shown as the raw double, so 0.5 shows "0.5". Values of 1 or
        // more are truncated to an int, so 2.9 shows "2". Zero or negative leaves the view in its
        // layout visibility. onResume repeats this and also hides the view.
        if (AppSession.currentUser.getSafe_price() > 0) {
            if (AppSession.currentUser.getSafe_price() < 1) {
                ((TextView) page.findViewById(R.id.text_my_margin)).setText(AppSession.currentUser.getSafe_price() + "");
            } else {
                ((TextView) page.findViewById(R.id.text_my_margin)).setText(new Double(AppSession.currentUser.getSafe_price()).intValue() + "");
            }
            page.findViewById(R.id.text_my_margin).setVisibility(View.VISIBLE);
        }


        // Four action strings are handled by refreshReceiver. The receiver is unregistered in
        // onDestroy, so it only listens while the fragment exists.
        IntentFilter filter = new IntentFilter();
        filter.addAction("refreshquote");
        filter.addAction("newoffer");
        filter.addAction("refreshordermsg");
        filter.addAction("get_red_count");
        page.registerReceiver(refreshReceiver, filter);

        // Starts a user-info refresh. The callback below writes the footprint and follow counts
        // into their text views only when those views exist in the inflated layout.
        LoginSession.refreshUserInfo(getContext());
        LoginSession session = new LoginSession();
        session.setResponseListener(new UserInfoCallback() {
            @Override
            public void onResult(Response<UserInfoResp> response) {
                if (page.findViewById(R.id.tv_browse_count) != null) {
                    ((TextView) page.findViewById(R.id.tv_browse_count)).setText(response.body().getResult().getData().getProduct_footprint_nums() + "");
                }
                if (page.findViewById(R.id.tv_attention_count) != null) {
                    ((TextView) page.findViewById(R.id.tv_attention_count)).setText(response.body().getResult().getData().getConcern_nums() + "");
                }
            }
        });
    }

    /**
     * Fetches the credit payment info and, on success, copies its credit status into the session
     * user's credit switch. A relogin status shows the server message and logs out. Nothing is
     * drawn on screen here.
     */
    public void loadCreditStatus() {
        App.apiService.getCreditPaymentInfo(new Gson().toJson(new BaseRequest())).enqueue(new Callback<GetCreditPayResp>() {
            @Override
            public void onResponse(Call<GetCreditPayResp> call, Response<GetCreditPayResp> response) {
                if (response.body() == null) {
                    Toast.makeText(page, getResources().getString(R.string.response_body_null), Toast.LENGTH_SHORT).show();
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        if (page != null) {
                            // Skipped once is_home is true, so a response that arrives after
                            // onDestroyView does not change the session user.
                            if (!AppSession.currentUser.is_home()) {
                                AppSession.currentUser.setCreditSwitch(response.body().getResult().getData().getCreditStatus());
                            }
                        }
                    } else if (status == AppConstants.STATUS_RELOGIN) {
                        // The toast needs a live page, but logout2 is called either way with
                        // whatever page holds.
                        if (page != null) {
                            Toast.makeText(page, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                        AppSession.logout2(page);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetCreditPayResp> call, Throwable t) {
                showToast(R.string.onFailure_hint);
                new ErrorReporter(page, "Certification/get_user_cert", ThrowableUtil.toLogString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshReceiver != null) {
            page.unregisterReceiver(refreshReceiver);
        }
        if (workHandler != null) {
            workHandler.getLooper().quit();
        }
    }

    /**
     * Injected by ButterKnife rather than by findViewById. onResume shows it only for roles 2, 3
     * and 4 when the user may still change role.
     */
    @BindView(R.id.lblChangeRole)
    TextView lblChangeRole;

    /**
     * Opens a two-button confirmation dialog. Only the right button has a handler here, and it
     * leads to changeRole through onChangeRoleConfirmed.
     */
    @OnClick(R.id.lblChangeRole)
    public void onViewClicked(View view) {
        final IosDialog dialog = new IosDialog(page, 2, "更改为采购商后不能再随意更改身份，是否确定更改？");
        dialog.setRightButton("确定", this::onChangeRoleConfirmed);
        dialog.show();
    }

    /**
     * Dismisses before starting the request, so the dialog is gone while setRole is in flight.
     */
    void onChangeRoleConfirmed(IosDialog dialog, View view) {
        dialog.dismiss();
        changeRole();
    }

    /**
     * Reused buffers that getLocationOnScreen fills on each scroll callback, so scrolling
     * allocates no new arrays. Only index 1 (y) is read.
     */
    private int[] topFourLocation = new int[2];
    private int[] headTopLocation = new int[2];
    private int[] headTopThreeLocation = new int[2];


    /**
     * Each case either builds an Intent, left for the shared startActivity at the end, or acts
     * directly and leaves intent null. Cases that start activities themselves are ll_attention,
     * my_coupons/btnSupplyCoupons and tv_onekey_order. The tourist overlay and btnLookFor paths
     * open nothing at all.
     */
    @Override
    public void onClick(View view) {
        // Stays null for every case that handles its own navigation, and for any id not matched by
        // the switch, so the final check launches nothing for them.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.text_close:
                page.findViewById(R.id.tourists_tips).setVisibility(View.GONE);
                break;
            // Reached only from the tourist tips overlay, whose buttons are wired in the wallet
            // and certification cases. It prefills the registration page with the current session
            // user's profile.
            case R.id.completion_tourists:
                EventTracker.onEvent(page, "CompleteUserInfo", "Alert");
                Intent registerIntent = new Intent(page, RegisterStepTwoPage.class);
                registerIntent.putExtra("role", 1);
                registerIntent.putExtra("is_tourists", true);
                registerIntent.putExtra("identity_num", AppSession.currentUser.getIdentity());
                registerIntent.putExtra("nick_name", AppSession.currentUser.getName());
                registerIntent.putExtra("contact_name", AppSession.currentUser.getContactName());
                registerIntent.putExtra("company_name", AppSession.currentUser.getCompany());
                // Converts the stored job name into the numeric position code that
                // parsePositionNum defines. Unknown or null names become 0.
                registerIntent.putExtra("position_num", parsePositionNum(AppSession.currentUser.getJob()));
                registerIntent.putExtra("address", AppSession.currentUser.getProvince() + AppSession.currentUser.getCity());
                registerIntent.putExtra("address_detail", AppSession.currentUser.getAddress());
                registerIntent.putExtra("main_product", AppSession.currentUser.getMainProduct());
                // Started for a result with request code 13, unlike the other cases, which use
                // plain startActivity.
                startActivityForResult(registerIntent, 13);
                break;
            case R.id.viewMyInfo:
                EventTracker.onEvent(getContext(), "UserCenter", "UserInfo");
                // Role 1 opens the profile completion page marked as top, and other roles open the
                // company page for their own uid. With no session user, no intent is built.
                if (AppSession.currentUser != null) {
                    if (AppSession.currentUser.getRole() == 1) {
                        intent = new Intent(page, PerfectInformationPage.class);
                        intent.putExtra("is_top", true);
                    } else {
                        intent = new Intent(page, CompanyInformationPage.class);
                        intent.putExtra("uid", AppSession.currentUser.getUid());
                    }
                }
                break;
            case R.id.btnService:
                EventTracker.onEvent(page, "UserCenter", "Share");
                // The share page receives its link through the shared AppSession.deviceName field
                // rather than through an intent extra, so this assignment must come before
                // ShareView starts.
                AppSession.deviceName = "http://m.fabric-market.example/page/module/download-app.html";
                intent = new Intent(page, ShareView.class);
                intent.putExtra("app", true);
                break;
            case R.id.btnProductFeedback: //意见反馈
                EventTracker.onEvent(getContext(), "UserCenter", "FeedBack");
                intent = new Intent(page, FeedBackPage.class);
                break;
            case R.id.btnSetting:
                EventTracker.onEvent(getContext(), "UserCenter", "Setting");
                intent = new Intent(page, MySettingPage.class);
                break;
            case R.id.btnPurchaseFav:
            case R.id.btnSupplyFav:
                EventTracker.onEvent(getContext(), "UserCenter", "MyCollection");
                intent = new Intent(page, MyFavPage.class);
                break;
            case R.id.ll_attention://通讯录
                EventTracker.onEventWithAction(getContext(), "UserCenter", "AddressBook", "Click");
                EventTracker.onEventWithAction(getContext(), "MessageList", "AddressBook", "Click");
                // Launched from the host activity directly, so it bypasses the shared launch at
                // the end of the method.
                getActivity().startActivity(new Intent(getActivity(), ContactsListPage.class));
                break;
            case R.id.ll_browse_count: //足迹
                EventTracker.onEventWithAction(getContext(), "UserCenter", "PurchaseBrowse", "Click");
                intent = new Intent(page, PurchaseFootprintPage.class);
                break;
            case R.id.my_coupons://优惠券
            case R.id.btnSupplyCoupons:
                EventTracker.onEvent(getContext(), "UserCenter", "DiscountCoupon");
                // Started at once from page. Both the buyer and supplier coupon buttons share this
                // branch.
                Intent mIntent = new Intent(page, CouponPage.class);
                page.startActivity(mIntent);
                break;
            case R.id.tv_shopping_cart:
            case R.id.btnSupplyShoppingCar: //购物车
                EventTracker.onEvent(getContext(), "UserCenter", "ShoppingCart");
                intent = new Intent(page, CartPage.class);
                break;
            case R.id.tv_onekey_order: //一站式采购
                EventTracker.onEventWithAction(getContext(), "UserCenter", "Deal","Click");
                Intent searchUserIntent = new Intent(getContext(), SearchUserPage.class);
                getActivity().startActivity(searchUserIntent);
                break;
            // chooseNum selects the tab of OrderListBuyPage: 5 all, 6 awaiting payment, 1 awaiting
            // shipment, 2 awaiting receipt, 4 awaiting evaluation, 3 refund or complaint. str is
            // the empty-list message for that tab.
            case R.id.lblAllOrder:
                EventTracker.onEvent(getContext(), "UserCenter", "Order_All");
                intent = new Intent(page, OrderListBuyPage.class);
                intent.putExtra("chooseNum", 5);
                intent.putExtra("str", "您还没有相关订单！");
                break;
            case R.id.lblWaitPay:
                intent = new Intent(page, OrderListBuyPage.class);
                intent.putExtra("chooseNum", 6);
                intent.putExtra("str", "您还没有待付款的订单！");
                break;
            case R.id.lblDropShipping:
                EventTracker.onEvent(getContext(), "UserCenter", "Order_Deliver");
                intent = new Intent(page, OrderListBuyPage.class);
                intent.putExtra("chooseNum", 1);
                intent.putExtra("str", "您还没有待发货的订单！");
                break;
            case R.id.lblForTheGoods:
                EventTracker.onEvent(getContext(), "UserCenter", "Order_Receive");
                intent = new Intent(page, OrderListBuyPage.class);
                intent.putExtra("chooseNum", 2);
                intent.putExtra("str", "您还没有待收货的订单！");
                break;
            case R.id.lblToEvaluate:
                EventTracker.onEvent(getContext(), "UserCenter", "Order_Evaluate");
                intent = new Intent(page, OrderListBuyPage.class);
                intent.putExtra("chooseNum", 4);
                intent.putExtra("str", "您还没有待评价的订单！");
                break;
            case R.id.lblRefundComplaint:
                EventTracker.onEvent(getContext(), "UserCenter", "Order_Refund");
                intent = new Intent(page, OrderListBuyPage.class);
                intent.putExtra("chooseNum", 3);
                intent.putExtra("str", "您还没有退款/申诉的订单！");
                break;
            case R.id.btnPurchaseWallet:
                EventTracker.onEvent(getContext(), "UserCenter", "MyWallet");
                // Tourists (is_tourist == 1) get the tips overlay instead of the wallet. Its close
                // and completion buttons are wired to this same handler only at this point, so
                // they respond only after the overlay has been shown once.
                if (AppSession.currentUser.getIs_tourist() == 1) {
                    page.findViewById(R.id.tourists_tips).setVisibility(View.VISIBLE);
                    page.findViewById(R.id.text_close).setOnClickListener(this);
                    page.findViewById(R.id.completion_tourists).setOnClickListener(this);
                    // The overlay's own id matches no case, so a tap on its background reaches
                    // onClick and does nothing, which keeps the tap off the views beneath.
                    page.findViewById(R.id.tourists_tips).setOnClickListener(this);
                } else {
                    intent = new Intent(page, MyWalletPage.class);
                }
                break;
            case R.id.btnToEvaluate:
            case R.id.btnSupplyToEvaluate:
                EventTracker.onEvent(getContext(), "UserCenter", "MyEvaluation");
                intent = new Intent(page, MyToEvaluatePage.class);
                // Passes the counts from the last balance response. Before that response arrives
                // they are all 0.
                intent.putExtra("to_evaluate", willScore);
                intent.putExtra("wait_refund_count", buyerUnnormalCount);
                intent.putExtra("to_evaluate", willScore);
                intent.putExtra("send_goods", buyerOrderCount);
                break;
            case R.id.btnReceivingAddress:
                EventTracker.onEvent(page, "UserCenter", "DeliveryAddress");
                intent = new Intent(page, MyAddressListPage.class);
                intent.putExtra("address_type", 1);
                break;
            case R.id.btnPerfectInformation:
                EventTracker.onEvent(getContext(), "UserCenter", "CompleteInfo");
                if (AppSession.currentUser != null) {
                    intent = new Intent(page, PerfectInformationPage.class);
                }
                break;
            case R.id.btnPurchaseVipCenter:
                EventTracker.onEvent(getContext(), "UserCenter", "MemberCenter");
                intent = new Intent(page, WebViewActivity.class);
                // Appends the current access token as a query parameter to the buyer-center
                // address from the web list.
                intent.putExtra("url", App.getWebList().getBuyerCenter() + "?token=" + AppSession.getAccessToken());
                break;
            case R.id.btnPurchaseCertification:
                EventTracker.onEvent(getContext(), "UserCenter", "Certification");
                if (AppSession.currentUser.getIs_tourist() == 1) {
                    page.findViewById(R.id.tourists_tips).setVisibility(View.VISIBLE);
                    page.findViewById(R.id.text_close).setOnClickListener(this);
                    page.findViewById(R.id.completion_tourists).setOnClickListener(this);
                    page.findViewById(R.id.tourists_tips).setOnClickListener(this);
                } else {
                    // Non-tourists set the certification-tips flag and then start the auth status
                    // check, which handles its own navigation, so intent stays null.
                    EventTracker.putBoolean(page, "com.hx.sobu.person_certification_tips", true);
                    new CheckAuthStatusReq(page, true).checkAuthStatus();
                }
                break;
            case R.id.btnPurchaseServiceCenter:
            case R.id.btnSupplyServiceCenter:
                EventTracker.onEvent(getContext(), "UserCenter", "ServiceCenter");
                String serviceCenterUrl = App.getWebList().getServiceCenter();
                intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("url", serviceCenterUrl);
                break;
            case R.id.invited_make_money:    // 邀请有礼
            case R.id.invited_make_money_supply:    // 邀请有礼
                EventTracker.onEvent(page, "UserCenter", "MakeMoney");
                String couponsUrl = App.getWebList().getShareGifts();
                intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("url", couponsUrl);
                break;
            case R.id.btnLookFor:
                // Users who may still change role get a choice. The right button changes role and
                // the left one continues to the purchase flow. Everyone else goes straight to
                // PurchaseRouter.
                if (AppSession.currentUser.getCanChangeRole() == 1) {
                    final IosDialog dialog = new IosDialog(page, 2, "为更好地找布，您是否要更改为采购商？");
                    dialog.setRightButton("更改身份", new IosDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(IosDialog dialog, View view) {
                            changeRole();
                            dialog.dismiss();
                        }
                    });
                    dialog.setLeftButton("继续找布", new IosDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(IosDialog dialog, View view) {
                            PurchaseRouter.navigate(page);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    PurchaseRouter.navigate(page);
                }
                break;
            case R.id.btnMyPurchase:
                EventTracker.onEvent(getContext(), "UserCenter", "MyPurchase");
                intent = new Intent(page, MyPurchaseListPage.class);
                break;
            case R.id.btnSupplyAllOrder:
                EventTracker.onEvent(getContext(), "UserCenter", "Order_All");
                intent = new Intent(page, OrderListBuyPage.class);
                // Role 2 users with pending receipts land on the awaiting-receipt tab (2).
                // Otherwise they see all orders (5). waitTakeCount is 0 until a balance response
                // arrives, so an early tap always opens tab 5.
                if ((AppSession.currentUser.getRole() == 2) && (waitTakeCount > 0)) {
                    intent.putExtra("chooseNum", 2);
                    intent.putExtra("str", "您还没有待收货的订单！");
                } else {
                    intent.putExtra("chooseNum", 5);
                    intent.putExtra("str", "您还没有相关订单！");
                }
                break;
            case R.id.ll_supply_footprint:
                intent = new Intent(page, MyFootprintPage.class);
                EventTracker.onEventWithAction(getContext(), "UserCenter", "PurchaseBrowse", "Click");
                break;
        }
        // The single launch point for every case that left an intent behind.
        if (intent != null) {
            page.startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        UserEntity userEntity = AppSession.currentUser;
        if (userEntity != null) {
            ImageLoader.loadImage(getContext(), portraitView,
                    UrlUtils.toUri(userEntity.getPortrait(), AppConstants.PORTRAIT_IMAGE_PARAM), R.drawable.register_ico_head, R.drawable.register_ico_head);
            // The deposit flag sets visibility first, but the deposit_type chain right after
            // overrides it. For example, deposit 1 with deposit_type 0 ends GONE, and types 1, 2
            // and 10 pick their badge image and show it.
            if (userEntity.getDeposit() == 1) {
                depositView.setVisibility(View.VISIBLE);
            } else {
                depositView.setVisibility(View.GONE);
            }
            if (userEntity.getDeposit_type() == 1) {
                depositView.setImageResource(R.drawable.high_quality_merchants);
                depositView.setVisibility(View.VISIBLE);
            } else if (userEntity.getDeposit_type() == 2) {
                depositView.setImageResource(R.drawable.power_merchants_img);
                depositView.setVisibility(View.VISIBLE);
            } else if (userEntity.getDeposit_type() == 10) {
                depositView.setImageResource(R.drawable.super_vip);
                depositView.setVisibility(View.VISIBLE);
            } else {
                depositView.setVisibility(View.GONE);
            }


            // Same rule as in initViews (below 1 shown raw, otherwise truncated), with an added
            // GONE branch so that a margin dropping to 0 hides the label again.
            if (userEntity.getSafe_price() > 0) {
                if (userEntity.getSafe_price() < 1) {
                    ((TextView) page.findViewById(R.id.text_my_margin)).setText(userEntity.getSafe_price() + "");
                } else {
                    ((TextView) page.findViewById(R.id.text_my_margin)).setText(new Double(userEntity.getSafe_price()).intValue() + "");
                }
                page.findViewById(R.id.text_my_margin).setVisibility(View.VISIBLE);
            } else {
                page.findViewById(R.id.text_my_margin).setVisibility(View.GONE);
            }

            // The grade icon is chosen from both role and level by StoreCardBinder.
            StoreCardBinder.bindSupplyGradeIcon(userEntity.getRole(), userEntity.getLevel(), topLevelView);
            // Type 1 and type 2 show their two certification icons, and any other type hides the
            // icon.
            switch (userEntity.getType()) {
                case 1:
                    certificationView.setVisibility(View.VISIBLE);
                    certificationView.setImageResource(R.drawable.common_icon_authperson);
                    break;
                case 2:
                    certificationView.setVisibility(View.VISIBLE);
                    certificationView.setImageResource(R.drawable.common_icon_authcompy);
                    break;
                default:
                    certificationView.setVisibility(View.GONE);
                    break;
            }

            // Role 1 shows the certification button, the favourites count and the business-type
            // icon. Role 2 hides that button and binds the operation-mode icon. Other roles leave
            // these views as they were.
            switch (userEntity.getRole()) {
                case 1:
                    page.findViewById(R.id.btnPurchaseCertification).setVisibility(View.VISIBLE);
                    ((TextView) page.findViewById(R.id.text_fav_count)).setText(AppSession.currentUser.getProCollectionCount() + "");
                    StoreCardBinder.bindBusinessTypeIcon(userEntity.getIdentity(), roleView);
                    break;
                case 2:
                    page.findViewById(R.id.btnPurchaseCertification).setVisibility(View.GONE);
                    StoreCardBinder.bindMlTypeIcon(userEntity.getOperation_mode(), roleView);
                    break;
            }

            nameView.setText(userEntity.getName());
        } else {
            // Returning here skips every request below, so with no session user no network call is
            // made on resume.
            Toast.makeText(page, "请重启织汇", Toast.LENGTH_SHORT).show();
            return;
        }

        //查看未读询报价总数
        loadPurchaseUnread(new GetListReqParam(getContext(), 0, 1));

        // Balance, user info, auth and credit loads run only while is_home is false and the page
        // is present.
        if (!AppSession.currentUser.is_home() && page != null) {
            loadUserBalance();

            // Repeats the guard after loadUserBalance so the remaining loads are skipped if the
            // state changed in between.
            if (page == null || AppSession.currentUser.is_home()) {
                return;
            }

            // The same refresh and callback pattern as in initViews. This callback also updates
            // the deposit badge, so after it runs, the deposit flag alone decides the badge
            // visibility.
            LoginSession.refreshUserInfo(getContext());
            LoginSession session = new LoginSession();
            session.setResponseListener(new UserInfoCallback() {
                @Override
                public void onResult(Response<UserInfoResp> response) {
                    if (page != null) {
                        if (!AppSession.currentUser.is_home()) {

                            if (page.findViewById(R.id.tv_browse_count) != null) {
                                ((TextView) page.findViewById(R.id.tv_browse_count)).setText(response.body().getResult().getData().getProduct_footprint_nums() + "");
                            }
                            if (page.findViewById(R.id.tv_attention_count) != null) {
                                ((TextView) page.findViewById(R.id.tv_attention_count)).setText(response.body().getResult().getData().getConcern_nums() + "");
                            }
                            // Overrides the deposit_type-based visibility set earlier in onResume.
                            if (AppSession.currentUser.getDeposit() == 1) {
                                if (page != null) {
                                    depositView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (page != null) {
                                    depositView.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
            });

            // Shows a loading dialog, so a resume that reaches here briefly blocks the screen
            // until the auth response or failure dismisses it.
            loadAuthStatus();

            loadCreditStatus();


        }
        // The role-change label is shown only to roles 2, 3 and 4 whose canChangeRole is 1, and it
        // is hidden for everyone else on each resume.
        if ((AppSession.currentUser.getRole() == 2 || AppSession.currentUser.getRole() == 3 || AppSession.currentUser.getRole() == 4) && AppSession.currentUser.getCanChangeRole() == 1) {
            lblChangeRole.setVisibility(View.VISIBLE);
        } else {
            lblChangeRole.setVisibility(View.GONE);
        }
    }

    /**
     * Registered in initViews for four actions. It either repaints the offer badge from the cached
     * count, schedules a balance reload on the worker thread, or refetches the unread offer total.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Both quote actions just repaint the badge from the count already in the session
            // user, and start no request.
            if (action.equals("refreshquote") || action.equals("newoffer")) {
                //刷新询盘报价数
                refreshOfferBadge();
            } else if (action.equals("refreshordermsg")) {
                // Goes through the main handler first and then posts RefreshRunnable to the worker
                // thread, so loadUserBalance is issued from the background looper.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        workHandler.post(new RefreshRunnable());
                    }
                });

            } else if (action.equals("get_red_count")) {
                // Builds fresh list parameters with the same arguments onResume uses and refetches
                // the unread total, which then repaints the badge.
                GetListReqParam listReqParam = new GetListReqParam(getContext(), 0, 1);
                loadPurchaseUnread(listReqParam);
            }
        }
    };

    /**
     * Draws the unread offer badge from AppSession.currentUser's offer unread count. A count of
     * 120 shows "99+", 7 shows "7", and 0 or less hides and clears the view. A missing view is
     * skipped.
     */
    private void refreshOfferBadge() {
        //非采购商身份才显示
        if ((AppSession.currentUser.getRole() == 1) || (AppSession.currentUser.getRole() == 5)) return;
        TextView textView = page.findViewById(R.id.viewPurchase);
        int unreadTotal = AppSession.currentUser.getOfferUnReadCount();
        if (unreadTotal > 0) {
            if (textView != null) {
                if (unreadTotal > 99) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText("99+");
                } else if (unreadTotal > 0) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(unreadTotal + "");
                } else {
                    textView.setVisibility(View.GONE);
                    textView.setText("");
                }
            }
        } else {
            if (textView != null) {
                textView.setVisibility(View.GONE);
                textView.setText("");
            }
        }
    }


    /**
     * Posted to workHandler by the refreshordermsg broadcast, so each order-message broadcast
     * triggers one balance reload.
     */
    private class RefreshRunnable implements Runnable {

        @Override
        public void run() {
            loadUserBalance();
        }

    }

    /**
     * 显示优惠券信息
     */
    private void showCouponMarquee(Result result) {
        // Only seller roles touch the coupon area. An empty or missing coupon list shows the
        // no-coupon text, whose click opens the result's coupon URL. Otherwise the marquee is
        // filled and started.
        if (DataUtils.isSellerRole()) {
            if (DataUtils.isListEmpty(result.getCoupon())) {
                page.findViewById(R.id.marquee).setVisibility(View.GONE);
                page.findViewById(R.id.tv_no_coupon).setVisibility(View.VISIBLE);
                page.findViewById(R.id.tv_no_coupon).setOnClickListener(view -> onCouponNoneClicked(result, view));
            } else {
                page.findViewById(R.id.marquee).setVisibility(View.VISIBLE);
                page.findViewById(R.id.tv_no_coupon).setVisibility(View.GONE);
                List<Coupon> couponList = result.getCoupon();

                // The factory receives the full list and the marquee cycles through it with the
                // in_top and out_bottom animations. Tapping an item opens that coupon's own URL.
                marqueeView = (MarqueeView) page.findViewById(R.id.marquee);
                final MarqueeFactory<RelativeLayout, Coupon> marqueeFactory = new CouponMarqueeFactory(page);
                marqueeFactory.setData(couponList);
                marqueeView.setOnItemClickListener(new com.gongwen.marqueen.util.OnItemClickListener<RelativeLayout, Coupon>() {
                    @Override
                    public void a(RelativeLayout holder, Coupon data, int position) {
                        EventTracker.onEventWithAction(getContext(), "UserCenter", "CouponCenter", "Click");
                        WebViewActivity.start(page, data.getUrl());
                    }
                });
                marqueeView.setAnimation(R.anim.in_top, R.anim.out_bottom);
                marqueeView.setMarqueeFactory(marqueeFactory);
                // The only place flipping starts, so the marquee animates only after a successful
                // balance response with coupons.
                marqueeView.startFlipping();
            }
        }
    }

    /**
     * Opens the coupon URL of the result captured when the listener was set, not a fresh one.
     */
    void onCouponNoneClicked(Result result, View view) {
        WebViewActivity.start(page, result.getCoupon_url());
    }

    @Override
    public void onStop() {
        // Stops the coupon marquee when the fragment stops. It is started again only by the next
        // showCouponMarquee call.
        super.onStop();
        ((MarqueeView) page.findViewById(R.id.marquee)).stopFlipping();
    }

    @Override
    public void onStart() {
        // Also stops flipping here, so the marquee stays still after a restart until a balance
        // response calls showCouponMarquee.
        super.onStart();
        ((MarqueeView) page.findViewById(R.id.marquee)).stopFlipping();
    }

    /**
     * Fetches the certification state for the session user's uid and stores certStatus and
     * userVerify in both the fields and the session user. certStatus 1 hides the certified icon,
     * and any other value shows it.
     */
    public void loadAuthStatus() {
        // Both callbacks dismiss this dialog, so it closes on success, on a null body and on
        // failure.
        DialogUtil.showDialog(page, getResources().getString(R.string.loading));

        AuthParam authParam = new AuthParam(page, AppSession.currentUser.getUid());
        Gson gson = new Gson();
        String json = gson.toJson(authParam);

        App.apiService.getUserCert(json).enqueue(new Callback<GetAuthStatusResp>() {
            @Override
            public void onResponse(Call<GetAuthStatusResp> call, Response<GetAuthStatusResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    Toast.makeText(page, getResources().getString(R.string.response_body_null), Toast.LENGTH_SHORT).show();
                } else {
                    int status = response.body().getStatus();
                    // A null body only toasts. Non-success statuses other than relogin are ignored
                    // and leave the previous certStatus in place.
                    if (status == AppConstants.STATUS_SUCCESS) {
                        if (page != null) {
                            if (!AppSession.currentUser.is_home()) {
                                certStatus = response.body().getResult().getCertStatus();
                                userVerify = response.body().getResult().getUserVerify();
                                AppSession.currentUser.setCertStatus(certStatus);
                                AppSession.currentUser.setUser_verify(userVerify);
                                if (page != null) {
                                    if (certStatus == 1) {
                                        certifiedView.setVisibility(View.GONE);
                                    } else {
                                        certifiedView.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    } else if (status == AppConstants.STATUS_RELOGIN) {
                        Toast.makeText(page, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        AppSession.logout2(page);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetAuthStatusResp> call, Throwable t) {
                showToast(R.string.onFailure_hint);
                new ErrorReporter(page, "Certification/get_user_cert", ThrowableUtil.toLogString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Fetches balance and order counts. On success it writes three values into the session user,
     * broadcasts refreshmyinfo, copies six counts into fields, repaints every badge, rebuilds the
     * session news lists and refreshes the coupon marquee. A failure is only reported, and no
     * toast is shown.
     */
    private void loadUserBalance() {
        String param = new Gson().toJson(new BaseRequest(page));
        App.apiService.getUserBalance(param).enqueue(new Callback<GetUserBalanceResp>() {
            @Override
            public void onResponse(Call<GetUserBalanceResp> call, Response<GetUserBalanceResp> response) {
                if (response.body() == null) {
                    showToast(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        if (page != null) {
                            // Everything below is skipped once is_home is true, including the
                            // badge repaint and the marquee.
                            if (!AppSession.currentUser.is_home()) {
                                AppSession.currentUser.setCertification_status(response.body().getResult().getCertification_status());
                                AppSession.currentUser.setWaitTakeCount(response.body().getResult().getWaitTakeCount());
                                AppSession.currentUser.setSynchroStatus(response.body().getResult().getSynchroStatus());
                                // Announces the updated session fields to other receivers.
                                // getContext can be null when the fragment is detached, hence the
                                // check.
                                if (getContext() != null) {
                                    getContext().sendBroadcast(new Intent("refreshmyinfo"));
                                }
                                // These fields feed the badges below and the extras in onClick, so
                                // they must be set before either reads them.
                                waitTakeCount = response.body().getResult().getWaitTakeCount();
                                buyerUnnormalCount = response.body().getResult().getBuyerUnnormalCount();
                                willScore = response.body().getResult().getWillScore();
                                buyerOrderCount = response.body().getResult().getBuyerOrderCount();
                                couponNum = response.body().getResult().getCouponNum();
                                waitPayCount = response.body().getResult().getWaitPayCount();
                                if (page != null) {
                                    // The textOrder badge is only managed for role 2. For other
                                    // roles it keeps its layout state.
                                    if (AppSession.currentUser.getRole() == 2) {
                                        if (waitTakeCount > 0) {
                                            page.findViewById(R.id.textOrder).setVisibility(View.VISIBLE);
                                            ((TextView) page.findViewById(R.id.textOrder)).setText(waitTakeCount + "");
                                        } else {
                                            page.findViewById(R.id.textOrder).setVisibility(View.GONE);
                                        }
                                    }
                                    //买家版
                                    if (buyerOrderCount > 0) {
                                        page.findViewById(R.id.lblDropShippingRed).setVisibility(View.VISIBLE);
                                        // Each buyer badge uses the same rule: 0 or less hides it,
                                        // 1 to 99 show the number, and above 99 shows "99+". For
                                        // example, buyerOrderCount 150 shows "99+".
                                        if (buyerOrderCount > 99) {
                                            ((TextView) page.findViewById(R.id.lblDropShippingRed)).setText("99+");
                                        } else {
                                            ((TextView) page.findViewById(R.id.lblDropShippingRed)).setText(buyerOrderCount + "");
                                        }
                                    } else {
                                        page.findViewById(R.id.lblDropShippingRed).setVisibility(View.GONE);
                                    }
                                    if (waitTakeCount > 0) {
                                        page.findViewById(R.id.lblForTheGoodsRed).setVisibility(View.VISIBLE);
                                        if (waitTakeCount > 99) {
                                            ((TextView) page.findViewById(R.id.lblForTheGoodsRed)).setText("99+");
                                        } else {
                                            ((TextView) page.findViewById(R.id.lblForTheGoodsRed)).setText(waitTakeCount + "");
                                        }
                                    } else {
                                        page.findViewById(R.id.lblForTheGoodsRed).setVisibility(View.GONE);
                                    }
                                    if (buyerUnnormalCount > 0) {
                                        page.findViewById(R.id.lblRefundComplaintRed).setVisibility(View.VISIBLE);
                                        if (buyerUnnormalCount > 99) {
                                            ((TextView) page.findViewById(R.id.lblRefundComplaintRed)).setText("99+");
                                        } else {
                                            ((TextView) page.findViewById(R.id.lblRefundComplaintRed)).setText(buyerUnnormalCount + "");
                                        }
                                    } else {
                                        page.findViewById(R.id.lblRefundComplaintRed).setVisibility(View.GONE);
                                    }
                                    if (willScore > 0) {
                                        page.findViewById(R.id.lblToEvaluateRed).setVisibility(View.VISIBLE);
                                        if (willScore > 99) {
                                            ((TextView) page.findViewById(R.id.lblToEvaluateRed)).setText("99+");
                                        } else {
                                            ((TextView) page.findViewById(R.id.lblToEvaluateRed)).setText(willScore + "");
                                        }
                                    } else {
                                        page.findViewById(R.id.lblToEvaluateRed).setVisibility(View.GONE);
                                    }
                                    if (waitPayCount > 0) {
                                        page.findViewById(R.id.lblWaitPayRed).setVisibility(View.VISIBLE);
                                        if (waitPayCount > 99) {
                                            ((TextView) page.findViewById(R.id.lblWaitPayRed)).setText("99+");
                                        } else {
                                            ((TextView) page.findViewById(R.id.lblWaitPayRed)).setText(waitPayCount + "");
                                        }
                                    } else {
                                        page.findViewById(R.id.lblWaitPayRed).setVisibility(View.GONE);
                                    }

                                    ((TextView) page.findViewById(R.id.text_coupons_count)).setText(couponNum + "");//优惠券
                                    // text_coupons_count always shows the number, even 0, while
                                    // textSupplyCoupons is blanked when there are no coupons.
                                    if (couponNum > 0) {
                                        ((TextView) page.findViewById(R.id.textSupplyCoupons)).setText(couponNum + "");
                                    } else {
                                        ((TextView) page.findViewById(R.id.textSupplyCoupons)).setText("");
                                    }
                                }

                                // Rebuilds the two parallel session lists from the related news:
                                // entry i of info and entry i of info2 describe the same item. An
                                // empty or missing news list leaves both lists empty.
                                List<RelatedNews> list = new ArrayList<>();
                                list = response.body().getResult().getRelatedNews();
                                if (list != null && list.size() > 0) {
                                    // removeAll with the list itself as argument empties it. Both
                                    // lists are cleared only when info is non-null and non-empty.
                                    if (AppSession.currentUser.getInfo() != null && AppSession.currentUser.getInfo().size() > 0) {
                                        AppSession.currentUser.getInfo().removeAll(AppSession.currentUser.getInfo());
                                        AppSession.currentUser.getInfo2().removeAll(AppSession.currentUser.getInfo2());
                                    }
                                    // Each item adds "city  user     message" to info (two spaces,
                                    // then five) and two spaces plus the relative time to info2,
                                    // for example "  5" style minute text from TimeUtils.
                                    for (int i = 0; i < list.size(); i++) {
                                        AppSession.currentUser.getInfo().add(
                                                list.get(i).getCity() + "  " + list.get(i).getUserName() + "     " + list.get(i).getRelatedMsg()
                                        );
                                        AppSession.currentUser.getInfo2().add("  " +
                                                TimeUtils.formatRelativeMinutes(list.get(i).getAlterTime()));
                                    }
                                } else {
                                    if (AppSession.currentUser.getInfo() != null && AppSession.currentUser.getInfo().size() > 0) {
                                        AppSession.currentUser.getInfo().removeAll(AppSession.currentUser.getInfo());
                                        AppSession.currentUser.getInfo2().removeAll(AppSession.currentUser.getInfo2());
                                    }
                                }

                                // Called on every successful response, so the marquee reflects the
                                // latest coupon list, but only for seller roles.
                                showCouponMarquee(response.body().getResult());
                            }
                        }
                    } else {
                        // Any non-success status shows the server message, and relogin
                        // additionally logs out.
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_RELOGIN) {
                            AppSession.logout2(page);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetUserBalanceResp> call, Throwable t) {
                // A network failure is only sent to ErrorReporter, so the badges keep their
                // previous values and the user sees nothing.
                new ErrorReporter(getContext(), "OrderWallet/get_user_balance", ThrowableUtil.toLogString(t));
            }
        });
    }

    /**
     * Maps a job title string to a position code from 1 to 5 by exact match. Null or any other
     * title gives 0. Each check runs in turn, and since the titles differ at most one of them
     * matches.
     */
    private int parsePositionNum(String jobName) {
        int position = 0;
        if (jobName != null) {
            if (jobName.equals("总经理"))
                position = 1;
            if (jobName.equals("设计师"))
                position = 2;
            if (jobName.equals("采购经理"))
                position = 3;
            if (jobName.equals("业务经理"))
                position = 4;
            if (jobName.equals("业务员"))
                position = 5;
        }
        return position;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppSession.currentUser.setIs_home(true);
    }

    /**
     * Requests the user's buy list only to read its unread offer total. The total is stored in the
     * session user, and the badge is repainted from it.
     */
    private void loadPurchaseUnread(GetListReqParam param) {
        String json = new Gson().toJson(param);
        App.apiService.getUserBuyList(json).enqueue(new Callback<GetUserPurchaseResp>() {
            @Override
            public void onResponse(Call<GetUserPurchaseResp> call, Response<GetUserPurchaseResp> response) {
                // Dismisses any loading dialog on every response, including one that
                // loadAuthStatus may still have open.
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToast(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        // Unlike the balance callback, this path has no is_home guard, so the
                        // count is stored and the badge repainted whenever a success arrives.
                        AppSession.currentUser.setOfferUnReadCount(response.body().getResult().getOffer_unread_total());//设置询价和报价未读数
                        refreshOfferBadge();
                    } else {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_RELOGIN) {
                            AppSession.logout2(page);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetUserPurchaseResp> call, Throwable t) {
                showToast(R.string.onFailure_hint);
                new ErrorReporter(page, "Buy/user_buy_list", ThrowableUtil.toLogString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Asks the server to change the user's role. On success it finishes every tracked page, shows
     * any non-empty message, opens SplashActivity and finishes this page, so the app restarts from
     * the splash screen.
     */
    private void changeRole() {
        BaseRequest request = new BaseRequest(page);
        Gson gson = new Gson();
        String param = gson.toJson(request);
        App.apiService.setRole(param).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body() == null) {
                    showToast(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        //删除所有activity，重新登陆
                        for (int i = AppSession.activePages.size() - 1; i >= 0; i--) {
                            // Walks activePages from the last index down to 0, so removing the
                            // current entry never shifts an entry that has not been visited yet.
                            Page thisPage = AppSession.activePages.get(i);
                            AppSession.activePages.remove(thisPage);
                            thisPage.finish();
                        }

                        // A blank message is not toasted. Any other text is shown before the
                        // restart.
                        if (!response.body().getMsg().isEmpty()) {
                            showToast(response.body().getMsg());
                        }

                        // The splash screen is started from page before page itself is finished.
                        Intent intent = new Intent(page, SplashActivity.class);
                        page.startActivity(intent);
                        page.finish();
                    } else {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_RELOGIN) {
                            AppSession.logout2(page);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToast(R.string.onFailure_hint);
                new ErrorReporter(page, "User/set_role", ThrowableUtil.toLogString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }


    /**
     * Delivered on the main thread. Only UPDATE_MARQUEE is handled, and it reloads the balance for
     * seller roles so that the coupon marquee is rebuilt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(Event event) {
        switch (event.getType()) {
            case UPDATE_MARQUEE:
                // Non-seller roles ignore the event, which matches showCouponMarquee drawing
                // nothing for them.
                if (DataUtils.isSellerRole()) {
                    loadUserBalance();
                }
                break;
        }
    }
}
