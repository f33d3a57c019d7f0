/*
 * Shows a product feed that mixes product cards with banner entries, all at one computed item
 * height. Each Datum's data type picks the row. Type 1 becomes a banner holder that opens its url
 * in a web page. Any other type becomes a product card showing name, price, city, cover and
 * badges, and a tap on it goes to the ItemActionListener as a position. addData and removeData
 * edit the shared list without notifying, so the caller must refresh afterwards. onViewRecycled
 * cancels pending cover loads.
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

import com.bumptech.glide.Glide;
import com.hx.sobu.R;
import com.hx.sobu.data.response.productlistresp.Datum;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.EventTracker;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.LogUtil;
import com.talvetec.common.util.UrlUtils;

import java.util.ArrayList;
import java.util.List;

public class RecyclerDataProductAdapter extends BaseRecyclerLoaderAdapter {

    /**
     * The view types follow the Datum data type: 0 for product cards and 1 for banners.
     */
    private static final int TYPE_FINE = 0;
    private static final int TYPE_ACTIVE = 1;

    private List<Datum> data;
    private Context context;
    /**
     * Height in pixels applied to every inflated row, fixed once in the constructor.
     */
    private int itemHeight;

    public class ActiveViewHolder extends RecyclerView.ViewHolder {

        public ImageView bannerView;

        public ActiveViewHolder(View itemView) {
            super(itemView);
            bannerView = (ImageView) itemView.findViewById(R.id.imgIcon);
        }
    }

    public interface ItemActionListener {
        void onItemClick(int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_ACTIVE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.product_active_item, parent, false);
            // Both layouts get the same height, so banners and product cards are equally tall.
            view.getLayoutParams().height = itemHeight;
            holder = new ActiveViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fine_item, parent, false);
            view.getLayoutParams().height = itemHeight;
            holder = new FineItemViewHolder(view);
        }
        return holder;
    }

    /**
     * Appends each item in order. No notify is sent here, so the caller refreshes the view.
     */
    public void addData(ArrayList<Datum> producList) {
        for (Datum Arry : producList) {
            data.add(Arry);
        }
    }

    /**
     * Removes the first element equal to each given item. Items that are not present are skipped,
     * and no notify is sent.
     */
    public void removeData(ArrayList<Datum> producList) {
        for (Datum Arry : producList) {
            data.remove(Arry);
        }
    }

    private ItemActionListener listener;

    /**
     * Item height example: a screen width of 1080 and a 6dp offset of 18 pixels give (1080 - 18) /
     * 2 = 531, then 531 * 260 = 138060, then 138060 / 185 = 746 after integer division.
     */
    public RecyclerDataProductAdapter(List<Datum> list, Context context) {
        super(context);
        this.context = context;
        this.data = list;
        // half of the usable width, scaled to a 185:260 width-to-height ratio
        itemHeight = (EventTracker.getScreenWidth(context) - context.getResources().getDimensionPixelOffset(R.dimen.dimen_6dp)) / 2 * 260 / 185;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Datum dataEntity = data.get(position);
        // Binding branches on data type 1 directly. getItemViewType maps unknown types to -1,
        // which onCreateViewHolder also builds as a product card, so any type other than 1 is
        // bound as a product.
        if (dataEntity.getDataType() == 1) {
            // type active
            ActiveViewHolder activeViewHolder = (ActiveViewHolder) holder;
            // The position is stored in the view's tag and read back on click, so a tap opens the
            // entry at the position from the latest bind.
            activeViewHolder.bannerView.setTag(position);
            ImageLoader.loadImage(context, activeViewHolder.bannerView,
                    Uri.parse(UrlUtils.resolveUrl(dataEntity.getBanner(), AppConstants.IMAGE_PARAM))
                    , R.drawable.common_img_loading, R.drawable.common_img_noimage);
            activeViewHolder.bannerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    Datum activeEntity = data.get(position);
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", activeEntity.getUrl());
                    context.startActivity(intent);
                }
            });
        } else {
            FineItemViewHolder viewHolder = (FineItemViewHolder) holder;
            viewHolder.nameLabel.setText(dataEntity.getName());
            viewHolder.priceLabel.setText("￥" + dataEntity.getPrice());

            // Deposit types 1, 2 and 10 each show their own badge; any other value hides the
            // badge.
            if (dataEntity.getDepositType() == 1) {
                viewHolder.depositImage.setImageResource(R.drawable.quality_merchants);
                viewHolder.depositImage.setVisibility(View.VISIBLE);
            } else if (dataEntity.getDepositType() == 2) {
                viewHolder.depositImage.setImageResource(R.drawable.power_merchants);
                viewHolder.depositImage.setVisibility(View.VISIBLE);
            } else if (dataEntity.getDepositType() == 10) {
                viewHolder.depositImage.setImageResource(R.drawable.super_vip);
                viewHolder.depositImage.setVisibility(View.VISIBLE);
            } else {
                viewHolder.depositImage.setVisibility(View.GONE);
            }

            // The status badge is always visible; only status 1 selects a different background.
            if (dataEntity.getStatus() == 1) {
                viewHolder.statusImage.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.customize_img));
                viewHolder.statusImage.setVisibility(View.VISIBLE);
            } else {
                // 现货
                viewHolder.statusImage.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.spot_goods));
                viewHolder.statusImage.setVisibility(View.VISIBLE);
            }

             /*精选反馈*/
            if (dataEntity.isSelect()) {
                viewHolder.selectFeedback.setVisibility(View.VISIBLE);
            } else {
                viewHolder.selectFeedback.setVisibility(View.GONE);
            }

            viewHolder.cityLabel.setText(dataEntity.getCity());
            ImageLoader.loadImage(context, viewHolder.icon, Uri.parse(UrlUtils.resolveUrl(dataEntity.getCover(), AppConstants.IMAGE_PARAM))
                    , R.drawable.common_img_loading, R.drawable.common_img_noimage);

            // The position captured here is passed to the listener, which must be set through
            // setListener before a card is tapped.
            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position);
                }
            });
            // A spread value of 1 shows both the selling image and the ad text; any other value
            // hides both.
            if(dataEntity.getSpread()==1){
                viewHolder.sellingImage.setVisibility(View.VISIBLE);
                viewHolder.adText.setVisibility(View.VISIBLE);
            }else{
                viewHolder.sellingImage.setVisibility(View.GONE);
                viewHolder.adText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Only product cards have the cover icon. For a banner holder the cast throws and the
        // exception is caught, so recycling a banner just prints the trace.
        super.onViewRecycled(holder);
        try {
            FineItemViewHolder shopViewHolder = (FineItemViewHolder) holder;
            Glide.clear(shopViewHolder.icon);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels any Glide load on the view before clearing its bitmap.
     */
    private void clearImage(ImageView imageView) {
        LogUtil.log("");
        Glide.clear(imageView);
        imageView.setImageBitmap(null);
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Types other than 0 and 1 return -1, which onCreateViewHolder builds as a product card.
        switch (data.get(position).getDataType()) {
            case 0:
                return TYPE_FINE;
            case 1:
                return TYPE_ACTIVE;
            default:
                return -1;
        }
    }

    @Override
    public int getItemCount() {
        // The list is read directly, so it must not be null.
        return data.size();
    }
}
