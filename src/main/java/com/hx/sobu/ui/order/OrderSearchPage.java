/*
 * Shows the results of an order search as a paged list, either of the user's purchases (searchType
 * 1) or of sales (any other value), and launches the follow-up actions on a purchase row: pay,
 * confirm receipt, cancel, delete, comment or reopen the product. onLoadState reads the query from
 * the launching intent, requests the first page and registers a broadcast receiver. onScroll
 * requests further pages through the shared listParams, and each Retrofit callback appends rows to
 * buyerOrders or sellerOrders and passes the list to the adapter. The action methods take a row
 * position, and those that call the server update or remove the row at that same index when the
 * reply arrives.
 */
package com.hx.sobu.ui.order;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.DelOrderParams;
import com.hx.sobu.data.params.GetListParams;
import com.hx.sobu.data.params.OrderBuyDetailParams;
import com.hx.sobu.data.params.OrderNumParams;
import com.hx.sobu.data.params.SureOrderParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.buydetailresp.BuyDetailResp;
import com.hx.sobu.data.response.buydetailresp.Data;
import com.hx.sobu.data.response.orderbuyresp.Detail;
import com.hx.sobu.data.response.orderbuyresp.OrderBuyResp;
import com.hx.sobu.data.response.orderresp.CancelOrderResp;
import com.hx.sobu.data.response.orderresp.ReturnOrderCoupon;
import com.hx.sobu.data.response.ordersellresp.Datum;
import com.hx.sobu.data.response.ordersellresp.Example;
import com.hx.sobu.ui.adapter.OrderSearchBuyAdapter;
import com.hx.sobu.ui.adapter.OrderSearchSellAdapter;
import com.hx.sobu.ui.comment.PublishCommentPage;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.productmgr.FineFabricDetailPage;
import com.hx.sobu.ui.productmgr.ProductNewDetailPage;
import com.hx.sobu.ui.trade.CashPage;
import com.hx.sobu.ui.trade.DealPage;
import com.hx.sobu.ui.trade.ReturnBackCouponPage;
import com.hx.sobu.ui.trade.TradeSuccessPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.widget.IosDialog;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own scroll listener, to load more pages, and item click listener, to open a row's
 * detail page. Each adapter is built on the first data that arrives and is refreshed with setItems
 * after that.
 */
public class OrderSearchPage extends Page implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    /**
     * Rows of the sales list, used when searchType is not 1. Pages are appended, and the list is
     * cleared when a page-1 response arrives.
     */
    private List<Datum> sellerOrders;
    /**
     * Rows of the purchase list. Every position-based action and its callback index into this
     * list, so removing a row shifts the index of every later row down by one.
     */
    private List<com.hx.sobu.data.response.orderbuyresp.Datum> buyerOrders;
    /**
     * Search text taken from the launching intent and passed to GetListParams.
     */
    private String keyword;
    /**
     * Both come from intent extras with a default of 0. searchType 1 selects the buyer list
     * everywhere in this class. orderType is also overwritten with params.type on each buyer load.
     */
    private int orderType, searchType;
    private ListView listView;
    private OrderSearchBuyAdapter buyerAdapter;
    private OrderSearchSellAdapter sellerAdapter;
    /**
     * total is read only from page-1 responses, and loadedCount is the list size after each
     * append. onScroll keeps loading while loadedCount < total: with total 45 and 40 rows loaded,
     * one more request is allowed.
     */
    private int total, loadedCount;
    /**
     * Set by onScroll before a page request and cleared when that request succeeds or is rolled
     * back. While it is true, further scroll events start no new request.
     */
    private boolean isLoadingMore;
    /**
     * The single request object sent by both loaders. Its page field is changed by onScroll,
     * onPageLoadFailed and the "pay" broadcast.
     */
    private GetListParams listParams;
    /**
     * Scratch list filled by publishComment and emptied again once the comment page has been
     * started.
     */
    private List<Detail> commentDetails;

    /**
     * Result of the last buyer-detail request, read right away in its callback to choose the page
     * to open.
     */
    private Data orderDetail;
    /**
     * Set by openOrderDetail just before loadOrderDetail reads it to build the request.
     */
    private String orderNum;
    private boolean isStore;
    /**
     * Replaced by each successful take-order reply, and may become null then, so every use checks
     * for null first.
     */
    private List<ReturnOrderCoupon> returnCoupons = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before onLoadState, because onLoadState looks up the list and the
        // no-data views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_search_pg);
        onLoadState(savedInstanceState);
    }

    @Override
    public void onLoadState(Bundle savedInstanceState) {
        super.onLoadState(savedInstanceState);
        
        setPageTitle("搜索结果");
        
        // Missing "type" and "searchType" extras fall back to 0, which means the seller list is
        // shown.
        keyword = getIntent().getStringExtra("keyword");
        orderType = getIntent().getIntExtra("type", 0);
        searchType = getIntent().getIntExtra("searchType", 0);
        isStore = getIntent().getBooleanExtra("is_store", false);

        // Scroll and click listeners are attached before any data arrives, so paging works from
        // the first page on.
        listView = (ListView) findViewById(R.id.lstEmpty);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);

        sellerOrders = new ArrayList<>();
        buyerOrders = new ArrayList<>();
        commentDetails = new ArrayList<>();
        isLoadingMore = false;
        listParams = new GetListParams(this, orderType, keyword);

        // Only the first load of the seller list goes through the showLoading flag, and here it is
        // false, so no dialog is opened.
        if (searchType == 1) {
            loadBuyerOrders(listParams);
        } else {
            loadSellerOrders(listParams, false);
        }

        //update list items when an order is shipped, commented on or paid
        IntentFilter filter = new IntentFilter();
        // These action strings must match the ones the broadcast senders use; the receiver below
        // compares them exactly.
        filter.addAction("sendproduct");
        filter.addAction("comment");
        filter.addAction("pay");
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in onLoadState, so the receiver does not outlive
        // this activity.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Sends listParams as JSON. No loading dialog is opened here, but both callbacks call
     * DialogUtil.dismissDialogSafely, which closes one left open by a caller.
     */
    private void loadBuyerOrders(final GetListParams params) {
        Call<OrderBuyResp> call = App.apiService.getBuyerList(new Gson().toJson(params));
        // Records the type actually requested, so orderType follows the params object.
        orderType = params.type;
        call.enqueue(new Callback<OrderBuyResp>() {
            @Override
            public void onResponse(Call<OrderBuyResp> call, Response<OrderBuyResp> response) {
                DialogUtil.dismissDialogSafely();
                // A missing body counts as a failure, so a load-more page number is rolled back
                // and the next scroll asks for the same page again.
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    onPageLoadFailed(params);
                    return;
                }
                
                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_SUCCESS) {
                    onPageLoadFailed(params);
                    showToast(response.body().getMsg());
                    // After a relogin status, the server message is shown and AppSession.logout2
                    // is called.
                    if (status == AppConstants.STATUS_RELOGIN) {
                        AppSession.logout2(OrderSearchPage.this);
                    }
                } else {
                    // Only page 1 resets the rows and total and switches between the list and the
                    // no-data layout. Later pages only append.
                    if (params.page == 1) {
                        //clear previous data
                        buyerOrders.clear();
                        total = response.body().getResult().getTotal();

                        if (total > 0) {
                            listView.setVisibility(View.VISIBLE);
                            findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                        } else {
                            listView.setVisibility(View.GONE);
                            findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                        }
                    }
                    // 20 is passed as the page size, together with the page and total, but these
                    // reach the adapter only when it is first created.
                    showBuyerOrders(response.body().getResult().getData(), 20, params.page, total);
                    // Cleared only after the rows are appended, so the next onScroll sees the new
                    // loadedCount.
                    isLoadingMore = false;
                }
            }

            @Override
            public void onFailure(Call<OrderBuyResp> call, Throwable t) {
                onPageLoadFailed(params);
                showToastById(R.string.onFailure_hint);
                // Reports the endpoint name and a description of the throwable. The page rollback
                // above runs first.
                new ErrorReporter(OrderSearchPage.this, "OrderInfo/get_buyer_list", ThrowableUtil.describe(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Undoes the page++ from onScroll so the failed page is asked for again. Example: page 3
     * fails, page goes back to 2, and the next scroll raises it to 3 again. A load that onScroll
     * did not start, such as the first one, leaves page unchanged.
     */
    private void onPageLoadFailed(GetListParams params) {
        if (isLoadingMore) {
            params.page--;
            isLoadingMore = false;
        }
    }

    /**
     * Appends the new rows, updates loadedCount, and either builds the adapter once or hands the
     * same growing list to setItems.
     */
    private void showBuyerOrders(List<com.hx.sobu.data.response.orderbuyresp.Datum> result, int pageSize, int currentPage, int total) {
        buyerOrders.addAll(result);
        loadedCount = buyerOrders.size();
        if (buyerAdapter != null) {
            buyerAdapter.setItems(buyerOrders);
        } else {
            buyerAdapter = new OrderSearchBuyAdapter(this, buyerOrders, pageSize, currentPage, total);
            listView.setAdapter(buyerAdapter);
        }
    }

    /**
     * Follows the same flow as loadBuyerOrders, with an optional loading dialog, and does not
     * touch orderType.
     */
    private void loadSellerOrders(final GetListParams params, boolean showLoading) {
        if (showLoading) 
            DialogUtil.showDialog(this, getResources().getString(R.string.loading));

        Call<Example> call = App.apiService.getSellerList(new Gson().toJson(params));
        call.enqueue(new Callback<Example>() {
            @Override
            public void onResponse(Call<Example> call, Response<Example> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    onPageLoadFailed(params);
                    return;
                }
                
                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_SUCCESS) {
                    onPageLoadFailed(params);
                    showToast(response.body().getMsg());
                    if (status == AppConstants.STATUS_RELOGIN) {
                        AppSession.logout2(OrderSearchPage.this);
                    }
                } else {
                    if (params.page == 1) {
                        sellerOrders.clear();
                        // total comes from the first page only and gates further paging in
                        // onScroll.
                        total = response.body().getResult().getTotal();

                        if (total > 0) {
                            listView.setVisibility(View.VISIBLE);
                            findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                        } else {
                            listView.setVisibility(View.GONE);
                            findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                        }
                    }
                    // isLoadingMore is cleared after the rows are shown, matching the buyer flow.
                    showSellerOrders(response.body().getResult().getData());
                    isLoadingMore = false;
                }
            }

            @Override
            public void onFailure(Call<Example> call, Throwable t) {
                onPageLoadFailed(params);
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(OrderSearchPage.this, "OrderInfo/get_seller_list", ThrowableUtil.describe(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Seller counterpart of showBuyerOrders. The adapter gets only the context and the list.
     */
    private void showSellerOrders(List<Datum> result) {
        sellerOrders.addAll(result);
        loadedCount = sellerOrders.size();
        if (sellerAdapter != null) {
            sellerAdapter.setItems(sellerOrders);
        } else {
            sellerAdapter = new OrderSearchSellAdapter(this, sellerOrders);
            listView.setAdapter(sellerAdapter);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (searchType == 1) {
            // An unpaid order with orderFrom 1 and publicTransferStatus other than 1 opens
            // SellerOrderPayPage. Any other purchase opens its detail page along with the isCart
            // flag.
            if (buyerOrders.get(position).getOrderFrom() == 1 && buyerOrders.get(position).getStatus() == 1 && buyerOrders.get(position).getPublicTransferStatus() != 1) {
                Intent i = new Intent(this, SellerOrderPayPage.class);
                i.putExtra("order_num", buyerOrders.get(position).getOrderNum());
                startActivity(i);
            } else {
                Intent i = new Intent(this, OrderBuyDetailPage.class);
                i.putExtra("order_num", buyerOrders.get(position).getOrderNum());
                i.putExtra("is_cart", buyerOrders.get(position).getIsCart());
                startActivity(i);
            }
        } else {
            // A sales row always opens OrderSellDetailPage.
            Intent i = new Intent(this, OrderSellDetailPage.class);
            i.putExtra("order_num", sellerOrders.get(position).getOrderNum());
            startActivity(i);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Loads more only when the last row is fully in view. Example: 20 rows, 6 visible, first
        // visible 14, and 14 == 20 - 6. firstVisibleItem > 0 means a list that fits on one screen
        // never pages, and loadedCount < total stops after the last page.
        if (!isLoadingMore && firstVisibleItem > 0 && visibleItemCount != 0 && totalItemCount != 0 && firstVisibleItem == (totalItemCount - visibleItemCount) && loadedCount < total) {
            isLoadingMore = true;
            // The page number is raised before the request is sent, and onPageLoadFailed lowers it
            // again if the request fails.
            listParams.page++;
            if (searchType == 1) {
                loadBuyerOrders(listParams);
            } else {
                loadSellerOrders(listParams, false);
            }
        }
    }

    /**
     * Reads the order number now. The position is kept for removing the row once the server
     * confirms.
     */
    public void confirmDelete(int position) {
        final String orderNum = buyerOrders.get(position).getOrderNum();
        final IosDialog dialog = new IosDialog(this, 2, "确定要删除订单？", "删除后不可恢复");
        dialog.setRightListener(new IosDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(IosDialog dialog, View view) {
                dialog.dismiss();
                deleteOrder(orderNum, position);
            }
        });
        dialog.show();
    }

    /**
     * Shows a loading dialog, which both callbacks close. On success it removes the row at the
     * captured position and shows the server's message.
     */
    private void deleteOrder(final String orderNum, final int position) {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        Call<CancelOrderResp> call = App.apiService.deleteOrder(new Gson().toJson(new DelOrderParams(this, orderNum, position)));
        call.enqueue(new Callback<CancelOrderResp>() {
            @Override
            public void onResponse(Call<CancelOrderResp> call, Response<CancelOrderResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }
                
                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_SUCCESS) {
                    showToast(response.body().getMsg());
                    if (status == AppConstants.STATUS_RELOGIN) {
                        AppSession.logout2(OrderSearchPage.this);
                    }
                } else {
                    // Removal is by index, so the position must still point at the same row when
                    // the reply comes back.
                    buyerOrders.remove(position);
                    buyerAdapter.setItems(buyerOrders);
                    showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<CancelOrderResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(OrderSearchPage.this, "OrderInfo/delete_order", ThrowableUtil.describe(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * A secondary status of 7 blocks the action with a toast saying an official appeal is in
     * progress.
     */
    public void confirmReceipt(int position) {
        if (buyerOrders.get(position).getSecStatus() == 7) {
            Toast.makeText(this, "申诉官方介入中，无法确认收货", Toast.LENGTH_SHORT).show();
        } else {
            final String orderNum = buyerOrders.get(position).getOrderNum();
            final IosDialog dialog = new IosDialog(this, 2, "请确认收到货后，再确认收货！否则您可能钱货两空！");
            dialog.setRightButton("确认收货", new IosDialog.ButtonClickListener() {
                @Override
                public void onButtonClick(IosDialog dialog, View view) {
                    dialog.dismiss();
                    takeOrder(orderNum, position);
                }
            });
            dialog.show();
        }
    }

    /**
     * Calls take_order. What happens next depends on isCart and inStock on the row, and the row is
     * removed in every successful path.
     */
    private void takeOrder(final String orderNum, final int position) {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        Call<CancelOrderResp> call = App.apiService.takeOrder(new Gson().toJson(new SureOrderParams(this, orderNum, position)));
        call.enqueue(new Callback<CancelOrderResp>() {
            @Override
            public void onResponse(Call<CancelOrderResp> call, Response<CancelOrderResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }
                
                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_SUCCESS) {
                    showToast(response.body().getMsg());
                    if (status == AppConstants.STATUS_RELOGIN) {
                        AppSession.logout2(OrderSearchPage.this);
                    }
                } else {
                    returnCoupons = response.body().getResult().getReturnOrderCoupon();
                    // The cart branch removes only the row. The no-data switch, the wait-take
                    // counter and the refreshmyinfo broadcast below run for non-cart orders only.
                    if (buyerOrders.get(position).getIsCart() == 1) {
                        //cart order
                        if (returnCoupons != null && returnCoupons.size() > 0) {
                            //go to take back coupons page
                            Intent intent = new Intent(OrderSearchPage.this.pageContext, ReturnBackCouponPage.class);
                            intent.putExtra("return_coupon_key", (Serializable) returnCoupons);
                            startActivity(intent);
                        }
                        // The status is set to 4 on the row object just before it is dropped from
                        // the list.
                        buyerOrders.get(position).setStatus(4);
                        buyerOrders.remove(position);
                        buyerAdapter.setItems(buyerOrders);
                    } else {
                        // For an in-stock order, TradeSuccessPage receives the coupon list itself
                        // instead of a separate coupon page being opened.
                        if (buyerOrders.get(position).getInStock() == 1) {
                             
                            Intent intent = new Intent(OrderSearchPage.this, TradeSuccessPage.class);
                            // The first detail line's product id is parsed as an int. A
                            // non-numeric id throws NumberFormatException, which is caught, and id
                            // stays 0.
                            int id=0;
                            try{
                                id=Integer.valueOf(buyerOrders.get(position).getDetail().get(0).getProId());
                            }catch (NumberFormatException e){
                                //ignore
                            }
                            if(id!=0){
                                intent.putExtra("fid", id);
                            }
                            intent.putExtra("order_type",buyerOrders.get(position).getDetail().get(0).getProType());
                            intent.putExtra("order_num", buyerOrders.get(position).getOrderNum());
                            intent.putExtra("return_coupon_key",(Serializable)returnCoupons);
                            // The success page opens only for a nonzero id, so an id such as "0"
                            // or one that does not parse opens nothing.
                            if(id!=0) startActivity(intent);

                        } else {
                            //交易成功，看看有没有优惠券可以领取
                            if (returnCoupons != null && returnCoupons.size() > 0) {
                                //go to take back coupons page
                                Intent intent = new Intent(OrderSearchPage.this.pageContext, ReturnBackCouponPage.class);
                                intent.putExtra("return_coupon_key", (Serializable) returnCoupons);
                                startActivity(intent);
                            }
                        }
                        // The row is removed for both in-stock and other orders after the intents
                        // are started, because those intents read from the row.
                        buyerOrders.remove(position);
                        buyerAdapter.setItems(buyerOrders);
                        //if no order exist, show nodata page
                        if (buyerOrders.size() == 0) {
                            findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }
                        // Lowers the session's cached wait-take count by exactly one for each
                        // confirmed order.
                        AppSession.currentUser.setWaitTakeCount(AppSession.currentUser.getWaitTakeCount() - 1);

                        //发送广播，通知刷新我的信息
                        sendBroadcast(new Intent("refreshmyinfo"));
                    }
                }
            }

            @Override
            public void onFailure(Call<CancelOrderResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(OrderSearchPage.this, "OrderInfo/take_order", ThrowableUtil.describe(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Positions outside the list return silently.
     */
    public void payOrder(int position) {
        if (position < 0 || position >= buyerOrders.size()) {
            return;
        }
        
        // An orderFrom-1 unpaid order with hasAddress 0 goes to SellerOrderPayPage. Every other
        // order goes to CashPage with its price, contact and address.
        if (buyerOrders.get(position).getOrderFrom() == 1 && buyerOrders.get(position).getStatus() == 1 && buyerOrders.get(position).getHasAddress() == 0) {
            Intent i = new Intent(this, SellerOrderPayPage.class);
            i.putExtra("order_num", buyerOrders.get(position).getOrderNum());
            startActivity(i);
        } else {
            Intent i = new Intent(this, CashPage.class);
            // The order total is parsed from its text form into a Double for CashPage.
            i.putExtra("price", Double.valueOf(buyerOrders.get(position).getTotalOrderPrice()));
            i.putExtra("order_num", buyerOrders.get(position).getOrderNum());
            i.putExtra("name", buyerOrders.get(position).getConsignee());
            i.putExtra("phone", buyerOrders.get(position).getContactPhone());
            // Joined with single spaces: province "A", city "B" and address "C" give "A B C".
            i.putExtra("address", buyerOrders.get(position).getProvince() + " " + buyerOrders.get(position).getCity() + " " + buyerOrders.get(position).getAddress());
            i.putExtra("order_from", buyerOrders.get(position).getOrderFrom());
            i.putExtra("is_order", 1);
            i.putExtra("seller_id", buyerOrders.get(position).getSellerId());

            // Only the first detail line decides. proType 1 is sent as pOrderType/pid, and any
            // other type as fOrderType/fid.
            if (buyerOrders.get(position).getDetail().get(0).getProType() == 1) {
                i.putExtra("pOrderType", buyerOrders.get(position).getDetail().get(0).getProType());
                i.putExtra("pid", Integer.valueOf(buyerOrders.get(position).getDetail().get(0).getProId()));
            } else {
                i.putExtra("fOrderType", buyerOrders.get(position).getDetail().get(0).getProType());
                i.putExtra("fid", Integer.valueOf(buyerOrders.get(position).getDetail().get(0).getProId()));
            }
            startActivity(i);
        }
    }
    
    //cancel order dialog box
    public void showCancelDialog(int position) {
        // Reads the order number now. The position is passed on so the reply can update that row.
        final String orderNum = buyerOrders.get(position).getOrderNum();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择取消订单的理由");
        // One-element array so the anonymous listener can write to it. It starts at 1 to match the
        // preselected first entry.
        final int[] selectedItem = {1};
        builder.setSingleChoiceItems(getResources().getStringArray(R.array.reason_array), 0,
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Turns the 0-based list index into a 1-based reason code: picking the third
                    // entry (which 2) sends 3.
                    selectedItem[0] = which + 1;
                }
            }
        );
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Sends whichever reason was picked last, or 1 if the user never changed the
                // selection.
                cancelOrder(orderNum, selectedItem[0], position);
            }
        });
        // Does nothing itself; the dialog just closes.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        builder.create().show();
    }

    /**
     * On success the row stays in the list with status 5, and the adapter is refreshed.
     */
    private void cancelOrder(String orderNum, int reason, final int position) {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        Call<CancelOrderResp> call = App.apiService.cancelOrder(new Gson().toJson(new OrderNumParams(this, orderNum, reason, position)));
        call.enqueue(new Callback<CancelOrderResp>() {
            @Override
            public void onResponse(Call<CancelOrderResp> call, Response<CancelOrderResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }
                
                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_SUCCESS) {
                    showToast(response.body().getMsg());
                    if (status == AppConstants.STATUS_RELOGIN) {
                        AppSession.logout2(OrderSearchPage.this);
                    }
                } else {
                    buyerOrders.get(position).setStatus(5);
                    buyerAdapter.setItems(buyerOrders);
                }
            }

            @Override
            public void onFailure(Call<CancelOrderResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(OrderSearchPage.this, "OrderInfo/cancel_order", ThrowableUtil.describe(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Collects the detail lines whose is_comment is 1 and sends them, with the seller id and order
     * number, to PublishCommentPage.
     */
    public void publishComment(int position) {
        for (int i = 0; i < buyerOrders.get(position).getDetail().size(); i++) {
            if (buyerOrders.get(position).getDetail().get(i).getIs_comment() == 1) {
                commentDetails.add(buyerOrders.get(position).getDetail().get(i));
            }
        }

        Intent intent = new Intent(this, PublishCommentPage.class);
        intent.putExtra("uid", buyerOrders.get(position).getSellerId());
        intent.putExtra("product_list", (Serializable) commentDetails);
        intent.putExtra("order_num", buyerOrders.get(position).getOrderNum());
        startActivity(intent);
        // Empties the scratch list after startActivity, so the next call starts from no lines.
        commentDetails.removeAll(commentDetails);
    }
    
    //view order detail
    public void openOrderDetail(int position) {
        // The order number goes through a field rather than a parameter, because loadOrderDetail
        // takes none.
        orderNum = buyerOrders.get(position).getOrderNum();
        loadOrderDetail();
    }
    
    /**
     * Fetches the buyer-side order detail and chooses a page from the first detail line's product
     * id, proType and type.
     */
    private void loadOrderDetail() {
        DialogUtil.showDialog(this,getResources().getString(R.string.loading));
        Call<BuyDetailResp> call = App.apiService.getBuyerDetail(new Gson().toJson(new OrderBuyDetailParams(this,orderNum)));
        call.enqueue(new Callback<BuyDetailResp>() {
            @Override
            public void onResponse(Call<BuyDetailResp> call, Response<BuyDetailResp> response) {
                DialogUtil.dismissDialogSafely();
                if(response.body()==null){
                    showToastById(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                // Any non-success status closes this search page. The server message is shown only
                // for the relogin status.
                if(status!=AppConstants.STATUS_SUCCESS){
                    if(status==AppConstants.STATUS_RELOGIN){
                        showToast(response.body().getMsg());
                        AppSession.logout2(OrderSearchPage.this);
                    }
                    finish();
                }else{

                    orderDetail = response.body().getResult().getData();

                    // A positive product id opens a product page. Otherwise DealPage opens in
                    // type-1 choose mode with order_source 13.
                    if (orderDetail.getDetail().get(0).getProId() > 0) {
                        // proType 0 opens FineFabricDetailPage.
                        if (orderDetail.getDetail().get(0).getProType() == 0) {
                            Intent intent = new Intent(OrderSearchPage.this, FineFabricDetailPage.class);
                            intent.putExtra("fid", orderDetail.getDetail().get(0).getProId());
                            intent.putExtra("order_num", orderDetail.getOrderNum());
                            startActivity(intent);
                        } else {
                            // Type 2 buys when it has a price and shows the offer detail page when
                            // it does not. Types 3 and 4 always show the offer detail page. Any
                            // other type opens nothing.
                            switch (orderDetail.getDetail().get(0).getType()) {
                                case 2:
                                    //有价格的话，购买。否则，进入面议详情
                                    if (Double.valueOf(orderDetail.getDetail().get(0).getProPrice()) > 0) {
                                        //进入购买流程
                                        Intent intent = new Intent(OrderSearchPage.this, DealPage.class);
                                        intent.putExtra("fid", orderDetail.getDetail().get(0).getProId());
                                        intent.putExtra("order_num", orderDetail.getOrderNum());
                                        intent.putExtra("type", 2);
                                        intent.putExtra("ruleType", orderDetail.getRuleType());
                                        intent.putExtra("limitNum", orderDetail.getDetail().get(0).getLimitNum());
                                        intent.putExtra("shipMent", orderDetail.getShipType());
                                        intent.putExtra("isSample", orderDetail.getDetail().get(0).getType() == 4);
                                        intent.putExtra("order_source", 5);
                                        // Uses the thumbnail of the first image of the first
                                        // detail line.
                                        intent.putExtra("image",orderDetail.getDetail().get(0).getImgList().get(0).getThumbImg());
                                        intent.putExtra("title",orderDetail.getDetail().get(0).getTitle());
                                        intent.putExtra("is_pro", true);
                                        intent.putExtra("OriginalPrice",orderDetail.getDetail().get(0).getPrice());
                                        intent.putExtra("price", Double.valueOf(orderDetail.getDetail().get(0).getProPrice()));
                                        intent.putExtra("order_type", 1);
                                        intent.putExtra("pOrderType", 1);
                                        intent.putExtra("fOrderType", 0);
                                        intent.putExtra("sellid",orderDetail.getSellerId());
                                        intent.putExtra("is_pro",true);
                                        // Sends the larger of the minimum order quantity and the
                                        // ordered amount: minimum 50 and amount 30 send 50.
                                        if(orderDetail.getDetail().get(0).getMinOrderNum()>orderDetail.getDetail().get(0).getAmount()){
                                            intent.putExtra("amount", orderDetail.getDetail().get(0).getMinOrderNum());
                                        }else{
                                            intent.putExtra("amount", orderDetail.getDetail().get(0).getAmount());
                                        }
                                        intent.putExtra("minamount", orderDetail.getDetail().get(0).getMinOrderNum());
                                        intent.putExtra("unit",orderDetail.getDetail().get(0).getUnit());
                                        intent.putExtra("store_name", orderDetail.getSellerName());
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(OrderSearchPage.this, ProductNewDetailPage.class);
                                        intent.putExtra("proid", orderDetail.getDetail().get(0).getProId());
                                        intent.putExtra("order_num", orderDetail.getOrderNum());
                                        intent.putExtra("is_offer_detail", true);
                                        startActivity(intent);
                                    }
                                    break;
                                case 3:
                                case 4:
                                    Intent intent = new Intent(OrderSearchPage.this, ProductNewDetailPage.class);
                                    intent.putExtra("proid", orderDetail.getDetail().get(0).getProId());
                                    intent.putExtra("order_num", orderDetail.getOrderNum());
                                    intent.putExtra("is_offer_detail", true);
                                    startActivity(intent);
                                    break;
                            }
                        }
                    } else {
                        // Product id 0 or below: DealPage opens without a product, with the seller
                        // and order number.
                        Intent intent = new Intent(OrderSearchPage.this, DealPage.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("sellid", orderDetail.getSellerId());
                        intent.putExtra("order_num", orderDetail.getOrderNum());
                        intent.putExtra("isChoose", true);
                        intent.putExtra("order_source", 13);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onFailure(Call<BuyDetailResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(OrderSearchPage.this,"OrderInfo/get_buyer_detail",ThrowableUtil.describe(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }


    /**
     * Updates loaded rows in place from broadcasts, or reloads the buyer list. Actions that match
     * none of the three names are ignored.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Acted on only when searchType is 2. The first sales row whose orderId matches gets
            // status 3.
            if (action.equals("sendproduct")) {
                if (searchType == 2) {
                    // A missing "orderid" extra falls back to 0.
                    int orderId = intent.getIntExtra("orderid", 0);
                    for (int i = 0; i < sellerOrders.size(); i++) {
                        if (sellerOrders.get(i).getOrderId() == orderId) {
                            sellerOrders.get(i).setStatus(3);
                            sellerAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            } else if (action.equals("comment")) {
                // Needs a non-empty order number. The first purchase row with that number is
                // marked as scored with hasScore 1.
                String orderNum = intent.getStringExtra("order_num");
                if (orderNum != null && !orderNum.isEmpty()) {
                    for (int i = 0; i < buyerOrders.size(); i++) {
                        if (buyerOrders.get(i).getOrderNum().equals(orderNum)) {
                            buyerOrders.get(i).setHasScore(1);
                            buyerAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }else if(action.equals("pay")){
                // Same non-empty check as the "comment" action above.
                String orderNum = intent.getStringExtra("order_num");
                if (orderNum != null && !orderNum.isEmpty()) {
                    // The list is reloaded only when the paid order is among the loaded rows.
                    // listParams is reused, restarting from page 1.
                    for (int i = 0; i < buyerOrders.size(); i++) {
                        if (buyerOrders.get(i).getOrderNum().equals(orderNum)) {
                            listParams.page = 1;
                            loadBuyerOrders(listParams);
                            break;
                        }
                    }
                }
            }
        }
    };
}
