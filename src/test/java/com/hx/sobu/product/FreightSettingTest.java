/*
 * Signs in as the seller and stores a return address through the API. It then opens the store
 * tab's freight setting tile, turns self-pickup on, writes a custom freight caption on the page
 * that setting starts, and turns 7-day returns on. Last, it opens the tile again and checks each
 * choice as the server sends it back. Pages started for a result are opened by hand from the
 * freight page's log, and their results are handed back with receiveResult.
 */
package com.hx.sobu.product;

import android.app.Activity;
import android.widget.Checkable;
import android.widget.EditText;

import com.google.gson.Gson;
import com.hx.sobu.AppTestRunner;
import com.hx.sobu.Accounts;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.data.params.AddReceiveAddressParams;
import com.hx.sobu.login.Screens;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.store.CustomFreightPage;
import com.hx.sobu.ui.store.StoreFreightSettingPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class FreightSettingTest {

    /** J45: a seller turns self-pickup on, writes a custom freight and turns 7-day returns on; all come back from the server next time, with the default address for returns. */
    @Test
    public void freightSettingsAreKeptOnTheServer() throws Exception {
        Accounts.signIn(2);
        // The address goes in before any page opens, so the freight page's first load finds it,
        // shown as province, city and address joined: 浙江省 + 绍兴市 + 柯桥区纺都路1号.
        AddReceiveAddressParams address = new AddReceiveAddressParams(Screens.app());
        address.type = 1;
        address.username = "王经理";
        address.phone = "13900001111";
        address.province = "浙江省";
        address.city = "绍兴市";
        address.address = "柯桥区纺都路1号";
        App.apiService.putAddressInfo(new Gson().toJson(address)).execute();
        HomePage home = Home.open(2);
        // Waits for adapter position 1 of the lower grid, taps it, and fails unless the page
        // started is StoreFreightSettingPage.
        final StoreFreightSettingPage page = Home.storeTool(home, R.id.store_recycler_view_bottom, 1, StoreFreightSettingPage.class);
        // The self-pickup caption names what a tap would do: 开启后 while it is off, 关闭后 once it is
        // on, as the later check expects.
        StandIn.await(() -> Screen.shows(page, "开启后，表示所有商品订单支持买家上门自提") && Screen.shows(page, "浙江省绍兴市柯桥区纺都路1号"));
        Screens.tap(page, R.id.img_since_lift);

        Screens.tap(page, R.id.layout_setting);
        // The custom page is started for a result, so its intent is read from the freight page's
        // own shadow.
        ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
        CustomFreightPage custom = Screens.open(CustomFreightPage.class, asked.intent);
        Screens.tap(custom, R.id.img_since_lift);
        ((EditText) custom.findViewById(R.id.edit_instruction)).setText("满500米包邮J45");
        // Robolectric delivers no result by itself, so the custom page is finished and its result
        // intent is passed to the freight page as RESULT_OK.
        custom.finish();
        shadowOf(page).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(custom).getResultIntent());

        Screens.tap(page, R.id.ct_set_seven_no_reason);
        // Turning returns on asks for confirmation in a dialog, and its text_right view accepts.
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.text_right));
        StandIn.await(() -> ((Checkable) page.findViewById(R.id.ct_set_seven_no_reason)).isChecked());

        // A fresh page loads its state again, so the wait covers all three settings.
        final StoreFreightSettingPage again = Home.storeTool(home, R.id.store_recycler_view_bottom, 1, StoreFreightSettingPage.class);
        StandIn.await(() -> Screen.shows(again, "关闭后，表示所有商品订单不支持买家上门自提") && Screen.shows(again, "已设置")
                && ((Checkable) again.findViewById(R.id.ct_set_seven_no_reason)).isChecked());
        // The caption written earlier comes back as the freight_caption extra of the intent that
        // starts the custom page.
        assertEquals("满500米包邮J45", Home.tapTo(again.findViewById(R.id.layout_setting), CustomFreightPage.class)
                .getIntent().getStringExtra("freight_caption"));
    }
}
