/*
 * Shows the withdrawable balance, which the launching intent passes as the "balance" extra, as the
 * hint of the balance view.
 */
package com.hx.sobu.ui.finance;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hx.sobu.R;
import com.hx.sobu.ui.general.Page;

public class AlipayWithdrawalPage extends Page {

    /**
     * 可提现余额，由上一个页面传过来
     */
    private String balance;

    @BindView(R.id.text_amount)
    TextView textAmount;
    @BindView(R.id.text_balance)
    TextView textBalance;
    @BindView(R.id.text_sure)
    TextView textSure;
    @BindView(R.id.text_phone)
    TextView textPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alipay_withdrawal_pg);
        ButterKnife.bind(this);
        // This call comes after bind because it writes to textBalance, which is null until binding
        // has run.
        onLoadState(savedInstanceState);
    }

    @Override
    public void onLoadState(Bundle savedInstanceState) {
        super.onLoadState(savedInstanceState);
        // If the extra is missing, balance is null and string concatenation turns the hint into
        // the prefix followed by "null".
        balance = getIntent().getStringExtra("balance");
        textBalance.setHint("可提现余额￥" + balance);
    }
}
