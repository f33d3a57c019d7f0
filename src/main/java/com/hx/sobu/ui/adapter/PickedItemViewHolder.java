/*
 * Looks up, once per holder, the views of a listed item row: image, name, price, time, city and a
 * customized marker image. They are exposed as public fields for an adapter to fill.
 */
package com.hx.sobu.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.sobu.R;

public class PickedItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * This field hides the field of the same name in RecyclerView.ViewHolder; both hold the same
     * row view.
     */
    public View itemView;
    public ImageView imageIcon;
    public TextView nameText;
    public TextView priceText;
    public TextView timeText;
    public TextView cityText;
    public ImageView customizedImage;

    public PickedItemViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        imageIcon = (ImageView) itemView.findViewById(R.id.imgIcon);
        nameText = (TextView) itemView.findViewById(R.id.lblName);
        priceText = (TextView) itemView.findViewById(R.id.lblPrice);
        timeText = (TextView) itemView.findViewById(R.id.time);
        cityText = (TextView) itemView.findViewById(R.id.city);
        customizedImage = (ImageView) itemView.findViewById(R.id.imgCustomized);
    }

}
