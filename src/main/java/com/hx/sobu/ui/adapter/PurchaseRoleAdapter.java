/*
 * Binds purchase role Result entries in a side list. The selected role is marked with a visible
 * line and a white background. Each row also summarises its selected sub-items: either a check
 * icon shown when any sub-item is selected, or the number of selected sub-items, depending on
 * showCount. Tapping a row passes its position to the ChoosePurchaseRolePage hosting the list.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.response.getpurchaseroleresp.Result;
import com.hx.sobu.ui.settings.ChoosePurchaseRolePage;

import java.util.List;

public class PurchaseRoleAdapter extends BaseListAdapter {
    private boolean showCount;//显示count还是check

    public PurchaseRoleAdapter(Context context, List<Result> input,boolean showCount) {
        super(context, input);
        this.showCount = showCount;
    }

    @Override
    protected BaseHolder createHolder() {
        return new PurchaseRoleViewHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.left_purchase_item;
    }

    @Override
    protected void bindView(BaseHolder baseHolder, final int position) {
        PurchaseRoleViewHolder holder = (PurchaseRoleViewHolder) baseHolder;

        final Result item = (Result) getItem(position);

        // Unselected rows set the line to INVISIBLE rather than GONE, so the line keeps its space
        // and the rows stay aligned.
        if (item.isSelect()) {
            holder.line.setVisibility(View.VISIBLE);
            holder.layout.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        } else {
            holder.line.setVisibility(View.INVISIBLE);
            holder.layout.setBackgroundColor(getContext().getResources().getColor(R.color.filter_selected_color));
        }

        // Check mode: the icon starts hidden, and the loop stops at the first selected sub-item,
        // so the icon shows if any sub-item is selected. An empty sub-list leaves it hidden.
        // countText is not touched in this mode.
        if (!showCount) {
            holder.checkIcon.setVisibility(View.GONE);
            for (int i = 0; i < item.getSubList().size(); i++) {
                //标记是否选中
                if (item.getSubList().get(i).isSelect()) {
                    holder.checkIcon.setVisibility(View.VISIBLE);
                    break;
                } else {
                    holder.checkIcon.setVisibility(View.GONE);
                }
            }
        } else {
            //计数
            int count = 0;
            // Count mode: for example, sub-items that are selected, unselected and selected give a
            // count of 2, shown as "2". A count of 0 hides the number, and checkIcon is not
            // touched here.
            for (int i = 0; i < item.getSubList().size(); i++) {
                if (item.getSubList().get(i).isSelect()) {
                    count ++;
                }
            }

            if (count > 0) {
                holder.countText.setText("" + count);
                holder.countText.setVisibility(View.VISIBLE);
            } else {
                holder.countText.setVisibility(View.GONE);
            }
        }

        holder.nameText.setText(item.getName());

        // The listener captures the final position and requires the context to be a
        // ChoosePurchaseRolePage.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ChoosePurchaseRolePage) getContext()).selectCategory(position);
            }
        });
    }

    @Override
    protected void initHolder(BaseHolder holder, View convertView) {
        // The row views are fetched after the base setup and kept on the holder for bindView.
        super.initHolder(holder, convertView);
        PurchaseRoleViewHolder myHolder = (PurchaseRoleViewHolder) holder;
        myHolder.layout = convertView.findViewById(R.id.layoutItem);
        myHolder.line = convertView.findViewById(R.id.line);
        myHolder.checkIcon = (ImageView)convertView.findViewById(R.id.img_check);
        myHolder.countText = (TextView)convertView.findViewById(R.id.tv_num);
        myHolder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
    }

    private class PurchaseRoleViewHolder extends BaseHolder {
        View layout;
        View line;
        TextView nameText;
        ImageView checkIcon;
        TextView countText;
    }
}
