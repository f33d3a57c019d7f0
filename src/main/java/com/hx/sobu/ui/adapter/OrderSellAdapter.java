/*
 * Builds the seller's order list. Each row is filled from one order record, and tapping parts of a
 * row opens the order detail, a share sheet, a fast-arrival request, shipping, logistics or a chat
 * with the buyer. bindView writes every row field and stores the row position in the tag of each
 * clickable view. onClick reads that position back and acts on the order at that position. Several
 * steps cast the context to OrderListSellPage and read its token, page ids and openSendProduct, so
 * the adapter only works when that page hosts it. openChat applies the current user's
 * certification and bond state before it opens a chat.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.request.FastArrivalReq;
import com.hx.sobu.data.response.ordersellresp.Datum;
import com.hx.sobu.ui.chat.ChatPage;
import com.hx.sobu.ui.dialog2.PromptDialogs;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.ui.order.OrderListSellPage;
import com.hx.sobu.ui.order.OrderSellDetailPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.DataUtils;
import com.hx.sobu.util.EventTracker;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.TimeUtils;
import com.talvetec.common.util.UrlUtils;
import com.talvetec.common.util.WeChatShareHelper;

import java.util.List;

/**
 * The adapter is its own click listener for every tagged view in a row, so one onClick method
 * serves all rows and tells them apart by view id and tag.
 */
public class OrderSellAdapter extends BaseListAdapter implements View.OnClickListener {

    public OrderSellAdapter(Context context, List<Datum> items) {
        super(context, items);
    }

    /**
     * The holder made here is the one that initHolder and bindView cast back to
     * OrderSellViewHolder, so both casts depend on this return type.
     */
    @Override
    protected BaseHolder createHolder() {
        return new OrderSellViewHolder();
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every id looked up in initHolder, because bindView calls setters
        // on each of those views without a null check.
        return R.layout.order_sell_item;
    }

    /**
     * Rows are recycled, so every view whose look depends on the order is either set on each
     * branch or reset to a default before a switch changes it. Otherwise one order's state would
     * show on another order's row.
     */
    @Override
    protected void bindView(BaseHolder baseHolder, int position) {
        OrderSellViewHolder holder = (OrderSellViewHolder) baseHolder;
        Datum order = (Datum) getItem(position);

        // Only the first detail entry drives the picture, the product type, the unit price and the
        // amount.
        if (order.getDetail() != null) {
            ImageLoader.loadImage(getContext(), holder.icon, Uri.parse(UrlUtils.resolveUrl(order.getDetail().get(0).getPic(), AppConstants.BASE_URL)),
                    R.drawable.common_img_loading, R.drawable.common_img_noimage);
            // Detail types 1 and 4 give the same label. Any type outside 1 to 4 leaves the label
            // empty.
            String producttype = "";
            switch (order.getDetail().get(0).getType()) {
                case 1:
                    producttype = "剪样";
                    break;
                case 2:
                    producttype = "大货";
                    break;
                case 3:
                    producttype = "色卡";
                    break;

                case 4:
                    producttype = "剪样";
                    break;
            }
            // For rule types 1 and 4 the unit price and amount are blanked. Detail types 3 and 4
            // then show the buyer's message in the type slot instead of the product label.
            if (order.getRuleType() == 1 || order.getRuleType() == 4) {
                holder.priceUnitLabel.setText("");
                holder.amountLabel.setText("");
                if (order.getDetail().get(0).getType() == 4 || order.getDetail().get(0).getType() == 3) {
                    holder.typeLabel.setText(order.getBuyerMessage());
                } else {
                    holder.typeLabel.setText(producttype);
                }
            } else {
                holder.typeLabel.setText(producttype);
                holder.priceUnitLabel.setText("￥" + order.getDetail().get(0).getProPrice());
                holder.amountLabel.setText("×" + order.getDetail().get(0).getAmount());
            }
        } else {
            // Without detail entries, the image view is pointed at an empty source instead of
            // keeping the picture from a previously bound order.
            Glide.with(getContext()).load("").centerCrop().crossFade().into(holder.icon);
            holder.typeLabel.setText("");
            holder.priceUnitLabel.setText("");
            holder.amountLabel.setText("");
        }
        holder.timeLabel.setText(TimeUtils.formatDateTimeSecond(order.getAddTime()));
        holder.nameText.setText(order.getBuyerName());
        // Phone, province and city are joined with single spaces into one line.
        String addressall = order.getContactPhone() + " " + order.getProvince() + " "
                + order.getCity();
        holder.phoneLabel.setText(addressall);
        // A non-empty ship type is wrapped in parentheses and added to the end of the total line.
        // For example, "自提" becomes "(自提)".
        String shipping = order.getShipType();
        if (!shipping.isEmpty()) {
            shipping = "(" + shipping + ")";
        }
        // The price text is parsed as a double. Any value of zero or less shows the free wording
        // instead of an amount, so "0.00" renders as free.
        if (Double.valueOf(order.getPrice()) > 0) {
            holder.priceLabel.setText("共" + order.getCount() + "件商品  合计：￥ " +
                    order.getPrice() + shipping);
        } else {
            holder.priceLabel.setText("共" + order.getCount() + "件商品  合计：免费" + shipping
            );
        }
        if (!order.getConsignee().isEmpty()) {
            holder.contactNameLabel.setText("(" + order.getConsignee() + ")");
        } else {
            holder.contactNameLabel.setText("");
        }

        if (order.getIsRule() == 1) {
            holder.ruleImage.setVisibility(View.VISIBLE);
        } else {
            holder.ruleImage.setVisibility(View.GONE);
        }
        if (order.getDetail() != null && order.getDetail().get(0).getType() == 1) {
            holder.priceUnitLabel.setText("");
            holder.amountLabel.setText("");
        }
        // This resets the action button to its default style. Only status 2 sets the orange style
        // below, so without the reset a recycled row would keep that style.
        holder.buttonLabel.setTextColor(getContext().getResources().getColor(R.color.black_general));
        holder.buttonLabel.setBackgroundResource(R.drawable.layout_redius);

        // Each tag holds the adapter position, which onClick reads back to find the order.
        holder.buttonLabel.setTag(position);
        holder.buttonLabel.setOnClickListener(this);
        holder.orderLayout.setTag(position);
        holder.orderLayout.setOnClickListener(this);

        holder.quickReceiptLabel.setTag(position);
        holder.quickReceiptLabel.setOnClickListener(this);
        // The label is hidden by default. The status switch shows it again only for status 3 when
        // the fast-arrival status is 1.
        holder.quickReceiptLabel.setVisibility(View.GONE);

        holder.shareButton.setTag(position);
        holder.shareButton.setOnClickListener(this);
        holder.shareButton.setBackgroundResource(R.drawable.layout_redius);
        // Sharing is offered only for status 1, which matches the awaiting-payment message sent by
        // the share handler.
        holder.shareButton.setVisibility(order.getStatus() == 1 ? View.VISIBLE : View.GONE);

        // Every branch shows both the button and the bottom bar. What the branches differ in is
        // the button text and the status label.
        switch (order.getStatus()) {
            case 1: // 待付款
                holder.buttonLabel.setVisibility(View.VISIBLE);
                holder.bottomLayout.setVisibility(View.VISIBLE);
                holder.buttonLabel.setText("联系买家");
                // A public transfer status of 1 replaces the default awaiting-payment label with
                // the name the order supplies.
                if (order.getPublicTransferStatus() == 1) {
                    holder.statusLabel.setText(order.getPublic_transfer_status_name());
                } else {
                    holder.statusLabel.setText("待付款");
                }
                break;
            case 2:
                holder.buttonLabel.setVisibility(View.VISIBLE);
                holder.bottomLayout.setVisibility(View.VISIBLE);
                holder.buttonLabel.setText("发货");
                holder.buttonLabel.setTextColor(getContext().getResources().getColor(R.color.white));
                holder.buttonLabel.setBackgroundResource(R.drawable.layout_redius_orange);
                holder.statusLabel.setText("待发货");
                break;
            case 3:
                // A "自提" ship type labels the button for contacting the buyer, and any other ship
                // type labels it for viewing logistics. onClick uses the same test, so the label
                // and the action stay in step.
                if (!TextUtils.isEmpty(order.getShipType()) && order.getShipType().equals("自提")) {
                    holder.buttonLabel.setText("联系买家");
                } else {
                    holder.buttonLabel.setText("查看物流");
                }
                holder.buttonLabel.setVisibility(View.VISIBLE);
                holder.bottomLayout.setVisibility(View.VISIBLE);
                holder.statusLabel.setText("未收货");
                if (order.getFastArrivalStatus() == 1) {
                    holder.quickReceiptLabel.setVisibility(View.VISIBLE);
                }
                break;
            case 4: //交易成功
                holder.buttonLabel.setVisibility(View.VISIBLE);
                holder.bottomLayout.setVisibility(View.VISIBLE);
                holder.buttonLabel.setText("联系买家");
                holder.statusLabel.setText("交易成功");
                break;
            default: //交易关闭
                holder.buttonLabel.setVisibility(View.VISIBLE);
                holder.bottomLayout.setVisibility(View.VISIBLE);
                holder.buttonLabel.setText("联系买家");
                holder.statusLabel.setText("交易关闭");
                break;
        }

        // The plain label is made visible and the button enabled before the secondary-status
        // switch, because that switch only turns them off.
        holder.plainLabel.setVisibility(View.VISIBLE);
        holder.buttonLabel.setEnabled(true);

        if (!TextUtils.isEmpty(order.getSecStatusName())) {
            holder.plainLabel.setText(order.getSecStatusName());
        } else {
            holder.plainLabel.setText("");
        }

        // Secondary statuses 1, 6 and 7 grey out and disable the button, but only while the order
        // is at status 2. Statuses 2 to 5 and 8 to 12 keep the plain label as set. Any other
        // value, such as 0, hides it.
        switch (order.getSecStatus()) {
            case 1:
                if (order.getStatus() == 2) {
                    holder.buttonLabel.setBackgroundResource(R.drawable.layout_redius_disabled);
                    holder.buttonLabel.setTextColor(getContext().getResources().getColor(R.color.black_general));
                    holder.buttonLabel.setEnabled(false);
                }
                break;
            case 6:
                if (order.getStatus() == 2) {
                    holder.buttonLabel.setBackgroundResource(R.drawable.layout_redius_disabled);
                    holder.buttonLabel.setTextColor(getContext().getResources().getColor(R.color.black_general));
                    holder.buttonLabel.setEnabled(false);
                }
                break;
            case 7:
                if (order.getStatus() == 2) {
                    holder.buttonLabel.setBackgroundResource(R.drawable.layout_redius_disabled);
                    holder.buttonLabel.setTextColor(getContext().getResources().getColor(R.color.black_general));
                    holder.buttonLabel.setEnabled(false);
                }
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                break;
            default:
                holder.plainLabel.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The views are looked up once per inflated row and kept in the holder, so bindView can reuse
     * them without searching the view tree again.
     */
    @Override
    protected void initHolder(BaseHolder holderItem, View convertView) {
        super.initHolder(holderItem, convertView);
        OrderSellViewHolder holder = (OrderSellViewHolder) holderItem;
        holder.statusLabel = (TextView) convertView.findViewById(R.id.lblStatus);
        holder.timeLabel = (TextView) convertView.findViewById(R.id.lblTime);
        holder.phoneLabel = (TextView) convertView.findViewById(R.id.lblPhone);
        holder.typeLabel = (TextView) convertView.findViewById(R.id.lblType);
        holder.priceLabel = (TextView) convertView.findViewById(R.id.lblPrice);
        holder.plainLabel = (TextView) convertView.findViewById(R.id.lblPlain);
        holder.buttonLabel = (TextView) convertView.findViewById(R.id.lblButton);
        holder.contactNameLabel = (TextView) convertView.findViewById(R.id.lblContactName);
        holder.priceUnitLabel = (TextView) convertView.findViewById(R.id.lblPriceUnit);
        holder.amountLabel = (TextView) convertView.findViewById(R.id.lblAmount);
        holder.quickReceiptLabel = (TextView) convertView.findViewById(R.id.lblQuickReceipted);
        holder.orderLayout = convertView.findViewById(R.id.layoutOrder);
        holder.bottomLayout = convertView.findViewById(R.id.layoutBottom);
        holder.ruleImage = convertView.findViewById(R.id.imgRule);
        holder.shareButton = (TextView)convertView.findViewById(R.id.tv_share);
    }

    /**
     * The holder fields are filled only in initHolder and read in bindView.
     */
    private class OrderSellViewHolder extends BaseHolder {
        TextView statusLabel;
        TextView timeLabel;
        TextView phoneLabel;
        TextView typeLabel;
        TextView priceLabel;
        TextView plainLabel;
        TextView buttonLabel;
        TextView contactNameLabel;
        TextView priceUnitLabel;
        TextView amountLabel;
        TextView quickReceiptLabel;
        View orderLayout;
        View bottomLayout;
        View ruleImage;
        TextView shareButton;
    }

    /**
     * The position comes from the tag set in bindView. It is compared with getCount because the
     * list may have shrunk between binding and the click, and a stale position is then ignored.
     */
    @Override
    public void onClick(View v) {
        final int position = (int) v.getTag();
        if (position < getCount()) {
            final Datum order = (Datum) getItem(position);
            switch (v.getId()) {
                case R.id.layoutOrder:
                    EventTracker.onEvent(getContext(), "OrderList_Sell", "OrderDetail");
                    Intent orderIntent = new Intent(getContext(), OrderSellDetailPage.class);
                    orderIntent.putExtra("order_num", order.getOrderNum());
                    // The request token is read from the host page. A host that is not an
                    // OrderListSellPage fails this cast.
                    orderIntent.putExtra("requestId", (((OrderListSellPage) getContext()).requestToken));
                    // each page holds 20 orders
                    int idx = position / 20;
                    // The index is checked against the page ids seen so far. For example, position
                    // 45 gives index 2, the third entry, and if fewer entries exist the serverId
                    // extra is simply left out.
                    if (idx >= 0 && idx < ((OrderListSellPage) getContext()).seenOrderNums.size()) {
                        orderIntent.putExtra("serverId", ((OrderListSellPage) getContext()).seenOrderNums.get(idx));
                    }
                    getContext().startActivity(orderIntent);
                    break;
                case R.id.tv_share:
                    try {
                        if(order!=null){
                            // The title carries the current user's name. The image comes from the
                            // first detail entry when one exists. Any exception is caught and
                            // printed, so a failed share does not end the click handling.
                            String title = "【织市】" + AppSession.currentUser.getName() + "给你开单了!";
                            String url = UrlUtils.resolveUrl(order.getShareLink(), AppConstants.BASE_URL);
                            String imgUrl = "";
                            if (!DataUtils.isListEmpty(order.getDetail())) {
                                imgUrl = UrlUtils.resolveUrl(order.getDetail().get(0).getPic(), AppConstants.BASE_URL);
                            }
                            WeChatShareHelper weChatShareHelper = new WeChatShareHelper(getContext(), AppSession.wechatAppId);
                            weChatShareHelper.share(title, "待付款订单生成，赶紧来付款吧！", url, imgUrl);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.lblQuickReceipted:
                    // The callback receives an order number and clears that order's fast-arrival
                    // flag through clearFastArrival.
                    new FastArrivalReq(getContext(), order.getOrderNum(), orderNum -> clearFastArrival(orderNum)
                    );
                    break;
                case R.id.lblButton:
                    // Statuses 2 and 3 are handled below (2 opens shipping, 3 depends on the ship
                    // type); 1, 4, 5 and any other status contact the buyer.
                    switch (order.getStatus()) {
                        case 1:
                        case 4:
                        case 5:
                        default:
                            // Users with role 2 go through the certification and bond checks in
                            // openChat. Any other role opens the chat at once with the same
                            // extras.
                            if (AppSession.currentUser.getRole() == 2) {
                                openChat(order);
                            } else {
                                Intent buyerIntent = new Intent(getContext(), ChatPage.class);
                                buyerIntent.putExtra("oid", order.getBuyerId());
                                buyerIntent.putExtra("oname", order.getBuyerName());
                                buyerIntent.putExtra("role", 1);
                                getContext().startActivity(buyerIntent);
                            }
                            break;
                        case 2:
                            ((OrderListSellPage) getContext()).openSendProduct(position);
                            break;
                        case 3:
                            if (!TextUtils.isEmpty(order.getShipType()) && order.getShipType().equals("自提")) {
                                if (AppSession.currentUser.getRole() == 2) {
                                    openChat(order);
                                } else {
                                    Intent buyerIntent = new Intent(getContext(), ChatPage.class);
                                    buyerIntent.putExtra("oid", order.getBuyerId());
                                    buyerIntent.putExtra("oname", order.getBuyerName());
                                    buyerIntent.putExtra("role", 1);
                                    getContext().startActivity(buyerIntent);
                                }
                            } else {
                                Intent buyerIntent = new Intent(getContext(), WebViewActivity.class);
                                // The logistics page address is built from the configured base
                                // plus the user id, the order number and the access token as query
                                // parameters.
                                buyerIntent.putExtra("url", App.getWebList().getLogiticsInformation() + "?uid=" + AppSession.currentUser.getUid() + "&order_num=" + order.getOrderNum()
                                        + "&token=" + AppSession.getAccessToken());
                                getContext().startActivity(buyerIntent);
                            }
                            break;
                    }
                    break;

            }
        }
    }

    /**
     * A linear scan finds the first order with a matching number, sets its fast-arrival status to
     * 0 and hands the list back through setItems, so the quick-receipt label stays hidden on the
     * next bind. Later matches are skipped, and when nothing matches nothing changes.
     */
    private void clearFastArrival(String orderNum) {
        List<Datum> lstData = this.getItems();
        for (int i = 0; i < lstData.size(); i++) {
            if (lstData.get(i).getOrderNum().equals(orderNum)) {
                lstData.get(i).setFastArrivalStatus(0);
                this.setItems(lstData);
                break;
            }
        }
    }

    /**
     * When the certification check flag is 1, the user needs a certification status of 1 or a
     * verify flag of 1, or else the certification prompt is shown. When the bond check flag is 1,
     * a bond status of -1 shows the unpaid prompt, 1 shows the reviewing prompt, 0 or 2 opens the
     * chat, and any other value does nothing. When a flag is off, its check is skipped.
     */
    private void openChat(Datum order) {
        if (App.getInstance().getCertCheckFlag() == 1) {
            if (AppSession.currentUser.getCertStatus() == 1 || AppSession.currentUser.getUser_verify() == 1) {
                if (App.getInstance().getBondCheckFlag() == 1) {
                    switch (AppSession.currentUser.getBondPayStatus()) {
                        case -1:
                            PromptDialogs.showBondUnpaid(getContext());
                            break;
                        case 0:
                            Intent buyerIntent = new Intent(getContext(), ChatPage.class);
                            buyerIntent.putExtra("oid", order.getBuyerId());
                            buyerIntent.putExtra("oname", order.getBuyerName());
                            buyerIntent.putExtra("role", 1);
                            getContext().startActivity(buyerIntent);
                            break;
                        case 1:
                            PromptDialogs.showBondReviewing(getContext());
                            break;
                        case 2:
                            Intent buyerIntent2 = new Intent(getContext(), ChatPage.class);
                            buyerIntent2.putExtra("oid", order.getBuyerId());
                            buyerIntent2.putExtra("oname", order.getBuyerName());
                            buyerIntent2.putExtra("role", 1);
                            getContext().startActivity(buyerIntent2);
                            break;
                    }
                } else {
                    Intent buyerIntent = new Intent(getContext(), ChatPage.class);
                    buyerIntent.putExtra("oid", order.getBuyerId());
                    buyerIntent.putExtra("oname", order.getBuyerName());
                    buyerIntent.putExtra("role", 1);
                    getContext().startActivity(buyerIntent);
                }
            } else {
                PromptDialogs.showCertRequired(getContext());
            }

        } else {
            // With certification checking off, only the bond check applies, and its outcomes are
            // the same as in the branch above.
            if (App.getInstance().getBondCheckFlag() == 1) {
                switch (AppSession.currentUser.getBondPayStatus()) {
                    case -1:
                        PromptDialogs.showBondUnpaid(getContext());
                        break;
                    case 0:
                        Intent buyerIntent = new Intent(getContext(), ChatPage.class);
                        buyerIntent.putExtra("oid", order.getBuyerId());
                        buyerIntent.putExtra("oname", order.getBuyerName());
                        buyerIntent.putExtra("role", 1);
                        getContext().startActivity(buyerIntent);
                        break;
                    case 1:
                        PromptDialogs.showBondReviewing(getContext());
                        break;
                    case 2:
                        Intent buyerIntent2 = new Intent(getContext(), ChatPage.class);
                        buyerIntent2.putExtra("oid", order.getBuyerId());
                        buyerIntent2.putExtra("oname", order.getBuyerName());
                        buyerIntent2.putExtra("role", 1);
                        getContext().startActivity(buyerIntent2);
                        break;
                }
            } else {
                Intent buyerIntent = new Intent(getContext(), ChatPage.class);
                buyerIntent.putExtra("oid", order.getBuyerId());
                buyerIntent.putExtra("oname", order.getBuyerName());
                buyerIntent.putExtra("role", 1);
                getContext().startActivity(buyerIntent);
            }
        }
    }
}
