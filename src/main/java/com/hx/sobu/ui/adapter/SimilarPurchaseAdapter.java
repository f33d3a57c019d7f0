/*
 * A plain BaseAdapter that lists similar purchase requests in purchaselist_grid_glide_item cells.
 * It holds its own context and list, returns items by position, and uses the position as the id.
 * getView reuses a tagged view holder when one is offered, then decides per item whether to show
 * the clock marker, which status image to show, the amount and unit, and the customized label. It
 * also fills the name, the relative time and the city, and loads the picture thumbnail.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.response.viewpurchasedetailresp.RecBuyList;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.talvetec.common.util.TimeUtils;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class SimilarPurchaseAdapter extends BaseAdapter {
    Context context;
    List<RecBuyList> items;
    /**
     * Computed in the constructor from screen width and density; getView does not read it.
     */
    private int itemSize;

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public SimilarPurchaseAdapter(Context context, List<RecBuyList> items) {
        this.context = context;
        this.items = items;
        float densityDpi = EventTracker.getDensity(context);
        int width= EventTracker.getScreenWidth(context);
        // For width 1080 and density 3.0 this is (1080 - 30) / 2 = 525.
        itemSize = (width - (int)(densityDpi * 10)) / 2;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public RecBuyList getItemAt(int index) {
        return items.get(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PurchaseListViewHolder holder;
        // The nine child views are looked up only when a view is inflated; reused views get them
        // back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.purchaselist_grid_glide_item, null);
            holder = new PurchaseListViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.imgIcon);
            holder.fakeImage = (ImageView) convertView.findViewById(R.id.fakeImage);
            holder.customizedLabel = (TextView) convertView.findViewById(R.id.imgCustomized);
            holder.nameLabel = (TextView) convertView.findViewById(R.id.lblName);
            holder.leftLabel = (TextView) convertView.findViewById(R.id.lblLeft);
            holder.addressLabel = (TextView) convertView.findViewById(R.id.lblAddress);
            holder.amountLabel = (TextView) convertView.findViewById(R.id.lblAmount);
            holder.unitLabel = (TextView) convertView.findViewById(R.id.textUnit);
            holder.clockLayout = (LinearLayout) convertView.findViewById(R.id.layout_clock);
            convertView.setTag(holder);
        }
        else {
            holder = (PurchaseListViewHolder) convertView.getTag();
        }

        RecBuyList item = items.get(position);

        // The name label shows the remark, not a name field.
        holder.nameLabel.setText(item.getRemark());
        // getLookAheadTime is multiplied by 1000 to compare against System.currentTimeMillis, so
        // it is read as seconds. The clock shows only while that time is still ahead and the
        // item's user_id differs from the current user's uid; a time 60 seconds ahead gives a
        // positive difference and shows it.
        if(item.getLookAheadTime()*1000L-System.currentTimeMillis()>0
        		&& AppSession.currentUser.getUid()!=item.getUser_id()) {
        	holder.clockLayout.setVisibility(View.VISIBLE);
        } else {
        	holder.clockLayout.setVisibility(View.GONE);
        }
        // Status 1 and 2 each set a different image; any other value hides it. Both outcomes set
        // visibility so a recycled cell never shows an old marker.
        if(item.getStatus()==1) {
            holder.fakeImage.setVisibility(View.VISIBLE);
            holder.fakeImage.setImageResource(R.drawable.purchase_ico_is_found);
        } else if (item.getStatus()==2) {
            holder.fakeImage.setVisibility(View.VISIBLE);
            holder.fakeImage.setImageResource(R.drawable.purchase_ico_light);
        } else {
            holder.fakeImage.setVisibility(View.GONE);
        }

        // An amount of 0 clears both amount and unit texts; the length check below then hides
        // them.
        if(item.getAmount()==0) {
            holder.amountLabel.setText("");
            holder.unitLabel.setText("");
        } else {
            holder.amountLabel.setText(""+item.getAmount());
            holder.unitLabel.setText(item.getUnit());
        }
                

        // The customized label is drawn with fake bold through its Paint, and is hidden for any
        // isCustomize other than 1.
        if(item.getIsCustomize()==1) {
        	holder.customizedLabel.getPaint().setFakeBoldText(true);
            holder.customizedLabel.setVisibility(View.VISIBLE);
        }
        else{
            holder.customizedLabel.setVisibility(View.GONE);
        }

        // Amount and unit are shown or hidden together
        if(holder.amountLabel.getText().toString().length()>0){
            holder.amountLabel.setVisibility(View.VISIBLE);
            holder.unitLabel.setVisibility(View.VISIBLE);
        }
        else {
            // INVISIBLE rather than GONE keeps the space of the amount and unit, so the cell
            // layout stays the same whether or not an amount is shown.
            holder.amountLabel.setVisibility(View.INVISIBLE);
            holder.unitLabel.setVisibility(View.INVISIBLE);
        }


        // The alter time is passed to TimeUtils.formatRelativeTime, and its result is shown in
        // leftLabel.
        holder.leftLabel.setText(TimeUtils.formatRelativeTime(item.getAlterTime()));
        holder.addressLabel.setText(item.getCity());

        // The picture field, not a cover, is used, with a loading placeholder and a no-image
        // fallback.
        ImageLoader.loadImage(context, holder.image, Uri.parse(UrlUtils.resolveUrl(item.getPic(), AppConstants.THUMBNAIL_SIZE)), R.drawable.common_img_loading, R.drawable.common_img_noimage);
        return convertView;
    }

    /**
     * Caches the cell's child views so getView can refill a recycled cell without looking them up
     * again.
     */
    public static class PurchaseListViewHolder {
        public ImageView image;
        public ImageView fakeImage;
        public TextView customizedLabel;
        public TextView nameLabel;
        public TextView leftLabel;
        public TextView addressLabel;
        public TextView amountLabel;
        public TextView unitLabel;
        public LinearLayout clockLayout;
    }
}
