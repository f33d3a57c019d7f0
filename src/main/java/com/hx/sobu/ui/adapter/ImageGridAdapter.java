/*
 * Feeds a grid with image thumbnails, reusing each cell's views through a holder kept in the view
 * tag. Only the first four positions load and show a thumbnail. When the list holds more than four
 * images, the cell at position 3 also shows an overlay with the total count.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.response.offerdetailresp.ImgList;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.EventTracker;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

    /**
     * Half the screen width after 10dp of padding. For example, a 1080px screen at density 3 gives
     * padd 30 and a width of (1080 - 30) / 2 = 525.
     */
    private int columnWidth;
    Context context;
    List<ImgList> images;

    @Override
    public Object getItem(int position) {
        return getImgItem(position);
    }

    public ImageGridAdapter(Context mContext, List<ImgList> images) {
        this.context = mContext;
        this.images = images;
        float density = EventTracker.getDensity(mContext) ;
        // Converts 10dp to pixels; the cast truncates any fraction.
        int padd = (int) (10 * density);
        columnWidth = (EventTracker.getScreenWidth(mContext) - padd) / 2;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    public ImgList getImgItem(int position) {
        return this.images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageGridViewHolder holder;
        if (convertView == null) {
            // Inflation and the findViewById lookups happen only for new cells; recycled cells
            // reuse the holder from their tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.base_image_item, null);
            holder = new ImageGridViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.imgIcon);
            holder.numberView = (TextView) convertView.findViewById(R.id.text_num);
            convertView.setTag(holder);
        } else {
            holder = (ImageGridViewHolder) convertView.getTag();
        }
        ImgList imgItem = images.get(position);
        // getCount still reports every image, so cells from index 4 onward exist but their icon is
        // hidden.
        if(position < 4){
            ImageLoader.displayImage(context, holder.iconView,
                    UrlUtils.toUri(imgItem.getThumbImg(), AppConstants.imageBaseUrl),
                    R.drawable.common_img_loading, R.drawable.common_img_noimage);
            holder.iconView.setVisibility(View.VISIBLE);
        }else{
            holder.iconView.setVisibility(View.GONE);
        }
        // With 6 images, the cell at position 3 reads "共6张". With exactly 4 images, no count is
        // shown.
        if(position == 3 && images.size() > 4)
        {
        	holder.numberView.setText("共" + images.size() + "张");
        	holder.numberView.setVisibility(View.VISIBLE);
        }else{
        	holder.numberView.setVisibility(View.GONE);
        }

        return convertView;
    }

    public static class ImageGridViewHolder {
        ImageView iconView;
        TextView numberView;
    }

}
