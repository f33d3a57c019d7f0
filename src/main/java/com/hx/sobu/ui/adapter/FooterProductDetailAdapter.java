/*
 * Presents a product's image list in a RecyclerView framed by a header view and a footer view,
 * both supplied by the caller. Adapter positions are shifted by one for the header: with three
 * images the count is 5, position 0 is the header, positions 1 to 3 show images 0 to 2, and
 * position 4 is the footer. getItemViewType picks the holder kind, onCreateViewHolder builds it,
 * and onBindViewHolder loads thumbnails only for image rows and routes row taps to the registered
 * OnItemClickListener.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hx.sobu.R;
import com.hx.sobu.data.response.productdetailresp.Imglist;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class FooterProductDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_DETAIL = 1;
    private static final int TYPE_FOOTER = 2;

    /**
     * Header and footer are single views reused for their rows; the constructor rejects null for
     * either.
     */
    private final View header;
    private final View footer;

    private List<Imglist> images;
    private Context context;

    private OnItemClickListener listener;

    public FooterProductDetailAdapter(View header, View footer, List<Imglist> images, Context context) {
        if (header == null)
            throw new IllegalArgumentException("header may not be null");
        if (footer == null)
            throw new IllegalArgumentException("footer may not be null");
        this.context = context;
        this.images = images;
        this.footer = footer;
        this.header = header;
    }

    /**
     * The footer sits one past the last image because the header takes position 0; with 2 images
     * the footer is position 3.
     */
    public boolean isFooter(int position) {
        return position == images.size() + 1;
    }

    public boolean isHeader(int position) {
        return position == 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(header);
        } else if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(footer);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_image_item, parent, false);
            return new DetailItemViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Header and footer rows need no binding because their views arrive ready-made.
        if (isHeader(position)) {

        } else if (isFooter(position)) {

        } else if (images.size() != 0) {
            // position 0 is the header, so images start at index position - 1
            Imglist data = images.get(position - 1);
            DetailItemViewHolder DetailViewHolder = (DetailItemViewHolder) holder;
            ImageLoader.showImage(context, DetailViewHolder.icon,
                    UrlUtils.toUri(data.getThumbImg(), AppConstants.THUMB_SIZE),
                    R.drawable.common_img_loading, R.drawable.common_img_noimage);
            DetailViewHolder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The listener gets the adapter position captured at bind time, so the image
                    // index is position - 1; a listener must be set before the first tap.
                    listener.onItemClick4(position);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick4(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position))
            return TYPE_HEADER;
        if (isFooter(position))
            return TYPE_FOOTER;
        return TYPE_DETAIL;
    }

    @Override
    public int getItemCount() {
        // Two extra rows for header and footer, so an empty list still yields a count of 2.
        return images.size()+2;
    }
}
