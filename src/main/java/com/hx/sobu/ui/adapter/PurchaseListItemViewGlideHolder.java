/*
 * Holds references to the views of a purchase list row, found by id once in the constructor, so
 * that binding code can set them through public fields. It covers more of the row than
 * PurchaseListItemViewHolder, including the unit, the customized tag, the offer marker and two
 * layouts.
 */
package com.hx.sobu.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hx.sobu.R;

public class PurchaseListItemViewGlideHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public ImageView imgIcon;
    public ImageView fakeImage;
    public TextView imgCustomized;
    public TextView lblName;
    public TextView lblLeft;
    public TextView lblAddress;
    public TextView lblAmount;
    public TextView textUnit;
    public LinearLayout layoutClock;
    public ImageView imgHasOffer;
    public LinearLayout llRoot;

    public PurchaseListItemViewGlideHolder(View root) {
        super(root);
        // Keeps the row's root view so callers can reach it without calling itemView.
        rootView = root;
        // findViewById returns null for an id missing under root, so a field stays null when the
        // inflated layout lacks that view. A view of a different type fails the cast here.
        imgIcon = (ImageView) root.findViewById(R.id.imgIcon);
        fakeImage = (ImageView) root.findViewById(R.id.fakeImage);
        imgCustomized = (TextView) root.findViewById(R.id.imgCustomized);
        lblName = (TextView) root.findViewById(R.id.lblName);
        lblLeft = (TextView) root.findViewById(R.id.lblLeft);
        lblAddress = (TextView) root.findViewById(R.id.lblAddress);
        lblAmount = (TextView) root.findViewById(R.id.lblAmount);
        textUnit = (TextView) root.findViewById(R.id.textUnit);
        layoutClock = (LinearLayout) root.findViewById(R.id.layout_clock);
        imgHasOffer = (ImageView) root.findViewById(R.id.img_has_offer);
        llRoot = (LinearLayout) root.findViewById(R.id.ll_root);
    }
}
