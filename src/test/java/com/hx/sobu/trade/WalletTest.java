/*
 * Exercises the wallet flows: balance, pay-password setup, withdrawal to a bound account and the
 * money-details filter. Every typed password comes from press, which taps the KEYS sequence.
 * Setting the password (typed twice) and later entering it therefore always match. The withdrawal
 * test depends on its order of steps: paid orders and the deposit, receipt, verification and the
 * pay password all come before 提现. The second test checks which prerequisite 提现 asks for when one
 * is missing.
 */
package com.hx.sobu.trade;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.AppTestRunner;
import com.hx.sobu.Accounts;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.data.params.MoneyParams;
import com.hx.sobu.login.Screens;
import com.hx.sobu.product.Home;
import com.hx.sobu.product.Screen;
import com.hx.sobu.ui.finance.BindingAlipayPage;
import com.hx.sobu.ui.finance.CapitalSubsidiaryPage;
import com.hx.sobu.ui.finance.MyWalletPage;
import com.hx.sobu.ui.finance.SetPayPwdPage;
import com.hx.sobu.ui.finance.WithDrawPage;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.util.AppSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class WalletTest {

    /**
     * Six keypad ids tapped in this order by press; this sequence is the pay password in every
     * test here.
     */
    private static final int[] KEYS = {R.id.lblKey1, R.id.lblKey3, R.id.lblKey5, R.id.lblKey7, R.id.lblKey9, R.id.lblKey0};

    /**
     * J53: a verified seller paid for an order, who paid two orders of another store and a deposit, sees the balance
     * (我的 > 我的钱包), sets a pay password in the security centre, binds an Alipay account and withdraws part of it: a
     * wrong password first leaves 4 tries, then the right one records the withdrawal, which the money details list;
     * their 筛选 shows the kinds of record to filter by (全部, 保证金支出 ... 采购冻结) until 完成, which lists only the kind
     * picked: 采购支出 both orders, 保证金支出 the deposit, 违约金获得 none (暂无数据).
     */
    @Test
    public void verifiedSellerWithdrawsFromTheBalance() throws Exception {
        Deals deals = Deals.buyerAndSeller("真丝J53");
        Deals bought = Deals.buyerAndSeller("雪纺J53");
        // Adds a second order of 20.00 to the second pair; the filtered details later list both
        // purchases, -25.00 and -40.00.
        int other = bought.another("麻布J53", "20.00");
        Accounts.logIn(deals.sellerPhone);
        StandIn.server().markPaid(bought.order());
        StandIn.server().markPaid(bought.order(other));
        MoneyParams deposit = new MoneyParams();
        deposit.money = 10000d;
        // The deposit is an order created through the API for 10000 and then marked paid; it
        // appears as -10000.00 under 保证金支出.
        StandIn.server().markPaid(Deals.ok(App.apiService.createSafePriceOrder(new Gson().toJson(deposit))).getResult().getOrder_num());
        Accounts.logIn(deals.buyerPhone);
        deals.received();
        StandIn.server().markVerified(deals.sellerPhone);
        Accounts.logIn(deals.sellerPhone);
        Screens.tap(Deals.home(4), R.id.btnPurchaseWallet);
        MyWalletPage wallet = Screens.follow(MyWalletPage.class);
        // The balance label holds a blank line between its caption and the amount, so the match
        // includes both line breaks.
        StandIn.await(() -> Screen.shows(wallet, "可提现(元)\n\n25.00"));

        setPayPassword(wallet);

        // Withdrawal asks first for verification and then for a pay password, so both session
        // flags must hold before 提现 is tapped.
        StandIn.await(() -> AppSession.currentUser.getUser_verify() == 1 && AppSession.currentUser.getPayPass() != 0);
        Screens.tap(wallet, R.id.layoutWithDraw);
        WithDrawPage withdraw = Screens.follow(WithDrawPage.class);
        StandIn.await(() -> Screen.shows(withdraw, "请绑定支付宝账户"));
        Screens.tap(withdraw, R.id.lblAccount);
        Intent bindIntent = Screens.started();
        BindingAlipayPage bind = Screens.open(BindingAlipayPage.class, bindIntent);
        ((EditText) bind.findViewById(R.id.edit_alipay)).setText("j53@example.com");
        Screens.tap(bind, R.id.lblSubmit);
        StandIn.await(bind::isFinishing);
        shadowOf(withdraw).receiveResult(bindIntent, Activity.RESULT_OK, shadowOf(bind).getResultIntent());
        ((EditText) withdraw.findViewById(R.id.editAmount)).setText("10");
        Screens.tap(withdraw, R.id.lblSubmit);
        // Runs pending main-thread work so the password keypad dialog exists before
        // getLatestDialog reads it.
        ShadowLooper.idleMainLooper();
        Dialog keypad = ShadowDialog.getLatestDialog();
        // Six taps on key 2 differ from the KEYS sequence, so the server rejects them and reports
        // four tries left.
        for (int key : new int[] {R.id.lblKey2, R.id.lblKey2, R.id.lblKey2, R.id.lblKey2, R.id.lblKey2, R.id.lblKey2}) {
            Screens.tap(keypad.findViewById(key));
        }
        StandIn.await(() -> Screen.find(keypad.getWindow().getDecorView(), "密码输入错误，您还有4次机会"));
        press(keypad.getWindow().getDecorView());
        Intent done = Screens.started();
        // A stored withdrawal opens a web page whose url carries a pre_id starting with a nonzero
        // digit.
        assertTrue(done.getComponent().getClassName().equals(WebViewActivity.class.getName())
                && done.getStringExtra("url").matches(".*pre_id=[1-9].*"));

        MyWalletPage again = Home.tapTo(Deals.home(4).findViewById(R.id.btnPurchaseWallet), MyWalletPage.class);
        // 25.00 minus the 10 withdrawn leaves 15.00.
        StandIn.await(() -> Screen.shows(again, "可提现(元)\n\n15.00"));
        Screens.tap(again, R.id.layoutMoneyDetail);
        CapitalSubsidiaryPage details = Screens.follow(CapitalSubsidiaryPage.class);
        StandIn.await(() -> Screen.shows(details, "-10.00") && Screen.shows(details, "+25.00"));
        assertFalse(Screen.shows(details, "违约金获得"));
        Home.tap(details, "筛选");
        ShadowLooper.idleMainLooper();
        // The kind 违约金获得 is absent before 筛选 and whole on screen after it, so the filter panel
        // lists the kinds.
        assertTrue(Screen.whole(Deals.label(details.getWindow().getDecorView(), "违约金获得")));
        Home.tap(details, "采购支出");
        Home.tap(details, "完成");
        StandIn.await(() -> Screen.shows(details, "-25.00") && Screen.shows(details, "-40.00") && !Screen.shows(details, "+25.00"));
        Home.tap(details, "筛选");
        Home.tap(details, "保证金支出");
        Home.tap(details, "完成");
        StandIn.await(() -> Screen.shows(details, "-10000.00") && !Screen.shows(details, "-25.00") && !Screen.shows(details, "+25.00"));
        Home.tap(details, "筛选");
        Home.tap(details, "违约金获得");
        Home.tap(details, "完成");
        // No penalty income exists, so the filtered list shows 暂无数据 and no longer shows the
        // deposit.
        StandIn.await(() -> Screen.shows(details, "暂无数据") && !Screen.shows(details, "-10000.00"));
    }

    /** 提现 asks an unverified user to certify first, then a verified one without a pay password to set one. */
    @Test
    public void withdrawAsksForTheMissingStep() {
        String seller = Deals.seller();
        MyWalletPage wallet = Home.tapTo(Deals.home(4).findViewById(R.id.btnPurchaseWallet), MyWalletPage.class);
        StandIn.await(() -> Screen.shows(wallet, "可提现(元)"));
        Screens.tap(wallet, R.id.layoutWithDraw);
        // An unverified user gets a dialog asking for real-name verification instead of the
        // withdraw page.
        assertTrue(Screen.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请先实名认证"));

        StandIn.server().markVerified(seller);
        MyWalletPage again = Home.tapTo(Deals.home(4).findViewById(R.id.btnPurchaseWallet), MyWalletPage.class);
        // The reopened wallet refreshes the session user; the wait confirms the verification
        // reached it before 提现 is tapped again.
        StandIn.await(() -> AppSession.currentUser.getUser_verify() == 1);
        Screens.tap(again, R.id.layoutWithDraw);
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.text_right));
        // The default of -1 makes a missing "type" extra fail the check against 0.
        assertEquals(0, Screens.follow(SetPayPwdPage.class).getIntent().getIntExtra("type", -1));
    }

    /** 安全中心: a seventh digit after the repeated pay password is not taken, so 提交 sets the password. */
    @Test
    public void extraDigitAfterTheRepeatedPasswordIsNotTaken() {
        Deals.seller();
        MyWalletPage wallet = Home.tapTo(Deals.home(4).findViewById(R.id.btnPurchaseWallet), MyWalletPage.class);
        Screens.tap(wallet, R.id.layoutSafeCenter);
        SetPayPwdPage pwd = Screens.follow(SetPayPwdPage.class);
        press(pwd.getWindow().getDecorView());
        press(pwd.getWindow().getDecorView());
        // A seventh digit after the confirmation; the test expects it to be ignored, so 提交 still
        // sets the password.
        Screens.tap(pwd, R.id.lblKey1);
        Screens.tap(pwd, R.id.lblSubmit);
        StandIn.await(() -> pwd.isFinishing() && AppSession.currentUser.getPayPass() == 1);
    }

    /** 我的钱包 > 安全中心: the pay password typed twice on the keypad, then 提交. */
    static void setPayPassword(MyWalletPage wallet) {
        Screens.tap(wallet, R.id.layoutSafeCenter);
        SetPayPwdPage pwd = Screens.follow(SetPayPwdPage.class);
        // The first press enters the password and the second repeats it for confirmation.
        press(pwd.getWindow().getDecorView());
        press(pwd.getWindow().getDecorView());
        Screens.tap(pwd, R.id.lblSubmit);
        StandIn.await(pwd::isFinishing);
    }

    /** Types the six-digit pay password on a keypad. */
    static void press(android.view.View keypad) {
        for (int key : KEYS) {
            Screens.tap(keypad.findViewById(key));
        }
    }
}
