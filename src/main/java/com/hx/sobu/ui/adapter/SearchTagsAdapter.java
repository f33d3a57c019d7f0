/*
 * Renders each tag row with its breadcrumb text, plus a checked or unchecked look taken from its
 * subscription flag. Taps are handed back to the hosting SearchMainTagPage, which toggles the
 * subscription by position.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.view.View;

import com.hx.sobu.R;
import com.hx.sobu.data.response.searchtagsresp.Datum;
import com.hx.sobu.maintag.SearchMainTagPage;

import java.util.List;

/**
 * 标签选择
 */
public class SearchTagsAdapter extends SingleTextSelectAdapter {

    public SearchTagsAdapter(Context context, List<Datum> list) {
        super(context, list);
    }

    @Override
    public void convert(ViewHolder holder, int position) {
        final Datum data = (Datum) getData().get(position);

        holder.tv_name.setText(data.getBreadcrumbs());

        if (data.getIsSubscribe()) {
            holder.tv_name.setTextColor(getContext().getResources().getColor(R.color.orange_text_2));
            holder.iv_select.setImageResource(R.drawable.common_ico_check);
        } else {
            holder.tv_name.setTextColor(getContext().getResources().getColor(R.color.text_333333));
            holder.iv_select.setImageResource(R.drawable.common_ico_uncheck);
        }

        // The row's position is stored as the tag and read back on click, so the handler reports
        // the position this row was last bound to.
        holder.layout_line.setTag(position);

        holder.layout_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be a SearchMainTagPage; any other context makes the cast below
                // throw ClassCastException.
                int position = (Integer) v.getTag();

                ((SearchMainTagPage) getContext()).toggleSubscribe(position);
            }
        });

    }
}
