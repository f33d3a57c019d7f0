/*
 * Shows the quote photo grid in a RecyclerView: position 0 is the add tile, using its own quote
 * layout, and every other position is an upload thumbnail from the shared UploadImageEntity list.
 * onBindViewHolder loads the image only once an entry reports it is uploaded, hides the cover
 * label, and toggles the failure overlay. Taps are forwarded to the PhotoActionListener with the
 * bound position. Unlike the purchase adapter, the progress bar and percent text are left as
 * inflated.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.entity.UploadImageEntity;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class AddQuotePhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ADD = 0;
    private static final int TYPE_PHOTO = 1;
    private Context context;
    private List<UploadImageEntity> images;
    private PhotoActionListener listener;

    public AddQuotePhotoAdapter(Context context, List<UploadImageEntity> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ADD) {
            // This uses a different add-tile layout from the purchase and product grids. The photo
            // tile layout is shared.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_photo_quote_item, parent, false);
            return new QuoteAddViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_purchase_photo_item, parent, false);
            return new QuotePhotoViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (holder.getItemViewType()) {
            case TYPE_ADD:
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onAddClick();
                    }
                });
                break;

            case TYPE_PHOTO:
                QuotePhotoViewHolder purchasePhotoViewHolder = (QuotePhotoViewHolder) holder;
                // The position is used directly as the list index. Position 0 is always the add
                // tile, so entry 0 is not drawn here.
                final UploadImageEntity uploadImageEntity = images.get(position);
                // Entries not yet uploaded show the loading drawable instead of fetching from
                // their local path.
                if (uploadImageEntity.isUploaded()) {
                    ImageLoader.displayImage(context, purchasePhotoViewHolder.image, UrlUtils.buildImageUrl(uploadImageEntity.getLocalPath(),
                            AppConstants.IMAGE_SIZE), R.drawable.common_img_loading, R.drawable.common_img_noimage);
                } else {
                    purchasePhotoViewHolder.image.setImageResource(R.drawable.common_img_loading);
                }
                // This is set on every bind, since the shared photo layout may show the cover
                // label.
                purchasePhotoViewHolder.coverLabel.setVisibility(View.GONE);
                purchasePhotoViewHolder.failLayout.setVisibility(uploadImageEntity.isUploadFailed() ? View.VISIBLE : View.GONE);

                purchasePhotoViewHolder.failLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The retry and delete callbacks receive the position from this bind, so
                        // they refer to the list as it was then.
                        listener.onRetryClick(position);
                    }
                });

                purchasePhotoViewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onDeleteClick(position);
                    }
                });

                break;
        }
    }

    @Override
    public int getItemCount() {
        // No extra slot is added. The add tile occupies position 0 of the list's own length.
        return images.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_ADD;
        } else
            return TYPE_PHOTO;
    }

    public void setListener(PhotoActionListener listener) {
        this.listener = listener;
    }

    class QuoteAddViewHolder extends RecyclerView.ViewHolder {
        public QuoteAddViewHolder(View itemView) {
            super(itemView);
        }
    }

    class QuotePhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView deleteButton;
        TextView coverLabel;
        LinearLayout failLayout;

        public QuotePhotoViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.add_img);
            deleteButton = (TextView) itemView.findViewById(R.id.del_img);
            coverLabel = (TextView) itemView.findViewById(R.id.cover);
            // The photo layout's progress views are not looked up, so this holder never updates
            // them.
            failLayout = (LinearLayout) itemView.findViewById(R.id.fail_layout);
        }
    }

    public interface PhotoActionListener {
        void onAddClick();

        void onDeleteClick(int position);

        void onRetryClick(int position);
    }
}
