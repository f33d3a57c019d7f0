/*
 * Filters a contact list handed in at creation and shows the matches in a vertical list, with an
 * empty-state text when nothing matches. newInstance stores the list in the arguments bundle and
 * onCreate reads it back; onCreateView binds the views and attaches an adapter over searchResults.
 * Each search refills searchResults and resets the visibility of the root, list and empty text,
 * while the adapter's invite callback sends a request whose reply marks the invited contact.
 */
package com.hx.sobu.ui.searchfragments;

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
import com.hx.sobu.data.params.InviteContactParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.getcontactresp.Datum;
import com.hx.sobu.data.response.invitecontactresp.InviteContactResp;
import com.hx.sobu.ui.adapter.PhoneSearchContactsAdapter;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.ThrowableUtil;
import com.tencent.qalsdk.service.QalService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchPhoneContactFragment extends BaseSearchFragment implements PhoneSearchContactsAdapter.InviteListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * All contacts to search; set only from the arguments, so it stays null if the fragment was
     * created without them.
     */
    private List<Datum> contacts;

    /**
     * The list object handed to the adapter; it is only cleared and refilled in place, never
     * replaced, so the adapter keeps seeing the current matches.
     */
    private List<Datum> searchResults = new ArrayList<>();
    PhoneSearchContactsAdapter adapter;

    @BindView(R.id.recycler_list)
    RecyclerView recyclerList;

    @BindView(R.id.root_view)
    FrameLayout rootView;

    @BindView(R.id.no_data)
    TextView nodata;

    public SearchPhoneContactFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment SearchPhoneContactFragment.
     */
    public static SearchPhoneContactFragment newInstance(List<Datum> param1) {
        SearchPhoneContactFragment fragment = new SearchPhoneContactFragment();
        Bundle args = new Bundle();
        // The cast requires the passed list to be Serializable, otherwise it throws here.
        args.putSerializable(ARG_PARAM1, (Serializable) param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            contacts = (List<Datum>) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_search_add_friend, container, false);
        ButterKnife.bind(this, view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerList.setLayoutManager(linearLayoutManager);

        adapter = new PhoneSearchContactsAdapter(getActivity(), searchResults);
        adapter.setListener(this);

        recyclerList.setAdapter(adapter);

        return view;
    }

    @Override
    public void search(String keyword, boolean fromKeyboard) {
        // Stores the keyword in the base class field, which filterContacts reads for its
        // visibility rule.
        this.keyword = keyword;
        filterContacts(keyword);
    }

    private void filterContacts(String newText) {
        searchResults.clear();

        // an 11-character input is matched as a phone number, anything else against the name
        if (newText.length() != 11) {
            // Name matching is a case-sensitive substring test, so an empty keyword matches every
            // contact and "an" matches any name containing it.
            for (int i = 0; i < contacts.size(); i++) {
                if (contacts.get(i).getName().contains(newText))
                    searchResults.add(contacts.get(i));
            }
        } else {
            // Phone matching needs exact equality: an 11-character keyword that is only part of a
            // stored phone finds nothing.
            for (int i = 0; i < contacts.size(); i++) {
                if (contacts.get(i).getPhone().equals(newText))
                    searchResults.add(contacts.get(i));
            }
        }

        adapter.notifyDataSetChanged();

        // The root stays visible whenever a keyword is set, so a keyword with no matches shows the
        // empty text; only an empty keyword with no matches hides the whole area.
        rootView.setVisibility((searchResults.size() == 0 && TextUtils.isEmpty(keyword)) ? View.GONE : View.VISIBLE);
        recyclerList.setVisibility((searchResults.size() == 0) ? View.GONE : View.VISIBLE);
        nodata.setVisibility((searchResults.size() == 0) ? View.VISIBLE : View.GONE);

    }

    @Override
    public void clearResults() {
        // Hides the results but leaves searchResults and the empty-state text as they are.
        rootView.setVisibility(View.GONE);
        recyclerList.setVisibility(View.GONE);
    }

    @Override
    public void onInvite(Datum datum) {
        inviteContact(datum, 1);
    }

    private void inviteContact(final Datum datum, int fromIm) {
        // Name, phone and fromIm are sent as one JSON string; the call is queued and its reply
        // handled in the callback below.
        final String inviteContactParams = new Gson().toJson(new InviteContactParams(datum.getName(), datum.getPhone(), fromIm));
        App.apiService.inviteContact(inviteContactParams)
                .enqueue(new Callback<InviteContactResp>() {
                    @Override
                    public void onResponse(Call<InviteContactResp> call, Response<InviteContactResp> response) {
                        if (response.body() == null) {
                            showToastRes(R.string.response_body_null);
                            return;
                        }
                        int status = response.body().getStatus();
                        if (status == AppConstants.STATUS_SUCCESS) {
                            // Every shown contact whose phone equals the invited phone in the
                            // reply gets relation type 3, then the list is redrawn so the row
                            // reflects it.
                            for (int i = 0; i < searchResults.size(); i++) {
                                if (searchResults.get(i).getPhone().equals(response.body().getResult().getInvitedPhone()))
                                    searchResults.get(i).setRelationType(3);
                            }
                            adapter.notifyDataSetChanged();
                            showToast(response.body().getMsg());
                        } else {
                            showToast(response.body().getMsg());
                            // Any non-success status shows the server message; the logout status
                            // also ends the session.
                            if (status == AppConstants.STATUS_LOGOUT)
                                AppSession.logout2(QalService.context);
                        }
                    }

                    @Override
                    public void onFailure(Call<InviteContactResp> call, Throwable t) {
                        showToastRes(R.string.onFailure_hint);
                        // Network or conversion failures are reported with the endpoint path and
                        // the stack trace text.
                        new ErrorReporter(QalService.context, "User/invite_contact", ThrowableUtil.getStackTraceText(t));
                    }
                });
    }

}
