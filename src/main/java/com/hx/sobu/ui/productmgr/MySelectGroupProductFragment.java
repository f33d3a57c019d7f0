/*
 * Shows a paged, pull-to-refresh list of one category's products that the user can tick, and keeps
 * those ticks in step with the host SelectGroupProductPage activity. onCreateView wires the list
 * and builds listParam, then starts the first load. Later loads come from the refresh listener,
 * which resets to page 1, and from the scroll listener, which advances the page. Each response is
 * filtered and then shows either the empty layout or goes through updateProducts, which replaces
 * or appends and reapplies the activity's selections. listParam.page, totalCount and products are
 * shared by all these paths, and a failure rolls the page back through restorePageOnError.
 */
package com.hx.sobu.ui.productmgr;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.LinkMsgEntity;
import com.hx.sobu.data.params.GetGroupListParam;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.productmgrlistresp.Datum;
import com.hx.sobu.ui.adapter.RecyclerSelectMyProductListMgrAdapter;
import com.hx.sobu.ui.adapter.VerticalSpaceItemDecoration;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.LoadFooterUtils;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.headerfooterrecyclerview.EndlessRecyclerOnScrollListener;
import com.talvetec.common.widget.headerfooterrecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.talvetec.common.widget.headerfooterrecyclerview.HeaderFooterHelper;
import com.talvetec.common.widget.headerfooterrecyclerview.LoadingFooter;
import com.talvetec.ptr.OnRefreshListener;
import com.talvetec.ptr.PtrClassicFrameLayout;
import com.talvetec.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered as the adapter's SelectChangeListener so that checkbox toggles reach onSelectChanged;
 * both that method and updateProducts cast getActivity() to SelectGroupProductPage, so the
 * fragment must be hosted by that activity.
 */
public class MySelectGroupProductFragment extends Fragment implements RecyclerSelectMyProductListMgrAdapter.SelectChangeListener {
    @BindView(R.id.recycle_list)
    RecyclerView myProductList;
    @BindView(R.id.swipe_container)
    PtrClassicFrameLayout mPtrFrame;
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;

    private RecyclerSelectMyProductListMgrAdapter productAdapter;
    /**
     * Wraps productAdapter so the loading footer can be shown below the items; every refresh in
     * this class notifies this wrapper, not the inner adapter.
     */
    private HeaderAndFooterRecyclerViewAdapter headerAdapter;
    /**
     * Request body, sent as Gson JSON; its page field is the shared paging cursor, set by refresh,
     * raised by scrolling and lowered again by restorePageOnError.
     */
    private GetGroupListParam listParam;
    /**
     * Total reported by the server in the last successful response, before delStatus filtering;
     * onLoadNextPage uses it to decide whether another page exists.
     */
    private int totalCount;
    /**
     * The same list instance is handed to the adapter, so it is only ever cleared or appended in
     * place, never reassigned.
     */
    private List<Datum> products = new ArrayList<>();
    int categoryId;

    /**
     * Returns the live backing list, so callers see and can affect what the adapter displays.
     */
    public List<Datum> getProducts() {
        return products;
    }

    public MySelectGroupProductFragment() {
    }

    /**
     * Puts the ids into the arguments bundle under "cid" and "userid", where onCreateView reads
     * them back.
     */
    public static MySelectGroupProductFragment newInstance(int categoryId, int userId) {
        MySelectGroupProductFragment fragment = new MySelectGroupProductFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("cid", categoryId);
        bundle.putInt("userid", userId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.my_select_product_fragment, container, false);
        ButterKnife.bind(this, rootView);

        // Relies on getArguments() being non-null, which holds when the fragment is built through
        // newInstance.
        categoryId = getArguments().getInt("cid");
        getArguments().getInt("userid");
        mPtrFrame.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(PtrFrameLayout ptrFrameLayout) {
                // Going back to page 1 makes updateProducts clear the list instead of appending
                // the fresh results to stale ones.
                listParam.page = 1;
                loadProducts(false);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        myProductList.setLayoutManager(linearLayoutManager);
        myProductList.addItemDecoration(new VerticalSpaceItemDecoration(getActivity()));
        myProductList.setHasFixedSize(true);
        productAdapter = new RecyclerSelectMyProductListMgrAdapter(products, getActivity());
        headerAdapter = new HeaderAndFooterRecyclerViewAdapter(productAdapter);
        myProductList.setAdapter(headerAdapter);
        productAdapter.setSelectListener(this);
        // The footer gives LoadFooterUtils a view whose Loading, Normal and TheEnd states drive
        // the paging logic below.
        HeaderFooterHelper.addFooterView(myProductList, new LoadingFooter(getActivity()));
        myProductList.addOnScrollListener(scrollListener);

        // listParam must exist before any refresh or scroll callback dereferences it; it is built
        // here before the first loadProducts call.
        listParam = new GetGroupListParam();
        listParam.c_id = categoryId;

        // The first load shows the modal progress dialog; refreshes and next-page loads pass false
        // and rely on the pull header or the footer instead.
        loadProducts(true);
        return rootView;
    }

    /**
     * Updates every item with a matching pid, including duplicates, then notifies the wrapper so
     * the footer position stays consistent.
     */
    public void setSelectedByPid(int pid, boolean isSelected) {
        for (int i = 0; i < products.size(); i++) {
            if (products.get(i).getPid() == pid)
                products.get(i).setSelected(isSelected);
        }
        headerAdapter.notifyDataSetChanged();
    }

    /**
     * Posts listParam asynchronously; the callback either fills the list, shows the empty layout,
     * or rolls back paging on error.
     */
    public void loadProducts(boolean showProgress) {
        if (showProgress) {
            DialogUtil.showDialog(getActivity(), getResources().getString(R.string.loading));
        }
        App.apiService.getShopCategoryProductList(new Gson().toJson(listParam))
                .enqueue(new Callback<com.hx.sobu.data.response.getgrouplistresp.GetProductGroupList>() {
                    @Override
                    public void onResponse(Call<com.hx.sobu.data.response.getgrouplistresp
                            .GetProductGroupList> call, Response<com.hx.sobu.data.response.getgrouplistresp
                            .GetProductGroupList> response) {
                        // The dialog and the refresh indicator are closed before the detached
                        // check, so they are stopped even when the fragment has gone.
                        DialogUtil.dismissDialogSafely();
                        mPtrFrame.finishRefresh();
                        // If the fragment is detached when the response arrives, no views or
                        // toasts are touched.
                        if (getActivity() == null) {
                            return;
                        }
                        // A missing body is treated like a failed status: toast, page rollback, no
                        // list change.
                        if (response.body() == null) {
                            showToastResId(R.string.response_body_null);
                            restorePageOnError();
                            return;
                        }
                        int status = response.body().getStatus();
                        if (status != AppConstants.STATUS_SUCCESS) {
                            showToast(response.body().getMsg());
                            restorePageOnError();
                            // An expired login also ends the session, after the page has been
                            // rolled back.
                            if (status == AppConstants.STATUS_LOGIN_EXPIRED) {
                                AppSession.logout2(getActivity());
                            }
                            return;
                        }
                        totalCount = response.body().getResult().getTotal();
                        List<Datum> data = response.body().getResult().getData();
                        // Drops every item whose delStatus is not 1 from this page only;
                        // totalCount keeps the unfiltered server figure.
                        for (Iterator<Datum> iterator = data.iterator(); iterator.hasNext(); ) {
                            Datum datum = iterator.next();
                            if (datum.getDelStatus() != 1) {
                                iterator.remove();
                            }
                        }
                        // Example: page 1 returns three items, all with delStatus 0, so data is
                        // empty and the empty layout is shown with the list cleared. On a later
                        // page an empty result skips this branch and appends nothing.
                        if (totalCount == 0 || (data.size() == 0 && listParam.page == 1)) {
                            layoutNoData.setVisibility(View.VISIBLE);
                            products.clear();
                            headerAdapter.notifyDataSetChanged();
                            return;
                        }
                        layoutNoData.setVisibility(View.GONE);
                        updateProducts(data);
                    }

                    @Override
                    public void onFailure(Call<com.hx.sobu.data.response.getgrouplistresp
                            .GetProductGroupList> call, Throwable t) {
                        showToastResId(R.string.onFailure_hint);
                        new ErrorReporter(getContext(), "Shop/get_category_product_list",
                                ThrowableUtil.getStackTraceString(t));
                        DialogUtil.dismissDialogSafely();
                        mPtrFrame.finishRefresh();
                        restorePageOnError();
                    }
                });
    }

    /**
     * Page 1 replaces the list and later pages append to it. The footer is then reset to Normal so
     * scrolling can trigger the next page. Finally every item whose pid is in the activity's
     * selection is re-marked; for example, pid 7 chosen earlier and arriving again on page 2 shows
     * as ticked. The whole list is rescanned each time, which costs selected × products
     * comparisons.
     */
    private void updateProducts(List<Datum> newProducts) {
        if (listParam.page == 1) {
            products.clear();
        }
        products.addAll(newProducts);
        LoadFooterUtils.setFooterState(myProductList, LoadingFooter.LoadingState.Normal);
        List<LinkMsgEntity> selectedProducetList = ((SelectGroupProductPage) getActivity())
                .getSelectedProducts();
        for (int i = 0; i < selectedProducetList.size(); i++) {
            for (int j = 0; j < products.size(); j++) {
                if (products.get(j).getPid() == selectedProducetList.get(i).getPid()) {
                    products.get(j).setSelected(true);
                }
            }
        }
        headerAdapter.notifyDataSetChanged();
    }

    /**
     * Undoes the increment made by the scroll listener while keeping page at 1 or more. Example:
     * page 3 fails, page becomes 2, and the next scroll requests 3 again. The footer goes back to
     * Normal so that retry can happen.
     */
    private void restorePageOnError() {
        if (listParam.page > 1) {
            --listParam.page;
        }
        LoadFooterUtils.setFooterState(myProductList, LoadingFooter.LoadingState.Normal);
    }

    /**
     * Does nothing when the fragment has no context, for example after it has been detached.
     */
    public void showToastResId(int resId) {
        if (this != null && getContext() != null)
            Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String msg) {
        if (this != null && getContext() != null)
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Fires when the list is scrolled to its end and picks one of three outcomes: wait, fetch the
     * next page, or show the end footer.
     */
    private EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);

            // The footer state doubles as the in-flight guard; it stays Loading until
            // updateProducts or restorePageOnError sets it to Normal.
            if (LoadFooterUtils.getFooterState(myProductList) == LoadingFooter.LoadingState.Loading) {
                Log.d("@Cundong", "the state is Loading, just wait..");
            } else if (productAdapter.getItemCount() < totalCount) {
                LoadFooterUtils.updateFooterWithCount(getActivity(), myProductList, listParam.psize,
                        LoadingFooter
                                .LoadingState
                                .Loading,
                        null);
                // The page is raised before the request, and restorePageOnError lowers it again if
                // the request fails.
                ++listParam.page;
                loadProducts(false);
            } else {
                //the end
                LoadFooterUtils.updateFooterWithCount(getActivity(), myProductList, listParam.psize,
                        LoadingFooter.LoadingState.TheEnd, null);
            }
        }
    };


    /**
     * Forwards each toggle to the activity, which holds the selection across pages and refreshes,
     * so updateProducts can reapply it.
     */
    @Override
    public void onSelectChanged(Datum data, boolean isSelected) {
        ((SelectGroupProductPage) getActivity()).updateSelection(data, isSelected);
    }
}
