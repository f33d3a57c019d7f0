/*
 * Shows the users from the "contact_result" extra in a RecyclerView, or a no-data view when there
 * are none. Accept and invite first check whether the current user is a guest; for a guest they
 * show the completion tip and send nothing. Long-press delete has no such check. All three calls
 * share FriendCallback, which shows the server message and handles relogin. On success it redraws
 * the list; only a delete also drops the row.
 */
package com.hx.sobu.ui.contact;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.AcceptParams;
import com.hx.sobu.data.params.UserParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.getcontactresp.Result;
import com.hx.sobu.data.response.newfriendresp.FriendList;
import com.hx.sobu.data.response.newfriendresp.NewFriendResp;
import com.hx.sobu.ui.adapter.InviteContactRecyclerAdapter;
import com.hx.sobu.ui.general.CompleteUserInfoLauncher;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.talvetec.common.util.ThrowableUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * New friends: the users in the caller's contact result ("contact_result", the getContacts
 * result) who added the current user. A row can be accepted, invited back as a friend, or removed
 * by a long press.
 */
public class InviteContactPage extends Page implements InviteContactRecyclerAdapter.OnContactActionListener {

    RecyclerView mContactList;
    LinearLayout layoutNoData;

    /**
     * Shared with the adapter built below, so a removal here shows after notifyDataSetChanged.
     */
    private final List<FriendList> friends = new ArrayList<>();
    private InviteContactRecyclerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_contact_page);
        ButterKnife.bind(this);
        setPageTitle("新的朋友");
        // The guest tip starts hidden and is shown only by isTourist.
        findViewById(R.id.tourists_tips).setVisibility(View.GONE);
        // A missing extra or null mind list leaves friends empty, so showList shows the no-data
        // view.
        Result result = (Result) getIntent().getSerializableExtra("contact_result");
        if (result != null && result.getMindList() != null) {
            // The contact rows and the new-friend rows are the same user card.
            Gson gson = new Gson();
            // The JSON round trip maps each mind list element onto FriendList by field name; Gson
            // drops fields with no match and leaves missing ones at their defaults.
            List<FriendList> list = gson.fromJson(gson.toJson(result.getMindList()),
                    new TypeToken<List<FriendList>>() {
                    }.getType());
            friends.addAll(list);
        }
        adapter = new InviteContactRecyclerAdapter(friends, this);
        adapter.setOnContactActionListener(this);
        mContactList.setLayoutManager(new LinearLayoutManager(this));
        mContactList.setAdapter(adapter);
        showList();
    }

    private void showList() {
        // Exactly one of the two views is visible: the no-data view when friends is empty,
        // otherwise the list.
        layoutNoData.setVisibility(friends.isEmpty() ? View.VISIBLE : View.GONE);
        mContactList.setVisibility(friends.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_close:
                findViewById(R.id.tourists_tips).setVisibility(View.GONE);
                break;
            case R.id.completion_tourists:
                EventTracker.onEvent(this, "CompleteUserInfo", "Alert", "Click");
                CompleteUserInfoLauncher.startCompleteUserInfo(this);
                break;
            default:
                break;
        }
    }

    /** A guest must complete the profile before making friends. */
    private boolean isTourist() {
        // is_tourist == 1 marks a guest; a null current user counts as not a guest. The check also
        // shows the tip as a side effect.
        if (AppSession.currentUser != null && AppSession.currentUser.getIs_tourist() == 1) {
            findViewById(R.id.tourists_tips).setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    @Override
    public void onAccept(FriendList friend) {
        if (isTourist()) {
            return;
        }
        // Only the user id is sent; remove is false, so the row stays after success.
        App.apiService.acceptContact(new Gson().toJson(new AcceptParams(friend.getUserId())))
                .enqueue(new FriendCallback<BaseResponse>("Shop/contact_accept", friend, false));
    }

    @Override
    public void onInvite(FriendList friend, int contactType) {
        if (isTourist()) {
            return;
        }
        // The response is read as NewFriendResp, but FriendCallback uses only its BaseResponse
        // status and message.
        App.apiService.addNewFriend(new Gson().toJson(new UserParams(this, friend.getUserId())))
                .enqueue(new FriendCallback<NewFriendResp>("User/new_friend", friend, false));
    }

    @Override
    public void onContactLongPress(FriendList friend) {
        // Delete skips the guest check; remove is true, so a successful call drops the row.
        App.apiService.deleteNewFriend(new Gson().toJson(new UserParams(this, friend.getUserId())))
                .enqueue(new FriendCallback<BaseResponse>("User/new_friend_del", friend, true));
    }

    /** Shows the server's message; a removal also drops the row. */
    private class FriendCallback<T extends BaseResponse> implements Callback<T> {
        /**
         * The API path, used only to tag error reports.
         */
        private final String path;
        private final FriendList friend;
        private final boolean remove;

        FriendCallback(String path, FriendList friend, boolean remove) {
            this.path = path;
            this.friend = friend;
            this.remove = remove;
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            BaseResponse body = response.body();
            if (body == null) {
                showToastById(R.string.response_body_null);
                return;
            }
            // The server message is shown before the status check, so it appears for both success
            // and failure.
            showToast(body.getMsg());
            if (body.getStatus() != AppConstants.STATUS_OK) {
                if (body.getStatus() == AppConstants.STATUS_RELOGIN) {
                    AppSession.logout2(InviteContactPage.this);
                }
                return;
            }
            if (remove) {
                // Removes the row passed to the action; the no-data view appears once the last row
                // is gone.
                friends.remove(friend);
            }
            adapter.notifyDataSetChanged();
            showList();
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            showToastById(R.string.onFailure_hint);
            // Network failures leave the list as it was and are reported under the call's path.
            new ErrorReporter(InviteContactPage.this, path, ThrowableUtil.describe(t));
        }
    }
}
