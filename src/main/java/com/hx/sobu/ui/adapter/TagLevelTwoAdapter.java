/*
 * Binds second-level product tags and highlights those with subscriptions: a positive subscribe
 * count shows the number badge and turns the name orange, while otherwise the badge is hidden and
 * the name takes the default color.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.newlogin.bean.ProductTag;

import java.util.List;

public class TagLevelTwoAdapter extends BaseListAdapter {

    public TagLevelTwoAdapter(Context context, List<ProductTag> items) {
        super(context, items);
    }

    @Override
    protected BaseHolder createHolder() {
        return new TagHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_tag_level_two_item;
    }

    @Override
    protected void bindView(BaseHolder holder, final int position) {

        TagHolder viewHolder = (TagHolder) holder;

        final ProductTag tag = (ProductTag) getItem(position);
        // Both branches set the visibility and the color, because rows are recycled and would
        // otherwise keep the previous tag's highlight.
        if (tag.getSubscribeCount() > 0) {
            viewHolder.numbers.setVisibility(View.VISIBLE);
            // Appending an empty string makes the count a CharSequence, so setText does not treat
            // the int as a string resource id.
            viewHolder.numbers.setText(tag.getSubscribeCount()+"");
            viewHolder.name.setTextColor(getContext().getResources().getColor(R.color.orange_text_2));
        }else {
            viewHolder.numbers.setVisibility(View.GONE);
            viewHolder.name.setTextColor(getContext().getResources().getColor(R.color.black_transfer));
        }
        viewHolder.name.setText(tag.getName());

    }

    @Override
    protected void initHolder(BaseHolder h, View view) {
        TagHolder viewHolder = (TagHolder) h;
        viewHolder.name = (TextView) view.findViewById(R.id.tv_name);
        viewHolder.numbers = (TextView) view.findViewById(R.id.tv_nums);
    }

    class TagHolder extends BaseHolder{

        public TextView name;
        public TextView numbers;
    }
}
