/*
 * Keeps references to the root and six views of a purchase list row. They are looked up by id
 * once, when the holder is created.
 */
package com.hx.sobu.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.sobu.R;

public class PurchaseListItemViewHolder extends RecyclerView.ViewHolder {

    public View rootView;
    public ImageView imgIcon;
    public ImageView fakeImage;
    public TextView lblName;
    public TextView lblLeft;
    public TextView lblAddress;
    public TextView lblAmount;

    public PurchaseListItemViewHolder(View root) {
        super(root);
        rootView = root;
        // A missing id leaves its field null rather than failing here. A view of another type
        // throws ClassCastException at the cast.
        imgIcon = (ImageView) root.findViewById(R.id.imgIcon);
        fakeImage = (ImageView) root.findViewById(R.id.fakeImage);
        lblName = (TextView) root.findViewById(R.id.lblName);
        lblLeft = (TextView) root.findViewById(R.id.lblLeft);
        lblAddress = (TextView) root.findViewById(R.id.lblAddress);
        lblAmount = (TextView) root.findViewById(R.id.lblAmount);
    }
}
