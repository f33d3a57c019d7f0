/*
 * Binds each IM message to a quote-invite row. When the message's first element is custom data,
 * its bytes are read as a JSON string and parsed by Gson into OrderMsgEntity. The title, content,
 * name, amount, time and cover image are then filled from that entity. The detail button opens
 * PurchaseDetailPage for the entity's id. Messages whose first element is not custom are skipped
 * by convert.
 */
package com.hx.sobu.ui.message;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.OrderMsgEntity;
import com.hx.sobu.ui.purchasemgr.PurchaseDetailPage;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.TimeUtils;
import com.talvetec.common.util.UrlUtils;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;

import java.util.List;

public class QuoteInviteMsgAdapter extends BaseQuickAdapter<TIMMessage, BaseViewHolder> {

    public QuoteInviteMsgAdapter(int layoutResId, @Nullable List<TIMMessage> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TIMMessage item) {
        // Only the first element is checked and parsed; any later elements in the message are
        // ignored.
        if (item.getElementCount() > 0 && item.getElement(0).getType() == TIMElemType.Custom) {
            TIMCustomElem ele = (TIMCustomElem) item.getElement(0);
            // Decodes the bytes with the platform default charset, which is UTF-8 on Android.
            String strmsg = new String(ele.getData());
            String datetime = TimeUtils.formatMessageTime(item.timestamp());
            Gson gson = new Gson();
            final OrderMsgEntity entity = gson.fromJson(strmsg, OrderMsgEntity.class);
            helper.setText(R.id.lblDatetime,datetime);
            helper.setText(R.id.tv_msg_title,entity.getMsgTitle());
            helper.setText(R.id.tv_msg_content,entity.getMsgContent());
            helper.setText(R.id.tv_name,entity.getTitle());
            // Amount and unit are joined with no separator; for example, amount 500 and unit "米"
            // display as "采购数量：500米".
            helper.setText(R.id.tv_amount,"采购数量："+entity.getAmount()+entity.getUnit());
            ImageView ivCover = (ImageView) helper.getView(R.id.iv_cover);
            ImageLoader.loadImage(mContext, ivCover, UrlUtils.toUri(entity.getImage(), AppConstants.coverSize),
                    R.drawable.common_img_loading, R.drawable.common_img_noimage);
            helper.getView(R.id.tv_see_detail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PurchaseDetailPage.class);
                    intent.putExtra("buy_id", entity.getId());
                    intent.putExtra("is_editor", true);
                    // Fixed extras passed to the detail page along with the purchase id and the
                    // is_editor flag.
                    intent.putExtra("scene", 13);
                    intent.putExtra("offer_source", 6);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
