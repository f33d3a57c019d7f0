/*
 * Shows one tab's pushed purchase items in a two-column grid, fetched page by page from
 * getPushList with the tab type taken from the fragment arguments. initViews must run first: it
 * builds params and the purchases list, then wires the refresh layout and the RecyclerView
 * listeners that read them. Pull-to-refresh resets params.page to 1 and reaching the list end
 * raises it. loadPurchases sends params, appendPurchases adds the returned batch, and
 * restorePaging undoes the page step when a load fails. Long press and the delete icon toggle a
 * selected card, calling the adapter's clearSelection before selecting a new one. The mask on a
 * card reports a mismatch and removes the card once the server confirms.
 */
package com.hx.sobu.ui.productmgr;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.hx.sobu.ui.general.BaseFragment;
import com.hx.sobu.ui.purchasemgr.PurchaseDetailPage;
import com.hx.sobu.util.ActionTracker;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.AppState;
import com.hx.sobu.util.DataUtils;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.util.LoadFooterUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.GridNormalSpacesItemDecoration;
import com.talvetec.common.widget.SCRefreshHeader;
import com.talvetec.common.widget.headerfooterrecyclerview.EndlessRecyclerOnScrollListener;
import com.talvetec.common.widget.headerfooterrecyclerview.LoadingFooter;

import rx.Observable;
import rx.Subscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TabFragments extends BaseFragment {

    private PurchaseTabAdapter adapter = null;

    RecyclerView recyclerView;

    /**
     * Backing list of loaded purchases, handed to the adapter in initRecycler. Click handlers
     * index it by adapter position, and appendPurchases grows it after each successful page.
     */
    private List<Datum> purchases = null;
    SmartRefreshLayout refreshLayout;

    /**
     * Request body for getPushList. page is the page number that refresh sets to 1, scrolling
     * increments and restorePaging rolls back. type is overwritten from the arguments before every
     * request.
     */
    private GetSubcribePurchaseParams params = null;

    /**
     * requestId from the latest successful response; loadPurchases stamps it onto every loaded
     * item so the click intent can pass it to PurchaseDetailPage.
     */
    private String requestId = "";
    TextView fab;
    /**
     * Kept so initRecycler adds the spacing decoration only once instead of stacking another
     * decoration on each call.
     */
    private RecyclerView.ItemDecoration itemDecoration = null;

    /**
     * Update-count label; a first-page load hides it one second after the response arrives.
     */
    TextView updateCountView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tabs;
    }

    @Override
    public void initViews() {

        recyclerView = (RecyclerView) findView(R.id.recycler);
        refreshLayout = (SmartRefreshLayout) findView(R.id.v_refresh);
        fab = (TextView) findView(R.id.fabButton);

        updateCountView = (TextView) findView(R.id.text_updata_count);
        params = new GetSubcribePurchaseParams(getContext());

        purchases = new ArrayList<>();

        initRefresh();

        initRecycler();

    }



    private void initRefresh() {
        // SmartRefreshLayout drives only pull-to-refresh; further pages come from scrollListener
        // and the loading footer.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                fab.setVisibility(View.INVISIBLE);
                // A refresh restarts at page 1 so appendPurchases clears the adapter's data before
                // adding the new batch.
                params.page = 1;
                loadPurchases(false);
            }
        });
        SCRefreshHeader header = new SCRefreshHeader(getContext(), 1);
        header.setListener(new SCRefreshHeader.HeaderListener() {
            @Override
            public void onReset() {
            }

            @Override
            public void onPulling() {
            }
        });
        refreshLayout.setRefreshHeader(header);

        refreshLayout.setHeaderHeight(80.0F);
    }

    private void initRecycler() {
        fab.setOnClickListener(TabFragmentsFabClickListener.of(this));
        if (itemDecoration == null) {
            // The decoration gets the item padding dimension and purchases.size(), which is 0 here
            // because initViews has just created the list.
            itemDecoration = new GridNormalSpacesItemDecoration(getContext().getResources().getDimensionPixelSize(R.dimen.product_detail_item_padding), purchases.size());
            recyclerView.addItemDecoration(itemDecoration);
        }
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        adapter = new PurchaseTabAdapter(R.layout.purchase_recommend_item, purchases);
        adapter.openLoadAnimation(1);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);
        adapter.setOnItemChildClickListener(childClickListener);
        adapter.setOnItemLongClickListener(longClickListener);
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Reports one purchase as a mismatch. The bid is put in a one-element list and serialized to a
     * JSON array, for bid 42 the string [42], which is then wrapped in BuyIdsParams and serialized
     * again as the request body. position is the adapter position captured at click time.
     */
    private void markMismatch(int bid, int position) {
        List<Integer> ids = new ArrayList<>();
        ids.add(bid);
        String pids = new Gson().toJson(ids);
        BuyIdsParams buyIdsParams = new BuyIdsParams(pids);
        App.apiService.reportPushMismatch(new Gson().toJson(buyIdsParams)).enqueue
                (new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                        // A null body shows a toast. STATUS_SUCCESS removes the card at position,
                        // STATUS_TOKEN_EXPIRED shows the message and logs out, and STATUS_FAILED
                        // shows the message. Any other status does nothing.
                        if (response.body() == null) {
                            Toast.makeText(getContext(), R.string.response_body_null, Toast.LENGTH_SHORT).show();
                        } else if (response.body().getStatus() == AppConstants.STATUS_SUCCESS) {

                            adapter.removeItem(position);
                        } else if (response.body().getStatus() == AppConstants.STATUS_TOKEN_EXPIRED) {
                            Toast.makeText(getContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            AppSession.logout2(getContext());
                        } else if (response.body().getStatus() == AppConstants.STATUS_FAILED) {
                            Toast.makeText(getContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // A network failure is only passed to ErrorReporter; the card stays and no
                        // toast appears.
                        new ErrorReporter(getContext(), "Push/mismatch", ThrowableUtil.getErrorString(t));
                    }
                });
    }

    /**
     * Stores the tab type under "type" in the arguments; loadPurchases reads it on every request,
     * with 0 as the default.
     */
    public static TabFragments newInstance(int type) {

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);

        TabFragments tabFragments = new TabFragments();
        tabFragments.setArguments(bundle);

        return tabFragments;
    }

    /**
     * A tap on a selected card only deselects it. A tap on an unselected card clears the
     * selection, then opens the detail page when delStatus is 1 and otherwise shows the
     * deleted-item toast.
     */
    private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Ignores positions at or past the end of purchases.
            if (position < purchases.size()) {
                if (TabFragments.this.adapter.getData().get(position).isSelect()) {
                    TabFragments.this.adapter.getData().get(position).setSelect(false);
                    TabFragments.this.adapter.notifyItemChanged(position);
                } else {
                    TabFragments.this.adapter.clearSelection();
                    if (purchases.get(position).getDelStatus() != 1) {
                        Toast.makeText(page, "该采购信息已删除", Toast.LENGTH_SHORT).show();
                    } else {
                        EventTracker.trackItem(getContext(), "BusinessRecommend", "PurchaseDetail", "Click", position,
                                purchases.get(position).getBid(), 1, AppState.pageNumber);
                        Intent intent = new Intent(getContext(), PurchaseDetailPage.class);
                        intent.putExtra("buy_id", purchases.get(position).getBid());
                        intent.putExtra("pic", purchases.get(position).getPic());
                        intent.putExtra("requestId", purchases.get(position).getRequestId());
                        intent.putExtra("scene", 2);
                        intent.putExtra("offer_source", 2);

                        startActivity(intent);
                        // The first open of an item with recordStatus 0 sends PushStatusRequest
                        // with status 1 and sets the local copy to 1, so later taps do not send it
                        // again.
                        if (purchases.get(position).getRecordStatus() == 0) {
                            new PushStatusRequest(getContext(), purchases.get(position).getBid(), 1);
                            purchases.get(position).setRecordStatus(1);
                        }
                    }
                }
            }
        }
    };

    /**
     * Tracks the long press, then toggles selection of the pressed card. Returning false reports
     * the long press as not consumed.
     */
    private BaseQuickAdapter.OnItemLongClickListener longClickListener = new BaseQuickAdapter.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            ActionTracker.track(getContext(), "Index", "UnmatchLongPressed", "Click");
            if (TabFragments.this.adapter.getData().get(position).isSelect()) {
                TabFragments.this.adapter.getData().get(position).setSelect(false);
                TabFragments.this.adapter.notifyItemChanged(position);
            } else {
                TabFragments.this.adapter.clearSelection();
                TabFragments.this.adapter.getData().get(position).setSelect(true);
                TabFragments.this.adapter.notifyItemChanged(position);
            }
            return false;
        }
    };


    private BaseQuickAdapter.OnItemChildClickListener childClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // img_del toggles selection the same way as a long press. imgMask deselects the card,
            // then calls markMismatch, which removes the card only after a success response.
            switch (view.getId()) {
                case R.id.img_del:
                    if (TabFragments.this.adapter.getData().get(position).isSelect()) {
                        TabFragments.this.adapter.getData().get(position).setSelect(false);
                        TabFragments.this.adapter.notifyItemChanged(position);
                    } else {
                        TabFragments.this.adapter.clearSelection();
                        TabFragments.this.adapter.getData().get(position).setSelect(true);
                        TabFragments.this.adapter.notifyItemChanged(position);
                    }

                    break;
                case R.id.imgMask:
                    purchases.get(position).setSelect(false);
                    TabFragments.this.adapter.notifyItemChanged(position);

                    markMismatch(purchases.get(position).getBid(),position);

                    break;



            }
        }
    };

    private EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);

            // While a page is still loading, a further end-of-list signal is ignored, so
            // params.page advances only once per pending request.
            if (LoadFooterUtils.getFooterState(recyclerView) == LoadingFooter.LoadingState.Loading) {
                Log.d("@Morgan", "the state is Loading, just wait..");
                return;
            }
            // More pages load while adapter.getItemCount() is below AppState.pageNumber, which loadPurchases
            // sets to the response's total.
            if (adapter.getItemCount() < AppState.pageNumber) {
                // loading more
                LoadFooterUtils.updateFooterWithCount(getActivity(), recyclerView, params.pageSize, LoadingFooter.LoadingState.Loading, null);
                // The page advances before the request is sent; restorePaging steps it back on
                // failure so the same page is requested next time.
                params.page++;
                loadPurchases(false);
            } else {
                //the end
                LoadFooterUtils.updateFooterWithCount(getActivity(), recyclerView, params.pageSize, LoadingFooter.LoadingState.TheEnd, null);
            }
        }

        @Override
        public void onScrollChanged(int dy) {

            // Shows the back-to-top button only when dy exceeds 8; a smaller, zero or negative
            // step hides it with GONE.
            if (dy > 8) {
                fab.setVisibility(View.VISIBLE);
            } else {
                fab.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Fetches the page held in params for this tab and merges it into the grid. showLoading opens
     * a loading dialog that every response path dismisses. Callers set params.page first: a value
     * of 1 replaces the data and higher values append.
     */
    public void loadPurchases(final boolean showLoading) {

        if (showLoading) {
            DialogUtil.showDialog(getContext(), getResources().getString(R.string.loading));
        }

        // Rebuilds params when this runs before initViews has created it.
        if (params == null) {
            params = new GetSubcribePurchaseParams(getContext());
        }

        params.type = getArguments().getInt("type", 0);
        App.apiService.getPushList(new Gson().toJson(params)).enqueue
                (new Callback<PushListResp>() {
                    @Override
                    public void onResponse(Call<PushListResp> call, Response<PushListResp> response) {
                        DialogUtil.dismissDialogSafely();
                        // refreshLayout.finishRefresh() is called on both the success and the failure path.
                        if (refreshLayout != null)
                            refreshLayout.finishRefresh();

                        if (response.body() == null) {
                            Toast.makeText(getContext(), R.string.response_body_null, Toast.LENGTH_SHORT).show();
                            restorePaging();
                        } else if (response.body().getStatus() == AppConstants.STATUS_SUCCESS) {
                            requestId = response.body().getResult().getRequestId();
                            AppState.pageNumber = response.body().getResult().getTotal();
                            List<Datum> list = response.body().getResult().getData();
                            // A null data list leaves the grid, the empty-state view and the
                            // footer untouched. An empty list skips appendPurchases but still
                            // updates visibility.
                            if (list != null) {

                                if (list != null && list.size() > 0)
                                    appendPurchases(list);

                                // Every item, including those from earlier pages, gets the newest
                                // requestId.
                                for (int i = 0; i < purchases.size(); i++) {
                                    purchases.get(i).setRequestId(requestId);
                                }

                                // The empty-state view and the grid are shown alternately,
                                // depending on whether the adapter holds any item.
                                if (adapter != null && adapter.getItemCount() > 0) {
                                    findView(R.id.ll_no_data).setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                } else {
                                    findView(R.id.ll_no_data).setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                }

                                // Only a first-page load starts the one-second timer. Each timer
                                // callback hides updateCountView, so a tick, completion or error
                                // all end with the view set to GONE.
                                if (params.page == 1) {
                                    if (updateCountView != null) {
                                    }
                                    //count down
                                    Observable.timer(1L, TimeUnit.SECONDS)
                                            .take(1)
                                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                            .subscribe(new Subscriber() {
                                                @Override
                                                public void onCompleted() {
                                                    if (updateCountView != null) updateCountView.setVisibility(View.GONE);
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    if (updateCountView != null) updateCountView.setVisibility(View.GONE);
                                                }

                                                @Override
                                                public void onNext(Object obj) {
                                                    if (updateCountView != null) updateCountView.setVisibility(View.GONE);
                                                }
                                            });

                                }


                            }

                        } else {
                            // Any other status shows the server message and rolls back paging; a
                            // token-expired status also logs out.
                            Toast.makeText(getContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            restorePaging();
                            if (response.body().getStatus() == AppConstants.STATUS_TOKEN_EXPIRED) {
                                AppSession.logout2(getContext());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PushListResp> call, Throwable t) {
                        Toast.makeText(getContext(), R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                        new ErrorReporter(getContext(), "Push/get_push_list", ThrowableUtil.getErrorString(t));
                        refreshLayout.finishRefresh();
                        DialogUtil.dismissDialogSafely();
                        restorePaging();
                    }
                });
    }

    /**
     * Undoes the page increment of a failed load without going below 1, and resets the footer to
     * Normal so the next scroll to the end can retry. Example: if a load of page 3 fails, page
     * drops to 2 and the next scroll requests page 3 again.
     */
    private void restorePaging() {
        if (params.page > 1) params.page--;
        LoadFooterUtils.setFooterState(recyclerView, LoadingFooter.LoadingState.Normal);
    }



    /**
     * Scrolls the grid back to the first item and hides the button until scrollListener shows it
     * again. Ids other than fabButton are ignored.
     */
    public void onFabClick(View v) {
        switch (v.getId()) {
            case R.id.fabButton:
                EventTracker.track(getContext(), "ViewPurchase", "GoTop", "Click");
                fab.setVisibility(View.INVISIBLE);

                recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null, 0);

                break;
        }
    }

    /**
     * Adds a fetched batch after the loaded items. On page 1 it first clears the adapter's data,
     * so a refresh replaces the list instead of extending it.
     */
    private void appendPurchases(List<Datum> list) {


        if (params.page == 1 && adapter != null && !DataUtils.isListEmpty(adapter.getData())) {
            adapter.getData().clear();
        }

        if (purchases == null) {
            purchases = new ArrayList<>();
        }

        purchases.addAll(list);

        // A batch of fewer than 15 items is treated as the last page and the footer shows TheEnd;
        // 15 or more keeps the footer Normal for another load. For example, a batch of 12 ends
        // paging, while a batch of 15 lets the next scroll load more.
        if (list.size() < 15) {
            LoadFooterUtils.setFooterStateAt(recyclerView, LoadingFooter.LoadingState.TheEnd, 2);
        } else
            LoadFooterUtils.setFooterState(recyclerView, LoadingFooter.LoadingState.Normal);

        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

}
