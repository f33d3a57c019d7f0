/*
 * Shows the outcome of a sign-up for a promotional activity. initView reads the sign-up record id
 * from the launching intent, builds a list adapter over an initially empty list and starts one
 * asynchronous request. When the response arrives, the callback stores the server result, picks a
 * status image from its status code, shows or hides the reason text, and either fills the product
 * list or shows the empty message. Tapping the activity-detail text then uses the stored result to
 * open either a web page or the native activity detail page, so taps before a result is stored do
 * nothing.
 */
package com.hx.sobu.ui.soubuactivities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.ActivitySignDetailParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.activitytosigndetailresp.ActivityToSignDetailResp;
import com.hx.sobu.data.response.activitytosigndetailresp.Datum;
import com.hx.sobu.data.response.activitytosigndetailresp.Result;
import com.hx.sobu.ui.adapter.ActivitySignDetailAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 促销活动报名详情页
 */
public class ActivitiesSignDetailPage extends Page {

    /**
     * Product list; its adapter is built over dataList in initView.
     */
    @BindView(R.id.allList)
    MyListView allList;
    @BindView(R.id.imgStatus)
    ImageView imgStatus;
    @BindView(R.id.fail_cause)
    TextView fail_cause;
    @BindView(R.id.auth_msg)
    TextView auth_msg;
    @BindView(R.id.text_msg)
    TextView text_msg;
    @BindView(R.id.textActivityDetail)
    TextView textActivityDetail;
    @BindView(R.id.text_product)
    TextView text_product;
    @BindView(R.id.layoutProductList)
    LinearLayout layoutProductList;
    /**
     * Backing list given to the adapter at construction; addProducts appends to it and hands it to
     * the adapter again.
     */
    private List<Datum> dataList;
    /**
     * Request parameters; only id is set here, and Gson serializes the whole object into the JSON
     * string sent to the server.
     */
    private ActivitySignDetailParams signDetailParams;
    /**
     * Last result from the server, set for every non-null response body, including ones with a
     * non-success status; null until then, which onClick uses to ignore taps.
     */
    private Result result;
    private ActivitySignDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitys_sign_detail_page);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        setPageTitle("报名详情");
        dataList = new ArrayList<>();
        signDetailParams = new ActivitySignDetailParams(this);
        // A missing extra gives id 0, which is still sent in the request.
        signDetailParams.id = getIntent().getIntExtra("id", 0);
        adapter = new ActivitySignDetailAdapter(this, dataList);
        allList.setAdapter(adapter);
        allList.setFocusable(false);
        // The request runs asynchronously; the status, reason and product views are filled only
        // from its callback.
        loadSignDetail(this.signDetailParams);
        findViewById(R.id.textActivityDetail).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.textActivityDetail:     //去看活动
                if (result == null) {
                    break;
                }
                // Jump type 1 opens the result's URL in the web view; any other value opens the
                // native detail page, e.g. type 0 with activeId 12 passes id 12 to it.
                if (result.getActive_jump_type()==1){
                    Intent toWebView=new Intent(this, WebViewActivity.class);
                    toWebView.putExtra("url", result.getUrl());
                    startActivity(toWebView);
                }else {
                    Intent intent=new Intent(this, ActivitiesToPromoteDetailPage.class);
                    intent.putExtra("id",result.getActiveId());
                    startActivity(intent);
                }



                break;

            default:
                break;
        }
    }

    /**
     * 网络请求报名详情
     */
    private void loadSignDetail(ActivitySignDetailParams params) {
        // The loading dialog is dismissed first in both callbacks, whatever the outcome.
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        String data = new Gson().toJson(params);
        App.apiService.getActivitySignUpDetail(data).enqueue(new Callback<ActivityToSignDetailResp>() {
            @Override
            public void onResponse(Call<ActivityToSignDetailResp> call, Response<ActivityToSignDetailResp> response) {
                DialogUtil.dismissDialogSafely();
                // Retrofit leaves the body null for non-2xx HTTP responses; a toast is shown and
                // no view changes.
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    // Stored before the status check, so result is replaced even when the server
                    // reports a failure.
                    result = response.body().getResult();
                    if (status == AppConstants.SUCCESS_CODE) {
                        // Status 1, 2 and 3 pick the review, success and fail images; only 2 also
                        // changes the product heading. Any other value keeps the layout's own
                        // image, which is still made visible below.
                        switch (result.getStatus()) {

                            case 1:
                                imgStatus.setBackgroundDrawable(getResources().getDrawable(R.drawable.sign_up_to_review_img));
                                break;
                            case 2:
                                imgStatus.setBackgroundDrawable(getResources().getDrawable(R.drawable.sign_up_to_succed_img));
                                text_product.setText("报名成功商品");
                                break;
                            case 3:
                                imgStatus.setBackgroundDrawable(getResources().getDrawable(R.drawable.sign_up_to_fail_img));
                                break;

                        }
                        imgStatus.setVisibility(View.VISIBLE);
                        // The auth message appears in fail_cause only when it is non-empty;
                        // otherwise the view is removed from the layout.
                        if (!TextUtils.isEmpty(result.getAuthMsg())) {
                            fail_cause.setText(result.getAuthMsg());
                            fail_cause.setVisibility(View.VISIBLE);
                        } else {
                            fail_cause.setVisibility(View.GONE);
                        }
                        // A null or empty data list shows text_msg in place of the whole product
                        // section.
                        if (response.body().getResult().getData()!=null&&response.body().getResult().getData().size()>0) {
                            layoutProductList.setVisibility(View.VISIBLE);
                            text_msg.setVisibility(View.GONE);
                            addProducts(response.body().getResult().getData());

                        } else {
                            layoutProductList.setVisibility(View.GONE);
                            text_msg.setVisibility(View.VISIBLE);
                        }
                    } else {  //其他状态
                        // Any non-success status shows the server's message; the login-expired
                        // code also logs the user out.
                        showToast(response.body().getMsg());
                        if (status == AppConstants.LOGIN_EXPIRED_CODE) {
                            AppSession.logout2(ActivitiesSignDetailPage.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ActivityToSignDetailResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                // Network and parsing failures are reported with the stack trace under this
                // endpoint name.
                new ErrorReporter(ActivitiesSignDetailPage.this,"Activity/sign_up_detail", ThrowableUtil.getStackTrace(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * 添加商品到列表
     */
    private void addProducts(List<Datum> products) {
        // Appends rather than replaces, so products from each successful response accumulate; the
        // page requests only once, from initView.
        dataList.addAll(products);
        adapter.setItems(dataList);

    }

}
