/*
 * A fragment with a set of category radio buttons that records the last one tapped as an integer
 * code in selectedType. Its views are bound in onCreateView and unbound in onDestroyView, and a
 * factory stores one string argument that onCreate reads back.
 */
package com.hx.sobu.ui.productmgr;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hx.sobu.R;
import com.talvetec.common.widget.ToggleButtonGroupTableLayout;

public class SelectTypeFragment extends Fragment {

    /**
     * Kept from onCreateView so onDestroyView can release the bindings. It stays null until a view
     * has been created.
     */
    Unbinder unbinder;


    @BindView(R.id.cat_knit)
    RadioButton catKnit;
    @BindView(R.id.cat_woven)
    RadioButton catWoven;
    @BindView(R.id.cat_lace)
    RadioButton catLace;
    @BindView(R.id.cat_leather)
    RadioButton catLeather;
    @BindView(R.id.cat_other)
    RadioButton catOther;
    @BindView(R.id.cat_accessories)
    RadioButton catAccessories;
    @BindView(R.id.role_group)
    ToggleButtonGroupTableLayout roleGroup;

    /**
     * Holds the code of the last tapped category button. It is 0 until a button is tapped, and no
     * button maps to 0.
     */
    int selectedType;

    private static final String ARG_PARAM1 = "param1";

    private String param;


    /**
     * Stores param1 in the arguments bundle under ARG_PARAM1, where onCreate reads it.
     */
    public static SelectTypeFragment newInstance(String param1, String param2) {
        SelectTypeFragment fragment = new SelectTypeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is created without newInstance, which leaves
        // param null.
        if (getArguments() != null) {
            param = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_type, container, false);
        // The Unbinder is needed again in onDestroyView, which releases the bound views when the
        // view hierarchy goes away while the fragment may still exist.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    public void onFragmentInteraction(Uri uri) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Each listed button sets a fixed code; tapping cat_silk, for example, sets selectedType to
     * 13. The last five ids have no field and are bound here only for clicks. Any id not listed in
     * the switch leaves the value unchanged.
     */
    @OnClick({R.id.cat_knit, R.id.cat_woven, R.id.cat_lace, R.id.cat_leather, R.id.cat_other, R.id.cat_accessories, R.id.cat_cotton, R.id.cat_linen, R.id.cat_material, R.id.cat_silk, R.id.cat_chemical})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cat_knit:
                selectedType = 5;
                break;
            case R.id.cat_woven:
                selectedType = 6;
                break;
            case R.id.cat_lace:
                selectedType = 7;
                break;
            case R.id.cat_leather:
                selectedType = 8;
                break;
            case R.id.cat_other:
                selectedType = 9;
                break;
            case R.id.cat_accessories:
                selectedType = 2;
                break;
            case R.id.cat_cotton:
                selectedType = 10;
                break;
            case R.id.cat_linen:
                selectedType = 11;
                break;
            case R.id.cat_material:
                selectedType = 12;
                break;
            case R.id.cat_silk:
                selectedType = 13;
                break;
            case R.id.cat_chemical:
                selectedType = 14;
                break;
        }
    }


}
