/*
 * Renders the sub-category rows nested inside a left category row. Each row shows a SubCate's
 * name, with a divider above every row but the first and orange text for the selected entry. This
 * adapter only reads the selection flags; the sub-row click handler in LeftProductAdapter sets
 * them and refreshes this adapter.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.response.getcategoryproductListresp.SubCate;

import java.util.List;

public class SubCategoryAdapter extends BaseListAdapter {

    public SubCategoryAdapter(Context context, List<SubCate> input) {
        super(context, input);
    }

    @Override
    protected BaseHolder createHolder() {
        return new SubCategoryViewHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.left_product_second_item;
    }

    @Override
    protected void bindView(BaseHolder baseHolder, int position) {
        // The cast holds because createHolder returns a SubCategoryViewHolder for every row of
        // this adapter.
        SubCategoryViewHolder holder = (SubCategoryViewHolder) baseHolder;

        final SubCate item = (SubCate) getItem(position);

        holder.name.setText(item.getCateName());
        // The first row hides its top divider so lines appear only between rows. For example, with
        // three rows, rows 1 and 2 show it.
        if (position == 0) {
            holder.topLine.setVisibility(View.GONE);
        } else {
            holder.topLine.setVisibility(View.VISIBLE);
        }

        // A selected entry gets a white background and orange text. Others get a white background and
        // black text.
        if (item.isSelect()) {
            holder.layout.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            holder.name.setTextColor(getContext().getResources().getColor(R.color.orange_text_2));
        } else {
            holder.layout.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            holder.name.setTextColor(getContext().getResources().getColor(R.color.black_general));

        }
    }

    @Override
    protected void initHolder(BaseHolder holder, View convertView) {
        // The base setup runs first. Then the name, the row container and the divider are looked
        // up from left_product_second_item and kept on the holder.
        super.initHolder(holder, convertView);
        SubCategoryViewHolder myHolder = (SubCategoryViewHolder) holder;
        myHolder.name = (TextView) convertView.findViewById(R.id.tv_second_left);
        myHolder.layout = convertView.findViewById(R.id.layoutSecondItem);
        myHolder.topLine = convertView.findViewById(R.id.view_top);
    }

    /**
     * Holder for the name text, the top divider and the row container whose background bindView
     * sets.
     */
    private class SubCategoryViewHolder extends BaseHolder {
        TextView name;
        View topLine;
        View layout;
    }
}
