package com.hx.sobu.general;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hx.sobu.Accounts;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.data.params.AddProParams;
import com.hx.sobu.data.params.UserParams;
import com.hx.sobu.login.Screens;
import com.hx.sobu.ui.general.BrowseRecordPage;
import com.hx.sobu.ui.general.LastVisitInfoListPage;
import com.hx.sobu.ui.general.LastVisitorsPage;
import com.hx.sobu.ui.productmgr.ProductNewDetailPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J50: a seller sees the buyers who opened the store, and what a buyer looked at. */
@RunWith(RobolectricTestRunner.class)
public class VisitorsTest {

    @Before
    public void setUp() {
        Screens.prepare();
    }

    @Test
    public void storeVisitShowsInVisitors() throws Exception {
        String sellerPhone = Accounts.register(2);
        int seller = StandIn.server().uidOf(sellerPhone);
        int buyer = StandIn.server().uidOf(Accounts.signIn(1));
        App.apiService.getShopInfo(new Gson().toJson(new UserParams(Screens.app(), seller))).execute();
        Accounts.signIn(1);
        App.apiService.getShopInfo(new Gson().toJson(new UserParams(Screens.app(), seller))).execute();

        Accounts.logIn(sellerPhone);
        LastVisitorsPage page = Screens.open(LastVisitorsPage.class, null);
        ListView visitors = page.findViewById(R.id.lstEmpty);
        StandIn.await(() -> visitors.getAdapter() != null);

        assertEquals(2, visitors.getAdapter().getCount());
        assertEquals("2", ((TextView) page.findViewById(R.id.lblMonthVisit)).getText().toString());
        // both visitors' rows are on the phone screen
        StandIn.await(() -> visitors.getChildCount() == 2);
        assertTrue(Screens.seen(visitors.getChildAt(0)));
        assertTrue(Screens.seen(visitors.getChildAt(1)));

        BrowseRecordPage record = Screens.open(BrowseRecordPage.class, new Intent(Screens.app(), BrowseRecordPage.class)
                .putExtra("user_id", buyer).putExtra("data", System.currentTimeMillis() / 1000)); // as the visitor list opens it
        ListView seen = record.findViewById(R.id.listView);
        StandIn.await(() -> seen.getAdapter() != null);
        View row = seen.getAdapter().getView(0, null, seen);
        assertEquals("浏览了你的店铺", ((TextView) row.findViewById(R.id.textShop)).getText().toString());
    }

    @Test
    public void openedProductShowsInTheVisitorsLastViewed() throws Exception {
        String sellerPhone = Accounts.signIn(2);
        AddProParams product = new AddProParams();
        product.name = product.pro_name = "府绸J50";
        product.fabric_detail = "全棉府绸J50";
        product.price = "20";
        product.unit = "米";
        product.type = 1;
        int pid = App.apiService.saveProduct(new Gson().toJson(product)).execute().body().getResult().getPid();
        int buyer = StandIn.server().uidOf(Accounts.signIn(1));
        Screens.open(ProductNewDetailPage.class, new Intent(Screens.app(), ProductNewDetailPage.class).putExtra("proid", pid));
        Dialog loading = ShadowDialog.getLatestDialog();
        StandIn.await(() -> !loading.isShowing());

        Accounts.logIn(sellerPhone);
        LastVisitInfoListPage page = Screens.open(LastVisitInfoListPage.class,
                new Intent(Screens.app(), LastVisitInfoListPage.class).putExtra("uid", buyer)); // as UserInfoPage opens it
        GridView grid = page.findViewById(R.id.lstEmpty);
        StandIn.await(() -> grid.getAdapter().getCount() == 1);
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals("全棉府绸J50", ((TextView) cell.findViewById(R.id.lblName)).getText().toString());
        grid.performItemClick(cell, 0, 0);
        assertEquals(pid, Screens.started().getIntExtra("proid", 0));
    }
}
