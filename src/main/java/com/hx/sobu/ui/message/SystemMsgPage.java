/*
 * Lists the locally stored messages of the C2C conversation with peer 1 as system messages through
 * SystemMsgAdapter. initView builds the list, registers a receiver for the refreshsysmsg and
 * reload broadcasts, and loads once; each of those broadcasts then reloads the same way. The
 * shared messages list is filled in place and handed to the adapter. onPause broadcasts
 * refresh_home_redpoint and updateConversation and then marks the conversation read.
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
import com.hx.sobu.ui.adapter.SystemMsgAdapter;
import com.hx.sobu.ui.general.Page;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

public class SystemMsgPage extends Page {
    //定义控件
    private RecyclerView recyclerView;
    private SystemMsgAdapter adapter;
    private List<TIMMessage> messages;

    /*聊天会话*/
    private TIMConversation conversation;

    /**
     * Both actions lead to the same reload. The receiver is registered in initView and removed in
     * onDestroy, so it only reacts while the page exists.
     */
    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("refreshsysmsg")) {
                loadMessages();
            } else if (action.equals("reload")) {
                loadMessages();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sysetm_msg_pg);
        initView();
    }


    @Override
    public void initView() {
        super.initView();
        setPageTitle("系统消息");
        recyclerView = (RecyclerView) findViewById(R.id.recycle_list);
        messages = new ArrayList<>();
        adapter = new SystemMsgAdapter(this, messages);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        IntentFilter filter = new IntentFilter();
        filter.addAction("refreshsysmsg");
        filter.addAction("reload");
        registerReceiver(messageReceiver, filter);

        loadMessages();
    }

    @Override
    protected void onPause() {
        // conversation stays null until loadMessages has fetched it, and in that case leaving the
        // page sends no broadcasts.
        if (conversation != null) {
            Intent rpintent = new Intent("refresh_home_redpoint");
            sendBroadcast(rpintent);
            Intent intent = new Intent("updateConversation");
            sendBroadcast(intent);
            conversation.setReadMessage();
        }
        super.onPause();
    }

    /**
     * Pairs with registerReceiver in initView so the receiver does not outlive the page.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消监听器
        unregisterReceiver(messageReceiver);
    }

    private void loadMessages() {
        //获取此会话
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "1");
        if (conversation != null) {
            conversation.getLocalMessage(99999, null, new TIMValueCallBack() {
                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess(Object object) {
                    handleMessages((List<TIMMessage>) object);
                }

                public void handleMessages(List<TIMMessage> list) {
                    // Only a non-empty result clears and refills messages in place. Copying entry
                    // by entry keeps the adapter's list the same object.
                    if (list != null && list.size() > 0) {
                        messages.clear();
                        recyclerView.setVisibility(View.VISIBLE);
                        findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                        for (int i = 0; i < list.size(); i++) {
                            messages.add(list.get(i));
                        }
                    } else {
                        // On a null or empty result the list view is hidden, but messages keeps
                        // its earlier entries.
                        recyclerView.setVisibility(View.GONE);
                        findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                    }
                    // The adapter is updated in both branches, with the same list object it was
                    // built on.
                    adapter.updateMessages(messages);
                }
            });
        }
    }
}
