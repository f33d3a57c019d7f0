/*
 * Shows the locally stored messages of the C2C conversation with peer 10 as supplier
 * recommendations, using SupplierRecommendMsgAdapter. initView sets up the list and triggers
 * loadMessages, whose callback either swaps in the fetched list or shows the empty view. Leaving
 * the page broadcasts refresh_home_redpoint and updateConversation and then marks the conversation
 * read.
 */
package com.hx.sobu.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hx.sobu.R;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.DataUtils;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

public class SupplierRecommendMsgPage extends Page {
    private List<TIMMessage> messages = null;
    private SupplierRecommendMsgAdapter adapter = null;
    private TIMConversation conversation;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_recommend_msg_page);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        setPageTitle("供应商推荐");
        messages = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SupplierRecommendMsgAdapter(R.layout.adapter_supplier_recommend_msg, messages);
        mRecyclerView.setAdapter(adapter);
        loadMessages();
    }

    public void loadMessages() {
        // The conversation is fetched afresh on each load and kept in the field so onPause can
        // mark it read. onPause does nothing if no load ever got one.
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "10");
        if (conversation != null) {
            // 99999 is passed as the message count limit, with no message given as the starting
            // point.
            conversation.getLocalMessage(99999, null, new TIMValueCallBack() {
                @Override
                public void onError(int code, String desc) {
                    showToast("获取消息失败");
                }

                @Override
                public void onSuccess(Object object) {
                    handleMessages((List<TIMMessage>) object);
                }

                public void handleMessages(final List<TIMMessage> list) {
                    if (!DataUtils.isListEmpty(list)) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        findViewById(R.id.tv_no_data).setVisibility(View.GONE);
                        // setNewData replaces the adapter's list with the fetched one, so the
                        // messages list created in initView is no longer the one shown.
                        adapter.setNewData(list);
                        adapter.notifyDataSetChanged();
                    } else {
                        // A null or empty result hides the list but leaves the adapter's previous
                        // data in place.
                        mRecyclerView.setVisibility(View.GONE);
                        findViewById(R.id.tv_no_data).setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @Override
    protected void onPause() {
        if (conversation != null) {
            Intent rpintent = new Intent("refresh_home_redpoint");
            sendBroadcast(rpintent);
            Intent intent = new Intent("updateConversation");
            sendBroadcast(intent);
            conversation.setReadMessage();
        }
        super.onPause();
    }
}
