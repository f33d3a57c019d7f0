/*
 * Loads contacts from getContacts each time the page resumes, gives each contact a pinyin key and
 * first letter, sorts them, and shows them in a RecyclerView under a header view. The contacts
 * list object is shared with the adapter, so each reload clears and refills it in place before
 * notifyDataSetChanged. The latest result is kept in contactResult; it controls the new-friends
 * dot and is passed on when the new-friends entry is tapped.
 */
package com.hx.sobu.ui.contact;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.getcontactresp.Datum;
import com.hx.sobu.data.response.getcontactresp.GetContactResp;
import com.hx.sobu.data.response.getcontactresp.Result;
import com.hx.sobu.ui.adapter.ContactsAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.user.UserInfoPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.ThrowableUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's contacts (getContacts), sorted by the pinyin of the shown name, under a header that
 * leads to the new friends (with the contact result) and to adding friends. A contact opens the
 * user's profile.
 */
public class ContactsListPage extends Page implements ContactsAdapter.ContactsItemListener {

    /**
     * The same list object is given to the adapter, so it must be changed in place, never
     * replaced.
     */
    private final List<Datum> contacts = new ArrayList<>();
    private ContactsAdapter adapter;
    private View newFriendsDot;
    /**
     * Null until a load succeeds with a result; it may still be null when the new-friends entry is
     * tapped.
     */
    private Result contactResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts_list_page);
        setPageTitle("通讯录");
        // Inflated without a parent and handed to the adapter; taps on its two entries reach this
        // page's onClick.
        View header = LayoutInflater.from(this).inflate(R.layout.contacts_list_header, null);
        newFriendsDot = header.findViewById(R.id.new_friends_dot);
        header.findViewById(R.id.new_friends).setOnClickListener(this);
        header.findViewById(R.id.add_friends).setOnClickListener(this);
        RecyclerView list = (RecyclerView) findViewById(R.id.contact_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ContactsAdapter(this, header, contacts);
        adapter.setListener(this);
        list.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so the list and dot update after returning from the pages
        // opened here.
        loadContacts();
    }

    private void loadContacts() {
        App.apiService.getContacts(new Gson().toJson(new BaseRequest(this))).enqueue(new Callback<GetContactResp>() {
            @Override
            public void onResponse(Call<GetContactResp> call, Response<GetContactResp> response) {
                // With no body the previous list stays on screen unchanged.
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK) {
                    showToast(response.body().getMsg());
                    if (status == AppConstants.STATUS_RELOGIN) {
                        // A relogin status logs the user out after the server message is shown.
                        AppSession.logout2(ContactsListPage.this);
                    }
                    return;
                }
                contactResult = response.body().getResult();
                List<Datum> data = contactResult == null ? null : contactResult.getData();
                // Cleared before refilling so a reload never duplicates rows; a null result or
                // null data leaves the list empty.
                contacts.clear();
                if (data != null) {
                    contacts.addAll(sortByPinyin(data));
                }
                adapter.notifyDataSetChanged();
                // For example, hasNew 3 shows the dot, while 0 or a null result hides it.
                newFriendsDot.setVisibility(contactResult != null && contactResult.getHasNew() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<GetContactResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(ContactsListPage.this, "User/get_contacts", ThrowableUtil.describe(t));
            }
        });
    }

    /** Names that start with A–Z sort under their letter, all others under "#". */
    private static List<Datum> sortByPinyin(List<Datum> data) {
        for (Datum datum : data) {
            // The nick name wins when it is non-empty; otherwise the display name is used, and a
            // null name becomes "".
            String name = TextUtils.isEmpty(datum.getNickName()) ? datum.getDisplayName() : datum.getNickName();
            String pinyin = PinyinUtil.toPinyin(name == null ? "" : name);
            String first = pinyin.length() == 0 ? "#" : pinyin.substring(0, 1).toUpperCase();
            datum.setPinyin(pinyin.length() == 0 ? "#" : pinyin);
            // Only a single letter A–Z counts. Pinyin starting with "1" gives first "1", which
            // fails the match and becomes "#"; empty pinyin sets both fields to "#".
            datum.setFirstPinYin(first.matches("[A-Z]") ? first : "#");
        }
        // Sorts the caller's list in place with PinyinComparator over the fields set above, and
        // returns that same list.
        Collections.sort(data, new PinyinComparator());
        return data;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.new_friends:
                Intent intent = new Intent(this, NewFriendsPage.class);
                intent.putExtra("contact_result", contactResult);
                startActivity(intent);
                break;
            case R.id.add_friends:
                startActivity(new Intent(this, AddFriendsPage.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick3(Datum data) {
        Intent intent = new Intent(this, UserInfoPage.class);
        // The profile page receives the contact's user id under "uid".
        intent.putExtra("uid", data.getUserId());
        startActivity(intent);
    }
}
