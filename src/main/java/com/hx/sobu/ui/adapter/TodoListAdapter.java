/*
 * Shows pending to-do items, each a description with an optional count substituted in, plus a deal
 * button. bindView hides the rows after expandFromPosition unless showDealButton is set.
 * updateData sets that flag and swaps the item list, so callers can show only the first rows and
 * later reveal the rest. The deal button routes through handleMenuAction, which picks a
 * destination from the item's type code. Type 4 sends a WeChat auth request, creating the IWXAPI
 * on first use.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.sobu.R;
import com.hx.sobu.data.request.CheckAuthStatusReq;
import com.hx.sobu.data.response.waithandleaffairresp.Data;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.ui.order.OrderListBuyPage;
import com.hx.sobu.ui.order.OrderListSellPage;
import com.hx.sobu.ui.purchasemgr.MyPurchaseListPage;
import com.hx.sobu.ui.quote.OfferListPage;
import com.hx.sobu.ui.settings.CompanyInformationPage;
import com.hx.sobu.ui.settings.MyAddressListPage;
import com.hx.sobu.ui.settings.PerfectInformationPage;
import com.hx.sobu.util.AppSession;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

public class TodoListAdapter extends BaseListAdapter {
    /**
     * Rows at positions up to and including this index are always shown. For example, with 2,
     * positions 0 to 2 are always visible and positions 3 and above only appear when
     * showDealButton is true.
     */
    private int expandFromPosition = 0;
    /**
     * Starts false, so only the leading rows are visible until updateData passes true.
     */
    private boolean showDealButton = false;
    /**
     * Created on the first WeChat bind and reused by later ones.
     */
    private IWXAPI wxApi;

    public TodoListAdapter(Context context, List<Data> items, int expandFromPosition) {
        super(context, items);
        this.expandFromPosition = expandFromPosition;
    }

    @Override
    protected BaseHolder createHolder() {
        return new TodoHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.store_todo_item;
    }

    @Override
    protected void bindView(BaseHolder holder, final int position) {
        TodoHolder currentHolder = (TodoHolder) holder;

        final Data data = (Data) getItem(position);
        if (position > expandFromPosition) {
            if (showDealButton) {
                currentHolder.bigLayout.setVisibility(View.VISIBLE);
            } else {
                currentHolder.bigLayout.setVisibility(View.GONE);
            }
        } else {
            currentHolder.bigLayout.setVisibility(View.VISIBLE);
        }
        // The #number# placeholder is replaced with the count. For example, a description
        // containing #number# and a count of 3 shows 3 in its place; a count of 0 or less shows
        // the description unchanged.
        if (data.getNumber() > 0) {
            String text = data.getDescription().replace("#number#", data.getNumber() + "");
            currentHolder.title.setText(text);
        } else {
            currentHolder.title.setText(data.getDescription());
        }

        // A new listener is set on each bind so that the button acts on this row's data, not on
        // data left from a recycled row.
        currentHolder.dealButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleMenuAction(data);
            }
        });
    }

    @Override
    protected void initHolder(BaseHolder h, View view) {
        TodoHolder currentHolder = (TodoHolder) h;
        currentHolder.title = (TextView) view.findViewById(R.id.lblName);
        currentHolder.dealButton = (TextView) view.findViewById(R.id.text_deal);
        currentHolder.bigLayout = (LinearLayout) view.findViewById(R.id.layout_big);
    }

    private class TodoHolder extends BaseHolder {
        public TextView title;
        public TextView dealButton;
        public LinearLayout bigLayout;
    }

    /**
     * Replaces the base adapter's item list and the visibility flag together, then redraws so the
     * new cutoff applies to every row.
     */
    public void updateData(List<Data> updateList, boolean dealButton) {
        showDealButton = dealButton;
        items = updateList;
        notifyDataSetChanged();
    }

    public void handleMenuAction(Data data) {
        // Each type code opens a different screen, and a type outside 1 to 10 does nothing.
        switch (data.getType()) {
            case 1:     // 去认证
                // Type 1 starts an auth-status check rather than opening a screen directly.
                new CheckAuthStatusReq(getContext(), true).checkAuthStatus();
                break;
            case 2:     // 补充资料
                Intent infoIntent = new Intent(getContext(), PerfectInformationPage.class);
                getContext().startActivity(infoIntent);
                break;
            case 3:     // 完善收货地址
                Intent addressIntent = new Intent(getContext(), MyAddressListPage.class);
                addressIntent.putExtra("address_type", 1);
                getContext().startActivity(addressIntent);
                break;
            case 4:     // 绑定微信
                startWechatAuth();
                break;
            case 5:     // 查看报价
                Intent intent = new Intent(getContext(), OfferListPage.class);
                // The item's public id is passed as the buy id for the offer list.
                intent.putExtra("buy_id", data.getPublicId());
                getContext().startActivity(intent);
                break;
            case 6:
                Intent accountIntent = new Intent(getContext(), WebViewActivity.class);
                // Type 6 opens a web view on the URL carried by the item itself.
                accountIntent.putExtra("url", data.getUrl());
                getContext().startActivity(accountIntent);
                break;
            case 7:
                Intent orderIntent = new Intent(getContext(), OrderListBuyPage.class);
                // Type 7 opens the buyer order list with chooseNum 4.
                orderIntent.putExtra("chooseNum", 4);
                getContext().startActivity(orderIntent);
                break;
            case 8:     // 卖家待发货
                Intent unSentIntent = new Intent(getContext(), OrderListSellPage.class);
                unSentIntent.putExtra("has_un_sent", true);
                getContext().startActivity(unSentIntent);
                break;
            case 9:     // 补充供应商资料
                Intent informationIntent = new Intent(getContext(), CompanyInformationPage.class);
                // Type 9 reads the current user's uid from AppSession, so a user must be signed in
                // when this runs.
                informationIntent.putExtra("uid", AppSession.currentUser.getUid());
                getContext().startActivity(informationIntent);
                break;
            case 10:
                Intent purchaseIntent = new Intent(getContext(), MyPurchaseListPage.class);
                // Type 10 opens the user's purchase list with the lookingfor flag set.
                purchaseIntent.putExtra("lookingfor", true);
                getContext().startActivity(purchaseIntent);
                break;
            default:
                break;
        }
    }

    private void startWechatAuth() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(getContext(), AppSession.wechatAppId, false);
        }
        // The auth request is sent only if the WeChat app is installed; otherwise a short toast
        // says so.
        if (wxApi.isWXAppInstalled()) {
            // The app id is registered before the request is sent. This method only sends a
            // SendAuth request with the snsapi_userinfo scope and does not handle the response.
            wxApi.registerApp(AppSession.wechatAppId);
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_auth";
            req.transaction = "bind_wechat";
            wxApi.sendReq(req);
        } else {
            Toast.makeText(getContext(), "没有安装微信", Toast.LENGTH_SHORT).show();
        }
    }
}
