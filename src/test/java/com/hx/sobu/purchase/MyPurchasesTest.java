package com.hx.sobu.purchase;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hx.sobu.AppTestRunner;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.product.Home;
import com.hx.sobu.StandIn;
import com.hx.sobu.data.params.GetListReqParam;
import com.hx.sobu.login.Screens;
import com.hx.sobu.ui.purchasemgr.MyPurchaseListPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** J32: the buyer manages his requests: one found offline is marked as found. */
@RunWith(AppTestRunner.class)
public class MyPurchasesTest {

    @Test
    public void buyerEndsRequest() {
        Purchases.signIn(1);
        String remark = "找色织格子布 " + System.nanoTime();
        int bid = Purchases.publish(remark);

        // 我的 tab > 我的采购
        MyPurchaseListPage page = Home.tapTo(Home.open(3).findViewById(R.id.btnMyPurchase), MyPurchaseListPage.class);
        ListView list = (ListView) page.findViewById(R.id.listView);
        StandIn.await(() -> Ui.text(list, remark) != null);
        View row = (View) Ui.text(list, remark).getParent();
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        assertEquals(remark, ((TextView) row.findViewById(R.id.lblName)).getText().toString());

        Screens.tap(row.findViewById(R.id.lblFindStatus));
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screens.tap(dialog.getWindow().findViewById(R.id.layout_two));
        Screens.tap(dialog.getWindow().findViewById(R.id.sure));

        GetListReqParam found = new GetListReqParam(Purchases.context(), 1, 1);
        found.status = 6;
        StandIn.await(() -> !Purchases.ok(Purchases.call(App.apiService.getUserBuyList(new Gson().toJson(found))))
                .getResult().getData().isEmpty());
        assertEquals(bid, Purchases.ok(Purchases.call(App.apiService.getUserBuyList(new Gson().toJson(found))))
                .getResult().getData().get(0).getBid());
    }
}
