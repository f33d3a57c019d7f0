/*
 * Searches the server for users who match a keyword and lists them. From a row the user can invite
 * someone (the row becomes contact type 2), accept a request (type 3) or open that user's profile.
 * Each search cancels the request still in flight, so only the newest reply fills the shared
 * contacts list handed to the adapter. The reply's four lists are joined in a fixed order.
 * Visibility of the root, the list and the no-data text follows the row count and the keyword. Any
 * reply with STATUS_LOGIN_EXPIRED logs the user out.
 */
package com.hx.sobu.ui.searchfragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.AcceptParams;
import com.hx.sobu.data.params.InviteContactParams;
import com.hx.sobu.data.params.SearchContactParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.getcontactresp.Datum;
import com.hx.sobu.data.response.invitecontactresp.InviteContactResp;
import com.hx.sobu.data.response.searchcontactresp.SearchContactResp;
import com.hx.sobu.ui.adapter.ContactAddSearchAdapter;
import com.hx.sobu.ui.user.UserInfoPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.ThrowableUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchAddFriendFragment extends BaseSearchFragment implements ContactAddSearchAdapter.ContactAddSearchListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.recycler_list)
    RecyclerView recyclerList;
    @BindView(R.id.root_view)
    FrameLayout rootView;
    @BindView(R.id.no_data)
    TextView nodata;

    private String argParam1;
    private String argParam2;
    ContactAddSearchAdapter contactAdapter;
    /**
     * Given to the adapter in onCreateView and refilled in place with clear and addAll, so the
     * adapter sees the new rows after notifyDataSetChanged.
     */
    List<Datum> contacts = new ArrayList<>();
    /**
     * The latest search request, kept so the next search can cancel it.
     */
    private Call<SearchContactResp> searchCall;

    public SearchAddFriendFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     */
    public static SearchAddFriendFragment newInstance(String param1, String param2) {
        SearchAddFriendFragment fragment = new SearchAddFriendFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            argParam1 = getArguments().getString(ARG_PARAM1);
            argParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_search_add_friend, container, false);
        // Fills the @BindView fields; they are null before this call.
        ButterKnife.bind(this, view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerList.setLayoutManager(linearLayoutManager);
        contactAdapter = new ContactAddSearchAdapter(getActivity(), contacts);
        contactAdapter.setListener(this);
        recyclerList.setAdapter(contactAdapter);
        return view;
    }

    @Override
    public void search(String keyword, boolean commit) {
        this.keyword = keyword;
        // commit is ignored here, so every keyword change sends a server request.
        searchContacts(keyword);
    }

    private void searchContacts(String condition) {
        Gson gson = new Gson();
        SearchContactParams searchContactParams = new SearchContactParams(condition);
        String temp = gson.toJson(searchContactParams);
        if (searchCall != null) {
            // A cancelled call ends in onFailure with isCanceled set, which returns quietly, so an
            // older slow reply cannot replace newer results.
            searchCall.cancel();
        }
        searchCall = App.apiService.searchContact(temp);
        searchCall.enqueue(new Callback<SearchContactResp>() {
            @Override
            public void onResponse(Call<SearchContactResp> call, Response<SearchContactResp> response) {
                if (response.body() == null) {
                    showToast(R.string.response_body_null);
                } else {
                    if (contacts != null) {
                        // Cleared once any body arrives, before the status is checked, so an error
                        // reply leaves the list empty and the no-data text shown.
                        contacts.clear();    //响应更新
                    }
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        if (response.body().getResult() != null) {
                            // Rows are joined in this order: applied, apply, friend, then user
                            // list.
                            List<Datum> list = new ArrayList<Datum>();
                            list.addAll(response.body().getResult().getAppliedList());
                            list.addAll(response.body().getResult().getApplyList());
                            list.addAll(response.body().getResult().getFriendList());
                            list.addAll(response.body().getResult().getUserList());
                            showContacts(list);
                        } else{
                            // The root is hidden only when there are no rows and the keyword is
                            // empty. E.g. keyword "ab" with 0 rows keeps the root visible, hides
                            // the list and shows the no-data text.
                            rootView.setVisibility(contacts.size() == 0 && TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);
                            recyclerList.setVisibility(contacts.size() == 0 ? View.GONE : View.VISIBLE);
                            nodata.setVisibility(contacts.size() == 0 ? View.VISIBLE : View.GONE);
                        }
                    } else {
                        rootView.setVisibility(contacts.size() == 0 && TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);
                        recyclerList.setVisibility(contacts.size() == 0 ? View.GONE : View.VISIBLE);
                        nodata.setVisibility(contacts.size() == 0 ? View.VISIBLE : View.GONE);
                        if (status == AppConstants.STATUS_LOGIN_EXPIRED) {
                            AppSession.logout2(getActivity());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SearchContactResp> call, Throwable t) {
                // A cancelled call was replaced by a newer search, so it shows no toast and
                // reports nothing.
                if (call.isCanceled()) {
                    return;
                }
                showToast(R.string.onFailure_hint);
                // Passes the endpoint name and the stack trace to ErrorReporter; the instance is
                // not kept.
                new ErrorReporter(getActivity(), "User/contact_search", ThrowableUtil.getStackTrace(t));
            }
        });
    }

    private void showContacts(List<Datum> result) {
        // A null result is treated as empty, so the views switch to the no-data state instead of
        // failing.
        if (result == null) {
            result = new ArrayList<>();
        }
        contacts.clear();
        contacts.addAll(result);
        contactAdapter.notifyDataSetChanged();
        rootView.setVisibility(contacts.size() == 0 && TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);
        recyclerList.setVisibility(contacts.size() == 0 ? View.GONE : View.VISIBLE);
        nodata.setVisibility(contacts.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void clearResults() {
        // Only hides the views; contacts and the no-data text's visibility stay as they were.
        rootView.setVisibility(View.GONE);
        recyclerList.setVisibility(View.GONE);
    }


    @Override
    public void onItemAddAt(Datum datum,int position) {
        // Sends invite type 1; the position is not used.
        inviteContact(datum, 1);
    }

    @Override
    public void onItemAdd(Datum data) {
        acceptRequest(data);
    }

    @Override
    public void onItemClick(Datum data) {
        Intent intent = new Intent(getActivity(), UserInfoPage.class);
        intent.putExtra("uid", data.getUserId());
        startActivity(intent);
    }

    /**
     * Sends an accept for the row's user id. On success each row with the same phone becomes
     * contact type 3, so duplicate rows for one phone all change.
     */
    private void acceptRequest(final Datum data) {
        Gson gson = new Gson();
        String temp = gson.toJson(new AcceptParams(data.getUserId()));
        App.apiService.acceptContact(temp).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body() == null) {
                    showToast(R.string.response_body_null);
                } else {
                    final int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        for (int index = 0; index < contacts.size(); index++) {
                            if (contacts.get(index).getPhone().equals(data.getPhone())) {
                                contacts.get(index).setContactType(3);
                            }
                        }
                        contactAdapter.notifyDataSetChanged();
                        showToast(response.body().getMsg());
                    } else {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_LOGIN_EXPIRED) {
                            AppSession.logout2(getActivity());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToast(R.string.onFailure_hint);
                new ErrorReporter(getActivity(), "Shop/contact_accept", ThrowableUtil.getStackTrace(t));
            }
        });
    }

    /**
     * Rows are matched on the invited phone in the server's reply, not on the tapped row's phone;
     * each match becomes contact type 2. These calls are not stored or cancelled, so onFailure
     * does not check isCanceled.
     */
    private void inviteContact(final Datum data, int type) {
        Gson gson = new Gson();
        String json = gson.toJson(new InviteContactParams(data.getName(), data.getPhone(), type));
        App.apiService.inviteContact(json).enqueue(new Callback<InviteContactResp>() {
            @Override
            public void onResponse(Call<InviteContactResp> call, Response<InviteContactResp> response) {
                if (response.body() == null) {
                    showToast(R.string.response_body_null);
                } else {
                    final int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        for (int index = 0; index < contacts.size(); index++) {
                            if (contacts.get(index).getPhone().equals(response.body().getResult().getInvitedPhone())) {
                                contacts.get(index).setContactType(2);
                            }
                        }
                        contactAdapter.notifyDataSetChanged();
                        showToast(response.body().getMsg());
                    } else {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_LOGIN_EXPIRED) {
                            AppSession.logout2(getActivity());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<InviteContactResp> call, Throwable t) {
                showToast(R.string.onFailure_hint);
                new ErrorReporter(getActivity(), "User/invite_contact", ThrowableUtil.getStackTrace(t));
            }
        });
    }
}
