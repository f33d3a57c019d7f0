/*
 * Shows the offline bank account a company pays into, and lets the user copy the account name or
 * number, open a transfer-process web page, or go on to upload a remittance voucher for the order.
 * onLoadState reads the order number from the launching intent, wires the four click targets and
 * starts an asynchronous bank-info request. The answer to that request fills the three text views
 * and stores the data in bankInfo, which the copy buttons depend on. When the voucher page returns
 * RESULT_OK, this page also sets RESULT_OK and closes, so its caller sees the whole step as done.
 */
package com.hx.sobu.ui.finance;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.offlinbankinforesp.Data;
import com.hx.sobu.data.response.offlinbankinforesp.OfflineBankInfoResp;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.ui.trade.RemittanceVoucherPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.ThrowableUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 公司转账
 */
public class CompanyTransferPage extends Page {

    private ClipboardManager clipboardManager;
    /**
     * Stays null until a response with a non-null body has been handled; the copy cases in onClick
     * do nothing while it is null.
     */
    private Data bankInfo;
    /**
     * Request code for the voucher page, matched again in onActivityResult.
     */
    private static final int REQUEST_CODE_VOUCHER = 2;
    /**
     * Replaced in onLoadState by the "order_num" extra, which is null if the extra is absent, and
     * passed on unchanged to RemittanceVoucherPage.
     */
    private String orderNum ="";//订单编号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_transfer_pg);
        // Setup runs after setContentView because onLoadState looks up views in this layout.
        onLoadState(savedInstanceState);
    }

    @Override
    public void onLoadState(Bundle extras) {
        super.onLoadState(extras);
        setPageTitle("公司转账");
        orderNum = getIntent().getStringExtra("order_num");
        findViewById(R.id.copy_name).setOnClickListener(this);
        findViewById(R.id.copy_bank_account).setOnClickListener(this);
        findViewById(R.id.text_process).setOnClickListener(this);
        findViewById(R.id.btnNext).setOnClickListener(this);
        loadBankInfo();
        clipboardManager = (ClipboardManager) pageContext.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        Intent intent;
        switch (view.getId()) {
            case R.id.copy_name:
                // bank info is not there until the request has answered
                if (bankInfo == null) {
                    break;
                }
                clipboardManager.setText(bankInfo.getTalvetecOfflineBankAccountName());
                showToast("户名复制成功");
                break;
            case R.id.copy_bank_account:
                if (bankInfo == null) {
                    break;
                }
                clipboardManager.setText(bankInfo.getTalvetecOfflineBankAccountNumber());
                showToast("银行账号复制成功");
                break;
            case R.id.text_process:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", App.getWebList().getTransferProcess());
                startActivity(intent);
                break;
            case R.id.btnNext:
                intent = new Intent(this, RemittanceVoucherPage.class);
                intent.putExtra("order_num", orderNum);
                // Started for a result so that the outcome of the voucher step comes back through
                // onActivityResult.
                startActivityForResult(intent, REQUEST_CODE_VOUCHER);
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other outcome, such as the user backing out of the voucher page, leaves this page
        // open so the user can try again.
        if (resultCode == RESULT_OK && REQUEST_CODE_VOUCHER == requestCode) {
            setResult(RESULT_OK);
            finish();
        }
    }

    private void loadBankInfo() {
        Gson gson = new Gson();
        BaseRequest baseRequest = new BaseRequest(this);
        Call<OfflineBankInfoResp> call = App.apiService.getOfflineBankInfo(gson.toJson(baseRequest));
        call.enqueue(new Callback<OfflineBankInfoResp>() {
            @Override
            public void onResponse(Call<OfflineBankInfoResp> call, Response<OfflineBankInfoResp> response) {
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    // A body whose status equals AppConstants.LOGOUT_STATUS makes
                    // AppSession.logout2 run for this page.
                    if (response.body().getStatus() == AppConstants.LOGOUT_STATUS) {
                        AppSession.logout2(CompanyTransferPage.this);
                    }
                    // Stored before the views are filled, and from this point the copy buttons
                    // take effect.
                    bankInfo = response.body().getResult().getData();
                    ((TextView)findViewById(R.id.text_name)).setText(response.body().getResult().getData().getTalvetecOfflineBankAccountName());
                    ((TextView)findViewById(R.id.text_bank_account)).setText(response.body().getResult().getData().getTalvetecOfflineBankAccountNumber());
                    ((TextView)findViewById(R.id.open_bank_name)).setText(response.body().getResult().getData().getTalvetecOfflineOpenBankName());
                }
            }

            @Override
            public void onFailure(Call<OfflineBankInfoResp> call, Throwable t) {
                // Network failures go to ErrorReporter under the endpoint tag
                // "Other/offline_bank_info"; bankInfo stays null, so copying stays inert.
                new ErrorReporter(CompanyTransferPage.this, "Other/offline_bank_info", ThrowableUtil.getErrorMessage(t));
            }
        });
    }
}
