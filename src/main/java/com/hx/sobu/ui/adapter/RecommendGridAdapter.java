/*
 * Sets up product_grid_item cells for recommended shops in a two-column grid. The constructor
 * derives the image area's height from screen width and density. initHolder runs the base setup,
 * stores the price label and the RMB icon, and sets that height on the layoutImage params.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.response.producthomepageresp.RecommendShop;
import com.hx.sobu.util.EventTracker;

import java.util.List;

public class RecommendGridAdapter extends BaseListAdapter<RecommendShop> {

    private int itemSize;

    public RecommendGridAdapter(Context context, List<RecommendShop> items) {
        super(context, items);
        // getContext() is read after super, which stores the context these calls need.
        float densityDpi =  EventTracker.getDensity(getContext());
        int width= EventTracker.getScreenWidth(getContext());
        // Half of the width left after subtracting thirty times the density value; at width 1080
        // and density 3.0 this is (1080 - 90) / 2 = 495.
        itemSize= (width-(int)(densityDpi*30))/2;
    }

    @Override
    protected BaseHolder createHolder() {
        return new RecommendGridViewHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.product_grid_item;
    }

    @Override
    protected void bindView(BaseHolder h, int position) {
        RecommendGridViewHolder holder = (RecommendGridViewHolder)h;

        RecommendShop item = getItem(position);
    }

    @Override
    protected void initHolder(BaseHolder h, View view) {
        super.initHolder(h, view);
        RecommendGridViewHolder holder = (RecommendGridViewHolder)h;
        holder.priceLabel = (TextView)view.findViewById(R.id.lblPrice);
        holder.rmbIcon = view.findViewById(R.id.imgRMB);
        // Only the height is set; the width stays as the layout defines it.
        LinearLayout.LayoutParams imgParams = (LinearLayout.LayoutParams)view.findViewById(R.id.layoutImage).getLayoutParams();
        imgParams.height=itemSize;
        view.findViewById(R.id.layoutImage).setLayoutParams(imgParams);
    }

    private class RecommendGridViewHolder extends BaseHolder {
        private TextView priceLabel;
        private View rmbIcon;
    }
}
