package com.hx.sobu.product;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.Gson;
import com.hx.sobu.AppTestRunner;
import com.hx.sobu.Accounts;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.data.entity.LabelEntity;
import com.hx.sobu.data.params.AddPurchaseParams;
import com.hx.sobu.data.params.TagIdsParams;
import com.hx.sobu.data.response.catelabel.Datum;
import com.hx.sobu.login.Screens;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.productmgr.ProductHomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class SupplierHomeTest {

    /**
     * J35: a seller's leads tab lists the buyers' purchases, with a tab for each subscribed top-level tag;
     * 更多 > 屏蔽 on a lead offers its own tags, and once one is shielded that lead leaves the list, the other stays.
     */
    @Test
    public void leadsTabListsPurchasesAndSubscribedTags() throws Exception {
        Screens.prepare();
        Accounts.signIn(1);
        publish("求购全棉府绸J35", "101", "棉布");
        publish("求购亚麻布J35", "102", "麻布");
        Accounts.signIn(2);
        App.apiService.subscribeTag(new Gson().toJson(new TagIdsParams(Screens.app(), 1, "101"))).execute();

        final HomePage home = Home.open(1);
        ViewPager pager = (ViewPager) home.findViewById(R.id.home_pager);
        Fragment leads = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        assertEquals(ProductHomeFragment.class, leads.getClass());
        StandIn.await(() -> Screen.shows(home, "梭织面料") && Screen.shows(home, "求购全棉府绸J35") && Screen.shows(home, "求购亚麻布J35"));

        View list = Screen.near(home, "求购全棉府绸J35", R.id.recycler_view);
        Screens.tap(Screen.near(home, "求购全棉府绸J35", R.id.iv_shield));
        StandIn.await(() -> Screen.near(home, "求购全棉府绸J35", R.id.tv_shield_mask).isShown());
        Screens.tap(Screen.near(home, "求购全棉府绸J35", R.id.tv_shield_mask));
        StandIn.await(() -> Screen.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "屏蔽品类：棉布"));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Screens.tap(Screen.label(dialog, v -> true, t -> t.getText().toString().equals("屏蔽品类：棉布")));
        Screens.tap(dialog.findViewById(R.id.tv_confirm));
        StandIn.await(() -> !Screen.find(list, "求购全棉府绸J35"));
        assertTrue(Screen.find(list, "求购亚麻布J35"));
        // the shielded tag is kept: the list the server answers leaves that lead out
        HomePage again = Home.open(1);
        StandIn.await(() -> Screen.shows(again, "求购亚麻布J35"));
        assertFalse(Screen.shows(again, "求购全棉府绸J35"));
    }

    /** The signed-in buyer publishes a purchase labelled with the category, as the label page sends it. */
    private static void publish(String remark, String tagId, String tag) throws Exception {
        AddPurchaseParams purchase = new AddPurchaseParams(Screens.app());
        purchase.remark = remark;
        purchase.amount = "500";
        purchase.unit = "米";
        purchase.ffective_date = 7;
        LabelEntity labels = new LabelEntity();
        labels.setCate_label(Collections.singletonList(new Datum(tagId, tag, true)));
        purchase.label_list = new Gson().toJson(labels);
        assertEquals(1, App.apiService.publishBuy(new Gson().toJson(purchase)).execute().body().getStatus());
    }
}
