/*
 * Binds a list of Datum items to fine_item rows showing name, price, city and a cover thumbnail,
 * and passes row taps to an ItemClickListener by position. Each thumbnail is loaded on bind. It is
 * cleared when the row detaches or is recycled, and loaded again when the row reattaches. The
 * listener must be set before rows are tapped.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hx.sobu.R;
import com.hx.sobu.data.response.finefabriclistresp.Datum;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.LogUtil;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class RecyclerFineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Datum> datums;
    private Context context;
    private ItemClickListener listener;

    public RecyclerFineAdapter(List<Datum> datums, Context context) {
        this.datums = datums;
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fine_item, parent, false);
        return new FineItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Datum datum = datums.get(position);
        FineItemViewHolder fineHolder = (FineItemViewHolder) holder;
        fineHolder.nameLabel.setText(datum.getProName());
        // Non-positive prices show as zero: 12.5 gives "￥12.5", while 0 or -3 gives "￥0.0".
        if (datum.getGoodsPrice() > 0)
            fineHolder.priceLabel.setText("￥" + datum.getGoodsPrice());
        else
            fineHolder.priceLabel.setText("￥" + 0.0);
        fineHolder.cityLabel.setText(datum.getCity());


        // The cover path is resolved with the thumbnail parameter before parsing. The two
        // drawables cover the wait and a failed load.
        ImageLoader.loadImage(context, fineHolder.icon,
                Uri.parse(UrlUtils.resolveUrl(datum.getCover(), AppConstants.THUMBNAIL_PARAM)),
                R.drawable.common_img_loading, R.drawable.common_img_noimage);
        fineHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound, not a live adapter
                // position.
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        FineItemViewHolder fineHolder = (FineItemViewHolder) holder;
        // Cancels any pending load and blanks the view so an off-screen row holds no bitmap.
        // onViewAttachedToWindow loads it again.
        clearImage(fineHolder.icon);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The live position is read because the row may have moved since binding. NO_POSITION
        // means the holder maps to no item, so nothing is loaded.
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            FineItemViewHolder fineHolder = (FineItemViewHolder) holder;
            ImageLoader.loadImage(context, fineHolder.icon,
                    Uri.parse(UrlUtils.resolveUrl(datums.get(position).getCover(), AppConstants.THUMBNAIL_PARAM)),
                    R.drawable.common_img_loading, R.drawable.common_img_noimage);
        }
    }

    private void clearImage(ImageView imageView) {
        LogUtil.log("");
        Glide.clear(imageView);
        imageView.setImageBitmap(null);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return datums.size();
    }


    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        FineItemViewHolder fineHolder = (FineItemViewHolder) holder;
        // Stops any Glide request still aimed at this icon before the holder is reused.
        Glide.clear(fineHolder.icon);
    }


    public interface ItemClickListener {

        void onItemClick(int position);
    }

}
