/*
 * Shows a thank-you screen after a review and lists the buyer's order items that are still waiting
 * for a review. onCreate builds a header view inside the RecyclerView and fills its text from the
 * "growth", "sco_id" and "order_num" extras. Each time the page comes back into view, onResume
 * fetches the unrated orders, flattens every order's item list into orderDetails and refreshes the
 * adapter. Tapping an item looks up its parent order, opens PublishCommentPage with that order's
 * reviewable items and closes this page. The title-bar button broadcasts the order number under
 * the "comment" action before closing.
 */
package com.hx.sobu.ui.comment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.orderbuyresp.Detail;
import com.hx.sobu.data.response.unratedlistresp.OrderDetail;
import com.hx.sobu.data.response.unratedlistresp.OrderList;
import com.hx.sobu.data.response.unratedlistresp.UnratedListResp;
import com.hx.sobu.ui.adapter.RecyclerToCommentAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.circle.theme.TextButtonAction;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ThankToCommentPage extends Page implements RecyclerToCommentAdapter.OnCommentClickListener {
    @BindView(R.id.comment_list) RecyclerView commentList;
    TextView thanksView, growthView, viewCommentView;
    RecyclerToCommentAdapter commentAdapter;
    /**
     * Orders from the latest successful fetch; findOrderByDetail searches this field, so it stays
     * null until the first success response arrives.
     */
    List<OrderList> orderList;
    private int scoId;
    /**
     * The same list instance handed to the adapter in onCreate; it is refilled in place and never
     * reassigned before the adapter is notified.
     */
    List<OrderDetail> orderDetails = new ArrayList<>();
    private String orderNum ="";

    @Override
    protected TitleBarConfig createThemeDelegate() {
        return new TextButtonAction("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Receivers registered for the "comment" action get the reviewed order number; if
                // the page was opened without an "order_num" extra, getStringExtra returned null
                // and null is what is sent.
                Intent intent = new Intent("comment");
                intent.putExtra("order_num",orderNum);
                sendBroadcast(intent);
                ThankToCommentPage.this.finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_to_comment_page);
        ButterKnife.bind(this);
        setPageTitle("感谢评价");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commentList.setLayoutManager(linearLayoutManager);
        commentList.setHasFixedSize(true);
        // Inflated with the RecyclerView as parent but attachToRoot false, so it gets the list's
        // layout params without being added to the list directly.
        View header = LayoutInflater.from(pageContext).inflate(R.layout.thanks_header, commentList, false);
        commentAdapter = new RecyclerToCommentAdapter(header, orderDetails, pageContext);
        commentAdapter.setOnCommentClickListener(this);
        commentList.setAdapter(commentAdapter);
        thanksView = (TextView) header.findViewById(R.id.thanks);
        growthView = (TextView) header.findViewById(R.id.growth);
        viewCommentView = (TextView) header.findViewById(R.id.view_comment);
        viewCommentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ThankToCommentPage.this, EvaluateDetailPage.class);
                intent.putExtra("sco_id", scoId);
                startActivity(intent);
            }
        });

        // The extras are read after the header views are looked up because the text set below
        // targets those views; a missing "growth" defaults to 0 and takes the first branch.
        int growthValue = getIntent().getIntExtra("growth", 0);
        scoId =getIntent().getIntExtra("sco_id", 0);
        orderNum = getIntent().getStringExtra("order_num");
        // For example, growth 5 shows the thanks text and "成长值+5", while growth 0 shows the
        // alternate text and no number.
        if (growthValue == 0) {
            thanksView.setText("心情不错~");
            growthView.setText("继续评价");
        } else {
            thanksView.setText("感谢您！当前");
            growthView.setText("成长值+" + growthValue);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than only in onCreate refreshes the list on every return to this
        // page, including after another page closes.
        loadUnratedOrders();
    }

    private void loadUnratedOrders() {
        // The loading dialog is dismissed in both onResponse and onFailure, so every outcome
        // closes it.
        DialogUtil.showDialog(pageContext, getResources().getString(R.string.loading));
        App.apiService.getUnevaluatedList(new Gson().toJson(new BaseRequest())).enqueue(new Callback<UnratedListResp>() {
            @Override
            public void onResponse(Call<UnratedListResp> call, Response<UnratedListResp> response) {
                DialogUtil.dismissDialogSafely();
                // Server replies fall into three cases: no body shows a generic toast; a
                // non-success status shows the server message and, for the relogin status, also
                // logs the session out; only a success status updates the list.
                if (response.body() == null) showToastById(R.string.response_body_null);
                else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_RELOGIN)
                            AppSession.logout2(pageContext);
                    } else {
                        orderList = response.body().getResult().getOrderList();
                        showOrderDetails(orderList);
                    }
                }
            }

            @Override
            public void onFailure(Call<UnratedListResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(pageContext, "OrderInfo/get_buyer_list", ThrowableUtil.getStackTrace(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    private void showOrderDetails(List<OrderList> orderList) {
        // Clearing first keeps repeated loads from onResume from stacking copies; for example, two
        // orders with 2 and 3 items give 5 rows.
        orderDetails.clear();
        for (int i = 0; i < orderList.size(); i++) {
            orderDetails.addAll(orderList.get(i).getOrderDetail());
        }
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(OrderDetail orderDetail) {
        // This local variable shadows the orderList field and holds only the one order that
        // contains the tapped item.
        OrderList orderList = findOrderByDetail(orderDetail);
        Intent intent = new Intent(pageContext, PublishCommentPage.class);
        intent.putExtra("uid", orderList.getShopId());
        intent.putExtra("order_num", orderList.getOrderNum());
        List<Detail> details = new ArrayList<>();
        for (int i = 0; i < orderList.getOrderDetail().size(); i++) {
            OrderDetail orderItem = (OrderDetail) orderList.getOrderDetail().get(i);
            Detail detail = new Detail();
            // Only items whose is_comment equals 1 are copied into the list sent on; for an order
            // of 3 items where two have 1, the next page receives 2 entries.
            if(orderItem.getIs_comment() ==1){
                detail.setTitle(orderItem.getTitle());
                detail.setOrderPic(orderItem.getOrderPic());
                detail.setOrderSubNum(orderItem.getOrderSubNum());
                detail.setType(orderItem.getType());
                details.add(detail);
            }
        }
        // The cast to Serializable lets the whole list travel as one Intent extra under
        // "product_list".
        intent.putExtra("product_list", (Serializable) details);
        startActivity(intent);
        // This page closes once the review page is started, so going back from that page does not
        // return here.
        finish();
    }

    /**
     * A linear search over every order's items using equals; it returns the first order that
     * contains a matching item, or null when none does.
     */
    private OrderList findOrderByDetail(OrderDetail orderDetail) {
        for (int i = 0; i < orderList.size(); i++) {
            for (int j = 0; j < orderList.get(i).getOrderDetail().size(); j++) {
                if (orderDetail.equals(orderList.get(i).getOrderDetail().get(j))) {
                    return orderList.get(i);
                }
            }
        }
        return null;
    }
}
