/*
 * Lets the user enter a margin top-up amount and creates a payment order for it. A text watcher on
 * the amount field keeps at most two decimals, stores the value in moneyParams, and enables the
 * next button only when the value is present and, if a shortfall was passed in, at least that
 * amount. The next button serialises moneyParams and requests an order. On success the page
 * broadcasts "margin", opens CashPage with the amount and order number, and closes.
 */
package com.hx.sobu.ui.finance;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.MoneyParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.createsincerityorderresp.CreateSincerityOrderResp;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.trade.CashPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.ThrowableUtil;

import java.text.DecimalFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopUpMarginPage extends Page {
    @BindView(R.id.layout_margin_top_up)
    LinearLayout layoutMarginTopUp;
    @BindView(R.id.text_remaining_margin)
    TextView textRemainingMargin;
    @BindView(R.id.text_deduct_margin)
    TextView textDeductMargin;
    @BindView(R.id.edit_top_up_price)
    EditText editTopUpPrice;
    @BindView(R.id.text_top_up_next)
    TextView textTopUpNext;
    @BindView(R.id.view_bottom)
    View viewBottom;

    /**
     * Holds the last parsed amount; submitOrder serialises this object as it is.
     */
    private MoneyParams moneyParams;
    /**
     * Shortfall passed in by the caller; a missing extra gives 0, which means there is no minimum.
     */
    private Double deductMargin;
    /**
     * At least one integer digit and always two decimals, so 5 shows as "5.00" and 1234.5 as
     * "1234.50".
     */
    private DecimalFormat moneyFormat = new DecimalFormat("#####0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.top_up_margin_pg);
        ButterKnife.bind(this);
        setPageTitle("保证金");
        onLoadState(savedInstanceState);
    }

    @Override
    public void onLoadState(Bundle savedInstanceState) {
        super.onLoadState(savedInstanceState);
        moneyParams = new MoneyParams();
        deductMargin = getIntent().getDoubleExtra("deduct_margin", 0.00);
        editTopUpPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // A lone "." is rewritten to "0." with the cursor after it; setText fires this
                // listener again with "0.", which then parses as 0.0.
                if (s.toString().equals(".")) {
                    editTopUpPrice.setText("0.");
                    editTopUpPrice.setSelection(2);
                } else {
                    // keep at most two decimal places
                    if (s.toString().contains(".")) {
                        // Counts the digits after the point; for "12.345", 6 - 1 - 2 = 3 is more
                        // than 2, so the text is cut to index 2 + 3 and becomes "12.34".
                        if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                            s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                            // setText re-enters this listener with the trimmed text, which passes
                            // the check on that second pass.
                            editTopUpPrice.setText(s);
                            editTopUpPrice.setSelection(s.length());
                        }
                    }
                    if (s.toString().length() > 0) {
                        moneyParams.money = Double.valueOf(s.toString());
                        viewBottom.setBackgroundColor(getResources().getColor(R.color.orange_text_2));
                        // With a shortfall of 50, typing 30 disables the button and typing 50
                        // enables it; with no shortfall, any non-empty amount enables it.
                        if (deductMargin > 0) {
                            if (moneyParams.money < deductMargin) {
                                textTopUpNext.setEnabled(false);
                                textTopUpNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_allline));
                            } else {
                                textTopUpNext.setEnabled(true);
                                textTopUpNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_orange));
                            }
                        } else {
                            textTopUpNext.setEnabled(true);
                            textTopUpNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_orange));
                        }
                    } else {
                        // Clearing the field sets the amount to zero and disables the button.
                        moneyParams.money = 0.00;
                        viewBottom.setBackgroundColor(getResources().getColor(R.color.line));
                        textTopUpNext.setEnabled(false);
                        textTopUpNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_allline));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The shortfall block, with the current margin and the missing amount, is made visible
        // only when a positive shortfall was passed in.
        if (deductMargin > 0) {
            textRemainingMargin.setText("您当前保证金为" + moneyFormat.format(AppSession.currentUser.getSafe_price()) + "元！还差");
            textDeductMargin.setText("" + moneyFormat.format(deductMargin));
            editTopUpPrice.setHint("请输入金额(" + moneyFormat.format(deductMargin) + "元以上)");
            layoutMarginTopUp.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @OnClick(R.id.text_top_up_next)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_top_up_next:
                submitOrder();
                break;
        }
    }

    /**
     * No loading dialog is shown. Only the success and expired-login statuses are acted on; any
     * other status or a null body gives no feedback.
     */
    private void submitOrder() {
        Gson gson = new Gson();
        String json = gson.toJson(moneyParams);
        App.apiService.createSafePriceOrder(json).enqueue(new Callback<CreateSincerityOrderResp>() {
            @Override
            public void onResponse(Call<CreateSincerityOrderResp> call, Response<CreateSincerityOrderResp> response) {
                if (response.body() != null) {
                    int status = response.body().getStatus();
                    if (status == AppConstants.SUCCESS) {
                        // Sent with Context.sendBroadcast, not LocalBroadcastManager, so it goes
                        // through the system broadcast path.
                        TopUpMarginPage.this.sendBroadcast(new Intent("margin"));
                        String order_num = response.body().getResult().getOrder_num();
                        Intent intent = new Intent(TopUpMarginPage.this, CashPage.class);
                        intent.putExtra("price", moneyParams.money);
                        intent.putExtra("order_num", order_num);
                        // CashPage receives the parsed amount, the server's order number and type
                        // 4.
                        intent.putExtra("type", 4);
                        startActivity(intent);
                        finish();
                    }
                    if (status == AppConstants.LOGIN_EXPIRED) {
                        AppSession.logout2(TopUpMarginPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<CreateSincerityOrderResp> call, Throwable t) {
                // A failed call is only reported; the user gets no message.
                new ErrorReporter(TopUpMarginPage.this, "SafePrice/create_order", ThrowableUtil.getStackTrace(t));
            }
        });
    }

    @Override
    public void finish() {
        // Hides the soft keyboard before the activity closes.
        hideKeyboard();
        super.finish();
    }
}
