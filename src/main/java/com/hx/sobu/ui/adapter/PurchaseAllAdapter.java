/*
 * Binds purchase list entries (Datum) into BaseQuickAdapter rows. Each row shows an image, a name
 * whose color depends on read state, a status badge, amount and unit, markers for customized and
 * offered items, a city, and a mask overlay. convert hands each item to bindItem. When a row is
 * recycled, clearImage cancels its pending Glide load. Further helpers search, reset or remove
 * items directly in the base adapter's mData list, using the isClick flag stored on each Datum.
 */
package com.hx.sobu.ui.adapter;

import android.net.Uri;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hx.sobu.R;
import com.hx.sobu.data.response.purchaselistresp.Datum;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.SharedPreferencesUtil;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class PurchaseAllAdapter extends BaseQuickAdapter<Datum, BaseViewHolder> {

    private static final String TAG = "PurchaseAllAdapter";

    public PurchaseAllAdapter(int layoutResId, @android.support.annotation.Nullable List<Datum> data) {
        super(layoutResId, data);
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        // clearImage also calls the base onViewRecycled, so that call is not repeated here.
        clearImage(holder);
    }

    protected void bindItem(BaseViewHolder holder, final Datum datum) {
        ImageView icon = holder.getView(R.id.imgIcon);
        // The image URL is built from the item's pic plus an image style constant. The loading
        // drawable shows while the image loads, and the no-image drawable shows if loading fails.
        ImageLoader.loadImage(mContext, icon,
                Uri.parse(UrlUtils.resolveUrl(datum.getPic(), AppConstants.IMAGE_STYLE)),
                R.drawable.common_img_loading,
                R.drawable.common_img_noimage);
        holder.setText(R.id.lblName, datum.getRemark());
        if (datum.isClick()) {
            holder.setTextColor(R.id.lblName, android.support.v4.content.ContextCompat.getColor(mContext, R.color.black_light));
        } else {
            holder.setTextColor(R.id.lblName, android.support.v4.content.ContextCompat.getColor(mContext, R.color.text_333333));
        }
        // Statuses 1 to 3 each show their own badge in fakeImage. Any other value hides it with
        // GONE.
        switch (datum.getStatus()) {
            case 1://被查收
                holder.setVisible(R.id.fakeImage, true);
                holder.setImageResource(R.id.fakeImage, R.drawable.purchase_ico_is_found);
                break;
            case 2://轻次数
                holder.setVisible(R.id.fakeImage, true);
                holder.setImageResource(R.id.fakeImage, R.drawable.purchase_ico_light);
                break;
            case 3://超有效期
                holder.setVisible(R.id.fakeImage, true);
                holder.setImageResource(R.id.fakeImage, R.drawable.purchase_ico_over_valid);
                break;
            default:
                holder.getView(R.id.fakeImage).setVisibility(View.GONE);
                break;
        }
        // For type 1, an amount of 0 blanks both amount and unit, and any other amount fills both.
        // For other types the amount is always blank while the unit is still set. For example,
        // type 2 with unit set ends with both views GONE after the visibility check below.
        if (datum.getType() == 1) {
            if (datum.getAmount() == 0) {
                holder.setText(R.id.lblAmount, "");
                holder.setText(R.id.textUnit, "");
            } else {
                holder.setText(R.id.lblAmount, "" + datum.getAmount());
                holder.setText(R.id.textUnit, datum.getUnit());

            }
        } else {
            holder.setText(R.id.lblAmount, "");
            holder.setText(R.id.textUnit, datum.getUnit());
        }
        TextView imgCustomized = holder.getView(R.id.imgCustomized);
        if (datum.getIsCustomize() == 1) {
            // Bold is drawn by setting the paint's fake-bold flag rather than changing the
            // typeface.
            TextPaint tp = imgCustomized.getPaint();
            tp.setFakeBoldText(true);
            imgCustomized.setVisibility(View.VISIBLE);
        } else {
            imgCustomized.setVisibility(View.INVISIBLE);
        }
        TextView lblAmount = holder.getView(R.id.lblAmount);
        TextView textUnit = holder.getView(R.id.textUnit);
        // Visibility follows the text just written to lblAmount, so amount and unit are always
        // shown or hidden together. An empty amount hides the unit even when the unit text is set.
        if (lblAmount.getText().toString().length() > 0) {
            lblAmount.setVisibility(View.VISIBLE);
            textUnit.setVisibility(View.VISIBLE);
        } else {
            lblAmount.setVisibility(View.GONE);
            textUnit.setVisibility(View.GONE);

        }
        // The offer marker is shown only when isOffered is exactly 1.
        if (datum.getIsOffered() == 1) {
            holder.getView(R.id.img_has_offer).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.img_has_offer).setVisibility(View.GONE);
        }
        // lblLeft is hidden for every item, whatever its data.
        holder.getView(R.id.lblLeft).setVisibility(View.GONE);
        // An empty or null city writes an empty string, so a recycled row does not keep the
        // previous item's city.
        if (!TextUtils.isEmpty(datum.getCity())) {
            holder.setText(R.id.lblAddress, datum.getCity());
        } else {
            holder.setText(R.id.lblAddress, "");
        }
        // Items whose id is stored under "has_read" get the read color
        if (((String) SharedPreferencesUtil.getValue("has_read", "")).contains(datum.getBid() + "")) {
            holder.setTextColor(R.id.lblName, android.support.v4.content.ContextCompat.getColor(mContext, R.color.black_light));
        } else {
            holder.setTextColor(R.id.lblName, android.support.v4.content.ContextCompat.getColor(mContext, R.color.text_333333));
        }

        // Registers these three mask views as child-click targets, so taps on them reach the
        // adapter's item-child click listener.
        holder.addOnClickListener(R.id.iv_shield);//蒙层处理
        holder.addOnClickListener(R.id.tv_shield_mask);//蒙层处理
        holder.addOnClickListener(R.id.tv_unmatch_mask);//蒙层处理
        // The mask overlay follows the item's isClick flag, shown only while it is true.
        if (!datum.isClick()) {
            holder.getView(R.id.ll_mask).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.ll_mask).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, Datum item) {
            bindItem(holder,item);
    }

    public void clearImage(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        try {
            // Cancels any Glide request still bound to the icon so a late result cannot land in a
            // reused row. Any exception from this is only printed.
            Glide.clear((ImageView) holder.getView(R.id.imgIcon));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes from mData, then notifies the change with position plus 1. For example, removing
     * index 2 from 6 items leaves 5, notifies a removal at 3, and a change range starting at 3
     * that covers 5 − 3 = 2 items.
     */
    public void removeItem(int position) {
        mData.remove(position);
        notifyItemRemoved(position + 1);
        notifyItemRangeChanged(position + 1, mData.size() - (position + 1));
        Log.d(TAG, "removeItem: ");
    }

    /**
     * Returns the index of the first item with isClick set, or -1 when none is set or the list is
     * empty.
     */
    public int findClickedPosition() {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isClick()) return i;
        }
        return -1;
    }

    /**
     * Clears isClick on every item. notifyDataSetChanged runs on each pass of the loop, so an
     * empty list produces no notification.
     */
    public void clearClickedState() {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isClick()) {
                mData.get(i).setClick(false);
            }
            notifyDataSetChanged();
        }
    }
}
