/*
 * Shows the user's browsing footprints as a paged list grouped by day, fetching one page at a time
 * from the API service. onLoadState sets up the list and its loading footer, then requests the
 * first page. The scroll listener increments params.page and requests the next page when the list
 * nears its end, unless reachedEnd is set. Each response goes to addFootprints, which groups
 * records by date, sorts the groups newest first, and either replaces entities or appends to them,
 * merging a day that spans two pages. On any failure, restoreFooter steps params.page back so the
 * same page is asked for again.
 */
package com.hx.sobu.ui.settings.myfootprint;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.FootprintParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.purchasefootprintresp.FootPrint;
import com.hx.sobu.data.response.purchasefootprintresp.FootPrintEntity;
import com.hx.sobu.data.response.purchasefootprintresp.PurchaseFootPrintResp;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.productmgr.ProductListPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.util.LoadFooterUtils;
import com.talvetec.circle.image.AppContextHolder;
import com.talvetec.common.widget.headerfooterrecyclerview.EndlessRecyclerOnScrollListener;
import com.talvetec.common.widget.headerfooterrecyclerview.HeaderFooterHelper;
import com.talvetec.common.widget.headerfooterrecyclerview.LoadingFooter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PurchaseFootprintPage extends Page {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Request body for every page; its page field is the shared cursor that the scroll listener
     * increments, restoreFooter rolls back, and addFootprints reads to choose between replacing
     * and appending.
     */
    private FootprintParams params;
    @BindView(R.id.tv_no_data)
    AppCompatTextView tvNoData;
    @BindView(R.id.tv_see_purchase)
    AppCompatTextView tvSeePurchase;
    private int footprintCount = 0;
    private PurchaseFootprintAdapter adapter = null;
    private List<FootPrint> footprints = new ArrayList<>();
    /**
     * Set when a response holds fewer than 20 records; while set, reaching the bottom only shows
     * the end footer instead of sending another request.
     */
    private boolean reachedEnd = false;

    /**
     * Day groups handed to the adapter; addFootprints changes this list in place and then calls
     * notifyDataSetChanged.
     */
    private List<FootPrintEntity> entities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_footprint);
        ButterKnife.bind(this);
        // Runs after binding so the bound views are non-null when onLoadState uses them.
        onLoadState(savedInstanceState);
    }

    @Override
    public void onLoadState(Bundle savedInstanceState) {
        super.initView();
        setTitleText("\u6211\u7684\u8db3\u8ff9");
        tvNoData.setText("\u60a8\u8fd8\u672a\u6d4f\u89c8\u4ea7\u54c1\u4fe1\u606f");
        tvSeePurchase.setText("\u9762\u6599\u5e02\u573a");
        params = new FootprintParams(pageContext);
        recycler.setLayoutManager(new LinearLayoutManager(pageContext));
        adapter = new PurchaseFootprintAdapter(R.layout.adapter_footprint, entities);
        recycler.setAdapter(adapter);
        // The footer carries the loading or end state; LoadFooterUtils reads and updates it
        // through the recycler.
        HeaderFooterHelper.addFooterView(recycler, new LoadingFooter(AppContextHolder.getContext(), true));
        recycler.addOnScrollListener(scrollListener);

        loadFootprints();
    }

    private void loadFootprints() {
        // The params are serialized to JSON with Gson and sent as one argument; the callback runs
        // later, when the request completes.
        App.apiService.getProductFootprint(new Gson().toJson(params)).enqueue(new Callback<PurchaseFootPrintResp>() {
            @Override
            public void onResponse(Call<PurchaseFootPrintResp> call, Response<PurchaseFootPrintResp> response) {
                // Retrofit gives a null body for unsuccessful HTTP responses, so this case is
                // treated as a failed page.
                if (response.body() == null) {
                    Toast.makeText(AppContextHolder.getContext(), R.string.response_body_null, Toast.LENGTH_SHORT).show();
                    restoreFooter();
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_OK) {
                        // A successful status with no result is handled as an empty page, which
                        // ends paging and, on page 1, shows the empty-state views.
                        if (response.body().getResult() == null) {
                            addFootprints(new ArrayList<FootPrint>());
                        } else {
                            addFootprints(response.body().getResult().getList());
                        }
                    } else {
                        // Only an invalid login logs the user out; any other non-OK status just
                        // rolls the page back.
                        if (status == AppConstants.STATUS_LOGIN_INVALID) {
                            Toast.makeText(AppContextHolder.getContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            AppSession.logout2(AppContextHolder.getContext());
                        }
                        restoreFooter();
                    }
                }
            }

            @Override
            public void onFailure(Call<PurchaseFootPrintResp> call, Throwable t) {
                Toast.makeText(AppContextHolder.getContext(), R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                // The failure is reported under a fixed tag naming the endpoint.
                new ErrorReporter(AppContextHolder.getContext(), "User/buy_footprint", t.getMessage());
                restoreFooter();
            }
        });
    }

    /**
     * Steps back to the page that did not load and lets the footer request it again.
     */
    private void restoreFooter() {
        // Page 1 is never decremented, so the cursor stays at 1 or above; e.g. a failed request
        // for page 3 leaves page at 2, and the next scroll asks for 3 again.
        if (params.page > 1) {
            params.page--;
        }
        LoadFooterUtils.setFooterState(recycler, LoadingFooter.LoadingState.Normal);
    }

    /**
     * Grouping uses a HashMap keyed by the date string, so the groups are in no set order until
     * the sort below.
     */
    private void addFootprints(List<FootPrint> result) {
        try {
            //每天的浏览记录的map
            Map<String, List<FootPrint>> map = new HashMap<>();
            //分组整理数据
            for (FootPrint footPrint : result) {
                List<FootPrint> sameDay = map.get(footPrint.getDate());
                if (sameDay == null) {
                    List<FootPrint> dayList = new ArrayList();
                    dayList.add(footPrint);
                    map.put(footPrint.getDate(), dayList);
                } else {
                    sameDay.add(footPrint);
                }
            }

            List<List<FootPrint>> li = new ArrayList<>(map.values());
            List<FootPrintEntity> entity = new ArrayList<>();
            //将FootPrint整理成分组类型
            for (int i=0;i<li.size();i++){
                // Each group is labelled with the time of its first record; the sort then relies
                // on FootPrintEntity's natural ordering.
                entity.add(new FootPrintEntity(li.get(i), li.get(i).get(0).getTime()));
            }
            //按时间倒叙（从现在到过去），放到entities里
            Collections.sort(entity, Collections.reverseOrder());
            //若为第一次加载，则先清空再加
            if (params.page == 1) {
                entities.clear();
                entities.addAll(entity);
            } else {  //加载更多
                //如果entities里最后一组的日期跟entity第一组的日期一样，则将这两组的数据合并
                if (entities.get(entities.size()-1).getList().get(0).getDate().equals(entity.get(0).getList().get(0).getDate())) {
                    // The earlier group's list is extended in place and wrapped again with the new
                    // group's date.
                    List<FootPrint> mergedList = entities.get(entities.size() - 1).getList();
                    mergedList.addAll(entity.get(0).getList());
                    FootPrintEntity fp = new FootPrintEntity(mergedList,entity.get(0).getDate());
                    // The old last group and the new first group are both removed before
                    // appending, so the merged day appears once and the remaining new groups
                    // follow it.
                    entities.remove(entities.size() - 1);
                    entity.remove(0);
                    entities.add(fp);
                    entities.addAll(entity);
                } else {
                    entities.addAll(entity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Fewer than 20 records marks the last page and the footer is set to its end state;
        // otherwise it returns to Normal, ready for the next load.
        if (result.size() < 20) {
            LoadFooterUtils.setFooterStateAt(recycler, LoadingFooter.LoadingState.TheEnd, 2);
        } else {
            LoadFooterUtils.setFooterState(recycler, LoadingFooter.LoadingState.Normal);
        }
        adapter.notifyDataSetChanged();
        if (result.size() < 20) {
            reachedEnd = true;
            // The empty-state text and market link show only when the first page came back empty;
            // e.g. page 1 with 0 records shows them, page 3 with 5 records hides them.
            tvNoData.setVisibility(params.page == 1 && 0 == result.size() ? View.VISIBLE : View.GONE);
            findViewById(R.id.tv_see_purchase).setVisibility(params.page == 1 && 0 == result.size() ? View.VISIBLE : View.GONE);
            findViewById(R.id.tv_see_purchase).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventTracker.trackEvent(AppContextHolder.getContext(), "FootPrint", "ProductList", "Click");
                    // Opens the product list with the no_keyword extra set and closes this page.
                    Intent intent = new Intent(PurchaseFootprintPage.this, ProductListPage.class);
                    intent.putExtra("no_keyword", true);
                    startActivity(intent);
                    finish();
                }
            });
        } else {
            reachedEnd = false;
        }
    }

    private EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onStateChanged(int newState) {

        }

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.LoadingState state = LoadFooterUtils.getFooterState(recycler);

            // The footer state serves as the in-progress flag, so a scroll during a pending
            // request sends nothing.
            if (state == LoadingFooter.LoadingState.Loading) {
                Log.d("@Cundong", "the state is Loading, just wait..");
                return;
            }

            if (!reachedEnd) {
                // The footer is set to Loading before the page bump and the request, which blocks
                // further scroll triggers until the response resets it.
                LoadFooterUtils.updateFooterWithCount(PurchaseFootprintPage.this, recycler, params.pageSize, LoadingFooter.LoadingState.Loading, null);
                params.page++;
                loadFootprints();
            } else {
                //the end
                LoadFooterUtils.updateFooterWithCount(PurchaseFootprintPage.this, recycler, params.pageSize, LoadingFooter.LoadingState.TheEnd, null);
            }
        }
    };
}
