/*
 * Shows the user's coupons in three modes, chosen by intent extras: browsing current coupons,
 * browsing past coupons, or picking a coupon for an order and returning it as the activity result.
 * In the browse modes the list is fetched page by page from the coupon-list API. params.page
 * drives both the request and whether showCoupons replaces or appends. In pick mode the list
 * arrives in the intent and no request is made. A header view chosen in onCreate sits above the
 * CouponAdapter rows inside a HeaderAndFooterRecyclerViewAdapter. A LoadingFooter and an
 * endless-scroll listener request further pages until the item count reaches total.
 */
package com.hx.sobu.ui.trade;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.CouponParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.coupouresp.CouponGsonData;
import com.hx.sobu.data.response.coupouresp.CoupouResp;
import com.hx.sobu.ui.adapter.CouponAdapter;
import com.hx.sobu.ui.adapter.VerticalSpaceItemDecoration;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.util.LoadFooterUtils;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.headerfooterrecyclerview.EndlessRecyclerOnScrollListener;
import com.talvetec.common.widget.headerfooterrecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.talvetec.common.widget.headerfooterrecyclerview.HeaderFooterHelper;
import com.talvetec.common.widget.headerfooterrecyclerview.LoadingFooter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的优惠券
 */

public class CouponPage extends Page implements CouponAdapter.OnCouponSelectListener {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.no_coupon)
    TextView noCoupon;
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;
    @BindView(R.id.history_bottom)
    LinearLayout historyBottom;
    TextView helpTip;


    /**
     * COUPON_IS_USE_KEY, IS_VIEW_HISTORY_KEY and COUPON_DATA_LIST_KEY are read on start.
     * IS_USE_COUPON_KEY is read on start to pre-check the no-coupon box, and it is written into
     * the result together with COUPON_DATA_KEY.
     */
    public static final String COUPON_DATA_KEY = "coupon_data";
    public static final String COUPON_DATA_LIST_KEY = "coupon_data_list";
    public static final String COUPON_IS_USE_KEY = "coupon_is_use";
    public static final String COUPON_SELECTED_KEY = "coupon_selected_key";
    public static final String IS_VIEW_HISTORY_KEY = "is_view_history";
    public static final String IS_USE_COUPON_KEY = "is_use_conpon";
    public static final int COUPON_REQUEST_CODE = 101;

    CouponAdapter adapter;

    private HeaderAndFooterRecyclerViewAdapter headerAdapter;
    private View headerView;

    /**
     * Rows handed to CouponAdapter. This class only clears it, appends to it or changes its items
     * in place, and each change is followed by notifyDataSetChanged on the wrapping adapter.
     */
    private List<CouponGsonData> coupons = new ArrayList<>();
    /**
     * Item count reported by the last successful browse response. It stays 0 in pick mode, where
     * no request is made, so the scroll listener goes straight to the end footer there.
     */
    private int total;

    /**
     * Request body, sent as JSON. page is the page to fetch, starting at 1, and type is set to 2
     * for the history list.
     */
    private CouponParams params = new CouponParams();
    boolean isUse;
    boolean isViewHistory;
    /**
     * Coupons passed in for pick mode; null when the caller omits the extra.
     */
    List<CouponGsonData> couponDataList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_page);
        ButterKnife.bind(this);
        isUse = getIntent().getBooleanExtra(COUPON_IS_USE_KEY,false);
        isViewHistory = getIntent().getBooleanExtra(IS_VIEW_HISTORY_KEY,false);
        couponDataList = (List<CouponGsonData>) getIntent().getSerializableExtra(COUPON_DATA_LIST_KEY);
        if (isUse) {
            setPageTitle("使用优惠券");
            historyBottom.setVisibility(View.GONE);
        } else {
            setPageTitle("优惠券");
        }
        // Checked after the isUse block, so the history title wins if both flags are set.
        if (isViewHistory) {
            setPageTitle("历史优惠券");
            params.type = 2;
            historyBottom.setVisibility(View.GONE);
        }
        // Set after ButterKnife.bind, so this listener replaces the one the binding attached,
        // which forwards to onClick. Tapping opens a new instance of this page in history mode.
        historyBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.trackEvent(CouponPage.this,"Coupon","UnavailableCoupon","Click");
                Intent historyIntent = new Intent(CouponPage.this, CouponPage.class);
                historyIntent.putExtra(CouponPage.IS_VIEW_HISTORY_KEY, true);
                startActivity(historyIntent);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(layoutManager);
        rvContent.addItemDecoration(new VerticalSpaceItemDecoration(this));
        rvContent.setHasFixedSize(true);
        // In pick mode, a non-null but empty list gets the plain header with only the help link. A
        // null or non-empty list gets the header with the no-coupon checkbox, so a caller that
        // omits COUPON_DATA_LIST_KEY still sees the checkbox.
        if (isUse) {
            if (couponDataList != null && couponDataList.isEmpty()) {
                headerView = LayoutInflater.from(this).inflate(R.layout.item_coupon_header_unuse,rvContent,false);
                helpTip = (TextView) headerView.findViewById(R.id.help_tip);
                helpTip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTracker.trackEvent(CouponPage.this,"Coupon","RuleInfo","Click");
                        Intent intentWeb = new Intent(pageContext, WebViewActivity.class);
                        intentWeb.putExtra("url", App.getWebList().getCouponQuestions());
                        startActivity(intentWeb);
                    }
                });
            } else {
                headerView = LayoutInflater.from(this).inflate(R.layout.item_coupon_header, rvContent, false);
                final CheckBox selectBox = (CheckBox) headerView.findViewById(R.id.select_item);
                headerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectNoCoupon(selectBox);
                    }
                });
                // Pre-checks the box only when the caller passes IS_USE_COUPON_KEY as true; the
                // default is unchecked.
                if (getIntent().getBooleanExtra(IS_USE_COUPON_KEY,false)) {
                    selectBox.setChecked(true);
                }
                selectBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectNoCoupon(selectBox);
                    }
                });
                helpTip = (TextView) headerView.findViewById(R.id.help_tip);
                helpTip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTracker.trackEvent(CouponPage.this,"Coupon","RuleInfo","Click");
                        Intent intentWeb = new Intent(pageContext, WebViewActivity.class);
                        intentWeb.putExtra("url", App.getWebList().getCouponQuestions());
                        startActivity(intentWeb);
                    }
                });
            }
        } else if (isViewHistory) {
            // History mode uses the empty_footer layout as its header, which gives the adapter a
            // header with no controls.
            headerView = LayoutInflater.from(this).inflate(R.layout.empty_footer, rvContent,false);
        } else {
            headerView = LayoutInflater.from(this).inflate(R.layout.item_coupon_header_unuse,rvContent,false);
            helpTip = (TextView) headerView.findViewById(R.id.help_tip);
            helpTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intentWeb = new Intent(pageContext, WebViewActivity.class);
                    intentWeb.putExtra("url", App.getWebList().getCouponQuestions());
                    startActivity(intentWeb);
                }
            });
        }
        // The adapter receives the header view and both mode flags. The wrapper lets a loading
        // footer be added below the rows.
        adapter = new CouponAdapter(headerView, coupons,isUse,isViewHistory,this);
        adapter.setListener(this);
        headerAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        rvContent.setAdapter(headerAdapter);
        HeaderFooterHelper.addFooterView(rvContent, new LoadingFooter(this));
        rvContent.addOnScrollListener(scrollListener);

    }

    @Override
    protected void onResume() {
        // Runs on every return to the page. Browse modes therefore reload from page 1 and replace
        // the list instead of keeping pages already scrolled. Pick mode redisplays the passed list
        // without a request.
        super.onResume();
        isUse = getIntent().getBooleanExtra(COUPON_IS_USE_KEY,false);
        adapter.selectMode = isUse;
        if (!isUse) {
            params.page = 1;
            loadCoupons(true);
        } else {
            showCoupons(couponDataList != null ? couponDataList : new ArrayList<CouponGsonData>());
        }
    }

    /**
     * Clears every coupon's selection flag and checks the no-coupon box. It then finishes with
     * RESULT_OK and IS_USE_COUPON_KEY false, and puts no COUPON_DATA_KEY in the result.
     */
    private void selectNoCoupon(CheckBox selectBox) {
        for (CouponGsonData gsonData : coupons) {
            gsonData.setDefautSelected(false);
        }
        headerAdapter.notifyDataSetChanged();
        selectBox.setChecked(true);
        Intent intent = new Intent();
        intent.putExtra(IS_USE_COUPON_KEY,false);
        setResult(RESULT_OK, intent);
        finish();
    }




    /**
     * showLoading doubles as the first-page flag. onResume passes true, which shows the dialog for
     * a page-1 load. The scroll listener passes false, marking a page fetch whose page increment
     * must be undone if it fails.
     */
    private void loadCoupons(final boolean showLoading) {
        if (showLoading) {
            DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        }

        Call<CoupouResp> callCoupon = App.apiService.getCouponList(new Gson().toJson(params));
        callCoupon.enqueue(new Callback<CoupouResp>() {
            @Override
            public void onResponse(Call<CoupouResp> call, Response<CoupouResp> response) {
                DialogUtil.dismissDialogSafely();
                // A null body and a non-success status both reset the footer; only scroll fetches
                // also roll params.page back.
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    restoreFooterAfterError(!showLoading);
                } else {
                    int code = response.body().getStatus();
                    if (code != AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                        restoreFooterAfterError(!showLoading);
                        // The login-required status logs the session out after the server message
                        // is shown.
                        if (code == AppConstants.STATUS_NEED_LOGIN) {
                            AppSession.logout2(pageContext);
                        }
                    } else {
                        handleCouponResponse(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<CoupouResp> call, Throwable t) {
                DialogUtil.dismissDialogSafely();
                showToastById(R.string.onFailure_hint);
                restoreFooterAfterError(!showLoading);
                // Reports the failure with the endpoint name and the throwable's details.
                ErrorReporter errorReporter = new ErrorReporter(pageContext, "Order/coupon_list", ThrowableUtil.getErrorInfo(t));
            }
        });
    }

    /**
     * Example: the scroll listener moved page from 2 to 3 and the request fails. page returns to
     * 2, so the next scroll asks for page 3 again. The footer goes back to Normal so the scroll
     * listener no longer waits on the Loading state.
     */
    private void restoreFooterAfterError(boolean pageFetch) {
        if (pageFetch) {
            params.page -= 1;
        }
        LoadFooterUtils.setFooterState(rvContent, LoadingFooter.LoadingState.Normal);
    }

    /**
     * A total of 0 empties the list and shows the no-data layout, after changing its message in
     * history mode. Any other total goes to showCoupons, which replaces or appends according to
     * params.page.
     */
    private void handleCouponResponse(CoupouResp body) {
        total = body.getResult().getTotal();
        if (total == 0) {
            layoutNoData.setVisibility(View.VISIBLE);
            if (isViewHistory) {
                noCoupon.setText("暂无历史优惠券");
            }
            coupons.clear();
            headerAdapter.notifyDataSetChanged();

        } else {
            layoutNoData.setVisibility(View.GONE);
            showCoupons(body.getResult().getData());
        }
    }
    /**
     * Does nothing while the footer shows Loading, which marks a fetch in flight. Otherwise it
     * compares the adapter's count with total. With total 25 and 20 items, it sets Loading,
     * advances the page and fetches without the dialog. At 25 or more it shows the end footer.
     */
    private EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View currentScrollView) {
            super.onLoadNextPage(currentScrollView);
            if (LoadFooterUtils.getFooterState(rvContent) == LoadingFooter.LoadingState.Loading) {
                Log.d("@Cundong", "the state is Loading, just wait..");
                return;
            }

            if (adapter.getItemCount() < total) {
                // loading more
                LoadFooterUtils.updateFooterWithCount(CouponPage.this, rvContent, params.psize, LoadingFooter.LoadingState.Loading, null);
                params.page += 1;
                loadCoupons(false);
            } else {
                //the end
                LoadFooterUtils.updateFooterWithCount(CouponPage.this, rvContent, params.psize, LoadingFooter.LoadingState.TheEnd, null);
            }
        }
    };

    /**
     * Page 1 replaces the list and later pages append, so page 2 adds its rows after page 1's. The
     * footer returns to Normal, and the no-data layout follows whether any coupons remain.
     */
    private void showCoupons(List<CouponGsonData>data) {
        if (params.page == 1) {
            coupons.clear();
        }
        coupons.addAll(data);
        LoadFooterUtils.setFooterState(rvContent, LoadingFooter.LoadingState.Normal);
        headerAdapter.notifyDataSetChanged();
        if (coupons.size() == 0) {
            layoutNoData.setVisibility(View.VISIBLE);
        } else {
            layoutNoData.setVisibility(View.GONE);
        }
    }



    @OnClick(R.id.history_bottom)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.history_bottom:

                break;
        }
    }

    /**
     * Listener callback registered with the adapter for a picked row. It unchecks the no-coupon
     * box and leaves only this item flagged as selected. It then finishes with RESULT_OK, carrying
     * the coupon under COUPON_DATA_KEY and IS_USE_COUPON_KEY true.
     */
    @Override
    public void onCouponSelected(CouponGsonData item) {
        CheckBox selectBox = (CheckBox) headerView.findViewById(R.id.select_item);
        selectBox.setChecked(false);
        for (CouponGsonData gsonData : coupons) {
            gsonData.setDefautSelected(false);
        }
        item.setDefautSelected(true);
        headerAdapter.notifyDataSetChanged();
        Intent intent = new Intent();
        intent.putExtra(COUPON_DATA_KEY,item);
        intent.putExtra(IS_USE_COUPON_KEY,true);
        setResult(RESULT_OK, intent);
        finish();
    }
}
