package com.hx.sobu.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.hx.sobu.Accounts;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.newlogin.activity.NewInputCodeActivity;
import com.hx.sobu.newlogin.activity.NewInputMobileActivity;
import com.hx.sobu.newlogin.activity.NewInputNameActivity;
import com.hx.sobu.newlogin.activity.NewLoginActivity;
import com.hx.sobu.newlogin.activity.NewSelectRoleActivity;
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

/** J6: from the login page, a new phone, checked by its code, registers as a buyer with its name and area, each step tapped by the word on its button. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Before
    public void setUp() {
        Screens.prepare();
    }

    @Test
    public void buyerRegistersWithNameAndArea() {
        String phone = Accounts.newPhone();
        NewLoginActivity login = Screens.open(NewLoginActivity.class, null);
        Screens.tap(login, "验证码登录/注册");
        NewInputMobileActivity mobile = Screens.follow(NewInputMobileActivity.class);
        Screens.type(mobile, R.id.et_mobile, phone);
        Screens.tap(mobile, "获取验证码");
        NewInputCodeActivity code = Screens.follow(NewInputCodeActivity.class);
        Screens.type(code, R.id.et_code, "123456");
        Screens.type(code, R.id.et_password, "pass1234");
        Screens.tap(code, "下一步");
        NewSelectRoleActivity role = Screens.follow(NewSelectRoleActivity.class);
        assertEquals("供应商", ((TextView) role.findViewById(R.id.iv_seller)).getText().toString());
        Screens.tap(role, "采购商");

        NewInputNameActivity name = Screens.follow(NewInputNameActivity.class);
        Screens.type(name, R.id.et_name, "杭州面料行");
        Screens.tap(name, "请选择所在地区");
        Intent picker = Screens.started();
        assertEquals(RegisterLocationPage.class.getName(), picker.getComponent().getClassName());
        shadowOf(name).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("selectProvince", "浙江省").putExtra("selectCity", "杭州市"));
        Screens.tap(name, "完成");

        assertEquals(HomePage.class.getName(), Screens.started().getComponent().getClassName());
        assertTrue(StandIn.server().uidOf(phone) > 0);
        assertEquals(StandIn.server().uidOf(phone), AppSession.currentUser.getUid());
        assertEquals(1, AppSession.currentUser.getRole());
        assertEquals("杭州面料行", AppSession.currentUser.getName());
    }
}
