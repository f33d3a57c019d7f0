/*
 * Collects a review for each offer the user does not adopt, made of a reason plus quality and
 * attitude ratings, and submits them together. onLoadState reads the page name and the offers from
 * the launching intent. setupList then creates one review entry per offer in the same order, and
 * setRating and setUnmatchingReason update those entries by index. On submit every entry is
 * checked, stored as JSON in params.reviews and posted through acceptContact. Success broadcasts
 * close_offer and finishes the page, and a relogin status logs out.
 */
package com.hx.sobu.ui.quote;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.UnAdoptEntity;
import com.hx.sobu.data.params.NoAdoptParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.buyofferresp.Datum;
import com.hx.sobu.ui.adapter.DealNoAdoptAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.circle.theme.PageTheme;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DealNoAdoptOfferPage extends Page {

    @BindView(R.id.lblName)
    TextView lblName;
    @BindView(R.id.lstEmpty)
    MyListView lstEmpty;
    private DealNoAdoptAdapter adapter;
    /**
     * Replaced in onLoadState by the intent's "list" extra, whose size sets how many review
     * entries setupList creates.
     */
    private List<Datum> offers = new ArrayList<>();
    private String pageName;
    private NoAdoptParams params;

    /**
     * Entry i is the review for offers.get(i); the order is fixed by setupList and relied on by
     * every index-based setter.
     */
    private List<UnAdoptEntity> unAdoptEntities = new ArrayList<>();

    @Override
    protected PageTheme createTheme(int layoutResID) {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deal_no_adopt_offer_pg);
        ButterKnife.bind(this);
        // State is loaded directly in onCreate, after binding, so lblName and lstEmpty are already
        // set when setupList uses them.
        onLoadState(savedInstanceState);
    }

    @Override
    public void onLoadState(Bundle savedInstanceState) {
        super.onLoadState(savedInstanceState);
        lstEmpty.setFocusable(false);
        pageName = getIntent().getStringExtra("name");
        offers = (List<Datum>) getIntent().getSerializableExtra("list");
        params = new NoAdoptParams();
        setupList();
    }

    @OnClick(R.id.text_submit)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_submit:
                // Entries are checked in order, and the first entry that fails stops the submit
                // with one toast and sends nothing. For example, with two offers and an empty
                // reason on the second, the reason toast shows and nothing is posted.
                for (int i = 0; i < unAdoptEntities.size(); i++) {
                    if (TextUtils.isEmpty(unAdoptEntities.get(i).un_matching_reason)) {
                        showToast("请选择不采纳原因");
                        return;
                    }
                    // Ratings default to 4 in setupList, so these checks only stop a submit when a
                    // rating was set to 0.
                    if (unAdoptEntities.get(i).quality == 0) {
                        showToast("请评价报价信息质量");
                        return;
                    }
                    if (unAdoptEntities.get(i).attitude == 0) {
                        showToast("请评价服务态度");
                        return;
                    }
                }
                // Only reviews is filled here; params is otherwise the fresh NoAdoptParams from
                // onLoadState.
                params.reviews = new Gson().toJson(unAdoptEntities);
                submitNoAdopt();
                break;
            default:
                break;
        }
    }

    private void submitNoAdopt() {
        App.apiService.acceptContact(new Gson().toJson(params)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body() == null) {
                    Toast.makeText(DealNoAdoptOfferPage.this, R.string.response_body_null, Toast.LENGTH_SHORT).show();
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        // The close_offer broadcast goes out before the page finishes.
                        sendBroadcast(new Intent("close_offer"));
                        finish();
                    } else {
                        Toast.makeText(DealNoAdoptOfferPage.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        if (status == AppConstants.STATUS_RELOGIN) {
                            AppSession.logout2(DealNoAdoptOfferPage.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Toast.makeText(DealNoAdoptOfferPage.this, R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                new ErrorReporter(DealNoAdoptOfferPage.this, "Shop/contact_accept", ThrowableUtil.toStackTrace(t));

            }
        });
    }

    /**
     * 设置商品/服务评价
     *
     * @param rat   分数
     * @param index 评价对象位置
     * @param type  评价类别  1--服务态度 其他--信息质量
     */
    public void setRating(int rat, int index, int type) {
        if (type == 1) {
            unAdoptEntities.get(index).attitude = rat;
        } else {
            unAdoptEntities.get(index).quality = rat;
        }
    }

    /**
     * index is the offer's position in offers and must be below unAdoptEntities.size().
     */
    public void setUnmatchingReason(String unmatchingReason, int index) {
        unAdoptEntities.get(index).un_matching_reason = unmatchingReason;
    }

    /**
     * 填充数据与变量初始化
     */
    private void setupList() {
        lblName.setText(pageName);
        adapter = new DealNoAdoptAdapter(this, offers);
        lstEmpty.setAdapter(adapter);
        // Each new entry starts with the offer's id, an empty reason and both ratings at 4. As a
        // result, only the reason must be chosen before submit passes validation.
        for (int i = 0; i < offers.size(); i++) {
            UnAdoptEntity entity = new UnAdoptEntity();
            entity.offer_id = offers.get(i).getOfferId();
            entity.un_matching_reason = "";
            entity.quality = 4;
            entity.attitude = 4;
            unAdoptEntities.add(entity);
        }
    }

}
