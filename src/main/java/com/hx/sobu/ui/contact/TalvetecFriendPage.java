/*
 * Lists the user's friends for sharing: it fetches the contacts from the server itself, apart from
 * ContactCache, refills the list in place and, on a tap, opens the chat with that friend carrying
 * the share path this page received, then closes itself. Server errors show a toast, and an
 * expired token also logs the session out.
 */
package com.hx.sobu.ui.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.getcontactresp.Datum;
import com.hx.sobu.data.response.getcontactresp.GetContactResp;
import com.hx.sobu.ui.adapter.ShareFriendAdapter;
import com.hx.sobu.ui.chat.ChatPage;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.ThrowableUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 搜布好友列表，选择好友后进入聊天页面并带上分享路径
 */
public class TalvetecFriendPage extends Page {

    @BindView(R.id.search_bar)
    LinearLayout searchBar;
    @BindView(R.id.recent_userlist)
    ListView recentUserlist;
    ShareFriendAdapter adapter;
    /**
     * The adapter is built over this list, and updateFriends refills it in place instead of
     * assigning a new list.
     */
    List<Datum> friends = new ArrayList<Datum>();
    String sharePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talvetec_friend_page);
        ButterKnife.bind(this);
        setTitleText("搜布好友");
        // The path extra is passed on to the chat unchanged, null included if the starting intent
        // lacked it.
        sharePath=getIntent().getStringExtra("path");
        adapter=new ShareFriendAdapter(pageContext,friends);
        recentUserlist.setAdapter(adapter);
        recentUserlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(pageContext,ChatPage.class);
                intent.putExtra("path",sharePath);
                // The clicked position indexes friends directly, so rows must match the list one
                // to one.
                intent.putExtra("oid",friends.get(position).getUserId());
                intent.putExtra("oname",friends.get(position).getName());
                intent.putExtra("head",friends.get(position).getPortrait());
                intent.putExtra("role",friends.get(position).getRole());
                startActivity(intent);
                // Finishing removes this picker, so going back from the chat skips it.
                finish();
            }
        });
        loadContacts();
    }

    private void loadContacts() {
        // The request body is the JSON form of a BaseRequest built from this page.
        App.apiService.getContacts(new Gson().toJson(new BaseRequest(pageContext)))
                .enqueue(new Callback<GetContactResp>() {
                    @Override
                    public void onResponse(Call<GetContactResp> call, Response<GetContactResp> response) {
                        if (response.body() == null) {
                            showToastById(R.string.response_body_null);
                            return;
                        }
                        int status = response.body().getStatus();
                        if (status != AppConstants.SUCCESS) {
                            showToast(response.body().getMsg());
                            if (status == AppConstants.TOKEN_EXPIRED) {
                                AppSession.logout2(pageContext);
                            }
                            // Any non-success status leaves the shown list unchanged.
                            return;
                        }
                        // A missing result also keeps the current list.
                        if (response.body().getResult() != null) {   //同步
                            updateFriends(response.body().getResult().getData());
                        }
                    }

                    @Override
                    public void onFailure(Call<GetContactResp> call, Throwable t) {
                        showToastById(R.string.onFailure_hint);
                        // Network failures are reported under the endpoint name besides the toast;
                        // the list stays as it was.
                        new ErrorReporter(pageContext, "User/get_contacts", ThrowableUtil.getStackTraceString(t));
                    }
                });
    }

    private void updateFriends(List<Datum> data) {
        // Clearing and refilling the same list object lets the adapter see the new data before it
        // is notified.
        friends.clear();
        friends.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.btnBack)
    public void onViewClicked() {
        finish();
    }
}
