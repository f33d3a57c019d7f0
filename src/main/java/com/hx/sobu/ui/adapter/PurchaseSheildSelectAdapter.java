/*
 * Shows purchase categories as checkable text items and tracks which ones are checked in a list of
 * flags that runs parallel to the adapter data. A flag of zero is added for each item present at
 * construction. convert draws each row from its flag, a tap toggles the view and writes the new
 * flag back, and getSelectedIds turns the set flags into category tag ids.
 */
package com.hx.sobu.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hx.sobu.R;
import com.hx.sobu.data.response.getpurchasecategory.PurchaseCategoryEntity;

import java.util.ArrayList;
import java.util.List;

public class PurchaseSheildSelectAdapter extends BaseQuickAdapter<PurchaseCategoryEntity, BaseViewHolder> {

    // one entry per item: 1 = checked, 0 = unchecked
    List<Integer> checkedStates = new ArrayList<>();

    public PurchaseSheildSelectAdapter(int layoutResId, @Nullable List<PurchaseCategoryEntity> data) {
        super(layoutResId, data);
        // Must run after super so that mData already holds the passed list.
        initCheckedStates();
    }

    private void initCheckedStates() {
        for (int i = 0; i < mData.size(); i++) {
            checkedStates.add(0);
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, PurchaseCategoryEntity item) {
        final AppCompatCheckedTextView textView = (AppCompatCheckedTextView) helper.getView(R.id.tv_sheild);
        textView.setText(item.getTag_name());
        int position = helper.getLayoutPosition();
        // A position past the end of the flag list is drawn unchecked instead of throwing.
        boolean checked = position < checkedStates.size() && checkedStates.get(position) == 1;
        textView.setChecked(checked);
        textView.setTextColor(checked ?
                ContextCompat.getColor(mContext, R.color.text_orange) :
                ContextCompat.getColor(mContext, R.color.text_666666));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView.toggle();
                // The position is read at click time, not captured during convert, so the flag
                // that is written matches where the row sits now.
                checkedStates.set(helper.getLayoutPosition(), textView.isChecked() ? 1 : 0);
                textView.setTextColor(textView.isChecked() ?
                        ContextCompat.getColor(mContext, R.color.text_orange) :
                        ContextCompat.getColor(mContext, R.color.text_666666));
            }
        });

    }

    /**
     * Walks the flags in order and maps each set flag to the tag id of the item at the same index;
     * for flags [0, 1, 1] it returns the ids of items 1 and 2.
     */
    public List<Integer> getSelectedIds() {
        List<Integer> selectedIds = new ArrayList<>();
        for (int i = 0; i < checkedStates.size(); i++) {
            if (checkedStates.get(i) == 1) {
                selectedIds.add(mData.get(i).getTag_id());
            }
        }
        return selectedIds;
    }
}
