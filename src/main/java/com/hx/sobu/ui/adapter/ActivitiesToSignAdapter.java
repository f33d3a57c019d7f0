/*
 * Binds rows of a selectable product list: name, an optional cut price, the main price, a check or
 * uncheck icon from the item's selection flag, and a cover image. A tap on a row only calls
 * toggleProduct on the host page with the row position, so the host must be an
 * ActivitiesToSignPage and owns the selection change. The first row hides its top spacer, and a
 * bottom text appears on the row whose position equals the bound item's count minus one.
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
import com.hx.sobu.ui.soubuactivities.ActivitiesToSignPage;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class ActivitiesToSignAdapter extends BaseListAdapter {

    /**
     * Overwritten from the current item on every bindView call, so it always reflects the count of
     * the item bound most recently.
     */
    private  int maxIndex=0;

    public ActivitiesToSignAdapter(Context context, List<Datum> items) {
        super(context, items);
    }

    @Override
    protected BaseListAdapter.BaseHolder createHolder() {
        return new ActivitiesToSignViewHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activitys_to_sign_item;
    }

    @Override
    protected void bindView(BaseHolder baseHolder, final int position) {
        ActivitiesToSignViewHolder mHolder = (ActivitiesToSignViewHolder) baseHolder;
        final Datum item = (Datum) getItem(position);
        // Example: an item whose mCount is 5 gives maxIndex 4, so only the row at position 4 shows
        // textBottom.
        maxIndex=item.getmCount()-1;
        if (position==0){
            mHolder.viewTop.setVisibility(View.GONE);
        }else {
            mHolder.viewTop.setVisibility(View.VISIBLE);
        }
        mHolder.productName.setText(item.getName());

        // Hidden when the cut price is empty or exactly "0.00"; the text is also cleared so a
        // recycled row keeps no earlier value.
        if (!TextUtils.isEmpty(item.getCutPrice())
                && !item.getCutPrice().equals("0.00")) {
            mHolder.layoutCutPrice.setVisibility(View.VISIBLE);
            mHolder.cutPrice.setText(item.getCutPrice() + item.getCut_units());
        } else {
            mHolder.layoutCutPrice.setVisibility(View.GONE);
            mHolder.cutPrice.setText("");
        }
        mHolder.bigPrice.setText(item.getPrice() + item.getUnit());

        // The icon comes only from the item's mSelect flag, so it changes on screen only after the
        // host updates the flag and the list is rebound.
        if (item.ismSelect()) {
            mHolder.selectItem.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.common_ico_check));
        } else {
            mHolder.selectItem.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.common_ico_uncheck));
        }
        if (position==maxIndex){
            mHolder.textBottom.setVisibility(View.VISIBLE);
        }else {
            mHolder.textBottom.setVisibility(View.GONE);
        }
        // The listener is replaced on each bind so a recycled view reports its current position;
        // the context cast throws ClassCastException for any other host.
        mHolder.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ActivitiesToSignPage)getContext()).toggleProduct(position);
            }
        });
        // The cover URL is resolved at COVER_IMAGE_SIZE, with a loading placeholder and a fallback
        // image for a missing picture.
        ImageLoader.loadImage(getContext(), mHolder.coverImage, Uri.parse(
                UrlUtils.resolveUrl(item.getCover(), AppConstants.COVER_IMAGE_SIZE)), R.drawable.common_img_loading,
                R.drawable.common_img_noimage);



    }

    /**
     * Runs once per inflated view; the superclass setup runs first, then the lookups fill the
     * holder that bindView reuses.
     */
    @Override
    protected void initHolder(BaseHolder baseHolder, View convertView) {
        super.initHolder(baseHolder, convertView);
        ActivitiesToSignViewHolder vh= (ActivitiesToSignViewHolder) baseHolder;
        vh.coverImage=(ImageView)convertView. findViewById(R.id.imgIcon);
        vh.cutPrice=convertView.findViewById(R.id.cut_price);
        vh.bigPrice=convertView.findViewById(R.id.big_price);
        vh.productName=convertView.findViewById(R.id.product_name);
        vh.layoutCutPrice=convertView.findViewById(R.id.layout_cut_price);
        vh.layoutItem=convertView.findViewById(R.id.layoutItem);
        vh.selectItem=convertView.findViewById(R.id.select_item);
        vh.viewTop=convertView.findViewById(R.id.view_top);
        vh.textBottom=convertView.findViewById(R.id.text_bottom);
    }

    private class ActivitiesToSignViewHolder extends BaseHolder {
        ImageView coverImage;
        TextView cutPrice;
        TextView bigPrice;
        TextView productName;
        View layoutCutPrice;
        View layoutItem;
        ImageView selectItem;
        View viewTop;
        View textBottom;
    }
}
