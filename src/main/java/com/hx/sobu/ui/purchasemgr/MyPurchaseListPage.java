/*
 * Shows the signed-in user's purchase requests as a paged, pull-to-refresh list with three tabs
 * and a dropdown filter. All filter and paging state lives in one GetListReqParam (status,
 * new_offer, page, is_auto_data), which tabs, the sort popup, broadcasts and server responses
 * change before calling reloadList or requestList. requestList serializes that object with Gson
 * and sends it through App.apiService. Its callback updates totals, tab styling, the offer-tips
 * header and the rows via updateList. The first automatic fetch happens in onResume only while
 * is_auto_data is 1, and a successful response clears it. A floating button slides sideways on
 * scroll-state changes, and an event-bus subscriber patches a row's status in place.
 */
package com.hx.sobu.ui.purchasemgr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.GetListReqParam;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.getuserpurchaseresp.Datum;
import com.hx.sobu.data.response.getuserpurchaseresp.GetUserPurchaseResp;
import com.hx.sobu.data.response.getuserpurchaseresp.HelpList;
import com.hx.sobu.event.Event;
import com.hx.sobu.event.EventType;
import com.hx.sobu.ui.adapter.PurchaseListAdapter;
import com.hx.sobu.ui.general.Page;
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
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyPurchaseListPage extends Page implements AbsListView.OnScrollListener {
    /**
     * True while a next-page request is in flight. onScroll checks it so requests don't stack, and
     * both network callbacks reset it whether the request succeeded or not.
     */
    private boolean loadingMore;
    /**
     * Rows gathered across pages: a page-1 response replaces the contents and later pages append.
     * This is also the list given to the adapter and scanned by the event handler.
     */
    private List<Datum> purchaseList;
    private ListView listView;

    /**
     * showingAll and showingLookingFor are passed to the adapter in updateList. Tab and filter
     * choices set them, and so does the server's data_type.
     */
    private boolean showingAll = false;
    private boolean showingLookingFor = false;
    /**
     * Records that the pending-offers count was shown. The next status-5 response with no
     * remaining count then shows the success message once, instead of hiding the header tip at
     * once.
     */
    private boolean offerTipsShown = false;

    private boolean pendingFlag = false;
    private Handler handler = new Handler();
    private int counter = 0;

    private PtrClassicFrameLayout refreshLayout;

    private GetListReqParam requestParam;
    /**
     * Total row count the server reports on a page-1 response. It decides whether more pages exist
     * and whether the empty-state layout is shown.
     */
    private int totalCount;
    private PurchaseListAdapter listAdapter;
    /**
     * Starts at 8 for the first adapter, then each successful response replaces it with
     * getRefreshCount and it is pushed to the adapter.
     */
    private int refreshCount = 8;

    /**
     * Intent extra key. When the starting intent sets it to true, the page opens on the status-0
     * view instead of waiting for the server's data_type.
     */
    public static String EXTRA_HIDE_OFFER = "lookingfor";

    /**
     * Tracks which of the two FAB animations ran last: hideFab sets it and showFab clears it. The
     * scroll listener checks it so the same animation is not replayed.
     */
    private boolean fabHidden = false;

    @BindView(R.id.fab) FloatingActionButton fab;

    @Override
    protected PageTheme createTheme(int layoutResID) {
        return null;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * True when a dropdown choice (all or failed) is the active selection rather than a tab. It
     * turns the dropdown arrow yellow and stops updateTabColors from highlighting the status-0
     * tab.
     */
    private boolean filtered;
    /**
     * Inflated once with listView as parent only for layout params, and not attached (attachToRoot
     * false). requestList writes the offer-tips texts into it.
     */
    private View headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mypurchase_view_page);
        // Binding must happen before onLoadState, which sets a click listener on the injected fab.
        ButterKnife.bind(this);
        setPageTitle("我的采购");
        onLoadState(savedInstanceState);
    }

    @Override
    public void onLoadState(Bundle savedInstanceState) {
        super.initView();
        loadingMore = false;
        filtered = false;
        purchaseList = new ArrayList<>();

        requestParam = new GetListReqParam(this, 0, 1);

        // The first adapter gets the still-empty purchaseList, the default refresh count and a
        // null help list. updateList feeds it data later.
        listAdapter = new PurchaseListAdapter(MyPurchaseListPage.this, purchaseList, refreshCount, requestParam.psize, requestParam.page, null);
        listView = (ListView) findViewById(R.id.listView);

        headerView = LayoutInflater.from(this).inflate(R.layout.index_header_item, listView, false);

        listView.setAdapter(listAdapter);

        // Marks that no request has succeeded yet. onResume, which runs after onCreate, then
        // issues the first fetch and lets the server's data_type pick the view.
        requestParam.is_auto_data = 1;

        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.swipe_container);
        // Pull-to-refresh restarts from page 1 with the current filter. Both network callbacks
        // call refreshComplete to end the spinner.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(PtrFrameLayout frame) {
                requestParam.page = 1;
                requestList(false);
            }
        });
        listView.setOnScrollListener(this);

        findViewById(R.id.layout_looking_for).setOnClickListener(this);
        findViewById(R.id.layout_new_offer).setOnClickListener(this);
        findViewById(R.id.layout_is_found).setOnClickListener(this);
        findViewById(R.id.layout_all).setOnClickListener(this);
        findViewById(R.id.btnBack).setOnClickListener(this);
        fab.setOnClickListener(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("refreshlist");
        filter.addAction("lookingfor");
        filter.addAction("topurchase");
        // The receiver stays registered for the page's lifetime and is removed in onDestroy. These
        // three action strings must match what the senders broadcast.
        registerReceiver(refreshReceiver5, filter);

        // This runs during onCreate, before onResume. Clearing is_auto_data here stops onResume
        // from sending a second request driven by data_type.
        if (getIntent().getBooleanExtra(EXTRA_HIDE_OFFER, false)) {
            requestParam.status = 0;
            requestParam.new_offer = 0;
            requestParam.is_auto_data = 0; //已经处理过第一次数据请求了
            reloadList();
        }

        // This listener only moves the FAB. Going idle schedules hideFab after 2000 ms, and a
        // touch-scroll runs showFab at once if hideFab ran last. Flings do nothing.
        listView.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState){
                    case OnScrollListener.SCROLL_STATE_IDLE:
                        if (!fabHidden) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Checked again when the runnable fires, because several idle
                                    // events can queue runnables and showFab may have run
                                    // meanwhile.
                                    if (!fabHidden) hideFab();
                                }
                            }, 2000);
                        }
                        break;
                    case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        if (fabHidden) {
                            showFab();
                        }
                        break;
                    case OnScrollListener.SCROLL_STATE_FLING:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }



    /**
     * Slides the button from 70% of its own width to the right back to its laid-out position over
     * one second. Without setFillAfter it stays at the laid-out position afterwards. Sets
     * fabHidden.
     */
    public void hideFab(){
        TranslateAnimation animation =
                new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.7f,Animation. RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f,Animation. RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(1000);
        fab.startAnimation(animation);
        fabHidden = true;
    }

    /**
     * Slides the button from its laid-out position to 70% of its width to the right over one
     * second. setFillAfter keeps it drawn there after the animation ends. Clears fabHidden.
     */
    private void showFab() {
             TranslateAnimation animation =
                     new TranslateAnimation( Animation.RELATIVE_TO_SELF, 0.0f,Animation. RELATIVE_TO_SELF, 0.7f,
                             Animation.RELATIVE_TO_SELF, 0.0f,Animation. RELATIVE_TO_SELF, 0.0f);
            animation.setFillAfter(true);
            animation.setDuration(1000);
                fab.startAnimation(animation);
            fabHidden = false;
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy to pair with the registerReceiver call in
        // onLoadState.
        unregisterReceiver(refreshReceiver5);
        super.onDestroy();
    }

     /**
      * Maps broadcast actions to filter changes. "refreshlist" reloads with the current filters,
      * "lookingfor" switches to status 0 / new_offer 0, and "topurchase" to status -1 / new_offer
      * 1. The last two clear filtered, and all three reload from page 1. The intent must carry an
      * action, since equals is called on it.
      */
     private BroadcastReceiver refreshReceiver5 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("refreshlist")) {
                reloadList();
            } else if (action.equals("lookingfor")) {
                requestParam.status = 0;
                requestParam.new_offer = 0;
                filtered = false;
                reloadList();
            } else if (action.equals("topurchase")) {
                requestParam.status = -1;
                requestParam.new_offer = 1;
                filtered = false;
                reloadList();
            }
        }
    };

    /**
     * Each filter branch sets the request fields and calls reloadList, which restyles the tabs and
     * fetches page 1. The new-offer tab sets only status 5 and keeps the current new_offer. The
     * found tab sets status 6 and leaves showingAll and showingLookingFor as they were. The "all"
     * tab opens the dropdown instead of filtering.
     */
    @Override
    public void onClick(View v) {
        // The base page handles the click first, then this switch runs.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.layout_looking_for:
                EventTracker.onEvent(this, "MyPurchase", "LookingFor");

                requestParam.status = 0;
                requestParam.new_offer = 0;
                filtered = false;
                showingAll = false;
                showingLookingFor = true;
                reloadList();
                break;
            case R.id.layout_new_offer:
                EventTracker.onEvent(this, "MyPurchase", "NewOffer");

                requestParam.status = 5;
                filtered = false;
                showingAll = false;
                showingLookingFor = false;
                reloadList();
                break;
            case R.id.layout_is_found:
                EventTracker.onEvent(this, "MyPurchase", "Found");

                requestParam.status = 6;
                requestParam.new_offer = 0;
                filtered = false;
                reloadList();
                break;
            case R.id.layout_all:
                showSortPopup(v);
                break;
        }
    }

    /**
     * Fetches on every resume until a response succeeds (is_auto_data 1). After that, returning to
     * the page does not reload. The null guard builds a param with the one-argument constructor if
     * none exists yet.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (requestParam == null) {
            requestParam = new GetListReqParam(this);
        }
        if (requestParam.is_auto_data == 1) {
            requestList(false);
        }
    }

    /**
     * Sends the whole current requestParam as JSON and handles the answer asynchronously. The
     * callback reads requestParam as it is when the answer arrives, which may differ from what was
     * sent. needDialog shows a loading dialog first, and every caller here passes false.
     */
    private void requestList(boolean needDialog) {
        if (needDialog) {
            DialogUtil.showDialog(MyPurchaseListPage.this, MyPurchaseListPage.this.getResources().getString(R.string.loading));
        }
        Call<GetUserPurchaseResp> call = App.apiService.getUserBuyList(new Gson().toJson(requestParam));
        call.enqueue(new Callback<GetUserPurchaseResp>() {
            @Override
            public void onResponse(Call<GetUserPurchaseResp> call, Response<GetUserPurchaseResp> response) {
                // The dialog, spinner and loadingMore are reset before any body check. A null body
                // or an error status therefore still ends the loading state.
                DialogUtil.dismissDialogSafely();
                refreshLayout.refreshComplete();
                loadingMore = false;
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_SUCCESS) {
                    // The total is taken only from page 1, so later pages keep the count the first
                    // page reported.
                    if (requestParam.page == 1) {
                        totalCount = response.body().getResult().getTotal();
                    }

                    requestParam.is_auto_data = 0;//已经处理过第一次数据请求了

                    // Lets the server choose the active view. data_type 2 selects the status-0
                    // tab, 3 the unfiltered all view (status -1, filtered), and 4 the new-offer
                    // tab (status 5); other values leave the filters alone. This runs on every
                    // successful response and changes only local state for later requests and
                    // styling, not the rows just received.
                    switch (response.body().getResult().getData_type()) {
                        case 2://待报价
                            requestParam.status = 0;
                            showingAll = false;
                            showingLookingFor = true;
                            updateTabColors();
                            updateDropdown();
                            break;
                        case 3:
                            requestParam.status = -1;
                            requestParam.new_offer = 0;
                            filtered = true;
                            showingAll = true;
                            showingLookingFor = false;
                            updateTabColors();
                            updateDropdown();
                            break;
                        case 4://有新报价
                            requestParam.status = 5;
                            showingAll = false;
                            showingLookingFor = false;
                            updateTabColors();
                            updateDropdown();
                            break;
                    }

                    refreshCount = response.body().getResult().getRefreshCount();
                    AppSession.currentUser.setOfferUnReadCount(response.body().getResult().getOffer_unread_total());
                    // Uses totalCount from page 1. If it is 0, the empty-state view replaces the
                    // list and the returned rows are not merged.
                    if (totalCount > 0) {
                        findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        updateList(response.body().getResult().getData(), response.body().getResult().getHelpList());
                    } else {
                        findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }

                    int surplusWaitingHandleCount = response.body().getResult().getSurplusWaitingHandleCount();

                    // The header tip applies only on the new-offer view. Example: a status-5
                    // response with 3 remaining shows "3" with the " 处理" text. The next status-5
                    // response with 0 remaining shows the success text, hides the count views and
                    // clears offerTipsShown, so a third such response hides the tip layout.
                    if (surplusWaitingHandleCount > 0 && requestParam.status == 5) {
                        ((TextView) headerView.findViewById(R.id.offer_deal_tips)).setText(surplusWaitingHandleCount + "");
                        headerView.findViewById(R.id.layout_offer_deal_tips).setVisibility(View.VISIBLE);
                        ((TextView) headerView.findViewById(R.id.offer_deal_tips_one)).setText(" 处理");
                        headerView.findViewById(R.id.offer_deal_tips).setVisibility(View.VISIBLE);
                        headerView.findViewById(R.id.offer_deal_tips_two).setVisibility(View.VISIBLE);
                        headerView.findViewById(R.id.layout_offer_deal_tips).setVisibility(View.VISIBLE);
                        offerTipsShown = true;
                    }
                    else if (offerTipsShown && requestParam.status == 5) {
                        offerTipsShown = false;
                        ((TextView) headerView.findViewById(R.id.offer_deal_tips_one)).setText(" 处理成功，现在可以发布采购啦~");
                        headerView.findViewById(R.id.offer_deal_tips).setVisibility(View.GONE);
                        headerView.findViewById(R.id.offer_deal_tips_two).setVisibility(View.GONE);
                        headerView.findViewById(R.id.layout_offer_deal_tips).setVisibility(View.VISIBLE);
                    }
                    else {
                        headerView.findViewById(R.id.layout_offer_deal_tips).setVisibility(View.GONE);
                    }
                } else {
                    showToast(response.body().getMsg());
                    // Any non-success status toasts the server message, and the relogin status
                    // also forces a logout.
                    if (status == AppConstants.STATUS_RELOGIN) {
                        AppSession.forceLogout(MyPurchaseListPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetUserPurchaseResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                // Passes the endpoint path and the stack trace to ErrorReporter, then resets the
                // loading state just as onResponse does.
                new ErrorReporter(MyPurchaseListPage.this, "Buy/user_buy_list", ThrowableUtil.getStackTraceString(t));
                refreshLayout.refreshComplete();
                DialogUtil.dismissDialogSafely();
                loadingMore = false;
            }
        });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Requests the next page when the last row is on screen. Example: totalItemCount 20,
     * visibleItemCount 6 and firstVisibleItem 14 give 14 == 20 - 6. The page then increments, but
     * only if fewer than totalCount rows are loaded and no load is running. firstVisibleItem > 0
     * stops a list that has not been scrolled from firing it.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem > 0 && visibleItemCount != 0 && totalItemCount != 0) {
            if (firstVisibleItem == totalItemCount - visibleItemCount) {
                if (!loadingMore && purchaseList.size() < totalCount) {
                    loadingMore = true;
                    requestParam.page = requestParam.page + 1;
                    requestList(false);
                }
            }
        }
    }

    /**
     * Every filter change goes through here. Page 1 makes updateList clear the old rows, and the
     * tabs and dropdown are restyled before the request so the choice shows at once.
     * updateTabColors must run first: it resets text_all to black for unfiltered status 0 and for
     * 5 and 6, and updateDropdown then applies the orange state for -1 and 3.
     */
    private void reloadList() {
        requestParam.page = 1;
        updateTabColors();
        updateDropdown();
        requestList(false);
    }

    /**
     * Page 1 replaces the rows and later pages append. On the status-0 / new_offer-0 view, the
     * first row with status 0 and isCompletingLabel 1 is flagged to show tips, and the loop stops
     * at that match. The adapter then gets the list, help list, view flags and refresh count, or a
     * new adapter is made if none exists.
     */
    private void updateList(List<Datum> viewPurList, List<HelpList> viewH_list) {
        if (requestParam.page == 1) {
            purchaseList.clear();
        }
        purchaseList.addAll(viewPurList);
        //给第一条待完善标签的数据显示提示
        if (requestParam.status == 0 && requestParam.new_offer == 0) {
            for (int i = 0; i < purchaseList.size(); i++) {
                if (purchaseList.get(i).getStatus() == 0 && purchaseList.get(i).getIsCompletingLabel() == 1) {
                    purchaseList.get(i).setHasTips(true);
                    break;
                }
            }
        }
        if (listAdapter == null) {
            listAdapter = new PurchaseListAdapter(MyPurchaseListPage.this, purchaseList, refreshCount, requestParam.psize, requestParam.page, viewH_list);
            listView.setAdapter(listAdapter);
        } else {
            listAdapter.updateData(purchaseList, viewH_list, showingAll, showingLookingFor);
            listAdapter.setRefreshChances(refreshCount);
        }
    }

    private PopupWindow sortPopup;

    /**
     * Builds a new focusable popup on every tap, and setOutsideTouchable with the transparent
     * background lets a tap outside close it. Dismissing runs updateDropdown again to turn the
     * arrow back down. updateDropdown is called after showAsDropDown because it picks the up arrow
     * only while isShowing is true.
     */
    private void showSortPopup(View anchor) {
        View contentView = getLayoutInflater().inflate(R.layout.sort_popup_layout, null);
        sortPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        sortPopup.setTouchable(true);
        sortPopup.setOutsideTouchable(true);
        sortPopup.setBackgroundDrawable(new ColorDrawable(0));


        ListView sortList = (ListView) contentView.findViewById(R.id.sort_list);
        // The click_dismiss area closes the popup without changing filters.
        LinearLayout handlerView = (LinearLayout) contentView.findViewById(R.id.click_dismiss);
        sortList.setAdapter(new SortAdapter());
        sortList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the unfiltered "全部" (status -1, new_offer 0) and position 1 is
                // "发布失败" (status 3), matching SortAdapter's label order. Both set filtered and
                // reload before closing.
                switch (position) {
                    case 0:
                        EventTracker.onEvent(MyPurchaseListPage.this, "MyPurchase", "All");
                        requestParam.status = -1;
                        requestParam.new_offer = 0;
                        showingAll = true;
                        filtered = true;
                        showingLookingFor = false;
                        reloadList();
                        sortPopup.dismiss();
                        break;
                    case 1:
                        EventTracker.onEvent(MyPurchaseListPage.this, "MyPurchase", "Failed");
                        requestParam.status = 3;
                        requestParam.new_offer = 0;
                        filtered = true;
                        showingAll = false;
                        showingLookingFor = false;
                        reloadList();
                        sortPopup.dismiss();
                        break;
                }
            }
        });
        handlerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPopup.dismiss();
            }
        });
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                updateDropdown();
            }
        });
        sortPopup.showAsDropDown(anchor);
        updateDropdown();
    }

    /**
     * Sets the dropdown label and colors from status, then the arrow. Statuses 5 and 6 are not in
     * the switch, so the label keeps its previous text and color for them. Status -1 with
     * new_offer 1, as sent by the "topurchase" broadcast, shows the label in black; otherwise -1
     * colors the label and its underline orange.
     */
    private void updateDropdown() {
        switch (requestParam.status) {
            case 0:
                ((TextView) findViewById(R.id.text_all)).setText("全部");
                break;
            case 1:
                ((TextView) findViewById(R.id.text_all)).setText("全部");
                break;
            case 3:
                ((TextView) findViewById(R.id.text_all)).setText("发布失败");
                ((TextView) findViewById(R.id.text_all)).setTextColor(getResources().getColor(R.color.orange_text_2));
                findViewById(R.id.view_all).setBackgroundColor(getResources().getColor(R.color.orange_text_2));
                break;
            case 4:
                ((TextView) findViewById(R.id.text_all)).setText("全部");
                break;
            case -1:
                ((TextView) findViewById(R.id.text_all)).setText("全部");
                if (requestParam.new_offer == 1) {
                    ((TextView) findViewById(R.id.text_all)).setTextColor(getResources().getColor(R.color.black_general));
                } else {
                    ((TextView) findViewById(R.id.text_all)).setTextColor(getResources().getColor(R.color.orange_text_2));
                    findViewById(R.id.view_all).setBackgroundColor(getResources().getColor(R.color.orange_text_2));
                }
                break;
        }

        // The arrow points up while the popup is open and down otherwise. It is yellow when a
        // dropdown choice is active and gray when a tab is.
        if (sortPopup != null && sortPopup.isShowing()) {
            if (!filtered) {
                findViewById(R.id.first_dropdown).setBackgroundResource(R.drawable.arrow_up_gray);
            } else {
                findViewById(R.id.first_dropdown).setBackgroundResource(R.drawable.arrow_up_yellow);
            }
        } else {
            if (!filtered) {
                findViewById(R.id.first_dropdown).setBackgroundResource(R.drawable.arrow_down_gray);
            } else {
                findViewById(R.id.first_dropdown).setBackgroundResource(R.drawable.arrow_down_yellow);
            }
        }
    }

    /**
     * Highlights at most one of the three tabs with orange text and underline, and resets the
     * others to black text with a white underline. The status-0 tab is highlighted only when not
     * filtered. Any other case falls to the last branch, which clears all three but leaves
     * text_all to updateDropdown. Every branch sets the same empty-state message.
     */
    private void updateTabColors() {
        if (requestParam.status == 0 && !filtered) {
            ((TextView) findViewById(R.id.text_looking_for)).setTextColor(getResources().getColor(R.color.orange_text_2));
            findViewById(R.id.view_looking_for).setBackgroundColor(getResources().getColor(R.color.orange_text_2));
            ((TextView) findViewById(R.id.text_new_offer)).setTextColor(getResources().getColor(R.color.black_general));
            findViewById(R.id.view_new_offer).setBackgroundColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.text_is_found)).setTextColor(getResources().getColor(R.color.black_general));
            findViewById(R.id.view_is_found).setBackgroundColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.text_all)).setTextColor(getResources().getColor(R.color.black_general));
            findViewById(R.id.view_all).setBackgroundColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.lblNoData)).setText("您还未有相关的采购信息！");
        } else if (requestParam.status == 6) {
            ((TextView) findViewById(R.id.text_is_found)).setTextColor(getResources().getColor(R.color.orange_text_2));
            findViewById(R.id.view_is_found).setBackgroundColor(getResources().getColor(R.color.orange_text_2));
            ((TextView) findViewById(R.id.text_new_offer)).setTextColor(getResources().getColor(R.color.black_general));
            findViewById(R.id.view_new_offer).setBackgroundColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.text_looking_for)).setTextColor(getResources().getColor(R.color.black_general));
            findViewById(R.id.view_looking_for).setBackgroundColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.text_all)).setTextColor(getResources().getColor(R.color.black_general));
            findViewById(R.id.view_all).setBackgroundColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.lblNoData)).setText("您还未有相关的采购信息！");
        } else if (requestParam.status == 5) {
            ((TextView) findViewById(R.id.text_new_offer)).setTextColor(getResources().getColor(R.color.orange_text_2));
            findViewById(R.id.view_new_offer).setBackgroundColor(getResources().getColor(R.color.orange_text_2));
            ((TextView) findViewById(R.id.text_is_found)).setTextColor(getResources().getColor(R.color.black_general));
            findViewById(R.id.view_is_found).setBackgroundColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.text_looking_for)).setTextColor(getResources().getColor(R.color.black_general));
            findViewById(R.id.view_looking_for).setBackgroundColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.text_all)).setTextColor(getResources().getColor(R.color.black_general));
            findViewById(R.id.view_all).setBackgroundColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.lblNoData)).setText("您还未有相关的采购信息！");
        } else {
            ((TextView) findViewById(R.id.text_is_found)).setTextColor(getResources().getColor(R.color.black_general));
            findViewById(R.id.view_is_found).setBackgroundColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.text_looking_for)).setTextColor(getResources().getColor(R.color.black_general));
            findViewById(R.id.view_looking_for).setBackgroundColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.text_new_offer)).setTextColor(getResources().getColor(R.color.black_general));
            findViewById(R.id.view_new_offer).setBackgroundColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.lblNoData)).setText("您还未有相关的采购信息！");
        }
    }

    /**
     * Row labels for the sort popup. The index order must match the position switch in
     * showSortPopup's click handler.
     */
    public class SortAdapter extends BaseAdapter {
        String[] labels = new String[]{"全部", "发布失败"};

        @Override
        public Object getItem(int position) {
            return getLabel(position);
        }

        @Override
        public int getCount() {
            return labels.length;
        }

        public String getLabel(int position) {
            return labels[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh row on every call instead of reusing convertView.
            convertView = LayoutInflater.from(MyPurchaseListPage.this).inflate(R.layout.sort_item, null);
            TextView textView = (TextView) convertView.findViewById(R.id.sort_name);
            textView.setText(labels[position]);
            // The row matching the active dropdown choice turns orange, and the other row keeps
            // the layout's color.
            if (position == 0 && requestParam.status == -1 && filtered) {
                textView.setTextColor(getResources().getColor(R.color.orange_text_2));
            } else if (position == 1 && requestParam.status == 3) {
                textView.setTextColor(getResources().getColor(R.color.orange_text_2));
            }
            return convertView;
        }
    }

    /**
     * Runs on the main thread. For PURCHASE_COMMENT events the data must be a non-null Integer
     * purchase id. The first loaded row with that bid gets status 1 and the adapter is given the
     * list again. Ids not currently loaded are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(Event event) {
        if (event.getType() == EventType.PURCHASE_COMMENT) {
            int bid = (Integer) event.getData();
            for (int i = 0; i < purchaseList.size(); i++) {
                if (bid == purchaseList.get(i).getBid()) {
                    purchaseList.get(i).setStatus(1);
                    listAdapter.setItems(purchaseList);
                    break;
                }
            }
        }
    }
}
