/*
 * Shows an authentication Result as a page of labelled rows with a call row, using its own layout
 * and a smaller set of fields than PersonalFragment. newInstance passes the Result through the
 * arguments under "data", and onCreate reads it into the inherited result field. onCreateView
 * binds the views, fills six rows plus the header label, and hides each row whose value is null or
 * empty.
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

public class PrivateFragment extends BaseAuthFragment {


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
     * The key "data" ties this factory to onCreate. A Serializable kept in the arguments survives
     * the system recreating the fragment.
     */
    public static PrivateFragment newInstance(Result result) {
        PrivateFragment fragment = new PrivateFragment();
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
        View view = inflater.inflate(R.layout.authentication_company_private_pg, container, false);
        // Binding must precede the setText calls below, which would otherwise hit null fields.
        unbinder = ButterKnife.bind(this, view);
        name.setText(result.getCname());
        no.setText(result.getNum());
        busiRange.setText(result.getBusiness());
        // Here the parent row holds getBusinessUnit, while PersonalFragment fills the same id from
        // getOrgan.
        parent.setText(result.getBusinessUnit());
        // cerOrg reads getCertificateOrgan here, while SocialFragment fills the same id from
        // getOrgan.
        cerOrg.setText(result.getCertificateOrgan());
        cerDate.setText(result.getLicensingTime());
        lblName.setText(result.getCname());
        // A row is shown only when its value is non-empty. A null or "" value gives GONE, which
        // also frees the row's space.
        layout_name.setVisibility(TextUtils.isEmpty(result.getCname()) ? View.GONE : View.VISIBLE);
        layout_no.setVisibility(TextUtils.isEmpty(result.getNum()) ? View.GONE : View.VISIBLE);
        layout_busi_range.setVisibility(TextUtils.isEmpty(result.getBusiness()) ? View.GONE : View.VISIBLE);
        layout_parent.setVisibility(TextUtils.isEmpty(result.getBusinessUnit()) ? View.GONE : View.VISIBLE);
        layout_cer_org.setVisibility(TextUtils.isEmpty(result.getCertificateOrgan()) ? View.GONE : View.VISIBLE);
        layout_cer_date.setVisibility(TextUtils.isEmpty(result.getLicensingTime()) ? View.GONE : View.VISIBLE);
        // The header label repeats the name, so it is hidden by the same test as the name row.
        lblName.setVisibility(TextUtils.isEmpty(result.getCname()) ? View.GONE : View.VISIBLE);
        return view;
    }

    @OnClick({R.id.layoutCall})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutCall:
                // Only layoutCall reaches this method. The phone number comes from AppSession's
                // current user when the row is tapped.
                ContactUtils.callPhone(getContext(), AppSession.currentUser.getService_tel());
                break;
        }
    }

}
