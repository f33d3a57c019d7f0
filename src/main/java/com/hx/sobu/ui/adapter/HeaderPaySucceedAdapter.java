/*
 * Lists OtherEntity products below a single caller-supplied header view. Position 0 holds the
 * header and positions 1 to n hold the entries. getItemViewType tells the two apart through
 * isHeader, onCreateViewHolder either wraps the header view or inflates an item row, and
 * onBindViewHolder fills item rows and forwards their clicks to the listener set through
 * setOnItemClickListener. Each row shows a name, a price after the yen sign, and a cover image
 * resolved against the image server.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.OtherEntity;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.LogUtil;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

/**
 * 支付成功之后页面的grid适配器
 *
 */
public class HeaderPaySucceedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private List<OtherEntity> items;
    private OnItemClickListener itemClickListener;
    private final View headerView;
    private Context context;

    /**
     * A null header is refused because onCreateViewHolder hands this same view to the header
     * holder.
     */
    public HeaderPaySucceedAdapter(View header, List<OtherEntity> items, Context context) {
        if (header == null) {
            throw new IllegalArgumentException("header may not be null");
        }
        this.context = context;
        this.items = items;
        this.headerView = header;
    }

    public boolean isHeader(int position) {
        return position == 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == TYPE_HEADER) {
            vh = new HeaderViewHolder(headerView);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.see_and_see_item, parent, false);
            vh = new SeeAndSeeItemViewHolder(view);
        }
        return vh;
    }


    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (isHeader(holder.getAdapterPosition())) {
        }
    }

    private void resetImage(ImageView imageView) {
        LogUtil.debug("");

        Glide.clear(imageView);
        imageView.setImageBitmap(null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (!isHeader(position)) {
            // Position 1 maps to items.get(0), since the header takes position 0.
            OtherEntity item = items.get(position - 1);
            SeeAndSeeItemViewHolder vh = (SeeAndSeeItemViewHolder) holder;
            vh.name.setText(item.getName());
            // The price follows a fullwidth yen sign, so a price of 12.5 is shown as ￥12.5.
            vh.price.setText("￥" + item.getPrice());
            ImageLoader.load(context, vh.icon, UrlUtils.toUri(item.getCover(), AppConstants.imageServer),
                    R.drawable.common_img_loading, R.drawable.common_img_noimage);
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter position is passed unchanged, so the first entry reports 1. A
                    // listener must be set before a row is clicked.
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
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty list still yields one row.
        return items.size() + 1;
    }
}
