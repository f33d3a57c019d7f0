/*
 * Binds recommended products into rows of the good_product_item layout, reusing
 * PickedItemViewHolder for the price, name, city and image views. Positions map one to one onto
 * the list, with no header. Each bound row forwards its clicks to the listener set through
 * setOnItemClickListener. onViewRecycled cancels a row's pending image load when RecyclerView
 * recycles it.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.hx.sobu.R;
import com.hx.sobu.data.response.purchasehomepageresp.RecommendPro;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

/**
 * 首页的推荐商品
 */
public class HomeReclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<RecommendPro> items;
    private OnItemClickListener itemClickListener;
    private Context context;

    public HomeReclerAdapter(List<RecommendPro> items, Context context) {

        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.good_product_item, parent, false);
        // Every holder made here is a PickedItemViewHolder, which the casts in onBindViewHolder
        // and onViewRecycled depend on.
        return new PickedItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final RecommendPro item = items.get(position);
        PickedItemViewHolder vh = (PickedItemViewHolder) holder;

        vh.priceText.setText("￥" + item.getPrice());
        vh.nameText.setText(item.getName());
        vh.cityText.setText(item.getCity());
        // The cover path is resolved against the image server into a full URL string, which is
        // then parsed into a Uri for the loader.
        ImageLoader.load(context, vh.imageIcon, Uri.parse(UrlUtils.resolveUrl(item.getCover(), AppConstants.imageServer)),
                R.drawable.common_img_loading, R.drawable.common_img_noimage);
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time equals the list index, because there is no
                // header offset.
                itemClickListener.onItemClick(position);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public int getItemViewType(int position) {

        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Cancelling the Glide request keeps a recycled row from receiving an image that was
        // started for its previous product.
        Glide.clear(((PickedItemViewHolder)holder).imageIcon);
    }
}
