/*
 * Lays out a two-column grid of shop products using square images sized from the screen width. The
 * constructor computes that side length once. initHolder applies it to the image's FrameLayout
 * params and stores the extra views. bindView maps the list position to a data index by
 * subtracting getExtraCount(), shows the row only when delStatus is 1, and fills it. setData swaps
 * in a new list and asks the view to redraw.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.response.getusershopresp.Datum;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.EventTracker;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class ProductAdapter extends BaseListAdapter<Datum> {

    /**
     * Side length in pixels of the square product image, fixed at construction.
     */
    private int itemSize;

    public ProductAdapter(Context context,List<Datum> items) {
        super(context,items);
        float densityDpi = EventTracker.getDensity(context);
        int width=EventTracker.getScreenWidth(context);
        // Half of the screen width after subtracting ten times the density value; for a width of
        // 1080 and density 3.0 this is (1080 - 30) / 2 = 525.
        itemSize=(width-(int)(densityDpi*10))/2;
    }

    @Override
    protected BaseHolder createHolder() {
        return new ProductViewHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.product_item;
    }

    @Override
    protected void initHolder(BaseHolder h, View view) {
        super.initHolder(h, view);
        ProductViewHolder holder = (ProductViewHolder) h;
        holder.bgLayout = view.findViewById(R.id.layoutBg);
        holder.infoLayout = view.findViewById(R.id.layoutInfo);
        holder.clicksLabel = (TextView) view.findViewById(R.id.lblClicks);
        holder.browseLabel = (TextView) view.findViewById(R.id.viewBrowse);
        holder.recommendIcon = (ImageView)view.findViewById(R.id.imgRecommend);
        // The cast requires the imgIcon view's params to be FrameLayout params; any other type
        // throws ClassCastException.
        FrameLayout.LayoutParams imgParams = (FrameLayout.LayoutParams)view.findViewById(R.id.imgIcon).getLayoutParams();
        imgParams.width=itemSize;
        imgParams.height=itemSize;
        view.findViewById(R.id.imgIcon).setLayoutParams(imgParams);
    }

    @Override
    protected void bindView(BaseHolder h, int position) {
        ProductViewHolder holder = (ProductViewHolder)h;
        // Recycled rows may carry visibility from an earlier bind, so these views are made visible
        // again before the item decides what to show.
        holder.icon.setVisibility(View.VISIBLE);
        holder.nameText.setVisibility(View.VISIBLE);
        holder.infoLayout.setVisibility(View.VISIBLE);
        // With getExtraCount() returning 1, adapter position 1 reads item 0.
        Datum item = getItem(position - getExtraCount());
        // Only delStatus 1 fills the row; any other value hides bgLayout and leaves the text and
        // image untouched.
        if(item.getDelStatus()==1) {
            holder.bgLayout.setVisibility(View.VISIBLE);
            holder.nameText.setText(item.getName());
            // The click count goes into browseLabel and the price into clicksLabel; the
            // empty-string concatenation turns the count into text.
            holder.browseLabel.setText("" + item.getClicks());
            holder.clicksLabel.setText(item.getPrice());
            ImageLoader.loadImage(getContext(), holder.icon, Uri.parse(UrlUtils.resolveUrl(item.getCover(), AppConstants.THUMBNAIL_SIZE)), R.drawable.common_img_loading, R.drawable.common_img_noimage);
            // Both branches set the icon, so a reused row never keeps a recommend mark from a
            // previous item.
            if(item.getIsRecommend() == 1)
                holder.recommendIcon.setVisibility(View.VISIBLE);
            else
                holder.recommendIcon.setVisibility(View.GONE);
        }
        else {
            holder.bgLayout.setVisibility(View.GONE);
        }
    }

    public static class ProductViewHolder extends BaseHolder {
        public View bgLayout;
        public View infoLayout;
        public TextView clicksLabel;
        public TextView browseLabel;
        public ImageView recommendIcon;
    }

    /**
     * Replaces the list reference with the one given and tells the attached view to rebuild its
     * rows.
     */
    public void setData(List<Datum> data) {
        this.items = data;
        notifyDataSetChanged();
    }
}
