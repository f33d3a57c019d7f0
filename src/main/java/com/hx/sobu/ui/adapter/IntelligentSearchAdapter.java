/*
 * Adapts a list of search result products to rows showing price, name, city and cover image.
 * Tapping a row logs a click event and opens the product detail page. The class implements
 * BaseAdapter directly: getCount and getItem read from the list passed in, and getView either
 * inflates a new row or reuses one through the view holder kept as the view's tag. The requestId
 * given at construction goes into every click event and into the detail page's intent.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.response.smartlookingforresp.Data;
import com.hx.sobu.ui.productmgr.ProductNewDetailPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.EventTracker;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

/**
 * Description:智能搜索
 */

public class IntelligentSearchAdapter extends BaseAdapter {

    Context context;

    /**
     * The list is kept by reference, so the count and rows reflect the list's contents whenever
     * the list view asks for them.
     */
    List<Data> dataList;
    private String requestId;

    @Override
    public Object getItem(int position) {
        return getData(position);
    }

    public IntelligentSearchAdapter(Context context, List<Data> dataList, String requestId) {

        super();
        this.context = context;
        this.dataList = dataList;
        this.requestId = requestId;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    public Data getData(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ProductViewHolder viewHoder = null;
        // A new row is inflated without a parent, its views are looked up once, and the holder is
        // stored as the tag. A recycled row gets its holder back from the tag and skips the
        // lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.good_product_item, null);
            viewHoder = new ProductViewHolder();
            viewHoder.cityText = (TextView) convertView.findViewById(R.id.city);
            viewHoder.priceText = (TextView) convertView
                    .findViewById(R.id.lblPrice);
            viewHoder.nameText = (TextView) convertView
                    .findViewById(R.id.lblName);
            viewHoder.icon = (ImageView) convertView.findViewById(R.id.imgIcon);
            viewHoder.bottomDivider = convertView.findViewById(R.id.view_bottom);
            convertView.setTag(viewHoder);
        } else {
            viewHoder = (ProductViewHolder) convertView.getTag();
        }

        final Data data = dataList.get(position);
        // The price is prefixed with the yuan sign as is, for example "12.5" shows "￥12.5".
        viewHoder.priceText.setText("￥" + data.getPrice());
        viewHoder.nameText.setText(data.getName());
        viewHoder.cityText.setText(data.getCity());
        ImageLoader.load(context, viewHoder.icon, Uri.parse(UrlUtils.resolveUrl(
                data.getCover(), AppConstants.IMAGE_SIZE)), R.drawable.common_img_loading,
                R.drawable.common_img_noimage);

        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The pid string is parsed with Integer.valueOf here and again for the intent, so
                // a non-numeric pid throws NumberFormatException when the row is tapped. The
                // literals 20 and 1 and the list size are passed straight to the tracker.
                EventTracker.trackItemEvent(context, "IntelligentSearch", "ProductDetail", "Click",
                        position, Integer.valueOf(data.getPid()), requestId,
                        20, 1, dataList.size());

                // The detail page receives the product id as an int under "proid", a fixed scene
                // value, and the same requestId used in tracking.
                Intent intent = new Intent(context, ProductNewDetailPage.class);
                intent.putExtra("proid", Integer.valueOf(data.getPid()));
                intent.putExtra("scene", 6);
                intent.putExtra("requestId", requestId);
                context.startActivity(intent);
            }
        });
        // Only the last row shows its bottom divider, for example with 5 items only position 4.
        // Both branches set visibility, so a recycled row does not keep a divider from its earlier
        // position.
        if(position == dataList.size() - 1){
            viewHoder.bottomDivider.setVisibility(View.VISIBLE);
        }else{
            viewHoder.bottomDivider.setVisibility(View.GONE);
        }
        return convertView;
    }

    public static class ProductViewHolder {
        ImageView icon;
        TextView priceText;
        TextView nameText;
        TextView cityText;
        View bottomDivider;
    }

}
