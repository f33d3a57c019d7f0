/*
 * Renders search keywords as chips in a BaseQuickAdapter list. Each row's text view gets the
 * keyword text, and its color and background are picked from the row's adapter position so the
 * first chip stands out.
 */
package com.hx.sobu.ui.adapter;

import android.support.v7.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hx.sobu.R;
import com.hx.sobu.data.response.producthomepageresp.KeyWordEntity;

import java.util.List;

public class PurchaseKeywordAdapter extends BaseQuickAdapter<KeyWordEntity, BaseViewHolder> {
    /**
     * The layout given as layoutResId must contain a tv_keyword view that is an AppCompatTextView,
     * because convert casts it to that type.
     */
    public PurchaseKeywordAdapter(int layoutResId, @android.support.annotation.Nullable List<KeyWordEntity> data) {
        super(layoutResId, data);
    }

    /**
     * When helper.getAdapterPosition() returns 0, the chip uses text_black on bg_rect_white. Any other value gives
     * text_black_light on shape_keyword.
     */
    @Override
    protected void convert(BaseViewHolder helper, KeyWordEntity item) {
        ((AppCompatTextView) helper.getView(R.id.tv_keyword)).setTextColor(helper.getAdapterPosition() == 0 ? mContext.getResources().getColor(R.color.text_black) : mContext.getResources().getColor(R.color.text_black_light));
        ((AppCompatTextView) helper.getView(R.id.tv_keyword)).setBackgroundResource(helper.getAdapterPosition() == 0 ? R.drawable.bg_rect_white : R.drawable.shape_keyword);
        ((AppCompatTextView) helper.getView(R.id.tv_keyword)).setText(item.getKeyword());
    }
}
