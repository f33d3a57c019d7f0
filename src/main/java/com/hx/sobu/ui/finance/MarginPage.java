/*
 * A deposit screen that lets the user pay a deposit, or, once one is held, top it up, withdraw it
 * to balance, or cancel a pending withdrawal. On load it sends two requests at once. loadPayInfo
 * fills up to three price cards and an optional banner. loadMarginInfo stores the current deposit
 * state in the shared result field and switches between the unpaid and paid layouts. onClick reads
 * marginParams.money as the chosen amount and reads result for the withdrawal paths, then calls
 * createMarginOrder, submitWithdraw or cancelWithdrawal. A "margin" broadcast closes the page; its
 * receiver is registered on load and unregistered in onDestroy.
 */
package com.hx.sobu.ui.finance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.MoneyParams;
import com.hx.sobu.data.params.WithdrawParams;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.createsincerityorderresp.CreateSincerityOrderResp;
import com.hx.sobu.data.response.safepricecontent.Result;
import com.hx.sobu.data.response.safepricecontent.SafePriceContentResp;
import com.hx.sobu.data.response.safepricepayinforesp.ActivityInfo;
import com.hx.sobu.data.response.safepricepayinforesp.Data;
import com.hx.sobu.data.response.safepricepayinforesp.SafePricePayInfoResp;
import com.hx.sobu.data.response.userinforesp.UserInfoResp;
import com.hx.sobu.newlogin.callback.LoginSession;
import com.hx.sobu.newlogin.callback.UserInfoCallback;
import com.hx.sobu.ui.dialog.DialogAction;
import com.hx.sobu.ui.dialog.DialogNew;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.ui.trade.CashPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.widget.IosDialog;
import com.talvetec.circle.theme.PageTheme;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/*
 * 交保证金页面
 */
public class MarginPage extends Page {
    /**
     * Returns null for every layout id, so no page theme is built here.
     */
    @Override
    protected PageTheme createTheme(int layoutResID) {
        return null;
    }

    @BindView(R.id.check_price_1) View checkPrice1;
    @BindView(R.id.check_price_2) View checkPrice2;
    @BindView(R.id.check_price_3) View checkPrice3;
    @BindView(R.id.imgBanner) ImageView imgBanner;
    @BindView(R.id.text_price_1) TextView text_price_1;
    @BindView(R.id.text_price_2) TextView text_price_2;
    @BindView(R.id.text_price_3) TextView text_price_3;
    @BindView(R.id.text_price_1_activity) TextView text_activtiy_1;
    @BindView(R.id.text_price_2_activity) TextView text_activtiy_2;
    @BindView(R.id.text_price_3_activity) TextView text_activtiy_3;
    @BindView(R.id.text_price_recommend) TextView text_recommend;
    @BindView(R.id.text_next) TextView textNext;
    @BindView(R.id.layout_margin_1) LinearLayout layoutMargin1;
    @BindView(R.id.layout_margin_2) LinearLayout layoutMargin2;
    @BindView(R.id.text_margin) TextView textMargin;
    @BindView(R.id.btn_back) TextView btnBack;
    @BindView(R.id.text_skip) TextView textSkip;
    @BindView(R.id.text_top_up) TextView textTopUp;

    /**
     * Starts at zero and is only compared with zero in the Next handler, where it picks which of
     * the two toasts to show.
     */
    private Double inputAmount = 0.0d;
    /**
     * Keeps at least one integer digit, exactly two decimals and no grouping, so 10000 becomes
     * "10000.00" and 0.5 becomes "0.50".
     */
    private DecimalFormat priceFormat = new DecimalFormat("#####0.00");
    /**
     * Request body for createMarginOrder. Its money field holds the chosen amount; zero means
     * nothing is chosen, and the Next handler then refuses to create an order.
     */
    private MoneyParams marginParams;
    /**
     * Amounts from the pay-info response in server order. Index i backs price card i+1, so card
     * taps check the list size before reading. applyPriceOptions only appends to it.
     */
    private List<Double> priceOptions;
    /**
     * Read from the current user on load and passed on unchanged to TopUpMarginPage as
     * "deduct_margin".
     */
    private Double deductMargin;
    /**
     * Taken from the "is_skip" extra, which defaults to false. It decides whether the skip link or
     * the back button is shown; both close the page.
     */
    private boolean skipAllowed;
    /**
     * Set only when the pay-info banner has an image. A banner tap opens it in WebViewActivity
     * only when it is not empty.
     */
    private String bannerJumpUrl;

    /**
     * Overwritten on load by the "safe_price_notice" extra, which is null when the extra is
     * absent.
     */
    private String safePriceNotice= "";

    @BindView(R.id.tv_withdraw_tip) AppCompatTextView tvWithdrawTip;
    /**
     * Latest deposit state from loadMarginInfo; it stays null until that request succeeds. The
     * top-up tap, the withdrawal tap and showWithdrawConfirm read it directly, so they expect it
     * to be loaded.
     */
    private Result result = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.margin_pg);
        // Binding has to run before onLoadState, which touches textSkip, btnBack and imgBanner.
        ButterKnife.bind(this);
        setPageTitle("保证金");
        onLoadState(savedInstanceState);
    }

    @Override
    public void onLoadState(Bundle bundle) {
        super.onLoadState(bundle);
        marginParams = new MoneyParams();
        // Money starts at zero, so Next cannot create an order until pay info sets a default or
        // the user taps a card.
        marginParams.money = 0d;
        Intent intent = getIntent();
        // Requires AppSession.currentUser to be set before this page opens.
        deductMargin = AppSession.currentUser.getDeductMargin();
        skipAllowed = intent.getBooleanExtra("is_skip", false);
        safePriceNotice = intent.getStringExtra("safe_price_notice");
        if (skipAllowed) {
            textSkip.setVisibility(View.VISIBLE);
        } else {
            btnBack.setVisibility(View.VISIBLE);
        }

        LinearLayout.LayoutParams layParams = (LinearLayout.LayoutParams) imgBanner.getLayoutParams();
        // Keeps the banner at a 375:140 width-to-height ratio using integer math. On a 1080 px
        // wide screen, 1080 * 140 / 375 = 151200 / 375 = 403 px.
        layParams.height = EventTracker.getScreenWidth(this) * 140 / 375;
        imgBanner.setLayoutParams(layParams);
        priceOptions = new ArrayList<>();

        // Both requests run concurrently and each shows the loading dialog; each response
        // dismisses it, so it can close before the other response arrives.
        loadPayInfo();
        loadMarginInfo();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("margin");
        // Any broadcast with action "margin" finishes this page. The matching unregisterReceiver
        // call is in onDestroy.
        registerReceiver(finishReceiver,intentFilter);
    }

    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("margin")) {
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(finishReceiver);
    }

    /**
     * Every click listener attached by the generated binding forwards here, and the view id
     * selects the branch.
     */
    @OnClick({R.id.btn_back, R.id.text_skip, R.id.check_price_1, R.id.check_price_2, R.id.check_price_3, R.id.imgBanner,
            R.id.text_next, R.id.margin_mask, R.id.text_top_up, R.id.layout_withdrawal})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back:
            case R.id.text_skip:
                finish();
                break;
            case R.id.imgBanner:
                if (!TextUtils.isEmpty(bannerJumpUrl)) {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("url", bannerJumpUrl);
                    startActivity(intent);
                }
                break;
            case R.id.check_price_1:
                // Needs at least one option loaded by loadPayInfo, else the tap does nothing. The
                // chosen card gets the check background, the other two go gray, and Next becomes
                // enabled.
                if (priceOptions.size() < 1) {
                    break;
                }
                marginParams.money = priceOptions.get(0);
                checkPrice1.setBackgroundResource(R.drawable.layout_redius_safeprice_check);
                checkPrice2.setBackgroundResource(R.drawable.layout_redius_gray);
                checkPrice3.setBackgroundResource(R.drawable.layout_redius_gray);
                textNext.setEnabled(true);
                textNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_orange));
                break;
            case R.id.check_price_2:
                // Needs at least two loaded options, else the tap does nothing.
                if (priceOptions.size() < 2) {
                    break;
                }
                marginParams.money = priceOptions.get(1);
                checkPrice1.setBackgroundResource(R.drawable.layout_redius_gray);
                checkPrice2.setBackgroundResource(R.drawable.layout_redius_safeprice_check);
                checkPrice3.setBackgroundResource(R.drawable.layout_redius_gray);
                textNext.setEnabled(true);
                textNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_orange));
                break;
            case R.id.check_price_3:
                // Needs at least three loaded options, else the tap does nothing.
                if (priceOptions.size() < 3) {
                    break;
                }
                marginParams.money = priceOptions.get(2);
                checkPrice1.setBackgroundResource(R.drawable.layout_redius_gray);
                checkPrice2.setBackgroundResource(R.drawable.layout_redius_gray);
                checkPrice3.setBackgroundResource(R.drawable.layout_redius_safeprice_check);
                textNext.setEnabled(true);
                textNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_orange));
                break;
            case R.id.text_next:
                // Because applyPriceOptions preselects the first price, Next can create an order
                // right after pay info loads, even with no card tapped.
                if(marginParams.money > 0) {
                    createMarginOrder();
                }else {
                    if (inputAmount > 0) {
                        showToast("请输入10000以上1000的倍数");
                    } else {
                        showToast("请选择保证金金额");
                    }
                }
                break;
            // Opens the deposit description page only when the app's web link list is loaded;
            // otherwise the tap does nothing.
            case R.id.margin_mask:
                Intent intent = new Intent(pageContext, WebViewActivity.class);
                if (App.getWebList() != null){
                    intent.putExtra("url",App.getWebList().getSafeMoneyDesc());
                    startActivity(intent);
                }
                break;
            case R.id.text_top_up:
                // Auditing 1 is the pending-withdrawal state; loadMarginInfo relabels this button
                // "取消提现" for it. In that state the button cancels the withdrawal instead of
                // opening the top-up page.
                if (result.getAuditing() == 1) {
                    cancelWithdrawal();
                }else {
                    Intent intentTop = new Intent(this, TopUpMarginPage.class);
                    intentTop.putExtra("deduct_margin", deductMargin);
                    startActivity(intentTop);
                }
                break;
            case R.id.layout_withdrawal:
                // Uses the server's notice text when present; otherwise it shows the built-in
                // confirmation text.
                if (!TextUtils.isEmpty(result.getSafe_price_notice())) {
                    showWithdrawConfirm(result.getSafe_price_notice());
                }else {
                    showWithdrawConfirm("确认将保证金提现至余额？\n提现后部分功能不可使用。");
                }
                break;

        }
    }

    /**
     * Sends an empty request to drop the pending withdrawal. On success it shows the server
     * message, sets the user's bond pay status to 0 and reloads the deposit state so the layout
     * leaves the withdrawing state. A not-logged-in status logs the user out; other statuses and a
     * null body are ignored. Failures are reported under the same tag as order creation.
     */
    private void cancelWithdrawal() {
        App.apiService.giveUpSafePricePickUp(new Gson().toJson(new BaseRequest()))
                .enqueue(new retrofit2.Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        if (response.body() != null) {
                            int status = response.body().getStatus();
                            if (status == AppConstants.STATUS_SUCCESS) {
                                showToast(response.body().getMsg());
                                AppSession.currentUser.setBondPayStatus(0);
                                loadMarginInfo();
                            } else if (status == AppConstants.STATUS_NOT_LOGGED_IN) {
                                AppSession.logout2(MarginPage.this);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        new ErrorReporter(MarginPage.this, "SafePrice/create_order", ThrowableUtil.getErrorMessage(t));
                    }
                });
    }

    /**
     * Sends marginParams as JSON. On success it opens CashPage with the amount, the returned order
     * number and type 4, then finishes this page. A not-logged-in status logs the user out; other
     * statuses and a null body do nothing.
     */
    private void createMarginOrder() {
        App.apiService.createSafePriceOrder(new Gson().toJson(marginParams)).enqueue(new retrofit2.Callback<CreateSincerityOrderResp>() {
            @Override
            public void onResponse(Call<CreateSincerityOrderResp> call, Response<CreateSincerityOrderResp> response) {
                if (response.body() != null) {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        String order_num = response.body().getResult().getOrder_num();
                        Intent intent = new Intent(MarginPage.this, CashPage.class);
                        intent.putExtra("price", marginParams.money);
                        intent.putExtra("order_num", order_num);
                        intent.putExtra("type", 4);
                        startActivity(intent);
                        finish();
                    } else if (status == AppConstants.STATUS_NOT_LOGGED_IN) {
                        AppSession.logout2(MarginPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<CreateSincerityOrderResp> call, Throwable t) {
                new ErrorReporter(MarginPage.this, "SafePrice/create_order", ThrowableUtil.getErrorMessage(t));
            }
        });
    }

    /**
     * The type argument becomes is_show_rule; both callers pass result.getRule_notice(). On
     * success it resets the app page index to 0, asks LoginSession to refresh user info and closes
     * the page. Error statuses show the server message, and not-logged-in also logs the user out.
     */
    private void submitWithdraw(int type) {
        WithdrawParams params = new WithdrawParams();
        params.is_show_rule = type;
        App.apiService.withdrawSafePriceVoucher(new Gson().toJson(params))
                .enqueue(new retrofit2.Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        if (response.body() != null) {
                            int status = response.body().getStatus();
                            if (status == AppConstants.STATUS_SUCCESS) {
                                App.getInstance().setPageIndex(0);
                                LoginSession.refreshUserInfo(pageContext);
                                LoginSession session = new LoginSession();
                                session.setResponseListener(new UserInfoCallback() {
                                    @Override
                                    public void onResult(Response<UserInfoResp> response) {
                                    }
                                });
                                finish();
                            } else if (status == AppConstants.STATUS_NOT_LOGGED_IN) {
                                showToast(response.body().getMsg());
                                AppSession.logout2(MarginPage.this);
                            } else {
                                showToast(response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        new ErrorReporter(MarginPage.this, "SafePrice/withdraw_voucher", ThrowableUtil.getErrorMessage(t));
                    }
                });
    }

    /**
     * Picks the dialog by result.getRule_notice(): 1 uses DialogNew, and any other value uses a
     * titled IosDialog. Either confirm button dismisses the dialog and calls submitWithdraw with
     * that same value. Requires result to be loaded.
     */
    public void showWithdrawConfirm(String s) {
        if (result.getRule_notice() == 1){
            DialogNew dialog = new DialogNew(s);
            dialog.setSureListener(new DialogAction() {
                @Override
                public void onAction() {
                    dialog.dismiss();
                    submitWithdraw(result.getRule_notice());
                }
            });
            dialog.show(getSupportFragmentManager(), "margin_dialog");
        }else {
            IosDialog dialog = new IosDialog(MarginPage.this, 2, "提现至余额", s);
            dialog.setRightListener(new IosDialog.ButtonClickListener() {
                @Override
                public void onButtonClick(IosDialog iosDialog, View view) {
                    iosDialog.dismiss();
                    submitWithdraw(result.getRule_notice());
                }
            });
            dialog.show();
        }
    }

    /**
     * Loads the deposit state into result. A price above zero shows the paid layout with the
     * formatted amount and the withdrawal tip only when rule_notice is 1. Zero or less shows the
     * unpaid layout with the price cards. A null body shows a toast and leaves the layout as it
     * is.
     */
    private void loadMarginInfo() {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.showSafePriceContent(new Gson().toJson(new BaseRequest(MarginPage.this)))
                .enqueue(new retrofit2.Callback<SafePriceContentResp>() {
                    @Override
                    public void onResponse(Call<SafePriceContentResp> call, Response<SafePriceContentResp> response) {
                        DialogUtil.dismissDialogSafely();
                        if (response.body() == null){
                            showToastById(R.string.response_body_null);
                            return;
                        }

                        int status = response.body().getStatus();
                        if (status == AppConstants.STATUS_SUCCESS) {
                            result = response.body().getResult();
                            if (result.getPrice() > 0) {
                                // Pending withdrawal: the top-up button becomes "cancel
                                // withdrawal", the withdraw row is hidden and the withdrawing
                                // badge is shown. The else branch reverses all three.
                                if (result.getAuditing() == 1) {
                                    textTopUp.setText("取消提现");
                                    findViewById(R.id.layout_withdrawal).setVisibility(View.GONE);
                                    findViewById(R.id.iv_withdrawing).setVisibility(View.VISIBLE);
                                }else {
                                    findViewById(R.id.layout_withdrawal).setVisibility(View.VISIBLE);
                                    findViewById(R.id.iv_withdrawing).setVisibility(View.GONE);
                                    textTopUp.setText("充值");
                                }
                                //显示
                                layoutMargin1.setVisibility(View.GONE);
                                layoutMargin2.setVisibility(View.VISIBLE);
                                // For example, a deposit of 10000 shows "10000.00".
                                textMargin.setText(priceFormat.format(result.getPrice()) + "");
                                tvWithdrawTip.setVisibility(result.getRule_notice() == 1 ? View.VISIBLE : View.GONE);
                            } else {
                                //没交
                                layoutMargin1.setVisibility(View.VISIBLE);
                                layoutMargin2.setVisibility(View.GONE);
                            }
                        } else if (status == AppConstants.STATUS_NOT_LOGGED_IN) {
                            showToast(response.body().getMsg());
                            AppSession.logout2(MarginPage.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<SafePriceContentResp> call, Throwable t) {
                        showToastById(R.string.onFailure_hint);
                        new ErrorReporter(MarginPage.this, "Certification/get_user_cert", ThrowableUtil.getErrorMessage(t));
                        DialogUtil.dismissDialogSafely();
                    }
                });
    }

    /**
     * Loads the banner and the price options. The banner is handled only when activity info is
     * present; the options are always passed on, even when the list is null.
     */
    private void loadPayInfo() {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        App.apiService.getSafePricePayInfo(new Gson().toJson(new BaseRequest(MarginPage.this)))
                .enqueue(new retrofit2.Callback<SafePricePayInfoResp>() {
                    @Override
                    public void onResponse(Call<SafePricePayInfoResp> call, Response<SafePricePayInfoResp> response) {
                        DialogUtil.dismissDialogSafely();
                        if (response.body() == null){
                            showToastById(R.string.response_body_null);
                            return;
                        }

                        int status = response.body().getStatus();
                        if (status == AppConstants.STATUS_SUCCESS) {
                            ActivityInfo activityInfo = response.body().getResult().getActivityInfo();
                            if (activityInfo != null) {
                                showActivityBanner(activityInfo);
                            }
                            List<Data> dataList = response.body().getResult().getData();
                            applyPriceOptions(dataList);
                        } else if (status == AppConstants.STATUS_NOT_LOGGED_IN) {
                            showToast(response.body().getMsg());
                            AppSession.logout2(MarginPage.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<SafePricePayInfoResp> call, Throwable t) {
                        showToastById(R.string.onFailure_hint);
                        new ErrorReporter(MarginPage.this, "Certification/get_user_cert", ThrowableUtil.getErrorMessage(t));
                        DialogUtil.dismissDialogSafely();
                    }
                });
    }

    /**
     * Appends every entry's price to priceOptions, but only the first three fill cards. Card 1
     * shows the bare price and no title; cards 2 and 3 prefix "￥ " and show the entry title. The
     * first price also becomes the default order amount. For prices [5000, 10000, 20000],
     * priceOptions becomes [5000.0, 10000.0, 20000.0], money is 5000.0 and card 2 reads "￥ 10000".
     * A null list changes nothing.
     */
    private void applyPriceOptions(List<Data> dataList){
        if (dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                priceOptions.add(Double.valueOf(dataList.get(i).getPrice()));
                switch (i) {
                    case 0:
                        text_price_1.setText(String.valueOf(dataList.get(i).getPrice()));
                        marginParams.money = (double) dataList.get(i).getPrice();
                        break;
                    case 1:
                        text_price_2.setText("￥ " + dataList.get(i).getPrice());
                        text_activtiy_2.setText(dataList.get(i).getTitle());
                        break;
                    case 2:
                        text_price_3.setText("￥ " + dataList.get(i).getPrice());
                        text_activtiy_3.setText(dataList.get(i).getTitle());
                        break;
                }
            }
        }
    }

    /**
     * An empty image URL hides the banner, shows the recommend text and leaves bannerJumpUrl
     * unchanged. Otherwise it loads the sized image with loading and fallback drawables, hides the
     * recommend text and stores the jump URL for banner taps.
     */
    private void showActivityBanner(ActivityInfo activityInfo) {
        if (!TextUtils.isEmpty(activityInfo.getImgUrl())) {
            imgBanner.setVisibility(View.VISIBLE);
            ImageLoader.load(this, imgBanner, UrlUtils.buildImageUrl(activityInfo.getImgUrl(), AppConstants.IMAGE_SIZE), R.drawable.common_img_loading, R.drawable.common_img_noimage);
            text_recommend.setVisibility(View.GONE);
            bannerJumpUrl = activityInfo.getImgJumpUrl();
        } else {
            imgBanner.setVisibility(View.GONE);
            text_recommend.setVisibility(View.VISIBLE);
        }
    }
}
