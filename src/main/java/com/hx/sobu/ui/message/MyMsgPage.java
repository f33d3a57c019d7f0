package com.hx.sobu.ui.message;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.BaseUserInfoEntity;
import com.hx.sobu.data.request.UserInfoListRequest;
import com.hx.sobu.data.response.getcontactresp.Datum;
import com.hx.sobu.ui.adapter.ConversationListAdapter;
import com.hx.sobu.ui.chat.ChatPage;
import com.hx.sobu.ui.comment.CommentMsgPage;
import com.hx.sobu.ui.contact.ContactCache;
import com.hx.sobu.ui.dialog2.PromptDialogs;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.order.OrderMsgPage;
import com.hx.sobu.ui.quote.OfferMsgListPage;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.widget.IosDialog;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.talvetec.circle.theme.PageTheme;
import com.talvetec.common.util.LogUtil;
import com.talvetec.common.widget.MyListView;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversation list plus entry points for the system, order and offer message pages. It refreshes
 * on every resume and on the "updateConversation" broadcast.
 */
public class MyMsgPage extends Page implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private MyListView listView;
    private List<TIMConversation> conversations;
    private ConversationListAdapter conversationAdapter;
    /**
     * Remembers which user the list was built for, so onResume can detect an account switch.
     */
    private int currentUid;

    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("updateConversation")) {
                refreshConversations();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_msg);
        LogUtil.log("");
        onLoadState(savedInstanceState);
        setPageTitle("消息");
    }

    @Override
    protected PageTheme createTheme(int layoutResID) {
        return null;
    }

    @Override
    public void onLoadState(Bundle savedInstanceState) {
        super.onLoadState(savedInstanceState);


        Context context = getApplicationContext();
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Opening the message list dismisses every notification the app has posted. onStart does
        // the same on each return.
        nm.cancelAll();

        listView = (MyListView) findViewById(R.id.lstEmpty);

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) listView.getLayoutParams();
        lp.setMargins(0, 0, 0, 0);
        listView.setLayoutParams(lp);

        conversations = new ArrayList<TIMConversation>();

        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);


        // Reads the session user directly, so AppSession.currentUser must already be set when this
        // page opens.
        currentUid = AppSession.currentUser.getUid();

        IntentFilter updateFilter = new IntentFilter();
        updateFilter.addAction("updateConversation");
        // Pairs with unregisterReceiver in onDestroy.
        registerReceiver(updateReceiver, updateFilter);

        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });


        findViewById(R.id.service).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventTracker.trackEvent(MyMsgPage.this, "MessageList", "CustomServiceOnline");
                // The click is tracked before the service chat opens with the session's extra
                // parameters.
                Intent intent = new MQIntentBuilder(MyMsgPage.this)
                        .setClientInfo(AppSession.extraParams)
                        .build();
                startActivity(intent);
            }
        });

        findViewById(R.id.layout_system_msg).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventTracker.trackEvent(MyMsgPage.this.pageContext, "MessageList", "SystemMessage");
                startActivity(new Intent(MyMsgPage.this, SystemMsgPage.class));
                // Hides the badge as soon as the page is opened, without waiting for a refresh;
                // the order and offer entries below do the same.
                findViewById(R.id.text_system_num).setVisibility(View.GONE);
            }
        });


        findViewById(R.id.layout_order_msg).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventTracker.trackEvent(MyMsgPage.this.pageContext, "MessageList", "OrderMessage");
                startActivity(new Intent(MyMsgPage.this, OrderMsgPage.class));
                findViewById(R.id.text_order_num).setVisibility(View.GONE);
            }
        });

        findViewById(R.id.layout_offer_msg).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventTracker.trackEvent(MyMsgPage.this.pageContext, "MessageList", "OfferMessage");
                startActivity(new Intent(MyMsgPage.this, OfferMsgListPage.class));
                findViewById(R.id.text_offer_num).setVisibility(View.GONE);
            }
        });

    }

    /**
     * Rebuilds the list from the SDK's current conversations. It drops conversations with no last
     * message, moves peers present in unreadCountMap to the front and totals the unread messages.
     * That total sets the user's red count and the relaunch flag.
     */
    private void refreshConversations() {
        // Empties the old list, which the adapter may still hold, before the SDK list replaces it.
        conversations.clear();
        conversations = TIMManager.getInstance().getConversionList();

        List<String> unknow_ids = new ArrayList<>();
        int unreadMessages = 0;
        int insertPosition = 0;
        for (int i = 0; i < conversations.size(); i++) {
            TIMConversation conversation = conversations.get(i);
            if (conversation != null && conversation.getLastMsgs(1) != null
                    && conversation.getLastMsgs(1).size() > 0) {
                // Moves the conversation to insertPosition, keeping the order in which such peers
                // were found. The entries from insertPosition to i-1 shift right by one, so i++
                // still lands on the next unvisited item. Example: [a, b, X] with X at i=2 and
                // insertPosition=0 becomes [X, a, b], and the loop continues at index 3.
                if (AppSession.unreadCountMap.get(conversations.get(i).getPeer()) != null) {
                    unreadMessages += conversations.get(i).getUnreadMessageNum();
                    conversations.remove(i);
                    conversations.add(insertPosition, conversation);
                    insertPosition++;
                } else {
                    unreadMessages += conversations.get(i).getUnreadMessageNum();
                    // Peers with no cached profile are collected and fetched in a single request
                    // after the loop.
                    if (!AppSession.userInfoMap.containsKey(conversations.get(i).getPeer())) {
                        unknow_ids.add(conversations.get(i).getPeer());
                    }
                }
            } else {
                conversations.remove(i);
                // Keeps i on the element that slid into the removed slot.
                i--;
                continue;
            }
        }
        AppSession.currentUser.setMsg_red_count(unreadMessages);

        // Any unread message at all sets the relaunch flag; a total of zero clears it.
        if (unreadMessages > 0) {
            App.getInstance().setRelaunchPending(true);
        } else {
            App.getInstance().setRelaunchPending(false);
        }

        if (unknow_ids.size() > 0) {
            new UserInfoListRequest(this, unknow_ids).requestUserInfoList();
        }

        // The adapter is created once; later refreshes hand it the new list instead.
        if (conversationAdapter == null) {
            conversationAdapter = new ConversationListAdapter(this, conversations);
            listView.setFocusable(false);
            listView.setAdapter(conversationAdapter);
            sendBroadcast(new Intent("refresh_unread_messages"));
        } else {
            conversationAdapter.setItems(conversations);

            sendBroadcast(new Intent("refresh_unread_messages"));
        }
        // An empty result shows the no-data layout in place of the list.
        if (conversationAdapter.getCount() > 0) {
            listView.setVisibility(View.VISIBLE);
            findViewById(R.id.layoutNoData).setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = null;
        // Peer ids "1", "2" and "6" to "11" are fixed channels, each with its own page. Any other
        // peer must parse as an integer.
        if (conversations.get(position).getPeer().equals("1")) {//系统消息
            intent = new Intent(this, SystemMsgPage.class);
        } else if (conversations.get(position).getPeer().equals("2")) {//报价
            intent = new Intent(this, OfferMsgListPage.class);
        } else if (conversations.get(position).getPeer().equals("6")) {//订单
            intent = new Intent(this, OrderMsgPage.class);
        } else if (conversations.get(position).getPeer().equals("7")) {//评论回复
            intent = new Intent(this, CommentMsgPage.class);
        } else if (conversations.get(position).getPeer().equals("8")) {
            intent = new Intent(this, TalvetecActivityPage.class);
        } else if (conversations.get(position).getPeer().equals("9")) {//面料助手
            intent = new Intent(this, FabricAssistantMsgPage.class);
        } else if (conversations.get(position).getPeer().equals("10")) {//供应商推荐
            intent = new Intent(pageContext, SupplierRecommendMsgPage.class);
        } else if (conversations.get(position).getPeer().equals("11")) {//报价邀请
            intent = new Intent(pageContext, QuoteInviteMsgPage.class);
        } else {
            try {
                // A peer that is not numeric makes Integer.valueOf throw; the catch below swallows
                // it and nothing opens.
                int id_value = Integer.valueOf(conversations.get(position).getPeer());
                // Ids above 600 are user chats; ids from 601 up count. Numeric ids of 600 or less,
                // such as negative ones or "3", open UnknownChannelPage.
                if (id_value > 600) {
                    // Role 2 goes through the certification and deposit checks in
                    // openConversation; other roles open the chat directly.
                    if (AppSession.currentUser.getRole() == 2) {
                        openConversation(position);
                    } else {
                        if (conversations.get(position).getUnreadMessageNum() > 0) {
                            // The session count drops by one per conversation that has unread
                            // messages, not by its number of unread messages.
                            AppSession.currentUser.setUnread_messages(AppSession.currentUser.getUnread_messages() - 1);
                        }
                        sendBroadcast(new Intent("refresh_unread_messages"));

                        BaseUserInfoEntity baseUserInfo = AppSession.userInfoMap.get(conversations.get(position).getPeer());
                        intent = new Intent(this, ChatPage.class);
                        intent.putExtra("oid", Integer.valueOf(conversations.get(position).getPeer()));
                        intent.putExtra("need_child", 0);
                        if (baseUserInfo != null) {
                            Datum datum = ContactCache.getContactById(Integer.valueOf(baseUserInfo.getUid()));
                            if (datum != null && !TextUtils.isEmpty(datum.getNickName())) {
                                // The title prefers the contact's nickname and falls back to the
                                // profile name when the contact is missing or has no nickname.
                                intent.putExtra("oname", datum.getNickName());
                            } else {
                                intent.putExtra("oname", baseUserInfo.getName());
                            }
                            intent.putExtra("head", baseUserInfo.getIcon());
                            intent.putExtra("role", baseUserInfo.getRole());
                        }
                        startActivity(intent);
                    }
                } else {
                    intent = new Intent(this, UnknownChannelPage.class);
                    intent.putExtra("id", id_value);
                }
            } catch (Exception e) {

            }

        }

        if (intent != null) {
            // Every channel page except the user chats is announced with "refreshmsg" before it
            // opens.
            sendBroadcast(new Intent("refreshmsg"));
            startActivity(intent);
        }
    }

    @Override
    public void onStart() {
        // Notifications are cleared before the page becomes visible on every start, not only on
        // first creation.
        cancelNotifications();
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // After an account switch the old user's conversations are dropped before the refresh.
        if (currentUid != AppSession.currentUser.getUid()) {
            conversations.clear();
            currentUid = AppSession.currentUser.getUid();
        }

        refreshConversations();

    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(updateReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   final int position, long id) {
        IosDialog dialog = new IosDialog(this, 2, "您确认要删除掉该条信息？");
        dialog.setRightListener(new IosDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(IosDialog dialog, View v) {
                dialog.dismiss();

                // Deletion in the SDK comes first. The local count, the list and the broadcasts
                // change only when it reports success; otherwise a toast is shown and the list
                // stays as it is.
                boolean deleted = TIMManager.getInstance().deleteConversation(TIMConversationType.C2C, conversations.get(position).getPeer());

                if (deleted) {
                    if (conversations.get(position).getUnreadMessageNum() > 0) {
                        AppSession.currentUser.setUnread_messages(AppSession.currentUser.getUnread_messages() - 1);
                    }
                    sendBroadcast(new Intent("refresh_unread_messages"));

                    // Marks the conversation read before it leaves the list, so the unread totals
                    // no longer include it.
                    conversations.get(position).setReadMessage();//设置所有消息为已读
                    conversations.remove(position);
                    if (conversationAdapter.getCount() == 0) {
                        listView.setVisibility(View.GONE);
                        findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                    } else {
                        conversationAdapter.notifyDataSetChanged();
                    }
                    sendBroadcast(new Intent("refreshmsg"));
                } else {
                    Toast.makeText(MyMsgPage.this, "删除会话失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.show();
        return true;
    }

    private void cancelNotifications() {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
    }

    private void openConversation(int position) {
        // With a page size of 1, the user needs either certification status 1 or user verification
        // 1; anyone else gets the login-required dialog.
        if (App.getInstance().getPageSize() == 1) {
            if (AppSession.currentUser.getCertStatus() != 1
                    && AppSession.currentUser.getUser_verify() != 1) {
                PromptDialogs.showLoginRequiredDialog(MyMsgPage.this);
            } else {
                // Page index 1 gates on the deposit status: -1 asks for the deposit and 1 asks for
                // a top-up. Statuses 0 and 2 open the chat, and any other value does nothing.
                if (App.getInstance().getPageIndex() == 1) {
                    switch (AppSession.currentUser.getBondPayStatus()) {
                        case -1: {//提示去缴纳保证金
                            PromptDialogs.showMarginRequiredDialog(MyMsgPage.this);
                        }
                        break;
                        case 0: {
                            if (conversations.get(position).getUnreadMessageNum() > 0) {
                                AppSession.currentUser.setUnread_messages(AppSession.currentUser.getUnread_messages() - 1);
                            }
                            sendBroadcast(new Intent("refresh_unread_messages"));

                            BaseUserInfoEntity baseUserInfo = AppSession.userInfoMap.get(conversations.get(position).getPeer());
                            Intent intent = new Intent(this, ChatPage.class);
                            intent.putExtra("oid", Integer.valueOf(conversations.get(position).getPeer()));
                            intent.putExtra("need_child", 0);
                            if (baseUserInfo != null) {
                                Datum datum = ContactCache.getContactById(Integer.valueOf(baseUserInfo.getUid()));
                                //判断contact中的是否为空，不为空，获取对应的nickname
                                if (datum != null && !TextUtils.isEmpty(datum.getNickName())) {
                                    intent.putExtra("oname", datum.getNickName());
                                } else {
                                    intent.putExtra("oname", baseUserInfo.getName());
                                }
                                intent.putExtra("head", baseUserInfo.getIcon());
                                intent.putExtra("role", baseUserInfo.getRole());
                            }
                            startActivity(intent);
                        }
                        break;
                        case 1: {//提示去补足款项
                            PromptDialogs.showTopUpDialog(MyMsgPage.this);
                        }
                        break;
                        case 2: {//正常进入会话
                            if (conversations.get(position).getUnreadMessageNum() > 0) {
                                AppSession.currentUser.setUnread_messages(AppSession.currentUser.getUnread_messages() - 1);
                            }
                            sendBroadcast(new Intent("refresh_unread_messages"));

                            BaseUserInfoEntity baseUserInfo = AppSession.userInfoMap.get(conversations.get(position).getPeer());
                            Intent intent = new Intent(this, ChatPage.class);
                            intent.putExtra("oid", Integer.valueOf(conversations.get(position).getPeer()));
                            intent.putExtra("need_child", 0);
                            if (baseUserInfo != null) {
                                Datum datum = ContactCache.getContactById(Integer.valueOf(baseUserInfo.getUid()));
                                //判断contact中的是否为空，不为空，获取对应的nickname
                                if (datum != null && !TextUtils.isEmpty(datum.getNickName())) {
                                    intent.putExtra("oname", datum.getNickName());
                                } else {
                                    intent.putExtra("oname", baseUserInfo.getName());
                                }
                                intent.putExtra("head", baseUserInfo.getIcon());
                                intent.putExtra("role", baseUserInfo.getRole());
                            }
                            startActivity(intent);
                        }
                        break;
                    }
                } else {
                    // For any other page index the chat opens with no deposit check.
                    if (conversations.get(position).getUnreadMessageNum() > 0) {
                        AppSession.currentUser.setUnread_messages(AppSession.currentUser.getUnread_messages() - 1);
                    }
                    sendBroadcast(new Intent("refresh_unread_messages"));

                    BaseUserInfoEntity baseUserInfo = AppSession.userInfoMap.get(conversations.get(position).getPeer());
                    Intent intent = new Intent(this, ChatPage.class);
                    intent.putExtra("oid", Integer.valueOf(conversations.get(position).getPeer()));
                    intent.putExtra("need_child", 0);
                    if (baseUserInfo != null) {
                        Datum datum = ContactCache.getContactById(Integer.valueOf(baseUserInfo.getUid()));
                        //判断contact中的是否为空，不为空，获取对应的nickname
                        if (datum != null && !TextUtils.isEmpty(datum.getNickName())) {
                            intent.putExtra("oname", datum.getNickName());
                        } else {
                            intent.putExtra("oname", baseUserInfo.getName());
                        }
                        intent.putExtra("head", baseUserInfo.getIcon());
                        intent.putExtra("role", baseUserInfo.getRole());
                    }
                    startActivity(intent);
                }
            }
        } else {
            // The page size is not 1, so certification is not checked and only the deposit rules
            // apply.
            if (App.getInstance().getPageIndex() == 1) {
                switch (AppSession.currentUser.getBondPayStatus()) {
                    case -1: {//提示去缴纳保证金
                        PromptDialogs.showMarginRequiredDialog(MyMsgPage.this);
                    }
                    break;
                    case 0: {
                        if (conversations.get(position).getUnreadMessageNum() > 0) {
                            AppSession.currentUser.setUnread_messages(AppSession.currentUser.getUnread_messages() - 1);
                        }
                        sendBroadcast(new Intent("refresh_unread_messages"));

                        BaseUserInfoEntity baseUserInfo = AppSession.userInfoMap.get(conversations.get(position).getPeer());
                        Intent intent = new Intent(this, ChatPage.class);
                        intent.putExtra("oid", Integer.valueOf(conversations.get(position).getPeer()));
                        intent.putExtra("need_child", 0);
                        if (baseUserInfo != null) {
                            Datum datum = ContactCache.getContactById(Integer.valueOf(baseUserInfo.getUid()));
                            //判断contact中的是否为空，不为空，获取对应的nickname
                            if (datum != null && !TextUtils.isEmpty(datum.getNickName())) {
                                intent.putExtra("oname", datum.getNickName());
                            } else {
                                intent.putExtra("oname", baseUserInfo.getName());
                            }
                            intent.putExtra("head", baseUserInfo.getIcon());
                            intent.putExtra("role", baseUserInfo.getRole());
                        }
                        startActivity(intent);
                    }
                    break;
                    case 1: {//提示去补足款项
                        PromptDialogs.showTopUpDialog(MyMsgPage.this);
                    }
                    break;
                    case 2: {//正常进入会话
                        if (conversations.get(position).getUnreadMessageNum() > 0) {
                            AppSession.currentUser.setUnread_messages(AppSession.currentUser.getUnread_messages() - 1);
                        }
                        sendBroadcast(new Intent("refresh_unread_messages"));

                        BaseUserInfoEntity baseUserInfo = AppSession.userInfoMap.get(conversations.get(position).getPeer());
                        Intent intent = new Intent(this, ChatPage.class);
                        intent.putExtra("oid", Integer.valueOf(conversations.get(position).getPeer()));
                        intent.putExtra("need_child", 0);
                        if (baseUserInfo != null) {
                            Datum datum = ContactCache.getContactById(Integer.valueOf(baseUserInfo.getUid()));
                            //判断contact中的是否为空，不为空，获取对应的nickname
                            if (datum != null && !TextUtils.isEmpty(datum.getNickName())) {
                                intent.putExtra("oname", datum.getNickName());
                            } else {
                                intent.putExtra("oname", baseUserInfo.getName());
                            }
                            intent.putExtra("head", baseUserInfo.getIcon());
                            intent.putExtra("role", baseUserInfo.getRole());
                        }
                        startActivity(intent);
                    }
                    break;
                }
            } else {
                if (conversations.get(position).getUnreadMessageNum() > 0) {
                    AppSession.currentUser.setUnread_messages(AppSession.currentUser.getUnread_messages() - 1);
                }
                sendBroadcast(new Intent("refresh_unread_messages"));

                BaseUserInfoEntity baseUserInfo = AppSession.userInfoMap.get(conversations.get(position).getPeer());
                Intent intent = new Intent(this, ChatPage.class);
                intent.putExtra("oid", Integer.valueOf(conversations.get(position).getPeer()));
                intent.putExtra("need_child", 0);
                if (baseUserInfo != null) {
                    Datum datum = ContactCache.getContactById(Integer.valueOf(baseUserInfo.getUid()));
                    //判断contact中的是否为空，不为空，获取对应的nickname
                    if (datum != null && !TextUtils.isEmpty(datum.getNickName())) {
                        intent.putExtra("oname", datum.getNickName());
                    } else {
                        intent.putExtra("oname", baseUserInfo.getName());
                    }
                    intent.putExtra("head", baseUserInfo.getIcon());
                    intent.putExtra("role", baseUserInfo.getRole());
                }
                startActivity(intent);
            }
        }
    }
}
