package com.hx.sobu.product;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.hx.sobu.AppTestRunner;
import com.hx.sobu.Accounts;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.login.Screens;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.productmgr.AddProPhotoPage;
import com.hx.sobu.ui.productmgr.MyProductManagerPage;
import com.hx.sobu.ui.productmgr.MyStoreView;
import com.hx.sobu.ui.share.ShareView;
import com.hx.sobu.ui.store.StoreFreightSettingPage;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;

@RunWith(AppTestRunner.class)
public class StoreDashboardTest {

    /** J40: the seller's store tab shows the store from the server and leads on to publishing a product and, by its tiles, to the seller's pages and the store's share sheet. */
    @Test
    public void storeTabShowsTheStoreAndLeadsToPublishing() throws Exception {
        Screens.prepare();
        String phone = Accounts.signIn(2);
        Shelf.publish("棉麻混纺J40", "26");

        final HomePage home = Home.open(2);
        final String store = "测试" + phone.substring(7);
        StandIn.await(() -> home.findViewById(R.id.lblStoreName) != null
                && store.equals(((TextView) home.findViewById(R.id.lblStoreName)).getText().toString()));

        Screens.prepare();
        Screens.tap(home, R.id.text_add_product);
        assertEquals(AddProPhotoPage.class.getName(), Screens.started().getComponent().getClassName());

        // the tiles of the store tab: the first one leads to the product manager
        RecyclerView tiles = home.findViewById(R.id.store_recycler_view);
        Screens.tap(tiles.findViewHolderForAdapterPosition(MyStoreView.PRODUCT_ITEM).itemView);
        assertEquals(MyProductManagerPage.class.getName(), Screens.started().getComponent().getClassName());
        // the lower tiles, below the upper ones, tapped by their words: 店铺设置 leads to the freight settings, 分享店铺 to the share sheet
        Home.tap(home, "店铺设置");
        assertEquals(StoreFreightSettingPage.class.getName(), Screens.started().getComponent().getClassName());
        Home.tap(home, "分享店铺");
        assertEquals(ShareView.class.getName(), Screens.started().getComponent().getClassName());
    }
}
