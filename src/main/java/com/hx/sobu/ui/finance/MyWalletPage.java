/*
 * Shows the user's wallet (total, withdrawable and pending amounts, margin) and routes taps to
 * withdrawal, funds detail, security, certification and margin pages. onCreate binds the annotated
 * views, then initView registers click handlers and picks the buyer or merchant layout from the
 * session role. Each onResume starts two independent requests, loadBalance and loadAuthStatus,
 * whose replies can arrive in either order. Their results are written into AppSession.currentUser
 * and into this page's fields. The withdraw, safe-center and margin handlers in onClick later read
 * those values, so they see whatever the last completed response left there.
 */
package com.hx.sobu.ui.finance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.AuthParam;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.request.CheckAuthStatusReq;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.getauthstatusresp.GetAuthStatusResp;
import com.hx.sobu.data.response.getuserbalanceresp.GetUserBalanceResp;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.widget.IosDialog;
import com.talvetec.circle.theme.PageTheme;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import java.text.DecimalFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyWalletPage extends Page {
    /**
     * Always keeps two decimals with at least one integer digit: for example 1234.5 becomes
     * "1234.50" and 3 becomes "3.00".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#####0.00");

    /**
     * Amount strings copied from the balance response; balance is forwarded to WithDrawPage and
     * stays null until the first successful response.
     */
    private String totalBalance;
    private String balance;
    private String toBeTotal;

    /**
     * Both are filled from the balance response and passed on to MarginPage; until then the notice
     * is empty and deductMargin is null.
     */
    private String safePriceNotice = "";
    private Double deductMargin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_wallet_pg);
        // Binding has to come before initView, because initView reads layoutQuickReceipted and
        // viewNewQuickReceipted, which are null until ButterKnife fills them.
        ButterKnife.bind(this);
        initView();

        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected PageTheme createTheme(int layoutResID) {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        // Each of these views is routed to onClick below; layoutQuickReceipted is not in this list
        // because its click reaches onViewClicked through the binding.
        findViewById(R.id.layoutBalance).setOnClickListener(this);
        findViewById(R.id.layoutWithDraw).setOnClickListener(this);
        findViewById(R.id.layoutMoneyDetail).setOnClickListener(this);
        findViewById(R.id.layoutSafeCenter).setOnClickListener(this);
        findViewById(R.id.layoutAuth).setOnClickListener(this);
        findViewById(R.id.lblWillBeMoney).setOnClickListener(this);
        findViewById(R.id.layoutMargin).setOnClickListener(this);

        // roles 1 and 5 see the buyer layout, all others the merchant layout
        if (AppSession.currentUser.getRole() == 1 || AppSession.currentUser.getRole() == 5) {
            findViewById(R.id.layoutSeller).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.text_role)).setText("采购商认证");
            findViewById(R.id.layoutMargin).setVisibility(View.GONE);
            // Buyers get no quick-receipt entry, so its "new" marker is never touched on this
            // branch.
            layoutQuickReceipted.setVisibility(View.GONE);
        } else {
            findViewById(R.id.layoutSeller).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutAuth).setVisibility(View.GONE);
            findViewById(R.id.view_cer_top).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.text_role)).setText("商户认证");
            findViewById(R.id.layoutMargin).setVisibility(View.VISIBLE);

            layoutQuickReceipted.setVisibility(View.VISIBLE);
            // A stored value of 0 means the quick-receipt page has not been opened yet, so the
            // marker dot is shown; onViewClicked stores 1, and the dot then stays hidden on later
            // visits.
            if (EventTracker.getIntPref(MyWalletPage.this, "com.hx.sobu.quick_receipted_tips") == 0) {
                viewNewQuickReceipted.setVisibility(View.VISIBLE);
            }

        }

    }

    @BindView(R.id.layoutQuickReceipted)
    LinearLayout layoutQuickReceipted;

    @BindView(R.id.viewNewQuickReceipted)
    View viewNewQuickReceipted;

    @OnClick(R.id.layoutQuickReceipted)
    public void onViewClicked() {
        // The flag is written only the first time; the dot is hidden and the page is opened on
        // every tap.
        if (EventTracker.getIntPref(MyWalletPage.this, "com.hx.sobu.quick_receipted_tips") == 0) {
            EventTracker.putIntPref(MyWalletPage.this, "com.hx.sobu.quick_receipted_tips", 1);
        }

        viewNewQuickReceipted.setVisibility(View.GONE);

        startActivity(new Intent(MyWalletPage.this, QuickReceiptedPage.class));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        Intent intent;
        switch (v.getId()) {
            case R.id.layoutBalance:
                EventTracker.onEvent(this, "MyWallet", "RuleInfo");
                sendBroadcast(new Intent("closewebview"));
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", App.getWebList().getBalanceDesc());
                startActivity(intent);
                break;
            case R.id.layoutWithDraw:
                EventTracker.onEvent(this, "MyWallet", "Withdraw");
                // Withdrawal is gated in order: real-name verification first (user_verify must be
                // 1), then a payment password (payPass 0 means none). Only when both pass is
                // WithDrawPage opened. These values come from the session and may be stale until
                // loadAuthStatus has returned.
                if (AppSession.currentUser.getUser_verify() != 1) {
                    IosDialog authDialog = new IosDialog(this, 2, "织云", "为了您的账户安全，请先实名认证。");
                    authDialog.setLeftText("以后再说");
                    authDialog.setRightButton("马上去认证", new IosDialog.ButtonClickListener() {
                                @Override
                                public void onButtonClick(IosDialog dialog, View v) {
                                    // The request is started before the dialog is dismissed; the
                                    // dialog closes immediately rather than waiting for the
                                    // result.
                                    new CheckAuthStatusReq(MyWalletPage.this, false).checkAuthStatus();
                                    dialog.dismiss();
                                }
                            });
                    authDialog.show();
                } else if (AppSession.currentUser.getPayPass() == 0) {
                    IosDialog pwdDialog = new IosDialog(this, 2, "您尚未设置支付密码，请先设置");
                    pwdDialog.setRightButton("设置密码", new IosDialog.ButtonClickListener() {
                                @Override
                                public void onButtonClick(IosDialog dialog, View v) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(MyWalletPage.this, SetPayPwdPage.class);
                                    intent.putExtra("type", 0);
                                    MyWalletPage.this.startActivity(intent);
                                }
                            });
                    pwdDialog.show();
                } else {
                    intent = new Intent(this, WithDrawPage.class);
                    // Carries the withdrawable amount as the string last received, which is still
                    // null if the balance request has not succeeded yet.
                    intent.putExtra("balance", balance);
                    startActivity(intent);

                }
                break;
            case R.id.layoutMoneyDetail:
                EventTracker.onEvent(this, "MyWallet", "FinancialDetail");
                intent = new Intent(MyWalletPage.this, CapitalSubsidiaryPage.class);
                startActivity(intent);
                break;
            case R.id.layoutSafeCenter:
                EventTracker.onEvent(this, "MyWallet", "SecurityCenter");
                // As with withdrawal, a missing payment password sends the user to set one (type
                // 0) instead of the security center.
                if (AppSession.currentUser.getPayPass() == 0) {
                    intent = new Intent(this, SetPayPwdPage.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                } else {
                    intent = new Intent(this, SafeCenterPage.class);
                    startActivity(intent);
                }
                break;
            case R.id.layoutAuth:
                EventTracker.onEvent(this, "MyWallet", "Certification");
                new CheckAuthStatusReq(this, true).checkAuthStatus();
                break;
            case R.id.lblWillBeMoney:
                EventTracker.onEvent(this, "MyWallet", "Gathering");
                IosDialog dialog = new IosDialog(this, "待收款需买家确认收货后方能提现");
                dialog.setRightText("知道了");
                dialog.show();
                break;
            case R.id.layoutMargin:
                intent = new Intent(this, MarginPage.class);
                // Because deductMargin is a boxed Double, this resolves to the Serializable
                // overload, so a null value before the first balance response is stored as null
                // rather than unboxed.
                intent.putExtra("deduct_margin", deductMargin);
                intent.putExtra("safe_price_notice", safePriceNotice);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means values changed on a page opened from here (withdrawal,
        // certification, margin) show up when the user comes back.
        loadBalance();
        loadAuthStatus();
    }

    private void loadBalance() {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.getUserBalance(
                new Gson().toJson(new BaseRequest(this))).enqueue(new Callback<GetUserBalanceResp>() {
            @Override
            public void onResponse(Call<GetUserBalanceResp> call, Response<GetUserBalanceResp> response) {
                DialogUtil.dismissDialogSafely();

                // A missing body ends the callback after a toast, leaving the previous amounts and
                // fields unchanged.
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }

                int status = response.body().getStatus();
                if (status != AppConstants.SUCCESS_CODE) {
                    showToast(response.body().getMsg());
                    // Any non-success status shows the server message; an expired token
                    // additionally logs the user out.
                    if (status == AppConstants.TOKEN_OVERDUE) {
                        AppSession.logout2(MyWalletPage.this);
                    }
                    return;
                }

                // The margin values are stored both here and in the session, so MarginPage
                // receives them through the intent extras.
                safePriceNotice = response.body().getResult().getSafe_price_notice();

                deductMargin = response.body().getResult().getNeedSafePrice();

                //获取复核状态变化
                AppSession.currentUser.setSynchroStatus(response.body().getResult().getSynchroStatus());

                AppSession.currentUser.setSafe_price(response.body().getResult().getSafePrice());
                AppSession.currentUser.setDeductMargin(response.body().getResult().getNeedSafePrice());
                // Only a positive safe price is displayed; zero or a negative value leaves the
                // margin text empty instead of showing "0.00".
                if (AppSession.currentUser.getSafe_price() > 0) {
                    ((TextView) findViewById(R.id.text_margin)).setText(decimalFormat
                            .format(AppSession.currentUser.getSafe_price()) + "");
                } else {
                    ((TextView) findViewById(R.id.text_margin)).setText("");
                }

                // The amounts are shown as received, without going through decimalFormat; the
                // pending and withdrawable labels put a caption, a blank line and then the amount
                // in one text.
                balance = response.body().getResult().getBalance();
                toBeTotal = response.body().getResult().getToBeTotal();
                totalBalance = response.body().getResult().getTotalBalance();

                ((TextView) findViewById(R.id.lblTotal)).setText(totalBalance + "");
                ((TextView) findViewById(R.id.lblWillBeMoney)).setText("待收款(元)\n\n" + toBeTotal);
                ((TextView) findViewById(R.id.lblBalance)).setText("可提现(元)\n\n" + balance);
            }

            @Override
            public void onFailure(Call<GetUserBalanceResp> call, Throwable t) {
                // Network failures show a generic hint and report the stack trace under the
                // balance endpoint name before closing the loading dialog.
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(MyWalletPage.this, "OrderWallet/get_user_balance",
                        ThrowableUtil.getStackTraceString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    public void loadAuthStatus() {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.getUserCert(new Gson().toJson(new AuthParam(this, AppSession.currentUser.getUid()))).enqueue(new Callback<GetAuthStatusResp>() {
            @Override
            public void onResponse(Call<GetAuthStatusResp> call, Response<GetAuthStatusResp> response) {
                DialogUtil.dismissDialogSafely();

                if (response.body() == null) {
                    Toast.makeText(MyWalletPage.this, MyWalletPage.this.getResources().getString(R.string.response_body_null), Toast.LENGTH_SHORT).show();
                    return;
                }

                int status = response.body().getStatus();
                // Unlike loadBalance, a non-success status is silent unless the token has expired,
                // in which case the message is shown and the user is logged out.
                if (status != AppConstants.SUCCESS_CODE) {
                    if (status == AppConstants.TOKEN_OVERDUE) {
                        Toast.makeText(MyWalletPage.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        AppSession.logout2(MyWalletPage.this);
                    }
                    return;
                }

                // The certification and verification statuses are written into the session, where
                // the withdraw gate in onClick reads them on the next tap.
                int i = response.body().getResult().getCertStatus();
                int verify = response.body().getResult().getUserVerify();
                AppSession.currentUser.setCertStatus(i);
                AppSession.currentUser.setUser_verify(verify);
            }

            @Override
            public void onFailure(Call<GetAuthStatusResp> call, Throwable t) {
                Toast.makeText(MyWalletPage.this, R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                new ErrorReporter(MyWalletPage.this, "Certification/get_user_cert", ThrowableUtil.getStackTraceString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

}
