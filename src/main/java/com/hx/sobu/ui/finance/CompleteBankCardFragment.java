/*
 * 开户行信息填写页面: the bank-account step of an authentication flow. It collects bank name, location,
 * branch and card number, checks them, and copies them into enterprise or personal auth parameter
 * objects. The host activity must implement OnNextStepListener, because onAttach throws otherwise;
 * the previous-step and commit buttons report to it, and commit does so only after every check
 * passes. A LastErrorCompanyEntity passed to newInstance prefills the form when the view is
 * created. The location comes back from RegisterLocationPage, where onActivityResult strips
 * suffixes, looks up ids through DBUtil and stores the names and ids that both apply methods copy
 * into the params.
 */
package com.hx.sobu.ui.finance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.database.DBUtil;
import com.hx.sobu.data.entity.LastErrorCompanyEntity;
import com.hx.sobu.data.params.EnterAuthParams;
import com.hx.sobu.data.params.PersonalAuthParams;
import com.hx.sobu.ui.auth.AuthFragment;
import com.hx.sobu.ui.auth2.EnterAuthParamsMapper;
import com.hx.sobu.ui.auth2.PersonalAuthParamsMapper;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.ui.register.RegisterLocationPage;
import com.hx.sobu.widget.IosDialog;
import com.talvetec.common.util.TextCheckUtil;

/**
 * 开户行信息填写页面
 * Use the {@link CompleteBankCardFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CompleteBankCardFragment extends AuthFragment implements EnterAuthParamsMapper, PersonalAuthParamsMapper {
    /**
     * Bundle keys shared by newInstance, which writes the arguments, and onCreate, which reads
     * them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_ENTITY = "entity";

    private String param1;
    private String param2;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.tip_name)
    TextView tipName;
    @BindView(R.id.bank_name)
    EditText bankName;
    @BindView(R.id.tip_bank)
    TextView tipBank;
    @BindView(R.id.location)
    EditText location;
    @BindView(R.id.location_layout)
    LinearLayout locationLayout;
    @BindView(R.id.branch_bank)
    EditText branchBank;
    @BindView(R.id.card_num)
    EditText cardNum;
    @BindView(R.id.pre_step)
    TextView preStep;
    @BindView(R.id.commit)
    TextView commit;

    private OnNextStepListener stepListener;

    /**
     * Earlier company data used to prefill the form; it is null when none was passed, and then the
     * form starts empty.
     */
    private LastErrorCompanyEntity entity;

    /**
     * Set by fillForm or by a location pick; until then they stay 0 or null, and apply copies them
     * as they are.
     */
    int provinceId;
    int cityId;
    String province;
    String city;

    public CompleteBankCardFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CompleteBankCardFragment.
     */
    public static CompleteBankCardFragment newInstance(String param1, String param2, LastErrorCompanyEntity entity) {
        CompleteBankCardFragment fragment = new CompleteBankCardFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // putSerializable requires LastErrorCompanyEntity to be Serializable.
        args.putSerializable(ARG_ENTITY,entity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
            entity = (LastErrorCompanyEntity) getArguments().getSerializable(ARG_ENTITY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_complete_bank_card, container, false);
        // Binding has to come before fillForm, which writes into the bound EditTexts.
        ButterKnife.bind(this, view);
        if (entity!=null) {
            fillForm();
        }
        return view;
    }

    private void fillForm() {
        // Each field is filled only when its stored value is non-empty, so blanks leave the field
        // as laid out.
        if (!TextUtils.isEmpty(entity.getBank())) {
            branchBank.setText(entity.getBank());
        }
        // The location is filled only when a province is present; city and both ids are then taken
        // from the entity unchecked.
        if (!TextUtils.isEmpty(entity.getProvince())) {
            province = entity.getProvince();
            city = entity.getCity();
            provinceId = entity.getProvince_id();
            cityId = entity.getCity_id();
            // Province and city are joined with no separator, for example "浙江" and "杭州" give
            // "浙江杭州"; onActivityResult builds the same format.
            location.setText(String.format("%s%s", province, city));
        }
        if (!TextUtils.isEmpty(entity.getCard_name())) {
            bankName.setText(entity.getCard_name());
        }
        if (!TextUtils.isEmpty(entity.getCard_num())) {
            cardNum.setText(entity.getCard_num());
        }
    }

    /**
     * Host callbacks for leaving this step; this fragment's own buttons always pass a null Uri.
     */
    public interface OnNextStepListener {
        void onPreviousStep(Uri uri);
        void onNextStep2(Uri uri);
    }

    public void goToPreviousStep(Uri uri) {
        if (stepListener != null) {
            stepListener.onPreviousStep(uri);
        }
    }
    /**
     * Checks stop at the first failure and show one toast. Empty fields are checked first in form
     * order, then the bank name must be at least 4 characters long and Chinese, then the card
     * number must be at least 16 characters long. For example, "工行" (2 chars) fails with the 4~11
     * message, and a 15-digit card number fails with the 16~19 message.
     */
    public void submit(Uri uri) {
        if (TextUtils.isEmpty(bankName.getText().toString())) {
            showToast("请填写银行卡开户银行名称");
        } else if (TextUtils.isEmpty(location.getText().toString())) {
            showToast("请选择所在地");
        } else if (TextUtils.isEmpty(branchBank.getText().toString())) {
            showToast("请填写支行名称");
        } else if (TextUtils.isEmpty(cardNum.getText().toString())) {
            showToast("请填写银行账号");
        } else if (bankName.getText().toString().length() < 4 || !TextCheckUtil.isChinese(bankName.getText().toString())) {
            showToast("银行名称限4~11个中文字");
        } else if (cardNum.getText().toString().length() < 16) {
            showToast("请填写16~19位银行卡号");
        } else {
            if (stepListener != null) {
                stepListener.onNextStep2(uri);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnNextStepListener) {
            stepListener = (OnNextStepListener) context;
        } else {
            // Attaching to a host that lacks the callbacks fails at once instead of at the first
            // button press.
            throw new RuntimeException(context.toString() + " must implement OnNextStepListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach; goToPreviousStep and submit check it for null, so presses after
        // detaching send nothing.
        stepListener = null;
    }

    @OnClick({R.id.tip_name, R.id.tip_bank, R.id.location_layout, R.id.pre_step, R.id.commit, R.id.location})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tip_name:
                showNameTip();
                break;
            case R.id.tip_bank:
                showBankTip();
                break;
            case R.id.location_layout:
            case R.id.location:
                intent = new Intent(getContext(), RegisterLocationPage.class);
                // Request code 2 is the one onActivityResult checks for a location result.
                startActivityForResult(intent, 2);
                break;
            case R.id.pre_step:
                goToPreviousStep(null);
                break;
            case R.id.commit:
                submit(null);
                break;
        }
    }

    private void openWebPage(String url) {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    private void showNameTip() {
        IosDialog iosDialog = new IosDialog(getContext(), "若法人姓名与填写的银行账号户名不一致，提现转账时将会失败");
        iosDialog.show();
    }

    private void showBankTip() {
        IosDialog iosDialog = new IosDialog(getContext(), 2, "为保障打款安全与效率，请填写相关信息。（推荐使用中国银行、建设银行、农业银行、工商银行。）");
        iosDialog.setRightButton("查找帮助", new IosDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(IosDialog dialog, View view) {
                dialog.dismiss();
                openWebPage(App.getWebList().getAddBankCard());
            }
        });
        iosDialog.show();
    }

    @Override
    public EnterAuthParams apply(EnterAuthParams params) {
        params.bank = branchBank.getText().toString();
        params.province = province;
        params.province_id = provinceId;
        params.city = city;
        params.city_id = cityId;
        params.card_name = bankName.getText().toString();
        params.card_num = cardNum.getText().toString();
        return params;
    }

    @Override
    public PersonalAuthParams apply(PersonalAuthParams params) {
        params.bank = branchBank.getText().toString();
        params.province = province;
        params.province_id = provinceId;
        params.city = city;
        params.city_id = cityId;
        params.card_name = bankName.getText().toString();
        params.card_num = cardNum.getText().toString();
        return params;
    }

    /**
     * Fills the account-name field; neither apply method reads this field.
     */
    public void setAccountName(String corporate) {
        name.setText(corporate);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            DBUtil dbUtil = new DBUtil(getContext());
            // The picker's names have "省" and "市" removed before the database lookup, for example
            // "浙江省" becomes "浙江"; replace removes every occurrence, not only a suffix.
            String province = data.getStringExtra("selectProvince").replace("省", "");
            int provinceId = dbUtil.getProvinceId(province);
            String city = data.getStringExtra("selectCity").replace("市", "");
            int cityId = dbUtil.getCityId(city);

            // The fields are replaced only after both id lookups, so a location pick updates names
            // and ids together.
            this.provinceId = provinceId;
            this.cityId = cityId;
            this.province = province;
            this.city = city;

            location.setText(String.format("%s%s", province, city));
        }
    }
}
