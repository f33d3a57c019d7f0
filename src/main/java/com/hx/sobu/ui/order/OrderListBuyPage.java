/*
 * Shows the buyer's orders in eight status tabs that share one ListView, and runs the row actions
 * for them: pay, cancel, confirm receipt, delete, comment, open detail, remind seller and extend
 * receipt time. Each tab keeps its own request params, its own row list, its own server total and
 * its own adapter, and selectedTab decides which set a click, scroll or broadcast acts on. Tab
 * clicks, pull-to-refresh and some broadcasts reset that tab's page to 1 and call loadOrderList,
 * whose Retrofit callback fills the list that matches params.type. Scrolling to the bottom asks
 * for the next page while the list is shorter than the total. Row actions take a position in the
 * selected tab's list, call the server, and then update that list locally.
 */
package com.hx.sobu.ui.order;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.DelOrderParams;
import com.hx.sobu.data.params.GetListParams;
import com.hx.sobu.data.params.OrderBuyDetailParams;
import com.hx.sobu.data.params.OrderNumParams;
import com.hx.sobu.data.params.SureOrderParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.buydetailresp.BuyDetailResp;
import com.hx.sobu.data.response.buydetailresp.Data;
import com.hx.sobu.data.response.extendtaketimeresp.ExtendTakeTimeResp;
import com.hx.sobu.data.response.orderbuyresp.Datum;
import com.hx.sobu.data.response.orderbuyresp.Detail;
import com.hx.sobu.data.response.orderbuyresp.OrderBuyResp;
import com.hx.sobu.data.response.orderbuyresp.Result;
import com.hx.sobu.data.response.orderresp.CancelOrderResp;
import com.hx.sobu.data.response.orderresp.ReturnOrderCoupon;
import com.hx.sobu.ui.adapter.OrderBuyAdapter;
import com.hx.sobu.ui.comment.PublishCommentPage;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.productmgr.FineFabricDetailPage;
import com.hx.sobu.ui.productmgr.ProductNewDetailPage;
import com.hx.sobu.ui.trade.CashPage;
import com.hx.sobu.ui.trade.DealPage;
import com.hx.sobu.ui.trade.ReturnBackCouponPage;
import com.hx.sobu.ui.trade.TradeSuccessPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.widget.IosDialog;
import com.talvetec.circle.theme.PageTheme;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.ptr.OnRefreshListener;
import com.talvetec.ptr.PtrClassicFrameLayout;
import com.talvetec.ptr.PtrFrameLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the ListView's scroll listener in onLoadState, so onScroll below drives
 * paging. Click handling goes through Page's onClick, which is overridden here.
 */
public class OrderListBuyPage extends Page implements AbsListView.OnScrollListener {
    /**
     * Pull-to-refresh container around the list. Its handler reloads page 1 of the selected tab,
     * and both callbacks of loadOrderList call refreshComplete so the spinner stops whether the
     * request succeeds or fails.
     */
    private PtrClassicFrameLayout refreshLayout;
    private ListView listView;
    /**
     * One adapter per tab, each built over that tab's list field in onLoadState. The ListView
     * shows whichever adapter was attached by the most recent page-1 response in loadOrderList.
     */
    private OrderBuyAdapter allAdapter;
    private OrderBuyAdapter waitPayAdapter;
    private OrderBuyAdapter sendGoodsAdapter;
    private OrderBuyAdapter waitSendAdapter;
    private OrderBuyAdapter refundAdapter;
    private OrderBuyAdapter toEvaluateAdapter;
    private OrderBuyAdapter dealSucceedAdapter;
    private OrderBuyAdapter dealCloseAdapter;
    /**
     * Request state per tab. The type passed to each constructor is fixed: 0 all, 5 wait pay, 3
     * send goods, 1 wait send, 2 refund, 4 evaluate, 6 deal succeed, 7 deal close. loadOrderList
     * switches on that type to find the matching list. Each page field is the paging cursor: it is
     * reset to 1 on reloads, incremented by onScroll, and decremented again when a later page
     * fails.
     */
    private GetListParams allParams;
    private GetListParams waitPayParams;
    private GetListParams sendGoodsParams;
    private GetListParams waitSendParams;
    private GetListParams refundParams;
    private GetListParams toEvaluateParams;
    private GetListParams dealSucceedParams;
    private GetListParams dealCloseParams;
    /**
     * Rows collected so far for each tab, in server order across pages. Every row-action method
     * takes an index into the list of the selected tab, so an index is only meaningful against
     * that tab's list.
     */
    private List<Datum> allOrders;
    private List<Datum> waitPayOrders;
    private List<Datum> sendGoodsOrders;
    private List<Datum> waitSendOrders;
    private List<Datum> refundOrders;
    private List<Datum> toEvaluateOrders;
    private List<Datum> dealSucceedOrders;
    private List<Datum> dealCloseOrders;
    /**
     * Alias chosen in goPay to point at the wait-pay or all list. It starts as its own empty list,
     * so goPay on any other tab finds no row unless an earlier call aliased it.
     */
    private List<Datum> payOrders;
    /**
     * Totals as reported by the server on each tab's page-1 response. onScroll compares them with
     * the list sizes to decide whether another page exists. Local removals decrement them so the
     * comparison stays in step with the rows still held.
     */
    private int allTotal;
    private int waitPayTotal;
    private int sendGoodsTotal;
    private int waitSendTotal;
    private int refundTotal;
    private int toEvaluateTotal;
    private int dealSucceedTotal;
    private int dealCloseTotal;
    /**
     * Guards onScroll against asking for another page while one is in flight. It is set by
     * onScroll, pull-to-refresh and the "deal" broadcast. selectTab and the other broadcast
     * reloads leave it unchanged.
     */
    private boolean loading;
    /**
     * View id of the highlighted tab label, used as the switch key by the receiver and by every
     * row action. It stays 0 when the "chooseNum" extra matches no branch in onLoadState, and then
     * no list is loaded at start.
     */
    private int selectedTab;
    /**
     * Detail of the order opened through openOrderDetail; fetchBuyDetail overwrites it on each
     * successful response.
     */
    private Data buyDetail;
    /**
     * Set by openOrderDetail right before fetchBuyDetail reads it to build the request, so that
     * order of calls must be kept.
     */
    private String detailOrderNum;
    private String noDataText;
    /**
     * Shared by takeOrder, deleteOrder and cancelOrder, so it only holds the most recently started
     * of those calls.
     */
    private Call<CancelOrderResp> orderCall;
    private Call<OrderBuyResp> listCall;
    /**
     * Overwritten by every list response, including ones whose status is not success, before the
     * status is checked.
     */
    private Result listResult;
    /**
     * Scratch list that goComment fills with commentable detail lines and empties again after
     * starting the comment page, so each call starts from an empty list.
     */
    private List<Detail> commentProducts;
    /**
     * Coupons returned by a successful take-order response. The take-order callback hands them to
     * the coupon page or the trade-success page.
     */
    private List<ReturnOrderCoupon> returnCoupons = new ArrayList<>();
    private EditText searchEdit;
    /**
     * Type of the most recently requested list. It is recorded at request time, not response time,
     * and is sent to the search page as "type".
     */
    private int listType;
    /**
     * Built once per onLoadState from the current time plus a tracker suffix, and shared by all
     * eight params objects, so every list request from this page instance carries the same id.
     */
    public String requestId;
    /**
     * Cleared whenever any tab's page-1 response arrives.
     */
    public List<String> orderNums;
    /**
     * Keeps the visible list in step with order changes broadcast under eight actions. Every
     * action except "deal" carries an "order_num" extra and returns early if it is missing or
     * empty. Each branch only looks at the currently selected tab's list, so the other tabs are
     * refreshed only when they are next selected through selectTab, which reloads page 1.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A paid order triggers a full page-1 reload, but only when that order is in the list
            // being checked. On the wait-pay tab that is waitPayOrders; on any other tab the
            // search runs over allOrders.
            if (action.equals("pay")) {
                String order_num = intent.getStringExtra("order_num");
                if (order_num == null || order_num.isEmpty())
                    return;
                if (selectedTab == R.id.lblWaitPay) {
                    // Stops at the first match, because one reload covers every row.
                    for (int i = 0; i < waitPayOrders.size(); i++) {
                        if (waitPayOrders.get(i).getOrderNum().equals(order_num)) {
                            waitPayParams.page = 1;
                            loadOrderList(waitPayParams);
                            break;
                        }
                    }
                } else {
                    for (int i = 0; i < allOrders.size(); i++) {
                        if (allOrders.get(i).getOrderNum().equals(order_num)) {
                            allParams.page = 1;
                            loadOrderList(allParams);
                            break;
                        }
                    }
                }
            } else if (action.equals("deal")) {
                loading = true;
                if (R.id.lblAll == selectedTab) {
                    allParams.page = 1;
                    loadOrderList(allParams);
                } else if (R.id.lblWaitSend == selectedTab) {
                    waitSendParams.page = 1;
                    loadOrderList(waitSendParams);
                } else if (R.id.lblSendGoods == selectedTab) {
                    sendGoodsParams.page = 1;
                    loadOrderList(sendGoodsParams);
                } else if (R.id.lblToEvaluate == selectedTab) {
                    toEvaluateParams.page = 1;
                    loadOrderList(toEvaluateParams);
                } else if (R.id.lblRefund == selectedTab) {
                    refundParams.page = 1;
                    loadOrderList(refundParams);
                } else if (R.id.lblWaitPay == selectedTab) {
                    waitPayParams.page = 1;
                    loadOrderList(waitPayParams);
                } else if (R.id.lblDealSucceed == selectedTab) {
                    dealSucceedParams.page = 1;
                    loadOrderList(dealSucceedParams);
                } else if (R.id.lblDealClose == selectedTab) {
                    dealCloseParams.page = 1;
                    loadOrderList(dealCloseParams);
                }
            } else if (action.equals("checkorder")) {//收货成功
                String order_num = intent.getStringExtra("order_num");
                // Unchecked cast of the serializable extra. A null extra skips the coupon page.
                List<ReturnOrderCoupon> returnOrderCoupon = (List<ReturnOrderCoupon>) intent.getSerializableExtra("return_coupon_key");
                if (returnOrderCoupon != null && returnOrderCoupon.size() > 0) {
                    Intent couponIntent = new Intent(context, ReturnBackCouponPage.class);
                    couponIntent.putExtra("return_coupon_key", (Serializable) returnOrderCoupon);
                    startActivity(couponIntent);
                }
                if (order_num == null || order_num.isEmpty())
                    return;
                switch (selectedTab) {
                    // On the wait-send tab the confirmed order leaves the list. The total drops by
                    // one, selectTab reloads page 1 from the server, and "refreshmyinfo" is
                    // broadcast. Removing the row and then breaking at once keeps the loop from
                    // reading shifted positions.
                    case R.id.lblWaitSend: {
                        for (int i = 0; i < waitSendOrders.size(); i++) {
                            if (waitSendOrders.get(i).getOrderNum().equals(order_num)) {
                                waitSendOrders.remove(i);
                                waitSendAdapter.setItems(waitSendOrders);
                                waitSendTotal--;
                                selectTab(R.id.lblWaitSend);
                                sendBroadcast(new Intent("refreshmyinfo"));
                                break;
                            }
                        }
                        break;
                    }
                    // On the other tabs the row stays and only its secStatus is set to 4 in place.
                    // setItems hands the same list back to the adapter so the changed row is
                    // redrawn.
                    case R.id.lblRefund: {
                        for (int i = 0; i < refundOrders.size(); i++) {
                            if (refundOrders.get(i).getOrderNum().equals(order_num)) {
                                refundOrders.get(i).setSecStatus(4);
                                refundAdapter.setItems(refundOrders);
                                break;
                            }
                        }
                        break;
                    }
                    case R.id.lblAll: {
                        for (int i = 0; i < allOrders.size(); i++) {
                            if (allOrders.get(i).getOrderNum().equals(order_num)) {
                                allOrders.get(i).setSecStatus(4);
                                allAdapter.setItems(allOrders);
                                break;
                            }
                        }
                        break;
                    }
                    case R.id.lblSendGoods: {
                        for (int i = 0; i < sendGoodsOrders.size(); i++) {
                            if (sendGoodsOrders.get(i).getOrderNum().equals(order_num)) {
                                sendGoodsOrders.get(i).setSecStatus(4);
                                sendGoodsAdapter.setItems(sendGoodsOrders);
                                break;
                            }
                        }
                        break;
                    }
                    case R.id.lblToEvaluate: {
                        for (int i = 0; i < toEvaluateOrders.size(); i++) {
                            if (toEvaluateOrders.get(i).getOrderNum().equals(order_num)) {
                                toEvaluateOrders.get(i).setSecStatus(4);
                                toEvaluateAdapter.setItems(toEvaluateOrders);
                                break;
                            }
                        }
                        break;
                    }
                }
            } else if (action.equals("refund")) {//申请退款
                String order_num = intent.getStringExtra("order_num");
                if (order_num == null || order_num.isEmpty())
                    return;
                switch (selectedTab) {
                    case R.id.lblWaitSend: {
                        for (int i = 0; i < waitSendOrders.size(); i++) {
                            if (waitSendOrders.get(i).getOrderNum().equals(order_num)) {
                                waitSendOrders.get(i).setSecStatus(1);
                                waitSendAdapter.setItems(waitSendOrders);
                                break;
                            }
                        }
                        break;
                    }
                    case R.id.lblRefund: {
                        for (int i = 0; i < refundOrders.size(); i++) {
                            if (refundOrders.get(i).getOrderNum().equals(order_num)) {
                                refundOrders.get(i).setSecStatus(1);
                                refundAdapter.setItems(refundOrders);
                                break;
                            }
                        }
                        break;
                    }
                    case R.id.lblAll: {
                        for (int i = 0; i < allOrders.size(); i++) {
                            if (allOrders.get(i).getOrderNum().equals(order_num)) {
                                allOrders.get(i).setSecStatus(1);
                                allAdapter.setItems(allOrders);
                                break;
                            }
                        }
                        break;
                    }
                    case R.id.lblSendGoods: {
                        for (int i = 0; i < sendGoodsOrders.size(); i++) {
                            if (sendGoodsOrders.get(i).getOrderNum().equals(order_num)) {
                                sendGoodsOrders.get(i).setSecStatus(1);
                                sendGoodsAdapter.setItems(sendGoodsOrders);
                                break;
                            }
                        }
                        break;
                    }
                    case R.id.lblToEvaluate: {
                        for (int i = 0; i < toEvaluateOrders.size(); i++) {
                            if (toEvaluateOrders.get(i).getOrderNum().equals(order_num)) {
                                toEvaluateOrders.get(i).setSecStatus(1);
                                toEvaluateAdapter.setItems(toEvaluateOrders);
                                break;
                            }
                        }
                        break;
                    }
                }
            } else if (action.equals("appeal")) {
                String order_num = intent.getStringExtra("order_num");
                if (order_num == null || order_num.isEmpty())
                    return;
                switch (selectedTab) {
                    case R.id.lblWaitSend: {
                        for (int i = 0; i < waitSendOrders.size(); i++) {
                            if (waitSendOrders.get(i).getOrderNum().equals(order_num)) {
                                waitSendOrders.get(i).setSecStatus(6);
                                waitSendAdapter.setItems(waitSendOrders);
                                break;
                            }
                        }
                        break;
                    }
                    case R.id.lblRefund: {
                        for (int i = 0; i < refundOrders.size(); i++) {
                            if (refundOrders.get(i).getOrderNum().equals(order_num)) {
                                refundOrders.get(i).setSecStatus(6);
                                refundAdapter.setItems(refundOrders);
                                break;
                            }
                        }
                        break;
                    }
                    case R.id.lblAll: {
                        for (int i = 0; i < allOrders.size(); i++) {
                            if (allOrders.get(i).getOrderNum().equals(order_num)) {
                                allOrders.get(i).setSecStatus(6);
                                allAdapter.setItems(allOrders);
                                break;
                            }
                        }
                        break;
                    }
                    case R.id.lblSendGoods: {
                        for (int i = 0; i < sendGoodsOrders.size(); i++) {
                            if (sendGoodsOrders.get(i).getOrderNum().equals(order_num)) {
                                sendGoodsOrders.get(i).setSecStatus(6);
                                sendGoodsAdapter.setItems(sendGoodsOrders);
                                break;
                            }
                        }
                        break;
                    }
                    case R.id.lblToEvaluate: {
                        for (int i = 0; i < toEvaluateOrders.size(); i++) {
                            if (toEvaluateOrders.get(i).getOrderNum().equals(order_num)) {
                                toEvaluateOrders.get(i).setSecStatus(6);
                                toEvaluateAdapter.setItems(toEvaluateOrders);
                                break;
                            }
                        }
                        break;
                    }
                }
            } else if (action.equals("del")) {
                String order_num = intent.getStringExtra("order_num");
                if (order_num == null || order_num.isEmpty())
                    return;
                switch (selectedTab) {
                    case R.id.lblWaitSend: {
                        for (int i = 0; i < waitSendOrders.size(); i++) {
                            if (waitSendOrders.get(i).getOrderNum().equals(order_num)) {
                                waitSendOrders.remove(i);
                                waitSendAdapter.setItems(waitSendOrders);
                                waitSendTotal--;
                                break;
                            }
                        }
                        break;
                    }
                    case R.id.lblRefund: {
                        for (int i = 0; i < refundOrders.size(); i++) {
                            if (refundOrders.get(i).getOrderNum().equals(order_num)) {
                                refundOrders.remove(i);
                                refundAdapter.setItems(refundOrders);
                                refundTotal--;
                                break;
                            }
                        }
                        break;
                    }
                    case R.id.lblAll: {
                        for (int i = 0; i < allOrders.size(); i++) {
                            if (allOrders.get(i).getOrderNum().equals(order_num)) {
                                allOrders.remove(i);
                                allAdapter.setItems(allOrders);
                                allTotal--;
                                break;
                            }
                        }
                        break;
                    }
                    case R.id.lblSendGoods: {
                        for (int i = 0; i < sendGoodsOrders.size(); i++) {
                            if (sendGoodsOrders.get(i).getOrderNum().equals(order_num)) {
                                sendGoodsOrders.remove(i);
                                sendGoodsAdapter.setItems(sendGoodsOrders);
                                sendGoodsTotal--;
                                break;
                            }
                        }
                        break;
                    }
                    case R.id.lblToEvaluate: {
                        for (int i = 0; i < toEvaluateOrders.size(); i++) {
                            if (toEvaluateOrders.get(i).getOrderNum().equals(order_num)) {
                                toEvaluateOrders.remove(i);
                                toEvaluateAdapter.setItems(toEvaluateOrders);
                                toEvaluateTotal--;
                                break;
                            }
                        }
                        break;
                    }
                }
            } else if (action.equals("comment")) {
                String order_num = intent.getStringExtra("order_num");
                if (order_num == null || order_num.isEmpty())
                    return;
                switch (selectedTab) {
                    case R.id.lblWaitSend: {
                        for (int i = 0; i < waitSendOrders.size(); i++) {
                            if (waitSendOrders.get(i).getOrderNum().equals(order_num)) {
                                waitSendOrders.get(i).setHasScore(1);
                                waitSendAdapter.setItems(waitSendOrders);
                                break;
                            }
                        }
                        break;
                    }
                    case R.id.lblRefund: {
                        for (int i = 0; i < refundOrders.size(); i++) {
                            if (refundOrders.get(i).getOrderNum().equals(order_num)) {
                                refundOrders.get(i).setHasScore(1);
                                refundAdapter.setItems(refundOrders);
                                break;
                            }
                        }
                        break;
                    }
                    case R.id.lblAll: {
                        for (int i = 0; i < allOrders.size(); i++) {
                            if (allOrders.get(i).getOrderNum().equals(order_num)) {
                                allOrders.get(i).setHasScore(1);
                                allAdapter.setItems(allOrders);
                                break;
                            }
                        }
                        break;
                    }
                    case R.id.lblSendGoods: {
                        for (int i = 0; i < sendGoodsOrders.size(); i++) {
                            if (sendGoodsOrders.get(i).getOrderNum().equals(order_num)) {
                                sendGoodsOrders.get(i).setHasScore(1);
                                sendGoodsAdapter.setItems(sendGoodsOrders);
                                break;
                            }
                        }
                        break;
                    }
                    case R.id.lblToEvaluate: {
                        for (int i = 0; i < toEvaluateOrders.size(); i++) {
                            if (toEvaluateOrders.get(i).getOrderNum().equals(order_num)) {
                                toEvaluateOrders.get(i).setHasScore(1);
                                toEvaluateAdapter.setItems(toEvaluateOrders);
                                break;
                            }
                        }
                        selectTab(R.id.lblToEvaluate);
                        break;
                    }
                }
            } else if (action.equals("cancelOrder")) {
                String order_num = intent.getStringExtra("order_num");
                if (order_num == null || order_num.isEmpty())
                    return;
                switch (selectedTab) {
                    case R.id.lblWaitSend: {
                        for (int i = 0; i < waitSendOrders.size(); i++) {
                            if (waitSendOrders.get(i).getOrderNum().equals(order_num)) {
                                waitSendOrders.remove(i);
                                waitSendAdapter.setItems(waitSendOrders);
                                waitSendTotal--;
                                break;
                            }
                        }
                        break;
                    }
                    case R.id.lblRefund: {
                        for (int i = 0; i < refundOrders.size(); i++) {
                            if (refundOrders.get(i).getOrderNum().equals(order_num)) {
                                refundOrders.remove(i);
                                refundAdapter.setItems(refundOrders);
                                refundTotal--;
                                break;
                            }
                        }
                        break;
                    }
                    case R.id.lblAll: {
                        for (int i = 0; i < allOrders.size(); i++) {
                            if (allOrders.get(i).getOrderNum().equals(order_num)) {
                                allOrders.remove(i);
                                allAdapter.setItems(allOrders);
                                allTotal--;
                                selectTab(R.id.lblAll);
                                break;
                            }
                        }
                        break;
                    }
                    case R.id.lblSendGoods: {
                        for (int i = 0; i < sendGoodsOrders.size(); i++) {
                            if (sendGoodsOrders.get(i).getOrderNum().equals(order_num)) {
                                sendGoodsOrders.remove(i);
                                sendGoodsAdapter.setItems(sendGoodsOrders);
                                sendGoodsTotal--;
                                break;
                            }
                        }
                        break;
                    }
                    case R.id.lblToEvaluate: {
                        for (int i = 0; i < toEvaluateOrders.size(); i++) {
                            if (toEvaluateOrders.get(i).getOrderNum().equals(order_num)) {
                                toEvaluateOrders.remove(i);
                                toEvaluateAdapter.setItems(toEvaluateOrders);
                                toEvaluateTotal--;
                                break;
                            }
                        }
                        break;
                    }
                }
            }
        }
    };

    /**
     * Supplies no PageTheme for this page.
     */
    @Override
    protected PageTheme createTheme(int layoutResID) {
        return null;
    }

    /**
     * The layout must be set before onLoadState runs, because onLoadState looks up every view by
     * id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_center_pg);
        onLoadState(savedInstanceState);
    }

    /**
     * Builds all per-tab state from scratch, registers the broadcast receiver, wires the click
     * listeners and loads the first tab. Calling it twice would register the receiver a second
     * time, so it is meant to run once per page.
     */
    @Override
    public void onLoadState(Bundle savedInstanceState) {
        super.onLoadState(savedInstanceState);
        // A restored selection only recolors the saved label back to the unselected color. The tab
        // actually opened still comes from the "chooseNum" extra below.
        if (savedInstanceState != null) {
            int select = savedInstanceState.getInt("select", 0);
            if (select != 0)
                ((TextView) findViewById(select)).setTextColor(getResources().getColor(R.color.black_general));
        }
        setTitleText("买入订单");
        orderNums = new ArrayList<String>();
        loading = false;
        noDataText = "";
        searchEdit = (EditText) findViewById(R.id.edit_search);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.swipe_container);
        // Pull-to-refresh restarts the selected tab at page 1. When the response arrives,
        // loadOrderList clears that tab's list and attaches its adapter again.
        refreshLayout.setPtrHandler(new OnRefreshListener() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loading = true;
                if (R.id.lblAll == selectedTab) {
                    allParams.page = 1;
                    loadOrderList(allParams);
                } else if (R.id.lblWaitPay == selectedTab) {
                    waitPayParams.page = 1;
                    loadOrderList(waitPayParams);
                } else if (R.id.lblSendGoods == selectedTab) {
                    sendGoodsParams.page = 1;
                    loadOrderList(sendGoodsParams);
                } else if (R.id.lblWaitSend == selectedTab) {
                    waitSendParams.page = 1;
                    loadOrderList(waitSendParams);
                } else if (R.id.lblRefund == selectedTab) {
                    refundParams.page = 1;
                    loadOrderList(refundParams);
                } else if (R.id.lblToEvaluate == selectedTab) {
                    toEvaluateParams.page = 1;
                    loadOrderList(toEvaluateParams);
                } else if (R.id.lblDealSucceed == selectedTab) {
                    dealSucceedParams.page = 1;
                    loadOrderList(dealSucceedParams);
                } else if (R.id.lblDealClose == selectedTab) {
                    dealCloseParams.page = 1;
                    loadOrderList(dealCloseParams);
                }
            }
        });
        // Every params object below gets this id, so building it first is required.
        requestId = System.currentTimeMillis() + EventTracker.getRequestSuffix();
        allParams = new GetListParams(this, requestId, 0);
        waitPayParams = new GetListParams(this, requestId, 5);
        sendGoodsParams = new GetListParams(this, requestId, 3);
        waitSendParams = new GetListParams(this, requestId, 1);
        refundParams = new GetListParams(this, requestId, 2);
        toEvaluateParams = new GetListParams(this, requestId, 4);
        dealSucceedParams = new GetListParams(this, requestId, 6);
        dealCloseParams = new GetListParams(this, requestId, 7);
        // A single ListView serves all tabs. loadOrderList swaps adapters on it and toggles it
        // against the no-data layout.
        listView = (ListView) findViewById(R.id.lstEmpty);
        listView.setOnScrollListener(this);
        allOrders = new ArrayList<>();
        waitPayOrders = new ArrayList<>();
        sendGoodsOrders = new ArrayList<>();
        waitSendOrders = new ArrayList<>();
        refundOrders = new ArrayList<>();
        toEvaluateOrders = new ArrayList<>();
        dealSucceedOrders = new ArrayList<>();
        dealCloseOrders = new ArrayList<>();
        commentProducts = new ArrayList<>();
        payOrders = new ArrayList<>();
        allAdapter = null;
        waitPayAdapter = null;
        sendGoodsAdapter = null;
        waitSendAdapter = null;
        refundAdapter = null;
        toEvaluateAdapter = null;
        dealSucceedAdapter = null;
        dealCloseAdapter = null;
        // Every action listed here has a branch in the receiver, and the receiver matches actions
        // by exact string. A new action therefore needs both an entry here and a branch there.
        IntentFilter filter = new IntentFilter();
        filter.addAction("pay");
        filter.addAction("deal");
        filter.addAction("checkorder");
        filter.addAction("refund");
        filter.addAction("appeal");
        filter.addAction("del");
        filter.addAction("comment");
        filter.addAction("cancelOrder");
        // On API 33 and later the overload with an export flag is used. RECEIVER_NOT_EXPORTED
        // keeps broadcasts from other apps from reaching the receiver; older releases have no such
        // flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
        // All these ids are handled in onClick below.
        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.search).setOnClickListener(this);
        findViewById(R.id.layoutSearchBottom).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.lblAll).setOnClickListener(this);
        findViewById(R.id.lblWaitPay).setOnClickListener(this);
        findViewById(R.id.lblSendGoods).setOnClickListener(this);
        findViewById(R.id.lblWaitSend).setOnClickListener(this);
        findViewById(R.id.lblRefund).setOnClickListener(this);
        findViewById(R.id.lblToEvaluate).setOnClickListener(this);
        findViewById(R.id.lblDealSucceed).setOnClickListener(this);
        findViewById(R.id.lblDealClose).setOnClickListener(this);
        // Default empty-state text from the "str" extra. selectTab replaces it with a tab-specific
        // message whenever a tab is chosen.
        noDataText = getIntent().getStringExtra("str");
        ((TextView) findViewById(R.id.lblNoData)).setText(noDataText);
        // Each adapter is built over the same list object that loadOrderList later fills, with 20
        // per page, page 1, and whatever the total field holds, which is 0 on a freshly created
        // page.
        allAdapter = new OrderBuyAdapter(this, allOrders, 20, 1, allTotal);
        waitPayAdapter = new OrderBuyAdapter(this, waitPayOrders, 20, 1, waitPayTotal);
        sendGoodsAdapter = new OrderBuyAdapter(this, sendGoodsOrders, 20, 1, sendGoodsTotal);
        waitSendAdapter = new OrderBuyAdapter(this, waitSendOrders, 20, 1, waitSendTotal);
        refundAdapter = new OrderBuyAdapter(this, refundOrders, 20, 1, refundTotal);
        toEvaluateAdapter = new OrderBuyAdapter(this, toEvaluateOrders, 20, 1, toEvaluateTotal);
        dealSucceedAdapter = new OrderBuyAdapter(this, dealSucceedOrders, 20, 1, dealSucceedTotal);
        dealCloseAdapter = new OrderBuyAdapter(this, dealCloseOrders, 20, 1, dealCloseTotal);
        // "chooseNum" picks the first tab, defaulting to 5 (all): 1 send goods, 2 wait send, 3
        // refund, 4 evaluate, 5 all, 6 wait pay, 7 deal succeed. This path sets selectedTab and
        // loads the list directly, without selectTab, so no tracking event is sent and the no-data
        // text keeps the "str" extra.
        int chooseNum = getIntent().getIntExtra("chooseNum", 5);
        if (chooseNum == 1) {
            selectedTab = R.id.lblSendGoods;
            ((TextView) findViewById(R.id.lblSendGoods)).setTextColor(getResources().getColor(R.color.orange_text_2));
            loadOrderList(sendGoodsParams);
        } else if (chooseNum == 2) {
            selectedTab = R.id.lblWaitSend;
            ((TextView) findViewById(R.id.lblWaitSend)).setTextColor(getResources().getColor(R.color.orange_text_2));
            loadOrderList(waitSendParams);
        } else if (chooseNum == 3) {
            selectedTab = R.id.lblRefund;
            ((TextView) findViewById(R.id.lblRefund)).setTextColor(getResources().getColor(R.color.orange_text_2));
            loadOrderList(refundParams);
        } else if (chooseNum == 4) {
            selectedTab = R.id.lblToEvaluate;
            ((TextView) findViewById(R.id.lblToEvaluate)).setTextColor(getResources().getColor(R.color.orange_text_2));
            loadOrderList(toEvaluateParams);
        } else if (chooseNum == 5) {
            selectedTab = R.id.lblAll;
            ((TextView) findViewById(R.id.lblAll)).setTextColor(getResources().getColor(R.color.orange_text_2));
            loadOrderList(allParams);
        } else if (chooseNum == 6) {
            selectedTab = R.id.lblWaitPay;
            ((TextView) findViewById(R.id.lblWaitPay)).setTextColor(getResources().getColor(R.color.orange_text_2));
            loadOrderList(waitPayParams);
        } else if (chooseNum == 7) {
            selectedTab = R.id.lblDealSucceed;
            ((TextView) findViewById(R.id.lblDealSucceed)).setTextColor(getResources().getColor(R.color.orange_text_2));
            loadOrderList(dealSucceedParams);
        } else if (chooseNum == 5) {
            selectedTab = R.id.lblDealClose;
            ((TextView) findViewById(R.id.lblDealClose)).setTextColor(getResources().getColor(R.color.orange_text_2));
            loadOrderList(dealCloseParams);
        }
    }

    /**
     * Base handling runs first. A tap on the label that is already selected returns early, so
     * re-tapping the current tab does not reload it.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (selectedTab == v.getId())
            return;
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            // Shows the search bar, focuses the field and forces the soft keyboard open. The
            // editor listener is installed again on every tap, replacing the previous one.
            case R.id.search:
                findViewById(R.id.layoutSearchBottom).setVisibility(View.VISIBLE);
                searchEdit.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(searchEdit, InputMethodManager.SHOW_FORCED);
                inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                        InputMethodManager.HIDE_IMPLICIT_ONLY);
                searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Only the IME search action with non-empty text opens the search page,
                        // passing the keyword, the type of the last requested list and searchType
                        // 1. The field is then cleared and the bar hidden. Returning false leaves
                        // the action unconsumed.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
                                Intent intent = new Intent(OrderListBuyPage.this, OrderSearchPage.class);
                                intent.putExtra("keyword", searchEdit.getText().toString());
                                intent.putExtra("type", listType);
                                intent.putExtra("searchType", 1);
                                startActivity(intent);
                                searchEdit.setText("");
                                findViewById(R.id.layoutSearchBottom).setVisibility(View.GONE);
                            }
                        }
                        return false;
                    }
                });
                break;
            // Both the cancel button and a tap on the bar's backdrop hide the bar and close the
            // keyboard.
            case R.id.cancel:
            case R.id.layoutSearchBottom:
                findViewById(R.id.layoutSearchBottom).setVisibility(View.GONE);
                InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); //强制隐藏键盘
                break;
            // Each status label switches tabs through selectTab.
            case R.id.lblWaitPay:
            case R.id.lblToEvaluate:
            case R.id.lblAll:
            case R.id.lblSendGoods:
            case R.id.lblWaitSend:
            case R.id.lblRefund:
            case R.id.lblDealSucceed:
            case R.id.lblDealClose:
                selectTab(v.getId());
                break;
        }
    }

    /**
     * For a known tab id, sends a tracking event, sets the empty-state text, resets that tab to
     * page 1 and starts the load. It then greys every label and highlights the chosen one. An
     * unknown id returns before any color or selectedTab change. selectedTab is assigned after the
     * request is queued; Retrofit delivers the response later on the main thread, so the callback
     * already sees the new tab.
     */
    private void selectTab(int id) {
        switch (id) {
            case R.id.lblAll:
                EventTracker.onEvent(this, "OrderList_Buy", "Order_All");
                ((TextView) findViewById(R.id.lblNoData)).setText("您还没有相关订单！");
                allParams.page = 1;
                loadOrderList(allParams);
                break;
            case R.id.lblWaitPay:
                EventTracker.onEvent(this, "OrderList_Buy", "Order_Pay");
                ((TextView) findViewById(R.id.lblNoData)).setText("您还没有待付款的订单！");
                waitPayParams.page = 1;
                loadOrderList(waitPayParams);
                break;
            case R.id.lblSendGoods:
                EventTracker.onEvent(this, "OrderList_Buy", "Order_Deliver");
                ((TextView) findViewById(R.id.lblNoData)).setText("您还没有待发货的订单！");
                sendGoodsParams.page = 1;
                loadOrderList(sendGoodsParams);
                break;
            case R.id.lblWaitSend:
                EventTracker.onEvent(this, "OrderList_Buy", "Order_Receive");
                ((TextView) findViewById(R.id.lblNoData)).setText("您还没有待收货的订单！");
                waitSendParams.page = 1;
                loadOrderList(waitSendParams);
                break;
            case R.id.lblRefund:
                EventTracker.onEvent(this, "OrderList_Buy", "Order_Refund");
                ((TextView) findViewById(R.id.lblNoData)).setText("您还没有退款/申诉的订单！");
                refundParams.page = 1;
                loadOrderList(refundParams);
                break;
            case R.id.lblToEvaluate:
                EventTracker.onEvent(this, "OrderList_Buy", "Order_Evaluate");
                ((TextView) findViewById(R.id.lblNoData)).setText("您还没有待评价的订单！");
                toEvaluateParams.page = 1;
                loadOrderList(toEvaluateParams);
                break;
            case R.id.lblDealSucceed:
                EventTracker.onEvent(this, "OrderList_Buy", "Order_Success");
                ((TextView) findViewById(R.id.lblNoData)).setText("您还没有交易成功的订单！");
                dealSucceedParams.page = 1;
                loadOrderList(dealSucceedParams);
                break;
            case R.id.lblDealClose:
                EventTracker.onEvent(this, "OrderList_Buy", "Order_Close");
                ((TextView) findViewById(R.id.lblNoData)).setText("您还没有交易关闭的订单！");
                dealCloseParams.page = 1;
                loadOrderList(dealCloseParams);
                break;
            default:
                return;
        }
        ((TextView) findViewById(R.id.lblAll)).setTextColor(getResources().getColor(R.color.black_general));
        ((TextView) findViewById(R.id.lblWaitPay)).setTextColor(getResources().getColor(R.color.black_general));
        ((TextView) findViewById(R.id.lblSendGoods)).setTextColor(getResources().getColor(R.color.black_general));
        ((TextView) findViewById(R.id.lblRefund)).setTextColor(getResources().getColor(R.color.black_general));
        ((TextView) findViewById(R.id.lblWaitSend)).setTextColor(getResources().getColor(R.color.black_general));
        ((TextView) findViewById(R.id.lblToEvaluate)).setTextColor(getResources().getColor(R.color.black_general));
        ((TextView) findViewById(R.id.lblDealSucceed)).setTextColor(getResources().getColor(R.color.black_general));
        ((TextView) findViewById(R.id.lblDealClose)).setTextColor(getResources().getColor(R.color.black_general));
        selectedTab = id;
        ((TextView) findViewById(selectedTab)).setTextColor(getResources().getColor(R.color.orange_text_2));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Pairs with the registerReceiver call in onLoadState. Without it the receiver would outlive
     * the page and keep a reference to it.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Appends src to dst in order and gives dst to the adapter through setItems. src must not be
     * null, since its size is read. perpage, page and total are only read when no adapter is
     * passed. Example: dst holds 20 rows and src brings 15, so dst ends with 35 in server order.
     */
    private void appendOrders(List<Datum> src, List<Datum> dst, OrderBuyAdapter adapter, int perpage, int page, int total) {
        for (int i = 0; i < src.size(); i++) {
            dst.add(src.get(i));
        }
        if (adapter == null) {
            adapter = new OrderBuyAdapter(this, dst, perpage, page, total);
        } else {
            adapter.setItems(dst);
        }
    }

    /**
     * Only the wait-pay and all tabs can cancel; on any other tab, or with an index outside the
     * list, nothing is shown. The order number is read when the dialog opens. The index is passed
     * on and reused by cancelOrder after the server answers.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void showCancelDialog(final int index) {
        List<Datum> list = null;
        switch (selectedTab) {
            case R.id.lblWaitPay:
                list = waitPayOrders;
                break;
            case R.id.lblAll:
                list = allOrders;
                break;
        }
        if (list == null || index < 0 || index >= list.size())
            return;
        final String order_num = list.get(index).getOrderNum();
        AlertDialog.Builder builder = new AlertDialog.Builder(OrderListBuyPage.this);
        builder.setTitle("请选择取消订单的理由");//设置标题
        // Holds the 1-based reason number in an array so the click listener can change it. The
        // first option is pre-checked and the value starts at 1, so confirming without a tap sends
        // reason 1. Tapping the third option gives which 2 and reason 3.
        final int checkedItem[] = new int[]{1};//所选理由的编号，从1开始
        builder.setSingleChoiceItems(getResources().getStringArray(R.array.reason_array), 0,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checkedItem[0] = which + 1;
                    }
                });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelOrder(order_num, checkedItem[0], index);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        builder.create().show();
    }

    /**
     * Sends only the detail lines marked is_comment == 1, together with the seller id and order
     * number, to the comment page. For an order whose lines are marked 1, 0, 1, two products are
     * sent. Only the all, evaluate and deal-succeed tabs are handled.
     */
    public void goComment(int index) {
        List<Datum> tabOrders = null;
        switch (selectedTab) {
            case R.id.lblAll:
                tabOrders = allOrders;
                break;
            case R.id.lblToEvaluate:
                tabOrders = toEvaluateOrders;
                break;
            case R.id.lblDealSucceed:
                tabOrders = dealSucceedOrders;
                break;
        }
        if (tabOrders == null || index < 0 || index >= tabOrders.size())
            return;
        for (int i = 0; i < tabOrders.get(index).getDetail().size(); i++) {
            if (tabOrders.get(index).getDetail().get(i).getIs_comment() == 1) {
                commentProducts.add(tabOrders.get(index).getDetail().get(i));
            }
        }
        Intent intent = new Intent(OrderListBuyPage.this, PublishCommentPage.class);
        intent.putExtra("uid", tabOrders.get(index).getSellerId());
        intent.putExtra("product_list", (Serializable) commentProducts);
        intent.putExtra("order_num", tabOrders.get(index).getOrderNum());
        startActivity(intent);
        // Empties the shared scratch list so the next call does not send this order's products
        // again.
        commentProducts.removeAll(commentProducts);
    }

    /**
     * Works on the all, wait-send and refund tabs. If the row's take-info status is 0, only its
     * message is shown with an acknowledge button. Otherwise a confirm dialog calls takeOrder with
     * the order number and index captured here, then closes itself.
     */
    public void confirmReceive(final int index) {
        List<Datum> list = null;
        switch (selectedTab) {
            case R.id.lblAll:
                list = allOrders;
                break;
            case R.id.lblWaitSend:
                list = waitSendOrders;
                break;
            case R.id.lblRefund:
                list = refundOrders;
                break;
        }
        if (list == null || index < 0 || index >= list.size())
            return;
        if (list.get(index).getIsAllowTakeInfo().getStatus() == 0) {
            IosDialog dialog = new IosDialog(this, list.get(index).getIsAllowTakeInfo().getMsg());
            dialog.setRightButton("好的", null);
            dialog.show();
        } else {
            final String order_num = list.get(index).getOrderNum();
            IosDialog dialog = new IosDialog(this, 2, list.get(index).getIsAllowTakeInfo().getMsg());
            dialog.setRightButton("确认收货", new IosDialog.ButtonClickListener() {
                @Override
                public void onButtonClick(IosDialog dialog, View view) {
                    takeOrder(order_num, index);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Chooses the list to pay from by the selected tab; on other tabs payOrders keeps its previous
     * list. The index check runs against whichever list that is.
     */
    public void goPay(int index) {
        switch (selectedTab) {
            case R.id.lblWaitPay:
                payOrders = waitPayOrders;
                break;
            case R.id.lblAll:
                payOrders = allOrders;
                break;
        }
        if (index < 0 || index >= payOrders.size())
            return;
        // Orders matching all three field values go to the seller-order pay page with only the
        // order number. Every other order goes to the cash page with price, contact, address and
        // product extras.
        if (payOrders.get(index).getOrderFrom() == 1 && payOrders.get(index).getStatus() == 1 && payOrders.get(index).getHasAddress() == 0) {
            Intent sellerPayIntent = new Intent(this, SellerOrderPayPage.class);
            sellerPayIntent.putExtra("order_num", payOrders.get(index).getOrderNum());
            startActivity(sellerPayIntent);

        } else {
            Intent cashIntent = new Intent(this, CashPage.class);
            // The price string must parse as a double, and the first detail line's product id as
            // an integer, or valueOf throws. The address extra joins province, city and address
            // with single spaces, for example "P C street".
            cashIntent.putExtra("price", Double.valueOf(payOrders.get(index).getTotalOrderPrice()));
            cashIntent.putExtra("order_num", payOrders.get(index).getOrderNum());
            cashIntent.putExtra("name", payOrders.get(index).getConsignee());
            cashIntent.putExtra("phone", payOrders.get(index).getContactPhone());
            cashIntent.putExtra("address", payOrders.get(index).getProvince() + " " + payOrders.get(index).getCity() + " " + payOrders.get(index).getAddress());
            cashIntent.putExtra("order_from", payOrders.get(index).getOrderFrom());
            cashIntent.putExtra("is_order", 1);
            cashIntent.putExtra("seller_id", payOrders.get(index).getSellerId());
            // Only the first detail line is read, so the order needs at least one. Product type 1
            // fills the pOrderType and pid keys; any other type fills fOrderType and fid.
            if (payOrders.get(index).getDetail().get(0).getProType() == 1) {
                cashIntent.putExtra("pOrderType", payOrders.get(index).getDetail().get(0).getProType());
                cashIntent.putExtra("pid", Integer.valueOf(payOrders.get(index).getDetail().get(0).getProId()));
            } else {
                cashIntent.putExtra("fOrderType", payOrders.get(index).getDetail().get(0).getProType());
                cashIntent.putExtra("fid", Integer.valueOf(payOrders.get(index).getDetail().get(0).getProId()));
            }
            startActivity(cashIntent);
        }
    }

    /**
     * Deletion is offered on the evaluate, all, deal-succeed and deal-close tabs. The order number
     * and index are captured now and used by deleteOrder once the user confirms.
     */
    public void confirmDelete(final int index) {
        List<Datum> list = null;
        switch (selectedTab) {
            case R.id.lblToEvaluate:
                list = toEvaluateOrders;
                break;
            case R.id.lblAll:
                list = allOrders;
                break;
            case R.id.lblDealSucceed:
                list = dealSucceedOrders;
                break;
            case R.id.lblDealClose:
                list = dealCloseOrders;
                break;
        }
        if (list == null || index < 0 || index >= list.size())
            return;
        final String order_num = list.get(index).getOrderNum();
        IosDialog dialog = new IosDialog(this, 2, "确定要删除订单？", "删除后不可恢复");
        dialog.setRightButton("确定", new IosDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(IosDialog dialog, View view) {
                deleteOrder(order_num, index);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Stores the order number before calling fetchBuyDetail, which builds its request from that
     * field. Only the evaluate, all and deal-succeed tabs are handled.
     */
    public void openOrderDetail(int index) {
        List<Datum> tabOrders = null;
        switch (selectedTab) {
            case R.id.lblToEvaluate:
                tabOrders = toEvaluateOrders;
                break;
            case R.id.lblAll:
                tabOrders = allOrders;
                break;
            case R.id.lblDealSucceed:
                tabOrders = dealSucceedOrders;
                break;
        }
        if (tabOrders == null || index < 0 || index >= tabOrders.size())
            return;
        detailOrderNum = tabOrders.get(index).getOrderNum();
        fetchBuyDetail();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Fires when the last row is visible: firstVisibleItem equals totalItemCount minus
     * visibleItemCount. With 20 rows and 6 visible, that is at firstVisibleItem 14.
     * firstVisibleItem > 0 keeps a list that fits on one screen from paging. A tab asks for more
     * only while its list is shorter than its total, and it sets loading first so the repeated
     * onScroll calls made while the request is out are ignored.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem > 0 && visibleItemCount != 0 && totalItemCount != 0 && firstVisibleItem == totalItemCount - visibleItemCount && !loading) {
            if (R.id.lblAll == selectedTab) {
                if (allOrders.size() < allTotal) {
                    loading = true;
                    allParams.page++;
                    loadOrderList(allParams);
                }
            } else if (R.id.lblWaitPay == selectedTab) {
                if (waitPayOrders.size() < waitPayTotal) {
                    loading = true;
                    waitPayParams.page++;
                    loadOrderList(waitPayParams);
                }
            } else if (R.id.lblSendGoods == selectedTab) {
                if (sendGoodsOrders.size() < sendGoodsTotal) {
                    loading = true;
                    sendGoodsParams.page++;
                    loadOrderList(sendGoodsParams);
                }
            } else if (R.id.lblWaitSend == selectedTab) {
                if (waitSendOrders.size() < waitSendTotal) {
                    loading = true;
                    waitSendParams.page++;
                    loadOrderList(waitSendParams);
                }
            } else if (R.id.lblRefund == selectedTab) {
                if (refundOrders.size() < refundTotal) {
                    loading = true;
                    refundParams.page++;
                    loadOrderList(refundParams);
                }
            } else if (R.id.lblToEvaluate == selectedTab) {
                if (toEvaluateOrders.size() < toEvaluateTotal) {
                    loading = true;
                    toEvaluateParams.page++;
                    loadOrderList(toEvaluateParams);
                }
            } else if (R.id.lblDealSucceed == selectedTab) {
                if (dealSucceedOrders.size() < dealSucceedTotal) {
                    loading = true;
                    dealSucceedParams.page++;
                    loadOrderList(dealSucceedParams);
                }
            } else if (R.id.lblDealClose == selectedTab) {
                if (dealCloseOrders.size() < dealCloseTotal) {
                    loading = true;
                    dealCloseParams.page++;
                    loadOrderList(dealCloseParams);
                }
            }
        }
    }

    /**
     * The index is the row position captured when the confirm dialog opened, and the callback
     * reads that position again after the response arrives. On success the coupons are stored and
     * handled per tab. Wait-send rows are removed, while all-tab rows stay and get status 4. The
     * other tabs only reach the shared counter update at the end.
     */
    private void takeOrder(final String order_num, final int index) {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        orderCall = App.apiService.takeOrder(new Gson().toJson(new SureOrderParams(this, order_num, index)));
        orderCall.enqueue(new Callback<CancelOrderResp>() {
            @Override
            public void onResponse(Call<CancelOrderResp> call, Response<CancelOrderResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_TOKEN_INVALID) {
                            AppSession.logout2(OrderListBuyPage.this);
                        }
                    } else {
                        returnCoupons = response.body().getResult().getReturnOrderCoupon();
                        switch (selectedTab) {
                            case R.id.lblWaitSend:
                                // Cart orders show the coupon page if coupons came back, drop the
                                // row and return at once. That return skips the total decrement
                                // and the "refreshmyinfo" broadcast at the end of the success
                                // branch.
                                if (waitSendOrders.get(index).getIsCart() == 1) {
                                    if (returnCoupons != null && returnCoupons.size() > 0) {
                                        Intent couponIntent = new Intent(pageContext, ReturnBackCouponPage.class);
                                        couponIntent.putExtra("return_coupon_key", (Serializable) returnCoupons);
                                        startActivity(couponIntent);
                                    }
                                    waitSendOrders.get(index).setStatus(4);
                                    waitSendOrders.remove(index);
                                    waitSendAdapter.setItems(waitSendOrders);
                                    return;
                                } else {
                                    // In-stock orders build a trade-success intent that carries
                                    // the coupons. The first line's product id becomes fid, or
                                    // stays 0 if it does not parse as an integer, and the page
                                    // starts only when fid is not 0. Orders that are not in stock
                                    // only show the coupon page, and only if coupons came back.
                                    if (waitSendOrders.get(index).getInStock() == 1) {
                                        Intent tradeSuccessIntent = new Intent(OrderListBuyPage.this, TradeSuccessPage.class);
                                        int fid = 0;
                                        try {
                                            fid = Integer.valueOf(waitSendOrders.get(index).getDetail().get(0).getProId());
                                        } catch (NumberFormatException e) {

                                        }
                                        if (fid != 0)
                                            tradeSuccessIntent.putExtra("fid", fid);
                                        tradeSuccessIntent.putExtra("order_type", waitSendOrders.get(index).getDetail().get(0).getProType());
                                        tradeSuccessIntent.putExtra("order_num", waitSendOrders.get(index).getOrderNum());
                                        tradeSuccessIntent.putExtra("return_coupon_key", (Serializable) returnCoupons);
                                        if (fid != 0) {
                                            startActivity(tradeSuccessIntent);
                                        }
                                    } else {
                                        if (returnCoupons != null && returnCoupons.size() > 0) {
                                            Intent couponIntent = new Intent(pageContext, ReturnBackCouponPage.class);
                                            couponIntent.putExtra("return_coupon_key", (Serializable) returnCoupons);
                                            startActivity(couponIntent);
                                        }
                                    }
                                    // The confirmed row leaves the wait-send list. When the list
                                    // becomes empty, the no-data layout replaces the list view.
                                    waitSendOrders.remove(index);
                                    waitSendAdapter.setItems(waitSendOrders);
                                    if (waitSendOrders.size() == 0) {
                                        findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                                        listView.setVisibility(View.GONE);
                                    }
                                }
                                break;
                            case R.id.lblAll:
                                // On the all tab the row stays in place and only its status
                                // changes to 4, both for cart orders and for other orders.
                                if (allOrders.get(index).getIsCart() == 1) {
                                    allOrders.get(index).setStatus(4);
                                    allAdapter.setItems(allOrders);
                                    if (returnCoupons != null && returnCoupons.size() > 0) {
                                        Intent couponIntent = new Intent(pageContext, ReturnBackCouponPage.class);
                                        couponIntent.putExtra("return_coupon_key", (Serializable) returnCoupons);
                                        startActivity(couponIntent);
                                    }
                                    return;
                                } else {
                                    if (allOrders.get(index).getInStock() == 1) {
                                        Intent tradeSuccessIntent = new Intent(OrderListBuyPage.this, TradeSuccessPage.class);
                                        int fid = 0;
                                        try {
                                            fid = Integer.valueOf(allOrders.get(index).getDetail().get(0).getProId());
                                        } catch (NumberFormatException e) {

                                        }
                                        if (fid != 0)
                                            tradeSuccessIntent.putExtra("fid", fid);
                                        tradeSuccessIntent.putExtra("order_type", allOrders.get(index).getDetail().get(0).getProType());
                                        tradeSuccessIntent.putExtra("order_num", allOrders.get(index).getOrderNum());
                                        tradeSuccessIntent.putExtra("return_coupon_key", (Serializable) returnCoupons);
                                        // Unlike the wait-send branch, a product id that is 0 or
                                        // cannot be parsed here still shows the coupon page when
                                        // coupons came back.
                                        if (fid != 0) {
                                            startActivity(tradeSuccessIntent);
                                        } else {
                                            if (returnCoupons != null && returnCoupons.size() > 0) {
                                                Intent couponIntent = new Intent(pageContext, ReturnBackCouponPage.class);
                                                couponIntent.putExtra("return_coupon_key", (Serializable) returnCoupons);
                                                startActivity(couponIntent);
                                            }
                                        }
                                    } else {
                                        if (returnCoupons != null && returnCoupons.size() > 0) {
                                            Intent couponIntent = new Intent(pageContext, ReturnBackCouponPage.class);
                                            couponIntent.putExtra("return_coupon_key", (Serializable) returnCoupons);
                                            startActivity(couponIntent);
                                        }
                                    }
                                    allOrders.get(index).setStatus(4);
                                    allAdapter.setItems(allOrders);
                                }
                                break;
                        }
                        // Reached by non-cart confirmations on any tab. It lowers the wait-send
                        // count, copies it onto the current user, and broadcasts "refreshmyinfo".
                        waitSendTotal--;
                        AppSession.currentUser.setWaitTakeCount(waitSendTotal);
                        sendBroadcast(new Intent("refreshmyinfo"));
                    }
                }
            }

            @Override
            public void onFailure(Call<CancelOrderResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(OrderListBuyPage.this, "OrderInfo/take_order", ThrowableUtil.getErrorMessage(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * On success, removes the row at the captured index, lowers the tab's total, then calls
     * selectTab to reload page 1 from the server. The server's message is shown as a toast whether
     * or not the tab was handled.
     */
    private void deleteOrder(final String order_num, final int index) {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        orderCall = App.apiService.deleteOrder(new Gson().toJson(new DelOrderParams(this, order_num, index)));
        orderCall.enqueue(new Callback<CancelOrderResp>() {
            @Override
            public void onResponse(Call<CancelOrderResp> call, Response<CancelOrderResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_TOKEN_INVALID) {
                            AppSession.logout2(OrderListBuyPage.this);
                        }
                    } else {
                        switch (selectedTab) {
                            case R.id.lblToEvaluate:
                                toEvaluateOrders.remove(index);
                                toEvaluateAdapter.setItems(toEvaluateOrders);
                                toEvaluateTotal--;
                                selectTab(R.id.lblToEvaluate);
                                break;
                            case R.id.lblAll:
                                allOrders.remove(index);
                                allAdapter.setItems(allOrders);
                                allTotal--;
                                selectTab(R.id.lblAll);
                                break;
                            case R.id.lblDealSucceed:
                                dealSucceedOrders.remove(index);
                                dealSucceedAdapter.setItems(dealSucceedOrders);
                                dealSucceedTotal--;
                                selectTab(R.id.lblDealSucceed);
                                break;
                            case R.id.lblDealClose:
                                dealCloseOrders.remove(index);
                                dealCloseAdapter.setItems(dealCloseOrders);
                                dealCloseTotal--;
                                selectTab(R.id.lblDealClose);
                                break;
                        }
                        showToast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<CancelOrderResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(OrderListBuyPage.this, "OrderInfo/delete_order", ThrowableUtil.getErrorMessage(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * The reason is the 1-based number from showCancelDialog. On success the row stays and its
     * status is set to 5 in place; there is no reload, so the row's tab membership is not
     * rechecked.
     */
    private void cancelOrder(final String order_num, int reason, final int index) {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        orderCall = App.apiService.cancelOrder(new Gson().toJson(new OrderNumParams(this, order_num, reason, index)));
        orderCall.enqueue(new Callback<CancelOrderResp>() {
            @Override
            public void onResponse(Call<CancelOrderResp> call, Response<CancelOrderResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_TOKEN_INVALID) {
                            AppSession.logout2(OrderListBuyPage.this);
                        }
                    } else {
                        switch (selectedTab) {
                            case R.id.lblWaitPay:
                                waitPayOrders.get(index).setStatus(5);
                                waitPayAdapter.setItems(waitPayOrders);
                                break;
                            case R.id.lblAll:
                                allOrders.get(index).setStatus(5);
                                allAdapter.setItems(allOrders);
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CancelOrderResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(OrderListBuyPage.this, "OrderInfo/cancel_order", ThrowableUtil.getErrorMessage(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Shows a loading dialog and requests the detail for detailOrderNum. A response with a
     * non-success status closes this page; a toast is shown only when that status means the token
     * is invalid. On success, only the first detail line decides which page opens.
     */
    private void fetchBuyDetail() {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.getBuyerDetail(new Gson().toJson(new OrderBuyDetailParams(this, detailOrderNum))).enqueue(new Callback<BuyDetailResp>() {
            @Override
            public void onResponse(Call<BuyDetailResp> call, Response<BuyDetailResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_SUCCESS) {
                        if (status == AppConstants.STATUS_TOKEN_INVALID) {
                            showToast(response.body().getMsg());
                            AppSession.logout2(OrderListBuyPage.this);
                        }
                        finish();
                    } else {
                        buyDetail = response.body().getResult().getData();
                        // A product id above 0 routes by product type and line type; an order
                        // without a product id opens the deal page in choose mode, with source 13.
                        if (buyDetail.getDetail().get(0).getProId() > 0) {
                            if (buyDetail.getDetail().get(0).getProType() == 0) {////原料
                                Intent fabricDetailIntent = new Intent(OrderListBuyPage.this, FineFabricDetailPage.class);
                                fabricDetailIntent.putExtra("fid", buyDetail.getDetail().get(0).getProId());
                                fabricDetailIntent.putExtra("order_num", buyDetail.getOrderNum());
                                startActivity(fabricDetailIntent);
                            } else {////成品
                                // Type 2 with a positive price opens the deal page with full
                                // product extras. Type 2 with a zero or negative price, and types
                                // 3 and 4, open the product detail page with scene 24. Any other
                                // type opens nothing.
                                switch (buyDetail.getDetail().get(0).getType()) {
                                    case 2:////交易订单
                                        if (Double.valueOf(buyDetail.getDetail().get(0).getProPrice()) > 0) {
                                            Intent intent = new Intent(OrderListBuyPage.this, DealPage.class);
                                            intent.putExtra("fid", buyDetail.getDetail().get(0).getProId());
                                            intent.putExtra("order_num", buyDetail.getOrderNum());
                                            intent.putExtra("type", 2);
                                            intent.putExtra("ruleType", buyDetail.getRuleType());
                                            intent.putExtra("limitNum", buyDetail.getDetail().get(0).getLimitNum());
                                            intent.putExtra("shipMent", buyDetail.getShipType());
                                            intent.putExtra("isSample", buyDetail.getDetail().get(0).getType() == 4 ? true : false);
                                            intent.putExtra("order_source", 5);
                                            intent.putExtra("image", buyDetail.getDetail().get(0).getImgList().get(0).getThumbImg());
                                            intent.putExtra("title", buyDetail.getDetail().get(0).getTitle());
                                            intent.putExtra("is_pro", true);
                                            intent.putExtra("OriginalPrice", buyDetail.getDetail().get(0).getPrice());
                                            intent.putExtra("price", Double.valueOf(buyDetail.getDetail().get(0).getProPrice()));
                                            intent.putExtra("order_type", 1);
                                            intent.putExtra("pOrderType", 1);
                                            intent.putExtra("fOrderType", 0);
                                            intent.putExtra("sellid", buyDetail.getSellerId());
                                            intent.putExtra("is_pro", true);
                                            // The amount sent is the larger of the minimum order
                                            // and the ordered amount. For example, minimum 100 and
                                            // ordered 30 sends 100; minimum 10 and ordered 30
                                            // sends 30.
                                            if (buyDetail.getDetail().get(0).getMinOrderNum() > buyDetail.getDetail().get(0).getAmount())
                                                intent.putExtra("amount", buyDetail.getDetail().get(0).getMinOrderNum());
                                            else
                                                intent.putExtra("amount", buyDetail.getDetail().get(0).getAmount());
                                            intent.putExtra("minamount", buyDetail.getDetail().get(0).getMinOrderNum());
                                            intent.putExtra("unit", buyDetail.getDetail().get(0).getUnit());
                                            intent.putExtra("store_name", buyDetail.getSellerName());
                                            startActivity(intent);
                                        } else {////报价订单
                                            Intent intent = new Intent(OrderListBuyPage.this, ProductNewDetailPage.class);
                                            intent.putExtra("proid", buyDetail.getDetail().get(0).getProId());
                                            intent.putExtra("order_num", buyDetail.getOrderNum());
                                            intent.putExtra("is_offer_detail", true);
                                            intent.putExtra("scene", 24);
                                            startActivity(intent);
                                        }
                                        break;
                                    case 3://报价订单
                                    case 4:////样品订单
                                        Intent intent = new Intent(OrderListBuyPage.this, ProductNewDetailPage.class);
                                        intent.putExtra("proid", buyDetail.getDetail().get(0).getProId());
                                        intent.putExtra("order_num", buyDetail.getOrderNum());
                                        intent.putExtra("is_offer_detail", true);
                                        intent.putExtra("scene", 24);
                                        startActivity(intent);
                                        break;
                                }
                            }
                        } else {//没有商品id的订单
                            Intent dealIntent = new Intent(OrderListBuyPage.this, DealPage.class);
                            dealIntent.putExtra("type", 1);
                            dealIntent.putExtra("sellid", buyDetail.getSellerId());
                            dealIntent.putExtra("order_num", buyDetail.getOrderNum());
                            dealIntent.putExtra("isChoose", true);
                            dealIntent.putExtra("order_source", 13);
                            startActivity(dealIntent);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BuyDetailResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(OrderListBuyPage.this, "OrderInfo/get_buyer_detail", ThrowableUtil.getErrorMessage(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Records the type when the request starts, then queues it. Every response stops the refresh
     * spinner and dismisses any loading dialog. A non-success status clears loading and steps a
     * page above 1 back by one, so the next scroll asks for the same page again. For example, page
     * 3 fails, page goes back to 2, and the next scroll requests 3 again.
     */
    private void loadOrderList(final GetListParams params) {
        listCall = App.apiService.getBuyerList(new Gson().toJson(params));
        listType = params.type;
        listCall.enqueue(new Callback<OrderBuyResp>() {
            @Override
            public void onResponse(Call<OrderBuyResp> call, Response<OrderBuyResp> response) {
                refreshLayout.refreshComplete();
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    listResult = response.body().getResult();
                    if (status != AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                        loading = false;
                        if (params.page > 1)
                            params.page--;
                        if (status == AppConstants.STATUS_TOKEN_INVALID) {
                            AppSession.logout2(OrderListBuyPage.this);
                        }
                    } else {
                        // Dispatches on params.type, not on selectedTab. A response therefore
                        // fills the list of the tab that asked for it, even if the user has
                        // switched tabs since.
                        switch (params.type) {
                            case 0://///全部
                                // Page 1 replaces everything: the total is taken from the server
                                // and the list and orderNums are cleared before appending. A later
                                // page only appends.
                                if (params.page == 1) {
                                    allTotal = listResult.getTotal();
                                    allOrders.clear();
                                    orderNums.clear();
                                }
                                appendOrders(listResult.getData(), allOrders, allAdapter, allParams.psize, params.page, allTotal);
                                if (params.page == 1) {
                                    // Attaching the adapter only on page 1 keeps the scroll
                                    // position when later pages are appended, since setItems
                                    // refreshes the attached adapter in place.
                                    listView.setAdapter(allAdapter);
                                }
                                // After each page, the no-data layout and the list view are
                                // toggled so exactly one of them shows, based on whether the tab's
                                // list holds any rows.
                                if (allOrders.size() > 0) {
                                    findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                                    listView.setVisibility(View.VISIBLE);
                                } else {
                                    findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                                    listView.setVisibility(View.GONE);
                                }
                                break;
                            case 1://////待收货
                                if (params.page == 1) {
                                    waitSendTotal = listResult.getTotal();
                                    waitSendOrders.clear();
                                    orderNums.clear();
                                }
                                appendOrders(listResult.getData(), waitSendOrders, waitSendAdapter, waitSendParams.psize, params.page, waitSendTotal);
                                if (params.page == 1) {
                                    listView.setAdapter(waitSendAdapter);
                                }
                                if (waitSendOrders.size() > 0) {
                                    findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                                    listView.setVisibility(View.VISIBLE);
                                } else {
                                    findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                                    listView.setVisibility(View.GONE);
                                }
                                break;
                            case 2://////退款/申诉
                                if (params.page == 1) {
                                    refundTotal = listResult.getTotal();
                                    refundOrders.clear();
                                    orderNums.clear();
                                }
                                appendOrders(listResult.getData(), refundOrders, refundAdapter, refundParams.psize, refundParams.page, refundTotal);
                                if (params.page == 1) {
                                    listView.setAdapter(refundAdapter);
                                }
                                if (refundOrders.size() > 0) {
                                    findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                                    listView.setVisibility(View.VISIBLE);
                                } else {
                                    findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                                    listView.setVisibility(View.GONE);
                                }
                                break;
                            case 3://////待发货
                                if (params.page == 1) {
                                    sendGoodsTotal = listResult.getTotal();
                                    sendGoodsOrders.clear();
                                    orderNums.clear();
                                }
                                appendOrders(listResult.getData(), sendGoodsOrders, sendGoodsAdapter, sendGoodsParams.psize, sendGoodsParams.page, sendGoodsTotal);
                                if (params.page == 1) {
                                    listView.setAdapter(sendGoodsAdapter);
                                }
                                if (sendGoodsOrders.size() > 0) {
                                    findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                                    listView.setVisibility(View.VISIBLE);
                                } else {
                                    findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                                    listView.setVisibility(View.GONE);
                                }
                                break;
                            case 4://////待评价
                                if (params.page == 1) {
                                    toEvaluateTotal = listResult.getTotal();
                                    toEvaluateOrders.clear();
                                    orderNums.clear();
                                }
                                appendOrders(listResult.getData(), toEvaluateOrders, toEvaluateAdapter, toEvaluateParams.psize, toEvaluateParams.page, toEvaluateTotal);
                                if (params.page == 1) {
                                    listView.setAdapter(toEvaluateAdapter);
                                }
                                if (toEvaluateOrders.size() > 0) {
                                    findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                                    listView.setVisibility(View.VISIBLE);
                                } else {
                                    findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                                    listView.setVisibility(View.GONE);
                                }
                                break;
                            case 5://////待付款
                                if (params.page == 1) {
                                    waitPayTotal = listResult.getTotal();
                                    waitPayOrders.clear();
                                    orderNums.clear();
                                }
                                appendOrders(listResult.getData(), waitPayOrders, waitPayAdapter, waitPayParams.psize, waitPayParams.page, waitPayTotal);
                                if (params.page == 1) {
                                    listView.setAdapter(waitPayAdapter);
                                }
                                if (waitPayOrders.size() > 0) {
                                    findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                                    listView.setVisibility(View.VISIBLE);
                                } else {
                                    findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                                    listView.setVisibility(View.GONE);
                                }
                                break;
                            case 6://////交易成功
                                if (params.page == 1) {
                                    dealSucceedTotal = listResult.getTotal();
                                    dealSucceedOrders.clear();
                                    orderNums.clear();
                                }
                                appendOrders(listResult.getData(), dealSucceedOrders, dealSucceedAdapter, dealSucceedParams.psize, dealSucceedParams.page, dealSucceedTotal);
                                if (params.page == 1) {
                                    listView.setAdapter(dealSucceedAdapter);
                                }
                                if (dealSucceedOrders.size() > 0) {
                                    findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                                    listView.setVisibility(View.VISIBLE);
                                } else {
                                    findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                                    listView.setVisibility(View.GONE);
                                }
                                break;
                            case 7://////交易关闭
                                if (params.page == 1) {
                                    dealCloseTotal = listResult.getTotal();
                                    dealCloseOrders.clear();
                                    orderNums.clear();
                                }
                                appendOrders(listResult.getData(), dealCloseOrders, dealCloseAdapter, dealCloseParams.psize, dealCloseParams.page, dealCloseTotal);
                                if (params.page == 1) {
                                    listView.setAdapter(dealCloseAdapter);
                                }
                                if (dealCloseOrders.size() > 0) {
                                    findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                                    listView.setVisibility(View.VISIBLE);
                                } else {
                                    findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                                    listView.setVisibility(View.GONE);
                                }
                                break;
                        }
                        // Cleared after a list response or a failed request. This is the flag
                        // onScroll checks before requesting another page.
                        loading = false;
                    }
                }
            }

            // A network failure undoes the page step the same way as a failed status, so a failed
            // page 2 leaves page at 1 and the next scroll retries page 2. Failure details are
            // reported under the buyer-list endpoint name.
            @Override
            public void onFailure(Call<OrderBuyResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(OrderListBuyPage.this, "OrderInfo/get_buyer_list", ThrowableUtil.getErrorMessage(t));
                loading = false;
                if (params.page > 1)
                    params.page--;
                refreshLayout.refreshComplete();
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * On success, shows a confirmation toast and redraws the all or send-goods list with
     * notifyDataSetChanged. No row field is changed here, so the redraw uses the data the adapter
     * already holds.
     */
    public void remindSeller(final String order_num) {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.urgeSellerShipment(new Gson().toJson(new DelOrderParams(this, order_num))).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_TOKEN_INVALID) {
                            AppSession.logout2(OrderListBuyPage.this);
                        }
                    } else {
                        showToast("提醒发货成功");
                        switch (selectedTab) {
                            case R.id.lblAll:
                                allAdapter.notifyDataSetChanged();
                                break;
                            case R.id.lblSendGoods:
                                sendGoodsAdapter.notifyDataSetChanged();
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(OrderListBuyPage.this, "OrderInfo/delete_order", ThrowableUtil.getErrorMessage(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Asks for confirmation before extending the receipt time; the confirm button starts
     * extendTakeTime and then closes the dialog.
     */
    public void showExtendDialog(final String order_num) {
        IosDialog dialog = new IosDialog(this, 2, "确认延迟收货时间？", "每笔订单只能延长一次哦");
        dialog.setRightButton("确定", new IosDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(IosDialog dialog, View view) {
                extendTakeTime(order_num);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * On success, only the all and wait-send adapters are redrawn, with no row data changed here.
     * The response body itself is read only for its status and message.
     */
    private void extendTakeTime(final String order_num) {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.extendTakeTime(new Gson().toJson(new DelOrderParams(this, order_num))).enqueue(new Callback<ExtendTakeTimeResp>() {
            @Override
            public void onResponse(Call<ExtendTakeTimeResp> call, Response<ExtendTakeTimeResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_TOKEN_INVALID) {
                            AppSession.logout2(OrderListBuyPage.this);
                        }
                    } else {
                        switch (selectedTab) {
                            case R.id.lblAll:
                                allAdapter.notifyDataSetChanged();
                                break;
                            case R.id.lblWaitSend:
                                waitSendAdapter.notifyDataSetChanged();
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ExtendTakeTimeResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(OrderListBuyPage.this, "OrderInfo/delete_order", ThrowableUtil.getErrorMessage(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Saves the selected label id under "select". onLoadState reads it back to reset that label's
     * color.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("select", selectedTab);
        super.onSaveInstanceState(outState);
    }
}
