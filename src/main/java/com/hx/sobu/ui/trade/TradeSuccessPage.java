/*
 * Shows the screen after a completed trade: a two-column grid whose first row is a header with
 * comment and buy-again buttons, followed by recommended products. onCreate reads fid, order_type
 * and order_num from the intent and wires the grid and header. It then starts loadBuyerDetail and,
 * when fid is non-zero, loadOtherProducts, both handled in Retrofit callbacks. The header buttons
 * stay disabled until the buyer-detail request succeeds and fills orderData, which onClick reads
 * to build the next Intent. A receiver disables the comment button when a matching comment
 * broadcast arrives, and any coupons passed in open ReturnBackCouponPage on top.
 */
package com.hx.sobu.ui.trade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.OtherEntity;
import com.hx.sobu.data.params.OrderBuyDetailParams;
import com.hx.sobu.data.params.SimilarProductParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.buydetailresp.BuyDetailResp;
import com.hx.sobu.data.response.buydetailresp.Data;
import com.hx.sobu.data.response.buydetailresp.Detail;
import com.hx.sobu.data.response.getotherproductresp.Datum;
import com.hx.sobu.data.response.getotherproductresp.GetOtherProductResp;
import com.hx.sobu.data.response.orderresp.ReturnOrderCoupon;
import com.hx.sobu.ui.adapter.DynamTradeSuccessDecoration;
import com.hx.sobu.ui.adapter.HeaderPaySucceedAdapter;
import com.hx.sobu.ui.comment.PublishCommentPage;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.productmgr.FineFabricDetailPage;
import com.hx.sobu.ui.productmgr.ProductNewDetailPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 交易成功页
 */

public class TradeSuccessPage extends Page implements HeaderPaySucceedAdapter.OnItemClickListener{
    /**
     * Starts as an empty list but is replaced in onCreate by the return_coupon_key extra, which
     * may be null.
     */
    List<ReturnOrderCoupon> returnCoupons = new ArrayList<>();

    /**
     * Registered in onCreate and unregistered in onDestroy, so it only reacts while this page
     * exists.
     */
    private BroadcastReceiver commentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a broadcast whose order_num equals this page's orderNum greys out the button,
            // so a comment posted for another order leaves it alone.
            if (intent.getAction().equals("comment") && intent.getStringExtra("order_num").equals(orderNum)) {
                commentButton.setEnabled(false);
                commentButton.setBackgroundColor(getResources().getColor(R.color.hit));
            }
        }
    };

    private RecyclerView recyclerView;
    private View headerView;
    private TextView oneMoreButton , commentButton;

    private SimilarProductParams similarParams;
    /**
     * Zero, the default when the extra is absent, means no recommended products are requested and
     * the "you may like" title stays hidden.
     */
    private int fid;
    private int orderType;
    private String orderNum;
    /**
     * Null until loadBuyerDetail succeeds; onClick relies on the buttons being disabled until
     * then.
     */
    private Data orderData;
    private HeaderPaySucceedAdapter adapter;
    /**
     * The same list object is handed to the decoration and the adapter, so it is only ever cleared
     * and refilled in place.
     */
    private List<OtherEntity> entities ;
    @Override
    protected boolean isThemeEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trade_success_layout);
        super.initView();
        Bundle bundle = getIntent().getExtras();
        fid = bundle.getInt("fid" , 0);
        orderType = bundle.getInt("order_type" , 0);
        orderNum = bundle.getString("order_num");

        entities = new ArrayList<>();
        recyclerView =  (RecyclerView)findViewById(R.id.guess_you_like);// 您可能还喜欢
        recyclerView.addItemDecoration(new DynamTradeSuccessDecoration(this,entities));
        recyclerView.setHasFixedSize(true);
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        // The header row spans the full width (2 columns) and every product takes one column,
        // giving two products per row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.isHeader(position) ? layoutManager.getSpanCount() : 1;
            }
        });


        headerView = LayoutInflater.from(this).inflate(R.layout.trade_success_header, recyclerView, false);

        commentButton = (TextView)headerView.findViewById(R.id.comment_now);
        oneMoreButton = (TextView)headerView.findViewById(R.id.one_more_order);

        commentButton.setOnClickListener(this);
        oneMoreButton.setOnClickListener(this);

        // Both buttons start disabled because their handlers need orderData, which only arrives
        // with the buyer-detail response.
        commentButton.setEnabled(false);
        oneMoreButton.setEnabled(false);

        adapter = new HeaderPaySucceedAdapter(headerView, entities ,this);
        recyclerView.setAdapter(adapter);


        adapter.setOnItemClickListener(this);
        if (fid != 0) {
            loadOtherProducts();
            headerView.findViewById(R.id.you_like_title).setVisibility(View.VISIBLE);
        }
        loadBuyerDetail();

        IntentFilter filter = new IntentFilter();
        filter.addAction("comment");
        registerReceiver(commentReceiver, filter);

        // Any returned coupons open a separate page right away, while the requests above are still
        // running.
        returnCoupons = (List<ReturnOrderCoupon>) getIntent().getSerializableExtra("return_coupon_key");
        if (returnCoupons != null && returnCoupons.size()>0) {
            Intent intent = new Intent(pageContext,ReturnBackCouponPage.class );
            intent.putExtra("return_coupon_key", (Serializable) returnCoupons);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(commentReceiver);
    }

    @Override
    public void onItemClick(int position) {
        // Adapter positions are one ahead of entities indices because the header sits at position
        // 0, so position 3 opens entities[2].
        if (entities.size() !=0 &&  position - 1 < entities.size() ) {
            // A positive pid opens the product detail page with scene 29. Otherwise the fabric
            // detail page is opened with that pid passed as fid.
            if (entities.get(position - 1).getPid() > 0){
                Intent intent = new Intent(this, ProductNewDetailPage.class);
                intent.putExtra("proid", entities.get(position-1).getPid());
                intent.putExtra("pic" , entities.get(position-1).getCover());
                intent.putExtra("scene", 29);
                startActivity(intent);
            }else {
                Intent intent = new Intent(this, FineFabricDetailPage.class);
                intent.putExtra("fid", entities.get(position-1).getPid());
                startActivity(intent);
            }
        }
    }

    /**
     * Fetches the order by orderNum and decides whether the buy-again button is shown and which
     * label it gets. Any non-success status closes the page.
     */
    private void loadBuyerDetail(){
        DialogUtil.showDialog(this,getResources().getString(R.string.loading));

        com.hx.sobu.data.params.OrderBuyDetailParams product = new OrderBuyDetailParams(this,orderNum);

        Gson gson = new Gson();
        String json = gson.toJson(product);
        Call<BuyDetailResp> call = App.apiService.getBuyerDetail(json);
        call.enqueue(new retrofit2.Callback<BuyDetailResp>() {
            @Override
            public void onResponse(Call<BuyDetailResp> call, Response<BuyDetailResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if(status == AppConstants.STATUS_SUCCESS) {
                        orderData = response.body().getResult().getData();
                        commentButton.setEnabled(true);
                        oneMoreButton.setEnabled(true);
                        // A cart order with several items hides buy-again. Otherwise, for example
                        // a single in-stock item with proId 12 and type 2, the button shows the
                        // label for type 2. A type outside 1 to 4 keeps the layout's text.
                        if (orderData.getIsCart() == 1 && orderData.getDetail().size() > 1) {
                            oneMoreButton.setVisibility(View.GONE);
                        } else if (orderData.getDetail().get(0).getInStock() == 1 && orderData.getDetail().get(0).getProId() > 0) {
                            oneMoreButton.setVisibility(View.VISIBLE);
                            switch (orderData.getDetail().get(0).getType()) {
                                case 1:
                                    oneMoreButton.setText("向他买大货");
                                    break;
                                case 2:
                                    oneMoreButton.setText("再来一单");
                                    break;
                                case 3:
                                    oneMoreButton.setText("向他买米样");
                                    break;
                                case 4:
                                    oneMoreButton.setText("向他买大货");
                                    break;
                            }
                        } else {
                            oneMoreButton.setVisibility(View.GONE);
                        }
                    }else {
                        // An invalid token also shows the server message and logs out before
                        // finishing. Other non-success statuses finish silently.
                        if(status == AppConstants.STATUS_TOKEN_INVALID){
                            showToast(response.body().getMsg());
                            AppSession.logout2(TradeSuccessPage.this);
                        }
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<BuyDetailResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                // Network failures are reported under the endpoint name, and the page stays open
                // with both buttons still disabled.
                new ErrorReporter(TradeSuccessPage.this , "OrderInfo/get_buyer_detail", ThrowableUtil.toText(t)  );
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.one_more_order: //再来一单
                // For buy-again, a positive proId with proType 0 goes to the fabric detail page.
                // Otherwise type 2 reopens DealPage prefilled from the first detail line, types 3
                // and 4 open the product detail page, and any other type does nothing.
                if (orderData.getDetail().get(0).getProId() > 0) {
                    if (orderData.getDetail().get(0).getProType() == 0) {
                        Intent intent = new Intent(this, FineFabricDetailPage.class);
                        intent.putExtra("fid", orderData.getDetail().get(0).getProId());
                        intent.putExtra("order_num", orderData.getOrderNum());
                        startActivity(intent);
                        return;
                    }
                    switch (orderData.getDetail().get(0).getType()) {
                        case 2:
                            Intent intent = new Intent(this, DealPage.class);
                            intent.putExtra("order_num", orderData.getOrderNum());
                            intent.putExtra("fid", orderData.getDetail().get(0).getProId());
                            intent.putExtra("order_num", orderData.getOrderNum());
                            intent.putExtra("type", orderData.getDetail().get(0).getType());
                            intent.putExtra("ruleType", orderData.getRuleType());
                            intent.putExtra("limitNum", orderData.getDetail().get(0).getLimitNum());
                            intent.putExtra("shipMent", orderData.getShipType());
                            intent.putExtra("isSample", orderData.getDetail().get(0).getType() == 4);
                            intent.putExtra("order_source", 5);
                            intent.putExtra("image", orderData.getDetail().get(0).getImgList().get(0).getThumbImg());
                            intent.putExtra("title", orderData.getDetail().get(0).getTitle());
                            intent.putExtra("OriginalPrice", orderData.getDetail().get(0).getPrice());
                            intent.putExtra("price", Double.valueOf(orderData.getDetail().get(0).getProPrice()));
                            intent.putExtra("is_pro", true);
                            intent.putExtra("order_type", 1);
                            intent.putExtra("pOrderType", 1);
                            intent.putExtra("fOrderType", 0);
                            intent.putExtra("sellid", orderData.getSellerId());
                            intent.putExtra("is_pro", true);
                            // 数量不少于最小起订量
                            if (orderData.getDetail().get(0).getMinOrderNum() > orderData.getDetail().get(0).getAmount()) {
                                intent.putExtra("amount", orderData.getDetail().get(0).getMinOrderNum());
                            } else {
                                intent.putExtra("amount", orderData.getDetail().get(0).getAmount());
                            }
                            intent.putExtra("minamount", orderData.getDetail().get(0).getMinOrderNum());
                            intent.putExtra("unit", orderData.getDetail().get(0).getUnit());
                            intent.putExtra("price", Double.valueOf(orderData.getDetail().get(0).getProPrice()));
                            intent.putExtra("store_name", orderData.getSellerName());
                            startActivity(intent);
                            break;
                        case 3:
                        case 4:
                            intent = new Intent(this, ProductNewDetailPage.class);
                            intent.putExtra("proid", orderData.getDetail().get(0).getProId());
                            intent.putExtra("order_num", orderData.getOrderNum());
                            intent.putExtra("is_offer_detail", true);
                            intent.putExtra("scene", 29);
                            startActivity(intent);
                            break;
                    }
                } else {
                    // Without a product id, DealPage opens in choose mode (type 1, isChoose,
                    // order_source 13) for the same seller.
                    Intent intent = new Intent(this, DealPage.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("sellid", orderData.getSellerId());
                    intent.putExtra("isChoose", true);
                    intent.putExtra("order_source", 13);
                    intent.putExtra("order_num", orderData.getOrderNum());
                    startActivity(intent);
                }


                break;
            case R.id.comment_now: //立即评论
                Intent intent = new Intent(this , PublishCommentPage.class);
                intent.putExtra("uid" , orderData.getSellerId());
                // Only detail lines with is_comment equal to 1 are copied into the list for
                // PublishCommentPage. Each copy keeps the title, first image thumbnail, sub-order
                // number and type.
                List<com.hx.sobu.data.response.orderbuyresp.Detail> detailList = new ArrayList<>();
                for (int i = 0; i< orderData.getDetail().size() ;i++){
                    if (orderData.getDetail().get(i).getIs_comment() == 1){
                        Detail sourceDetail = orderData.getDetail().get(i);
                        com.hx.sobu.data.response.orderbuyresp.Detail detail = new com.hx.sobu.data.response.orderbuyresp.Detail();
                        detail.setTitle(sourceDetail.getTitle());
                        detail.setOrderPic(sourceDetail.getImgList().get(0).getThumbImg());
                        detail.setOrderSubNum(sourceDetail.getOrderSubNum());
                        detail.setType(sourceDetail.getType());
                        detailList.add(detail);
                    }
                }
                intent.putExtra("product_list" , (Serializable)detailList);
                // Sends the order number received in the intent, which the receiver also compares
                // against when the comment broadcast comes back.
                intent.putExtra("order_num" , orderNum);
                        startActivity(intent);
                break;
        }
    }

    /**
     * Requests products similar to fid for the given order type and fills the grid on success. An
     * invalid token logs the user out.
     */
    private void loadOtherProducts(){
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));

        similarParams = new SimilarProductParams(this ,fid , orderType);
        Gson gson = new Gson();
        String json = gson.toJson(similarParams);
        Call<GetOtherProductResp> call= App.apiService.getOtherProducts(json);
        call.enqueue(new retrofit2.Callback<GetOtherProductResp>() {
            @Override
            public void onResponse(Call<GetOtherProductResp> call, Response<GetOtherProductResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        showOtherProducts(response.body().getResult().getData());
                    } else {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_TOKEN_INVALID)
                            AppSession.logout2(TradeSuccessPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetOtherProductResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(TradeSuccessPage.this , "Order/get_other_product" , ThrowableUtil.toText(t)  );
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * A null or empty result returns early and leaves the current grid unchanged.
     */
    private void showOtherProducts(List<Datum> products){
        if (products == null || products.size() == 0 )
            return;
        entities.clear();
        for (int i = 0 ; i < products.size() ;i ++){
            // Each Datum is converted to an OtherEntity by serializing it to JSON and parsing it
            // back, so fields are matched by their JSON names.
            Gson gson = new Gson();
            String json = gson.toJson(products.get(i));
            OtherEntity proSearchEntity = gson.fromJson(json , OtherEntity.class);
            entities.add(proSearchEntity);
        }
        // The whole list is refreshed at once because entities was cleared and rebuilt.
        adapter.notifyDataSetChanged();
    }
}
