/*
 * Activity offering more actions on another user's profile: opening their store or purchase list,
 * editing a remark name, sending their card to a contact, special follow, sticky chat, reporting,
 * and adding or deleting them as a friend. The user arrives as JSON in the "data" intent extra and
 * is parsed into userData, which every handler reads and some server callbacks update. Clicks all
 * go through onClick. Pages opened for a result report back through onActivityResult, keyed by
 * request code. Server calls run through App.apiService with Retrofit enqueue, and their callbacks
 * handle a null body, a success status and a relogin status.
 */
package com.hx.sobu.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.ChatLinkEntity;
import com.hx.sobu.data.params.AddContactsParams;
import com.hx.sobu.data.params.NickNameParams;
import com.hx.sobu.data.params.UserParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.ResultResp.ResultResp;
import com.hx.sobu.data.response.followshopresp.FollowShopResp;
import com.hx.sobu.data.response.getcontactresp.Datum;
import com.hx.sobu.data.response.getshopinforesp.Data;
import com.hx.sobu.ui.chat.ChatPage;
import com.hx.sobu.ui.contact.ContactCache;
import com.hx.sobu.ui.contact.SelectContactPage;
import com.hx.sobu.ui.feedback.ReportPage;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.purchasemgr.UserPurchaseListPage;
import com.hx.sobu.ui.settings.EditInfoPage;
import com.hx.sobu.ui.store.StorePage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.widget.IosDialog;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every handler dereferences userData, so it relies on onLoadState having parsed a user with a
 * nonzero id; otherwise the page finishes before any listener is attached.
 */
public class UserInfoMorePage extends Page {

    /**
     * Request code for EditInfoPage; a RESULT_OK reply carries the new remark name, which
     * updateNickName sends to the server.
     */
    public static final int REQUEST_EDIT_NAME = 1;
    /**
     * Request code for ReportPage; a RESULT_OK reply disables the report label. The contact picker
     * uses the literal code 10, which differs from both constants.
     */
    private static final int REQUEST_REPORT = 2;

    @BindView(R.id.layoutHisPurchase)
    public View viewHisPurchase;

    @BindView(R.id.layoutStore)
    public View viewStore;

    @BindView(R.id.layoutFriend)
    public View viewFriend;

    @BindView(R.id.layoutAddFriend)
    public View viewAddFriend;

    @BindView(R.id.imgBestFriendStatus)
    public ImageView imgBestFriendStatus;

    @BindView(R.id.layoutNickName)
    public View viewNickName;

    @BindView(R.id.layoutSendCard)
    public View viewSendCard;

    @BindView(R.id.lblDelFriend)
    public TextView lblDelFriend;

    @BindView(R.id.lblFriendStatus)
    public TextView lblFriendStatus;

    @BindView(R.id.imgChatTop)
    public ImageView imgChatTop;

    @BindView(R.id.lblReport)
    public TextView lblReport;

    /**
     * Parsed user shown on this page. Its CId selects the friend UI in updateFriendViews, and
     * toggleFriend rewrites it (0 or 2); updateNickName replaces its nickname.
     */
    private Data userData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it,
        // and onLoadState must come after binding because it attaches listeners to those fields.
        setContentView(R.layout.userinfo_more_page);
        ButterKnife.bind(this);
        onLoadState(savedInstanceState);
    }

    @Override
    public void onLoadState(Bundle state) {
        super.onLoadState(state);
        this.setPageTitle("更多");
        try {
            // Malformed JSON makes Gson throw, which is caught below. A missing extra gives a null
            // string, for which Gson returns null, and the null check after the try catches that
            // case.
            userData = new Gson().fromJson(getIntent().getStringExtra("data"), Data.class);
            getIntent().getBooleanExtra("from_company", false);
        } catch (Exception e) {
            Toast.makeText(this, "用户信息错误", Toast.LENGTH_SHORT).show();
            finish();
            // Returning stops the rest of setup, which would dereference the bad userData.
            return;
        }
        // A user id of 0 is treated as invalid data, just like a failed parse.
        if (userData == null || userData.getUserId() == 0) {
            Toast.makeText(this, "用户信息错误", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        updateFriendViews();
        // Each registered view routes to this page's onClick. viewFriend and viewAddFriend are
        // bound but get no listener here.
        viewHisPurchase.setOnClickListener(this);
        viewStore.setOnClickListener(this);
        viewNickName.setOnClickListener(this);
        viewSendCard.setOnClickListener(this);
        imgBestFriendStatus.setOnClickListener(this);
        lblDelFriend.setOnClickListener(this);
        lblFriendStatus.setOnClickListener(this);
        imgChatTop.setOnClickListener(this);
        lblReport.setOnClickListener(this);
        // The sticky icon is read from AppSession.unreadCountMap, so it reflects whatever that map
        // held before this page opened.
        refreshChatStickyIcon();


    }

    /**
     * CId 1 or 3 shows the delete label and the remark row, and 3 also lights the special-follow
     * icon. Any other CId hides both: 0 shows the orange "申请添加" prompt, and any other value (for
     * example 2) shows the plain "已申请" text.
     */
    private void updateFriendViews() {
        if (userData.getCId() == 1 || userData.getCId() == 3) {
            lblDelFriend.setVisibility(View.VISIBLE);
            viewNickName.setVisibility(View.VISIBLE);
            if (userData.getCId() == 3) {
                imgBestFriendStatus.setImageResource(R.drawable.my_ico_push_enabled);
            } else {
                imgBestFriendStatus.setImageResource(R.drawable.my_ico_push_disabled);
            }
        } else {
            lblDelFriend.setVisibility(View.GONE);
            viewNickName.setVisibility(View.GONE);
            if (userData.getCId() == 0) {
                lblFriendStatus.setText("申请添加");
                lblFriendStatus.setTextColor(getResources().getColor(R.color.white));
                lblFriendStatus.setBackgroundResource(R.drawable.layout_redius_orange);
            } else {
                lblFriendStatus.setText("已申请");
                lblFriendStatus.setTextColor(getResources().getColor(R.color.black_light));
                // A resource id of 0 removes the orange background set in the CId 0 branch.
                lblFriendStatus.setBackgroundResource(0);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The superclass handler runs first; the switch then matches only the ids registered in
        // onLoadState, and any other id does nothing here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layoutStore:
                EventTracker.onEvent(this, "DetailInfo_More", "Shop");
                Intent store = new Intent(this, StorePage.class);
                store.putExtra("uid", userData.getUserId());
                this.startActivity(store);
                break;
            case R.id.imgChatTop:
                EventTracker.onActionEvent(this, "Chat", "More_Stick", "Click");
                this.toggleChatSticky();
                break;
            case R.id.lblReport:
                EventTracker.onActionEvent(this, "Chat", "More_Report", "Click");
                Intent intent = new Intent(this, ReportPage.class);
                // ReportPage receives the report category and the reported user id as "cid"; its
                // answer is handled under REQUEST_REPORT.
                intent.putExtra("ctype", AppSession.TAB_PURCHASE);
                intent.putExtra("cid", this.userData.getUserId());
                this.startActivityForResult(intent, REQUEST_REPORT);
                break;
            case R.id.layoutHisPurchase:
                EventTracker.onEvent(this, "DetailInfo_More", "HisPurchase");
                Intent his = new Intent(this, UserPurchaseListPage.class);
                his.putExtra("uid", userData.getUserId());
                this.startActivity(his);
                break;
            case R.id.layoutNickName:
                EventTracker.onEvent(this, "DetailInfo_More", "Remark");
                Intent editNameIntent = new Intent(this, EditInfoPage.class);
                // EditInfoPage receives the title and the current remark name under "data", and
                // returns the edited name under the same key.
                editNameIntent.putExtra("title", "备注名");
                editNameIntent.putExtra("data", userData.getNickName());
                this.startActivityForResult(editNameIntent, REQUEST_EDIT_NAME);
                break;
            case R.id.lblFriendStatus:
                // Tapping the status label calls toggleFriend without confirmation; whether it
                // applies or deletes is decided by the server response, not by the current CId.
                this.toggleFriend();
                break;
            case R.id.layoutSendCard:
                EventTracker.onEvent(this, "DetailInfo_More", "BusinessCard");
                Intent selectContactIntent = new Intent(this, SelectContactPage.class);
                selectContactIntent.putExtra("target_uid", userData.getUserId());
                // SelectContactPage gets this user's id as "target_uid"; the chosen contact
                // returns under request code 10.
                startActivityForResult(selectContactIntent, 10);
                break;
            case R.id.imgBestFriendStatus:
                EventTracker.onEvent(this, "DetailInfo_More", "SpecialFollow");
                this.toggleSpecialFollow();
                break;
            case R.id.lblDelFriend:
                EventTracker.onEvent(this, "DetailInfo_More", "Delete");
                // Deleting asks for confirmation first; only the right button runs toggleFriend,
                // and dismissing the dialog another way sends nothing.
                IosDialog iosDialog = new IosDialog(this, 2, "确定删除该好友？");
                iosDialog.setRightButton("确定", new IosDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(IosDialog dialog, View v) {
                        toggleFriend();
                        // The dialog closes right after the request starts; toggleFriend shows its
                        // own loading dialog until the response arrives.
                        dialog.dismiss();
                    }
                });
                iosDialog.show();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. On RESULT_OK, the edit-name and contact cases read from
        // data, so they expect the returned intent to be non-null.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_EDIT_NAME:
                    // If the extra is missing, the name is null and is still sent to the server
                    // unchanged.
                    String nickName = data.getStringExtra("data");
                    updateNickName(nickName, userData.getUserId());
                    break;
                case REQUEST_REPORT:
                    // After a successful report the label switches to the reported text and style
                    // and is disabled, so the same user cannot be reported twice from this page
                    // instance.
                    lblReport.setText("已举报");
                    lblReport.setBackgroundResource(R.drawable.layout_redius_hit);
                    lblReport.setEnabled(false);
                    break;
                case 10:
                    // A null contact means nothing was picked, so no card is sent and no chat
                    // opens.
                    Datum contact = (Datum) data.getSerializableExtra("selected_contact");
                    if (contact == null) {
                        return;
                    }
                    // The one-to-one conversation is keyed by the contact's user id turned into a
                    // string, for example 1234 becomes "1234".
                    TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "" + contact.getUserId());
                    if (conversation == null) {
                        return;
                    }
                    // Send this user's business card to the selected contact
                    ChatLinkEntity linkEntity = new ChatLinkEntity(userData.getUserId(), 7);
                    linkEntity.setMsgTitle(userData.getName());
                    linkEntity.setImgUrl(userData.getPortrait());
                    linkEntity.setRole(userData.getRole());
                    linkEntity.setLevel(userData.getLevel());
                    linkEntity.setCerType(userData.getType());
                    linkEntity.setIdentity(userData.getIdentity());
                    linkEntity.setOperation_mode(userData.getOperationMode());
                    linkEntity.setDeposit(userData.getDeposit());
                    // The card entity is serialized to JSON, and its bytes in the platform default
                    // charset become the custom element's payload.
                    String jsonString = new Gson().toJson(linkEntity);
                    TIMMessage message = new TIMMessage();
                    TIMCustomElem elem = new TIMCustomElem();
                    elem.setData(jsonString.getBytes());
                    elem.setDesc("名片信息");
                    // The message is sent only when adding the element returns 0; either way, the
                    // chat page below still opens.
                    if (message.addElement(elem) == 0) {
                        // Sending is asynchronous, and neither outcome changes the UI or stops the
                        // navigation that follows.
                        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
                            @Override
                            public void onError(int code, String msg) {

                            }

                            @Override
                            public void onSuccess(TIMMessage msg) {
                                this.onSent(msg);
                            }

                            public void onSent(TIMMessage msg) {
                            }
                        });
                    }
                    // Opens the chat with the chosen contact. The title prefers the remark name
                    // when it is non-empty: nickname "Boss" with name "Li" shows "Boss", while an
                    // empty nickname shows "Li".
                    Intent intent = new Intent(this, ChatPage.class);
                    intent.putExtra("oid", contact.getUserId());
                    if (TextUtils.isEmpty(contact.getNickName())) {
                        intent.putExtra("oname", contact.getName());
                    } else {
                        intent.putExtra("oname", contact.getNickName());
                    }
                    intent.putExtra("head", contact.getPortrait());
                    intent.putExtra("role", contact.getRole());
                    this.startActivity(intent);
                    break;


            }
        }
    }


    /**
     * Asks the server to flip sticky chat for this user, with no loading dialog. A result status
     * of 1 records the user id in AppSession.unreadCountMap, and any other value removes it; the
     * icon is then redrawn from that map.
     */
    private void toggleChatSticky() {
        App.apiService.setChatSticky(new Gson().toJson(new UserParams(this, userData.getUserId())))
                .enqueue(new Callback<ResultResp>() {
                    @Override
                    public void onResponse(Call<ResultResp> call, Response<ResultResp> response) {
                        if (response.body() == null) {
                            showToastById(R.string.response_body_null);
                            return;
                        }
                        int status = response.body().getStatus();
                        // The server message is shown for every status, success or not.
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_SUCCESS) {
                            // Here a key's presence in unreadCountMap marks the chat as sticky,
                            // which is what refreshChatStickyIcon checks.
                            if (1 == response.body().getResult().getStatus())
                                AppSession.unreadCountMap.put("" + userData.getUserId(), userData.getUserId());
                            else {
                                AppSession.unreadCountMap.remove("" + userData.getUserId());
                            }
                            refreshChatStickyIcon();
                        } else if (status == AppConstants.STATUS_RELOGIN) {
                            // A relogin status logs the session out through AppSession.
                            AppSession.logout2(UserInfoMorePage.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultResp> call, Throwable t) {
                        // Network failure only reports the error under the endpoint name; no toast
                        // is shown and the icon stays unchanged.
                        new ErrorReporter(UserInfoMorePage.this, "Shop/set_chat_sticky", ThrowableUtil.toText(t));
                    }
                });
    }

    /**
     * Uses the same string key as toggleChatSticky: a present key draws the enabled icon, and an
     * absent one the disabled icon.
     */
    private void refreshChatStickyIcon() {
        if (AppSession.unreadCountMap.get("" + userData.getUserId()) != null) {
            imgChatTop.setImageResource(R.drawable.my_ico_push_enabled);
        } else {
            imgChatTop.setImageResource(R.drawable.my_ico_push_disabled);
        }

    }

    /**
     * One server call serves both adding and deleting. A result status of 0 means the friend was
     * removed: CId becomes 0 and the page closes with RESULT_OK. Any other value means an
     * application was sent: CId becomes 2 and the views redraw.
     */
    private void toggleFriend() {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.followShop(new Gson().toJson(new AddContactsParams(this, userData.getUserId())))
                .enqueue(new Callback<FollowShopResp>() {
                    @Override
                    public void onResponse(Call<FollowShopResp> call, Response<FollowShopResp> response) {
                        // The loading dialog is dismissed before the null-body check, so it closes
                        // on every response path.
                        DialogUtil.dismissDialogSafely();
                        if (response.body() == null) {
                            showToastById(R.string.response_body_null);
                            return;
                        }
                        int status = response.body().getStatus();
                        if (status == AppConstants.STATUS_SUCCESS) {
                            showToast(response.body().getMsg());
                            if (response.body().getResult().getStatus() == 0) {//删除成功
                                userData.setCId(0);
                                // The result is set before finish so the calling page receives
                                // RESULT_OK and can refresh its own friend state.
                                setResult(Activity.RESULT_OK);
                                finish();
                            } else {//申请成功
                                userData.setCId(2);
                                // For example, starting from CId 0, a nonzero result sets CId to
                                // 2, so updateFriendViews takes its non-0 branch and shows "已申请"
                                // with no background.
                                updateFriendViews();
                            }
                        } else {
                            showToast(response.body().getMsg());
                            if (status == AppConstants.STATUS_RELOGIN) {
                                AppSession.logout2(UserInfoMorePage.this);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<FollowShopResp> call, Throwable t) {
                        // On network failure the user sees a hint, the error is reported, and the
                        // dialog is dismissed; userData stays unchanged.
                        showToastById(R.string.onFailure_hint);
                        new ErrorReporter(UserInfoMorePage.this, "Shop/concerns", ThrowableUtil.toText(t));
                        DialogUtil.dismissDialogSafely();
                    }
                });
    }

    /**
     * Asks the server to flip special follow for this user and sets the icon from the result:
     * status 1 shows enabled, anything else disabled. The non-success paths mirror
     * toggleChatSticky.
     */
    private void toggleSpecialFollow() {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.setAttention(new Gson().toJson(new UserParams(this, userData.getUserId())))
                .enqueue(new Callback<ResultResp>() {
                    @Override
                    public void onResponse(Call<ResultResp> call, Response<ResultResp> response) {
                        DialogUtil.dismissDialogSafely();
                        if (response.body() == null) {
                            showToastById(R.string.response_body_null);
                            return;
                        }
                        int status = response.body().getStatus();
                        // As in toggleChatSticky, the server message is shown whatever the status.
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_SUCCESS) {
                            if (response.body().getResult().getStatus() == 1) {
                                imgBestFriendStatus.setImageResource(R.drawable.my_ico_push_enabled);
                            } else {
                                imgBestFriendStatus.setImageResource(R.drawable.my_ico_push_disabled);
                            }
                        } else if (status == AppConstants.STATUS_RELOGIN) {
                            AppSession.logout2(UserInfoMorePage.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultResp> call, Throwable t) {
                        showToastById(R.string.onFailure_hint);
                        new ErrorReporter(UserInfoMorePage.this, "User/set_attention", ThrowableUtil.toText(t));
                        DialogUtil.dismissDialogSafely();
                    }
                });
    }


    /**
     * Parameters are final so the callback can use them after the request returns. On success, the
     * cached contact and userData both take the new name; otherwise only the server message (and
     * logout on relogin) follows.
     */
    private void updateNickName(final String nickName, final int userId) {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.setShopNickname(new Gson().toJson(new NickNameParams(this, userId, nickName))).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_SUCCESS) {
                    // The contact cache is updated only if it holds this user; with no cached
                    // entry, just userData changes.
                    Datum contact = ContactCache.getContactById(userId);
                    if (contact != null) {
                        contact.setNickName(nickName);
                        ContactCache.updateContact(contact, contact.getUserId());
                    }
                    // Updating userData makes the next remark edit start from the saved name,
                    // since the edit intent sends getNickName.
                    userData.setNickName(nickName);
                    showToast(response.body().getMsg());
                } else {
                    showToast(response.body().getMsg());
                    if (status == AppConstants.STATUS_RELOGIN) {
                        AppSession.logout2(UserInfoMorePage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                // The failure is reported under the endpoint name before the dialog closes; the
                // old nickname stays in both userData and the cache.
                new ErrorReporter(UserInfoMorePage.this, "Shop/set_nickname", ThrowableUtil.toText(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }
}
