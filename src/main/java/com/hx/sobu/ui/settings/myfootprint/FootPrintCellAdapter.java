/*
 * Binds one footprint cell in a date group's grid. The cell shows a customize tag, a cover image,
 * a title and a status badge, all read from the footprint's getBuy() record.
 */
package com.hx.sobu.ui.settings.myfootprint;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hx.sobu.R;
import com.hx.sobu.data.response.footprintresp.FootPrint;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class FootPrintCellAdapter extends BaseQuickAdapter<FootPrint, BaseViewHolder> {
    public FootPrintCellAdapter(int layoutResId, @Nullable List<FootPrint> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, FootPrint item) {
        // The tag is shown only when is_customize is exactly 1; any other value hides it with
        // GONE.
        helper.getView(R.id.tv_custom)
                .setVisibility(item.getBuy().getIs_customize() == 1 ? View.VISIBLE : View.GONE);
        ImageView pic = helper.getView(R.id.iv_cover);
        // A relative image path is resolved against IMAGE_HOST, with loading and no-image
        // placeholders drawn while the image loads or when it fails.
        ImageLoader.display(mContext, pic, Uri.parse(UrlUtils.resolveUrl(item.getBuy().getImageUrl(), AppConstants.IMAGE_HOST)),
                R.drawable.common_img_loading, R.drawable.common_img_noimage);
        helper.setText(R.id.tv_title, item.getBuy().getTitle());
        // Status 1 and status 2 each show the badge with their own icon, and any other status
        // hides it. Every branch sets the badge's visibility, so a recycled cell never keeps the
        // badge of the item it showed before.
        switch (item.getBuy().getStatus()){
            case 1:
                helper.setVisible(R.id.fakeImage,true);
                helper.setImageResource(R.id.fakeImage,R.drawable.purchase_ico_is_found);
                break;
            case 2:
                helper.setVisible(R.id.fakeImage,true);
                helper.setImageResource(R.id.fakeImage,R.drawable.purchase_ico_over_valid);
                break;
            default:
                helper.getView(R.id.fakeImage).setVisibility(View.GONE);
        }

    }
}
