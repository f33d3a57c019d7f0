/*
 * Shows the same fund-detail records as CapitalSubsidiaryListAdapter, but grouped under month
 * headers. bindView compares each item's month string with the previous item's. When they differ,
 * or on the first row, it shows a header labelled by formatMonth and hides the top separator;
 * otherwise it hides the header and shows the separator. Because each row looks only at the row
 * before it, items of one month get a single header only when they sit next to each other in the
 * list.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.entity.CapitalSubsidiaryEntity;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.TimeUtils;
import com.talvetec.common.util.UrlUtils;

import java.util.Calendar;
import java.util.List;

/**
 * 资金明细
 */

public class CapitalSubsidiaryMonthAdapter extends BaseListAdapter {


    public CapitalSubsidiaryMonthAdapter(Context context, List<CapitalSubsidiaryEntity> items) {
        super(context, items);
    }

    @Override
    protected BaseHolder createHolder() {
        return new CapitalSubsidiaryMonthViewHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.capital_subsidiary_item;
    }

    @Override
    protected void bindView(BaseHolder holder, int position) {
        CapitalSubsidiaryMonthViewHolder viewHolder = (CapitalSubsidiaryMonthViewHolder) holder;
        CapitalSubsidiaryEntity item = (CapitalSubsidiaryEntity)getItem(position);
        // The first row has no previous item to compare with, so it always gets a header.
        if (position == 0){
            String month = formatMonth(item.getMonth());
            viewHolder.month.setText(month);

            viewHolder.month.setVisibility(View.VISIBLE);
            viewHolder.topLine.setVisibility(View.GONE);
        }else{
            String currentStr = item.getMonth();
            CapitalSubsidiaryEntity prev = (CapitalSubsidiaryEntity)getItem(position - 1);
            String prevStr = prev.getMonth();
            // The raw month strings are compared exactly, so two strings for the same month in
            // different formats still produce a new header. A null month on the current item
            // throws here.
            if (!currentStr.equals(prevStr)){
                String month = formatMonth(item.getMonth());
                viewHolder.month.setText(month);
                viewHolder.month.setVisibility(View.VISIBLE);
                viewHolder.topLine.setVisibility(View.GONE);
            }else{
                viewHolder.month.setVisibility(View.GONE);
                viewHolder.topLine.setVisibility(View.VISIBLE);
            }
        }
        // The icon is loaded as a thumbnail with loading and no-image placeholders.
        ImageLoader.loadIcon(getContext(), viewHolder.itemIcon, UrlUtils.toUri(item.getPic(),AppConstants.THUMB_IMAGE_SIZE),
                R.drawable.common_img_loading, R.drawable.common_img_noimage);

        viewHolder.title.setText(item.getTitle());
        viewHolder.type.setText(item.getRe_type());
        viewHolder.time.setText(TimeUtils.formatSmartTimeWithSeconds(item.getAdd_time()));
        viewHolder.dealType.setText(item.getStatus());

        // The sign and colour follow the trade type: 0 has no sign and dark text, 1 has "-" and
        // dark text, and any other value has "+" and orange text.
        if (item.getTrade_type() == 0){
            viewHolder.price.setTextColor(getContext().getResources().getColor(R.color.text_333333));
            viewHolder.price.setText(item.getPrice());
        }else if (item.getTrade_type() == 1){
            viewHolder.price.setTextColor(getContext().getResources().getColor(R.color.text_333333));
            viewHolder.price.setText("-" + item.getPrice());
        }else{
            viewHolder.price.setTextColor(getContext().getResources().getColor(R.color.orange_text_2));
            viewHolder.price.setText("+" + item.getPrice());
        }

    }

    @Override
    protected void initHolder(BaseHolder holder, View convertView) {
        super.initHolder(holder, convertView);
        CapitalSubsidiaryMonthViewHolder viewHolder = (CapitalSubsidiaryMonthViewHolder) holder;
        viewHolder.month= (TextView) convertView.findViewById(R.id.text_month);
        viewHolder.title = (TextView)convertView.findViewById(R.id.text_title);
        viewHolder.itemIcon = (ImageView)convertView.findViewById(R.id.imgIcon);
        viewHolder.type = (TextView)convertView.findViewById(R.id.text_type);
        viewHolder.price = (TextView)convertView.findViewById(R.id.text_price);
        viewHolder.time = (TextView)convertView.findViewById(R.id.text_time);
        viewHolder.dealType = (TextView)convertView.findViewById(R.id.text_deal_type);
        // topLine is the separator shown between rows of the same month.
        viewHolder.topLine = convertView.findViewById(R.id.view_top);

    }

    private class CapitalSubsidiaryMonthViewHolder extends BaseHolder{
        TextView month;
        ImageView itemIcon;
        TextView title;
        TextView type;
        TextView time;
        TextView dealType;
        TextView price;
        View topLine;


    }

    /**
     * The year is read from characters 0 to 3 and the month from characters 5 to 6, so the input
     * needs at least 7 characters with digits in those places. Otherwise it throws
     * StringIndexOutOfBoundsException or NumberFormatException. The month is parsed to an int, so
     * "03" becomes 3. The current year and month give "本月", another month in the current year
     * gives "3月", and another year gives the year, "年", 3 and "月".
     */
    private String formatMonth(String time_str){

        int year = Integer.valueOf(time_str.substring(0,4));
        int month = Integer.valueOf(time_str.substring(5,7));
        Calendar ca = Calendar.getInstance();
        String curr_month;
        int currentYear = ca.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to match the 1 to 12 value parsed from the
        // string.
        int currentMonth = ca.get(Calendar.MONTH) + 1;
        if (year == currentYear){
            if (month == currentMonth){
                curr_month = "本月";
            }else{
                curr_month = month + "月";
            }
        }else{
            curr_month = year + "年" + month + "月";
        }
        return curr_month;
    }
}
