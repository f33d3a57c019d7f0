/*
 * Shows one order from the seller's side and lets the seller act on it: close it, change its
 * price, ship it, open appeal or refund pages, chat with the buyer or share it. onLoadState takes
 * the order number from the saved state or the launching intent, wires every clickable view to
 * onClick, and starts two requests: checkAddress fills needAddress and loadDetail fills
 * orderDetail and proDetails. loadDetail then calls showDetail, which rebuilds the screen from
 * those two fields. Most click handlers read the same fields, so they expect a finished load.
 * Price-change broadcasts, a successful shipment result and a successful close all call loadDetail
 * again to redraw the page.
 */
package com.hx.sobu.ui.order;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.ImageEntity;
import com.hx.sobu.data.params.BaseTypeParams;
import com.hx.sobu.data.params.CloseDealParams;
import com.hx.sobu.data.params.OrderSellDetailParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.request.FastArrivalReq;
import com.hx.sobu.data.response.closedealresp.CloseDealResp;
import com.hx.sobu.data.response.ishaveaddressresp.IsHaveAddressResp;
import com.hx.sobu.data.response.selldetailresp.Data;
import com.hx.sobu.data.response.selldetailresp.ImgList;
import com.hx.sobu.data.response.selldetailresp.ProDetail;
import com.hx.sobu.data.response.selldetailresp.SellDetailResp;
import com.hx.sobu.event.Event;
import com.hx.sobu.event.EventType;
import com.hx.sobu.ui.adapter.SellDetailAdapter;
import com.hx.sobu.ui.chat.ChatPage;
import com.hx.sobu.ui.dialog2.PromptDialogs;
import com.hx.sobu.ui.general.BigImagePage;
import com.hx.sobu.ui.general.CornerNavPopup;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.ui.message.SendProductPage;
import com.hx.sobu.ui.productmgr.FineFabricDetailPage;
import com.hx.sobu.ui.productmgr.ProductNewDetailPage;
import com.hx.sobu.ui.settings.MyAddressListPage;
import com.hx.sobu.ui.trade.DealPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.DataUtils;
import com.hx.sobu.util.EventTracker;
import com.talvetec.circle.theme.PageTheme;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.TimeUtils;
import com.talvetec.common.util.UrlUtils;
import com.talvetec.common.util.WeChatShareHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Seller order detail screen. Any code that reads orderDetail before the first successful
 * loadDetail response sees null; only the chat path checks for that, through checkDetailLoaded.
 */
public class OrderSellDetailPage extends Page {

    private List<ImageView> imageViews;

    /**
     * Product lines of the order. The list is empty until the first load and is then replaced by
     * the list inside the loaded detail. showDetail and several click handlers treat element 0 as
     * the order's main product.
     */
    private List<ProDetail> proDetails;
    /**
     * Key for every request on this page. It comes from the "order_num" extra or the restored
     * bundle, and onSaveInstanceState writes it back.
     */
    private String orderNum;
    /**
     * Detail from the latest successful getSellerDetail response. It stays null until then and is
     * replaced on every reload.
     */
    private Data orderDetail;
    private ClipboardManager clipboardManager;
    /**
     * Latest non-empty text typed in the close dialog. Clearing the field does not reset it, so
     * closeDeal gets the last non-empty text typed.
     */
    private String closeReason = "";
    /**
     * Holds the most recent detail request. Each loadDetail call overwrites it with a new Call.
     */
    private Call<SellDetailResp> detailCall;
    /**
     * Set by checkAddress: true when the isHaveAddress result is anything other than 1. While it
     * is true, the ship button shows the address tip instead of opening SendProductPage. Going to
     * the address list or closing the tip sets it back to false. It starts false, so a ship tap
     * made before the address response arrives goes straight through.
     */
    private boolean needAddress = false;

    public static final int MAX_VISIBLE_IMAGES = 5;

    /**
     * Request code for SendProductPage. onActivityResult reloads the detail only when that page
     * returns RESULT_OK under this code.
     */
    private static final int REQUEST_SEND_PRODUCT = 1;
    private ListView listView;
    private SellDetailAdapter detailAdapter;

    /**
     * Reacts to the two actions registered in onLoadState. "changeprice" reloads the current
     * order. "refresh_pg_red" redraws the unread badge in the same way as onResume.
     */
    private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("changeprice")) {
                loadDetail(orderNum);
            } else if (action.equals("refresh_pg_red")) {
                // The badge shows the count as text only when it is positive; a count of zero or
                // less hides it.
                if (AppSession.currentUser.getMsg_red_count() > 0) {
                    ((TextView) findViewById(R.id.tv_more)).setText(AppSession
                            .currentUser.getMsg_red_count() + "");
                    findViewById(R.id.tv_more).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.tv_more).setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    protected PageTheme createTheme(int layoutResID) {
        return null;
    }

    @Override
    protected boolean isThemeEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // The layout must be set before onLoadState, because onLoadState looks up views by id
        // right away.
        setContentView(R.layout.order_sell_detail_pg);
        onLoadState(saveInstanceState);
    }

    @Override
    public void onLoadState(Bundle loadedBundle) {
        super.onLoadState(loadedBundle);


        // A restored bundle takes priority over the intent. After the activity is recreated, the
        // number stored by onSaveInstanceState is used even if the intent carries a different one.
        if (loadedBundle != null) {
            orderNum = loadedBundle.getString("order_num");
        } else {
            orderNum = this.getIntent().getStringExtra("order_num");
        }

        imageViews = new ArrayList<>(6);
        proDetails = new ArrayList<>();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("changeprice");
        intentFilter.addAction("refresh_pg_red");
        // Both actions go to statusReceiver from this point on.
        registerReceiver(statusReceiver, intentFilter);

        // Every one of these views is handled by the single onClick switch below.
        findViewById(R.id.tv_share).setOnClickListener(this);
        findViewById(R.id.lblSendProduct).setOnClickListener(this);
        findViewById(R.id.layoutExpress).setOnClickListener(this);
        findViewById(R.id.lblDealAppeal).setOnClickListener(this);
        findViewById(R.id.imgIcon).setOnClickListener(this);
        findViewById(R.id.text_copy).setOnClickListener(this);
        findViewById(R.id.layoutSellerOrderChat).setOnClickListener(this);
        findViewById(R.id.modify_price).setOnClickListener(this);
        findViewById(R.id.close_deal).setOnClickListener(this);
        findViewById(R.id.refund_address_tips).setOnClickListener(this);
        findViewById(R.id.imgAddressTips).setOnClickListener(this);
        findViewById(R.id.text_go_address).setOnClickListener(this);
        findViewById(R.id.v_more_dot).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.lblQuickReceipted).setOnClickListener(this);

        // Used only by the copy-order-number button.
        clipboardManager = (ClipboardManager) pageContext
                .getSystemService(Context.CLIPBOARD_SERVICE);

        // Both requests are asynchronous and their answers may arrive in either order. needAddress
        // keeps its default false until the address answer arrives.
        checkAddress();

        loadDetail(orderNum);

        ((TextView) findViewById(R.id.lblStatus)).getPaint().setFakeBoldText(
                true);

        ((TextView) findViewById(R.id.real_collection)).getPaint()
                .setFakeBoldText(true);
        ((TextView) findViewById(R.id.lblPrice)).getPaint().setFakeBoldText(
                true);
    }

    /**
     * Redraws the whole order view from orderDetail and proDetails after each successful load, so
     * orderDetail must be non-null here. The seller-message checks read proDetails.get(0), so they
     * expect at least one product line. Some rows are only ever switched to VISIBLE in this
     * method, so on a reload they keep whatever visibility an earlier detail gave them.
     */
    private void showDetail() {
        // Always gives two decimals and at least one integer digit. For example 5 becomes "5.00",
        // 1234.5 becomes "1234.50" and 0.456 becomes "0.46".
        DecimalFormat decimalFormat = new DecimalFormat("#####0.00");
        listView = (ListView) findViewById(R.id.layoutLastV);
        // A new adapter is built on every redraw, over the list object that loadDetail just
        // assigned.
        detailAdapter = new SellDetailAdapter(this, proDetails);
        listView.setAdapter(detailAdapter);
        DealPage.setListViewHeightWithExtra(listView, 0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Only product types 2, 3 and 4 open a product page; tapping a type 1 row does
                // nothing. proType 0 opens the fabric detail page keyed by "fid". Any other
                // proType opens the new product detail page keyed by "proid", with scene 26, and
                // logs a tracking event first.
                if (proDetails.get(position).getType() == 2
                        || proDetails.get(position).getType() == 3
                        || proDetails.get(position).getType() == 4) {

                    if (proDetails.get(position).getProType() == 0) {
                        Intent intent = new Intent(OrderSellDetailPage.this,
                                FineFabricDetailPage.class);
                        intent.putExtra("fid", proDetails.get(position)
                                .getProId());
                        startActivity(intent);
                    } else {
                        EventTracker.onEvent(OrderSellDetailPage.this, "OrderDetail_Sell", "ProductDetail");
                        Intent intent = new Intent(OrderSellDetailPage.this,
                                ProductNewDetailPage.class);
                        intent.putExtra("proid", proDetails.get(position)
                                .getProId());
                        intent.putExtra("scene", 26);
                        startActivity(intent);
                    }
                }
            }
        });

        // The buyer block is hidden only for orders that have orderFrom 1 and status 1, the unpaid
        // state in the switch below.
        if (orderDetail.getOrderFrom() == 1
                && orderDetail.getStatus() == 1) {
            findViewById(R.id.layoutBuyer).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layoutBuyer).setVisibility(View.VISIBLE);
        }

        // The seller's message is taken from the first product line, not from the order, and
        // appears only for orderFrom 1.
        if (orderDetail.getOrderFrom() == 1
                && !proDetails.get(0).getSellerMessage().isEmpty()) {
            findViewById(R.id.layoutSellerMessage).setVisibility(View.VISIBLE);
            findViewById(R.id.view_message_bottom).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.lblSellerMessage))
                    .setText("卖家留言：  "
                            + proDetails.get(0).getSellerMessage());
        }

        // The buyer message row follows the order's buyer message. Both this row and the seller
        // message row turn on the shared bottom divider.
        if (TextUtils.isEmpty(orderDetail.getBuyerMessage())) {
            findViewById(R.id.layoutMessage).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layoutMessage).setVisibility(View.VISIBLE);
            findViewById(R.id.view_message_bottom).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.lblMessage)).setText("买家留言：  " + orderDetail.getBuyerMessage());
        }

        // The extra divider between the two message rows appears only when both messages are
        // present.
        if (orderDetail.getOrderFrom() == 1 && !proDetails.get(0).getSellerMessage().isEmpty() && !TextUtils.isEmpty(orderDetail.getBuyerMessage())) {
            findViewById(R.id.view_seller_message_bottom).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.view_seller_message_bottom).setVisibility(View.GONE);
        }

        ((TextView) findViewById(R.id.lblName)).setText(orderDetail
                .getConsignee());
        ((TextView) findViewById(R.id.lblPhone)).setText(orderDetail
                .getContactPhone());
        ((TextView) findViewById(R.id.lblAddress)).setText(orderDetail
                .getAddress());
        ((TextView) findViewById(R.id.lblShipType)).setText(orderDetail.getShipType());

        // When the total is zero or less, no text is set and the view keeps its existing text.
        if (orderDetail.getOrderTotalAmount() > 0) {
            ((TextView) findViewById(R.id.textAllPrice)).setText("\uffe5" + decimalFormat.format(orderDetail.getOrderTotalAmount()));
        }
        // rulePrice is a string that is parsed only to test whether it is positive. It is then
        // shown as received, so "12.5" appears as "- ￥12.5" and is not formatted to two decimals.
        // An empty rule type name falls back to a fixed default label.
        if (orderDetail.getRulePrice() != null && Double.valueOf(orderDetail.getRulePrice()) > 0) {
            findViewById(R.id.layoutRule).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.lblOrderRuleType)).setText("- \uffe5" + orderDetail.getRulePrice());
            if (TextUtils.isEmpty(orderDetail.getRuleTypeName())) {
                ((TextView) findViewById(R.id.lblRuleName)).setText("优惠");
            } else {
                ((TextView) findViewById(R.id.lblRuleName)).setText(orderDetail.getRuleTypeName());
            }
        } else {
            findViewById(R.id.layoutRule).setVisibility(View.GONE);
        }

        // This is a string comparison, so "0.00" hides the row but "0" or "0.0" would still show
        // it.
        if (!TextUtils.isEmpty(orderDetail.getChangePrice()) && !orderDetail.getChangePrice().equals("0.00")) {
            findViewById(R.id.layoutChangePrice).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.textChangePrice)).setText(orderDetail.getChangePrice());
        }

        // The price string is parsed, then shown with two decimals when positive. For example
        // "88.8" becomes "￥88.80". Zero or less shows the free label. An empty string makes
        // Double.valueOf throw.
        if (Double.valueOf(orderDetail.getPrice()) > 0) {
            ((TextView) findViewById(R.id.lblPrice)).setText("\uffe5" + decimalFormat.format(Double.valueOf(orderDetail.getPrice())));
        } else {
            ((TextView) findViewById(R.id.lblPrice)).setText("免费");
        }

        ((TextView) findViewById(R.id.lblOrderNo)).setText("订单编号：" + orderDetail.getOrderNum());
        ((TextView) findViewById(R.id.lblCreateTime)).setText("创建时间：" + TimeUtils.formatDateTimeSecond(orderDetail.getAddTime()));
        // Each timestamp row appears only when its value is positive and is formatted to the
        // second by TimeUtils. A zero value leaves the row in its existing state.
        if (orderDetail.getPayTime() > 0) {
            ((TextView) findViewById(R.id.lblPayTime)).setText("付款时间：" + TimeUtils.formatDateTimeSecond(orderDetail.getPayTime()));
            findViewById(R.id.lblPayTime).setVisibility(View.VISIBLE);
        }
        if (orderDetail.getCloseTime() > 0) {
            ((TextView) findViewById(R.id.lblCloseTime)).setText("关闭时间：" + TimeUtils.formatDateTimeSecond(orderDetail.getCloseTime()));
            findViewById(R.id.lblCloseTime).setVisibility(View.VISIBLE);
        }
        if (orderDetail.getSendTime() > 0) {
            ((TextView) findViewById(R.id.lblSendTime)).setText("发货时间：" + TimeUtils.formatDateTimeSecond(orderDetail.getSendTime()));
            findViewById(R.id.lblSendTime).setVisibility(View.VISIBLE);
        }
        // The close button is switched on here when showClosed is positive and is not hidden again
        // in this method.
        if (orderDetail.getShowClosed() > 0) {
            findViewById(R.id.close_deal).setVisibility(View.VISIBLE);
        }

        // Coupon rows appear only for a non-empty coupon price that is not "0.00". The buyer-paid
        // row is nested inside this check, so it never appears without a coupon.
        if (!TextUtils.isEmpty(orderDetail.getCoupon_price()) && !orderDetail.getCoupon_price().equals("0.00")) {
            findViewById(R.id.layoutCoupons).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutStatus).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.textCouponsPrice)).setText("-\uffe5" + orderDetail.getCoupon_price());
            findViewById(R.id.text_rule).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.text_rule)).setText("含：优惠券\uffe5" + orderDetail.getCoupon_price());

            if (!TextUtils.isEmpty(orderDetail.getBuyerPaid()) && !orderDetail.getBuyerPaid().equals("0.00")) {
                findViewById(R.id.layoutBuyerPaid).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.buyer_paid)).setText("\uffe5" +orderDetail.getBuyerPaid());
            }

        }

        // Every status-dependent action control is reset to hidden first, so that each status case
        // below turns on only the controls it needs.
        findViewById(R.id.layoutStatus).setVisibility(View.GONE);
        findViewById(R.id.layoutStatusBottom).setVisibility(View.GONE);
        findViewById(R.id.lblSendProduct).setVisibility(View.GONE);
        findViewById(R.id.layoutBottomBorder).setVisibility(View.GONE);
        findViewById(R.id.lblAutoReceive).setVisibility(View.GONE);
        findViewById(R.id.lblTakeTime).setVisibility(View.GONE);
        findViewById(R.id.lblQuickReceipted).setVisibility(View.GONE);
        // The status labels set below mark 1 as unpaid, 2 as awaiting shipment, 3 as not yet
        // received, 4 as completed and 5 as closed. Any other value leaves the status text
        // unchanged and every reset control hidden.
        switch (orderDetail.getStatus()) {
            case 1:
                // While a public transfer is under review (status 1), the label comes from the
                // server's status name and no price controls are shown.
                if (orderDetail.getPublicTransferStatus() == 1) {
                    ((TextView) findViewById(R.id.lblStatus)).setText(orderDetail.getPublic_transfer_status_name());
                    ((TextView) findViewById(R.id.text_bottom)).setText("付款审核中");
                } else {
                    ((TextView) findViewById(R.id.lblStatus)).setText("待付款");
                    // The change-price status decides what the bottom bar shows. With -1, the bar
                    // appears only if closing is allowed. With 0, the modify button appears
                    // restyled with white text, and tapping it shows the server's error message.
                    // With 1, the button appears with its default style and tapping it opens the
                    // price page. Any other value adds nothing.
                    switch (orderDetail.getChangePriceStatusInfo().getStatus()) {
                        case -1:
                            if (orderDetail.getShowClosed() == 0) {
                                findViewById(R.id.layoutStatus).setVisibility(View.GONE);
                            } else {
                                findViewById(R.id.layoutStatus).setVisibility(View.VISIBLE);
                            }
                            break;
                        case 0:
                            findViewById(R.id.layoutStatus).setVisibility(View.VISIBLE);
                            findViewById(R.id.modify_price).setVisibility(View.VISIBLE);
                            findViewById(R.id.modify_price).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_line));
                            ((TextView) findViewById(R.id.modify_price)).setTextColor(getResources().getColor(R.color.white));
                            break;
                        case 1:
                            findViewById(R.id.layoutStatus).setVisibility(View.VISIBLE);
                            findViewById(R.id.modify_price).setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                }
                // INVISIBLE rather than GONE, so the bottom area still takes up its space.
                findViewById(R.id.layoutStatusBottom).setVisibility(View.INVISIBLE);
                break;
            case 2:
                ((TextView) findViewById(R.id.lblStatus)).setText("待发货");
                findViewById(R.id.lblSendProduct).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutStatus).setVisibility(View.VISIBLE);
                // Status 2 shows the ship button; its enabled state is decided after the switch
                // from secStatus.
                findViewById(R.id.layoutBottomBorder).setVisibility(View.INVISIBLE);
                break;
            case 3:
                ((TextView) findViewById(R.id.lblStatus)).setText("未收货");
                // The auto-receive countdown line is left out for secStatus 1, 6 and 7. The ship
                // button checks the same set below.
                if (orderDetail.getSecStatus() != 1 && orderDetail.getSecStatus() != 6 && orderDetail.getSecStatus() != 7) {
                    findViewById(R.id.lblAutoReceive).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.lblAutoReceive)).setText("自动确认收货时间：还剩" + orderDetail.getCountdown());
                }

                // This second countdown label is not part of the reset list above, so once it is
                // shown it stays visible across reloads.
                if (!TextUtils.isEmpty(orderDetail.getCountdown())) {
                    findViewById(R.id.lblReceive).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.lblReceive)).setText("还剩" + orderDetail.getCountdown() + "自动确认收货");
                }

                // The express row is filled only for statuses 3, 4 and 5. For other statuses it
                // keeps its layout default.
                updateExpressInfo();
                // The quick-receipt action is offered only while fastArrivalStatus is 1.
                // markQuickReceipted clears that value locally after the request completes.
                if (orderDetail.getFastArrivalStatus() == 1) {
                    findViewById(R.id.layoutStatus).setVisibility(View.VISIBLE);
                    findViewById(R.id.lblQuickReceipted).setVisibility(View.VISIBLE);
                    findViewById(R.id.layoutBottomBorder).setVisibility(View.INVISIBLE);
                }
                break;
            case 4:
                ((TextView) findViewById(R.id.lblStatus)).setText("交易成功");
                updateExpressInfo();

                // Statuses 4 and 5 show the receipt time only when it is positive.
                if (orderDetail.getTakeTime() > 0) {
                    ((TextView) findViewById(R.id.lblTakeTime)).setText("收货时间：" + TimeUtils.formatDateTimeSecond(orderDetail.getTakeTime()));
                    findViewById(R.id.lblTakeTime).setVisibility(View.VISIBLE);
                }
                break;
            case 5:
                ((TextView) findViewById(R.id.lblStatus)).setText("交易关闭");
                updateExpressInfo();

                if (orderDetail.getTakeTime() > 0) {
                    ((TextView) findViewById(R.id.lblTakeTime)).setText("收货时间：" + TimeUtils.formatDateTimeSecond(orderDetail.getTakeTime()));
                    findViewById(R.id.lblTakeTime).setVisibility(View.VISIBLE);
                }
                break;
        }

        // secStatus 1, 6 or 7 greys out and disables the ship button; any other value restores its
        // orange, enabled look. This runs for every status, but the button is visible only in
        // status 2.
        if (orderDetail.getSecStatus() == 1 || orderDetail.getSecStatus() == 7 || orderDetail.getSecStatus() == 6) {
            findViewById(R.id.lblSendProduct).setBackgroundColor(getResources().getColor(R.color.hit));
            ((TextView) findViewById(R.id.lblSendProduct)).setTextColor(getResources().getColor(R.color.black_general));
            findViewById(R.id.lblSendProduct).setEnabled(false);
        } else {
            findViewById(R.id.lblSendProduct).setBackgroundColor(getResources().getColor(R.color.orange_text_2));
            ((TextView) findViewById(R.id.lblSendProduct)).setTextColor(getResources().getColor(R.color.white));
            findViewById(R.id.lblSendProduct).setEnabled(true);
        }

        // The header block describes only the first product line, and the type 1 and type 2
        // branches expect at least one image in its list.
        if (proDetails.size() > 0) {
            // Type 1 shows the image count, the first thumbnail resolved against BASE_URL, a fixed
            // type label, the commission ratio when present, and the order's secondary status
            // name.
            if (proDetails.get(0).getType() == 1) {
                ((TextView) findViewById(R.id.text_amount)).setText("共"
                        + proDetails.get(0).getImgList().size() + "张");
                ImageLoader.loadImage(OrderSellDetailPage.this,
                        (ImageView) findViewById(R.id.imgIcon), UrlUtils
                                .toUri(proDetails.get(0).getImgList().get(0)
                                        .getThumbImg(), AppConstants.BASE_URL),
                        R.drawable.common_img_loading,
                        R.drawable.common_img_noimage);
                ((TextView) findViewById(R.id.text_type)).setText("类型：剪样");

                if (!TextUtils.isEmpty(proDetails.get(0).getCommissionRatio())) {
                    ((TextView) findViewById(R.id.lblWorker))
                            .setText(proDetails.get(0).getCommissionRatio());
                    findViewById(R.id.lblWorker).setVisibility(View.VISIBLE);
                }

                findViewById(R.id.layoutDealImg).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.text_status)).setText(orderDetail
                        .getSecStatusName());

            } else if (proDetails.get(0).getType() == 2) {
                // For type 2, ruleType (copied from the order onto every product in loadDetail) 3
                // or 5 hides the block. Otherwise it is filled the same way as type 1, with a
                // different type label.
                if (proDetails.get(0).getRuleType() == 3 || proDetails.get(0).getRuleType() == 5) {
                    findViewById(R.id.layoutDealImg).setVisibility(View.GONE);
                } else {
                    ((TextView) findViewById(R.id.text_amount)).setText("共"
                            + proDetails.get(0).getImgList().size() + "张");
                    ImageLoader.loadImage(OrderSellDetailPage.this,
                            (ImageView) findViewById(R.id.imgIcon), UrlUtils
                                    .toUri(proDetails.get(0).getImgList().get(0)
                                            .getThumbImg(), AppConstants.BASE_URL),
                            R.drawable.common_img_loading,
                            R.drawable.common_img_noimage);
                    ((TextView) findViewById(R.id.text_type)).setText("类型：大货");

                    if (!TextUtils.isEmpty(proDetails.get(0).getCommissionRatio())) {
                        ((TextView) findViewById(R.id.lblWorker))
                                .setText(proDetails.get(0).getCommissionRatio());
                        findViewById(R.id.lblWorker).setVisibility(View.VISIBLE);
                    }

                    findViewById(R.id.layoutDealImg).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.text_status)).setText(orderDetail
                            .getSecStatusName());
                }

            } else {
                // Types other than 1 and 2 get no header block.
                findViewById(R.id.layoutDealImg).setVisibility(View.GONE);
            }

            // complaint 1 shows the appeal button, with its ended text for secStatus 8 or 11.
            // Otherwise a positive refund id shows the refund button, with its completed text for
            // secStatus 4. When neither applies, the button keeps its earlier visibility. The
            // lblDealAppeal click handler makes the same complaint-then-refund choice.
            if (proDetails.get(0).getComplaint() == 1) {
                findViewById(R.id.lblDealAppeal).setVisibility(View.VISIBLE);

                if (orderDetail.getSecStatus() == 8 || orderDetail.getSecStatus() == 11) {
                    ((TextView) findViewById(R.id.lblDealAppeal)).setText("申诉结束");
                } else {
                    ((TextView) findViewById(R.id.lblDealAppeal)).setText("申诉详情");
                }
            } else {
                if (proDetails.get(0).getRefund() > 0) {
                    findViewById(R.id.lblDealAppeal).setVisibility(View.VISIBLE);
                    if (orderDetail.getSecStatus() == 4) {
                        ((TextView) findViewById(R.id.lblDealAppeal)).setText("退款完成");
                    } else {
                        ((TextView) findViewById(R.id.lblDealAppeal)).setText("退款详情");
                    }
                }
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the unread badge each time the page comes back to the foreground, in the same
        // way as the refresh_pg_red broadcast.
        if (AppSession.currentUser.getMsg_red_count() > 0) {
            ((TextView) findViewById(R.id.tv_more)).setText(AppSession
                    .currentUser.getMsg_red_count() + "");
            findViewById(R.id.tv_more).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tv_more).setVisibility(View.GONE);
        }
    }

    /**
     * There are three outcomes. For a self-pickup ship type the row is shown but disabled and its
     * arrow hidden, so it cannot open tracking. With no express number the row is hidden.
     * Otherwise it shows the carrier name and tracking number joined by a full-width colon.
     */
    private void updateExpressInfo() {
        if (!TextUtils.isEmpty(orderDetail.getShipType()) && orderDetail.getShipType().equals("自提")) {
            ((TextView) findViewById(R.id.lblExpressName)).setText("配送方式：自提");
            findViewById(R.id.imgExpressName).setVisibility(View.GONE);
            findViewById(R.id.layoutExpress).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutExpress).setEnabled(false);
        } else if (TextUtils.isEmpty(orderDetail.getExOrder())) {
            findViewById(R.id.layoutExpress).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layoutExpress).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.lblExpressName)).setText(orderDetail.getExName()
                    + "：" + orderDetail.getExOrder());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Back button.
            case R.id.iv_back:
                finish();
                break;

            // The preview opens only when the first product's first image has a non-empty
            // full-size URL. It then passes every image of that product, starting at position 0.
            case R.id.imgIcon:
                if (proDetails.size() > 0) {
                    if (proDetails.get(0).getImgList().size() > 0
                            && !TextUtils.isEmpty(proDetails.get(0)
                            .getImgList().get(0).getImg())) {
                        Intent intent = new Intent(OrderSellDetailPage.this,
                                BigImagePage.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("save", true);
                        intent.putExtra("pos", 0);
                        intent.putExtra("title", true);
                        intent.putExtra("images", buildImageEntities());
                        startActivity(intent);
                    }
                }
                break;

            case R.id.v_more_dot:
                // Opens the corner navigation popup anchored to the tapped view, with both
                // optional arguments null.
                CornerNavPopup.showCornerNav(this, v, null, null);
                break;

            case R.id.layoutExpress:
                // Each web page opened from here first broadcasts "closewebview" and then starts
                // WebViewActivity. The tracking URL adds the user id, the order number and the
                // access token as query parameters, and reading the order number needs a loaded
                // orderDetail.
                EventTracker.onEvent(this, "OrderDetail_Sell", "TrackExpress");
                sendBroadcast(new Intent("closewebview"));
                Intent intent = new Intent(OrderSellDetailPage.this,
                        WebViewActivity.class);
                intent.putExtra(
                        "url",
                        App.getWebList().getLogiticsInformation() + "?uid="
                                + AppSession.currentUser.getUid()
                                + "&order_num="
                                + orderDetail.getOrderNum() + "&token="
                                + AppSession.getAccessToken());
                startActivity(intent);
                break;

            case R.id.text_copy:
                // The copy happens only when the order and its number are loaded; the toast is
                // shown either way.
                if (orderDetail != null && orderDetail.getOrderNum() != null) {
                    clipboardManager.setText(orderDetail.getOrderNum());
                }
                showToast("订单编号复制成功");
                break;

            case R.id.text_go_address:
                // Opens the address list with address_type 2, the same type checkAddress asks
                // about. needAddress is cleared at once, without waiting for a result, so the next
                // ship tap proceeds.
                Intent intentg = new Intent(this, MyAddressListPage.class);
                intentg.putExtra("address_type", 2);
                startActivity(intentg);
                needAddress = false;
                break;

            // Closing the address tip also clears needAddress, so the next ship tap opens the
            // shipping page.
            case R.id.imgAddressTips:findViewById(R.id.refund_address_tips).setVisibility(View.GONE);
                needAddress = false;
                break;

            case R.id.layoutSellerOrderChat:
                EventTracker.onEvent(this, "OrderDetail_Sell", "Chat");
                openChat();
                break;

            case R.id.lblDealAppeal:
                // Both branches open the same seller refund detail page, using the first product's
                // refund value as pre_id. They differ only in the tracking event, and in that the
                // refund branch requires the value to be positive.
                if (proDetails.get(0).getComplaint() == 1) {
                    EventTracker.onEvent(this, "OrderDetail_Sell", "Appeal");
                    sendBroadcast(new Intent("closewebview"));
                    Intent appealIntent = new Intent(OrderSellDetailPage.this,
                            WebViewActivity.class);
                    appealIntent.putExtra("url", App.getWebList()
                            .getSellerRefundDetail()
                            + "?token="
                            + AppSession.getAccessToken()
                            + "&pre_id="
                            + proDetails.get(0).getRefund());
                    startActivity(appealIntent);
                } else {
                    if (proDetails.get(0).getRefund() > 0) {
                        EventTracker.onEvent(this, "OrderDetail_Sell", "Refund");
                        sendBroadcast(new Intent("closewebview"));
                        Intent refundIntent = new Intent(OrderSellDetailPage.this,
                                WebViewActivity.class);
                        refundIntent.putExtra("url", App.getWebList()
                                .getSellerRefundDetail()
                                + "?token="
                                + AppSession.getAccessToken()
                                + "&pre_id="
                                + proDetails.get(0).getRefund());
                        startActivity(refundIntent);
                    }
                }
                break;

            case R.id.tv_share:
                // Sharing is offered only for unpaid orders (loadDetail shows tv_share only for
                // status 1) and needs at least one product line. The link and thumbnail are
                // resolved against BASE_URL, and the image URL stays empty when the first product
                // has no images. Any exception, such as a missing share link, is printed and
                // otherwise ignored.
                if (!DataUtils.isListEmpty(proDetails)) {
                    try {
                        String title = "【纺联】"
                                + AppSession.currentUser.getName() + "给你开单了!";
                        String url = orderDetail.getShareLink();
                        url = UrlUtils.resolveUrl(url, AppConstants.BASE_URL);
                        String imageUrl = "";
                        if (!DataUtils.isListEmpty(proDetails.get(0).getImgList())) {
                            imageUrl = UrlUtils.resolveUrl(
                                    proDetails.get(0).getImgList().get(0)
                                            .getThumbImg(), AppConstants.BASE_URL);
                        }
                        String description = "待付款订单生成，赶紧来付款吧！";
                        WeChatShareHelper shareHelper = new WeChatShareHelper(
                                OrderSellDetailPage.this, AppSession.wechatAppId);
                        shareHelper.shareWebpageToSession(title, description,
                                url, imageUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case R.id.close_deal:
                // The close dialog is built by hand. show() has to come first, because the custom
                // layout is set on the window that exists after showing. Clearing
                // FLAG_ALT_FOCUSABLE_IM lets the reason EditText in a plain AlertDialog bring up
                // the soft keyboard.
                EventTracker.onEvent(this, "OrderDetail_Sell", "Close");
                final AlertDialog dialog = new AlertDialog.Builder(this)
                        .create();
                dialog.show();
                Window window = dialog.getWindow();
                window.setContentView(R.layout.close_deal_dialog);
                dialog.getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

                ((TextView) window.findViewById(R.id.text_title)).getPaint()
                        .setFakeBoldText(true);

                ((TextView) window.findViewById(R.id.back)).getPaint()
                        .setFakeBoldText(true);

                ((TextView) window.findViewById(R.id.text_ok)).getPaint()
                        .setFakeBoldText(true);

                dialog.getWindow().findViewById(R.id.back)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                dialog.getWindow().findViewById(R.id.text_ok)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog is dismissed before the request, and the page field
                                // closeReason, which holds the latest non-empty text, is sent.
                                dialog.dismiss();
                                closeDeal(orderNum, closeReason);
                            }
                        });

                ((EditText) dialog.getWindow().findViewById(
                        R.id.text_fail_reason))
                        .addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s,
                                                          int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s,
                                                      int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Non-empty text stores the reason and enables the confirm button
                                // in blue. Empty text disables it in grey but keeps the previous
                                // reason in closeReason.
                                if (s.toString().length() > 0) {
                                    closeReason = s.toString();
                                    ((TextView) dialog.getWindow().findViewById(
                                            R.id.text_ok))
                                            .setTextColor(getResources()
                                                    .getColor(
                                                            R.color.blue_shape_1));
                                    dialog.getWindow().findViewById(R.id.text_ok)
                                            .setEnabled(true);
                                } else {
                                    ((TextView) dialog.getWindow().findViewById(
                                            R.id.text_ok))
                                            .setTextColor(getResources()
                                                    .getColor(
                                                            R.color.black_light));
                                    dialog.getWindow().findViewById(R.id.text_ok)
                                            .setEnabled(false);
                                }
                            }
                        });
                break;

            case R.id.modify_price:
                // Mirrors the change-price case in showDetail. Status 1 opens the modify page with
                // the original seller receive price, freight, price, order number and ship type
                // id. Status 0 shows the server's message. Other values do nothing.
                if (orderDetail.getChangePriceStatusInfo().getStatus() == 1) {
                    Intent modifyPriceIntent = new Intent(OrderSellDetailPage.this,
                            OrderModifyPricePage.class);
                    modifyPriceIntent.putExtra("order_total_amount",
                            orderDetail.getOriginalSellerReceivePrice());
                    modifyPriceIntent.putExtra("yunfei", orderDetail.getYunfei());
                    modifyPriceIntent.putExtra("price", orderDetail.getPrice());
                    modifyPriceIntent.putExtra("order_num", orderNum);
                    modifyPriceIntent.putExtra("ship_type_id", orderDetail.getShipTypeId());
                    startActivity(modifyPriceIntent);
                } else if (orderDetail.getChangePriceStatusInfo().getStatus() == 0) {
                    showToast(orderDetail.getChangePriceStatusInfo().getErrormessage());
                }
                break;

            case R.id.lblSendProduct:
                EventTracker.onEvent(this, "OrderDetail_Sell", "Deliver");
                // A missing return address shows the tip instead of the shipping flow. secStatus 7
                // is refused with a toast. Otherwise SendProductPage opens for a result, with
                // "is_mail" set only for ship type id 4, and a RESULT_OK answer triggers a reload
                // in onActivityResult.
                if (needAddress) {
                    findViewById(R.id.refund_address_tips).setVisibility(View.VISIBLE);
                } else {
                    if (orderDetail.getSecStatus() == 7) {
                        Toast.makeText(this, "申诉官方介入中，无法发货", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent sendProductIntent = new Intent(OrderSellDetailPage.this,
                                SendProductPage.class);
                        if (orderDetail.getShipTypeId() == 4) {
                            sendProductIntent.putExtra("is_mail", true);
                        }
                        sendProductIntent.putExtra("orderid", orderDetail.getOrderId());
                        startActivityForResult(sendProductIntent, REQUEST_SEND_PRODUCT);
                    }
                }
                break;
            case R.id.lblQuickReceipted:
                EventTracker.onEvent(this, "OrderDetail_Sell", "fastArrival");
                // Hands markQuickReceipted to the request as its callback, using this page's order
                // number.
                new FastArrivalReq(OrderSellDetailPage.this, orderNum, this::markQuickReceipted);
                break;
            default:
                break;
        }
    }

    /**
     * Updates the local copy and hides the action instead of reloading the detail. It also posts
     * ORDER_QUICK_RECEIPTED with the order number on the default EventBus so other screens can
     * react.
     */
    void markQuickReceipted(String orderNum) {
        orderDetail.setFastArrivalStatus(0);
        findViewById(R.id.lblQuickReceipted).setVisibility(View.GONE);
        findViewById(R.id.layoutStatus).setVisibility(View.GONE);
        EventBus.getDefault().post(new Event<>(EventType.ORDER_QUICK_RECEIPTED, orderNum));
    }

    /**
     * Sends the close request as JSON built from the order number and reason. On success it
     * reloads this page and broadcasts "closedeal" carrying the page's order number. A failure
     * shows a hint and reports the throwable under the close endpoint's name.
     */
    private void closeDeal(String orderNum, String closeReason) {
        DialogUtil.showDialog(this,
                getResources().getString(R.string.loading));
        App.apiService.sellerCloseOrder(new Gson().toJson(new CloseDealParams(this,
                orderNum, closeReason))).enqueue(
                new Callback<CloseDealResp>() {

                    @Override
                    public void onResponse(Call<CloseDealResp> call,
                                           Response<CloseDealResp> response) {
                        DialogUtil.dismissDialogSafely();
                        // A null body only shows a toast; nothing is reloaded.
                        if (response.body() == null) {

                            showToastById(R.string.response_body_null);
                        } else {
                            int status = response.body().getStatus();
                            // A non-success status shows the server message, and the login-expired
                            // status also logs the user out.
                            if (status != AppConstants.STATUS_SUCCESS) {
                                showToast(response.body().getMsg());
                                if (status == AppConstants.STATUS_LOGIN_EXPIRED) {
                                    AppSession.logout2(OrderSellDetailPage.this);
                                }
                            } else {
                                // The field orderNum is used here rather than the parameter; the
                                // only caller passes the same value.
                                loadDetail(OrderSellDetailPage.this.orderNum);
                                Intent intent = new Intent("closedeal");
                                intent.putExtra("order_num", OrderSellDetailPage.this.orderNum);
                                sendBroadcast(intent);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CloseDealResp> call, Throwable t) {
                        showToastById(R.string.onFailure_hint);
                        new ErrorReporter(OrderSellDetailPage.this, "OrderInfo/seller_close_order", ThrowableUtil.describe(t));
                        DialogUtil.dismissDialogSafely();
                    }
                });
    }


    /**
     * Maps each image of the first product, in order, to an ImageEntity built from its full-size
     * URL. An empty image list gives an empty result.
     */
    private ArrayList<ImageEntity> buildImageEntities() {
        List<ImgList> images = proDetails.get(0).getImgList();
        ArrayList<ImageEntity> entities = new ArrayList<>();
        for (int i = 0; i < images.size(); ++i) {

            ImgList proImages = images.get(i);
            entities.add(new ImageEntity(proImages.getImg()));

        }

        return entities;
    }

    private void loadDetail(String order_num) {

        // Every load shows the loading dialog, and each response path below dismisses it.
        DialogUtil.showDialog(this,
                getResources().getString(R.string.loading));
        detailCall = App.apiService.getSellerDetail(new Gson()
                .toJson(new OrderSellDetailParams(this, order_num)));
        detailCall.enqueue(new Callback<SellDetailResp>() {

            @Override
            public void onResponse(Call<SellDetailResp> call,
                                   Response<SellDetailResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {

                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_LOGIN_EXPIRED) {
                            AppSession.logout2(OrderSellDetailPage.this);
                        }
                    } else {
                        // The detail object is replaced wholesale.
                        orderDetail = response.body().getResult().getData();
                        // Copies the order-level ruleType onto each product line, because
                        // showDetail reads ruleType from the first product.
                        for (int i = 0; i < orderDetail.getProDetail().size(); i++) {
                            orderDetail.getProDetail().get(i).setRuleType(orderDetail.getRuleType());
                        }

                        // The cancel reason row is shown only when a reason is present and is not
                        // hidden again on later loads.
                        if (!TextUtils.isEmpty(orderDetail.getCancelReason())) {
                            findViewById(R.id.text_reason).setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.text_reason)).setText(orderDetail.getCancelReason());
                        }

                        if (orderDetail != null) {
                            // The share button is visible only while the order is unpaid (status
                            // 1).
                            findViewById(R.id.tv_share).setVisibility(orderDetail.getStatus() == 1 ? View.VISIBLE : View.GONE);
                        }

                        // proDetails is pointed at the new list before showDetail builds a new
                        // adapter over it.
                        proDetails = orderDetail.getProDetail();
                        showDetail();
                    }
                }
            }

            @Override
            public void onFailure(Call<SellDetailResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(OrderSellDetailPage.this, "OrderInfo/get_seller_detail", ThrowableUtil.describe(t));
                DialogUtil.dismissDialogSafely();
            }
        });

    }

    /**
     * Asks the server, with type 2, whether the seller has an address on file, and turns the
     * answer into needAddress.
     */
    private void checkAddress() {
        Gson gson = new Gson();
        BaseTypeParams param = new BaseTypeParams(this, 2);
        App.apiService.isHaveAddress(gson.toJson(param)).enqueue(
                new Callback<IsHaveAddressResp>() {

                    @Override
                    public void onResponse(Call<IsHaveAddressResp> call,
                                           Response<IsHaveAddressResp> response) {
                        DialogUtil.dismissDialogSafely();
                        if (response.body() == null) {
                            showToastById(R.string.response_body_null);

                        } else {
                            int status = response.body().getStatus();
                            if (status != AppConstants.STATUS_SUCCESS) {
                                showToast(response.body().getMsg());
                                if (status == AppConstants.STATUS_LOGIN_EXPIRED) {
                                    AppSession.logout2(OrderSellDetailPage.this);
                                }
                            } else {
                                // Only an isHave value of 1 means an address exists; any other
                                // value requires one. A failure or non-success response leaves
                                // needAddress unchanged.
                                if (response.body().getResult().getIsHave() == 1) {
                                    needAddress = false;
                                } else {
                                    needAddress = true;
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<IsHaveAddressResp> call,
                                          Throwable t) {
                        showToastById(R.string.onFailure_hint);
                        new ErrorReporter(OrderSellDetailPage.this, "OrderAddress/is_have_address", ThrowableUtil.describe(t));

                        DialogUtil.dismissDialogSafely();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the shipping page triggers a reload; a cancel leaves the
        // page as it is.
        if (RESULT_OK == resultCode && REQUEST_SEND_PRODUCT == requestCode) {
            loadDetail(orderNum);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the order number under the same key that onLoadState reads back.
        outState.putString("order_num", orderNum);
        super.onSaveInstanceState(outState);
    }

    /**
     * Decides whether the seller may chat with the buyer. With the verify switch at 1, the user
     * needs cert status 1 or user_verify 1, otherwise the login-required dialog appears. When the
     * bond switch is 1, bond pay status -1 shows the margin dialog, 1 shows the top-up dialog, and
     * 0 or 2 open chat; other values do nothing. Chat gets the buyer id, name, portrait and role
     * from orderDetail after checkDetailLoaded passes.
     */
    private void openChat() {
        if (App.getInstance().getVerifySwitch() == 1) {
            if (AppSession.currentUser.getCertStatus() == 1
                    || AppSession.currentUser.getUser_verify() == 1) {
                if (App.getInstance().getBondSwitch() == 1) {
                    // Status 0 and 2 both lead to chat; -1 and 1 show prompts instead.
                    switch (AppSession.currentUser.getBondPayStatus()) {
                        case -1:
                            PromptDialogs.showMarginRequiredDialog(this);
                            break;
                        case 0:
                            if (!checkDetailLoaded()) return;
                            Intent intent = new Intent(OrderSellDetailPage.this, ChatPage.class);
                            intent.putExtra("oid", orderDetail.getBuyerId());
                            intent.putExtra("oname", orderDetail.getBuyerName());
                            intent.putExtra("head", orderDetail.getPortrait());
                            intent.putExtra("role", orderDetail.getRole());
                            startActivity(intent);
                            break;
                        case 1:
                            PromptDialogs.showTopUpDialog(this);
                            break;
                        case 2:
                            if (!checkDetailLoaded()) return;
                            Intent chatIntent = new Intent(OrderSellDetailPage.this, ChatPage.class);
                            chatIntent.putExtra("oid", orderDetail.getBuyerId());
                            chatIntent.putExtra("oname", orderDetail.getBuyerName());
                            chatIntent.putExtra("head", orderDetail.getPortrait());
                            chatIntent.putExtra("role", orderDetail.getRole());
                            startActivity(chatIntent);
                            break;
                    }
                } else {
                    if (!checkDetailLoaded()) return;
                    Intent intent = new Intent(OrderSellDetailPage.this,
                            ChatPage.class);
                    intent.putExtra("oid", orderDetail.getBuyerId());
                    intent.putExtra("oname", orderDetail.getBuyerName());
                    intent.putExtra("head", orderDetail.getPortrait());
                    intent.putExtra("role", orderDetail.getRole());
                    startActivity(intent);
                }
            } else {
                PromptDialogs.showLoginRequiredDialog(this);
            }
        } else {
            // With the verify switch off, the certification check is skipped but the same bond
            // gating applies.
            if (App.getInstance().getBondSwitch() == 1) {
                switch (AppSession.currentUser.getBondPayStatus()) {
                    case -1:
                        PromptDialogs.showMarginRequiredDialog(this);
                        break;
                    case 0:
                        if (!checkDetailLoaded()) return;
                        Intent intent = new Intent(OrderSellDetailPage.this, ChatPage.class);
                        intent.putExtra("oid", orderDetail.getBuyerId());
                        intent.putExtra("oname", orderDetail.getBuyerName());
                        intent.putExtra("head", orderDetail.getPortrait());
                        intent.putExtra("role", orderDetail.getRole());
                        startActivity(intent);
                        break;
                    case 1:
                        PromptDialogs.showTopUpDialog(this);
                        break;
                    case 2:
                        if (!checkDetailLoaded()) return;
                        Intent chatIntent = new Intent(OrderSellDetailPage.this, ChatPage.class);
                        chatIntent.putExtra("oid", orderDetail.getBuyerId());
                        chatIntent.putExtra("oname", orderDetail.getBuyerName());
                        chatIntent.putExtra("head", orderDetail.getPortrait());
                        chatIntent.putExtra("role", orderDetail.getRole());
                        startActivity(chatIntent);
                        break;
                }
            } else {
                // With both switches off, chat opens as soon as the detail is loaded.
                if (!checkDetailLoaded()) return;
                Intent intent = new Intent(OrderSellDetailPage.this, ChatPage.class);
                intent.putExtra("oid", orderDetail.getBuyerId());
                intent.putExtra("oname", orderDetail.getBuyerName());
                intent.putExtra("head", orderDetail.getPortrait());
                intent.putExtra("role", orderDetail.getRole());
                startActivity(intent);
            }
        }
    }

    // Shows a hint and reports false while the order detail has not been loaded yet
    private boolean checkDetailLoaded() {
        if (orderDetail == null) {
            showToast("详情数据不能为空");
            return false;
        }
        return true;
    }

}
