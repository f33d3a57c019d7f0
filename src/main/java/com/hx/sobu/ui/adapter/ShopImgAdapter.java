/*
 * Shows shop image categories as tiles, each with a cover thumbnail and a label of the category
 * name and upload count. The constructor computes imageSize as half the screen width less a
 * margin. getView inflates a row or reuses one through the holder kept as its tag, then binds the
 * category's first image.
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
import com.hx.sobu.data.response.getshopimgresp.Data;
import com.hx.sobu.data.response.getshopimgresp.ListImg;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.EventTracker;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class ShopImgAdapter extends BaseAdapter {

    Context context;
    List<Data> dataList;

    @Override
    public Object getItem(int position) {
        return getData(position);
    }

    public ShopImgAdapter(Context context, List<Data> dataList) {

        super();
        this.context = context;
        this.dataList = dataList;
        // imageSize is (screen width minus 10dp in pixels) / 2, with each step truncated to int.
        // For example, width 1080 at density 3 gives a margin of 30 and an imageSize of 525.
        float density = EventTracker.getDensity(context);
        int width = EventTracker.getScreenWidth(context);
        int margin = (int) (density * 10);
        imageSize = (width - margin) / 2;
    }

    private int imageSize;

    @Override
    public int getCount() {

        return dataList.size();
    }

    public Data getData(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShopImgViewHolder viewHoder = null;
        // A new row is inflated and its two views are found once, and the holder is stored as the
        // tag. Reused rows take it back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.shop_img_item, null);
            viewHoder = new ShopImgViewHolder();
            viewHoder.icon = (ImageView) convertView.findViewById(R.id.imgIcon);
            viewHoder.nameText = (TextView) convertView
                    .findViewById(R.id.textName);
            convertView.setTag(viewHoder);
        } else {
            viewHoder = (ShopImgViewHolder) convertView.getTag();
        }

        Data data = dataList.get(position);
        // The label is the type name followed by the count in parentheses, for example name "X"
        // with count 12 shows "X(12)".
        viewHoder.nameText.setText(data.getTypeName() + "("
                + data.getUploadCount() + ")");
        // Only the first image's thumbnail is shown. get(0) on an empty list throws
        // IndexOutOfBoundsException, so each category needs at least one image.
        ImageLoader.load(context, viewHoder.icon, UrlUtils.toUri(((ListImg) data
                .getList().get(0)).getThumb_img(), AppConstants.IMAGE_SIZE),
                R.drawable.common_img_loading, R.drawable.common_img_noimage);

        return convertView;
    }

    public static class ShopImgViewHolder {
        ImageView icon;
        TextView nameText;
    }

}
