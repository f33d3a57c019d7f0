/*
 * Shows a list of instant messages as order notification rows, and opens a matching screen when a
 * row is tapped. The first element of each message is a custom element whose bytes hold JSON,
 * which Gson decodes into an OrderMsgEntity. initHolder looks up the row views into an
 * OrderMsgViewHolder, and bindView fills them from the decoded entity. bindView also stores the
 * row position as the tag of bigLayout, so onClick can fetch the same message and decode its JSON
 * again. In one buyer case onClick calls queryOrderStatus, which asks the server for the order
 * status through Retrofit and picks the next screen from the answer.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.OrderMsgEntity;
import com.hx.sobu.data.params.OrderBaseParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.orderstatusresp.OrderStatusResp;
import com.hx.sobu.data.response.systemtextmsgresp.Datum;
import com.hx.sobu.ui.finance.MyWalletPage;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.ui.order.OrderBuyDetailPage;
import com.hx.sobu.ui.order.OrderSellDetailPage;
import com.hx.sobu.ui.order.SellerOrderPayPage;
import com.hx.sobu.ui.settings.MyAddressListPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.TimeUtils;
import com.talvetec.common.util.UrlUtils;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adapter over a list of TIMMessage items; the one adapter instance is also the click listener for
 * every row's bigLayout.
 */
public class OrderMsgAdapter extends BaseListAdapter implements View.OnClickListener {

  private static String separator = "#";
    /**
     * The list is handed to the base adapter, and getItem later casts its entries back to
     * TIMMessage.
     */
    public OrderMsgAdapter(Context context, List<TIMMessage> list) {
        super(context, list);
    }

    @Override
    protected BaseHolder createHolder() {
        return new OrderMsgViewHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_msg_item;
    }

    @Override
    protected void bindView(BaseHolder baseHolder, int position) {

        // Only rows whose message has at least one element and a custom first element are bound;
        // short-circuit evaluation means elem is assigned only when the count is above zero, and
        // other rows are not changed here.
        final TIMMessage item = (TIMMessage) getItem(position);
        TIMElem elem;
        if (item.getElementCount() > 0 && (elem = item.getElement(0)).getType() == TIMElemType.Custom) {
            //获取当前元素
            TIMCustomElem customElem = (TIMCustomElem) elem;
            //获取自定义元素的Data部分的文本内容
            final String data = new String(customElem.getData());

            // Starts from a default entity so that, if parsing throws, the code below still has an
            // object to read instead of a variable that was never assigned.
            OrderMsgEntity entity=new OrderMsgEntity();

            OrderMsgViewHolder holder= (OrderMsgViewHolder) baseHolder;
            // The row and date are made visible before parsing because a recycled row may have
            // been hidden by an earlier failed parse; the catch hides them again when this payload
            // fails.
            try {
                holder.bigLayout.setVisibility(View.VISIBLE);
                holder.dateText.setVisibility(View.VISIBLE);
                entity = new Gson().fromJson(data,
                        OrderMsgEntity.class);
            }catch (Exception ex){
                holder.bigLayout.setVisibility(View.GONE);
                holder.dateText.setVisibility(View.GONE);
                ex.printStackTrace();

            }
            // The date comes from the IM message timestamp, not from the JSON payload.
            holder.dateText.setText(TimeUtils.formatReceivedTime(item.timestamp()));

            // Order types 1 and 2 hide the amount and price views; every other order type shows
            // them, and their text is set further down.
            if(entity.getOrderType()==1||entity.getOrderType()==2){
                holder.amountText.setVisibility(View.GONE);
                holder.priceText.setVisibility(View.GONE);
            }else {
                holder.amountText.setVisibility(View.VISIBLE);
                holder.priceText.setVisibility(View.VISIBLE);
            }

            // newLayout and statusText are reset to visible on every bind because the message_type
            // 7 branch below may hide newLayout and statusText.
            holder.newLayout.setVisibility(View.VISIBLE);
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.getPaint().setFakeBoldText(true);

            // The entity's image path is resolved with AppConstants.IMAGE_STYLE before it is
            // loaded into the holder's icon.
            ImageLoader.display(this.getContext(), holder.icon, Uri.parse(UrlUtils.resolveUrl(entity.getImage(), AppConstants.IMAGE_STYLE)),
                    R.drawable.common_img_loading,
                    R.drawable.common_img_noimage);

            // With a status present, message_type 5 shows the raw status and all other types
            // prefix it with "订单状态：". With no status, message_type 7 puts the title in the status
            // line and hides newLayout; any other type hides the status line.
            if(!entity.getStatus().isEmpty()){
                holder.statusText.setVisibility(View.VISIBLE);
               if (entity.getMessage_type()==5){
                   holder.statusText.setText(entity.getStatus());
               }else {
                   holder.statusText.setText("订单状态："+entity.getStatus());
               }

            }else {
                if(entity.getMessage_type()==7){
                    holder.statusText.setText(entity.getTitle());
                    holder.newLayout.setVisibility(View.GONE);
                    holder.statusText.setVisibility(View.VISIBLE);
                }else {
                    holder.statusText.setVisibility(View.GONE);
                }

            }

            if(!entity.getMsgContent().isEmpty()){
                if(entity.getMessage_type()==7){
                    // For message_type 7 the content is styled from the keyword of the first Datum
                    // in the entity's data list, so that list must hold at least one entry.
                    holder.msgContentText.setText(buildContentSpan(entity.getMsgContent(),entity.getContent(),((Datum) entity.getData().get(0)).getKeyword()));

                }else {
                    holder.msgContentText.setText(entity.getMsgContent());
                }

                holder.msgContentText.setVisibility(View.VISIBLE);
            }else {
                holder.msgContentText.setVisibility(View.GONE);
            }

            // When the order number or product type is empty, the text is cleared so a reused row
            // does not keep the text it last showed.
            if(!entity.getOrder_num().isEmpty()){
                holder.orderNumText.setText("订单号："+entity.getOrder_num());

            }else {
                holder.orderNumText.setText("");
            }

            if(!entity.getPro_type().isEmpty()){
                holder.orderTypeText.setText(entity.getPro_type());

            }else {
                holder.orderTypeText.setText("");
            }

            // Picks the action label: message types 2 and 3 get "马上处理" in the orange style with
            // the arrow image hidden; type 6 gets "查看交易明细"; every other type gets "查看详情". Types 6
            // and the rest use the white style and show the arrow.
            if(entity.getMessage_type()==2||entity.getMessage_type()==3){
                holder.detailText.setText("马上处理");
                holder.detailText.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.layout_redius_order_orange));
                holder.detailText.setTextColor(getContext().getResources().getColor(R.color.orange_text_2));
                holder.detailImage.setVisibility(View.GONE);

            }else if(entity.getMessage_type()==6){

                holder.detailText.setText("查看交易明细");
                holder.detailText.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.layout_redius_order_white));
                holder.detailText.setTextColor(getContext().getResources().getColor(R.color.text_333333));
                holder.detailImage.setVisibility(View.VISIBLE);
            }else {
                holder.detailText.setText("查看详情");
                holder.detailText.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.layout_redius_order_white));
                holder.detailText.setTextColor(getContext().getResources().getColor(R.color.text_333333));
                holder.detailImage.setVisibility(View.VISIBLE);
            }





            // Price text is cleared when rule_type is "1" or "4", even if a price exists;
            // otherwise, for example, price "12.5" with unit "kg" shows "￥12.5kg".
            if(!entity.getPrice().isEmpty()){
                if (entity.getRule_type().equals("1")||entity.getRule_type().equals("4")){
                    holder.priceText.setText("");
                }else {
                    holder.priceText.setText("￥"+ entity.getPrice()+entity.getUnit());

                }

            }else {
                holder.priceText.setText("");
            }


            // TextUtils.isEmpty treats a null title the same as an empty one, so either case hides
            // the title view.
            if(!TextUtils.isEmpty(entity.getTitle())){
                holder.titleText.setText(entity.getTitle());
                holder.titleText.setVisibility(View.VISIBLE);
            }else{
                holder.titleText.setVisibility(View.GONE);
            }

            if(!entity.getAmount().isEmpty()){
                // Amount must be a decimal integer string, or Integer.valueOf throws; this call is
                // outside the try. Zero or negative amounts clear the text.
                if(Integer.valueOf(entity.getAmount())>0){
                    // The same rule_type "1" or "4" check clears the amount; otherwise amount "3"
                    // shows as "×3".
                    if (entity.getRule_type().equals("1")||entity.getRule_type().equals("4")){
                        holder.amountText.setText("");
                    }else {
                        holder.amountText.setText("×"+entity.getAmount());
                    }

                }else {
                    holder.amountText.setText("");
                }
            }else {
                holder.amountText.setText("");
            }


            // The unread marker follows the read flag of the IM message itself.
            if(!item.isRead()){
                holder.unreadView.setVisibility(View.VISIBLE);

            }else {
                holder.unreadView.setVisibility(View.GONE);

            }

            // The position tag is what onClick reads to find the message; the listener is set on
            // each bind so a recycled row points at its current position.
            holder.bigLayout.setTag(position);
            holder.bigLayout.setOnClickListener(this);




        }
    }

    //将关键字去掉首尾字符后接在消息内容之后，并加下划线和橙色
    private SpannableString buildContentSpan(String msgContent, String content, String keyword) {
        if(TextUtils.isEmpty(content)){

        }
        // Drops the first and last characters of the keyword and appends the rest. For example,
        // msgContent "Tap " and keyword "[here]" give "Tap here", and both spans cover offsets 4
        // to 8. The keyword must have at least two characters, or substring throws.
        String PlainText =msgContent+ keyword.substring(1,keyword.length()-1);
        SpannableString spannableString = new SpannableString(PlainText);
        UnderlineSpan span = new UnderlineSpan(); //下划线
        // Both spans start at the end of msgContent, so only the appended keyword text is
        // underlined and coloured; SPAN_EXCLUSIVE_EXCLUSIVE keeps them from widening if text is
        // inserted at either edge.
        spannableString.setSpan(span, msgContent.length(), PlainText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(this.getContext().getResources()
                .getColor(R.color.orange_text_2)), msgContent.length(), PlainText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    protected void initHolder(BaseHolder baseHolder, View convertView) {
        super.initHolder(baseHolder, convertView);
        OrderMsgViewHolder holder= (OrderMsgViewHolder) baseHolder;

        holder.dateText= (TextView) convertView.findViewById(R.id.lblDatetime);
        holder.statusText = (TextView)convertView.findViewById(R.id.viewStatus);
        holder.orderTypeText = (TextView)convertView.findViewById(R.id.viewOrderType);
        holder.priceText = (TextView)convertView.findViewById(R.id.viewPrice);
        holder.titleText = (TextView)convertView.findViewById(R.id.viewTitle);
        holder.amountText = (TextView)convertView.findViewById(R.id.viewAmount);
        holder.detailLayout = convertView.findViewById(R.id.layoutDetail);
        holder.detailText = (TextView) convertView.findViewById(R.id.viewDetail);
        holder.unreadView = convertView.findViewById(R.id.unread);
        holder.newLayout=convertView.findViewById(R.id.layoutNew);
        holder.bigLayout=convertView.findViewById(R.id.layoutBig);
        holder.bottomLayout=convertView.findViewById(R.id.layout_bottom);
        holder.orderNumText=(TextView) convertView.findViewById(R.id.text_order_num);
        holder.detailImage=(ImageView) convertView.findViewById(R.id.imgDetail);
        holder.msgContentText=(TextView) convertView.findViewById(R.id.text_msg_content);

    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer position set in bindView, unboxed here.
        int position = (int) v.getTag();
        if(R.id.layoutBig==v.getId()){
            // The message is decoded again from its first element rather than reusing what
            // bindView built. The cast assumes that element is custom, as it was for the rows that
            // got this listener.
            TIMElem elem = ((TIMMessage) getItem(position)).getElement(0);

            TIMCustomElem customElem = (TIMCustomElem) elem;
            //获取自定义元素的Data部分的文本内容
            final String data = new String(customElem.getData());

            OrderMsgEntity entity = new Gson().fromJson(data,
                    OrderMsgEntity.class);

            // Dispatch is by type first and message_type second. message_type 7 is tested only
            // when type is neither 1 nor 2, so a type 1 or 2 entity with message_type 7 opens
            // nothing.
            if(entity.getType()==1){

                if(entity.getMessage_type()==1){
                    // For buyer order messages from order_from 1, the next screen depends on a
                    // server status check; other sources open the buyer order detail directly.
                    if(entity.getOrder_from() ==1){
                        queryOrderStatus(entity.getOrder_num());
                    }else{
                        Intent intent=new Intent(this.getContext(), OrderBuyDetailPage.class);
                        intent.putExtra("order_num",entity.getOrder_num());
                        getContext().startActivity(intent);
                    }

                }else if(entity.getMessage_type()==2){

                    // Message types 2 and 3 open the same buyer refund page in a web view. The URL
                    // is the configured base plus "?token=" with the session access token and
                    // "&pre_id=" with the entity's pre_id.
                    Intent intent=new Intent(this.getContext(), WebViewActivity.class);
                    intent.putExtra("url", App.getWebList().getBuyerRefundDetail()+"?token="+AppSession.getAccessToken()
                            +"&pre_id="+entity.getPre_id());
                    getContext().startActivity(intent);


                }else if(entity.getMessage_type()==3){

                    Intent intent=new Intent(this.getContext(), WebViewActivity.class);
                    intent.putExtra("url", App.getWebList().getBuyerRefundDetail()+"?token="+AppSession.getAccessToken()
                            +"&pre_id="+entity.getPre_id());
                    getContext().startActivity(intent);
                }else if(entity.getMessage_type()==6){

                    Intent intent=new Intent(this.getContext(), WebViewActivity.class);
                    // Builds the funding details URL with type=1, the current user's uid, the
                    // order number and the access token, in that order of query parameters.
                    intent.putExtra("url", App.getWebList().getFundingDetails()+"?type=1&uid="
                            + AppSession.currentUser.getUid()+"&order_num="+entity.getOrder_num()+"&token="+AppSession.getAccessToken());
                    getContext().startActivity(intent);

                }

            }else if (entity.getType()==2){

                if(entity.getMessage_type()==1){
                    // On the seller side (type 2), message_type 1 opens the seller order detail
                    // with the order number as the only extra.
                    Intent intent=new Intent(this.getContext(), OrderSellDetailPage.class);
                    intent.putExtra("order_num",entity.getOrder_num());
                    getContext().startActivity(intent);
                }else if(entity.getMessage_type()==2){

                    Intent intent=new Intent(this.getContext(), WebViewActivity.class);
                    intent.putExtra("url", App.getWebList().getSellerRefundDetail()+"?token="+AppSession.getAccessToken()
                            +"&pre_id="+entity.getPre_id());
                    getContext().startActivity(intent);
                }else if(entity.getMessage_type()==3){

                    Intent intent=new Intent(this.getContext(), WebViewActivity.class);
                    intent.putExtra("url", App.getWebList().getSellerRefundDetail()+"?token="+AppSession.getAccessToken()
                            +"&pre_id="+entity.getPre_id());
                    getContext().startActivity(intent);
                }else if(entity.getMessage_type()==4){
                    // The wallet page is opened with no extras.
                    Intent intent = new Intent(this.getContext(), MyWalletPage.class);
                    getContext().startActivity(intent);
                }else if(entity.getMessage_type()==5){
                     //点击进入对应的订单详情
                    Intent intent=new Intent(this.getContext(), OrderSellDetailPage.class);
                    intent.putExtra("order_num",entity.getOrder_num());
                    getContext().startActivity(intent);

                }

            }else if(entity.getMessage_type()==7){
                   //跳转地址维护页面
                    Intent intent = new Intent(this.getContext(), MyAddressListPage.class);
                    // The address list opens with address_type 2 passed as an extra.
                    intent.putExtra("address_type",2);
                    getContext().startActivity(intent);

            }

        }
    }
    /**
     * Shows a loading dialog, sends the order number as a JSON-serialized OrderBaseParams, and
     * handles the answer asynchronously; both callbacks dismiss the dialog.
     */
    private void queryOrderStatus(final String order_num) {
        DialogUtil.showDialog(getContext(), getContext().getResources().getString(R.string.loading));

        OrderBaseParams params = new OrderBaseParams(getContext(), order_num);
        String json = new Gson().toJson(params);
        Call<OrderStatusResp> request = App.apiService.getOrderStatus(json);
        request.enqueue(new Callback<OrderStatusResp>() {
            @Override
            public void onResponse(Call<OrderStatusResp> call, Response<OrderStatusResp> response) {
                // The dialog is dismissed before any check, so it closes on every response path,
                // including an empty body.
                DialogUtil.dismissDialogSafely();

                if (response.body()==null){
                    Toast.makeText(getContext(), getContext().getResources().getString(R.string.response_body_null), Toast.LENGTH_SHORT).show();
                    return;
                }
                // On success, a result status of 1 opens SellerOrderPayPage and any other value
                // opens the buyer order detail. An expired token logs the user out. Any other
                // status closes the dialog with no message.
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_SUCCESS) {
                        final int new_status = response.body().getResult().getStatus();
                        if(new_status==1){

                            Intent intent = new Intent(getContext(), SellerOrderPayPage.class);//接单付款页面
                            intent.putExtra("order_num", order_num);
                            getContext().startActivity(intent);

                        }else {
                            Intent intent = new Intent(getContext(), OrderBuyDetailPage.class);
                            intent.putExtra("order_num", order_num);
                            getContext().startActivity(intent);
                        }
                } else if (status == AppConstants.STATUS_TOKEN_EXPIRED) {
                        AppSession.logout2(getContext());
                }
            }

            @Override
            public void onFailure(Call<OrderStatusResp> call, Throwable t) {
                // On a network failure, the endpoint name and stack trace are passed to
                // ErrorReporter, and then the dialog is closed.
                new ErrorReporter(getContext(), "OrderInfo/get_order_status", ThrowableUtil.getStackTraceString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }
    /**
     * Holds the views for one row; initHolder fills every field, and bindView and onClick read
     * them.
     */
    private class OrderMsgViewHolder extends BaseHolder{

        public TextView dateText;
        public TextView statusText;
        public TextView orderTypeText;
        public TextView priceText;
        public TextView titleText;
        public TextView amountText;
        public View detailLayout;
        public TextView detailText;
        public View unreadView;
        public View newLayout;
        public View bigLayout;
        public View bottomLayout;
        public TextView orderNumText;
        public ImageView detailImage;
        public TextView msgContentText;

    }
}
