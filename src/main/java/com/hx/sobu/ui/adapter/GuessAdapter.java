/*
 * Shows guess items as cells of the fine_item layout through BaseListAdapter. initHolder calls the
 * base setup, then finds this layout's image, name, icon, price and city views and stores them in
 * a GuessViewHolder. bindView reads the item at the given position and writes its price, name and
 * city. It then loads the cover thumbnail into the square image view, showing a placeholder while
 * loading and a fallback when no image comes back.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.response.publishpurchaseresp.GuessInfo;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;
import com.talvetec.common.widget.SquareImageView;

import java.util.List;

public class GuessAdapter extends BaseListAdapter<GuessInfo> {



    public GuessAdapter(Context context, List<GuessInfo> items) {
        super(context, items);

    }

    @Override
    protected BaseHolder createHolder() {
        return new GuessViewHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fine_item;
    }

    @Override
    protected void bindView(BaseHolder h, int position) {
        GuessViewHolder holder = (GuessViewHolder)h;

        GuessInfo item = getItem(position);
        // The ￥ sign is joined by string concatenation, so a price of 25 shows as ￥25.
        holder.priceLabel.setText("￥"+item.getPrice());
        holder.nameLabel.setText(item.getName());
        holder.cityLabel.setText(item.getCity());
        // The image goes into holder.image, the SquareImageView found at imgIcon, not into the
        // base holder's icon field.
        ImageLoader.loadImage(getContext(), holder.image, Uri.parse(UrlUtils.resolveUrl(item.getCover(), AppConstants.THUMBNAIL_SIZE)), R.drawable.common_img_loading, R.drawable.common_img_noimage);
    }

    @Override
    protected void initHolder(BaseHolder h, View view) {
        // The base setup runs first, so any fields it fills already exist before this holder's own
        // views are looked up.
        super.initHolder(h, view);
        GuessViewHolder holder = (GuessViewHolder)h;
        holder.image = (SquareImageView)view.findViewById(R.id.imgIcon);
        holder.nameLabel = (TextView)view.findViewById(R.id.lblName);
        holder.depositIcon = (ImageView)view.findViewById(R.id.imgDeposit);
        holder.statusIcon = (ImageView)view.findViewById(R.id.imgStatus);
        holder.priceLabel = (TextView)view.findViewById(R.id.lblPrice);
        holder.cityLabel = (TextView)view.findViewById(R.id.lblCity);
    }

    private class GuessViewHolder extends BaseHolder {
        private SquareImageView image;
        private TextView nameLabel;
        private ImageView depositIcon;
        private ImageView statusIcon;
        private TextView priceLabel;
        private TextView cityLabel;
    }
}
