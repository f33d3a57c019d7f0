/*
 * A plain BaseAdapter for recommended products that shows a square thumbnail, a name and a price.
 * The constructor computes the square's side once from the screen width, and getView applies it to
 * every row's image. getView reuses inflated rows through a holder kept in the view's tag. The
 * adapter keeps the caller's list reference, so changes to that list show after the adapter is
 * refreshed.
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
import com.hx.sobu.data.response.changestatusresp.RecProductList;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.EventTracker;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class RecProductAdapter extends BaseAdapter {

    List<RecProductList> items;
    Context context;
    private int itemSize;

    public RecProductAdapter(Context context, List<RecProductList> items) {
        this.context = context;
        this.items = items;
        float density = EventTracker.getDensity(context);
        int screenWidth = EventTracker.getScreenWidth(context);
        // Half of the screen width left after a 10 dp gap. For example, a 1080 px screen at
        // density 3 gives (1080 - 30) / 2 = 525 px per side.
        itemSize = (screenWidth - (int) (10 * density)) / 2;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    public RecProductList getItemAt(int index) {
        return items.get(index);
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecProductHolder holder;
        if (convertView == null) {
            // Runs only when there is no row to reuse. The holder stored in the tag lets later
            // calls skip the findViewById lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.see_and_see_item, null);
            holder = new RecProductHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.imgIcon);
            holder.priceText = (TextView) convertView.findViewById(R.id.lblPrice);
            holder.nameText = (TextView) convertView.findViewById(R.id.lblName);
            holder.bottomView = (TextView) convertView.findViewById(R.id.view_bottom);
            convertView.setTag(holder);
        } else {
            holder = (RecProductHolder) convertView.getTag();
        }

        // The bottom view is hidden in every row this adapter binds.
        holder.bottomView.setVisibility(View.GONE);

        // The cast requires the image's parent in the layout to be a LinearLayout. Setting both
        // width and height to itemSize makes the image square, and this is reapplied on every
        // bind.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) convertView.findViewById(R.id.imgIcon).getLayoutParams();
        params.width = itemSize;
        params.height = itemSize;
        convertView.findViewById(R.id.imgIcon).setLayoutParams(params);

        RecProductList curItem = items.get(position);
        // The raw price text is shown after a yuan sign, with no formatting.
        holder.priceText.setText("￥" + curItem.getPrice());
        holder.nameText.setText(curItem.getName());
        ImageLoader.loadImage(context, holder.icon, Uri.parse(UrlUtils.resolveUrl(curItem.getCover(), AppConstants.IMAGE_THUMB)),
                R.drawable.common_img_loading,
                R.drawable.common_img_noimage);

        return convertView;
    }

    public static class RecProductHolder {
        ImageView icon;
        TextView priceText;
        TextView nameText;
        TextView bottomView;
    }
}
