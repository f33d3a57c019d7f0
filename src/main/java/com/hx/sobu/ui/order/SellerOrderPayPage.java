/*
 * Shows a seller-prepared order so the buyer can review and pay for it, then submits it and moves
 * on to the cash page. The order number comes from the intent or saved state, and a buyer-detail
 * request fills the price, freight, coupon, rule and seller fields. When no address is held yet,
 * that load is followed by a default-address request. Choices returned from the address, rule and
 * coupon pages update two shared parameter objects, and rule and coupon changes trigger a fresh
 * detail load. The pay button serializes the order parameters to the confirm-order endpoint, and
 * on success the page hands over to CashPage and closes.
 */
package com.hx.sobu.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.ImageEntity;
import com.hx.sobu.data.params.OrderBuyDetailParams;
import com.hx.sobu.data.params.OrderParams;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.buydetailresp.BuyDetailResp;
import com.hx.sobu.data.response.buydetailresp.Detail;
import com.hx.sobu.data.response.buydetailresp.ImgList;
import com.hx.sobu.data.response.coupouresp.CouponGsonData;
import com.hx.sobu.data.response.getaddressresp.GetAddressResp;
import com.hx.sobu.data.response.getorderproductresp.BestCoupon;
import com.hx.sobu.data.response.ordernumresp.OrderNumResp;
import com.hx.sobu.data.response.orderruleresp.RuleList;
import com.hx.sobu.ui.chat.ChatPage;
import com.hx.sobu.ui.dialog2.PromptDialogs;
import com.hx.sobu.ui.general.BigImagePage;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.settings.ChooseAddressPage;
import com.hx.sobu.ui.trade.AllPreferentialView;
import com.hx.sobu.ui.trade.CashPage;
import com.hx.sobu.ui.trade.CouponPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Page keeps one order number, the last detail response and the chosen address as state shared by
 * the network callbacks, the click handler and the activity results.
 */
public class SellerOrderPayPage extends Page {

    /**
     * Request codes used to tell returning pages apart in onActivityResult; the coupon page uses
     * the literal 101 instead of a constant.
     */
    private final static int REQUEST_ADDRESS = 1;
    private final static int REQUEST_RULE = 3;

    /**
     * Body of the confirm-order request; its rule_id and coupon_id are kept equal to those in
     * buyDetailParams so the submitted order matches the prices last shown.
     */
    private OrderParams orderParams;

    private List<ImageView> imageViews;
    private List<Detail> details;
    private com.hx.sobu.data.response.buydetailresp.Data detailData;
    private com.hx.sobu.data.response.getaddressresp.Data address;
    /**
     * Body of the buyer-detail request; rule_id and coupon_id set here decide which discounts the
     * server prices in on the next loadBuyDetail.
     */
    private OrderBuyDetailParams buyDetailParams;
    private String orderNum;

    private boolean unionOrderPay;
    private List<RuleList> rules;
    private List<CouponGsonData> coupons = new ArrayList<>();
    /**
     * Coupon id used to preselect a row when opening the coupon page; -1 marks that the buyer
     * declined coupons, and 0 (the default) means none has been picked yet.
     */
    private int couponId;//优惠券id

    /**
     * Holds the most recent default-address call, which is replaced each time loadDefaultAddress
     * runs.
     */
    private Call<GetAddressResp> addressCall;
    private boolean useCoupon = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.seller_order_pay_pg);
        onLoadState(savedInstanceState);
    }

    @Override
    public void onLoadState(Bundle state) {
        super.onLoadState(state);
        // Always true here and only read when passing the flag to CashPage.
        unionOrderPay = true;
        imageViews = new ArrayList<>();
        details = new ArrayList<>();
        rules = new ArrayList<>();
        setPageTitle("开单详情");
        // Cleared so that the first successful detail load ends in a default-address fetch.
        address = null;
        // A restored instance takes the order number from the bundle written by
        // onSaveInstanceState, and a fresh launch takes it from the intent extra.
        if (state != null) {
            orderNum = state.getString("order_num");
        } else {
            orderNum = getIntent().getStringExtra("order_num");
        }
        // An empty or missing order number shows a toast and closes the page without any request.
        if (!TextUtils.isEmpty(orderNum)) {
            orderParams = new OrderParams(this, orderNum);
            buyDetailParams = new OrderBuyDetailParams(this, orderNum);
            loadBuyDetail();
        } else {
            Toast.makeText(this, "该订单不存在", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the coupon branch changes this flag; it becomes true when the buyer had declined
        // coupons (couponId is -1).
        boolean defaultUseCoupon = false;
        super.onClick(view);
        switch (view.getId()) {
            case R.id.imgIcon:
                // The preview opens only when the first image of the first detail has a non-empty
                // URL, so details must hold at least one entry with one image.
                if (!TextUtils.isEmpty(details.get(0).getImgList().get(0).getImg())) {
                    Intent intent = new Intent(this, BigImagePage.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    bundle.putBoolean("save", true);
                    bundle.putInt("pos", 0);
                    bundle.putBoolean("title", true);
                    // Passes every image of the first detail as ImageEntity objects, with the
                    // viewer starting at position 0.
                    bundle.putSerializable("images", buildImageEntities());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.lblPay:
                EventTracker.onEvent(this, "OrderDetail_Billing", "Pay");
                // An address counts as complete only with positive province and city ids; the same
                // test in showAddress decides whether the address block is shown.
                if (address != null && address.getCityId() > 0 && address.getProvinceId() > 0) {
                    orderParams.province_id = address.getProvinceId();
                    orderParams.province = address.getProvince();
                    orderParams.city_id = address.getCityId();
                    orderParams.city = address.getCity();
                    orderParams.detail_address = address.getDetailAddress();
                    orderParams.consignee = address.getUsername();
                    orderParams.contact_phone = address.getPhone();
                    // The buyer's note is read from the text box at submit time, so edits made
                    // after the last detail load are sent too.
                    orderParams.buyer_message = ((EditText) findViewById(R.id.editMessage)).getText().toString();
                   submitOrder();
                } else {
                    Toast.makeText(this, "请填写收货地址", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.layoutAddress:
                EventTracker.onEvent(this, "OrderDetail_Billing", "SelectAddress");
                Intent intent = new Intent(this, ChooseAddressPage.class);
                // Passing the current address id lets the chooser know which entry is selected;
                // with no address the chooser opens without an id.
                if (address != null) {
                    intent.putExtra("id", address.getAddressId());
                }
                startActivityForResult(intent, REQUEST_ADDRESS);
                break;
            case R.id.layoutCoupons:
                // The total price string is parsed as a double, and the coupon page opens only
                // when it is above zero, e.g. "0.00" leaves this click doing nothing.
                if (Double.valueOf(detailData.getTotalOrderPrice()) > 0) {
                    Intent couponInte = new Intent(pageContext, CouponPage.class);
                    // Clears every default flag, then marks at most one coupon whose id equals
                    // couponId, so the list carries no more than one preselected row.
                    if (couponId != -1) {
                        for (int i = 0; i < coupons.size(); i++) {
                            coupons.get(i).setDefautSelected(false);
                        }
                        for (int i = 0; i < coupons.size(); i++) {
                            if (couponId == coupons.get(i).getCoupon_id()) {
                                coupons.get(i).setDefautSelected(true);
                                break;
                            }
                        }
                    } else {
                        for (CouponGsonData data : coupons) {
                            data.setDefautSelected(false);
                        }
                        // When coupons were declined, no row is preselected and the page is told
                        // to start with coupon use set to true.
                        defaultUseCoupon = true;
                    }
                    // The same list built in showOrderInfo is sent: available coupons first, then
                    // unavailable ones.
                    couponInte.putExtra("coupon_data_list", (Serializable) coupons);
                    couponInte.putExtra("coupon_is_use", true); // 优惠卷页面是不是使用
                    couponInte.putExtra("is_use_conpon", defaultUseCoupon); // 默认是否使用优惠券
                    startActivityForResult(couponInte, 101);
                }
                break;

            case R.id.layoutRule:
                Intent rulesIntent = new Intent(this, AllPreferentialView.class);
                // Sends the rule list from the last detail response; a selection comes back
                // through REQUEST_RULE with a rule_id extra.
                rulesIntent.putExtra("proList", (Serializable) rules);
                startActivityForResult(rulesIntent, REQUEST_RULE);
                break;
            case R.id.layoutChat:
                EventTracker.onEvent(this, "OrderDetail_Billing", "Chat");
                // Users whose role is 2 go through the permission checks in openChat; everyone
                // else opens the chat with the seller directly.
                if (AppSession.currentUser.getRole() == 2) {
                    openChat();
                } else {
                    Intent toChat = new Intent(this, ChatPage.class);
                    toChat.putExtra("oid", detailData.getSellerId());
                    toChat.putExtra("oname", detailData.getSellerName());
                    toChat.putExtra("head", detailData.getPortrait());
                    toChat.putExtra("role", detailData.getRole());
                    startActivity(toChat);
                }
                break;
        }
    }

    private void showOrderInfo() {
        // Formats with at least one integer digit and exactly two decimals, e.g. 12.5 becomes
        // "12.50".
        DecimalFormat decimalFormat = new DecimalFormat("#####0.00");
        ((TextView) findViewById(R.id.lblPrice)).setText("￥" + detailData.getTotalOrderPrice() + "元");
        String shipType = detailData.getShipType();
        ((TextView) findViewById(R.id.lblShipType)).setText(shipType);
        ((TextView) findViewById(R.id.text_freight)).setText("￥" + detailData.getYunfei());
        // With a freight value the shown total is the order amount plus freight, e.g. "120.5" and
        // "10" give "130.50"; without freight the raw order amount string is shown unformatted.
        if (!TextUtils.isEmpty(detailData.getYunfei())) {
            ((TextView) findViewById(R.id.text_price)).setText("￥" + decimalFormat.format(Double.valueOf(detailData.getOrderTotalAmount()) + Double.valueOf(detailData.getYunfei())));
        } else {
            ((TextView) findViewById(R.id.text_price)).setText("￥" + detailData.getOrderTotalAmount());
        }
        //下订单默认是否打开最优的优惠券
        BestCoupon bestCoupon = detailData.getCouponList().getBestCoupon();
        // The discount label is written only for a best coupon with a positive id; otherwise it
        // keeps its earlier text unless the no-coupon branch below replaces it.
        if (bestCoupon != null && bestCoupon.getCouponId() > 0) {
            ((TextView) findViewById(R.id.textCouponPrice)).setText("- ￥" + decimalFormat.format(bestCoupon.getCouponRulePrice()));
        }

        // Rebuilt on every detail load so the list reflects the coupon set priced into the latest
        // response.
        coupons.clear();
        // This local shadows the field and holds the server's best coupon id (0 when there is
        // none), so the default selection follows the server's pick rather than the buyer's last
        // choice.
        int couponId = bestCoupon != null ? bestCoupon.getCouponId() : 0;
        List<CouponGsonData> couponGsonDataList = detailData.getCouponList().getAvailable();
        // Each available coupon is flagged available, and the one matching the best coupon id is
        // marked as the default selection before it is appended.
        if (couponGsonDataList != null && couponGsonDataList.size() > 0) {
            ((TextView) findViewById(R.id.textCouponPrice)).setTextColor(getResources().getColor(R.color.orange_text_2));
            for (CouponGsonData data : couponGsonDataList) {
                if (couponId == data.getCoupon_id()) {
                    data.setDefautSelected(true);
                }
                data.setAvailible(true);
            }
            coupons.addAll(couponGsonDataList);
        } else {
            ((TextView) findViewById(R.id.textCouponPrice)).setText("无可用优惠券");
            ((TextView) findViewById(R.id.textCouponPrice)).setTextColor(getResources().getColor(R.color.hit));
        }
        // Unavailable coupons are appended after the available ones with the available flag
        // cleared.
        List<CouponGsonData> unavailable = detailData.getCouponList().getUnavailable();
        if (unavailable != null && unavailable.size() > 0) {
            for (CouponGsonData data : unavailable) {
                data.setAvailible(false);
            }
            coupons.addAll(unavailable);
        }

        // The rule row is shown with its discount and scope only when the rule price parses above
        // zero; this method never hides it.
        if (Double.valueOf(detailData.getRulePrice()) > 0) {
            ((TextView) findViewById(R.id.lblOrderRuleType)).setText("- ￥" + detailData.getRulePrice());
            findViewById(R.id.layoutRule).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.textRuleType)).setText(detailData.getRuleScope());
        }
        // The seller-message block is hidden when there is no message, and otherwise shows it
        // behind a fixed label.
        if (TextUtils.isEmpty(detailData.getSellerMessage())) {
            findViewById(R.id.layoutSellerMessage).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layoutSellerMessage).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.lblSellerMessage)).setText("卖家留言： " + detailData.getSellerMessage());
        }
        ((EditText) findViewById(R.id.editMessage)).setText(detailData.getBuyerMessage());
        findViewById(R.id.layoutChat).setOnClickListener(this);

        ((TextView) findViewById(R.id.lblStoreName)).setText(detailData.getSellerName());
        ((TextView) findViewById(R.id.text_amount)).setText("共" + details.get(0).getImgList().size() + "张");
        // A detail type of 1 selects one label and every other value selects the second label.
        if (details.get(0).getType() == 1) {
            ((TextView) findViewById(R.id.text_type)).setText("剪样");
        } else {
            ((TextView) findViewById(R.id.text_type)).setText("大货");
        }
        // Click listeners are attached only after the first successful detail load, so these
        // controls do nothing while detail data is still missing.
        findViewById(R.id.lblPay).setOnClickListener(this);
        findViewById(R.id.layoutAddress).setOnClickListener(this);
        findViewById(R.id.imgIcon).setOnClickListener(this);
        findViewById(R.id.layoutRule).setOnClickListener(this);
        findViewById(R.id.layoutCoupons).setOnClickListener(this);
        // Loads the thumbnail of the first image at AppConstants.THUMB_SIZE, with placeholder
        // drawables for loading and for failure.
        ImageLoader.load(this, ((ImageView) findViewById(R.id.imgIcon)),
                UrlUtils.toUri(details.get(0).getImgList().get(0).getThumbImg(), AppConstants.THUMB_SIZE), R.drawable.common_img_loading, R.drawable.common_img_noimage);
        // Runs at the end of a detail load only while no address is held, so an address the user
        // chose survives reloads after a rule or coupon change.
        if (address == null) {
            loadDefaultAddress();
        }
    }

    private void showAddress() {
        // A null address or one missing a province or city id switches to the empty-address
        // layout.
        if (address != null && address.getProvinceId() > 0 && address.getCityId() > 0) {
            ((TextView) findViewById(R.id.lblName)).setTextColor(getResources().getColor(R.color.text_333333));
            ((TextView) findViewById(R.id.lblName)).setText(address.getUsername());
            ((TextView) findViewById(R.id.lblPhone)).setText(address.getPhone());
            ((TextView) findViewById(R.id.lblAddress)).setText(address.getProvince() + " " + address.getCity() + "  " + address.getDetailAddress());
            findViewById(R.id.lblPhone).setVisibility(View.VISIBLE);
            findViewById(R.id.lblAddress).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutHaveAddress).setVisibility(View.VISIBLE);
            findViewById(R.id.imgAddress).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutNoAddress).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layoutHaveAddress).setVisibility(View.GONE);
            findViewById(R.id.imgAddress).setVisibility(View.GONE);
            findViewById(R.id.layoutNoAddress).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Converts only the full-size image URLs of the first detail, in their original order, for the
     * image viewer.
     */
    private ArrayList<ImageEntity> buildImageEntities() {
        List<ImgList> images = details.get(0).getImgList();
        ArrayList<ImageEntity> imageEntities = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            ImgList image = images.get(i);
            ImageEntity entity = new ImageEntity(image.getImg());
            imageEntities.add(entity);
        }
        return imageEntities;
    }

    private void submitOrder() {
        DialogUtil.showLoading(this, getResources().getString(R.string.loading));
        // Sends the order parameters as one JSON string, and a loading dialog stays up until the
        // callback runs.
        Call<OrderNumResp> call = App.apiService.confirmOrder(new Gson().toJson(orderParams));
        call.enqueue(new retrofit2.Callback<OrderNumResp>() {

            @Override
            public void onResponse(Call<OrderNumResp> call, Response<OrderNumResp> response) {
                DialogUtil.dismissLoading();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int st = response.body().getStatus();
                    // On success the server's order number and total price are used for payment;
                    // this local order number shadows the field.
                    if (st == AppConstants.STATUS_SUCCESS) {
                        String orderNum = response.body().getResult().getOrderNum();
                        Double price = response.body().getResult().getTotal_order_price();
                        Intent intent = new Intent(SellerOrderPayPage.this, CashPage.class);
                        intent.putExtra("price", price);
                        intent.putExtra("order_num", orderNum);
                        intent.putExtra("name", orderParams.consignee);
                        intent.putExtra("phone", orderParams.contact_phone);
                        // The address is rebuilt from the values copied into orderParams at pay
                        // time, not from the address field, which may have changed since.
                        intent.putExtra("address", orderParams.province + " " + orderParams.city + " " + orderParams.detail_address);
                        intent.putExtra("order_from", 1);
                        intent.putExtra("seller_id", detailData.getSellerId());
                        intent.putExtra("seller_name", detailData.getSellerName());
                        intent.putExtra("is_union_orderPay", unionOrderPay); // 是否是复合开单
                        startActivity(intent);
                        // Closing after starting CashPage keeps this page out of the back stack,
                        // so the order cannot be confirmed twice from it.
                        finish();
                    } else {
                        showToast(response.body().getMsg());
                        // Any non-success status shows the server message, and the relogin status
                        // also logs the user out through AppSession.
                        if (st == AppConstants.STATUS_RELOGIN) {
                            AppSession.logout2(SellerOrderPayPage.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderNumResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                // Sends the endpoint label and the throwable's log text to ErrorReporter; the page
                // stays open so the buyer can tap pay again.
                new ErrorReporter(SellerOrderPayPage.this, "Order/confirm_order", ThrowableUtil.toLogString(t));
                DialogUtil.dismissLoading();
            }
        });
    }

    private void loadBuyDetail() {
        DialogUtil.showLoading(this, getResources().getString(R.string.loading));
        // Used both for the first load and for every reload after a rule or coupon change, with
        // the current rule_id and coupon_id in the request.
        Call<BuyDetailResp> call = App.apiService.getBuyerDetail(new Gson().toJson(buyDetailParams));
        call.enqueue(new retrofit2.Callback<BuyDetailResp>() {

            @Override
            public void onResponse(Call<BuyDetailResp> call, Response<BuyDetailResp> response) {
                DialogUtil.dismissLoading();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int st = response.body().getStatus();
                    // A non-success status shows the message and closes the page, while a null
                    // body only shows a toast and leaves the page open.
                    if (st == AppConstants.STATUS_SUCCESS) {
                        detailData = response.body().getResult().getData();
                        // The certification block is updated only for a positive seller id; type 0
                        // shows it and other types hide it.
                        if (detailData.getSellerId() > 0) {
                            if (detailData.getCertificationType() == 0) {
                                findViewById(R.id.layoutCertification).setVisibility(View.VISIBLE);
                            } else {
                                findViewById(R.id.layoutCertification).setVisibility(View.GONE);
                            }
                        }
                        List<Detail> detailList = response.body().getResult().getData().getDetail();
                        // The old list is emptied before the field is pointed at the new list from
                        // the response.
                        details.clear();
                        details = detailList;

                        // Copies the server's chosen rule into both parameter objects so a later
                        // reload and the submitted order use the same rule.
                        buyDetailParams.rule_id = detailData.getRuleId();
                        orderParams.rule_id = detailData.getRuleId();
                        orderParams.ship_type = detailData.getShipTypeId();
                        // Freight is parsed into the shipment amount only when present; otherwise
                        // the previous value stays.
                        if (!TextUtils.isEmpty(detailData.getYunfei())) {
                            orderParams.shipment = Double.valueOf(detailData.getYunfei());
                        }
                        // The server's best coupon id overwrites both coupon ids, including a -1
                        // set when the buyer declined coupons.
                        if (detailData != null && detailData.getCouponList() != null && detailData.getCouponList().getBestCoupon() != null) {
                            buyDetailParams.coupon_id = detailData.getCouponList().getBestCoupon().getCouponId();
                            orderParams.coupon_id = detailData.getCouponList().getBestCoupon().getCouponId();
                        }
                        // couponId only follows a non-zero coupon id, so a best-coupon id of 0
                        // leaves the previous couponId in place.
                        if (orderParams.coupon_id != 0) {
                            couponId = orderParams.coupon_id;
                        }

                        if (detailData != null) {
                            // The rule list is replaced by the response's list and handed to the
                            // rule page on the next click.
                            rules = detailData.getRuleList();
                            findViewById(R.id.textChangePrice_title).setVisibility(TextUtils.isEmpty(detailData.getChangePrice()) ? View.GONE : View.VISIBLE);
                            findViewById(R.id.textChangePrice).setVisibility(TextUtils.isEmpty(detailData.getChangePrice()) ? View.GONE : View.VISIBLE);
                            if (!TextUtils.isEmpty(detailData.getChangePrice())) {
                                ((TextView) findViewById(R.id.textChangePrice)).setText(detailData.getChangePrice());
                            }
                        }

                        // Must run after details and detailData are set, since it reads both to
                        // fill the views.
                        showOrderInfo();
                    } else {
                        showToast(response.body().getMsg());
                        if (st == AppConstants.STATUS_RELOGIN) {
                            AppSession.logout2(SellerOrderPayPage.this);
                        }
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<BuyDetailResp> call, Throwable t) {
                // On failure the page stays open with whatever it showed before, and no listeners
                // are attached if this was the first load.
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(SellerOrderPayPage.this, "OrderInfo/get_buyer_detail", ThrowableUtil.toLogString(t));
                DialogUtil.dismissLoading();
            }
        });
    }

    /**
     * 获取默认收货地址，无收货地址时显示填写收货地址的提示
     */
    private void loadDefaultAddress() {
        DialogUtil.showLoading(this, getResources().getString(R.string.loading));
        // The request body is a BaseRequest built from this page with no order-specific fields.
        addressCall = App.apiService.getDefaultAddress(new Gson().toJson(new BaseRequest(this)));
        addressCall.enqueue(new retrofit2.Callback<GetAddressResp>() {

            @Override
            public void onResponse(Call<GetAddressResp> call, Response<GetAddressResp> response) {
                DialogUtil.dismissLoading();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int st = response.body().getStatus();
                    if (st == AppConstants.STATUS_SUCCESS) {
                        // A successful response with no data clears the address, which switches
                        // the view to the no-address prompt.
                        if (response.body().getResult().getData() != null) {
                            address = response.body().getResult().getData();
                        } else {
                            address = null;
                        }
                        showAddress();
                    } else {
                        // Other failure statuses are ignored without a message, and only relogin
                        // shows one and logs out.
                        if (st == AppConstants.STATUS_RELOGIN) {
                            showToast(response.body().getMsg());
                            AppSession.logout2(SellerOrderPayPage.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetAddressResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(SellerOrderPayPage.this, "OrderAddress/get_default_address", ThrowableUtil.toLogString(t));
                DialogUtil.dismissLoading();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returned address is used directly; a cancelled chooser or a missing extra reloads the
        // default address, which replaces any address chosen earlier.
        if (REQUEST_ADDRESS == requestCode) {
            //地址选择结果
            if (resultCode == RESULT_OK) {
                //成功
                com.hx.sobu.data.response.getaddressresp.Data tmpData = (com.hx.sobu.data.response.getaddressresp.Data) data.getSerializableExtra("address");
                if (tmpData != null) {
                    address = tmpData;
                    // Copies getAddress into the detail-address field, the field read by
                    // showAddress and by the pay click.
                    address.setDetailAddress(address.getAddress());
                    showAddress();
                } else {
                    loadDefaultAddress();
                }
            } else {
                loadDefaultAddress();
            }
        } else if (REQUEST_RULE == requestCode) {//选择优惠活动
            if (resultCode == RESULT_OK) {
                // The new rule id goes into both parameter objects, defaulting to 0 when the extra
                // is absent, before prices are reloaded.
                buyDetailParams.rule_id = data.getIntExtra("rule_id", 0);
                orderParams.rule_id = data.getIntExtra("rule_id", 0);
                loadBuyDetail();
            }
        } else if (requestCode == 101) {
            // A result without an intent is ignored, so the previous coupon state stays.
            if (data != null) {
                CouponGsonData couponData = (CouponGsonData) data.getSerializableExtra("coupon_data");
                useCoupon = data.getBooleanExtra("is_use_conpon", false);
                // When coupon use is on, the returned coupon's id is copied to both parameter
                // objects and couponId before reloading, so couponData must be present.
                if (useCoupon) {
                    buyDetailParams.coupon_id = couponData.getCoupon_id();
                    orderParams.coupon_id = couponData.getCoupon_id();
                    couponId = couponData.getCoupon_id();
                    loadBuyDetail();
                } else {
                    // Declining coupons first relabels the coupon row with the count of available
                    // coupons, or the no-coupon text when the list is empty.
                    if (detailData.getCouponList().getAvailable() != null && detailData.getCouponList().getAvailable().size() > 0) {
                        ((TextView) findViewById(R.id.textCouponPrice)).setText(detailData.getCouponList().getAvailable().size() + "张优惠券可以使用");
                        ((TextView) findViewById(R.id.textCouponPrice)).setTextColor(getResources().getColor(R.color.orange_text_2));
                    } else {
                        ((TextView) findViewById(R.id.textCouponPrice)).setText("无可用优惠券");
                        ((TextView) findViewById(R.id.textCouponPrice)).setTextColor(getResources().getColor(R.color.hit));
                    }
                    // Sets the -1 sentinel on both requests and on couponId, which the coupon
                    // click reads to clear preselection.
                    buyDetailParams.coupon_id = -1;
                    orderParams.coupon_id = -1;
                    couponId = -1;
                    loadBuyDetail();
                }

            }
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the order number under the key read by onLoadState, so a recreated page reloads
        // the same order from the server.
        outState.putString("order_num", orderNum);
    }

    private void openChat() {
        // When the page-size check fails, the chat opens with no other checks.
        if (App.getInstance().getPageSize() == 1) {
            // If both the cert status and the user-verify flag differ from 1, a login prompt is
            // shown instead of the chat.
            if (AppSession.currentUser.getCertStatus() != 1 && AppSession.currentUser.getUser_verify() != 1) {
                PromptDialogs.showLoginRequiredDialog(this);
            } else {
                // Only page index 1 checks the bond payment status; other indexes open the chat
                // directly.
                if (App.getInstance().getPageIndex() == 1) {
                    // Statuses 0 and 2 open the chat, -1 and 1 show prompt dialogs, and any other
                    // value does nothing.
                    switch (AppSession.currentUser.getBondPayStatus()) {
                        case -1:
                            PromptDialogs.showMarginRequiredDialog(this);
                            break;
                        case 0:
                            Intent chatIntent = new Intent(this, ChatPage.class);
                            chatIntent.putExtra("oid", detailData.getSellerId());
                            chatIntent.putExtra("oname", detailData.getSellerName());
                            chatIntent.putExtra("head", detailData.getPortrait());
                            chatIntent.putExtra("role", detailData.getRole());
                            startActivity(chatIntent);
                            break;
                        case 1:
                            PromptDialogs.showInPayingDialog(this);
                            break;
                        case 2:
                            Intent toChat = new Intent(this, ChatPage.class);
                            toChat.putExtra("oid", detailData.getSellerId());
                            toChat.putExtra("oname", detailData.getSellerName());
                            toChat.putExtra("head", detailData.getPortrait());
                            toChat.putExtra("role", detailData.getRole());
                            startActivity(toChat);
                            break;
                    }
                } else {
                    Intent toChat = new Intent(this, ChatPage.class);
                    toChat.putExtra("oid", detailData.getSellerId());
                    toChat.putExtra("oname", detailData.getSellerName());
                    toChat.putExtra("head", detailData.getPortrait());
                    toChat.putExtra("role", detailData.getRole());
                    startActivity(toChat);
                }
            }
        } else {
            Intent toChat = new Intent(this, ChatPage.class);
            toChat.putExtra("oid", detailData.getSellerId());
            toChat.putExtra("oname", detailData.getSellerName());
            toChat.putExtra("head", detailData.getPortrait());
            toChat.putExtra("role", detailData.getRole());
            startActivity(toChat);
        }
    }
}
