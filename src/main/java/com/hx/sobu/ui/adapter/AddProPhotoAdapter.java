/*
 * Drives a RecyclerView of product photos from the list passed in, which it keeps and reorders in
 * place. The last entry is the add-photo item, which also shows how many photos there are out of
 * 4. Earlier entries are photos, each labelled by its position with one of three texts. Taps go to
 * the ProPhotoActionListener given to setListener, and long presses start a drag through
 * DragStateListener. ItemTouchAdapter callbacks move or remove entries, and the photo holder's
 * onItemClear then posts a full rebind.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hx.sobu.R;
import com.hx.sobu.data.response.productdetailresp.Imglist;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.helper.DragStateListener;
import com.hx.sobu.util.helper.ItemTouchAdapter;
import com.hx.sobu.util.helper.ItemTouchViewHolder;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.LogUtil;
import com.talvetec.common.util.UrlUtils;

import java.util.Collections;
import java.util.List;

/**
 * Shows the product photos in a {@link RecyclerView}; the last item is the add-photo item.
 */
public class AddProPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchAdapter {

    private static final int TYPE_CAPTURE = 0;
    private static final int TYPE_PHOTO = 1;
    private Context context;
    private List<Imglist> imageList;
    private final DragStateListener dragListener;
    private ProPhotoActionListener listener;

    public AddProPhotoAdapter(Context context, List<Imglist> imgList, DragStateListener dragListener) {
        this.context = context;
        this.dragListener = dragListener;
        this.imageList = imgList;
    }

    /**
     * True only for index size minus one; with an empty list no valid position matches.
     */
    public boolean isLastPosition(int position) {
        if (position == imageList.size() - 1) {
            return true;
        }else {
            return false;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // The add-photo layout here differs from AddNewPurchasePhotoAdapter's, while photos use
        // the same item layout.
        if (viewType == TYPE_CAPTURE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_photo_pro_adapter_item, parent, false);
            viewHolder = new CaptueViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_purchase_photo_item, parent, false);
            viewHolder = new ViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_CAPTURE:
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onCaptureClick();
                    }
                });

                CaptueViewHolder viewHolder = (CaptueViewHolder) holder;

                // The add-photo entry is not a photo, so the count is size minus one. The
                // expression parses as (size - 1) + "/4", so 3 photos plus the add entry show 3/4.
                viewHolder.photoCount.setText(imageList.size()-1 +"/4");
                break;
            // The photo holder keeps this position in its listeners and label until the next
            // rebind.
            case TYPE_PHOTO:
                ((ViewHolder) holder).bind(imageList.get(position), position);
                break;
        }

    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    /** The last position holds the add-photo item. */
    @Override
    public int getItemViewType(int position) {
        // With three entries, positions 0 and 1 are photos and 2 is the add-photo item.
        return position == (imageList.size() - 1) ? TYPE_CAPTURE : TYPE_PHOTO;
    }

    public void setListener(ProPhotoActionListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Adjacent swaps shift the entries in between: moving 3 to 1 swaps (3,2) then (2,1), so
        // [a,b,c,d] becomes [a,d,b,c].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(imageList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(imageList, i, i - 1);
            }
        }
        // notifyItemMoved only animates; labels and captured positions refresh when onItemClear
        // rebinds.
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
        // The shared list shrinks first, so later entries shift down one position.
        imageList.remove(position);
        notifyItemRemoved(position);
    }

    private boolean hasNetwork() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null;
    }

    @Override
    public void onViewRecycled(final RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

        // Only photo holders get an image load, so only their addImg is cleared on recycle.
        switch (holder.getItemViewType()) {
            case TYPE_PHOTO:
                clearImage(((ViewHolder) holder).addImg);
                break;
        }
    }

    private void clearImage(ImageView view) {
        LogUtil.debug("");
        // Glide.clear cancels any pending request, and the null bitmap blanks the view, so a
        // reused holder does not show an old photo.
        Glide.clear(view);
        view.setImageBitmap(null);
    }


    class CaptueViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.del_img)
        ImageView delImg;
        @BindView(R.id.imgAddPhoto)
        ImageView imgAddPhoto;
        @BindView(R.id.photo_count)
        TextView photoCount;

        CaptueViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {

        @BindView(R.id.add_img)
        ImageView addImg;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;
        @BindView(R.id.percent)
        TextView percent;
        @BindView(R.id.fail_layout)
        LinearLayout failLayout;
        @BindView(R.id.img_layout)
        RelativeLayout imgLayout;
        @BindView(R.id.cover)
        TextView cover;
        @BindView(R.id.del_img)
        TextView delImg;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final Imglist item, final int position) {

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Starts a drag through DragStateListener; returning false leaves the long
                    // press unconsumed.
                    dragListener.onDragStart(ViewHolder.this);
                    return false;
                }
            });

            ImageLoader.loadImage(context, addImg, UrlUtils.toUri(item.getThumbImg(), AppConstants.THUMB_SIZE), R.drawable.common_img_loading, R.drawable.common_img_noimage);
            // Failed uploads show the retry layout with a full bar and empty percent text; other
            // uploads reset the bar to 0 and keep the percent text.
            failLayout.setVisibility(item.isUploadFailed() ? View.VISIBLE : View.GONE);

            if (item.isUploadFailed()) {
                progressBar.setProgress(100);
                percent.setText("");
            } else {
                progressBar.setProgress(0);
            }

            // Retry and delete report the position captured in bind, not a position read at click
            // time.
            failLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onRetry(position);
                }
            });

            delImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onDelete(position);
                }
            });
            // The default background is reset on every bind, so a recycled holder that once showed
            // position 0 loses that colour.
            cover.setBackgroundColor(Color.parseColor("#b4000000"));
            // Position 0 gets its own label and background; positions 1 to 3 share a second label
            // and positions from 4 on share a third, both on the default background.
            if (position == 0) {
                cover.setText("封面");
                cover.setBackgroundColor(Color.parseColor("#CCFF6500"));
            }else if (position > 0 && position < 4){
                cover.setText("产品图");
            }else {
                cover.setText("描述图");
            }

        }

        @Override
        public void onItemSelected() {
        }

        @Override
        public void onItemClear() {
            // new Handler() binds to the calling thread's Looper, and posting defers the full
            // rebind until after the current callback returns, so the list is not refreshed from
            // inside it.
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Callbacks for the add-photo tap, and for retry and delete on a photo's bound position.
     */
    public interface ProPhotoActionListener {

        void onCaptureClick();

        void onRetry(int position);

        void onDelete(int position);
    }

}
