/*
 * Shows AboutMe entries in a RecyclerView between a fixed header view and a fixed footer view,
 * both supplied by the caller. Positions are shifted by one for the header: position 0 is the
 * header, positions 1 to n are list entries 0 to n-1, and position n+1 is the footer. isHeader,
 * isFooter, getItemViewType and getItemCount must all agree on that layout. onCreateViewHolder
 * builds a holder per view type, and onBindViewHolder fills only the entry rows and wires each one
 * to the listener set through setOnItemClickListener.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hx.sobu.R;
import com.hx.sobu.data.response.purchasehomepageresp.AboutMe;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.TimeUtils;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class HeaderFooterPickedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and matched again in onCreateViewHolder.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    private List<AboutMe> items;
    private OnItemClickListener itemClickListener;
    private final View headerView;
    private final View footerView;
    private Context context;

    /**
     * A null header or footer is refused here because onCreateViewHolder wraps these exact views.
     * The item list is kept by reference, so later changes to it show up once the adapter is
     * notified.
     */
    public HeaderFooterPickedAdapter(View header, View footer, List<AboutMe> items, Context context) {
        if (header == null) {
            throw new IllegalArgumentException("header may not be null");
        }
        if (footer == null) {
            throw new IllegalArgumentException("footer may not be null");
        }
        this.context = context;
        this.items = items;
        this.headerView = header;
        this.footerView = footer;
    }

    public boolean isHeader(int position) {
        return position == 0;
    }

    /**
     * The footer sits right after the last entry. With 3 entries it is at position 4, and with an
     * empty list it is at position 1.
     */
    public boolean isFooter(int position) {
        return position == items.size() + (1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == TYPE_HEADER) {
            vh = new HeaderViewHolder(headerView);
        }  else if (viewType == TYPE_FOOTER) {
            vh = new FooterViewHolder(footerView);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.picked_item, parent, false);
            vh = new PickedItemViewHolder(view);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The header and footer views arrive already built, so only entry rows need binding.
        if (!isHeader(position) && !isFooter(position)) {
            // One is subtracted to skip the header, so position 1 binds items.get(0).
            final AboutMe item = items.get(position - 1);
            PickedItemViewHolder vh = (PickedItemViewHolder) holder;

            vh.nameText.setText(item.getRemark());


            // Type "1" shows the amount followed by the unit, and any other type shows the unit
            // alone.
            if (item.getType().equals("1")) {
                vh.priceText.setText(item.getAmount() + item.getUnit());
            } else {
                vh.priceText.setText(item.getUnit());
            }

            // Both branches set the visibility because a recycled holder keeps the value from its
            // previous row.
            if (item.getIsCustomize() == 1) {
                vh.customizedImage.setVisibility(View.VISIBLE);
            } else {
                vh.customizedImage.setVisibility(View.GONE);
            }
            vh.timeText.setText(TimeUtils.formatRelativeTime(item.getAlterTime()));
            vh.cityText.setText(item.getCity());
            ImageLoader.load(context, vh.imageIcon, UrlUtils.toUri(item.getPic(), AppConstants.imageServer),
                    R.drawable.common_img_loading, R.drawable.common_img_noimage);

            // The listener gets the adapter position with the header counted, so the first entry
            // arrives as 1. A listener must be set before any row is clicked.
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick5(position);
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick5(int position);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return TYPE_HEADER;
        }
        if (isFooter(position)) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header and one for the footer, so 3 entries give a count of 5.
        return items.size() + 1 + 1;
    }
}
