/*
 * Shows a user's recently viewed items in a three-column grid, loaded page by page from the
 * visit-info API. onLoadState reads the user id from the intent, sets up the grid and adapter
 * around visitList, and requests the first page. onScroll requests the next page when the last row
 * comes into view and fewer than totalCount items are held. The loading flag and the page number
 * in m_userlistparams are shared between scrolling and the callbacks. Tapping an item opens a
 * purchase or product detail page depending on the current user's role.
 */
package com.hx.sobu.ui.general;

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
import com.hx.sobu.data.params.GetUserListParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.visitinforesp.Datum;
import com.hx.sobu.data.response.visitinforesp.VisitInfoResp;
import com.hx.sobu.ui.adapter.VisitInfoAdapter;
import com.hx.sobu.ui.productmgr.ProductNewDetailPage;
import com.hx.sobu.ui.purchasemgr.PurchaseDetailPage;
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

/**
 * 最近浏览列表
 */
public class LastVisitInfoListPage extends Page implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    private int userId;
    private boolean loading;    // 防重复加载
    private boolean noMoreData = false; // 是否已无更多数据
    /**
     * Backing list shared with the adapter; a page-1 response clears it before appending.
     */
    private List<Datum> visitList;
    /**
     * Request parameters whose page field is advanced before each further load and rolled back
     * when that load fails.
     */
    private GetUserListParams m_userlistparams;
    /**
     * Total reported by the server with page 1; onScroll stops paging once visitList reaches it.
     */
    private int totalCount;
    private GridView gridView;
    private VisitInfoAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.wgt_list_pg);
        onLoadState(savedInstanceState);


    }

    @Override
    public void onLoadState(Bundle savedInstanceState) {
        super.onLoadState(savedInstanceState);

        setTitleText("最近浏览");

        loading = false;
        noMoreData = false;
        userId = getIntent().getIntExtra("uid", 0);

        gridView = (GridView) findViewById(R.id.lstEmpty);
        // Spacing and padding of 10dp each, converted to pixels; at density 3 each is 30px.
        gridView.setVerticalSpacing((int) (10 * (EventTracker.getDensity(this))));
        gridView.setHorizontalSpacing((int) (10 * (EventTracker.getDensity(this))));
        gridView.setNumColumns(3);
        gridView.setPadding((int) (10 * (EventTracker.getDensity(this))),
                (int) (10 * (EventTracker.getDensity(this))), (int) (10 * (EventTracker.getDensity(this))),
                (int) (10 * (EventTracker.getDensity(this))));
        gridView.setOnItemClickListener(this);
        gridView.setOnScrollListener(this);
        visitList = new ArrayList<>();
        adapter = new VisitInfoAdapter(this, visitList);
        gridView.setAdapter(adapter);
        gridView.setBackgroundResource(R.color.white);
        gridView.setVisibility(View.VISIBLE);
        findViewById(R.id.lblNoData).setVisibility(View.GONE);


        // A missing uid reads as 0, which shows a toast and closes the page.
        if (userId > 0) {
            m_userlistparams = new GetUserListParams(this, userId);
            loadVisitInfo();

        } else {
            Toast.makeText(this, "用户不存在", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected boolean isThemeEnabled() {
        return true;
    }

    /**
     * Copies each item into visitList and refreshes the adapter with the whole list; an empty or
     * null page sets noMoreData.
     */
    private void appendVisitInfo(List<Datum> visit) {

        if (visit != null && visit.size() > 0) {
            for (int i = 0; i < visit.size(); i++) {
                visitList.add(visit.get(i));
            }
            adapter.setItems(visitList);
        } else {
            noMoreData = true;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions outside visitList are ignored.
        if (position < visitList.size()) {
            // Roles 1 and 5 open the purchase detail with scene 8. Every other role logs the click
            // with paging details and opens the product detail with scene 22.
            if (AppSession.currentUser.getRole() == 1 || AppSession.currentUser.getRole() == 5) {
                Intent intent = new Intent(this, PurchaseDetailPage.class);
                intent.putExtra("buy_id", visitList.get(position).getPublicId());
                intent.putExtra("pic", visitList.get(position).getPic());
                intent.putExtra("scene",8);
                startActivity(intent);
            } else {
                EventTracker.trackProductClick(this, "RecentViewProduct", "ProductDetail", "Click", position, visitList.get(position).getPublicId(), "", m_userlistparams.psize, m_userlistparams.page, totalCount);
                Intent intent = new Intent(this, ProductNewDetailPage.class);
                intent.putExtra("proid", visitList.get(position).getPublicId());
                intent.putExtra("pic", visitList.get(position).getPic());
                intent.putExtra("scene", 22);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires once the grid is scrolled to the bottom. For example, with 30 items and 12 visible
        // it fires when firstVisibleItem is 18. firstVisibleItem > 0 keeps an unscrolled grid from
        // loading, and loading blocks repeat requests while one is pending.
        if (!loading && firstVisibleItem > 0 && visibleItemCount != 0 &&
                totalItemCount != 0 && firstVisibleItem == (totalItemCount - visibleItemCount) && visitList.size() < totalCount) {

            loading = true;
            // The page is advanced before the request; the callbacks step it back on failure, so
            // the same page is requested again next time.
            m_userlistparams.page += 1;
            loadVisitInfo();
        }
    }

    private void loadVisitInfo() {
        // A loading dialog is shown for every request and dismissed in both callbacks.
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));

        // The whole parameter object is sent as a single JSON string.
        String propertiesJson = new Gson().toJson(m_userlistparams);
        Call<VisitInfoResp> resp = App.apiService.getVisitInfo(propertiesJson);
        resp.enqueue(new Callback<VisitInfoResp>() {
            @Override
            public void onResponse(Call<VisitInfoResp> call, Response<VisitInfoResp> response) {
                DialogUtil.dismissDialogSafely();
                loading = false;
                // Only pages above 1 are rolled back, so a failed first page stays at 1.
                if ((response.body() == null || response.body().getStatus() != AppConstants.STATUS_SUCCESS) && m_userlistparams.page > 1) {
                    m_userlistparams.page -= 1;
                }

                if (response.body() != null) {
                    int statusCode = response.body().getStatus();

                    if (statusCode != AppConstants.STATUS_SUCCESS) {

                        showToast(response.body().getMsg());
                        // An expired login also logs the user out after the message toast.
                        if (statusCode == AppConstants.STATUS_LOGIN_EXPIRED) {
                            AppSession.logout2(LastVisitInfoListPage.this);
                        }

                    } else {

                        // Page 1 resets the list and records the total; later pages only append.
                        if (m_userlistparams.page == 1) {
                            totalCount = response.body().getResult().getTotal();
                            visitList.clear();
                        }
                        appendVisitInfo(response.body().getResult().getData());

                    }

                }


            }

            @Override
            public void onFailure(Call<VisitInfoResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                // Reports the failure with the endpoint name and a description of the throwable.
                new ErrorReporter(LastVisitInfoListPage.this, "User/info_visit", ThrowableUtil.describe(t));
                DialogUtil.dismissDialogSafely();
                loading = false;
                if (m_userlistparams.page > 1) {
                    m_userlistparams.page -= 1;
                }
            }
        });


    }
}
