/*
 * Screen that shows the purchase guide fragments in a ViewPager. onCreate binds the views, sets up
 * the pager and highlights the first dot. The page-change listener then moves the dot highlight
 * for positions 0–3. At position 4 it swaps the dots for two buttons: one scrolls back to the
 * start, the other closes this screen and calls PurchaseRouter. checkReleasePurchase is a separate
 * path: it asks the server whether a new purchase may be posted, then opens the add-purchase
 * screen or shows a dialog whose button sends the "to_purchase_two" broadcast.
 */
package com.hx.sobu.ui.purchasemgr;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.releasepurchaseresp.ReleasePurchaseResp;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.route.PurchaseRouter;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.widget.IosDialog;
import com.talvetec.circle.theme.PageTheme;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PurchaseGuidePage extends Page {
    public static final int REQUEST_CODE = 100;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.ll_bottom_btn)
    LinearLayoutCompat llBottomBtn;
    @BindView(R.id.ll_point)
    LinearLayoutCompat llPoint;
    @BindView(R.id.view_one)
    View viewOne;
    @BindView(R.id.view_two)
    View viewTwo;
    @BindView(R.id.view_three)
    View viewThree;
    @BindView(R.id.view_four)
    View viewFour;

    @Override
    protected PageTheme createTheme(int layoutResID) {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_guide);
        ButterKnife.bind(this);
        viewpager.setAdapter(new GuideTabAdapter(getSupportFragmentManager()));
        viewpager.addOnPageChangeListener(pageChangeListener);
        // Up to five pages on each side stay attached, so swiping through the guide keeps the
        // fragments already created.
        viewpager.setOffscreenPageLimit(5);
        // Highlights the first dot when the screen opens, before any page change has been
        // reported.
        updateIndicator(0);
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Position 4 is treated as the last guide page: the buttons are shown and the dots
            // hidden. Every other position shows the dots.
            llBottomBtn.setVisibility(position == 4 ? View.VISIBLE : View.GONE);
            llPoint.setVisibility(position == 4 ? View.GONE : View.VISIBLE);
            updateIndicator(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private void updateIndicator(int position) {
        // There are four dots, one each for positions 0–3. At position 4 none is focused, but the
        // row is hidden anyway.
        viewOne.setBackgroundResource(position == 0 ? R.drawable.shape_cirle_guide_focus : R.drawable.shape_cirle_guide);
        viewTwo.setBackgroundResource(position == 1 ? R.drawable.shape_cirle_guide_focus : R.drawable.shape_cirle_guide);
        viewThree.setBackgroundResource(position == 2 ? R.drawable.shape_cirle_guide_focus : R.drawable.shape_cirle_guide);
        viewFour.setBackgroundResource(position == 3 ? R.drawable.shape_cirle_guide_focus : R.drawable.shape_cirle_guide);
    }

    @OnClick({R.id.btn_has_know, R.id.btn_see_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_see_again:
                viewpager.setCurrentItem(0, true);
                break;
            case R.id.btn_has_know:
                // Closes this screen, then hands navigation to PurchaseRouter with this page as
                // the context.
                finish();
                PurchaseRouter.navigate(PurchaseGuidePage.this);
                break;
        }
    }

    private void checkReleasePurchase() {
        // The loading dialog is dismissed in onResponse and in onFailure, so it closes whatever
        // the outcome.
        DialogUtil.showDialog(pageContext, getResources().getString(R.string.loading));
        App.apiService.isReleasePurchase(new Gson().toJson(new BaseRequest(pageContext))).enqueue(new Callback<ReleasePurchaseResp>() {
            @Override
            public void onResponse(Call<ReleasePurchaseResp> call, Response<ReleasePurchaseResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    Toast.makeText(PurchaseGuidePage.this.pageContext, R.string.response_body_null, Toast.LENGTH_SHORT).show();
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        // A value of 1 allows a new purchase. Any other value shows the dialog
                        // explaining that pending offers must be handled first.
                        if (response.body().getResult().getIsReleasePurchase() == 1) {
                            Intent intent = new Intent(pageContext, AddNewPurchasePage.class);
                            pageContext.startActivity(intent);
                        } else {
                            IosDialog dialog = new IosDialog(pageContext, 2, "无法发布采购啦", "当前有报价未处理的采购信息已超过6条，需先处理已有报价信息方能新发采购哦~");
                            dialog.setRightButton("立即去处理", new IosDialog.ButtonClickListener() {
                                @Override
                                public void onButtonClick(IosDialog dialog, View v) {
                                    dialog.dismiss();
                                    // Sends the "to_purchase_two" action as a broadcast; this page
                                    // itself does not react to it.
                                    pageContext.sendBroadcast(new Intent("to_purchase_two"));
                                }
                            });
                            dialog.show();
                        }
                    } else {
                        Toast.makeText(PurchaseGuidePage.this.pageContext, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        // After showing the server message, an invalid-token status also logs the
                        // user out.
                        if (status == AppConstants.STATUS_TOKEN_INVALID)
                            AppSession.logout2(PurchaseGuidePage.this.pageContext);
                    }
                }
            }

            @Override
            public void onFailure(Call<ReleasePurchaseResp> call, Throwable t) {
                Toast.makeText(PurchaseGuidePage.this.pageContext, R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                // Reports the failure with the endpoint path and the formatted throwable.
                new ErrorReporter(PurchaseGuidePage.this.pageContext, "Buy/is_release_purchase", ThrowableUtil.format(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }
}
