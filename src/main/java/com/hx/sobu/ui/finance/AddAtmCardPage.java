/*
 * Lets the user register a bank account for withdrawals and returns the new account to the calling
 * screen. If the intent carries both a card number and a bank name, those fields are filled in and
 * locked. The user picks a province and city on RegisterLocationPage, and onActivityResult turns
 * those names into ids through DBUtil. On submit, validateInput copies the form into
 * addAtmCardParams and uploadAccountInfo posts it as JSON. The region must be picked before
 * submitting, because validation rejects zero region ids.
 */
package com.hx.sobu.ui.finance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.database.DBUtil;
import com.hx.sobu.data.params.AddAtmCardParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.baseaccountresp.BaseAccountResp;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.ui.register.RegisterLocationPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.TextCheckUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddAtmCardPage extends Page {
    /**
     * Looks up the province and city ids for the names returned by the region picker.
     */
    private DBUtil dbUtil;
    private TextView bankAreaView;
    private Dialog userCardTipDialog;
    private Dialog bankCardTipDialog;

    /**
     * Filled in two stages: province and city in onActivityResult, then the text fields in
     * validateInput. uploadAccountInfo serialises the whole object.
     */
    private AddAtmCardParams addAtmCardParams; //上传的添加银行卡参数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_atm_card_pg);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle("添加提现账户");

        dbUtil = new DBUtil(this);

        ((TextView) findViewById(R.id.lblName)).setText(AppSession.currentUser.getCertName());

        // The fields are prefilled and disabled only when both extras are present and non-empty.
        // If either one is missing, both fields stay empty and editable.
        String cardNum = getIntent().getStringExtra("card_num");

        String cardName = getIntent().getStringExtra("card_name");
        if (cardNum != null && !cardNum.isEmpty() &&
                cardName != null && !cardName.isEmpty()) {
            findViewById(R.id.editBankName).setEnabled(false);
            findViewById(R.id.editCardNum).setEnabled(false);

            ((EditText) findViewById(R.id.editBankName)).setText(cardName);
            ((EditText) findViewById(R.id.editCardNum)).setText(cardNum);
        }

        bankAreaView = (TextView) findViewById(R.id.lblBankArea);
        // Clicks on the region label, both help icons and submit are handled by the switch in
        // onClick.
        bankAreaView.setOnClickListener(this);

        findViewById(R.id.imgBankHelp).setOnClickListener(this);
        findViewById(R.id.imgHelp).setOnClickListener(this);
        findViewById(R.id.lblSubmit).setOnClickListener(this);

        //提示用卡和客服电话的弹窗
        userCardTipDialog = new Dialog(this, R.style.Dialog_Fullscreen);
        LayoutInflater inflater1 = LayoutInflater.from(this);
        View userCardTipView = inflater1.inflate(R.layout.usercard_tip_dlg, null);
        // This dialog's OK button is routed to onClick, where the lblOk case dismisses
        // userCardTipDialog. The bank tip dialog's OK has its own listener below, so it never
        // reaches that case.
        userCardTipView.findViewById(R.id.lblOk).setOnClickListener(this);
        ((TextView) userCardTipView.findViewById(R.id.textTel)).setText(AppSession.currentUser.getService_tel());
        userCardTipDialog.setContentView(userCardTipView);

        //银行卡填写提示的弹窗
        bankCardTipDialog = new Dialog(this, R.style.Dialog_Fullscreen);
        LayoutInflater inflater2 = LayoutInflater.from(this);
        View bankCardTipView = inflater2.inflate(R.layout.bankcard_tips_dlg, null);
        String bankCardInfo = "为保障打款安全与效率，请填写相关信息。(推荐使用中国银行、建设银行、农业银行、工商银行。)";
        SpannableString spannableString = new SpannableString(bankCardInfo);
        // The span starts at the length of the first sentence, so only the bracketed bank
        // recommendation is drawn in black_light. The first sentence keeps the layout's colour.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_light)),
                "为保障打款安全与效率，请填写相关信息。".length(),
                spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) bankCardTipView.findViewById(R.id.lblContent)).setText(spannableString);
        // Closes the tip and opens a WebViewActivity on the add-bank-card URL from
        // App.getWebList().
        bankCardTipView.findViewById(R.id.lblOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bankCardTipDialog.dismiss();
                Intent intent = new Intent(AddAtmCardPage.this, WebViewActivity.class);
                intent.putExtra("url", App.getWebList().getAddBankCard());
                startActivity(intent);
            }
        });
        bankCardTipView.findViewById(R.id.lblCancel).setOnClickListener(this);
        bankCardTipDialog.setContentView(bankCardTipView);

        // validateInput treats a province_id or city_id of 0 as "region not chosen", so the object
        // must exist before any region result arrives.
        addAtmCardParams = new AddAtmCardParams(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // lblCancel and lblOk belong to the dialog views but share this listener, so their ids are
        // handled here along with the page's own controls.
        switch (v.getId()) {
            case R.id.lblSubmit: //确认按钮
                submit();
                break;
            case R.id.imgBankHelp: //开户银行的提示说明
                bankCardTipDialog.show();
                break;
            case R.id.lblBankArea: //进入选择银行卡开户行的省份和城市的页面
                Intent intent = new Intent(this, RegisterLocationPage.class);
                // Request code 2 must match the case in onActivityResult, which reads the picked
                // province and city.
                startActivityForResult(intent, 2);
                break;
            case R.id.imgHelp:
                userCardTipDialog.show();
                break;
            case R.id.lblCancel:
                bankCardTipDialog.dismiss();
                break;
            case R.id.lblOk:
                userCardTipDialog.dismiss();
                break;
            default:
                break;
        }
    }

    private void submit() {
        boolean isOK = validateInput();
        if (isOK) {
            uploadAccountInfo();
        }
    }

    private boolean validateInput() {
        // bankNum holds the bank name text and bankNumFormat holds the card number.
        String bankNum = ((EditText) findViewById(R.id.editBankName)).getText().toString();//开户银行
        String bankNumFormat = ((EditText) findViewById(R.id.editCardNum)).getText().toString();//银行卡号
        String subBankName = ((EditText) findViewById(R.id.editSubbranchName)).getText().toString();//开户的支行
        // Checks run in order and stop at the first failure, so only one toast is shown per tap.
        // The card number is checked only for being non-empty.
        if (bankNumFormat == null || bankNumFormat.isEmpty()) {
            showToast("请输入16~19位账户号");
            return false;
        }
        // The bank name must be 4 to 11 characters long and pass TextCheckUtil.isChinese. For
        // example, 5 characters passes the length test and 3 fails it.
        if (bankNum == null || bankNum.isEmpty() || bankNum.length() < 4 || bankNum.length() > 11 || !TextCheckUtil.isChinese(bankNum)) {
            showToast("开户银行限4~11个中文字");
            return false;
        }
        if (addAtmCardParams.province_id == 0 || addAtmCardParams.city_id == 0) {
            showToast("请选择开户地区");
            return false;
        }
        if (subBankName == null || subBankName.isEmpty()) {
            showToast("请输入开户支行");
            return false;
        }

        // Values are copied into the params only after every check passes, so a failed attempt
        // leaves the earlier values untouched.
        addAtmCardParams.card_name = bankNum;
        addAtmCardParams.card_num = bankNumFormat;
        addAtmCardParams.bank = subBankName;
        addAtmCardParams.card_user_name = AppSession.currentUser.getCertName();
        return true;
    }

    private void uploadAccountInfo() {
        // The loading dialog is dismissed in both onResponse and onFailure.
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        Gson gson = new Gson();
        App.apiService.setAccountInfo(gson.toJson(addAtmCardParams)).enqueue(new Callback<BaseAccountResp>() {
            @Override
            public void onResponse(Call<BaseAccountResp> call, Response<BaseAccountResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() != null) {
                    int status = response.body().getStatus();
                    // The server message is shown for every status whenever a body exists,
                    // including failures.
                    showToast(response.body().getMsg());
                    if (status == AppConstants.STATUS_SUCCESS) { //返回所添加的卡信息
                        Intent intent = new Intent();
                        intent.putExtra("card_num", addAtmCardParams.card_num);
                        intent.putExtra("card_name", addAtmCardParams.card_name);
                        // The caller gets back the card number and bank name it sent, plus the
                        // account id assigned by the server.
                        intent.putExtra("account_id", response.body().getResult().getAccountId());
                        setResult(Activity.RESULT_OK, intent);
                        AddAtmCardPage.this.finish();
                    } else {
                        if (status == AppConstants.STATUS_NEED_LOGIN) {
                            // A need-login status ends the session through AppSession.logout2. Any
                            // other non-success status only shows the toast above.
                            AppSession.logout2(AddAtmCardPage.this);
                        }
                    }
                } else {
                    showToastById(R.string.response_body_null);
                }
            }

            @Override
            public void onFailure(Call<BaseAccountResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                // Reports the failed endpoint path together with the throwable's message.
                new ErrorReporter(AddAtmCardPage.this, "OrderWallet/set_account_info",
                        ThrowableUtil.getMessage(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled region picker leaves the previous selection and ids unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2: //选择开户地区
                    // Every "省" in the province name and every "市" in the city name is removed
                    // before the DBUtil lookup, so "浙江省" is looked up as "浙江". These stripped
                    // names are also what the params and the label store.
                    String province = data.getStringExtra("selectProvince").replace("省", "");
                    addAtmCardParams.province_id = dbUtil.getProvinceId(province);
                    String city = data.getStringExtra("selectCity").replace("市", "");
                    addAtmCardParams.city_id = dbUtil.getCityId(city);
                    addAtmCardParams.province = province;
                    addAtmCardParams.city = city;
                    bankAreaView.setText(province + city);
                    // The label switches to black_general once a region is set.
                    bankAreaView.setTextColor(getResources().getColor(R.color.black_general));
                    break;
            }

        }
    }


}
