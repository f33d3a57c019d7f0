/*
 * Lets the user pick one contact, or in business-card mode also themselves, and returns it as a
 * Datum under EXTRA_SELECTED_CONTACT with RESULT_OK. onCreate shows the cached friend list at
 * once. Each onResume calls loadContacts, which refreshes from the server; updateContacts then
 * filters, sorts by pinyin and redraws, and the cache is replaced. A letter side bar scrolls the
 * RecyclerView to the first contact under the touched letter, using a popup view added to the
 * window manager and removed in onDestroy. Every pick goes through a confirm dialog before the
 * result is set and the page closes.
 */
package com.hx.sobu.ui.contact;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.getcontactresp.Datum;
import com.hx.sobu.data.response.getcontactresp.GetContactResp;
import com.hx.sobu.ui.adapter.SelectContactsAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtils;
import com.talvetec.common.widget.AdvancedSideBar;
import com.hx.sobu.widget.IosDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectContactPage extends Page implements SelectContactsAdapter.ContactSelectListener {
    public static final String EXTRA_SELECTED_CONTACT = "selected_contact";
    public static final int REQUEST_CODE_SELECT = 10;
    public static final String EXTRA_TARGET_NAME = "target_name";
    public static final String EXTRA_IS_CONTAIN_SELF = "is_contain_self";
    public static final String EXTRA_TARGET_UID = "target_uid";
    String targetName;
    /**
     * Defaults to 0 when the extra is absent. updateContacts leaves out any contact whose user id
     * equals this value.
     */
    int targetUid;
    @BindView(R.id.lstEmpty)
    RecyclerView mContactList;
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;
    @BindView(R.id.sideBarList)
    AdvancedSideBar mSideBar;
    private WindowManager windowManager;
    private TextView letterPopup;
    /**
     * When true, the header row shows the current user as a selectable card, the title becomes
     * "选择名片", and the confirm text in onContactSelected asks about sending a card.
     */
    private boolean containSelf;
    /**
     * Always set in onCreate, either to the self-card row or to the empty header_null layout. The
     * side-bar listener adds 1 to a contact's position, so it treats this header as row 0.
     */
    View headerView;
    private SelectContactsAdapter adapter;
    /**
     * The same list instance is handed to the adapter. updateContacts clears and refills it, so it
     * must not be reassigned.
     */
    private List<Datum> contacts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_contact_page);
        ButterKnife.bind(this);
        targetName = getIntent().getStringExtra(EXTRA_TARGET_NAME);
        targetUid = getIntent().getIntExtra(EXTRA_TARGET_UID,0);
        windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // Inflated with no parent because it is attached straight to the window below, not to this
        // layout.
        letterPopup = (TextView) LayoutInflater.from(this).inflate(R.layout.list_position, null);
        letterPopup.setVisibility(View.INVISIBLE);
        // Not focusable and not touchable, so the popup overlay does not take input away from the
        // side bar beneath it. TRANSLUCENT allows it to be drawn partly see-through.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        // The view stays attached to the window until onDestroy removes it.
        windowManager.addView(letterPopup, layoutParams);
        mSideBar.setLetterPopup(letterPopup);
        mSideBar.setOnLetterSelectedListener(new AdvancedSideBar.OnLetterSelectedListener() {
            @Override
            public void onLetterSelected(String letter) {

                // 该字母首次出现的位置
                int position = adapter.getPositionForLetter(letter.charAt(0));

                // -1 means no contact has that first letter, and the list does not move. For
                // example, if the first "K" contact is contacts index 3, the list scrolls to row 4
                // because of the header in row 0.
                if (position != -1) {
                    LinearLayoutManager llm = (LinearLayoutManager) mContactList.getLayoutManager();
                    llm.scrollToPositionWithOffset(position + 1, 0);
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SelectContactPage.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mContactList.setLayoutManager(linearLayoutManager);
        containSelf = getIntent().getBooleanExtra(EXTRA_IS_CONTAIN_SELF, false);
        if (containSelf) {
            headerView = LayoutInflater.from(SelectContactPage.this)
                    .inflate(R.layout.select_contact_item_header, mContactList, false);
            headerView.findViewById(R.id.header_root).setVisibility(View.VISIBLE);
            headerView.setVisibility(View.VISIBLE);
            TextView tv = (TextView) headerView.findViewById(R.id.nickname);
            // Requires AppSession.currentUser to be set, since its name, portrait and other fields
            // are read here and when sending.
            tv.setText(AppSession.currentUser.getName());
            ImageView iv_lv_item_head = (ImageView) headerView.findViewById(R.id.iv_lv_item_head);
            // The portrait URL is resolved at PORTRAIT_SIZE. The default head drawable is used
            // both while loading and on error.
            ImageLoader.loadImage(pageContext,
                    iv_lv_item_head, Uri.parse(UrlUtils.resolveUrl(AppSession.currentUser.getPortrait(), AppConstants.PORTRAIT_SIZE)),
                    R.drawable.register_ico_head, R.drawable.register_ico_head);
            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IosDialog dialog = new IosDialog(pageContext, 2,
                            "发送您的名片到当前页面？");
                    dialog.setRightButton("发送", new IosDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(IosDialog dialog, View v) {
                            dialog.dismiss();
                            Intent intent = new Intent();
                            // A Datum is built from the current user's fields, so the caller
                            // receives the same type and extra key as when a contact is picked.
                            Datum datum = new Datum();
                            datum.setUserId(AppSession.currentUser.getUid());
                            datum.setName(AppSession.currentUser.getName());
                            datum.setPortrait(AppSession.currentUser.getPortrait());
                            datum.setRole(AppSession.currentUser.getRole());
                            datum.setLevel(AppSession.currentUser.getLevel());
                            datum.setCertificationType(AppSession.currentUser.getType());
                            datum.setIdentity(AppSession.currentUser.getIdentity());
                            datum.setOperationMode(AppSession.currentUser.getOperation_mode());
                            datum.setDeposit(AppSession.currentUser.getDeposit());
                            datum.setDepositType(AppSession.currentUser.getDeposit_type());
                            intent.putExtra(EXTRA_SELECTED_CONTACT, datum);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
                    dialog.show();
                }
            });
            setTitle("选择名片");
        } else {
            // An empty header is still passed, so the adapter always receives a header view and
            // the row offset used by the side bar stays the same in both modes.
            headerView = LayoutInflater.from(SelectContactPage.this).inflate(R.layout.header_null, mContactList, false);

            setTitle("选择联系人");
        }

        adapter = new SelectContactsAdapter(this, headerView, contacts);
        adapter.setListener(this);
        mContactList.setAdapter(adapter);
        // The cached list is shown immediately. The server copy replaces it once loadContacts gets
        // a successful response.
        if (ContactCache.getFriendList() != null) {
            updateContacts(ContactCache.getFriendList());
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null) {
            // The request is asynchronous. The visibility check below therefore uses whatever
            // contacts holds right now (cache or an earlier load), and updateContacts repeats the
            // check when the response arrives.
            loadContacts();
            if (contacts.size() > 0) {
                layoutNoData.setVisibility(View.GONE);
                mSideBar.setVisibility(View.VISIBLE);
            } else {
                layoutNoData.setVisibility(View.VISIBLE);
                mSideBar.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onDestroy() {
        // The popup is removed only if it is still attached, since removing a view that is not in
        // the window throws.
        if (windowManager != null && letterPopup != null && letterPopup.getParent() != null) {
            windowManager.removeViewImmediate(letterPopup);
        }
        super.onDestroy();
    }

    /**
     * Copies every contact except the one whose id equals targetUid, sorts the copy, redraws, and
     * switches between the empty-state layout and the side bar.
     */
    private void updateContacts(List<Datum> data) {
        contacts.clear();
        for (int i = 0; i < data.size(); i++) {
            if(targetUid!=data.get(i).getUserId()) {
                contacts.add(data.get(i));
            }
        }
        sortByPinyin();
        adapter.notifyDataSetChanged();
        if (contacts.size() > 0) {
            layoutNoData.setVisibility(View.GONE);
            mSideBar.setVisibility(View.VISIBLE);
        } else {
            layoutNoData.setVisibility(View.VISIBLE);
            mSideBar.setVisibility(View.GONE);
        }
    }

    // 按拼音排序
    private void sortByPinyin() {
        // Each contact gets a full pinyin and a first letter for the side bar. An empty pinyin
        // gives "#" for both. Otherwise the first character, upper-cased, is kept only if it is A
        // to Z; for example, "zhangsan" gives "Z", while "123" keeps pinyin "123" but gets first
        // letter "#".
        for (int i = 0; i < contacts.size(); i++) {
            String pinyin = PinyinUtil.toPinyin(contacts.get(i).getDisplayName());
            if (pinyin.length() == 0) {
                contacts.get(i).setFirstPinYin("#");
                contacts.get(i).setPinyin("#");
            } else {
                String firstChar = pinyin.substring(0, 1).toUpperCase();
                contacts.get(i).setPinyin(pinyin);
                if (firstChar.matches("[A-Z]")) {
                    contacts.get(i).setFirstPinYin(firstChar);
                } else {
                    contacts.get(i).setFirstPinYin("#");
                }
            }
        }
        // The setters above change the Datum objects themselves, which are also the ones in the
        // list passed to updateContacts and stored in ContactCache.
        Collections.sort(contacts, new PinyinComparator());
    }

    /**
     * Called through the adapter's listener when a row is tapped. It only confirms and returns the
     * result; nothing is sent from this page.
     */
    @Override
    public void onContactSelected(final Datum contact) {
        String message;
        if (containSelf) {
            message = "发送（" + contact.getDisplayName() + "）的名片到当前页面？";
        } else {
            message = "确定发送给：\n" + contact.getDisplayName();
        }
        IosDialog dialog = new IosDialog(SelectContactPage.this,
                2,
                message);
        dialog.setRightButton("发送", new IosDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(IosDialog dialog, View v) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra(EXTRA_SELECTED_CONTACT, contact);

                setResult(RESULT_OK, intent);
                finish();
            }
        });
        dialog.show();
    }

    //获取联系人列表
    private void loadContacts() {
        // On success the list is redrawn from the response and the cache is replaced. On any
        // failure the list on screen and the cache are left unchanged.
        App.apiService.getContacts(new Gson().toJson(new BaseRequest(pageContext)))
                .enqueue(new Callback<GetContactResp>() {
                    @Override
                    public void onResponse(Call<GetContactResp> call, Response<GetContactResp> response) {
                        if (response.body() == null) {
                            showToastById(R.string.response_body_null);
                        } else {
                            int status = response.body().getStatus();
                            if (status == AppConstants.STATUS_SUCCESS) {
                                if (response.body().getResult() != null) {
                                    updateContacts(response.body().getResult().getData());
                                    // The cache receives the full server list. The targetUid
                                    // filtering lives only in contacts, so the next page that
                                    // reads the cache filters again.
                                    ContactCache.setFriendList(response.body().getResult().getData());
                                }
                            } else {
                                showToast(response.body().getMsg());
                                // The server's message is shown first. A relogin status then also
                                // logs the session out.
                                if (status == AppConstants.STATUS_RELOGIN) {
                                    AppSession.logout2(pageContext);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetContactResp> call, Throwable t) {
                        showToastById(R.string.onFailure_hint);
                        // The failure's stack trace is passed with the endpoint name to
                        // ErrorReporter after the toast.
                        new ErrorReporter(pageContext,
                                "User/get_contacts",
                                ThrowableUtil.stackTraceOf(t));
                    }
                });
    }
}
