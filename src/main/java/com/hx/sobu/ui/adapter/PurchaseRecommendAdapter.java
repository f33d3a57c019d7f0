/*
 * Shows recommended purchase inquiries as cards with square images. Badges mark offered,
 * customized and unread items, and a cover image marks deleted or closed ones. Each card has three
 * click targets, the delete button, the not-match text and the mask layout. They report action
 * codes 1, 2 and 3 with the row position through handleAction, which calls the TabFragment when
 * one was given and otherwise the PurchaseRecommendPage that the Context is cast to. The mask
 * layout, and with it the other two actions, is visible only for items whose isSelect is true.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.response.pushlistresp.Datum;
import com.hx.sobu.ui.productmgr.TabFragment;
import com.hx.sobu.ui.purchasemgr.PurchaseRecommendPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.widget.IosDialog;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class PurchaseRecommendAdapter extends BaseListAdapter {
    private TabFragment tabFragment;
    /**
     * itemWidth is half of the screen width minus 5dp, and it is used as both the width and the
     * height of the image views. Example: a 1080px screen at density 3 gives (1080 - 15) / 2 =
     * 532px.
     */
    private int maxPushCount,pageNumber,itemWidth;

    public PurchaseRecommendAdapter(Context context, List<Datum> dataList, int maxPushCount, int pageNumber,
                              TabFragment tabFragment) {
        super(context, dataList);
        this.maxPushCount = maxPushCount;
        this.pageNumber = pageNumber;
        this.tabFragment = tabFragment;
        float dpi= EventTracker.getDensity(context);
        itemWidth= (EventTracker.getScreenWidth(context)-(int)(5*dpi))/2;
    }

    /** Hands a row action to the tab that shows the list, or else to the recommendation page. */
    private void handleAction(int position, int action) {
        // When tabFragment is null, the Context must be a PurchaseRecommendPage, or the cast
        // throws ClassCastException.
        if (tabFragment != null) tabFragment.handleAction(position, action);
        else ((PurchaseRecommendPage) getContext()).handleSelectAction(position, action);
    }

    @Override
    protected BaseHolder createHolder() {
        return new RecommendHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.purchase_recommend_item;
    }

    @Override
    protected void bindView(BaseHolder holder, int position) {
        RecommendHolder recommendHolder= (RecommendHolder) holder;
        Datum inquiryListItem= (Datum) getItem(position);
        ImageLoader.load(getContext(),
                recommendHolder.icon,
                Uri.parse(UrlUtils.resolveUrl(
                        inquiryListItem.getPic(),
                        AppConstants.THUMB_SIZE)),
                R.drawable.common_img_loading,R.drawable.common_img_noimage);
        // An isOffered value of 1 shows the offered icon, and any other value hides it.
        if(inquiryListItem.getIsOffered()==1){
            //已报价
            recommendHolder.offerIcon.setVisibility(View.VISIBLE);
        }else{
            recommendHolder.offerIcon.setVisibility(View.GONE);
        }
        //定制标识
        if (inquiryListItem.getIsCustomize() == 1) {
            recommendHolder.customizeText.setVisibility(View.VISIBLE);
        } else {
            recommendHolder.customizeText.setVisibility(View.GONE);
        }
        // A recordStatus of 0 counts as unread and shows the unread icon.
        if (inquiryListItem.getRecordStatus() == 0) {
            recommendHolder.unreadIcon.setVisibility(View.VISIBLE);
        } else {
            recommendHolder.unreadIcon.setVisibility(View.GONE);
        }
        // The cover image is chosen in order: any delStatus other than 1 shows the deleted icon
        // whatever the status is. Otherwise status 1, 2 and 3 each pick their own drawable, and
        // any other status hides the cover. Example: delStatus 0 with status 2 shows the deleted
        // icon.
        if (inquiryListItem.getDelStatus() != 1) {
            recommendHolder.coverImage.setVisibility(View.VISIBLE);
            recommendHolder.coverImage.setImageResource(R.drawable.purchase_ico_del);
        } else if (inquiryListItem.getStatus() == 1) {
            recommendHolder.coverImage.setVisibility(View.VISIBLE);
            recommendHolder.coverImage.setImageResource(R.drawable.purchase_ico_is_found);
        } else if (inquiryListItem.getStatus() == 2) {
            recommendHolder.coverImage.setVisibility(View.VISIBLE);
            recommendHolder.coverImage.setImageResource(R.drawable.purchase_ico_light);
        } else if (inquiryListItem.getStatus() == 3) {
            recommendHolder.coverImage.setVisibility(View.VISIBLE);
            recommendHolder.coverImage.setImageResource(R.drawable.purchase_ico_over_valid);
        } else {
            recommendHolder.coverImage.setVisibility(View.GONE);
        }
        recommendHolder.nameText.setText(inquiryListItem.getRemark());
        // The amount is shown only for type 1, but the unit below is always set, even when the
        // amount is blank.
        if (inquiryListItem.getType() == 1) {
            recommendHolder.amountText.setText(inquiryListItem.getAmount()+"");
        } else {
            recommendHolder.amountText.setText("");
        }

        recommendHolder.unitText.setText(inquiryListItem.getUnit());
        //  删除
        recommendHolder.deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                handleAction(position, 1);
            }
        });
        // 不匹配
        recommendHolder.maskText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                handleAction(position, 2);
                if (!EventTracker
                        .getBoolean(
                                getContext(),
                                "com.hx.sobu.purchase_to_sign")) {
                    final IosDialog dialog = new IosDialog(
                            getContext(), "标记成功",
                            "该条信息「不匹配」后，将会从列表里删除，同时系统将不再推荐类似采购信息。");
                    dialog.setRightButton("我知道了", new IosDialog.ButtonClickListener() {

                        @Override
                        public void onButtonClick(IosDialog dialog, View v) {
                            EventTracker
                                    .putBoolean(
                                            getContext(),
                                            "com.hx.sobu.purchase_to_sign",
                                            true);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }

            }
        });
//                 看询盘
        recommendHolder.maskLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                handleAction(position, 3);
            }
        });
        // isSelect decides whether the mask layout, and with it the not-match and view-inquiry
        // targets, can be seen.
        if (inquiryListItem.isSelect()) {
            recommendHolder.maskLayout.setVisibility(View.VISIBLE);
        } else {
            recommendHolder.maskLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initHolder(BaseHolder holder, View convertView) {
        super.initHolder(holder, convertView);
        RecommendHolder recommendHolder= (RecommendHolder) holder;
        recommendHolder.amountText= (TextView) convertView.findViewById(R.id.lblAmount);
        recommendHolder.datetimeText= (TextView) convertView.findViewById(R.id.lblDatetime);
        recommendHolder.coverImage= (ImageView) convertView.findViewById(R.id.imgCover);
        recommendHolder.maskLayout= (LinearLayout) convertView.findViewById(R.id.layout_mask);
        recommendHolder.clockLayout= (LinearLayout) convertView.findViewById(R.id.layout_clock);
        recommendHolder.maskText= (TextView) convertView.findViewById(R.id.imgMask);
        recommendHolder.maskTopImage= (ImageView) convertView.findViewById(R.id.imgMaskTop);
        recommendHolder.unreadIcon= (ImageView) convertView.findViewById(R.id.imgUnRead);
        recommendHolder.deleteButton= convertView.findViewById(R.id.img_del);
        recommendHolder.customizeText= (TextView) convertView.findViewById(R.id.viewIsCustomize);
        recommendHolder.unitText= (TextView) convertView.findViewById(R.id.textUnit);
        recommendHolder.offerIcon= (ImageView) convertView.findViewById(R.id.img_has_offer);
        // The imgIcon's existing params are resized to an itemWidth square, and that same object
        // is set on the icon, cover and mask-top views, so all three have the same size. The cast
        // needs imgIcon's parent to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams;
            layoutParams= (FrameLayout.LayoutParams) convertView.findViewById(R.id.imgIcon).getLayoutParams();
            layoutParams.width=itemWidth;
            layoutParams.height=itemWidth;
        convertView.findViewById(R.id.imgIcon).setLayoutParams(layoutParams);
        convertView.findViewById(R.id.imgCover).setLayoutParams(layoutParams);
        convertView.findViewById(R.id.imgMaskTop).setLayoutParams(layoutParams);
    }


    /**
     * Adds the badge, overlay, mask and button views to the base holder.
     */
    private class RecommendHolder extends BaseHolder {
        public TextView amountText,datetimeText,maskText,customizeText,unitText;
        public ImageView coverImage,maskTopImage,unreadIcon,offerIcon;
        public View deleteButton;
        public LinearLayout maskLayout,clockLayout;
    }


}
