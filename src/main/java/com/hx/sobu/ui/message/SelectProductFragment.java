/*
 * Shows a paged list of products of one type, loaded from the shop product manager API, whose
 * entries can be marked selected. onCreateView builds the list with a loading footer, sets page 1
 * and calls loadProducts. Scrolling to the end raises queryParams.page and loads again until the
 * adapter holds totalCount items. Responses go through setProducts, which replaces the list on
 * page 1 and appends on later pages, while failures step the page back. The products list is
 * handed to the adapter and to callers of getProducts, and setSelectedByPid and syncSelection
 * change its selection flags in place before refreshing the wrapper adapter.
 */
package com.hx.sobu.ui.message;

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
import com.hx.sobu.data.params.GetProductMgrListParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.productmgrlistresp.Datum;
import com.hx.sobu.data.response.productmgrlistresp.GetProductMgrListResp;
import com.hx.sobu.ui.adapter.SelectMyProductListMgrAdapter;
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

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 供应产品
 */
public class SelectProductFragment extends Fragment implements SelectMyProductListMgrAdapter.ProductSelectListener {

    /**
     * 产品列表
     */
    @BindView(R.id.recycle_list)
    RecyclerView myProductList;

    /**
     * 暂无数据View
     */
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;

    /**
     * 产品列表
     */
    private List<Datum> products = new ArrayList<>();

    /**
     * Returns the field itself, the list that was passed to productAdapter, not a copy.
     */
    public List<Datum> getProducts() {
        return products;
    }

    /**
     * 请求参数
     */
    private GetProductMgrListParams queryParams;

    /**
     * 产品列表适配器
     */
    private SelectMyProductListMgrAdapter productAdapter;

    /**
     * Total item count from the last successful response; the scroll listener compares it with the
     * adapter's item count to decide whether another page exists.
     */
    private int totalCount;

    /**
     * Wraps productAdapter so a footer can be attached, which is why every refresh is sent to this
     * wrapper rather than to productAdapter.
     */
    private HeaderAndFooterRecyclerViewAdapter headerAdapter;

    /**
     * The type goes into the arguments so that onCreateView can read it back into the query, and
     * fragment arguments are kept when the fragment is re-created.
     */
    public static SelectProductFragment newInstance(int type) {
        SelectProductFragment tabFragment = new SelectProductFragment();

        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        tabFragment.setArguments(arguments);
        return tabFragment;
    }

    // RecyclerView列表滚动监听
    private EndlessRecyclerOnScrollListener mScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);

            // While the footer shows Loading a request is still in flight; returning here prevents
            // a second request and a second page increment.
            if (LoadFooterUtils.getFooterState(myProductList) == LoadingFooter.LoadingState.Loading) {
                Log.d("@Cundong", "the state is Loading, just wait..");
                return;
            }

            // For example, with 20 items shown and a total of 35, another page is requested; with
            // 35 of 35 the footer switches to TheEnd instead.
            if (productAdapter.getItemCount() < totalCount) {
                // loading more
                LoadFooterUtils.updateFooterWithCount(getActivity(), myProductList, queryParams.psize, LoadingFooter.LoadingState.Loading, null);
                // The page is raised before the request because loadProducts sends queryParams as
                // it stands; restoreAfterFailedPage undoes this if the page fails.
                queryParams.page++;
                loadProducts(false);
            } else {
                //the end
                LoadFooterUtils.updateFooterWithCount(getActivity(), myProductList, queryParams.psize, LoadingFooter.LoadingState.TheEnd, null);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.select_product_fragment, container, false);
        ButterKnife.bind(this, view);
        // Relies on the arguments set by newInstance.
        int type = getArguments().getInt("type");

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        myProductList.setLayoutManager(layoutManager);
        myProductList.addItemDecoration(new VerticalSpaceItemDecoration(getActivity()));
        myProductList.setHasFixedSize(true);
        // 加载列表适配器
        productAdapter = new SelectMyProductListMgrAdapter(products, getActivity());
        headerAdapter = new HeaderAndFooterRecyclerViewAdapter(productAdapter);

        myProductList.setAdapter(headerAdapter);

        productAdapter.setListener(this);

        // 刷新/加载更多
        HeaderFooterHelper.addFooterView(myProductList, new LoadingFooter(getActivity()));
        myProductList.addOnScrollListener(mScrollListener);

        // 刷新数据
        queryParams = new GetProductMgrListParams();
        queryParams.type = type;
        queryParams.page = 1;
        // Only this first load shows the blocking dialog; later pages show progress in the footer
        // instead.
        loadProducts(true);
        return view;
    }

    // 加载列表
    public void loadProducts(boolean showLoading) {

        if (showLoading) {
            DialogUtil.showDialog(getActivity(), getResources().getString(R.string.loading));
        }
        // The whole query object, with its type, page and psize, is sent as one JSON string, and
        // the callback runs once the request completes.
        App.apiService.getShopProductManager(new Gson().toJson(queryParams)).enqueue(new Callback<GetProductMgrListResp>() {
            @Override
            public void onResponse(Call<GetProductMgrListResp> call, Response<GetProductMgrListResp> response) {

                // Dismissed before any branch, so every outcome of onResponse closes the dialog.
                DialogUtil.dismissDialogSafely();

                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                } else {

                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_SUCCESS) {
                        // A non-success status undoes the page increment so that the next scroll
                        // retries the same page.
                        restoreAfterFailedPage();
                        showToast(response.body().getMsg());
                        // The logout status also ends the session after the message is shown.
                        if (status == AppConstants.STATUS_LOGOUT) {
                            AppSession.logout2(getActivity());
                        }
                    } else {

                        totalCount = response.body().getResult().getTotal();
                        // A total of zero shows the empty view and clears any items loaded before.
                        if (totalCount == 0) {
                            layoutNoData.setVisibility(View.VISIBLE);
                            products.clear();
                            headerAdapter.notifyDataSetChanged();
                        } else {
                            layoutNoData.setVisibility(View.GONE);
                            setProducts(response.body().getResult().getData());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetProductMgrListResp> call, Throwable throwable) {
                restoreAfterFailedPage();
                showToastRes(R.string.onFailure_hint);
                new ErrorReporter(getContext(), "shop_product_manager", ThrowableUtil.describe(throwable));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    public void showToastRes(int resId) {
        // The response can arrive after the fragment is detached, when getContext returns null;
        // the toast is then skipped.
        if (this != null && getContext() != null) {
            Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(String msg) {
        if (this != null && getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    // Steps back a page that did not load and resets the footer so that scrolling can retry it.
    private void restoreAfterFailedPage() {
        // Page 1 is never stepped back, so a failed first load leaves the page at 1 and the footer
        // unchanged.
        if (queryParams.page > 1) {
            queryParams.page--;
            LoadFooterUtils.setFooterState(myProductList, LoadingFooter.LoadingState.Normal);
        }
    }

    // 填充产品
    private void setProducts(List<Datum> products_) {
        // Page 1 replaces the list and later pages append, e.g. 10 shown items plus a second page
        // of 10 gives 20.
        if (queryParams.page == 1) {
            products.clear();
        }

        this.products.addAll(products_);
        // Moving the footer out of Loading lets the scroll listener accept the next load-more.
        LoadFooterUtils.setFooterState(myProductList, LoadingFooter.LoadingState.Normal);
        headerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onProductSelected(Datum p, boolean selected) {

    }

    /**
     * Every product with this pid is updated, not just the first; an unknown pid changes nothing,
     * but the list is still refreshed.
     */
    public void setSelectedByPid(int pid, boolean selected) {
        for (int i = 0; i < products.size(); i++) {
            if (products.get(i).getPid() == pid) {
                products.get(i).setSelected(selected);
            }
        }
        headerAdapter.notifyDataSetChanged();
    }

    /**
     * Clears every flag first, so only products whose pid appears in linkMsgEntities end up
     * selected; entities whose pid is not among the loaded products are ignored.
     */
    public void syncSelection(List<LinkMsgEntity> linkMsgEntities) {
        for (int i = 0; i < products.size(); i++) {
            products.get(i).setSelected(false);
        }

        for (int i = 0; i < linkMsgEntities.size(); i++) {
            for (int k = 0; k < products.size(); k++) {
                if (products.get(k).getPid() == linkMsgEntities.get(i).getPid()) {
                    products.get(k).setSelected(true);
                }
            }
        }

        headerAdapter.notifyDataSetChanged();
    }
}
