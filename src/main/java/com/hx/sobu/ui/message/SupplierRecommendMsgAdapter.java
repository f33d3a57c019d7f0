/*
 * Renders supplier-recommendation chat messages. When a message's first element is a custom
 * element, its JSON is decoded into FabricAssistantMsgResp, and the title, content, first
 * show-data item and image are written into the row. Each row also gets its own nested vertical
 * list of recommended suppliers, and tapping one opens StorePage for that supplier's user id.
 */
package com.hx.sobu.ui.message;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.hx.sobu.R;
import com.hx.sobu.data.response.fabricassistantmsgresp.FabricAssistantMsgResp;
import com.hx.sobu.ui.purchasemgr.SuccessSupplierRecommendAdapter;
import com.hx.sobu.ui.store.StorePage;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.TimeUtils;
import com.talvetec.common.util.UrlUtils;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;

import java.util.List;

public class SupplierRecommendMsgAdapter extends BaseQuickAdapter<TIMMessage, BaseViewHolder> {
    public SupplierRecommendMsgAdapter(int layoutResId, @Nullable List<TIMMessage> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TIMMessage item) {
        // Messages with no elements, or whose first element is not custom, are skipped, so the
        // row's views keep whatever the holder last displayed.
        if (item.getElementCount() > 0 && item.getElement(0).getType() == TIMElemType.Custom) {
            TIMCustomElem elem = (TIMCustomElem) item.getElement(0);
            // The payload bytes are turned into a string with the platform default charset before
            // Gson parses them.
            String content = new String(elem.getData());
            final FabricAssistantMsgResp resp = new Gson().fromJson(content, FabricAssistantMsgResp.class);
            //消息发送时间
            helper.setText(R.id.lblDatetime, TimeUtils.formatMessageTime(item.timestamp()));
            helper.setText(R.id.tv_title, resp.getTitle());
            helper.setText(R.id.tv_content, resp.getContent());
            // Only the first show-data entry feeds the name, the quantity line and the cover
            // image. The quantity line joins amount and unit directly, so amount 20 with unit 米
            // reads 采购数量：20米.
            helper.setText(R.id.tv_name, resp.getShowData().get(0).getTitle());
            helper.setText(R.id.tv_amount, "采购数量：" + resp.getShowData().get(0).getAmount() + resp.getShowData().get(0).getUnit());
            //商品图片
            ImageView iv_cover = (ImageView) helper.getView(R.id.iv_cover);
            ImageLoader.load(
                    mContext, iv_cover,
                    UrlUtils.buildImageUrl(
                            resp.getShowData().get(0).
                                    getImage(),
                            AppConstants.IMAGE_STYLE),
                    R.drawable.common_img_loading,
                    R.drawable.common_img_noimage);

            // A new layout manager and adapter are built on each bind, so a recycled row never
            // shows the previous message's suppliers.
            RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recycler_cell);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setNestedScrollingEnabled(false);
            SuccessSupplierRecommendAdapter mAdapter = new SuccessSupplierRecommendAdapter(R.layout.adapter_supplier_recommend, resp.getCommendUser());
            recyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The click position indexes getCommendUser() from the same resp the inner
                    // adapter was built on, so position and supplier line up. The user id goes to
                    // StorePage as the uid extra.
                    Intent mIntent = new Intent(mContext, StorePage.class);
                    mIntent.putExtra("uid", resp.getCommendUser().get(position).getUser_id());
                    mContext.startActivity(mIntent);
                }
            });
        }
    }
}
