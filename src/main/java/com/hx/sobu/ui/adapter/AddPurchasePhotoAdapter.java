/*
 * Shows the purchase photo grid in a RecyclerView, with an add tile at position 0 and upload
 * thumbnails at every other position. getItemViewType picks the tile kind, onCreateViewHolder
 * inflates the layout, and onBindViewHolder draws each entry of the shared UploadImageEntity list
 * from its local path. Failure overlay, progress and click handlers are set on every bind. Add,
 * retry and delete taps go to the PhotoActionListener, which must be set before the first tap.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.entity.UploadImageEntity;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class AddPurchasePhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ADD = 0;
    private static final int TYPE_PHOTO = 1;
    private Context context;
    private List<UploadImageEntity> images;
    private PhotoActionListener listener;

    public AddPurchasePhotoAdapter(Context context, List<UploadImageEntity> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than TYPE_ADD gets a photo holder.
        if (viewType == TYPE_ADD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_photo_adapter_item, parent, false);
            return new PurchaseAddViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_purchase_photo_item, parent, false);
            return new PurchasePhotoViewHolder(view);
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
                PurchasePhotoViewHolder purchasePhotoViewHolder = (PurchasePhotoViewHolder) holder;
                // The position doubles as the list index, so list entry 0 lines up with the add
                // tile and is never bound as a photo.
                final UploadImageEntity uploadImageEntity = images.get(position);
                // The thumbnail URL is built from the local path, not from a server image field.
                ImageLoader.displayImage(context, purchasePhotoViewHolder.image, UrlUtils.buildImageUrl(uploadImageEntity.getLocalPath(),
                        AppConstants.IMAGE_SIZE), R.drawable.common_img_loading, R.drawable.common_img_noimage);
                purchasePhotoViewHolder.failLayout.setVisibility(uploadImageEntity.isUploadFailed() ? View.VISIBLE : View.GONE);

                // Reused holders need an explicit reset. Failed uploads show a full bar with blank
                // text, and all others start at 0.
                if (uploadImageEntity.isUploadFailed()) {
                    purchasePhotoViewHolder.progressBar.setProgress(100);
                    purchasePhotoViewHolder.percentText.setText("");
                } else {
                    purchasePhotoViewHolder.progressBar.setProgress(0);
                }

                purchasePhotoViewHolder.failLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The retry and delete handlers report the position captured at this bind.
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
        // Unlike the product adapter, no slot is added. The displayed count equals the list
        // length, with the add tile taking position 0.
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

    class PurchaseAddViewHolder extends RecyclerView.ViewHolder {
        public PurchaseAddViewHolder(View itemView) {
            super(itemView);
        }
    }

    class PurchasePhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView deleteButton;
        TextView coverLabel;
        LinearLayout failLayout;
        ProgressBar progressBar;
        TextView percentText;

        public PurchasePhotoViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.add_img);
            deleteButton = (TextView) itemView.findViewById(R.id.del_img);
            coverLabel = (TextView) itemView.findViewById(R.id.cover);
            // The cover label is hidden once at creation. The bind never touches it, because this
            // grid has no cover choice.
            coverLabel.setVisibility(View.INVISIBLE);
            failLayout = (LinearLayout) itemView.findViewById(R.id.fail_layout);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
            percentText = (TextView) itemView.findViewById(R.id.percent);
        }
    }

    public interface PhotoActionListener {
        void onAddClick();

        void onDeleteClick(int position);

        void onRetryClick(int position);
    }
}
