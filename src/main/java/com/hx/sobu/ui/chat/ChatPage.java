/*
 * Runs a one-to-one chat screen with one other user, using a Tencent IM C2C conversation for
 * message storage and delivery. onCreate calls onLoadState, which reads the peer from saved state
 * or the launch intent, builds the input, emoji and menu views, prepares an optional link card,
 * and calls loadChatInfo. When that server call succeeds it fills the peer fields, opens the
 * conversation, builds the menu, wires the input controls and pulls the first history page through
 * loadMoreMessages and prependMessages. Incoming messages arrive through the Observer update and
 * the broadcast receiver; user sends are routed through sendMessage, and local tip messages are
 * imported with importMsg rather than sent. The messages and imageList fields are shared by all
 * these paths, and conversation stays null until loadChatInfo or a reload broadcast sets it.
 */
package com.hx.sobu.ui.chat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.chat.ChatHelper;
import com.hx.sobu.chat.ChatItem;
import com.hx.sobu.chat.EmojiParser;
import com.hx.sobu.chat.TIMChatReceiveMessage;
import com.hx.sobu.chat.ViewPagerAdapter;
import com.hx.sobu.data.database.DBUtil;
import com.hx.sobu.data.entity.BaseUserInfoEntity;
import com.hx.sobu.data.entity.ChatLinkEntity;
import com.hx.sobu.data.entity.ChatMenuInfo;
import com.hx.sobu.data.entity.ImageEntity;
import com.hx.sobu.data.entity.LinkMsgEntity;
import com.hx.sobu.data.entity.NewFabricEntity;
import com.hx.sobu.data.params.BlackKeywordParams;
import com.hx.sobu.data.params.ChatIdParams;
import com.hx.sobu.data.params.ChatParams;
import com.hx.sobu.data.params.GetUserInfoListParam;
import com.hx.sobu.data.params.OrderBaseParams;
import com.hx.sobu.data.params.PurchaseParams;
import com.hx.sobu.data.params.UserParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.basephoneresp.BasePhoneResp;
import com.hx.sobu.data.response.finefabricdetailresp.Data;
import com.hx.sobu.data.response.getblackkeywordresp.GetBlackKeywordResp;
import com.hx.sobu.data.response.getcontactresp.Datum;
import com.hx.sobu.data.response.getuserinfolistresp.GetUserInfoListResp;
import com.hx.sobu.data.response.orderstatusresp.OrderStatusResp;
import com.hx.sobu.data.response.verifystartorderresp.QuestionData;
import com.hx.sobu.data.response.verifystartorderresp.VerifyStartOrderResp;
import com.hx.sobu.photo.pick.MultipleImagePage;
import com.hx.sobu.ui.adapter.ChatAdapterNew;
import com.hx.sobu.ui.adapter.ChatMenuAdapter;
import com.hx.sobu.ui.adapter.FaceAdapter;
import com.hx.sobu.ui.contact.ContactCache;
import com.hx.sobu.ui.contact.SelectContactPage;
import com.hx.sobu.ui.general.BigImagePage;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.ui.help.HelpLauncher;
import com.hx.sobu.ui.order.OrderBuyDetailPage;
import com.hx.sobu.ui.order.SellerDealPage;
import com.hx.sobu.ui.order.SellerOrderPayPage;
import com.hx.sobu.ui.productmgr.SeclectProductManagerPage;
import com.hx.sobu.ui.select.SelectSendPruchasePage;
import com.hx.sobu.ui.store.StorePage;
import com.hx.sobu.ui.trade.DealPage;
import com.hx.sobu.ui.user.UserInfoPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.ContactUtils;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.util.permission.PermissionRationaleHandler;
import com.hx.sobu.util.permission.PermissionSettingHelper;
import com.hx.sobu.widget.IosDialog;
import com.talvetec.circle.theme.PageTheme;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMImage;
import com.tencent.TIMImageElem;
import com.tencent.TIMImageType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageOfflinePushSettings;
import com.tencent.TIMMessageStatus;
import com.tencent.TIMSoundElem;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Route(path = "/app/chat")
public class ChatPage extends Page implements MediaRecorder.OnErrorListener, MediaRecorder.OnInfoListener, ViewPager.OnPageChangeListener, View.OnLongClickListener, View.OnTouchListener, AdapterView.OnItemClickListener, Observer {

    /**
     * Request codes for startActivityForResult; onActivityResult dispatches on them, while
     * contact-card selection uses the literal 10 instead of a named constant.
     */
    private final static int REQUEST_PICK_IMAGES = 1;
    private static final int VALUE_TWO = 2;
    private static final int VALUE_THREE = 3;
    private static final int REQUEST_SELLER_DEAL = 4;
    private static final int REQUEST_PICK_PRODUCTS = 5;
    private static final int REQUEST_PICK_PURCHASE = 6;
    /**
     * The two WARNING_* codes are passed only to sendWarning, where they pick the title text of
     * the local warning tip.
     */
    private static final int WARNING_ONLINE_TRADE = 7;
    private static final int WARNING_AGREEMENT_BREACH = 8;


    /**
     * Index of the emoji page whose indicator dot is enabled; onPageSelected disables this dot
     * before enabling the new one, so it must match the pager's page.
     */
    private int faceCurrentPage = 0;
    private ViewPager faceViewPager;
    private LinearLayout facePoints;

    /**
     * One ChatItem list per emoji page; faceViews and faceAdapters are filled in the same loop and
     * share its index, which lets onItemClick fetch the adapter of the pager's current page.
     */
    private List<List<ChatItem>> faceGroups;
    private List<View> faceViews;
    private List<FaceAdapter> faceAdapters;
    private RecyclerView recyclerView;

    /**
     * Holds the draft text and the expression flag; setOfflinePush reads params.content for text
     * messages, so senders of text set it before the message reaches sendMessage.
     */
    private ChatParams params;

    // 语音
    private int slideThreshold = 300;
    /**
     * True only between a successful recorder.start() and the stop on finger release, 60-second
     * timeout, focus change or upward slide; slideThreshold is the upward drag distance in pixels
     * that cancels a recording.
     */
    private boolean recording;
    /**
     * recordSeconds counts timer ticks up to 60, recorderFrame cycles 0 to 5 to pick the animation
     * image, and touchPointerId and touchStartY are captured on ACTION_DOWN for the
     * slide-to-cancel check.
     */
    private int recordSeconds, recorderFrame, touchPointerId;
    private float touchStartY;
    /**
     * Recordings are written under recordDir, which onLoadState creates if missing; recordPath is
     * the current file and is an empty string when no file is pending.
     */
    private String recordDir = Environment.getExternalStorageDirectory()
            + "/DCIM/Sobu/", recordPath;
    private MediaPlayer player;
    private MediaRecorder recorder;

    /**
     * otherId is the peer uid and can be replaced by a child account id in loadChatInfo; role is
     * the peer's role and is overwritten from the server; needChild goes into ChatIdParams.
     */
    private int otherId, role, needChild;

    private String otherName, otherHead;

    private int phoneProtected;//手机隐私保护，1开启

    /**
     * All filled from the chat info response; userCanCall 1 means a free call, callCount is the
     * remaining counted calls, isBuy above 0 shows the deal bar, and isFriend stays -1 until
     * loaded.
     */
    private int chatStatus, isStranger, userCanCall, callCount, isBuy, isFriend;

    /**
     * The call* strings are dialog texts and a target URL from the server; showCallDialog falls
     * back to built-in texts when they are empty.
     */
    private String otherPhone, replyContent, callMsg, callDescMsg, callUrl, callBtn;//对方电话
    /**
     * Boxed value from the chat info response, forwarded as the "margin" extra when opening the
     * order page.
     */
    private Double safePrice;
    /**
     * Auto-reply question list from the chat info response; stays null until it arrives, which
     * keeps showInitialTips from sending the auto reply too early.
     */
    private List<QuestionData> questions;
    /**
     * Image path passed in the launch intent under "path"; it is sent once, right after chat info
     * loads.
     */
    String pendingPath;
    /**
     * Link card built from the launch intent or restored from saved state; sendMessage sends it
     * ahead of the first outgoing message and it is cleared after a successful send.
     */
    private ChatLinkEntity pendingLink;
    /**
     * sendMessage sets this to -1 before flushing the link, so the nested sendMessage call made by
     * sendPendingLink does not try to flush again.
     */
    private int linkStatus;//0有待发送链接，-1没有待发送链接
    /**
     * Set by the scroll listener before fetching older history and reset at the end of
     * prependMessages; it both blocks overlapping fetches and selects the scroll target there.
     */
    private boolean loadingMore;

    private EditText inputEdit;
    private GridView menuGrid;

    /**
     * Built once in onLoadState with the peer id, needChild and the intent's "bid"; loadChatInfo
     * serialises it and requestFreePhone reads its bid.
     */
    private ChatIdParams chatIdParams;
    private DBUtil dbUtil;
    /**
     * Original-size images in chat order for the full-screen viewer; cacheImage inserts at the
     * front while history is prepended, and sending paths append at the end.
     */
    private List<TIMImage> imageList;
    /**
     * The list handed to the adapter; every path that changes it calls adapter.setMessages so the
     * view follows.
     */
    private List<TIMMessage> messages;
    /**
     * Anchor for the next history page; null means either no page loaded yet or the last page held
     * fewer than 20 messages.
     */
    private TIMMessage oldestMessage;
    /**
     * Null until loadChatInfo succeeds or a "reload" or "timReLogin" broadcast sets it; every send
     * and import goes through it.
     */
    TIMConversation conversation;
    private ChatMenuAdapter menuAdapter;
    private List<ChatMenuInfo> menuItems;

    /**
     * Province names matched by checkCityAddress to decide whether a sent message contains a full
     * address.
     */
    private String[] provinces = new String[]{"广东省", "浙江省", "江苏省", "福建省", "辽宁省", "山东省", "黑龙江省", "海南省", "河北省", "吉林省", "湖北省", "山西省", "湖南省", "河南省", "安徽省", "四川省", "青海省", "江西省", "云南省", "陕西省", "甘肃省", "贵州省", "台湾省"};
    /**
     * Gates the billing sample prompt; cleared when the prompt is shown and set again by the
     * uiHandler message with arg1 1000 after five seconds.
     */
    private boolean sampleEnabled = true;

    /**
     * Replaced in onLoadState by a handler that hides the voice tip or the billing sample,
     * depending on the arg1 value posted by the delay threads.
     */
    private Handler uiHandler = new Handler();
    /**
     * Generation counter for the voice tip: showVoiceTips passes the old value and increments it,
     * and the hide message carries old+1, so only the newest tip's message equals tipIndex and
     * hides it.
     */
    private int tipIndex = 0;

    //关键字
    private List<String> blackKeywords = new ArrayList<>();
    // 黑名单弹框标记
    private boolean warningShown = false;
    /**
     * Ensures the auto reply is inserted once per page, even though showInitialTips runs after
     * every history page.
     */
    private boolean autoReplySent = false;
    /**
     * Lets onDestroy unregister the receiver only if onLoadState registered it.
     */
    private boolean receiverRegistered = false;

    /**
     * Chat list adapter; shares the messages list and exposes voice playback control through
     * stopVoice and release.
     */
    private ChatAdapterNew adapter;
    //接收消息广播
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {

        // Dispatches the actions registered in onLoadState; "sendstatuschange" and "getuserinfo"
        // are accepted but do nothing.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A message stashed in AppSession.pendingTimMessage is shown only if its peer equals
            // networkState, which loadChatInfo sets to otherId; otherwise it is left in place.
            if (action.equals("update")) {
                TIMMessage message = AppSession.pendingTimMessage;
                if (message != null) {
                    if (message.getConversation().getPeer().equals("" + AppSession.networkState)) {
                        cacheImage(message);
                        messages.add(message);
                        adapter.setMessages(messages);
                        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(messages.size() - 1, 0);
                        AppSession.pendingTimMessage = null;
                    }
                }
            } else if (action.equals("sendstatuschange")) {

            } else if (action.equals("getuserinfo")) {

            } else if (action.equals("readreceipt")) {
                // Read-receipt events reload the visible history only when the read-receipt rule
                // exists and has status 1.
                if (AppSession.ruleMap.containsKey(AppSession.READ_RECEIPT_TAG)) {
                    if (AppSession.ruleMap.get(AppSession.READ_RECEIPT_TAG).getStatus() == 1) {
                        loadLatestMessages();
                    }
                }
            } else if (action.equals("reload")) {
                // Gets the conversation again, marks it read and refetches as many messages as are
                // shown now.
                conversation = TIMManager.getInstance().getConversation(
                        TIMConversationType.C2C, "" + otherId);
                conversation.setReadMessage();
                loadLatestMessages();
            } else if (action.equals("reduceSeeContact")) {
                // Applies only to this peer and to users with level type 1: it enables free
                // calling and decrements callCount, whose new value goes to the menu adapter.
                if (intent.getIntExtra("user_id", 0) == otherId) {
                    if (AppSession.currentUser.getUserLevelType() == 1) {
                        userCanCall = 1;
                        // 次数减一
                        callCount--;
                        menuAdapter.setSelectedIndex(callCount);
                    }
                }
            } else if (action.equals("timReLogin")) {
                // After an IM re-login the conversation object is fetched again so later sends use
                // the new session.
                conversation = TIMManager.getInstance().getConversation(
                        TIMConversationType.C2C, "" + otherId);
            } else if (action.equals("deal_order_tips")) {
                // Inserts the local "deal reached?" tip message and refreshes the list.
                sendDealTip();
            }
        }
    };

    private int lastKeyCode = -1;

    /**
     * Callback for every message sent through sendMessage; success records the sent image's
     * original, error refreshes the list and shows the code and text in a toast.
     */
    private TIMValueCallBack sendCallback = new TIMValueCallBack() {

        @Override
        public void onSuccess(Object result) {
            collectOriginalImage((TIMMessage) result);
        }

        @Override
        public void onError(int code, String err) {
            Log.e("1111", "onError code=" + code + ",err=" + err);
            adapter.notifyDataSetChanged();
            Toast.makeText(ChatPage.this,
                    "发送失败，请确定连接稍后再试" + " code=" + code + ",err=" + err,
                    Toast.LENGTH_SHORT).show();
        }

        // Checks only the first element; if it is an image, the first entry of type Original is
        // appended to imageList, then the list is redrawn so the send status updates.
        public void collectOriginalImage(TIMMessage message) {
            if (message.getElementCount() > 0
                    && message.getElement(0).getType() == TIMElemType.Image) {
                TIMImageElem elem = (TIMImageElem) message.getElement(0);
                if (elem.getImageList() != null) {
                    for (int i = 0; i < elem.getImageList().size(); i++) {
                        if (elem.getImageList().get(i).getType() == TIMImageType.Original) {
                            imageList.add(elem.getImageList().get(i));
                            break;
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    };

    Handler delayHandler = new Handler();

    /**
     * Recording tick started by startRecording after 950 ms and re-posted every 1000 ms while
     * recording; ticks 1 to 59 advance the animation, and tick 60 stops and sends a 60-second
     * clip.
     */
    Runnable recordTimer = new Runnable() {

        @Override
        public void run() {
            if (recording) {
                recordSeconds++;
                // recordSeconds is incremented before this check, so the 60th tick falls into the
                // else branch and ends the recording.
                if (recordSeconds < 60) {
                    delayHandler.postDelayed(recordTimer, 1000);
                    recorderFrame++;
                    // Wraps the frame counter into 0..5; the first tick moves frame 0 to 1 and
                    // shows the second image.
                    if (recorderFrame >= 6)
                        recorderFrame = 0;
                    switch (recorderFrame) {
                        case 0:
                            ((ImageView) findViewById(R.id.imgChatRecorder))
                                    .setImageResource(R.drawable.chat_ico_recorder1);
                            break;
                        case 1:
                            ((ImageView) findViewById(R.id.imgChatRecorder))
                                    .setImageResource(R.drawable.chat_ico_recorder2);
                            break;
                        case 2:
                            ((ImageView) findViewById(R.id.imgChatRecorder))
                                    .setImageResource(R.drawable.chat_ico_recorder3);
                            break;
                        case 3:
                            ((ImageView) findViewById(R.id.imgChatRecorder))
                                    .setImageResource(R.drawable.chat_ico_recorder4);
                            break;
                        case 4:
                            ((ImageView) findViewById(R.id.imgChatRecorder))
                                    .setImageResource(R.drawable.chat_ico_recorder5);
                            break;
                        case 5:
                            ((ImageView) findViewById(R.id.imgChatRecorder))
                                    .setImageResource(R.drawable.chat_ico_recorder6);
                            break;
                    }
                } else {
                    // At the time limit the recorder UI is reset, the recorder is stopped and
                    // released, and the file is sent with a fixed duration of 60.
                    findViewById(R.id.layoutChatRecorder).setVisibility(
                            View.GONE);
                    ((ImageView) findViewById(R.id.lblSound))
                            .setImageResource(R.drawable.chat_btn_sound);
                    ((ImageView) findViewById(R.id.imgChatRecorder))
                            .setImageResource(R.drawable.chat_ico_recorder1);
                    recorder.stop();
                    recorder.release();
                    recorder = null;
                    recording = false;
                    sendVoice(recordPath, 60);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.chat_pg);
        // Registers for incoming IM messages; onDestroy removes the observer so a finished page
        // gets no more updates.
        if (TIMChatReceiveMessage.getInstance() != null) {
            TIMChatReceiveMessage.getInstance().addObserver(this);
        }
        // All setup lives in onLoadState, which receives the bundle so a recreated page restores
        // its peer and pending link.
        onLoadState(paramBundle);
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected PageTheme createTheme(int layoutResID) {
        return null;
    }

    /**
     * Observer callback from TIMChatReceiveMessage; only messages whose peer equals otherId are
     * appended, scrolled to, marked read and checked for the warning marker.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof TIMChatReceiveMessage) {
            TIMMessage message = (TIMMessage) data;
            if (message != null) {
                if (message.getConversation().getPeer()
                        .equals("" + otherId)) {
                    cacheImage(message);
                    messages.add(message);
                    adapter.setMessages(messages);
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(messages.size() - 1, 0);
                    if (conversation != null)
                        conversation.setReadMessage(message);
                    checkWarning(message);
                }
            }
        }
    }

    /**
     * Reads the second element; if it is text equal to "warning", the online-trade tip is
     * inserted; sendText appends such an element to outgoing messages that hit a blacklisted
     * keyword.
     */
    private void checkWarning(TIMMessage msg) {
        TIMElem elem = msg.getElement(1);
        if (elem != null) {
            if (elem.getType() == TIMElemType.Text) {
                String contents = ((TIMTextElem) elem).getText();
                if (contents.equals("warning")) {
                    sendWarning(WARNING_ONLINE_TRADE);
                }
            }
        }
    }

    /**
     * Plays the default notification ringtone if the system has one; a null default URI makes it
     * do nothing.
     */
    private static void playRingtone(Context context) {
        Uri defaultRingtoneUri = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        if (defaultRingtoneUri != null) {
            Ringtone rt = RingtoneManager.getRingtone(context,
                    defaultRingtoneUri);
            rt.play();
        }
    }

    /**
     * Refetches as many latest messages as are shown now, or 20 when the list is empty, and
     * replaces the list; for example with 35 shown it fetches the latest 35.
     */
    private void loadLatestMessages() {
        int count = messages.size();
        if (count == 0)
            count = 20;

        // A null anchor asks for the newest messages.
        conversation.getMessage(count, null, new TIMValueCallBack() {

            @Override
            public void onSuccess(Object result) {
                List<TIMMessage> list = (List<TIMMessage>) result;
                replaceMessages(list);
            }

            @Override
            public void onError(int code, String err) {
                Log.e("1111", "onError code = " + code + ",err=" + err);
            }

            // Clears both messages and imageList before prepending, so image positions stay
            // aligned with the reloaded messages; loadingMore is false here, so the list scrolls
            // to the bottom.
            public void replaceMessages(List<TIMMessage> list) {
                messages.clear();
                imageList.clear();
                prependMessages(list);
            }
        });
    }

    /**
     * Only the intent is swapped and the list scrolled to the end; peer fields and the pending
     * link are not read again from the new intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(adapter.getItemCount() - 1, 0);
    }

    /**
     * Resets per-page state, reads the peer, builds the views and link card, registers the
     * receiver and starts the three server requests; with no valid peer id it shows a toast and
     * finishes.
     */
    @Override
    @SuppressLint("WrongViewCast")
    public void onLoadState(Bundle savedInstanceState) {
        super.initView();

        dbUtil = new DBUtil(this);
        pendingLink = null;
        linkStatus = 0;
        recordPath = "";
        loadingMore = false;
        otherHead = "";
        phoneProtected = 0;// 对手机隐私保护，0表示对方没开启，1表示对方开启
        chatStatus = 0;
        isStranger = 0;
        isFriend = -1;
        userCanCall = 0;
        otherPhone = "";//对方电话
        replyContent = "";

        // Saved state takes priority over the intent; need_child defaults to 1 and role to 0 in
        // both sources.
        if (savedInstanceState != null) {
            otherId = savedInstanceState.getInt("oid", 0);
            otherName = savedInstanceState.getString("oname");
            otherHead = savedInstanceState.getString("head");
            role = savedInstanceState.getInt("role", 0);
            needChild = savedInstanceState.getInt("need_child", 1);
        } else {
            otherId = getIntent().getIntExtra("oid", 0);
            otherName = getIntent().getStringExtra("oname");
            otherHead = getIntent().getStringExtra("head");
            role = getIntent().getIntExtra("role", 0);
            needChild = getIntent().getIntExtra("need_child", 1);
        }
        // mkdirs creates the whole path, so the first recording has somewhere to write.
        if (!new File(recordDir).exists())
            new File(recordDir).mkdirs();

        // Everything that needs a peer sits inside this branch; a zero or negative id ends the
        // page.
        if (otherId > 0) {
            // Without a logged-in user the page finishes right away, since later code dereferences
            // AppSession.currentUser.
            if (AppSession.currentUser == null) {
                finish();
                Toast.makeText(this, "用户信息错误，请重启搜布",
                        Toast.LENGTH_SHORT).show();
                return;
            }
            // Records the open peer on the current user; onDestroy sets it again with the possibly
            // updated otherId.
            AppSession.currentUser.setOtherId(otherId);

            ((TextView) findViewById(R.id.lblTitle)).setText(otherName);
            params = new ChatParams(this, "" + otherId, otherName);
            params.icon = AppSession.currentUser.getPortrait();
            params.oicon = otherHead;
            params.expression = 0;
            // Any window focus change while the sound button is attached cancels a recording: the
            // timer is removed, the UI reset and the recorder released without stop or send.
            if (Build.VERSION.SDK_INT >= 18) {
                findViewById(R.id.lblSound)
                        .getViewTreeObserver()
                        .addOnWindowFocusChangeListener(
                                new ViewTreeObserver.OnWindowFocusChangeListener() {
                                    @Override
                                    public void onWindowFocusChanged(
                                            boolean hasFocus) {
                                        delayHandler.removeCallbacks(recordTimer);
                                        findViewById(R.id.layoutChatRecorder)
                                                .setVisibility(View.GONE);
                                        ((ImageView) findViewById(R.id.lblSound))
                                                .setImageResource(R.drawable.chat_btn_sound);
                                        ((ImageView) findViewById(R.id.imgChatRecorder))
                                                .setImageResource(R.drawable.chat_ico_recorder1);
                                        recording = false;
                                        if (recorder != null) {
                                            recorder.release();
                                            recorder = null;
                                        }
                                    }
                                });
            }

            inputEdit = (EditText) findViewById(R.id.editChat);
            // Touching the input closes the menu and emoji panels; returning false lets the
            // EditText still get focus and the caret.
            inputEdit.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideMenu();
                    hideFace();
                    return false;
                }
            });
            inputEdit.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The send button is enabled only for non-empty text; for current users with
                    // role 2, text containing the address word shows the billing shortcut, at most
                    // once per five-second window.
                    if (editable.length() > 0) {

                        if (AppSession.currentUser.getRole() == 2) {
                            if (editable.toString().contains("地址") && sampleEnabled) {
                                sampleEnabled = false;
                                scheduleSampleHide();
                                findViewById(R.id.text_send_sample).setVisibility(View.VISIBLE);
                                findViewById(R.id.text_send_sample).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        EventTracker.trackEvent(ChatPage.this, "Chat", "Text_Billing");
                                        Intent billing = new Intent(ChatPage.this, SellerDealPage.class);
                                        billing.putExtra("buyer_id", otherId);
                                        billing.putExtra("buyer_name", otherName);
                                        billing.putExtra("head", otherHead);
                                        billing.putExtra("from_chat", true);
                                        billing.putExtra("order_source", 4);
                                        startActivityForResult(billing, REQUEST_SELLER_DEAL);
                                    }
                                });
                            }

                        }
                        // Empty text greys out and disables the send button again.
                        findViewById(R.id.btnSend)
                                .setBackgroundDrawable(
                                        getResources()
                                                .getDrawable(
                                                        R.drawable.layout_redius_orange));
                        findViewById(R.id.btnSend).setEnabled(true);
                    } else {
                        findViewById(R.id.btnSend)
                                .setBackgroundDrawable(
                                        getResources()
                                                .getDrawable(
                                                        R.drawable.layout_redius_cdcd));
                        findViewById(R.id.btnSend).setEnabled(false);
                    }
                }
            });
            // The menu grid's id gridEmpty is what onItemClick uses to tell menu clicks from emoji
            // clicks, since both use this page as listener.
            menuGrid = (GridView) findViewById(R.id.gridEmpty);
            menuGrid.setOnItemClickListener(this);
            menuItems = new ArrayList<>();
            menuAdapter = new ChatMenuAdapter(this, menuItems);
            menuGrid.setAdapter(menuAdapter);
            recyclerView = (RecyclerView) findViewById(R.id.lstChat);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // 滚动到顶部
                    int firstVisiblePosition = ((LinearLayoutManager) recyclerView
                            .getLayoutManager()).findFirstVisibleItemPosition();
                    // Older history loads only when scrolling stops (state 0) with the first row
                    // visible, a page anchor exists and no fetch is running.
                    if (oldestMessage != null && !loadingMore
                            && newState == 0
                            && firstVisiblePosition == 0) {
                        loadingMore = true;
                        // 加载更多
                        loadMoreMessages();
                    }
                }
            });
            // Created before the adapter because the adapter is built around the messages list.
            imageList = new ArrayList<>();
            messages = new ArrayList<>();
            adapter = new ChatAdapterNew(this, messages, otherHead);
            recyclerView.setAdapter(adapter);

            // A recreated page restores the link card and its status; a fresh launch builds the
            // card from the intent "type", where a missing payload sets linkStatus -1 so no link
            // is flushed.
            if (savedInstanceState != null) {
                pendingLink = (ChatLinkEntity) savedInstanceState.getSerializable("entity");
                linkStatus = savedInstanceState.getInt("linkIdStatus");
            } else {
                // 采购
                if (getIntent().getIntExtra("type", 0) == 1) {
                    // Purchase card: the JSON payload's amount and unit are joined as text, for
                    // example amount 100 and unit "kg" give "100kg".
                    String logo = getIntent().getStringExtra("pic");
                    String dealKey = getIntent().getStringExtra("entity");
                    if (dealKey != null && dealKey.length() > 0) {
                        com.hx.sobu.data.response.viewpurchasedetailresp.Result entity = new Gson()
                                .fromJson(dealKey,
                                        com.hx.sobu.data.response.viewpurchasedetailresp.Result.class);
                        pendingLink = new ChatLinkEntity(entity.getBid(), 1,
                                entity.getRemark(), logo,
                                entity.getAmount() + entity.getUnit());
                    } else {
                        linkStatus = -1;
                    }
                }
                // 产品链接
                else if (getIntent().getIntExtra("type", 0) == 2) {
                    String logo = getIntent().getStringExtra("pic");
                    String productName = getIntent().getStringExtra("name");
                    String produceKey = getIntent().getStringExtra("other");
                    // Product card needs a positive pid; "other" becomes the card's last text
                    // field.
                    int pid = getIntent().getIntExtra("pid", 0);
                    if (pid > 0) {
                        pendingLink = new ChatLinkEntity(pid, 2, productName,
                                logo, produceKey);
                    } else {
                        linkStatus = -1;
                    }
                }
                else if (getIntent().getIntExtra("type", 0) == 3) {
                    String logo = getIntent().getStringExtra("pic");
                    String content = getIntent().getStringExtra("entity");
                    if (content != null && content.length() > 0) {
                        NewFabricEntity entity = new Gson().fromJson(content,
                                NewFabricEntity.class);
                        pendingLink = new ChatLinkEntity(entity.getPid(), 3,
                                entity.getFabricDetail(), logo, "");
                    } else {
                        linkStatus = -1;
                    }
                }
                else if (getIntent().getIntExtra("type", 0) == 6) {
                    String logo = getIntent().getStringExtra("pic");
                    String content = getIntent().getStringExtra("entity");
                    if (content != null && content.length() > 0) {
                        Data data = new Gson().fromJson(content,
                                Data.class);
                        pendingLink = new ChatLinkEntity(data.getfId(), 6,
                                data.getProName(), logo, data.getGoodsPrice() + data.getUnits());
                    } else {
                        linkStatus = -1;
                    }
                }
                // 报价
                else if(getIntent().getIntExtra("type", 0) == 8){
                    String entityStr = getIntent().getStringExtra("entity");
                    // offerType 1 names the current user as sender; any other value keeps the
                    // peer's name.
                    int offerType = getIntent().getIntExtra("offer_type", 0);
                    String senderName = otherName;
                    if (offerType == 1) {
                        senderName = AppSession.currentUser.getName();
                    }
                    // A quote card needs both a payload and a positive offerType; otherwise there
                    // is no link to send.
                    if (entityStr != null && entityStr.length() > 0 && offerType > 0) {
                        com.hx.sobu.data.response.offerdetailresp.Result offerResult =
                                new Gson().fromJson(entityStr,
                                        com.hx.sobu.data.response.offerdetailresp.Result.class);
                        // 产品名称
                        String productName =  offerResult.getRemark();

                        // 报价
                        String offerPrice = "";
                        String cutPrice = "";
                        // Offer and cut prices are included only when non-empty, each joined with
                        // its own unit field.
                        if (!TextUtils.isEmpty(offerResult.getOfferPrice())) {
                            offerPrice = offerResult.getOfferPrice() + offerResult.getUnits();
                        }

                        // 砍价
                        if (!TextUtils.isEmpty(offerResult.getCutPrice())) {
                            cutPrice = offerResult.getCutPrice() + offerResult.getCut_units();
                        }

                        pendingLink = new ChatLinkEntity(offerResult.getOfferId(), 8,
                                offerType, offerResult.getStatus(),
                                productName,
                                offerResult.getPic(),
                                senderName,
                                offerResult.getAmount() + offerResult.getUnit(),
                                offerPrice, cutPrice);

                    } else {
                        linkStatus = -1;
                    }
                } else {
                    linkStatus = -1;
                }
            }
            // Emoji pages are built before chat info loads, so the emoji panel works from the
            // start.
            initFace();

            // bid defaults to 0 when the intent carries none; loadChatInfo then drives the rest of
            // the setup asynchronously.
            chatIdParams = new ChatIdParams(this, otherId, needChild, getIntent().getIntExtra("bid", 0));
            loadChatInfo();
        } else {
            // Ids of zero or below end the page, though the listener and receiver setup below
            // still runs.
            Toast.makeText(this, "该用户不存在", Toast.LENGTH_SHORT).show();
            finish();
        }
        findViewById(R.id.imgMore).setOnClickListener(this);
        findViewById(R.id.viewChatBackground).setOnClickListener(this);
        findViewById(R.id.layoutChatDeal).setOnClickListener(this);
        // The action names here must match the ones the receiver compares; registration is
        // recorded in receiverRegistered for onDestroy.
        IntentFilter updateFilter = new IntentFilter();
        updateFilter.addAction("update");
        updateFilter.addAction("sendstatuschange");
        updateFilter.addAction("getuserinfo");
        updateFilter.addAction("readreceipt");
        updateFilter.addAction("reload");
        updateFilter.addAction("reduceSeeContact");
        updateFilter.addAction("timReLogin");
        updateFilter.addAction("deal_order_tips");
        registerReceiver(updateReceiver, updateFilter);
        receiverRegistered = true;
        // arg1 equal to the current tipIndex hides the voice tip; 1000 hides the billing sample
        // and allows it to show again.
        uiHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                int arg = msg.arg1;
                if (arg == tipIndex) {
                    findViewById(R.id.layoutVoiceTips).setVisibility(View.GONE);
                } else if (arg == 1000) {
                    findViewById(R.id.text_send_sample).setVisibility(View.GONE);
                    sampleEnabled = true;
                }
            }
        };
        // Both requests run in parallel with loadChatInfo and use otherId as it is now, before any
        // child-account swap.
        loadBlackKeywords();
        loadSevenReturnInfo();
    }

    /**
     * 构建更多菜单
     */
    private void buildMenu() {
        // Menu entries depend on both the peer role and the current user's role, and each item's
        // id is its drawable resource, which onItemClick switches on; this runs after chat info
        // loads because it needs otherPhone, callCount and phoneProtected.
        menuItems.clear();
        if (role > 0) {
            // Current users not of role 1 or 5 get product recommendation; otherwise, peers not of
            // role 1 or 5 get the purchase entry; when both sides are 1 or 5 the menu stays empty.
            if (AppSession.currentUser.getRole() != 1 && AppSession.currentUser.getRole() != 5) {
                menuItems.add(new ChatMenuInfo(R.drawable.chat_btn_product,
                        "推荐产品"));
                menuItems.add(new ChatMenuInfo(R.drawable.chat_btn_card,
                        "发送名片"));
                // The call entry appears only with the call switch on and a known peer phone; the
                // lead tip shows until its flag is set.
                if (App.getInstance().getCallSwitch() == 1 && !TextUtils.isEmpty(otherPhone)) {
                    if (!EventTracker.isFlagSet(
                            this,
                            "com.hx.sobu.chat_phone_tips")) {
                        findViewById(R.id.chat_phone_lead_tips).setVisibility(
                                View.VISIBLE);
                        findViewById(R.id.chat_phone_lead_tips).setOnClickListener(this);
                    }
                    // The alternate call icon marks "no free call and no counted calls" or a
                    // protected peer; for example userCanCall 0 with callCount 2 gets the normal
                    // icon.
                    if ((userCanCall == 0 && callCount == 0) || phoneProtected == 1) {
                        menuItems.add(new ChatMenuInfo(R.drawable.new_chat_btn_call,
                                "拨打电话"));
                    } else {
                        menuItems.add(new ChatMenuInfo(R.drawable.chat_btn_call,
                                "拨打电话"));
                    }
                }
            } else if (role != 1 && role != 5) {
                // Purchase-side menu: send purchase, send card and, under the same conditions, the
                // call entry.
                menuItems.add(new ChatMenuInfo(R.drawable.chat_btn_purchase,
                        "发送采购"));
                menuItems.add(new ChatMenuInfo(R.drawable.chat_btn_card,
                        "发送名片"));
                if (App.getInstance().getCallSwitch() == 1 && !TextUtils.isEmpty(otherPhone)) {
                    if (!EventTracker.isFlagSet(
                            this,
                            "com.hx.sobu.chat_phone_tips")) {
                        findViewById(R.id.chat_phone_lead_tips).setVisibility(
                                View.VISIBLE);
                        findViewById(R.id.chat_phone_lead_tips).setOnClickListener(this);
                    }
                    if ((userCanCall == 0 && callCount == 0) || phoneProtected == 1) {
                        menuItems.add(new ChatMenuInfo(R.drawable.new_chat_btn_call,
                                "拨打电话"));
                    } else {
                        menuItems.add(new ChatMenuInfo(R.drawable.chat_btn_call,
                                "拨打电话"));
                    }
                }
                // Swaps the badge image to the buy variant until its tip flag is set.
                if (!EventTracker.isFlagSet(this,
                        "com.hx.sobu.chat_moremenu_tips_buy"))
                    findViewById(R.id.imgMoreMenuTips)
                            .setBackgroundResource(
                                    R.drawable.chat_ico_moremenutips_buy);// 更新角标图片
            }
        }
        // Hands the rebuilt list to the adapter, which redraws the grid.
        menuAdapter.setItems(menuItems);
    }

    /**
     * Inserts the first Original image of an image message at the front of imageList, matching
     * prependMessages, which also inserts each message at the front.
     */
    private void cacheImage(TIMMessage msg) {
        if (msg.getElementCount() > 0
                && msg.getElement(0).getType() == TIMElemType.Image) {
            TIMImageElem timImageElem = (TIMImageElem) msg.getElement(0);
            for (int j = 0; j < timImageElem.getImageList().size(); j++) {
                if (timImageElem.getImageList().get(j).getType() == TIMImageType.Original) {
                    imageList.add(0, timImageElem.getImageList().get(j));
                    break;
                }
            }
        }
    }

    /**
     * Treats the fetched list as newest first, since its last element becomes the next anchor;
     * inserting each message at index 0 keeps messages oldest first. Custom messages whose JSON
     * "type" is 0, missing or unparsable are skipped.
     */
    private void prependMessages(List<TIMMessage> list) {
        // Serialises the whole page to JSON only for the debug log.
        String json = new Gson().toJson(list);
        Log.d(logTag, "loadMsg: " + json);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getElementCount() > 0) {// 有消息
                    if (list.get(i).getElement(0).getType() == TIMElemType.Custom) {
                        TIMCustomElem tcElem = (TIMCustomElem) list.get(i)
                                .getElement(0);
                        try {
                            // A custom element with type 0 is skipped, as are payloads that fail
                            // to parse.
                            if (new JSONObject(new String(tcElem.getData())).optInt("type", 0) == 0)
                                continue;
                        } catch (JSONException e) {
                            continue;
                        } catch (Exception e) {
                            continue;
                        }
                    }
                    messages.add(0, list.get(i));
                    cacheImage(list.get(i));
                }
            }
            // A full page of 20 means older messages may exist; a shorter page ends paging by
            // clearing the anchor.
            if (list.size() >= 20)
                oldestMessage = list.get(list.size() - 1);
            else
                oldestMessage = null;
        } else {
            oldestMessage = null;
        }
        showInitialTips();
        adapter.setMessages(messages);
        // A first load or reload scrolls to the bottom; a paged load scrolls to list.size(), so
        // with 20 shown and 20 loaded the view lands on row 20, the previous top row.
        if (!loadingMore) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(messages.size() - 1, 0);
        } else {
            // When the page added everything now shown, the target becomes the last row of the
            // page instead.
            if (messages.size() > list.size()) {
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(list.size(), 0);
            } else {
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(list.size() - 1, 0);
            }

        }
        // Clearing the flag here lets the scroll listener fetch again.
        loadingMore = false;
    }

    /**
     * 加载更多消息
     */
    private void loadMoreMessages() {
        // Fetches 20 messages older than oldestMessage, or the newest 20 when it is null.
        conversation.getMessage(20, oldestMessage, new TIMValueCallBack() {

            @Override
            public void onSuccess(Object result) {
                List<TIMMessage> list = (List<TIMMessage>) result;
                handleOlderMessages(list);
            }

            @Override
            public void onError(int code, String err) {
                Log.d("1111", "getMessage failed. code: " + code + " errmsg: "
                        + err);
            }

            public void handleOlderMessages(List<TIMMessage> list) {
                // A null anchor means a fresh first page, so the list is cleared before
                // prepending.
                if (oldestMessage == null)
                    messages.clear();
                prependMessages(list);
            }
        });
    }

    @Override
    public void onClick(View paramView) {
        // Every click first hides the soft keyboard; btnFace and btnMore return early so the
        // trailing hideFace and hideMenu do not undo their toggles.
        View view = getWindow().peekDecorView();
        if (null != view) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        switch (paramView.getId()) {
            case R.id.btnBack:
                // Resets networkState, which loadChatInfo set to otherId and the "update"
                // broadcast compares against.
                AppSession.networkState = 0;
                finish();
                break;
            case R.id.imgStore:
                EventTracker.trackEvent(this, "Chat", "ShopDetail", "Click");
                Intent storeIntent = new Intent(this, StorePage.class);
                storeIntent.putExtra("uid", otherId);
                storeIntent.putExtra("fromChat", true);
                startActivity(storeIntent);
                break;
            case R.id.imgMore:
                EventTracker.trackEvent(this, "Chat", "More", "Click");
                Intent intent = new Intent(this, ChatMorePage.class);
                intent.putExtra("uid", otherId);
                startActivity(intent);
                break;
            case R.id.btnSend:
                EventTracker.trackEvent(this, "Chat", "Send", "Click");
                hideFace();
                // Copies the draft into params before sending because sendText and setOfflinePush
                // both read params.content.
                params.content = inputEdit.getText().toString();
                params.img = 0;
                sendText();
                break;
            case R.id.lblPhoto:
                EventTracker.trackEvent(this, "Chat", "PhotoLibrary", "Click");
                Intent imagePickIntent= new Intent(this, MultipleImagePage.class);
                // Opens the picker with a limit of five images; results return under
                // REQUEST_PICK_IMAGES.
                imagePickIntent.putExtra("count", 5);
                imagePickIntent.putExtra("max", 5);
                startActivityForResult(imagePickIntent ,REQUEST_PICK_IMAGES);
                break;
            case R.id.btnFace:
                EventTracker.trackEvent(this, "Chat", "Expression", "Click");
                // Toggles the emoji panel together with the dimmed background and the button icon,
                // then closes the menu.
                if (findViewById(R.id.layoutFace).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.layoutFace).setVisibility(View.GONE);
                    findViewById(R.id.viewChatBackground).setVisibility(View.GONE);
                    ((ImageView) findViewById(R.id.btnFace))
                            .setImageResource(R.drawable.chat_btn_face);
                } else {
                    findViewById(R.id.viewChatBackground).setVisibility(View.VISIBLE);
                    findViewById(R.id.layoutFace).setVisibility(View.VISIBLE);
                    ((ImageView) findViewById(R.id.btnFace))
                            .setImageResource(R.drawable.chat_btn_face_choose);
                }
                hideMenu();
                return;
            case R.id.btnMore:
                EventTracker.trackEvent(this, "Chat", "AddButton", "Click");
                // Opening the menu also marks the phone lead tip as seen and hides it.
                EventTracker.setFlag(this, "com.hx.sobu.chat_phone_tips", true);
                findViewById(R.id.chat_phone_lead_tips).setVisibility(View.GONE);
                if (menuGrid.getVisibility() == View.GONE) {
                    menuGrid.setVisibility(View.VISIBLE);
                    ((ImageView) findViewById(R.id.btnMore))
                            .setImageResource(R.drawable.chat_btn_more_close);
                    findViewById(R.id.viewChatBackground).setVisibility(View.VISIBLE);
                } else {
                    menuGrid.setVisibility(View.GONE);
                    ((ImageView) findViewById(R.id.btnMore))
                            .setImageResource(R.drawable.chat_btn_more);
                    findViewById(R.id.viewChatBackground).setVisibility(View.GONE);
                }
                hideFace();
                return;
            case R.id.layoutChatDeal:
                // Peers of role 1 or 5 open the billing page for a result; others open the order
                // page with safePrice as margin.
                if (role == 1 || role == 5) {
                    EventTracker.trackEvent(this, "Chat", "Billing", "Click");
                    Intent sellerDealIntent = new Intent(this, SellerDealPage.class);
                    sellerDealIntent.putExtra("buyer_id", otherId);
                    sellerDealIntent.putExtra("buyer_name", otherName);
                    sellerDealIntent.putExtra("head", otherHead);
                    sellerDealIntent.putExtra("from_chat", true);
                    sellerDealIntent.putExtra("order_source", 4);
                    startActivityForResult(sellerDealIntent, REQUEST_SELLER_DEAL);
                } else {
                    EventTracker.trackEvent(this, "Chat", "PlaceOrder", "Click");
                    Intent dealIntent = new Intent(this, DealPage.class);
                    dealIntent.putExtra("type", 1);
                    dealIntent.putExtra("isChoose", true);
                    dealIntent.putExtra("isPlaceOrder", true);
                    dealIntent.putExtra("sellid", otherId);
                    dealIntent.putExtra("order_source", 3);
                    dealIntent.putExtra("name", otherName);
                    dealIntent.putExtra("margin", safePrice);
                    startActivity(dealIntent);
                }
                break;
            // Tapping the dimmed background closes both panels and the background itself.
            case R.id.viewChatBackground:
                hideMenu();
                hideFace();
                findViewById(R.id.viewChatBackground).setVisibility(View.GONE);
                break;
            case R.id.chat_phone_lead_tips:
                EventTracker.setFlag(this, "com.hx.sobu.chat_phone_tips", true);
                findViewById(R.id.chat_phone_lead_tips).setVisibility(View.GONE);
                break;
            default:
                break;
        }
        hideFace();
        hideMenu();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only successful results are handled; code 10 is the contact picker, whose chosen contact
        // becomes a type 7 card link.
        if (resultCode == Activity.RESULT_OK) {
            // 选择人脉
            if (requestCode == 10) {
                Datum personItem = (Datum) intent.getSerializableExtra("selected_contact");
                if (personItem != null) {
                    ChatLinkEntity entity = new ChatLinkEntity(personItem.getUserId(), 7);
                    entity.setMsgTitle(personItem.getName());
                    entity.setImgUrl(personItem.getPortrait());
                    entity.setRole(personItem.getRole());
                    entity.setLevel(personItem.getLevel());
                    entity.setCerType(personItem.getCertificationType());
                    entity.setIdentity(personItem.getIdentity());
                    entity.setOperation_mode(personItem.getOperationMode());
                    entity.setDeposit(personItem.getDeposit());
                    entity.setDeposit_type(personItem.getDepositType());
                    sendLink(entity);
                }
            }

            else if (requestCode == REQUEST_PICK_IMAGES) {

                //获得选择的图片地址
                ArrayList<String> mList = intent.getStringArrayListExtra("datalist");
                // Each picked path that still exists on disk is sent as its own image message.
                if (mList != null && mList.size() > 0) {
                    for (int i = 0; i < mList.size(); i++) {
                        File file = new File(mList.get(i));
                        if (file != null && file.exists()) {
                            sendImage(mList.get(i));
                        }
                    }
                }
            } else if (requestCode == REQUEST_PICK_PRODUCTS) {
                // Each picked product becomes a separate link message, titled and illustrated from
                // the picker entry.
                List<LinkMsgEntity> linkMsgEntities = (List<LinkMsgEntity>) intent.getSerializableExtra("product_list");
                for (int i = 0; i < linkMsgEntities.size(); i++) {
                    ChatLinkEntity entity = linkMsgEntities.get(i).getProductLinkEntity();
                    entity.setMsgTitle(linkMsgEntities.get(i).getTitle());
                    entity.setImgUrl(linkMsgEntities.get(i).getImageUrl());
                    sendLink(entity);
                }
            } else if (requestCode == REQUEST_PICK_PURCHASE) {
                // The purchase picker returns a link as JSON; a parse failure is swallowed and
                // nothing is sent.
                String linkJson = intent.getStringExtra("link");
                try {
                    ChatLinkEntity entity = new Gson().fromJson(linkJson,
                            ChatLinkEntity.class);
                    sendLink(entity);
                } catch (Exception e) {
                }
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key pressed so onKeyUp can tell whether this page saw the matching key down.
        lastKeyCode = keyCode;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The page closes only on a back key whose down and up both reached it, and it clears
        // networkState like the back button; returning false passes every key up on.
        if (keyCode == KeyEvent.KEYCODE_BACK && lastKeyCode == keyCode) {
            lastKeyCode = -1;
            AppSession.networkState = 0;
            finish();
        }
        lastKeyCode = -1;

        return false;
    }

    /**
     * Hides only the grid and restores the button icon; the dimmed background is left to the
     * caller.
     */
    private void hideMenu() {
        if (menuGrid.getVisibility() == View.VISIBLE) {
            menuGrid.setVisibility(View.GONE);
            ((ImageView) findViewById(R.id.btnMore))
                    .setImageResource(R.drawable.chat_btn_more);
        }
    }

    /**
     * Hides only the emoji panel and restores its icon; the background stays as it is.
     */
    private void hideFace() {
        if (findViewById(R.id.layoutFace).getVisibility() == View.VISIBLE) {
            findViewById(R.id.layoutFace).setVisibility(View.GONE);
            ((ImageView) findViewById(R.id.btnFace))
                    .setImageResource(R.drawable.chat_btn_face);
        }
    }

    /**
     * 显示聊天界面初次进入时的提示，同时载入自动回复和“担保交易”信息
     */
    private void showInitialTips() {
        // Runs after every history page: an empty chat gets the guarantee tip, and the auto reply
        // is inserted once when both reply text and questions are known.
        if (messages.size() == 0)
            sendGuaranteeTip();
        if (!TextUtils.isEmpty(replyContent) && questions != null && !autoReplySent) {
            autoReplySent = true;
            sendAutoReply();
        }
    }

    /**
     * Adds the chosen question as the user's own line and its answer as the peer's, imported
     * locally only, then refreshes, scrolls and tells other screens to update the conversation
     * list.
     */
    public void sendQuestionReply(int questionId) {
        for (int i = 0; i < questions.size(); i++) {
            if (questionId == questions.get(i).getQuestionId()) {
                addQuestionMessage(questions.get(i));
                addAnswerMessage(questions.get(i));
                adapter.setMessages(messages);
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(messages.size() - 1, 0);
                sendBroadcast(new Intent("updateConversation"));
            }
        }
    }

    /**
     * 添加向导页面问题消息
     *
     * @param data
     */
    private void addQuestionMessage(QuestionData data) {
        // Local message from the current user; it is added to the list only if the element
        // attaches (addElement returns 0), and importMsg stores it without sending.
        TIMMessage message = new TIMMessage();
        message.setTimestamp(System.currentTimeMillis());
        message.setCustomInt(AppSession.currentUser.getUid());
        message.setSender("" + AppSession.currentUser.getUid());
        TIMTextElem elem = new TIMTextElem();

        elem.setText(data.getQuestion());
        if (message.addElement(elem) == 0) {
            List<TIMMessage> list = new ArrayList<>();
            list.add(message);
            conversation.importMsg(list);
            messages.add(message);
        }
    }

    /**
     * 添加向导页面回复消息
     *
     * @param data
     */
    private void addAnswerMessage(QuestionData data) {
        // Same as the question message but with the peer as sender, so it is drawn on the peer's
        // side.
        TIMMessage message = new TIMMessage();
        message.setTimestamp(System.currentTimeMillis());
        message.setSender("" + otherId);
        TIMTextElem elem = new TIMTextElem();

        elem.setText(data.getAnswer());
        if (message.addElement(elem) == 0) {
            List<TIMMessage> list = new ArrayList<>();
            list.add(message);
            conversation.importMsg(list);
            messages.add(message);
        }
    }

    /**
     * 发送对方的自动回复
     */
    private void sendAutoReply() {
        // Local message from the peer; importing it shows the auto reply without the peer having
        // sent anything.
        TIMMessage msg = new TIMMessage();
        msg.setTimestamp(System.currentTimeMillis());
        msg.setSender("" + otherId);
        int errorCode = 0;
        // With questions, a type -2 custom card carries the reply text as title and the question
        // list as JSON content; without, the reply is plain text.
        if (questions.size() > 0) {
            TIMCustomElem elem = new TIMCustomElem();
            ChatLinkEntity entity = new ChatLinkEntity();
            entity.setType(-2);
            entity.setMsgTitle(replyContent);
            entity.setMsgContent(new Gson().toJson(questions).toString());
            elem.setData(new Gson().toJson(entity).getBytes());
            elem.setDesc(replyContent);
            errorCode = msg.addElement(elem);
        } else {
            TIMTextElem elem = new TIMTextElem();
            elem.setText(replyContent);
            errorCode = msg.addElement(elem);
        }
        if (errorCode == 0) {
            List<TIMMessage> list = new ArrayList<>();
            list.add(msg);
            conversation.importMsg(list);
            messages.add(msg);
            sendBroadcast(new Intent("updateConversation"));
        }
    }

    /**
     * 发送“担保交易”自定义消息
     */
    private void sendGuaranteeTip() {
        // Local type -1 tip with its text in the element description; the list is not refreshed
        // here because prependMessages calls setMessages right after.
        TIMMessage message = new TIMMessage();
        message.setTimestamp(System.currentTimeMillis());
        TIMCustomElem elem = new TIMCustomElem();
        ChatLinkEntity entity = new ChatLinkEntity();
        entity.setType(-1);
        String title = "关于搜布担保交易，";
        elem.setDesc(title);
        elem.setData(new Gson().toJson(entity).getBytes());
        if (message.addElement(elem) == 0) {
            List<TIMMessage> list = new ArrayList<>();
            list.add(message);
            conversation.importMsg(list);
            messages.add(message);
            sendBroadcast(new Intent("updateConversation"));
        }
    }

    /**
     * 发送“与对方已达成交易？”自定义消息
     */
    public void sendDealTip() {
        // Same form as the guarantee tip, but it refreshes the list itself because it is called
        // from the receiver and checkCityAddress, outside history loading.
        TIMMessage message = new TIMMessage();
        message.setTimestamp(System.currentTimeMillis());
        TIMCustomElem elem = new TIMCustomElem();
        ChatLinkEntity entity = new ChatLinkEntity();
        entity.setType(-1);
        String title = "与对方已达成交易？在线下单售后有保障，";
        elem.setDesc(title);
        elem.setData(new Gson().toJson(entity).getBytes());
        if (message.addElement(elem) == 0) {
            List<TIMMessage> list = new ArrayList<>();
            list.add(message);
            conversation.importMsg(list);
            messages.add(message);
            adapter.setMessages(messages);
            sendBroadcast(new Intent("updateConversation"));
        }
    }

    /**
     * 根据消息类型判断链接类型描述语
     *
     * @param timEntity
     * @return
     */
    private String getLinkTypeDesc(ChatLinkEntity timEntity) {
        // Maps a card type to the description stored on its custom element and used in summaries;
        // types -2 and -1 and unknown types give an empty string, and types 2, 3 and 6 depend on
        // the recommend flag.
        String desc = "";
        switch (timEntity.getType()) {
            case -2:
                break;
            case -1:
                break;
            case 1:
                desc = "采购链接";
                break;
            case 2:
                if (timEntity.getRecommend() == 1) {// 推荐产品
                    desc = "推荐产品";
                } else {
                    desc = "产品链接";
                }
                break;
            case 3:
                if (timEntity.getRecommend() == 1) {// 推荐产品
                    desc = "推荐产品";
                } else {
                    desc = "产品链接";
                }
                break;
            case 4:
                desc = "订单信息";
                break;
            case 5:
                desc = "订单信息";
                break;
            case 6:
                if (timEntity.getRecommend() == 1) {// 推荐产品
                    desc = "推荐产品";
                } else {
                    desc = "产品链接";
                }
                break;
            case 7:
                desc = "名片信息";
                break;
            case 8:
                desc = "报价信息";
                break;
        }
        return desc;
    }

    private void sendMessage(TIMMessage message) {
        // A pending link is sent once, before the first message; the status is cleared first so
        // the nested sendMessage from sendPendingLink skips this block.
        if (linkStatus == 0) {
            linkStatus = -1;
            // Pauses the calling thread for 300 ms before sending the link, which comes ahead of
            // the message that triggered it.
            SystemClock.sleep(300);
            sendPendingLink();
        }

        // Push settings are attached before the send, while params.content still holds this text.
        setOfflinePush(message);
        // The original-size image is recorded before sending so the viewer can include it at once.
        if (message.getElementCount() > 0
                && message.getElement(0).getType() == TIMElemType.Image) {
            TIMImageElem timImageElem = (TIMImageElem) message.getElement(0);
            if (timImageElem.getImageList() != null) {
                for (int j = 0; j < timImageElem.getImageList().size(); j++) {
                    if (timImageElem.getImageList().get(j).getType() == TIMImageType.Original) {
                        imageList.add(timImageElem.getImageList().get(j));
                        break;
                    }
                }
            }
        }
        // The message is shown immediately with its pending status; sendCallback redraws it when
        // the send finishes.
        messages.add(message);
        adapter.setMessages(messages);

        // Only text messages clear the input box; images, voice and links leave the draft alone.
        if (message.getElementCount() > 0
                && message.getElement(0).getType() == TIMElemType.Text) {
            inputEdit.setText("");
        }
        // All outgoing messages pass through ChatHelper with sendCallback, and the list is then
        // scrolled to the last row.
        ChatHelper.sendMessageWithPush(this, conversation, message, sendCallback);
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(adapter.getItemCount()-1, 0);
    }

    /**
     * Copies the link's title and image into its message fields before serialising, so the card
     * shows them; pendingLink is cleared only when the element attaches.
     */
    public void sendPendingLink() {
        if (pendingLink != null) {
            TIMMessage message = new TIMMessage();
            TIMCustomElem elem = new TIMCustomElem();
            message.setCustomStr(AppSession.currentUser.getName());
            // getTitle and getImage feed the msgTitle and imgUrl fields that the card is rendered
            // from.
            pendingLink.setMsgTitle(pendingLink.getTitle());
            pendingLink.setImgUrl(pendingLink.getImage());
            elem.setData(new Gson().toJson(pendingLink).getBytes());
            elem.setDesc(getLinkTypeDesc(pendingLink));
            if (message.addElement(elem) == 0) {
                sendMessage(message);
                pendingLink = null;
            }
        }
    }

    /**
     * Sends an explicit card; pendingLink is also cleared, so a card queued from the intent is not
     * sent after it.
     */
    public void sendLink(ChatLinkEntity linkEntity) {
        if (linkEntity != null) {
            TIMMessage message = new TIMMessage();
            message.setCustomStr(AppSession.currentUser.getName());
            TIMCustomElem elem = new TIMCustomElem();

            elem.setData(new Gson().toJson(linkEntity).getBytes());
            elem.setDesc(getLinkTypeDesc(linkEntity));
            if (message.addElement(elem) == 0) {
                sendMessage(message);
                pendingLink = null;
            }
        }
    }

    /**
     * Sends the draft in params.content, masking 11-digit phone numbers when the filter switch is
     * on, then runs the keyword warning and address checks.
     */
    private void sendText() {
        // Spaces and line breaks are removed for the blank check, so text such as "  \n" is
        // refused with a toast and the input is cleared.
        if (!TextUtils
                .isEmpty(params.content.replace(" ", "").replace("\r\n", "")
                        .replace("\n", ""))) {
            TIMMessage message = new TIMMessage();
            message.setCustomStr(AppSession.currentUser.getName());
            TIMTextElem textElem = new TIMTextElem();
            // 发布敏感词信息处理
            boolean hasSensitiveWord = false;
            // The masking scan works on a copy without spaces and dashes, so digits split by them
            // still count as one run.
            String textContent = params.content.replaceAll(" ", "")
                    .replaceAll("-", "");
            if (App.getInstance().getPhoneFilterSwitch() == 1) {// 需要检测敏感词
                // count is the current run of consecutive digits; any other character resets it to
                // 0.
                int count = 0;
                for (int i = 0; i < textContent.length(); i++) {
                    if ("0123456789".indexOf(textContent.charAt(i)) != -1)
                        count++;
                    else
                        count = 0;
                    // At the 11th digit the window from i-10 to i is checked; a match is replaced
                    // by 11 asterisks of the same length, keeping i valid. For example "ab"
                    // followed by 11 matching digits becomes "ab***********".
                    if (count == 11) {// 连续输入11个数字
                        // 说明是手机号码
                        if (EventTracker.isPhoneNumber(textContent.substring(i-10, i + 1))) {
                            textContent = textContent.replace(
                                    textContent.substring(i-10, i + 1),
                                    "***********");
                            hasSensitiveWord = true;
                        }
                    }
                }
            }
            // With a mask, the stripped text is sent, without its spaces and dashes; otherwise the
            // original text is sent unchanged.
            if (hasSensitiveWord) {
                textElem.setText(textContent);
            } else {
                textElem.setText(params.content);
            }
            // Sends only when the element attaches and the conversation exists, so text typed
            // before chat info loads is not sent.
            if (message.addElement(textElem) == 0
                    && conversation != null) {
                message.setCustomStr(AppSession.currentUser.getName());
                sendMessage(message);
                // 执行提示
                if (!warningShown && containsBlackKeyword(params.content)) {
                    // Reached only when no warning has been shown yet and the original text
                    // contains a blacklisted keyword; the "warning" text element is added to the
                    // message object after it was handed to sendMessage.
                    TIMTextElem warningElem = new TIMTextElem();
                    warningElem.setText("warning");
                    message.addElement(warningElem);
                    // Current users with role 1 or 5 get the online-trade tip; all others get the
                    // agreement tip.
                    if (AppSession.currentUser.getRole() == 1
                            || AppSession.currentUser.getRole() == 5) {
                        sendWarning(WARNING_ONLINE_TRADE);
                    } else {
                        sendWarning(WARNING_AGREEMENT_BREACH);
                    }

                }
                // The address check runs on the original text after the send.
                checkCityAddress(params.content);
            }
        } else {
            params.content = "";
            inputEdit.setText("");
            Toast.makeText(this, "不能发送空白消息", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Plain substring match against each keyword; an empty or unloaded list never matches.
     */
    private boolean containsBlackKeyword(String message) {

        // Null-safe because the list is replaced by the server response.
        if (blackKeywords != null && blackKeywords.size() > 0) {
            for (String keyword : blackKeywords) {
                if (message.contains(keyword)) return true;
            }
        }

        return false;
    }

    /**
     * Marks the warning as shown for the rest of this page, then imports a local type -1 tip whose
     * title is chosen by typeCode; any other code gets the online-trade text.
     */
    private void sendWarning(int typeCode) {
        warningShown = true;
        String title = "为确保您资金安全及售后权益的保障，搜布建议您在线交易。";
        switch (typeCode) {
            case WARNING_AGREEMENT_BREACH:
                title = "您正在违反搜布平台相关管理协议，";
                break;
            case WARNING_ONLINE_TRADE:
                title = "为确保您资金安全及售后权益的保障，搜布建议您在线交易。";
                break;
        }

        // Local-only tip, imported rather than sent, so only this device shows it.
        TIMMessage message = new TIMMessage();
        message.setTimestamp(System.currentTimeMillis());
        TIMCustomElem elem = new TIMCustomElem();
        ChatLinkEntity entity = new ChatLinkEntity();
        entity.setType(-1);
        elem.setDesc(title);
        elem.setData(new Gson().toJson(entity).getBytes());
        if (message.addElement(elem) == 0) {
            List<TIMMessage> list = new ArrayList<>();
            list.add(message);
            conversation.importMsg(list);
            messages.add(message);
            sendBroadcast(new Intent("updateConversation"));
        }
    }

    /**
     * Needs a logged-in uid above 0; otherwise the user is logged out with a toast.
     */
    public void sendImage(String path) {
        if (AppSession.currentUser.getUid() > 0) {
            TIMMessage message = new TIMMessage();
            message.setCustomStr(AppSession.currentUser.getName());
            TIMImageElem imageElem = new TIMImageElem();
            imageElem.setPath(path);
            if (message.addElement(imageElem) == 0) {
                sendMessage(message);
            }
        } else {
            AppSession.showToastAndLogout(this, "请重新登录");
        }
    }

    /**
     * time is the clip length in seconds, from the duration measurement or the 60-second limit.
     */
    public void sendVoice(String path, int time) {
        TIMMessage message = new TIMMessage();
        message.setCustomStr(AppSession.currentUser.getName());
        TIMSoundElem soundElem = new TIMSoundElem();
        soundElem.setPath(path);
        soundElem.setDuration(time);
        if (message.addElement(soundElem) != 0) {
            Toast.makeText(this, "发送语音失败", Toast.LENGTH_SHORT).show();
        } else {
            sendMessage(message);
        }
    }

    /**
     * Recorder error and info events are registered but ignored; failures are handled around
     * prepare, start and stop instead.
     */
    @Override
    public void onError(MediaRecorder paramMediaRecorder, int paramInt1,
                        int paramInt2) {

    }

    @Override
    public void onInfo(MediaRecorder paramMediaRecorder, int paramInt1,
                       int paramInt2) {

    }

    /**
     * Loads the emoji pages and sizes the panel to 4/9 of the device width, for example 480 px
     * tall on a 1080 px wide screen.
     */
    private void initFace() {
        faceGroups = EmojiParser.getInstance().pages;
        faceViewPager = (ViewPager) findViewById(R.id.face_banner);
        facePoints = (LinearLayout) findViewById(R.id.face_points);
        findViewById(R.id.layoutFace).setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        AppSession.deviceWidthPx * 4 / 9));
        buildFacePages();
        bindFacePager();

    }

    /**
     * Builds one 8-column GridView and one 20x20 indicator dot per emoji page, all dots disabled
     * at first.
     */
    private void buildFacePages() {
        faceViews = new ArrayList<View>();
        faceAdapters = new ArrayList<FaceAdapter>();
        for (int index = 0; index < faceGroups.size(); index++) {
            GridView faceGrid = new GridView(this);
            FaceAdapter adapter = new FaceAdapter(this, faceGroups.get(index));
            faceGrid.setAdapter(adapter);
            faceAdapters.add(adapter);
            faceGrid.setOnItemClickListener(this);
            // Every grid uses this page as item listener; onItemClick tells them apart from the
            // menu by id.
            faceGrid.setNumColumns(8);
            faceGrid.setBackgroundColor(Color.TRANSPARENT);
            faceGrid.setHorizontalSpacing(1);
            faceGrid.setVerticalSpacing(1);
            faceGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            faceGrid.setCacheColorHint(0);
            faceGrid.setPadding(0, 0, 0, 0);
            faceGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
            faceGrid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            faceGrid.setGravity(Gravity.CENTER);
            faceViews.add(faceGrid);

            // add points
            View face_point = new View(this);
            face_point.setBackgroundResource(R.drawable.chat_emoji_bg);
            face_point.setEnabled(false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
            // Every dot after the first gets a 16 px left margin to space the row.
            if (index != 0)
                params.leftMargin = 16;

            facePoints.addView(face_point, params);
        }
        // Enables the first dot; the catch covers the case of zero emoji pages, where there is no
        // child.
        try {
            facePoints.getChildAt(0).setEnabled(true);
        } catch (Exception e) {
        }

    }

    /**
     * The pager shows the built grids and reports page changes to onPageSelected to move the dot.
     */
    private void bindFacePager() {
        faceViewPager.setAdapter(new ViewPagerAdapter(faceViews));
        faceViewPager.setCurrentItem(0);
        faceViewPager.addOnPageChangeListener(this);
    }

    /**
     * 弹出拨打电话弹框
     */
    private void showCallDialog(){
        // Server-supplied title, description and button text replace the defaults when non-empty.
        String title = "今日电话联系机会已用完，晋升后可联系更多用户";
        if (!TextUtils.isEmpty(callMsg)) {
            title = callMsg;
        }

        String btnStr = "";
        if (!TextUtils.isEmpty(callDescMsg)) {
            btnStr = callDescMsg;
        }

        String rightBtnName = "确定";
        if (!TextUtils.isEmpty(callBtn)) {
            rightBtnName = callBtn;
        }

        IosDialog iosDialog = new IosDialog(this, 2, title,
                btnStr);
        iosDialog.setRightButton(rightBtnName, this::onCallConfirm);
        iosDialog.show();
    }

    /**
     * Opens the server's call URL in the web view only when one was supplied; the dialog is closed
     * in either case.
     */
    final void onCallConfirm(IosDialog dialog, View v){
        // 点击确定后进行跳转
        if(!TextUtils.isEmpty(callUrl)){
            Intent detailIntent = new Intent(this, WebViewActivity.class);
            detailIntent.putExtra("url", callUrl);
            detailIntent.putExtra("business", "call_user_phone");
            startActivity(detailIntent);
        }
        dialog.dismiss();
    }

    /**
     * 弹出拨打电话弹框(还有联系次数的情况下)
     */
    private void showCallCountDialog(){
        // Shows the remaining callCount and lets the user spend one call via onFreeCallConfirm.
        IosDialog iosDialog = new IosDialog(this, 2, "将消耗一次拨打机会，"
                + "今日还剩" + callCount + "次，是否确定拨打");
        iosDialog.setRightButton("去拨打", this::onFreeCallConfirm);
        iosDialog.show();
    }

    /**
     * The confirm button requests the number from the server and closes the dialog.
     */
    void onFreeCallConfirm(IosDialog dialog, View v){
        // 点击确定后拨打电话
        requestFreePhone();
        dialog.dismiss();
    }

    /**
     * 请求免费电话
     */
    private void requestFreePhone() {
        // Posts the chat's bid; on success the returned phone replaces otherPhone and is dialled,
        // while failures show a toast and report the error.
        App.apiService.useFreePhone(new Gson()
                .toJson(new PurchaseParams(this, chatIdParams.bid)))
                .enqueue(new Callback<BasePhoneResp>() {
                    @Override
                    public void onResponse(
                            Call<BasePhoneResp> call,
                            Response<BasePhoneResp> response) {
                        DialogUtil.dismissDialogSafely();
                        // An empty body stops with a toast; STATUS_RELOGIN also logs the user out.
                        if (response.body() == null) {
                            showToastById(R.string.response_body_null);
                            return;
                        }

                        int status = response.body().getStatus();
                        if (status != AppConstants.STATUS_OK) {
                            showToast(response.body().getMsg());
                            if (status == AppConstants.STATUS_RELOGIN) {
                                AppSession.logout2(ChatPage.this);
                            }
                        } else {
                            // 获取对应的phone
                            otherPhone = response.body().getResult().getPhone();
                            ContactUtils.callPhone(ChatPage.this, otherPhone);
                        }
                    }

                    @Override
                    public void onFailure(Call<BasePhoneResp> call, Throwable t) {
                        showToastById(R.string.onFailure_hint);
                        new ErrorReporter(ChatPage.this,
                                "Buy/use_free_phone",
                                ThrowableUtil.toMessage(t));
                        DialogUtil.dismissDialogSafely();
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
                            int paramInt, long id) {
        // Menu clicks are switched on the item's drawable id; any other grid is an emoji page.
        if (R.id.gridEmpty == paramAdapterView.getId()) {
            // The position is bounds-checked against menuItems before the lookup.
            if (paramInt >= 0 && paramInt < menuItems.size()) {
                switch (menuItems.get(paramInt).getId()) {
                    case R.drawable.chat_btn_call:
                        EventTracker.trackEvent(this, "Chat", "RingUp", "Click");
                        // userCanCall 1 dials straight away; counted calls ask for confirmation
                        // first; with neither, the upsell dialog is shown.
                        if (userCanCall == 1
                                || callCount > 0) {
                            if (!TextUtils.isEmpty(otherPhone)) {
                                if (userCanCall == 1) {// 免费的，不需要弹窗
                                    ContactUtils.callPhone(this, otherPhone);
                                } else {// 拨打需要弹窗提醒
                                    showCallCountDialog();
                                }
                            } else {
                                showToast("电话号码获取失败，请稍后再试");
                            }
                        } else {
                            showCallDialog();
                        }
                        break;
                    // The alternate call icon offers the upsell dialog unless the peer has privacy
                    // protection, which only gets a toast.
                    case R.drawable.new_chat_btn_call:
                        if (phoneProtected == 0) {
                            showCallDialog();
                        } else {// 对方开启了隐私保护，直接提示“对方已开启隐私保护，仅接受在线沟通”浮窗
                            showToast("对方已开启隐私保护，仅接受在线沟通");
                        }
                        break;
                    case R.drawable.chat_btn_card:
                        // 发送名片
                        EventTracker.trackEvent(this, "Chat", "BusinessCard", "Click");
                        // The first use of each entry sets its tip flag and redraws the menu.
                        if (!EventTracker.isFlagSet(
                                this,
                                "com.hx.sobu.chat_sendcard_tips")) {
                            EventTracker.setFlag(
                                    this,
                                    "com.hx.sobu.chat_sendcard_tips",
                                    true);
                            menuAdapter.notifyDataSetChanged();
                        }
                        Intent contactIntent = new Intent(this, SelectContactPage.class);
                        contactIntent.putExtra("target_name", otherName);
                        contactIntent.putExtra("is_contain_self", true);
                        contactIntent.putExtra("target_uid", otherId);
                        // The contact picker's result comes back with request code 10 and is sent
                        // as a card.
                        startActivityForResult(contactIntent, 10);
                        break;
                    case R.drawable.chat_btn_product:
                        // 推荐产品
                        EventTracker.trackEvent(this, "Chat", "RecommendProduct", "Click");
                        if (!EventTracker.isFlagSet(
                                this,
                                "com.hx.sobu.chat_sendproduct_tips")) {
                            EventTracker.setFlag(
                                    this,
                                    "com.hx.sobu.chat_sendproduct_tips",
                                    true);
                            menuAdapter.notifyDataSetChanged();
                        }
                        // The product picker returns a list handled under REQUEST_PICK_PRODUCTS.
                        Intent productPickIntent = new Intent(pageContext,
                                SeclectProductManagerPage.class);
                        startActivityForResult(productPickIntent, ChatPage.REQUEST_PICK_PRODUCTS);
                        break;

                    case R.drawable.chat_btn_purchase:
                        // 发送采购
                        EventTracker.trackEvent(this, "Chat", "RecommendPurchase", "Click");
                        if (!EventTracker.isFlagSet(
                                this,
                                "com.hx.sobu.chat_sendpurchase_tips")) {
                            EventTracker.setFlag(
                                    this,
                                    "com.hx.sobu.chat_sendpurchase_tips",
                                    true);
                            menuAdapter.notifyDataSetChanged();
                        }
                        // The purchase picker returns one link JSON under REQUEST_PICK_PURCHASE.
                        Intent purchasePickIntent = new Intent(pageContext,
                                SelectSendPruchasePage.class);
                        startActivityForResult(purchasePickIntent, ChatPage.REQUEST_PICK_PURCHASE);
                        break;

                }
                // Each handled menu click closes the menu.
                hideMenu();
            }
        } else {
            // The clicked item comes from the adapter of the pager's current page, since all grids
            // share this listener.
            ChatItem item = faceAdapters.get(faceViewPager.getCurrentItem())
                    .getFace(paramInt);
            if (item != null && !TextUtils.isEmpty(item.getTitle())) {
                // The item titled "/:142" inserts nothing; it cuts the text from its last "/"
                // onward and re-renders the rest.
                if (item.getTitle().equals("/:142")) {
                    int start = inputEdit.getText().toString()
                            .lastIndexOf("/");
                    if (start > -1) {
                        SpannableString content = EmojiParser.getInstance()
                                .replaceExpressions(
                                        this,
                                        inputEdit
                                                .getText()
                                                .toString()
                                                .substring(
                                                        0,
                                                        start));
                        inputEdit.getText().clear();
                        inputEdit.append(content);
                        // When the cut leaves empty text (the "/" was at index 0),
                        // params.expression is reset to 0.
                        if (start == 0)
                            params.expression = 0;
                    }
                    return;
                }
                // The tapped emoji is appended as an image span, then the whole text is parsed
                // again so every code in it renders as an image; params.expression is set to 1.
                SpannableString content = EmojiParser.getInstance()
                        .buildImageSpan(this, item.getStatus(), item.getTitle());
                inputEdit.append(content);
                content = EmojiParser.getInstance().replaceExpressions(
                        this, inputEdit.getText().toString());
                inputEdit.getText().clear();
                inputEdit.append(content);
                params.expression = 1;
            }
        }
    }

    @Override
    public boolean onLongClick(View paramView) {
        // Long-pressing the sound button only asks for permissions; recording starts in the
        // granted callback.
        if (paramView.getId() == R.id.lblSound) {
            requestRecordPermission();
        }
        // Returning false leaves the long click unconsumed.
        return false;
    }

    /**
     * Asks for storage and microphone permissions together; if the user has denied them for good,
     * a dialog points to the settings page.
     */
    private void requestRecordPermission() {
        // 申请权限。
        AndPermission.with(pageContext)
                .runtime()
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO)
                .rationale(new PermissionRationaleHandler())
                .onGranted(new com.yanzhenjie.permission.Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        startRecording();
                    }
                })
                .onDenied(new com.yanzhenjie.permission.Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
                        if (AndPermission.hasAlwaysDeniedPermission(pageContext, permissions)) {
                            PermissionSettingHelper.showSettingDialog(pageContext, permissions);
                        }
                    }
                }).start();
    }

    @Override
    protected void onPause() {
        // Stops any voice playback when leaving the foreground and clears the staying-in-chat
        // flag, which onResume sets again.
        if (adapter != null) {
            adapter.stopVoice();
        }
        AppSession.currentUser.setStayChat(false);
        super.onPause();
    }

    @Override
    protected void onResume() {
        AppSession.currentUser.setStayChat(true);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stores the final otherId, which may be the child id from chat info, before tearing down.
        if (AppSession.currentUser != null)
            AppSession.currentUser.setOtherId(otherId);

        // Releases the adapter's voice resources, unregisters the receiver once and detaches the
        // observer.
        if (adapter != null) {
            adapter.stopVoice();
            adapter.release();
        }
        if (receiverRegistered) {
            unregisterReceiver(updateReceiver);
            receiverRegistered = false;
        }
        if (TIMChatReceiveMessage.getInstance() != null)
            TIMChatReceiveMessage.getInstance().deleteObserver(this);

        super.onDestroy();
    }

    private void startRecording() {
        EventTracker.trackEvent(this, "Chat", "RecodVoice", "Click");
        // Each recording gets a new timestamped AMR file in recordDir.
        recordPath = recordDir + System.currentTimeMillis() + ".amr";

        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(recordPath);
        // The recorder's own 60-second limit matches the tick counter's limit.
        recorder.setMaxDuration(60000);
        try {
            // Listeners are attached after prepare, and state is set only once start succeeds.
            recorder.prepare();
            recorder.setOnInfoListener(this);
            recorder.setOnErrorListener(this);
            recorder.start();
            recording = true;
            recordSeconds = 0;
            recorderFrame = 0;
            findViewById(R.id.layoutChatRecorder).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.lblSound))
                    .setImageResource(R.drawable.chat_btn_sound_choose);
            ((ImageView) findViewById(R.id.imgChatRecorder))
                    .setImageResource(R.drawable.chat_ico_recorder1);
            // The first tick comes after 950 ms; later ticks come every 1000 ms.
            delayHandler.postDelayed(recordTimer, 950);
        } catch (IllegalStateException e) {
            // A failed prepare or start frees the recorder and points the user at the record
            // permission.
            e.printStackTrace();
            recorder.release();
            recorder = null;
            Toast.makeText(this, "请检查您的录音权限", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            recorder.release();
            recorder = null;
            Toast.makeText(this, "请检查您的录音权限", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        // ACTION_DOWN is not consumed (false is returned), so the long press that starts recording
        // can still fire.
        if (paramView.getId() == R.id.lblSound) {
            switch (paramMotionEvent.getAction() & 0xFF) {
                case MotionEvent.ACTION_DOWN:
                    // The pointer and start Y are saved for the slide distance test in
                    // cancelOnSlideUp.
                    touchPointerId = MotionEventCompat.getActionIndex(paramMotionEvent);
                    touchStartY = MotionEventCompat.getY(paramMotionEvent, touchPointerId);
                    break;
                case MotionEvent.ACTION_UP:
                    // Release while recording stops and measures the clip; release after a cancel
                    // only deletes the file.
                    if (recording) {
                        try {
                            // Exceptions from stop are logged and swallowed, so release below
                            // always runs.
                            recorder.setOnErrorListener(null);
                            recorder.setOnInfoListener(null);
                            recorder.setPreviewDisplay(null);
                            recorder.stop();
                        } catch (IllegalStateException e) {
                            Log.i("Exception", Log.getStackTraceString(e));
                        } catch (RuntimeException e) {
                            Log.i("Exception", Log.getStackTraceString(e));
                        } catch (Exception e) {
                            Log.i("Exception", Log.getStackTraceString(e));
                        }
                        recorder.release();
                        recorder = null;
                        // The clip length is read by opening the file in a MediaPlayer; a null
                        // player means the file can't be played and no voice is sent.
                        player = MediaPlayer.create(this, Uri.parse(recordPath));
                        if (player != null) {
                            int length = player.getDuration();
                            player.release();
                            // Clips over 1000 ms are sent with whole seconds (for example 4700 ms
                            // gives 4), capped at 60; shorter clips are deleted with a "too short"
                            // toast.
                            if (length > 1000) {
                                if (length > 60000)
                                    length = 60;
                                else
                                    length = length / 1000;
                                sendVoice(recordPath, length);
                            } else {
                                if (!recordPath.equals("")) {
                                    new File(recordPath).delete();
                                    recordPath = "";
                                }
                                Toast.makeText(this, "时间太短", Toast.LENGTH_SHORT)
                                        .show();
                            }
                        } else {
                            Toast.makeText(this, "请检查您的录音权限",
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else if (recordPath != null && !recordPath.equals("")) {
                        // After a slide cancel the recorded file is removed and the path cleared.
                        new File(recordPath).delete();
                        recordPath = "";
                    }
                    // Resets the recorder overlay for the next use: timer cancelled, background
                    // restored to the slide hint and the animation image shown again.
                    delayHandler.removeCallbacks(recordTimer);
                    findViewById(R.id.layoutChatRecorder).setVisibility(
                            View.GONE);
                    findViewById(R.id.layoutChatRecorder)
                            .setBackgroundDrawable(
                                    getResources().getDrawable(
                                            R.drawable.fingers_slide));
                    ((ImageView) findViewById(R.id.lblSound))
                            .setImageResource(R.drawable.chat_btn_sound);
                    findViewById(R.id.imgChatRecorder).setVisibility(
                            View.VISIBLE);
                    ((ImageView) findViewById(R.id.imgChatRecorder))
                            .setImageResource(R.drawable.chat_ico_recorder1);
                    // Cleared last so the ACTION_MOVE check stops until a new recording starts.
                    recording = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Movement is checked only while recording.
                    if (recording)
                        cancelOnSlideUp(paramMotionEvent);
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    /**
     * Upward drags beyond slideThreshold stop and release the recorder; recording becomes false,
     * so the following release deletes the file instead of sending it.
     */
    void cancelOnSlideUp(MotionEvent event) {
        float distance = MotionEventCompat.getY(event, touchPointerId);
        if (Math.abs(distance - touchStartY) > slideThreshold) {
            // For example, starting at Y 900 and moving to 550 gives -350: over 300 and negative,
            // so it cancels; moving down by the same amount does nothing.
            if (distance - touchStartY < 0) {
                try {
                    recorder.setOnErrorListener(null);
                    recorder.setOnInfoListener(null);
                    recorder.setPreviewDisplay(null);
                    recorder.stop();
                } catch (IllegalStateException e) {
                    Log.i("Exception", Log.getStackTraceString(e));
                } catch (RuntimeException e) {
                    Log.i("Exception", Log.getStackTraceString(e));
                } catch (Exception e) {
                    Log.i("Exception", Log.getStackTraceString(e));
                }
                recorder.release();
                recorder = null;
                recording = false;
                // Hides the animation and shows the "release" background until the finger lifts.
                findViewById(R.id.imgChatRecorder).setVisibility(View.GONE);
                findViewById(R.id.layoutChatRecorder).setBackgroundDrawable(
                        getResources().getDrawable(
                                R.drawable.loosen_the_fingers));
            }
        }
    }

    @Override
    public void onPageScrolled(int paramInt, float paramFloat, int paramInt2) {

    }

    @Override
    public void onPageSelected(int paramInt) {
        // Moves the enabled state from the old dot to the new one and records the new page.
        facePoints.getChildAt(faceCurrentPage).setEnabled(false);
        facePoints.getChildAt(paramInt).setEnabled(true);
        faceCurrentPage = paramInt;
    }

    @Override
    public void onPageScrollStateChanged(int paramInt) {

    }

    /**
     * Requests the peer's chat info; on success it sets the peer fields and call data, caches the
     * user, wires the input controls, opens the conversation and loads the first history page.
     */
    private void loadChatInfo() {
        App.apiService.verifyStartOrder(new Gson().toJson(chatIdParams)).enqueue(
                new Callback<VerifyStartOrderResp>() {
                    @Override
                    public void onResponse(Call<VerifyStartOrderResp> call,
                                           Response<VerifyStartOrderResp> response) {
                        // An empty body stops with a toast and leaves the chat unopened.
                        if (response.body() == null) {
                            showToastById(R.string.response_body_null);
                            return;
                        }

                        int status = response.body().getStatus();
                        if (status == AppConstants.STATUS_OK) {
                            // With a child account, its id, name and phone replace the peer's
                            // while the portrait still comes from the main data.
                            if (response.body().getResult().getChild_info() != null && response.body().getResult().getChild_info().getChild_id() != 0) {
                                otherId = response.body().getResult().getChild_info().getChild_id();
                                otherName = response.body().getResult().getChild_info().getName();
                                otherHead = response.body().getResult().getData().getPortrait();
                                otherPhone = response.body().getResult().getChild_info().getPhone();
                            } else {
                                otherName = response.body().getResult().getData().getName();
                                otherHead = response.body().getResult().getData().getPortrait();
                                otherPhone = response.body().getResult().getData().getPhone();
                            }


                            // A cached contact nickname is shown as the title in place of the
                            // peer's name.
                            Datum info = ContactCache
                                    .getContactById(otherId);
                            if (info != null
                                    && !TextUtils.isEmpty(info.getNickName())) {
                                ((TextView) findViewById(R.id.lblTitle))
                                        .setText(info.getNickName());
                            } else {
                                ((TextView) findViewById(R.id.lblTitle))
                                        .setText(otherName);
                            }
                            // The adapter gets the new portrait for the peer's rows.
                            if (adapter != null) {
                                adapter.setOtherPortrait(otherHead);
                            }
                            phoneProtected = response
                                    .body()
                                    .getResult()
                                    .getData()
                                    .getPhone_is_protected();
                            chatStatus = response.body().getResult().getData()
                                    .getChat_status();
                            isStranger = response.body().getResult().getData()
                                    .getIs_stranger();
                            isFriend = response.body().getResult().getData()
                                    .getIsFriend();
                            // Reply text and questions feed showInitialTips, which runs after each
                            // history page.
                            replyContent = response.body().getResult().getData()
                                    .getReply_content();
                            questions = response.body().getResult().getData()
                                    .getQuestionList();

                            // Call rights and the call dialog texts are kept for buildMenu and
                            // onItemClick.
                            userCanCall = response.body().getResult().getData()
                                    .getUser_can_call();
                            callCount = response.body().getResult().getData()
                                    .getCall_count();

                            callMsg = response.body().getResult().getData().getCall_msg();
                            callDescMsg = response.body().getResult().getData().getCall_desc_msg();
                            callUrl = response.body().getResult().getData().getCall_url();
                            callBtn = response.body().getResult().getData().getCall_btn();

                            safePrice = response.body().getResult().getData()
                                    .getSafePrice();
                            isBuy = response.body().getResult().getData().getIsBuy();
                            int operateMode = response.body().getResult().getData()
                                    .getType();
                            // The server's role wins over the one from the intent or saved state.
                            if (role != response.body().getResult().getData()
                                    .getRole()) {
                                role = response.body().getResult().getData()
                                        .getRole();
                            }

                            // Peer role 1 gets the billing labels; all other peers show the deal
                            // bar only when isBuy is above 0.
                            if (role == 1) {
                                ((TextView) findViewById(R.id.text_deal)).setText("一键开单");
                                ((TextView) findViewById(R.id.text_deal_tips))
                                        .setText("搜布收款，先款后货，安全放心");
                                AppSession.currentUser
                                        .setOtherRole(1);
                            } else {
                                if (isBuy > 0) {
                                    findViewById(R.id.layoutChatDeal).setVisibility(View.VISIBLE);
                                } else {
                                    findViewById(R.id.layoutChatDeal).setVisibility(View.GONE);
                                }
                                ((TextView) findViewById(R.id.text_deal)).setText("一键下单");
                                if (safePrice > 0) {
                                    ((TextView) findViewById(R.id.text_deal_tips))
                                            .setText("搜布担保，收到货再确认，放心买布");
                                } else {
                                    ((TextView) findViewById(R.id.text_deal_tips))
                                            .setText("搜布担保，收到货再确认，放心买布");
                                }
                                AppSession.currentUser
                                        .setOtherRole(2);
                            }

                            response.body().getResult()
                                    .getData().getDeposit();
                            int level = response.body().getResult().getData()
                                    .getLevel();
                            int identity = response.body().getResult().getData()
                                    .getIdentity();
                            int depositType = response.body().getResult()
                                    .getData().getOperation_mode();
                            int deposit = response.body().getResult().getData()
                                    .getDeposit();
                            Double safePrice = response.body().getResult()
                                    .getData().getSafePrice();
                            // Peer details are cached in memory and in the local database under
                            // the id as a string.
                            BaseUserInfoEntity baseUserInfoEntity = new BaseUserInfoEntity(
                                    otherId, otherName, otherHead, role,
                                    operateMode, deposit, level, identity,
                                    depositType, safePrice);
                            AppSession.userInfoMap
                                    .put(otherId + "", baseUserInfoEntity);
                            dbUtil.saveUserInfo(otherId + "", otherName,
                                    otherHead, role,
                                    operateMode, level, identity,
                                    depositType);
                            // The store icon is shown only for peer roles 2, 3 and 4.
                            if (role == 2 || role == 3 || role == 4) {
                                findViewById(R.id.imgStore).setVisibility(View.VISIBLE);
                            } else {
                                findViewById(R.id.imgStore).setVisibility(View.GONE);
                            }
                            // Marks this peer as the open chat for the "update" broadcast check.
                            AppSession.networkState = otherId;

                            // The input controls are wired only now, so they stay inert until chat
                            // info loads.
                            findViewById(R.id.btnMore).setOnClickListener(ChatPage.this);
                            findViewById(R.id.btnFace).setOnClickListener(ChatPage.this);
                            findViewById(R.id.btnSend).setOnClickListener(ChatPage.this);
                            findViewById(R.id.lblSound).setOnLongClickListener(ChatPage.this);
                            findViewById(R.id.lblSound).setOnTouchListener(ChatPage.this);
                            findViewById(R.id.lblPhoto).setOnClickListener(ChatPage.this);
                            findViewById(R.id.imgStore).setOnClickListener(ChatPage.this);
                            inputEdit
                                    .setOnEditorActionListener(new TextView.OnEditorActionListener() {

                                        @Override
                                        public boolean onEditorAction(
                                                TextView v, int actionId,
                                                KeyEvent event) {
                                            // The keyboard's send action sends like the send
                                            // button and hides the keyboard; returning false keeps
                                            // the editor's default handling.
                                            if (actionId == EditorInfo.IME_ACTION_SEND) {
                                                params.content = inputEdit
                                                        .getText().toString();
                                                params.img = 0;
                                                sendText();
                                                View view = getWindow()
                                                        .peekDecorView();
                                                if (null != view) {
                                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                                    imm.hideSoftInputFromWindow(
                                                            view.getWindowToken(),
                                                            0);
                                                }
                                            }
                                            return false;
                                        }
                                    });

                            // The conversation exists only from here on; sends and imports made
                            // earlier are skipped.
                            conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, otherId + "");
                            // The menu is built after the call fields are set.
                            buildMenu();
                            // An image passed at launch is sent before the history loads.
                            pendingPath = getIntent().getStringExtra("path");
                            if (pendingPath != null)
                                sendImage(pendingPath);
                            // Resetting the anchor makes loadMoreMessages clear the list and fetch
                            // the newest page.
                            oldestMessage = null;
                            conversation.setReadMessage();
                            loadMoreMessages();

                            // For level type 1 users without free calls, the remaining count goes
                            // to the menu adapter.
                            if (userCanCall == 0 && AppSession.currentUser.getUserLevelType() == 1) {
                                menuAdapter.setSelectedIndex(callCount);
                            }

                        } else {
                            // Other statuses show the server message; STATUS_RELOGIN also logs
                            // out.
                            showToast(response.body().getMsg());
                            if (status == AppConstants.STATUS_RELOGIN) {
                                AppSession.logout2(ChatPage.this);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<VerifyStartOrderResp> call,
                                          Throwable t) {
                        // A network failure is only reported, so the chat stays unopened.
                        new ErrorReporter(ChatPage.this,
                                "Index/verify_start_order",
                                ThrowableUtil.toMessage(t));
                    }
                });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the same keys onLoadState reads back; otherId may by now be the child id.
        outState.putInt("oid", otherId);
        outState.putString("oname", otherName);
        outState.putString("head", otherHead);
        outState.putInt("role", role);
        outState.putInt("need_child", needChild);
        outState.putSerializable("entity", pendingLink);
        outState.putInt("linkIdStatus", linkStatus);
        super.onSaveInstanceState(outState);
    }

    /**
     * A confirmed friend gets a local tip from the peer; in any other state the concerns request
     * is sent instead.
     */
    public void sendFriendTip() {
        if (isFriend == 1) {
            TIMMessage msg = new TIMMessage();
            msg.setTimestamp(System.currentTimeMillis());
            msg.setSender("" + otherId);
            TIMTextElem elem = new TIMTextElem();
            elem.setText(otherName + "已通过你的好友验证请求，现在可以开始聊天了");
            if (msg.addElement(elem) == 0) {
                List<TIMMessage> list = new ArrayList<>();
                list.add(msg);
                conversation.importMsg(list);
                messages.add(msg);
                adapter.setMessages(messages);
            }
        } else {
            reportConcerns();
        }
    }

    /**
     * Opens the order page with the same extras as the deal bar's non-seller branch.
     */
    public void placeOrderFromText() {
        EventTracker.trackEvent(this, "Chat", "Text_PlaceOrder");
        Intent dealIntent = new Intent(this, DealPage.class);
        dealIntent.putExtra("type", 1);
        dealIntent.putExtra("isChoose", true);
        dealIntent.putExtra("isPlaceOrder", true);
        dealIntent.putExtra("sellid", otherId);
        dealIntent.putExtra("order_source", 3);
        dealIntent.putExtra("name", otherName);
        dealIntent.putExtra("margin", safePrice);
        startActivity(dealIntent);
    }

    public void openTransGuarantee() {
        Intent webviewIntent = new Intent(this, WebViewActivity.class);
        // Current users with role 1 get the buyer guide page; all others get the seller guide.
        String url = AppSession.currentUser.getRole() == 1 ? App.getWebList().getBuyerSecuredTrans()
                : App.getWebList().getSellerSecuredTrans();
        webviewIntent.putExtra("url", url);
        startActivity(webviewIntent);
    }

    /**
     * An image without uuid is shown alone; otherwise every cached original is passed and pos is
     * the index of the matching uuid, for example 1 for a match at index 1, or 0 when none
     * matches.
     */
    public void showBigImage(TIMImage image) {
        ArrayList<ImageEntity> images = new ArrayList<>();
        int pos = 0;
        if (TextUtils.isEmpty(image.getUuid())) {
            images.add(new ImageEntity(image.getUrl().toString()));
        } else {
            for (int j = 0; j < imageList.size(); j++) {
                images.add(new ImageEntity(imageList.get(j).getUrl().toString()));
                if (image.getUuid().equals(imageList.get(j).getUuid())) {
                    pos = j;
                }
            }
        }
        Intent intent = new Intent(pageContext, BigImagePage.class);
        intent.putExtra("images", images);
        intent.putExtra("pos", pos);
        intent.putExtra("title", false);
        pageContext.startActivity(intent);
    }

    public void openUserInfo() {
        Intent personInfoIntent = new Intent(this, UserInfoPage.class);
        personInfoIntent.putExtra("uid", otherId);
        personInfoIntent.putExtra("fromChat", true);
        personInfoIntent.putExtra("isVisit", true);
        startActivity(personInfoIntent);
    }

    /**
     * Posts the peer id and shows the server's message whatever the status; STATUS_RELOGIN also
     * logs out.
     */
    private void reportConcerns() {
        String json = new Gson().toJson(new UserParams(this, otherId));

        App.apiService.chatConcerns(json).enqueue(
                new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call,
                                           Response<BaseResponse> response) {

                        if (response.body() == null) {
                            showToastById(R.string.response_body_null);
                            return;
                        }

                        int status = response.body().getStatus();
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_RELOGIN) {
                            AppSession.logout2(ChatPage.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        new ErrorReporter(ChatPage.this,
                                "Shop/chat_concerns",
                                ThrowableUtil.toMessage(t)
                        );
                    }
                });
    }

    /**
     * 询问聊天记录中点击的订单状态
     *
     * @param orderNum
     */
    public void requestOrderStatus(final String orderNum) {
        // A loading dialog covers the request and is dismissed in both callbacks.
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        String json = new Gson().toJson(new OrderBaseParams(this, orderNum));
        App.apiService.getOrderStatus(json).enqueue(new Callback<OrderStatusResp>() {
            @Override
            public void onResponse(Call<OrderStatusResp> call, Response<OrderStatusResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }

                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {
                    // Result status 1 opens the seller pay page unless public transfer status is
                    // 1; any other status opens the order detail page.
                    if (response.body().getResult().getStatus() == 1) {
                        if (response.body().getResult().getPublicTransferStatus() != 1) {
                            Intent sellerPayIntent = new Intent(ChatPage.this, SellerOrderPayPage.class);
                            sellerPayIntent.putExtra("order_num", orderNum);
                            startActivity(sellerPayIntent);
                        } else {
                            Intent sellerPayIntent = new Intent(ChatPage.this, OrderBuyDetailPage.class);
                            sellerPayIntent.putExtra("order_num", orderNum);
                            startActivity(sellerPayIntent);
                        }
                    } else {
                        Intent detailIntent = new Intent(ChatPage.this, OrderBuyDetailPage.class);
                        detailIntent.putExtra("order_num", orderNum);
                        startActivity(detailIntent);
                    }
                } else {
                    // 重新申请登录
                    if (status == AppConstants.STATUS_RELOGIN) {
                        AppSession.logout2(ChatPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderStatusResp> call, Throwable t) {
                new ErrorReporter(ChatPage.this, "OrderInfo/get_order_status", ThrowableUtil.toMessage(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Only messages in SendFail state are resent; others are ignored.
     */
    public void resendFailedMessage(TIMMessage message) {
        if (message.status() == TIMMessageStatus.SendFail) {
            // Searches from the end by message id and removes the first match, so the resent copy
            // is appended at the end by sendMessage.
            for (int i = messages.size() - 1; i >= 0; i--) {
                if (messages.get(i).getMsgId().equals(message.getMsgId())) {
                    messages.remove(i);
                    adapter.setMessages(messages);
                    break;
                }
            }
            message.setCustomStr(AppSession.currentUser.getName());
            sendMessage(message);

        }
    }

    /**
     * Builds the offline push for a message: the description depends on the first element's type,
     * the ext payload carries the sender id, and Android and iOS get their own sound and badge
     * settings.
     */
    private void setOfflinePush(TIMMessage msg) {
        if (msg.getElementCount() > 0) {
            String title = "";
            switch (msg.getElement(0).getType()) {
                case Text:
                    // 发布敏感词信息处理
                    boolean hasSensitiveWord = false;
                    String textContent = "";
                    // Text push descriptions come from params.content, not from the message
                    // element, and use the same phone masking as sendText.
                    if (!TextUtils.isEmpty(params.content))
                        textContent = params.content.replaceAll(" ", "")
                                .replaceAll("-", "");
                    if (App.getInstance().getPhoneFilterSwitch() == 1) {// 需要检测敏感词
                        int count = 0;
                        for (int i = 0; i < textContent.length(); i++) {
                            if ("0123456789".indexOf(textContent.charAt(i)) != -1)
                                count++;
                            else
                                count = 0;
                            if (count == 11) {// 连续输入11个数字
                                // 说明是手机号码
                                if (EventTracker.isPhoneNumber(textContent.substring(i-10, i + 1))) {
                                    textContent = textContent.replace(
                                            textContent.substring(i-10, i + 1),
                                            "***********");
                                    hasSensitiveWord = true;
                                }
                            }
                        }
                    }
                    // The push shows the masked text only when a number was found; otherwise it
                    // shows the raw draft.
                    if (hasSensitiveWord) {
                        title = AppSession.currentUser.getName() + ":" + textContent;
                    } else {
                        title = AppSession.currentUser.getName() + ":"
                                + params.content;
                    }
                    break;

                case Sound:
                    title = AppSession.currentUser.getName() + "：" + "发来一段语音";
                    break;
                case Image:
                    title = AppSession.currentUser.getName() + "：" + "发来一张图片";
                    break;
                case Custom:
                    title = AppSession.currentUser.getName() + "：" + "发来一条链接";
                    break;
            }
            TIMMessageOfflinePushSettings config = new TIMMessageOfflinePushSettings();
            config.setEnabled(true);
            config.setDescr(title);
            String ext = "";
            // A child account id takes priority over the uid in ext; for example child id 0 and
            // uid 42 give {"id":42}.
            if (AppSession.currentUser.getChild_id() > 0)
                ext = "{\"id\":" + AppSession.currentUser.getChild_id() + "}";
            else
                ext = "{\"id\":" + AppSession.currentUser.getUid() + "}";
            config.setExt(ext.getBytes());
            TIMMessageOfflinePushSettings.AndroidSettings androidConfig = new TIMMessageOfflinePushSettings.AndroidSettings();
            androidConfig
                    .setNotifyMode(TIMMessageOfflinePushSettings.NotifyMode.Custom);
            // The Android push plays the app's bundled newmessage sound.
            androidConfig.setSound(Uri.parse("android.resource://"
                    + getPackageName() + "/" + R.raw.newmessage));
            config.setAndroidSettings(androidConfig);
            TIMMessageOfflinePushSettings.IOSSettings iosConfig = new TIMMessageOfflinePushSettings.IOSSettings();
            iosConfig.setBadgeEnabled(true);
            iosConfig.setSound("push.aiff");
            config.setIosSettings(iosConfig);
            msg.setOfflinePushSettings(config);
        }
    }

    /**
     * Makes the hardware volume keys control the voice-call stream while this page is in front.
     */
    public void useMediaVolume() {
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
    }

    /**
     * Enables the top controls, shows the voice tip at full brightness and schedules its hide;
     * dimScreen is the opposite state.
     */
    public void showVoiceTips() {
        findViewById(R.id.layoutChatDeal).setEnabled(true);
        findViewById(R.id.imgStore).setEnabled(true);
        findViewById(R.id.imgMore).setEnabled(true);
        findViewById(R.id.layoutVoiceTips).setVisibility(View.VISIBLE);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.screenBrightness = 1;
        getWindow().setAttributes(layoutParams);
        // Passes the old index and increments the field; the hide message carries index+1, which
        // must still equal tipIndex to take effect.
        scheduleTipHide(tipIndex++);
    }

    /**
     * A background thread waits two seconds, then posts index+1 to uiHandler.
     */
    private void scheduleTipHide(final int index) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    Message message = new Message();
                    message.arg1 = index + 1;
                    uiHandler.sendMessage(message);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * After five seconds, arg1 1000 hides the billing sample and allows it to show again.
     */
    private void scheduleSampleHide() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(5000);
                    Message message = new Message();
                    message.arg1 = 1000;
                    uiHandler.sendMessage(message);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 匹配城市地名
     *
     * @param content
     */
    private void checkCityAddress(String content) {
        // Runs only for peers of role 2; for them, a complete address triggers the deal tip.
        if (role != 2) {
            return;
        }
        // The first province name found decides the result; the loop breaks after checking it, tip
        // or not.
        for (int i = 0; i < provinces.length; i++) {
            if (content.contains(provinces[i])) {
                if (content.contains("市") && (content.contains("区") || content.contains("县"))) {
                    // Positions are the first occurrences of each marker, so a missing marker
                    // gives -1 and fails its gap test.
                    int provincePos = content.indexOf("省");
                    int cityPos = content.indexOf("市");
                    int districtPos = content.indexOf("区");
                    int county = content.indexOf("县");
                    // Each part needs at least one character between its markers; for example
                    // markers at 2, 5 and 8 give gaps of 3 and 3, which pass.
                    if (cityPos - provincePos > 1 && (districtPos - cityPos > 1 || county - cityPos > 1)) {
                        // 消息中包含完整地址
                        sendDealTip();
                    }
                    break;
                }
            }
        }
    }

    /**
     * Disables the top controls and sets the window brightness to 0 until showVoiceTips restores
     * them.
     */
    public void dimScreen() {
        findViewById(R.id.layoutChatDeal).setEnabled(false);
        findViewById(R.id.imgStore).setEnabled(false);
        findViewById(R.id.imgMore).setEnabled(false);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.screenBrightness = 0;
        getWindow().setAttributes(layoutParams);
    }

    private void loadBlackKeywords() {
        // Asks for the keyword list with scope 2; a missing body is ignored without a toast.
        BlackKeywordParams params = new BlackKeywordParams(2);
        Call<GetBlackKeywordResp> call = App.apiService.getBlackKeywords(new Gson().toJson(params));
        call.enqueue(new Callback<GetBlackKeywordResp>() {
            @Override
            public void onResponse(Call<GetBlackKeywordResp> call, Response<GetBlackKeywordResp> response) {

                if (response.body() == null) {
                    return;
                }
                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK) {
                    if (status == AppConstants.STATUS_RELOGIN) {
                        AppSession.logout2(ChatPage.this);
                    }
                    return;
                }
                // The server list replaces the empty default, enabling the check in sendText.
                blackKeywords = response.body().getResult().getBlackList();
            }

            @Override
            public void onFailure(Call<GetBlackKeywordResp> call, Throwable t) {
                new ErrorReporter(ChatPage.this, "Other/black_keyword", ThrowableUtil.toMessage(t));
            }
        });
    }
    /**
     * Fetches the peer's info to decide whether to show the seven-day return badge and its
     * divider.
     */
    private void loadSevenReturnInfo() {
        // Runs synchronously from onLoadState, so it uses the original peer id before any
        // child-account swap.
        if (otherId == 0) {
            showToast("用户不存在/锁定");
            return;
        }
        List<Integer> list = new ArrayList<>();
        list.add(otherId);
        // The id list is sent as a JSON string inside the request parameters.
        GetUserInfoListParam param = new GetUserInfoListParam(pageContext, new Gson().toJson(list));
        Call<GetUserInfoListResp> call = App.apiService.getUserInfoList(new Gson().toJson(param));
        call.enqueue(new Callback<GetUserInfoListResp>() {
            @Override
            public void onResponse(Call<GetUserInfoListResp> call, Response<GetUserInfoListResp> response) {
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK) {
                    showToast(response.body().getMsg());
                    if (status == AppConstants.STATUS_RELOGIN) {
                        AppSession.logout2(pageContext);
                    }
                    return;
                }
                com.hx.sobu.data.response.getuserinfolistresp.Result result = response.body().getResult();
                if (result == null) {
                    return;
                }
                // Only the first returned entry is read; value 1 shows the badge and divider,
                // which open the return-goods help when tapped.
                findViewById(R.id.ll_seven_no_reason).setVisibility(result.getData().get(0).getSeven_return_goods() == 1 ? View.VISIBLE : View.GONE);
                findViewById(R.id.view_seven).setVisibility(result.getData().get(0).getSeven_return_goods() == 1 ? View.VISIBLE : View.GONE);
                findViewById(R.id.ll_seven_no_reason).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 跳转帮助说明页面
                        HelpLauncher.openReturnGoodsHelp(ChatPage.this.pageContext);
                    }
                });
            }
            @Override
            public void onFailure(Call<GetUserInfoListResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(pageContext, "User/get_user_info_list", ThrowableUtil.toMessage(t));
            }
        });
    }
}
