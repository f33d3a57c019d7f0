/*
 * Fragment showing the user's chat conversations, with fixed entry rows for system, order and
 * offer messages, online customer service and the address book. refreshConversations reads the
 * conversation list from TIMManager, drops empty conversations, moves peers found in
 * AppSession.unreadCountMap to the front, requests profiles for unknown peers and hands the list
 * to ConversationListAdapter. It runs on every onResume and whenever the registered receiver gets
 * "updateConversation". A click sends reserved peer ids to their own message pages and other peers
 * to ChatPage; users whose role is not 1 must first pass supplier activation, certification and
 * bond checks. The refresh, click, long-click and openChat paths all index the shared
 * conversations field by list position.
 */
package com.hx.sobu.ui.message;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.hx.sobu.ui.contact.ContactsListPage;
import com.hx.sobu.ui.order.OrderMsgPage;
import com.hx.sobu.ui.dialog2.PromptDialogs;
import com.hx.sobu.ui.quote.OfferMsgListPage;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.DataUtils;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.widget.IosDialog;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.talvetec.common.widget.MyListView;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own item click and long-click listener, so both handlers read the same
 * position-indexed conversations list that refreshConversations last filled.
 */
public class MyMsgView extends Fragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    /**
     * Cast to MyListView from the layout's lstEmpty id; refreshConversations hides it when the
     * adapter has no rows.
     */
    private MyListView listView;
    private ConversationListAdapter adapter;
    /**
     * Filled with the SDK's list in refreshConversations and indexed by adapter position in
     * onItemClick, onItemLongClick and openChat, so it must match the adapter's row order.
     */
    private List<TIMConversation> conversations;
    /**
     * Cached across onCreateView calls, so the layout is inflated and the listeners and receiver
     * are set up only once per fragment instance.
     */
    private View rootView;
    /**
     * Uid captured when the view is first built; onResume compares it to the current session user
     * to detect an account switch.
     */
    private int userId;

    /**
     * KITKAT is required because isNotificationEnabled is annotated for it. All setup runs only
     * while rootView is null; later calls return the cached view unchanged.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.msg_view, container, false);
            // cancel all notifications after entering this page
            NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(getActivity().getApplicationContext().NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
            listView = (MyListView) rootView.findViewById(R.id.lstEmpty);
            conversations = new ArrayList<TIMConversation>();
            listView.setOnItemClickListener(this);
            listView.setOnItemLongClickListener(this);
            // Stored so onResume can tell whether a different user has logged in since the view
            // was built.
            userId = AppSession.currentUser.getUid();
            IntentFilter filter = new IntentFilter();
            filter.addAction("updateConversation");
            filter.addAction("refresh_red_point");
            // "updateConversation" reloads the list and "refresh_red_point" hides the red dot. The
            // receiver is unregistered in onDestroy.
            getActivity().registerReceiver(receiver, filter);

            // Sellers (DataUtils.isSellerRole) do not get the address book entry; the click
            // listener is still attached, but a GONE view receives no clicks.
            rootView.findViewById(R.id.msg_address_book).setVisibility(DataUtils.isSellerRole() ? View.GONE:View.VISIBLE);
            rootView.findViewById(R.id.msg_address_book).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.trackEvent(getActivity(), "MessageList", "AddressBook");
                    startActivity(new Intent(getActivity(), ContactsListPage.class));
                }
            });
            rootView.findViewById(R.id.service).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.trackEvent(getActivity(), "MessageList", "CustomServiceOnline");
                    // Passes AppSession.extraParams as client info to the customer service SDK
                    // intent.
                    Intent intent = new MQIntentBuilder(getActivity()).setClientInfo(AppSession.extraParams).build();
                    startActivity(intent);
                }
            });
            // The notice banner is shown only on API 18 and above, and only when
            // isNotificationEnabled reports false; on older versions it stays hidden.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {

                if (!isNotificationEnabled(getActivity())) {
                    rootView.findViewById(R.id.layoutNotice).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.open_notice).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openNotificationSettings();
                        }
                    });
                    rootView.findViewById(R.id.close_notice).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rootView.findViewById(R.id.layoutNotice).setVisibility(View.GONE);
                        }
                    });
                } else {
                    rootView.findViewById(R.id.layoutNotice).setVisibility(View.GONE);
                }
            }else{
                rootView.findViewById(R.id.layoutNotice).setVisibility(View.GONE);
            }

            rootView.findViewById(R.id.layout_system_msg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.trackEvent(getActivity(), "MessageList", "SystemMessage");
                    startActivity(new Intent(getActivity(), SystemMsgPage.class));
                    // The count badge is hidden immediately on click, before the opened page
                    // reports anything back.
                    rootView.findViewById(R.id.text_system_num).setVisibility(View.GONE);
                }
            });
            rootView.findViewById(R.id.layout_order_msg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.trackEvent(getActivity(), "MessageList", "OrderMessage");
                    startActivity(new Intent(getActivity(), OrderMsgPage.class));
                    rootView.findViewById(R.id.text_order_num).setVisibility(View.GONE);
                }
            });
            rootView.findViewById(R.id.layout_offer_msg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.trackEvent(getActivity(), "MessageList", "OfferMessage");
                    startActivity(new Intent(getActivity(), OfferMsgListPage.class));
                    rootView.findViewById(R.id.text_offer_num).setVisibility(View.GONE);
                }
            });
        }
        return rootView;
    }

    /**
     * Handles only the two actions added to the filter in onCreateView, so getAction() is expected
     * to be one of them and not null.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("updateConversation")) {
                refreshConversations();
            } else if ("refresh_red_point".equals(action)) {
                // Persists the flag under "com.hx.sobu.msg_circle_tips" before hiding the
                // lblNoRead dot, so the hidden state is saved as well as shown.
                EventTracker.saveBoolean(getContext(), "com.hx.sobu.msg_circle_tips", true);
                rootView.findViewById(R.id.lblNoRead).setVisibility(View.GONE);
            }
        }
    };

    /**
     * Rebuilds the list from the SDK and updates both the adapter and the empty state. For
     * example, with [A (no last message), B, C (in unreadCountMap)], A is removed, C moves to
     * index 0 and B follows, giving [C, B]. Peers in unreadCountMap keep their relative order,
     * because each one is inserted at the growing frontCount.
     */
    private void refreshConversations() {
        int frontCount = 0;
        // The previous list is emptied before the field is pointed at the SDK's list, so code
        // still holding the old reference sees it empty.
        conversations.clear();
        conversations = TIMManager.getInstance().getConversionList();
        List<String> userids = new ArrayList<String>();
        // i advances only when the element is kept. After a removal, the next element shifts into
        // index i. After a move to index frontCount (<= i), the next unvisited element sits at i + 1.
        for (int i = 0; i < conversations.size(); ) {
            final TIMConversation con = conversations.get(i);
            // A conversation with no last message would have nothing to preview, so it is dropped.
            // getLastMsgs(1) is called twice, once for the null check and once for the size.
            if ((con == null) || (con.getLastMsgs(1) == null) || (con.getLastMsgs(1).size() <= 0)) {
                conversations.remove(i);
            } else {
                // Peers with an entry in unreadCountMap are moved to the front. They are not added
                // to userids, so their profiles are never requested here.
                if (AppSession.unreadCountMap.get(conversations.get(i).getPeer()) != null) {
                    conversations.remove(i);
                    conversations.add(frontCount, con);
                    frontCount++;
                    i++;
                } else {
                    // Collects only peers missing from userInfoMap, so profiles that are already
                    // cached are not fetched again.
                    if (!AppSession.userInfoMap.containsKey(conversations.get(i).getPeer())) {
                        userids.add(conversations.get(i).getPeer());
                    }
                    i++;
                }
            }
        }
        // Sent on every refresh, whether or not the list changed.
        getActivity().sendBroadcast(new Intent("refreshmsg"));
        if (userids.size() > 0) {
            // Issued only when at least one peer lacks cached profile data; an empty list sends no
            // request.
            UserInfoListRequest request = new UserInfoListRequest(getActivity(), userids);
            request.requestUserInfoList();
        }
        // The adapter is created on the first refresh only; later refreshes pass the new list
        // through setItems. Both paths broadcast "refresh_unread_messages".
        if (adapter == null) {
            adapter = new ConversationListAdapter(getActivity(), conversations);
            listView.setFocusable(false);
            listView.setAdapter(adapter);
            getActivity().sendBroadcast(new Intent("refresh_unread_messages"));
        } else {
            listView.setFocusable(false);
            adapter.setItems(conversations);
            getActivity().sendBroadcast(new Intent("refresh_unread_messages"));
        }
        // layoutNoData is hidden here when rows exist and shown when there are none.
        if (adapter.getCount() > 0) {
            listView.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.layoutNoData).setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            rootView.findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
        }
    }


    /**
     * Reserved peer ids "1", "2", "6", "7", "8", "9", "10" and "11" open their own message pages.
     * Other peers are parsed as integers: ids up to 600 open UnknownChannelPage with the id as an
     * extra. Higher ids open ChatPage directly for role 1; every other role goes through
     * openChatChecked, which starts its own activity.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position,
                            long id) {
        Intent intent = null;
        if (conversations.get(position).getPeer().equals("1")) {
            intent = new Intent(getActivity(), SystemMsgPage.class);
        } else if (conversations.get(position).getPeer().equals("2")) {
            intent = new Intent(getActivity(), OfferMsgListPage.class);
        } else if (conversations.get(position).getPeer().equals("6")) {
            intent = new Intent(getActivity(), OrderMsgPage.class);
        } else if (conversations.get(position).getPeer().equals("7")) {
            intent = new Intent(getActivity(), CommentMsgPage.class);
        } else if (conversations.get(position).getPeer().equals("8")) {
            intent = new Intent(getActivity(), TalvetecActivityPage.class);
        } else if (conversations.get(position).getPeer().equals("9")) {
            intent = new Intent(getActivity(), FabricAssistantMsgPage.class);
        } else if (conversations.get(position).getPeer().equals("10")) {
            intent = new Intent(getActivity(), SupplierRecommendMsgPage.class);
        }else if (conversations.get(position).getPeer().equals("11")) {
            intent = new Intent(getActivity(), QuoteInviteMsgPage.class);
        } else {
            try {
                // A non-numeric peer makes Integer.valueOf throw; the catch below leaves intent
                // null, so the click opens nothing.
                int peerUid = Integer.valueOf((conversations.get(position).getPeer()));
                if (peerUid <= 600) {
                    intent = new Intent(getActivity(), UnknownChannelPage.class);
                    intent.putExtra("id", peerUid);
                }else {
                    if (AppSession.currentUser.getRole() == 1) {
                        // The session's unread count drops by one per conversation that has unread
                        // messages, however many messages it holds.
                        if (conversations.get(position).getUnreadMessageNum() > 0)
                            AppSession.currentUser.setUnread_messages(AppSession.currentUser.getUnread_messages() - 1);
                        getActivity().sendBroadcast(new Intent("refresh_unread_messages"));
                        BaseUserInfoEntity baseUserInfo = AppSession.userInfoMap.get(conversations.get(position).getPeer());
                        intent = new Intent(getActivity(), ChatPage.class);
                        intent.putExtra("oid", Integer.valueOf(conversations.get(position).getPeer()));
                        intent.putExtra("need_child", 0);
                        if (baseUserInfo != null) {
                            // A non-empty contact nickname from ContactCache takes priority over
                            // the profile name as "oname". When no profile is cached, only "oid"
                            // and "need_child" are sent.
                            Datum contactInfo = ContactCache.findContact(Integer.valueOf(baseUserInfo.getUid()));
                            if (contactInfo != null && !TextUtils.isEmpty(contactInfo.getNickName()))
                                intent.putExtra("oname", contactInfo.getNickName());
                            else
                                intent.putExtra("oname", baseUserInfo.getName());
                            intent.putExtra("head", baseUserInfo.getIcon());
                            intent.putExtra("role", baseUserInfo.getRole());
                        }
                    } else {
                        openChatChecked(position);
                        // openChatChecked either starts ChatPage itself or shows a prompt, so
                        // intent stays null here and the startActivity below is skipped.
                        intent = null;
                    }
                }

            } catch (Exception e) {

            }

        }
        // "refreshmsg" is broadcast only when this method itself starts a page; the
        // openChatChecked path does not send it.
        if (intent != null) {
            getActivity().sendBroadcast(new Intent("refreshmsg"));
            startActivity(intent);
        }
    }

    @Override
    public void onStart() {
        cancelNotifications(); // cancel all notifications after entering this page
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // After an account switch the old user's conversations are discarded, and the refresh at
        // the end of this method reloads them.
        if (userId != AppSession.currentUser.getUid()) {
            conversations.clear();
            userId = AppSession.currentUser.getUid();
        }
        // Unlike onCreateView, the banner check here runs only on API 19 and above. On API 18 the
        // banner keeps whatever state it already had.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (!isNotificationEnabled(getActivity())) {
                    rootView.findViewById(R.id.layoutNotice).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.open_notice).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openNotificationSettings();
                        }
                    });
                    rootView.findViewById(R.id.close_notice).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rootView.findViewById(R.id.layoutNotice).setVisibility(View.GONE);
                        }
                    });
                } else {
                    rootView.findViewById(R.id.layoutNotice).setVisibility(View.GONE);
                }
            }
        }else{
            rootView.findViewById(R.id.layoutNotice).setVisibility(View.GONE);
        }
        // Runs on every resume, so returning from a chat or message page reloads the list and its
        // unread order.
        refreshConversations();

    }

    @Override
    public void onDestroy() {
        // Pairs with the single registerReceiver in onCreateView; both happen once per fragment
        // instance.
        getActivity().unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Asks for confirmation, then deletes the C2C conversation at the captured position through
     * the SDK. Returning true consumes the long press, so onItemClick does not also fire for it.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   final int position, long id) {
        IosDialog dialog = new IosDialog(getActivity(), 2, "您确认要删除掉该条信息？");
        dialog.setPositiveButton("确认", new IosDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(IosDialog dialog, View view) {
                if (TIMManager.getInstance().deleteConversation(TIMConversationType.C2C, conversations.get(position).getPeer())) {
                    // As in onItemClick, a conversation with unread messages lowers the session
                    // count by one, regardless of how many it holds.
                    if (conversations.get(position).getUnreadMessageNum() > 0)
                        AppSession.currentUser.setUnread_messages(
                                AppSession.currentUser.getUnread_messages()
                                        - 1);
                    getActivity().sendBroadcast(new Intent("refresh_unread_messages"));
                    // The conversation is marked read and then removed from the list; a failed SDK
                    // delete leaves both untouched and shows a toast.
                    conversations.get(position).setReadMessage();
                    conversations.remove(position);
                    // adapter.getCount() chooses between showing the empty layout and redrawing
                    // the rows.
                    if (adapter.getCount() == 0) {
                        listView.setVisibility(View.GONE);
                        rootView.findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    getActivity().sendBroadcast(new Intent("refreshmsg"));
                } else {
                    Toast.makeText(getActivity(), "删除会话失败", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
        return true;
    }

    /**
     * Called from onStart, so notifications are cleared every time the fragment becomes visible,
     * not only when it is first created.
     */
    private void cancelNotifications() {
        // 取消所有通知
        NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    /*
    @功能: 检测是否打开消息通知;
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public boolean isNotificationEnabled(Context context) {
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Class appOpsClass = null;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
            // The field is static, so the argument passed to get() is ignored.
            int value = (int) opPostNotificationValue.get(Integer.class);
            return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return false;
    }

    /*
    @功能: 跳转到消息通知设置页面
     */
    private void openNotificationSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
            startActivity(intent);
        } else {
            startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }


    /**
     * 新类目供应商需已激活才能咨询，未开通新类目的走老规则。
     */
    private void openChatChecked(int position) {
        if (AppSession.currentUser.getIs_new_suppliers() == 1) {
            if (AppSession.currentUser.getIs_activited() == 1) {
                openChat(position);
            } else {
                PromptDialogs.showNotActivatedPrompt(getActivity());
            }
        } else {
            checkBondAndOpenChat(position);
        }
    }

    /**
     * 老规则
     */
    private void checkBondAndOpenChat(int position) {
        if (App.getInstance().getPageSize() == 1) {
            if (AppSession.currentUser.getCertStatus() == 1 ||
                    AppSession.currentUser.getUser_verify() == 1) {
                if (App.getInstance().getPageIndex() == 1) {
                    switch (AppSession.currentUser.getBondPayStatus()) {
                        case -1:
                            PromptDialogs.showBondUnpaidPrompt(getActivity());
                            break;
                        case 1:
                            PromptDialogs.showBondPendingPrompt(getActivity());
                            break;
                        case 0:
                        case 2:
                            openChat(position);
                            break;
                        default:
                            break;
                    }
                } else {
                    openChat(position);
                }
            } else {
                PromptDialogs.showCertifyPrompt(getActivity());
            }
        } else {
            if (App.getInstance().getPageIndex() == 1) {
                switch (AppSession.currentUser.getBondPayStatus()) {
                    case -1:
                        PromptDialogs.showBondUnpaidPrompt(getActivity());
                        break;
                    case 1:
                        PromptDialogs.showBondPendingPrompt(getActivity());
                        break;
                    case 0:
                    case 2:
                        openChat(position);
                        break;
                    default:
                        break;
                }
            } else {
                openChat(position);
            }
        }
    }

    /**
     * Performs the same unread adjustment and ChatPage extras as the role-1 branch of onItemClick,
     * but starts the activity itself. A non-numeric peer throws from Integer.valueOf, and the
     * exception reaches the catch in onItemClick.
     */
    private void openChat(int position) {
        if (conversations.get(position).getUnreadMessageNum() > 0)
            AppSession.currentUser.setUnread_messages(AppSession.currentUser.getUnread_messages() - 1);
        getActivity().sendBroadcast(new Intent("refresh_unread_messages"));
        BaseUserInfoEntity baseUserInfo = AppSession.userInfoMap.get(conversations.get(position).getPeer());
        Intent intent = new Intent(getActivity(), ChatPage.class);
        intent.putExtra("oid", Integer.valueOf(conversations.get(position).getPeer()));
        intent.putExtra("need_child", 0);
        if (baseUserInfo != null) {
            Datum contactInfo = ContactCache.findContact(Integer.valueOf(baseUserInfo.getUid()));
            if (contactInfo != null && !TextUtils.isEmpty(contactInfo.getNickName()))
                intent.putExtra("oname", contactInfo.getNickName());
            else
                intent.putExtra("oname", baseUserInfo.getName());
            intent.putExtra("head", baseUserInfo.getIcon());
            intent.putExtra("role", baseUserInfo.getRole());
        }
        startActivity(intent);
    }
}
