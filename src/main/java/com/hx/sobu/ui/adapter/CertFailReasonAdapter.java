/*
 * Lists past certification rejections, one row per Datum, with the audit time and the rejection
 * cause. The rows look like a vertical timeline: the top connector shows only on the first row and
 * the bottom connector hides on the last. initHolder caches the four views and bindView fills them
 * and sets the connector visibility.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.response.getcerthistoryfailreason.Datum;

import java.util.List;

public class CertFailReasonAdapter extends BaseListAdapter {

    public CertFailReasonAdapter(Context context, List<Datum> items) {
        super(context, items);
    }

    @Override
    protected BaseHolder createHolder() {
        return new CertFailReasonViewHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.history_reason_item;
    }

    @Override
    protected void bindView(BaseHolder holder, int position) {
        CertFailReasonViewHolder viewHolder = (CertFailReasonViewHolder) holder;

        Datum item = (Datum) getItem(position);

        // Both checks run on every bind because holders are reused, so each branch must reset
        // visibility. With a single item, position 0 is also the last, so the top shows and the
        // bottom hides.
        if(position == 0) {
            viewHolder.topView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.topView.setVisibility(View.GONE);
        }

        if(position == getItems().size() -1) {
            viewHolder.bottomView.setVisibility(View.GONE);
        } else {
            viewHolder.bottomView.setVisibility(View.VISIBLE);
        }

        viewHolder.dateText.setText(item.getAuditTime());
        viewHolder.reasonText.setText(item.getFailCause());
    }

    @Override
    protected void initHolder(BaseHolder holder, View view) {
        super.initHolder(holder, view);

        CertFailReasonViewHolder viewHolder = (CertFailReasonViewHolder) holder;
        viewHolder.dateText = (TextView) view.findViewById(R.id.text_date);
        viewHolder.reasonText = (TextView) view.findViewById(R.id.text_reason);
        viewHolder.bottomView = view.findViewById(R.id.view_bottom);
        viewHolder.topView = view.findViewById(R.id.view_top);
    }

    private class CertFailReasonViewHolder extends BaseHolder {
        TextView dateText;
        TextView reasonText;
        View bottomView;
        View topView;
    }
}
