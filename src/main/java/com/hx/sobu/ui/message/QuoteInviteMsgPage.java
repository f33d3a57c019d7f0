/*
 * Activity that lists the locally stored messages of the C2C conversation with peer "11", using
 * QuoteInviteMsgAdapter inside a RecyclerView. initView sets up an empty adapter and then loads
 * messages asynchronously; the callback either fills the adapter or shows the no-data text. On
 * pause, the activity marks the conversation read and broadcasts "updateConversation", which
 * MyMsgView listens for to reload its list.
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

public class QuoteInviteMsgPage extends Page {
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    private List<TIMMessage> messages = null;
    private QuoteInviteMsgAdapter adapter = null;
    private TIMConversation conversation;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the supplier recommendation page's layout, which provides the recycler and
        // tv_no_data views.
        this.setContentView(R.layout.activity_supplier_recommend_msg_page);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        setTitleText("报价邀请");
        messages = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QuoteInviteMsgAdapter(R.layout.adapter_invite_quote, messages);
        mRecyclerView.setAdapter(adapter);
        loadMessages();
    }

    public void loadMessages() {
        // Peer "11" is the same id that MyMsgView.onItemClick routes to this page.
        conversation = TIMManager.getInstance().getConversation(
                TIMConversationType.C2C, "11");
        if (conversation != null) {
            // Requests up to 99999 locally stored messages; on error only a toast is shown, and
            // the list stays empty with its initial visibility.
            conversation.getLocalMessage(99999, null, new TIMValueCallBack<List<TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                    showToast("获取消息失败");
                }

                @Override
                public void onSuccess(List<TIMMessage> msgs) {
                    showMessages(msgs);
                }
            });
        }
    }

    /**
     * A null or empty result shows tv_no_data; otherwise setNewData replaces the adapter's list
     * with the one the SDK returned.
     */
    private void showMessages(List<TIMMessage> msgs) {
        if(!DataUtils.isListEmpty(msgs)){
            mRecyclerView.setVisibility(View.VISIBLE);
            findViewById(R.id.tv_no_data).setVisibility(View.GONE);
            adapter.setNewData(msgs);
            adapter.notifyDataSetChanged();
        }else{
            mRecyclerView.setVisibility(View.GONE);
            findViewById(R.id.tv_no_data).setVisibility(View.VISIBLE);
        }
    }

    /**
     * The broadcasts are delivered asynchronously, so receivers run after setReadMessage below has
     * already marked the conversation read. Nothing is sent if the conversation was never
     * obtained.
     */
    @Override
    protected void onPause() {
        if (conversation != null) {
            sendBroadcast(new Intent("refresh_home_redpoint"));
            sendBroadcast(new Intent("updateConversation"));
            conversation.setReadMessage();
        }
        super.onPause();
    }
}
