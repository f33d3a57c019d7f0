/*
 * Shows one enterprise's authentication record as a read-only page. newInstance stores a Result in
 * the argument bundle, onCreate reads it back into the inherited result field, and onCreateView
 * binds the views through ButterKnife, copies nine Result values into text views and hides each
 * row whose value is null or empty. The Unbinder kept in the base class is released in
 * BaseAuthFragment.onDestroyView, so the bound view fields are usable only between onCreateView
 * and that call. A tap on the call row dials the service number of the current session user.
 */
package com.hx.sobu.ui.authpages;

import android.os.Bundle;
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
 * Enterprise Authentication Page
 */
public class EnterpriseFragment extends BaseAuthFragment {

    /**
     * ButterKnife.bind fills these views in onCreateView; each text view pairs with a layout_ row
     * that is shown or hidden as a unit.
     */
    @BindView(R.id.name)
    TextView           name;
    @BindView(R.id.layout_name)
    LinearLayout       layout_name;
    @BindView(R.id.no)
    TextView           no;
    @BindView(R.id.layout_no)
    LinearLayout       layout_no;
    @BindView(R.id.code)
    TextView           code;
    @BindView(R.id.layout_code)
    LinearLayout       layout_code;
    @BindView(R.id.free)
    TextView           free;
    @BindView(R.id.layout_free)
    LinearLayout       layout_free;
    @BindView(R.id.rep)
    TextView           rep;
    @BindView(R.id.layout_rep)
    LinearLayout       layout_rep;
    @BindView(R.id.type)
    TextView           type;
    @BindView(R.id.layout_type)
    LinearLayout       layout_type;
    @BindView(R.id.addr)
    TextView           addr;
    @BindView(R.id.layout_addr)
    LinearLayout       layout_addr;
    @BindView(R.id.fund)
    TextView           fund;
    @BindView(R.id.layout_fund)
    LinearLayout       layout_fund;
    @BindView(R.id.busi_range)
    TextView           busiRange;
    @BindView(R.id.layout_busi_range)
    LinearLayout       layout_busi_range;
    @BindView(R.id.fund_date)
    TextView           fundDate;
    @BindView(R.id.layout_fund_date)
    LinearLayout       layout_fund_date;
    @BindView(R.id.avai_date)
    TextView           avaiDate;
    @BindView(R.id.layout_avai_date)
    LinearLayout       layout_avai_date;
    @BindView(R.id.cer_org)
    TextView           cerOrg;
    @BindView(R.id.layout_cer_org)
    LinearLayout       layout_cer_org;
    @BindView(R.id.cer_date)
    TextView           cerDate;
    @BindView(R.id.layout_cer_date)
    LinearLayout       layout_cer_date;
    @BindView(R.id.certification_top)
    LinearLayout       certificationTop;
    @BindView(R.id.lblName)
    TextView           lblName;
    @BindView(R.id.scroll_view)
    ObservableScrollView scroll_view;
    @BindView(R.id.view_bottom)
    View               viewBottom;

    private int[]      location = new int[2];
    private int[]      position = new int[2];

    /**
     * The framework recreates fragments through this no-argument constructor, which is why the
     * record travels in the argument bundle rather than as a constructor parameter.
     */
    public EnterpriseFragment() {
        // Required empty public constructor
    }

    /**
     * Result must be Serializable to go into the Bundle; because arguments are saved with the
     * fragment, the same record is restored when the fragment is recreated.
     */
    public static EnterpriseFragment newInstance(Result result) {
        EnterpriseFragment fragment = new EnterpriseFragment();
        Bundle             args     = new Bundle();
        args.putSerializable(ARG_DATA, result);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments result stays unset, and onCreateView dereferences it without a check,
        // so pages must be created through newInstance.
        if (getArguments() != null) {
            result = (Result)getArguments().getSerializable(ARG_DATA);
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.authentication_company_enterpise_pg, container, false);
        // Binding must come before the setText calls, since the view fields are null until then;
        // the returned Unbinder is handed to the base class for release.
        unbinder = ButterKnife.bind(this, view);
        // The company name appears twice: in its own row and in the lblName header.
        name.setText(result.getCname());
        no.setText(result.getNum());
        code.setText(result.getOrganizationCode());
        type.setText(result.getComType());
        busiRange.setText(result.getBusiness());
        fundDate.setText(result.getEstablishedTime());
        cerOrg.setText(result.getOrgan());
        cerDate.setText(result.getLicensingTime());
        avaiDate.setText(result.getBusinessTerm());
        lblName.setText(result.getCname());

        // TextUtils.isEmpty is true for null as well as "", so a missing value hides its whole
        // row, and GONE also gives up the row's space; for example, getNum() returning "" leaves
        // no blank and collapses layout_no.
        layout_name.setVisibility(TextUtils.isEmpty(result.getCname()) ? View.GONE : View.VISIBLE);
        layout_no.setVisibility(TextUtils.isEmpty(result.getNum()) ? View.GONE : View.VISIBLE);
        layout_code.setVisibility(TextUtils.isEmpty(result.getOrganizationCode()) ? View.GONE : View.VISIBLE);
        layout_type.setVisibility(TextUtils.isEmpty(result.getComType()) ? View.GONE : View.VISIBLE);
        layout_busi_range.setVisibility(TextUtils.isEmpty(result.getBusiness()) ? View.GONE : View.VISIBLE);
        layout_fund_date.setVisibility(TextUtils.isEmpty(result.getEstablishedTime()) ? View.GONE : View.VISIBLE);
        layout_cer_org.setVisibility(TextUtils.isEmpty(result.getOrgan()) ? View.GONE : View.VISIBLE);
        layout_cer_date.setVisibility(TextUtils.isEmpty(result.getLicensingTime()) ? View.GONE : View.VISIBLE);
        layout_avai_date.setVisibility(TextUtils.isEmpty(result.getBusinessTerm()) ? View.GONE : View.VISIBLE);
        // The header label has no wrapping row, so it is hidden directly.
        lblName.setVisibility(TextUtils.isEmpty(result.getCname()) ? View.GONE : View.VISIBLE);
        return view;
    }

    private String getComTypeName(int j) {
        String comType = "";
        switch (j) {
            case  1 :
                comType = "个体户";
                break;
            case  2 :
                comType = "有限责任公司";
                break;
            case  3 :
                comType = "事业单位";
                break;
            case  4 :
                comType = "民办非企业单位";
                break;
            case  5 :
                comType = "社会团体";
                break;
            case  6 :
                comType = "党政及国家机关";
                break;
        }
        return comType;
    }

    /**
     * Reached through the debounced listener set up in the binding class, and the switch only
     * routes layoutCall; AppSession.currentUser must already be set when the row is tapped.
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
