/*
 * Binds each order in the buyer's order list to a row and routes the row's button taps. bindView
 * reads one Datum and sets the row's text, images and visibility. The first Detail decides the
 * goods type, the thumbnail and the unit price, and the order status picks which action buttons
 * show and where they sit. Every clickable view is tagged with its row index, so the single
 * onClick can look the order up again. onClick records a tracking event, then either starts a
 * screen itself or calls back into the hosting OrderListBuyPage. startChat gates the seller chat
 * behind the app's verification and bond switches.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.response.orderbuyresp.Datum;
import com.hx.sobu.data.response.orderbuyresp.Detail;
import com.hx.sobu.ui.chat.ChatPage;
import com.hx.sobu.ui.dialog2.PromptDialogs;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.ui.order.OrderBuyDetailPage;
import com.hx.sobu.ui.order.OrderListBuyPage;
import com.hx.sobu.ui.order.SellerOrderPayPage;
import com.hx.sobu.ui.store.StorePage;
import com.hx.sobu.ui.trade.DealPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

/**
 * Each row is rebuilt in full on every bind, so a recycled view never keeps another order's
 * visibility, gravity or tags. The adapter is also the click listener for all of a row's buttons,
 * and it tells them apart by view id.
 */
public class OrderBuyAdapter extends BaseListAdapter implements View.OnClickListener{

    private int pageSize;
    private int pageNo;
    private int total;

    /**
     * pageNo and total are used only as extra fields in the list-item tracking events. They do
     * not affect which items are shown.
     */
    public OrderBuyAdapter(Context context, List<Datum> datas, int pageSize,int pageNo,int total) {
        super(context, datas);
        this.pageSize = pageSize;
        this.pageNo = pageNo;
        this.total = total;
    }

    @Override
    protected BaseHolder createHolder() {
        return new OrderBuyViewHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_buy_item;
    }

    /**
     * Binds row idx in a fixed order: badge and names, then cart or single layout, thumbnail, type
     * label, totals, click tags, unit price, default button gravities, status buttons, secondary
     * status, and last the confirm button style. Each Datum must have at least one Detail, because
     * element 0 is read with no size check. getShipType and getTotalOrderPrice must be non-null,
     * and the total must be numeric text.
     */
    @Override
    protected void bindView(BaseHolder holder, int idx) {
        OrderBuyViewHolder h = (OrderBuyViewHolder) holder;

        Datum data = (Datum) getItem(idx);

        // Only the first Detail's flag is checked. A value of 1 shows the seven-day-return badge,
        // and any other value hides it.
        if(data.getDetail().get(0).getSeven_return_goods() == 1){
            h.sevenNoReason.setVisibility(View.VISIBLE);
        }else{
            h.sevenNoReason.setVisibility(View.GONE);
        }


        h.nameText.setText(data.getSellerName());
        h.remark.setText(data.getBuyerMessage());



        //if购物车
        if (data.getIsCart() == 1) {
            // Cart orders swap the single-item block for a nested list that has one row per
            // Detail. A new OrderBuyCarAdapter is built on every bind.
            h.order.setVisibility(View.GONE);
            h.buyOrder.setVisibility(View.VISIBLE);
            List<Detail> detail = data.getDetail();
            ListView genLv = h.buyOrder;
            OrderBuyCarAdapter carAdapter = new OrderBuyCarAdapter(getContext(), detail);
            genLv.setAdapter(carAdapter);
            // The nested ListView lives inside another list's row, so its height is set here,
            // after setAdapter, when the helper can see the rows.
            DealPage.setListViewHeight(genLv);
            // The order number is copied to a final local so the listener can capture it. Tapping
            // any row of the nested list opens the detail page for the whole order, not for the
            // tapped item.
            final String orderNum = data.getOrderNum();
            genLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getContext(), OrderBuyDetailPage.class);
                    intent.putExtra("order_num", orderNum);
                    getContext().startActivity(intent);
                }
            });
        } else {
            //否定购物车
            h.order.setVisibility(View.VISIBLE);
            h.buyOrder.setVisibility(View.GONE);
        }

        // The thumbnail is the first Detail's picture, resolved with the thumbnail style. The two
        // drawables are the loading placeholder and the fallback image.
        ImageLoader.loadImage(getContext(), h.icon,
                Uri.parse(UrlUtils.resolveUrl(data.getDetail().get(0).getOrderPic(), AppConstants.THUMB_STYLE)),
                R.drawable.common_img_loading, R.drawable.common_img_noimage);

        // The goods type on the first Detail sets the label and the top block. The remark first
        // holds the buyer message, and for some types it is replaced by the first Detail's title.
        // For example, type 2 with ruleType 3 shows the top block and the title, while type 2 with
        // ruleType 1 or 4 hides the top block and keeps the buyer message. Types 1 and 4 use the
        // same label text.
        switch (data.getDetail().get(0).getType()) {
            case 1:
                h.title.setText("类型：剪样");
                h.top.setVisibility(View.GONE);
                break;
            case 2:
                h.title.setText("类型：大货");
                int ruleType = data.getRuleType();
                if(ruleType == 1 || ruleType == 4){
                    h.top.setVisibility(View.GONE);
                }else{
                    h.top.setVisibility(View.VISIBLE);
                    h.remark.setText(data.getDetail().get(0).getTitle());
                }

                break;
            case 3:
                h.title.setText("类型：色卡");
                h.top.setVisibility(View.VISIBLE);
                h.remark.setText(data.getDetail().get(0).getTitle());
                break;
            case 4:
                h.title.setText("类型：剪样");
                h.top.setVisibility(View.VISIBLE);
                int ruleType2 = data.getRuleType();
                // Type 4 always shows the top block, but it swaps in the title only when ruleType
                // is neither 1 nor 4.
                if(ruleType2 != 1 && ruleType2 != 4){
                    h.remark.setText(data.getDetail().get(0).getTitle());
                }

                break;
            default:
                break;
        }
        // A non-empty ship type is wrapped in parentheses and added after the total, so "X"
        // becomes "(X)". An empty ship type adds nothing.
        String priceUnit = data.getShipType();
        if(!priceUnit.isEmpty()){
            priceUnit = "(" + priceUnit + ")";
        }
        // The total is parsed as a double. If it is above zero, the amount is shown. If it is zero
        // or less, such as "0.00", the free label is shown in its place. Both forms start with the
        // product count.
        if(Double.valueOf(data.getTotalOrderPrice())>0){
            h.price.setText("共" + data.getProCount() + "件商品  合计: ￥" + data.getTotalOrderPrice() + priceUnit);
        }else {
            h.price.setText("共" + data.getProCount() + "件商品  合计: 免费" + priceUnit);
        }


        // The tags must be reset on every bind. onClick reads the index back from the tag, and a
        // recycled view would otherwise point at the order it showed before.
        h.chat.setTag(idx);
        h.chat.setOnClickListener(this);
        h.cancelOrder.setTag(idx);
        h.cancelOrder.setOnClickListener(this);
        h.pay.setTag(idx);
        h.pay.setOnClickListener(this);
        h.check.setTag(idx);
        h.check.setOnClickListener(this);
        h.delOrder.setTag(idx);
        h.delOrder.setOnClickListener(this);
        h.comment.setTag(idx);
        h.comment.setOnClickListener(this);
        h.orderAgain.setTag(idx);
        h.orderAgain.setOnClickListener(this);
        h.showExpress.setTag(idx);
        h.showExpress.setOnClickListener(this);
        h.store.setTag(idx);
        h.store.setOnClickListener(this);
        h.order.setTag(idx);
        h.order.setOnClickListener(this);

        h.remindDelivery.setTag(idx);
        h.remindDelivery.setOnClickListener(this);
        h.extendReceiving.setTag(idx);
        h.extendReceiving.setOnClickListener(this);

        // Types 2, 3 and 4 show the unit price and the "×amount" line, unless ruleType is 1 or 4.
        // Type 1 and any other type clear them. For example, type 3 with ruleType 2 shows "￥" plus
        // the first Detail's proPrice in fake bold, with the amount beside it.
        if(data.getDetail().get(0).getType() == 4 || data.getDetail().get(0).getType() == 3 || data.getDetail().get(0).getType() == 2) {
            int ruleType = data.getRuleType();
            if(ruleType == 1 || ruleType == 4){
                h.amount.setVisibility(View.GONE);
                h.priceUnit.setText("");
                h.amount.setText("");
                h.originalPrice.setVisibility(View.GONE);
            }else{
                h.amount.setVisibility(View.VISIBLE);
                h.priceUnit.setText("￥" + data.getDetail().get(0).getProPrice());
                h.priceUnit.getPaint().setFakeBoldText(true);
                h.amount.setText("×" + data.getDetail().get(0).getAmount());

                // The original price is hidden when it is empty or exactly "0.00". This is a plain
                // string match, so "0" or "0.0" would still be shown.
                if(!TextUtils.isEmpty(data.getDetail().get(0).getPrice()) && !data.getDetail().get(0).getPrice().equals("0.00")){
                    h.originalPrice.setVisibility(View.VISIBLE);
                    h.originalPrice.setText(data.getDetail().get(0).getPrice());
                }else{
                    h.originalPrice.setVisibility(View.GONE);
                }
            }
        } else {
            h.amount.setVisibility(View.GONE);
            h.priceUnit.setText("");
            h.amount.setText("");
            h.originalPrice.setVisibility(View.GONE);
        }
        // Before the status switch, the default gravities are restored: delete right, chat
        // centered, cancel and reorder left. The cases below change these same params objects in
        // place, and without the reset a recycled row would keep the layout of the last status it
        // showed.
        FrameLayout.LayoutParams delParams = (FrameLayout.LayoutParams) h.delOrder.getLayoutParams();
        delParams.gravity = Gravity.RIGHT;
        h.delOrder.setLayoutParams(delParams);

        FrameLayout.LayoutParams chatParams = (FrameLayout.LayoutParams) h.chat.getLayoutParams();
        chatParams.gravity = Gravity.CENTER;
        h.chat.setLayoutParams(chatParams);

        FrameLayout.LayoutParams cancelParams = (FrameLayout.LayoutParams) h.cancelOrder.getLayoutParams();
        cancelParams.gravity = Gravity.LEFT;
        h.cancelOrder.setLayoutParams(cancelParams);

        FrameLayout.LayoutParams agParams = (FrameLayout.LayoutParams) h.orderAgain.getLayoutParams();
        agParams.gravity = Gravity.LEFT;
        h.orderAgain.setLayoutParams(agParams);

        // Order status chooses the visible buttons and the main status text. Codes 1, 2, 3, 4 and
        // 10 each have their own case. Any other code falls into the default case and is shown as
        // closed.
        switch (data.getStatus()) {
            case 1:  //待付款
                h.pay.setVisibility(View.VISIBLE);
                h.chat.setVisibility(View.VISIBLE);
                h.check.setVisibility(View.GONE);
                h.delOrder.setVisibility(View.GONE);
                h.comment.setVisibility(View.GONE);
                h.orderAgain.setVisibility(View.GONE);
                h.showExpress.setVisibility(View.GONE);
                h.remindDelivery.setVisibility(View.GONE);
                h.extendReceiving.setVisibility(View.GONE);

                // When the public-transfer status is 1, the server's transfer status name replaces
                // the fixed text. Pay and cancel are hidden, and chat moves to the right slot on
                // its own.
                if(data.getPublicTransferStatus() == 1){
                    h.status.setText(data.getPublic_transfer_status_name());
                    h.pay.setVisibility(View.GONE);
                    chatParams.gravity = Gravity.RIGHT;
                    h.chat.setLayoutParams(chatParams);
                    h.cancelOrder.setVisibility(View.GONE);
                }else {
                    h.cancelOrder.setVisibility(View.VISIBLE);
                    h.status.setText("待付款");
                }
                break;
            case 2:  //待发货
                // While waiting for shipment, chat sits on the right. Cancel appears only below
                // it, horizontally centered, and only for free orders, with a total of zero or
                // less. Paid orders hide cancel.
                chatParams.gravity = Gravity.RIGHT;
                h.chat.setLayoutParams(chatParams);
                h.chat.setVisibility(View.VISIBLE);
                if(Double.valueOf(data.getTotalOrderPrice())<=0){
                    cancelParams.gravity = Gravity.CENTER_HORIZONTAL;
                    h.cancelOrder.setLayoutParams(cancelParams);
                    h.cancelOrder.setVisibility(View.VISIBLE);
                }else{
                    h.cancelOrder.setVisibility(View.GONE);
                }
                // The remind-shipment button follows the server flag, and only the value 1 shows
                // it.
                if(data.getShowRemind() == 1){
                    h.remindDelivery.setVisibility(View.VISIBLE);
                }else {
                    h.remindDelivery.setVisibility(View.GONE);
                }

                h.pay.setVisibility(View.GONE);
                h.check.setVisibility(View.GONE);
                h.delOrder.setVisibility(View.GONE);
                h.comment.setVisibility(View.GONE);
                h.orderAgain.setVisibility(View.GONE);
                h.showExpress.setVisibility(View.GONE);
                h.extendReceiving.setVisibility(View.GONE);

                h.status.setText("待发货");
                break;
            // The extend-receipt button follows getShowExtended() == 1. Confirm receipt is always
            // visible in this status, and chat, cancel and pay are hidden.
            case 3:  //待收货
                //延长收货
                if(data.getShowExtended() == 1){
                    h.extendReceiving.setVisibility(View.VISIBLE);
                }else{
                    h.extendReceiving.setVisibility(View.GONE);
                }
                // The logistics button shows unless the ship type equals the self-pickup text, so
                // an empty or null ship type still shows it. It moves left when the extend button
                // shares the row and is centered otherwise. It is given chat's params object.
                if(TextUtils.isEmpty(data.getShipType()) || !data.getShipType().equals("自提")) {
                    if(data.getShowExtended() == 1){
                        chatParams.gravity = Gravity.LEFT;
                        h.showExpress.setLayoutParams(chatParams);
                    }else {
                        chatParams.gravity = Gravity.CENTER;
                        h.showExpress.setLayoutParams(chatParams);
                    }
                    h.showExpress.setVisibility(View.VISIBLE);
                } else {
                    h.showExpress.setVisibility(View.GONE);
                }
                h.chat.setVisibility(View.GONE);
                h.cancelOrder.setVisibility(View.GONE);
                h.pay.setVisibility(View.GONE);
                h.check.setVisibility(View.VISIBLE);
                h.delOrder.setVisibility(View.GONE);
                h.comment.setVisibility(View.GONE);
                h.orderAgain.setVisibility(View.GONE);
                h.remindDelivery.setVisibility(View.GONE);

                h.status.setText("已发货");
                break;
            // A completed order always offers delete. Reorder depends on the cart and stock checks
            // below, and comment depends on whether a score exists.
            case 4:  //交易成功
                h.chat.setVisibility(View.GONE);
                h.cancelOrder.setVisibility(View.GONE);
                h.pay.setVisibility(View.GONE);
                h.check.setVisibility(View.GONE);
                h.remindDelivery.setVisibility(View.GONE);
                h.extendReceiving.setVisibility(View.GONE);
                h.delOrder.setVisibility(View.VISIBLE);
                // A cart order with more than one Detail never offers reorder. Otherwise reorder
                // needs a positive proId on the first Detail and an in-stock flag of 1. Its label
                // then follows the goods type, and types 1 and 4 use the same text.
                if(data.getIsCart() == 1 && data.getDetail().size() > 1){
                    h.orderAgain.setVisibility(View.GONE);
                }else if(data.getDetail().get(0).getProId() > 0 && data.getInStock() == 1 ){
                    h.orderAgain.setVisibility(View.VISIBLE);
                    switch (data.getDetail().get(0).getType()) {
                        case 1: //剪样
                            ((TextView) h.orderAgain).setText("向他买大货");
                            break;
                        case 2: //大货
                            ((TextView) h.orderAgain).setText("再来一单");
                            break;
                        case 3: //色卡
                            ((TextView) h.orderAgain).setText("向他买米样");
                            break;
                        case 4:  //剪样
                            ((TextView) h.orderAgain).setText("向他买大货");
                            break;
                    }
                }else{
                    h.orderAgain.setVisibility(View.GONE);
                }

                // hasScore 0 means the order can still be rated. The comment button then shows and
                // delete moves to the center. When a score exists, comment is hidden and reorder
                // moves to the center.
                if (data.getHasScore() == 0) {
                    delParams.gravity = Gravity.CENTER;
                    h.delOrder.setLayoutParams(delParams);
                    h.comment.setVisibility(View.VISIBLE);
                } else {
                    agParams.gravity = Gravity.CENTER;
                    h.orderAgain.setLayoutParams(agParams);
                    h.comment.setVisibility(View.GONE);
                }
                h.showExpress.setVisibility(View.GONE);

                h.status.setText("交易成功");
                break;
            // Status 10 is laid out like status 2: chat on the right, and cancel only for free
            // orders. It has no remind or extend buttons. Its text is either the transfer status
            // name or the paying label.
            case 10:  //待支付（中间状态）
                chatParams.gravity = Gravity.RIGHT;
                h.chat.setLayoutParams(chatParams);
                h.chat.setVisibility(View.VISIBLE);

                if(Double.valueOf(data.getTotalOrderPrice())<=0){
                    cancelParams.gravity = Gravity.CENTER_HORIZONTAL;
                    h.cancelOrder.setLayoutParams(cancelParams);
                    h.cancelOrder.setVisibility(View.VISIBLE);
                }else{
                    h.cancelOrder.setVisibility(View.GONE);
                }

                h.pay.setVisibility(View.GONE);
                h.check.setVisibility(View.GONE);
                h.delOrder.setVisibility(View.GONE);
                h.comment.setVisibility(View.GONE);
                h.orderAgain.setVisibility(View.GONE);
                h.showExpress.setVisibility(View.GONE);
                h.remindDelivery.setVisibility(View.GONE);
                h.extendReceiving.setVisibility(View.GONE);

                if(data.getPublicTransferStatus() == 1){
                    h.status.setText(data.getPublic_transfer_status_name());
                }else {
                    h.status.setText("付款中");
                }
                break;
            // Every status not listed above, including codes like 0 or 5, shows only the delete
            // button. The text is the transfer status name when the transfer status is 1.
            default:       //交易关闭
                h.chat.setVisibility(View.GONE);
                h.cancelOrder.setVisibility(View.GONE);
                h.pay.setVisibility(View.GONE);
                h.check.setVisibility(View.GONE);
                h.delOrder.setVisibility(View.VISIBLE);
                h.comment.setVisibility(View.GONE);
                h.orderAgain.setVisibility(View.GONE);
                h.showExpress.setVisibility(View.GONE);
                h.remindDelivery.setVisibility(View.GONE);
                h.extendReceiving.setVisibility(View.GONE);

                if(data.getPublicTransferStatus() == 1){
                    h.status.setText(data.getPublic_transfer_status_name());
                }else {
                    h.status.setText("交易关闭");
                }
                break;
        }

        // The secondary status line is always visible. When the server sends no name, its text is
        // set to empty, so no stale text remains from a recycled row.
        h.secStatus.setVisibility(View.VISIBLE);
        if(!TextUtils.isEmpty(data.getSecStatusName())){
            h.secStatus.setText(data.getSecStatusName());
        }else {
            h.secStatus.setText("");
        }


        // The confirm button is greyed only when the order is in status 3 and the take-info status
        // is 0. Only its background and text color change here, and the click listener set above
        // stays attached.
        if(data.getIsAllowTakeInfo().getStatus() == 0 && data.getStatus() == 3){
            h.check.setBackgroundResource(R.drawable.layout_redius_disabled);
            h.check.setTextColor(getContext().getResources().getColor(R.color.black_general));
        }else {
            h.check.setBackgroundResource(R.drawable.layout_redius_orange);
            h.check.setTextColor(getContext().getResources().getColor(R.color.white));
        }


    }



    /**
     * Finds each row view once, when the holder is created. The casts require these ids in
     * R.layout.order_buy_item to be TextViews, a ListView and a LinearLayoutCompat. Views kept as
     * plain View only need visibility, tags and layout params.
     */
    @Override
    protected void initHolder(BaseHolder holder, View view) {
        super.initHolder(holder, view);

        OrderBuyViewHolder h = (OrderBuyViewHolder) holder;

        h.status = (TextView) view.findViewById(R.id.lblStatus);
        h.title = (TextView) view.findViewById(R.id.lblTitle);
        h.remark = (TextView) view.findViewById(R.id.lblRemark);
        h.price = (TextView) view.findViewById(R.id.lblPrice);
        h.secStatus = (TextView) view.findViewById(R.id.lblSecStatus);

        h.chat = view.findViewById(R.id.lblChat);
        h.cancelOrder = view.findViewById(R.id.lblCancelOrder);
        h.pay = view.findViewById(R.id.lblPay);
        h.check = (TextView) view.findViewById(R.id.lblCheck);
        h.priceUnit = (TextView) view.findViewById(R.id.lblPriceUnit);
        h.amount = (TextView) view.findViewById(R.id.lblAmount);
        h.originalPrice = (TextView) view.findViewById(R.id.lblOriginalPrice);
        h.delOrder = view.findViewById(R.id.lblDelOrder);
        h.showExpress = view.findViewById(R.id.lblShowExpress);
        h.comment = view.findViewById(R.id.lblComment);
        h.orderAgain = view.findViewById(R.id.lblOrderAgain);
        h.store = view.findViewById(R.id.layoutStore);
        h.order = view.findViewById(R.id.layoutOrder);
        h.buyOrder = (ListView) view.findViewById(R.id.lblBuyOrder);
        h.top = view.findViewById(R.id.layoutTop);
        h.remindDelivery = (TextView) view.findViewById(R.id.lblRemindDelivery);
        h.extendReceiving = (TextView) view.findViewById(R.id.lblExtendReceiving);
        h.sevenNoReason = (LinearLayoutCompat)view.findViewById(R.id.ll_seven_no_reason);
    }

    /**
     * The tag set in bindView gives the row index. An index at or past getCount() is ignored, so a
     * tap on a view left over from a longer list does nothing. Every branch that casts
     * getContext() needs the adapter to be hosted by OrderListBuyPage.
     */
    @Override
    public void onClick(View v) {
        int idx = (Integer) v.getTag();

        if(idx >= getCount()){
            return;
        }

        Datum data = (Datum) getItem(idx);
        switch (v.getId()) {
            case R.id.lblPay:
                // Pay, confirm, comment, delete and cancel log a list-item event with idx, pageNo
                // and total. They then pass the row index to the page, which does the work.
                EventTracker.onListItemEvent(getContext(),"OrderList_Buy","Pay",idx,pageNo,total);
                ((OrderListBuyPage)getContext()).goPay(idx);
                break;
            case R.id.layoutStore:
                EventTracker.onListItemEvent(getContext(), "OrderList_Buy", "Shop",idx,pageNo,total);
                // The store screen gets the seller uid, the page's requestId and, when one exists,
                // a server id picked by page. For example, idx 45 gives 45 / 20 = 2, so
                // orderNums.get(2) is sent when orderNums has at least three entries, and no
                // serverId extra is added otherwise.
                Intent storeIntent = new Intent(getContext(), StorePage.class);
                storeIntent.putExtra("uid", data.getSellerId());
                storeIntent.putExtra("requestId",((OrderListBuyPage)getContext()).requestId);
                // one server id per loaded page of 20 items
                int index = idx / 20;
                if(index>=0 && index<((OrderListBuyPage)getContext()).orderNums.size() ){
                    storeIntent.putExtra("serverId",((OrderListBuyPage)getContext()).orderNums.get(index));
                }
                getContext().startActivity(storeIntent);
                break;
            case R.id.layoutOrder:
                EventTracker.onListItemEvent(getContext(),"OrderList_Buy","OrderDetail",idx,pageNo,total);
                // An order with orderFrom 1 that is still unpaid, and is not in public-transfer
                // status 1, opens the seller-order pay page. Every other order opens the detail
                // page, which also receives the cart flag.
                if(data.getOrderFrom() == 1&&data.getStatus() == 1 && data.getPublicTransferStatus() != 1){
                    Intent seller_order_intent = new Intent(getContext(), SellerOrderPayPage.class);
                    seller_order_intent.putExtra("order_num", data.getOrderNum());
                    getContext().startActivity(seller_order_intent);
                }else{
                    Intent intent = new Intent(getContext(), OrderBuyDetailPage.class);
                    intent.putExtra("order_num", data.getOrderNum());
                    intent.putExtra("is_cart", data.getIsCart());
                    getContext().startActivity(intent);
                }
                break;
            case R.id.lblChat:
                EventTracker.onListItemEvent(getContext(),"OrderList_Buy","Chat",idx,pageNo,total);
                startChat(data);
                break;
            case R.id.lblCheck:
                EventTracker.onListItemEvent(getContext(),"OrderList_Buy","Confirm",idx,pageNo,total);
                ((OrderListBuyPage)getContext()).confirmReceive(idx);
                break;
            case R.id.lblOrderAgain:
                // Reorder, remind shipment and extend receipt log a plain event without the row
                // index or paging fields.
                EventTracker.onEvent(getContext(),"OrderList_Buy","OneMore");
                ((OrderListBuyPage)getContext()).openOrderDetail(idx);
                break;
            case R.id.lblComment:
                EventTracker.onListItemEvent(getContext(),"OrderList_Buy","Evaluation",idx,pageNo,total);
                ((OrderListBuyPage)getContext()).goComment(idx);
                break;
            case R.id.lblDelOrder:
                EventTracker.onListItemEvent(getContext(),"OrderList_Buy","Delete",idx,pageNo,total);
                ((OrderListBuyPage)getContext()).confirmDelete(idx);
                break;
            case R.id.lblCancelOrder:
                EventTracker.onListItemEvent(getContext(),"OrderList_Buy","Cancel",idx,pageNo,total);
                ((OrderListBuyPage)getContext()).showCancelDialog(idx);
                break;
            case R.id.lblShowExpress: // 查看物流
                if(data!=null){
                    EventTracker.onListItemEvent(getContext(),"OrderList_Buy","TrackExpress",idx,pageNo,total);
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    // The logistics URL is the configured base with uid, order_num and token added
                    // as query parameters by plain string concatenation, with no encoding.
                    // AppSession.currentUser must be set.
                    intent.putExtra("url", App.getWebList().getLogiticsInformation() + "?uid="
                            + AppSession.currentUser.getUid() + "&order_num=" + data.getOrderNum() + "&token=" + AppSession.getToken());
                    getContext().startActivity(intent);
                }
                break;
            case R.id.lblRemindDelivery:
                EventTracker.onEvent(getContext(),"OrderList_Buy","UrgeShip");
                ((OrderListBuyPage)getContext()).remindSeller(data.getOrderNum());

                break;
            case R.id.lblExtendReceiving:
                EventTracker.onEvent(getContext(),"OrderList_Buy","Extend");
                ((OrderListBuyPage)getContext()).showExtendDialog(data.getOrderNum());
                break;
        }
    }

    /**
     * Opens a chat with the order's seller after two gates. When the verify switch is 1, the user
     * needs certStatus 1 or user_verify 1, and otherwise gets the login-required dialog. Next,
     * when the bond switch is 1, bondPayStatus -1 shows the margin dialog, 1 shows the top-up
     * dialog, 0 and 2 open the chat, and any other value does nothing. With the bond switch off,
     * the chat opens at once. Every chat intent carries seller id, name, portrait and role 2.
     */
    private void startChat(Datum data) {
        if(App.getInstance().getVerifySwitch() == 1){
            if(AppSession.currentUser.getCertStatus() == 1 || AppSession.currentUser.getUser_verify() == 1){
                if(App.getInstance().getBondSwitch()==1){
                    switch (AppSession.currentUser.getBondPayStatus()) {
                        case -1:
                            PromptDialogs.showMarginRequiredDialog(getContext());
                            break;
                        case 0:
                            Intent intent = new Intent(getContext(), ChatPage.class);
                            intent.putExtra("oid", data.getSellerId());
                            intent.putExtra("oname", data.getSellerName());
                            intent.putExtra("head", data.getPortrait());
                            intent.putExtra("role", 2);
                            getContext().startActivity(intent);
                            break;
                        case 1:
                            PromptDialogs.showTopUpDialog(getContext());
                            break;
                        case 2:
                            Intent sellerChatIntent = new Intent(getContext(), ChatPage.class);
                            sellerChatIntent.putExtra("oid", data.getSellerId());
                            sellerChatIntent.putExtra("oname", data.getSellerName());
                            sellerChatIntent.putExtra("head", data.getPortrait());
                            sellerChatIntent.putExtra("role", 2);
                            getContext().startActivity(sellerChatIntent);
                            break;
                    }
                }else {
                    Intent intent = new Intent(getContext(), ChatPage.class);
                    intent.putExtra("oid", data.getSellerId());
                    intent.putExtra("oname", data.getSellerName());
                    intent.putExtra("head", data.getPortrait());
                    intent.putExtra("role", 2);
                    getContext().startActivity(intent);
                }
            }else{
                PromptDialogs.showLoginRequiredDialog(getContext());
            }
        }else {
            if(App.getInstance().getBondSwitch()==1){
                switch (AppSession.currentUser.getBondPayStatus()) {
                    case -1:
                        PromptDialogs.showMarginRequiredDialog(getContext());
                        break;
                    case 0:
                        Intent intent = new Intent(getContext(), ChatPage.class);
                        intent.putExtra("oid", data.getSellerId());
                        intent.putExtra("oname", data.getSellerName());
                        intent.putExtra("head", data.getPortrait());
                        intent.putExtra("role", 2);
                        getContext().startActivity(intent);
                        break;
                    case 1:
                        PromptDialogs.showTopUpDialog(getContext());
                        break;
                    case 2:
                        Intent sellerChatIntent = new Intent(getContext(), ChatPage.class);
                        sellerChatIntent.putExtra("oid", data.getSellerId());
                        sellerChatIntent.putExtra("oname", data.getSellerName());
                        sellerChatIntent.putExtra("head", data.getPortrait());
                        sellerChatIntent.putExtra("role", 2);
                        getContext().startActivity(sellerChatIntent);
                        break;
                }
            }else {
                Intent intent = new Intent(getContext(), ChatPage.class);
                intent.putExtra("oid", data.getSellerId());
                intent.putExtra("oname", data.getSellerName());
                intent.putExtra("head", data.getPortrait());
                intent.putExtra("role", 2);
                getContext().startActivity(intent);
            }
        }

    }

    /**
     * Holds the row's views, filled once in initHolder. bindView changes only their content,
     * visibility, tags and layout params, and never replaces the views.
     */
    private class OrderBuyViewHolder extends BaseHolder {
        public TextView status;
        public TextView title;
        public TextView remark;
        public TextView price;
        public TextView secStatus;
        public View chat;
        public View cancelOrder;
        public View pay;
        public TextView check;
        public TextView priceUnit;
        public TextView amount;
        public TextView originalPrice;
        public View delOrder;
        public View showExpress;
        public View comment;
        public View orderAgain;
        public View store;
        public View order;
        public ListView buyOrder;
        public View top;
        public TextView remindDelivery;
        public TextView extendReceiving;
        private LinearLayoutCompat sevenNoReason;
    }
}
