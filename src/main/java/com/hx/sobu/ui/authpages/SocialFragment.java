/*
 * Shows an authentication Result as a page of labelled rows with a call row. It fills the widest
 * set of fields among the three fragments here: nine values plus a header label. newInstance puts
 * the Result in the arguments under "data", and onCreate reads it into the inherited result field.
 * onCreateView inflates the layout, binds it through ButterKnife, copies each value into its
 * TextView and hides each row whose value is null or empty. Tapping the call row dials the service
 * number of the session user.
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

public class SocialFragment extends BaseAuthFragment {

    @BindView(R.id.layout_name)
    LinearLayout layout_name;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.layout_no)
    LinearLayout layout_no;
    @BindView(R.id.no)
    TextView no;
    @BindView(R.id.layout_addr)
    LinearLayout layout_addr;
    @BindView(R.id.addr)
    TextView addr;
    @BindView(R.id.layout_busi_range)
    LinearLayout layout_busi_range;
    @BindView(R.id.busi_range)
    TextView busiRange;
    @BindView(R.id.layout_rep)
    LinearLayout layout_rep;
    @BindView(R.id.rep)
    TextView rep;
    @BindView(R.id.layout_funding)
    LinearLayout layout_funding;
    @BindView(R.id.funding)
    TextView funding;
    @BindView(R.id.layout_parent)
    LinearLayout layout_parent;
    @BindView(R.id.parent)
    TextView parent;
    @BindView(R.id.layout_cer_org)
    LinearLayout layout_cer_org;
    @BindView(R.id.cer_org)
    TextView cerOrg;
    @BindView(R.id.layout_cer_date)
    LinearLayout layout_cer_date;
    @BindView(R.id.cer_date)
    TextView cerDate;
    @BindView(R.id.layout_avai_date)
    LinearLayout layout_avai_date;
    @BindView(R.id.avai_date)
    TextView avaiDate;
    @BindView(R.id.layout_code)
    LinearLayout layout_code;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.layout_area)
    LinearLayout layout_area;
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.lblName)
    TextView lblName;
    @BindView(R.id.view_bottom)
    View viewBottom;
    @BindView(R.id.certification_top)
    LinearLayout certificationTop;
    @BindView(R.id.scroll_view)
    ObservableScrollView scroll_view;
    private int[] firstLocation = new int[2];
    private int[] secondLocation = new int[2];

    /**
     * Passing the Result as a Serializable argument, rather than setting a field, lets it survive
     * the system recreating the fragment. The key must stay "data" to match onCreate.
     */
    public static SocialFragment newInstance(Result result) {
        SocialFragment fragment = new SocialFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", result);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            result = (Result) getArguments().getSerializable("data");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.authentication_company_social_pg, container, false);
        // Views are bound before use, and the Unbinder kept in unbinder releases them later.
        // result must already be set, since every line below dereferences it.
        unbinder = ButterKnife.bind(this, view);
        name.setText(result.getCname());
        no.setText(result.getNum());
        busiRange.setText(result.getBusiness());
        // Four things set this page apart from PrivateFragment: the area row, the extra avaiDate
        // and code rows, and cerOrg filled from getOrgan instead of getCertificateOrgan.
        area.setText(result.getActivityZone());
        parent.setText(result.getBusinessUnit());
        cerOrg.setText(result.getOrgan());
        cerDate.setText(result.getLicensingTime());
        avaiDate.setText(result.getBusinessTerm());
        code.setText(result.getOrganizationCode());
        lblName.setText(result.getCname());
        // Each row follows its own value. For example, an empty getOrganizationCode() leaves code
        // blank and sets layout_code to GONE, so the next row moves up into its place.
        layout_name.setVisibility(TextUtils.isEmpty(result.getCname()) ? View.GONE : View.VISIBLE);
        layout_no.setVisibility(TextUtils.isEmpty(result.getNum()) ? View.GONE : View.VISIBLE);
        layout_busi_range.setVisibility(TextUtils.isEmpty(result.getBusiness()) ? View.GONE : View.VISIBLE);
        layout_area.setVisibility(TextUtils.isEmpty(result.getActivityZone()) ? View.GONE : View.VISIBLE);
        layout_parent.setVisibility(TextUtils.isEmpty(result.getBusinessUnit()) ? View.GONE : View.VISIBLE);
        layout_cer_org.setVisibility(TextUtils.isEmpty(result.getOrgan()) ? View.GONE : View.VISIBLE);
        layout_cer_date.setVisibility(TextUtils.isEmpty(result.getLicensingTime()) ? View.GONE : View.VISIBLE);
        layout_avai_date.setVisibility(TextUtils.isEmpty(result.getBusinessTerm()) ? View.GONE : View.VISIBLE);
        layout_code.setVisibility(TextUtils.isEmpty(result.getOrganizationCode()) ? View.GONE : View.VISIBLE);
        // The header label uses the same name test as layout_name, so the two appear or vanish
        // together.
        lblName.setVisibility(TextUtils.isEmpty(result.getCname()) ? View.GONE : View.VISIBLE);
        return view;
    }

    @OnClick({R.id.layoutCall})
    public void onClick(View view) {
        // The switch lists only layoutCall because @OnClick binds no other id.
        switch (view.getId()) {
            case R.id.layoutCall:
                // The number is read from AppSession's current user on each tap, so a change to
                // the session shows on the next tap.
                ContactUtils.callPhone(getContext(), AppSession.currentUser.getService_tel());
                break;
        }
    }

}
