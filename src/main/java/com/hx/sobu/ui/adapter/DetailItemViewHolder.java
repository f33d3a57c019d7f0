/*
 * Holds a list row's root view and its ImageView with id imgIcon, looked up once when the holder
 * is created.
 */
package com.hx.sobu.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.hx.sobu.R;

public class DetailItemViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public View itemView;

    public DetailItemViewHolder(View view) {
        super(view);
        itemView = view;
        icon = (ImageView) view.findViewById(R.id.imgIcon);
    }
}
