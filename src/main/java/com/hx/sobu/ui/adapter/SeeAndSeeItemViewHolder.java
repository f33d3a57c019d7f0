/*
 * Holds the icon, name and price views of one item row. They are found once by id when the holder
 * is created, so binding code can set them without further lookups.
 */
package com.hx.sobu.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.sobu.R;

public class SeeAndSeeItemViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView name;
    public TextView price;
    public View itemView;

    public SeeAndSeeItemViewHolder(View view) {
        super(view);
        itemView=view;
        icon = (ImageView) view.findViewById(R.id.imgIcon);
        name = (TextView) (view.findViewById(R.id.lblName));
        price = (TextView) (view.findViewById(R.id.lblPrice));
    }
}
