/*
 * Wraps an already built header view in a RecyclerView holder without looking up any child views.
 */
package com.hx.sobu.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HeaderViewHolder extends RecyclerView.ViewHolder {

    public HeaderViewHolder(View itemView) {
        super(itemView);
    }
}
