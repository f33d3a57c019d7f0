package com.hx.sobu.ui.searchfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hx.sobu.R;

/**
 * Only inflates its layout. Searching and clearing have no effect in this fragment.
 */
public class SearchStoreFragment extends BaseSearchFragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String keyword5;
    private String category;

    public SearchStoreFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SearchStoreFragment.
     */
    public static SearchStoreFragment newInstance(String param1, String param2) {
        SearchStoreFragment fragment = new SearchStoreFragment();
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
            // Both values are null when their argument key is absent. Nothing else in this class
            // reads them.
            keyword5 = getArguments().getString(ARG_PARAM1);
            category = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_search_store, container, false);
    }

    /**
     * Keywords are ignored here, and the base class keyword field is not updated.
     */
    @Override
    public void search(String keyword, boolean fromKeyword) {

    }

    /**
     * There is nothing to hide, since no results are ever shown.
     */
    @Override
    public void clearResults() {

    }

}
