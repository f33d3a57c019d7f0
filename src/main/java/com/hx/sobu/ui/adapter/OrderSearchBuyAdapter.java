/*
 * Binds each buyer order (Datum) into a list row: the seller name, the first detail line's
 * picture, type and price, a total with the shipping type, status-dependent action buttons and a
 * secondary status. Cart orders with isCart 1 also get a nested ListView driven by
 * OrderBuyCarAdapter, and tapping any of its lines opens that order's detail page. Every action
 * button is tagged with its row position and shares this adapter as its click listener. onClick
 * reads the tag back and either starts an activity itself or calls into OrderSearchPage, which it
 * gets by casting the context, so the adapter must be built with that activity as its context.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.ui.order.OrderBuyDetailPage;
import com.hx.sobu.ui.order.OrderSearchPage;
import com.hx.sobu.ui.store.StorePage;
import com.hx.sobu.ui.trade.DealPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class OrderSearchBuyAdapter extends BaseListAdapter implements View.OnClickListener {

    private int pageSize;
    /**
     * pageNo and total are copied once here. Later taps report these values, whatever page the
     * list has reached since, unless a new adapter is built.
     */
    private int pageNo;
    private int total;

    /**
     * pageNo and total are passed to the event tracker when the comment button is tapped.
     */
    public OrderSearchBuyAdapter(Context context, List<Datum> data, int pageSize, int pageNo, int total) {
        super(context, data);
        this.pageSize = pageSize;
        this.pageNo = pageNo;
        this.total = total;
    }

    @Override
    protected BaseHolder createHolder() {
        return new OrderBuyHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_buy_item;
    }

    @Override
    protected void bindView(BaseHolder holder, int position) {
        final OrderBuyHolder h = (OrderBuyHolder) holder;
        // Items come from the constructor's list, so every item must be a Datum.
        Datum order = (Datum) getItem(position);

        h.nameText.setText(order.getSellerName());
        // The buyer message set here is only the remark's default. The type switch below
        // overwrites it with the first line's title for type 3, and for types 2 and 4 unless the
        // rule type is 1 or 4.
        h.remark.setText(order.getBuyerMessage());

        //判断是否是购物车生成的订单
        if (order.getIsCart() == 1) {
            h.orderLayout.setVisibility(View.GONE);
            h.buyOrderList.setVisibility(View.VISIBLE);
            List<Detail> data = order.getDetail();
            ListView lv = h.buyOrderList;
            // A new OrderBuyCarAdapter is built on every bind and is fed this order's full detail
            // list.
            BaseListAdapter adapter = new OrderBuyCarAdapter(getContext(), data);
            lv.setAdapter(adapter);
            DealPage.setListViewHeight(lv);
            // The order number is copied into a final local so that the anonymous listener can use
            // it. Every line of the nested list opens the same order, whichever line is tapped.
            final String orderNum = order.getOrderNum();
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    Intent intent = new Intent(getContext(),
                            OrderBuyDetailPage.class);
                    intent.putExtra("order_num", orderNum);
                    getContext().startActivity(intent);
                }
            });
        } else {
            h.orderLayout.setVisibility(View.VISIBLE);
            h.buyOrderList.setVisibility(View.GONE);
        }

        // The thumbnail, the type and the prices below all use the first detail line, even for
        // cart orders. getDetail must therefore hold at least one entry, or get(0) throws
        // IndexOutOfBoundsException.
        ImageLoader.loadImage(getContext(), h.icon,
                Uri.parse(UrlUtils.resolveUrl(order.getDetail().get(0).getOrderPic(), AppConstants.THUMB_SIZE)),
                R.drawable.common_img_loading, R.drawable.common_img_noimage);

        // For type 2, rule type 1 or 4 hides the top area and keeps the buyer message. For type 4
        // the top area stays visible, but those rule types also keep the buyer message. Type 4
        // shows the same label as type 1, and types outside 1 to 4 change nothing here.
        switch (order.getDetail().get(0).getType()) {
            case 1:
                h.title.setText("类型：" + "剪样");
                h.topLayout.setVisibility(View.GONE);
                break;
            case 2:
                h.title.setText("类型：" + "大货");

                if (order.getRuleType() == 1 || order.getRuleType() == 4) {
                    h.topLayout.setVisibility(View.GONE);
                } else {
                    h.topLayout.setVisibility(View.VISIBLE);
                    h.remark.setText(order.getDetail().get(0).getTitle());
                }

                break;
            case 3:
                h.title.setText("类型：" + "色卡");
                h.topLayout.setVisibility(View.VISIBLE);
                h.remark.setText(order.getDetail().get(0).getTitle());
                break;
            case 4:
                h.title.setText("类型：" + "剪样");
                h.topLayout.setVisibility(View.VISIBLE);
                if (order.getRuleType() != 1 && order.getRuleType() != 4) {
                    h.remark.setText(order.getDetail().get(0).getTitle());
                }
                break;
        }
        // A non-empty shipping type is wrapped in parentheses and appended to the total, so "X"
        // becomes "(X)". An empty one adds nothing.
        String shipName = order.getShipType();
        if (!shipName.isEmpty()) {
            shipName = "(" + shipName + ")";
        }
        // The total is a string parsed with Double.valueOf, so it must be numeric. "0.00" parses
        // to 0.0 and shows the free label instead of a price.
        if (Double.valueOf(order.getTotalOrderPrice()) > 0) {
            h.price.setText("共" + order.getProCount() + "件商品" + "  合计: ￥" + order.getTotalOrderPrice() + shipName);
        } else {
            h.price.setText("共" + order.getProCount() + "件商品" + "  合计: " + "免费" + shipName);
        }

        // Each button stores its row position as a tag, which onClick reads back as an Integer to
        // find the order. All the buttons share this adapter as their listener and are told apart
        // by view id.
        h.chat.setTag(position);
        h.chat.setOnClickListener(this);

        h.cancelOrder.setTag(position);
        h.cancelOrder.setOnClickListener(this);

        h.pay.setTag(position);
        h.pay.setOnClickListener(this);

        h.check.setTag(position);
        h.check.setOnClickListener(this);

        h.delOrder.setTag(position);
        h.delOrder.setOnClickListener(this);

        h.comment.setTag(position);
        h.comment.setOnClickListener(this);

        h.orderAgain.setTag(position);
        h.orderAgain.setOnClickListener(this);

        h.showExpress.setTag(position);
        h.showExpress.setOnClickListener(this);

        h.storeLayout.setTag(position);
        h.storeLayout.setOnClickListener(this);

        // orderLayout gets a tag but no click listener in this method.
        h.orderLayout.setTag(position);

        // The unit price, quantity and original price show only for first-line types 2, 3 and 4
        // with a rule type other than 1 or 4. Every other case hides the quantity and the original
        // price and blanks the unit price.
        if (order.getDetail().get(0).getType() == 4
                || order.getDetail().get(0).getType() == 3
                || order.getDetail().get(0).getType() == 2) {

            if (order.getRuleType() == 1 || order.getRuleType() == 4) {
                h.amount.setVisibility(View.GONE);
                h.priceUnit.setText("");
                h.amount.setText("");
                h.originalPrice.setVisibility(View.GONE);
            } else {
                h.amount.setVisibility(View.VISIBLE);
                h.priceUnit.setText("￥" + order.getDetail().get(0).getProPrice());
                h.priceUnit.getPaint().setFakeBoldText(true);
                h.amount.setText("×" + String.valueOf(order.getDetail().get(0).getAmount()));
                // A null or empty price, or exactly "0.00", hides the original price. Otherwise
                // the raw string is shown with no currency sign.
                if (!TextUtils.isEmpty(order.getDetail().get(0).getPrice())
                        && !order.getDetail().get(0).getPrice().equals("0.00")) {
                    h.originalPrice.setVisibility(View.VISIBLE);
                    h.originalPrice.setText(order.getDetail().get(0).getPrice());
                } else {
                    h.originalPrice.setVisibility(View.GONE);
                }
            }
        } else {
            h.amount.setVisibility(View.GONE);
            h.priceUnit.setText("");
            h.amount.setText("");
            h.originalPrice.setVisibility(View.GONE);
        }

        // The gravities of four buttons are reset on every bind before the status switch moves
        // some of them, so each bind starts from delete right, chat centred, and cancel and
        // order-again left. These casts need each button's parent to be a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) h.delOrder.getLayoutParams();
        params.gravity = Gravity.RIGHT; //注意这里把layout_gravity属性改变了
        h.delOrder.setLayoutParams(params);

        FrameLayout.LayoutParams chatParams = (FrameLayout.LayoutParams) h.chat.getLayoutParams();
        chatParams.gravity = Gravity.CENTER; //注意这里把layout_gravity属性改变了
        h.chat.setLayoutParams(chatParams);

        FrameLayout.LayoutParams cancelParams = (FrameLayout.LayoutParams) h.cancelOrder.getLayoutParams();
        cancelParams.gravity = Gravity.LEFT; //注意这里把layout_gravity属性改变了
        h.cancelOrder.setLayoutParams(cancelParams);

        FrameLayout.LayoutParams orderAgainParams = (FrameLayout.LayoutParams) h.orderAgain.getLayoutParams();
        orderAgainParams.gravity = Gravity.LEFT; //注意这里把layout_gravity属性改变了
        h.orderAgain.setLayoutParams(orderAgainParams);
        //订单状态
        switch (order.getStatus()) {
            // Every branch of the status switch sets the visibility of all eight action buttons
            // itself, so the result depends only on this order. Status 1 shows pay and chat, with
            // cancel depending on the transfer state.
            case 1:
                h.pay.setVisibility(View.VISIBLE);
                h.chat.setVisibility(View.VISIBLE);
                h.check.setVisibility(View.GONE);
                h.delOrder.setVisibility(View.GONE);
                h.comment.setVisibility(View.GONE);
                h.orderAgain.setVisibility(View.GONE);
                h.showExpress.setVisibility(View.GONE);
                // A public transfer status of 1 replaces the fixed label with the transfer status
                // name from the order. It also hides pay and cancel and moves chat to the right.
                if (order.getPublicTransferStatus() == 1) {
                    h.status.setText(order.getPublic_transfer_status_name());
                    h.pay.setVisibility(View.GONE);
                    // chatParams is the same object already applied to chat, so it is set again for
                    // the changed gravity to take effect.
                    chatParams.gravity = Gravity.RIGHT; //注意这里把layout_gravity属性改变了
                    h.chat.setLayoutParams(chatParams);
                    h.cancelOrder.setVisibility(View.GONE);
                } else {
                    h.cancelOrder.setVisibility(View.VISIBLE);
                    h.status.setText("待付款");
                }
                break;
            case 2:
                // Statuses 2 and 10 share this button layout. Chat is on the right, and cancel is
                // shown centred only when the total parses to 0 or less, as with "0.00". An order
                // with a positive total gets no cancel button.
                chatParams.gravity = Gravity.RIGHT; //注意这里把layout_gravity属性改变了
                h.chat.setLayoutParams(chatParams);
                h.chat.setVisibility(View.VISIBLE);
                if (Double.valueOf(order.getTotalOrderPrice()) <= 0) {
                    cancelParams.gravity = Gravity.CENTER_HORIZONTAL; //注意这里把layout_gravity属性改变了
                    h.cancelOrder.setLayoutParams(cancelParams);
                    h.cancelOrder.setVisibility(View.VISIBLE);
                } else {
                    h.cancelOrder.setVisibility(View.GONE);
                }
                h.pay.setVisibility(View.GONE);
                h.check.setVisibility(View.GONE);
                h.delOrder.setVisibility(View.GONE);
                h.comment.setVisibility(View.GONE);
                h.orderAgain.setVisibility(View.GONE);
                h.showExpress.setVisibility(View.GONE);
                h.status.setText("待发货");
                break;
            case 3:
                h.chat.setVisibility(View.GONE);
                h.cancelOrder.setVisibility(View.GONE);
                h.pay.setVisibility(View.GONE);
                h.check.setVisibility(View.VISIBLE);
                h.delOrder.setVisibility(View.GONE);
                h.comment.setVisibility(View.GONE);
                h.orderAgain.setVisibility(View.GONE);
                h.showExpress.setVisibility(View.VISIBLE);
                h.status.setText("已发货");
                break;
            case 4:
                h.chat.setVisibility(View.GONE);
                h.cancelOrder.setVisibility(View.GONE);
                h.pay.setVisibility(View.GONE);
                h.check.setVisibility(View.GONE);
                h.delOrder.setVisibility(View.VISIBLE);
                // Order-again shows only when the order is not a cart order with several lines,
                // its first line has a product id above 0, and inStock is 1. For example, a cart
                // order with one line, proId 5 and inStock 1 gets the button.
                if (order.getIsCart() == 1 && order.getDetail().size() > 1) {
                    h.orderAgain.setVisibility(View.GONE);
                } else if (order.getDetail().get(0).getProId() > 0) {
                    if (order.getInStock() == 1) {
                        h.orderAgain.setVisibility(View.VISIBLE);
                        // The button text follows the first line's type, and types 1 and 4 share
                        // one text. Other types leave the text as it was. orderAgain must be a
                        // TextView in the layout for these casts to work.
                        switch (order.getDetail().get(0).getType()) {
                            case 1:
                                ((TextView) h.orderAgain).setText("向他买大货");
                                break;
                            case 2:
                                ((TextView) h.orderAgain).setText("再来一单");
                                break;
                            case 3:
                                ((TextView) h.orderAgain).setText("向他买米样");
                                break;
                            case 4:
                                ((TextView) h.orderAgain).setText("向他买大货");
                                break;
                        }
                    } else {
                        h.orderAgain.setVisibility(View.GONE);
                    }
                } else {
                    h.orderAgain.setVisibility(View.GONE);
                }

                // With no score yet (hasScore 0), the comment button appears and delete moves to
                // the centre. Otherwise order-again is centred, whether or not it is visible.
                if (order.getHasScore() == 0) {
                    params.gravity = Gravity.CENTER; //注意这里把layout_gravity属性改变了
                    h.delOrder.setLayoutParams(params);
                    h.comment.setVisibility(View.VISIBLE);
                } else {
                    orderAgainParams.gravity = Gravity.CENTER ; //注意这里把layout_gravity属性改变了
                    h.orderAgain.setLayoutParams(orderAgainParams);
                    h.comment.setVisibility(View.GONE);
                }
                h.showExpress.setVisibility(View.GONE);
                h.status.setText("交易成功");
                break;
            case 10:
                chatParams.gravity = Gravity.RIGHT; //注意这里把layout_gravity属性改变了
                h.chat.setLayoutParams(chatParams);
                h.chat.setVisibility(View.VISIBLE);
                if (Double.valueOf(order.getTotalOrderPrice()) <= 0) {
                    cancelParams.gravity = Gravity.CENTER_HORIZONTAL; //注意这里把layout_gravity属性改变了
                    h.cancelOrder.setLayoutParams(cancelParams);
                    h.cancelOrder.setVisibility(View.VISIBLE);
                } else {
                    h.cancelOrder.setVisibility(View.GONE);
                }
                h.pay.setVisibility(View.GONE);
                h.check.setVisibility(View.GONE);
                h.delOrder.setVisibility(View.GONE);
                h.comment.setVisibility(View.GONE);
                h.orderAgain.setVisibility(View.GONE);
                h.showExpress.setVisibility(View.GONE);
                // As in status 1 and the default branch, a public transfer status of 1 replaces
                // the fixed label with the order's transfer status name.
                if (order.getPublicTransferStatus() == 1) {
                    h.status.setText(order.getPublic_transfer_status_name());
                } else {
                    h.status.setText("付款中");
                }

                break;
            // Any status code not listed above, including 0, ends here with only the delete button
            // offered.
            default:
                h.chat.setVisibility(View.GONE);
                h.cancelOrder.setVisibility(View.GONE);
                h.pay.setVisibility(View.GONE);
                h.check.setVisibility(View.GONE);
                h.delOrder.setVisibility(View.VISIBLE);
                h.comment.setVisibility(View.GONE);
                h.orderAgain.setVisibility(View.GONE);
                h.showExpress.setVisibility(View.GONE);
                if (order.getPublicTransferStatus() == 1) {
                    h.status.setText(order.getPublic_transfer_status_name());
                } else {
                    h.status.setText("交易关闭");
                }

                break;
        }

        h.secStatus.setVisibility(View.VISIBLE);
        // The check button's enabled look is restored before the secondary status switch. This way
        // the disabled look that codes 6 and 7 apply never carries into a bind for another code.
        h.check.setBackgroundResource(R.drawable.layout_redius_orange);
        h.check.setTextColor(getContext().getResources().getColor(R.color.white));
        if (!TextUtils.isEmpty(order.getSecStatusName())) {
            h.secStatus.setText(order.getSecStatusName());
        } else {
            h.secStatus.setText("");
        }
        // Codes 6 and 7 disable the check button, using the disabled background and general black
        // text, while the listed codes keep it enabled. Any unlisted code, such as 0, hides the
        // secondary status label even when a name was set just above.
        switch (order.getSecStatus()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                h.check.setEnabled(true);
                break;
            case 6:
            case 7:
                h.check.setBackgroundResource(R.drawable.layout_redius_disabled);
                h.check.setTextColor(getContext().getResources().getColor(R.color.black_general));
                h.check.setEnabled(false);
                break;
            default:
                h.secStatus.setVisibility(View.GONE);
                h.check.setEnabled(true);
                break;
        }
    }


    @Override
    protected void initHolder(BaseHolder holder, View layout) {
        // icon, which bindView loads into, is a BaseHolder field and is not looked up in this
        // method.
        super.initHolder(holder, layout);
        OrderBuyHolder h = (OrderBuyHolder) holder;
        h.status = (TextView) layout.findViewById(R.id.lblStatus);
        h.title = (TextView) layout.findViewById(R.id.lblTitle);
        h.remark = (TextView) layout.findViewById(R.id.lblRemark);
        h.price = (TextView) layout.findViewById(R.id.lblPrice);
        h.secStatus = (TextView) layout.findViewById(R.id.lblSecStatus);
        h.chat = layout.findViewById(R.id.lblChat);
        h.cancelOrder = layout.findViewById(R.id.lblCancelOrder);
        h.pay = layout.findViewById(R.id.lblPay);
        h.check = (TextView) layout.findViewById(R.id.lblCheck);
        h.priceUnit = (TextView) layout.findViewById(R.id.lblPriceUnit);
        h.amount = (TextView) layout.findViewById(R.id.lblAmount);
        h.originalPrice = (TextView) layout.findViewById(R.id.lblOriginalPrice);
        h.delOrder = layout.findViewById(R.id.lblDelOrder);
        h.showExpress = layout.findViewById(R.id.lblShowExpress);
        h.comment = layout.findViewById(R.id.lblComment);
        h.orderAgain = layout.findViewById(R.id.lblOrderAgain);
        h.storeLayout = layout.findViewById(R.id.layoutStore);
        h.orderLayout = layout.findViewById(R.id.layoutOrder);
        // Each row holds its own nested list for cart orders, and bindView gives it a fresh
        // adapter on every bind.
        h.buyOrderList = (ListView) layout.findViewById(R.id.lblBuyOrder);
        h.topLayout = layout.findViewById(R.id.layoutTop);

    }

    /**
     * Keeps the row's views so that bindView need not search the layout. initHolder fills every
     * field.
     */
    private class OrderBuyHolder extends BaseHolder {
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
        public View storeLayout;
        public View orderLayout;
        public ListView buyOrderList;
        public View topLayout;
    }

    @Override
    public void onClick(View v) {
        // The tag is the position stored during bindView. The cast needs every view wired to this
        // listener to carry an Integer tag.
        int position = (Integer) v.getTag();
        // A position at or past getCount is ignored, so tapping a row whose item is no longer in
        // the list does nothing.
        if (position < getCount()) {
            final Datum order = (Datum) getItem(position);
            switch (v.getId()) {
                case R.id.lblShowExpress:
                    if (order != null) {
                        Intent intent = new Intent(getContext(),
                                WebViewActivity.class);
                        // The logistics page receives the user id, order number and access token
                        // as query parameters, so AppSession.currentUser must be non-null when
                        // this is tapped.
                        intent.putExtra(
                                "url", App.getWebList().getLogiticsInformation()
                                + "?uid=" + AppSession.currentUser.getUid()
                                + "&order_num=" + order.getOrderNum()
                                + "&token=" + AppSession.getAccessToken());
                        getContext().startActivity(intent);
                    }
                    break;
                case R.id.lblPay:
                    ((OrderSearchPage) getContext()).payOrder(position);
                    break;
                case R.id.lblDelOrder:
                    ((OrderSearchPage) getContext()).confirmDelete(position);
                    break;
                case R.id.lblCancelOrder:
                    ((OrderSearchPage) getContext()).showCancelDialog(position);
                    break;
                case R.id.lblOrderAgain:
                    EventTracker.onEvent(getContext(), "OrderList_Buy", "OneMore");
                    ((OrderSearchPage) getContext()).openOrderDetail(position);
                    break;
                case R.id.lblCheck:
                    ((OrderSearchPage) getContext()).confirmReceipt(position);
                    break;
                case R.id.layoutStore:
                    Intent intent = new Intent(getContext(), StorePage.class);
                    // The store page and the chat page are both keyed by the seller id. Unlike the
                    // logistics branch, these branches do not check order for null.
                    intent.putExtra("uid", order.getSellerId());
                    getContext().startActivity(intent);
                    break;
                case R.id.lblComment:
                    // The event carries the row position together with the pageNo and total given
                    // to the constructor.
                    EventTracker.onListEvent(getContext(), "OrderList_Buy", "Evaluation", position, pageNo, total);
                    ((OrderSearchPage) getContext()).publishComment(position);
                    break;
                case R.id.lblChat:
                    Intent chatIntent = new Intent(getContext(), ChatPage.class);
                    chatIntent.putExtra("oid", order.getSellerId());
                    chatIntent.putExtra("oname", order.getSellerName());
                    chatIntent.putExtra("head", order.getPortrait());
                    // Chat also gets the seller's name and portrait and a fixed role of 2. Any
                    // view id not matched in this switch does nothing.
                    chatIntent.putExtra("role", 2);
                    getContext().startActivity(chatIntent);
                    break;
            }
        }
    }
}
