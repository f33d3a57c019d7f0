/*
 * Shows the paged list of all purchase requests in a two-column grid, where pull-to-refresh resets
 * to page one and an endless-scroll listener asks for the next page until the adapter holds the
 * server's total. Each search response either resets or extends the shared purchaseList, stores
 * one serverId per page and keeps the latest requestId; both are later attached to the detail
 * screen opened on tap. A list header shows how many tags are shielded. Long presses or the shield
 * icon put a card into a selected state, whose mask buttons report a mismatch or open a category
 * picker. Every request posts JSON built with Gson to App.apiService, and each successful shield
 * call reloads the shielded-tag list so the header count stays current.
 */
package com.hx.sobu.ui.producthomefragment;

import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.AddPurchaseSheildTagParams;
import com.hx.sobu.data.params.PurchaseMIsMatchParams;
import com.hx.sobu.data.params.SearchPurchaseParams;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.getpurchasecategory.GetPurchaseCateGoryResp;
import com.hx.sobu.data.response.getpurchasecategory.PurchaseCategoryEntity;
import com.hx.sobu.data.response.getpurchasecategory.Result;
import com.hx.sobu.data.response.getsheildTagresp.GetShieldTagResp;
import com.hx.sobu.data.response.purchaselistresp.Datum;
import com.hx.sobu.data.response.purchaselistresp.GetPurchaseListResp;
import com.hx.sobu.ui.adapter.PurchaseAllAdapter;
import com.hx.sobu.ui.adapter.PurchaseSheildSelectAdapter;
import com.hx.sobu.ui.general.BaseFragment;
import com.hx.sobu.ui.purchasemgr.PurchaseDetailPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.DataUtils;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.util.HtmlTextBuilder;
import com.hx.sobu.util.LoadFooterUtils;
import com.hx.sobu.widget.BottomLayoutDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.SharedPreferencesUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.GridHeaderFooterSpacesItemDecoration;
import com.talvetec.common.widget.SCRefreshHeader;
import com.talvetec.common.widget.headerfooterrecyclerview.EndlessRecyclerOnScrollListener;
import com.talvetec.common.widget.headerfooterrecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.talvetec.common.widget.headerfooterrecyclerview.HeaderFooterHelper;
import com.talvetec.common.widget.headerfooterrecyclerview.LoadingFooter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import rx.Observable;
import rx.Subscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 全部采购列表
 */
public class AllPurchaseFragment extends BaseFragment {
    private static final String TAG = "AllPurchaseFragment";
    /**
     * View references bound in initViews before the first request; refreshLayout and fabButton are
     * used from callbacks without null checks, while noDataView and updateCountView are checked
     * before use.
     */
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    TextView fabButton;
    TextView noDataView;
    TextView updateCountView;

    /**
     * Backing list shared with purchaseAdapter and handed to the item decoration; loadData and
     * appendData change it in place and then notify the adapter, so it must not be swapped for
     * another list once the adapter is built.
     */
    private List<Datum> purchaseList;
    private GridLayoutManager layoutManager;
    private PurchaseAllAdapter purchaseAdapter;
    private HeaderAndFooterRecyclerViewAdapter headerFooterAdapter;
    /**
     * Request body serialised with Gson for every search; its page field is advanced by the scroll
     * listener, reset to 1 on refresh and stepped back by restorePaging when a load fails.
     */
    private SearchPurchaseParams searchParams;
    /**
     * requestId from the most recent successful search response, forwarded to the detail screen.
     */
    private String requestId;
    /**
     * One serverId per page loaded since the last reset, in load order, so index n belongs to the
     * n-th page; the item click maps a position to its page with position / psize.
     */
    private List<String> serverIds;
    /**
     * Total number of results taken from a reset response; the scroll listener stops paging once
     * the adapter count reaches it.
     */
    private int totalCount = 0;
    /**
     * Labelled shield choices for the card being shielded, rebuilt on each loadShieldCategories
     * success.
     */
    private List<PurchaseCategoryEntity> shieldCategories = null;
    /**
     * Kept as a field so submitShieldCategories can dismiss the picker after a successful submit.
     */
    private BottomLayoutDialog shieldDialog = null;
    /**
     * Badge inside the list header showing the shielded-tag count; assigned only in
     * createHeaderView and written by loadShieldTagCount.
     */
    private AppCompatTextView shieldCountView = null;
    private GridHeaderFooterSpacesItemDecoration itemDecoration = null;


    @Override
    public int getLayoutId() {
        return R.layout.all_purchase_fragment;
    }

    @Override
    public void initViews() {
        useEventBus();
        noDataView = (TextView) findView(R.id.lblNoData);
        recyclerView = (RecyclerView) findView(R.id.recycler_view);
        refreshLayout = (SmartRefreshLayout) findView(R.id.v_refresh);
        fabButton = (TextView) findView(R.id.fabButton);
        updateCountView = (TextView) findView(R.id.text_updata_count);

        // initRefresh runs after refreshLayout is found, because it does nothing when the layout
        // is null.
        initRefresh();

        purchaseList = new ArrayList<>();
        serverIds = new ArrayList<>();

        // Only the page and psize fields of these parameters are read elsewhere in this class.
        searchParams = new SearchPurchaseParams(5, 1);

        // The null guard adds the spacing decoration only once per fragment instance even if
        // initViews runs again; it is handed purchaseList.
        if (itemDecoration == null) {
            itemDecoration = new GridHeaderFooterSpacesItemDecoration(getContext().getResources().getDimensionPixelSize(R.dimen.product_detail_item_padding), purchaseList);
            recyclerView.addItemDecoration(itemDecoration);
        }
        recyclerView.setHasFixedSize(true);
        // Two columns; a data position and its adapter position differ by one because of the
        // single header view added below.
        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);

        purchaseAdapter = new PurchaseAllAdapter(R.layout.adapter_all_purchase, purchaseList);
        purchaseAdapter.openLoadAnimation(1);
        // The header must be created here, before loadShieldTagCount at the end of this method,
        // because that call writes to shieldCountView, which only createHeaderView assigns.
        purchaseAdapter.addHeaderView(createHeaderView());

        recyclerView.setAdapter(purchaseAdapter);
        purchaseAdapter.setOnItemClickListener(itemClickListener);
        purchaseAdapter.setOnItemChildClickListener(childClickListener);
        purchaseAdapter.setOnItemLongClickListener(itemLongClickListener);

        // Loading footer attached through the header/footer helper; LoadFooterUtils later switches
        // it between Normal, Loading and TheEnd, and that state gates paging.
        HeaderFooterHelper.addFooterView(recyclerView, new LoadingFooter(getContext(), true));
        recyclerView.addOnScrollListener(scrollListener);

        // Only the first load shows the blocking loading dialog, while later refreshes and pages
        // rely on the pull header and the footer; loadShieldTagCount(true) only fills the header
        // badge.
        loadData(true);
        loadShieldTagCount(true);
    }

    /**
     * Butter Knife click handler for the floating button: it hides the button and smooth-scrolls
     * back to position 0, the header.
     */
    @OnClick({R.id.fabButton})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fabButton:
                EventTracker.track(getContext(), "ViewPurchase", "GoTop", "Click");
                // INVISIBLE here, while onScrollOffset uses GONE; either way the button stays
                // hidden until the reported offset rises above 8 again.
                fabButton.setVisibility(View.INVISIBLE);
                recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null, 0);
                break;
        }
    }

    /**
     * Inflates the header against the RecyclerView's parent so its layout params resolve without
     * attaching it. Tapping the shield row calls loadShieldTagCount(false), which opens the
     * shielded-tag dialog instead of updating the badge.
     */
    private View createHeaderView() {
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_all_purchase, (ViewGroup) recyclerView.getParent(), false);
        shieldCountView = (AppCompatTextView) headerView.findViewById(R.id.tv_shield_count);
        headerView.findViewById(R.id.ll_shield).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadShieldTagCount(false);
                EventTracker.track(getContext(), "AllPurchase", "ShieldList", "Click");
            }
        });
        return headerView;
    }

    private void initRefresh() {
        if (refreshLayout != null) {
            // Load-more is disabled on the SmartRefreshLayout because paging is driven by
            // scrollListener and the loading footer; a pull only reloads page 1.
            refreshLayout.setEnableLoadMore(false);

            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    fabButton.setVisibility(View.INVISIBLE);
                    // The page reset must come before loadData so the response takes the reset
                    // branch that clears the list, serverIds and totalCount.
                    searchParams.page = 1;
                    loadData(false);
                }
            });

            SCRefreshHeader refreshHeader = new SCRefreshHeader(getContext(), 1);
            refreshHeader.setListener(new SCRefreshHeader.HeaderListener() {
                @Override
                public void onPulling() {

                }

                @Override
                public void onReset() {

                }
            });

            refreshLayout.setRefreshHeader(refreshHeader);
            // SmartRefreshLayout takes this header height in dp.
            refreshLayout.setHeaderHeight(80.0F);
        }
    }

    /**
     * Requests one page of search results and applies it. A missing body, a non-success status or
     * a network failure shows a toast and calls restorePaging so the failed page number can be
     * requested again; a token-invalid status also logs the session out.
     */
    private void loadData(final boolean isShowDialog) {
        if (isShowDialog)
            DialogUtil.showDialog(getContext(), getResources().getString(R.string.loading));
        App.apiService.searchBuyList(new Gson().toJson(searchParams)).enqueue(new Callback<GetPurchaseListResp>() {
            @Override
            public void onResponse(Call<GetPurchaseListResp> call, Response<GetPurchaseListResp> response) {
                // The loading dialog and the refresh spinner are cleared before any branch, so
                // every outcome ends them.
                DialogUtil.dismissDialogSafely();
                refreshLayout.finishRefresh();
                if (response.body() == null) {
                    Toast.makeText(getContext(), R.string.response_body_null, Toast.LENGTH_SHORT).show();
                    restorePaging();
                } else {
                    int status = response.body().getStatus();
                    // A non-success status leaves the current list untouched; only the page number
                    // is rolled back.
                    if (status != AppConstants.STATUS_SUCCESS) {
                        Toast.makeText(getContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        restorePaging();
                        if (status == AppConstants.STATUS_TOKEN_INVALID) {
                            AppSession.logout2(getContext());
                        }
                    } else {
                        List<Datum> data = response.body().getResult().getData();

                        // && binds tighter than ||, so this resets on page 1 or on any empty,
                        // non-null page. Example: page 3 returning an empty list also clears
                        // purchaseList and serverIds and takes a new totalCount, while page 3
                        // returning 15 items skips this block and is only appended.
                        if (searchParams.page == 1 || data != null && data.size() <= 0) {
                            totalCount = response.body().getResult().getTotal();
                            // Cleared here as well as in appendData, because appendData is skipped
                            // for empty data and an empty reset response must still empty the
                            // grid.
                            purchaseList.clear();
                            purchaseAdapter.notifyDataSetChanged();
                            serverIds.clear();
                            if (updateCountView != null) {
                                // The refresh message banner is shown only when the message is
                                // non-empty; otherwise it is hidden at once.
                                if (!TextUtils.isEmpty(response.body().getResult().getRefreshBuyMsg())) {
                                    updateCountView.setText(response.body().getResult().getRefreshBuyMsg());
                                    updateCountView.setVisibility(View.VISIBLE);
                                } else {
                                    updateCountView.setVisibility(View.GONE);
                                }
                            }
                            // 3 秒后隐藏更新提示
                            Observable.timer(3L, TimeUnit.SECONDS).take(1).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber() {

                                // Every callback of this timer subscription hides the banner, so
                                // it disappears three seconds later whether the timer emits,
                                // completes or errors. The timer starts on every reset response,
                                // even when the banner was already hidden.
                                @Override
                                public void onNext(Object o) {
                                    hideUpdateCount((Long) o);
                                }

                                @Override
                                public void onCompleted() {
                                    if (updateCountView != null)
                                        updateCountView.setVisibility(View.GONE);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    if (updateCountView != null)
                                        updateCountView.setVisibility(View.GONE);
                                }

                                private void hideUpdateCount(Long aLong) {
                                    if (updateCountView != null)
                                        updateCountView.setVisibility(View.GONE);
                                }
                            });
                        }
                        // Added after the reset branch, so page 1's serverId lands at index 0 of
                        // the cleared list; a null serverId is still added and keeps the later
                        // indices aligned with their pages.
                        serverIds.add(response.body().getResult().getServerId());
                        // Only the latest requestId is kept, so every detail screen opened
                        // afterwards carries the one from the newest page.
                        requestId = response.body().getResult().getRequestId();
                        // Null or empty data skips appendData, which leaves the footer state as it
                        // was.
                        if (data != null && data.size() > 0) {
                            appendData(data);
                        }
                        // The no-data text replaces the grid when the adapter reports no items
                        // after this response.
                        if (noDataView != null && recyclerView != null) {
                            if (purchaseAdapter != null && purchaseAdapter.getItemCount() > 0) {
                                noDataView.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            } else {
                                noDataView.setText(getResources().getString(R.string.nodata));
                                noDataView.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<GetPurchaseListResp> call, Throwable t) {
                Toast.makeText(getContext(), R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                new ErrorReporter(getContext(), "Buy/search_buy_list", ThrowableUtil.toErrorString(t));
                refreshLayout.finishRefresh();
                DialogUtil.dismissDialogSafely();
                restorePaging();
            }
        });
    }

    /**
     * Undoes the page++ made by the scroll listener so the next scroll retries the same page; page
     * 1 is never decremented. Example: a failed load of page 4 sets page back to 3, and the next
     * onLoadNextPage asks for 4 again. The footer returns to Normal so the Loading guard in the
     * scroll listener stops blocking.
     */
    private void restorePaging() {
        if (searchParams.page > 1) searchParams.page--;
        LoadFooterUtils.setFooterState(recyclerView, LoadingFooter.LoadingState.Normal);
    }

    private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // A tap on a card in the selected state only clears that selection; otherwise it opens
            // the detail screen. notifyItemChanged gets position + 1 because the header view takes
            // adapter position 0.
            if (purchaseAdapter.getData().get(position).isClick()) {
                // 取消选中 把该项隐藏
                purchaseAdapter.getData().get(position).setClick(false);
                purchaseAdapter.notifyItemChanged(position + 1);
            } else {
                // 打开采购详情
                purchaseAdapter.clearClickedState();

                // clearClickedState above drops any card selection before navigating. The numeric
                // extras are fixed values passed through unchanged.
                Intent intent = new Intent(getContext(), PurchaseDetailPage.class);
                intent.putExtra("buy_id", purchaseList.get(position).getBid());
                intent.putExtra("pic", purchaseList.get(position).getPic());
                intent.putExtra("requestId", requestId);
                intent.putExtra("offer_source", 1);
                intent.putExtra("scene", 17);
                intent.putExtra("is_filter", 2);
                // Maps the tapped position to the page it came from and picks that page's
                // serverId. Example: with a psize of 10, position 23 gives pageIndex 2, the third
                // entry; when serverIds is shorter, the extra is left out.
                int pageIndex = position / searchParams.psize;
                if (pageIndex >= 0 && pageIndex < serverIds.size()) {
                    intent.putExtra("serverId", serverIds.get(pageIndex));
                }

                // Tracking records the last page loaded, the tapped position and the current list
                // size.
                EventTracker.trackWithPosition(getContext(), "ViewPurchase", "PurchaseDetail", "Click", searchParams.page, position, purchaseList.size());
                startActivity(intent);

                // has_read is a single comma-separated string of bids. An unseen bid is appended
                // with a trailing comma, so "" becomes "1021," for bid 1021, and the tapped card's
                // title is recoloured in place.
                String hasRead = (String) SharedPreferencesUtil.getValue("has_read", "");
                if (!hasRead.contains("" + purchaseList.get(position).getBid())) {
                    SharedPreferencesUtil.putValue("has_read", hasRead + purchaseList.get(position).getBid() + ",");
                    ((TextView) view.findViewById(R.id.lblName)).setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.black_light));
                }
            }
        }
    };

    private BaseQuickAdapter.OnItemLongClickListener itemLongClickListener = new BaseQuickAdapter.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            // Long press toggles the selection overlay: a selected card is cleared, otherwise
            // clearClickedState runs and this card is marked and redrawn at position + 1.
            if (purchaseAdapter.getData().get(position).isClick()) {
                // 取消选中 把该项隐藏
                purchaseAdapter.getData().get(position).setClick(false);
                purchaseAdapter.notifyItemChanged(position + 1);
            } else {
                // 打开选择
                purchaseAdapter.clearClickedState();

                purchaseAdapter.getData().get(position).setClick(true);
                purchaseAdapter.notifyItemChanged(position + 1);
            }
            return false;
        }
    };

    private BaseQuickAdapter.OnItemChildClickListener childClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // iv_shield repeats the long-press toggle; the two mask buttons act on the card that
            // is currently selected.
            switch (view.getId()) {
                case R.id.iv_shield:
                    if (purchaseAdapter.getData().get(position).isClick()) {
                        // 取消选中 把该项隐藏
                        purchaseAdapter.getData().get(position).setClick(false);
                        purchaseAdapter.notifyItemChanged(position + 1);
                    } else {
                        // 打开选择
                        purchaseAdapter.clearClickedState();

                        purchaseAdapter.getData().get(position).setClick(true);
                        purchaseAdapter.notifyItemChanged(position + 1);
                    }
                    break;
                // The mismatch is reported before removeItem because checkReleasePurchase reads
                // the bid at this position while building its request; the other order would
                // report whichever card moved into that position. The badge refresh runs
                // alongside.
                case R.id.tv_unmatch_mask:
                    loadShieldTagCount(true);
                    checkReleasePurchase(position);
                    purchaseAdapter.removeItem(position);
                    EventTracker.track(getContext(), "AllPurchase", "NotMatch", "Click");
                    break;
                // Removal waits until the user confirms in the category picker opened by
                // loadShieldCategories.
                case R.id.tv_shield_mask:
                    loadShieldCategories(position);
                    break;
            }
        }
    };

    private EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View v) {
            // When the footer is already Loading, a request is in flight, so the method returns
            // rather than request the same page twice.
            super.onLoadNextPage(v);
            LoadingFooter.LoadingState state = LoadFooterUtils.getFooterState(recyclerView);
            if (state == LoadingFooter.LoadingState.Loading) {
                Log.d("@pager", "the state is Loading, just wait..");
                return;
            }

            // More pages exist while the adapter holds fewer items than totalCount. The footer is
            // set to Loading before page++, so overlapping scroll events hit the guard above;
            // otherwise the footer shows TheEnd and no request is made.
            if (purchaseAdapter.getItemCount() < totalCount) {
                LoadFooterUtils.updateFooterWithCount(getActivity(), recyclerView, searchParams.psize, LoadingFooter.LoadingState.Loading, null);
                searchParams.page++;
                loadData(false);
            } else {
                LoadFooterUtils.updateFooterWithCount(getActivity(), recyclerView, searchParams.psize, LoadingFooter.LoadingState.TheEnd, null);
            }
        }

        @Override
        public void onScrollOffset(int y) {
            // Shows the back-to-top button once the reported offset exceeds 8 and hides it
            // otherwise.
            if (y > 8) {
                fabButton.setVisibility(View.VISIBLE);
            } else {
                fabButton.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Adds one page to purchaseList and sets the footer: a page of fewer than 15 items marks the
     * end (12 items gives TheEnd), while a full page leaves the footer Normal for further
     * scrolling. The page-1 clear repeats the one in loadData's reset branch.
     */
    private void appendData(List<Datum> data) {
        if (searchParams.page == 1) {
            purchaseList.clear();
        }
        purchaseList.addAll(data);
        if (data.size() < 15)
            LoadFooterUtils.setFooterStateAt(recyclerView, LoadingFooter.LoadingState.TheEnd, 2);
        else
            LoadFooterUtils.setFooterState(recyclerView, LoadingFooter.LoadingState.Normal);
        purchaseAdapter.notifyDataSetChanged();
    }

    /**
     * Lists the tag list from loadShieldTagCount as chips and does nothing for a null or empty
     * list. Tapping a chip removes its view and collects its tag_id in categoryIds; confirm passes
     * those ids to addShieldTags, while back just dismisses and drops them.
     */
    private void showShieldDialog(List<PurchaseCategoryEntity> datas) {
        final List<Integer> categoryIds = new ArrayList<>();
        if (!DataUtils.isListEmpty(datas)) {
            final BottomLayoutDialog dialog = new BottomLayoutDialog(getContext(), R.layout.dialog_sheild_has_select);
            dialog.show();
            View contentView = dialog.getContentView();
            TagFlowLayout tagLayout = (TagFlowLayout) contentView.findViewById(R.id.flow_layout);
            contentView.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null)
                        dialog.dismiss();
                }
            });
            contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                        addShieldTags(categoryIds);
                    }
                }
            });
            final LayoutInflater inflater = LayoutInflater.from(getContext());
            tagLayout.setAdapter(new TagAdapter(datas) {
                @Override
                public View getView(FlowLayout parent, int position, Object s) {
                    View view = inflater.inflate(R.layout.item_has_sheild, parent, false);
                    AppCompatTextView textView = (AppCompatTextView) view.findViewById(R.id.tv_sheild);
                    textView.setText(datas.get(position).getTag_name());
                    textView.setTag(datas.get(position));
                    return view;
                }
            });
            tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // The chip is removed from the layout, not from datas, and its id is appended
                    // to categoryIds; the log line always prints the first collected id.
                    parent.removeView(view);
                    categoryIds.add(((PurchaseCategoryEntity) view.findViewById(R.id.tv_sheild).getTag()).getTag_id());
                    Log.d(TAG, "onTagClick: d" + categoryIds.get(0));
                    return false;
                }
            });
        }
    }

    /**
     * Sends the collected ids to the shieldBuy endpoint; an empty list sends nothing and shows no
     * dialog. On success it shows the server message, calls autoRefresh, whose listener resets to
     * page 1 and reloads, and refreshes the header badge.
     */
    private void addShieldTags(final List<Integer> categoryIds) {
        if (!DataUtils.isListEmpty(categoryIds)) {
            DialogUtil.showDialog(getContext(), getResources().getString(R.string.loading));
            AddPurchaseSheildTagParams category = new AddPurchaseSheildTagParams(getContext(), categoryIds);
            App.apiService.shieldBuy(new Gson().toJson(category)).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    DialogUtil.dismissDialogSafely();
                    if (response.body() == null) {
                        showToast(R.string.response_body_null);
                    } else {
                        int status = response.body().getStatus();
                        if (status != AppConstants.STATUS_SUCCESS) {
                            showToast(response.body().getMsg());
                            if (status == AppConstants.STATUS_TOKEN_INVALID) {
                                AppSession.logout2(getContext());
                            }
                        } else {
                            showToast(response.body().getMsg());
                            refreshLayout.autoRefresh();  // 刷新一下所有商品
                            loadShieldTagCount(true);
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    // Failures are only reported and the dialog dismissed; no toast is shown.
                    new ErrorReporter(getContext(), "Buy/shield", ThrowableUtil.toErrorString(t));
                    DialogUtil.dismissDialogSafely();
                }
            });
        }
    }

    /**
     * Reports the card at this position as not matching, using the bid read synchronously while
     * the params are built. The caller has already removed the card, so success needs no UI work
     * and only error statuses produce a toast.
     */
    private void checkReleasePurchase(final int position) {
        DialogUtil.showDialog(getContext(), getResources().getString(R.string.loading));
        PurchaseMIsMatchParams category = new PurchaseMIsMatchParams(getContext(), purchaseAdapter.getData().get(position).getBid());
        App.apiService.reportMismatchingBuy(new Gson().toJson(category)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToast(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_TOKEN_INVALID) {
                            AppSession.logout2(getContext());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                new ErrorReporter(getContext(), "Buy/is_release_purchase", ThrowableUtil.toErrorString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Fetches the shieldable categories for the card at this position and opens the picker. The
     * three result groups are labelled for category, product name and process and joined in that
     * order into shieldCategories; when all three are empty a toast appears instead.
     */
    private void loadShieldCategories(final int position) {
        DialogUtil.showDialog(getContext(), getResources().getString(R.string.loading));
        PurchaseMIsMatchParams category = new PurchaseMIsMatchParams(getContext(), purchaseAdapter.getData().get(position).getBid());
        App.apiService.getBuyCategories(new Gson().toJson(category)).enqueue(new Callback<GetPurchaseCateGoryResp>() {
            @Override
            public void onResponse(Call<GetPurchaseCateGoryResp> call, Response<GetPurchaseCateGoryResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToast(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_TOKEN_INVALID) {
                            AppSession.logout2(getContext());
                        }
                    } else {
                        Result result = response.body().getResult();
                        shieldCategories = new ArrayList<>();
                        List<PurchaseCategoryEntity> quality_class = result.getQuality_class();
                        List<PurchaseCategoryEntity> quality_name = result.getQuality_name();
                        List<PurchaseCategoryEntity> technology = result.getTechnology();
                        shieldCategories.clear();
                        // Labelling changes the response entities in place; for example a category
                        // tag named X shows as 屏蔽品类：X, "shield category: X".
                        if (!DataUtils.isListEmpty(quality_class)) {
                            for (int i = 0; i < quality_class.size(); i++) {
                                quality_class.get(i).setTag_name("屏蔽品类：" + quality_class.get(i).getTag_name());
                            }
                            shieldCategories.addAll(quality_class);
                        }
                        if (!DataUtils.isListEmpty(quality_name)) {
                            for (int i = 0; i < quality_name.size(); i++) {
                                quality_name.get(i).setTag_name("屏蔽品名：" + quality_name.get(i).getTag_name());
                            }
                            shieldCategories.addAll(quality_name);
                        }
                        if (!DataUtils.isListEmpty(technology)) {
                            for (int i = 0; i < technology.size(); i++) {
                                technology.get(i).setTag_name("屏蔽工艺：" + technology.get(i).getTag_name());
                            }
                            shieldCategories.addAll(technology);
                        }
                        EventTracker.track(getContext(), "AllPurchase", "Shield", "Click");
                        // The toast 暂不可选标签 tells the user there are no tags to choose yet.
                        if (DataUtils.isListEmpty(shieldCategories)) {
                            showToast("暂不可选标签");
                        } else {
                            // The dialog has two panes: ll_top, the checkbox list, slides in while
                            // ll_root is hidden, and confirm swaps them back before submitting.
                            shieldDialog = new BottomLayoutDialog(getContext(), R.layout.dialog_sheild);
                            shieldDialog.show();
                            final View contentView = shieldDialog.getContentView();
                            contentView.findViewById(R.id.ll_root).setVisibility(View.GONE);
                            contentView.findViewById(R.id.ll_top).setVisibility(View.VISIBLE);
                            slideIn(contentView.findViewById(R.id.ll_top));
                            RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler);
                            final PurchaseSheildSelectAdapter checkBoxAdapter = new PurchaseSheildSelectAdapter(R.layout.adapter_sheild_select, shieldCategories);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setAdapter(checkBoxAdapter);
                            // The bottom spacer shows only for short lists: 2 categories keep it
                            // visible, 3 or more hide it.
                            contentView.findViewById(R.id.view_bottom).setVisibility(shieldCategories.size() >= 3 ? View.GONE : View.VISIBLE);
                            contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // With nothing checked, the toast 请选中你要屏蔽的标签 asks the user to
                                    // pick tags and the dialog stays open. Otherwise the ids are
                                    // submitted and the card at the position captured when the
                                    // picker opened is removed at once, without waiting for the
                                    // reply.
                                    if (DataUtils.isListEmpty(checkBoxAdapter.getSelectedIds()))
                                        showToast("请选中你要屏蔽的标签");
                                    else {
                                        contentView.findViewById(R.id.ll_top).setVisibility(View.GONE);
                                        slideOut(contentView.findViewById(R.id.ll_top));
                                        contentView.findViewById(R.id.ll_root).setVisibility(View.VISIBLE);
                                        submitShieldCategories(checkBoxAdapter.getSelectedIds());
                                        purchaseAdapter.removeItem(position);
                                    }
                                }
                            });
                            contentView.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Back dismisses without submitting, and the card stays in the
                                    // list.
                                    shieldDialog.dismiss();
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetPurchaseCateGoryResp> call, Throwable t) {
                new ErrorReporter(getContext(), "Buy/get_category", ThrowableUtil.toErrorString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Posts the selected ids to addBuyCategory and does nothing for an empty list. The shield
     * dialog stays open unless the call succeeds; on success the badge is refreshed and the dialog
     * dismissed.
     */
    private void submitShieldCategories(final List<Integer> categoryIds) {
        if (!DataUtils.isListEmpty(categoryIds)) {
            DialogUtil.showDialog(getContext(), getResources().getString(R.string.loading));
            AddPurchaseSheildTagParams category = new AddPurchaseSheildTagParams(getContext(), categoryIds);
            App.apiService.addBuyCategory(new Gson().toJson(category)).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    DialogUtil.dismissDialogSafely();
                    if (response.body() == null) {
                        showToast(R.string.response_body_null);
                    } else {
                        int status = response.body().getStatus();
                        if (status != AppConstants.STATUS_SUCCESS) {
                            showToast(response.body().getMsg());
                            if (status == AppConstants.STATUS_TOKEN_INVALID) {
                                AppSession.logout2(getContext());
                            }
                        } else {
                            showToast(response.body().getMsg());
                            loadShieldTagCount(true);
                            if (shieldDialog != null)
                                shieldDialog.dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    // As in the other shield calls, a network failure is only reported and the
                    // loading dialog dismissed.
                    new ErrorReporter(getContext(), "Buy/add_category", ThrowableUtil.toErrorString(t));
                    DialogUtil.dismissDialogSafely();
                }
            });
        }
    }

    /**
     * Fetches the shielded-tag list and uses it in one of two ways: isCount true writes its size
     * into the header badge via HtmlTextBuilder, false opens showShieldDialog with the list. An
     * empty list hides the badge in both modes, so tapping the header opens nothing when no tags
     * are shielded.
     */
    private void loadShieldTagCount(final boolean isCount) {
        DialogUtil.showDialog(getContext(), getResources().getString(R.string.loading));
        App.apiService.getShieldTags(new Gson().toJson(new BaseRequest())).enqueue(new Callback<GetShieldTagResp>() {
            @Override
            public void onResponse(Call<GetShieldTagResp> call, Response<GetShieldTagResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToast(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_TOKEN_INVALID) {
                            AppSession.logout2(getContext());
                        }
                    } else {
                        if (DataUtils.isListEmpty(response.body().getResult().getTag_list())) {
                            shieldCountView.setVisibility(View.GONE);
                        } else {
                            if (isCount) {
                                shieldCountView.setVisibility(View.VISIBLE);
                                shieldCountView.setText(HtmlTextBuilder.buildBlockedTagsText(response.body().getResult().getTag_list().size()));
                            } else
                                showShieldDialog(response.body().getResult().getTag_list());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetShieldTagResp> call, Throwable t) {
                new ErrorReporter(getContext(), "Buy/shield", ThrowableUtil.toErrorString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Plays the bottom_in animation on the given pane when the picker opens.
     */
    private void slideIn(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.bottom_in));
    }

    /**
     * Plays the bottom_out animation on the given pane when the picker's selection is confirmed.
     */
    private void slideOut(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.bottom_out));
    }
}
