/*
 * Lists categories by root name, highlighting the row at selectedPosition with white text on an
 * orange background while other rows use dark text on grey. A check icon appears on any category
 * whose select flag is 1, with a different drawable on the highlighted row. setSelectedPosition
 * only stores the index, so the caller must refresh the list for the change to show. Position 0 is
 * highlighted until then.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.hx.sobu.R;
import com.hx.sobu.data.response.getusecateresp.Datum;
import com.hx.sobu.util.EventTracker;

import java.util.List;

public class UseCategoryAdapter extends BaseListAdapter {
    private int selectedPosition = 0;

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public UseCategoryAdapter(Context context, List<Datum> items) {
        super(context, items);
    }

    @Override
    protected BaseHolder createHolder() {
        return new CategoryViewHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.category_item;
    }

    @Override
    protected void bindView(BaseHolder baseHolder, int position) {
        Datum entity = (Datum) getItem(position);
        CategoryViewHolder holder = (CategoryViewHolder) baseHolder;
        holder.nameText.setText(entity.getRootName());
        if(selectedPosition == position) {
            holder.nameText.setTextColor(getContext().getResources().getColor(R.color.white));
            // The icon is made INVISIBLE rather than GONE so it still takes its space, and the
            // name stays in the same place whether or not a check is shown.
            if (entity.getSelect() == 1) {
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(R.drawable.common_ico_check_select);
            } else {
                holder.icon.setVisibility(View.INVISIBLE);
            }
            holder.rootLayout.setBackgroundColor(getContext().getResources().getColor(R.color.orange_text_2));
        } else {
            holder.nameText.setTextColor(getContext().getResources().getColor(R.color.black_general));
            if (entity.getSelect() == 1) {//有选择
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(R.drawable.common_ico_check);
            } else {
                holder.icon.setVisibility(View.INVISIBLE);
            }
            holder.rootLayout.setBackgroundColor(getContext().getResources().getColor(R.color.gray_background));
        }

    }

    @Override
    protected void initHolder(BaseHolder holder, View view) {
        // The icon must already be set by super.initHolder, which runs first, because it is
        // resized below without being looked up here.
        super.initHolder(holder, view);
        CategoryViewHolder vh = (CategoryViewHolder) holder;
        vh.rootLayout = view.findViewById(R.id.layoutRoot);
        // The cast requires the icon's parent to be a LinearLayout. Sizes are in pixels from
        // density: for example, density 3.0 gives a 60 px square icon with 15 px margins on each
        // side.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)vh.icon.getLayoutParams();
        params.width = (int) (EventTracker.getDensity(getContext()) * 20);
        params.height = params.width;
        params.setMargins(params.width / 4, params.width / 4, params.width / 4, params.width / 4);
        vh.icon.setLayoutParams(params);
    }

    private class CategoryViewHolder extends BaseHolder {
        public View rootLayout;
    }
}
