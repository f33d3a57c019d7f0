/*
 * Shows a numbered list of RuleList entries, each with an icon and the rule name. The first row
 * always gets the checked icon and every other row the unchecked one, so the icons follow
 * position, not any rule field. Rows reuse a RuleViewHolder stored in the view tag to avoid
 * repeated findViewById lookups.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.response.orderruleresp.RuleList;

import java.util.List;

public class RuleListAdapter extends BaseAdapter implements View.OnClickListener {
    Context context;
    List<RuleList> rules;

    private LayoutInflater inflater;

    @Override
    public Object getItem(int position) {
        return getRule(position);
    }

    public RuleListAdapter(Context context, List<RuleList> rules) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.rules = rules;
    }

    @Override
    public int getCount() {
        return rules.size();
    }

    public RuleList getRule(int position) {
        return rules.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RuleViewHolder holder;
        if (convertView == null) {
            // 缓存的convertView无效，重新生成
            convertView = LayoutInflater.from(context).inflate(R.layout.all_preferential_view_item, null);
            holder = new RuleViewHolder();
            // 缓存label
            holder.icon = (ImageView) convertView.findViewById(R.id.imgIcon);
            holder.label = (TextView) convertView.findViewById(R.id.lblAllPreferential);
            convertView.setTag(holder);
        } else {
            holder = (RuleViewHolder) convertView.getTag();
        }

        RuleList rule = rules.get(position);
        // Labels are one-based: evaluation runs left to right, so position 0 plus 1 gives 1 before
        // string concatenation, producing "1、" followed by the rule name.
        holder.label.setText(position +1 + "、"+rule .getRuleName());
        // Both branches set a background so a recycled row switches correctly between the checked
        // and unchecked icon.
        if (position == 0) {
            holder.icon.setBackgroundDrawable(
                    getContext().getResources().getDrawable(R.drawable.common_ico_check));
        } else {
            holder.icon.setBackgroundDrawable(
                    getContext().getResources().getDrawable(R.drawable.common_ico_uncheck));
        }

        return convertView;
    }

    @Override
    public void onClick(View view) {
        // The tag must be an Integer within the list's range, or rules.get throws.
        int position = (Integer) view.getTag();

        RuleList rule = rules.get(position);

        switch (view.getId()) {


            default:
                break;
        }
    }

    public Context getContext() {
        return context;
    }

    public static class RuleViewHolder {
        ImageView icon;
        TextView label;


    }
}
