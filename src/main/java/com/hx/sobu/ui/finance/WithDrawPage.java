/*
 * Shows the withdrawable balance passed in by the caller, loads the bound Alipay account once at
 * start, and checks the typed amount before handing it to PayPasswordDialog. alipayAccount is the
 * shared state. loadAccount fills it from OrderWallet/get_account_info, onActivityResult replaces
 * it after BindingAlipayPage returns, and submit refuses to continue while it is empty. The
 * withdrawal request itself and the jump to the detail page go through the dialog calling
 * openSuccessPage.
 */
package com.hx.sobu.ui.finance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.GetCashParams;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.getaccountinforesp.GetAccountInfoResp;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 提现: withdraws wallet balance ("balance" extra from MyWalletPage) to the bound Alipay account.
 * The pay password is asked by PayPasswordDialog (pay mode 1), which calls set_cash and then
 * {@link #openSuccessPage(String)}.
 */
public class WithDrawPage extends Page {
    /**
     * Request code for BindingAlipayPage; onActivityResult acts only on results that carry it.
     */
    private static final int REQUEST_BIND_ALIPAY = 1;

    /**
     * Kept as the caller's string. The lblAll tap copies it verbatim into the amount box, and
     * submit parses it to get the upper limit.
     */
    private String balance;
    /**
     * Null or empty until an account is known; submit blocks while it is empty.
     */
    private String alipayAccount;
    private EditText editAmount;
    private TextView accountText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdraw_pg);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        setPageTitle("提现");
        balance = getIntent().getStringExtra("balance");
        editAmount = (EditText) findViewById(R.id.editAmount);
        accountText = (TextView) findViewById(R.id.lblAccount);
        ((TextView) findViewById(R.id.lblBalance)).setText("可提现余额￥" + (balance == null ? "0.00" : balance));
        accountText.setOnClickListener(this);
        findViewById(R.id.lblAll).setOnClickListener(this);
        findViewById(R.id.lblSubmit).setOnClickListener(this);
        // Called after the views are bound, because its callback writes to accountText.
        loadAccount();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.lblAccount:
                startActivityForResult(new Intent(this, BindingAlipayPage.class), REQUEST_BIND_ALIPAY);
                break;
            case R.id.lblAll:
                editAmount.setText(balance);
                break;
            case R.id.lblSubmit:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        String sum = editAmount.getText().toString().trim();
        double amount;
        try {
            // Text that is not a number, such as an empty box or "12a", is treated as 0 and is
            // caught by the first check.
            amount = Double.parseDouble(sum);
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            showToast("请输入提现金额");
        } else if (balance == null || amount > Double.parseDouble(balance)) {
            showToast("提现金额超出可提现余额");
        } else if (TextUtils.isEmpty(alipayAccount)) {
            showToast("请先绑定支付宝账户");
        } else {
            GetCashParams params = new GetCashParams(this);
            // The request gets the typed text, not the parsed double, so "50.0" is sent exactly as
            // typed.
            params.sum = sum;
            // The parsed amount goes to the dialog, while the request keeps the raw text.
            PayPasswordDialog dialog = new PayPasswordDialog(this, 1, null, 0, amount);
            dialog.setCashParams(params);
            dialog.showPasswordInput();
        }
    }

    /** Called by PayPasswordDialog when set_cash succeeds: shows the withdrawal's detail. */
    public void openSuccessPage(String preId) {
        Intent intent = new Intent(this, WebViewActivity.class);
        // The access token and the withdrawal's pre_id are appended as query parameters to the
        // cash-detail address from App.getWebList().
        intent.putExtra("url", App.getWebList().getCashDetail() + "?token=" + AppSession.getAccessToken() + "&pre_id=" + preId);
        startActivity(intent);
        // Because this page finishes here, Back from the detail page skips the withdrawal form.
        finish();
    }

    private void showAccount(String account) {
        alipayAccount = account;
        // A null or empty account shows the binding prompt instead.
        accountText.setText(TextUtils.isEmpty(account) ? "请绑定支付宝账户" : "支付宝 " + account);
    }

    private void loadAccount() {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.getAccountInfo(new Gson().toJson(new BaseRequest(this))).enqueue(new Callback<GetAccountInfoResp>() {
            @Override
            public void onResponse(Call<GetAccountInfoResp> call, Response<GetAccountInfoResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else if (response.body().getStatus() == AppConstants.STATUS_SUCCESS) {
                    // A result with no Alipay object counts as unbound and passes null.
                    showAccount(response.body().getResult().getAlipay() == null ? null
                            : response.body().getResult().getAlipay().getAlipay_account_num());
                } else {
                    showToast(response.body().getMsg());
                    // Only STATUS_RELOGIN logs the user out. Other failures just show the server
                    // message and leave the account unbound.
                    if (response.body().getStatus() == AppConstants.STATUS_RELOGIN) {
                        AppSession.logout2(WithDrawPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetAccountInfoResp> call, Throwable t) {
                DialogUtil.dismissDialogSafely();
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(WithDrawPage.this, "OrderWallet/get_account_info", ThrowableUtil.getStackTrace(t));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled bind or a missing Intent keeps the current account.
        if (requestCode == REQUEST_BIND_ALIPAY && resultCode == Activity.RESULT_OK && data != null) {
            showAccount(data.getStringExtra("alipay_account_num"));
        }
    }
}
