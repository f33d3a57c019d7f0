/*
 * Shows the locally stored messages of one C2C conversation from the IM SDK as a single-column
 * list, with a placeholder when there are none. initView sets up the adapter over a shared list,
 * registers a receiver for "refreshordermsg" and does the first load; each broadcast reloads. When
 * the page pauses, it tells other screens to refresh and marks the conversation read. The receiver
 * registered in initView is unregistered in onDestroy.
 */
package com.hx.sobu.ui.order;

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
import com.hx.sobu.ui.adapter.OrderMsgAdapter;
import com.hx.sobu.ui.general.Page;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

public class OrderMsgPage extends Page {

    private GridView listView;
    /**
     * The adapter is built over this same list, and each load refills it in place before calling
     * setItems.
     */
    private List<TIMMessage> messages;
    private OrderMsgAdapter adapter;
    private TIMConversation conversation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.wgt_list_pg);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        this.setPageTitle("订单助手");
        this.listView = (GridView) this.findViewById(R.id.lstEmpty);
        // A GridView with one column is used as a vertical list.
        this.listView.setNumColumns(1);
        messages = new ArrayList<>();
        adapter = new OrderMsgAdapter(this, messages);
        listView.setAdapter(adapter);
        IntentFilter filter = new IntentFilter();
        filter.addAction("refreshordermsg");
        // Registered here and unregistered in onDestroy, so the page reloads on broadcasts for its
        // whole lifetime.
        registerReceiver(refreshReceiver, filter);
        loadMessages();
    }

    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("refreshordermsg")) {
                loadMessages();
            }
        }
    };


    private void loadMessages() {
        // The conversation handle is kept so onPause can mark it read; it stays null if the SDK
        // returns none, and then nothing loads.
        conversation = TIMManager.getInstance().getConversation(
                TIMConversationType.C2C,
                "6");
        if (conversation != null) {
            // Asks for up to 99999 local messages in one call; errors go through the same path as
            // an empty result.
            conversation.getLocalMessage(99999, null, new TIMValueCallBack() {
                @Override
                public void onError(int code, String desc) {
                    showMessages(null);
                }

                @Override
                public void onSuccess(Object data) {
                    showMessages((List<TIMMessage>) data);
                }

                public void showMessages(List<TIMMessage> messageList) {
                    // Non-empty results replace the list contents and hide the placeholder. Null
                    // or empty results hide the list and show the "no order messages" image and
                    // text without clearing the list.
                    if (messageList != null && messageList.size() > 0) {
                        messages.clear();
                        listView.setVisibility(View.VISIBLE);
                        findViewById(R.id.lblNoData).setVisibility(View.GONE);
                        for (int i=0; i<messageList.size(); i++) {
                            messages.add(messageList.get(i));
                        }
                    } else {
                        listView.setVisibility(View.GONE);
                        ((ImageView) findViewById(R.id.img_nodata)).setImageResource(R.drawable.common_ico_order_msg_nodata);
                        ((TextView) findViewById(R.id.text_content)).setText("暂无订单消息");
                        findViewById(R.id.lblNoData).setVisibility(View.VISIBLE);
                    }
                    adapter.setItems(messages);
                }
            });
        }
    }

    @Override
    protected void onPause() {
        if (conversation != null) {
            // The two broadcasts go out before the conversation is marked read, and only when one
            // was loaded.
            sendBroadcast(new Intent("refresh_home_redpoint"));
            sendBroadcast(new Intent("updateConversation"));
            conversation.setReadMessage();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver from initView; this must stay paired with that registration, or
        // unregisterReceiver throws.
        unregisterReceiver(refreshReceiver);
    }
}
