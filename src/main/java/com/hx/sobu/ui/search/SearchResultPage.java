/*
 * Shows paged search results in a `GridView` for the result type given in the intent (4 for
 * purchase lists, 5 for stores, 6 for products). `initView` builds the search parameters from
 * intent extras, chooses the column count and adapter, and loads page 1. `loadResults` makes the
 * blocking API call on a worker thread. On the UI thread it reads the response's total and data
 * and appends the items to the per-type list. Scrolling to the bottom asks for the next page while
 * fewer items are shown than the total. The `loading` flag keeps one request in flight, and a
 * failed page rolls the page number back.
 */
package com.hx.sobu.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.PurchaseListGridEntity;
import com.hx.sobu.data.entity.StoreListEntity;
import com.hx.sobu.data.params.SearchStoreParams;
import com.hx.sobu.ui.adapter.PurchaseListGridAdapter;
import com.hx.sobu.ui.adapter.RecommendGridAdapter;
import com.hx.sobu.ui.adapter.StoreListAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.productmgr.ProductNewDetailPage;
import com.hx.sobu.ui.purchasemgr.PurchaseDetailPage;
import com.hx.sobu.ui.store.StorePage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchResultPage extends Page implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    private SearchStoreParams searchParams;
    private GridView gridView;
    private List<PurchaseListGridEntity> purchaseItems;
    private List<StoreListEntity> storeItems;
    private PurchaseListGridAdapter purchaseAdapter;
    private RecommendGridAdapter productAdapter;
    private StoreListAdapter storeAdapter;
    /**
     * True from the moment a next-page load starts until its result or failure has been handled on
     * the UI thread.
     */
    private boolean loading;
    /**
     * The server's total match count, compared with the adapter's count to decide whether more
     * pages exist.
     */
    private int totalCount;
    /**
     * Read once from the "type" extra. It selects the adapter, API call, parsing and click target
     * in every switch.
     */
    private int resultType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.wgt_list_pg);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        setPageTitle(getIntent().getStringExtra("title"));
        resultType = getIntent().getIntExtra("type", 0);
        // A missing or zero type only shows a toast. No parameters, grid setup or loading happen
        // in that case.
        if (resultType == 0) {
            Toast.makeText(this, "搜索类型错误", Toast.LENGTH_SHORT).show();
        } else {
            searchParams = new SearchStoreParams();
            searchParams.vip = getIntent().getIntExtra("vip", 0);
            searchParams.area_id = getIntent().getIntExtra("area", 0);
            searchParams.keyword = getIntent().getStringExtra("keyword");
            // Pages count from 1. `onScroll` raises the number before each further load.
            searchParams.page = 1;
            loading = false;
            purchaseItems = new ArrayList<PurchaseListGridEntity>();
            storeItems = new ArrayList<StoreListEntity>();
            gridView = (GridView) findViewById(R.id.lstEmpty);
            gridView.setOnScrollListener(this);
            gridView.setOnItemClickListener(this);
            switch (resultType) {
                case 4: // 采购单
                    gridView.setNumColumns(2);
                    searchParams.type = getIntent().getIntExtra("buy_type", 0);
                    purchaseAdapter = new PurchaseListGridAdapter(this,
                            purchaseItems);
                    gridView.setAdapter(purchaseAdapter);
                    break;
                case 5: // 店铺
                    gridView.setNumColumns(1);
                    searchParams.type = getIntent().getIntExtra("role", 0);
                    searchParams.certification = getIntent().getIntExtra("certification_type", 0);
                    storeAdapter = new StoreListAdapter(this, storeItems);
                    gridView.setAdapter(storeAdapter);
                    break;
                case 6: // 商品
                    gridView.setNumColumns(1);
                    searchParams.type = getIntent().getIntExtra("pro_type", 0);
                    gridView.setAdapter(productAdapter);
                    break;
            }
            // Hides the page's more-options dot for this screen.
            findViewById(R.id.more_dot).setVisibility(View.GONE);
            loadResults();
        }
    }

    /**
     * Network and parsing run off the main thread, and every field and view update is posted back
     * with `runOnUiThread`. Any exception, including a missing "result" object, ends in the
     * failure branch. That branch lowers the page number above 1 again, so if page 3 fails the
     * next scroll asks for 3 once more.
     */
    private void loadResults() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final JSONObject result = parseResultJson().getJSONObject("result");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // `optInt` yields 0 when "total" is absent, which stops further
                            // paging.
                            totalCount = result.optInt("total");
                            appendResults(result.optJSONArray("data"));
                            loading = false;
                        }
                    });
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (searchParams.page > 1) {
                                --searchParams.page;
                            }
                            loading = false;
                            Toast.makeText(SearchResultPage.this, "加载失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Runs the API call synchronously with `execute`, so it must stay off the main thread. The
     * response body is turned back into a JSON string with Gson and parsed by org.json, which lets
     * one code path read "result" for both types.
     */
    private JSONObject parseResultJson() throws Exception {
        switch (resultType) {
            case 4: // 采购单
                return new JSONObject(new Gson().toJson(App.apiService.searchBuyList(new Gson().toJson(searchParams)).execute().body()));
            case 5: // 店铺
                return new JSONObject(new Gson().toJson(App.apiService.searchStoreList(new Gson().toJson(searchParams)).execute().body()));
            case 6: // 商品
        }
        return null;
    }

    /**
     * Shows the no-data label or the grid based only on the size of this batch. Each element that
     * is a JSON object becomes an entity through Gson, and other elements are skipped. The adapter
     * then receives the whole accumulated list, not just the new page.
     */
    private void appendResults(JSONArray jsonArray) {
        if (jsonArray.length() > 0) {
            findViewById(R.id.lblNoData).setVisibility(View.GONE);
            findViewById(R.id.lstEmpty).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.lblNoData).setVisibility(View.VISIBLE);
            findViewById(R.id.lstEmpty).setVisibility(View.GONE);
        }
        switch (resultType) {
            case 4: // 采购单
                for (int i = 0; i < jsonArray.length(); i++) {
                    if (jsonArray.optJSONObject(i) != null) {
                        purchaseItems.add((new Gson().fromJson(jsonArray.optJSONObject(i).toString(), PurchaseListGridEntity.class)));
                    }
                }
                purchaseAdapter.setItems(purchaseItems);
                break;
            case 5: // 店铺
                for (int i = 0; i < jsonArray.length(); i++) {
                    if (jsonArray.optJSONObject(i) != null) {
                        storeItems.add((new Gson().fromJson(jsonArray.optJSONObject(i).toString(), StoreListEntity.class)));
                    }
                }
                storeAdapter.setItems(storeItems);
                break;
            case 6: // 商品
                for (int i = 0; i < jsonArray.length(); i++) {
                    if (jsonArray.optJSONObject(i) != null) {
                    }
                }
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: with 20 items in the grid, 6 visible and the first visible at 14, 14 equals 20
        // − 6, so the bottom is reached. A load then starts if the adapter holds fewer than the
        // total, say 20 < 45. `firstVisibleItem > 0` keeps a first page that fits on screen from
        // triggering a load.
        if (!loading && firstVisibleItem > 0 && visibleItemCount != 0 && totalItemCount != 0 && firstVisibleItem == totalItemCount - visibleItemCount && gridView.getAdapter().getCount() < totalCount) {
            loading = true;
            ++searchParams.page;
            loadResults();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = null;
        switch (resultType) {
            case 4: // 采购单
                intent = new Intent(this, PurchaseDetailPage.class);
                intent.putExtra("buy_id", purchaseItems.get(position).getBid());
                intent.putExtra("pic", purchaseItems.get(position).getPic());
                break;
            case 5: // 店铺
                intent = new Intent(this, StorePage.class);
                intent.putExtra("uid", storeItems.get(position).getUserId());
                break;
            case 6: // 商品
                intent = new Intent(this, ProductNewDetailPage.class);
                intent.putExtra("scene", 4);
                break;
        }
        startActivity(intent);
    }

}
