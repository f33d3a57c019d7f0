/*
 * Binds one confirm-order row per shop Datum: title, discount, item count, freight way, total
 * price and a nested DetailAdapter list of the shop's products. Freight is shown from the saved
 * freight label when one exists, else from the shop's default ship type code 1 to 5. Tapping the
 * express label opens a dialog of the shop's allowed ship types; the choice flows through
 * DelegatingCallback and FreightChoiceListener into applyFreightChoice, which updates the row,
 * reports to DealPage and saves the label on the Datum for the next bind.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.response.getorderproductresp.Datum;
import com.hx.sobu.data.response.getorderproductresp.Detail;
import com.hx.sobu.newlogin.callback.ValueCallback2;
import com.hx.sobu.newlogin.view.SelectListDialog;
import com.hx.sobu.ui.trade.DealPage;
import com.hx.sobu.util.EventTracker;
import com.talvetec.common.widget.MyListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单页的店铺订单列表adapter
 */

public class OrderShopAdapter extends BaseAdapter {


    /**
     * Must be a DealPage: tip taps, custom freight taps and freight choices all cast it.
     */
    Context context;
    List<Datum> shopList;

    private LayoutInflater inflater;
    private int customFreightHeight;
    /**
     * Every money value gets at least one integer digit and two decimals, e.g. 12.5 becomes
     * "12.50".
     */
    private DecimalFormat priceFormat = new DecimalFormat("#####0.00");

    /**
     * Overwritten by each getView with that row's nested list, so it holds only the last bound
     * row's list.
     */
    private MyListView detailList;


    /**
     * shopList is kept by reference and must not be null; getCount, getView and the click handlers
     * read it directly.
     */
    public OrderShopAdapter(Context context, List<Datum> shopList) {
        super();
        this.context = context;
        this.shopList = shopList;
        this.inflater = LayoutInflater.from(this.context);
    }
    @Override
    public int getCount() {
        return this.shopList.size();
    }

    public Datum getShop(int index) {
        return this.shopList.get(index);
    }

    @Override
    public Object getItem(int index) {
        return this.getShop(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void refresh(List<?> list) {
        this.notifyDataSetChanged();
    }

    public Context getContext() {
        return this.context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ShopViewHolder holder = null;
        final Datum datum = this.shopList.get(position);
        if (convertView == null) {
            // Final so the express listener can hand this holder to the dialog; it stays tied to
            // this inflated view across recycling.
            final ShopViewHolder newHolder;
            convertView = LayoutInflater.from(this.context).inflate(R.layout.sure_order_item,null);
            newHolder = new ShopViewHolder();
            newHolder.preferentialLayout = convertView.findViewById(R.id.layoutPreferentialGoods);
            newHolder.totalPrice = (TextView) convertView.findViewById(R.id.lblTotalPrice);
            newHolder.name = (TextView) convertView.findViewById(R.id.lblName);
            newHolder.discount = (TextView) convertView.findViewById(R.id.lblDiscount);
            newHolder.express = (TextView) convertView.findViewById(R.id.lblExpress);
            newHolder.amount = (TextView) convertView.findViewById(R.id.lblAmount);
            newHolder.buyOrderList = (MyListView) convertView.findViewById(R.id.lblBuyOrder);
            // The nested list takes no focus: the page's list would lay itself out again on every
            // frame to keep a focused list inside its row.
            newHolder.buyOrderList.setFocusable(false);
            newHolder.shopRuleType = (TextView) convertView.findViewById(R.id.text_shop_rule_type);

            newHolder.expressLayout = convertView.findViewById(R.id.layoutExpress);

            newHolder.customFreightLayout = convertView.findViewById(R.id.layoutCustomFreight);
            customFreightHeight = newHolder.customFreightLayout.getMeasuredHeight();
            newHolder.tipsIcon = convertView.findViewById(R.id.imgTips2);
            newHolder.customFreight = (TextView) convertView.findViewById(R.id.text_custom_freight);



            // Listeners are attached once per inflated view, so they read the row index from the
            // tag instead of capturing position.
            newHolder.tipsIcon.setTag(position);
            newHolder.tipsIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This tip entry passes true, while the custom freight taps pass false.
                    DealPage dealPage = (DealPage) context;
                    dealPage.openCustomFreight((Integer) v.getTag(),true);
                }
            });

            newHolder.express.setTag(position);
            newHolder.express.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    EventTracker.trackEvent(context, "Order", "ChangeShipment");
                    // The Datum is read from shopList at tap time, so it is the one for the row
                    // now shown.
                    int pos = (Integer) v.getTag();
                    showShipTypeDialog(shopList.get(pos).getShipTypeList(), shopList.get(pos), v, pos, newHolder);
                }
            });
            convertView.setTag(newHolder);
            holder = newHolder;

        } else {
            holder = (ShopViewHolder) convertView.getTag();
        }
        // A recycled view still carries the tags of the row it last showed; resetting them here
        // keeps tip and express taps aimed at this row.
        holder.tipsIcon.setTag(position);
        holder.express.setTag(position);

        // An empty rule type hides the strip and clears the text, so a recycled row shows nothing
        // stale.
        if(!TextUtils.isEmpty(datum.getShopRuleType())) {
            holder.preferentialLayout.setVisibility(View.VISIBLE);
            holder.shopRuleType.setVisibility(View.VISIBLE);
            holder.shopRuleType.setText(datum.getShopRuleType());
        }else {
            holder.preferentialLayout.setVisibility(View.GONE);
            holder.shopRuleType.setVisibility(View.GONE);
            holder.shopRuleType.setText("");
        }
        // getMinus must be numeric; only a positive value shows, e.g. "8" gives "- ￥8.00".
        if(Double.valueOf(datum.getMinus())>0){
            holder.discount.setVisibility(View.VISIBLE);
            holder.discount.setText("- ￥" + priceFormat.format(Double.valueOf(datum.getMinus())));
        }else{
            holder.discount.setVisibility(View.GONE);
            holder.discount.setText("");
        }
        // Titles count from 1: position 0 shows 订单1.
        holder.name.setText("订单"+(position+1)+"："+datum.getShopName());
        holder.amount.setText("共"+datum.getProCount()+"件商品");
        // A label saved by applyFreightChoice takes priority over the default ship type, and its
        // text chooses the branch.
        if(!TextUtils.isEmpty(datum.getFreightWay())){
            if(datum.getFreightWay().contains("运费￥")){
                holder.tipsIcon.setVisibility(View.VISIBLE);
                holder.customFreightLayout.setVisibility(View.GONE);
                holder.totalPrice.setText("\uffe5" + priceFormat.format(Double.valueOf(datum.getTotalPrice())+ (TextUtils.isEmpty(datum.getShipMent()) ? 0d : Double.valueOf(datum.getShipMent()))));

            }else if(datum.getFreightWay().contains("自定义运费")){
                holder.tipsIcon.setVisibility(View.GONE);
                holder.customFreightLayout.setVisibility(View.VISIBLE);
                // An entered custom freight shows in dark text and is added to the total;
                // otherwise a red fill-in prompt shows and the total is goods only.
                if(!TextUtils.isEmpty(datum.getCustomFreight())) {
                    holder.customFreight.setText("￥" + priceFormat.format(Double.valueOf(datum.getCustomFreight())));
                    holder.customFreight.setTextColor(context.getResources().getColor(R.color.text_333333));
                    holder.totalPrice.setText("\uffe5" + priceFormat.format(Double.valueOf(datum.getTotalPrice()) + Double.valueOf(datum.getCustomFreight())));

                }else{
                    holder.customFreight.setText("请填写");
                    holder.customFreight.setTextColor(context.getResources().getColor(R.color.red));
                    holder.totalPrice.setText("\uffe5" + priceFormat.format(Double.valueOf(datum.getTotalPrice())));
                }

                // Set again on every bind so the captured position is this row's.
                holder.customFreightLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((DealPage) OrderShopAdapter.this.context).openCustomFreight(position, false);
                    }
                });
            }else {
                // Other labels add nothing to the total and hide both the tip icon and the custom
                // freight entry.
                holder.tipsIcon.setVisibility(View.GONE);
                holder.totalPrice.setText("\uffe5" + priceFormat.format(Double.valueOf(datum.getTotalPrice())));
                holder.customFreightLayout.setVisibility(View.GONE);
            }
            holder.express.setText(datum.getFreightWay());
        }else{
            // No saved label yet: the default ship type code picks one of the same five displays
            // the dialog offers; a code outside 1 to 5 changes none of these views.
            switch (datum.getShopShipType()) {
                case 1:
                    holder.express.setText("运费\uffe5"+priceFormat.format(TextUtils.isEmpty(datum.getShipMent()) ? 0d : Double.valueOf(datum.getShipMent())));
                    holder.tipsIcon.setVisibility(View.VISIBLE);
                    holder.customFreightLayout.setVisibility(View.GONE);
                    holder.totalPrice.setText("\uffe5" + priceFormat.format(Double.valueOf(datum.getTotalPrice())+ (TextUtils.isEmpty(datum.getShipMent()) ? 0d : Double.valueOf(datum.getShipMent()))));
                    break;
                case 2:
                    holder.express.setText("自定义运费");
                    holder.tipsIcon.setVisibility(View.GONE);
                    holder.customFreightLayout.setVisibility(View.VISIBLE);
                    if(!TextUtils.isEmpty(datum.getCustomFreight())) {
                        holder.customFreight.setText("￥" + priceFormat.format(Double.valueOf(datum.getCustomFreight())));
                        holder.customFreight.setTextColor(context.getResources().getColor(R.color.text_333333));
                        holder.totalPrice.setText("\uffe5" + priceFormat.format(Double.valueOf(datum.getTotalPrice()) + Double.valueOf(datum.getCustomFreight())));

                    } else{
                        holder.customFreight.setText("请填写");
                        holder.customFreight.setTextColor(context.getResources().getColor(R.color.red));
                        holder.totalPrice.setText("\uffe5" + priceFormat.format(Double.valueOf(datum.getTotalPrice())));
                    }
                    holder.customFreightLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((DealPage) OrderShopAdapter.this.context).openCustomFreight(position, false);
                        }
                    });
                    break;
                case 3:
                    holder.express.setText("运费到付");
                    holder.tipsIcon.setVisibility(View.GONE);
                    holder.customFreightLayout.setVisibility(View.GONE);
                    holder.totalPrice.setText("\uffe5" + priceFormat.format(Double.valueOf(datum.getTotalPrice())));
                    break;
                case 4:
                    holder.express.setText("自提");
                    holder.tipsIcon.setVisibility(View.GONE);
                    holder.customFreightLayout.setVisibility(View.GONE);
                    holder.totalPrice.setText("\uffe5" + priceFormat.format(Double.valueOf(datum.getTotalPrice())));
                    break;
                case 5:
                    holder.express.setText("卖家包邮");
                    holder.tipsIcon.setVisibility(View.GONE);
                    holder.customFreightLayout.setVisibility(View.GONE);
                    holder.totalPrice.setText("\uffe5" + priceFormat.format(Double.valueOf(datum.getTotalPrice())));
                    break;
            }
        }

        // setListViewHeight runs after setAdapter so it sees this shop's items.
        List<Detail> details = this.shopList.get(position).getDetail();
        this.detailList = holder.buyOrderList;
        DetailAdapter detailAdapter = new DetailAdapter(this.context, details);
        this.detailList.setAdapter(detailAdapter);
        DealPage.setListViewHeight(this.detailList);

        return convertView;
    }

    /**
     * Builds one option per allowed ship type code in list order; codes outside 1 to 5 add none.
     * Code 1 shows the shipment fee, or 0.00 when it is empty. The listener captures the tapped
     * view, position, holder and Datum so the choice applies to that row.
     */
    private void showShipTypeDialog(List<Integer> shipTypeList, final Datum datum, final View view, final int position, final OrderShopAdapter.ShopViewHolder holder) {
        List<String> options = new ArrayList<>();
        options.clear();
        for (int i = 0; i < shipTypeList.size(); ++i) {
            switch (shipTypeList.get(i)) {
                case 1:
                    if (!TextUtils.isEmpty(datum.getShipMent()))
                        options.add("运费\uffe5" + priceFormat.format(Double.valueOf(datum.getShipMent())));
                    else
                        options.add("运费\uffe5" + "0.00");
                    break;
                case 2:
                    options.add("自定义运费");
                    break;
                case 3:
                    options.add("运费到付");
                    break;
                case 4:
                    options.add("自提");
                    break;
                case 5:
                    options.add("卖家包邮");
                    break;
            }
        }
        showOptionDialog("更换运费方式", options, FreightChoiceListener.create(this, view, position, holder, datum));
    }

    /**
     * Used by DelegatingCallback to hand a dialog result to the wrapped callback as a String.
     */
    static void invokeCallback(ValueCallback2 callback, String freight) {
        callback.onResult(freight);
    }

    /**
     * Package-level route from FreightChoiceListener to the private applyFreightChoice, reordering
     * the arguments.
     */
    void applyFreightWay(View view, int position, ShopViewHolder holder, Datum datum, String freight) {
        applyFreightChoice(freight, view, position, holder, datum);
    }

    /**
     * The callback is wrapped in DelegatingCallback, so whatever the dialog reports reaches it
     * cast to String.
     */
    public void showOptionDialog(String title, List<String> options, final ValueCallback2<String> callback) {
        SelectListDialog dialog = new SelectListDialog(context, title, options, DelegatingCallback.wrap(callback));
        dialog.show();
    }

    /**
     * Matches the chosen label and tells DealPage this shop's freight type: 1, 3, 4 or 5 with
     * amount 0, or 2 with the saved custom freight. view is the tapped express label, so
     * findViewById for its own id returns it. The label is saved on the Datum last, even when no
     * branch matched, so later binds render from it.
     */
    private void applyFreightChoice(String freight, View view, final int position, ShopViewHolder holder, Datum datum) {
        // Checked first; 自定义运费 has no ￥ after 运费, so it never matches here.
        if (freight.contains("运费￥")) {
            ((TextView) view.findViewById(R.id.lblExpress)).setText(freight);
            holder.tipsIcon.setVisibility(View.VISIBLE);
            DealPage dealPage = (DealPage) this.context;
            dealPage.updateShopFreight(0d, 1, position);
        } else if (freight.equals("自定义运费")) {
            ((TextView) view.findViewById(R.id.lblExpress)).setText(freight);
            // Rebinds the custom freight tap to this row's position, as getView does.
            holder.customFreightLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((DealPage) OrderShopAdapter.this.context).openCustomFreight(position, false);
                }
            });

            // An entered custom freight is passed as its numeric value; with none, 0 is passed.
            if (!TextUtils.isEmpty(datum.getCustomFreight()))
           ((DealPage) this.context).updateShopFreight(Double.valueOf(datum.getCustomFreight()), 2, position);
            else
                ((DealPage) this.context).updateShopFreight(0d, 2, position);
        } else if (freight.contains("运费到付")) {
            ((TextView) view.findViewById(R.id.lblExpress)).setText(freight);
            holder.tipsIcon.setVisibility(View.GONE);
            DealPage dealPage = (DealPage) this.context;
            dealPage.updateShopFreight(0d, 3, position);
        } else if (freight.contains("自提")) {
            ((TextView) view.findViewById(R.id.lblExpress)).setText(freight);
            holder.tipsIcon.setVisibility(View.GONE);
            DealPage dealPage = (DealPage) this.context;
            dealPage.updateShopFreight(0d, 4, position);
        } else if (freight.contains("卖家包邮")) {
            ((TextView) view.findViewById(R.id.lblExpress)).setText(freight);
            holder.tipsIcon.setVisibility(View.GONE);
            DealPage dealPage = (DealPage) this.context;
            dealPage.updateShopFreight(0d, 5, position);
        }
        datum.setFreightWay(freight);
    }

    /**
     * Created once per inflated row and stored as its tag; the express listener and
     * FreightChoiceListener keep it so a dialog choice updates this row's views.
     */
    public static class ShopViewHolder {
        ImageView icon;
        View extraView;
        TextView extraText;
        View preferentialLayout;
        TextView totalPrice;
        TextView name;
        TextView discount;
        TextView express;
        TextView amount;
        MyListView buyOrderList;
        TextView shopRuleType;
        View expressLayout;
        View customFreightLayout;
        View tipsIcon;
        TextView customFreight;
    }

}
