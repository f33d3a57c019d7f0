/*
 * Shows the payment result once an order is paid and decides where the user goes when the page
 * closes. onLoadState reads the order and recipient details from the launching intent, picks a
 * full or partial success icon, and highlights the warning part of the safety tip. When a product
 * or fabric id is present and order_from is 0, it loads similar items into the grid. finish either
 * reopens the cart or sends a broadcast so an earlier order screen can update.
 */
package com.hx.sobu.ui.finance;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.SimilarProductParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.getotherproductresp.Datum;
import com.hx.sobu.data.response.getotherproductresp.GetOtherProductResp;
import com.hx.sobu.ui.adapter.OtherProductAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.order.OrderBuyDetailPage;
import com.hx.sobu.ui.productmgr.FineFabricDetailPage;
import com.hx.sobu.ui.productmgr.ProductNewDetailPage;
import com.hx.sobu.ui.trade.CartPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.talvetec.common.util.ByteUtils;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaySuccessPage extends Page {

    private MyGridView otherGrid;
    private OtherProductAdapter adapter;
    private List<Datum> otherProducts;

    /**
     * All of these come from the launching intent; an id of 0 means that kind of item is absent.
     */
    private boolean isCartOrder;
    private boolean isUnionOrderPay;
    private String orderNum;
    private int fOrderType;
    private int pOrderType;
    private int pid;
    private int fid;
    private int categoryId;
    private int pageNo;
    private int orderFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_success_pg);

        // The saved state is passed straight through; every value is read from the intent again
        // rather than from the bundle.
        onLoadState(savedInstanceState);
    }

    @Override
    public void onLoadState(Bundle savedInstanceState) {
        super.initView();
        setTitle("支付成功");

        isCartOrder = getIntent().getBooleanExtra("is_cart_order", false);
        isUnionOrderPay = getIntent().getBooleanExtra("is_union_orderPay", false);
        orderNum = getIntent().getStringExtra("order_num");
        String name = getIntent().getStringExtra("name");
        String phone = getIntent().getStringExtra("phone");
        String address = getIntent().getStringExtra("address");
        pid = getIntent().getIntExtra("pid", 0);
        pOrderType = getIntent().getIntExtra("pOrderType", 0);
        fid = getIntent().getIntExtra("fid", 0);
        fOrderType = getIntent().getIntExtra("fOrderType", 0);
        orderFrom = getIntent().getIntExtra("order_from", 0);

        // When isShopping is 1, the order-detail link is hidden, so onClick can never receive that
        // view.
        if (getIntent().getIntExtra("isShopping", 0) == 1) {
            findViewById(R.id.lblOrderDetail).setVisibility(View.GONE);
        }

        otherProducts = new ArrayList<Datum>();
        otherGrid = (MyGridView) findViewById(R.id.other_grid);

        // A union order payment gets the partial-payment icon; every other payment gets the full
        // success icon.
        if (isUnionOrderPay) {
            ((ImageView) findViewById(R.id
                    .imgStatus)).setBackgroundDrawable(getResources()
                    .getDrawable(R.drawable.pay_ico_half));
        } else {
            ((ImageView) findViewById(R.id
                    .imgStatus)).setBackgroundDrawable(getResources()
                    .getDrawable(R.drawable.pay_ico_success));
        }

        ((TextView) findViewById(R.id.lblName)).setText("收货人：" + name);
        ((TextView) findViewById(R.id.lblPhone)).setText("联系方式：" + phone);
        ((TextView) findViewById(R.id.lblAddress)).setText("收货地址：" + address);

        SpannableStringBuilder ssb;
        // The second string is the closing part of the first, so only the account-safety warning
        // at the end is drawn in the orange color.
        ssb = ByteUtils.highlightMatch("付款成功后，织云不会以付款异常、卡单、系统升级为由联系您。请勿泄露银行卡号、手机验证码，否则会造成钱款损失。谨防电话诈骗！", "请勿泄露银行卡号、手机验证码，否则会造成钱款损失。谨防电话诈骗！", 29, (getResources().getColor(R.color.orange_text_2)));
        ((TextView) findViewById(R.id.lblPaySaveTips)).setText(ssb);

        findViewById(R.id.lblOrderDetail).setOnClickListener(this);

        // Similar items are requested only when some item id is positive and order_from is 0. For
        // example, pid 0, fid 12 and order_from 0 load items for the fabric; any nonzero
        // order_from skips the request and leaves the grid empty.
        if ((pid > 0 || fid > 0) && orderFrom == 0) {
            loadOtherProducts();
        }

        // The grid's target page depends on pid: a positive pid opens product details (scene 27),
        // and otherwise the fabric detail page opens.
        if (pid > 0)
            otherGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(PaySuccessPage.this, ProductNewDetailPage.class);
                    // The listeners read the otherProducts field at click time, so they see the
                    // list that showOtherProducts put there.
                    intent.putExtra("proid", otherProducts.get(position).getPid());
                    intent.putExtra("pic", otherProducts.get(position).getCover());
                    intent.putExtra("no_nav", true);
                    intent.putExtra("scene", 27);
                    startActivity(intent);
                }
            });
        else
            otherGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(PaySuccessPage.this, FineFabricDetailPage.class);
                    // The fabric page gets the item's getPid value under the "fid" key.
                    intent.putExtra("fid", otherProducts.get(position).getPid());
                    intent.putExtra("no_nav", true);
                    startActivity(intent);
                }
            });
    }

    @Override
    public void finish() {
        // Cart orders return to the cart page (flagged is_cash) instead of broadcasting. Otherwise
        // a union payment broadcasts "pay" with the order number, and any other payment broadcasts
        // refresh_detail_action. The page closes in every case.
        if (isCartOrder) {
            Intent intent = new Intent(PaySuccessPage.this, CartPage.class);
            intent.putExtra("is_cash", true);
            startActivity(intent);
            super.finish();
        } else {
            if (isUnionOrderPay) {
                Intent intent = new Intent("pay");
                intent.putExtra("order_num", orderNum);
                sendBroadcast(intent);
            } else {
                sendBroadcast(new Intent("refresh_detail_action"));
            }
            super.finish();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.lblOrderDetail:
                // The detail page is opened with the same order_num the page was started with.
                EventTracker.onEvent(this, "PayComplete", "OrderDetail");
                intent = new Intent(PaySuccessPage.this, OrderBuyDetailPage.class);
                intent.putExtra("order_num", orderNum);
                startActivity(intent);
                break;
        }
    }

    private void loadOtherProducts() {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        // The request uses the product id with its order type when pid is positive, and otherwise
        // the fabric id with the fabric order type; for example, pid 0, fid 12, fOrderType 2 sends
        // 12 and 2.
        App.apiService.getOtherProducts(
                new Gson().toJson(new SimilarProductParams(this, pid > 0 ? pid : fid, pid > 0 ? pOrderType : fOrderType))).enqueue(new Callback<GetOtherProductResp>() {
            @Override
            public void onResponse(Call<GetOtherProductResp> call, Response<GetOtherProductResp> response) {
                DialogUtil.dismissDialogSafely();

                // Null bodies and error statuses leave the grid as it is; an expired token also
                // logs the user out.
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }

                int status = response.body().getStatus();
                if (status != AppConstants.SUCCESS_CODE) {
                    showToast(response.body().getMsg());
                    if (status == AppConstants.TOKEN_OVERDUE) {
                        AppSession.logout2(PaySuccessPage.this);
                    }
                    return;
                }
                showOtherProducts(response.body().getResult().getData());
            }

            @Override
            public void onFailure(Call<GetOtherProductResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(PaySuccessPage.this, "Order/get_other_product", ThrowableUtil.getStackTraceString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    private void showOtherProducts(List<Datum> data) {
        // A null or empty result hides the grid and leaves the list, the adapter and the "see"
        // title untouched.
        if (data == null || data.size() == 0) {
            findViewById(R.id.other_grid).setVisibility(View.GONE);
            return;
        }
        // Replacing the field rather than adding to the old list keeps the click listeners'
        // positions in line with the adapter's items.
        otherProducts = data;
        adapter = new OtherProductAdapter(this, otherProducts);
        otherGrid.setAdapter(adapter);
        findViewById(R.id.title_see).setVisibility(View.VISIBLE);
        findViewById(R.id.other_grid).setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

}
