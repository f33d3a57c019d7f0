/*
 * Holds the views of one store row for a RecyclerView, looking each one up by id once when the
 * holder is created. Binding code can then set them through the public fields without searching
 * again. A field is null when the inflated layout lacks that id, since findViewById returns null
 * rather than failing.
 */
package com.hx.sobu.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.sobu.R;

public class StoreItemViewHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public ImageView storeIcon;
    public TextView title;
    public TextView tipNum;
    public TextView tipNum2;
    public ImageView unAuthedIcon;
    public ImageView unCircleIcon;
    public View redPoint;

    public StoreItemViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        storeIcon = (ImageView) itemView.findViewById(R.id.store_icon);
        title = (TextView) itemView.findViewById(R.id.title);
        tipNum = (TextView) itemView.findViewById(R.id.tip_num);
        tipNum2 = (TextView) itemView.findViewById(R.id.tip_num_2);
        unAuthedIcon = (ImageView) itemView.findViewById(R.id.un_authed);
        unCircleIcon = (ImageView) itemView.findViewById(R.id.un_circle);
        redPoint = itemView.findViewById(R.id.red_point);
    }
}
