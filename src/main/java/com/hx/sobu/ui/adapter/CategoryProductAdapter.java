/*
 * Shows products in a two-column style list whose row images are squares, each half the screen
 * width minus a gap. The constructor works out that side once, and initHolder applies it to the
 * icon of the row view it is given. bindView then fills the name, click count, price, cover image
 * and recommend badge from the Datum at that position. It reads icon and nameText, which this
 * class does not assign, along with the extra views that initHolder stores. setData swaps the
 * whole list and asks the list to redraw.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.response.productmgrlistresp.Datum;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.EventTracker;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class CategoryProductAdapter extends BaseListAdapter {

    private int imageSize;

    public CategoryProductAdapter(Context context, List<Datum> items) {
        super(context, items);

        // square image side for two columns separated by 10dp
        float density = EventTracker.getDensity(context);
        int width = EventTracker.getScreenWidth(context);
        // Example: a 1080-pixel-wide screen at density 3 gives (1080 - 30) / 2 = 525 pixels. The
        // int cast drops any fraction of the gap before the subtraction.
        imageSize = (width - (int) (10 * density)) / 2;
    }

    @Override
    protected BaseHolder createHolder() {
        return new ProductHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.product_item;
    }

    @Override
    protected void initHolder(BaseHolder holder, View view) {
        super.initHolder(holder, view);

        ProductHolder productHolder = (ProductHolder) holder;
        productHolder.bgLayout = view.findViewById(R.id.layoutBg);
        productHolder.infoLayout = view.findViewById(R.id.layoutInfo);

        productHolder.clicksView = (TextView) view.findViewById(R.id.lblClicks);

        productHolder.browseView = (TextView) view.findViewById(R.id.viewBrowse);

        productHolder.recommendView = (ImageView) view.findViewById(R.id.imgRecommend);

        // The cast needs imgIcon to sit directly in a FrameLayout, or it throws
        // ClassCastException. The size is written once per row view because imageSize never
        // changes after construction.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)
                view.findViewById(R.id.imgIcon).getLayoutParams();
        layoutParams.width = imageSize;
        layoutParams.height = imageSize;
        view.findViewById(R.id.imgIcon).setLayoutParams(layoutParams);
    }

    @Override
    protected void bindView(BaseHolder holder, int position) {
        ProductHolder productHolder = (ProductHolder) holder;
        productHolder.icon.setVisibility(View.VISIBLE);
        productHolder.nameText.setVisibility(View.VISIBLE);
        productHolder.infoLayout.setVisibility(View.VISIBLE);

        Datum datum = (Datum) getItem(position);

        productHolder.nameText.setText(datum.getName());
        // Concatenation turns the value into text, so setText treats it as characters and not as a
        // string resource id. browseView receives the click count here, and clicksView receives
        // the price below.
        productHolder.browseView.setText(datum.getClicks() + "");


        productHolder.clicksView.setText(datum.getPrice() + "");

        ImageLoader.loadImage(getContext(), holder.icon,
                Uri.parse(UrlUtils.resolveUrl(datum.getCover(), AppConstants.IMAGE_SUFFIX)),
                R.drawable.common_img_loading, R.drawable.common_img_noimage);

        // Any value other than 1 hides the badge. Both branches set the visibility, so a reused
        // row never keeps the previous row's badge.
        if (datum.getIsRecommend() == 1) {
            productHolder.recommendView.setVisibility(View.VISIBLE);
        } else {
            productHolder.recommendView.setVisibility(View.GONE);
        }
    }


    /**
     * The adapter keeps the caller's list reference itself, so later changes to that list show up
     * on the next redraw.
     */
    public void setData(List<Datum> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    public static class ProductHolder extends BaseHolder {
        public View bgLayout;
        public View infoLayout;
        public TextView clicksView;
        public TextView browseView;
        public ImageView recommendView;
        public View footerView;
    }
}
