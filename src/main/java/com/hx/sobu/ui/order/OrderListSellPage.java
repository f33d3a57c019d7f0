/*
 * Shows the user's sold orders in seven status tabs that share one ListView, where each tab owns
 * its own request params, cached rows, server total and lazily created adapter. switchTab,
 * pull-to-refresh and bottom-of-list scrolling all feed loadList. loadList posts the tab's params
 * as JSON and, on success, stores the badge counts and adds the returned page to whichever tab the
 * params' type names, touching the ListView only while that tab is still selected. A shared
 * loadingMore flag and the page number captured for each request keep paging to one request at a
 * time and drop replies that a newer request has overtaken. A broadcast receiver and an event bus
 * subscriber patch cached rows after shipping, price changes, closing and quick receipt, while
 * checkHasAddress decides whether openSendProduct opens the ship screen or shows the
 * return-address banner.
 */
package com.hx.sobu.ui.order;

import android.content.BroadcastReceiver;
import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.BaseTypeParams;
import com.hx.sobu.data.params.GetListParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.ishaveaddressresp.IsHaveAddressResp;
import com.hx.sobu.data.response.ordersellresp.Datum;
import com.hx.sobu.data.response.ordersellresp.Example;
import com.hx.sobu.event.Event;
import com.hx.sobu.event.EventType;
import com.hx.sobu.ui.adapter.OrderSellAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.message.SendProductPage;
import com.hx.sobu.ui.settings.MyAddressListPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.talvetec.circle.theme.PageTheme;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.ptr.OnRefreshListener;
import com.talvetec.ptr.PtrClassicFrameLayout;
import com.talvetec.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 订单列表-销售单
 */
public class OrderListSellPage extends Page implements AbsListView.OnScrollListener{

    @Override
    protected PageTheme createTheme(int layoutResID) {
        return null;
    }
    
    /**
     * Intent extra read in onLoadState; when true the page opens on the wait-send tab instead of
     * the all tab.
     */
    public static final String EXTRA_HAS_UN_SENT = "has_un_sent";

    /**
     * Returns true; getEventBus further down is this page's subscriber method.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before onLoadState, which looks up every view by id.
        setContentView(R.layout.order_list_sell_pg);
        onLoadState(savedInstanceState);
    }

    @Override
    public void onLoadState(Bundle savedInstanceState) {
        super.onLoadState(savedInstanceState);

        setTitle("售出订单");
        // Only the label saved under "select" is turned back to black here; the selection itself
        // is not restored, because selectedTab is set to the all tab on the next line whatever was
        // saved.
        if(savedInstanceState != null) {
            ((TextView)findViewById(savedInstanceState.getInt("select", R.id.lblAll))).setTextColor(
                    getResources().getColor(R.color.black_general));
        }
        selectedTab = R.id.lblAll;
        ((TextView)findViewById(selectedTab)).setTextColor(getResources().getColor(R.color.orange_text_2));

        // seenOrderNums and the badge counters start empty or zero; the counters are overwritten
        // by the first successful list response.
        searchEdit = (EditText) findViewById(R.id.edit_search);
        seenOrderNums = new ArrayList<>();
        loadingMore = false;
        waitPayCount = 0;
        waitSendCount = 0;
        waitReceiveCount = 0;
        refundCount = 0;
        successCount = 0;
        closedCount = 0;

        // Every tab label, the search controls and the address-banner controls route to onClick,
        // which dispatches by view id.
        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.search).setOnClickListener(this);
        findViewById(R.id.layoutSearchBottom).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.lblAll).setOnClickListener(this);
        findViewById(R.id.lblNotPaying).setOnClickListener(this);
        findViewById(R.id.lblWaitSend).setOnClickListener(this);
        findViewById(R.id.lblNotReceiving).setOnClickListener(this);
        findViewById(R.id.lblRefund).setOnClickListener(this);
        findViewById(R.id.lblDealSucceed).setOnClickListener(this);
        findViewById(R.id.lblDealClose).setOnClickListener(this);
        findViewById(R.id.refund_address_tips).setOnClickListener(this);
        findViewById(R.id.imgAddressTips).setOnClickListener(this);
        findViewById(R.id.text_go_address).setOnClickListener(this);

        refreshLayout = (PtrClassicFrameLayout)findViewById(R.id.swipe_container);
        // Pull-to-refresh re-checks the return address and reloads page 1 of the selected tab
        // only, without a dialog. Raising loadingMore first stops onScroll from starting a paging
        // request during the refresh, and resetting page makes any older reply for a later page
        // fail the page check in loadList, so it is dropped.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(PtrFrameLayout refreshLayout) {
                checkHasAddress();
                if(R.id.lblAll == selectedTab) {
                    loadingMore = true;
                    paramsAll.page = 1;
                    loadList(paramsAll, false);
                } else if(R.id.lblNotPaying == selectedTab) {
                    loadingMore = true;
                    paramsNotPaying.page = 1;
                    loadList(paramsNotPaying, false);
                } else if(R.id.lblWaitSend == selectedTab) {
                    loadingMore = true;
                    paramsWaitSend.page = 1;
                    loadList(paramsWaitSend, false);
                } else if(R.id.lblNotReceiving == selectedTab) {
                    loadingMore = true;
                    paramsNotReceiving.page = 1;
                    loadList(paramsNotReceiving, false);
                } else if(R.id.lblRefund == selectedTab) {
                    loadingMore = true;
                    paramsRefund.page = 1;
                    loadList(paramsRefund, false);
                } else if(R.id.lblDealSucceed == selectedTab) {
                    loadingMore = true;
                    paramsDealSucceed.page = 1;
                    loadList(paramsDealSucceed, false);
                } else if(R.id.lblDealClose == selectedTab) {
                    loadingMore = true;
                    paramsDealClose.page = 1;
                    loadList(paramsDealClose, false);
                }
            }
        });

        // The token is the current time in milliseconds followed by the user id as text, and the
        // same token goes into all seven params objects.
        requestToken = System.currentTimeMillis() + EventTracker.getUserId();
        // The third argument is the type sent to the server and later switched on in loadList: 0
        // all, 3 not paid, 1 wait send, 4 not received, 2 refund, 5 succeeded, 6 closed. A tab
        // must keep the same number here and in that switch.
        paramsAll = new GetListParams(this, requestToken, 0);
        paramsNotPaying = new GetListParams(this, requestToken, 3);
        paramsWaitSend = new GetListParams(this, requestToken, 1);
        paramsNotReceiving = new GetListParams(this, requestToken, 4);
        paramsRefund = new GetListParams(this, requestToken, 2);
        paramsDealSucceed = new GetListParams(this, requestToken, 5);
        paramsDealClose = new GetListParams(this, requestToken, 6);

        listView = (ListView)findViewById(R.id.lstEmpty);
        listView.setOnScrollListener(this);
        listAll = new ArrayList<>();
        listNotPaying = new ArrayList<>();
        listWaitSend = new ArrayList<>();
        listNotReceiving = new ArrayList<>();
        listRefund = new ArrayList<>();
        listDealSucceed = new ArrayList<>();
        listDealClose = new ArrayList<>();
        // Adapters stay null until their tab is first shown; switchTab treats a null adapter as
        // not yet loaded and starts the first load.
        adapterAll = null;
        adapterNotPaying = null;
        adapterWaitSend = null;
        adapterNotReceiving = null;
        adapterRefund = null;
        adapterDealSucceed = null;
        adapterDealClose = null;

        // The three actions handled by statusReceiver. From API 33 the receiver is registered with
        // RECEIVER_NOT_EXPORTED, so broadcasts from other apps are not delivered to it; older
        // versions register without the flag.
        IntentFilter filter = new IntentFilter();
        filter.addAction("sendproduct");
        filter.addAction("changeprice");
        filter.addAction("closedeal");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(statusReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(statusReceiver, filter);
        }

        // The LayoutParams object taken from the all label is set on all seven labels, so they
        // share one instance and any change to it shows on every tab label.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)findViewById(R.id.lblAll).getLayoutParams();
        findViewById(R.id.lblAll).setLayoutParams(lp);
        findViewById(R.id.lblNotPaying).setLayoutParams(lp);
        findViewById(R.id.lblWaitSend).setLayoutParams(lp);
        findViewById(R.id.lblNotReceiving).setLayoutParams(lp);
        findViewById(R.id.lblRefund).setLayoutParams(lp);
        findViewById(R.id.lblDealSucceed).setLayoutParams(lp);
        findViewById(R.id.lblDealClose).setLayoutParams(lp);
        ((TextView)findViewById(R.id.lblNoData)).setText("您还未收到过订单！");

        // With the extra set, performClick goes through onClick and switchTab, which creates the
        // wait-send adapter and loads its first page with a dialog; adapterAll then stays null
        // until the all tab is opened. Otherwise the all tab's adapter is attached at once and its
        // first page is loaded with a dialog. checkHasAddress runs in both cases.
        boolean hasUNSent = getIntent().getBooleanExtra(EXTRA_HAS_UN_SENT, false);
        checkHasAddress();
        if(hasUNSent) {
            findViewById(R.id.lblWaitSend).performClick();
        } else {
            adapterAll = new OrderSellAdapter(this, listAll);
            listView.setAdapter(adapterAll);
            loadList(paramsAll, true);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in onLoadState.
        unregisterReceiver(statusReceiver);
        super.onDestroy();
    }

    /**
     * Writes each badge count into its tab label. A count below 1, including a negative one left
     * by the sendproduct decrement, shows the bare label. Example: waitSendCount 3 gives "待发货 3"
     * and 0 gives "待发货". The succeeded and closed labels never carry a count, even though
     * successCount and closedCount are stored.
     */
    private void refreshTabCounts() {
        if(waitPayCount < 1) {
           ((TextView)findViewById(R.id.lblNotPaying)).setText("未付款");
        } else {
           ((TextView)findViewById(R.id.lblNotPaying)).setText("未付款 " + waitPayCount);
        }
        if(waitSendCount < 1) {
            ((TextView)findViewById(R.id.lblWaitSend)).setText("待发货");
        } else {
            ((TextView)findViewById(R.id.lblWaitSend)).setText("待发货 " + waitSendCount);
        }
        if(waitReceiveCount < 1) {
           ((TextView)findViewById(R.id.lblNotReceiving)).setText("未收货");
        } else {
           ((TextView)findViewById(R.id.lblNotReceiving)).setText("未收货 " + waitReceiveCount);
        }
        if(refundCount < 1) {
            ((TextView)findViewById(R.id.lblRefund)).setText("退款/申诉");
        } else {
            ((TextView)findViewById(R.id.lblRefund)).setText("退款/申诉 " + refundCount);
        }
        ((TextView)findViewById(R.id.lblDealSucceed)).setText("交易成功");
        ((TextView)findViewById(R.id.lblDealClose)).setText("交易关闭");
    }

    /**
     * Request code passed to startActivityForResult when SendProductPage is opened.
     */
    private static final int REQUEST_SEND_PRODUCT = 4;

    /**
     * The most recent list call, replaced on every loadList.
     */
    private Call<Example> pendingCall;
    /**
     * Cleared whenever a page-1 response arrives for any tab.
     */
    public List<String> seenOrderNums;
    public String requestToken;
    private PtrClassicFrameLayout refreshLayout;
    /**
     * One adapter per tab, each wrapping the list field of the same tab below.
     */
    private OrderSellAdapter adapterAll,adapterNotPaying, adapterWaitSend, adapterNotReceiving,
            adapterRefund, adapterDealSucceed, adapterDealClose;
    private ListView listView;
    /**
     * Holds a tab label's view id; onClick, onScroll, openSendProduct and loadList compare it
     * directly against view ids.
     */
    private int selectedTab;//选中的tab项
    private EditText searchEdit;
    /**
     * Each params object is reused for every request of its tab; refresh, onScroll and
     * rollBackPage change its page in place.
     */
    private GetListParams paramsAll, paramsNotPaying, paramsWaitSend, paramsNotReceiving, paramsRefund,
            paramsDealSucceed, paramsDealClose;
    /**
     * Raised before a paging or refresh request so that repeated scroll callbacks send no second
     * one. loadList lowers it after a success status, an error status or a failure.
     */
    private boolean loadingMore;    //正在加载数据
    /**
     * Cached rows per tab. They outlive tab switches, so returning to a tab shows them without a
     * new request.
     */
    private List<Datum> listAll, listNotPaying, listWaitSend, listNotReceiving, listRefund,
            listDealSucceed, listDealClose;
    /**
     * The total fields hold each tab's server total, set from page-1 responses and compared with
     * the list size in onScroll; listType records the type of the last request made.
     */
    private int totalAll, totalNotPaying, totalWaitSend, totalNotReceiving, totalRefund,
            totalDealSucceed, totalDealClose, listType, waitPayCount, waitSendCount, waitReceiveCount,
            refundCount, successCount, closedCount;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Clicking the already selected tab does nothing. Since selectedTab only ever holds a tab
        // label id, the other buttons are unaffected.
        if(selectedTab == v.getId()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            // Shows the search bar, focuses the field and forces the soft keyboard open; the
            // editor listener is set again on each tap and replaces the previous one.
            case R.id.search:
                findViewById(R.id.layoutSearchBottom).setVisibility(View.VISIBLE);
                // 搜索框得到焦点
                searchEdit.requestFocus();
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(searchEdit, InputMethodManager.SHOW_FORCED);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

                /*
                 * 点击键盘上的搜索按钮后进行搜索
                 */
                searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                    @Override
                    public boolean onEditorAction(TextView textView, int actionId,
                                                  KeyEvent keyEvent) {
                        // 判断是否为键盘上的搜索键
                        if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                            // An empty keyword is ignored. Otherwise the keyword goes to
                            // OrderSearchPage with searchType 2, and the field is cleared and the
                            // bar hidden so that going back shows the list.
                            if(!TextUtils.isEmpty(searchEdit.getText().toString())){
                                Intent intent = new Intent(OrderListSellPage.this, OrderSearchPage.class);
                                intent.putExtra("keyword", searchEdit.getText().toString());
                                intent.putExtra("searchType", 2);   //2搜索销售订单
                                startActivity(intent);
                                searchEdit.setText("");
                                findViewById(R.id.layoutSearchBottom).setVisibility(View.GONE);
                            }

                        }

                        // Returning false leaves the editor action to default handling as well.
                        return false;
                    }
                });
                break;
            // Both the cancel button and a tap on the bar's own layout close the bar and hide the
            // keyboard through the window's token.
            case R.id.cancel:
            case R.id.layoutSearchBottom:
                findViewById(R.id.layoutSearchBottom).setVisibility(View.GONE);
                InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                break;
            case R.id.lblAll:
            case R.id.lblWaitSend:
            case R.id.lblRefund:
            case R.id.lblDealSucceed:
            case R.id.lblDealClose:
            case R.id.lblNotPaying:
            case R.id.lblNotReceiving:
                switchTab(v.getId());
                break;
            // Closing the banner clears showAddressTips, so the next openSendProduct goes straight
            // to the ship screen until checkHasAddress sets the flag again.
            case R.id.imgAddressTips:
                findViewById(R.id.refund_address_tips).setVisibility(View.GONE);
                showAddressTips = false;
                break;
            // Opens the address list with address_type 2 and clears the flag in the same way.
            case R.id.text_go_address:
                Intent addressListIntent = new Intent(this, MyAddressListPage.class);
                addressListIntent.putExtra("address_type",2);
                startActivity(addressListIntent);
                showAddressTips = false;
                break;
        }
    }

    /**
     * Set by checkHasAddress: true when isHave is anything other than 1. It starts false, so
     * openSendProduct does not block before the first reply arrives.
     */
    private boolean showAddressTips = false;
    /**
     * 切换Tab
     * @param tabId  应用的按钮id
     */
    private void switchTab(int tabId) {
        // For each tab: record a tracking event, set the empty-state text, then either show the
        // cached adapter and choose between list and empty layout by its count, or create the
        // adapter and load page 1 with a dialog. In the load branch the adapter is not attached
        // here; loadList's reply attaches it on page 1 if the tab is still selected, so until then
        // the list view keeps the previous tab's rows.
        switch (tabId) {
            case R.id.lblAll:
                EventTracker.onEvent(this, "OrderList_Sell", "Order_All");

                ((TextView)findViewById(R.id.lblNoData)).setText("您还未收到过订单！");
                if(adapterAll != null) {
                    listView.setAdapter(adapterAll);
                    if(adapterAll.getCount() > 0) {
                        findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }else {
                        findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                } else {
                    adapterAll = new OrderSellAdapter(this, listAll);
                    loadList(paramsAll, true);
                }
                break;
            case R.id.lblNotPaying:
                EventTracker.onEvent(this, "OrderList_Sell", "Order_ToPay");

                ((TextView)findViewById(R.id.lblNoData)).setText("您还未有待付款的订单！");
                if(adapterNotPaying != null) {
                    listView.setAdapter(adapterNotPaying);
                    if(adapterNotPaying.getCount() > 0) {
                        findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }else {
                        findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                } else {
                    adapterNotPaying = new OrderSellAdapter(this, listNotPaying);
                    loadList(paramsNotPaying, true);
                }
                break;
            case R.id.lblWaitSend:
                EventTracker.onEvent(this, "OrderList_Sell", "Order_Deliver");

                ((TextView)findViewById(R.id.lblNoData)).setText("您还未有待发货的订单！");
                if(adapterWaitSend != null) {
                    listView.setAdapter(adapterWaitSend);
                    if(adapterWaitSend.getCount() > 0) {
                        findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }else {
                        findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                } else {
                    adapterWaitSend = new OrderSellAdapter(this, listWaitSend);
                    loadList(paramsWaitSend, true);
                }
                break;
            case R.id.lblNotReceiving:
                EventTracker.onEvent(this, "OrderList_Sell", "Order_Recelve");

                ((TextView)findViewById(R.id.lblNoData)).setText("您还未有未收货的订单！");
                if(adapterNotReceiving != null) {
                    listView.setAdapter(adapterNotReceiving);
                    if(adapterNotReceiving.getCount() > 0) {
                        findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }else {
                        findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                } else {
                    adapterNotReceiving = new OrderSellAdapter(this, listNotReceiving);
                    loadList(paramsNotReceiving, true);
                }
                break;
            case R.id.lblRefund:
                EventTracker.onEvent(this, "OrderList_Sell", "Order_Refund");

                ((TextView)findViewById(R.id.lblNoData)).setText("您还没有退款/申诉的订单！");
                if(adapterRefund != null) {
                    listView.setAdapter(adapterRefund);
                    if(adapterRefund.getCount() > 0) {
                        findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }else {
                        findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                } else {
                    adapterRefund = new OrderSellAdapter(this, listRefund);
                    loadList(paramsRefund, true);
                }
                break;
            case R.id.lblDealSucceed:
                EventTracker.onEvent(this, "OrderList_Sell", "Order_Success");

                ((TextView)findViewById(R.id.lblNoData)).setText("您还没有交易成功的订单！");
                if(adapterDealSucceed != null) {
                    listView.setAdapter(adapterDealSucceed);
                    if(adapterDealSucceed.getCount() > 0) {
                        findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }else {
                        findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                } else {
                    adapterDealSucceed = new OrderSellAdapter(this, listDealSucceed);
                    loadList(paramsDealSucceed, true);
                }
                break;
            case R.id.lblDealClose:
                EventTracker.onEvent(this, "OrderList_Sell", "Order_Close");

                ((TextView)findViewById(R.id.lblNoData)).setText("您还没有交易关闭的订单！");
                if(adapterDealClose != null) {
                    listView.setAdapter(adapterDealClose);
                    if(adapterDealClose.getCount() > 0) {
                        findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }else {
                        findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                } else {
                    adapterDealClose = new OrderSellAdapter(this, listDealClose);
                    loadList(paramsDealClose, true);
                }
                break;
            // Any other id returns before the highlight changes, so selectedTab always names one
            // of the seven labels.
            default:
                return;
        }

        ((TextView) findViewById(selectedTab)).setTextColor(getResources().getColor(R.color.black_general));
        // The reply from loadList arrives later on the main thread, so by then selectedTab already
        // names the new tab when the callback checks it.
        selectedTab = tabId;
        ((TextView) findViewById(selectedTab)).setTextColor(getResources().getColor(R.color.orange_text_2));

        // Redraws the badge labels from the counts of the last successful response.
        refreshTabCounts();
    }

    /**
     * Redraws the badges, appends the new rows to the tab's list in order, and hands the grown
     * list to the adapter when there is one. On page 1 loadList has already cleared the list, so
     * the result is exactly the first page; later pages accumulate, e.g. 20 cached rows plus 20
     * new gives 40.
     */
    private void appendItems(List<Datum> addList, List<Datum> list, OrderSellAdapter adapter) {
        refreshTabCounts();
        for(int i = 0; i < addList.size(); i++) {
            list.add(addList.get(i));
        }
        if(adapter != null) {
            adapter.setItems(list);
        } else {
            adapter = new OrderSellAdapter(this, list);
        }
    }

    /**
     * 跳转到发货页面
     * @param position
     */
    public void openSendProduct(int position) {
        //判断有没有退货地址，有，可发货，没有，去添加退货地址
        if(showAddressTips){
            // No return address known: the banner is shown instead of the ship screen.
            findViewById(R.id.refund_address_tips).setVisibility(View.VISIBLE);
        }else {
            // position indexes the selected tab's own list and is checked against that list's
            // size, so an out-of-range position is ignored.
            List<Datum> list = null;
            if(R.id.lblAll == selectedTab) {
                list = listAll;
            } else if(R.id.lblNotPaying == selectedTab) {
                list = listNotPaying;
            } else if(R.id.lblWaitSend == selectedTab) {
                list = listWaitSend;
            } else if(R.id.lblNotReceiving == selectedTab) {
                list = listNotReceiving;
            } else if(R.id.lblRefund == selectedTab) {
                list = listRefund;
            } else if(R.id.lblDealSucceed == selectedTab) {
                list = listDealSucceed;
            } else if(R.id.lblDealClose == selectedTab) {
                list = listDealClose;
            }
            if(list != null && position >= 0 && position < list.size()) {
                if(list.get(position).getSecStatus() == 7) {    //申诉官方介入中，不许发货
                    Toast.makeText(this, "申诉官方介入中，无法发货", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(this, SendProductPage.class);
                    intent.putExtra("orderid", list.get(position).getOrderId());
                    // is_mail is added only when the ship type text is exactly "自提"; otherwise the
                    // extra is absent.
                    if(list.get(position).getShipType().equals("自提")){
                        intent.putExtra("is_mail",true);
                    }
                    // List updates for a shipped order are made in statusReceiver when a
                    // sendproduct broadcast arrives.
                    startActivityForResult(intent, REQUEST_SEND_PRODUCT);
                }
            }
        }
    }

    /**
     * Left empty; paging is decided in onScroll.
     */
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {//第一个可见的item的position，可见项，items总量
        // Fires when the last row is in view, i.e. the first visible index equals total minus
        // visible. Example: 20 rows, 8 visible and first visible 12 gives 12 == 20 - 8.
        // firstVisibleItem > 0 keeps a list that fits on one screen from paging, and loadingMore
        // stops the repeated callbacks of one scroll from sending more than one request.
        if(firstVisibleItem > 0 && visibleItemCount != 0 && totalItemCount != 0) {
            if(firstVisibleItem == totalItemCount - visibleItemCount && !loadingMore) {
                // A further page is requested only while the cached list is shorter than the
                // server total, and page is advanced before sending. Example: 20 cached of 45
                // moves page from 1 to 2; once the list reaches 45 nothing more is asked.
                if(R.id.lblAll == selectedTab) {
                    if(listAll.size() < totalAll) {
                        loadingMore = true;
                        paramsAll.page ++;
                        loadList(paramsAll, false);
                    }
                } else if(R.id.lblNotPaying == selectedTab) {
                    if(listNotPaying.size() < totalNotPaying) {
                        loadingMore = true;
                        paramsNotPaying.page ++;
                        loadList(paramsNotPaying, false);
                    }
                } else if(R.id.lblWaitSend == selectedTab) {
                    if(listWaitSend.size() < totalWaitSend) {
                        loadingMore = true;
                        paramsWaitSend.page ++;
                        loadList(paramsWaitSend, false);
                    }
                } else if(R.id.lblNotReceiving == selectedTab) {
                    if(listNotReceiving.size() < totalNotReceiving) {
                        loadingMore = true;
                        paramsNotReceiving.page ++;
                        loadList(paramsNotReceiving, false);
                    }
                } else if(R.id.lblRefund == selectedTab) {
                    if(listRefund.size() < totalRefund) {
                        loadingMore = true;
                        paramsRefund.page ++;
                        loadList(paramsRefund, false);
                    }
                } else if(R.id.lblDealSucceed == selectedTab) {
                    if(listDealSucceed.size() < totalDealSucceed) {
                        loadingMore = true;
                        paramsDealSucceed.page ++;
                        loadList(paramsDealSucceed, false);
                    }
                } else if(R.id.lblDealClose == selectedTab) {
                    if(listDealClose.size() < totalDealClose) {
                        loadingMore = true;
                        paramsDealClose.page ++;
                        loadList(paramsDealClose, false);
                    }
                }
            }
        }
    }

    /**
     * 加载订单列表
     * @param params
     * @param showDialog 是否显示加载对话框
     */
    private void loadList(final GetListParams params, boolean showDialog) {
        // The dialog is shown only for first loads from switchTab and onLoadState; refresh, paging
        // and the sendproduct reload pass false.
        if(showDialog) {
            DialogUtil.showLoading(this, getResources().getString(R.string.loading));
        }
        // Records the type of the last request made.
        listType = params.type;
        // Gson serializes the params object when the call is built, so the page sent is the value
        // captured on the next line.
        pendingCall = App.apiService.getSellerList(new Gson().toJson(params));
        // params is the tab's own shared object. page keeps the value that was sent, and a
        // response whose page no longer matches the tab's page is dropped.
        final int page = params.page;
        // The spinner and loading dialog are closed first in every reply, even one that is then
        // dropped.
        pendingCall.enqueue(new Callback<Example>() {
            @Override
            public void onResponse(Call<Example> call, Response<Example> response) {
                refreshLayout.refreshComplete();
                DialogUtil.dismiss();
                // A dropped reply does not touch loadingMore; the request that changed page lowers
                // it. Example: page 3 is in flight and pull-to-refresh sets page 1; the page-3
                // reply sees 1 != 3 and returns, while the page-1 reply is kept.
                if (params.page != page) {
                    return;
                }

                // A missing body or an error status undoes a paging step through rollBackPage; an
                // invalid token also logs the user out after the toast.
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    rollBackPage(params, page);
                } else {
                    int code = response.body().getStatus();
                    if (code != AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                        rollBackPage(params, page);
                        if (code == AppConstants.STATUS_TOKEN_INVALID) {
                            AppSession.logout(OrderListSellPage.this);
                        }
                    } else {
                        // Badge counts are taken from every successful reply, whichever tab it was
                        // for, and refreshTabCounts inside appendItems draws them.
                        waitSendCount = response.body().getResult().getWaitCount();
                        waitPayCount = response.body().getResult().getWaitPay();
                        waitReceiveCount = response.body().getResult().getWaitCheckCount();
                        refundCount = response.body().getResult().getRefundCount();
                        successCount = response.body().getResult().getSuccessCount();
                        closedCount = response.body().getResult().getClosedCount();
                        // Each case keeps the same order: page 1 clears the cached list, stores
                        // the new total and clears seenOrderNums; then the rows are appended; if
                        // the tab is no longer selected the data stays cached for the next switch
                        // and the list view is left alone.
                        switch (params.type) {
                            case 0:
                                if(params.page == 1) {
                                    listAll.clear();
                                    totalAll = response.body().getResult().getTotal();
                                    seenOrderNums.clear();
                                }
                                appendItems(response.body().getResult().getData(), listAll, adapterAll);
                                if(selectedTab != R.id.lblAll) {
                                    break;
                                }
                                // Attaching the adapter only on page 1 keeps the scroll position
                                // when later pages are appended to an adapter already on screen,
                                // since setAdapter resets it.
                                if(params.page == 1) {
                                    listView.setAdapter(adapterAll);
                                }
                                // Chooses between the list and the empty-state layout by the
                                // list's size after appending.
                                if(listAll.size() > 0) {
                                    findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                                    listView.setVisibility(View.VISIBLE);
                                }else {
                                    findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                                    listView.setVisibility(View.GONE);
                                }
                                break;
                            // Type 1 fills the wait-send tab.
                            case 1:
                                if(params.page == 1) {
                                    listWaitSend.clear();
                                    totalWaitSend = response.body().getResult().getTotal();
                                    seenOrderNums.clear();
                                }
                                appendItems(response.body().getResult().getData(), listWaitSend, adapterWaitSend);
                                if(selectedTab != R.id.lblWaitSend) {
                                    break;
                                }
                                if(params.page == 1) {
                                    listView.setAdapter(adapterWaitSend);
                                }
                                if(listWaitSend.size() > 0) {
                                    findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                                    listView.setVisibility(View.VISIBLE);
                                }else {
                                    findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                                    listView.setVisibility(View.GONE);
                                }
                                break;
                            // Type 2 fills the refund tab.
                            case 2:
                                if(params.page == 1) {
                                    listRefund.clear();
                                    totalRefund = response.body().getResult().getTotal();
                                    seenOrderNums.clear();
                                }
                                appendItems(response.body().getResult().getData(), listRefund, adapterRefund);
                                if(selectedTab != R.id.lblRefund) {
                                    break;
                                }
                                if(params.page == 1) {
                                    listView.setAdapter(adapterRefund);
                                }
                                if(listRefund.size() > 0) {
                                    findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                                    listView.setVisibility(View.VISIBLE);
                                }else {
                                    findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                                    listView.setVisibility(View.GONE);
                                }
                                break;
                            // Type 3 fills the not-paid tab.
                            case 3:
                                if(params.page == 1) {
                                    listNotPaying.clear();
                                    totalNotPaying = response.body().getResult().getTotal();
                                    seenOrderNums.clear();
                                }
                                appendItems(response.body().getResult().getData(), listNotPaying, adapterNotPaying);
                                if(selectedTab != R.id.lblNotPaying) {
                                    break;
                                }
                                if(params.page == 1) {
                                    listView.setAdapter(adapterNotPaying);
                                }
                                if(listNotPaying.size() > 0) {
                                    findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                                    listView.setVisibility(View.VISIBLE);
                                }else {
                                    findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                                    listView.setVisibility(View.GONE);
                                }
                                break;
                            // Type 4 fills the not-received tab.
                            case 4:
                                if(params.page == 1) {
                                    listNotReceiving.clear();
                                    totalNotReceiving = response.body().getResult().getTotal();
                                    seenOrderNums.clear();
                                }
                                appendItems(response.body().getResult().getData(), listNotReceiving, adapterNotReceiving);
                                if(selectedTab != R.id.lblNotReceiving) {
                                    break;
                                }
                                if(params.page == 1) {
                                    listView.setAdapter(adapterNotReceiving);
                                }
                                if(listNotReceiving.size() > 0) {
                                    findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                                    listView.setVisibility(View.VISIBLE);
                                }else {
                                    findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                                    listView.setVisibility(View.GONE);
                                }
                                break;
                            // Type 5 fills the succeeded tab.
                            case 5:
                                if (params.page == 1) {
                                    listDealSucceed.clear();
                                    totalDealSucceed = response.body().getResult().getTotal();
                                    seenOrderNums.clear();
                                }
                                appendItems(response.body().getResult().getData(), listDealSucceed, adapterDealSucceed);
                                if(selectedTab != R.id.lblDealSucceed) {
                                    break;
                                }
                                if (params.page == 1) {
                                    listView.setAdapter(adapterDealSucceed);
                                }
                                if (listDealSucceed.size() > 0) {
                                    findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                                    listView.setVisibility(View.VISIBLE);
                                } else {
                                    findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                                    listView.setVisibility(View.GONE);
                                }
                                break;
                            // Type 6 fills the closed tab.
                            case 6:
                                if (params.page == 1) {
                                    listDealClose.clear();
                                    totalDealClose = response.body().getResult().getTotal();
                                    seenOrderNums.clear();
                                }
                                appendItems(response.body().getResult().getData(), listDealClose, adapterDealClose);
                                if(selectedTab != R.id.lblDealClose) {
                                    break;
                                }
                                if (params.page == 1) {
                                    listView.setAdapter(adapterDealClose);
                                }
                                if (listDealClose.size() > 0) {
                                    findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                                    listView.setVisibility(View.VISIBLE);
                                } else {
                                    findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                                    listView.setVisibility(View.GONE);
                                }
                                break;
                            // An unknown type caches nothing but still lowers loadingMore below.
                            default:
                                break;
                        }
                        // Lowered here after a success status, and by rollBackPage otherwise, which
                        // lets scroll paging ask for the next page.
                        loadingMore = false;
                    }
                }
            }

            @Override
            public void onFailure(Call<Example> call, Throwable t) {
                // A failed call shows a hint, sends the stack trace to ErrorReporter under the
                // list endpoint name, closes the spinner and dialog and undoes the paging step;
                // rollBackPage does its own page check.
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(OrderListSellPage.this, "OrderInfo/get_seller_list", ThrowableUtil.getStackTraceString(t));
                refreshLayout.refreshComplete();
                DialogUtil.dismiss();
                rollBackPage(params, page);
            }
        });
    }

    /**
     * Lowers loadingMore and, for an unanswered later page still current, steps the page back.
     */
    private void rollBackPage(GetListParams params, int page) {
        // Example: page 3 fails while params.page is still 3, so page returns to 2 and the next
        // bottom scroll asks for 3 again. Page 1 is never stepped back, and a page that a refresh
        // has already reset is left unchanged.
        loadingMore = false;
        if(page > 1 && params.page == page) {
            params.page = page - 1;
        }
    }

    /**
     * Asks the server whether the user has an address of type 2 and keeps the answer in
     * showAddressTips; called from onLoadState and on every pull-to-refresh.
     */
    private void checkHasAddress(){
        BaseTypeParams params = new BaseTypeParams(this,2);
        String json = new Gson().toJson(params);
        App.apiService.isHaveAddress(json).enqueue(new Callback<IsHaveAddressResp>() {
            @Override
            public void onResponse(Call<IsHaveAddressResp> call, Response<IsHaveAddressResp> response) {
                DialogUtil.dismiss();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int code = response.body().getStatus();
                    if (code != AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                        if (code == AppConstants.STATUS_TOKEN_INVALID) {
                            AppSession.logout(OrderListSellPage.this);
                        }
                    } else {
                        // An isHave of 1 lets openSendProduct open the ship screen; any other
                        // value makes it show the banner.
                        int isHave = response.body().getResult().getIsHave();
                        if(isHave == 1){
                            showAddressTips = false;

                        }else {
                            showAddressTips = true;

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<IsHaveAddressResp> call, Throwable t) {
                // A failure reports the stack trace under the address endpoint name and leaves
                // showAddressTips unchanged.
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(OrderListSellPage.this, "OrderAddress/is_have_address", ThrowableUtil.getStackTraceString(t));
                DialogUtil.dismiss();
            }
        });
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The saved tab id is read back in onLoadState only to reset that label's color.
        outState.putInt("select", selectedTab);
    }
    /**
     * 监听订单状态变化的广播
     */
    private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        // Each action patches cached rows, matched by order id or order number, and then updates
        // the adapter of each list it changed.
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action.equals("sendproduct")) {  //发货后通知
                int orderId = intent.getIntExtra("orderid", 0);
                // A missing or zero order id skips the row updates but not the tab switch below.
                // The wait-send badge is decremented locally, and the reload then replaces it with
                // the server's count.
                if(orderId > 0) {
                    waitSendCount -- ;
                    // Stops at the first row with that id in the all list and sets its status to
                    // 3.
                    for(int i = 0; i < listAll.size(); i++) {
                        if(listAll.get(i).getOrderId() == orderId) {
                            listAll.get(i).setStatus(3);
                            adapterAll.setItems(listAll);
                            break;
                        }
                    }
                    // paramsWaitSend is reloaded from page 1, without a dialog.
                    paramsWaitSend.page = 1;
                    loadList(paramsWaitSend, false);
                    // The matching refund row also gets status 3; its adapter is created here if
                    // that tab has never been shown.
                    for(int i = 0; i < listRefund.size(); i++) {
                        if(listRefund.get(i).getOrderId() == orderId) {
                            listRefund.get(i).setStatus(3);
                            if(adapterRefund != null) {
                                adapterRefund.setItems(listRefund);
                            } else {
                                adapterRefund = new OrderSellAdapter(OrderListSellPage.this, listRefund);
                            }
                            break;
                        }
                    }
                }
                // The highlight, selectedTab and the list view's adapter move to wait-send; the
                // adapter is created here if that tab has not been visited yet.
                if(selectedTab != R.id.lblWaitSend) {
                    ((TextView)findViewById(selectedTab)).setTextColor(getResources().getColor(R.color.black_general));
                    ((TextView) findViewById(R.id.lblWaitSend))
                            .setTextColor(getResources().getColor(R.color.orange_text_2));
                    selectedTab = R.id.lblWaitSend;
                    // The tab change here does not go through switchTab, so no tracking event is
                    // sent and the empty-state text is not redrawn. The wait-send reload started
                    // above re-attaches this adapter and sets visibility when its page-1 reply
                    // arrives, because selectedTab now names that tab.
                    if(adapterWaitSend == null) {
                        adapterWaitSend = new OrderSellAdapter(OrderListSellPage.this, listWaitSend);
                    }
                    listView.setAdapter(adapterWaitSend);
                }
            } else if(action.equals("changeprice")) {   //修改价格后通知
                // The price arrives as text and replaces the price of the first row with that
                // order number in the all and not-paid lists; other tabs keep their cached price.
                String price = intent.getStringExtra("price");
                String orderNum = intent.getStringExtra("order_num");
                for(int i = 0; i < listAll.size(); i++) {
                    if(listAll.get(i).getOrderNum().equals(orderNum)) {
                        listAll.get(i).setPrice(price);
                        adapterAll.setItems(listAll);
                        break;
                    }
                }
                for(int i = 0; i < listNotPaying.size(); i++) {
                    if(listNotPaying.get(i).getOrderNum().equals(orderNum)) {
                        listNotPaying.get(i).setPrice(price);
                        adapterNotPaying.setItems(listNotPaying);
                        break;
                    }
                }
            } else if(action.equals("closedeal")) { //取消订单成功
                // Closing sets status 5 on the row in the all list and removes the row from the
                // wait-send list; the other tabs' cached rows are left as they are.
                String orderNum = intent.getStringExtra("order_num");
                for(int i = 0; i < listAll.size(); i++) {
                    if(listAll.get(i).getOrderNum().equals(orderNum)) {
                        listAll.get(i).setStatus(5);
                        adapterAll.setItems(listAll);
                        break;
                    }
                }
                for(int i = 0; i < listWaitSend.size(); i++) {
                    if(listWaitSend.get(i).getOrderNum().equals(orderNum)) {
                        // The remove is followed by break, so the index shift it causes cannot
                        // skip a row.
                        listWaitSend.remove(i);
                        if(adapterWaitSend != null) {
                            adapterWaitSend.setItems(listWaitSend);
                        }
                        break;
                    }
                }
            }
        }
    };

    @Subscribe
    public void getEventBus(Event event) {
        // The event's data is the order number; matching rows in the all and not-received lists
        // get fastArrivalStatus 0.
        if(event.getType() == EventType.ORDER_QUICK_RECEIPTED) {
            String orderNum = (String)event.getData();
            for(int i = 0; i < listAll.size(); i++) {
                if(listAll.get(i).getOrderNum().equals(orderNum)) {
                    Datum datum = listAll.get(i);
                    datum.setFastArrivalStatus(0);
                    // The same object is removed and put back at its index, so order and size are
                    // unchanged; setItems then redraws with the changed field.
                    listAll.remove(i);
                    listAll.add(i, datum);
                    if(adapterAll != null) {
                        adapterAll.setItems(listAll);
                    }
                    break;
                }
            }
            for(int i = 0; i < listNotReceiving.size(); i++) {
                if(listNotReceiving.get(i).getOrderNum().equals(orderNum)) {
                    Datum datum = listNotReceiving.get(i);
                    datum.setFastArrivalStatus(0);
                    listNotReceiving.remove(i);
                    listNotReceiving.add(i, datum);
                    if(adapterNotReceiving != null) {
                        adapterNotReceiving.setItems(listNotReceiving);
                    }
                    break;
                }
            }
        }
    }
}
