/*
 * Builds the product photo grid shown in a RecyclerView: an add tile at position 0, one thumbnail
 * tile per later position, and a caller-supplied footer view in the last slot. Positions come from
 * getItemViewType, onCreateViewHolder inflates or wraps the matching view, and onBindViewHolder
 * fills it from the shared images list. Add, delete and retry taps go to the PhotoActionListener.
 * Cover selection is handled here: tapping a thumbnail clears the flag on every entry, sets it on
 * that one, and rebinds all rows. Recycled photo holders release their Glide request and bitmap.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hx.sobu.R;
import com.hx.sobu.data.response.productdetailresp.Imglist;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.LogUtil;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class AddProductPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ADD = 0;
    private static final int TYPE_PHOTO = 1;
    /**
     * The value only has to differ from the other two types. getItemViewType returns one of these
     * three.
     */
    private static final int TYPE_FOOTER = 3;
    private Context context;
    private List<Imglist> images;
    /**
     * The single footer View is wrapped as-is by every FooterViewHolder. The constructor makes
     * sure it is non-null.
     */
    private final View footer;
    private PhotoActionListener listener;

    public AddProductPhotoAdapter(Context context, View footer, List<Imglist> images) {
        // onCreateViewHolder wraps this view directly, so a null would only fail later, when the
        // footer row is created.
        if (footer == null) {
            throw new IllegalArgumentException("footer may not be null");
        }
        this.footer = footer;
        this.context = context;
        this.images = images;
    }

    /**
     * Only the extra slot after the last list index is the footer. With 3 images, getItemCount is
     * 4 and position 3 is the footer.
     */
    public boolean isFooter(int position) {
        return position == images.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ADD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_photo_adapter_item, parent, false);
            return new AddViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            // No layout is inflated here. The same footer instance goes into the holder.
            return new FooterViewHolder(footer);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_purchase_photo_item, parent, false);
            return new PhotoViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // TYPE_FOOTER has no case, so the footer view is shown exactly as the caller built it.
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
                final PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
                // The adapter position is used directly as the list index.
                final Imglist imglist = images.get(position);
                ImageLoader.displayImage(context, photoViewHolder.image, UrlUtils.buildImageUrl(imglist.getThumbImg(), AppConstants.IMAGE_SIZE),
                        R.drawable.common_img_loading, R.drawable.common_img_noimage);

                // Holders are reused, so both branches reset every upload view. A failed upload
                // shows the overlay, a full bar and blank percent text. Any other state starts the
                // bar at 0.
                photoViewHolder.failLayout.setVisibility(imglist.isUploadFailed() ? View.VISIBLE : View.GONE);
                if (imglist.isUploadFailed()) {
                    photoViewHolder.progressBar.setProgress(100);
                    photoViewHolder.percentText.setText("");
                } else {
                    photoViewHolder.progressBar.setProgress(0);
                }

                photoViewHolder.failLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is captured at bind time, so the listener gets the index
                        // from the last bind.
                        listener.onRetryClick(position);
                    }
                });

                final TextView deleteButton = photoViewHolder.deleteButton;
                deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onDeleteClick(position);
                    }
                });

                photoViewHolder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Exactly one entry stays marked as cover. Every flag is cleared, then the
                        // tapped one is set, and a full refresh redraws every label.
                        for (int i = 0; i < images.size(); i++) {
                            images.get(i).setCover(false);
                        }
                        imglist.setCover(true);
                        notifyDataSetChanged();
                    }
                });

                if (imglist.isCover()) {
                    photoViewHolder.coverLabel.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the label's space, so tiles don't shift when the cover
                    // moves.
                    photoViewHolder.coverLabel.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Only photo items hold an image to release
        if (holder instanceof PhotoViewHolder) {
            PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
            final ImageView imageView = photoViewHolder.image;
            // The image is cleared so a reused holder never flashes the previous photo while the
            // next one loads.
            recycleImage(imageView);
        }
    }

    private void recycleImage(ImageView imageView) {
        LogUtil.debug("");
        Glide.clear(imageView);
        imageView.setImageBitmap(null);
    }

    public View getFooter() {
        return footer;
    }

    @Override
    public int getItemCount() {
        // Add tile plus footer share positions 0 and size. With an empty list the count is 1, and
        // position 0 resolves to TYPE_ADD first, so no footer appears.
        return images.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_ADD;
        } else if (isFooter(position)) {
            return TYPE_FOOTER;
        } else
            return TYPE_PHOTO;
    }

    /**
     * This must be set before any tap. The click handlers call it without a null check.
     */
    public void setListener(PhotoActionListener listener) {
        this.listener = listener;
    }

    class AddViewHolder extends RecyclerView.ViewHolder {
        public AddViewHolder(View itemView) {
            super(itemView);
        }
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView deleteButton;
        TextView coverLabel;
        LinearLayout failLayout;
        ProgressBar progressBar;
        TextView percentText;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.add_img);
            deleteButton = (TextView) itemView.findViewById(R.id.del_img);
            coverLabel = (TextView) itemView.findViewById(R.id.cover);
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

    /**
     * Returns whether ConnectivityManager reports any active network info at all.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null;
    }
}
