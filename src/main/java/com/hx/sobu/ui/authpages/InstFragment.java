/*
 * Shows one institution's authentication record as a read-only page, following the same path as
 * the enterprise page. newInstance puts a Result into the argument bundle, onCreate restores it
 * into the inherited result field, and onCreateView binds the views, fills the text views with
 * seven Result values and hides rows whose values are null or empty. The bound views are released
 * by BaseAuthFragment.onDestroyView. Tapping the call row dials the session user's service number.
 */
package com.hx.sobu.ui.authpages;

import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hx.sobu.R;
import com.hx.sobu.data.response.getauthinforesp.Result;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.ContactUtils;
import com.talvetec.common.widget.ObservableScrollView;

/**
 * Institution Authentication Page
 */
public class InstFragment extends BaseAuthFragment {

    /**
     * Bound in onCreateView; each value view has a layout_ row that is toggled with it.
     */
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.layout_name)
    LinearLayout layout_name;
    @BindView(R.id.no)
    TextView no;
    @BindView(R.id.layout_no)
    LinearLayout layout_no;
    @BindView(R.id.busi_range)
    TextView busiRange;
    @BindView(R.id.layout_busi_range)
    LinearLayout layout_busi_range;
    @BindView(R.id.addr)
    TextView addr;
    @BindView(R.id.layout_addr)
    LinearLayout layout_addr;
    @BindView(R.id.rep)
    TextView rep;
    @BindView(R.id.layout_rep)
    LinearLayout layout_rep;
    @BindView(R.id.cost)
    TextView cost;
    @BindView(R.id.layout_cost)
    LinearLayout layout_cost;
    @BindView(R.id.funding)
    TextView funding;
    @BindView(R.id.layout_funding)
    LinearLayout layout_funding;
    @BindView(R.id.parent)
    TextView parent;
    @BindView(R.id.layout_parent)
    LinearLayout layout_parent;
    @BindView(R.id.cer_org)
    TextView cerOrg;
    @BindView(R.id.layout_cer_org)
    LinearLayout layout_cer_org;
    @BindView(R.id.reg_org)
    TextView regOrg;
    @BindView(R.id.layout_reg_org)
    LinearLayout layout_reg_org;
    @BindView(R.id.avai_date)
    TextView avaiDate;
    @BindView(R.id.layout_avai_date)
    LinearLayout layout_avai_date;
    @BindView(R.id.certification_top)
    LinearLayout certificationTop;
    @BindView(R.id.lblName)
    TextView lblName;
    @BindView(R.id.scroll_view)
    ObservableScrollView scroll_view;
    @BindView(R.id.view_bottom)
    View viewBottom;

    private int[] location = new int[2];
    private int[] position = new int[2];

    public InstFragment() {
        // Required empty public constructor
    }

    /**
     * The Result travels in the arguments so it is restored with the fragment after recreation.
     */
    public static InstFragment newInstance(Result result) {
        InstFragment fragment = new InstFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_DATA, result);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // result stays unset without arguments, and onCreateView reads it without a check, so
        // pages must come from newInstance.
        if (getArguments() != null) {
            result = (Result)getArguments().getSerializable(ARG_DATA);
        }
    }

    /**
     * Marks this method as needing API level 23 for lint; it does not change behavior at run time.
     */
    @RequiresApi(23)
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.authentication_company_inst_pg, container, false);
        // The fields are null until this bind, so the setText calls must follow it.
        unbinder = ButterKnife.bind(this, view);
        name.setText(result.getCname());
        no.setText(result.getNum());
        busiRange.setText(result.getBusiness());
        // Unlike the enterprise page, cer_org here shows getCertificateOrgan, while getOrgan goes
        // to reg_org and parent shows getBusinessUnit.
        parent.setText(result.getBusinessUnit());
        cerOrg.setText(result.getCertificateOrgan());
        regOrg.setText(result.getOrgan());
        avaiDate.setText(result.getBusinessTerm());
        lblName.setText(result.getCname());
        // isEmpty covers both null and "", and GONE collapses the row; for example, a null
        // getBusinessUnit() leaves parent without text and hides layout_parent.
        layout_name.setVisibility(TextUtils.isEmpty(result.getCname()) ? View.GONE : View.VISIBLE);
        layout_no.setVisibility(TextUtils.isEmpty(result.getNum()) ? View.GONE : View.VISIBLE);
        layout_busi_range.setVisibility(TextUtils.isEmpty(result.getBusiness()) ? View.GONE : View.VISIBLE);
        layout_parent.setVisibility(TextUtils.isEmpty(result.getBusinessUnit()) ? View.GONE : View.VISIBLE);
        layout_cer_org.setVisibility(TextUtils.isEmpty(result.getCertificateOrgan()) ? View.GONE : View.VISIBLE);
        layout_reg_org.setVisibility(TextUtils.isEmpty(result.getOrgan()) ? View.GONE : View.VISIBLE);
        layout_avai_date.setVisibility(TextUtils.isEmpty(result.getBusinessTerm()) ? View.GONE : View.VISIBLE);
        // The header label is hidden by itself, since no row wraps it.
        lblName.setVisibility(TextUtils.isEmpty(result.getCname()) ? View.GONE : View.VISIBLE);
        return view;
    }

    /**
     * Reached only through the debounced listener set up in InstFragment_ViewBinding;
     * AppSession.currentUser must be set when the row is tapped.
     */
    @OnClick(R.id.layoutCall) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutCall:
                ContactUtils.callPhone(getContext(), AppSession.currentUser.getService_tel());
                break;
            default:
                break;
        }
    }
}
