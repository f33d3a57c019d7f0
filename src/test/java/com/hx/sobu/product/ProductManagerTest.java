package com.hx.sobu.product;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.hx.sobu.Accounts;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.data.params.GetProductMgrListParams;
import com.hx.sobu.data.response.productmgrlistresp.Datum;
import com.hx.sobu.ui.productmgr.MyProductFragment;
import com.hx.sobu.ui.productmgr.MyProductManagerPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class ProductManagerTest {

    /** J42: the seller takes a product off the shelf from the on-sale tab. */
    @Test
    public void takingOffMovesTheProductOffTheSaleTab() throws Exception {
        Accounts.signIn(2);
        Shelf.publish("牛津纺J42", "20");
        Shelf.publish("灯芯绒J42", "30");

        final MyProductManagerPage page = Robolectric.buildActivity(MyProductManagerPage.class,
                new Intent(RuntimeEnvironment.getApplication(), MyProductManagerPage.class)).setup().get();
        final MyProductFragment selling = tab(page, 1);
        StandIn.await(() -> names(selling.getProducts()).contains("牛津纺J42") && Screen.shows(page, "灯芯绒J42"));

        Screen.near(page, "牛津纺J42", R.id.off_shelves).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_right).performClick();
        StandIn.await(() -> !names(selling.getProducts()).contains("牛津纺J42"));

        GetProductMgrListParams offShelf = new GetProductMgrListParams();
        offShelf.type = 3;
        offShelf.page = 1;
        List<Datum> off = App.apiService.getShopProductManager(new Gson().toJson(offShelf)).execute().body().getResult().getData();
        assertEquals(java.util.Collections.singletonList("牛津纺J42"), names(off));
    }

    private static MyProductFragment tab(MyProductManagerPage page, int type) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyProductFragment && f.getArguments().getInt("type") == type) {
                return (MyProductFragment) f;
            }
        }
        throw new AssertionError("no tab " + type);
    }

    private static List<String> names(List<Datum> products) {
        List<String> names = new ArrayList<>();
        for (Datum d : products) {
            names.add(d.getName());
        }
        return names;
    }
}
