/*
 * Shows the payment methods on the cash page, one row per PaymentList, with icon, title, optional
 * subtitle badge and a check mark for the selected method. The first three positions get different
 * spacers and subtitle styling, and the row's visibility and clickability depend on the method's
 * type and status. The adapter must be used inside a CashPage, because the context is cast to it
 * to check whether WeChat is installed and to report a selection.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.sobu.R;
import com.hx.sobu.data.response.getpaymentlistresp.PaymentList;
import com.hx.sobu.ui.trade.CashPage;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class PaymentListAdapter extends BaseListAdapter {

    public PaymentListAdapter(Context context, List<PaymentList> items) {
        super(context, items);
    }

    @Override
    protected BaseHolder createHolder() {
        return new PaymentViewHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.get_pay_ment_list_item;
    }

    @Override
    protected void bindView(BaseHolder holder, final int position) {

        PaymentViewHolder viewHolder = (PaymentViewHolder) holder;

        final PaymentList payment = (PaymentList) getItem(position);
        // Position 0 has no top spacer and a plain subtitle: dark text on white at 14sp. Position
        // 1 shows viewTopOne. Later rows show viewTop. From position 1 onward the subtitle becomes
        // a red 10sp badge on a rounded red background.
        if (position == 0) {
            viewHolder.viewTop.setVisibility(View.GONE);
            viewHolder.viewTopOne.setVisibility(View.GONE);
            viewHolder.subTitle.setTextColor(getContext().getResources().getColor(R.color.black_light));
            viewHolder.subTitle.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            viewHolder.subTitle.setTextSize(14);
        } else if (position == 1) {
            viewHolder.viewTopOne.setVisibility(View.VISIBLE);
            viewHolder.viewTop.setVisibility(View.GONE);
            viewHolder.subTitle.setTextColor(getContext().getResources().getColor(R.color.warn_red));
            viewHolder.subTitle.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.layout_redius_red_cash));
            viewHolder.subTitle.setTextSize(10);
        } else {
            viewHolder.viewTopOne.setVisibility(View.GONE);
            viewHolder.viewTop.setVisibility(View.VISIBLE);
            viewHolder.subTitle.setTextColor(getContext().getResources().getColor(R.color.warn_red));
            viewHolder.subTitle.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.layout_redius_red_cash));
            viewHolder.subTitle.setTextSize(10);

        }
        // Status 3 hides the whole row, so none of the fields below are filled and no click
        // listener is set for it.
        if (payment.getStatus() == 3) {
            viewHolder.layoutBig.setVisibility(View.GONE);
        } else {
            // The icon path is resolved against the image base with AppConstants.IMAGE_SUFFIX.
            // common_img_loading shows while loading and common_img_noimage on failure.
            ImageLoader.loadImage(getContext(), viewHolder.paymentIcon, Uri.parse(UrlUtils.resolveUrl(payment.getIcon(), AppConstants.IMAGE_SUFFIX)),
                    R.drawable.common_img_loading, R.drawable.common_img_noimage);
            viewHolder.title.setText(payment.getTitle());
            if (!TextUtils.isEmpty(payment.getSubTitle())) {
                viewHolder.subTitle.setText(payment.getSubTitle());
                viewHolder.subTitle.setVisibility(View.VISIBLE);
            } else {
                viewHolder.subTitle.setVisibility(View.GONE);
            }
            if (payment.isSelect()) {
                viewHolder.checkIcon.setImageResource(R.drawable.common_ico_check);
            } else {
                viewHolder.checkIcon.setImageResource(R.drawable.common_ico_uncheck);
            }
            // Type 3 rows show only if CashPage reports WeChat installed. Every other type that
            // reached this point is shown.
            if (payment.getType() == 3) {
                if (((CashPage) getContext()).isWeChatInstalled()) {
                    viewHolder.layoutBig.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.layoutBig.setVisibility(View.GONE);
                }
            } else {
                viewHolder.layoutBig.setVisibility(View.VISIBLE);
            }
            viewHolder.layoutBig.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A click selects the method when any of these holds: status is 1, type is 5
                    // with status below 3, or type is 1 with status 4. For example, type 5 with
                    // status 2 selects. Type 1 with status 6 instead shows an insufficient-balance
                    // toast. Any other combination, such as type 2 with status 2, does nothing.
                    if (payment.getStatus() == 1 || (payment.getType() == 5 && payment.getStatus() < 3) || (payment.getType() == 1 && payment.getStatus() == 4)) {
                        ((CashPage) getContext()).selectPaymentMethod(payment.getType(), position);
                    } else if (payment.getType() == 1 && payment.getStatus() == 6) {
                        Toast.makeText(getContext(), "钱包余额不足", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Caches every view the bind step touches. layoutBig is the row container that is hidden or
     * made clickable as a whole.
     */
    @Override
    protected void initHolder(BaseHolder holder, View view) {
        super.initHolder(holder, view);

        PaymentViewHolder viewHolder = (PaymentViewHolder) holder;
        viewHolder.paymentIcon = (ImageView) view.findViewById(R.id.img_icon);
        viewHolder.title = (TextView) view.findViewById(R.id.title);
        viewHolder.subTitle = (TextView) view.findViewById(R.id.sub_title);
        viewHolder.checkIcon = (ImageView) view.findViewById(R.id.img_check);
        viewHolder.viewTop = view.findViewById(R.id.view_top);
        viewHolder.viewTopOne = view.findViewById(R.id.view_top_one);
        viewHolder.layoutBig = view.findViewById(R.id.layout_big);


    }

    private class PaymentViewHolder extends BaseHolder {
        ImageView paymentIcon;
        TextView title;
        TextView subTitle;
        ImageView checkIcon;
        View viewTop;
        View viewTopOne;
        View layoutBig;
    }
}
