package com.hx.sobu.trade;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.hx.sobu.Accounts;
import com.hx.sobu.AppTestRunner;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.login.Screens;
import com.hx.sobu.product.Home;
import com.hx.sobu.product.Screen;
import com.hx.sobu.ui.finance.MyWalletPage;
import com.hx.sobu.ui.productmgr.MyStoreView;
import com.hx.sobu.ui.finance.MarginPage;
import com.hx.sobu.ui.finance.PaySuccessPage;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.order.OrderListBuyPage;
import com.hx.sobu.ui.trade.CashPage;
import com.hx.sobu.ui.finance.CompanyTransferPage;
import com.hx.sobu.ui.finance.UnionPayPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class PayTest {

    private static final String UNPAID = "支付未完成：本服务不处理付款";

    /**
     * J23: a seller paid 25.00 into the wallet sets a pay password (我的钱包 > 安全中心) and orders 25.00 of another
     * store's fabric: 我的 > 待付款 > 付款 opens the cashier for the order's total, every way to pay and 付款 on the
     * first screen; the wallet asks for the pay password (not locked) on a keypad (the prompt above the six dots in
     * a row, the keys in rows of three below) and, like Alipay, ends unpaid; 银行卡 goes on to the card page and
     * 对公转账 to the transfer page; no success page opens. Five wrong passwords then lock the wallet, which hides the
     * keypad.
     */
    @Test
    public void everyWayOfPayingEndsUnpaid() throws Exception {
        Deals earned = Deals.buyerAndSeller("真丝J23");
        earned.received();
        Deals deals = Deals.buyerAndSeller("雪纺J23");
        Accounts.logIn(earned.sellerPhone);
        String orderNum = deals.order();
        MyWalletPage wallet = Home.tapTo(Deals.home(4).findViewById(R.id.btnPurchaseWallet), MyWalletPage.class);
        WalletTest.setPayPassword(wallet);
        HomePage home = Deals.home(4);
        Screens.tap(home, R.id.lblWaitPay);
        OrderListBuyPage list = Screens.follow(OrderListBuyPage.class);
        StandIn.await(() -> OrderTest.visible(list.getWindow().getDecorView(), R.id.lblPay) != null);
        Screens.tap(OrderTest.visible(list.getWindow().getDecorView(), R.id.lblPay));
        CashPage cash = Screens.follow(CashPage.class);
        assertEquals(orderNum, cash.getIntent().getStringExtra("order_num"));
        assertEquals(25.0, cash.getIntent().getDoubleExtra("price", 0), 0.001);

        StandIn.await(() -> Screen.shows(cash, "支付宝"));
        for (String shown : new String[] {"余额支付", "支付宝", "银行卡", "对公转账", "付款"}) {
            assertTrue(shown, Screen.whole(Deals.label(cash.getWindow().getDecorView(), shown)));
        }
        Screens.tap(row(cash, "余额支付"));
        Screens.tap(cash, R.id.lblPay);
        View keypad = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        StandIn.await(() -> Screen.find(keypad, "请输入织云支付密码"));
        assertTrue(Screen.below(keypad, R.id.lblPayPwdTips, R.id.imgPwd1) && Screen.beside(keypad, R.id.imgPwd1, R.id.imgPwd6)
                && Screen.beside(keypad, R.id.lblKey1, R.id.lblKey3) && Screen.below(keypad, R.id.imgPwd1, R.id.lblKey1));
        WalletTest.press(keypad);
        StandIn.await(() -> UNPAID.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        Screens.tap(row(cash, "支付宝"));
        Screens.tap(cash, R.id.lblPay);
        StandIn.await(() -> UNPAID.equals(ShadowToast.getTextOfLatestToast()));
        assertNoSuccessPage();
        Screens.tap(row(cash, "银行卡"));
        Screens.tap(cash, R.id.lblPay);
        assertEquals(UnionPayPage.class.getName(), Screens.started().getComponent().getClassName());
        Screens.tap(row(cash, "对公转账"));
        Screens.tap(cash, R.id.lblPay);
        assertEquals(CompanyTransferPage.class.getName(), Screens.started().getComponent().getClassName());

        // five wrong passwords lock the wallet: the keypad gives way to the lock's words
        Screens.tap(row(cash, "余额支付"));
        Screens.tap(cash, R.id.lblPay);
        for (int rest = 4; rest >= 0; rest--) {
            for (int i = 0; i < 6; i++) {
                Screens.tap(keypad.findViewById(R.id.lblKey2));
            }
            int left = rest;
            StandIn.await(() -> left == 0 ? Screen.find(keypad, "账户已被锁定") : Screen.find(keypad, "您还有" + left + "次机会"));
        }
        assertTrue(!keypad.findViewById(R.id.lblKey2).isShown() && !keypad.findViewById(R.id.imgPwd1).isShown());
    }

    /**
     * J12: the seller picks 20000 by its words (返回 at the page's foot) and the deposit order goes to the cashier as a
     * type 4 order; the empty wallet is refused and not preselected, so 付款 pays by Alipay, which ends unpaid. Once the
     * deposit is paid, 退保证金 > 确定 stands on reopening (取消提现 and the marker) until 取消提现 brings back 充值 and 退保证金.
     */
    @Test
    public void depositOrderEndsUnpaid() throws Exception {
        Deals.seller();
        MyWalletPage wallet = Home.storeTool(Deals.home(2), R.id.store_recycler_view, MyStoreView.WALLET_ITEM, MyWalletPage.class);
        MarginPage margin = Home.tapTo(wallet.findViewById(R.id.layoutMargin), MarginPage.class);
        StandIn.await(() -> Screen.shows(margin, "10000"));
        Deals.tap(margin, "￥ 20000"); // the amount's words select its box
        assertTrue(Screen.whole(margin.findViewById(R.id.btn_back)) && Screen.below(margin.getWindow().getDecorView(), R.id.margin_mask, R.id.btn_back));
        ShadowLooper.idleMainLooper(); // the page's click listeners take one click per main-loop turn
        Screens.tap(margin, R.id.text_next);
        StandIn.await(margin::isFinishing);

        CashPage cash = Screens.follow(CashPage.class);
        assertEquals(4, cash.getIntent().getIntExtra("type", 0));
        assertEquals(20000.0, cash.getIntent().getDoubleExtra("price", 0), 0.001);
        StandIn.await(() -> Screen.shows(cash, "支付宝"));
        Screens.tap(row(cash, "余额支付"));
        assertEquals("钱包余额不足", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        Screens.tap(cash, R.id.lblPay); // the empty wallet is not preselected: 付款 takes Alipay
        StandIn.await(() -> UNPAID.equals(ShadowToast.getTextOfLatestToast()));
        assertNoSuccessPage();

        StandIn.server().markPaid(cash.getIntent().getStringExtra("order_num"));
        MarginPage paid = Home.tapTo(wallet.findViewById(R.id.layoutMargin), MarginPage.class);
        StandIn.await(() -> paid.findViewById(R.id.layout_withdrawal).isShown());
        Screens.tap(paid, R.id.layout_withdrawal);
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.text_right));
        StandIn.await(paid::isFinishing);
        MarginPage asked = Home.tapTo(wallet.findViewById(R.id.layoutMargin), MarginPage.class);
        StandIn.await(() -> Screen.find(asked.findViewById(R.id.text_top_up), "取消提现") && asked.findViewById(R.id.iv_withdrawing).isShown());
        Screens.tap(asked, R.id.text_top_up);
        StandIn.await(() -> Screen.find(asked.findViewById(R.id.text_top_up), "充值") && asked.findViewById(R.id.layout_withdrawal).isShown());
    }

    private static void assertNoSuccessPage() {
        for (Intent i; (i = shadowOf(Screens.app()).getNextStartedActivity()) != null; ) {
            assertNotEquals(PaySuccessPage.class.getName(), i.getComponent().getClassName());
        }
    }

    /** The cashier's row of the way to pay with the name, the list scrolled to it. */
    private static View row(CashPage cash, String name) {
        ListView list = (ListView) cash.findViewById(R.id.listView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            list.setSelection(i);
            ShadowLooper.idleMainLooper();
            View row = list.getChildAt(i - list.getFirstVisiblePosition());
            if (Screen.find(row, name)) {
                return row.findViewById(R.id.layout_big);
            }
        }
        throw new AssertionError("no way to pay named " + name);
    }
}
