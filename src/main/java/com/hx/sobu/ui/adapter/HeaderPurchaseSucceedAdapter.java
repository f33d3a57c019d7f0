/*
 * Shows GuessInfo products between a fixed header view and a fixed footer view. Position 0 is the
 * header, positions 1 to n are the entries, and position n+1 is the footer. getItemViewType sorts
 * positions into these three kinds through isHeader and isFooter, and onCreateViewHolder wraps the
 * given views or inflates a GuessViewHolder row. onBindViewHolder fills entry rows with cover,
 * name and yen price and sends clicks to the listener from setOnItemClickListener. onViewRecycled
 * clears the cover image of entry rows as they are recycled.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hx.sobu.R;
import com.hx.sobu.data.response.publishpurchaseresp.GuessInfo;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.LogUtil;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class HeaderPurchaseSucceedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    private List<GuessInfo> items;
    private OnItemClickListener itemClickListener;
    private final View headerView;
    private final View footerView;
    private Context context;

    /**
     * Null header or footer views are refused because onCreateViewHolder wraps exactly these
     * views. The item list is kept by reference.
     */
    public HeaderPurchaseSucceedAdapter(View header, View footer, List<GuessInfo> items, Context context) {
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

    public boolean isFooter(int position) {
        // The footer follows the last entry. With 4 entries it is at position 5, and with none it
        // is at position 1.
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
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.see_and_see_item, parent, false);
            vh = new GuessViewHolder(view);
        }
        return vh;
    }


    /**
     * Only entry rows carry a cover image, so header and footer holders pass through untouched. An
     * entry row has its image cleared before reuse, so it does not keep showing the previous cover
     * while its next image loads.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (!(holder instanceof GuessViewHolder)) {
        } else {
            GuessViewHolder vh = (GuessViewHolder) holder;
            resetImage(vh.icon);
        }
    }

    /**
     * Glide.clear cancels the request tied to the view before the bitmap is nulled, so a late
     * result cannot land on the reused view.
     */
    private void resetImage(ImageView imageView) {
        LogUtil.debug("");

        Glide.clear(imageView);
        imageView.setImageBitmap(null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (!isHeader(position) && !isFooter(position)) {
            // Subtracting one skips the header, so position 1 binds items.get(0).
            GuessInfo item = items.get(position - 1);
            GuessViewHolder vh = (GuessViewHolder)holder;
            ImageLoader.load(context, vh.icon, UrlUtils.toUri(item.getCover(), AppConstants.imageServer),
                    R.drawable.common_img_loading, R.drawable.common_img_noimage);
            vh.name.setText(item.getName());
            vh.price.setText("￥" + item.getPrice());
            // rootView is the whole row, so a tap anywhere on it reports the adapter position,
            // where the first entry is 1.
            vh.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(position);
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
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
        // One row each for the header and the footer is added to the entries.
        return items.size() + 1 + 1;
    }

    /**
     * Looks up the row's icon, price and name views once per inflated row, so binding does not
     * search the view tree again.
     */
    static class GuessViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        ImageView icon;
        TextView price;
        TextView name;

        public GuessViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            icon = (ImageView) itemView.findViewById(R.id.imgIcon);
            price = (TextView) itemView.findViewById(R.id.lblPrice);
            name = (TextView) itemView.findViewById(R.id.lblName);
        }
    }
}
