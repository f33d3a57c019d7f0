/*
 * Lists sell orders that can ask for fast payout, one row per Datum. Each row shows the image and
 * type of the first detail entry, the buyer, contact, phone and region, the price, the time, a
 * fixed status text and an orange button. A click on the button reads the row position from its
 * tag and calls sendPayRequest on the hosting QuickReceiptedPage with that order's number, so the
 * Context must be that page. initHolder looks up the views once and fixes the button width, and
 * bindView fills them for each Datum.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hx.sobu.R;
import com.hx.sobu.data.response.ordersellresp.Datum;
import com.hx.sobu.ui.finance.QuickReceiptedPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.EventTracker;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.TimeUtils;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class QuickReceiptOrderAdapter extends BaseListAdapter {
    /**
     * buttonWidth is 120dp in pixels, for example 360px at density 3. It is applied both in
     * initHolder and on every bind.
     */
    private int buttonWidth;

    public QuickReceiptOrderAdapter(Context context, List<Datum> dataList) {
        super(context, dataList);
        float dpi= EventTracker.getDensity(context);
        buttonWidth= (int) (dpi*120);
    }

    @Override
    protected BaseHolder createHolder() {
        return new OrderSellHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_sell_item;
    }

    @Override
    protected void bindView(BaseHolder holder, int position) {
        OrderSellHolder sellHolder= (OrderSellHolder) holder;
        Datum orderSellItem= (Datum) getItem(position);
        if(orderSellItem.getDetail()!=null){
            ImageLoader.load(getContext(),
                    holder.icon,
                    Uri.parse(UrlUtils.resolveUrl(
                            orderSellItem.getDetail().get(0).getPic(),
                            AppConstants.THUMB_SIZE)),
                    R.drawable.common_img_loading,R.drawable.common_img_noimage);
            // Types 1 and 4 share one label, and 2 and 3 each have their own. Any other type
            // leaves the label empty.
            String type="";
            switch(orderSellItem.getDetail().get(0).getType()){
                case 1:
                case 4:
                    type="剪样";
                    break;
                case 2:
                    type="大货";
                    break;
                case 3:
                    type="色卡";
                    break;
            }
            // A rule type of 1 or 4 clears the unit price and quantity, and for detail type 3 or 4
            // the type line shows the buyer's message instead of the label. Other rule types show
            // the label, the proPrice after "￥" and the amount after "×".
            if(orderSellItem.getRuleType()==1||orderSellItem.getRuleType()==4){
                sellHolder.priceUnitText.setText("");
                sellHolder.amountText.setText("");
                if(orderSellItem.getDetail().get(0).getType()==4||orderSellItem.getDetail().get(0).getType()==3){
                    sellHolder.typeText.setText(orderSellItem.getBuyerMessage());
                }else{
                    sellHolder.typeText.setText(type);
                }
            }else{
                sellHolder.typeText.setText(type);
                sellHolder.priceUnitText.setText("￥"+orderSellItem.getDetail().get(0).getProPrice());
                sellHolder.amountText.setText("×"+orderSellItem.getDetail().get(0).getAmount());
            }
        }else{
            // With no detail, the icon gets a Glide load of an empty path, and the three views
            // that come from detail are cleared.
            Glide.with(getContext()).load("").centerCrop().crossFade().into(holder.icon);
            sellHolder.typeText.setText("");
            sellHolder.priceUnitText.setText("");
            sellHolder.amountText.setText("");
        }
        sellHolder.statusText.setText("待收货");
        sellHolder.timeText.setText(TimeUtils.formatDateTimeSecond(orderSellItem.getAddTime()));

        holder.nameText.setText(orderSellItem.getBuyerName());
        sellHolder.phoneText.setText(orderSellItem.getContactPhone()+" "+orderSellItem.getProvince()
                +" "+orderSellItem.getCity());

        sellHolder.priceText.setText("可申请金额：￥ "+orderSellItem.getPrice());

        // getConsignee must not be null, since isEmpty is called on it. A non-empty consignee is
        // shown inside parentheses.
        if(!orderSellItem.getConsignee().isEmpty()){
            sellHolder.contactText.setText("("+orderSellItem.getConsignee()+")");
        }else{
            sellHolder.contactText.setText("");
        }
        if(orderSellItem.getIsRule()==1){
            sellHolder.ruleIcon.setVisibility(View.VISIBLE);
        }else{
            sellHolder.ruleIcon.setVisibility(View.GONE);
        }
        // This check runs after the branches above and overrides them for detail type 1. Example:
        // rule type 2 with detail type 1 shows the type label but no price or quantity.
        if(orderSellItem.getDetail() != null && orderSellItem.getDetail().get(0).getType() == 1){
            sellHolder.priceUnitText.setText("");
            sellHolder.amountText.setText("");
        }


        ViewGroup.LayoutParams layoutParams=sellHolder.buttonText.getLayoutParams();
        layoutParams.width=buttonWidth;
        sellHolder.buttonText.setLayoutParams(layoutParams);
        sellHolder.buttonText.setTextColor(getContext().getResources().getColor(R.color.white));
        sellHolder.buttonText.setBackgroundResource(R.drawable.layout_redius_orange);
        // onClick reads the position back from this tag and fetches the item again at click time,
        // so the request uses the Datum that is at that position when the click happens.
        sellHolder.buttonText.setTag(position);
        sellHolder.buttonText.setText("申请极速到账");
        sellHolder.buttonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                Datum item= (Datum) getItem(position);
                ((QuickReceiptedPage)getContext()).sendPayRequest(item.getOrderNum(),position);

            }
        });


    }

    @Override
    protected void initHolder(BaseHolder holder, View convertView) {
        super.initHolder(holder, convertView);
        OrderSellHolder sellHolder= (OrderSellHolder) holder;
        sellHolder.statusText= (TextView) convertView.findViewById(R.id.lblStatus);
        sellHolder.timeText= (TextView) convertView.findViewById(R.id.lblTime);
        sellHolder.phoneText= (TextView) convertView.findViewById(R.id.lblPhone);
        sellHolder.typeText= (TextView) convertView.findViewById(R.id.lblType);
        sellHolder.priceText= (TextView) convertView.findViewById(R.id.lblPrice);
        sellHolder.plainText= (TextView) convertView.findViewById(R.id.lblPlain);
        sellHolder.buttonText= (TextView)convertView.findViewById(R.id.lblButton);
        sellHolder.contactText= (TextView) convertView.findViewById(R.id.lblContactName);
        sellHolder.priceUnitText= (TextView) convertView.findViewById(R.id.lblPriceUnit);
        sellHolder.amountText= (TextView) convertView.findViewById(R.id.lblAmount);
        sellHolder.orderLayout=convertView.findViewById(R.id.layoutOrder);
        sellHolder.bottomLayout=convertView.findViewById(R.id.layoutBottom);
        sellHolder.ruleIcon=convertView.findViewById(R.id.imgRule);
        sellHolder.buttonText.setWidth(buttonWidth);
    }


    /**
     * Adds the order row's text views, button, layouts and rule icon to the base holder.
     */
    private class OrderSellHolder extends BaseHolder {
        public TextView statusText, timeText, phoneText, typeText, priceText,
                plainText,contactText,priceUnitText,amountText;
        public TextView buttonText;
        public View orderLayout,bottomLayout,ruleIcon;


    }


}
