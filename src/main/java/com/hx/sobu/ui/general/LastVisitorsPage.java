/*
 * Shows the user's visit counters and a paged list of recent visitors. onResume and the month tab
 * ask for page one; when the list is scrolled to its end and fewer rows are held than the server's
 * total, onScroll sets loading, advances monthParams.page and asks for the next page. The response
 * handler fills the counters, appends rows through addVisitors and then chooses, in
 * updateVisibility, between the list, a no-data panel and a tip panel. The loading flag, the page
 * number and total are shared by these steps: loading blocks a second scroll request while one is
 * in flight, and a failed next page steps the page number back.
 */
package com.hx.sobu.ui.general;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.GetListParams;
import com.hx.sobu.data.params.TodayVisitorsParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.uservisitresp.UserVisitResp;
import com.hx.sobu.ui.adapter.VisitorAdapter;
import com.hx.sobu.ui.finance.MarginPage;
import com.hx.sobu.ui.soubuactivities.ActivitiesToPromotePage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LastVisitorsPage extends Page implements AbsListView.OnScrollListener {
    /**
     * Parameters for the today tab; in this class only their page is set, to one, when the today
     * tab is clicked.
     */
    private TodayVisitorsParams todayParams;
    /**
     * Serialized to JSON for every request; its page field is what onScroll advances and the
     * failure paths step back.
     */
    private GetListParams monthParams;
    /**
     * Row count reported by the server, read only from page-one answers; it stops paging and
     * decides which row is marked as the bottom.
     */
    private int total;
    /**
     * Rows gathered over all loaded pages; the adapter is given this same list.
     */
    private List<com.hx.sobu.data.response.uservisitresp.Datum> visitors;
    private List<com.hx.sobu.data.response.todayvisitresp.Datum> todayVisitors;

    private VisitorAdapter visitorAdapter;

    /**
     * True only from a scroll-started request until its answer. Requests from onResume or the
     * month tab leave it false, so their failures do not step the page back.
     */
    private boolean loading;
    private ListView monthListView;
    private ListView todayListView;

    /**
     * Last successful result, which updateVisibility reads for the visibility flag, the total and
     * the message.
     */
    private com.hx.sobu.data.response.uservisitresp.Result result;

    private boolean isToday = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.last_visitors_pg);
        // Runs after setContentView because initView looks views up in that layout.
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        setTitleText("");
        monthListView = (ListView) findViewById(R.id.lstEmpty);
        // Both lists report to the same onScroll, which pages only the month data whichever list
        // scrolled.
        monthListView.setOnScrollListener(this);

        todayListView = (ListView) findViewById(R.id.lstTodayEmpty);
        todayListView.setOnScrollListener(this);

        monthParams = new GetListParams(this);
        todayParams = new TodayVisitorsParams(this);
        monthParams.page = 1;
        loading = false;
        visitors = new ArrayList<>();
        todayVisitors = new ArrayList<>();

        // These clicks land in onClick below, since the page is its own click listener.
        findViewById(R.id.layoutToday).setOnClickListener(this);
        findViewById(R.id.layoutMonth).setOnClickListener(this);
        findViewById(R.id.text_go_promote_two).setOnClickListener(this);
        findViewById(R.id.textGoMargin).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each return to the page reloads from page one, so addVisitors drops the rows already
        // held.
        monthParams.page = 1;
        loadVisitors();
    }

    @Override
    public void onClick(View v) {
        // The base class onClick has an empty body.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.textGoMargin: {
                startActivity(new Intent(this, MarginPage.class));
            }
            break;
            // Today tab: hides the month list and moves the orange highlight to the today label
            // and underline; it sends no request.
            case R.id.layoutToday: {
                EventTracker.trackEvent(this, "RecentVisitor", "TodayVisitor", "Click");
                monthListView.setVisibility(View.GONE);
                ((TextView) findViewById(R.id.text_today)).setTextColor(getResources().getColor(R.color.orange_text_2));
                findViewById(R.id.view_today).setBackgroundColor(getResources().getColor(R.color.orange_text_2));
                ((TextView) findViewById(R.id.text_month)).setTextColor(getResources().getColor(R.color.text_333333));
                findViewById(R.id.view_month).setBackgroundColor(getResources().getColor(R.color.white));

                isToday = true;
                todayParams.page = 1;
            }
            break;
            // Month tab: moves the highlight to the month label and underline, then reloads from
            // page one.
            case R.id.layoutMonth: {
                EventTracker.trackEvent(this, "RecentVisitor", "ThirtyVisitor", "Click");
                todayListView.setVisibility(View.GONE);
                ((TextView) findViewById(R.id.text_month)).setTextColor(getResources().getColor(R.color.orange_text_2));
                findViewById(R.id.view_month).setBackgroundColor(getResources().getColor(R.color.orange_text_2));
                ((TextView) findViewById(R.id.text_today)).setTextColor(getResources().getColor(R.color.text_333333));
                findViewById(R.id.view_today).setBackgroundColor(getResources().getColor(R.color.white));

                isToday = false;
                monthParams.page = 1;
                loadVisitors();
            }
            break;
            case R.id.text_go_promote_two: {
                EventTracker.trackEvent(this, "RecentVisitor", "Active");
                startActivity(new Intent(this, ActivitiesToPromotePage.class));
            }
            break;
            default:
                break;
        }
    }

    /**
     * Sends monthParams as JSON and handles the answer in the enqueued callback; a loading dialog
     * is shown per request and dismissed in both callback paths.
     */
    private void loadVisitors() {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        Call<UserVisitResp> call = null;
        call = App.apiService.getUserVisit(new Gson().toJson(monthParams));
        call.enqueue(new Callback<UserVisitResp>() {
            @Override
            public void onResponse(Call<UserVisitResp> call, Response<UserVisitResp> response) {
                DialogUtil.dismissDialogSafely();
                // A next page that was not served steps back, as on a failure below.
                if (loading && (null == response.body() || response.body().getStatus() != AppConstants.STATUS_SUCCESS)) {
                    monthParams.page--;
                    loading = false;
                }
                // With no body only a toast is shown; the counters, rows and panels stay as they
                // were.
                if (null == response.body()) {
                    showToastById(R.string.response_body_null);
                    return;
                }

                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_SUCCESS) {
                    result = response.body().getResult();
                    // Later pages keep the total from page one, so a count that changes on the
                    // server mid-paging is not picked up.
                    if (monthParams.page == 1) {
                        total = Integer.valueOf(response.body().getResult().getTotal());
                    }
                    ((TextView) findViewById(R.id.lblTodayVisit)).setText(response.body().getResult().getTodayClicks() + "");
                    ((TextView) findViewById(R.id.lblMonthVisit)).setText(response.body().getResult().getTotal() + "");

                    ((TextView) findViewById(R.id.lblTodayRead)).setText(response.body().getResult().getAllClicks() + "");
                    // Rows are added before updateVisibility because it decides between the list
                    // and the no-data panel by visitors.size().
                    addVisitors(response.body().getResult().getData());
                    updateVisibility();

                    loading = false;
                } else if (status == AppConstants.STATUS_TOKEN_INVALID) {
                    // An invalid token shows the server's message and logs the user out; any other
                    // status shows nothing.
                    showToast(response.body().getMsg());
                    AppSession.logout2(LastVisitorsPage.this);
                }
            }

            @Override
            public void onFailure(Call<UserVisitResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                // The failure is reported with the endpoint name and the stack trace as text.
                new ErrorReporter(LastVisitorsPage.this, "User/user_visit", ThrowableUtil.getStackTraceString(t));
                DialogUtil.dismissDialogSafely();
                // A next page that failed steps back, so the next scroll to the end asks for it again.
                if (loading) {
                    monthParams.page--;
                    loading = false;
                }
            }
        });


    }

    /**
     * Picks one of three states. When is_can_see is 0 the list and no-data panel are hidden and
     * the tip panel shows the total and the server's message; otherwise the list with its counters
     * shows if any rows are held, else the no-data panel.
     */
    private void updateVisibility() {
        if (result.getIs_can_see() == 0) {
            monthListView.setVisibility(View.GONE);
            findViewById(R.id.layoutNoData).setVisibility(View.GONE);

            ((TextView) findViewById(R.id.textTips)).setText(result.getTotal()
                    + "位访客在30天内访问你了哦");
            ((TextView) findViewById(R.id.textLevelTips)).setText(result.getNotCanSeeErrorMsg());
            findViewById(R.id.layoutTips).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutVisitNum).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layoutTips).setVisibility(View.GONE);

            if (visitors.size() > 0) {
                monthListView.setVisibility(View.VISIBLE);
                findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                findViewById(R.id.layoutVisitNum).setVisibility(View.VISIBLE);
            } else {
                monthListView.setVisibility(View.GONE);
                findViewById(R.id.layoutVisitNum).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.textNoData)).setText("暂无最近访客\n想要更多客户？快加入织汇推广计划吧");
                findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * The parameter shadows the field, so this.visitors is the held list and visitors is the page
     * just received.
     */
    private void addVisitors(List<com.hx.sobu.data.response.uservisitresp.Datum> visitors) {
        // Page one replaces the held rows; later pages append to them.
        if (monthParams.page == 1) {
            this.visitors.clear();
        }

        // A null page adds nothing and leaves the adapter untouched.
        if (visitors != null) {
            for (int index = 0; index < visitors.size(); index++) {
                this.visitors.add(visitors.get(index));
            }
            // Marks the last row as the bottom once every row is held; with a total of 25 served
            // as 10, 10 and 5 rows, row 24 is marked after the third page.
            if (this.visitors != null && this.visitors.size() > 0
                    && this.visitors.size() == total)
                this.visitors.get(this.visitors.size() - 1).setBottom(true);


            // The adapter is created on the first page with data; later pages hand it the same
            // list again through setItems.
            if (visitorAdapter == null) {
                visitorAdapter = new VisitorAdapter(this, this.visitors);
                monthListView.setAdapter(visitorAdapter);
            } else {
                visitorAdapter.setItems(this.visitors);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The last row is on screen when the first visible index equals total rows minus visible
        // rows, e.g. 20 rows with 8 visible and the first at 12. firstVisibleItem above 0 keeps a
        // list that fits on one screen from paging.
        if (!loading && firstVisibleItem > 0 && visibleItemCount != 0 && totalItemCount != 0
                && firstVisibleItem == (totalItemCount - visibleItemCount)) {
            // Stops asking once the held rows reach the server total.
            if (visitors.size() < total) {
                loading = true;
                monthParams.page++;
                loadVisitors();
            }
        }
    }
}
