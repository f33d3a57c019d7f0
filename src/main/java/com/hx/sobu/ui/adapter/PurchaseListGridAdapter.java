/*
 * Lays out purchase entities as a two-column grid of cards. Each card has an image, an optional
 * mask view, an amount line with an optional voice icon, the remark, a relative time and an
 * address. The constructor works out the column width, the gap and the voice drawable once from
 * the screen. initHolder sizes the image and mask views to that width. bindView sets each card's
 * margins by column and fills its views from the PurchaseListGridEntity.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.entity.PurchaseListGridEntity;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.EventTracker;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.TimeUtils;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class PurchaseListGridAdapter extends BaseListAdapter {
    /**
     * columnWidth is half of the screen width left after 30dp of margins, and gap is 10dp.
     * Example: a 1080px screen at density 3 gives (1080 - 90) / 2 = 495px per column and a 30px
     * gap.
     */
    private int columnWidth, gap;
    private Drawable voiceIcon;

    public PurchaseListGridAdapter(Context context,
                             List<PurchaseListGridEntity> dataList) {
        super(context, dataList);
        float dpi = EventTracker.getDensity(context);
        columnWidth = EventTracker.getScreenWidth(context);
        columnWidth = (columnWidth - (int) (30 * dpi)) / 2;
        gap = (int) (dpi * 10);
        // The bounds are set once here because setCompoundDrawables draws the drawable at its own
        // bounds, unlike the variant that takes intrinsic bounds.
        voiceIcon = getContext().getResources().getDrawable(R.drawable.common_ico_voice);
        voiceIcon.setBounds(0, 0, voiceIcon.getMinimumWidth(), voiceIcon.getMinimumHeight());
    }

    @Override
    protected BaseHolder createHolder() {
        return new GridHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.purchaselist_grid_item;
    }

    @Override
    protected void bindView(BaseHolder holder, int position) {
        GridHolder gridHolder= (GridHolder) holder;
        PurchaseListGridEntity entity = (PurchaseListGridEntity) getItem(position);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                columnWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Even positions are the left column: the full gap goes on the outer side and half a gap
        // on the inner side. Odd positions mirror this, so the two inner halves make one gap
        // between the cards. With a 30px gap and 495px columns, the total is 30 + 495 + 15 + 15 +
        // 495 + 30 = 1080.
        if (position % 2 == 0)
            params.setMargins(gap, gap / 2, gap / 2, gap / 2);
        else
            params.setMargins(gap / 2, gap / 2, gap, gap / 2);

        gridHolder.bgLayout.setLayoutParams(params);
        ImageLoader.load(getContext(),
                holder.icon,
                Uri.parse(UrlUtils.resolveUrl(
                        entity.getPic(),
                        AppConstants.THUMB_SIZE)),
                R.drawable.common_img_loading,R.drawable.common_img_noimage);

        // Status 0 hides the mask view over the picture, and any other status shows it.
        if (entity.getStatus() == 0)// imgMaskFake背景
            gridHolder.fakeImageView.setVisibility(View.GONE);
        else
            gridHolder.fakeImageView.setVisibility(View.VISIBLE);

        //voice
        if (entity.getVoice() == 1) {
            gridHolder.amountText.setCompoundDrawables(voiceIcon, null, null, null);
        } else {
            gridHolder.amountText.setCompoundDrawables(null, null, null, null);
        }
        // Type 1 shows the amount followed by the unit, for example 50 and "m" give "50m", and
        // shows blank text when the amount is 0. Other types show the unit alone.
        if (entity.getType() == 1) {
            if(entity.getAmount()==0){
                gridHolder.amountText.setText("");
            }else{
                gridHolder.amountText.setText(entity.getAmount() + entity.getUnit());
            }
        } else {
            gridHolder.amountText.setText(entity.getUnit());
        }
        // Visibility is decided after the text is set. The line stays visible when it has text or
        // when voice is non-zero, so a card with no amount text and voice 1 still shows the icon.
        if(gridHolder.amountText.getText().toString().length()>0 || entity.getVoice() != 0){
            gridHolder.amountText.setVisibility(View.VISIBLE);
        }else{
            gridHolder.amountText.setVisibility(View.GONE);
        }
        holder.nameText
                .setTextColor(getContext().getResources().getColor(R.color.black_light));
        holder.nameText.setText(entity.getRemark());

        gridHolder.leftText.setText(TimeUtils.formatRelativeTime(entity.getAlterTime()));

        gridHolder.addressText.setText(entity.getAddress());


    }

    @Override
    protected void initHolder(BaseHolder holder, View convertView) {
        super.initHolder(holder, convertView);
        GridHolder gridHolder= (GridHolder) holder;
        // The image and mask are columnWidth - 2 wide and columnWidth - 1 tall, with 1px margins
        // on the left, top and right; 495 gives 493 x 494. Both views share this one params
        // object.
        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(
                columnWidth - 2, columnWidth - 1);

        imgParams.setMargins(1, 1, 1, 0);
        holder.icon.setLayoutParams(imgParams);
        gridHolder.bgLayout=convertView.findViewById(R.id.layoutBg);
        gridHolder.fakeImageView=convertView.findViewById(R.id.fakeImage);
        gridHolder.fakeImageView.setLayoutParams(imgParams);
        gridHolder.amountText= (TextView) convertView.findViewById(R.id.lblAmount);
        gridHolder.leftText= (TextView) convertView.findViewById(R.id.lblLeft);
        gridHolder.addressText= (TextView) convertView.findViewById(R.id.lblAddress);
    }


    /**
     * Adds the card background, mask view and the amount, relative-time and address texts to the
     * base holder.
     */
    private class GridHolder extends BaseHolder {
        public View bgLayout,fakeImageView;
        public TextView amountText, leftText, addressText;

    }

}
