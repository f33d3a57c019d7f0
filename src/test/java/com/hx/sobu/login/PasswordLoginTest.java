package com.hx.sobu.login;

import com.hx.sobu.AppTestRunner;
import com.hx.sobu.Accounts;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.newlogin.activity.NewLoginActivity;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.util.AppSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** J3: log in with phone and password on the login page. */
@RunWith(AppTestRunner.class)
public class PasswordLoginTest {

    @Before
    public void setUp() {
        Screens.prepare();
    }

    @Test
    public void phoneAndPasswordOpenHome() {
        String phone = Accounts.register(2);
        NewLoginActivity page = Screens.open(NewLoginActivity.class, null);
        Screens.type(page, R.id.et_mobile, phone);
        Screens.type(page, R.id.et_password, Accounts.PASSWORD);
        Screens.click(page, R.id.tv_login);

        assertEquals(HomePage.class.getName(), Screens.started().getComponent().getClassName());
        assertEquals(StandIn.server().uidOf(phone), AppSession.currentUser.getUid());
        assertEquals(2, AppSession.currentUser.getRole());
    }

    @Test
    public void wrongPasswordStaysOnLogin() {
        String phone = Accounts.register(1);
        NewLoginActivity page = Screens.open(NewLoginActivity.class, null);
        Screens.type(page, R.id.et_mobile, phone);
        Screens.type(page, R.id.et_password, "wrong999");
        Screens.click(page, R.id.tv_login);

        StandIn.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(null, org.robolectric.Shadows.shadowOf(Screens.app()).getNextStartedActivity());
    }
}
