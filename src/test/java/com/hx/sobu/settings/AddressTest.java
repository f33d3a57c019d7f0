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
import com.hx.sobu.product.Screen;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.settings.MyAddressListPage;
import com.hx.sobu.ui.trade.AddAddressPage;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J30: 我的 tab > 收货地址: two addresses added on AddAddressPage (province and city from the area picker)
 * are saved with their ids; the first stays the default until 设为默认 moves it, an edit leaves it;
 * the default is deleted from the list after a compact confirm (取消 and 确定 in one row), and the one left becomes the default.
 */
@RunWith(AppTestRunner.class)
public class AddressTest {

    @Test
    public void listsAndDeletesAnAddress() throws Exception {
        Accounts.signIn(1);
        MyAddressListPage page = Pages.tapTo(Pages.home(3), R.id.btnReceivingAddress, MyAddressListPage.class);
        add(page, "张三", "浙江", "绍兴");
        GetListParams params = new GetListParams(RuntimeEnvironment.getApplication(), 1, 1);
        Data added = App.apiService.getAddressList(new Gson().toJson(params)).execute().body().getResult().getData().get(0);
        assertEquals(330000, added.getProvinceId());
        assertEquals(330600, added.getCityId());
        add(page, "李四", "江苏", "苏州");

        page = Pages.tapTo(Pages.home(3), R.id.btnReceivingAddress, MyAddressListPage.class);
        ListView list = (ListView) page.findViewById(R.id.lstEmpty);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("默认地址", word(list, 0, R.id.textSelect));
        assertEquals("设为默认", word(list, 1, R.id.textSelect));
        Screens.tap(list.getChildAt(1).findViewById(R.id.viewSelect));
        Pages.settle();

        // 编辑 the first: the new name and street are saved and listed.
        Pages.forgetStarted(page);
        Screens.tap(list.getChildAt(0).findViewById(R.id.btnModify));
        AddAddressPage edit = Pages.next(page, AddAddressPage.class);
        ((EditText) edit.findViewById(R.id.editName)).setText("王五");
        ((EditText) edit.findViewById(R.id.editDetailAddress)).setText("解放路200号");
        Screens.tap(edit, R.id.textSubmit);
        Pages.settle();
        assertTrue(ShadowToast.getTextOfLatestToast(), edit.isFinishing());

        // back on the list (loaded again as it is on return): the default is still the one set by 设为默认
        page = Pages.tapTo(Pages.home(3), R.id.btnReceivingAddress, MyAddressListPage.class);
        list = (ListView) page.findViewById(R.id.lstEmpty);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("王五", word(list, 0, R.id.lblName));
        assertEquals("设为默认", word(list, 0, R.id.textSelect));
        assertEquals("李四", word(list, 1, R.id.lblName));
        assertEquals("默认地址", word(list, 1, R.id.textSelect));

        // deleting the default: the one left becomes the default, as the page shows at once
        Screens.tap(list.getChildAt(1).findViewById(R.id.btnDelete));
        Pages.settle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        TextView cancel = (TextView) confirm.findViewById(R.id.text_left);
        TextView ok = (TextView) confirm.findViewById(R.id.text_right);
        assertEquals("取消", cancel.getText().toString());
        assertEquals("确定", ok.getText().toString());
        // a compact dialog: both buttons whole on the screen, side by side in one row under the question
        int[] question = new int[2];
        int[] left = new int[2];
        int[] right = new int[2];
        confirm.findViewById(R.id.text_title).getLocationOnScreen(question);
        cancel.getLocationOnScreen(left);
        ok.getLocationOnScreen(right);
        assertTrue(Screen.whole(cancel) && Screen.whole(ok) && question[1] < left[1] && left[1] == right[1] && left[0] < right[0]);
        Screens.tap(ok);
        Pages.settle();

        assertEquals(1, list.getAdapter().getCount());
        assertEquals("王五", word(list, 0, R.id.lblName));
        assertEquals("默认地址", word(list, 0, R.id.textSelect));
        assertEquals(1, App.apiService.getAddressList(new Gson().toJson(params)).execute().body().getResult().getData().size());
    }

    /** With more addresses than a page (20) holds, the list scrolled to its end loads the rest; back from another screen, each is listed once. */
    @Test
    public void listsEachAddressOnceAfterComingBack() throws Exception {
        Accounts.signIn(1);
        for (int i = 1; i <= 21; i++) {
            AddReceiveAddressParams address = new AddReceiveAddressParams(RuntimeEnvironment.getApplication());
            address.type = 1;
            address.username = "张三" + i;
            address.phone = "13900001111";
            address.province = "浙江";
            address.province_id = 330000;
            address.city = "绍兴";
            address.city_id = 330600;
            address.address = "中山路" + i + "号";
            App.apiService.putAddressInfo(new Gson().toJson(address)).execute();
        }
        HomePage home = Pages.home(3);
        Pages.forgetStarted(home);
        Screens.tap(home, R.id.btnReceivingAddress);
        ActivityController<MyAddressListPage> page = Robolectric.buildActivity(MyAddressListPage.class, shadowOf(home).getNextStartedActivity()).setup();
        Pages.settle();
        ListView list = (ListView) page.get().findViewById(R.id.lstEmpty);
        list.setSelection(19);
        Pages.settle();
        assertEquals(21, list.getAdapter().getCount());

        page.pause().stop().restart().start().resume();
        Pages.settle();
        Set<String> names = new HashSet<>();
        for (int row = 0; row < list.getAdapter().getCount(); row++) {
            names.add(word(list, row, R.id.lblName));
        }
        assertEquals(list.getAdapter().getCount(), names.size());
    }

    /** The words a row of the list shows in the view with the id. */
    private static String word(ListView list, int row, int id) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    /** Adds an address on AddAddressPage, opened from the list by 新增收货地址. */
    private static void add(MyAddressListPage page, String name, String province, String city) {
        AddAddressPage add = Pages.tapTo(page, R.id.layoutAddAddress, AddAddressPage.class);
        ((EditText) add.findViewById(R.id.editName)).setText(name);
        ((EditText) add.findViewById(R.id.editPhone)).setText("13900001111");
        ((EditText) add.findViewById(R.id.editDetailAddress)).setText("中山路100号");
        Pages.forgetStarted(add);
        Screens.tap(add, R.id.lblSelectProviceCity);
        RegisterTest.pickArea(add, province, city);
        Screens.tap(add, R.id.textSubmit);
        Pages.settle();
        assertTrue(ShadowToast.getTextOfLatestToast(), add.isFinishing());
    }
}
