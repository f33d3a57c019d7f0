/*
 * Holds the views of one store row for a RecyclerView, finding each view once in the constructor
 * so an adapter can fill them without repeated searches. It only locates views, including a
 * MyGridView for products and the row root. Setting their content is left to whatever adapter
 * binds the row.
 */
package com.hx.sobu.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hx.sobu.R;
import com.talvetec.common.widget.MyGridView;

public class StoreListItemViewHolder extends RecyclerView.ViewHolder{
    public View selectFeedbackView;
    public View topView;

    public TextView mainLabel;
    public TextView addressLabel;
    public ImageView authImage;
    public ImageView roleImage;
    public ImageView spreadImage;
    public MyGridView productsGrid;
    public TextView nameLabel;
    public ImageView iconImage;
    public LinearLayout listItemLayout;
    public ImageView levelImage;
    public ImageView depositImage;
    public TextView marginText;
    public View rootView;


    /**
     * Each lookup casts to a fixed widget type, so the inflated layout must contain each id with a
     * matching view class. An id missing from the layout leaves that field null.
     */
    public StoreListItemViewHolder(View itemView) {
        super(itemView);

        // The item view is also exposed as rootView for callers that work with the whole row.
        this.rootView = itemView;
        this.mainLabel = (TextView)itemView.findViewById(R.id.lblMain);
        this.addressLabel = (TextView)itemView.findViewById(R.id.lblAddress);
        this.authImage = (ImageView)itemView.findViewById(R.id.imgAuth);
        this.roleImage = (ImageView) itemView.findViewById(R.id.imgRole);
        this.spreadImage = (ImageView)itemView.findViewById(R.id.imgSpread);
        this.productsGrid = (MyGridView)itemView.findViewById(R.id.products);
        this.nameLabel = (TextView)itemView.findViewById(R.id.lblName);
        this.iconImage = (ImageView) itemView.findViewById(R.id.imgIcon);
        this.listItemLayout = (LinearLayout)itemView.findViewById(R.id.list_item);
        this.levelImage = (ImageView) itemView.findViewById(R.id.imgLevel);
        this.depositImage = (ImageView)itemView.findViewById(R.id.imgDeposit);
        this.selectFeedbackView = itemView.findViewById(R.id.selectFeedback);
        this.topView = itemView.findViewById(R.id.view_top);
        this.marginText = (TextView)itemView.findViewById(R.id.text_margin);

    }


}
