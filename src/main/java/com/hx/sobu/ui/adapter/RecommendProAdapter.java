/*
 * Feeds a grid or list of recommended products directly from a BaseAdapter, without the shared
 * base class. Each row shows the cover image, a yen-prefixed price, the name and the city. getView
 * inflates good_product_item once per new row and stores a RecommendViewHolder in the view's tag,
 * so recycled views skip the findViewById lookups.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.response.purchasehomepageresp.RecommendPro;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.EventTracker;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class RecommendProAdapter extends BaseAdapter {
    Context context;
    List<RecommendPro> products;

    /**
     * Returns the same RecommendPro as getProduct. Both index the list directly, so an
     * out-of-range position throws.
     */
    @Override
    public Object getItem(int position) {
        return getProduct(position);
    }

    public RecommendProAdapter(Context context, List<RecommendPro> products) {
        this.context = context;
        this.products = products;
        // Half the screen width after a 10dp gap. For example, a 1080px screen at density 3 gives
        // (1080 - 30) / 2 = 525px.
        float density = EventTracker.getDensity(context);
        itemWidth = (EventTracker.getScreenWidth(context) - (int) (10 * density)) / 2;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    public RecommendPro getProduct(int position) {
        return products.get(position);
    }

    /**
     * The id is just the position, so ids are not stable across list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    private int itemWidth;

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        RecommendViewHolder recommendViewHolder;
        // A null view means nothing can be recycled. The layout is inflated without a parent and
        // its holder is attached as the tag, which the else branch reads back.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.good_product_item, null);
            recommendViewHolder = new RecommendViewHolder();
            recommendViewHolder.cityText = ((TextView) view.findViewById(R.id.city));
            recommendViewHolder.priceText = ((TextView) view.findViewById(R.id.lblPrice));
            recommendViewHolder.nameText = ((TextView) view.findViewById(R.id.lblName));
            recommendViewHolder.image = ((ImageView) view.findViewById(R.id.imgIcon));
            view.setTag(recommendViewHolder);
        } else {
            recommendViewHolder = (RecommendViewHolder) view.getTag();
        }

        RecommendPro product = products.get(position);
        // The price is concatenated as the model returns it. A price of 12.5 shows as "￥12.5".
        recommendViewHolder.priceText.setText("￥" + product.getPrice());
        recommendViewHolder.nameText.setText(product.getName());
        recommendViewHolder.cityText.setText(product.getCity());
        ImageLoader.loadImage(context, recommendViewHolder.image, Uri.parse(UrlUtils.resolveUrl(product.getCover(), AppConstants.IMAGE_SUFFIX)),
                R.drawable.common_img_loading, R.drawable.common_img_noimage);

        return view;
    }

    public static class RecommendViewHolder {
        ImageView image;
        TextView priceText;
        TextView nameText;
        TextView cityText;
    }
}
