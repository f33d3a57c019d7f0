package com.hx.sobu.purchase;

import android.app.Dialog;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.data.params.GetListReqParam;
import com.hx.sobu.ui.adapter.BaseListAdapter;
import com.hx.sobu.ui.purchasemgr.MyPurchaseListPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** J32: the buyer manages his requests: one found offline is marked as found. */
@RunWith(RobolectricTestRunner.class)
public class MyPurchasesTest {

    @Test
    public void buyerEndsRequest() {
        Purchases.signIn(1);
        String remark = "找色织格子布 " + System.nanoTime();
        int bid = Purchases.publish(remark);

        MyPurchaseListPage page = Robolectric.buildActivity(MyPurchaseListPage.class).setup().get();
        ListView list = (ListView) page.findViewById(R.id.listView);
        StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        ListAdapter a = list.getAdapter();
        BaseListAdapter adapter = (BaseListAdapter) (a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a);
        View row = adapter.getView(0, null, list);
        assertEquals(remark, ((android.widget.TextView) row.findViewById(R.id.lblName)).getText().toString());

        row.findViewById(R.id.lblFindStatus).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.getWindow().findViewById(R.id.layout_two).performClick();
        dialog.getWindow().findViewById(R.id.sure).performClick();

        GetListReqParam found = new GetListReqParam(Purchases.context(), 1, 1);
        found.status = 6;
        StandIn.await(() -> !Purchases.ok(Purchases.call(App.apiService.getUserBuyList(new Gson().toJson(found))))
                .getResult().getData().isEmpty());
        assertEquals(bid, Purchases.ok(Purchases.call(App.apiService.getUserBuyList(new Gson().toJson(found))))
                .getResult().getData().get(0).getBid());
    }
}
