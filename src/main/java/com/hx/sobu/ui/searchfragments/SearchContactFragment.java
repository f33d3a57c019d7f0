/*
 * Filters a contact list passed in through the arguments, with no network call. While typing
 * (commit false) the keyword is matched as a substring of the display name or name, or as an exact
 * phone. A submitted all-digit keyword is checked as a phone number instead, only toasts are shown
 * and the visible list is left as it was. Tapping a row opens UserInfoPage for the user at that
 * position in filteredContacts.
 */
package com.hx.sobu.ui.searchfragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hx.sobu.R;
import com.hx.sobu.data.response.getcontactresp.Datum;
import com.hx.sobu.ui.adapter.ContactHomeSearchAdapter;
import com.hx.sobu.ui.user.UserInfoPage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchContactFragment extends BaseSearchFragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.listview)
    ListView recycler;
    @BindView(R.id.root_view)
    FrameLayout rootView;
    @BindView(R.id.no_data)
    TextView nodata;
    /**
     * The full list from newInstance; filter reads it but never changes it.
     */
    private List<Datum> contacts;
    ContactHomeSearchAdapter contactAdapter;
    /**
     * Given to the adapter and rebuilt in place by filter, so clicks and display share the same
     * positions.
     */
    List<Datum> filteredContacts = new ArrayList<>();

    public SearchContactFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     */
    public static SearchContactFragment newInstance(List<Datum> contacts) {
        SearchContactFragment fragment = new SearchContactFragment();
        Bundle args = new Bundle();
        // The cast fails at run time unless the list's class is Serializable.
        args.putSerializable(ARG_PARAM1, (Serializable)contacts);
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
        View view = inflater.inflate(R.layout.fragment_search_contact, container, false);
        ButterKnife.bind(this, view);
        contactAdapter = new ContactHomeSearchAdapter(getActivity(), filteredContacts);
        recycler.setAdapter(contactAdapter);
        recycler.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
                // 到好友的详情页
                Intent intent = new Intent(getActivity(), UserInfoPage.class);
                // arg2 is the tapped position, which indexes filteredContacts because that is the
                // adapter's list.
                intent.putExtra("uid", filteredContacts.get(arg2).getUserId());
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void search(String keyword, boolean commit) {
        this.keyword = keyword;
        filter(keyword, commit);
    }

    @Override
    public void clearResults() {
        // The root becomes INVISIBLE, keeping its space in the layout, while the list is GONE.
        rootView.setVisibility(View.INVISIBLE);
        recycler.setVisibility(View.GONE);
    }

    private void filter(String requirement, boolean commit) {
        // A submitted digit-only keyword needs exactly 11 digits. E.g. "1380013" (7 digits) asks
        // for the full number; 11 digits that match no contact's phone give the not-in-contacts
        // toast; a match shows nothing.
        if (commit && requirement.matches("[0-9]+")) {
            if (requirement.length() != 11) {
                showToast("请输入完整的手机号");
            } else {
                boolean isExisted = false;
                for (int index = 0; index < contacts.size(); index++) {
                    if (contacts.get(index).getPhone().equals(requirement)) {
                        isExisted = true;
                    }
                }
                if (!isExisted) {
                    showToast("您的通讯录没有该好友！");
                }
            }
        } else {
            filteredContacts.clear();
            for (int index = 0; index < contacts.size(); index++) {
                // String.contains("") is true, so an empty keyword keeps every contact, and the
                // root stays visible as long as there are any.
                if (contacts.get(index).getDisplayName().contains(requirement) || contacts.get(index).getName().contains(requirement) || contacts.get(index).getPhone().equals(requirement)) {
                    filteredContacts.add(contacts.get(index));
                }
            }
            // The list is always refreshed. A submitted search with no matches shows a toast and
            // leaves visibility unchanged.
            contactAdapter.notifyDataSetChanged();
            if (commit && filteredContacts.size() == 0) {
                showToast("您的通讯录没有该好友！");
            } else {
                // The root is hidden only when nothing matched and the keyword is empty; with a
                // keyword and no matches the no-data text shows in place of the list.
                rootView.setVisibility(filteredContacts.size() == 0 && TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);
                recycler.setVisibility(filteredContacts.size() == 0 ? View.GONE : View.VISIBLE);
                nodata.setVisibility(filteredContacts.size() == 0 ? View.VISIBLE : View.GONE);
            }
        }
    }
}
