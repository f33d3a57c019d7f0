/*
 * Binds each AutoQuoteListEntity into one row of the auto-quote list. The cover is loaded from the
 * item's cover resolved against IMAGE_BASE_URL, with loading and no-image placeholders. The
 * cut-price pair appears only when a cut price is present. Price, name and a stock label come
 * next, and taps on rl_delete go to the adapter's child-click listener.
 */
package com.hx.sobu.ui.quote;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hx.sobu.R;
import com.hx.sobu.data.response.getautoquotelist.AutoQuoteListEntity;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class AutoQuoteListAdapter extends BaseQuickAdapter<AutoQuoteListEntity, BaseViewHolder> {

    public AutoQuoteListAdapter(int layoutResId, @Nullable List<AutoQuoteListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AutoQuoteListEntity item) {
        ImageLoader.load(mContext, helper.getView(R.id.iv_cover)
            , Uri.parse(UrlUtils.resolveUrl(item.getCover(), AppConstants.IMAGE_BASE_URL))
            , R.drawable.common_img_loading, R.drawable.common_img_noimage);

        // tv_cut and tv_cut_price are shown or hidden together, so a null or empty cut price hides
        // both labels and leaves neither half visible.
        if (TextUtils.isEmpty(item.getCut_price())) {
            helper.setVisible(R.id.tv_cut, false);
            helper.setVisible(R.id.tv_cut_price, false);
        } else {
            helper.setVisible(R.id.tv_cut, true);
            helper.setVisible(R.id.tv_cut_price, true);
            helper.setText(R.id.tv_cut_price, item.getCut_price());
        }
        helper.setText(R.id.tv_big_price, item.getPrice());
        // Registering rl_delete sends its taps to the OnItemChildClickListener instead of the
        // row's item-click listener.
        helper.addOnClickListener(R.id.rl_delete);
        helper.setText(R.id.tv_name, item.getName());
        // Status 0 shows the in-stock label and any other value shows the made-to-order label.
        helper.setText(R.id.tv_status, item.getStatus() == 0 ? "现货" : "定做");

    }
}
