package com.hx.sobu.settings;

import com.google.gson.Gson;
import com.hx.sobu.Accounts;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.AddReceiveAddressParams;
import com.hx.sobu.data.params.GetListParams;
import com.hx.sobu.ui.settings.MyAddressListPage;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J30: the delivery address list shows the user's addresses; one is deleted from it. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Test
    public void listsAndDeletesAnAddress() throws Exception {
        Accounts.signIn(1);
        save("张三", "浙江省", 11, "绍兴市", 1101);
        save("李四", "江苏省", 10, "苏州市", 1001);

        MyAddressListPage page = Pages.open(MyAddressListPage.class);
        android.widget.ListView lv = (android.widget.ListView) page.findViewById(R.id.lstEmpty);
        System.out.println("DBG count=" + lv.getAdapter().getCount() + " children=" + lv.getChildCount() + " vis=" + lv.getVisibility() + " h=" + lv.getHeight());
        assertTrue(Pages.shows(page, "张三"));
        assertTrue(Pages.shows(page, "李四"));

        ListView list = (ListView) page.findViewById(R.id.lstEmpty);
        int row = Pages.shows(list.getChildAt(0), "张三") ? 0 : 1;
        list.getChildAt(row).findViewById(R.id.btnDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_right).performClick();
        Pages.settle();

        assertFalse(Pages.shows(page, "张三"));
        assertTrue(Pages.shows(page, "李四"));
        GetListParams params = new GetListParams(RuntimeEnvironment.getApplication(), 1, 1);
        assertEquals(1, App.apiService.getAddressList(new Gson().toJson(params)).execute().body().getResult().getData().size());
    }

    /** Saves an address as AddAddressPage sends it. */
    private static void save(String name, String province, int provinceId, String city, int cityId) throws Exception {
        AddReceiveAddressParams params = new AddReceiveAddressParams(RuntimeEnvironment.getApplication());
        params.type = 1;
        params.username = name;
        params.phone = "13900001111";
        params.address = "中山路100号";
        params.province = province;
        params.province_id = provinceId;
        params.city = city;
        params.city_id = cityId;
        assertEquals(1, App.apiService.putAddressInfo(new Gson().toJson(params)).execute().body().getStatus());
    }
}
