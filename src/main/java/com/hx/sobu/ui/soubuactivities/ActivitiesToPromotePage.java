/*
 * Shows two swipeable tabs of promotion activities, one listing all of them and one listing those
 * the user has joined, each in a paged list with pull-to-refresh. Each list has its own params,
 * rows, adapter and in-flight call. loadAllActivities and loadJoinedActivities post the params as
 * JSON, and their callbacks clear the rows when page is 1, append the new rows and show either the
 * list or the empty layout. onScroll raises the selected tab's page when the last row is in view
 * and fewer rows are held than AppState.pageNumber, which a tab change sets to that tab's total.
 */
package com.hx.sobu.ui.soubuactivities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.GetListParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.allactivityresp.AllActivityResp;
import com.hx.sobu.data.response.allactivityresp.Datum;
import com.hx.sobu.data.response.joinactivityresp.Data;
import com.hx.sobu.data.response.joinactivityresp.JoinActivityResp;
import com.hx.sobu.ui.adapter.ActivitiesAdapter;
import com.hx.sobu.ui.adapter.AllActivitiesAdapter;
import com.hx.sobu.ui.adapter.MyViewPagerAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.AppState;
import com.hx.sobu.util.EventTracker;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.ptr.OnRefreshListener;
import com.talvetec.ptr.PtrClassicFrameLayout;
import com.talvetec.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitiesToPromotePage extends Page implements ViewPager.OnPageChangeListener, AbsListView.OnScrollListener {
    private View allView, joinView;
    private ViewPager pager;
    /**
     * Shared by both lists. onScroll sets it before a page request and will not start another
     * while it is true; any reply or failure of either list clears it.
     */
    private boolean loading = false;
    /**
     * Totals from each list's last successful reply; copied into AppState.pageNumber, where they
     * cap scroll paging.
     */
    private int allTotal = 0, joinTotal = 0;
    private List<Datum> allData;
    private ListView allListView;
    private AllActivitiesAdapter allAdapter;
    private GetListParams allParams;
    /**
     * Latest call for the all list. The callbacks compare against it, so replies from superseded
     * calls are dropped.
     */
    private Call<AllActivityResp> allCall;
    private List<Data> joinData;
    private ListView joinListView;
    private ActivitiesAdapter joinAdapter;
    private GetListParams joinParams;
    private Call<JoinActivityResp> joinCall;
    /**
     * Chooses which list onScroll pages. Set on every tab change.
     */
    private boolean allTabSelected = true;
    private PtrClassicFrameLayout allRefresh, joinRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitys_to_promote_page);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        setPageTitle("营销推广");
        pager = (ViewPager) findViewById(R.id.viewpager);
        allView = LayoutInflater.from(this).inflate(R.layout.activity_to_promote_view, null);
        joinView = LayoutInflater.from(this).inflate(R.layout.activity_to_join_view, null);
        // The order added here fixes the positions 0 = all and 1 = joined that onPageSelected and
        // onClick rely on.
        ArrayList<View> pages = new ArrayList<>();
        pages.add(allView);
        pages.add(joinView);
        allListView = (ListView) allView.findViewById(R.id.allListView);
        joinListView = (ListView) joinView.findViewById(R.id.joinListView);
        MyViewPagerAdapter adapter = new MyViewPagerAdapter();
        adapter.setPages(pages);
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(this);

        findViewById(R.id.allActivity).setOnClickListener(this);
        findViewById(R.id.joinActivity).setOnClickListener(this);
        allListView.setOnScrollListener(this);
        joinListView.setOnScrollListener(this);

        // all
        allParams = new GetListParams(this);
        allData = new ArrayList<>();
        // The ints are passed by value, so the adapter gets page size, page and a total of 0 as
        // they are now; later changes to allTotal do not reach it.
        allAdapter = new AllActivitiesAdapter(this, allData, allParams.psize, allParams.page, allTotal);
        allListView.setAdapter(allAdapter);
        loadAllActivities(allParams);

        // joined
        joinParams = new GetListParams(this);
        joinData = new ArrayList<>();
        joinAdapter = new ActivitiesAdapter(this, joinData, joinParams.psize, joinParams.page, joinTotal);
        joinListView.setAdapter(joinAdapter);
        loadJoinedActivities(joinParams);

        // refresh
        allRefresh = (PtrClassicFrameLayout) allView.findViewById(R.id.swipe_container_all);
        allRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(PtrFrameLayout frame) {
                // Pull-to-refresh restarts at page 1 so the reply replaces the rows rather than
                // extending them; loading is left as it is.
                allParams.page = 1;
                loadAllActivities(allParams);
            }
        });

        joinRefresh = (PtrClassicFrameLayout) joinView.findViewById(R.id.swipe_container_join);
        joinRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(PtrFrameLayout frame) {
                joinParams.page = 1;
                loadJoinedActivities(joinParams);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 each time the page resumes; page 1 makes the callback clear the held
        // rows before appending, and any earlier all call still in flight is superseded through
        // allCall.
        allParams.page = 1;
        loadAllActivities(allParams);
    }

    private void loadAllActivities(GetListParams params) {
        // Gson serializes the params at call time, so page and psize go out with their current
        // values. Assigning allCall before enqueue makes this the call the callback accepts.
        allCall = App.apiService.getActivityList(new Gson().toJson(params));
        allCall.enqueue(new Callback<AllActivityResp>() {
            @Override
            public void onResponse(Call<AllActivityResp> call, Response<AllActivityResp> response) {
                // A reply to an older call is ignored. For example, if page 3 was requested and
                // pull-to-refresh then sent page 1, the late page-3 reply cannot append to or
                // clear the refreshed list.
                if (call != allCall) {
                    return;
                }
                DialogUtil.dismissDialogSafely();
                loading = false;
                allRefresh.refreshComplete();
                // No body: the page raise is undone so the same page is asked for again on the
                // next scroll to the end.
                if (response.body() == null) {
                    stepBack(allParams);
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        // The total feeds the onScroll cap; for example, a total of 37 with 20
                        // rows held allows another page.
                        allTotal = response.body().getResult().getTotal();
                        // Each list's replies write pageNumber only while its own tab is shown; a
                        // tab change writes that tab's total.
                        if (pager.getCurrentItem() == 0) {
                            AppState.pageNumber = allTotal;
                        }
                        // Page 1 replaces the held rows; later pages append to them.
                        if (allParams.page == 1) {
                            allData.clear();
                        }
                        if (response.body().getResult().getData() != null
                                && response.body().getResult().getData().size() > 0) {
                            allListView.setVisibility(View.VISIBLE);
                            allView.findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                            appendAllActivities(response.body().getResult().getData());
                        } else {
                            allListView.setVisibility(View.GONE);
                            allView.findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                        }
                    } else {
                        // For any status other than success, the page is stepped back and the
                        // server's message is shown; an expired login additionally forces a
                        // logout.
                        stepBack(allParams);
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_LOGIN_EXPIRED) {
                            AppSession.forceLogout(ActivitiesToPromotePage.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AllActivityResp> call, Throwable t) {
                if (call != allCall) {
                    return;
                }
                // The failed page is undone before the spinner and refresh indicator are closed,
                // so the next scroll asks for it again.
                stepBack(allParams);
                showToastById(R.string.onFailure_hint);
                allRefresh.refreshComplete();
                loading = false;
                // The failure text is reported, tagged with this list's endpoint path.
                new ErrorReporter(ActivitiesToPromotePage.this, "Activity/activity_list", ThrowableUtil.toText(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Steps back a page raised for a load that brought no rows, so the next scroll-end asks for
     * it again.
     */
    private static void stepBack(GetListParams p) {
        // Page never drops below 1: page 3 becomes 2, and page 1 stays 1.
        if (p.page > 1) {
            p.page--;
        }
    }

    private void appendAllActivities(List<Datum> data) {
        allData.addAll(data);
        // The adapter is handed the same list object that was just extended.
        allAdapter.setItems(allData);
    }

    private void loadJoinedActivities(GetListParams params) {
        // Follows the same flow as loadAllActivities, against the joined-activities endpoint and
        // with its own call, params and total.
        joinCall = App.apiService.getMyActivityList(new Gson().toJson(params));
        joinCall.enqueue(new Callback<JoinActivityResp>() {
            @Override
            public void onResponse(Call<JoinActivityResp> call, Response<JoinActivityResp> response) {
                // Replies to superseded joined calls are dropped, as in the all list.
                if (call != joinCall) {
                    return;
                }
                DialogUtil.dismissDialogSafely();
                joinRefresh.refreshComplete();
                loading = false;
                if (response.body() == null) {
                    stepBack(joinParams);
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        joinTotal = response.body().getResult().getTotal();
                        // Position 1 is the joined tab, so only then does this total become the
                        // scroll cap.
                        if (pager.getCurrentItem() == 1) {
                            AppState.pageNumber = joinTotal;
                        }
                        if (joinParams.page == 1) {
                            joinData.clear();
                        }
                        if (response.body().getResult().getData() != null
                                && response.body().getResult().getData().size() > 0) {
                            appendJoinedActivities(response.body().getResult().getData());
                            joinListView.setVisibility(View.VISIBLE);
                            joinView.findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                        } else {
                            joinListView.setVisibility(View.GONE);
                            joinView.findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                        }
                    } else {
                        // For any status other than success, the joined page is stepped back and
                        // the server's message is shown; an expired login forces a logout.
                        stepBack(joinParams);
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_LOGIN_EXPIRED) {
                            AppSession.forceLogout(ActivitiesToPromotePage.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JoinActivityResp> call, Throwable t) {
                if (call != joinCall) {
                    return;
                }
                stepBack(joinParams);
                showToastById(R.string.onFailure_hint);
                joinRefresh.refreshComplete();
                loading = false;
                new ErrorReporter(ActivitiesToPromotePage.this, "Activity/my_activity_list", ThrowableUtil.toText(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    private void appendJoinedActivities(List<Data> data) {
        joinData.addAll(data);
        joinAdapter.setItems(joinData);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                EventTracker.track(this, "Active", "All", "Click");
                // Swipe or tap alike, selecting a tab swaps the scroll cap to that tab's total and
                // points onScroll at its list; the header text and underline colors mark the
                // chosen tab.
                AppState.pageNumber = allTotal;
                allTabSelected = true;
                ((TextView) findViewById(R.id.allActivity)).setTextColor(getResources().getColor(R.color.orange_text_2));
                findViewById(R.id.viewAll).setBackgroundColor(getResources().getColor(R.color.orange_text_2));
                ((TextView) findViewById(R.id.joinActivity)).setTextColor(getResources().getColor(R.color.text_333333));
                findViewById(R.id.viewJoin).setBackgroundColor(getResources().getColor(R.color.white));
                break;

            case 1:
                EventTracker.track(this, "Active", "Applied", "Click");
                // The joined tab's total becomes the cap, and onScroll now pages the joined list.
                AppState.pageNumber = joinTotal;
                allTabSelected = false;
                ((TextView) findViewById(R.id.joinActivity)).setTextColor(getResources().getColor(R.color.orange_text_2));
                findViewById(R.id.viewJoin).setBackgroundColor(getResources().getColor(R.color.orange_text_2));
                ((TextView) findViewById(R.id.allActivity)).setTextColor(getResources().getColor(R.color.text_333333));
                findViewById(R.id.viewAll).setBackgroundColor(getResources().getColor(R.color.white));
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Pages only when the list has been scrolled (firstVisibleItem > 0) and its last row is in
        // view. With 20 rows and 5 visible, firstVisibleItem 15 equals 20 - 5. The selected tab's
        // row count must also be under AppState.pageNumber, so a total of 20 with 20 rows held
        // loads nothing.
        if (!loading && firstVisibleItem > 0 && visibleItemCount != 0 && totalItemCount != 0
                && firstVisibleItem == totalItemCount - visibleItemCount
                && (allTabSelected ? allData.size() : joinData.size()) < AppState.pageNumber) {
            // Set before the request so that further scroll events during the load do not raise
            // page again; if the load fails, stepBack undoes the raise.
            loading = true;
            if (allTabSelected) {
                allParams.page++;
                loadAllActivities(allParams);
            } else {
                joinParams.page++;
                loadJoinedActivities(joinParams);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.allActivity:
                // A tab change tracks the click in onPageSelected, so only a tap on the current
                // tab is tracked here.
                if (pager.getCurrentItem() == 0) {
                    EventTracker.track(this, "Active", "All", "Click");
                }
                // Same state changes as onPageSelected for position 0, so a tap and a swipe leave
                // the same state.
                AppState.pageNumber = allTotal;
                allTabSelected = true;
                // When the pager is already at 0, no page change fires, so the state set just
                // above is what takes effect.
                pager.setCurrentItem(0);
                ((TextView) findViewById(R.id.allActivity)).setTextColor(getResources().getColor(R.color.orange_text_2));
                findViewById(R.id.viewAll).setBackgroundColor(getResources().getColor(R.color.orange_text_2));
                ((TextView) findViewById(R.id.joinActivity)).setTextColor(getResources().getColor(R.color.text_333333));
                findViewById(R.id.viewJoin).setBackgroundColor(getResources().getColor(R.color.white));
                break;

            case R.id.joinActivity:
                if (pager.getCurrentItem() == 1) {
                    EventTracker.track(this, "Active", "Applied", "Click");
                }
                // Same state changes as onPageSelected for position 1.
                AppState.pageNumber = joinTotal;
                allTabSelected = false;
                // Moving from position 0 also fires onPageSelected(1), which repeats these state
                // changes and tracks the click.
                pager.setCurrentItem(1);
                ((TextView) findViewById(R.id.joinActivity)).setTextColor(getResources().getColor(R.color.orange_text_2));
                findViewById(R.id.viewJoin).setBackgroundColor(getResources().getColor(R.color.orange_text_2));
                ((TextView) findViewById(R.id.allActivity)).setTextColor(getResources().getColor(R.color.text_333333));
                findViewById(R.id.viewAll).setBackgroundColor(getResources().getColor(R.color.white));
                break;
        }
    }
}
