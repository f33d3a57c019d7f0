/*
 * Shows the locally stored messages of one C2C conversation, with peer id "7", in a one-column
 * GridView through CommentMsgAdapter. onLoadState sets up the grid, registers a receiver for
 * "refreshcommentmsg" and loads once; every such broadcast reloads the messages. loadMessages
 * stores the conversation in a field that onPause reuses to mark the messages read and send two
 * refresh broadcasts. The receiver registered here is unregistered in onDestroy.
 */
package com.hx.sobu.ui.comment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.hx.sobu.R;
import com.hx.sobu.ui.adapter.CommentMsgAdapter;
import com.hx.sobu.ui.general.Page;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

public class CommentMsgPage extends Page {

    private GridView gridView;
    private CommentMsgAdapter adapter;
    private List<TIMMessage> messages;
    private TIMConversation conversation;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.wgt_list_pg);
        this.onLoadState(bundle);
    }

    @Override
    public void onLoadState(Bundle bundle) {
        super.onLoadState(bundle);
        setPageTitle("评价");
        gridView = (GridView) findViewById(R.id.lstEmpty);
        // One column makes the grid lay out like a single list.
        gridView.setNumColumns(1);
        messages = new ArrayList<>();
        // The adapter wraps the same list that loadMessages later clears and refills.
        adapter = new CommentMsgAdapter(this, messages);
        gridView.setAdapter(adapter);

        IntentFilter filter = new IntentFilter();
        filter.addAction("refreshcommentmsg");
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(receiver, filter);
        loadMessages();
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("refreshcommentmsg")) {
                loadMessages();
            }
        }
    };


    private void loadMessages() {
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "7");
        if (conversation != null) {
            // Requests up to 99999 stored messages; onError does nothing, so on failure the
            // current list stays as shown.
            conversation.getLocalMessage(99999, null, new TIMValueCallBack() {
                @Override
                public void onError(int code, String desc) {

                }

                @Override
                public void onSuccess(Object data) {
                    // The callback is untyped, so the result is cast to the message list here.
                    List<TIMMessage> list = (List<TIMMessage>) data;
                    handleMessages(list);
                }

                public void handleMessages(List<TIMMessage> messages) {
                    // A non-empty result replaces the page's list contents. A null or empty result
                    // hides the grid and shows the no-data label, but the previous items stay in
                    // the list.
                    if (messages != null && messages.size() > 0) {

                        CommentMsgPage.this.messages.clear();
                        gridView.setVisibility(View.VISIBLE);
                        findViewById(R.id.lblNoData).setVisibility(View.GONE);
                        for (int j = 0; j < messages.size(); j++) {
                            CommentMsgPage.this.messages.add(messages.get(j));
                        }

                    } else {
                        gridView.setVisibility(View.GONE);
                        findViewById(R.id.lblNoData).setVisibility(View.VISIBLE);
                    }
                    // Runs in both branches, so the adapter is refreshed even when no messages
                    // arrived.
                    adapter.setItems(CommentMsgPage.this.messages);
                }
            });
        }
    }

    @Override
    protected void onPause() {
        // Runs on every pause once a conversation exists. Leaving the page therefore sends the
        // "refresh_home_redpoint" and "updateConversation" broadcasts and then marks this
        // conversation's messages read.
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
        unregisterReceiver(receiver);
    }
}
