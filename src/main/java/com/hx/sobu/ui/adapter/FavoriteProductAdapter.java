/*
 * Renders favorite-list records as rows of the product_fav_item layout on top of BaseListAdapter.
 * initHolder lets the base class fill the shared name text and icon views, then looks up the
 * price, city and uses labels. bindView casts the holder back, copies the record's name, price,
 * city and uses into those views, and loads the cover through ImageLoader with a loading
 * placeholder and a no-image fallback.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.response.favlistresp.Datum;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class FavoriteProductAdapter extends BaseListAdapter<Datum> {

    public FavoriteProductAdapter(Context context, List<Datum> items) {
        super(context, items);
    }

    @Override
    protected BaseHolder createHolder() {
        return new FavoriteProductViewHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.product_fav_item;
    }

    @Override
    protected void bindView(BaseHolder h, int position) {
        // The cast relies on holders coming from createHolder, which returns only
        // FavoriteProductViewHolder.
        FavoriteProductViewHolder holder = (FavoriteProductViewHolder)h;

        Datum item = getItem(position);

        h.nameText.setText(item.getName());
        holder.priceLabel.setText(item.getPrice());
        holder.cityLabel.setText(item.getCity());
        holder.usesLabel.setText(item.getUses());
        // The cover value and AppConstants.THUMBNAIL_SIZE both go through UrlUtils.resolveUrl
        // before parsing, so the size is part of the requested URI.
        ImageLoader.loadImage(getContext(), h.icon, Uri.parse(UrlUtils.resolveUrl(item.getCover(), AppConstants.THUMBNAIL_SIZE)), R.drawable.common_img_loading, R.drawable.common_img_noimage);
    }

    @Override
    protected void initHolder(BaseHolder h, View view) {
        super.initHolder(h, view);
        FavoriteProductViewHolder holder = (FavoriteProductViewHolder)h;
        // bindView writes to these three labels, so a holder must have been through initHolder
        // before it is bound.
        holder.priceLabel = (TextView)view.findViewById(R.id.lblPrice);
        holder.cityLabel = (TextView)view.findViewById(R.id.lblCity);
        holder.usesLabel = (TextView)view.findViewById(R.id.lblUses);
    }

    private class FavoriteProductViewHolder extends BaseHolder {
        private TextView priceLabel;
        private TextView cityLabel;
        private TextView usesLabel;
    }
}
