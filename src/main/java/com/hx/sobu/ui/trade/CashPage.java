/*
 * Runs the checkout screen for one order. It reads the order and delivery details from the
 * launching intent, asks the server for the wallet status and the list of payment methods, and
 * lets the user pick a method and pay. The chosen method is kept in payType, which server replies,
 * selectPaymentMethod and returned results all set. The pay button dispatches on payType to the
 * wallet password dialog, Alipay, WeChat Pay or a follow-up page. Each completed payment path ends
 * in navigateAfterPay, which broadcasts according to the order type and closes the page. Because
 * finish is overridden to ask for confirmation, code that really closes the page calls the
 * superclass finish directly.
 */
package com.hx.sobu.ui.trade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.alipay.AliPayResult;
import com.hx.sobu.data.params.CashOrderNumParams;
import com.hx.sobu.data.params.OrderBaseParams;
import com.hx.sobu.data.params.OrderSellDetailParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.getcashstatusresp.GetCashStatusResp;
import com.hx.sobu.data.response.getpaymentlistresp.GetPaymentListResp;
import com.hx.sobu.data.response.getpaymentlistresp.PaymentList;
import com.hx.sobu.data.response.payforwechatresp.PayFromWechatResp;
import com.hx.sobu.data.response.payfromalipayresp.PayFromAliPayResp;
import com.hx.sobu.event.Event;
import com.hx.sobu.event.EventType;
import com.hx.sobu.ui.adapter.PaymentListAdapter;
import com.hx.sobu.ui.finance.AliPayTransferPage;
import com.hx.sobu.ui.finance.CompanyTransferPage;
import com.hx.sobu.ui.finance.PayPasswordDialog;
import com.hx.sobu.ui.finance.PaySuccessPage;
import com.hx.sobu.ui.finance.SetPayPwdPage;
import com.hx.sobu.ui.finance.UnionPayPage;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.ContactUtils;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.widget.IosDialog;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The page's lifetime brackets a local broadcast registration: it registers in initView and
 * unregisters in onDestroy.
 */
public class CashPage extends Page {
    /**
     * When this action arrives, the local receiver returns RESULT_OK with the order number and
     * closes the page without opening the success page.
     */
    public static final String UNIONPAY_SUCCESS_ACTION = "unionpay_success_";
    /**
     * These request codes are passed to startActivityForResult and matched in onActivityResult.
     * The values 1, 3, 4 and 5 select different branches there, so they must stay distinct.
     */
    private static final int SET_PAY_PWD_REQUEST = 1;
    private static final int COMPANY_TRANSFER_REQUEST = 3;
    private static final int ALIPAY_TRANSFER_REQUEST = 5;
    private static final int RESULT_REFRESH_PAY = 4;

    /**
     * Password dialog for wallet payment, built with the order number, order type and price.
     * loadCashStatus and the receiver lock or unlock it and switch the hint it shows.
     */
    private PayPasswordDialog walletHelper;

    private String province;
    private String city;
    private String name;
    private String phone;
    private String address;
    /**
     * The pid, pOrderType, fid, fOrderType and orderFrom values are not used on this page except
     * to be forwarded unchanged to UnionPayPage and PaySuccessPage.
     */
    private int pid;
    private int pOrderType;
    private int fid;
    private int fOrderType;
    private int orderFrom;
    private boolean isCartOrder;
    private int isShopping;
    /**
     * Wallet balance, which stays null until loadCashStatus succeeds. For that reason the
     * comparisons with price outside that callback check for null first.
     */
    private Double balance;
    /**
     * Taken from the "price" extra and 0 when the extra is absent.
     */
    private Double price;
    /**
     * Selected method code: 1 wallet, 2 Alipay, 3 WeChat Pay, 4 company transfer, 6 union pay, 8
     * Alipay transfer. The starting value 0, like 6 or any code without a branch, makes the pay
     * button open UnionPayPage.
     */
    private int payType;
    private String orderNum;
    /**
     * Label sent with analytics events. Only selectPaymentMethod and a wallet payment click set
     * it, so it stays empty until one of those runs.
     */
    private String payMethod = "";
    /**
     * Replaced rather than refilled on each payment-list response. selectPaymentMethod indexes it
     * by the position of the clicked row.
     */
    private List<PaymentList> paymentList = new ArrayList<PaymentList>();
    private int isCash; // 0未激活 1正常(已激活) 2未设置密码（激活成功但未设密码）
    private ListView listView;
    private PaymentListAdapter paymentAdapter;
    private OrderSellDetailParams sellDetailParams;
    private int isOrder;// 区分是否是立即付款的
    /**
     * True from the moment an AliPayTask is created until its result is handled. While it is set,
     * the pay button shows a toast instead of starting another Alipay payment.
     */
    private boolean paying;
    private int orderType;// 订单的类型
    private int jumpType;
    /**
     * Set from the cash status response. While it is 1, selecting the wallet is refused.
     */
    private int isChild; // 是否为子帐号(0：经理帐号，1：业务员帐号)
    private boolean isUnionOrderPay; // 是否是联采订单的支付,true是联采订单的支付
    /**
     * Sent, boxed, in the wakeup event when an order of type 5 finishes paying.
     */
    private int offerId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because initView looks up views by id.
        super.setContentView(R.layout.cash_pg);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        setPageTitle("收银台");
        // These are defaults used before any server reply: no method is chosen and the wallet
        // counts as active. The status and payment-list responses overwrite both values.
        payType = 0;
        isCash = 1;
        paying = false;
        price = getIntent().getDoubleExtra("price", 0);
        orderNum = getIntent().getStringExtra("order_num");
        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        province = getIntent().getStringExtra("province");
        city = getIntent().getStringExtra("city");
        address = getIntent().getStringExtra("address");

        pid = getIntent().getIntExtra("pid", 0);
        pOrderType = getIntent().getIntExtra("pOrderType", 0);
        fid = getIntent().getIntExtra("fid", 0);
        fOrderType = getIntent().getIntExtra("fOrderType", 0);
        orderFrom = getIntent().getIntExtra("order_from", 0);
        isShopping = getIntent().getIntExtra("isShopping", 0);
        isUnionOrderPay = getIntent().getBooleanExtra("is_union_orderPay", false);
        // orderType defaults to 1, which takes the general order branch of navigateAfterPay.
        // jumpType only matters for orderType 2 and for whether the address parts are joined.
        orderType = getIntent().getIntExtra("type", 1);
        jumpType = getIntent().getIntExtra("jump_type", 1);
        offerId = getIntent().getIntExtra("offer_id", 0);
        // For jump type 2 the address becomes province, city and street joined with no separator:
        // "A", "B" and "C" give "ABC". UnionPayPage and PaySuccessPage receive this joined string.
        if (jumpType == 2) {
            address = province + city + address;
        }

        isCartOrder = (isShopping == 1) ? true : false;
        isOrder = getIntent().getIntExtra("is_order", 0);
        // The pattern prints exactly two decimals and at least one integer digit, so 12.5 shows as
        // ￥12.50 and 0 as ￥0.00.
        DecimalFormat decimalFormat = new DecimalFormat("#####0.00");
        ((TextView) findViewById(R.id.lblPayPrice)).setText("￥" + decimalFormat.format(price));
        findViewById(R.id.lblPay).setOnClickListener(this);
        findViewById(R.id.textPhone).setOnClickListener(this);
        // The customer-service phone row appears only above 50000.00; at exactly 50000.00 it stays
        // hidden. INVISIBLE keeps the row's space in the layout.
        if (price > 50000.00d) {
            findViewById(R.id.layoutPhone).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.textPhone)).setText(AppSession.currentUser.getService_tel());
        } else {
            findViewById(R.id.layoutPhone).setVisibility(View.INVISIBLE);
        }

        //动态注册广播接收器
        IntentFilter intentFilter = new IntentFilter();
        // The receiver is registered with LocalBroadcastManager, so it hears only broadcasts sent
        // through that manager in this process, not those sent with Context.sendBroadcast.
        intentFilter.addAction("resetpwd");
        intentFilter.addAction("com.hx.sobu.wechatpay");
        intentFilter.addAction(UNIONPAY_SUCCESS_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(resultReceiver, intentFilter);

        // Built before loadCashStatus runs, because that request's callback calls methods on
        // walletHelper.
        walletHelper = new PayPasswordDialog(this, 2, orderNum, orderType, price);
        listView = (ListView) findViewById(R.id.listView);
        // Kept in a field so that each loadPaymentList call sends the same JSON, including the
        // reloads after a password is set or union pay is chosen.
        sellDetailParams = new OrderSellDetailParams(this, orderNum, orderType);
        // The two requests run concurrently and both can set payType, so the response that arrives
        // last decides the preselected method. For example, a balance that covers the price sets
        // payType to 1, but a later payment-list reply resets it to the server's select_type.
        loadCashStatus();
        loadPaymentList();
    }

    @Override
    protected void onDestroy() {
        // This pairs with the registration in initView. Without it the receiver, which refers to
        // this activity, stays registered after the page is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(resultReceiver);
        super.onDestroy();
    }

    /**
     * Public entry point that closes the page through navigateAfterPay, the same way as after any
     * confirmed payment.
     */
    public void onPayFinished() {
        // 完成支付
        navigateAfterPay();
    }

    @Override
    public void finish() {
        // Each finish call, including the back key, opens the abandon confirmation instead of
        // closing. Code that must close without asking calls CashPage.super.finish().
        showAbandonDialog();
    }

    private void showAbandonDialog() {
        // The page closes only from the right button's listener; dismissing the dialog any other
        // way leaves the page open.
        IosDialog dialog = new IosDialog(this, 2, "确定要放弃付款？");
        dialog.setRightListener(new IosDialog.ButtonClickListener() {

            @Override
            public void onButtonClick(IosDialog dialog, View v) {
                dialog.dismiss();
                // 是否是立即付款的类型,如果是立即付款也就是1 直接退出不用传值
                if (isOrder != 1) {
                    // 判断是否是购物车结算
                    if (isShopping == 1) {
                        // A cart checkout reopens CartPage with is_cash set to true before
                        // closing.
                        Intent intent = new Intent(CashPage.this, CartPage.class);
                        intent.putExtra("is_cash", true);
                        startActivity(intent);
                        CashPage.super.finish();
                    } else {
                        // Other orders that are not immediate payments send refresh_detail_action
                        // system-wide before closing.
                        sendBroadcast(new Intent("refresh_detail_action"));
                        CashPage.super.finish();
                    }
                } else {
                    CashPage.super.finish();
                }
            }
        });
        dialog.show();
    }

    /**
     * Marks the wallet inactive, selects code 6 and reloads the list. The reload's reply then sets
     * payType to the server's select_type, so code 6 lasts only until that reply arrives.
     */
    public void switchToUnionPay() {
        isCash = 0;
        payType = 6;
        loadPaymentList();
    }

    private void showSetPayPwdDialog() {
        IosDialog dialog = new IosDialog(this, 2, "请设置搜布支付密码");
        dialog.setRightButton("设置", new IosDialog.ButtonClickListener() {

            @Override
            public void onButtonClick(IosDialog dialog, View v) {
                dialog.dismiss();
                Intent intent = new Intent(CashPage.this, SetPayPwdPage.class);
                // When the password page returns RESULT_OK, onActivityResult activates the wallet
                // and reloads the list.
                startActivityForResult(intent, SET_PAY_PWD_REQUEST);
            }
        });
        dialog.show();
    }

    // 点击事件
    @Override
    public void onClick(View v) {
        // The keyboard is hidden first so that it does not cover the dialog or page that opens
        // next.
        View view = getWindow().peekDecorView();
        if (view != null) { // 隐藏键盘
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        Intent intent;
        switch (v.getId()) {
            case R.id.textPhone: // 联系客服
                ContactUtils.callPhone(this, AppSession.currentUser.getService_tel());
                break;
            case R.id.lblPay: // 点击付款
                // Only a wallet payment sets the analytics label here; the other methods report
                // whatever selectPaymentMethod last stored.
                if (payType == 1) {
                    payMethod = "Wallet";
                }
                EventTracker.track(this, "Checkstand", "Pay", "Click", payMethod);
                // 0没有激活 ,1已激活,2没有设置密码
                if (payType == 1) {
                    // A wallet with no password gets the set-password prompt. Any other status,
                    // including 0, opens the password input.
                    if (isCash == 2) {
                        showSetPayPwdDialog();
                    } else {
                        walletHelper.showPasswordInput();
                    }
                } else if (payType == 4) {
                    intent = new Intent(this, CompanyTransferPage.class);
                    intent.putExtra("order_num", orderNum);
                    // On RESULT_OK, onActivityResult passes the order number back to the caller
                    // and closes the page.
                    startActivityForResult(intent, COMPANY_TRANSFER_REQUEST);
                } else if (payType == 2) {
                    // This guard covers only the time after the order info arrives, because paying
                    // is set when AliPayTask is constructed.
                    if (!paying) {
                        // 点击支付宝 orderType:订单类型，orderNum:订单号
                        startAliPay();
                    } else {
                        Toast.makeText(this, "支付宝启动中", Toast.LENGTH_SHORT).show();
                    }
                } else if (payType == 3) {
                    // 点击微信
                    startWeChatPay();
                } else if (payType == 5) {
                    onPlaceholderPay();
                } else if (payType == 8) {
                    intent = new Intent(this, AliPayTransferPage.class);
                    intent.putExtra("order_num", orderNum);
                    // On RESULT_OK, onActivityResult closes the page without setting a result.
                    startActivityForResult(intent, ALIPAY_TRANSFER_REQUEST);
                } else {
                    // Reached for payType 6, for the starting 0 and for any code without its own
                    // branch. The price is passed as text, so 12.5 becomes "12.5".
                    intent = new Intent(this, UnionPayPage.class);
                    intent.putExtra("price", price + "");
                    intent.putExtra("order_num", orderNum);
                    intent.putExtra("name", name);
                    intent.putExtra("phone", phone);
                    intent.putExtra("address", address);
                    intent.putExtra("pid", pid);
                    intent.putExtra("pOrderType", pOrderType);
                    intent.putExtra("fid", fid);
                    intent.putExtra("fOrderType", fOrderType);
                    intent.putExtra("order_from", orderFrom);
                    intent.putExtra("is_cart_order", isCartOrder);
                    intent.putExtra("isShopping", isShopping);
                    intent.putExtra("is_union_orderPay", isUnionOrderPay);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    private void onPlaceholderPay() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through the overridden finish so that it asks for confirmation.
        // Returning true consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled; a cancelled child page leaves this page unchanged.
        if (resultCode == RESULT_OK) {
            if (SET_PAY_PWD_REQUEST == requestCode) {
                // The password is now set, so the wallet is active. A wallet preselection made
                // here can still be replaced when the reloaded list's reply sets payType from
                // select_type.
                isCash = 1;
                loadPaymentList();
                if (balance != null && balance >= price) {
                    payType = 1;
                }
            } else if (COMPANY_TRANSFER_REQUEST == requestCode) {
                // After a company transfer, the order number goes back to the caller and the page
                // closes without confirmation.
                Intent intent = new Intent();
                intent.putExtra("order_num", orderNum);
                setResult(RESULT_OK, intent);
                super.finish();
            } else if (ALIPAY_TRANSFER_REQUEST == requestCode) {
                super.finish();
            } else if (RESULT_REFRESH_PAY == requestCode) {
                // A result for request code 4 ends like a confirmed payment.
                navigateAfterPay();
            }
        }
    }

    // 微信支付
    private void startWeChatPay() {
        // The loading dialog is dismissed in both onResponse and onFailure.
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.payForOrderByWechat(new Gson().toJson(new OrderBaseParams(this, orderType, orderNum))).enqueue(new retrofit2.Callback<PayFromWechatResp>() {
            @Override
            public void onResponse(Call<PayFromWechatResp> call, Response<PayFromWechatResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.RESPONSE_OK) {
                        try {
                            // A reply containing a retcode key is treated as a failure and
                            // reported with its text. Otherwise all seven keys must be present,
                            // because a missing key makes getString throw JSONException, which the
                            // catch below reports as a failed payment.
                            JSONObject json = new JSONObject(response.body().getResult().getOrderInfo().toString());
                            if (json == null || json.has("retcode")) {
                                showToast("微信支付失败，请用别的支付方式");
                                new ErrorReporter(CashPage.this, "OrderPay/payForWCPay", String.valueOf(json));
                                return;
                            } else {
                                PayReq req = new PayReq();
                                req.appId = json.getString("appid");
                                req.partnerId = json.getString("partnerid");
                                req.prepayId = json.getString("prepayid");
                                req.nonceStr = json.getString("noncestr");
                                req.timeStamp = json.getString("timestamp");
                                req.packageValue = json.getString("package");
                                req.sign = json.getString("sign");
                                // The WeChat API is registered with the app id from the reply
                                // before sending. Nothing here waits for sendReq; completion is
                                // handled when the com.hx.sobu.wechatpay broadcast reaches
                                // resultReceiver.
                                IWXAPI api = WXAPIFactory.createWXAPI(CashPage.this, null);
                                api.registerApp(req.appId);
                                api.sendReq(req);
                            }
                        } catch (Exception e) {
                            Log.e("PAY_GET", "异常：" + e.getMessage());
                            showToast("微信支付失败，请用别的支付方式");
                        }
                    } else {
                        // 其它情况，阻止用户下单
                        showToast(response.body().getMsg());
                        // After the server's message is shown, a not-logged-in status opens login
                        // and status 2 continues through navigateAfterPay.
                        if (status == AppConstants.NOT_LOGIN) {
                            AppSession.toLogin(CashPage.this);
                        } else if (status == 2) {
                            navigateAfterPay();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<PayFromWechatResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                // The failure is reported with its stack trace under the endpoint name.
                new ErrorReporter(CashPage.this, "OrderPay/payForWCPay", ThrowableUtil.getStackTrace(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    private void startAliPay() {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.payForOrderByAlipay(new Gson().toJson(new OrderBaseParams(this, orderType, orderNum))).enqueue(new retrofit2.Callback<PayFromAliPayResp>() {
            @Override
            public void onResponse(Call<PayFromAliPayResp> call, Response<PayFromAliPayResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.RESPONSE_OK) {
                        // The order info is handed to AliPayTask, which calls the SDK off the main
                        // thread because PayTask.pay blocks until the user finishes.
                        new AliPayTask(CashPage.this,
                                response.body().getResult().getOrderInfo().toString()).execute();
                    } else {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.NOT_LOGIN) {
                            AppSession.toLogin(CashPage.this);
                        } else if (status == 2) {
                            navigateAfterPay();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<PayFromAliPayResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(CashPage.this, "OrderPay/payForAli", ThrowableUtil.getStackTrace(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Runs one Alipay payment. The constructor runs on the UI thread and sets paying;
     * doInBackground calls payInBackground; onPostExecute hands off to onPayResult, which reads
     * the stored result and clears paying.
     */
    private class AliPayTask extends AsyncTask<Void, Void, Boolean> {

        private final String orderInfo;
        /**
         * Written on the background thread and read in onPostExecute. AsyncTask runs onPostExecute
         * after doInBackground returns, so the written value is visible there.
         */
        private String payResult;

        public AliPayTask(Context context, String orderInfo) {
            // Set in the constructor so the guard is active before execute is called.
            paying = true;
            this.orderInfo = orderInfo;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // 异步过程结束后，调用主线程的方法
            onPayResult(result);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return payInBackground(params);
        }

        protected void onPayResult(Boolean result) {
            super.onPostExecute(result);
            // payInBackground returns true in every case, so the stored result is always parsed.
            if (result) {
                String resultStatus = new AliPayResult(payResult).getResultStatus();
                // 判断resultStatus 为“9000”代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // A successful payment closes the page through navigateAfterPay. For any other
                    // status the page stays open so the user can try again.
                    navigateAfterPay();
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    // 支付结果确认中
                }
            }
            // Cleared for every outcome so the pay button can start Alipay again.
            paying = false;
        }

        protected Boolean payInBackground(Void... params) {
            PayTask alipay = new PayTask(CashPage.this);
            // Blocks until the Alipay SDK returns its result string.
            payResult = alipay.pay(orderInfo);
            return true;
        }
    }

    private void loadCashStatus() {
        // Loads the wallet state for this order: balance, activation status and child-account
        // flag.
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.getCashStatus(new Gson().toJson(new CashOrderNumParams(this, orderNum))).enqueue(new retrofit2.Callback<GetCashStatusResp>() {
            @Override
            public void onResponse(Call<GetCashStatusResp> call, Response<GetCashStatusResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.RESPONSE_OK) {
                        String balanceStr = response.body().getResult().getBalance();
                        // Double.valueOf throws NumberFormatException for null or non-numeric
                        // balance text, and the exception would escape this callback.
                        balance = Double.valueOf(balanceStr);
                        isCash = response.body().getResult().getIsCash();
                        isChild = response.body().getResult().getIs_child();
                        // 子帐号
                        if (isChild == 1) {
                            onCashStatusReady();
                        } else {
                            if (isCash == 0) {
                                // For an inactive wallet the dialog is locked and shows its error,
                                // and payType is left as it was.
                                walletHelper.setLocked(true);
                                walletHelper.showPasswordError();
                                onCashStatusReady();
                                return;
                            } else if (isCash == 1 || isCash == 2) {
                                walletHelper.showPayTips();
                                // The wallet is preselected only if the balance covers the price.
                                // A balance of 120.00 against a price of 100.00 gives 1, while
                                // 80.00 keeps the previous payType.
                                if (balance >= price) {
                                    payType = 1;
                                } else {
                                    onCashStatusReady();
                                }
                            } else {
                                onCashStatusReady();
                            }
                        }
                    } else {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.NOT_LOGIN) {
                            AppSession.toLogin(CashPage.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetCashStatusResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(CashPage.this, "OrderWallet/get_cash_status", ThrowableUtil.getStackTrace(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    private void onCashStatusReady() {
    }

    private void loadPaymentList() {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        // The request sends the same stored parameters each time, so a reload returns the list for
        // this order again.
        App.apiService.getPaymentList(new Gson().toJson(sellDetailParams)).enqueue(new retrofit2.Callback<GetPaymentListResp>() {
            @Override
            public void onResponse(Call<GetPaymentListResp> call, Response<GetPaymentListResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.RESPONSE_OK) {
                        paymentList.clear();
                        // The adapter below is rebuilt over this new list object, so rows always
                        // reflect the latest reply.
                        paymentList = response.body().getResult().getPaymentList();
                        // select_type becomes payType, and the first row with that type is marked
                        // selected. If no row matches, no row appears selected even though payType
                        // still holds the code.
                        payType = response.body().getResult().getSelect_type();
                        for (int i = 0; i < paymentList.size(); i++) {
                            if (paymentList.get(i).getType() == response.body().getResult().getSelect_type()) {
                                paymentList.get(i).setSelect(true);
                                break;
                            }
                        }
                        paymentAdapter = new PaymentListAdapter(CashPage.this, paymentList);
                        listView.setAdapter(paymentAdapter);
                    } else {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.NOT_LOGIN) {
                            AppSession.toLogin(CashPage.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetPaymentListResp> call, Throwable t) {
                DialogUtil.dismissDialogSafely();
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(CashPage.this, "OrderPay/get_payment_list", ThrowableUtil.getStackTrace(t));
            }
        });
    }

    // position 点击的是哪个选项
    public void selectPaymentMethod(int type, int position) {
        // Takes the method code of the clicked row and its index in paymentList; the index must be
        // valid because get(position) throws otherwise. Each accepted choice clears all rows,
        // selects the clicked one, refreshes the adapter and stores payType. Codes without a case
        // change nothing.
        switch (type) {
            case 1:
                ((TextView) findViewById(R.id.lblPay)).setText("付款");
                // Child accounts are refused the wallet and keep their previous selection.
                if (isChild == 1) {
                    IosDialog dialog = new IosDialog(CashPage.this, "只有经理账号才能操作，业务员账号无权限操作");
                    dialog.setRightText("好的");
                    dialog.show();
                } else {
                    // 钱包支付
                    if (isCash == 0) {
                        // For an inactive wallet, the password input opens instead of selecting
                        // the row.
                        walletHelper.showPasswordInput();
                    } else if (isCash == 2) {
                        showSetPayPwdDialog();
                    } else {
                        // The balance is still null if the status request has not succeeded.
                        if (balance == null || price == null) {
                            showToast("余额错误，请稍后再试");
                        } else {
                            // A balance equal to the price is accepted: 100.00 against 100.00
                            // selects the wallet.
                            if (balance >= price) {
                                // 如果有选中的,转为false
                                for (int i = 0; i < paymentList.size(); i++) {
                                    paymentList.get(i).setSelect(false);
                                }
                                // 选中第position项
                                paymentList.get(position).setSelect(true);
                                paymentAdapter.setItems(paymentList);
                                payType = 1;
                            } else {// 余额不足
                                showToast("余额不足");
                            }
                        }
                    }
                }
                break;
            case 2:
                ((TextView) findViewById(R.id.lblPay)).setText("付款");
                payMethod = "AliPay";
                EventTracker.track(this, "Checkstand", "Pay", "Click", payMethod);
                // 如果有选中的,转为false
                for (int i = 0; i < paymentList.size(); i++) {
                    paymentList.get(i).setSelect(false);
                }
                // 选中第position项
                paymentList.get(position).setSelect(true);
                paymentAdapter.setItems(paymentList);
                payType = 2;
                break;
            case 3:
                ((TextView) findViewById(R.id.lblPay)).setText("付款");
                payMethod = "WeChat";
                EventTracker.track(this, "Checkstand", "Pay", "Click", payMethod);
                // 如果有选中的,转为false
                for (int i = 0; i < paymentList.size(); i++) {
                    paymentList.get(i).setSelect(false);
                }
                // 选中第position项
                paymentList.get(position).setSelect(true);
                paymentAdapter.setItems(paymentList);
                payType = 3;
                break;
            case 4:
                ((TextView) findViewById(R.id.lblPay)).setText("下一步");
                payMethod = "CompanyTransfer";
                EventTracker.track(this, "Checkstand", "Pay", "Click", payMethod);
                // 如果有选中的,转为false
                for (int i = 0; i < paymentList.size(); i++) {
                    paymentList.get(i).setSelect(false);
                }
                // 选中第position项
                paymentList.get(position).setSelect(true);
                paymentAdapter.setItems(paymentList);
                payType = 4;
                break;
            case 6:
                ((TextView) findViewById(R.id.lblPay)).setText("下一步");
                payMethod = "UnionPay";
                EventTracker.track(this, "Checkstand", "Pay", "Click", payMethod);
                // 如果有选中的,转为false
                for (int i = 0; i < paymentList.size(); i++) {
                    paymentList.get(i).setSelect(false);
                }
                // 选中第position项
                paymentList.get(position).setSelect(true);
                paymentAdapter.setItems(paymentList);
                payType = 6;
                break;

            case 8:
                ((TextView) findViewById(R.id.lblPay)).setText("下一步");
                payMethod = "AliPayTransfer";
                EventTracker.track(this, "Checkstand", "Pay", "Click", payMethod);
                // 如果有选中的,转为false
                for (int i = 0; i < paymentList.size(); i++) {
                    paymentList.get(i).setSelect(false);
                }
                // 选中第position项
                paymentList.get(position).setSelect(true);
                paymentAdapter.setItems(paymentList);
                payType = 8;
                break;
            default:
                break;
        }
    }

    public boolean isWeChatInstalled() {
        // Scans each installed package for the WeChat package name. The flag 0 asks for no extra
        // package details.
        List<PackageInfo> pinfo = pageContext.getPackageManager().getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String packageName = pinfo.get(i).packageName;
                if (packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    // 付款成功后跳转.
    private void navigateAfterPay() {
        // orderType selects the follow-up. Types 2 to 6 send a type-specific broadcast or event
        // and close; type 2 picks its broadcast by jumpType. Any other type, including the default
        // 1, sends "pay", opens PaySuccessPage and returns RESULT_OK. Each branch closes through
        // super.finish, so no confirmation appears.
        if (orderType == 2) {
            if (jumpType == 1) {
                sendBroadcast(new Intent("refresh_purchase_detail"));
                CashPage.super.finish();
            } else { // 直接从web进来的需要重新加载
                sendBroadcast(new Intent("webwiewreload"));
                CashPage.super.finish();
            }
        } else if (orderType == 3) {
            sendBroadcast(new Intent("add_sincerity_purchase"));
            CashPage.super.finish();
        } else if (orderType == 4) { // 缴纳保证金
            // After a deposit payment, the two user flags in the session are cleared before
            // "margin" is broadcast.
            AppSession.currentUser.setCanChangeRole(0);
            AppSession.currentUser.setBondPayStatus(0);
            sendBroadcast(new Intent("margin"));
            CashPage.super.finish();
        } else if (orderType == 5) { // 唤醒
            finishWithWakeup();
        } else if (orderType == 6) { // 一口价购买订单
            sendBroadcast(new Intent("one_price"));
            CashPage.super.finish();
        } else {
            // 订单支付
            Intent pay = new Intent("pay");
            pay.putExtra("order_num", orderNum);
            sendBroadcast(pay);
            Intent intent = new Intent(CashPage.this, PaySuccessPage.class);
            intent.putExtra("order_num", orderNum);
            intent.putExtra("name", name);
            intent.putExtra("phone", phone);
            intent.putExtra("address", address);
            intent.putExtra("pid", pid);
            intent.putExtra("pOrderType", pOrderType);
            intent.putExtra("fid", fid);
            intent.putExtra("fOrderType", fOrderType);
            intent.putExtra("order_from", orderFrom);
            intent.putExtra("is_cart_order", isCartOrder);
            intent.putExtra("isShopping", isShopping);
            startActivity(intent);
            setResult(RESULT_OK);
            super.finish();
        }
    }

    private void finishWithWakeup() {
        // The result is set before closing so the caller receives RESULT_OK along with the
        // EventBus wakeup event.
        setResult(RESULT_OK);
        EventBus.getDefault().post(new Event<>(EventType.WAKEUP_SERVICE_FINISH, Integer.valueOf(offerId)));
        CashPage.super.finish();
    }

    // ----------------广播----------------------
    private BroadcastReceiver resultReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // On returning from a password reset, the dialog is unlocked, the list is reloaded and
            // the wallet is preselected if the balance covers the price.
            if (action.equals("resetpwd")) { // 修改密码后回来
                isCash = 1;
                walletHelper.setLocked(false);
                walletHelper.showPayTips();
                loadPaymentList();
                if (balance != null && balance >= price) {
                    payType = 1;
                }
            } else if (action.equals("com.hx.sobu.wechatpay")) {
                // For types 2 to 6, "pay" is sent here because navigateAfterPay sends it only in
                // its general branch. Each WeChat completion therefore sends "pay" once: type 3
                // gets "pay" and then "add_sincerity_purchase".
                if (orderType >= 2 && orderType <= 6) {
                    Intent pay = new Intent("pay");
                    pay.putExtra("order_num", orderNum);
                    sendBroadcast(pay);
                }
                navigateAfterPay();
            } else if (action.equals(UNIONPAY_SUCCESS_ACTION)) {
                // Union pay success returns the order number to the caller and closes without
                // opening PaySuccessPage.
                Intent i = new Intent();
                i.putExtra("order_num", orderNum);
                CashPage.this.setResult(RESULT_OK, i);
                CashPage.super.finish();
            }
        }
    };

}
