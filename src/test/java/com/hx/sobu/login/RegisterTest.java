package com.hx.sobu.login;

import android.app.Activity;
import android.content.Intent;

import com.hx.sobu.Accounts;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.newlogin.activity.NewInputNameActivity;
import com.hx.sobu.newlogin.activity.NewSelectRoleActivity;
import com.hx.sobu.newlogin.bean.RegisterDTO;
import com.hx.sobu.newlogin.callback.Md5Util;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.register.RegisterLocationPage;
import com.hx.sobu.util.AppSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J6: a new phone, checked by its code, registers as a buyer with its name and area. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Before
    public void setUp() {
        Screens.prepare();
    }

    @Test
    public void buyerRegistersWithNameAndArea() {
        String phone = Accounts.newPhone();
        RegisterDTO dto = new RegisterDTO(); // as the code page hands it on
        dto.setMobile(phone);
        dto.setCode("123456");
        dto.setPassword(Md5Util.md5Hex("pass1234"));
        NewSelectRoleActivity role = Screens.open(NewSelectRoleActivity.class,
                new Intent(Screens.app(), NewSelectRoleActivity.class).putExtra("dto", dto));
        Screens.click(role, R.id.iv_buyer);

        NewInputNameActivity name = Screens.follow(NewInputNameActivity.class);
        Screens.type(name, R.id.et_name, "杭州面料行");
        Screens.click(name, R.id.tv_area);
        Intent picker = Screens.started();
        assertEquals(RegisterLocationPage.class.getName(), picker.getComponent().getClassName());
        shadowOf(name).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("selectProvince", "浙江省").putExtra("selectCity", "杭州市"));
        Screens.click(name, R.id.tv_commit);

        assertEquals(HomePage.class.getName(), Screens.started().getComponent().getClassName());
        assertTrue(StandIn.server().uidOf(phone) > 0);
        assertEquals(StandIn.server().uidOf(phone), AppSession.currentUser.getUid());
        assertEquals(1, AppSession.currentUser.getRole());
        assertEquals("杭州面料行", AppSession.currentUser.getName());
    }
}
