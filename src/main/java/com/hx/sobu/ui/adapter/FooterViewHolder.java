/*
 * Wraps a caller-supplied view unchanged so an adapter can show it as its footer row.
 */
package com.hx.sobu.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class FooterViewHolder extends RecyclerView.ViewHolder {
    public FooterViewHolder(View itemView) {
        super(itemView);
    }
}
