/*
 * Shows a buyer's view of one order: it fetches the order detail from the server, fills the layout
 * from it, and turns the bottom bar into whichever actions the order's status allows, such as pay,
 * cancel, confirm receipt, extend receipt, remind shipment, delete, comment, buy again and
 * after-sale. The main path is loadOrderDetail, whose success callback replaces orderData and
 * detailList and then calls bindOrderView; page resumes, new intents, the comment broadcast and
 * most successful actions all end on that path. onClick sends each tap either to another page
 * through an Intent or to a Retrofit call. Every such call follows the same pattern: hide the
 * loading dialog, show the server message on failure, and log out on the relogin status.
 */
package com.hx.sobu.ui.order;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.ImageEntity;
import com.hx.sobu.data.params.DelOrderParams;
import com.hx.sobu.data.params.OrderBuyDetailParams;
import com.hx.sobu.data.params.OrderNumParams;
import com.hx.sobu.data.params.SureOrderParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.buydetailresp.BuyDetailResp;
import com.hx.sobu.data.response.buydetailresp.Data;
import com.hx.sobu.data.response.buydetailresp.Detail;
import com.hx.sobu.data.response.buydetailresp.ImgList;
import com.hx.sobu.data.response.extendtaketimeresp.ExtendTakeTimeResp;
import com.hx.sobu.data.response.orderresp.CancelOrderResp;
import com.hx.sobu.data.response.orderresp.ReturnOrderCoupon;
import com.hx.sobu.ui.adapter.BuyDetailAdapter;
import com.hx.sobu.ui.chat.ChatPage;
import com.hx.sobu.ui.comment.PublishCommentPage;
import com.hx.sobu.ui.general.BigImagePage;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.ui.help.HelpLauncher;
import com.hx.sobu.ui.productmgr.FineFabricDetailPage;
import com.hx.sobu.ui.productmgr.ProductNewDetailPage;
import com.hx.sobu.ui.dialog2.PromptDialogs;
import com.hx.sobu.ui.store.StorePage;
import com.hx.sobu.ui.trade.CashPage;
import com.hx.sobu.ui.trade.DealPage;
import com.hx.sobu.ui.trade.ReturnBackCouponPage;
import com.hx.sobu.ui.trade.TradeSuccessPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.ContactUtils;
import com.hx.sobu.util.DataUtils;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.widget.IosDialog;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.TimeUtils;
import com.talvetec.common.util.UrlUtils;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.widget.MyListView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Builds on Page, which supplies pageContext, showToast, showToastById and setPageTitle used
 * below; its onClick runs before this class's dispatch.
 */
public class OrderBuyDetailPage extends Page {
    /**
     * Holds the most recent detail request; each loadOrderDetail call overwrites it.
     */
    private Call<BuyDetailResp> buyDetailCall;
    /**
     * Shared by confirmReceipt and cancelOrder; whichever of the two ran last is the call held
     * here.
     */
    private Call<CancelOrderResp> cancelOrderCall;
    /**
     * Key for every request on this page. It comes from the "order_num" extra or from saved state,
     * and onNewIntent replaces it.
     */
    private String orderNum;
    /**
     * Sub-order number of the first detail row, refreshed on each successful load.
     */
    private String orderSubNum;
    /**
     * Null until the first detail request succeeds. Handlers such as lblSubmit, layoutExpress and
     * one_more_order read it without a null check, so they depend on a completed load.
     */
    private Data orderData;
    private MyListView detailListView;
    private ClipboardManager clipboardManager;
    private List<ImageView> imageViews;
    /**
     * After a load this is the same list object that orderData.getDetail() returns, so the
     * per-item setters in loadOrderDetail also change orderData's details.
     */
    private List<Detail> detailList;
    private BuyDetailAdapter detailAdapter;
    /**
     * Filled by a successful confirmReceipt and used by the next successful load, which may open
     * ReturnBackCouponPage. The load then swaps in a new empty list, so the same coupons are shown
     * once.
     */
    private List<ReturnOrderCoupon> returnCoupons = new ArrayList<>();
    /**
     * Request code used when ChooseRefundTypePage is started for a result from the lblDealRefund
     * handler.
     */
    public static final int REQUEST_REFUND_TYPE = 2;
    /**
     * Refund id of the first detail row. A value above 0 makes lblDealRefund open the web refund
     * detail instead of ChooseRefundTypePage.
     */
    private int refundId;
    /**
     * Complaint flag of the first detail row. When it is 1, lblDealRefund opens the web refund
     * detail without checking refundId.
     */
    private int complaintFlag;
    /**
     * Read from the "is_cart" extra with a default of 0. A value of 1 adds isShopping=1 to the
     * CashPage intent.
     */
    private int isCartOrder;
    /**
     * Registered in onLoadState and unregistered in onDestroy. It reacts to the "comment"
     * broadcast so the comment button disappears once a comment for this order is published
     * elsewhere.
     */
    private BroadcastReceiver commentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("comment")) {
                String commentOrderNum = intent.getStringExtra("order_num");
                // The null check comes first so equals is never called on a missing extra;
                // broadcasts for other order numbers are ignored.
                if (commentOrderNum != null && commentOrderNum.equals(orderNum)) {
                    // hasScore 1 stops bindOrderView from showing lblComment in status 4, and the
                    // delete button keeps the right-aligned position set earlier in that branch.
                    orderData.setHasScore(1);
                    bindOrderView();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before onLoadState, because onLoadState looks up views with
        // findViewById to attach listeners.
        setContentView(R.layout.order_buy_detail_pg);
        onLoadState(savedInstanceState);
    }

    /**
     * Android calls onResume after onNewIntent, so onResume sends a second detail request for the
     * same number.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first, so that getIntent on the next lines, and later in the page,
        // returns the new intent rather than the one the page was first started with.
        setIntent(intent);
        orderNum = getIntent().getStringExtra("order_num");
        isCartOrder = getIntent().getIntExtra("is_cart", 0);
        loadOrderDetail(orderNum, false);
    }

    @Override
    public void onLoadState(Bundle savedInstanceState) {
        super.onLoadState(savedInstanceState);
        // A saved order number wins over the intent extra, but is_cart is always read from the
        // intent because it is not saved in onSaveInstanceState.
        if (savedInstanceState != null) {
            orderNum = savedInstanceState.getString("order_num");
        } else {
            orderNum = getIntent().getStringExtra("order_num");
        }
        isCartOrder = getIntent().getIntExtra("is_cart", 0);
        setPageTitle("订单详情");
        imageViews = new ArrayList<ImageView>(6);
        detailList = new ArrayList<>();
        // Only views that exist from the start get this page as their listener here;
        // lblDealRefund, layoutDealChat, layoutStore and cancel_order get it at the end of
        // bindOrderView.
        findViewById(R.id.layoutExpress).setOnClickListener(this);
        findViewById(R.id.lblSubmit).setOnClickListener(this);

        findViewById(R.id.lblDelOrder).setOnClickListener(this);
        findViewById(R.id.lblComment).setOnClickListener(this);
        findViewById(R.id.one_more_order).setOnClickListener(this);

        findViewById(R.id.imgIcon).setOnClickListener(this);
        findViewById(R.id.text_copy).setOnClickListener(this);
        findViewById(R.id.layoutCallSellerPhone).setOnClickListener(this);
        findViewById(R.id.extend_the_receiving).setOnClickListener(this);
        findViewById(R.id.remind_the_delivery).setOnClickListener(this);
        ((TextView) (findViewById(R.id.lblStatus))).getPaint().setFakeBoldText(true);
        ((TextView) (findViewById(R.id.real_payment))).getPaint().setFakeBoldText(true);
        ((TextView) (findViewById(R.id.lblPayPrice))).getPaint().setFakeBoldText(true);
        // Used only by the text_copy case in onClick.
        clipboardManager = (ClipboardManager) pageContext.getSystemService(CLIPBOARD_SERVICE);
        // The receiver is paired with unregisterReceiver in onDestroy; it is registered before any
        // order data exists.
        IntentFilter filter = new IntentFilter();
        filter.addAction("comment");
        registerReceiver(commentReceiver, filter);
    }

    @Override
    protected boolean isThemeEnabled() {
        return true;
    }

    /**
     * Reloads on every return to the page, so changes made on payment, refund or comment pages
     * show up. For a fresh start this is where the first detail request is sent, because onCreate
     * sends none.
     */
    @Override
    public void onResume() {
        super.onResume();
        // false means this refresh never opens TradeSuccessPage; only confirmReceipt passes true.
        loadOrderDetail(orderNum, false);
    }

    /**
     * Writes orderData into the views in three stages: fields that don't depend on status, a reset
     * that hides every bottom-bar button, and a switch on status that shows a subset again. After
     * that the detail rows are shown either as one card or as a list. Because of the reset,
     * repeated calls after a reload or a comment broadcast leave no buttons from an earlier
     * status. It needs a non-null orderData and at least one detail row for the single-card and
     * buy-again paths.
     */
    private void bindOrderView() {

        // The visibility is set on every bind, and the listener is set too even when the row is
        // hidden.
        findViewById(R.id.ll_seven_no_reason).setVisibility(orderData.getSeven_return_goods() == 1 ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_seven_no_reason).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HelpLauncher.openReturnGoodsHelp(OrderBuyDetailPage.this);
            }
        });

        // Pattern with at least one integer digit and exactly two decimals: 12.5 becomes "12.50",
        // 0.3 becomes "0.30" and 1234 becomes "1234.00".
        DecimalFormat decimalFormat = new DecimalFormat("#####0.00");
        ((TextView) findViewById(R.id.lblName)).setText(orderData.getUserName());
        ((TextView) findViewById(R.id.lblPhone)).setText(orderData.getPhone());
        ((TextView) findViewById(R.id.lblAddress)).setText(orderData.getAddress());
        // The ship type is shown as the server sent it. bindExpressInfo compares the same string
        // with the self-pickup label.
        String deliveryWay = orderData.getShipType();

        ((TextView) findViewById(R.id.lblShipType)).setText(deliveryWay);
        // The rule row is shown only when the order has a rule type. The label falls back to a
        // generic discount text when the rule name is empty, and the rule price string is shown
        // unformatted, unlike the coupon price below.
        if (TextUtils.isEmpty(orderData.getOrderRuleType())) {
            findViewById(R.id.layoutRule).setVisibility(View.GONE);
        } else {
            //默认优惠标签
            if (TextUtils.isEmpty(orderData.getRuleTypeName())) {
                ((TextView) findViewById(R.id.lblRuleName)).setText("优惠");
            } else {
                ((TextView) findViewById(R.id.lblRuleName)).setText(orderData.getRuleTypeName());
            }

            findViewById(R.id.layoutRule).setVisibility(View.VISIBLE);

            ((TextView) findViewById(R.id.textRulePrice)).setText("- ￥" + orderData.getRulePrice());
        }

        // A coupon price of 5 becomes "- ￥5.00". Zero or negative values hide the row.
        if (orderData.getCouponPrice() > 0) {
            findViewById(R.id.layoutCoupons).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.textCouponsPrice)).setText("- ￥" + decimalFormat.format(orderData.getCouponPrice()));
        } else {
            findViewById(R.id.layoutCoupons).setVisibility(View.GONE);
        }

        // The row is shown when the change-price string is non-empty and not literally "0.00".
        // Because this is a string comparison, a value such as "0" still shows it. There is no
        // else branch, so otherwise the row keeps its current visibility.
        if (!TextUtils.isEmpty(orderData.getChangePrice()) && !orderData.getChangePrice().equals("0.00")) {
            findViewById(R.id.layoutChangePrice).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.textChangePrice)).setText(orderData.getChangePrice());

        }

        // The total amount is taken as a string and prefixed with the currency sign without
        // reformatting.
        if (!TextUtils.isEmpty(orderData.getOrderTotalAmount())) {
            findViewById(R.id.layoutAllPrice).setVisibility(View.VISIBLE);

            ((TextView) findViewById(R.id.textAllPrice)).setText("￥" + orderData.getOrderTotalAmount());
        } else {
            findViewById(R.id.layoutAllPrice).setVisibility(View.GONE);
        }
        // Each message row controls its own visibility. view_message_bottom is made visible by
        // whichever message exists, and these lines never hide it.
        if (TextUtils.isEmpty(orderData.getSellerMessage())) {
            findViewById(R.id.layoutSellerMessage).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layoutSellerMessage).setVisibility(View.VISIBLE);
            findViewById(R.id.view_message_bottom).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.lblSellerMessage)).setText("卖家留言：   " + orderData.getSellerMessage());
        }
        if (TextUtils.isEmpty(orderData.getBuyerMessage())) {
            findViewById(R.id.layoutMessage).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layoutMessage).setVisibility(View.VISIBLE);
            findViewById(R.id.view_message_bottom).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.lblMessage)).setText("买家留言：   " + orderData.getBuyerMessage());
        }


        // The separator between the seller and buyer messages appears only when both are present.
        if (!TextUtils.isEmpty(orderData.getSellerMessage()) && !TextUtils.isEmpty(orderData.getBuyerMessage())) {
            findViewById(R.id.view_seller_message_bottom).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.view_seller_message_bottom).setVisibility(View.GONE);
        }

        ((TextView) findViewById(R.id.lblStoreName)).setText(orderData.getSellerName());
        // totalOrderPrice is a string parsed with Double.valueOf, so a null or non-numeric value
        // throws. "99.9" shows "￥99.90", while "0" or "0.00" shows the free label.
        if (Double.valueOf(orderData.getTotalOrderPrice()) > 0) {
            ((TextView) findViewById(R.id.lblPayPrice)).setText("￥" + decimalFormat.format(Double.valueOf(orderData.getTotalOrderPrice())));
        } else {
            ((TextView) findViewById(R.id.lblPayPrice)).setText("免费");
        }

        ((TextView) findViewById(R.id.lblOrderNo)).setText("订单编号：" + orderData.getOrderNum());
        ((TextView) findViewById(R.id.lblCreateTime)).setText("创建时间：" + TimeUtils.formatDateTimeSecond(orderData.getAddTime()));
        // A time of 0 or less means it is not set and the line is hidden. Otherwise TimeUtils
        // formats the value down to seconds.
        if (orderData.getPayTime() > 0) {
            ((TextView) findViewById(R.id.lblPayTime)).setText("付款时间：" + TimeUtils.formatDateTimeSecond(orderData.getPayTime()));
            findViewById(R.id.lblPayTime).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.lblPayTime).setVisibility(View.GONE);
        }
        if (orderData.getCloseTime() > 0) {
            ((TextView) findViewById(R.id.lblCloseTime)).setText("关闭时间：" + TimeUtils.formatDateTimeSecond(orderData.getCloseTime()));
            findViewById(R.id.lblCloseTime).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.lblCloseTime).setVisibility(View.GONE);
        }
        // Hidden by default; the status 4 and status 5 branches show it again when takeTime is
        // set.
        findViewById(R.id.lblReceiveTime).setVisibility(View.GONE);

        // Reset block: the bar is made visible with every action hidden, and each status case
        // below turns on its own buttons. The auto-receive text set after it stays hidden unless
        // status 3 shows it.
        findViewById(R.id.layoutBottom).setVisibility(View.VISIBLE);
        findViewById(R.id.layoutBottomBorder).setVisibility(View.INVISIBLE);
        findViewById(R.id.lblReceive).setVisibility(View.GONE);
        findViewById(R.id.lblAutoReceive).setVisibility(View.GONE);
        findViewById(R.id.lblSubmit).setVisibility(View.GONE);
        findViewById(R.id.lblDelOrder).setVisibility(View.GONE);
        findViewById(R.id.lblComment).setVisibility(View.GONE);
        findViewById(R.id.cancel_order).setVisibility(View.GONE);
        findViewById(R.id.one_more_order).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.lblAutoReceive)).setText("自动确认收货时间：还剩" + orderData.getAutoTakeHour());

        // When the server does not allow taking delivery (status 0) on a status 3 order, the
        // confirm button is drawn in muted colours but stays clickable. onClick then shows the
        // server message instead of confirming.
        if ((orderData.getIsAllowTakeInfo().getStatus() == 0) && orderData.getStatus() == 3) {
            findViewById(R.id.lblSubmit).setBackgroundColor(getResources().getColor(R.color.hit));
            ((TextView) findViewById(R.id.lblSubmit)).setTextColor(getResources().getColor(R.color.black_general));
        } else {
            findViewById(R.id.lblSubmit).setBackgroundColor(getResources().getColor(R.color.orange_text_2));
            ((TextView) findViewById(R.id.lblSubmit)).setTextColor(getResources().getColor(R.color.white));
        }
        // The extend button depends only on the server flag, not on the status switch below.
        if (orderData.getShowExtended() > 0) {
            findViewById(R.id.extend_the_receiving).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.extend_the_receiving).setVisibility(View.GONE);
        }
        // Status values with no case, for example 6, keep the reset state: the bottom bar is
        // visible with no buttons.
        switch (orderData.getStatus()) {
            case 1:
                // With public transfer status 1 the server's own label replaces the default one
                // and the whole bottom bar is hidden, so the pay and cancel buttons made visible
                // below cannot be seen.
                if (orderData.getPublicTransferStatus() == 1) {
                    ((TextView) findViewById(R.id.lblStatus)).setText(orderData.getPublic_transfer_status_name());
                    findViewById(R.id.layoutBottomBorder).setVisibility(View.GONE);
                    findViewById(R.id.layoutBottom).setVisibility(View.GONE);
                } else {
                    ((TextView) findViewById(R.id.lblStatus)).setText("待付款");
                }
                ((TextView) findViewById(R.id.lblSubmit)).setText("付款");
                findViewById(R.id.cancel_order).setVisibility(View.VISIBLE);
                findViewById(R.id.lblSubmit).setVisibility(View.VISIBLE);
                // The countdown uses the server's preformatted autoCancelHour string;
                // autoCancelTime is only the on/off test.
                if (orderData.getAutoCancelTime() > 0) {
                    findViewById(R.id.lblReceive).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.lblReceive)).setText("剩" + orderData.getAutoCancelHour() + "自动关闭");
                }
                break;
            // Status 2 offers reminding the seller, when the server allows it, and calling the
            // seller.
            case 2:
                ((TextView) findViewById(R.id.lblStatus)).setText("待发货");
                if (orderData.getShowRemind() > 0) {
                    findViewById(R.id.remind_the_delivery).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.remind_the_delivery).setVisibility(View.GONE);
                }
                findViewById(R.id.layoutCallSellerPhone).setVisibility(View.VISIBLE);
                break;
            // lblSubmit becomes the confirm-receipt button; the lblSubmit case in onClick sends
            // every status other than 1 to the confirm path.
            case 3:
                ((TextView) findViewById(R.id.lblStatus)).setText("已发货");
                ((TextView) findViewById(R.id.lblSubmit)).setText("确认收货");
                findViewById(R.id.remind_the_delivery).setVisibility(View.GONE);
                findViewById(R.id.lblSubmit).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutCallSellerPhone).setVisibility(View.VISIBLE);
                // For secondary statuses 1, 6 and 7 both countdown labels stay hidden; any other
                // secondary status shows them with autoTakeHour.
                if (!(orderData.getSecStatus() == 1 || orderData.getSecStatus() == 6 || orderData.getSecStatus() == 7)) {
                    ((TextView) findViewById(R.id.lblReceive)).setText("剩" + orderData.getAutoTakeHour() + "自动确认收货");
                    findViewById(R.id.lblReceive).setVisibility(View.VISIBLE);
                    findViewById(R.id.lblAutoReceive).setVisibility(View.VISIBLE);
                }
                // lblSendTime is never hidden by the reset above, so it keeps whatever visibility
                // it already has when sendTime is 0.
                if (orderData.getSendTime() > 0) {
                    ((TextView) findViewById(R.id.lblSendTime)).setText("发货时间：" + TimeUtils.formatDateTimeSecond(orderData.getSendTime()));
                    findViewById(R.id.lblSendTime).setVisibility(View.VISIBLE);
                }
                bindExpressInfo();
                break;
            // Status 4 shows the delete button, a comment button until the order is scored, and
            // possibly the buy-again button.
            case 4:
                ((TextView) findViewById(R.id.lblStatus)).setText("交易成功");
                findViewById(R.id.layoutCallSellerPhone).setVisibility(View.VISIBLE);
                TextView lblDelOrder2 = (TextView) findViewById(R.id.lblDelOrder);
                lblDelOrder2.setVisibility(View.VISIBLE);
                // params1 is changed in place and applied again. The same object is changed again
                // below when the comment button is shown.
                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) lblDelOrder2.getLayoutParams();
                params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                lblDelOrder2.setLayoutParams(params1);
                // A cart order with more than one item gets no buy-again button. Otherwise the
                // first item decides, and it must have a product id above 0 and an in-stock value
                // of 1.
                if (orderData.getIsCart() == 1 && orderData.getDetail().size() > 1) {
                    findViewById(R.id.one_more_order).setVisibility(View.GONE);
                } else {
                    if (orderData.getDetail().get(0).getProId() > 0 && orderData.getDetail().get(0).getInStock() == 1) {
                        findViewById(R.id.one_more_order).setVisibility(View.VISIBLE);
                        // The label depends on the first item's type. A type outside 1 to 4 shows
                        // the button with whatever text the view already had.
                        switch (orderData.getDetail().get(0).getType()) {
                            case 1:
                                ((TextView) findViewById(R.id.one_more_order)).setText("向他买大货");
                                break;
                            case 2:
                                ((TextView) findViewById(R.id.one_more_order)).setText("再来一单");
                                break;
                            case 3:
                                ((TextView) findViewById(R.id.one_more_order)).setText("向他买米样");
                                break;
                            case 4:
                                ((TextView) findViewById(R.id.one_more_order)).setText("向他买大货");
                                break;
                        }

                    } else {
                        findViewById(R.id.one_more_order).setVisibility(View.GONE);
                    }
                }
                if (orderData.getSendTime() > 0) {
                    ((TextView) findViewById(R.id.lblSendTime)).setText("发货时间：" + TimeUtils.formatDateTimeSecond(orderData.getSendTime()));
                    findViewById(R.id.lblSendTime).setVisibility(View.VISIBLE);
                }
                if (orderData.getTakeTime() > 0) {
                    ((TextView) findViewById(R.id.lblReceiveTime)).setText("收货时间：" + TimeUtils.formatDateTimeSecond(orderData.getTakeTime()));
                    findViewById(R.id.lblReceiveTime).setVisibility(View.VISIBLE);
                }
                if (orderData.getHasScore() == 0) {
                    findViewById(R.id.lblComment).setVisibility(View.VISIBLE);
                    // In RelativeLayout, passing 0 as the subject clears ALIGN_PARENT_RIGHT;
                    // LEFT_OF then places the delete button next to the comment button.
                    params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                    params1.addRule(RelativeLayout.LEFT_OF, R.id.lblComment);
                    lblDelOrder2.setLayoutParams(params1);
                }
                bindExpressInfo();
                break;
            // Closed order: the status label, an optional cancel reason in lblReceive, a
            // right-aligned delete button and the receive time.
            case 5:
                if (orderData.getPublicTransferStatus() == 1) {
                    ((TextView) findViewById(R.id.lblStatus)).setText(orderData.getPublic_transfer_status_name());
                } else {

                    ((TextView) findViewById(R.id.lblStatus)).setText("交易关闭");
                }
                String reason = orderData.getCancelReason();
                // getCancelReason is compared with equals, so the server must send a non-null
                // reason, even if empty.
                if (!reason.equals("")) {
                    ((TextView) findViewById(R.id.lblReceive)).setText(reason);
                    findViewById(R.id.lblReceive).setVisibility(View.VISIBLE);
                }
                TextView lblDelOrder = (TextView) findViewById(R.id.lblDelOrder);
                lblDelOrder.setVisibility(View.VISIBLE);
                // Same right-alignment as the status 4 branch, applied to the same layout params
                // object.
                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) lblDelOrder.getLayoutParams();
                params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                lblDelOrder.setLayoutParams(params2);
                if (orderData.getTakeTime() > 0) {
                    ((TextView) findViewById(R.id.lblReceiveTime)).setText("收货时间：" + TimeUtils.formatDateTimeSecond(orderData.getTakeTime()));
                    findViewById(R.id.lblReceiveTime).setVisibility(View.VISIBLE);
                }
                break;
            // Payment in progress: the bottom bar and its border are hidden completely.
            case 10:
                if (orderData.getPublicTransferStatus() == 1) {
                    ((TextView) findViewById(R.id.lblStatus)).setText(orderData.getPublic_transfer_status_name());
                } else {
                    ((TextView) findViewById(R.id.lblStatus)).setText("付款中");
                }
                findViewById(R.id.layoutBottom).setVisibility(View.GONE);
                findViewById(R.id.layoutBottomBorder).setVisibility(View.GONE);
                break;
        }
        // Hidden before the detail branch; only the single-card paths for types 1 and 2 can show
        // it again.
        findViewById(R.id.lblDealRefund).setVisibility(View.GONE);
        // Cart orders always use the list. A non-cart order uses one card when the first item is
        // type 1, or type 2 with an order rule type other than 3. It uses the list when the item
        // is type 2 with rule type 3, or type 3 or 4. Any other type shows neither. The order and
        // item rule types match because loadOrderDetail copies one onto the other.
        if (detailList.size() > 0) {
            if (orderData.getIsCart() == 1) {
                findViewById(R.id.layoutDealImg).setVisibility(View.GONE);
                // A new adapter is built on every bind from the current detailList, so the rows
                // show the latest load.
                detailListView = (MyListView) findViewById(R.id.layoutLastV);
                detailAdapter = new BuyDetailAdapter(this, detailList);
                detailListView.setFocusable(false);
                detailListView.setAdapter(detailAdapter);
                // A new item click listener replaces the old one on each bind.
                detailListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Only types 2, 3 and 4 react to a tap. proType 0 opens
                        // FineFabricDetailPage by fid, proType 1 opens ProductNewDetailPage
                        // read-only with scene 25, and other proTypes do nothing.
                        if (detailList.get(position).getType() == 2 || detailList.get(position).getType() == 3 || detailList.get(position).getType() == 4) {
                            if (detailList.get(position).getProType() == 0) {
                                Intent intent = new Intent(OrderBuyDetailPage.this, FineFabricDetailPage.class);
                                intent.putExtra("fid", detailList.get(position).getProId());
                                startActivity(intent);
                            } else if (detailList.get(position).getProType() == 1) {
                                // Records the tapped position together with the list size.
                                EventTracker.track(OrderBuyDetailPage.this, "OrderDetail_Buy", "ProductDetail", position, 1, detailList.size());
                                Intent intent = new Intent(OrderBuyDetailPage.this, ProductNewDetailPage.class);
                                intent.putExtra("proid", detailList.get(position).getProId());
                                intent.putExtra("noedit", true);
                                intent.putExtra("scene", 25);
                                startActivity(intent);
                            }
                        }

                    }
                });

            } else {
                // Single-card mode for type 1 or type 2 items: the text is the image count of the
                // first item, and the thumbnail is its first image. It calls get(0) on imgList, so
                // this needs a non-empty image list.
                if (detailList.get(0).getType() == 1) {
                    ((TextView) findViewById(R.id.text_type)).setText("类型：剪样");
                    ((TextView) findViewById(R.id.text_amount)).setText("共" + detailList.get(0).getImgList().size() + "张");
                    // The first image's thumbnail path goes through UrlUtils.toUri with
                    // THUMB_SPEC; the two drawables are the loading and no-image placeholders.
                    ImageLoader.load(this, (ImageView) findViewById(R.id.imgIcon), UrlUtils.toUri(detailList.get(0).getImgList().get(0).getThumbImg(), AppConstants.THUMB_SPEC), R.drawable.common_img_loading, R.drawable.common_img_noimage);
                    findViewById(R.id.layoutDealImg).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.textSecStatus)).setText(detailList.get(0).getSecStatusName());
                    // The refund button appears only when the server's button flag is 1, and its
                    // title comes from the server.
                    if (detailList.get(0).getRefundButtonInfo().getIsShowButton() == 1) {
                        findViewById(R.id.lblDealRefund).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.lblDealRefund)).setText(detailList.get(0).getRefundButtonInfo().getButtonTitle());
                    } else {
                        findViewById(R.id.lblDealRefund).setVisibility(View.GONE);
                    }
                } else if (detailList.get(0).getType() == 2 && orderData.getRuleType() != 3) {
                    ((TextView) findViewById(R.id.text_type)).setText("类型：大货");
                    ((TextView) findViewById(R.id.text_amount)).setText("共" + detailList.get(0).getImgList().size() + "张");
                    ImageLoader.load(this, (ImageView) findViewById(R.id.imgIcon), UrlUtils.toUri(detailList.get(0).getImgList().get(0).getThumbImg(), AppConstants.THUMB_SPEC), R.drawable.common_img_loading, R.drawable.common_img_noimage);
                    findViewById(R.id.layoutDealImg).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.textSecStatus)).setText(detailList.get(0).getSecStatusName());
                    if (detailList.get(0).getRefundButtonInfo().getIsShowButton() == 1) {
                        findViewById(R.id.lblDealRefund).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.lblDealRefund)).setText(detailList.get(0).getRefundButtonInfo().getButtonTitle());
                    } else {
                        findViewById(R.id.lblDealRefund).setVisibility(View.GONE);
                    }
                } else if ((detailList.get(0).getType() == 2 && detailList.get(0).getRuleType() == 3) || detailList.get(0).getType() == 3 || detailList.get(0).getType() == 4) {
                    // List mode: the single card is hidden and the rows, with their click
                    // handling, work exactly as in the cart branch above.
                    findViewById(R.id.layoutDealImg).setVisibility(View.GONE);
                    detailListView = (MyListView) findViewById(R.id.layoutLastV);
                    detailAdapter = new BuyDetailAdapter(this, detailList);
                    detailListView.setFocusable(false);
                    detailListView.setAdapter(detailAdapter);
                    detailListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (detailList.get(position).getType() == 2 || detailList.get(position).getType() == 3 || detailList.get(position).getType() == 4) {
                                if (detailList.get(position).getProType() == 0) {
                                    Intent intent = new Intent(OrderBuyDetailPage.this, FineFabricDetailPage.class);
                                    intent.putExtra("fid", detailList.get(position).getProId());
                                    startActivity(intent);
                                } else if (detailList.get(position).getProType() == 1) {
                                    EventTracker.track(OrderBuyDetailPage.this, "OrderDetail_Buy", "ProductDetail", position, 1, detailList.size());
                                    Intent intent = new Intent(OrderBuyDetailPage.this, ProductNewDetailPage.class);
                                    intent.putExtra("proid", detailList.get(position).getProId());
                                    intent.putExtra("noedit", true);
                                    intent.putExtra("scene", 25);
                                    startActivity(intent);
                                }
                            }

                        }
                    });
                }
            }

        }
        // These listeners are set on every bind. Setting one again replaces the previous listener,
        // so taps are not handled twice.
        findViewById(R.id.lblDealRefund).setOnClickListener(this);
        findViewById(R.id.layoutDealChat).setOnClickListener(this);

        findViewById(R.id.layoutStore).setOnClickListener(this);
        findViewById(R.id.cancel_order).setOnClickListener(this);

    }

    /**
     * 绑定物流信息
     */
    private void bindExpressInfo() {
        // The express row is shown for statuses 3 and 4. Self-pickup orders show a fixed text,
        // hide the arrow and disable the row so the tracking page cannot be opened. Other orders
        // show the server's express text, or a "no information" text when it is empty.
        findViewById(R.id.layoutExpress).setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(orderData.getShipType()) && orderData.getShipType().equals("自提")) {
            ((TextView) findViewById(R.id.lblExpressInfo)).setText("配送方式：自提");
            findViewById(R.id.imgExpressInfo).setVisibility(View.GONE);
            findViewById(R.id.layoutExpress).setEnabled(false);
        } else if (!TextUtils.isEmpty(orderData.getExpressInfo())) {
            ((TextView) findViewById(R.id.lblExpressInfo)).setText(orderData.getExpressInfo());
        } else {
            ((TextView) findViewById(R.id.lblExpressInfo)).setText("暂无物流信息");
        }
    }

    /**
     * Dispatches taps by view id after Page.onClick. The Intent named intent is declared in the
     * imgIcon case, and since a switch body is one scope in Java, later cases assign that same
     * variable without declaring it.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.extend_the_receiving: {
                    EventTracker.track(this, "OrderDetail_Buy", "Extend");
                // IosDialog with style 2 plus a title and a message; only the right button starts
                // the request, after closing the dialog.
                IosDialog dialog = new IosDialog(this, 2, "确认延长收货时间？", "每笔订单只能延长一次哦");
                dialog.setRightListener(new IosDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(IosDialog dialog, View view) {
                        dialog.dismiss();
                        extendReceiveTime();
                    }
                });
                dialog.show();
            }
            break;
            case R.id.remind_the_delivery: {
                remindDelivery();//提醒发货
            }
            break;
            // lblSubmit means pay only when the status is 1. For every other status the tap goes
            // to the confirm-receipt path.
            case R.id.lblSubmit://付款
                if (1 == orderData.getStatus()) {
                    EventTracker.track(this, "OrderDetail_Buy", "Pay");
                    Intent intent = new Intent(this, CashPage.class);

                    // The same string-to-double parse as in bindOrderView; a bad price string
                    // throws here.
                    intent.putExtra("price", Double.valueOf(orderData.getTotalOrderPrice()));
                    intent.putExtra("order_num", orderData.getOrderNum());
                    intent.putExtra("name", orderData.getUserName());
                    intent.putExtra("phone", orderData.getPhone());
                    intent.putExtra("address", orderData.getAddress());
                    intent.putExtra("seller_id", orderData.getSellerId());
                    intent.putExtra("seller_name", orderData.getSellerName());
                    // The first item's proType picks the extras: proType 1 sends pOrderType and
                    // pid, and any other value sends fOrderType and fid.
                    if ((orderData.getDetail().get(0).getProType() == 1)) {

                        intent.putExtra("pOrderType", orderData.getDetail().get(0).getProType());
                        intent.putExtra("pid", orderData.getDetail().get(0).getProId());
                    } else {
                        intent.putExtra("fOrderType", orderData.getDetail().get(0).getProType());
                        intent.putExtra("fid", orderData.getDetail().get(0).getProId());
                    }

                    if (isCartOrder == 1) {
                        intent.putExtra("isShopping", 1);
                    }

                    startActivity(intent);
                } else {
                    EventTracker.track(this, "OrderDetail_Buy", "Confirm");
                    // When the server disallows taking delivery, only an information dialog with
                    // the server message is shown. Otherwise the same message goes into a
                    // confirmation dialog whose confirm button calls confirmReceipt.
                    if (orderData.getIsAllowTakeInfo().getStatus() == 0) {
                        IosDialog dialog = new IosDialog(this, orderData.getIsAllowTakeInfo().getMsg());
                        dialog.setRightText("好的");
                        dialog.show();
                    } else {
                        IosDialog dialog = new IosDialog(this, 2, orderData.getIsAllowTakeInfo().getMsg());
                        dialog.setRightButton("确认收货", new IosDialog.ButtonClickListener() {
                            @Override
                            public void onButtonClick(IosDialog dialog, View view) {
                                dialog.dismiss();
                                confirmReceipt();//确认收货
                            }
                        });

                        dialog.show();
                    }
                }
                break;
            case R.id.imgIcon:
                // Nothing happens if there are no detail rows, the first row has no images, or its
                // first image URL is empty. This also keeps buildImageEntities from reaching
                // get(0) on an empty list.
                if (DataUtils.isListEmpty(detailList) || DataUtils.isListEmpty(detailList.get(0).getImgList()) || TextUtils.isEmpty(detailList.get(0).getImgList().get(0).getImg())) {
                    break;
                }
                EventTracker.track(this, "OrderDetail_Buy", "BigImage");
                Intent intent = new Intent(this, BigImagePage.class);
                // BigImagePage opens at index 0 with saving and a title enabled. The list holds
                // full-size image URLs, not thumbnails.
                intent.putExtra("type", 1);
                intent.putExtra("save", true);
                intent.putExtra("pos", 0);
                intent.putExtra("title", true);
                intent.putExtra("images", buildImageEntities());
                startActivity(intent);
                break;
            case R.id.lblDealRefund:
                // A complaint, or an existing refund id, opens the web refund detail; otherwise
                // the user picks a refund type. Both web paths send the closewebview broadcast
                // before starting WebViewActivity.
                if (complaintFlag == 1) {//您已提出投诉
                    EventTracker.track(this, "OrderDetail_Buy", "Appeal");
                    sendBroadcast(new Intent("closewebview"));
                    Intent refundIntent = new Intent(this, WebViewActivity.class);
                    // The URL is the refund detail base from App's web list plus the session token
                    // and the refund id, for example base?token=T&pre_id=42.
                    refundIntent.putExtra("url", App.getWebList().getBuyerRefundDetail() + "?token=" + AppSession.getToken() + "&pre_id=" + refundId);
                    startActivity(refundIntent);
                } else {
                    if (refundId > 0) {//已申请售后  点击查看售后详情
                        EventTracker.track(this, "OrderDetail_Buy", "ShowRefund");
                        sendBroadcast(new Intent("closewebview"));
                        Intent refundIntent = new Intent(this, WebViewActivity.class);
                        refundIntent.putExtra("url", App.getWebList().getBuyerRefundDetail() + "?token=" + AppSession.getToken() + "&pre_id=" + refundId);
                        startActivity(refundIntent);
                    } else {//申请售后
                        EventTracker.track(this, "OrderDetail_Buy", "Refund");
                        // The first item's sub-order number is passed, and the result comes back
                        // under REQUEST_REFUND_TYPE.
                        intent = new Intent(this, ChooseRefundTypePage.class);
                        intent.putExtra("order_num", orderData.getDetail().get(0).getOrderSubNum());
                        startActivityForResult(intent, REQUEST_REFUND_TYPE);
                    }
                }
                break;
            case R.id.layoutStore:
                EventTracker.track(this, "OrderDetail_Buy", "Shop");
                if (orderData != null) {
                    intent = new Intent(this, StorePage.class);
                    intent.putExtra("uid", orderData.getSellerId());
                    startActivity(intent);
                }
                break;
            // Builds the comment list from the items whose is_comment flag is 1, copying the
            // title, first thumbnail, sub-order number and type. The local detailList shadows the
            // field here, and an ArrayList is passed so the Serializable cast holds.
            case R.id.lblComment://评价
                EventTracker.track(this, "OrderDetail_Buy", "Evaluate");
                if (orderData != null) {
                    intent = new Intent(this, PublishCommentPage.class);
                    intent.putExtra("uid", orderData.getSellerId());
                    List<com.hx.sobu.data.response.orderbuyresp.Detail> detailList = new ArrayList<>();//商品详情
                    for (int i = 0; i < orderData.getDetail().size(); i++) {
                        if (orderData.getDetail().get(i).getIs_comment() == 1) {
                            Detail orderBuyDetail = orderData.getDetail().get(i);
                            com.hx.sobu.data.response.orderbuyresp.Detail mDetail = new com.hx.sobu.data.response.orderbuyresp.Detail();
                            mDetail.setTitle(orderBuyDetail.getTitle());
                            // get(0) assumes every commentable item has at least one image.
                            mDetail.setOrderPic(orderBuyDetail.getImgList().get(0).getThumbImg());
                            mDetail.setOrderSubNum(orderBuyDetail.getOrderSubNum());
                            mDetail.setType(orderBuyDetail.getType());
                            detailList.add(mDetail);
                        }
                    }
                    intent.putExtra("product_list", (Serializable) detailList);
                    intent.putExtra("order_num", orderNum);
                    startActivity(intent);
                }
                break;

            case R.id.layoutExpress://物流信息
                EventTracker.track(this, "OrderDetail_Buy", "TrackExpress");
                sendBroadcast(new Intent("closewebview"));
                intent = new Intent(this, WebViewActivity.class);
                // The tracking URL carries the current user's uid, the order number and the
                // session token as query parameters.
                intent.putExtra("url", App.getWebList().getLogiticsInformation() + "?uid=" + AppSession.currentUser.getUid() + "&order_num=" + orderData.getOrderNum() + "&token=" + AppSession.getToken());
                startActivity(intent);

                break;
            case R.id.layoutDealChat:
                EventTracker.track(this, "OrderDetail_Buy", "Chat");
                // Users with role 2 go through the checks in openChat; every other role opens the
                // chat with the seller directly.
                if (AppSession.currentUser.getRole() == 2) {
                    openChat();
                } else {

                    intent = new Intent(this, ChatPage.class);
                    intent.putExtra("oid", orderData.getSellerId());
                    intent.putExtra("oname", orderData.getSellerName());
                    intent.putExtra("head", orderData.getPortrait());
                    intent.putExtra("role", orderData.getRole());
                    startActivity(intent);
                }
                break;
            case R.id.layoutCallSellerPhone://联系卖家
                // Dials the seller's phone from orderData; this row is shown for statuses 2, 3 and
                // 4.
                ContactUtils.callPhone(this, orderData.getSellerPhone());
                break;
            case R.id.text_copy:
                if (orderData != null) {
                    // Copies the plain order number, guarded against a tap before the first load.
                    clipboardManager.setText(orderData.getOrderNum());
                    showToast("订单编号复制成功");
                }
                break;
            case R.id.lblDelOrder://删除订单
                EventTracker.track(this, "OrderDetail_Buy", "Delete");
                // Declared final so the listener can capture it; the listener closes the dialog it
                // is given before deleting.
                final IosDialog dialog = new IosDialog(this, 2, "确定要删除订单？", "删除后不可恢复");
                dialog.setRightListener(new IosDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(IosDialog iosDialog, View view) {
                        iosDialog.dismiss();
                        deleteOrder();//删除订单
                    }
                });
                dialog.show();
                break;
            case R.id.cancel_order:
                EventTracker.track(this, "OrderDetail_Buy", "Cancel");
                showCancelReasonDialog();//选择取消订单理由dialog
                break;
            case R.id.one_more_order:
                EventTracker.track(this, "OrderDetail_Buy", "OneMore");
                // The first item decides. With a product id above 0, proType 0 opens the fabric
                // page. Otherwise the item type chooses: type 1 does nothing, type 2 opens
                // DealPage when its price is positive or the product page when it isn't, and types
                // 3 and 4 open the product page. Without a product id, DealPage opens in choose
                // mode for the seller.
                if (orderData.getDetail().get(0).getProId() > 0) {
                    if (orderData.getDetail().get(0).getProType() == 0) {

                        intent = new Intent(this, FineFabricDetailPage.class);
                        intent.putExtra("fid", orderData.getDetail().get(0).getProId());
                        intent.putExtra("order_num", orderData.getOrderNum());
                        startActivity(intent);
                    } else {
                        switch (orderData.getDetail().get(0).getType()) {
                            case 1:
                                break;
                            case 2:
                                // proPrice is a string; "0" or "0.00" sends the tap to the product
                                // page instead of the prefilled deal page.
                                if (Double.valueOf(orderData.getDetail().get(0).getProPrice()) > 0) {
                                    intent = new Intent(this, DealPage.class);
                                    intent.putExtra("order_num", orderData.getOrderNum());
                                    intent.putExtra("fid", orderData.getDetail().get(0).getProId());
                                    intent.putExtra("order_num", orderData.getOrderNum());
                                    intent.putExtra("type", orderData.getDetail().get(0).getType());
                                    intent.putExtra("ruleType", orderData.getRuleType());
                                    intent.putExtra("limitNum", orderData.getDetail().get(0).getLimitNum());
                                    intent.putExtra("shipMent", orderData.getShipType());
                                    intent.putExtra("isSample", (orderData.getDetail().get(0).getType() == 4));
                                    intent.putExtra("order_source", 5);
                                    intent.putExtra("image", orderData.getDetail().get(0).getImgList().get(0).getThumbImg());
                                    intent.putExtra("title", orderData.getDetail().get(0).getTitle());
                                    intent.putExtra("OriginalPrice", orderData.getDetail().get(0).getPrice());
                                    intent.putExtra("is_pro", true);
                                    intent.putExtra("order_type", 1);
                                    intent.putExtra("pOrderType", 1);
                                    intent.putExtra("fOrderType", 0);
                                    intent.putExtra("sellid", orderData.getSellerId());

                                    intent.putExtra("is_pro", true);
                                    // Preselects the larger of the minimum order and the previous
                                    // amount. A minimum of 50 with a previous amount of 30 gives
                                    // 50, and a previous amount of 80 gives 80.
                                    if (orderData.getDetail().get(0).getMinOrderNum() > orderData.getDetail().get(0).getAmount()) {
                                        intent.putExtra("amount", orderData.getDetail().get(0).getMinOrderNum());
                                    } else {
                                        intent.putExtra("amount", orderData.getDetail().get(0).getAmount());
                                    }
                                    intent.putExtra("minamount", orderData.getDetail().get(0).getMinOrderNum());
                                    intent.putExtra("unit", orderData.getDetail().get(0).getUnit());
                                    intent.putExtra("price", Double.valueOf(orderData.getDetail().get(0).getProPrice()));
                                    intent.putExtra("store_name", orderData.getSellerName());
                                    startActivity(intent);
                                } else {
                                    intent = new Intent(this, ProductNewDetailPage.class);
                                    intent.putExtra("proid", orderData.getDetail().get(0).getProId());
                                    intent.putExtra("order_num", orderData.getOrderNum());
                                    intent.putExtra("is_offer_detail", true);
                                    intent.putExtra("scene", 25);
                                    startActivity(intent);


                                }
                                break;
                            case 3:
                            case 4:
                                intent = new Intent(this, ProductNewDetailPage.class);
                                intent.putExtra("proid", orderData.getDetail().get(0).getProId());
                                intent.putExtra("order_num", orderData.getOrderNum());
                                intent.putExtra("is_offer_detail", true);
                                intent.putExtra("scene", 25);
                                startActivity(intent);
                                break;
                        }
                    }
                } else {
                    // Without a product id, DealPage gets only the seller, the order number and
                    // choose mode, with type 2 and order source 13.
                    intent = new Intent(this, DealPage.class);
                    intent.putExtra("sellid", orderData.getSellerId());
                    intent.putExtra("order_num", orderData.getOrderNum());
                    intent.putExtra("isChoose", true);
                    intent.putExtra("type", 2);
                    intent.putExtra("order_source", 13);
                    startActivity(intent);
                }

                break;
        }
    }

    /**
     * Turns the first detail row's images into ImageEntity objects using the full-size img URL.
     * Callers must make sure detailList and its first image list are non-empty, as the imgIcon
     * guard does.
     */
    private ArrayList<ImageEntity> buildImageEntities() {
        List<ImgList> imageItems = detailList.get(0).getImgList();
        ArrayList<ImageEntity> imageEntities = new ArrayList<>();
        for (int i = 0; i < imageItems.size(); i++) {
            ImgList img = imageItems.get(i);
            imageEntities.add(new ImageEntity(img.getImg()));
        }
        return imageEntities;
    }

    /**
     * Single-choice dialog over the reason_array resource with the first entry preselected. OK
     * cancels the order with the chosen reason, and Cancel just closes the dialog.
     */
    private void showCancelReasonDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择取消订单的理由");
        // A one-element array because the anonymous listener can only capture effectively final
        // locals but must update the choice. It starts at 1 to match the preselected index 0.
        final int[] cause = {1};
        builder.setSingleChoiceItems(getResources().getStringArray(R.array.reason_array), 0,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int indexDialog) {
                        // Reasons are sent 1-based: picking index 0 sends 1, and picking index 2
                        // sends 3.
                        cause[0] = indexDialog + 1;
                    }
                });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The field orderNum is passed, and the success callback in cancelOrder reads the
                // same field.
                cancelOrder(OrderBuyDetailPage.this, orderNum, cause[0]);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * 确认收货
     */
    private void confirmReceipt() {
        // Confirms receipt of this order. On success it marks the order as status 4 locally, keeps
        // any returned coupons, reloads the detail and tells other pages through the "checkorder"
        // broadcast.
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        // The request body is SureOrderParams serialized to a JSON string with Gson.
        cancelOrderCall = App.apiService.takeOrder(new Gson().toJson(new SureOrderParams(this, orderNum)));
        cancelOrderCall.enqueue(new Callback<CancelOrderResp>() {
            @Override
            public void onResponse(Call<CancelOrderResp> call, Response<CancelOrderResp> response) {
                DialogUtil.dismissDialogSafely();
                // A null body, for example from a non-2xx HTTP response, gives only a generic
                // toast and leaves the page unchanged.
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_SUCCESS) {//请求失败
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_RELOGIN) {
                            AppSession.logout2(OrderBuyDetailPage.this);
                        }
                    } else {//请求成功
                        // Setting status 4 locally keeps a later lblSubmit tap off the pay path
                        // until the reload replaces orderData.
                        orderData.setStatus(4);//交易成功
                        // Assigned before the reload starts. Retrofit delivers callbacks on the
                        // main thread, so the reload's callback runs after this method returns and
                        // sees these coupons.
                        returnCoupons = response.body().getResult().getReturnOrderCoupon();
                        // tradeSuccess is true only when the first item has a product id above 0.
                        // For a non-cart order that lets the reload open TradeSuccessPage.
                        loadOrderDetail(orderNum, orderData.getDetail().get(0).getProId() > 0);

                        // The broadcast gets the same coupon list object. The reload later puts a
                        // new list in the field instead of clearing it, so the broadcast's list is
                        // unchanged.
                        Intent i = new Intent("checkorder");
                        i.putExtra("return_coupon_key", (Serializable)returnCoupons);
                        i.putExtra("order_num", orderNum);
                        // Lowers the cached count of orders waiting for receipt by one, for
                        // example from 3 to 2, without asking the server.
                        AppSession.currentUser.setWaitTakeCount(AppSession.currentUser.getWaitTakeCount() - 1);//待收货数量减1
                        sendBroadcast(i);
                        // Hidden at once; the reload then sets it from showExtended.
                        findViewById(R.id.extend_the_receiving).setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<CancelOrderResp> call, Throwable throwable) {
                // On a network failure the loading dialog is closed and the error is sent to
                // ErrorReporter with the endpoint name.
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(OrderBuyDetailPage.this, "OrderInfo/take_order", ThrowableUtil.describe(throwable));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * 删除订单
     */
    private void deleteOrder() {
        // Deletes the order. On success it announces the deleted number with the "del" broadcast,
        // shows the server message and closes the page.
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.deleteOrder(new Gson().toJson(new DelOrderParams(this, orderNum))).enqueue(new Callback<CancelOrderResp>() {
            @Override
            public void onResponse(Call<CancelOrderResp> call, Response<CancelOrderResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_SUCCESS) {//请求失败
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_RELOGIN) {
                            AppSession.logout2(OrderBuyDetailPage.this);
                        }
                    } else {//请求成功
                        Intent i = new Intent("del");
                        i.putExtra("order_num", orderNum);
                        sendBroadcast(i);
                        showToast(response.body().getMsg());
                        // finish runs after the broadcast, so this page never binds the deleted
                        // order again.
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<CancelOrderResp> call, Throwable throwable) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(OrderBuyDetailPage.this, "OrderInfo/delete_order", ThrowableUtil.describe(throwable));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * 延长收货时间
     */
    private void extendReceiveTime() {
        // Asks the server to extend the receipt deadline. On success the button is hidden and the
        // detail is reloaded so the new countdown text appears.
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        // The body is built with DelOrderParams, the same parameter class used for deletion,
        // holding only the context and order number.
        App.apiService.extendTakeTime(new Gson().toJson(new DelOrderParams(this, orderNum))).enqueue(new Callback<ExtendTakeTimeResp>() {
            @Override
            public void onResponse(Call<ExtendTakeTimeResp> call, Response<ExtendTakeTimeResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_SUCCESS) {//请求失败
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_RELOGIN) {
                            AppSession.logout2(OrderBuyDetailPage.this);
                        }
                    } else {//请求成功
                        findViewById(R.id.extend_the_receiving).setVisibility(View.GONE);
                        loadOrderDetail(orderNum, false);
                    }
                }
            }

            @Override
            public void onFailure(Call<ExtendTakeTimeResp> call, Throwable throwable) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(OrderBuyDetailPage.this, "OrderInfo/delete_order", ThrowableUtil.describe(throwable));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * 提醒发货
     */
    private void remindDelivery() {
        // Sends a shipping reminder for this order. Success shows a toast and does not reload, so
        // the remind button stays as it was.
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.urgeSellerShipment(new Gson().toJson(new DelOrderParams(this, orderNum))).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_SUCCESS) {//请求失败
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_RELOGIN) {
                            AppSession.logout2(OrderBuyDetailPage.this);
                        }
                    } else {//请求成功
                        showToast("提醒发货成功");
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(OrderBuyDetailPage.this, "OrderInfo/delete_order", ThrowableUtil.describe(throwable));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * 获取订单详情
     */
    private void loadOrderDetail(String orderNum, boolean tradeSuccess) {
        // Fetches the buyer-side order detail. On success it replaces orderData and detailList,
        // binds the views and may then open a follow-up page. Example: after a receipt
        // confirmation on a non-cart order whose first product id is 12 with two returned coupons,
        // TradeSuccessPage opens with fid 12 and both coupons, and later resumes open nothing.
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        // tradeSuccess is also sent to the server inside OrderBuyDetailParams, not only kept for
        // the callback.
        buyDetailCall = App.apiService.getBuyerDetail(new Gson().toJson(new OrderBuyDetailParams(this, orderNum, tradeSuccess)));
        buyDetailCall.enqueue(new Callback<BuyDetailResp>() {
            // Copies the parameter into the callback so the navigation choice uses the value from
            // when the request was made.
            boolean fromTradeSuccess = tradeSuccess;
            @Override
            public void onResponse(Call<BuyDetailResp> call, Response<BuyDetailResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_SUCCESS) {//请求失败
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_RELOGIN) {
                            AppSession.logout2(OrderBuyDetailPage.this);
                        }
                    } else {//请求成功
                        // The result fully replaces the previous order; the fields below are
                        // derived from the new data.
                        orderData = response.body().getResult().getData();
                        // Copying the order's status, pay time and rule type into each item lets
                        // the adapter and the branch tests in bindOrderView read them per item.
                        detailList = orderData.getDetail();
                        //将订单的状态、付款时间和规则类型赋值给每个子订单
                        for (int i = 0; i < detailList.size(); i++) {
                            detailList.get(i).setStatus(orderData.getStatus());
                            detailList.get(i).setPayTime(orderData.getPayTime());
                            detailList.get(i).setRuleType(orderData.getRuleType());
                        }


                        // These three fields come from the first item, so the response must
                        // contain at least one detail row.
                        refundId = detailList.get(0).getRefund();//售后单ID
                        complaintFlag = detailList.get(0).getComplaint();//投诉标识
                        orderSubNum = detailList.get(0).getOrderSubNum();//子订单编号
                        // Views are bound before any follow-up page opens, so the page is already
                        // up to date when the user comes back.
                        bindOrderView();
                        // Follow-up pages: cart orders open the coupon page when coupons are
                        // waiting. For non-cart orders after a receipt confirmation, a product id
                        // other than 0 opens TradeSuccessPage with the coupons, and 0 falls back
                        // to the coupon page. Otherwise the coupon page opens when coupons exist.
                        if (orderData.getIsCart() == 1) {

                            if (returnCoupons != null && returnCoupons.size() > 0) {
                                Intent returnCouponIntent = new Intent(pageContext, ReturnBackCouponPage.class);
                                returnCouponIntent.putExtra("return_coupon_key", (Serializable) returnCoupons);
                                startActivity(returnCouponIntent);
                            }
                        } else {
                            if (fromTradeSuccess) {
                                Intent tradeIntent = new Intent(OrderBuyDetailPage.this, TradeSuccessPage.class);
                                int proid = orderData.getDetail().get(0).getProId();
                                tradeIntent.putExtra("fid", proid);
                                tradeIntent.putExtra("order_type", orderData.getDetail().get(0).getProType());
                                tradeIntent.putExtra("order_num", orderData.getOrderNum());
                                tradeIntent.putExtra("return_coupon_key", (Serializable) returnCoupons);
                                // With product id 0 there is nothing to show on TradeSuccessPage,
                                // so only the coupon page can appear.
                                if (proid != 0) {
                                    startActivity(tradeIntent);
                                } else {
                                    if (returnCoupons != null && returnCoupons.size() > 0) {
                                        Intent returnCouponIntent = new Intent(pageContext, ReturnBackCouponPage.class);
                                        returnCouponIntent.putExtra("return_coupon_key", (Serializable) returnCoupons);
                                        startActivity(returnCouponIntent);
                                    }
                                }
                            } else {
                                if (returnCoupons != null && returnCoupons.size() > 0) {
                                    Intent returnCouponIntent = new Intent(pageContext, ReturnBackCouponPage.class);
                                    returnCouponIntent.putExtra("return_coupon_key", (Serializable) returnCoupons);
                                    startActivity(returnCouponIntent);
                                }
                            }
                        }
                        // A new empty list, so the next load, for example from onResume after the
                        // follow-up page closes, opens no coupon page again.
                        returnCoupons = new ArrayList<>();
                    }
                }
            }

            @Override
            public void onFailure(Call<BuyDetailResp> call, Throwable throwable) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(OrderBuyDetailPage.this, "OrderInfo/get_buyer_detail", ThrowableUtil.describe(throwable));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * 取消订单
     */
    private void cancelOrder(Context context, String orderNum, int cause) {
        // Cancels the order with a 1-based reason code. On success it announces the cancellation
        // with the "cancelOrder" broadcast and reloads, so the closed-order state is shown.
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        // OrderNumParams carries the order number and the reason code from showCancelReasonDialog.
        cancelOrderCall = App.apiService.cancelOrder(new Gson().toJson(new OrderNumParams(this, orderNum, cause)));
        cancelOrderCall.enqueue(new Callback<CancelOrderResp>() {
            @Override
            public void onResponse(Call<CancelOrderResp> call, Response<CancelOrderResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_SUCCESS) {
                        //请求失败
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_RELOGIN) {
                            AppSession.logout2(OrderBuyDetailPage.this);
                        }
                    } else {
                        //请求成功
                        Intent i = new Intent("cancelOrder");
                        // The qualified name reads the field, because the method parameter
                        // orderNum shadows it inside this callback. Here both hold the same value,
                        // since the caller passes the field.
                        i.putExtra("order_num", OrderBuyDetailPage.this.orderNum);
                        sendBroadcast(i);
                        loadOrderDetail(OrderBuyDetailPage.this.orderNum, false);
                    }
                }
            }

            @Override
            public void onFailure(Call<CancelOrderResp> call, Throwable throwable) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(OrderBuyDetailPage.this, "OrderInfo/cancel_order", ThrowableUtil.describe(throwable));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in onLoadState before the page is torn down.
        if (commentReceiver != null) {
            unregisterReceiver(commentReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the order number is saved; onLoadState reads it back, and is_cart is taken from the
        // intent again.
        outState.putString("order_num", orderNum);
        super.onSaveInstanceState(outState);
    }

    /**
     * Decides whether a role 2 user may open the chat. When the verify switch is 1, the user must
     * have certStatus 1 or user_verify 1, otherwise the login-required dialog is shown. When the
     * bond switch is 1, bondPayStatus -1 shows the margin dialog, 1 shows the top-up dialog, 0 and
     * 2 open the chat, and other values do nothing. With the bond switch off the chat opens
     * directly. The chat intent is written out in several places, so a change to its extras must
     * be made in all of them, including the layoutDealChat case.
     */
    private void openChat() {
        if (App.getInstance().getVerifySwitch() == 1) {
            if (AppSession.currentUser.getCertStatus() == 1 || AppSession.currentUser.getUser_verify() == 1) {
                if (App.getInstance().getBondSwitch() == 1) {
                    switch (AppSession.currentUser.getBondPayStatus()) {
                        case -1://未缴纳
                            PromptDialogs.showMarginRequiredDialog(this);
                            break;
                        case 0://未配置
                            // This intent is declared in case 0, and case 2 assigns the same
                            // variable, because the switch body is one scope.
                            Intent intent = new Intent(this, ChatPage.class);
                            intent.putExtra("oid", orderData.getSellerId());
                            intent.putExtra("oname", orderData.getSellerName());
                            intent.putExtra("head", orderData.getPortrait());
                            intent.putExtra("role", orderData.getRole());
                            startActivity(intent);
                            break;
                        case 1://请充值
                            PromptDialogs.showTopUpDialog(this);
                            break;
                        case 2://已缴纳
                            intent = new Intent(this, ChatPage.class);
                            intent.putExtra("oid", orderData.getSellerId());
                            intent.putExtra("oname", orderData.getSellerName());
                            intent.putExtra("head", orderData.getPortrait());
                            intent.putExtra("role", orderData.getRole());
                            startActivity(intent);
                            break;
                    }
                } else {
                    Intent intent = new Intent(this, ChatPage.class);
                    intent.putExtra("oid", orderData.getSellerId());
                    intent.putExtra("oname", orderData.getSellerName());
                    intent.putExtra("head", orderData.getPortrait());
                    intent.putExtra("role", orderData.getRole());
                    startActivity(intent);
                }

            } else {
                PromptDialogs.showLoginRequiredDialog(this);
            }
        } else {
            // With verification off, the same bond-status rules apply without the certification
            // check.
            if (App.getInstance().getBondSwitch() == 1) {
                switch (AppSession.currentUser.getBondPayStatus()) {
                    case -1://未缴纳
                        PromptDialogs.showMarginRequiredDialog(this);
                        break;
                    case 0://未配置
                        Intent intent = new Intent(this, ChatPage.class);
                        intent.putExtra("oid", orderData.getSellerId());
                        intent.putExtra("oname", orderData.getSellerName());
                        intent.putExtra("head", orderData.getPortrait());
                        intent.putExtra("role", orderData.getRole());
                        startActivity(intent);
                        break;
                    case 1://请充值
                        PromptDialogs.showTopUpDialog(this);
                        break;
                    case 2://已缴纳
                        intent = new Intent(this, ChatPage.class);
                        intent.putExtra("oid", orderData.getSellerId());
                        intent.putExtra("oname", orderData.getSellerName());
                        intent.putExtra("head", orderData.getPortrait());
                        intent.putExtra("role", orderData.getRole());
                        startActivity(intent);
                        break;
                }
            } else {
                Intent intent = new Intent(this, ChatPage.class);
                intent.putExtra("oid", orderData.getSellerId());
                intent.putExtra("oname", orderData.getSellerName());
                intent.putExtra("head", orderData.getPortrait());
                intent.putExtra("role", orderData.getRole());
                startActivity(intent);
            }
        }
    }
}
