/*
 * Shows recommended products as a list with a single row type. onCreateViewHolder inflates one
 * item layout per row, and onBindViewHolder passes the GuessInfo at that position to the holder.
 * The holder fills in the price, name, city and cover image and makes the whole row open the
 * product detail page for that product. The list is held by reference, so changes to it show only
 * after the caller notifies the adapter.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hx.sobu.R;
import com.hx.sobu.data.response.publishpurchaseresp.GuessInfo;
import com.hx.sobu.ui.productmgr.ProductNewDetailPage;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.LogUtil;
import com.talvetec.common.util.UrlUtils;
import com.talvetec.common.widget.SquareImageView;

import java.util.List;

public class PurchaseSucceedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<GuessInfo> guesses;
    private ItemSelectListener listener;
    private Context context;

    /**
     * No listener is taken here; setListener stores one separately.
     */
    public PurchaseSucceedAdapter(List<GuessInfo> guesses, Context context) {
        this.context = context;
        this.guesses = guesses;
    }

    class PurchaseRecommendItemViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.imgIcon)
            SquareImageView imgIcon;
            @BindView(R.id.lblName)
            TextView lblName;
            @BindView(R.id.imgDeposit)
            ImageView imgDeposit;
            @BindView(R.id.imgStatus)
            ImageView imgStatus;
            @BindView(R.id.lblPrice)
            TextView lblPrice;
            @BindView(R.id.lblCity)
            TextView lblCity;

            PurchaseRecommendItemViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            /**
             * The click handler keeps the GuessInfo passed in, not a position, so a tap opens the
             * product that was bound even if the list shifts later.
             */
            public void bind(final GuessInfo info) {
                this.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ProductNewDetailPage.class);
                        intent.putExtra("proid", info.getPid());
                        // The product id goes in as "proid" together with a fixed "scene" value of
                        // 19, both read by the detail page.
                        intent.putExtra("scene", 19);
                        context.startActivity(intent);
                    }
                });
                // The price is shown as received after a yuan sign, with no formatting or rounding
                // here.
                lblPrice.setText("￥" + info.getPrice());
                lblName.setText(info.getName());
                lblCity.setText(info.getCity());
                // The cover URL is resolved with IMAGE_PARAM before parsing and passed with the
                // loading and no-image drawables.
                ImageLoader.loadImage(context, imgIcon, Uri.parse(UrlUtils.resolveUrl(info.getCover(), AppConstants.IMAGE_PARAM))
                        , R.drawable.common_img_loading, R.drawable.common_img_noimage);
            }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fine_item, parent, false);
        return new PurchaseRecommendItemViewHolder(view);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // onCreateViewHolder only builds this holder type, so the cast matches every holder.
            PurchaseRecommendItemViewHolder shopViewHolder = (PurchaseRecommendItemViewHolder) holder;
    }

    /**
     * Cancels any Glide request on the view and then empties it, so the view shows no leftover
     * bitmap.
     */
    private void clearImage(ImageView imageView) {
        LogUtil.log("");
        Glide.clear(imageView);
        imageView.setImageBitmap(null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        GuessInfo item = guesses.get(position);
        ((PurchaseRecommendItemViewHolder)holder).bind(item);
    }

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The size is read straight from the list, so the list must not be null.
        return guesses.size();
    }


    public interface ItemSelectListener {
        void onItemSelected(int position);
    }
}
