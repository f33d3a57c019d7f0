/*
 * Binds each Datum into a purchase-list row: it loads the picture, sets badges and a cover icon
 * from integer flags, fills name, amount and unit, and shows a mask on selected items. Taps on the
 * delete and mask children go through BaseQuickAdapter's child-click listener. clearSelection and
 * removeItem change the shared list mData and notify the view so rows are rebound.
 */
package com.hx.sobu.ui.productmgr;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hx.sobu.R;
import com.hx.sobu.data.response.pushlistresp.Datum;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class PurchaseTabAdapter extends BaseQuickAdapter<Datum,BaseViewHolder> {

    private int layoutResId;

    public PurchaseTabAdapter(int layoutResId, @Nullable List<Datum> data) {
        super(layoutResId, data);
    }

    /**
     * Rows are recycled, so each flag sets visibility in both branches; otherwise a previous
     * item's badge would stay on the reused row.
     */
    @Override
    protected void convert(BaseViewHolder helper, Datum item) {
        ImageView productImg = helper.getView(R.id.imgIcon);
        // The loading drawable shows while the resolved URL is fetched, and the no-image drawable
        // shows if loading fails.
        ImageLoader.loadImage(mContext, productImg,
                Uri.parse(UrlUtils.resolveUrl(item.getPic(), AppConstants.IMAGE_PARAM)),R.drawable.common_img_loading,R.drawable.common_img_noimage);
        if(item.getIsOffered()==1){
            helper.getView(R.id.img_has_offer).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.img_has_offer).setVisibility(View.GONE);
        }
        if(item.getIsCustomize()==1){
            helper.getView(R.id.viewIsCustomize).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.viewIsCustomize).setVisibility(View.INVISIBLE);
        }
        if(item.getRecordStatus() == 0){
            helper.getView(R.id.imgUnRead).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.imgUnRead).setVisibility(View.GONE);
        }
        // A delStatus other than 1 always shows the delete cover, whatever status is. Only when
        // delStatus is 1 does status choose the icon: for example, status 2 shows the light icon,
        // and status 0 hides the cover.
        if(item.getDelStatus() !=1){
            helper.getView(R.id.imgCover).setVisibility(View.VISIBLE);
            helper.setImageResource(R.id.imgCover, R.drawable.purchase_ico_del);
        }else{
            if(item.getStatus() ==1){
                helper.getView(R.id.imgCover).setVisibility(View.VISIBLE);
                helper.setImageResource(R.id.imgCover, R.drawable.purchase_ico_is_found);
            }else
            if(item.getStatus() ==2){
                helper.getView(R.id.imgCover).setVisibility(View.VISIBLE);
                helper.setImageResource(R.id.imgCover, R.drawable.purchase_ico_light);
            }else
            if(item.getStatus() ==3){
                helper.getView(R.id.imgCover).setVisibility(View.VISIBLE);
                helper.setImageResource(R.id.imgCover, R.drawable.purchase_ico_over_valid);
            }
            else {
                helper.getView(R.id.imgCover).setVisibility(View.GONE);
            }
        }


        helper.setText(R.id.lblName,item.getRemark());
        // Only type 1 shows an amount; other types clear the text so a recycled row keeps no old
        // value.
        if(item.getType()==1) {
            helper.setText(R.id.lblAmount, "" + item.getAmount());
        }else{
            helper.setText(R.id.lblAmount,"");
        }
        helper.setText(R.id.textUnit,item.getUnit());
        if(item.isSelect()){
            helper.getView(R.id.layout_mask).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.layout_mask).setVisibility(View.GONE);
        }

        // Registers these children so taps on them reach the listener set with
        // setOnItemChildClickListener, together with the row position.
        helper.addOnClickListener(R.id.img_del);
        helper.addOnClickListener(R.id.imgMask);
    }

    /**
     * Unsets the select flag on every item so no mask appears after rebinding; with an empty list
     * nothing changes.
     */
    public void clearSelection() {
        for (int i=0;i<mData.size();i++) {
            if (mData.get(i).isSelect()) {
                mData.get(i).setSelect(false);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * List.remove throws IndexOutOfBoundsException for a position outside mData. The range update
     * rebinds the rows that moved up: with five items and position 1, four remain and positions 1
     * to 3 are rebound.
     */
    public void removeItem(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mData.size()-position);
    }
}
