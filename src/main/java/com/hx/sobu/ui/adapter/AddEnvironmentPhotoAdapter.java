/*
 * Feeds a RecyclerView of environment photos that starts with an add-photo tile, backed by the
 * caller's list of upload entities. getItemViewType makes position 0 the add tile, so the list's
 * first entry is a placeholder and photos fill positions 1 onward. Photo tiles always load their
 * local image, and they show a retry layout and a full progress bar when an upload failed. Clicks
 * on the add tile, retry layout or delete button go to the EnvironmentPhotoListener, which has to
 * be set before clicks happen.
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

public class AddEnvironmentPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ADD_BUTTON = 0;
    private static final int TYPE_PHOTO = 1;
    private Context context;
    private EnvironmentPhotoListener listener;
    private List<UploadImageEntity> photos;

    public AddEnvironmentPhotoAdapter(Context context, List<UploadImageEntity> photos) {
        this.context = context;
        // The list is held by reference, so changes to the caller's list appear after a notify
        // call.
        this.photos = photos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 0 is the add tile. Every other type inflates a photo item with progress views.
        if (viewType == 0) {
            return new AddEnvironmentButtonHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.add_environment_item, parent, false));
        }
        return new EnvironmentPhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.add_environment_photo_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 0:
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AddEnvironmentPhotoAdapter.this.listener.onAddClick();
                    }
                });
                return;
            case 1:
                EnvironmentPhotoViewHolder photoHolder = (EnvironmentPhotoViewHolder) holder;
                UploadImageEntity imageEntity = this.photos.get(position);
                // Loads a thumbnail of the local path at AppConstants.THUMB_SIZE through
                // loadUploadImage, whatever the upload state.
                ImageLoader.loadUploadImage(this.context, photoHolder.addImg, UrlUtils.toUri(imageEntity.getLocalPath(), AppConstants.THUMB_SIZE), R.drawable.common_img_loading, R.drawable.common_img_noimage);
                // The retry layout shows only for failed uploads.
                photoHolder.failLayout.setVisibility(imageEntity.isUploadFailed() ? View.VISIBLE : View.GONE);
                // A failed upload fills the progress bar and blanks the percent label. Otherwise
                // the bar is reset to 0, because holders are reused.
                if (imageEntity.isUploadFailed()) {
                    photoHolder.progressBar.setProgress(100);
                    photoHolder.percent.setText("");
                } else {
                    photoHolder.progressBar.setProgress(0);
                }
                // The bound position is captured and passed back unchanged to the retry and delete
                // callbacks.
                photoHolder.failLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AddEnvironmentPhotoAdapter.this.listener.onRetryClick(position);
                    }
                });
                photoHolder.delImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AddEnvironmentPhotoAdapter.this.listener.onDeleteClick(position);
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
        // Only position 0 is the add tile. With 3 entries, position 0 yields 0 and positions 1 and
        // 2 yield 1. A list with one entry shows just the add tile.
        return position == 0 ? 0 : 1;
    }

    public void setListener(EnvironmentPhotoListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the thumbnail, delete button, retry layout, progress bar and percent label once per
     * inflated item.
     */
    class EnvironmentPhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView addImg;
        TextView delImg;
        LinearLayout failLayout;
        TextView percent;
        ProgressBar progressBar;

        public EnvironmentPhotoViewHolder(View itemView) {
            super(itemView);
            this.addImg = (ImageView) itemView.findViewById(R.id.add_img);
            this.delImg = (TextView) itemView.findViewById(R.id.del_img);
            this.failLayout = (LinearLayout) itemView.findViewById(R.id.fail_layout);
            this.progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
            this.percent = (TextView) itemView.findViewById(R.id.percent);
        }
    }

    class AddEnvironmentButtonHolder extends RecyclerView.ViewHolder {
        public AddEnvironmentButtonHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Positions given to the callbacks index the photo list, where index 0 holds the add tile's
     * placeholder.
     */
    public interface EnvironmentPhotoListener {
        void onAddClick();

        void onDeleteClick(int position);

        void onRetryClick(int position);
    }
}
