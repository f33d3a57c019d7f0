package com.talvetec.common.widget.recycler.divider;

import android.content.Context;

/**
 * A line of the given colour and thickness after the last row of a list.
 */
public class FootDivider extends ItemDivider {

    public FootDivider(Context context, int colorRes, int sizeRes, int orientation) {
        super(context, colorRes, sizeRes, orientation);
    }

    @Override
    protected boolean hasLine(int position, int itemCount) {
        return position >= 0 && position == itemCount - 1;
    }
}
