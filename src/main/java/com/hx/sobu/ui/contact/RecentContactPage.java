/*
 * Shows recent chat partners taken from the conversation list that TIMManager returns, and lets
 * the user pick one to open a chat. onCreate keeps only conversations whose peer is a numeric id
 * above 600. loadUserInfo then asks the server for those users' profiles, and showContacts puts
 * them into the list the adapter already holds. Tapping a row starts ChatPage with that contact's
 * id, name, portrait, role and the "path" extra this page was started with, then closes this page.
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
import com.hx.sobu.data.params.GetUserInfoListParam;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.getcontactresp.Datum;
import com.hx.sobu.data.response.getuserinfolistresp.GetUserInfoListResp;
import com.hx.sobu.ui.adapter.ShareFriendAdapter;
import com.hx.sobu.ui.chat.ChatPage;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.ThrowableUtil;
import com.tencent.TIMConversation;
import com.tencent.TIMManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecentContactPage extends Page {

    @BindView(R.id.search_bar)
    LinearLayout searchBar;
    @BindView(R.id.recent_userlist)
    ListView recentUserlist;
    /**
     * The adapter is given this list instance, and showContacts refills it in place. Reassigning
     * the field would leave the adapter showing the old list.
     */
    List<Datum> recentContacts = new ArrayList<>();
    ShareFriendAdapter adapter;
    String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_contact_page);
        ButterKnife.bind(this);
        setTitle("最近联系人");
        // This may be null if the caller set no extra. It is passed through unchanged to ChatPage.
        path = getIntent().getStringExtra("path");
        adapter = new ShareFriendAdapter(pageContext, recentContacts);
        recentUserlist.setAdapter(adapter);
        recentUserlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(pageContext, ChatPage.class);
                intent.putExtra("path",path);
                // The position indexes recentContacts directly. No header rows are added to this
                // ListView here, so row and list index match.
                intent.putExtra("oid",recentContacts.get(position).getUserId());
                intent.putExtra("oname",recentContacts.get(position).getName());
                intent.putExtra("head",recentContacts.get(position).getPortrait());
                intent.putExtra("role",recentContacts.get(position).getRole());
                startActivity(intent);
                // The page closes after starting the chat, so Back from ChatPage does not land
                // here.
                finish();
            }
        });
        List<TIMConversation> list = TIMManager.getInstance().getConversionList();
        if (list != null) {
            List<Integer> uids = new ArrayList<>();
            // keep conversations whose peer is a numeric user id above 600, drop the rest
            for (int i = 0; i < list.size(); ) {
                // i advances only when an entry is kept, because remove(i) shifts the next entry
                // into slot i. For example, peers "12", "700", "abc" give: "12" removed, "700"
                // kept, "abc" fails to parse and is removed, so uids becomes [700].
                try {
                    int uid = Integer.valueOf(list.get(i).getPeer());
                    if (uid > 600) {
                        uids.add(uid);
                        i++;
                    } else {
                        list.remove(i);
                    }
                } catch (Exception e) {
                    list.remove(i);
                }
            }
            // If no peer qualifies, no request is sent and the list stays empty.
            if (uids.size() > 0) {
                loadUserInfo(uids);
            }
        }
    }

    private void loadUserInfo(List<Integer> uids){
        // The id list is first serialized to a JSON string and placed in the param object, and
        // then the whole param is serialized again as the request body.
        App.apiService.getUserInfoList(new Gson().toJson(new GetUserInfoListParam(pageContext,
                new Gson().toJson(uids))))
                .enqueue(new Callback<GetUserInfoListResp>() {
                    @Override
                    public void onResponse(Call<GetUserInfoListResp> call,
                                           Response<GetUserInfoListResp> response) {
                        // The body is null on some responses, for example when Retrofit could not
                        // convert it or the HTTP status was not successful. A toast is shown and
                        // the list is left as it is.
                        if (response.body() == null) {
                            showToastById(R.string.response_body_null);
                        } else {
                            int status = response.body().getStatus();
                            if (status == AppConstants.STATUS_SUCCESS) {
                                if (response.body().getResult() != null) {
                                    showContacts(response.body().getResult().getData());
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
                    public void onFailure(Call<GetUserInfoListResp> call, Throwable t) {
                        showToastById(R.string.onFailure_hint);
                        // On a network or parse failure, the endpoint name and the stack trace are
                        // handed to ErrorReporter after the toast.
                        new ErrorReporter(pageContext,
                                "User/get_user_info_list",
                                ThrowableUtil.stackTraceOf(t));
                    }
                });
    }

    private void showContacts(List<Datum> data) {
        // The list is cleared and refilled in place rather than replaced, so the adapter's
        // reference stays valid. notifyDataSetChanged then redraws the rows.
        recentContacts.clear();
        recentContacts.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.btnBack)
    public void onViewClicked() {
        finish();
    }
}
