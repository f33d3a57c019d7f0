/*
 * Shows ImageEntity items as simple_image rows, loading each path as a thumbnail into an
 * AdjustableImageView. Taps on a row go to an ItemClickListener with the row's bound position.
 * Holder fields are filled through ButterKnife when each holder is built, so the listener and
 * views are ready before binding.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hx.sobu.R;
import com.hx.sobu.data.entity.ImageEntity;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.widget.AdjustableImageView;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class RecyclerImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ImageEntity> entities;
    private Context context;
    private ItemClickListener listener;

    public RecyclerImageAdapter(List<ImageEntity> entities, Context context) {
        this.entities = entities;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.simple_image, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ImageEntity entity = entities.get(position);
        ViewHolder imageHolder = (ViewHolder) holder;
        // The entity path is resolved with the thumbnail parameter. The two drawables show while
        // loading and when the load fails.
        ImageLoader.loadAdjustableImage(context, imageHolder.imgIcon,
                Uri.parse(UrlUtils.resolveUrl(entity.getPath(), AppConstants.THUMBNAIL_PARAM)),
                R.drawable.common_img_loading, R.drawable.common_img_noimage);
        imageHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position from bind time. The listener must already be set through
                // setOnItemClickListener.
                listener.onItemClick(position);
            }
        });

    }


    public void setOnItemClickListener(ItemClickListener listener){
        this.listener = listener;
    }
    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are never shared between positions.
        return position;
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgIcon)
        AdjustableImageView imgIcon;
        ViewHolder(View v) {
            super(v);
            // Fills imgIcon from the inflated row. It must run before onBindViewHolder reads
            // imgIcon.
            ButterKnife.bind(this, v);
        }
    }

    public interface ItemClickListener{
        void onItemClick(int position);
    }

}
