/*
 * Lists categories for a filter and checks the row whose flag is set, starting with the row whose
 * category id matches the one given. toggleSelection either unchecks the chosen row, or resets all
 * flags and checks only that row. findSelectedIndex reports the first checked position, or 100
 * when none is checked.
 */
package com.hx.sobu.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.CategoryEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Category filter list with single selection, tracked in a list of flags that grows as needed.
 */
public class FilterCateAdpter extends BaseQuickAdapter<CategoryEntity,BaseViewHolder> {

    /**
     * Starts with ten flags and is extended with false flags to cover any higher position.
     */
    private List<Boolean> selections=new ArrayList<>();

    private int cateId;

    public FilterCateAdpter(int layoutResId, @Nullable List<CategoryEntity> data,int cateId) {
        super(layoutResId, data);

        this.cateId=cateId;
        selections=createSelections();
        // No match leaves every flag false, so nothing starts checked.
        if (findCateIndex()!=-1){
            ensureSelection(findCateIndex());
            selections.set(findCateIndex(), true);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryEntity item) {
        helper.setText(R.id.cat_root,item.getCateName());
        // Grows the flags first, so a position of ten or more reads false instead of failing.
        ensureSelection(helper.getLayoutPosition());
        if (selections.get(helper.getLayoutPosition())) {
            helper.setChecked(R.id.cat_root,true);
        } else {
            helper.setChecked(R.id.cat_root,false);
        }
    }

    /**
     * Changes only the flags, so rows redraw only after the caller notifies the adapter.
     */
    public void toggleSelection(int index) {
        ensureSelection(index);
        if (selections.get(index)) {
            selections.set(index, false);
        } else {
            // A fresh list drops any other checked flag, which keeps at most one row checked.
            selections=createSelections();
            ensureSelection(index);
            selections.set(index, true);
        }
    }

    private void ensureSelection(int index) {
        while (selections.size() <= index) {
            selections.add(false);
        }
    }

    private List<Boolean> createSelections(){
        List<Boolean> list=new ArrayList<>();
        for (int i = 0; i <10; i++) {
            list.add(false);
        }
        return list;
    }

    public int findSelectedIndex() {
        for (int i = 0; i < selections.size(); i++) {
            if (selections.get(i)){
                return i;
            }
        }
        return 100;
    }

    /**
     * Gives the same result as createSelections: ten false flags.
     */
    public void clearSelections(){
        List<Boolean> list=new ArrayList<>();
        for (int i = 0; i <10; i++) {
            list.add(false);
        }
        selections=list;
    }

    private int findCateIndex(){
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getCateId()==cateId) {
                return i;
            }
        }
        return -1;
    }


}
