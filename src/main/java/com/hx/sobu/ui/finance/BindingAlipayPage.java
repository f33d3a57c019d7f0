/*
 * Lets the signed-in user bind an Alipay account. The page shows the user's certified name, copies
 * the typed account number into a request object on every edit, and enables submit only while that
 * text is non-empty. Submitting turns the request object into JSON and posts it. On a success
 * status the page returns the bound account number to its caller as an OK result and closes. Any
 * other status shows the server's message, and a relogin status also logs the user out. Network
 * failures show a hint and are reported with the endpoint name.
 */
package com.hx.sobu.ui.finance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.AlipayAccountParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.bindalipayresp.BindAlipayResp;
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
 * 绑定支付宝
 */
public class BindingAlipayPage extends Page {
    @BindView(R.id.edit_alipay)
    EditText editAlipay;
    @BindView(R.id.lblSubmit)
    TextView lblSubmit;
    @BindView(R.id.text_name)
    TextView textName;

    /**
     * A new instance is created in onLoadState, and the watcher updates it on every edit, so its
     * account number follows the current text of editAlipay.
     */
    private AlipayAccountParams accountParams;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.binding_alipay_pg);
        ButterKnife.bind(this);
        onLoadState(savedInstanceState);
    }

    @Override
    public void onLoadState(Bundle savedInstanceState) {
        super.onLoadState(savedInstanceState);
        setPageTitle("绑定支付宝账户");
        accountParams = new AlipayAccountParams();
        // AppSession.currentUser must be set before this page opens, because getCertName is called
        // on it directly.
        textName.setText(AppSession.currentUser.getCertName());
        editAlipay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().length()>0){//支付宝账号不为空时启用提交按钮，否则禁用
                    accountParams.alipay_account_num = s.toString();
                    lblSubmit.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_orange));
                    lblSubmit.setEnabled(true);
                }else {
                    // An empty string replaces the previous number once the field is cleared, so
                    // the request object never keeps a number that is no longer in the field.
                    accountParams.alipay_account_num = "";
                    lblSubmit.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_line));
                    lblSubmit.setEnabled(false);
                }
            }
        });
    }

    /**
     * The binding routes both ids to this method, and the switch picks the action by view id;
     * clicks from any other id do nothing here.
     */
    @OnClick({R.id.lblSubmit, R.id.imgAlipayHelp})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.lblSubmit:
                submitBinding();
                break;
            case R.id.imgAlipayHelp:
                Intent intent = new Intent(this,WebViewActivity.class);
                // The help address comes from the app's web list and opens in the in-app web view.
                intent.putExtra("url", App.getWebList().getBindAlipayHelp());
                startActivity(intent);
                break;
        }
    }

    private void submitBinding(){
        // Both callbacks dismiss this loading dialog, so it closes whether the call succeeds or
        // fails.
        DialogUtil.showDialog(BindingAlipayPage.this,getResources().getString(R.string.loading));
        // The params are serialized at the moment of the click, so the request carries whatever
        // number is in editAlipay then.
        Call<BindAlipayResp> call = App.apiService.bindAlipay(new Gson().toJson(accountParams));
        call.enqueue(new Callback<BindAlipayResp>() {
            @Override
            public void onResponse(Call<BindAlipayResp> call, Response<BindAlipayResp> response) {
                DialogUtil.dismissDialogSafely();
                // Retrofit delivers a non-2xx HTTP reply to onResponse with a null body, so that
                // case ends here as a generic message and not in onFailure.
                if(response.body() == null){
                    showToastById(R.string.response_body_null);
                }else{
                    int status = response.body().getStatus();
                    if(status == AppConstants.STATUS_SUCCESS){
                        Intent data = new Intent();
                        // The caller reads the bound number from the "alipay_account_num" extra of
                        // the OK result.
                        data.putExtra("alipay_account_num", response.body().getResult().getAlipayAccountNum());
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    }else {
                        showToast(response.body().getMsg());
                        // The server message has already been shown at this point; a relogin
                        // status then also logs the user out.
                        if(status == AppConstants.STATUS_RELOGIN){
                            AppSession.logout2(BindingAlipayPage.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BindAlipayResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                // The report names the endpoint "User/bind_alipay" and includes the error text
                // taken from the throwable.
                new ErrorReporter(BindingAlipayPage.this,"User/bind_alipay", ThrowableUtil.getErrorMessage(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }
}
