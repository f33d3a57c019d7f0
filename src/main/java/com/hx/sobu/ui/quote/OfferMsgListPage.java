/*
 * Shows the locally cached messages of one fixed one-to-one instant-messaging conversation in a
 * single-column grid. The grid reads a message list that is shared with the adapter. That list is
 * filled when the view is set up and refilled each time a "refreshquote" broadcast arrives. An
 * empty result hides the grid and shows a no-data panel instead. When the page pauses, it sends
 * two refresh broadcasts and marks the conversation as read; it can also route the user to the
 * home page or the purchase list, depending on the user's role.
 */
package com.hx.sobu.ui.quote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.ui.adapter.OfferMessageAdapter;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.purchasemgr.MyPurchaseListPage;
import com.hx.sobu.util.AppSession;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

public class OfferMsgListPage extends Page {

    /**
     * Backing list given to the adapter; handleMessages clears and refills this same object and
     * then hands it back through setItems.
     */
    private List<TIMMessage> messages;
    private OfferMessageAdapter adapter;
    private GridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wgt_list_pg);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        setPageTitle("报价通知");
        gridView = (GridView) findViewById(R.id.lstEmpty);
        // One column makes the grid lay out as a plain vertical list.
        gridView.setNumColumns(1);
        messages = new ArrayList<>();
        adapter = new OfferMessageAdapter(this, messages);
        gridView.setAdapter(adapter);
        // The receiver is registered here and unregistered in onDestroy, so initView is expected
        // to run once per page, from onCreate.
        IntentFilter intentFilter6 = new IntentFilter();
        intentFilter6.addAction("refreshquote");
        registerReceiver(refreshReceiver6, intentFilter6);
        loadMessages();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        // conversation is only assigned by loadMessages; if the manager returned none, no
        // broadcasts are sent and nothing is marked read.
        if (conversation != null) {
            sendBroadcast(new Intent("refresh_home_redpoint"));
            sendBroadcast(new Intent("updateConversation"));
            // The broadcasts go out before the conversation is marked read.
            conversation.setReadMessage();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(refreshReceiver6);
    }

    /**
     * Replaced on every loadMessages call and read again in onPause.
     */
    private TIMConversation conversation;

    private void loadMessages() {
        // The conversation is looked up again on each load, so a refresh also replaces the stored
        // reference.
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "2");
        if(conversation != null) {
            // Requests up to 99999 locally stored messages with no anchor message; the result
            // arrives untyped in onSuccess and is cast to a message list.
            conversation.getLocalMessage(99999, null, new TIMValueCallBack() {
                @Override
                public void onSuccess(Object o) {
                    handleMessages((List<TIMMessage>) o);
                }

                @Override
                public void onError(int i, String s) {

                }

                public void handleMessages(List<TIMMessage> list){
                    // On a non-empty result the list is cleared before copying, so repeated
                    // refreshes do not stack duplicates; on a null or empty result the list keeps
                    // what an earlier load left in it.
                    if(list != null && list.size() > 0) {
                        messages.clear();
                        gridView.setVisibility(View.VISIBLE);
                        findViewById(R.id.lblNoData).setVisibility(View.GONE);
                        for (int i = 0; i < list.size(); i++) {
                            messages.add(list.get(i));
                        }
                    }else{
                        gridView.setVisibility(View.GONE);
                        ((ImageView)findViewById(R.id.img_nodata)).setImageResource(R.drawable.common_ico_offer_msg_nodata);
                        ((TextView)findViewById(R.id.text_content)).setText("暂无报价通知");
                        findViewById(R.id.lblNoData).setVisibility(View.VISIBLE);
                    }
                    adapter.setItems(messages);

                }
            });
        }
    }

    private BroadcastReceiver refreshReceiver6 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter only admits this action, so every delivered broadcast triggers a reload.
            if (intent.getAction().equals("refreshquote")) {
                loadMessages();
            }
        }
    };

    /**
     * Role 1 returns to HomePage with clear-top and finishes this page; any other role opens
     * MyPurchaseListPage and leaves this page open. Both branches send "topurchase" after starting
     * the activity.
     */
    public void openPurchaseOrHome() {
        if (AppSession.currentUser.getRole() == 1) {
            Intent intent = new Intent(this, HomePage.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            sendBroadcast(new Intent("topurchase"));
        } else {
            Intent intent = new Intent(this, MyPurchaseListPage.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            sendBroadcast(new Intent("topurchase"));
        }
    }
}
