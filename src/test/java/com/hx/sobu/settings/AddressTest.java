package com.hx.sobu.settings;

import com.google.gson.Gson;
import com.hx.sobu.Accounts;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.AddReceiveAddressParams;
import com.hx.sobu.data.params.GetListParams;
import com.hx.sobu.ui.settings.MyAddressListPage;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** J30: the delivery address list shows the user's addresses; one is deleted from it. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Test
    public void listsAndDeletesAnAddress() throws Exception {
        Accounts.signIn(1);
        save("张三", "浙江省", 11, "绍兴市", 1101);
        save("李四", "江苏省", 10, "苏州市", 1001);

        MyAddressListPage page = Pages.open(MyAddressListPage.class);
        ListView list = (ListView) page.findViewById(R.id.lstEmpty);
        assertEquals("张三", name(list, 0));
        assertEquals("李四", name(list, 1));

        list.getAdapter().getView(0, null, list).findViewById(R.id.btnDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_right).performClick();
        Pages.settle();

        assertEquals(1, list.getAdapter().getCount());
        assertEquals("李四", name(list, 0));
        GetListParams params = new GetListParams(RuntimeEnvironment.getApplication(), 1, 1);
        assertEquals(1, App.apiService.getAddressList(new Gson().toJson(params)).execute().body().getResult().getData().size());
    }

    /** The name a row of the list shows. */
    private static String name(ListView list, int row) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.lblName)).getText().toString();
    }

    /** Saves an address as AddAddressPage sends it. */
    private static void save(String name, String province, int provinceId, String city, int cityId) throws Exception {
        AddReceiveAddressParams params = new AddReceiveAddressParams(RuntimeEnvironment.getApplication());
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
