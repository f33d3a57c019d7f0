/*
 * Shows SubList names as a selectable list, with selected names in orange and others in dark grey.
 * Each tap is handed to the hosting ChoosePurchaseRolePage with the row position, the item's
 * current selection state and the adapter's mode.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.response.getpurchaseroleresp.SubList;
import com.hx.sobu.ui.settings.ChoosePurchaseRolePage;

import java.util.List;

public class RightPurchaseAdapter extends BaseListAdapter<SubList> {
    /**
     * Not used for drawing; it is only passed on to toggleSubItem.
     */
    private int mode = 0;

    public RightPurchaseAdapter(Context context, List<SubList> items, int mode) {
        super(context, items);
        this.mode = mode;
    }

    @Override
    protected BaseHolder createHolder() {
        return new RightPurchaseHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.right_purchase_item;
    }

    @Override
    protected void bindView(BaseHolder holder, int position) {
        RightPurchaseHolder myHolder = (RightPurchaseHolder) holder;
        final SubList item = getItem(position);
        if (item.isSelect()) {
            myHolder.itemNameText.setTextColor(getContext().getResources().getColor(R.color.bg_orange));
        } else {
            myHolder.itemNameText.setTextColor(getContext().getResources().getColor(R.color.text_333333));
        }
        myHolder.itemNameText.setText(item.getName());
        // A new listener is set on every bind, so a reused row reports its current position;
        // isSelect is read at tap time, and the cast requires the adapter's Context to be a
        // ChoosePurchaseRolePage, or the tap throws ClassCastException.
        myHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ChoosePurchaseRolePage) getContext()).toggleSubItem(position, item.isSelect(), mode);
            }
        });
    }

    @Override
    protected void initHolder(BaseHolder holder, View convertView) {
        super.initHolder(holder, convertView);
        RightPurchaseHolder myHolder = (RightPurchaseHolder) holder;
        myHolder.itemLayout = convertView.findViewById(R.id.layoutItem);
        myHolder.itemNameText = (TextView) convertView.findViewById(R.id.tv_name);
    }

    private class RightPurchaseHolder extends BaseHolder {
        View itemLayout;
        TextView itemNameText;
    }
}
