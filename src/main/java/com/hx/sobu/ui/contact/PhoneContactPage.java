/*
 * Lists the phone's address book against server data. After the contacts permission is granted,
 * local contacts are loaded, cleaned and uploaded. The server reply fills two lists. phoneContacts
 * feeds the main list, sorted by pinyin initial, and a side letter bar jumps through it.
 * friendContacts feeds a collapsible header list with follow buttons. Both adapters keep
 * references to these same list objects, so each update replaces their contents in place and then
 * notifies the adapter. contactEntities is written by the permission callback and read by
 * uploadContacts and matchAndSort, so it must be set before either runs.
 */
package com.hx.sobu.ui.contact;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.Contact;
import com.hx.sobu.data.entity.ContactEntity;
import com.hx.sobu.data.params.InviteContactParams;
import com.hx.sobu.data.params.UploadUserParams;
import com.hx.sobu.data.params.UserParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.ResultResp.ResultResp;
import com.hx.sobu.data.response.getcontactresp.Datum;
import com.hx.sobu.data.response.invitecontactresp.InviteContactResp;
import com.hx.sobu.data.response.uploadusrresp.UploadUserResp;
import com.hx.sobu.ui.adapter.ContactsTalvetecFriendAdapter;
import com.hx.sobu.ui.adapter.PhoneContactAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.search.SearchPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.ContactLoader;
import com.hx.sobu.util.DataUtils;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.util.permission.PermissionRationaleHandler;
import com.hx.sobu.util.permission.PermissionSettingHelper;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.AdvancedSideBar;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhoneContactPage extends Page implements PhoneContactAdapter.InviteListener {

    @BindView(R.id.search_bar)
    LinearLayout searchBar;
    @BindView(R.id.lstEmpty)
    RecyclerView mContactList;
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;
    @BindView(R.id.sideBarList)
    AdvancedSideBar mSideBar;

    public static final String LOCAL_CONTACT_KEY = "local_contact";
    private PhoneContactAdapter phoneAdapter;
    private TextView sideBarHint;
    private WindowManager windowManager;
    /**
     * This list object is given to phoneAdapter and to SearchPage, so it is refilled in place and
     * never reassigned.
     */
    List<Datum> phoneContacts = new ArrayList<>();
    List<Datum> friendContacts = new ArrayList<>();
    /**
     * Holds the filtered local contacts. It stays null until the permission callback stores the
     * result of filterContacts.
     */
    List<ContactEntity> contactEntities;
    private ContactsTalvetecFriendAdapter friendAdapter = null;
    private RecyclerView recentList = null;
    private View recentHeader = null;
    private ImageView recentArrow = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_contact_page);
        ButterKnife.bind(this);
        setPageTitle("手机通讯录");
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The letter hint is a floating window overlay rather than part of the layout. It starts
        // invisible, and the side bar controls when it shows.
        sideBarHint = (TextView) LayoutInflater.from(this).inflate(R.layout.list_position, null);
        sideBarHint.setVisibility(View.INVISIBLE);
        // With the not-focusable and not-touchable flags, the overlay never takes key focus or
        // touches from the page beneath it.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        // This window view must be removed in onDestroy, or the window manager keeps it after the
        // page is gone.
        windowManager.addView(sideBarHint, lp);
        mSideBar.setHintView(sideBarHint);

        mSideBar.setOnLetterSelectedListener(new AdvancedSideBar.OnLetterSelectedListener() {
            @Override
            public void onLetterSelected(String letter) {
                // The first character of the chosen letter is looked up as a section. For example,
                // picking "M" scrolls to the first row in section M. A result of -1 means no
                // contact has that initial, so nothing scrolls.
                int position = phoneAdapter.getSectionPosition(letter.charAt(0));
                if (position != -1) {
                    LinearLayoutManager manager = (LinearLayoutManager) mContactList.getLayoutManager();
                    // An offset of 0 puts the section's first row at the top of the list instead
                    // of just bringing it into view.
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mContactList.setLayoutManager(linearLayoutManager);
        phoneAdapter = new PhoneContactAdapter(R.layout.phone_add_contact_head_item, phoneContacts);
        phoneAdapter.setListener(this);
        mContactList.setAdapter(phoneAdapter);
        requestContactPermission();
        View headView = createHeader();
        // The friends header sits above the phone contacts as the first row of the same
        // RecyclerView.
        phoneAdapter.addHeaderView(headView);
    }

    @Override
    protected void onDestroy() {
        windowManager.removeView(sideBarHint);
        super.onDestroy();
    }

    /**
     * Builds the header that holds the friends list. Its toggle row shows or hides recentList, and
     * the arrow icon follows the new state.
     */
    private View createHeader() {
        recentHeader = LayoutInflater.from(pageContext).inflate(R.layout.phone_contact_list_header, null);
        friendAdapter = new ContactsTalvetecFriendAdapter(R.layout.phone_add_contact_head_item, friendContacts);
        recentList = (RecyclerView) recentHeader.findViewById(R.id.recent_list);
        recentList.setLayoutManager(new LinearLayoutManager(pageContext));
        recentArrow = (ImageView) recentHeader.findViewById(R.id.recent_arrow);

        recentHeader.findViewById(R.id.recent_contact).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening an empty, hidden list only shows a toast. An open list can always be
                // collapsed.
                if (recentList.getVisibility() == View.GONE && DataUtils.isListEmpty(friendContacts)) {
                    showToast("暂无栗子好友");
                } else {
                    recentList.setVisibility(recentList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    recentArrow.setImageResource(recentList.getVisibility() == View.VISIBLE ?
                            R.drawable.more_arrow_down : R.drawable.more_arrow_small);
                }
            }
        });
        friendAdapter.setOnItemChildClickListener(itemClickListener);
        recentList.setAdapter(friendAdapter);
        return recentHeader;
    }

    /**
     * This field is initialised when the page object is built, so it already exists when
     * createHeader attaches it in onCreate.
     */
    private BaseQuickAdapter.OnItemChildClickListener itemClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            setAttention(position);
        }
    };

    /**
     * Turns contactEntities into (phone, name) pairs and sends them to the server. The pair list
     * is converted to a JSON string, placed in the params and converted again, so the server
     * receives the contacts as a JSON string nested inside JSON.
     */
    private void uploadContacts() {
        List<Contact> arrayList = new ArrayList<>();
        for (int i = 0; i < contactEntities.size(); i++) {

            Contact contact = new Contact(contactEntities.get(i).phone, contactEntities.get(i).name);
            arrayList.add(contact);
        }
        UploadUserParams params = new UploadUserParams(new Gson().toJson(arrayList));
        App.apiService.uploadUser(new Gson().toJson(params)).enqueue(new Callback<UploadUserResp>() {
            @Override
            public void onResponse(Call<UploadUserResp> call, Response<UploadUserResp> response) {
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                // Any status other than OK shows the server message. A re-login status also logs
                // the session out. Neither list changes in those cases.
                if (status != AppConstants.STATUS_OK) {
                    showToast(response.body().getMsg());
                    if (status == AppConstants.STATUS_RELOGIN) {
                        AppSession.logout2(pageContext);
                    }
                    return;
                }
                List<Datum> result = response.body().getResult().getUserList();
                List<Datum> invitedList = response.body().getResult().getInvitedList();
                List<Datum> recentContacts = response.body().getResult().getRegisterlist();

                // Registered users and invited entries are merged into one list, and either may be
                // null. Their order here does not matter, because matchAndSort sorts the result.
                List<Datum> datumList = new ArrayList<>();
                if (result != null)
                    datumList.addAll(result);
                if (invitedList != null)
                    datumList.addAll(invitedList);
                // The empty state appears only when both the main list and the friends list are
                // empty. Friends alone keep the main list and side bar visible, so the header
                // stays reachable.
                if (DataUtils.isListEmpty(datumList) && DataUtils.isListEmpty(recentContacts)) {
                    layoutNoData.setVisibility(View.VISIBLE);
                    mContactList.setVisibility(View.GONE);
                    mSideBar.setVisibility(View.GONE);
                } else {
                    layoutNoData.setVisibility(View.GONE);
                    mContactList.setVisibility(View.VISIBLE);
                    mSideBar.setVisibility(View.VISIBLE);
                }
                updateContactList(datumList);
                updateRecentFriends(recentContacts);
            }

            @Override
            public void onFailure(Call<UploadUserResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(pageContext, "User/upload_user", ThrowableUtil.describe(t));
            }
        });
    }

    /**
     * Replaces the friends list. A null or empty result clears it and collapses the header list,
     * so a later tap on the toggle row shows the "no friends" toast.
     */
    private void updateRecentFriends(List<Datum> recentContacts) {
        if (DataUtils.isListEmpty(recentContacts)) {
            recentContacts = new ArrayList<>();
            recentList.setVisibility(View.GONE);
        } else {
            recentList.setVisibility(View.VISIBLE);
        }
        friendContacts.clear();
        friendContacts.addAll(recentContacts);
        friendAdapter.notifyDataSetChanged();
    }


    /**
     * Replaces the main list with the named, sorted server entries. A null input just empties the
     * list.
     */
    private void updateContactList(List<Datum> contacts) {
        if (contacts == null)
            contacts = new ArrayList<>();

        List<Datum> data = matchAndSort(contacts);
        phoneContacts.clear();
        phoneContacts.addAll(data);
        phoneAdapter.notifyDataSetChanged();
    }

    /**
     * Works in place on the given list and returns that same list. First, each entry takes the
     * name of the first local contact whose phone matches exactly. Phones were already stripped of
     * spaces by filterContacts. Then each entry gets a pinyin key and an initial, and the list is
     * sorted with PinyinComparator.
     */
    private List<Datum> matchAndSort(List<Datum> contacts) {
        for (Datum datum : contacts) {
            for (int i = 0; i < contactEntities.size(); i++) {
                if (datum.getPhone().equals(contactEntities.get(i).getPhone())) {
                    datum.setName(contactEntities.get(i).getName());
                    break;
                }
            }
        }
        for (int i = 0; i < contacts.size(); i++) {
            String name = contacts.get(i).getName();
            // A null name counts as empty, and an empty pinyin puts the entry under "#" for both
            // the pinyin and the initial.
            String pinyin = PinyinUtil.toPinyin(name == null ? "" : name);
            if (pinyin.length() == 0) {
                contacts.get(i).setFirstPinYin("#");
                contacts.get(i).setPinyin("#");
                continue;
            }
            // The initial is the first pinyin character in upper case. For example, pinyin
            // "zhangsan" gives "Z". A first character that is not an A–Z letter, such as a digit,
            // gives "#".
            String firstChar = pinyin.substring(0, 1).toUpperCase();
            contacts.get(i).setPinyin(pinyin);
            if (firstChar.matches("[A-Z]")) {
                contacts.get(i).setFirstPinYin(firstChar);
            } else {
                contacts.get(i).setFirstPinYin("#");
            }
        }
        Collections.sort(contacts, new PinyinComparator());
        return contacts;
    }

    @Override
    @OnClick({R.id.search_bar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_bar:
                Intent search = new Intent(pageContext, SearchPage.class);
                search.putExtra("searchType", 3);
                // The cast works because phoneContacts is an ArrayList. SearchPage receives the
                // list as it is at the time of the tap.
                search.putExtra(LOCAL_CONTACT_KEY, (Serializable) phoneContacts);
                startActivity(search);
                break;
        }
    }

    @Override
    public void onInvite(Datum data) {
        // Invites from the main list always use relation type 1.
        sendInvite(data, 1);
    }

    private void sendInvite(Datum data, int relationType) {
        InviteContactParams params = new InviteContactParams(data.getName(), data.getPhone(), relationType);
        App.apiService.inviteContact(new Gson().toJson(params)).enqueue(new Callback<InviteContactResp>() {
            @Override
            public void onResponse(Call<InviteContactResp> call, Response<InviteContactResp> response) {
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

                // On success, each row whose phone equals the invited phone returned by the server
                // gets relation type 3. Duplicate rows for one number are all updated, and then
                // the whole list is redrawn.
                for (int i = 0; i < phoneContacts.size(); i++) {
                    if (phoneContacts.get(i).getPhone().equals(response.body().getResult().getInvitedPhone())) {
                        phoneContacts.get(i).setRelationType(3);
                    }
                }
                phoneAdapter.notifyDataSetChanged();
                showToast(response.body().getMsg());
            }

            @Override
            public void onFailure(Call<InviteContactResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(pageContext, "User/invite_contact", ThrowableUtil.describe(t));
            }
        });
    }

    /**
     * Removes entries that have no phone or no name, and works in place on the list. It strips
     * plain spaces from both fields and drops phones that fail EventTracker.isValidPhone.
     * Validation runs after stripping, so "139 0000 1111" is checked as "13900001111". Other
     * whitespace is kept. A null input returns null.
     */
    private List<ContactEntity> filterContacts(List<ContactEntity> contacts) {
        if (contacts == null) {
            return null;
        }
        Iterator<ContactEntity> it = contacts.iterator();
        while (it.hasNext()) {
            ContactEntity entity = it.next();
            if (TextUtils.isEmpty(entity.phone) || TextUtils.isEmpty(entity.name)) {
                // 如果号码、姓名为空，过滤
                it.remove();
            } else {
                // 号码、姓名去空格
                entity.phone = entity.phone.replace(" ", "");
                entity.name = entity.name.replace(" ", "");
                if (!EventTracker.isValidPhone(entity.phone)) {
                    it.remove();
                }
            }
        }
        return contacts;
    }

    private void requestContactPermission() {
        AndPermission.with(pageContext).runtime()
                .permission(Permission.Group.CONTACTS)
                .rationale(new PermissionRationaleHandler())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Contacts are loaded on the UI thread, and the result replaces
                                // the field. The local variable has the same name as the field,
                                // which is why the field is written through PhoneContactPage.this.
                                List<ContactEntity> contactEntities = ContactLoader.loadPhoneContacts(pageContext);
                                PhoneContactPage.this.contactEntities = filterContacts(contactEntities);
                                // When no contacts are left after filtering, the page shows the
                                // empty state and makes no upload request.
                                if (PhoneContactPage.this.contactEntities == null || PhoneContactPage.this.contactEntities.size() <= 0) {
                                    layoutNoData.setVisibility(View.VISIBLE);
                                } else {
                                    uploadContacts();
                                }

                            }
                        });


                    }
                }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(@NonNull List<String> permissions) {
                // A denial only leads to the settings prompt when the user chose never to be asked
                // again. An ordinary denial does nothing, so the list stays empty.
                if (AndPermission.hasAlwaysDeniedPermission(pageContext, permissions)) {
                    PermissionSettingHelper.showSettingPrompt(pageContext, permissions);
                }
            }
        }).start();
    }

    /**
     * Sends a follow request for the friend at this position behind a loading dialog. Every reply
     * path closes the dialog, including a null body and a failure. Unlike the other requests here,
     * the server message is shown on success as well as on error.
     */
    private void setAttention(final int position) {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.setAttention(new Gson().toJson(new UserParams(this, friendContacts.get(position).getUserId())))
                .enqueue(new Callback<ResultResp>() {
                    @Override
                    public void onResponse(Call<ResultResp> call, Response<ResultResp> response) {
                        DialogUtil.dismissDialogSafely();
                        if (response.body() == null) {
                            showToastById(R.string.response_body_null);
                            return;
                        }
                        int status = response.body().getStatus();
                        showToast(response.body().getMsg());
                        if (status != AppConstants.STATUS_OK) {
                            if (status == AppConstants.STATUS_RELOGIN) {
                                AppSession.logout2(PhoneContactPage.this);
                            }
                            return;
                        }
                        // The index captured when the item was tapped is used again to store the
                        // returned attention status. Only that row is redrawn.
                        friendContacts.get(position).setIsAttention(response.body().getResult().getStatus());
                        friendAdapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onFailure(Call<ResultResp> call, Throwable t) {
                        showToastById(R.string.onFailure_hint);
                        new ErrorReporter(PhoneContactPage.this, "User/set_attention", ThrowableUtil.describe(t));
                        DialogUtil.dismissDialogSafely();
                    }
                });
    }

}
