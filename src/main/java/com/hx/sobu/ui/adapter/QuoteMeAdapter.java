/*
 * Lists the offers received, one row per Datum. Each row shows the remark, a short offer time, an
 * audit label or read dot, a status label with a colored background, and the image. bindView
 * parses the string fields offerTime, isread and status as numbers, so they must hold integer text
 * or parsing throws NumberFormatException.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.response.getreceiveofferlistresp.Datum;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.TimeUtils;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class QuoteMeAdapter extends BaseListAdapter {
    public QuoteMeAdapter(Context context, List<Datum> dataList) {
        super(context, dataList);
    }

    @Override
    protected BaseHolder createHolder() {
        return new QuoteMeHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.quote_me_item;
    }

    @Override
    protected void bindView(BaseHolder holder, int position) {
        QuoteMeHolder quoteMeHolder= (QuoteMeHolder) holder;
        Datum item= (Datum) getItem(position);
        holder.nameText.setText(item.getRemark());
        // offerTime is a string holding a long and is parsed before TimeUtils.formatShortTime
        // formats it.
        quoteMeHolder.timeText.setText(TimeUtils.formatShortTime(Long.parseLong(item.getOfferTime())));
        // Audit values 0 and 2 show the audit label, in orange or red, and hide the read dot. Any
        // other value hides the label and shows the dot only when isread is non-zero. Example:
        // isAudit 1 with isread "1" gives no label and a visible dot.
        if (item.getIsAudit() == 0) {
            quoteMeHolder.auditText.setVisibility(View.VISIBLE);
            quoteMeHolder.auditText.setText("审核中");
            quoteMeHolder.auditText.setTextColor(getContext().getResources().getColor(R.color.orange_text_2));
            quoteMeHolder.readDot.setVisibility(View.GONE);
        } else if (item.getIsAudit() == 2) {
            quoteMeHolder.auditText.setVisibility(View.VISIBLE);
            quoteMeHolder.auditText.setText("审核失败");
            quoteMeHolder.auditText.setTextColor(getContext().getResources().getColor(R.color.red));
            quoteMeHolder.readDot.setVisibility(View.GONE);
        } else {
            quoteMeHolder.auditText.setVisibility(View.GONE);
            if (Integer.valueOf(item.getIsread()) == 0) {
                quoteMeHolder.readDot.setVisibility(View.GONE);
            } else {
                quoteMeHolder.readDot.setVisibility(View.VISIBLE);
            }

        }
        // Status 0, 1 and 2 each set their own text and background color. Other values set nothing
        // on the status label here.
        if (Integer.valueOf(item.getStatus()) == 0) {
            quoteMeHolder.statusText.setText("寻找中");
            quoteMeHolder.statusText.setBackgroundColor(getContext().getResources().getColor(R.color.is_founding));
        } else if (Integer.valueOf(item.getStatus()) == 1) {
            quoteMeHolder.statusText.setText("已结束");
            quoteMeHolder.statusText.setBackgroundColor(getContext().getResources().getColor(R.color.is_found));
        } else if (Integer.valueOf(item.getStatus()) == 2) {
            quoteMeHolder.statusText.setText("已过期");
            quoteMeHolder.statusText.setBackgroundColor(getContext().getResources().getColor(R.color.over_valid));
        }
        ImageLoader.load(
                getContext(),
                holder.icon,
                Uri.parse(UrlUtils.resolveUrl(
                        item.getPic(),
                        AppConstants.THUMB_SIZE)),
                R.drawable.common_img_loading,R.drawable.common_img_noimage);
    }

    @Override
    protected void initHolder(BaseHolder holder, View convertView) {
        super.initHolder(holder, convertView);
        QuoteMeHolder quoteMeHolder= (QuoteMeHolder) holder;
        quoteMeHolder.statusText= (TextView) convertView.findViewById(R.id.lblStatus);
        quoteMeHolder.timeText= (TextView) convertView.findViewById(R.id.lblDatetime);
        quoteMeHolder.readDot= (TextView) convertView.findViewById(R.id.lblHasRead);
        quoteMeHolder.auditText= (TextView) convertView.findViewById(R.id.lblHasAudit);
    }


    /**
     * Adds the status, time, read-dot and audit views to the base holder.
     */
    private class QuoteMeHolder extends BaseHolder {
        public TextView statusText, timeText, readDot, auditText;
    }

}
