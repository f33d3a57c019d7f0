/*
 * Lets a seller change an order's final price and freight, then submits the change to the server.
 * The caller passes the ship type, freight, price, order number and order total as intent extras,
 * which onLoadState reads and shows. Two text watchers keep the fields in step: editing the
 * freight recomputes the total, and editing the total updates totalPrice and enables or disables
 * the confirm button. Confirming opens a dialog, then submitPriceChange posts the new values. On
 * success it broadcasts "changeprice" and closes the page. The change-way picker can switch the
 * ship type to 2, 3 or 4, which resets the freight field.
 */
package com.hx.sobu.ui.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.FreightWay;
import com.hx.sobu.data.params.ModifyPriceParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.shopfreightresp.Result;
import com.hx.sobu.newlogin.callback.ValueCallback2;
import com.hx.sobu.newlogin.common.KeyValue;
import com.hx.sobu.newlogin.view.SelectPairDialog;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.widget.IosDialog;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import java.text.DecimalFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderModifyPricePage extends Page {

    @BindView(R.id.text_freight)
    EditText editFreight;
    @BindView(R.id.text_total_price)
    EditText editTotalPrice;

    @BindView(R.id.text_sure)
    TextView textSure;
    @BindView(R.id.textChangeWay)
    TextView textChangeWay;
    @BindView(R.id.text_yunfei_title)
    TextView textYunfeiTitle;

    /**
     * Values taken from the intent in onLoadState; freightAmount and totalPrice are later
     * rewritten by the watchers and by applyShipType, and are sent as they stand when submitting.
     */
    private String orderNum;
    private String[] wayNames = {};
    private String freightInput;
    private String originalPrice;
    private Double freightAmount;
    private Double totalPrice;
    private Double orderTotal;
    /**
     * Ship type code 1 to 5; it picks the freight label and whether freight is editable, and
     * decides the check done on confirm.
     */
    private int shipType;
    private Result freightResult;

    /**
     * Formats to at least one integer digit and exactly two decimals, so 112.5 prints as "112.50".
     */
    private DecimalFormat priceFormat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_modify_price_pg);
        ButterKnife.bind(this);
        onLoadState(savedInstanceState);
    }

    /**
     * Hides the keyboard after finishActivity so it does not stay open once the page is gone.
     */
    @Override
    public void finish() {
        finishActivity();
        hideKeyboard(this);
    }

    @Override
    public void onLoadState(Bundle savedInstanceState) {
        super.onLoadState(savedInstanceState);
        this.setPageTitle("修改价格");
        //接收上一个要的值
        shipType  = getIntent().getIntExtra("ship_type_id",0);
        freightInput = getIntent().getStringExtra("yunfei");
        originalPrice = getIntent().getStringExtra("price");
        orderNum = getIntent().getStringExtra("order_num");
        orderTotal = getIntent().getDoubleExtra("order_total_amount",0);
        // The "yunfei" and "price" extras must hold numeric text for every ship type;
        // Double.valueOf throws on null or non-numeric input, including for types 3 to 5 that
        // never show the number.
        freightAmount = Double.valueOf(freightInput);
        totalPrice = Double.valueOf(originalPrice);
        priceFormat = new DecimalFormat("#####0.00");
        // The total and freight fields are filled before the watchers are attached, so this
        // initial text neither recomputes the total nor changes the confirm button.
        editTotalPrice.setText(originalPrice);
        //根据不同的运费方式，设置标题和填充值
        switch (shipType){
            case 1:
                textYunfeiTitle.setText("运费：￥");
                editFreight.setText(freightInput);
                editFreight.setEnabled(false);
                break;
            case 2:
                textYunfeiTitle.setText("运费：￥");
                editFreight.setText(freightInput);
                editFreight.setEnabled(true);
                break;
            case 3:
                textYunfeiTitle.setText("运费：");
                editFreight.setText("运费到付");
                editFreight.setEnabled(false);
                break;
            case 4:
                textYunfeiTitle.setText("运费：");
                editFreight.setText("自提");
                editFreight.setEnabled(false);
                break;
            case 5:
                textYunfeiTitle.setText("运费：");
                editFreight.setText("卖家包邮");
                editFreight.setEnabled(false);
                break;
        }
        //运费监控
        editFreight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // A lone "." becomes "0.", which re-enters this watcher and parses as 0.0.
                if (s.toString().equals(".")) {
                    s.clear();
                    s.append("0.");
                }
                if (s.toString().length() > 0) {
                    try {
                        freightAmount = Double.valueOf(s.toString());
                        // The new total is freight plus the original price, not the currently
                        // shown total: freight "12.5" and price "100" give "112.50". Setting the
                        // text fires the total watcher, which updates totalPrice. Text that does
                        // not parse, such as the ship-type labels, is swallowed and leaves both
                        // values unchanged.
                        editTotalPrice.setText(priceFormat.format(freightAmount + Double.valueOf(originalPrice)));
                    }catch (Exception e) {
                    }
                } else {
                    // An empty freight field counts as zero, so the total goes back to the
                    // original price.
                    freightAmount = 0d;
                    editTotalPrice.setText(""+ priceFormat.format(Double.valueOf(originalPrice)));
                }
            }
        });

        //成交价监控
        editTotalPrice.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().equals(".")){
                    s.clear();
                    s.append("0.");
                }
                // Any non-empty total enables the orange confirm button; clearing the field sets
                // totalPrice to 0 and greys the button out.
                if(s.toString().length() > 0){
                    totalPrice = Double.valueOf(s.toString());
                                    textSure.setEnabled(true);
                                    textSure.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_orange));

                }else {
                    totalPrice = 0d;
                    textSure.setEnabled(false);
                    textSure.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_allline));
                }
            }
        });


    }

    @Override
    @OnClick({R.id.text_sure,R.id.textChangeWay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_sure:
                // Only ship type 2 is checked before confirming: the total must be strictly
                // greater than the freight, so total 10 with freight 10 shows the toast. Types
                // outside 1 to 5 do nothing.
                if (shipType == 1) {
                        showConfirmDialog();
                } else if (shipType == 2) {
                    if (totalPrice > freightAmount) {
                            showConfirmDialog();
                    }else {
                        showToast("实收款必须大于运费");
                    }
                }else if (shipType == 3) {
                        showConfirmDialog();
                }else if (shipType == 4) {
                        showConfirmDialog();
                }else if (shipType == 5) {
                        showConfirmDialog();
                }
                break;
            case R.id.textChangeWay:
                // FreightWay.values() supplies the options, and the chosen KeyValue's value goes
                // on to applyShipType.
                showWayPicker("更换运费方式", FreightWay.values(), value -> handleShipTypeSelected(value));
                break;
        }
    }

    /**
     * 处理运送方式选择之后的回调
     */
    private void handleShipTypeSelected(Integer value) {
        applyShipType(value);
    }

    private void submitPriceChange() {
        Gson gson = new Gson();
        DialogUtil.showDialog(this,getResources().getString(R.string.loading));
        // Sends the current totalPrice, freightAmount and shipType as JSON; the loading dialog
        // opened above is dismissed in both callbacks.
        App.apiService.changeOrderPrice(gson.toJson(new ModifyPriceParams(this, orderNum,totalPrice,freightAmount,shipType))).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                DialogUtil.dismissDialogSafely();
                // An empty body is treated as a failure; only AppConstants.SUCCESS_CODE broadcasts
                // the new price and closes the page, and any other status shows the server's
                // message.
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }
                if (response.body().getStatus() == AppConstants.SUCCESS_CODE) {
                    Intent intent = new Intent("changeprice");
                    intent.putExtra("price", priceFormat.format(totalPrice));
                    intent.putExtra("order_num",orderNum);
                    sendBroadcast(intent);
                    finish();
                } else {
                    showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                // Failures are reported with the endpoint name and the stack trace.
                new ErrorReporter(OrderModifyPricePage.this, "Order/change_price", ThrowableUtil.getStackTraceString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }



    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    private void showConfirmDialog() {
        // The title shows the total field's text as typed, while the message shows the order total
        // passed in by the caller.
        IosDialog dialog = new IosDialog(this, 2, "￥"+editTotalPrice.getText().toString(), "确定要将订单改为这个价格？\n订单原价￥"+priceFormat.format(Double.valueOf(orderTotal)));
        dialog.setRightListener(new IosDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(IosDialog dialog, View view) {
                // Only the right button submits; the dialog is dismissed after the request has
                // been started.
                submitPriceChange();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 弹出修改运费方式选择
     *
     * @param title    标题
     * @param way      可选的运费方式
     * @param callback 选中后回传所选值
     */
    public void showWayPicker(String title, KeyValue[] way, ValueCallback2<Integer> callback) {
        // The dialog hands back the picked pair, which dispatchWayValue unwraps before calling the
        // callback.
        new SelectPairDialog(this, title, way,
                pair -> dispatchWayValue(callback, pair))
                .show();
    }

    static void dispatchWayValue(ValueCallback2 intCB, KeyValue rawResult) {
        intCB.onResult(rawResult.getValue());
    }

    void applyShipType(Integer value) {
        // Value 0 maps to ship type 2. Clearing the field fires the freight watcher with empty
        // text, which sets freight to 0 and resets the total to the original price.
        if(value == 0){
            editFreight.setText("");
            textYunfeiTitle.setText("运费：￥");
            editFreight.setEnabled(true);
            shipType = 2;

        }else if(value == 1){
            textYunfeiTitle.setText("运费：");
            editFreight.setText("运费到付");
            editFreight.setEnabled(false);
            shipType = 3;
            // Setting the label text above fired the freight watcher, whose parse failed and left
            // freightAmount unchanged. So the freight and total are reset here explicitly. Values
            // other than 0, 1 and 2 change nothing.
            freightAmount = 0d;
            editTotalPrice.setText(""+ priceFormat.format(Double.valueOf(originalPrice)));
        }else if (value == 2){
            textYunfeiTitle.setText("运费：");
            editFreight.setText("自提");
            editFreight.setEnabled(false);
            shipType = 4;
            freightAmount = 0d;
            editTotalPrice.setText(""+ priceFormat.format(Double.valueOf(originalPrice)));
        }
    }

}
