/*
 * Screen for placing an order with a supplier. It lists recent chat partners, a phone contact list
 * and a recent trader list, and it can look up one shop by an 11-character phone number.
 * onLoadState wires the views and starts three loads: chat conversations from the TIM SDK, and
 * contacts and traders through Retrofit calls on App.apiService. Each response refills a backing
 * list, notifies that list's adapter and sets a per-section flag, and updateNoDataView combines
 * the flags. A search goes from performSearch to searchTradingShop, which stores the returned shop
 * in userData for showUserInfo and for the chat and deal buttons. Section headers collapse and
 * expand on click, and updateSectionVisibility moves sticky header copies by comparing marker
 * views' screen y, on each scroll and again 100 ms after a toggle through uiHandler.
 */
package com.hx.sobu.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.lankton.flowlayout.FlowLayout;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.database.DBUtil;
import com.hx.sobu.data.entity.BaseUserInfoEntity;
import com.hx.sobu.data.params.BasePhoneParams;
import com.hx.sobu.data.params.BaseTypeParams;
import com.hx.sobu.data.params.ChatIdParams;
import com.hx.sobu.data.params.DelNewHistoryParams;
import com.hx.sobu.data.params.GetNewHistoryParams;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.basestringlistresp.BaseStringListResp;
import com.hx.sobu.data.response.getcontactresp.Datum;
import com.hx.sobu.data.response.getcontactresp.GetContactResp;
import com.hx.sobu.data.response.getcontactresp.Result;
import com.hx.sobu.data.response.gettradingshopresp.Data;
import com.hx.sobu.data.response.gettradingshopresp.GetTradingShopResp;
import com.hx.sobu.data.response.verifystartorderresp.VerifyStartOrderResp;
import com.hx.sobu.ui.adapter.ConversationAdapter;
import com.hx.sobu.ui.adapter.PlaceOrderSpecialAdapter;
import com.hx.sobu.ui.chat.ChatPage;
import com.hx.sobu.ui.contact.ContactCache;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.general.StoreCardBinder;
import com.hx.sobu.ui.order.OrderMorePage;
import com.hx.sobu.ui.trade.DealPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.talvetec.circle.theme.TextButtonAction;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtils;
import com.talvetec.common.widget.MyListView;
import com.talvetec.common.widget.ObservableScrollView;
import com.talvetec.common.widget.OnScrollChangedCallback;
import com.talvetec.ptr.OnRefreshListener;
import com.talvetec.ptr.PtrClassicFrameLayout;
import com.talvetec.ptr.PtrFrameLayout;
import com.tencent.TIMConversation;
import com.tencent.TIMManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the item-click listener for the conversation list and as the scroll callback of the
 * observable scroll view. The other three lists get anonymous listeners that read rows from the
 * stored server results.
 */
public class SearchUserPage extends Page implements AdapterView.OnItemClickListener, OnScrollChangedCallback {
    /**
     * This default handler is replaced in onLoadState by one that reacts to arg1 == 1. A message
     * sent before that replacement has no effect.
     */
    private Handler uiHandler = new Handler();
    /**
     * Backing list shared with recentTraderAdapter. showRecentTraders clears and refills this same
     * instance, so the adapter sees the new rows after notifyDataSetChanged.
     */
    private List<Datum> recentTraderData = new ArrayList<>();
    /**
     * Backing list handed to focusAdapter when it is built in onLoadState.
     */
    private List<Datum> focusData = new ArrayList<>();
    /**
     * Backing list shared with phoneAdapter. showPhoneList clears and refills this same instance.
     */
    private List<Datum> phoneData = new ArrayList<>();
    /**
     * Chat conversations shown in lstEmpty. loadConversations fills it with at most 20 numeric
     * peers above 600, and onItemClick indexes it by list position.
     */
    private List<TIMConversation> conversations;
    private ConversationAdapter conversationAdapter;
    /**
     * Expanded flags record whether each section's list is open. onClick flips them and swaps the
     * arrow icons to match. The contact, focus and recent trader sections start open and the phone
     * list starts closed.
     */
    private boolean contactExpanded;
    private boolean focusExpanded;
    private boolean recentTraderExpanded;
    private boolean phoneListExpanded;
    /**
     * Each adapter wraps one of the backing lists above and is notified after that list is
     * refilled in place.
     */
    PlaceOrderSpecialAdapter recentTraderAdapter;
    PlaceOrderSpecialAdapter focusAdapter;
    PlaceOrderSpecialAdapter phoneAdapter;
    /**
     * Uid of the last shop returned by searchTradingShop. The shop card is shown only when this
     * value is positive.
     */
    private int userId;
    EditText searchEdit;
    private EditText phoneEdit;
    private MyListView emptyListView;
    private MyListView focusList;
    private MyListView recentTraderList;
    private MyListView phoneList;
    /**
     * Shop from the latest lookup. It is set to null in onLoadState and replaced by every
     * successful lookup response. The chat and deal buttons read it.
     */
    private Data userData;
    /**
     * Last contacts result. The focus and phone click handlers read rows from it by the tapped
     * position.
     */
    private Result contactResult;
    /**
     * Last trader list result, read by position in the recent trader click handler.
     */
    private Result traderResult;
    /**
     * Card widgets for the margin price and the three badges, filled by StoreCardBinder in
     * showUserInfo.
     */
    private TextView priceText;
    private ImageView levelImage;
    private ImageView authImage;
    private ImageView depositImage;
    /**
     * Pull-to-refresh wrapper. Its handler re-runs the shop lookup, and both lookup callbacks end
     * the refresh.
     */
    private PtrClassicFrameLayout swipeContainer;
    private boolean pendingRefresh;
    /**
     * Per-section "has data" flags. updateNoDataView shows the empty view only when all four are
     * false. focusVisible also picks a branch in updateSectionVisibility.
     */
    private boolean contactVisible;
    private boolean focusVisible;
    private boolean recentTraderVisible;
    private boolean phoneVisible;
    /**
     * Screen coordinates filled by getLocationOnScreen, where index 0 is x and index 1 is y. Only
     * index 1 is compared when placing the sticky bars.
     */
    private int[] bigLayoutLocation = new int[2];//根布局
    private int[] contactBottomLocation = new int[2];//联系人下边位置
    private int[] focusLocation = new int[2];//专注下边位置
    private int[] tipsLocation = new int[2];//提示语下边位置
    private int[] recentTraderLocation = new int[2];//默认从铺下边位置
    private int[] phoneLocation=new int[2];//手机通讯录下边位置
    /**
     * Holds one TextView tag per searchHistory entry, rebuilt by refreshHistoryTags.
     */
    private FlowLayout historyTagLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_user_pg);
        // View wiring happens in onLoadState. It needs the content view set just before, so that
        // findViewById finds the layout's views.
        onLoadState(savedInstanceState);
    }

    @Override
    protected TitleBarConfig createThemeDelegate() {
        // Title bar action that logs the tracking event and then opens OrderMorePage with type 1.
        return new TextButtonAction("更多", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onEvent(SearchUserPage.this, "Index_Deal", "More");
                Intent intent = new Intent(SearchUserPage.this, OrderMorePage.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onLoadState(Bundle state) {
        super.onLoadState(state);
        setTitleText("一键下单");
        // Initial state: three sections open, the phone list closed, and every section treated as
        // having data until its load reports otherwise.
        pendingRefresh = false;
        contactExpanded = true;
        focusExpanded = true;
        recentTraderExpanded = true;
        phoneListExpanded=false;
        contactVisible = true;
        focusVisible = true;
        phoneVisible=true;
        recentTraderVisible = true;
        levelImage = (ImageView) findViewById(R.id.imgLevel);
        authImage = (ImageView) findViewById(R.id.imgAuth);
        depositImage = (ImageView) findViewById(R.id.imgDeposit);
        historyTagLayout= (FlowLayout) findViewById(R.id.tag_layout);
        searchEdit = (EditText) findViewById(R.id.edit_search);
        phoneEdit = (EditText) findViewById(R.id.editPhone);
        priceText = (TextView) findViewById(R.id.text_margin);
        focusList = (MyListView) findViewById(R.id.focus_list);
        recentTraderList = (MyListView) findViewById(R.id.recent_trader_list);

        // focusList is backed by focusData, while its click handler reads the row from
        // contactResult's mind list at the same position.
        focusAdapter = new PlaceOrderSpecialAdapter(this, focusData);
        focusList.setAdapter(focusAdapter);
        focusList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A positive isBuy value means the shop accepts online orders. Otherwise a toast
                // says the merchant does not support online trading yet.
                if (contactResult.getMindList().get(position).getIsBuy()>0) {
                    // These DealPage extras are repeated by every order path in this screen: type
                    // 1, the choose and place-order flags, the seller id, the name, order_source 1
                    // and is_buy.
                    Intent intent = new Intent(SearchUserPage.this, DealPage.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("isChoose", true);
                    intent.putExtra("isPlaceOrder", true);
                    intent.putExtra("sellid", contactResult.getMindList().get(position).getUserId());
                    intent.putExtra("name", contactResult.getMindList().get(position).getName());
                    intent.putExtra("order_source", 1);
                    intent.putExtra("is_buy", contactResult.getMindList().get(position).getIsBuy());
                    startActivity(intent);
                }else{
                    showToast("该商家暂不支持线上交易");
                }
            }
        });

        recentTraderAdapter = new PlaceOrderSpecialAdapter(this, recentTraderData);
        recentTraderList.setAdapter(recentTraderAdapter);
        recentTraderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is looked up in traderResult's data, the same list that
                // showRecentTraders copied into recentTraderData, so adapter position and result
                // index line up.
                if (traderResult.getData().get(position).getIsBuy()>0) {
                    Intent intent = new Intent(SearchUserPage.this, DealPage.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("isChoose", true);
                    intent.putExtra("isPlaceOrder", true);
                    intent.putExtra("sellid", traderResult.getData().get(position).getUserId());
                    intent.putExtra("name", traderResult.getData().get(position).getName());
                    intent.putExtra("order_source", 1);
                    intent.putExtra("is_buy", traderResult.getData().get(position).getIsBuy());
                    startActivity(intent);
                }else{
                    showToast("该商家暂不支持线上交易");
                }
            }
        });
        // The phone list is bound like the other two, to phoneData and its own adapter.
        phoneList= (MyListView) findViewById(R.id.phone_list);
        phoneAdapter = new PlaceOrderSpecialAdapter(this, phoneData);
        phoneList.setAdapter(phoneAdapter);
        phoneList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Phone rows are read from contactResult.getData(), the list that showPhoneList
                // copied into phoneData.
                if (contactResult.getData().get(position).getIsBuy()>0) {
                    Intent intent = new Intent(SearchUserPage.this, DealPage.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("isChoose", true);
                    intent.putExtra("isPlaceOrder", true);
                    intent.putExtra("sellid", contactResult.getData().get(position).getUserId());
                    intent.putExtra("name", contactResult.getData().get(position).getName());
                    intent.putExtra("order_source", 1);
                    intent.putExtra("is_buy", contactResult.getData().get(position).getIsBuy());
                    startActivity(intent);
                }else{
                    showToast("该商家暂不支持线上交易");
                }
            }
        });

        swipeContainer = (PtrClassicFrameLayout) findViewById(R.id.swipe_container);

        // Pull-to-refresh repeats the lookup for whatever text is in phoneEdit. It does not apply
        // the 11-character check of the keyboard action.
        swipeContainer.setPtrHandler(new OnRefreshListener() {
            @Override
            public void onRefresh(PtrFrameLayout frame) {
                String content=phoneEdit.getText().toString();
                searchTradingShop(content);
            }
        });

        userData = null;
        // The list is created before the conversation adapter below wraps it. loadConversations
        // later mutates this same instance.
        conversations = new ArrayList<TIMConversation>();

        // All of these views route their clicks to onClick below, which sorts them by id.
        findViewById(R.id.imgChat).setOnClickListener(this);
        findViewById(R.id.lblDeal).setOnClickListener(this);
        findViewById(R.id.layoutContact).setOnClickListener(this);
        findViewById(R.id.layoutFocus).setOnClickListener(this);
        findViewById(R.id.layoutPhone).setOnClickListener(this);
        findViewById(R.id.layoutContactTop).setOnClickListener(this);
        findViewById(R.id.layoutFocusTop).setOnClickListener(this);
        findViewById(R.id.layoutSpecialFocusBottom).setOnClickListener(this);
        findViewById(R.id.layoutPhoneTop).setOnClickListener(this);
        findViewById(R.id.layoutPhoneBottom).setOnClickListener(this);
        findViewById(R.id.home_search_bar).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.clear).setOnClickListener(this);
        findViewById(R.id.clear_history).setOnClickListener(this);
        findViewById(R.id.clear_top).setOnClickListener(this);
        findViewById(R.id.cancel_top).setOnClickListener(this);
        findViewById(R.id.layoutRecentTrader).setOnClickListener(this);
        findViewById(R.id.relativeFocusTop).setOnClickListener(this);
        findViewById(R.id.layoutRecentTraderBottom).setOnClickListener(this);
        ((ObservableScrollView) findViewById(R.id.scroll_view)).setScrollCallback(this);

        // lstEmpty shows the chat conversations. Its item clicks go to this class's onItemClick.
        emptyListView = (MyListView) findViewById(R.id.lstEmpty);
        conversationAdapter = new ConversationAdapter(this, conversations);
        emptyListView.setAdapter(conversationAdapter);
        emptyListView.setOnItemClickListener(this);

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                                @Override
                                                public boolean onEditorAction(TextView textAction, int actionId, KeyEvent event) {
                                                    // The handler returns true for the search action
                                                    // whether or not the input passed, so that keyboard
                                                    // action is always consumed. Any other action
                                                    // returns false and is left to the system.
                                                    boolean isScuessed = false;
                                                    switch (actionId) {
                                                        // 回车键弹起触发
                                                        case EditorInfo.IME_ACTION_SEARCH:
                                                            String content = searchEdit.getText().toString();
                                                            // Only the length is checked. An empty field gives
                                                            // the empty-input toast, "12345" (5 characters)
                                                            // gives the invalid-number toast, and any
                                                            // 11-character text goes on to the search.
                                                            if (content.isEmpty()) {
                                                                Toast.makeText(SearchUserPage.this, "请输入供应商手机号码！", Toast.LENGTH_SHORT).show();
                                                            } else if (content.length() != 11) {
                                                                Toast.makeText(SearchUserPage.this, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
                                                            } else {
                                                                // Both fields get the same text, so the search bar,
                                                                // the top field and pull-to-refresh (which reads
                                                                // phoneEdit) all refer to the same number.
                                                                searchEdit.setText(content);
                                                                phoneEdit.setText(content);
                                                                performSearch(content);
                                                            }
                                                            isScuessed = true;
                                                            break;
                                                    }
                                                    return isScuessed;
                                                }
                                            }
        );
        // Same flow for the top phone field, except that both failure branches show the
        // invalid-number toast.
        phoneEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                                @Override
                                                public boolean onEditorAction(TextView textAction, int actionId, KeyEvent event) {
                                                    boolean isScuessed = false;
                                                    switch (actionId) {
                                                        // 回车键弹起触发
                                                        case EditorInfo.IME_ACTION_SEARCH:
                                                            String content = phoneEdit.getText().toString();
                                                            if (content.isEmpty()) {
                                                                Toast.makeText(SearchUserPage.this, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
                                                            } else if (content.length() != 11) {
                                                                Toast.makeText(SearchUserPage.this, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
                                                            } else {
                                                                searchEdit.setText(content);
                                                                phoneEdit.setText(content);
                                                                performSearch(content);
                                                            }
                                                            isScuessed = true;
                                                            break;
                                                    }
                                                    return isScuessed;
                                                }
                                            }
        );
        // The handler is created here, on the thread that runs onLoadState, so handleMessage runs
        // on that thread and can touch views. scheduleSectionUpdate posts arg1 == 1 to it from a
        // worker thread.
        uiHandler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                if(msg.arg1==1){
                    updateSectionVisibility();
                }
            }
        };
        // Three independent loads. The two network loads answer asynchronously in either order,
        // and each updates only its own section and flag.
        loadConversations();
        loadContacts();
        loadTraderList();
    }

    /**
     * Fills conversations from the TIM conversation list, then shows or hides the contact section
     * and sets contactVisible.
     */
    private void loadConversations() {
        List<TIMConversation> list = TIMManager.getInstance().getConversionList();
        // A null list leaves the section and contactVisible as onLoadState set them.
        if (list != null) {
            conversations.clear();
            for (int i = 0; i < list.size(); i++) {
                try {
                    // Peers are parsed as integers, and non-numeric peers throw and are skipped by
                    // the empty catch. Example: peers "12", "700", "abc", "901" keep only 700 and
                    // 901.
                    if (Integer.valueOf(list.get(i).getPeer()) > 600) {
                        conversations.add(list.get(i));
                    }
                    // Stops once 20 conversations are kept. The check runs after each add, so the
                    // cap is exact.
                    if (conversations.size() == 20) break;
                } catch (Exception e) {
                }
            }

            if (conversations.size() > 0) {

                findViewById(R.id.layoutContact).setVisibility(View.VISIBLE);
                conversationAdapter.notifyDataSetChanged();
                emptyListView.setFocusable(false);
                emptyListView.setVisibility(View.VISIBLE);

                this.contactVisible = true;

            } else {

                findViewById(R.id.layoutContact).setVisibility(View.GONE);
                this.contactVisible = false;
                // Hiding this section may leave all four flags false, so the empty view is
                // re-evaluated.
                updateNoDataView();

            }
        }
    }

    @Override
    public void onClick(View v) {
        // imgClearSearch is handled alone, without super.onClick. Every other id goes to the base
        // class first and then through the switch.
        if (v.getId() == R.id.imgClearSearch) {
            v.setVisibility(View.GONE);
        } else {
            super.onClick(v);

            switch (v.getId()) {
                // The contact header, its sticky top copy and layoutFocusTop all toggle the
                // conversation list lstEmpty and its three arrows.
                case R.id.layoutContact:
                case R.id.layoutFocusTop:
                case R.id.layoutContactTop:
                    if (contactExpanded) {
                        findViewById(R.id.lstEmpty).setVisibility(View.GONE);
                        collapseContactArrows();
                        contactExpanded = false;
                    } else {
                        findViewById(R.id.lstEmpty).setVisibility(View.VISIBLE);
                        expandContactArrows();
                        contactExpanded = true;
                    }
                    // Headers below the toggled list move once it changes size, so the sticky bars
                    // are recomputed after a short delay.
                    scheduleSectionUpdate();
                    break;
                case R.id.layoutFocus:
                case R.id.layoutSpecialFocusBottom://专注
                    if (focusExpanded) {
                        findViewById(R.id.focus_list).setVisibility(View.GONE);
                        collapseFocusArrows();
                        focusExpanded = false;
                        // Collapsing the focus list also recomputes the bars at once, and again
                        // after the delay.
                        updateSectionVisibility();
                    } else {
                        findViewById(R.id.focus_list).setVisibility(View.VISIBLE);
                        expandFocusArrows();
                        focusExpanded = true;
                    }
                    scheduleSectionUpdate();
                    break;
                case R.id.layoutRecentTrader:
                case R.id.relativeFocusTop:
                case R.id.layoutRecentTraderBottom://默认从铺
                    if (recentTraderExpanded) {
                        recentTraderList.setVisibility(View.GONE);
                        collapseRecentTraderArrows();
                        recentTraderExpanded = false;
                    } else {
                        recentTraderList.setVisibility(View.VISIBLE);
                        expandRecentTraderArrows();
                        recentTraderExpanded = true;
                    }
                    scheduleSectionUpdate();
                    break;
                case R.id.layoutPhone:
                case R.id.layoutPhoneTop:
                case R.id.layoutPhoneBottom://手机通讯录
                    // The phone section has two arrows, swapped inline with the same collapsed and
                    // open drawables the helper methods use.
                    if (phoneListExpanded) {
                        findViewById(R.id.phone_list).setVisibility(View.GONE);
                        findViewById(R.id.img_phone).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_more));
                        findViewById(R.id.img_phone_contact).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_more));
                        phoneListExpanded = false;
                    } else {
                        findViewById(R.id.phone_list).setVisibility(View.VISIBLE);
                        findViewById(R.id.img_phone).setBackgroundDrawable(getResources().getDrawable(R.drawable.more_arrow_down));
                        findViewById(R.id.img_phone_contact).setBackgroundDrawable(getResources().getDrawable(R.drawable.more_arrow_down));
                        phoneListExpanded = true;
                    }
                    scheduleSectionUpdate();
                    break;
                case R.id.lblDeal:
                    EventTracker.onEvent(this, "Index_Deal", "Order");
                    // Compares the looked-up shop's uid with the signed-in user's uid to block a
                    // deal with oneself.
                    if (userData.getUid() == AppSession.currentUser.getUid()) {
                        Toast.makeText(this, "不能对自己发起担保交易", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(this, DealPage.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("isChoose", true);
                        intent.putExtra("isPlaceOrder", true);
                        intent.putExtra("sellid", userData.getUid());
                        startActivity(intent);
                    }
                    break;
                case R.id.imgChat://聊天
                    EventTracker.onEvent(this, "Index_Deal", "Chat");
                    // Same self check for chat. It returns early so that no chat page opens.
                    if (userData.getUid() == AppSession.currentUser.getUid()) {
                        Toast.makeText(this, "不能对自己发起聊天", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The chat page gets the shop's uid, name, portrait and role from the last
                    // lookup.
                    Intent intent = new Intent(this, ChatPage.class);
                    intent.putExtra("oid", userData.getUid());
                    intent.putExtra("oname", userData.getName());
                    intent.putExtra("head", userData.getPortrait());
                    intent.putExtra("role", userData.getRole());
                    startActivity(intent);
                    break;
                // Clears only the search overlay field. clear_top below clears the top phone
                // field.
                case R.id.clear:
                    TextView editSearch = (TextView) findViewById(R.id.edit_search);
                    editSearch.setText("");
                    break;
                // Cancel closes the search overlay and shows the order layout again.
                case R.id.cancel:
                    findViewById(R.id.layout_order).setVisibility(View.VISIBLE);
                    findViewById(R.id.include_search).setVisibility(View.GONE);

                    break;
                // Asks the server to delete the history. The views are hidden only after the
                // server confirms.
                case R.id.clear_history:
                    clearSearchHistory();
                    break;
                case R.id.home_search_bar://搜索
                    // Focuses the field and forces the keyboard open, clears the text, swaps the
                    // order layout for the search overlay and loads history with source 7, the
                    // same value clearSearchHistory sends.
                    searchEdit.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.showSoftInput(searchEdit, InputMethodManager.SHOW_FORCED);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                            InputMethodManager.HIDE_IMPLICIT_ONLY);
                    TextView editSearchs = (TextView) findViewById(R.id.edit_search);
                    editSearchs.setText("");
                    findViewById(R.id.include_search).setVisibility(View.VISIBLE);
                    findViewById(R.id.layout_order).setVisibility(View.GONE);
                    loadSearchHistory(7);
                    break;
                case R.id.clear_top:
                    TextView phoneEdit = (TextView) findViewById(R.id.editPhone);
                    phoneEdit.setText("");
                    break;
                case R.id.cancel_top:
                    // Leaves the shop card and returns to the start layout. showUserInfo had
                    // hidden the empty view, so updateNoDataView decides again whether it shows.
                    findViewById(R.id.layoutUserInfo).setVisibility(View.GONE);
                    findViewById(R.id.layout_order_start).setVisibility(View.VISIBLE);
                    findViewById(R.id.relative_top).setVisibility(View.VISIBLE);
                    findViewById(R.id.layout_search_top).setVisibility(View.GONE);
                    updateNoDataView();
                    break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes conversations, which matches the adapter rows because the adapter wraps
        // the same list.
        String identifier = conversations.get(position).getPeer();
        // Cached profile path. Roles 2 to 4 open the deal page directly, roles 1 and 5 get
        // specific refusal toasts, and any other role gets a generic toast. Example: role 3 opens
        // DealPage and role 0 shows the generic toast.
        if (AppSession.userInfoMap.containsKey(identifier)) {
            int role = AppSession.userInfoMap.get(identifier).getRole();
            if (role > 1 && role < 5) {
                Intent intent = new Intent(this, DealPage.class);
                intent.putExtra("type", 1);
                intent.putExtra("isChoose", true);
                intent.putExtra("isPlaceOrder", true);
                // Every peer in conversations was parsed as an integer in loadConversations, so
                // this conversion does not throw.
                intent.putExtra("sellid", Integer.valueOf(identifier));
                intent.putExtra("name", AppSession.userInfoMap.get(identifier).getName());
                intent.putExtra("order_source", 1);
                intent.putExtra("is_buy", AppSession.userInfoMap.get(identifier).getIs_buy());
                startActivity(intent);
            } else if (role == 1) {
                Toast.makeText(SearchUserPage.this, "该用户身份为采购商，暂不支持对其下单！", Toast.LENGTH_SHORT).show();
            } else if (role == 5) {
                Toast.makeText(SearchUserPage.this, "该用户身份为设计师，暂不支持对其下单！", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(SearchUserPage.this, "该用户暂不支持对其下单！", Toast.LENGTH_SHORT).show();
            }
        } else {
            // With no cached profile the server is asked. The reply is cached under the same key,
            // so the next tap on this conversation takes the branch above.
            checkUserAndOrder(Integer.valueOf(identifier));
        }
    }

    /**
     * Switches to the shop card. It shows the user info and the top search bar, hides the search
     * overlay, the start layout and the empty view, and then fills the card from userData.
     */
    private void showUserInfo() {
        findViewById(R.id.layoutUserInfo).setVisibility(View.VISIBLE);
        findViewById(R.id.layout_search_top).setVisibility(View.VISIBLE);
        findViewById(R.id.layout_order).setVisibility(View.VISIBLE);
        findViewById(R.id.include_search).setVisibility(View.GONE);
        findViewById(R.id.layout_order_start).setVisibility(View.GONE);
        findViewById(R.id.relative_top).setVisibility(View.GONE);
        findViewById(R.id.layoutNoData).setVisibility(View.GONE);
        // A certification type of 0 shows the not-certified label.
        if (userData.getCertificationType() == 0) {
            findViewById(R.id.lblNotCertification).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.lblNotCertification).setVisibility(View.GONE);
        }
        // Loads the portrait at the configured size, with the default head drawable as both
        // placeholder and error image.
        ImageLoader.loadImage(this, (ImageView) findViewById(R.id.imgPortrait),
                UrlUtils.buildImageUrl(userData.getPortrait(), AppConstants.PORTRAIT_SIZE),
                R.drawable.register_ico_head,
                R.drawable.register_ico_head);
        ((TextView) findViewById(R.id.lblUserName)).setText(userData.getName());
        // Safe price, deposit type, level and certification are rendered together by
        // StoreCardBinder into the price text and three badge images.
        StoreCardBinder.bindSupplyCard(userData.getSafePrice(), userData.getDepositType(),
                userData.getLevel(), userData.getCertificationType(), priceText, depositImage, levelImage, authImage);
        // An empty main product or city hides its row and also clears its label, so text from a
        // previous shop does not remain.
        if (userData.getMainProduct().length() > 0) {
            ((TextView) findViewById(R.id.lblMainProduct)).setText(userData.getMainProduct());
            findViewById(R.id.layoutMainProduct).setVisibility(View.VISIBLE);
        } else {
            ((TextView) findViewById(R.id.lblMainProduct)).setText("");
            findViewById(R.id.layoutMainProduct).setVisibility(View.GONE);
        }
        if (userData.getCity().length() > 0) {
            ((TextView) findViewById(R.id.lblCity)).setText(userData.getCity());
            findViewById(R.id.layoutCity).setVisibility(View.VISIBLE);
        } else {
            ((TextView) findViewById(R.id.lblCity)).setText("");
            findViewById(R.id.layoutCity).setVisibility(View.GONE);
        }
        showScore();
    }

    private void showScore() {
        // The score becomes a Double for the thresholds below. Every star is reset to unchecked
        // first, so a previous shop's stars do not carry over.
        Double num = Double.valueOf(userData.getScore());
        ((ImageView) findViewById(R.id.imgStar1)).setImageResource(R.drawable.comment_btn_star_uncheck);
        ((ImageView) findViewById(R.id.imgStar2)).setImageResource(R.drawable.comment_btn_star_uncheck);
        ((ImageView) findViewById(R.id.imgStar3)).setImageResource(R.drawable.comment_btn_star_uncheck);
        ((ImageView) findViewById(R.id.imgStar4)).setImageResource(R.drawable.comment_btn_star_uncheck);
        ((ImageView) findViewById(R.id.imgStar5)).setImageResource(R.drawable.comment_btn_star_uncheck);

        // A zero or negative score hides the score label and leaves all five stars unchecked.
        if (num > 0) {
            ((TextView) findViewById(R.id.lblScore)).setText(userData.getScore());
            findViewById(R.id.lblScore).setVisibility(View.VISIBLE);

            // Star i (1 to 5) is full when score > i − 0.5 and half when i − 1 < score < i − 0.4.
            // For star 1 the half test is just score < 0.6, since score > 0 is already known. The
            // full checks run after the half ones, so overlaps end full. Example: 2.3 gives stars
            // 1 and 2 full and star 3 half, 0.55 ends with star 1 full, and 1.0 gives star 1 full
            // and star 2 empty.
            if (num < 0.6) {
                ((ImageView) findViewById(R.id.imgStar1)).setImageResource(R.drawable.comment_btn_half_star);
            }
            if (num > 0.5) {
                ((ImageView) findViewById(R.id.imgStar1)).setImageResource(R.drawable.comment_btn_star_check);
            }
            if (num > 1 && num < 1.6) {
                ((ImageView) findViewById(R.id.imgStar2)).setImageResource(R.drawable.comment_btn_half_star);
            }
            if (num > 1.5) {
                ((ImageView) findViewById(R.id.imgStar2)).setImageResource(R.drawable.comment_btn_star_check);
            }
            if (num > 2 && num < 2.6) {
                ((ImageView) findViewById(R.id.imgStar3)).setImageResource(R.drawable.comment_btn_half_star);
            }
            if (num > 2.5) {
                ((ImageView) findViewById(R.id.imgStar3)).setImageResource(R.drawable.comment_btn_star_check);
            }
            if (num > 3 && num < 3.6) {
                ((ImageView) findViewById(R.id.imgStar4)).setImageResource(R.drawable.comment_btn_half_star);
            }
            if (num > 3.5) {
                ((ImageView) findViewById(R.id.imgStar4)).setImageResource(R.drawable.comment_btn_star_check);
            }
            if (num > 4 && num < 4.6) {
                ((ImageView) findViewById(R.id.imgStar5)).setImageResource(R.drawable.comment_btn_half_star);
            }
            if (num > 4.5) {
                ((ImageView) findViewById(R.id.imgStar5)).setImageResource(R.drawable.comment_btn_star_check);
            }
        } else {
            ((TextView) findViewById(R.id.lblScore)).setText("");
            findViewById(R.id.lblScore).setVisibility(View.GONE);
        }
    }

    /**
     * Asks the server about the given user id and caches the reply in AppSession.userInfoMap and
     * the local database. It then opens the deal page unless the role is 1 or 5.
     */
    private void checkUserAndOrder(final int identifier) {
        // The loading dialog is dismissed in both callbacks.
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        Gson gson = new Gson();
        ChatIdParams params = new ChatIdParams(this, identifier, 0);
        String json = gson.toJson(params);
        // The request body is the Gson JSON of ChatIdParams built from this screen, the user id
        // and 0.
        App.apiService.verifyStartOrder(json).enqueue(new Callback<VerifyStartOrderResp>() {
            @Override
            public void onResponse(Call<VerifyStartOrderResp> call, Response<VerifyStartOrderResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        String name = response.body().getResult().getData().getName();
                        String portrait = response.body().getResult().getData().getPortrait();
                        int role = response.body().getResult().getData().getRole();
                        int level = response.body().getResult().getData().getLevel();
                        int certification_type = response.body().getResult().getData().getType();
                        int type = response.body().getResult().getData().getIsOrder();
                        int identity = response.body().getResult().getData().getIdentity();
                        int operation_mode = response.body().getResult().getData().getOperation_mode();
                        int isBuy = response.body().getResult().getData().getIsBuy();
                        BaseUserInfoEntity bs = new BaseUserInfoEntity(identifier, name, portrait, role, certification_type, level, identity, operation_mode);
                        // The cached entity is keyed by the id as a string, the same key
                        // onItemClick looks up.
                        AppSession.userInfoMap.put("" + identifier, bs);
                        DBUtil db = new DBUtil(SearchUserPage.this);
                        db.saveUserInfo("" + identifier, name, portrait, role, certification_type, level, identity, operation_mode);

                        // Refreshes the conversation rows after the cache update.
                        conversationAdapter.notifyDataSetChanged();
                        if (role == 1) {
                            Toast.makeText(SearchUserPage.this, "该用户身份为采购商，暂不支持对其下单！", Toast.LENGTH_SHORT).show();
                        } else if (role == 5) {
                            Toast.makeText(SearchUserPage.this, "该用户身份为设计师，暂不支持对其下单！", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(SearchUserPage.this, DealPage.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("isChoose", true);
                            intent.putExtra("isPlaceOrder", true);
                            intent.putExtra("sellid", Integer.valueOf(identifier));
                            intent.putExtra("name", name);
                            intent.putExtra("order_source", 1);
                            intent.putExtra("is_buy", isBuy);
                            startActivity(intent);
                        }
                    } else {
                        showToast(response.body().getMsg());
                        // Any non-success status shows the server message, and token expiry also
                        // logs the user out.
                        if (status == AppConstants.STATUS_TOKEN_EXPIRED) {
                            AppSession.logout2(SearchUserPage.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<VerifyStartOrderResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                // The failure is reported with the endpoint name and the throwable's text.
                new ErrorReporter(SearchUserPage.this, "Index/verify_start_order", ThrowableUtil.toErrorString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    //商家信息【聊天、下单】page
    public void searchTradingShop(String phone) {
        // Looks up one shop by phone and shows its card when a positive uid comes back.
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        Gson gson = new Gson();
        BasePhoneParams params = new BasePhoneParams(this, phone);
        String json = gson.toJson(params);
        App.apiService.getTradingShop(json).enqueue(new Callback<GetTradingShopResp>() {
            @Override
            public void onResponse(Call<GetTradingShopResp> call, Response<GetTradingShopResp> response) {
                DialogUtil.dismissDialogSafely();
                // The pull-to-refresh animation is ended in both callbacks, whether the lookup
                // came from a refresh or from a search.
                swipeContainer.refreshComplete();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        // userData is replaced even when the new value is null, and the card is
                        // rendered only for uid > 0. A zero uid leaves the card views as they
                        // were.
                        userData = response.body().getResult().getData();
                        if (userData != null) {
                            userId=userData.getUid();
                            if (userId > 0) {
                                showUserInfo();
                            }
                        }
                    } else {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_TOKEN_EXPIRED) {
                            AppSession.logout2(SearchUserPage.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetTradingShopResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(SearchUserPage.this, "Shop/get_trading_shop", ThrowableUtil.toErrorString(t));
                swipeContainer.refreshComplete();
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Every scroll step recomputes the sticky bars.
        updateSectionVisibility();
    }

    /**
     * Shows and hides sticky header copies by comparing each marker's screen y, where a smaller y
     * means higher on the screen. Positions are read fresh on each call, so the result follows the
     * current layout and scroll.
     */
    private void updateSectionVisibility() {
        //初始距离屏幕顶部位置
        findViewById(R.id.layoutBig).getLocationOnScreen(bigLayoutLocation);
        findViewById(R.id.view_contact_bottom).getLocationOnScreen(contactBottomLocation);
        findViewById(R.id.relativeFocus).getLocationOnScreen(focusLocation);
        findViewById(R.id.relativeTips).getLocationOnScreen(tipsLocation);
        findViewById(R.id.layoutPhone).getLocationOnScreen(phoneLocation);
        // Example: with view_contact_bottom at y 400 and layoutRecentTrader at y 300, the trader
        // header has passed the contact marker and the branch below runs. If relativeTips is at y
        // 350, the trader header is above it too, so the focus or phone checks follow.
        findViewById(R.id.layoutRecentTrader).getLocationOnScreen(recentTraderLocation);
        //默认从铺滚动距离
        if (recentTraderLocation[1] < contactBottomLocation[1]) {
            //recentTradersBar
            findViewById(R.id.layoutFocusTop).setVisibility(View.VISIBLE);
            // The recent trader header is above the contact marker, so layoutFocusTop replaces
            // layoutContactTop.
            findViewById(R.id.layoutContactTop).setVisibility(View.GONE);

            // When the trader header is also above the tips marker, the deeper checks run.
            // Otherwise both recent trader sticky bars hide in the else at the end of this branch.
            if (recentTraderLocation[1] < tipsLocation[1]) {//默认从铺悬浮

                // With the focus section present, the focus header and then the phone header
                // positions decide the bars. Without it, the phone position is checked directly in
                // the else branch.
                if (focusVisible) {
                    //专注商家滚动距离
                    if (focusLocation[1] < contactBottomLocation[1]) {

                        //focusBar
                        findViewById(R.id.relativeFocusTop).setVisibility(View.VISIBLE);
                        // The focus header is above the contact marker: its top bar shows and the
                        // recent trader bottom bar hides.
                        findViewById(R.id.layoutRecentTraderBottom).setVisibility(View.GONE);

                        if (focusLocation[1] < tipsLocation[1]) {//专注悬浮
                            // The focus header is above the tips marker as well, so its top bar
                            // hides again and the phone header position decides what comes next.
                            findViewById(R.id.relativeFocusTop).setVisibility(View.GONE);//商家bar隐藏
                            //手机通讯录滚动距离
                            if (phoneLocation[1] < contactBottomLocation[1]) {

                                //specialFocusBar
                                findViewById(R.id.layoutSpecialFocusBottom).setVisibility(View.GONE);
                                //phoneBar
                                if (phoneLocation[1]<tipsLocation[1]){
                                    // A phone header above the tips marker shows the bottom phone
                                    // bar, otherwise the top phone bar shows.
                                    findViewById(R.id.layoutPhoneTop).setVisibility(View.GONE);
                                    findViewById(R.id.layoutPhoneBottom).setVisibility(View.VISIBLE);
                                }else {
                                    findViewById(R.id.layoutPhoneTop).setVisibility(View.VISIBLE);
                                    findViewById(R.id.layoutPhoneBottom).setVisibility(View.GONE);
                                }
                            } else {
                            // The phone header is still below the contact marker: the focus bottom
                            // bar shows and the phone top bar hides.
                            findViewById(R.id.layoutSpecialFocusBottom).setVisibility(View.VISIBLE);
                            findViewById(R.id.layoutPhoneTop).setVisibility(View.GONE);
                            }

                        } else {//专注隐藏
                            findViewById(R.id.layoutSpecialFocusBottom).setVisibility(View.GONE);
                        }

                    } else {
                        // The focus header is still below the contact marker: the recent trader
                        // bottom bar shows and the focus top bar hides.
                        findViewById(R.id.layoutRecentTraderBottom).setVisibility(View.VISIBLE);
                        findViewById(R.id.relativeFocusTop).setVisibility(View.GONE);
                    }

                }else{
                    //手机通讯录滚动距离
                    if (phoneLocation[1] < contactBottomLocation[1]) {
                        //默认从铺隐藏
                        findViewById(R.id.layoutRecentTraderBottom).setVisibility(View.GONE);
                        //phoneBar
                        if (phoneLocation[1]<tipsLocation[1]){
                            // Same phone bar rule as in the focus branch, reached when no focus
                            // section is shown.
                            findViewById(R.id.layoutPhoneTop).setVisibility(View.GONE);
                            findViewById(R.id.layoutPhoneBottom).setVisibility(View.VISIBLE);
                        }else {
                            findViewById(R.id.layoutPhoneTop).setVisibility(View.VISIBLE);
                            findViewById(R.id.layoutPhoneBottom).setVisibility(View.GONE);
                        }

                    }else {
                        findViewById(R.id.layoutRecentTraderBottom).setVisibility(View.VISIBLE);
                        findViewById(R.id.relativeFocusTop).setVisibility(View.GONE);
                        findViewById(R.id.layoutPhoneTop).setVisibility(View.GONE);
                    }

                }
            } else {//默认从铺隐藏
                // The trader header is between the contact and tips markers, so both recent trader
                // sticky bars hide.
                findViewById(R.id.relativeFocusTop).setVisibility(View.GONE);
                findViewById(R.id.layoutRecentTraderBottom).setVisibility(View.GONE);

            }
        } else {//recentTopBar
            // The trader header is still below the contact marker, so only the contact sticky bar
            // can show, and only when the root layout's top is not below the tips marker. All
            // other bars are hidden.
            if (bigLayoutLocation[1] > tipsLocation[1]) {//联系人隐藏
                findViewById(R.id.layoutContactTop).setVisibility(View.GONE);
            } else {//联系人显示
                findViewById(R.id.layoutContactTop).setVisibility(View.VISIBLE);
            }

            findViewById(R.id.relativeFocusTop).setVisibility(View.GONE);
            findViewById(R.id.layoutFocusTop).setVisibility(View.GONE);
            findViewById(R.id.layoutRecentTraderBottom).setVisibility(View.GONE);
            findViewById(R.id.layoutSpecialFocusBottom).setVisibility(View.GONE);
            findViewById(R.id.layoutPhoneBottom).setVisibility(View.GONE);

        }
    }

    /**
     * Loads contacts. On success with a result, it fills the phone list, hides the focus section,
     * stores the friend list in ContactCache and keeps the result for the click handlers.
     */
    private void loadContacts() {
        Gson gson = new Gson();
        // The request body is the JSON form of a BaseRequest built from this screen.
        String json = gson.toJson(new BaseRequest(this));
        App.apiService.getContacts(json).enqueue(new Callback<GetContactResp>() {
            @Override
            public void onResponse(Call<GetContactResp> call, Response<GetContactResp> response) {
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        // A null result leaves every section as it was and contactResult
                        // unchanged.
                        if(response.body().getResult()!=null) {
                            showPhoneList(response.body().getResult().getData());
                            hideFocusSection(response.body().getResult().getMindList());
                            ContactCache.setFriendList(response.body().getResult().getData());
                            contactResult=response.body().getResult();
                        }
                    } else {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_TOKEN_EXPIRED) {
                            // Token expiry logs out through pageContext, as the trader and history
                            // loads also do.
                            AppSession.logout2(pageContext);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetContactResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(SearchUserPage.this, "User/get_contacts", ThrowableUtil.toErrorString(t));
            }
        });
    }
    //从铺
    private void loadTraderList() {
        // Requests the trader list with type 2 and fills the recent trader section from the
        // reply's data.
        Gson gson = new Gson();
        String json = gson.toJson(new BaseTypeParams(this, 2));
        App.apiService.getTraderList(json).enqueue(new Callback<GetContactResp>() {
            @Override
            public void onResponse(Call<GetContactResp> call, Response<GetContactResp> response) {
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        if(response.body().getResult()!=null) {
                            showRecentTraders(response.body().getResult().getData());
                            // Kept so the recent trader click handler can read rows by position.
                            traderResult=response.body().getResult();
                        }
                    } else {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_TOKEN_EXPIRED) {
                            AppSession.logout2(pageContext);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetContactResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(SearchUserPage.this, "Shop/get_trader_list", ThrowableUtil.toErrorString(t));
            }
        });
    }

    //通讯录
    private void showPhoneList(List<Datum> data) {
        // Non-empty data shows the phone section header but keeps the list hidden, matching
        // phoneListExpanded starting false. Empty data clears phoneVisible and hides the whole
        // section.
        if (data.size() > 0) {
            findViewById(R.id.layoutPhone).setVisibility(View.VISIBLE);
            phoneData.clear();
            phoneData.addAll(data);
            phoneAdapter.notifyDataSetChanged();
            phoneList.setFocusable(false);
            phoneVisible = true;
            findViewById(R.id.phone_list).setVisibility(View.GONE);
        } else {
            phoneVisible = false;
            updateNoDataView();
            findViewById(R.id.layoutPhone).setVisibility(View.GONE);
        }
    }
    //默认从铺
    private void showRecentTraders(List<Datum> data) {
        // Like showPhoneList, except that the list opens, matching recentTraderExpanded starting
        // true.
        if (data.size() > 0) {
            findViewById(R.id.layoutRecentTrader).setVisibility(View.VISIBLE);
            recentTraderData.clear();
            recentTraderData.addAll(data);
            recentTraderAdapter.notifyDataSetChanged();
            recentTraderList.setFocusable(false);
            recentTraderVisible = true;
            recentTraderList.setVisibility(View.VISIBLE);
        } else {
            recentTraderVisible = false;
            updateNoDataView();
            findViewById(R.id.layoutRecentTrader).setVisibility(View.GONE);
        }
    }
    //专注商家
    private void hideFocusSection(List<Datum> mindList) {
        // Marks the focus section as having nothing to show and hides it, so
        // updateSectionVisibility takes its no-focus branch.
        this.focusVisible = false;
        this.updateNoDataView();
        findViewById(R.id.relativeFocus).setVisibility(View.GONE);
    }
    //专注商家箭头
    private void collapseFocusArrows() {
        //专注商家前面箭头
        findViewById(R.id.img_focus_on).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_more));
        //专注商家下面箭头
        findViewById(R.id.img_special_focus).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_more));
        //专注商家顶部箭头
        findViewById(R.id.img_special_focus1).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_more));
    }
    /**
     * common_ico_more marks a collapsed section and more_arrow_down an open one. Each section's
     * three arrows are swapped together so that the header and its sticky copies agree.
     */
    private void expandFocusArrows() {
        findViewById(R.id.img_focus_on).setBackgroundDrawable(getResources().getDrawable(R.drawable.more_arrow_down));
        findViewById(R.id.img_special_focus).setBackgroundDrawable(getResources().getDrawable(R.drawable.more_arrow_down));
        findViewById(R.id.img_special_focus1).setBackgroundDrawable(getResources().getDrawable(R.drawable.more_arrow_down));
    }
    //联系人
    private void collapseContactArrows() {
        //联系人前面箭头
        findViewById(R.id.img_contact).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_more));
        //联系人下面箭头
        findViewById(R.id.img_recent_pg).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_more));
        //联系人顶部箭头
        findViewById(R.id.img_recent_pg1).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_more));
    }
    /**
     * Opens the contact section's three arrows together, mirroring collapseContactArrows.
     */
    private void expandContactArrows() {
        findViewById(R.id.img_contact).setBackgroundDrawable(getResources().getDrawable(R.drawable.more_arrow_down));
        findViewById(R.id.img_recent_pg).setBackgroundDrawable(getResources().getDrawable(R.drawable.more_arrow_down));
        findViewById(R.id.img_recent_pg1).setBackgroundDrawable(getResources().getDrawable(R.drawable.more_arrow_down));
    }
    //默认从铺
    private void collapseRecentTraderArrows() {
        //默认从铺前面箭头
        findViewById(R.id.img_recent_trader).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_more));
        //默认从铺下面箭头
        findViewById(R.id.img_recent_trader2).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_more));
        //默认从铺顶部箭头
        findViewById(R.id.img_RecentTraders).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_more));
    }
    /**
     * Opens the recent trader section's three arrows together, mirroring
     * collapseRecentTraderArrows.
     */
    private void expandRecentTraderArrows() {
        findViewById(R.id.img_recent_trader).setBackgroundDrawable(getResources().getDrawable(R.drawable.more_arrow_down));
        findViewById(R.id.img_recent_trader2).setBackgroundDrawable(getResources().getDrawable(R.drawable.more_arrow_down));
        findViewById(R.id.img_RecentTraders).setBackgroundDrawable(getResources().getDrawable(R.drawable.more_arrow_down));
    }
    /**
     * Posts a sticky-bar refresh 100 ms later: a worker thread sleeps, then sends arg1 = 1 to
     * uiHandler, which runs updateSectionVisibility on its own thread. The delay puts the read
     * after the click handler returns, giving the toggled views a chance to be laid out before
     * their positions are measured.
     */
    private void scheduleSectionUpdate() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                    Message m = new Message();
                    // arg1 = 1 is the only value uiHandler acts on.
                    m.arg1 = 1;
                    uiHandler.sendMessage(m);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
    /*************************search tips****************************/
    List<String> searchHistory=new ArrayList<>();

    /**
     * Rebuilds every tag from scratch so that the tag order matches searchHistory.
     */
    private void refreshHistoryTags() {
        historyTagLayout.removeAllViews();
        for (int i = 0; i < searchHistory.size(); i++) {
            TextView tag = new TextView(this);
            tag.setText(searchHistory.get(i));
            tag.setTextSize(16);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // These margins are in pixels, because MarginLayoutParams takes raw pixel values.
            params.leftMargin = 40;
            params.rightMargin = 40;
            tag.setTextColor(getResources().getColor(R.color.orange_text_2));
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tag tap fills the search field with the tag's text and puts the cursor at
                    // the end. It then runs the same search as the keyboard action, without the
                    // 11-character check.
                    String tagText=((TextView)v).getText().toString();
                    searchEdit.setText(tagText);
                    searchEdit.setSelection(searchEdit.getText().length());
                    String content = searchEdit.getText().toString();
                    searchEdit.setText(content);
                    phoneEdit.setText(content);
                    performSearch(content);
                }
            });
            // The params passed to addView carry the margins into the FlowLayout.
            historyTagLayout.addView(tag, params);
        }

    }

    /**
     * Starts the lookup, hides the keyboard and records non-empty text at the front of the local
     * history.
     */
    private void performSearch(String content) {
        searchTradingShop(content);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0); //隐藏软键盘
        if (!TextUtils.isEmpty(content)) {
            addSearchHistory(content);
        }
    }
    /**
     * Fetches saved search words for the given source. Success replaces the tags and token expiry
     * logs the user out. Other statuses and a null body do nothing.
     */
    public void loadSearchHistory(int source) {
        Gson gson = new Gson();
        GetNewHistoryParams params = new GetNewHistoryParams(source);
        String json = gson.toJson(params);
        App.apiService.getHistorySearchWords(json).enqueue(new Callback<BaseStringListResp>() {
            @Override
            public void onResponse(Call<BaseStringListResp> call, Response<BaseStringListResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() != null) {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        showSearchHistory(response.body().getResult().getData());
                    } else if (status == AppConstants.STATUS_TOKEN_EXPIRED) {
                        showToast(response.body().getMsg());
                        AppSession.logout2(pageContext);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseStringListResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(pageContext, "Index/get_history_search_word", ThrowableUtil.toErrorString(t));
            }
        });
    }
    /**
     * A null list keeps the current tags and an empty one hides the history block. Otherwise the
     * list is copied into searchHistory and the tags are rebuilt.
     */
    private void showSearchHistory(List<String> data) {
        if (data != null) {
            searchHistory.clear();
            if (data.size() > 0) {
                findViewById(R.id.layout_recent_search).setVisibility(View.VISIBLE);
                findViewById(R.id.tag_layout).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.layout_recent_search).setVisibility(View.GONE);
                findViewById(R.id.tag_layout).setVisibility(View.GONE);
            }
            for (int i = 0; i < data.size(); i++) {
                searchHistory.add(data.get(i));
            }
            refreshHistoryTags();
        }
    }
    /**
     * Inserts the text at the front, removes duplicates through SearchPage.removeDuplicates, then
     * drops the entry at index 10 when more than 10 remain. Example: with 10 distinct entries,
     * adding a new word gives 11 and drops the oldest.
     */
    public void addSearchHistory(String content) {
        searchHistory.add(0, content);
        SearchPage.removeDuplicates(searchHistory);
        if (searchHistory.size() > 10) {
            searchHistory.remove(10);
        }
        refreshHistoryTags();
    }

    /**
     * Deletes the server history for source 7. On success it hides the history block and the tag
     * layout.
     */
    private void clearSearchHistory() {
        DialogUtil.showDialog(SearchUserPage.this, getResources().getString(R.string.loading));
        Gson gson = new Gson();
        DelNewHistoryParams params = new DelNewHistoryParams(this, 7);
        App.apiService.deleteHistorySearchWords(gson.toJson(params)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        findViewById(R.id.layout_recent_search).setVisibility(View.GONE);
                        findViewById(R.id.tag_layout).setVisibility(View.GONE);
                    } else {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_TOKEN_EXPIRED) {
                            AppSession.logout2(SearchUserPage.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(SearchUserPage.this, "Index/del_history_search_word", ThrowableUtil.toErrorString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }
    /**
     * The empty view appears only when contacts, focus, phone and recent traders all report
     * nothing to show.
     */
    private void updateNoDataView() {
        if (contactVisible || focusVisible || phoneVisible || recentTraderVisible) {
            findViewById(R.id.layoutNoData).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
        }
    }
}
