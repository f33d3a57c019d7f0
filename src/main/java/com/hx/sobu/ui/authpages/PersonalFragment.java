/*
 * Shows one authentication Result as a read-only page of labelled rows, with a row that places a
 * call. newInstance stores the Result in the arguments under "data", and onCreate reads it back
 * into the inherited result field. onCreateView then inflates the layout, binds the views through
 * ButterKnife and copies eight values of the Result into their TextViews. It hides every row whose
 * value is null or empty, so the page shows only what the record holds.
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

public class PersonalFragment extends BaseAuthFragment {


    @BindView(R.id.layout_name)
    LinearLayout layout_name;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.layout_no)
    LinearLayout layout_no;
    @BindView(R.id.no)
    TextView no;
    @BindView(R.id.layout_reg_name)
    LinearLayout layout_reg_name;
    @BindView(R.id.reg_name)
    TextView regName;
    @BindView(R.id.layout_form)
    LinearLayout layout_form;
    @BindView(R.id.form)
    TextView form;
    @BindView(R.id.layout_addr)
    LinearLayout layout_addr;
    @BindView(R.id.addr)
    TextView addr;
    @BindView(R.id.layout_busi_range)
    LinearLayout layout_busi_range;
    @BindView(R.id.busi_range)
    TextView busiRange;
    @BindView(R.id.layout_fund_date)
    LinearLayout layout_fund_date;
    @BindView(R.id.fund_date)
    TextView fundDate;
    @BindView(R.id.layout_cer_date)
    LinearLayout layout_cer_date;
    @BindView(R.id.cer_date)
    TextView cerDate;
    @BindView(R.id.layout_parent)
    LinearLayout layout_parent;
    @BindView(R.id.parent)
    TextView parent;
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
     * Build the fragment through this factory rather than the constructor. The Result rides in the
     * arguments Bundle as a Serializable, which the system keeps when it recreates the fragment.
     * The key "data" must match the one read in onCreate.
     */
    public static PersonalFragment newInstance(Result result) {
        PersonalFragment fragment = new PersonalFragment();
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
        View view = inflater.inflate(R.layout.authentication_company_personal_pg, container, false);
        // bind fills every @BindView field and wires onClick, so it must come before the setText
        // calls. The returned Unbinder is kept for releasing the views later. result must already
        // be non-null here, as set in onCreate.
        unbinder = ButterKnife.bind(this, view);
        name.setText(result.getCname());
        no.setText(result.getNum());
        form.setText(result.getComposition());
        addr.setText(result.getLocation());
        busiRange.setText(result.getBusiness());
        fundDate.setText(result.getEstablishedTime());
        cerDate.setText(result.getLicensingTime());
        parent.setText(result.getOrgan());
        lblName.setText(result.getCname());

        // TextUtils.isEmpty is true for null or "". For example, getNum() returning "" leaves
        // layout_no GONE, which removes the row from the layout instead of leaving a blank gap.
        layout_name.setVisibility(TextUtils.isEmpty(result.getCname()) ? View.GONE : View.VISIBLE);
        layout_no.setVisibility(TextUtils.isEmpty(result.getNum()) ? View.GONE : View.VISIBLE);
        layout_form.setVisibility(TextUtils.isEmpty(result.getComposition()) ? View.GONE : View.VISIBLE);
        layout_addr.setVisibility(TextUtils.isEmpty(result.getLocation()) ? View.GONE : View.VISIBLE);
        layout_busi_range.setVisibility(TextUtils.isEmpty(result.getBusiness()) ? View.GONE : View.VISIBLE);
        layout_fund_date.setVisibility(TextUtils.isEmpty(result.getEstablishedTime()) ? View.GONE : View.VISIBLE);
        layout_cer_date.setVisibility(TextUtils.isEmpty(result.getLicensingTime()) ? View.GONE : View.VISIBLE);
        layout_parent.setVisibility(TextUtils.isEmpty(result.getOrgan()) ? View.GONE : View.VISIBLE);
        lblName.setVisibility(TextUtils.isEmpty(result.getCname()) ? View.GONE : View.VISIBLE);
        return view;
    }

    @OnClick({R.id.layoutCall})
    public void onClick(View view) {
        // @OnClick routes only layoutCall here, so the switch has one case, and any other id falls
        // through doing nothing.
        switch (view.getId()) {
            case R.id.layoutCall:
                // The number is read from the session user at the moment of the tap, not stored in
                // the fragment.
                ContactUtils.callPhone(getContext(), AppSession.currentUser.getService_tel());
                break;
        }
    }

}
