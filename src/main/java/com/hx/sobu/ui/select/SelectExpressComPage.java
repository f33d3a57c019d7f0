/*
 * Lets the user pick an express company from a paged server list, split into courier (type 1) and
 * logistics (type 2) tabs chosen with two header layouts. showType highlights a tab, resets paging
 * to page 1 and calls loadCompanies, which sends the params as JSON and either replaces the list
 * (page 1) or appends to it. onScroll asks for the next page when the last row is visible and
 * fewer companies are held than the server's total. The loading flag and the request field are
 * shared by showType, onScroll and the response callbacks. Tapping a row returns its code, name
 * and the current type to the caller.
 */
package com.hx.sobu.ui.select;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.GetListParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.orderresp.CancelOrderResp;
import com.hx.sobu.data.response.orderresp.NameCode;
import com.hx.sobu.ui.adapter.ExpressCompanyAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectExpressComPage extends Page implements AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener {
    /**
     * A GridView set to one column, so it behaves as a plain list.
     */
    private GridView listView;
    /**
     * Holds every page loaded so far for the current type; the adapter reads this same list, and a
     * page-1 response clears it first.
     */
    private List<NameCode> companies;
    private ExpressCompanyAdapter adapter;
    private GetListParams params;
    /**
     * Total count taken from the page-1 response; onScroll stops asking for pages once companies
     * reaches it.
     */
    private int totalCount;
    private boolean loading;
    /**
     * The last call sent, kept so that switching type can cancel a request still in flight.
     */
    private Call<CancelOrderResp> request;
    /**
     * Filled from the caller's "name" extra, which may be null when the extra is absent;
     * TextUtils.isEmpty covers both null and empty.
     */
    private String selectedName = "";
    private int courierType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.courier_company_list_pg);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        setTitleText("快递公司");
        companies = new ArrayList<>();
        listView = (GridView) findViewById(R.id.lstEmpty);
        listView.setNumColumns(1);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
        selectedName = getIntent().getStringExtra("name");
        // Defaults to 1 (courier) when the caller passes no type.
        courierType = getIntent().getIntExtra("type", 1);
        findViewById(R.id.layoutCourier).setOnClickListener(this);
        findViewById(R.id.layoutLogistics).setOnClickListener(this);
        // Must exist before showType runs, because showType writes page and type into it.
        params = new GetListParams(this);
        showType(courierType);
    }

    /**
     * Any type other than 1 is shown as logistics. For example, showType(2) colours the logistics
     * label orange, shows its underline, hides the courier underline, then loads page 1 with type
     * 2.
     */
    private void showType(int type) {
        if (type == 1) {
            ((TextView) findViewById(R.id.textCourier)).setTextColor(getResources().getColor(R.color.orange_text_2));
            findViewById(R.id.viewCourier).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.textLogistics)).setTextColor(getResources().getColor(R.color.black_general));
            findViewById(R.id.viewLogistics).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.textLogistics)).setTextColor(getResources().getColor(R.color.orange_text_2));
            findViewById(R.id.viewLogistics).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.textCourier)).setTextColor(getResources().getColor(R.color.black_general));
            findViewById(R.id.viewCourier).setVisibility(View.GONE);
        }
        params.page = 1;
        params.type = type;
        // Cancelling the old call keeps a late response for the previous type from being merged
        // into the new list.
        if (request != null) {
            request.cancel();
        }
        // Cleared here because a cancelled call's onFailure returns early and would never clear
        // it.
        loading = false;
        loadCompanies();
    }

    /**
     * Shows the loading dialog, sends the current params (page and type) as a single JSON string,
     * and stores the call so showType can cancel it.
     */
    private void loadCompanies() {
        DialogUtil.showDialog(this,
                getResources().getString(R.string.loading));
        request = App.apiService.getExpressList(new Gson().toJson(params));
        request.enqueue(new Callback<CancelOrderResp>() {
            @Override
            public void onResponse(Call<CancelOrderResp> call,
                                   Response<CancelOrderResp> response) {
                loading = false;
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_SUCCESS) {
                    // Only the first page resets the list and reads the total; later pages are
                    // appended after what is already held.
                    if (params.page == 1) {
                        totalCount = Integer.valueOf(response.body().getResult().getTotal());
                        companies.clear();
                    }
                    response.body().getResult().getData();
                    for (int i = 0; i < response.body().getResult().getData().size(); i++) {
                        companies.add(response.body().getResult().getData().get(i));
                    }
                    // Only the first company whose name equals selectedName is marked. Because the
                    // whole list is scanned after each page, the same entry is found again on
                    // later pages.
                    if (!TextUtils.isEmpty(selectedName)) {
                        for (int i = 0; i < companies.size(); i++) {
                            if (selectedName.equals(companies.get(i).getExName())) {
                                companies.get(i).setSelect(true);
                                break;
                            }
                        }
                    }
                    // The adapter is created once over the companies list, so later pages only
                    // need a change notification.
                    if (adapter == null) {
                        adapter = new ExpressCompanyAdapter(SelectExpressComPage.this,
                                companies);
                        listView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    if (companies.size() > 0) {
                        // lstEmpty is the grid itself; it is swapped with the no-data label
                        // depending on whether any company is held.
                        findViewById(R.id.lstEmpty).setVisibility(View.VISIBLE);
                        findViewById(R.id.lblNoData).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.lstEmpty).setVisibility(View.GONE);
                        findViewById(R.id.lblNoData).setVisibility(View.VISIBLE);
                    }
                } else {
                    showToast(response.body().getMsg());
                    // For a relogin status, the server's message is still shown before the session
                    // is logged out.
                    if (status == AppConstants.STATUS_RELOGIN) {
                        AppSession.logout2(SelectExpressComPage.this);
                        return;
                    }
                }
            }

            @Override
            public void onFailure(Call<CancelOrderResp> call,
                                  Throwable t) {
                // Calls cancelled by showType are ignored completely; the new load shows its own
                // dialog and manages the loading flag.
                if (call.isCanceled()) {
                    return;
                }
                loading = false;
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(SelectExpressComPage.this, "OrderInfo/get_express_list",
                        ThrowableUtil.getStackTraceString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layoutCourier:
                showType(1);
                break;
            case R.id.layoutLogistics:
                showType(2);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Ignores positions outside the list, so a stale tap cannot index past the end.
        if (position < 0 || position >= companies.size())
            return;
        Intent data = new Intent();
        data.putExtra("code", companies.get(position).getExCode());
        data.putExtra("name", companies.get(position).getExName());
        // Returns the type of the tab being shown now, which may differ from the type the caller
        // passed in.
        data.putExtra("type", params.type);
        setResult(android.app.Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Fires when the last row is fully in view. For example, with 20 rows loaded, 8 visible
        // and the first visible row at 12 (20 - 8), and 20 companies held against a total of 35,
        // page 2 is requested. Requiring firstVisibleItem > 0 stops a list that fits on one screen
        // from triggering it.
        if (!loading && firstVisibleItem > 0 && visibleItemCount != 0
                && totalItemCount != 0
                && firstVisibleItem == totalItemCount - visibleItemCount
                && companies.size() < totalCount) {
            // Set before the request so later scroll callbacks don't ask again. It is cleared when
            // the request ends or showType runs.
            loading = true;
            params.page++;
            loadCompanies();
        }
    }
}
