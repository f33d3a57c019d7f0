/*
 * Shows recommended products as rows of name, price and cover image, and opens
 * ProductNewDetailPage for the tapped product. Each row uses the see_and_see_item layout in a
 * SeeAndSeeItemViewHolder. onBindViewHolder fills the row from the Other at that position, and
 * onViewRecycled cancels and clears its image before reuse.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hx.sobu.R;
import com.hx.sobu.data.response.productdetailresp.Other;
import com.hx.sobu.ui.productmgr.ProductNewDetailPage;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.LogUtil;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class DetailRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<Other> items;

    private OnRecommendClickListener clickListener;

    public DetailRecommendAdapter(List<Other> items, Context context){
        this.context = context;
        this.items = items;
    }

    /**
     * True only for position 0.
     */
    public boolean isFirstPosition(int position){
        if(position == 0){
            return true;
        }

        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.see_and_see_item, parent, false);
        return new SeeAndSeeItemViewHolder(v);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // The cast holds because onCreateViewHolder only creates SeeAndSeeItemViewHolder
        // instances.
        SeeAndSeeItemViewHolder seeAndSeeItemViewHolder = (SeeAndSeeItemViewHolder) holder;
        clearImage(seeAndSeeItemViewHolder.icon);
    }

    /**
     * Glide.clear cancels any pending load into the view, and the null bitmap removes the shown
     * image. Together they keep a recycled row from showing a previous product's cover or taking a
     * late result.
     */
    private void clearImage(ImageView imageView){
        LogUtil.log("");
        Glide.clear(imageView);
        imageView.setImageBitmap(null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder , final int position) {
        final Other other = items.get(position);
        SeeAndSeeItemViewHolder holder = (SeeAndSeeItemViewHolder)viewHolder;

        holder.name.setText(other.getName());
        holder.price.setText("￥" + other.getPrice());
        // The cover URL is combined with AppConstants.IMAGE_PARAM by UrlUtils.toUri before
        // loading.
        ImageLoader.load(context, holder.icon, UrlUtils.toUri(other.getCover(), AppConstants.IMAGE_PARAM),
                R.drawable.common_img_loading, R.drawable.common_img_noimage);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ProductNewDetailPage.class);
                // The detail page gets the product id under proid and a fixed scene value of 30.
                // other is final, so the listener keeps the product of this bind.
                intent.putExtra("proid",other.getPid());
                intent.putExtra("scene", 30);
                context.startActivity(intent);
            }
        });
    }

    public void setOnRecommendClickListener(OnRecommendClickListener listener){
        clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnRecommendClickListener {
        void onRecommendClick(int position);
    }
}
