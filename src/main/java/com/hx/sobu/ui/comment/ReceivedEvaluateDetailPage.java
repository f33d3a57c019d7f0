/*
 * Shows the details of one received evaluation, chosen by the sco_id intent extra, in a
 * pull-to-refresh list. Each load posts params as JSON, replaces the list contents with the
 * returned items, and copies the evaluator fields of the response's data object onto every item so
 * each row can render them. A load runs at start, on pull, and when a "refresh" broadcast arrives,
 * such as the one sent after a reply is stored. The receiver is registered in onLoadState and
 * unregistered in onDestroy.
 */
package com.hx.sobu.ui.comment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.hx.sobu.ui.adapter.ReceivedEvaluateAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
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

public class ReceivedEvaluateDetailPage extends Page {
    /**
     * Built once, and every load reuses it; sco_id is 0 when the extra is absent.
     */
    private ReceivedEvaluateParams params;
    private PtrClassicFrameLayout refreshLayout;
    private ListView listView;
    private List<EvalList> evalList;
    /**
     * Header data from the last successful response. appendEvaluations copies from it, so it is
     * assigned before that call.
     */
    private Data data;
    private ReceivedEvaluateAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.received_evaluate_detail_pg);
        onLoadState(savedInstanceState);
    }

    @Override
    protected boolean isThemeEnabled() {
        return true;
    }

    @Override
    public void onLoadState(Bundle s) {
        super.initView();
        setPageTitle("\u6536\u5230\u8bc4\u4ef7\u8be6\u60c5");
        evalList = new ArrayList<>();
        adapter = new ReceivedEvaluateAdapter(this, evalList);
        listView = (ListView) findViewById(R.id.lstEmpty);
        params = new ReceivedEvaluateParams(this);
        params.sco_id = getIntent().getIntExtra("sco_id", 0);
        refreshLayout= (PtrClassicFrameLayout) findViewById(R.id.swipe_container);
        // A pull reloads without the loading dialog, because the frame shows its own refresh
        // indicator.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(PtrFrameLayout frame) {
                loadEvaluations(false);
            }
        });

        loadEvaluations(false);
        IntentFilter filter = new IntentFilter();
        filter.addAction("refresh");
        // This registration pairs with the unregisterReceiver call in onDestroy.
        registerReceiver(refreshReceiver, filter);
    }

    /**
     * showDialog adds a loading dialog; all calls in this page pass false.
     */
    private void loadEvaluations(boolean showDialog) {
        if (showDialog) {
            DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        }
        App.apiService.getEvaluationDetail(new Gson().toJson(params))
                .enqueue(new Callback<EvaluateDetailResp>() {
                    @Override
                    public void onResponse(Call<EvaluateDetailResp> call, Response<EvaluateDetailResp> response) {
                        // The dialog and the refresh indicator are both closed before the body is
                        // checked, so they end on every response.
                        DialogUtil.dismissDialogSafely();
                        refreshLayout.refreshComplete();
                        if (response.body() == null) {
                            showToastById(R.string.response_body_null);
                        } else {
                            int status = response.body().getStatus();
                            if (status == AppConstants.STATUS_SUCCESS) {
                                data = response.body().getResult().getData();
                                // Each success clears the list first, so a reload replaces the
                                // items rather than adding to them: two refreshes that each return
                                // 3 items leave 3 items.
                                evalList.clear();
                                listView.setAdapter(adapter);
                                List<EvalList> items = response.body().getResult().getData().getEvalList();
                                // With no items, the list view with id lstEmpty is hidden;
                                // otherwise the items are added and that view is shown.
                                if (items == null || items.size() <= 0) {
                                    findViewById(R.id.lstEmpty).setVisibility(View.GONE);
                                } else {
                                    appendEvaluations(items);
                                    findViewById(R.id.lstEmpty).setVisibility(View.VISIBLE);
                                }
                            } else {
                                showToast(response.body().getMsg());
                                // An expired login shows the message and then logs the session
                                // out.
                                if (status==AppConstants.STATUS_LOGIN_EXPIRED) {
                                    AppSession.logout2(ReceivedEvaluateDetailPage.this);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<EvaluateDetailResp> call, Throwable t) {
                        showToastById(R.string.onFailure_hint);
                        // Reports the failure, then closes the dialog and the refresh indicator so
                        // the pull gesture can end.
                        new ErrorReporter(ReceivedEvaluateDetailPage.this, "OrderEvaluation/get_evaluation_info", ThrowableUtil.getErrorText(t));
                        DialogUtil.dismissDialogSafely();
                        refreshLayout.refreshComplete();
                    }
                });
    }

    private void appendEvaluations(List<EvalList> items) {
        evalList.addAll(items);
        // The loop covers the whole list, not just the new items, so every row gets the same
        // evaluator fields from data.
        for (int i = 0; i < evalList.size(); i++) {
            evalList.get(i).setAddTime(data.getAddTime());
            evalList.get(i).setPortrait(data.getPortrait());
            evalList.get(i).setCertificationType(data.getCertificationType());
            evalList.get(i).setIdentity(data.getIdentity());
            evalList.get(i).setRole(data.getRole());
            evalList.get(i).setOrderNum(data.getOrderNum());
            evalList.get(i).setOperationMode(data.getOperationMode());
            evalList.get(i).setName(data.getName());
            evalList.get(i).setLevel(data.getLevel());
        }
        adapter.setItems(evalList);
    }


    // Reloads the list when a "refresh" broadcast arrives
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("refresh")) {
                loadEvaluations(false);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onLoadState.
        unregisterReceiver(refreshReceiver);
    }
}
