/*
 * Shows the signed-in user's own purchase requests as a paged, filterable list, with tab, filter
 * and publish controls. Every filter change, whether from a tab click, the sort popup, a broadcast
 * or a dialog button, writes status and new_offer into the one shared reqParam. It then calls
 * reloadData, which resets to page 1, restyles the tabs and the filter label, and calls
 * loadPurchaseList. That method sends reqParam as JSON; on success the server may override the
 * filter through data_type, and the rows are merged into AppSession.userPurchases, the list the
 * adapter is built on. initListView must run before any load, because the callbacks use reqParam,
 * listView, refreshLayout and headerView; the broadcast receiver registered there is removed in
 * onDestroy.
 */
package com.hx.sobu.ui.purchasemgr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.GetListReqParam;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.getuserpurchaseresp.Datum;
import com.hx.sobu.data.response.getuserpurchaseresp.GetUserPurchaseResp;
import com.hx.sobu.data.response.getuserpurchaseresp.HelpList;
import com.hx.sobu.data.response.releasepurchaseresp.ReleasePurchaseResp;
import com.hx.sobu.event.Event;
import com.hx.sobu.event.EventType;
import com.hx.sobu.ui.adapter.PurchaseListAdapter;
import com.hx.sobu.ui.route.PurchaseRouter;
import com.hx.sobu.ui.general.BaseFragment;
import com.hx.sobu.util.ActionTracker;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.widget.IosDialog;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.ptr.OnRefreshListener;
import com.talvetec.ptr.PtrClassicFrameLayout;
import com.talvetec.ptr.PtrFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered as the click listener for the three tabs, the filter anchor, the publish icon and the
 * FAB; it implements the scroll callback so that bottom-of-list paging can be handled in onScroll.
 */
public class MyPurchaseView extends BaseFragment implements View.OnClickListener, AbsListView.OnScrollListener {
    /**
     * The single mutable request sent on every list load. status and new_offer select the filter,
     * page is 1-based, and is_auto_data decides whether onResume loads. Changes made while a
     * request is in flight only affect the next request, because the object is serialized when the
     * call is made.
     */
    private GetListReqParam reqParam;
    /**
     * Server-reported total, taken only from page-1 responses. onScroll compares it with the
     * accumulated list size to decide whether another page exists, and a value of 0 switches the
     * screen to the empty placeholder.
     */
    private int totalCount;

    @BindView(R.id.fab)
    FloatingActionButton fab;

    /**
     * Guard against overlapping page loads. onScroll sets it before bumping the page, and both
     * network callbacks clear it, so a failed load does not lock paging.
     */
    private boolean loading;
    private PurchaseListAdapter purchaseAdapter;
    /**
     * True when the current filter came from the sort popup (all or publish failed) or from a
     * data_type 3 response. It colours the dropdown arrow yellow, and it stops updateTabStyles
     * from highlighting the looking-for tab.
     */
    private boolean sortActive;
    /**
     * Holds the most recently created popup; null until showSortPopup first runs.
     * updateFilterLabel reads it to choose an up or down arrow.
     */
    private PopupWindow sortPopup;

    /**
     * Starts at 8, the value handed to the first adapter. Each successful response replaces it
     * with the server's count, and showPurchases pushes it through setRefreshChances.
     */
    private int refreshCount = 8;//刷新次数
    private ListView listView;
    private PtrClassicFrameLayout refreshLayout;//下拉刷新
    /**
     * Inflated against listView for layout params but not attached here. It holds the
     * pending-offer tip views that the list callback shows, rewrites or hides.
     */
    private View headerView;
    /**
     * Passed to the adapter's updateData along with lookingForTab. Only the "all" filter (sort
     * popup item 0 or data_type 3) sets it true.
     */
    private boolean showAllFilter = false;
    /**
     * Marks the looking-for tab as current; updateTabStyles rewrites it to match status, so
     * callers setting it before reloadData are overridden for statuses 0 and 5.
     */
    private boolean lookingForTab = false;
    /**
     * Remembers that the pending-offer count was on screen. This lets the next new-offer response
     * with nothing pending show the success message exactly once.
     */
    private boolean dealTipsShown = false;
    /**
     * Tracks the FAB's animated state rather than its layout position, since a TranslateAnimation
     * only moves how the view is drawn.
     */
    private boolean fabVisible = true;



    @Override
    public int getLayoutId() {
        return R.layout.mypurchase_view;
    }

    @Override
    public void initViews() {
        // Pull-to-refresh reloads page 1 with whatever filter is current; it passes false for
        // showLoading because the pull header already shows progress.
        refreshLayout = (PtrClassicFrameLayout)findView(R.id.swipe_container);
        refreshLayout.setOnRefreshListener((new OnRefreshListener() {
            @Override
            public void onRefresh(PtrFrameLayout frame) {
                // Resetting the page first makes the response branch re-read totalCount and makes
                // showPurchases clear the shared list before adding rows.
                reqParam.page = 1;
                loadPurchaseList(false);
            }
        }));
        // Everything the list needs is built in initListView, including reqParam, which the
        // refresh listener above dereferences only when a pull happens.
        initListView();
    }

    /**
     * Answers true; onDestroy pairs this by unregistering from the default EventBus, and
     * getEventBus below is the subscriber method.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    public void initListView() {
        // Both flags are reset here because initListView can start a fresh filter state.
        loading = false;
        sortActive = false;

        // Rebuilt on each call, which discards any filter or page chosen earlier.
        reqParam=new GetListReqParam(getActivity(),0,1);
        // The adapter is given the shared AppSession.userPurchases list plus the current refresh
        // count, page size and page. helpList is null until the first response supplies one
        // through updateData.
        purchaseAdapter = new PurchaseListAdapter(getActivity(), AppSession.userPurchases,refreshCount, reqParam.psize,reqParam.page,null);
        // Set to 1 so the next onResume triggers a load; the first successful response sets it to
        // 0, so later resumes do not refetch.
        reqParam.is_auto_data = 1;
        // Views are looked up on the hosting activity rather than the fragment root, so these ids
        // must already be in the activity's hierarchy when this runs.
        listView = (ListView) getActivity().findViewById(R.id.listView);
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.index_header_item, listView, false);
        // The footer is added before setAdapter; older Android versions require footers to exist
        // before the adapter is set. The footer also counts in totalItemCount during onScroll.
        listView.addFooterView(LayoutInflater.from(getActivity()).inflate(R.layout.index_foot_view,null));

        listView.setFocusable(false);
        listView.setAdapter(purchaseAdapter);
        listView.setOnScrollListener(this);

        getActivity().findViewById(R.id.layout_looking_for).setOnClickListener(this);
        getActivity().findViewById(R.id.layout_new_offer).setOnClickListener(this);
        getActivity().findViewById(R.id.layout_is_found).setOnClickListener(this);
        getActivity().findViewById(R.id.layout_all).setOnClickListener(this);
        getActivity().findViewById(R.id.img_look_for_purchase).setOnClickListener(this);

        fab.setOnClickListener(this);

        // Each action below is handled in refreshReceiver, and most map to the same filter changes
        // as the tab clicks.
        IntentFilter filter = new IntentFilter();
        filter.addAction("addpurchase");
        filter.addAction("refreshoffer");
        filter.addAction("refreshlist");
        filter.addAction("lookingfor");
        filter.addAction("jumpnewoffer");
        filter.addAction("to_purchase_one");
        filter.addAction("to_purchase_two");
        filter.addAction("to_purchase_three");
        filter.addAction("topurchase");
        // Registered on the activity, so the matching unregisterReceiver in onDestroy must also
        // use the activity.
        getActivity().registerReceiver(refreshReceiver, filter);
        //刷新手机界面报价用的广播

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Touch-scrolling hides the FAB; going idle schedules it to come back after 2000
                // ms. The check inside the runnable means that if several idle states queue
                // runnables, only the first one still finding it hidden animates it back.
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        if (!fabVisible) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!fabVisible) {
                                        showFab();
                                    }
                                }
                            }, 2000);
                        }
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        if (fabVisible) {
                            hideFab();
                        }
                        break;
                    case SCROLL_STATE_FLING:
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    public void showFab() {
        // Slides from 70% of its own width to the right back to its layout spot. It has no
        // fill-after, so it ends at rest where it is laid out.
        TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.7f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(1000);
        fab.startAnimation(animation);
        fabVisible = true;
    }

    private void hideFab() {
        // Slides right by 70% of its own width; fillAfter on the next line keeps it drawn there
        // until showFab animates it back.
        TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.7f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f);
        animation.setFillAfter(true);
        animation.setDuration(1000);
        fab.startAnimation(animation);
        fabVisible = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Covers a resume without reqParam; only the is_auto_data flag below decides whether a
        // load starts.
        if(reqParam==null)
            reqParam=new GetListReqParam(getContext());

        // True only between initListView and the first successful response, so ordinary resumes
        // keep the current list without a request.
        if (reqParam.is_auto_data == 1) {
            loadPurchaseList(false);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires when the last row, including the footer, is fully reached: firstVisibleItem equals
        // total minus visible. For example, 21 items with 6 visible trigger at first=15. Requiring
        // firstVisibleItem > 0 skips lists that fit on one screen.
        if (firstVisibleItem > 0 && visibleItemCount != 0 && totalItemCount != 0 && firstVisibleItem == (totalItemCount - visibleItemCount)) {
            if (!loading) {
                // More pages exist only while fewer rows are held than the page-1 total; with a
                // total of 45 and 40 rows loaded, page goes from 2 to 3.
                if (AppSession.userPurchases.size() < totalCount) {
                    loading = true;
                    reqParam.page += 1;
                    loadPurchaseList (false);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the default EventBus, which useEventBus opted into, before the receiver
        // is removed.
        EventBus.getDefault().unregister(this);
        if (refreshReceiver != null) {
            getActivity().unregisterReceiver(refreshReceiver);
        }
    }

    /**
     * Turns app broadcasts into filter changes. Status 0 means looking for goods, 5 new offers and
     * 6 found, matching the tab clicks in onClick. "addpurchase" rebuilds reqParam entirely and
     * loads without restyling the tabs, and "refreshoffer" only redraws existing rows.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getAction is used directly, so every registered intent must carry one of the actions
            // in the filter.
            String action = intent.getAction();
            if (action.equals("addpurchase")) {
                reqParam = new GetListReqParam(getActivity(),0,1);
                loadPurchaseList (false);
            } else if (action.equals("refreshoffer")) {
                // Redraws rows from the current shared list without any network call.
                purchaseAdapter.notifyDataSetChanged();
            } else if (action.equals("refreshlist")) {
                reloadData();
            } else if (action.equals("lookingfor")) {
                // Same as the looking-for tab, but showAllFilter and lookingForTab are left for
                // updateTabStyles to settle.
                reqParam.status = 0;
                reqParam.new_offer = 0;
                sortActive = false;
                reloadData();
            } else if (action.equals("topurchase")) {
                reqParam.status = 5;
                sortActive = false;
                reloadData();
            } else if (action.equals("jumpnewoffer")) {
                reqParam.status = 5;
                sortActive = false;
                showAllFilter = false;
                lookingForTab = false;
                reloadData();
            } else if (action.equals("to_purchase_one")) {//正在找货
                reqParam.status = 0;
                reqParam.new_offer = 0;
                sortActive = false;
                showAllFilter = false;
                lookingForTab = true;
                reloadData();
            } else if (action.equals("to_purchase_two")) {//新报价
                reqParam.status = 5;
                sortActive = false;
                showAllFilter = false;
                lookingForTab = false;
                reloadData();
            } else if (action.equals("to_purchase_three")) {//已找到货
                reqParam.status = 6;
                reqParam.new_offer = 0;
                sortActive = false;
                reloadData();
            }
        }
    };

    /**
     * Shared tail of every filter change. Order matters: page must be 1 before the request so
     * totalCount and the list are replaced, not appended. Tabs and label are restyled first so the
     * UI reflects the new filter before the response arrives.
     */
    public void reloadData() {
        reqParam.page = 1;
        // updateTabStyles runs before updateFilterLabel because its final branch leaves the "all"
        // tab colours for the label method to set.
        updateTabStyles();
        updateFilterLabel();
        loadPurchaseList(false);
    }

    @Override
    public void onClick(View view) {
        // Tab clicks log an analytics event and then follow the same pattern as the broadcast
        // cases: set status, clear new_offer where relevant, clear sortActive, then reloadData.
        switch (view.getId()) {
            // The "all" tab does not filter directly; it opens the popup, whose items choose
            // status -1 or 3.
            case R.id.layout_all:
                showSortPopup(view);
                break;
            case R.id.img_look_for_purchase:
                //埋点：Index/PublishPurchase
                EventTracker.onEvent(getContext(), "Index", "PublishPurchase");
                //埋点：Index/PublishPurchase/Click
                ActionTracker.track(getContext(), "Index", "PublishPurchase", "Click");
                // Publishing is handed to the router; checkReleasePurchase is the path that checks
                // with the server first.
                PurchaseRouter.navigate(getContext());
                break;
            case R.id.layout_looking_for:
                EventTracker.onEvent(getContext(), "MyPurchase", "LookingFor");
                reqParam.status = 0;
                reqParam.new_offer = 0;
                sortActive = false;
                showAllFilter = false;
                lookingForTab = true;
                reloadData();
                break;
            case R.id.layout_new_offer:
                EventTracker.onEvent(getContext(), "MyPurchase", "NewOffer");
                reqParam.status = 5;
                sortActive = false;
                showAllFilter = false;
                lookingForTab = false;
                reloadData();
                break;
            case R.id.layout_is_found:
                EventTracker.onEvent(getContext(), "MyPurchase", "Found");
                reqParam.status = 6;
                reqParam.new_offer = 0;
                sortActive = false;
                reloadData();
                break;
        }
    }

    /**
     * Asks the server whether the user may publish another purchase. A result of 1 opens the add
     * page; otherwise a dialog offers to jump to the new-offer list. Non-success statuses toast
     * the server message, and an invalid token logs the user out.
     */
    private void checkReleasePurchase() {
        DialogUtil.showLoading(getContext(), getResources().getString(R.string.loading));
        // The request body is a BaseRequest serialized to JSON, not reqParam, so the current list
        // filter does not affect this check.
        App.apiService.isReleasePurchase(new Gson().toJson(new BaseRequest(getContext())))
                .enqueue(new Callback<ReleasePurchaseResp>() {
                    @Override
                    public void onResponse(Call<ReleasePurchaseResp> call, Response<ReleasePurchaseResp> response) {
                        DialogUtil.dismissLoading();
                        // A null body, for example from a non-2xx HTTP reply, only toasts; the
                        // loading dialog was already dismissed above.
                        if (response.body() == null) {
                            Toast.makeText(getContext(), R.string.response_body_null, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        int status = response.body().getStatus();
                        if (status == AppConstants.STATUS_SUCCESS) {
                            if (response.body().getResult().getIsReleasePurchase() == 1) {
                                //判断可以发布采购
                                Intent intent = new Intent(getContext(), AddNewPurchasePage.class);
                                // This extra is read by AddNewPurchasePage.
                                intent.putExtra("not_need_new_page", true);
                                getContext().startActivity(intent);
                            } else {
                                //不可以发布
                                IosDialog dialog = new IosDialog(getContext(), 2,
                                        "无法发布采购啦", "当前有报价未处理的采购信息已超过6条，需先处理已有报价信息方能新发采购哦~~");
                                dialog.setConfirmButton("立即去处理", new IosDialog.ButtonClickListener() {
                                    @Override
                                    public void onButtonClick(IosDialog dialog, View v) {
                                        dialog.dismiss();
                                        // Skips the reload when already on new offers, so the
                                        // confirm button does not repeat the same request.
                                        if (reqParam.status != 5) {
                                            reqParam.status = 5;
                                            sortActive = false;
                                            showAllFilter = false;
                                            lookingForTab = false;
                                            reloadData();
                                        }
                                    }
                                });
                                dialog.show();
                            }
                        } else {
                            Toast.makeText(getContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            if (status == AppConstants.STATUS_TOKEN_INVALID) {
                                AppSession.logout2(getContext());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ReleasePurchaseResp> call, Throwable t) {
                        Toast.makeText(getContext(), R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                        // Failures are reported under the endpoint name with the throwable's
                        // message, after the user-facing toast.
                        new ErrorReporter(getContext(), "Buy/is_release_purchase", ThrowableUtil.getMessage(t));
                        DialogUtil.dismissLoading();
                    }
                });
    }


    /**
     * 加载采购列表
     */
    private void loadPurchaseList (boolean showLoading) {

        //网络请求中
        if (showLoading) {
            // Only shown when the caller asks; all callers here pass false and rely on the pull
            // header or footer instead.
            DialogUtil.showLoading(getActivity(), getResources().getString(R.string.loading));
        }

        // reqParam is converted to JSON now, so later changes to it do not affect this call.
        App.apiService.getUserBuyList(new Gson().toJson(reqParam)).enqueue(new Callback<GetUserPurchaseResp>(){
            @Override
            public void onResponse(Call<GetUserPurchaseResp> call, Response<GetUserPurchaseResp> response) {
                // The fragment may be detached by the time the reply arrives; returning early
                // avoids touching views or getActivity below.
                if (getActivity() == null)
                    return;
                //结束页面loading加载中
                DialogUtil.dismissLoading();
                // Checked again because dismissing the dialog happens between the two checks.
                if (getActivity() == null)
                    return;
                // Pull state and the paging guard are reset before the body check, so a null body
                // still lets the user pull or scroll again.
                refreshLayout.refreshComplete();
                loading = false;
                if (response.body() == null) {
                    showToast(R.string.response_body_null);
                    return;
                }

                // On success the steps run in order: capture the total on page 1, apply any
                // server-chosen filter, store the unread offer count on the current user,
                // broadcast "refreshquote" so other screens can redraw it, take the new refresh
                // count, then render rows and the tip header.
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_SUCCESS) {
                    //根据返回参数 点亮相应的选项卡
                    //初次进入时，totalCount在加载过程应该不需要变。
                    if(reqParam.page==1) {
                        // Later pages keep the page-1 total, so paging compares against a fixed
                        // target while rows accumulate.
                        totalCount = response.body().getResult().getTotal();
                    }
                    // Cleared so onResume stops auto-loading after the first successful load.
                    reqParam.is_auto_data = 0;
                    // The server can override the client's filter after the fact. This changes
                    // reqParam.status before showPurchases runs, so its tip scan and the
                    // pending-offer header below use the server's choice.
                    switch (response.body().getResult().getData_type()) {
                        // Looking for goods: status 0 with the tab highlighted; sortActive is not
                        // touched here.
                        case 2://正在找货
                            reqParam.status = 0;
                            showAllFilter = false;
                            lookingForTab = true;
                            updateTabStyles();
                            updateFilterLabel();
                            break;
                        // All: status -1, flagged as a popup-style filter so the arrow turns
                        // yellow and the adapter gets showAllFilter.
                        case 3://全部
                            reqParam.status = -1;
                            reqParam.new_offer=0;
                            sortActive = true;
                            showAllFilter = true;
                            lookingForTab = false;
                            updateTabStyles();
                            updateFilterLabel();
                            break;
                        // New offers: status 5; new_offer is left unchanged.
                        case 4://新报价
                            reqParam.status = 5;
                            showAllFilter = false;
                            lookingForTab = false;
                            updateTabStyles();
                            updateFilterLabel();
                            break;
                        // Any other data_type keeps the filter the client asked for.
                        default:
                            break;
                    }

                    //未读消息数
                    AppSession.currentUser.setOfferUnReadCount(response.body().getResult().getOffer_unread_total());

                    //发送更新未读消息数的广播
                    getActivity().sendBroadcast(new Intent("refreshquote"));

                    //刷新的次数
                    refreshCount = response.body().getResult().getRefreshCount();
                    // A zero total shows the placeholder without calling showPurchases, so the
                    // shared list keeps its previous rows while hidden.
                    if (totalCount > 0) {
                        getActivity().findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        showPurchases(response.body().getResult().getData(), response.body().getResult().getHelpList());
                    } else {
                        getActivity().findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }

                    //新增待处理报价数：
                    int surplusWaitingHandleCount = response.body().getResult().getSurplusWaitingHandleCount();
                    // Three cases, all limited to the new-offer filter. Pending offers greater
                    // than 0 show the count and set dealTipsShown. If tips were shown and the
                    // count is now 0, the success message is shown once and the flag cleared.
                    // Otherwise the block is hidden. For example, 3 pending shows "3"; a later 0
                    // shows the success text; the next load hides it.
                    if (surplusWaitingHandleCount > 0 && reqParam.status == 5) {
                        ((TextView) headerView.findViewById(R.id.offer_deal_tips)).setText(surplusWaitingHandleCount + "");
                        headerView.findViewById(R.id.layout_offer_deal_tips).setVisibility(View.VISIBLE);
                        ((TextView) headerView.findViewById(R.id.offer_deal_tips_one)).setText(" 处理");
                        headerView.findViewById(R.id.offer_deal_tips).setVisibility(View.VISIBLE);
                        headerView.findViewById(R.id.offer_deal_tips_two).setVisibility(View.VISIBLE);
                        headerView.findViewById(R.id.layout_offer_deal_tips).setVisibility(View.VISIBLE);
                        dealTipsShown = true;
                    } else if (dealTipsShown && reqParam.status == 5) {
                        // Cleared first so the success message appears on only one response.
                        dealTipsShown = false;
                        ((TextView) headerView.findViewById(R.id.offer_deal_tips_one)).setText(" 处理成功，现在可以发布采购啦~");
                        headerView.findViewById(R.id.offer_deal_tips).setVisibility(View.GONE);
                        headerView.findViewById(R.id.offer_deal_tips_two).setVisibility(View.GONE);
                        headerView.findViewById(R.id.layout_offer_deal_tips).setVisibility(View.VISIBLE);
                    } else {
                        // Also covers every non-new-offer filter, so switching tabs hides any tip
                        // left from status 5.
                        headerView.findViewById(R.id.layout_offer_deal_tips).setVisibility(View.GONE);
                    }
                } else {
                    // Server-side errors show its message; an invalid token also logs the user
                    // out.
                    showToast(response.body().getMsg());
                    if (status == AppConstants.STATUS_TOKEN_INVALID) {
                        AppSession.logout2(getActivity());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetUserPurchaseResp> call, Throwable t) {
                // Failures show a toast and report the error. They reset the pull header, dialog
                // and loading guard so the user can retry.
                showToast(R.string.onFailure_hint);
                new ErrorReporter(getContext(), "Buy/user_buy_list", ThrowableUtil.getMessage(t));
                refreshLayout.refreshComplete();
                DialogUtil.dismissLoading();
                loading = false;
            }
        });
    }

    /**
     * Page 1 replaces the shared list and later pages append to it. The adapter then receives the
     * same list together with helpList and the current tab flags.
     */
    private void showPurchases(List<Datum> purchases,List<HelpList> helpList) {
        //第一页时清空旧数据
        if (reqParam.page == 1) {
            // AppSession.userPurchases is shared app-wide, so clearing it here also empties it for
            // any other code holding that list.
            AppSession.userPurchases.clear();
        }
        AppSession.userPurchases.addAll(purchases);
        // The "complete the label" tip only applies under the looking-for filter (status 0,
        // new_offer 0).
        if (reqParam.status == 0 && reqParam.new_offer == 0) {
            for (int i = 0; i < AppSession.userPurchases.size(); i++) {
                // Marks only the first row that is unaudited or pending audit (isAudit < 2), in
                // status 0, and needing labels. The scan restarts at index 0 over the whole
                // accumulated list on each page, so a later page never adds a second tip when an
                // earlier row already matched.
                if (AppSession.userPurchases.get(i).getIsAudit() < 2 && AppSession.userPurchases.get(i).getStatus() == 0 && AppSession.userPurchases.get(i).getIsCompletingLabel() == 1) {
                    AppSession.userPurchases.get(i).setHasTips(true);
                    break;
                }
            }
        }

        // initListView always creates the adapter, so this branch only matters if it was never
        // built; normally updateData is used.
        if (purchaseAdapter == null) {
            purchaseAdapter = new PurchaseListAdapter(getActivity(), AppSession.userPurchases, refreshCount ,reqParam.psize,reqParam.page,helpList);
            listView.setAdapter(purchaseAdapter);
        } else {
            purchaseAdapter.updateData(AppSession.userPurchases,helpList, showAllFilter, lookingForTab);
            // The adapter's refresh allowance follows the count from the latest response.
            purchaseAdapter.setRefreshChances(refreshCount);
        }
    }

    /**
     * Builds a new popup on every open, anchored below the "all" tab, with two filter items. Both
     * the open and the dismiss call updateFilterLabel so the arrow flips between up and down.
     */
    private void showSortPopup(final View anchor) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.sort_popup_layout, null);
        // The final true makes the popup focusable, so it takes touch and back-key input while
        // open.
        sortPopup = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        sortPopup.setTouchable(true);
        sortPopup.setOutsideTouchable(true);
        // A background drawable is set because older Android versions only dismiss on an outside
        // touch when the popup has one; colour 0 keeps it transparent.
        sortPopup.setBackgroundDrawable(new ColorDrawable(0));

        ListView sortListView = (ListView) view.findViewById(R.id.sort_list);
        LinearLayout clickDismissView = (LinearLayout) view.findViewById(R.id.click_dismiss);
        // Item positions 0 and 1 in SortAdapter correspond to the cases in the click handler
        // below.
        sortListView.setAdapter(new MyPurchaseView.SortAdapter());
        //设置监听事件
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView,int position, long id) {
                // Each choice sets sortActive, reloads, then dismisses; the dismiss listener then
                // redraws the label with the arrow pointing down.
                switch (position) {
                    case 0://全部
                        //埋点：MyPurchase/All
                        EventTracker.onEvent(getContext(), "MyPurchase", "All");
                        // "All" is status -1 with new_offer 0, which updateFilterLabel paints
                        // orange.
                        reqParam.status = -1;
                        reqParam.new_offer=0;
                        sortActive = true;
                        showAllFilter = true;
                        lookingForTab = false;
                        reloadData();
                        sortPopup.dismiss();
                        break;
                    case 1://发布失败
                        //埋点：MyPurchase/Failed
                        EventTracker.onEvent(getContext(), "MyPurchase", "Failed");
                        // "Publish failed" maps to status 3.
                        reqParam.status = 3;
                        reqParam.new_offer=0;
                        sortActive = true;
                        showAllFilter = false;
                        lookingForTab = false;
                        reloadData();
                        sortPopup.dismiss();
                        break;
                }
            }
        });
        //点击空白区域，弹窗消失
        clickDismissView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPopup.dismiss();
            }
        });
        // Runs on every way of closing, including outside touches and the blank-area view, so the
        // arrow always returns to its down state.
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                updateFilterLabel();
            }
        });
        // The popup must already be showing before the next line, so that updateFilterLabel picks
        // the up arrow.
        sortPopup.showAsDropDown(anchor);
        updateFilterLabel();
    }

    /**
     * Sets the "all" tab's text from the filter and chooses the arrow image from popup visibility
     * and sortActive. Only status -1 with new_offer not 1, and status 3, colour that tab orange.
     * Other statuses rely on updateTabStyles for colours, and statuses 5 and 6 leave the text as
     * it was.
     */
    private void updateFilterLabel() {
        switch (reqParam.status) {
            case -1:
                ((TextView) getActivity().findViewById(R.id.text_all)).setText("全部");
                // With new_offer 1 the "all" tab text goes black; otherwise both the text and its
                // underline turn orange.
                if (reqParam.new_offer == 1) {
                    ((TextView) getActivity().findViewById(R.id.text_all)).setTextColor(getResources().getColor(R.color.black_general));
                } else {
                    ((TextView) getActivity().findViewById(R.id.text_all)).setTextColor(getResources().getColor(R.color.orange_text_2));
                    getActivity().findViewById(R.id.view_all).setBackgroundColor(getResources().getColor(R.color.orange_text_2));
                }
                break;
            case 0:
                ((TextView) getActivity().findViewById(R.id.text_all)).setText("全部");
                break;
            case 1:
                ((TextView) getActivity().findViewById(R.id.text_all)).setText("全部");
                break;
            case 3://其实就是 发布失败
                ((TextView) getActivity().findViewById(R.id.text_all)).setText("发布失败");
                ((TextView) getActivity().findViewById(R.id.text_all)).setTextColor(getResources().getColor(R.color.orange_text_2));
                getActivity().findViewById(R.id.view_all).setBackgroundColor(getResources().getColor(R.color.orange_text_2));
                break;
            case 4:
                ((TextView) getActivity().findViewById(R.id.text_all)).setText("全部");
                break;
        }
        // Up arrow while the popup is open, down otherwise; yellow marks a popup-chosen filter and
        // grey the tab filters.
        if (sortPopup != null && sortPopup.isShowing()) {
            if (!sortActive) {
                getActivity().findViewById(R.id.first_dropdown).setBackgroundResource(R.drawable.arrow_up_gray);
            } else {
                getActivity().findViewById(R.id.first_dropdown).setBackgroundResource(R.drawable.arrow_up_yellow);
            }
        } else {
            if (!sortActive) {
                getActivity().findViewById(R.id.first_dropdown).setBackgroundResource(R.drawable.arrow_down_gray);
            } else {
                getActivity().findViewById(R.id.first_dropdown).setBackgroundResource(R.drawable.arrow_down_yellow);
            }
        }
    }

    /**
     * Highlights exactly one of the three status tabs and greys the rest. It also rewrites
     * lookingForTab to match: true for status 0, false for 5 and for the fall-through branch, and
     * unchanged for 6. Status 0 only counts as the looking-for tab when sortActive is false.
     */
    private void updateTabStyles() {
        // A popup filter with status 0 falls to the last branch, so no tab is highlighted.
        if (reqParam.status == 0 && sortActive == false) {
            lookingForTab = true;
            ((TextView) getActivity().findViewById(R.id.text_looking_for)).setTextColor(getResources().getColor(R.color.orange_text_2));
            getActivity().findViewById(R.id.view_looking_for).setBackgroundColor(getResources().getColor(R.color.orange_text_2));
            ((TextView) getActivity().findViewById(R.id.text_new_offer)).setTextColor(getResources().getColor(R.color.black_general));
            getActivity().findViewById(R.id.view_new_offer).setBackgroundColor(getResources().getColor(R.color.white));
            ((TextView) getActivity().findViewById(R.id.text_is_found)).setTextColor(getResources().getColor(R.color.black_general));
            getActivity().findViewById(R.id.view_is_found).setBackgroundColor(getResources().getColor(R.color.white));
            ((TextView) getActivity().findViewById(R.id.text_all)).setTextColor(getResources().getColor(R.color.black_general));
            getActivity().findViewById(R.id.view_all).setBackgroundColor(getResources().getColor(R.color.white));
            ((TextView) getActivity().findViewById(R.id.lblNoData)).setText("您还未有相关的采购信息！");
        } else if (reqParam.status == 6) {
            ((TextView) getActivity().findViewById(R.id.text_is_found)).setTextColor(getResources().getColor(R.color.orange_text_2));
            getActivity().findViewById(R.id.view_is_found).setBackgroundColor(getResources().getColor(R.color.orange_text_2));
            ((TextView) getActivity().findViewById(R.id.text_new_offer)).setTextColor(getResources().getColor(R.color.black_general));
            getActivity().findViewById(R.id.view_new_offer).setBackgroundColor(getResources().getColor(R.color.white));
            ((TextView) getActivity().findViewById(R.id.text_looking_for)).setTextColor(getResources().getColor(R.color.black_general));
            getActivity().findViewById(R.id.view_looking_for).setBackgroundColor(getResources().getColor(R.color.white));
            ((TextView) getActivity().findViewById(R.id.text_all)).setTextColor(getResources().getColor(R.color.black_general));
            getActivity().findViewById(R.id.view_all).setBackgroundColor(getResources().getColor(R.color.white));
            ((TextView) getActivity().findViewById(R.id.lblNoData)).setText("您还未有相关的采购信息！");
        } else if (reqParam.status == 5) {
            lookingForTab = false;
            ((TextView) getActivity().findViewById(R.id.text_new_offer)).setTextColor(getResources().getColor(R.color.orange_text_2));
            getActivity().findViewById(R.id.view_new_offer).setBackgroundColor(getResources().getColor(R.color.orange_text_2));
            ((TextView) getActivity().findViewById(R.id.text_is_found)).setTextColor(getResources().getColor(R.color.black_general));
            getActivity().findViewById(R.id.view_is_found).setBackgroundColor(getResources().getColor(R.color.white));
            ((TextView) getActivity().findViewById(R.id.text_looking_for)).setTextColor(getResources().getColor(R.color.black_general));
            getActivity().findViewById(R.id.view_looking_for).setBackgroundColor(getResources().getColor(R.color.white));
            ((TextView) getActivity().findViewById(R.id.text_all)).setTextColor(getResources().getColor(R.color.black_general));
            getActivity().findViewById(R.id.view_all).setBackgroundColor(getResources().getColor(R.color.white));
            ((TextView) getActivity().findViewById(R.id.lblNoData)).setText("您还未有相关的采购信息！");
        } else {
            // Covers the popup filters -1 and 3 and anything else; the "all" tab is left untouched
            // here so updateFilterLabel decides its colour.
            lookingForTab = false;
            ((TextView) getActivity().findViewById(R.id.text_is_found)).setTextColor(getResources().getColor(R.color.black_general));
            getActivity().findViewById(R.id.view_is_found).setBackgroundColor(getResources().getColor(R.color.white));
            ((TextView) getActivity().findViewById(R.id.text_looking_for)).setTextColor(getResources().getColor(R.color.black_general));
            getActivity().findViewById(R.id.view_looking_for).setBackgroundColor(getResources().getColor(R.color.white));
            ((TextView) getActivity().findViewById(R.id.text_new_offer)).setTextColor(getResources().getColor(R.color.black_general));
            getActivity().findViewById(R.id.view_new_offer).setBackgroundColor(getResources().getColor(R.color.white));
            ((TextView) getActivity().findViewById(R.id.lblNoData)).setText("您还未有相关的采购信息！");
        }
    }

    /**
     * Supplies the popup's two rows. Its titles line up with the click cases 0 and 1, and each
     * row's highlight is derived from reqParam.status and sortActive.
     */
    public class SortAdapter extends BaseAdapter {
        /**
         * Order matters: position 0 is "all" (status -1) and position 1 is "publish failed"
         * (status 3).
         */
        String[] titles = {"全部", "发布失败"};
        @Override
        public int getCount() {
            return titles.length;
        }
        @Override
        public Object getItem(int position) {
            return getTitle(position);
        }

        /**
         * getItem returns the same string, so an index outside 0 to 1 throws.
         */
        public String getTitle(int position) {
            return titles[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            //返回每一个item显示的布局
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.sort_item, null);
            // Each call inflates a fresh row rather than reusing convertView; with two rows this
            // stays cheap.
            TextView sortName = (TextView) v.findViewById(R.id.sort_name);
            sortName.setText(titles[position]);

            //动态设置Item的高亮
            if (position == 0 && reqParam.status == -1 && sortActive) {
                // "All" is highlighted only when status is -1 and sortActive is set. "Publish
                // failed" needs only status 3, and other rows keep the layout's default colour.
                sortName.setTextColor(getResources().getColor(R.color.orange_text_2));
            } else if (position == 1 && reqParam.status == 3) {
                sortName.setTextColor(getResources().getColor(R.color.orange_text_2));
            }
            return v;
        }
    }

    /**
     * 采购状态发生变化时，更新列表中对应的采购
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(Event event) {
        //将对应采购的状态改为1并刷新列表
        if (event.getType() == EventType.PURCHASE_COMMENT) {
            // For purchase-comment events the payload must be the purchase bid as an Integer; any
            // other type fails this cast.
            int bid = (int) event.getData();
            // Delivered on the main thread, so the shared list and adapter are changed directly.
            // Only the first row with a matching bid is updated before the loop breaks.
            for (int i = 0; i < AppSession.userPurchases.size(); i++) {
                if (bid == AppSession.userPurchases.get(i).getBid()) {
                    // Status 1 is written locally without any request, so the next list load
                    // replaces it with the server's value.
                    AppSession.userPurchases.get(i).setStatus(1);
                    // The whole shared list is handed back so the adapter redraws the changed row.
                    purchaseAdapter.setItems(AppSession.userPurchases);
                    break;
                }
            }
        }
    }
}
