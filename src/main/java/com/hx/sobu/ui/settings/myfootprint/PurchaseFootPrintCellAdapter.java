/*
 * Binds one product footprint cell, showing its image, its formatted price and an off-shelf
 * marker.
 */
package com.hx.sobu.ui.settings.myfootprint;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hx.sobu.R;
import com.hx.sobu.data.response.purchasefootprintresp.FootPrint;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.HtmlTextBuilder;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class PurchaseFootPrintCellAdapter extends BaseQuickAdapter<FootPrint, BaseViewHolder> {
    public PurchaseFootPrintCellAdapter(int layoutResId, @Nullable List<FootPrint> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FootPrint item) {
        ImageView pic = helper.getView(R.id.iv_cover);
        ImageLoader.display(mContext, pic, Uri.parse(UrlUtils.resolveUrl(item.getProduct().getP_img(), AppConstants.IMAGE_HOST)),
                R.drawable.common_img_loading, R.drawable.common_img_noimage);
        // The title view shows the price text built by HtmlTextBuilder, not a product name.
        helper.setText(R.id.tv_title,HtmlTextBuilder.buildPriceText(item.getProduct().getP_price()));
        // A p_status above 1 shows the off-shelf marker, and any lower value hides it. Both
        // branches set visibility, so a recycled cell is reset each time it is bound.
        if (item.getProduct().getP_status() > 1){
            helper.getView(R.id.is_unshelve).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.is_unshelve).setVisibility(View.GONE);
        }
    }
}
