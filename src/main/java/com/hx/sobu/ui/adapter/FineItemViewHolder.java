/*
 * Holds one product row's views, found by id once when the holder is created so binding code can
 * set them without further lookups.
 */
package com.hx.sobu.ui.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.sobu.R;

public class FineItemViewHolder extends RecyclerView.ViewHolder{
    public ImageView icon, depositImage, statusImage;
    public TextView nameLabel, priceLabel, cityLabel;
    public AppCompatImageView sellingImage;
    public View rootView;
    public AppCompatTextView adText;
    public View selectFeedback;

    public FineItemViewHolder(final View itemView) {
        super(itemView);
        // The whole row is kept so callers can reach it as one view.
        rootView=itemView;
        // findViewById returns null for an id not in the layout, so a field stays null when a row
        // layout lacks that view.
        icon = (ImageView)itemView.findViewById(R.id.imgIcon);
        depositImage = (ImageView)itemView.findViewById(R.id.imgDeposit);
        statusImage = (ImageView)itemView.findViewById(R.id.imgStatus);
        nameLabel = (TextView)itemView.findViewById(R.id.lblName);
        priceLabel = (TextView)itemView.findViewById(R.id.lblPrice);
        cityLabel = (TextView)itemView.findViewById(R.id.lblCity);
        selectFeedback = itemView.findViewById(R.id.selectFeedback);
        sellingImage= (AppCompatImageView) itemView.findViewById(R.id.iv_selling);
        adText= (AppCompatTextView) itemView.findViewById(R.id.tv_ad);
    }
}
