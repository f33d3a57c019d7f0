/*
 * Lists AreaEntity rows using the locationsearch_item layout and shows each area's name in the
 * base holder's nameText; the rest of the list handling is inherited from BaseListAdapter.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;

import com.hx.sobu.R;
import com.hx.sobu.data.entity.AreaEntity;

import java.util.List;

public class AreaAdapter extends BaseListAdapter {

    public AreaAdapter(Context context, List<AreaEntity> areas) {
        super(context, areas);
    }

    @Override
    protected BaseHolder createHolder() {
        return new BaseHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.locationsearch_item;
    }

    @Override
    protected void bindView(BaseHolder holder, int position) {
        // getItem returns Object, so this cast assumes the list passed to the constructor holds
        // only AreaEntity objects.
        AreaEntity areaEntity = (AreaEntity)getItem(position);
        holder.nameText.setText(areaEntity.getName());
    }
}
