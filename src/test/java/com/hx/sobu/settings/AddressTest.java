package com.hx.sobu.settings;

import com.google.gson.Gson;
import com.hx.sobu.AppTestRunner;
import com.hx.sobu.Accounts;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.AddReceiveAddressParams;
import com.hx.sobu.data.params.GetListParams;
import com.hx.sobu.data.response.getaddressresp.Data;
import com.hx.sobu.login.RegisterTest;
import com.hx.sobu.login.Screens;
import com.hx.sobu.ui.settings.MyAddressListPage;
import com.hx.sobu.ui.trade.AddAddressPage;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J30: 我的 tab > 收货地址: an address added on AddAddressPage (province and city from the area picker)
 * is saved with their ids; one edited there is listed with its new name; one is deleted from the list.
 */
@RunWith(AppTestRunner.class)
public class AddressTest {

    @Test
    public void listsAndDeletesAnAddress() throws Exception {
        Accounts.signIn(1);
        MyAddressListPage page = Pages.tapTo(Pages.home(3), R.id.btnReceivingAddress, MyAddressListPage.class);
        AddAddressPage add = Pages.tapTo(page, R.id.layoutAddAddress, AddAddressPage.class);
        ((EditText) add.findViewById(R.id.editName)).setText("张三");
        ((EditText) add.findViewById(R.id.editPhone)).setText("13900001111");
        ((EditText) add.findViewById(R.id.editDetailAddress)).setText("中山路100号");
        Pages.forgetStarted(add);
        Screens.tap(add, R.id.lblSelectProviceCity);
        RegisterTest.pickArea(add, "浙江", "绍兴");
        Screens.tap(add, R.id.textSubmit);
        Pages.settle();
        assertTrue(ShadowToast.getTextOfLatestToast(), add.isFinishing());
        GetListParams params = new GetListParams(RuntimeEnvironment.getApplication(), 1, 1);
        Data added = App.apiService.getAddressList(new Gson().toJson(params)).execute().body().getResult().getData().get(0);
        assertEquals(330000, added.getProvinceId());
        assertEquals(330600, added.getCityId());

        save("李四", "江苏", 320000, "苏州", 320500);
        page = Pages.tapTo(Pages.home(3), R.id.btnReceivingAddress, MyAddressListPage.class);
        ListView list = (ListView) page.findViewById(R.id.lstEmpty);
        assertEquals(2, list.getAdapter().getCount());

        // 编辑 the first: the new name and street are saved and listed.
        View first = list.getChildCount() > 0 ? list.getChildAt(0) : list.getAdapter().getView(0, null, list);
        Pages.forgetStarted(page);
        Screens.tap(first.findViewById(R.id.btnModify));
        AddAddressPage edit = Pages.next(page, AddAddressPage.class);
        ((EditText) edit.findViewById(R.id.editName)).setText("王五");
        ((EditText) edit.findViewById(R.id.editDetailAddress)).setText("解放路200号");
        Screens.tap(edit, R.id.textSubmit);
        Pages.settle();
        assertTrue(ShadowToast.getTextOfLatestToast(), edit.isFinishing());

        // back on the list (loaded again as it is on return)
        page = Pages.tapTo(Pages.home(3), R.id.btnReceivingAddress, MyAddressListPage.class);
        list = (ListView) page.findViewById(R.id.lstEmpty);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("王五", name(list, 0));
        assertEquals("李四", name(list, 1));

        list.getAdapter().getView(0, null, list).findViewById(R.id.btnDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_right).performClick();
        Pages.settle();

        assertEquals(1, list.getAdapter().getCount());
        assertEquals("李四", name(list, 0));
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
