/*
 * Lists shop products as selectable rows, each showing its name, prices, stock status and a check
 * icon that mirrors the item's selection flag. As in the other BaseListAdapter subclasses,
 * createHolder and getLayoutId set up the row, initHolder caches the views and bindView fills them
 * from the item at the position. No click handling is attached here. The check icon follows
 * whatever ismSelect returns at bind time, so a changed selection appears only after the row is
 * bound again.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.response.getshopproductlistresp.Datum;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class SelectAssociatedProductAdapter extends BaseListAdapter {
    public SelectAssociatedProductAdapter(Context context, List<Datum> items) {
        super(context, items);
    }

    @Override
    protected BaseHolder createHolder() {
        return new SelectAssociatedProductViewHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.select_associated_product_item;
    }

    @Override
    protected void bindView(BaseHolder holder, int position) {
        SelectAssociatedProductViewHolder vh = (SelectAssociatedProductViewHolder) holder;
        Datum info = (Datum) getItem(position);

        vh.productName.setText(info.getName());
        // TextUtils.isEmpty treats both null and "" as empty. In that case the cut price block is
        // hidden and its text cleared, so a reused row shows no stale cut price.
        if (!TextUtils.isEmpty(info.getFormat_cut_price())) {
            vh.cutPriceLayout.setVisibility(View.VISIBLE);
            vh.cutPrice.setText(info.getFormat_cut_price());
        } else {
            vh.cutPriceLayout.setVisibility(View.GONE);
            vh.cutPrice.setText("");
        }
        vh.bigPrice.setText(info.getFormat_price());
        // Status 0 and 1 each map to a label. Any other value leaves statusText as it was from the
        // previous bind.
        switch (info.getStatus()) {
            case 0:
                vh.statusText.setText("现货");
                break;
            case 1:
                vh.statusText.setText("定做");
                break;
        }

        // The icon is set as the view's background, chosen on each bind from the item's selection
        // flag.
        if(info.ismSelect()){
            vh.selectIcon.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.common_ico_check));
        }else{
            vh.selectIcon.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.common_ico_uncheck));
        }

        ImageLoader.load(getContext(), vh.icon6, Uri.parse(UrlUtils.resolveUrl(info.getCover(), AppConstants.IMAGE_SIZE)), R.drawable.common_img_loading,
                R.drawable.common_img_noimage);
    }

    @Override
    protected void initHolder(BaseListAdapter.BaseHolder holder, View convertView) {
        // The base holder setup runs first, then this holder's eight views are looked up once and
        // kept for later binds.
        super.initHolder(holder, convertView);
        SelectAssociatedProductViewHolder vh = (SelectAssociatedProductViewHolder) holder;
        vh.icon6 = (ImageView) convertView.findViewById(R.id.imgIcon);
        vh.cutPrice = (TextView) convertView.findViewById(R.id.cut_price);
        vh.bigPrice = (TextView) convertView.findViewById(R.id.big_price);
        vh.statusText = (TextView) convertView.findViewById(R.id.text_status);
        vh.productName = (TextView) convertView.findViewById(R.id.product_name);
        vh.cutPriceLayout = convertView.findViewById(R.id.layout_cut_price);
        vh.itemLayout = convertView.findViewById(R.id.layoutItem);
        vh.selectIcon = (ImageView) convertView.findViewById(R.id.select_item);
    }

    private class SelectAssociatedProductViewHolder extends BaseListAdapter.BaseHolder {
        ImageView icon6;
        TextView cutPrice;
        TextView bigPrice;
        TextView statusText;
        TextView productName;
        View cutPriceLayout;
        View itemLayout;
        ImageView selectIcon;
    }
}
