/*
 * Lists main tags, each with its next-level subtags laid out as chips in a FlowLayout. A tag with
 * more than 15 subtags gets an arrow that toggles between showing the first 15 and all of them.
 * The expanded flag for each tag id lives in expandedStates: the constructor sets it to collapsed,
 * the arrow click flips it, and notifyDataSetChanged then makes bindView redraw with the new chip
 * count.
 */
package com.hx.sobu.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.response.getmaintagresp.Datum;
import com.hx.sobu.widget.flowlayout.FlowLayout;

import java.util.HashMap;
import java.util.List;

public class SubscribeTagAdapter extends BaseListAdapter {
    /**
     * Maps a tag id to whether it is expanded; only tags that had more than 15 subtags when the
     * adapter was built get an entry.
     */
    private HashMap<Integer, Boolean> expandedStates = new HashMap<>();

    public SubscribeTagAdapter(Context context, List<Datum> items) {
        super(context, items);
        for (int i = 0; i< items.size(); i++) {
            Datum tag = (Datum) items.get(i);
            // Tags with 15 or fewer subtags need no entry, because they never show the arrow.
            if(tag.getNextLevel()!=null && tag.getNextLevel().size()>15){
                expandedStates.put(tag.getId(), false); // 默认收起
            }
        }
    }

    @Override
    protected BaseHolder createHolder() {
        return new SubscribeHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.subscribe_to_purchase_item;
    }

    @Override
    protected void bindView(BaseHolder holder, final int position) {

        final Datum tag = (Datum) getItem(position);

        SubscribeHolder viewHolder = (SubscribeHolder) holder;

        viewHolder.nameText.setText(tag.getName());

        if(tag.getNextLevel()!=null && tag.getNextLevel().size()>0){
            // Chips are cleared before they are added again, since a recycled holder still carries
            // the previous tag's chips.
            viewHolder.tags.removeAllViews();
            int subsnum = tag.getNextLevel().size();
            // For example, 20 subtags collapsed draw 15 chips with a down arrow, and 20 subtags
            // expanded draw all 20 with an up arrow. With 15 or fewer subtags, all are drawn and
            // the arrow is hidden.
            if (subsnum > 15) {
                viewHolder.arrow.setVisibility(View.VISIBLE);
                // The flag is unboxed directly, so this relies on the constructor having added an
                // entry for this tag id.
                if (expandedStates.get(tag.getId()).booleanValue()) {
                    viewHolder.arrow.setImageResource(R.drawable.store_up_arrow);
                    subsnum = tag.getNextLevel().size();
                }else {
                    subsnum = 15;
                    viewHolder.arrow.setImageResource(R.drawable.store_down_arrow);
                }
            }else {
                viewHolder.arrow.setVisibility(View.GONE);
            }
            for (int i = 0; i < subsnum; i++) {
                // The hosting Activity's decor view is passed only so the chip's layout parameters
                // can be inflated (attachToRoot is false); the cast requires the adapter's context
                // to be an Activity.
                ViewGroup viewGroup = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
                View mainTagView = LayoutInflater.from(getContext()).inflate(R.layout.item_subsctibe_to_purchase,  viewGroup, false);
                TextView text = mainTagView.findViewById(R.id.tv_name);

                text.setText(tag.getNextLevel().get(i).getName());
                viewHolder.tags.addView(mainTagView);
            }
            viewHolder.tags.setVisibility(View.VISIBLE);
            // The containsKey guard keeps tags without an entry from gaining one, while the list
            // is still refreshed.
            viewHolder.arrow.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    if(expandedStates.containsKey(tag.getId())){
                        expandedStates.put(tag.getId(), !expandedStates.get(tag.getId()).booleanValue()); // toggle展开标识
                    }
                    notifyDataSetChanged(); // 刷新listview
                }
            });
        }else {
            // With no subtags, both the chip area and the arrow are hidden so a recycled row shows
            // neither.
            viewHolder.tags.setVisibility(View.GONE);
            viewHolder.arrow.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initHolder(BaseHolder h, View view) {

        SubscribeHolder viewHolder = (SubscribeHolder) h;
        viewHolder.nameText = (TextView) view.findViewById(R.id.lblName);
        viewHolder.tags = (FlowLayout) view.findViewById(R.id.fl_tags);
        viewHolder.arrow = (ImageView) view.findViewById(R.id.img_arrow);
    }

    private class SubscribeHolder extends BaseHolder {
        public FlowLayout tags;
        public ImageView arrow;
    }

}
