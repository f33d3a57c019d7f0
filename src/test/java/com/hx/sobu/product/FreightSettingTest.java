package com.hx.sobu.product;

import android.content.Intent;

import com.google.gson.Gson;
import com.hx.sobu.Accounts;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.data.params.AcceptParams;
import com.hx.sobu.ui.store.StoreFreightSettingPage;
import com.hx.sobu.util.AppSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FreightSettingTest {

    /** J45: a seller turns self-pickup on; the setting comes back from the server next time. */
    @Test
    public void selfPickupSwitchIsKeptOnTheServer() {
        Accounts.signIn(2);
        final StoreFreightSettingPage page = open();
        StandIn.await(() -> Screen.shows(page, "开启后，表示所有商品订单支持买家上门自提"));
        page.findViewById(R.id.img_since_lift).performClick();

        StandIn.await(() -> App.apiService.getShopFreightSetting(new Gson().toJson(new AcceptParams(AppSession.currentUser.getUid())))
                .execute().body().getResult().getSelfTake() == 1);

        final StoreFreightSettingPage again = open();
        StandIn.await(() -> Screen.shows(again, "关闭后，表示所有商品订单不支持买家上门自提"));
    }

    private static StoreFreightSettingPage open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreFreightSettingPage.class);
        return Robolectric.buildActivity(StoreFreightSettingPage.class, intent).setup().get();
    }
}
