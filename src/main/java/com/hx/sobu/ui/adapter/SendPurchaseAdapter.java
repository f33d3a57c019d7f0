/*
 * Lists a user's purchase requests as rows with a remark, an optional amount with its unit, and a
 * picture. On top of BaseListAdapter, initHolder adds the amount views to those the base holder
 * provides. bindView fills all of them for each position.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.response.getuserpurchaseresp.Datum;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class SendPurchaseAdapter extends BaseListAdapter {
    public SendPurchaseAdapter(Context context, List<Datum> items) {
        super(context, items);
    }

    @Override
    protected BaseHolder createHolder() {
        return new SendPurchaseViewHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.send_pruchase_item;
    }

    @Override
    protected void bindView(BaseHolder holder, int position) {
        SendPurchaseViewHolder vh = (SendPurchaseViewHolder) holder;
        Datum purchase = (Datum) getItem(position);
        // nameText and icon belong to the base holder, and the remark is shown as the row's name.
        vh.nameText.setText(purchase.getRemark());
        // An empty or null amount hides the whole amount block. Otherwise amount and unit are
        // joined with no separator, for example "100" and "m" give "100m".
        if (TextUtils.isEmpty(purchase.getAmount())) {
            vh.amountLayout.setVisibility(View.GONE);
        } else {
            vh.amountLayout.setVisibility(View.VISIBLE);
            vh.amountText.setText(purchase.getAmount() + purchase.getUnit());
        }
        ImageLoader.load(getContext(), vh.icon, UrlUtils.toUri(purchase.getPic(), AppConstants.IMAGE_SIZE), R.drawable.common_img_loading,
                R.drawable.common_img_noimage);
    }

    @Override
    protected void initHolder(BaseHolder holder, View convertView) {
        // The base holder setup runs first, then only the two amount views are looked up here.
        super.initHolder(holder, convertView);
        SendPurchaseViewHolder vh = (SendPurchaseViewHolder) holder;

        vh.amountLayout = convertView.findViewById(R.id.layoutAmount);
        vh.amountText = (TextView) convertView.findViewById(R.id.lblAmount);
    }

    private class SendPurchaseViewHolder extends BaseHolder {
        public View amountLayout;
        public TextView amountText;
    }
}
