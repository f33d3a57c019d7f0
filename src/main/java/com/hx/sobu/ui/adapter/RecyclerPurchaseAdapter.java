/*
 * Binds purchase-request rows for a RecyclerView. Each Datum at a position fills a
 * PurchaseListItemViewGlideHolder with an image, a name, a status badge, an amount and unit,
 * customize and offer markers, a relative time and a city. onBindViewHolder sets each view's
 * visibility from the datum's numeric codes and from a "has_read" preference string. Row taps go
 * to the listener set through setItemClickListener. onViewRecycled clears the holder's pending
 * Glide load so a reused row does not receive a stale picture.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.hx.sobu.R;
import com.hx.sobu.data.response.purchaselistresp.Datum;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.SharedPreferencesUtil;
import com.talvetec.common.util.TimeUtils;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class RecyclerPurchaseAdapter extends BaseRecyclerLoaderAdapter {

    private Context context;
    /**
     * Backing list read by position. The adapter keeps the caller's list reference, so later
     * changes to that list only show after the caller notifies the adapter.
     */
    private List<Datum> datums;
    /**
     * Set only through setItemClickListener. notifyItemClick calls it directly, so it must be set
     * before any row can be tapped.
     */
    private PurchaseItemClickListener itemClickListener;



    public RecyclerPurchaseAdapter(List<Datum> datums, Context context) {
        super(context);
        this.context = context;
        this.datums = datums;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.purchaselist_grid_glide_item, parent, false);
        return new PurchaseListItemViewGlideHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
// 获取数据
        final Datum dat = datums.get(position);
        final PurchaseListItemViewGlideHolder holder = (PurchaseListItemViewGlideHolder) viewHolder;
        // 设置图片
        ImageLoader.loadImage(context, holder.imgIcon, Uri.parse(UrlUtils.buildImageUrl(dat.getPic(), AppConstants.IMAGE_SUFFIX)), R.drawable.common_img_loading, R.drawable.common_img_noimage);
        // 设置显示名称
        holder.lblName.setText(dat.getRemark());
        //设置已查看求购名字颜色
        if (dat.isClick()){
            // The final name color is decided by the has_read check at the end of
            // onBindViewHolder, which runs after this branch for every row.
            holder.lblName.setTextColor(context.getResources().getColor(R.color.black_light));
        }else  holder.lblName.setTextColor(context.getResources().getColor(R.color.text_333333));

        //设置状态图标
        if(dat.getStatus()==1){
            // Statuses 1, 3 and 2 each show a different badge. Any other status hides the badge,
            // so a rebound row never keeps the icon of the earlier datum.
            holder.fakeImage.setVisibility(View.VISIBLE);
            holder.fakeImage.setImageResource(R.drawable.purchase_ico_is_found);
        }else if(dat.getStatus()==3){
            holder.fakeImage.setVisibility(View.VISIBLE);
            holder.fakeImage.setImageResource(R.drawable.purchase_ico_light);
        }else if((dat.getStatus()==2)){
            holder.fakeImage.setVisibility(View.VISIBLE);
            holder.fakeImage.setImageResource(R.drawable.purchase_ico_over_valid);
        }else {
            holder.fakeImage.setVisibility(View.GONE);
        }
        // 设置显示数量
        if (dat.getType() == 1) {
            // For type 1, an amount of 0 leaves both amount and unit empty, which later hides
            // them. An amount of 5 shows "5" next to the datum's unit. For other types only the
            // unit is set here.
            if (dat.getAmount() == 0) {
                holder.lblAmount.setText("");
                holder.textUnit.setText("");
            } else {
                holder.lblAmount.setText(dat.getAmount() + "");
                holder.textUnit.setText(dat.getUnit());
            }
        } else {
            holder.textUnit.setText(dat.getUnit());
        }


        if (dat.getIsCustomize() == 1) {
            // Fake bold is applied through the view's Paint rather than a typeface.
            holder.imgCustomized.getPaint().setFakeBoldText(true);

            holder.imgCustomized.setVisibility(View.VISIBLE);

        } else {
            holder.imgCustomized.setVisibility(View.GONE);
        }

        // Visibility of amount and unit follows whatever text lblAmount holds at this point. Empty
        // text hides both, for example for a type-1 datum with amount 0.
        if (holder.lblAmount.getText().toString().length() <= 0) {
            holder.lblAmount.setVisibility(View.GONE);
            holder.textUnit.setVisibility(View.GONE);
        } else {
            holder.lblAmount.setVisibility(View.VISIBLE);
            holder.textUnit.setVisibility(View.VISIBLE);
        }

        // 设置是否已报价图标
        if (dat.getIsOffered() == 1) {
            holder.imgHasOffer.setVisibility(View.VISIBLE);
        } else {
            holder.imgHasOffer.setVisibility(View.GONE);
        }

        // 设置显示时间
        holder.lblLeft.setText(TimeUtils.formatRelativeTime(dat.getAlterTime()));

        // 设置显示地址
        holder.lblAddress.setText(dat.getCity());

        // The lambda captures the position given to this bind and passes it unchanged to the
        // listener.
        holder.rootView.setOnClickListener(view -> notifyItemClick(position, view));
        // The "has_read" preference is read as one String, defaulting to empty, and tested for
        // containing the bid's decimal text. A match shows the name in the lighter "read" color.
        if (((String) SharedPreferencesUtil.getValue("has_read", "")).contains(dat.getBid()+"")){
            holder.lblName.setTextColor(ContextCompat.getColor(context, R.color.black_light));
        }else  holder.lblName.setTextColor(ContextCompat.getColor(context, R.color.text_333333));
    }

    /**
     * Forwards to the listener from setItemClickListener. Calling it before a listener is set
     * throws NullPointerException.
     */
    void notifyItemClick(int position, View view) {
        itemClickListener.onItemClick(position, view);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        super.onViewRecycled(viewHolder);
        // The cast and Glide.clear are wrapped so that any exception is only printed and recycling
        // carries on.
        try {
            Glide.clear(((PurchaseListItemViewGlideHolder) viewHolder).imgIcon);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setItemClickListener(PurchaseItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView only reuses a
        // holder for the same position index.
        return position;
    }

    public interface PurchaseItemClickListener{
        void onItemClick(int position, View view);
    }


    @Override
    public int getItemCount() {
        // Row count equals the list size; an empty list shows no rows.
        return datums.size();
    }
}
