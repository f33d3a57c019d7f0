/*
 * Shows order details awaiting a comment under a fixed header view. Position 0 is always the
 * header, so the item count is the order count plus one, and each later position maps to the order
 * one index earlier. Item rows show the order picture, a type label and the title. A tap passes
 * that row's OrderDetail to the OnCommentClickListener.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hx.sobu.R;
import com.hx.sobu.data.response.unratedlistresp.OrderDetail;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class RecyclerToCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private Context context;
    /**
     * Supplied by the caller and placed as-is into the header holder; the adapter never binds data
     * to it.
     */
    View headerView;
    private List<OrderDetail> orders;
    private OnCommentClickListener listener;

    public RecyclerToCommentAdapter(View headerView, List<OrderDetail> orders, Context context) {
        this.context = context;
        this.orders = orders;
        this.headerView = headerView;
    }

    /**
     * Only position 0 is the header. With an empty order list the header is the only row.
     */
    public boolean isHeader(int position) {
        return  position == 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Header rows wrap the caller's view instead of inflating a layout. Item rows inflate
        // unrated_item against the parent without attaching it.
        if (viewType == TYPE_HEADER) {
            holder = new HeaderViewHolder(headerView);

        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.unrated_item, parent, false);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Header rows carry no data. Item positions are shifted by one: with three orders the
        // positions run from 0 to 3, and position 1 binds orders.get(0).
        if (isHeader(position)) {
            return;
        } else {

            final OrderDetail detail = orders.get(position - 1);
            ViewHolder holder = (ViewHolder) viewHolder;
            holder.bind(detail);
        }
    }

    /**
     * Must be set before an item row is tapped, because the click handler in bind calls it
     * directly.
     */
    public void setOnCommentClickListener(OnCommentClickListener listener) {
        this.listener = listener;
    }

    public interface OnCommentClickListener {
        void onItemClick(OrderDetail detail);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image) ImageView image;
        @BindView(R.id.type) TextView type;
        @BindView(R.id.title) TextView title;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
        public void bind(final OrderDetail detail) {
            // The order picture loads with the loading drawable as placeholder and the no-image
            // drawable on failure.
            ImageLoader.loadImage(context, image, Uri.parse(UrlUtils.buildImageUrl(detail.getOrderPic(), AppConstants.IMAGE_SUFFIX)), R.drawable.common_img_loading, R.drawable.common_img_noimage);
            type.setText(getTypeName(detail.getType()));
            title.setText(detail.getTitle());

            // The tap hands over the OrderDetail captured at bind time rather than a position.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(detail);
                }
            });
        }

        /**
         * Types 1 and 4 map to the same label, and 2 and 3 each have their own. Any other type
         * leaves the label empty.
         */
        private String getTypeName(int type) {
            String typeName = "";
            switch (type) {
                case 1:
                    typeName = "剪样";
                    break;
                case 2:
                    typeName = "大货";
                    break;
                case 3:
                    typeName = "色卡";
                    break;
                case 4:
                    typeName = "剪样";
                    break;
            }
            return typeName;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // There are two view types: TYPE_HEADER for position 0 and TYPE_ITEM for every other
        // position.
        return isHeader(position) ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // There is always at least one row, the header; three orders give four rows.
        return orders.size() + 1;
    }
}
