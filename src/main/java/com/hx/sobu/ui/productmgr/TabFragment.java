/*
 * Shows one pushed purchase list in a HeaderGridView with pull-to-refresh; the list type comes
 * from the "type" argument set by newInstance. loadPushList fetches the list on every resume, on
 * pull-down and on an "about_me_refresh_list" broadcast, then replaces items and passes them to
 * PurchaseRecommendAdapter. A long press or an adapter action enters a selection mode in which
 * marked items are reported as mismatches through removePurchase. scrollCount is shared by the
 * scroll listener, the refresh paths and the selection code, and it both ends selection mode and
 * decides when the go-to-top button appears. Tapping an item whose delStatus is 1 opens its detail
 * page and marks the item as recorded.
 */
package com.hx.sobu.ui.productmgr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.BuyIdsParams;
import com.hx.sobu.data.params.GetSubcribePurchaseParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.request.PushStatusRequest;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.pushlistresp.Datum;
import com.hx.sobu.data.response.pushlistresp.PushListResp;
import com.hx.sobu.ui.adapter.PurchaseRecommendAdapter;
import com.hx.sobu.ui.general.BaseFragment;
import com.hx.sobu.ui.purchasemgr.PurchaseDetailPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.AppState;
import com.hx.sobu.util.EventTracker;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.HeaderGridView;
import com.talvetec.common.widget.SCRefreshHeader;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TabFragment extends BaseFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener{


    @BindView(R.id.lstEmpty)
    HeaderGridView mGridView;
    @BindView(R.id.v_refresh)
    SmartRefreshLayout vRefresh;
    @BindView(R.id.fabButton)
    TextView fab;
    private PurchaseRecommendAdapter adapter;
    private List<Datum> items;
    private View footerView;
    /**
     * Holds the requestId of the last successful load, which is copied into every Datum of that
     * load.
     */
    private String requestId = "";
    /**
     * Each successful load updates this field, but the adapter receives its value only once, when
     * the adapter is built in initViews.
     */
    private int maxPushCount;
    private boolean selectMode = false;
    /**
     * Counts scroll-change callbacks since the last reset. Entering selection sets it to 1: the
     * first callback then raises it to 2, and the next callback sees 2 and clears all selections.
     * Past 100, the go-to-top button is shown.
     */
    private int scrollCount = 0;
    /**
     * Set true by a pull-down and false by a broadcast refresh.
     */
    private boolean refreshing = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab;
    }

    @Override
    public void initViews() {
        initRefresh();
        // The footer is inflated against the grid without being attached, then added as a footer
        // before setAdapter.
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.recommend_footer_item, mGridView, false);
        items = new ArrayList<>();
        adapter = new PurchaseRecommendAdapter(getContext(), items, maxPushCount, AppState.pageNumber, this);
        mGridView.addFooterView(footerView);
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(this);
        mGridView.setOnItemLongClickListener(this);
        mGridView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Clears every item's selection and leaves selection mode on the second scroll
                // callback after a selection started.
                if (selectMode && scrollCount == 2) {
                    for (int i = 0; i < items.size(); i++) {
                        items.get(i).setSelect(false);
                    }
                    adapter.setItems(items);
                    selectMode = false;
                }
                scrollCount ++;
                // The null check covers scroll callbacks that arrive after unbind has cleared fab.
                if (scrollCount > 100 && fab != null) {
                    fab.setVisibility(View.VISIBLE);
                }
            }
        });
        IntentFilter filter = new IntentFilter();
        filter.addAction("about_me_refresh_list");
        // Registered here and unregistered in onDestroyView, so each view creation is paired with
        // exactly one unregister.
        getContext().registerReceiver(refreshReceiver, filter);
    }

    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast reload also resets scrollCount and hides the go-to-top button, as a
            // pull-down does.
            if (intent.getAction().equals("about_me_refresh_list")) {
                refreshing = false;
                loadPushList();
                scrollCount = 0;
                fab.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Fragments must come from here so loadPushList finds the arguments Bundle; the fragment is
     * always newly created.
     */
    public static TabFragment newInstance(int type) {

        Bundle args = new Bundle();
        args.putInt("type", type);
        TabFragment fragment = null;
        if (fragment == null) {
            fragment = new TabFragment();
        }
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.fabButton})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fabButton :
                EventTracker.trackEvent(getContext(), "ViewPurchase", "GoTop");
                scrollCount = 0;
                // INVISIBLE keeps the button's layout space, unlike the GONE used by the refresh
                // paths. The button shows again once scrollCount passes 100.
                fab.setVisibility(View.INVISIBLE);
                mGridView.smoothScrollToPosition(0);
                break;
            default :break;
        }
    }

    private void loadPushList() {
        DialogUtil.showDialog(getContext(), getResources().getString(R.string.loading));
        GetSubcribePurchaseParams params = new GetSubcribePurchaseParams(getContext());
        // A missing "type" argument falls back to 0.
        params.type = getArguments().getInt("type",0);
        String param = new Gson().toJson(params);
        App.apiService.getPushList(param).enqueue(new Callback<PushListResp>() {
            @Override
            public void onResponse(Call<PushListResp> call, Response<PushListResp> response) {
                DialogUtil.dismissDialogSafely();
                // Both callbacks end the pull-down animation, whether or not this load was started
                // by a pull.
                vRefresh.finishRefresh();
                if (response.body() == null) {
                    Toast.makeText(getContext(), R.string.response_body_null, Toast.LENGTH_SHORT).show();
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {

                        requestId = response.body().getResult().getRequestId();
                        maxPushCount = response.body().getResult().getMax_push_count();
                        // The total is stored in the shared AppState.pageNumber, which onItemClick
                        // also reports when tracking.
                        AppState.pageNumber = response.body().getResult().getTotal();
                        // A null data list leaves the old items on screen. Otherwise the old list
                        // is cleared and the field is pointed at the response's list, which is
                        // then tagged with requestId and handed to the adapter. Swapping the
                        // reference is what makes removePurchase ignore responses that belong to
                        // an older list.
                        if (response.body().getResult().getData() != null) {
                            items.clear();
                            items = response.body().getResult().getData();
                            for (int i = 0; i < items.size(); i++) {
                                items.get(i).setRequestId(requestId);
                            }
                            adapter.setItems(items);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        Toast.makeText(getContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        if (status == AppConstants.STATUS_LOGIN_INVALID) {
                            AppSession.logout2(getContext());
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<PushListResp> call, Throwable t) {
                Toast.makeText(getContext(), R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                new ErrorReporter(getContext(), "Push/get_push_list",
                        ThrowableUtil.getThrowableInfo(t));
                vRefresh.finishRefresh();
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    private void initRefresh(){
        // Only pull-down refresh is used; load-more is turned off.
        vRefresh.setEnableLoadMore(false);
        vRefresh.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                scrollCount = 0;
                refreshing = true;
                fab.setVisibility(View.GONE);
                loadPushList();
            }
        });
        SCRefreshHeader scRefreshHeader = new SCRefreshHeader(getContext(), 2);
        scRefreshHeader.setListener(new SCRefreshHeader.HeaderListener() {
            @Override public void onPulling() {
            }

            @Override public void onReset() {
            }
        });
        vRefresh.setRefreshHeader(scRefreshHeader);
        vRefresh.setHeaderHeight(80.0F);
    }

    /**
     * Action 1 selects only the item at position and starts selection mode. Action 2 collects the
     * bid of every selected item and reports them. Action 3 clears every selection. In all three
     * cases the list is then given to the adapter again.
     */
    public void handleAction(int position, int action) {
        if (action == 1) {
            //进入多选模式
            EventTracker.trackEvent(getContext(), "Index", "UnmatchClosed", "Click");
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setSelect(false);
            }
            items.get(position).setSelect(true);
            selectMode = true;
            // Setting 1 means the second scroll callback that follows ends selection mode.
            scrollCount = 1;
        } else if (action == 2) {
            List<Integer> ids = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isSelect()) {
                    ids.add(items.get(i).getBid());
                }
            }
            // The ids are serialized to a JSON array, for example bids 11 and 42 become "[11,42]".
            // BuyIdsParams then wraps that string, so the array travels as a string inside the
            // outer JSON.
            removePurchase(new Gson().toJson(ids), position);
        } else if (action == 3) {
            //取消多选模式
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setSelect(false);
            }
        }
        adapter.setItems(items);
    }

    /**
     * On success, only the entry at position is removed from the local list, whatever number of
     * ids was sent.
     */
    private void removePurchase(String ids, final int position) {
        String param = new Gson().toJson(new BuyIdsParams(ids));
        // Captures the list reference at send time so the success callback can compare it with the
        // current one.
        final List<Datum> requestItems = items;
        App.apiService.reportPushMismatch(param).enqueue(new Callback<BaseResponse>() {
            @Override public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body() == null) {
                    Toast.makeText(getContext(), R.string.response_body_null, Toast.LENGTH_SHORT).show();
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        // position only applies to the list that was shown when the request was sent.
                        if (requestItems == items) {
                            items.remove(position);
                            adapter.setItems(items);
                        }
                    } else {
                        // Other non-success statuses are silent. Only an invalid login shows the
                        // message and logs out, and onFailure only reports the error.
                        if (status == AppConstants.STATUS_LOGIN_INVALID) {
                            Toast.makeText(getContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            AppSession.logout2(getContext());
                        }
                    }
                }
            }

            @Override public void onFailure(Call<BaseResponse> call, Throwable t) {
                new ErrorReporter(getContext(), "Push/mismatch",
                        ThrowableUtil.getThrowableInfo(t));
            }
        });
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        EventTracker.trackEvent(getContext(), "Index", "UnmatchLongPressed", "Click");
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelect(false);
        }
        // Positions past the data, such as the footer, still clear any selection but do not enter
        // selection mode. The long press is consumed by returning true in every case.
        if (position < items.size()) {
            items.get(position).setSelect(true);
            adapter.setItems(items);
            selectMode = true;
            scrollCount = 1;
        }
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The check skips footer positions and opens only items whose delStatus is 1.
        if (position < items.size() && items.get(position).getDelStatus() == 1) {
            EventTracker.trackPurchaseClick(getContext(), "BusinessRecommend", "PurchaseDetail", "Click", position, items.get(position).getBid(), 1, AppState.pageNumber);
            Intent intent = new Intent(getContext(), PurchaseDetailPage.class);
            intent.putExtra("buy_id", items.get(position).getBid());
            intent.putExtra("pic", items.get(position).getPic());
            intent.putExtra("requestId", items.get(position).getRequestId());
            intent.putExtra("scene", 2);
            intent.putExtra("offer_source", 2);
            startActivity(intent);
            // The push status is reported only while recordStatus is 0, and the local flag then
            // prevents repeats until a reload brings fresh items.
            if (items.get(position).getRecordStatus() == 0) {
                new PushStatusRequest(getContext(), items.get(position).getBid(), 1);
                items.get(position).setRecordStatus(1);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume fetches the list again, which includes the first time the fragment is
        // shown.
        loadPushList();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registerReceiver call in initViews.
        getContext().unregisterReceiver(refreshReceiver);
        super.onDestroyView();
    }
}
