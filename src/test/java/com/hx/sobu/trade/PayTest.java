package com.hx.sobu.trade;

import android.content.Intent;
import android.widget.ListView;

import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.product.Screen;
import com.hx.sobu.ui.finance.MarginPage;
import com.hx.sobu.ui.finance.PaySuccessPage;
import com.hx.sobu.ui.trade.CashPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PayTest {

    private static final String UNPAID = "支付未完成：本服务不处理付款";

    /** J23: at the cashier, the empty wallet is refused and paying by Alipay ends unpaid; no success page opens. */
    @Test
    public void everyWayOfPayingEndsUnpaid() throws Exception {
        String orderNum = Deals.buyerAndSeller("雪纺J23").order();
        Intent open = new Intent(Deals.app(), CashPage.class).putExtra("price", 25.0).putExtra("order_num", orderNum);
        CashPage cash = Robolectric.buildActivity(CashPage.class, open).setup().get();
        StandIn.await(() -> Screen.shows(cash, "支付宝"));
        ((ListView) cash.findViewById(R.id.listView)).getChildAt(0).findViewById(R.id.layout_big).performClick();
        assertEquals("钱包余额不足", ShadowToast.getTextOfLatestToast());
        payByRow(cash, 1);
        assertNoSuccessPage(cash);
    }

    /** J12: the seller's deposit order goes to the cashier as a type 4 order, and paying it ends unpaid. */
    @Test
    public void depositOrderEndsUnpaid() throws Exception {
        Deals.seller();
        MarginPage margin = Robolectric.buildActivity(MarginPage.class).setup().get();
        StandIn.await(() -> Screen.shows(margin, "10000"));
        margin.findViewById(R.id.check_price_1).performClick();
        ShadowLooper.idleMainLooper(); // the page's click listeners take one click per main-loop turn
        margin.findViewById(R.id.text_next).performClick();
        StandIn.await(margin::isFinishing);

        Intent next = shadowOf(margin).getNextStartedActivity();
        assertEquals(CashPage.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("type", 0));
        assertEquals(10000.0, next.getDoubleExtra("price", 0), 0.001);
        CashPage cash = Robolectric.buildActivity(CashPage.class, next).setup().get();
        payByRow(cash, 1);
        assertNoSuccessPage(cash);
    }

    private static void assertNoSuccessPage(CashPage cash) {
        for (Intent i; (i = shadowOf(cash).getNextStartedActivity()) != null; ) {
            assertNotEquals(PaySuccessPage.class.getName(), i.getComponent().getClassName());
        }
    }

    /** Picks the cashier's payment row and pays; waits for the server's unpaid answer. */
    private static void payByRow(CashPage cash, int row) {
        StandIn.await(() -> Screen.shows(cash, "支付宝"));
        ShadowToast.reset();
        ListView list = (ListView) cash.findViewById(R.id.listView);
        list.getChildAt(row).findViewById(R.id.layout_big).performClick();
        cash.findViewById(R.id.lblPay).performClick();
        StandIn.await(() -> UNPAID.equals(ShadowToast.getTextOfLatestToast()));
    }
}
