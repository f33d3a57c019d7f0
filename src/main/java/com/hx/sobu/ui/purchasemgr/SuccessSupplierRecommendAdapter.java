/*
 * Fills one supplier row per RecommendShop for a BaseQuickAdapter list. convert shows name, match
 * description, deposit badge, level badge, an authentication icon, a margin amount and the
 * portrait. Recycled rows are reset by making badges visible and then hiding them for values
 * without an image. The authentication icon also depends on the signed-in user's type from
 * AppSession.
 */
package com.hx.sobu.ui.purchasemgr;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hx.sobu.R;
import com.hx.sobu.data.response.publishpurchaseresp.RecommendShop;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class SuccessSupplierRecommendAdapter extends BaseQuickAdapter<RecommendShop, BaseViewHolder> {
    /**
     * The row layout passed in must contain every view id that convert looks up.
     */
    public SuccessSupplierRecommendAdapter(int layoutResId, @Nullable List<RecommendShop> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendShop item) {
        // Only the first row hides its divider.
        helper.getView(R.id.view_divider).setVisibility(helper.getAdapterPosition() == 0 ? View.GONE : View.VISIBLE);
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_desc, item.getMatch_tag_desc());
        ImageView authImg = (ImageView) helper.getView(R.id.imgDeposit);
        // Made visible first because a recycled row may have been hidden; deposit types 1 to 3
        // choose a badge and any other value hides it.
        authImg.setVisibility(View.VISIBLE);
        switch (item.getDeposit_type()) {
            case 1:
                authImg.setImageResource(R.drawable.high_quality_merchants);
                break;
            case 2:
                authImg.setImageResource(R.drawable.power_merchants_img);
                break;
            case 3:
                authImg.setImageResource(R.drawable.super_vip);
                break;
            default:
                authImg.setVisibility(View.GONE);
                break;
        }
        ImageView rank = (ImageView) helper.getView(R.id.imgLevel);
        // Only levels 0 to 4 set an image; other values set none and leave the view visible.
        rank.setVisibility(View.VISIBLE);
        switch (item.getLevel()) {
            case 0:
                rank.setImageResource(R.drawable.supply_general);
                break;
            case 1:
                rank.setImageResource(R.drawable.supply_copper);
                break;
            case 2:
                rank.setImageResource(R.drawable.supply_silver);
                break;
            case 3:
                rank.setImageResource(R.drawable.supply_gold);
                break;
            case 4:
                rank.setImageResource(R.drawable.supply_diamond);
                break;
        }
        ImageView authLogo = (ImageView) helper.getView(R.id.imgAuth);
        // Certification type 1 shows the personal icon. Otherwise the signed-in user's type
        // decides: type 2 shows the company icon and any other type hides it, so
        // AppSession.currentUser must be non-null.
        if (item.getCertification_type() == 1) {
            authLogo.setVisibility(View.VISIBLE);
            authLogo.setImageResource(R.drawable.common_icon_authperson);
        } else {
            if (AppSession.currentUser.getType() == 2) {
                authLogo.setVisibility(View.VISIBLE);
                authLogo.setImageResource(R.drawable.common_icon_authcompy);
            } else {
                authLogo.setVisibility(View.GONE);
            }
        }
        TextView margin = (TextView) helper.getView(R.id.text_margin);
        // Values below 1 keep their decimals, e.g. 0.5 shows "0.5". From 1 up the fraction is
        // dropped, e.g. 1999.9 shows "1999". Zero or less hides the view.
        if (item.getSafe_price() > 0) {
            if (item.getSafe_price() < 1) {
                margin.setText(item.getSafe_price() + "");
            } else {
                margin.setText(new Double(item.getSafe_price()).intValue() + "");
            }
            margin.setVisibility(View.VISIBLE);
        } else {
            margin.setVisibility(View.GONE);
        }
        ImageView logo = (ImageView) helper.getView(R.id.iv_logo);
        // The logo uses the portrait passed through UrlUtils.toUri with
        // AppConstants.defaultPortrait, and register_ico_head fills both remaining image
        // arguments.
        ImageLoader.display(mContext, logo, UrlUtils.toUri(item.getPortrait(), AppConstants.defaultPortrait), R.drawable.register_ico_head, R.drawable.register_ico_head);
    }
}
