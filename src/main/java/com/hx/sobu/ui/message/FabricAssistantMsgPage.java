/*
 * Shows the locally stored message history of one C2C conversation in a list. onCreate sets the
 * layout and hands off to onLoadState, which builds the list and adapter over a shared messages
 * list, registers a broadcast receiver and starts loading. loadMessages fetches the conversation
 * and its stored messages asynchronously, and the callback refills the shared list and refreshes
 * the adapter. Pausing the page marks the conversation read and broadcasts two refresh intents,
 * and onDestroy unregisters the receiver that onLoadState registered.
 */
package com.hx.sobu.ui.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hx.sobu.R;
import com.hx.sobu.ui.adapter.FabricAssistantMsgAdapter;
import com.hx.sobu.ui.general.Page;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

public class FabricAssistantMsgPage extends Page {
    private RecyclerView messageList;
    /**
     * The same instance the adapter was built with; it is cleared and refilled in place and never
     * replaced.
     */
    private List<TIMMessage> messages;
    private FabricAssistantMsgAdapter adapter;
    private TIMConversation conversation;

    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("refreshsysmsg")) {

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fabric_assistant_msg_pg);
        onLoadState(savedInstanceState);
    }

    @Override
    protected void onPause() {
        // Runs only when loadMessages found a conversation, and on every pause, not only when the
        // page is left for good.
        if (conversation != null) {
            sendBroadcast(new Intent("refresh_home_redpoint"));
            sendBroadcast(new Intent("updateConversation"));
            conversation.setReadMessage();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onLoadState(Bundle savedInstanceState) {

        super.onLoadState(savedInstanceState);
        setPageTitle("面料助手");
        messageList = (RecyclerView) findViewById(R.id.recycle_list);
        messages = new ArrayList<>();
        adapter = new FabricAssistantMsgAdapter(this, messages);
        messageList.setLayoutManager(new LinearLayoutManager(this));
        messageList.setAdapter(adapter);

        IntentFilter refreshFilter = new IntentFilter();
        refreshFilter.addAction("refreshsysmsg");
        registerReceiver(refreshReceiver, refreshFilter);

        loadMessages();
    }

    private void loadMessages() {
        // Kept in the field so that onPause can mark this conversation read.
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "9");
        if (conversation != null) {
            // Asks for up to 99999 stored messages in one call, so the whole local history unless
            // it is larger than that.
            conversation.getLocalMessage(99999, null, new TIMValueCallBack() {
                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess(Object object) {
                    List<TIMMessage> list = (List<TIMMessage>) object;

                    handleMessages(list);
                }

                public void handleMessages(List<TIMMessage> list) {
                    //处理消息
                    if (list != null && list.size() > 0) {
                        // Clearing first keeps a repeated load from duplicating entries in the
                        // shared list.
                        messages.clear();
                        messageList.setVisibility(View.VISIBLE);
                        for (int i = 0; i < list.size(); i++) {
                            messages.add(list.get(i));
                        }
                    } else {
                        // A null or empty result hides the list, but the adapter is still updated
                        // below with the unchanged list.
                        messageList.setVisibility(View.GONE);
                    }
                    adapter.updateMessages(messages);
                }
            });

        }
    }
}
