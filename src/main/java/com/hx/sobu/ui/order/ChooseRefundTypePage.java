/*
 * Lets the buyer choose between a money-only refund and a goods-and-money refund for one
 * sub-order, identified by the "order_num" extra. onLoadState reads that number and starts
 * loadRefundInfo. Its callback fills in the product title, type label, thumbnail and
 * seven-day-return hint, and decides which refund options become visible. Tapping an option opens
 * OrderRefundPage for a result with the chosen type, and a RESULT_OK return from it closes this
 * page as well. Only a successful response writes the fields result and status.
 */
package com.hx.sobu.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.OrderSubNumParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.getsuborderrefundinforesp.GetSubOrderRefundInfoResp;
import com.hx.sobu.data.response.getsuborderrefundinforesp.Result;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChooseRefundTypePage extends Page {
    /**
     * Request code shared by both refund options; onActivityResult matches on it to close this
     * page once the refund request completes.
     */
    public static final int REQUEST_REFUND_TYPE = 2;

    private String orderNum;
    private Result result;
    /**
     * Order status taken from the refund info response; it stays 0 until a successful response
     * arrives, so a money-only tap before loading finishes passes 0 to OrderRefundPage.
     */
    private int status;
    @BindView(R.id.imgIcon)
    ImageView imgIcon;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_type)
    TextView textType;
    @BindView(R.id.layout_refund_goods)
    LinearLayout layoutRefundGoods;
    @BindView(R.id.layout_refund_money)
    LinearLayout layoutRefundMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_refund_type_pg);
        ButterKnife.bind(this);
        // Binding must happen before onLoadState, because the load callback writes to the bound
        // views.
        onLoadState(savedInstanceState);
    }

    @Override
    protected boolean isThemeEnabled() {
        return true;
    }

    @Override
    public void onLoadState(Bundle savedInstanceState) {
        super.onLoadState(savedInstanceState);
        setTitleText("选择退款类型");
        // A missing extra leaves orderNum null, and it is passed unchanged to OrderSubNumParams
        // and to the refund page intents.
        orderNum = getIntent().getStringExtra("order_num");
        loadRefundInfo();


    }


    @Override
    @OnClick({R.id.layout_refund_money, R.id.layout_refund_goods})
    public void onClick(View v) {
        // Type 1 is sent for money-only and type 2 for goods-and-money; only the money-only intent
        // also carries the current status.
        switch (v.getId()) {
            case R.id.layout_refund_money://仅退款
                Intent intentMoney = new Intent(this, OrderRefundPage.class);
                intentMoney.putExtra("type", 1);
                intentMoney.putExtra("order_num", orderNum);
                intentMoney.putExtra("status", status);
                startActivityForResult(intentMoney, REQUEST_REFUND_TYPE);
                break;
            case R.id.layout_refund_goods://退货退款
                Intent intentGoods = new Intent(this, OrderRefundPage.class);
                intentGoods.putExtra("type", 2);
                intentGoods.putExtra("order_num", orderNum);
                startActivityForResult(intentGoods, REQUEST_REFUND_TYPE);
                break;

        }
    }

    private void loadRefundInfo() {
        // The loading dialog is dismissed in both onResponse and onFailure, so every outcome of
        // the call clears it.
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.getSubOrderRefundInfo(new Gson().toJson(new
                OrderSubNumParams(this, orderNum)))
                .enqueue(new Callback<GetSubOrderRefundInfoResp>() {
                    @Override
                    public void onResponse(Call<GetSubOrderRefundInfoResp> call, Response<GetSubOrderRefundInfoResp> response) {
                        DialogUtil.dismissDialogSafely();
                        if (response.body() == null) {
                            showToastById(R.string.response_body_null);
                        } else {
                            // A non-success status shows the server message and leaves the page's
                            // options and fields unchanged.
                            if (response.body().getStatus() != AppConstants.STATUS_SUCCESS) {
                                showToast(response.body().getMsg());
                            } else {
                                result = response.body().getResult();
                                status = response.body().getResult().getOrder().getStatus();
                                if (!TextUtils.isEmpty(result.getOrder().getTitle())) {
                                    textTitle.setText(result.getOrder().getTitle());
                                    textTitle.setVisibility(View.VISIBLE);
                                }
                                // Product types 1 and 4 share the same label; any other value
                                // leaves the type text as it is in the layout.
                                switch (result.getOrder().getProType()) {
                                    case 1:
                                    case 4:
                                        textType.setText("类型：剪样");
                                        break;
                                    case 2:
                                        textType.setText("类型：大货");
                                        break;
                                    case 3:
                                        textType.setText("类型：色卡");
                                        break;

                                }
                                // Status 2 shows only the money-only option, and every other
                                // status shows both. Neither branch hides an option, so the layout
                                // decides what is shown before the response.
                                if (status == 2) {
                                    layoutRefundMoney.setVisibility(View.VISIBLE);
                                } else {
                                    layoutRefundGoods.setVisibility(View.VISIBLE);
                                    layoutRefundMoney.setVisibility(View.VISIBLE);
                                }

                                ImageLoader.load(ChooseRefundTypePage.this, imgIcon, UrlUtils.toUri(result.getOrder().getProThumbImg(), AppConstants.THUMB_STYLE), R.drawable.common_img_loading, R.drawable.common_img_noimage);

                                // The seven-day no-reason return hint is visible only when the
                                // flag equals 1; any other value hides it.
                                ChooseRefundTypePage.this.findViewById(R.id.tv_seven_no_reason).setVisibility(result.getOrder().getSeven_return_goods() == 1 ? View.VISIBLE : View.GONE);


                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetSubOrderRefundInfoResp> call, Throwable t) {
                        showToastById(R.string.onFailure_hint);
                        // The failure trace is reported tagged with the endpoint path.
                        new ErrorReporter(ChooseRefundTypePage.this, "Order/get_sub_order_refund_info", ThrowableUtil.getTraceString(t));
                        DialogUtil.dismissDialogSafely();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from OrderRefundPage closes this page; a cancelled refund form leaves the
        // buyer here to choose again.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_REFUND_TYPE://退款申请完成后关闭本页
                    finish();
                    break;

            }
        }
    }
}
