/*
 * Shows one user's shop products in a grid, filtered by a search keyword and one of four sort
 * orders, and loads them page by page from the shop product API. Every request goes through
 * loadProducts, which sends the shared shopParams as JSON. The sort tabs and a keyword returned
 * from the search page change shopParams and call refreshList to start again at page 1, while
 * scrolling to the end raises the page and appends the results. The loading flag and total, which
 * is set from each successful reply, decide whether another page may load. Tapping a product opens
 * its detail page.
 */
package com.hx.sobu.ui.store;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.UserShopParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.getusershopresp.Datum;
import com.hx.sobu.data.response.getusershopresp.GetUserShopResp;
import com.hx.sobu.ui.adapter.ProductAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.productmgr.ProductNewDetailPage;
import com.hx.sobu.ui.search.SearchChooseProductPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.EventTracker;
import com.talvetec.circle.theme.PageTheme;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreSearchPage extends Page implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.text_search)
    TextView textSearch;
    @BindView(R.id.text_comprehensive)
    TextView textComprehensive;
    @BindView(R.id.text_new)
    TextView textNew;
    @BindView(R.id.text_price)
    TextView textPrice;
    @BindView(R.id.img_price)
    ImageView imgPrice;

    @BindView(R.id.grid_empty)
    GridView mGridView;
    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;
    @BindView(R.id.img_back_top)
    TextView imgBackTop;

    private UserShopParams shopParams;
    private List<Datum> products;
    private ProductAdapter adapter;
    /**
     * True while a scroll-triggered page load is in flight; onScroll starts no further page while
     * it is set, and both reply paths clear it.
     */
    private boolean loading = false;
    /**
     * Decides which price order the next price tap picks: true gives sort 3 and false gives sort
     * 4. The other tabs and a new keyword reset it to true.
     */
    private boolean priceAscending = true;
    private int userId;
    private static final int REQUEST_SEARCH = 1;
    /**
     * Item count the server reports for the whole query; scroll loading stops once products holds
     * this many.
     */
    private int total;
    private String keyword;

    @Override
    protected PageTheme createTheme(int layoutResID) {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_search_pg);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        // Both values come from the starting intent; a missing user_id becomes 0.
        keyword = getIntent().getStringExtra("keyword");
        userId = getIntent().getIntExtra("user_id", 0);
        mGridView.setOnItemClickListener(this);
        // shopParams is the one request state shared by all loads; its page, sort and keyword
        // fields are later changed in place.
        shopParams = new UserShopParams(StoreSearchPage.this, userId, 1, 2, 1, keyword);
        mGridView.setOnScrollListener(this);

        products = new ArrayList<>();
        // An empty or missing keyword leaves the search text as the layout set it.
        if (!TextUtils.isEmpty(keyword)) {
            textSearch.setText(keyword);
        }
        loadProducts();
    }

    @Override
    @OnClick({R.id.cancel, R.id.text_comprehensive, R.id.text_new, R.id.layout_price, R.id.text_search, R.id.img_back_top})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_search:
                // The search page gets the current keyword, and its result returns to
                // onActivityResult under REQUEST_SEARCH.
                Intent intent = new Intent(this, SearchChooseProductPage.class);
                intent.putExtra("keyword", keyword);
                startActivityForResult(intent, REQUEST_SEARCH);
                break;
            case R.id.cancel:
                finish();
                break;

            case R.id.text_comprehensive:
                shopParams.sort = 1;
                priceAscending = true;
                refreshList();
                break;
            case R.id.text_new:
                shopParams.sort = 2;
                priceAscending = true;
                refreshList();
                break;
            case R.id.layout_price:
                // Consecutive price taps alternate sort 3 and 4, starting with 3 after any other
                // tab: the first tap gives 3, the second 4, the third 3 again.
                if (priceAscending) {
                    shopParams.sort = 3;
                    priceAscending = false;
                } else {
                    shopParams.sort = 4;
                    priceAscending = true;
                }
                refreshList();
                break;

            case R.id.img_back_top:
                EventTracker.trackEvent(this, "Shop", "GoTop");
                mGridView.smoothScrollToPosition(0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search leaves the keyword and list untouched; an OK result replaces the
        // keyword and restarts from page 1 in sort 1.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SEARCH:
                    keyword = data.getStringExtra("keyword");
                    textSearch.setText(keyword);
                    shopParams.keyword = keyword;
                    shopParams.sort = 1;
                    priceAscending = true;
                    refreshList();
                    break;
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Loads the next page only when the last row is reached and more items remain: with 20
        // loaded, 6 visible and first visible item 14, 14 == 20 - 6, so page goes from 1 to 2 if
        // total is above 20. Requiring firstVisibleItem > 0 stops a list that fits on one screen
        // from triggering a load.
        if (!loading && firstVisibleItem > 0 && visibleItemCount != 0 && totalItemCount != 0
                && firstVisibleItem == (totalItemCount - visibleItemCount)
                && products.size() < total) {
            loading = true;
            shopParams.page++;
            loadProducts();
        }

        // The back-to-top button shows once the first visible position is 9 or more.
        if (firstVisibleItem > 8) {
            imgBackTop.setVisibility(View.VISIBLE);
        } else {
            imgBackTop.setVisibility(View.GONE);
        }
    }

    /**
     * Resetting page to 1 makes showProducts replace the list instead of appending; the loading
     * flag is not set on this path.
     */
    private void refreshList() {
        shopParams.page = 1;
        updateSortTabs();
        loadProducts();
    }

    // sort: 1 comprehensive, 2 new, 3 and 4 the two price orders
    private void updateSortTabs() {
        if (shopParams.sort == 1) {
            textComprehensive.setTextColor(getResources().getColor(R.color.orange_text_2));
        } else {
            textComprehensive.setTextColor(getResources().getColor(R.color.black_general));
        }

        if (shopParams.sort == 2) {
            textNew.setTextColor(getResources().getColor(R.color.orange_text_2));
        } else {
            textNew.setTextColor(getResources().getColor(R.color.black_general));
        }

        if (shopParams.sort == 3) {
            textPrice.setTextColor(getResources().getColor(R.color.orange_text_2));
            imgPrice.setImageResource(R.drawable.price_down);
        } else if (shopParams.sort == 4) {
            textPrice.setTextColor(getResources().getColor(R.color.orange_text_2));
            imgPrice.setImageResource(R.drawable.price_up);
        } else {
            textPrice.setTextColor(getResources().getColor(R.color.black_general));
            imgPrice.setImageResource(R.drawable.price_default);
        }
    }

    /**
     * Shows a loading dialog, sends shopParams as JSON, and on success stores total and hands the
     * page's data to showProducts.
     */
    private void loadProducts() {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        // Captures the page this request asks for, so the failure path can tell whether
        // shopParams.page changed in the meantime.
        final int requestPage = shopParams.page;
        App.apiService.getShopProductList(new Gson().toJson(shopParams)).enqueue(new Callback<GetUserShopResp>() {
            @Override
            public void onResponse(Call<GetUserShopResp> call, Response<GetUserShopResp> response) {
                loading = false;
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    if (response.body().getStatus() != AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                    } else {
                        total = response.body().getResult().getTotal();
                        showProducts(response.body().getResult().getData());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetUserShopResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(StoreSearchPage.this, "Shop/get_shop_product_list", ThrowableUtil.getStackTraceString(t));
                // Rolls back a failed scroll load so the next scroll retries it: a failed page 3
                // request sets page back to 2. It is skipped for page 1 and when a refresh has
                // moved the page since the request.
                if (loading && requestPage > 1 && shopParams.page == requestPage) {
                    shopParams.page--;
                }
                loading = false;
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    private void showProducts(List<Datum> json) {
        // Reads the page at reply time: page 1 replaces the list, and any later page appends to
        // it.
        if (shopParams.page == 1) {
            products.clear();
        }
        products.addAll(json);
        // The adapter is created once over the products list and reused after that.
        if (adapter == null) {
            adapter = new ProductAdapter(this, products);
            mGridView.setAdapter(adapter);
        } else {
            adapter.setData(products);
            adapter.notifyDataSetChanged();
        }

        // The empty-state layout shows only when no products are held after the reply.
        if (products.size() > 0) {
            layoutNoData.setVisibility(View.GONE);
        } else {
            layoutNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes products directly because the adapter shows that same list.
        EventTracker.trackItemEvent(this, "Shop", "ProductDetail", "Click", position, products.get(position).getPid(), "", shopParams.psize, shopParams.page, total);

        Intent intent = new Intent(this, ProductNewDetailPage.class);
        intent.putExtra("proid", products.get(position).getPid());
        intent.putExtra("pic", products.get(position).getCover());
        intent.putExtra("type", products.get(position).getType());
        startActivity(intent);
    }
}
