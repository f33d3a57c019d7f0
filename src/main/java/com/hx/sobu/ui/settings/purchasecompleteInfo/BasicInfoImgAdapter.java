package com.hx.sobu.ui.settings.purchasecompleteInfo;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hx.sobu.R;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

/**
 * Shows each image URL string as a thumbnail in the view with id iv.
 */
public class BasicInfoImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public BasicInfoImgAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ImageView imageView = (ImageView) helper.getView(R.id.iv);
        // The URL is passed through UrlUtils.formatUrl with the thumbnail style before loading,
        // so each cell asks for that style rather than the raw string.
        ImageLoader.display(mContext, imageView, UrlUtils.formatUrl(item, AppConstants.IMAGE_THUMB_STYLE), R.drawable.common_img_loading
                , R.drawable.common_img_noimage);
    }


}
