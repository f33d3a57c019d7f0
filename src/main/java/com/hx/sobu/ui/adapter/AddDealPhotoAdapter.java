/*
 * Feeds a RecyclerView of deal photos that ends with an add-photo tile, backed by the caller's
 * list of upload entities. getItemViewType marks the last list position as the add tile, so the
 * last entry is never read as a photo. onCreateViewHolder and onBindViewHolder both switch on that
 * type. Clicks on the add tile, on a failed-upload retry layout or on a delete button are
 * forwarded to the DealPhotoListener, which has to be set through setListener before any click.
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

public class AddDealPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ADD_BUTTON = 0;
    private static final int TYPE_PHOTO = 1;
    private Context context;
    private DealPhotoListener listener;
    private List<UploadImageEntity> photos;

    public AddDealPhotoAdapter(Context context, List<UploadImageEntity> photos) {
        this.context = context;
        // The list is held by reference, so a caller changes it and then notifies this adapter.
        this.photos = photos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 0 is the add-tile type that getItemViewType assigns. Any other value gets a photo
        // holder.
        if (viewType == 0) {
            return new AddButtonViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.add_new_photo_pro_adapter_item, parent, false));
        }
        return new DealPhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.add_deal_photo_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 0:
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AddDealPhotoAdapter.this.listener.onAddClick();
                    }
                });
                return;
            case 1:
                DealPhotoViewHolder dealPhotoViewHolder = (DealPhotoViewHolder) holder;
                // position indexes the list directly, so photo positions run from 0 to size minus
                // 2.
                UploadImageEntity imageEntity = this.photos.get(position);
                // Uploaded entries load a thumbnail of their local path at
                // AppConstants.THUMB_SIZE, with loading and fallback drawables. Other entries only
                // show the loading drawable.
                if (imageEntity.isUploaded()) {
                    ImageLoader.loadImage(this.context, dealPhotoViewHolder.addImg, UrlUtils.toUri(imageEntity.getLocalPath(), AppConstants.THUMB_SIZE), R.drawable.common_img_loading, R.drawable.common_img_noimage);
                } else {
                    dealPhotoViewHolder.addImg.setImageResource(R.drawable.common_img_loading);
                }
                // The cover is always hidden here, and the retry layout shows only for failed uploads.
                dealPhotoViewHolder.cover.setVisibility(View.GONE);
                dealPhotoViewHolder.failLayout.setVisibility(imageEntity.isUploadFailed() ? View.VISIBLE : View.GONE);
                // The position bound here is captured and passed back unchanged to the retry and
                // delete callbacks.
                dealPhotoViewHolder.failLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AddDealPhotoAdapter.this.listener.onRetryClick(position);
                    }
                });
                dealPhotoViewHolder.delImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AddDealPhotoAdapter.this.listener.onDeleteClick(position);
                    }
                });
                return;
            default:
                return;
        }
    }

    @Override
    public int getItemCount() {
        return this.photos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the add tile. With 4 entries, position 3 yields 0 and positions 0
        // to 2 yield 1. An empty list has no position equal to -1, so it shows nothing.
        return position == this.photos.size() + -1 ? 0 : 1;
    }

    public void setListener(DealPhotoListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the thumbnail, delete button, cover label and retry layout, each looked up once per
     * inflated item.
     */
    class DealPhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView addImg;
        TextView delImg;
        TextView cover;
        LinearLayout failLayout;

        public DealPhotoViewHolder(View itemView) {
            super(itemView);
            this.addImg = (ImageView) itemView.findViewById(R.id.add_img);
            this.delImg = (TextView) itemView.findViewById(R.id.del_img);
            this.cover = (TextView) itemView.findViewById(R.id.cover);
            this.failLayout = (LinearLayout) itemView.findViewById(R.id.fail_layout);
        }
    }

    class AddButtonViewHolder extends RecyclerView.ViewHolder {
        public AddButtonViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Callbacks receive adapter positions, and these are also indexes into the photo list.
     */
    public interface DealPhotoListener {
        void onAddClick();

        void onDeleteClick(int position);

        void onRetryClick(int position);
    }
}
