/*
 * Collects the first step of an enterprise certification form: unit type, certificate type,
 * company name and a contact phone. The host passes the server's option lists, an extra string and
 * any earlier failed submission through newInstance, and onCreate reads them back. onCreateView
 * prefills the phone from the session user and the other fields from that failed data. The pickers
 * turn a dialog position into a numeric code held in selectedUnitType and selectedCertType. The
 * host activity, which must implement OnNextStepListener, hears each certificate change and the
 * go-ahead from validateAndSubmit, and apply copies the stored codes and texts into an
 * EnterAuthParams.
 */
package com.hx.sobu.ui.auth;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hx.sobu.R;
import com.hx.sobu.data.params.EnterAuthParams;
import com.hx.sobu.data.response.getauthoptionresp.CertType;
import com.hx.sobu.data.response.getauthoptionresp.Result;
import com.hx.sobu.data.response.getauthoptionresp.UnitType;
import com.hx.sobu.data.response.getlasterrorcompanyauthinforesp.Data;
import com.hx.sobu.ui.auth2.EnterAuthParamsMapper;
import com.hx.sobu.util.AppSession;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseStepOneFragment extends AuthFragment implements EnterAuthParamsMapper {

    /**
     * Each unit code equals its picker position plus one; fillFromData maps codes 1 to 5 back to
     * labels, and any other code leaves no unit type chosen.
     */
    public static final int UNIT_TYPE_INDIVIDUAL_BUSINESS = 1;//个体工商户
    public static final int UNIT_TYPE_ENTERPRISE = 2;//企业
    public static final int UNIT_TYPE_PUBLIC_INSTITUTION = 3;//事业单位
    public static final int UNIT_TYPE_NON_ENTERPRISE_GOVERNMENT = 4;//民办非企业单位
    public static final int UNIT_TYPE_SOCIAL_GROUP = 5;//社会团体
    public static final int UNIT_TYPE_OTHER = 6;

    /**
     * Certificate codes also equal position plus one; code 3 is the last server item and is
     * offered only while the unit field shows the individual-business label.
     */
    public static final int CERT_TYPE_LICENSE_WITH_CODE = 1;//普通营业照+机构代码证
    public static final int CERT_TYPE_MULTI_IN_ONE_LICENSE = 2;//多证合一营业执照
    public static final int CERT_TYPE_LICENSE_NO_CODE = 3;//普通营业照（无机构代码证）

    /**
     * onNext receives the Uri given to validateAndSubmit; onCertTypeChanged fires whenever a
     * certificate code is set, from the picker or from the prefill.
     */
    public interface OnNextStepListener {
        void onNext(Uri sampleUri);

        void onCertTypeChanged(int certType);
    }

    @BindView(R.id.enterpise_name)
    EditText enterpriseName;

    @BindView(R.id.view_sample)
    TextView viewSample;

    @BindView(R.id.next)
    TextView next;

    @BindView(R.id.contact)
    EditText contact;

    @BindView(R.id.unit_type)
    EditText unitType;

    @BindView(R.id.id_type)
    EditText idType;

    @BindView(R.id.id_type_layout)
    LinearLayout idTypeLayout;

    @BindView(R.id.unit_type_layout)
    LinearLayout unitTypeLayout;

    private OnNextStepListener nextStepListener;

    /**
     * 0 means nothing chosen: validateAndSubmit rejects it, while apply sends it as it is.
     */
    private int selectedCertType = 0;
    private int selectedUnitType = 0;

    /**
     * Argument keys shared by newInstance and onCreate; both sides must use the same key for each
     * value.
     */
    private static final String ARG_RESULT = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_DATA = "data";

    private Data lastErrorInfo;
    private Result authOption;
    private String extraParam;

    /**
     * The arguments bundle is kept by the framework when the fragment is recreated, so onCreate
     * can restore these values; lastErrorInfo may be null, which skips the prefill.
     */
    public static EnterpriseStepOneFragment newInstance(Result authOption, String extraParam, Data lastErrorInfo) {
        EnterpriseStepOneFragment fragment = new EnterpriseStepOneFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_RESULT, authOption);
        args.putString(ARG_PARAM2, extraParam);
        args.putSerializable(ARG_DATA,lastErrorInfo);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            authOption = (Result) getArguments().getSerializable(ARG_RESULT);
            extraParam = getArguments().getString(ARG_PARAM2);
            lastErrorInfo =(Data)getArguments().getSerializable(ARG_DATA);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_enterprise_step_one, container, false);
        // Binding must run before the prefill below, because fillFromData writes into the bound
        // fields.
        ButterKnife.bind(this, view);
        // The contact field starts with the logged-in user's phone; validateAndSubmit never checks
        // it, and apply only copies it.
        if(AppSession.currentUser!=null){
            contact.setText(AppSession.currentUser.getPhone());
        }

        if(lastErrorInfo!=null){
            fillFromData();
        }
        return view;
    }

    /**
     * A row layout and its inner field both open the same picker, so a tap anywhere on the row
     * works; the next button passes a null sample Uri.
     */
    @OnClick({R.id.next, R.id.unit_type_layout,R.id.unit_type, R.id.view_sample, R.id.id_type_layout,R.id.id_type})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.next:
                validateAndSubmit(null);
                break;
            case R.id.unit_type_layout:
            case R.id.unit_type:
                showUnitTypeDialog();
                break;
            case R.id.view_sample:
                showSampleDialog();
                break;
            case R.id.id_type_layout:
            case R.id.id_type:
                showCertTypeDialog();
                break;
        }
    }

    /**
     * Restores the choices from an earlier failed submission. The unit label is written with the
     * exact text that getCertTypeNames compares against, so a restored individual business still
     * gets every certificate type. The certificate branch also notifies the host, as the picker
     * does.
     */
    private void fillFromData() {
        switch(lastErrorInfo.getUnitType()){
            case UNIT_TYPE_INDIVIDUAL_BUSINESS:
                selectedUnitType = UNIT_TYPE_INDIVIDUAL_BUSINESS;
                unitType.setText("个体工商户");
                break;
            case UNIT_TYPE_ENTERPRISE:
                selectedUnitType = UNIT_TYPE_ENTERPRISE;
                unitType.setText("企业");
                break;
            case UNIT_TYPE_PUBLIC_INSTITUTION:
                selectedUnitType =UNIT_TYPE_PUBLIC_INSTITUTION;
                unitType.setText("事业单位");
                break;
            case UNIT_TYPE_NON_ENTERPRISE_GOVERNMENT:
                selectedUnitType = UNIT_TYPE_NON_ENTERPRISE_GOVERNMENT;
                unitType.setText("民办非企业单位");
                break;
            case UNIT_TYPE_SOCIAL_GROUP:
                selectedUnitType =UNIT_TYPE_SOCIAL_GROUP;
                unitType.setText("社会团体");
                break;
        }
        switch (lastErrorInfo.getCertType()){
            case  CERT_TYPE_LICENSE_WITH_CODE:
                selectedCertType = CERT_TYPE_LICENSE_WITH_CODE;
                idType.setText("普通营业照+机构代码证");
                nextStepListener.onCertTypeChanged(selectedCertType);
                break;
            case  CERT_TYPE_MULTI_IN_ONE_LICENSE:
                selectedCertType = CERT_TYPE_MULTI_IN_ONE_LICENSE;
                idType.setText("多证合一营业执照");
                nextStepListener.onCertTypeChanged(selectedCertType);
                break;
            case  CERT_TYPE_LICENSE_NO_CODE:
                selectedCertType = CERT_TYPE_LICENSE_NO_CODE;
                idType.setText("普通营业照（无机构代码证）");
                nextStepListener.onCertTypeChanged(selectedCertType);
                break;
            default:
                break;
        }
        // TextUtils.isEmpty treats null and empty alike, so either leaves the name field as laid
        // out.
        if(!TextUtils.isEmpty(lastErrorInfo.getComName())){
            enterpriseName.setText(lastErrorInfo.getComName());
        }
    }

    private void showSampleDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View content = LayoutInflater.from(getContext())
                .inflate(R.layout.view_sample_unit_type, null);
        // dlg is final so the close handler below can dismiss this same dialog instance.
        final AlertDialog dlg = builder.setView(content).create();
        dlg.show();

        content.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
    }

    /**
     * 校验输入的有效性，通过后进入下一步
     */
    public void validateAndSubmit(Uri sampleUri) {
        Log.d("EnterpriseStepOne", "id="+selectedUnitType);
        // The checks run in the order unit type, certificate type, company name, and only the
        // first failure is shown as a toast. On success the Uri goes unchanged to the host's
        // onNext; with no listener attached, nothing happens.
        if(selectedUnitType == 0) {
            showToast("请选择单位类型");
        } else if(selectedCertType == 0) {
            showToast("请选择证件类型");
        } else if(TextUtils.isEmpty(enterpriseName.getText().toString())) {
            showToast("请填写企业名称");
        } else {
            if(nextStepListener != null) {
                nextStepListener.onNext(sampleUri);
            }
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host context that doesn't implement OnNextStepListener makes attaching fail with a
        // RuntimeException naming that context.
        if(context instanceof OnNextStepListener)
            nextStepListener = (OnNextStepListener) context;
        else
            throw new RuntimeException(context.toString()
                + " must implement OnNextStepListener");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that no callbacks reach a detached host; validateAndSubmit checks for null
        // before calling it.
        nextStepListener = null;
    }

    @Override
    public EnterAuthParams apply(EnterAuthParams target) {
        target.unit_type = selectedUnitType;
        target.cert_type = selectedCertType;
        target.com_name = enterpriseName.getText().toString();
        target.check_phone = contact.getText().toString();
        return target;
    }

    /**
     * Shows a dialog to choose the enterprise's unit type
     */
    private void showUnitTypeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("请选择单位类型")
                .setItems(getUnitTypeNames(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Position to code: the second item (which = 1) becomes 2,
                        // UNIT_TYPE_ENTERPRISE. The label comes from R.array.unit_type, which must
                        // keep the same order as the server list.
                        selectedUnitType = which+1;
                        String[] unitTypeLabels = getContext().getResources().getStringArray(R.array.unit_type);
                        unitType.setText(unitTypeLabels[selectedUnitType - 1]);
                        // Certificate code 3 is listed only for individual businesses, so
                        // switching to any other unit type drops it and blanks the field, which
                        // forces a new pick. Example: with code 3 chosen, picking unit 2 sets
                        // selectedCertType to 0.
                        if(selectedUnitType !=UNIT_TYPE_INDIVIDUAL_BUSINESS&&selectedCertType==CERT_TYPE_LICENSE_NO_CODE){
                            selectedCertType =0;
                            idType.setText("");
                        }
                    }
                });
        builder.create().show();
    }
    /**
     * Names stay in server order, so position i maps to code i + 1; with no options the list is
     * empty and the dialog shows no items.
     */
    private String[] getUnitTypeNames(){
        List<String> listName = new ArrayList<>();
        if(authOption!=null){
            List<UnitType> list = authOption.getUnitType();
            for(int i=0;i<list.size();i++){
                listName.add(list.get(i).getUnitName());
            }
        }

        return listName.toArray(new String[listName.size()]);
    }

    private String[] getCertTypeNames(){
        List<String> listName = new ArrayList<>();
        if(authOption!=null){
            List<CertType> list = authOption.getCertType();
            // 个体工商户 may choose every cert type, other units all but the last one
            if( !unitType.getText().toString().isEmpty() && unitType.getText().toString().equals("个体工商户")){
                for(int i=0;i<list.size();i++){
                    listName.add(list.get(i).getCertName());
                }
            }else{
                // Stops before the last item; an empty server list gives size() - 1 = -1, so no
                // items are added.
                for(int i=0;i<list.size()-1;i++){
                    listName.add(list.get(i).getCertName());
                }
            }

        }

        return listName.toArray(new String[listName.size()]);
    }

    /**
     *
     * 点击证件类型，选择不同营业执照类型
     */
    private void showCertTypeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("请选择证件类型")
                .setItems(getCertTypeNames(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Same position-to-code rule as unit type: item which becomes code which + 1.
                        selectedCertType = which+1;

                        // The label array follows the same text check as getCertTypeNames:
                        // cer_type_two for the individual-business list that includes code 3,
                        // cer_type otherwise; both branches notify the host of the new code.
                        if( !unitType.getText().toString().isEmpty() && unitType.getText().toString().equals("个体工商户")){
                            String[] certTypeTwoLabels = getContext().getResources().getStringArray(R.array.cer_type_two);
                            idType.setText(certTypeTwoLabels[selectedCertType - 1]);
                            nextStepListener.onCertTypeChanged(selectedCertType);
                        }else{
                            String[] certTypeLabels = getContext().getResources().getStringArray(R.array.cer_type);
                            idType.setText(certTypeLabels[selectedCertType - 1]);
                            nextStepListener.onCertTypeChanged(selectedCertType);
                        }
                    }
                });
        builder.create().show();
    }
}
