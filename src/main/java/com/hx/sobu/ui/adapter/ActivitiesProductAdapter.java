/*
 * Shows a list of chosen products, each row with its name, a thumbnail cover and a delete button.
 * BaseListAdapter handles inflation and holder reuse. This subclass creates its holder, names the
 * row layout, looks up the row's views once in initHolder and fills them in bindView. A delete tap
 * passes the row position to the hosting ActivitiesToSignPage, so the context given to the
 * constructor must be that page for the cast in the click handler to hold.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.response.getcategoryproductListresp.ProductList;
import com.hx.sobu.ui.soubuactivities.ActivitiesToSignPage;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class ActivitiesProductAdapter extends BaseListAdapter {

    public ActivitiesProductAdapter(Context context, List<ProductList> list) {
        super(context, list);
    }

    @Override
    protected BaseHolder createHolder() {
        return new ActivitiesProductHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activitys_choose_product_item;
    }

    @Override
    protected void bindView(BaseHolder holder, final int position) {
        ActivitiesProductHolder activitiesProductHolder = (ActivitiesProductHolder) holder;
        // The item is cast to ProductList, so the list passed to the constructor must hold only
        // ProductList entries.
        ProductList datum = (ProductList) getItem(position);
        activitiesProductHolder.productNameText.setText(datum.getName());

        // The cover path is first resolved with the thumbnail setting, then loaded with separate
        // drawables for the loading and no-image states.
        ImageLoader.loadImage(getContext(), activitiesProductHolder.coverImage,
                Uri.parse(UrlUtils.resolveUrl(datum.getCover(),
                        AppConstants.IMAGE_THUMB)),
                R.drawable.common_img_loading, R.drawable.common_img_noimage);

        // A new listener is set on every bind and replaces the one from the row's earlier use, so
        // the tap reports the position bound most recently.
        activitiesProductHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ActivitiesToSignPage) getContext()).removeChosenProduct(position);
            }
        });
    }

    @Override
    protected void initHolder(BaseHolder holder, View v) {
        // The base setup runs first, then the three row views are looked up once so bindView only
        // has to fill them.
        super.initHolder(holder, v);
        ActivitiesProductHolder activitysProductHolder = (ActivitiesProductHolder) holder;
        activitysProductHolder.coverImage = (ImageView) v.findViewById(R.id.imgIcon);
        activitysProductHolder.productNameText = (TextView) v.findViewById(R.id.product_name);
        activitysProductHolder.deleteButton = (TextView) v.findViewById(R.id.img_delete);
    }

    private class ActivitiesProductHolder extends BaseHolder {
        ImageView coverImage;

        TextView productNameText;

        TextView deleteButton;

    }
}
