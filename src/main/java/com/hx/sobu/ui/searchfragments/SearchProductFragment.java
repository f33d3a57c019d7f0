/*
 * Searches products by keyword and shows them in a two-column grid that loads further pages as the
 * user scrolls. search resets the request parameters to page 1 and calls fetchProducts, which
 * sends searchParams as JSON; the reply either replaces the list on page 1 or appends to it, and
 * updates totalCount. A scroll listener compares the shown item count with totalCount to request
 * the next page or mark the end, using the loading footer's state to keep one page request at a
 * time; failed requests step the page back through restorePaging.
 */
package com.hx.sobu.ui.searchfragments;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.SearchParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.productlistresp.Datum;
import com.hx.sobu.data.response.productlistresp.GetProductListResp;
import com.hx.sobu.ui.adapter.MarginNewNonHeaderDecoration;
import com.hx.sobu.ui.adapter.RecyclerDataProductAdapter;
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

public class SearchProductFragment extends BaseSearchFragment implements RecyclerDataProductAdapter.ItemActionListener {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String keyword4;
    private String category;

    @BindView(R.id.first_tab)
    android.widget.TextView firstTab;
    @BindView(R.id.first_dropdown)
    ImageView firstDropdown;
    @BindView(R.id.sort_layout)
    LinearLayout sortLayout;
    @BindView(R.id.second_tab)
    TextView secondTab;
    @BindView(R.id.hot_product_layout)
    LinearLayout hotProductLayout;
    @BindView(R.id.category_tab)
    TextView thirdTab;
    @BindView(R.id.category_layout)
    LinearLayout filterLayout;
    @BindView(R.id.recycler_view)
    RecyclerView productListView;
    @BindView(R.id.root_view)
    LinearLayout rootView;

    private RecyclerDataProductAdapter productAdapter;
    /**
     * Wraps productAdapter so the loading footer can sit after the products; data changes are
     * announced on this wrapper.
     */
    private HeaderAndFooterRecyclerViewAdapter wrapperAdapter = null;
    private GridLayoutManager gridLayoutManager;

    /**
     * Total number of matching products reported by the server; refreshed on page-1 replies and on
     * empty-page replies.
     */
    private int totalCount;
    /**
     * Request state sent as JSON on every fetch; created in onCreateView, so search must not run
     * before the view exists.
     */
    private SearchParams searchParams;
    private List<Datum> products;
    private PopupWindow sortPopup;

    private EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // While the footer shows Loading a page request is already out, so further triggers
            // are ignored until the reply resets the footer.
            if (LoadFooterUtils.getFooterState(productListView) == LoadingFooter.LoadingState.Loading) {
                Log.d("@Cundong", "the state is Loading, just wait..");
                return;
            }
            // Example: with totalCount 45 and 40 products shown, the next page is fetched; once 45
            // are shown the footer switches to TheEnd. Before any reply totalCount is 0, so this
            // always takes the end branch.
            if (productAdapter.getItemCount() < totalCount) {
                // loading more
                LoadFooterUtils.updateFooterWithCount(getActivity(), productListView, searchParams.psize, LoadingFooter.LoadingState.Loading, null);

                // The page is raised before the request; restorePaging lowers it again if the
                // request fails.
                searchParams.page += 1;
                fetchProducts(false);
            } else {
                //the end
                LoadFooterUtils.updateFooterWithCount(getActivity(), productListView, searchParams.psize, LoadingFooter.LoadingState.TheEnd, null);
            }
        }
    };

    public SearchProductFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SearchProductFragment.
     */
    public static SearchProductFragment newInstance(String param1, String param2) {
        SearchProductFragment fragment = new SearchProductFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            keyword4 = getArguments().getString(ARG_PARAM1);
            category = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_search_product, container, false);
        ButterKnife.bind(this, view);

        // products is the list given to productAdapter, and showProducts edits it in place.
        products = new ArrayList<>();
        productListView.addItemDecoration(new MarginNewNonHeaderDecoration(getActivity()));
        productListView.setHasFixedSize(true);

        productAdapter = new RecyclerDataProductAdapter(products, getActivity());
        wrapperAdapter = new HeaderAndFooterRecyclerViewAdapter(productAdapter);
        productListView.setAdapter(wrapperAdapter);
        productAdapter.setListener(this);

        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        productListView.setLayoutManager(gridLayoutManager);

        LoadingFooter loadingFooter = new LoadingFooter(getActivity());
        // The footer's Loading, Normal and TheEnd states are what the scroll listener reads.
        HeaderFooterHelper.addFooterView(productListView, loadingFooter);
        productListView.addOnScrollListener(scrollListener);

        sortLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        hotProductLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        filterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        firstDropdown.setBackgroundResource(R.drawable.arrow_down_yellow);
        searchParams = new SearchParams("", 0, 1);

        return view;
    }

    private void updateTabs() {
        // is_new picks the sort label: values 0 to 3 each set their own text in the same highlight
        // colour, and any other value leaves the tab as it was.
        switch (searchParams.is_new) {
            case 0:
                firstTab.setText("智能排序");
                firstTab.setTextColor(getResources().getColor(R.color.orange_text_2));
                break;
            case 1:
                firstTab.setText("最新发布");
                firstTab.setTextColor(getResources().getColor(R.color.orange_text_2));
                break;
            case 2:
                firstTab.setText("价格最高");
                firstTab.setTextColor(getResources().getColor(R.color.orange_text_2));
                break;
            case 3:
                firstTab.setText("价格最低");
                firstTab.setTextColor(getResources().getColor(R.color.orange_text_2));
                break;
        }
        // The arrow points up only while the sort popup exists and is showing.
        if (sortPopup != null && sortPopup.isShowing())
            firstDropdown.setBackgroundResource(R.drawable.arrow_up_yellow);
        else
            firstDropdown.setBackgroundResource(R.drawable.arrow_down_yellow);

        // The filter tab uses the plain colour only when parentid, area_id, uses_top and uses_id
        // are 0 and label_ids and season are empty; any other value highlights it.
        if (searchParams.parentid == 0 && searchParams.label_ids.equals("") && searchParams.area_id == 0
                && searchParams.season.equals("") && searchParams.uses_top == 0 && searchParams.uses_id == 0)
            thirdTab.setTextColor(getResources().getColor(R.color.black_general));
        else thirdTab.setTextColor(getResources().getColor(R.color.orange_text_2));
    }

    public void fetchProducts(boolean showLoadingDialog) {
        // The whole searchParams object, including page and keyword, is serialized at call time,
        // so later changes don't affect this request.
        final String getProductListParams = new Gson().toJson(searchParams);

        if (showLoadingDialog) {
            DialogUtil.showDialog(getActivity(), getResources().getString(R.string.loading));
        }

        App.apiService.searchProductList(getProductListParams)
                .enqueue(new Callback<GetProductListResp>() {
                    @Override
                    public void onResponse(Call<GetProductListResp> call, Response<GetProductListResp> response) {
                        // Dismissal is attempted on every reply, whether or not a dialog was
                        // shown.
                        DialogUtil.dismissDialogSafely();
                        if (response.body() == null) {
                            showToastRes(R.string.response_body_null);
                            restorePaging();
                            return;
                        }
                        int status = response.body().getStatus();
                        if (status == AppConstants.STATUS_SUCCESS) {
                            List<Datum> data = response.body().getResult().getData();
                            // && binds tighter than ||, so totalCount is taken on page 1, or on a
                            // later page whose data list is present but empty; a null data list on
                            // a later page keeps the old total.
                            if (searchParams.page == 1 || data != null && data.size()<=0)
                                totalCount = response.body().getResult().getTotal();
                            showProducts(data);
                        } else {
                            showToast(response.body().getMsg());
                            // Error statuses also undo the page step; the logout status then ends
                            // the session.
                            restorePaging();
                            if (status == AppConstants.STATUS_LOGOUT)
                                AppSession.logout2(getActivity());
                        }
                    }

                    @Override
                    public void onFailure(Call<GetProductListResp> call, Throwable throwable) {
                        showToastRes(R.string.onFailure_hint);
                        new ErrorReporter(getActivity(), "Product/search_product_list", ThrowableUtil.getStackTraceText(throwable));
                        DialogUtil.dismissDialogSafely();
                        restorePaging();
                    }
                });
    }

    /**
     * Called on every unsuccessful outcome; for example a failed request for page 3 sets page back
     * to 2, so the next scroll raises it to 3 again. Page 1 is never lowered.
     */
    private void restorePaging() {
        // A failed next-page request steps the page back so the same page is requested again.
        if (searchParams.page > 1) searchParams.page -= 1;
        // Resetting the footer from Loading lets the scroll listener try again.
        LoadFooterUtils.setFooterState(productListView, LoadingFooter.LoadingState.Normal);
    }

    private void showProducts(List<Datum> list) {
        // A page-1 reply replaces the shown products; later pages append, and a null list adds
        // nothing.
        if (searchParams.page == 1) products.clear();
        if (list != null) products.addAll(list);

        LoadFooterUtils.setFooterState(productListView, LoadingFooter.LoadingState.Normal);
        wrapperAdapter.notifyDataSetChanged();
        if (productAdapter.getItemCount()>0)
            productListView.setVisibility(View.VISIBLE);
        else productListView.setVisibility(View.INVISIBLE);


        // With no products at all both the root and the grid end up hidden.
        rootView.setVisibility((products.size() == 0) ? View.GONE : View.VISIBLE);
        productListView.setVisibility((products.size() == 0) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void search(String keyword, boolean fromKeyword) {
        this.keyword = keyword;
        // Resetting page to 1 makes the reply replace, not extend, the previous results; no
        // loading dialog is shown.
        searchParams.keyword = keyword;
        searchParams.page = 1;
        fetchProducts(false);
    }

    @Override
    public void clearResults() {
        // Hides the views only; products, totalCount and searchParams keep their values until the
        // next search.
        rootView.setVisibility(View.GONE);
        productListView.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(int position) {

    }
}
