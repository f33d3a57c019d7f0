/*
 * Shows the user's purchase footprints grouped by date, with pages loaded as the user scrolls.
 * loadFootprints sends params as JSON. On success showFootprints groups the result by date and
 * merges it into entities, the list the adapter draws from. On failure onLoadFailed rolls back a
 * pending next-page increment. The scroll listener raises params.page and requests again unless a
 * load is in flight or the last page is flagged. noMoreData and the footer state shared with the
 * scroll listener decide whether another request goes out.
 */
package com.hx.sobu.ui.settings.myfootprint;

import android.content.Intent;
import android.os.Bundle;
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
import com.hx.sobu.data.response.footprintresp.FootPrint;
import com.hx.sobu.data.response.footprintresp.FootPrintEntity;
import com.hx.sobu.data.response.footprintresp.FootPrintResp;
import com.hx.sobu.ui.general.Page;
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

/**
 * 我的足迹页面
 */
public class MyFootprintPage extends Page {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private int pageCount = 0;
    private FootprintParams params;
    private FootprintAdapter adapter = null;
    private List<FootPrint> footprints = new ArrayList<>();
    /**
     * Set when a response holds fewer than 20 items; while true, scrolling shows the end footer
     * and sends no request.
     */
    private boolean noMoreData = false;
    /**
     * Handed to the adapter at construction, so changes made here, followed by
     * notifyDataSetChanged, are what the list displays.
     */
    private List<FootPrintEntity> entities = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_footprint);
        ButterKnife.bind(this);
        onLoadState(savedInstanceState);
    }

    @Override
    public void onLoadState(Bundle savedInstanceState) {
        super.initView();
        setPageTitle("我的足迹");
        params = new FootprintParams(pageContext);
        recycler.setLayoutManager(new LinearLayoutManager(pageContext));
        adapter = new FootprintAdapter(R.layout.adapter_footprint, entities);
        recycler.setAdapter(adapter);
        // The loading footer that onLoadFailed, showFootprints and the scroll listener read and
        // set.
        HeaderFooterHelper.addFooterView(recycler, new LoadingFooter(AppContextHolder.getContext(),true));
        recycler.addOnScrollListener(scrollListener);
        loadFootprints();
    }
    /**
     * 请求足迹
     */
    private void loadFootprints(){
        // params is serialized when each call is made, so the page number raised by the scroll
        // listener goes out with that request.
        App.apiService.getBuyFootprint(new Gson().toJson(params)).enqueue(new Callback<FootPrintResp>() {
            @Override
            public void onResponse(Call<FootPrintResp> call, Response<FootPrintResp> response) {
                // A null body shows a toast. A null body or any non-success status lets a
                // pending next-page request be retried.
                if (response.body() == null) {
                    Toast.makeText(AppContextHolder.getContext(), R.string.response_body_null, Toast.LENGTH_SHORT).show();
                    onLoadFailed();
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        // A successful response with a null result counts as an empty page, which
                        // marks the end and, on page 1, shows the empty-state views.
                        if (response.body().getResult() == null){//返回null
                            showFootprints(new ArrayList<FootPrint>());
                        }else {
                            showFootprints(response.body().getResult());
                        }
                    } else {
                        // A logout status shows the server's message and logs the session out
                        // before the same rollback as any other failure.
                        if (status == AppConstants.STATUS_LOGOUT) {
                            Toast.makeText(AppContextHolder.getContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            AppSession.logout2(AppContextHolder.getContext());
                        }
                        onLoadFailed();
                    }
                }
            }

            @Override
            public void onFailure(Call<FootPrintResp> call, Throwable t) {
                Toast.makeText(AppContextHolder.getContext(), R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                // Reports the failure with the endpoint path and the exception message.
                new ErrorReporter(AppContextHolder.getContext(), "User/buy_footprint", t.getMessage());
                onLoadFailed();
            }
        });
    }

    /** Undoes a failed next-page request so scrolling can request the same page again. */
    private void onLoadFailed() {
        // Only a later-page request whose footer is still Loading is undone. For example, a failed
        // page-3 request sets page back to 2 and the footer to Normal, so the next scroll asks for
        // page 3 again. A failed page-1 request leaves everything as it was.
        if (params.page > 1 && LoadFooterUtils.getFooterState(recycler) == LoadingFooter.LoadingState.Loading) {
            params.page--;
            LoadFooterUtils.setFooterState(recycler, LoadingFooter.LoadingState.Normal);
        }
    }
    /**展示足迹*/
    private void showFootprints(List<FootPrint> data){
        try {
            // Groups footprints by their date string. HashMap keeps no order, so the groups are
            // sorted again below.
            Map<String, List<FootPrint>> map = new HashMap<String, List<FootPrint>>();
            for (FootPrint buy : data) {
                List<FootPrint> users = map.get(buy.getDate());
                if (users == null) {
                    users = new ArrayList<>();
                    users.add(buy);
                    map.put(buy.getDate(), users);
                } else {
                    users.add(buy);
                }
            }
            List<List<FootPrint>> footprintData = new ArrayList<>(map.values());
            List<FootPrintEntity> footPrintEntities = new ArrayList<>();
            for(int i = 0; i < footprintData.size(); i++){
                // Each group becomes one entity built from its list and the time of its first
                // footprint.
                footPrintEntities.add(new FootPrintEntity(footprintData.get(i), footprintData.get(i).get(0).getTime()));
            }
            // Orders the groups in the reverse of FootPrintEntity's own ordering.
            Collections.sort(footPrintEntities, Collections.<FootPrintEntity>reverseOrder());
            // Page 1 replaces everything shown; later pages are appended.
            if (params.page == 1) {
                entities.clear();
                entities.addAll(footPrintEntities);
            } else {
                // A date that spans a page boundary is merged into one group. For example, if page
                // 1 ends with 3 footprints dated D and page 2 starts with 2 more dated D, the last
                // group grows in place to 5 and the remaining new groups follow. If a later page
                // comes back empty, get(0) throws here; the catch absorbs it and entities stays
                // unchanged.
                if (entities.get(entities.size() - 1).getList().get(0).getDate().equals(footPrintEntities.get(0).getList().get(0).getDate())) {
                    List<FootPrint> list = entities.get(entities.size() - 1).getList();
                    list.addAll(footPrintEntities.get(0).getList());
                    FootPrintEntity entity = new FootPrintEntity(list, footPrintEntities.get(0).getDate());
                    entities.remove(entities.size() - 1);
                    footPrintEntities.remove(0);
                    entities.add(entity);
                    entities.addAll(footPrintEntities);
                } else {
                    entities.addAll(footPrintEntities);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // A response shorter than 20 items is treated as the last page.
        if (data.size() < 20){
            LoadFooterUtils.setFooterStateAt(recycler, LoadingFooter.LoadingState.TheEnd, 2);
        }else {
            LoadFooterUtils.setFooterState(recycler, LoadingFooter.LoadingState.Normal);
        }
        adapter.notifyDataSetChanged();
        if (data.size() < 20){
            noMoreData = true;
            // The empty-state text and the browse link show only when the first page has no
            // footprints at all.
            findViewById(R.id.tv_no_data).setVisibility(params.page == 1 && data.size() == 0 ? View.VISIBLE:View.GONE);
            findViewById(R.id.tv_see_purchase).setVisibility(params.page == 1 && data.size() == 0 ? View.VISIBLE:View.GONE);
            // The link closes this page and broadcasts the "topurchase" action for a receiver
            // elsewhere to handle.
            findViewById(R.id.tv_see_purchase).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.track(AppContextHolder.getContext(), "FootPrint", "PurchaseList", "Click");
                    MyFootprintPage.this.finish();
                    sendBroadcast(new Intent("topurchase"));
                }
            });
        }else {
            noMoreData = false;
        }

    }

    //上拉加载更多监听
    private EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onPageChanged(int currentPage) {

        }

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.LoadingState loadingState = LoadFooterUtils.getFooterState(recycler);
            // Skips the request while one is still pending, so one scroll can't request the same
            // page twice.
            if(loadingState == LoadingFooter.LoadingState.Loading) {
                Log.d("@Orvale", "the state is Loading, just wait..");
                return;
            }
            if (!noMoreData) {
                // The footer is set to Loading before the page is raised; onLoadFailed relies on
                // that state to tell whether to undo the increment.
                LoadFooterUtils.updateFooterWithCount(MyFootprintPage.this, recycler, params.pageSize, LoadingFooter.LoadingState.Loading, null);
                params.page++;
                loadFootprints();
            } else {
                //the end
                LoadFooterUtils.updateFooterWithCount(MyFootprintPage.this, recycler, params.pageSize,LoadingFooter.LoadingState.TheEnd, null);
            }
        }
    };
}
