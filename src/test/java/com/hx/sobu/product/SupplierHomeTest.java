package com.hx.sobu.product;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.google.gson.Gson;
import com.hx.sobu.AppTestRunner;
import com.hx.sobu.Accounts;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.data.params.AddPurchaseParams;
import com.hx.sobu.data.params.TagIdsParams;
import com.hx.sobu.login.Screens;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.productmgr.ProductHomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;

@RunWith(AppTestRunner.class)
public class SupplierHomeTest {

    /** J35: a seller's leads tab lists the buyers' purchases, with a tab for each subscribed top-level tag. */
    @Test
    public void leadsTabListsPurchasesAndSubscribedTags() throws Exception {
        Screens.prepare();
        Accounts.signIn(1);
        AddPurchaseParams purchase = new AddPurchaseParams(Screens.app());
        purchase.remark = "求购全棉府绸J35";
        purchase.amount = "500";
        purchase.unit = "米";
        purchase.ffective_date = 7;
        assertEquals(1, App.apiService.publishBuy(new Gson().toJson(purchase)).execute().body().getStatus());
        Accounts.signIn(2);
        App.apiService.subscribeTag(new Gson().toJson(new TagIdsParams(Screens.app(), 1, "101"))).execute();

        final HomePage home = Home.open(1);
        ViewPager pager = (ViewPager) home.findViewById(R.id.home_pager);
        Fragment leads = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        assertEquals(ProductHomeFragment.class, leads.getClass());
        StandIn.await(() -> Screen.shows(home, "梭织面料") && Screen.shows(home, "求购全棉府绸J35"));
    }
}
