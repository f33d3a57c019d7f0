/*
 * Shows the details of one evaluation, chosen by the "sco_id" extra, as a list of entries fetched
 * from the server using Gson-serialized ReceivedEvaluateParams. onLoadState builds the list and
 * adapter, hooks pull-to-refresh to loadDetail, and loads once. Each successful load replaces the
 * list contents. The response's data object is kept in detail, and addEvaluations copies its add
 * time and portrait onto every entry before handing the list to the adapter.
 */
package com.hx.sobu.ui.comment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.ReceivedEvaluateParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.evaluatedetailresp.Data;
import com.hx.sobu.data.response.evaluatedetailresp.EvalList;
import com.hx.sobu.data.response.evaluatedetailresp.EvaluateDetailResp;
import com.hx.sobu.ui.adapter.EvaluateDetailAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.ptr.PtrClassicFrameLayout;
import com.talvetec.ptr.PtrDefaultHandler;
import com.talvetec.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EvaluateDetailPage extends Page {

    private ListView listView;
    private EvaluateDetailAdapter adapter;
    private List<EvalList> evals;
    private PtrClassicFrameLayout refreshLayout;
    private ReceivedEvaluateParams params;
    private Data detail;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.evaluate_detail_pg);
        this.onLoadState(bundle);
    }

    @Override
    protected boolean isThemeEnabled() {
        return true;
    }

    @Override
    public void onLoadState(Bundle bundle) {
        super.initView();
        setPageTitle("我的评价详情");
        evals = new ArrayList<>();
        adapter = new EvaluateDetailAdapter(this, evals);
        listView = (ListView) findViewById(R.id.lstEmpty);
        params = new ReceivedEvaluateParams(this);
        // Defaults to 0 when the extra is missing; the request is still sent with that value.
        params.sco_id = getIntent().getIntExtra("sco_id", 0);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.swipe_container);
        // Pull-to-refresh reloads with showWaiting false, so only the pull indicator shows
        // progress.
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadDetail(false);
            }
        });
        // The first load also passes false, so no loading dialog appears for it.
        loadDetail(false);

    }

    private void loadDetail(boolean showWaiting) {
        // Only a true flag shows the dialog, but both callbacks dismiss it either way.
        if(showWaiting) {
            DialogUtil.showDialog(this, this.getResources().getString(R.string.loading));
        }
        App.apiService.getEvaluationDetail(new Gson().toJson(params)).enqueue(new Callback<EvaluateDetailResp>() {

            @Override
            public void onResponse(Call<EvaluateDetailResp> call, Response<EvaluateDetailResp> response) {
                DialogUtil.dismissDialogSafely();
                // Ends the refresh animation on every response, including an empty body or an
                // error status.
                refreshLayout.refreshComplete();
                if(response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if(status != AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                        if(status == AppConstants.STATUS_NEED_LOGIN) {
                            AppSession.logout2(EvaluateDetailPage.this);
                        }
                    } else {

                        // detail must be set before addEvaluations runs, because that method reads
                        // its add time and portrait.
                        detail = response.body().getResult().getData();
                        // Clearing first makes each load replace the previous entries instead of
                        // appending to them.
                        evals.clear();
                        listView.setAdapter(adapter);
                        // This local evals shadows the field: it holds the server's list, while
                        // addEvaluations appends into the field.
                        List<EvalList> evals = response.body().getResult().getData().getEvalList();
                        if(evals != null && evals.size() > 0) {
                            addEvaluations(evals);
                            findViewById(R.id.lstEmpty).setVisibility(View.VISIBLE);
                        } else {
                            // A null or empty list hides the ListView entirely.
                            findViewById(R.id.lstEmpty).setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<EvaluateDetailResp> call, Throwable e) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(EvaluateDetailPage.this, "OrderEvaluation/get_evaluation_info", ThrowableUtil.getStackTraceString(e));
                DialogUtil.dismissDialogSafely();
                refreshLayout.refreshComplete();
            }
        });
    }

    private void addEvaluations(List<EvalList> list) {
        evals.addAll(list);
        // Walks the whole field list, which after the clear holds only this response's entries.
        // For example, three entries all receive detail's add time and portrait.
        for (int i = 0; i < evals.size(); i++) {
            evals.get(i).setAddTime(detail.getAddTime());
            evals.get(i).setPortrait(detail.getPortrait());
        }
        // A single entry is shown without a divider line.
        if (evals.size() == 1) {
            listView.setDividerHeight(0);
        }
        adapter.setItems(evals);
    }

}
