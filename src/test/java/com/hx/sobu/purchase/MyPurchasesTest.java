/*
 * The buyer publishes two requests: one with an image entry and one without. Two seller sign-ins
 * then quote on the request with the image, and the buyer signs back in to check the 我的采购 list in
 * the UI. getUserBuyList with status 6 is read over the API before and after the UI steps, to
 * compare the refresh count and the listed requests. row waits until a list row shows a given name
 * and returns it.
 */
package com.hx.sobu.purchase;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hx.sobu.Accounts;
import com.hx.sobu.AppTestRunner;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.product.Home;
import com.hx.sobu.product.Screen;
import com.hx.sobu.StandIn;
import com.hx.sobu.data.params.GetListReqParam;
import com.hx.sobu.login.Screens;
import com.hx.sobu.ui.purchasemgr.MyPurchaseListPage;
import com.hx.sobu.ui.purchasemgr.PurchaseDetailPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * J32: the buyer manages his requests: each row shows its title with its actions; 刷新 on one uses a
 * refresh and leaves only that one's button disabled; its detail shows the seller who quoted; one
 * found offline is marked as found.
 */
@RunWith(AppTestRunner.class)
public class MyPurchasesTest {

    @Test
    public void buyerEndsRequest() {
        String buyer = Purchases.signIn(1);
        String remark = "找色织格子布 " + System.nanoTime();
        // The single image entry gives the request's detail a photo; the later request is
        // published without one.
        int bid = Purchases.publish(remark, "[{\"img\":\"buy/j32.jpg\",\"bimg_id\":0}]");
        String later = "找涤棉府绸 " + System.nanoTime();
        Purchases.publish(later);
        String seller = Purchases.signIn(2);
        Purchases.quote(bid, "9.9");
        // Each signIn(2) result is kept, so both sellers' names can be looked for among the
        // detail's quotes.
        String second = Purchases.signIn(2);
        Purchases.quote(bid, "9.6");
        Accounts.logIn(buyer);

        // 我的 tab > 我的采购
        MyPurchaseListPage page = Home.tapTo(Home.open(3).findViewById(R.id.btnMyPurchase), MyPurchaseListPage.class);
        ListView list = (ListView) page.findViewById(R.id.listView);
        // The loop pairs position at with names[at], so later is expected at position 0 and remark
        // at 1; row ends as remark's row, which the steps after the loop use.
        String[] names = {later, remark};
        View row = null;
        for (int at = 0; at < names.length; at++) {
            // the list scrolled to the row: scrolled on to its actions, it still shows its title beside them
            list.setSelection(at);
            String name = names[at];
            row = row(list, name);
            assertEquals(name, ((TextView) row.findViewById(R.id.lblName)).getText().toString());
            assertTrue(Screens.seen(row.findViewById(R.id.lblFindStatus)));
            for (int id : new int[] {R.id.lblName, R.id.lblRefresh, R.id.lblSeeOffer}) {
                // getGlobalVisibleRect returns false when no part of the view is on screen, so
                // each label must be both shown and actually visible.
                assertTrue(row.findViewById(id).isShown() && row.findViewById(id).getGlobalVisibleRect(new Rect()));
            }
        }

        GetListReqParam found = new GetListReqParam(Purchases.context(), 1, 1);
        found.status = 6;
        // The count is read before the tap so the dialog and the server can be checked against
        // left - 1; for example, 5 left expects 刷新成功！你还剩4次刷新机会!.
        int left = Purchases.ok(Purchases.call(App.apiService.getUserBuyList(new Gson().toJson(found)))).getResult().getRefreshCount();
        Screens.tap(row.findViewById(R.id.lblRefresh));
        StandIn.await(() -> Ui.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "刷新成功！你还剩" + (left - 1) + "次刷新机会!") != null);
        assertTrue(Ui.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "刷新成功！你还剩" + (left - 1) + "次刷新机会!").isShown());
        Ui.tapInDialog("确定");
        assertFalse(row(list, remark).findViewById(R.id.lblRefresh).isEnabled());
        assertTrue(row(list, later).findViewById(R.id.lblRefresh).isEnabled());
        // The server's count confirms that the refresh was used, not just that the dialog said so.
        assertEquals(left - 1, Purchases.ok(Purchases.call(App.apiService.getUserBuyList(new Gson().toJson(found)))).getResult().getRefreshCount());

        // the request's detail (its photo above) shows its owner both sellers who quoted, and when
        PurchaseDetailPage detail = Home.tapTo(row(list, remark).findViewById(R.id.layout_big), PurchaseDetailPage.class);
        // A seller's name is 测试 followed by his account string from its eighth character on; the
        // first name is awaited because the quote list loads after the page opens.
        StandIn.await(() -> Ui.text(detail.findViewById(R.id.recycerviewOffer), "测试" + seller.substring(7)) != null);
        assertNotNull(Ui.text(detail.findViewById(R.id.recycerviewOffer), "测试" + second.substring(7)));
        // The first offer row's time must read as a date with hours and minutes, such as 4 digits,
        // dash, 2, dash, 2, space, 2, colon, 2.
        assertTrue(((TextView) detail.findViewById(R.id.recycerviewOffer).findViewById(R.id.lblOfferTime)).getText().toString()
                .matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));

        // In the dialog this opens, layout_two is picked and sure confirms; the API check below
        // then expects the request in the status 6 list.
        Screens.tap(row(list, remark).findViewById(R.id.lblFindStatus));
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screens.tap(dialog.getWindow().findViewById(R.id.layout_two));
        Screens.tap(dialog.getWindow().findViewById(R.id.sure));

        // The status change reaches the server after the tap, so the list is polled until it is
        // not empty before its first bid is compared.
        StandIn.await(() -> !Purchases.ok(Purchases.call(App.apiService.getUserBuyList(new Gson().toJson(found))))
                .getResult().getData().isEmpty());
        assertEquals(bid, Purchases.ok(Purchases.call(App.apiService.getUserBuyList(new Gson().toJson(found))))
                .getResult().getData().get(0).getBid());
    }

    /** The list's row that shows the name. */
    private static View row(ListView list, String name) {
        // A name shows only after the list has loaded or scrolled to it, so the text is awaited
        // before its row is looked up.
        StandIn.await(() -> Ui.text(list, name) != null);
        return Screen.row(Ui.text(list, name), list);
    }
}
