/*
 * Lists product categories with BaseQuickAdapter, showing each CategoryEntity's name and icon in
 * the item layout given to the constructor.
 */
package com.hx.sobu.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.CategoryEntity;

import java.util.List;

public class SelectProductTypeAdapter  extends BaseQuickAdapter<CategoryEntity,BaseViewHolder> {

    public SelectProductTypeAdapter(int layoutResId, @Nullable List<CategoryEntity> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, CategoryEntity item) {
        // The item layout must contain tv_title and iv. setText returns the helper, so both views
        // are set in one chained call.
        helper.setText(R.id.tv_title,item.getCateName()).setImageResource(R.id.iv,item.getResId());
    }
}
