/*
 * Feeds a RecyclerView of description photos that ends with a capture tile, and lets photos be
 * reordered or removed through the ItemTouchAdapter callbacks. The last position of the caller's
 * Imglist list is the capture tile; its counter shows the number of entries before it, out of 30.
 * Every other position is bound by ViewHolder.bind. Long presses are reported to the
 * DragStateListener, while add, delete and retry clicks go to the DescPhotoListener set by
 * setListener. Moves and removals edit the shared list in place, then notify the RecyclerView.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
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

public class AddDescPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchAdapter {
    private static final int TYPE_CAPTURE = 0;
    private static final int TYPE_PHOTO = 1;
    private Context context;
    /**
     * Receives the photo holder on each long press. It is fixed at construction.
     */
    private final DragStateListener dragListener;
    private List<Imglist> imgList;
    private DescPhotoListener listener;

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

    public interface DescPhotoListener {
        void onAddClick();

        void onDeleteClick(int position);

        void onRetryClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {
        @BindView(R.id.add_img)
        ImageView addImg;
        @BindView(R.id.cover)
        TextView cover;
        @BindView(R.id.del_img)
        TextView delImg;
        @BindView(R.id.fail_layout)
        LinearLayout failLayout;
        @BindView(R.id.img_layout)
        RelativeLayout imgLayout;
        @BindView(R.id.percent)
        TextView percent;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Imglist imgPrice, final int position) {
            // Returning false leaves the long press unconsumed, so other long-press handling on
            // the item view still runs after the drag listener is told.
            this.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    AddDescPhotoAdapter.this.dragListener.onDragEnd(ViewHolder.this);
                    return false;
                }
            });
            ImageLoader.loadImage(AddDescPhotoAdapter.this.context, this.addImg, UrlUtils.toUri(imgPrice.getThumbImg(), AppConstants.THUMB_SIZE), R.drawable.common_img_loading, R.drawable.common_img_noimage);
            this.failLayout.setVisibility(imgPrice.isUploadFailed() ? View.VISIBLE : View.GONE);
            // A failed upload shows a full progress bar with a blank percent label. Any other
            // entry resets the bar to 0, because holders are reused.
            if (imgPrice.isUploadFailed()) {
                this.progressBar.setProgress(100);
                this.percent.setText("");
            } else {
                this.progressBar.setProgress(0);
            }
            this.failLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddDescPhotoAdapter.this.listener.onRetryClick(position);
                }
            });
            this.delImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddDescPhotoAdapter.this.listener.onDeleteClick(position);
                }
            });
            // Every photo tile gets the same translucent black cover and a fixed label.
            this.cover.setBackgroundColor(Color.parseColor("#b4000000"));
            this.cover.setText("描述图");
        }

        @Override
        public void onItemSelected() {
        }

        @Override
        public void onItemClear() {
            // Posting defers the full refresh until the current drag callback has returned, so the
            // RecyclerView is not told of changes while it is still handling the gesture.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    AddDescPhotoAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }

    public AddDescPhotoAdapter(Context context, List<Imglist> imgList, DragStateListener dragListener) {
        this.context = context;
        this.dragListener = dragListener;
        this.imgList = imgList;
    }

    /**
     * True only for a position equal to the list size, one past the last valid index.
     */
    public boolean isCapturePosition(int position) {
        return position == this.imgList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new CaptueViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.add_photo_pro_adapter_item, parent, false));
        }
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.add_purchase_photo_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 0:
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AddDescPhotoAdapter.this.listener.onAddClick();
                    }
                });
                ((CaptueViewHolder) holder).photoCount.setText((this.imgList.size() - 1) + "/30");
                return;
            case 1:
                ((ViewHolder) holder).bind(this.imgList.get(position), position);
                return;
            default:
                return;
        }
    }

    @Override
    public int getItemCount() {
        return this.imgList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the capture tile. With 5 entries, position 4 yields 0 and positions
        // 0 to 3 yield 1.
        return position == this.imgList.size() + -1 ? 0 : 1;
    }

    public void setListener(DescPhotoListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        int i;
        if (fromPosition < toPosition) {
            for (i = fromPosition; i < toPosition; i++) {
                Collections.swap(this.imgList, i, i + 1);
            }
        } else {
            for (i = fromPosition; i > toPosition; i--) {
                Collections.swap(this.imgList, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
        // The item is removed from the shared list before notifying, so the RecyclerView sees the
        // new size. Later positions shift down by one.
        this.imgList.remove(position);
        notifyItemRemoved(position);
    }

    private boolean isNetworkAvailable() {
        // "connectivity" is the system connectivity service name. Any active network counts as
        // available.
        return ((ConnectivityManager) this.context.getSystemService("connectivity")).getActiveNetworkInfo() != null;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder.getItemViewType() == 1) {
        }
    }

    private void resetImage(ImageView v) {
        LogUtil.d("");
        // Cancels any pending Glide load on the view before blanking it, so a late load cannot
        // fill it again.
        Glide.clear(v);
        v.setImageBitmap(null);
    }
}
