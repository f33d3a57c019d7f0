/*
 * Drives a RecyclerView of purchase photos from the list passed in, which it keeps by reference,
 * so moves and removals here change that list. The final entry is drawn as the add-photo item.
 * Every earlier entry is a photo with upload state, a delete button and, on position 0, a cover
 * label. Taps go out through PurchasePhotoActionListener, which setListener must supply before any
 * click, and a photo tap opens BigImagePreviewPage. Long presses start a drag via
 * DragStateListener, ItemTouchAdapter callbacks reorder or remove entries, and the holder's
 * onItemClear rebinds every row.
 */
package com.hx.sobu.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import com.hx.sobu.data.entity.ImageEntity;
import com.hx.sobu.data.response.productdetailresp.Imglist;
import com.hx.sobu.ui.general.BigImagePreviewPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.helper.DragStateListener;
import com.hx.sobu.util.helper.ItemTouchAdapter;
import com.hx.sobu.util.helper.ItemTouchViewHolder;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.LogUtil;
import com.talvetec.common.util.UrlUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows the purchase photos in a {@link RecyclerView}; the last item is the add-photo item.
 */
public class AddNewPurchasePhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchAdapter {

    /**
     * getItemViewType gives the last list position TYPE_CAPTURE and every other position
     * TYPE_PHOTO.
     */
    private static final int TYPE_CAPTURE = 0;
    private static final int TYPE_PHOTO = 1;
    private Context context;
    private List<Imglist> imageList;
    private final DragStateListener dragListener;
    private PurchasePhotoActionListener listener;
    /**
     * When true, the first photo's cover label stays invisible; only the four-argument constructor
     * sets it.
     */
    private boolean hideCover = false;

    public AddNewPurchasePhotoAdapter(Context context, List<Imglist> imgList, DragStateListener dragListener) {
        this.context = context;
        this.dragListener = dragListener;
        this.imageList = imgList;
    }


    public AddNewPurchasePhotoAdapter(Context context, List<Imglist> imgList, DragStateListener dragListener, boolean hideCover) {
        this.context = context;
        this.dragListener = dragListener;
        this.imageList = imgList;
        this.hideCover = hideCover;
    }

    /**
     * True only for index size minus one, the add-photo entry; with an empty list no valid
     * position matches.
     */
    public boolean isLastPosition(int position) {
        if (position == imageList.size() - 1) return true;
        else return false;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // TYPE_CAPTURE inflates the add-photo layout; any other type gets the photo item layout,
        // which AddProPhotoAdapter's photo holder also uses.
        if (viewType == TYPE_CAPTURE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_new_photo_pro_adapter_item, parent, false);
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
                break;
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
        // For four entries, positions 0 to 2 are photos and 3 is the add-photo item; a single
        // entry yields only the add-photo item.
        return position == (imageList.size() - 1) ? TYPE_CAPTURE : TYPE_PHOTO;
    }

    public void setListener(PurchasePhotoActionListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Moves by adjacent swaps so the entries in between shift by one. Moving 1 to 3 swaps
        // (1,2) then (2,3), so [a,b,c,d,e] becomes [a,c,d,b,e].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(imageList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(imageList, i, i - 1);
            }
        }
        // notifyItemMoved animates the move without rebinding, so the cover label and the
        // positions held by the listeners stay as bound until onItemClear.
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
        // Removes the entry from the shared list before notifying, so every later position shifts
        // down by one.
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

        // Only photo holders load an image, so only they are cleared; add-photo holders pass
        // through.
        switch (holder.getItemViewType()) {
            case TYPE_PHOTO:
                clearImage(((ViewHolder) holder).addImg);
                break;
        }
    }

    private void clearImage(ImageView view) {
        LogUtil.debug("");
        // Glide.clear cancels any pending load for the view, and the null bitmap empties it, so a
        // reused holder does not show the old photo while its next image loads.
        Glide.clear(view);
        view.setImageBitmap(null);
    }


    class CaptueViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.del_img)
        ImageView delImg;
        @BindView(R.id.imgAddPhoto)
        ImageView imgAddPhoto;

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

            // A long press hands this holder to DragStateListener to start dragging; returning
            // false leaves the press unconsumed.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    dragListener.onDragStart(ViewHolder.this);
                    return false;
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, BigImagePreviewPage.class);
                    ArrayList<ImageEntity> imgList = new ArrayList<>();

                    // the last entry is the add-photo item, so it is skipped
                    for (int i = 0; i < imageList.size() - 1; i++) {
                        // Entries with an empty thumbnail are left out, and each kept entry's id
                        // is its index in imageList, so ids can have gaps: with entry 1 empty, the
                        // ids are 0 and 2.
                        if (!imageList.get(i).getThumbImg().isEmpty()) {
                            ImageEntity imageEntity = new ImageEntity(imageList.get(i).getThumbImg());
                            imageEntity.setId(i);
                            imgList.add(imageEntity);
                        }
                    }
                    // The extras are the image list, this holder's bound position and a false
                    // title flag. The cast below requires context to be an Activity, and that
                    // Activity receives the result.
                    intent.putExtra("images", imgList);
                    intent.putExtra("pos", position);
                    intent.putExtra("title", false);
                    ((Activity) context).startActivityForResult(intent, 60);
                }
            });
            ImageLoader.loadImage(context, addImg, UrlUtils.toUri(item.getThumbImg(), AppConstants.THUMB_SIZE), R.drawable.common_img_loading, R.drawable.common_img_noimage);

            // A failed upload shows the retry layout, fills the progress bar and clears the
            // percent text; otherwise the bar is reset to 0 and the percent text is left as it
            // was.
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
            // The default background is set on every bind, so a recycled holder that once showed
            // position 0 does not keep the cover colour.
            cover.setBackgroundColor(Color.parseColor("#b4000000"));
            // Only position 0 without hideCover shows the cover label; INVISIBLE hides it while
            // keeping its layout space.
            if (position == 0){
                if (hideCover) {
                    cover.setVisibility(View.INVISIBLE);
                }else {
                    cover.setVisibility(View.VISIBLE);
                    cover.setText("封面");
                    cover.setBackgroundColor(Color.parseColor("#CCFF6500"));
                }
            }else {
                cover.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onItemSelected() {
        }

        @Override
        public void onItemClear() {
            // Rebinds every row after a drag, refreshing the cover label and the positions
            // captured by the click listeners.
            notifyDataSetChanged();
        }
    }

    /**
     * Callbacks for the add-photo tap, and for retry and delete, which receive the photo's bound
     * position.
     */
    public interface PurchasePhotoActionListener {

        void onCaptureClick();

        void onRetry(int position);

        void onDelete(int position);
    }


    /**
     * Lets callers refresh every row after changing the list they passed in.
     */
    public void notifyDataChanged() { notifyDataSetChanged(); }
}
