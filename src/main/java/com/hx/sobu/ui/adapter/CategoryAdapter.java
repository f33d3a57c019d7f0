/*
 * Renders CateRootEntity rows as a single-choice category list: each row shows its category name,
 * and the row whose index equals selectedPosition is drawn highlighted while all others are drawn
 * plain. createHolder, getLayoutId, initHolder and bindView override BaseListAdapter hooks, and
 * setSelectedPosition moves the highlight and redraws the list.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.entity.CateRootEntity;

import java.util.List;

public class CategoryAdapter extends BaseListAdapter<CateRootEntity> {
    /**
     * Index of the highlighted row; it starts at 0, so the first row is highlighted before any
     * choice is made. Writing the field directly does not redraw, so use setSelectedPosition for
     * that.
     */
    public int selectedPosition = 0;

    public CategoryAdapter(Context context, List<CateRootEntity> items) {
        super(context, items);
    }

    @Override
    protected BaseHolder createHolder() {
        return new CategoryHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.category_item;
    }

    @Override
    protected void bindView(BaseHolder holder, int position) {
        CategoryHolder myHolder = (CategoryHolder) holder;
        final CateRootEntity item = getItem(position);
        holder.nameText.setText(item.getCate());
        // Both branches set text colour, background and marker, so a reused holder never keeps the
        // look of an earlier row; INVISIBLE rather than GONE keeps the marker's space, so the text
        // does not shift.
        if (selectedPosition == position) {
            holder.nameText.setTextColor(getContext().getResources().getColor(R.color.orange_text_2));
            myHolder.rootLayout.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            myHolder.leftView.setVisibility(View.VISIBLE);
        } else {
            holder.nameText.setTextColor(getContext().getResources().getColor(R.color.text_333333));
            myHolder.rootLayout.setBackgroundColor(getContext().getResources().getColor(R.color.gray_background));
            myHolder.leftView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Stores the new index and calls notifyDataSetChanged, so both the old and the new selected
     * row are bound again.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void initHolder(BaseHolder holder, View convertView) {
        CategoryHolder myHolder = (CategoryHolder) holder;
        myHolder.nameText = (TextView) convertView.findViewById(R.id.lblName);
        // Forces the name label to fill the row width; the cast requires lblName's parent in
        // category_item to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)myHolder.nameText.getLayoutParams();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        myHolder.nameText.setLayoutParams(params);
        myHolder.rootLayout = convertView.findViewById(R.id.layoutRoot);
        myHolder.leftView = convertView.findViewById(R.id.view_left);
    }

    /**
     * Adds the row background and the left marker to the name label inherited from BaseHolder.
     */
    private class CategoryHolder extends BaseHolder {
        public View rootLayout;
        public View leftView;
    }
}
