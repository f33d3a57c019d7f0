/*
 * Looks up the views of a product row once, when the holder is created. An adapter can then fill
 * the image, name, price, view count and favourite count, and wire the refresh, edit and off-shelf
 * buttons, without searching the layout on every bind.
 */
package com.hx.sobu.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.sobu.R;

public class MyProductItemViewHolder extends RecyclerView.ViewHolder {
    ImageView productIcon;
    TextView priceValue;
    TextView productName;
    TextView label;
    TextView browseValue;
    TextView favValue;
    Button refreshButton;
    Button editToSaleButton;
    Button offShelvesButton;
    public View rootView;

    public MyProductItemViewHolder(View itemView) {
        super(itemView);
        // Keeps the whole row so callers can attach listeners to it or change it as one view.
        rootView = itemView;
        productIcon = (ImageView)itemView.findViewById(R.id.product_icon);
        productName = (TextView)itemView.findViewById(R.id.product_name);
        priceValue = (TextView)itemView.findViewById(R.id.price_value);
        browseValue = (TextView)itemView.findViewById(R.id.browse_value);
        favValue = (TextView)itemView.findViewById(R.id.fav_value);
        refreshButton = (Button)itemView.findViewById(R.id.refresh_btn);
        editToSaleButton = (Button)itemView.findViewById(R.id.edit_to_sale);
        offShelvesButton = (Button)itemView.findViewById(R.id.off_shelves);
    }
}
