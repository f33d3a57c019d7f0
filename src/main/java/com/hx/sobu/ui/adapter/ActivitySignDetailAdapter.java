/*
 * Binds each Datum item to one product row, showing its name, an optional cut price with its
 * units, the regular price with its unit, and a cover image. initHolder stores the row's views in
 * an ActivitySignDetailHolder, and bindView casts the holder back and writes one item's fields
 * into those views, so bindView depends on initHolder having filled that holder first.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.response.activitytosigndetailresp.Datum;
import com.hx.sobu.util.Constants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class ActivitySignDetailAdapter extends BaseListAdapter {

    public ActivitySignDetailAdapter(Context ctx, List<Datum> list) {
        super(ctx, list);
    }

    @Override
    protected BaseHolder createHolder() {
        return new ActivitySignDetailHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activitys_sign_detail_item;
    }

    @Override
    protected void bindView(BaseHolder h, int position) {
        ActivitySignDetailHolder holder = (ActivitySignDetailHolder) h;

        Datum item = (Datum) getItem(position);
        holder.productName.setText(item.getName());
        // The cut-price block is shown only when the text is non-empty and is not exactly "0.00".
        // Because this is a string comparison, a value written as "0" would still show. When
        // shown, the units are appended directly, so "12.50" plus a unit gives "12.50" followed by
        // that unit.
        if ((!TextUtils.isEmpty(item.getCutPrice())) && !item.getCutPrice().equals("0.00")) {
            //如果秒杀价不为0
            holder.cutPriceLayout.setVisibility(View.VISIBLE);
            holder.cutPrice.setText(item.getCutPrice() + item.getCutUnits());
        } else {
            //如果秒杀价为0
            holder.cutPriceLayout.setVisibility(View.GONE);
            // The text is cleared as well as the layout hidden, so the view keeps no value from an
            // item bound earlier to the same holder.
            holder.cutPrice.setText("");
        }

        holder.bigPrice.setText(item.getPrice() + item.getUnit());
        // The cover path is resolved with Constants.IMAGE_SIZE before parsing, and the loading and
        // no-image drawables are passed alongside it.
        ImageLoader.loadImage(getContext(), holder.coverImage,
                Uri.parse(UrlUtils.resolveUrl(item.getCover(), Constants.IMAGE_SIZE)),
                R.drawable.common_img_loading,
                R.drawable.common_img_noimage);

    }

    @Override
    protected void initHolder(BaseHolder h, View v) {
        super.initHolder(h, v);

        ActivitySignDetailHolder holder = (ActivitySignDetailHolder) h;
        // These lookups are done once per holder, and bindView only reads the stored references.
        holder.coverImage = (ImageView) v.findViewById(R.id.imgIcon);
        holder.cutPrice = (TextView) v.findViewById(R.id.cut_price);
        holder.bigPrice = (TextView) v.findViewById(R.id.big_price);
        holder.cutPriceLayout = v.findViewById(R.id.layout_cut_price);
        holder.productName = (TextView) v.findViewById(R.id.product_name);
    }

    /**
     * This holder has no logic of its own; its fields are filled by initHolder and read by
     * bindView.
     */
    private class ActivitySignDetailHolder extends BaseHolder {
        ImageView coverImage;
        TextView cutPrice, bigPrice, productName;
        View cutPriceLayout;
    }
}
