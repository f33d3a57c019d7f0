/*
 * A plain BaseAdapter that shows other products as cells with a square image, a price and a name.
 * It keeps its own context and list, serves items by position, and uses the position itself as the
 * item id. getView inflates see_and_see_item only when no view is offered for reuse, caches the
 * child views in a tag holder, then resizes the image and fills the cell on every call.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.response.productdetailresp.Other;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.EventTracker;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class SeeAndSeeAdapter extends BaseAdapter {
    Context context;
    List<Other> items;
    /**
     * Side length in pixels of each square image, computed once from screen width and density.
     */
    private int itemSize;

    @Override
    public Object getItem(int position) {
        // Delegates to getItemAt, so a position outside the list throws IndexOutOfBoundsException
        // from List.get.
        return getItemAt(position);
    }

    public SeeAndSeeAdapter(Context context, List<Other> items) {
        this.context = context;
        this.items = items;
        float densityDpi = EventTracker.getDensity(context);
        int width= EventTracker.getScreenWidth(context);
        // For width 1080 and density 3.0 this gives (1080 - 30) / 2 = 525.
        itemSize = (width - (int)(densityDpi * 10)) / 2;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public Other getItemAt(int index) {
        return items.get(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SeeAndSeeViewHolder holder;
        // A null convertView means no recycled view, so one is inflated and its child views are
        // cached in the tag; otherwise the cached holder is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.see_and_see_item, null);
            holder = new SeeAndSeeViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.imgIcon);
            holder.priceLabel = (TextView) convertView.findViewById(R.id.lblPrice);
            holder.nameLabel = (TextView) convertView.findViewById(R.id.lblName);
            convertView.setTag(holder);
        }
        else {
            holder = (SeeAndSeeViewHolder) convertView.getTag();
        }

        Other item = items.get(position);

        // The size is applied on every bind, whether or not the view was reused, and the cast
        // requires LinearLayout params on imgIcon.
        LinearLayout.LayoutParams imgParams = (LinearLayout.LayoutParams) convertView.findViewById(R.id.imgIcon).getLayoutParams();
        imgParams.width = itemSize;
        imgParams.height = itemSize;
        convertView.findViewById(R.id.imgIcon).setLayoutParams(imgParams);

        // A price of 25 shows as ￥25.
        holder.priceLabel.setText("￥"+item.getPrice());
        holder.nameLabel.setText(item.getName());

        ImageLoader.loadImage(context, holder.image, Uri.parse(UrlUtils.resolveUrl(item.getCover(), AppConstants.THUMBNAIL_SIZE)), R.drawable.common_img_loading, R.drawable.common_img_noimage);

        return convertView;
    }

    /**
     * Holds the three child views so a reused cell skips the findViewById lookups.
     */
    public static class SeeAndSeeViewHolder {
        ImageView image;
        TextView priceLabel;
        TextView nameLabel;
    }
}
