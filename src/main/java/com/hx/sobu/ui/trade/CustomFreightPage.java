/*
 * Shows the goods of one order, lets the user enter its freight and hands that amount back to the
 * calling screen. onCreate binds the views and calls onLoadState, which reads the intent extras
 * and fills the header, list and total. It then either requests the shop's freight note or shows a
 * caption passed in. A TextWatcher on the freight field normalizes input and keeps price, the
 * formatted total and the confirm button's enabled state in step. onClick returns price as the
 * result.
 */
package com.hx.sobu.ui.trade;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.AcceptParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.getorderproductresp.Detail;
import com.hx.sobu.data.response.shopfreightresp.ShopFreightResp;
import com.hx.sobu.ui.adapter.OrderDetailAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.MyListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 自定义运费页
 */
public class CustomFreightPage extends Page {

    @BindView(R.id.edit_freight)
    EditText editFreight;
    @BindView(R.id.listOrder)
    MyListView listOrder;
    @BindView(R.id.textPrice)
    TextView textPrice;//合计
    @BindView(R.id.text_sure)
    TextView textSure;//确定
    @BindView(R.id.text_store_name)
    TextView textStoreName;//店铺名称
    @BindView(R.id.text_num)
    TextView textNum;//数量
    @BindView(R.id.layoutBottom)
    LinearLayout layoutBottom;//底部
    @BindView(R.id.text_freight_caption)
    TextView textFreightCaption;//注：
    @BindView(R.id.view_dotted)
    View viewDotted;

    /**
     * Current freight: set from the "price" extra, rewritten on every edit and returned by
     * onClick. Only a positive value enables the confirm button.
     */
    private Double price;
    /**
     * Formats the total with two decimals and no grouping, e.g. 12.5 becomes "12.50" and 0.456
     * becomes "0.46".
     */
    private DecimalFormat priceFormat = new DecimalFormat("#####0.00");
    private String storeName;
    private String freightCaption;
    private List<Detail> orderDetails;//商品详情
    private OrderDetailAdapter adapter;
    /**
     * When true the header numbers the order with the pos extra; otherwise it always reads order
     * 1.
     */
    private boolean isShoppingCar;//是否为购物车
    /**
     * When true the freight is read-only: the field is disabled and the bottom bar holding the
     * confirm button is hidden.
     */
    private boolean isSendPay;
    /**
     * A positive value triggers loadShopFreight. Zero, the default when the extra is missing,
     * falls back to freightCaption.
     */
    private int shopId;
    private int pos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_freight_pg);
        ButterKnife.bind(this);
        onLoadState(savedInstanceState);
    }

    @Override
    public void onLoadState(Bundle savedInstanceState) {
        super.onLoadState(savedInstanceState);
        setTitleText("运费");

        orderDetails = new ArrayList<>();

        //获取上一个页面传过来的运费
        price = getIntent().getDoubleExtra("price", 0.00);
        orderDetails = (List<Detail>) getIntent().getSerializableExtra("list");
        storeName = getIntent().getStringExtra("store_name");
        isShoppingCar = getIntent().getBooleanExtra("is_shoppingcar", false);
        isSendPay = getIntent().getBooleanExtra("is_send_pay", false);
        freightCaption = getIntent().getStringExtra("freight_caption");
        pos = getIntent().getIntExtra("pos", 0);
        shopId = getIntent().getIntExtra("shop_id", 0);

        if (!isShoppingCar) {
            textStoreName.setText("订单1：" + storeName);
        } else {
            textStoreName.setText("订单" + pos + "：" + storeName);
        }
        textNum.setText(orderDetails.size() + "");
        // A preset freight of 8.0 fills the field as "8.0" and the total as "8.00". Zero or less
        // leaves the field empty and the confirm button disabled.
        if(price > 0){
            editFreight.setText(price+"");
            textPrice.setText(priceFormat.format(price) + "");
            textSure.setBackgroundDrawable(getResources().getDrawable(R.color.orange_text_2));
            textSure.setEnabled(true);
        }else{
            textSure.setBackgroundDrawable(getResources().getDrawable(R.color.line));
            textSure.setEnabled(false);
        }

        if (shopId > 0) { //shopId有值时请求接口获取运费说明，否则使用上一个页面传过来的说明
            loadShopFreight();
        }else {
            if (!TextUtils.isEmpty(freightCaption)) {
                textFreightCaption.setText("注：" + freightCaption);
            } else{
                viewDotted.setVisibility(View.GONE);
                textFreightCaption.setVisibility(View.GONE);
            }
        }

        //运费不可编辑，隐藏底部
        if (isSendPay) {
            editFreight.setBackgroundDrawable(getResources().getDrawable(R.color.white));
            editFreight.setEnabled(false);
            layoutBottom.setVisibility(View.GONE);
        }
        adapter = new OrderDetailAdapter(this, orderDetails);
        listOrder.setAdapter(adapter);

        // The watcher is attached after the preset text is written, so that setText skips its
        // normalizing and price parsing.
        editFreight.addTextChangedListener(new TextWatcher() {
            // Set in onTextChanged so afterTextChanged can tell a deletion from an insertion.
            private boolean deleting;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A change that removes more characters than it inserts counts as deleting; e.g.
                // backspace on "0." has before 1 and count 0.
                deleting = before > count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lone "." or a typed "0" becomes "0.". The clear and append call this method
                // again, but "0." matches neither test, so it stops after one more pass.
                if(s.toString().equals(".")){//输入“.”时，整体替换“0.”
                    s.clear();
                    s.append("0.");
                }
                // The deleting check lets backspace turn "0." into "0" without the text being
                // rewritten straight back to "0."; the next backspace then empties the field.
                if(!deleting && s.toString().equals("0")){//输入“0”时，整体替换“0.”
                    s.clear();
                    s.append("0.");
                }

                if(s.toString().length()>0){//根据输入运费更改合计
                    // "0." parses as 0.0, so a leading zero keeps the button disabled until a
                    // nonzero digit follows; e.g. "0.5" gives 0.5 and a total of "0.50".
                    price = Double.valueOf(s.toString());
                    textPrice.setText(priceFormat.format(price) + "");
                    if(price > 0){
                        textSure.setBackgroundDrawable(getResources().getDrawable(R.color.orange_text_2));
                        textSure.setEnabled(true);
                    }else{
                        textSure.setBackgroundDrawable(getResources().getDrawable(R.color.line));
                        textSure.setEnabled(false);
                    }
                }else{//输入为空时，清空合计
                    // An empty field resets price to zero, which blocks confirming and leaves the
                    // total blank rather than "0.00".
                    price = 0.00;
                    textPrice.setText("");
                    textSure.setBackgroundDrawable(getResources().getDrawable(R.color.line));
                    textSure.setEnabled(false);
                }
            }
        });
    }

    @OnClick(R.id.text_sure)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_sure://把运费带回上一个页面
                // The result carries only price, under the same "price" key the page reads its
                // preset from.
                Intent intent = new Intent();
                intent.putExtra("price", price);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
    /**
     * 获取运费说明和注意点
     */
    private void loadShopFreight() {
        // Posts the shop id as JSON and fills the caption asynchronously; until the reply arrives,
        // the note keeps its layout text.
        Gson gson = new Gson();
        AcceptParams params = new AcceptParams(shopId);
        App.apiService.getShopFreightSetting(gson.toJson(params)).enqueue(new retrofit2.Callback<ShopFreightResp>() {
            @Override
            public void onResponse(Call<ShopFreightResp> call, Response<ShopFreightResp> response) {
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_SUCCESS) {
                    if (!TextUtils.isEmpty(response.body().getResult().getFreightCaption())) {//当有内容时
                        textFreightCaption.setText("注："+response.body().getResult().getFreightCaption());
                    } else {
                        viewDotted.setVisibility(View.GONE);
                        textFreightCaption.setVisibility(View.GONE);
                    }
                } else {
                    showToast(response.body().getMsg());
                    // As well as showing the server message, an expired login ends the session
                    // through AppSession.logout2.
                    if (status == AppConstants.STATUS_LOGIN_EXPIRED) {
                        AppSession.logout2(pageContext);
                    }
                }
            }

            @Override
            public void onFailure(Call<ShopFreightResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                // A network failure is shown as a toast and reported under the endpoint name, with
                // a description of the throwable.
                new ErrorReporter(CustomFreightPage.this, "Freight/get_shop_freight_setting", ThrowableUtil.describe(t));
            }
        });
    }
}
