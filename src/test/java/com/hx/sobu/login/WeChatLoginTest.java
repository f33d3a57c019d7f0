package com.hx.sobu.login;

import com.hx.sobu.AppTestRunner;
import com.hx.sobu.R;
import com.hx.sobu.newlogin.activity.NewLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * J5: the messaging-app icon of the login page hands over to that app through its SDK. This device
 * has no such app installed, so the SDK says so and the page tells the user, staying on the login.
 */
@RunWith(AppTestRunner.class)
public class WeChatLoginTest {

    @Before
    public void setUp() {
        Screens.prepare();
    }

    @Test
    public void withoutTheAppTheLoginPageSaysItIsMissing() {
        NewLoginActivity page = Screens.open(NewLoginActivity.class, null);
        Screens.click(page, R.id.img_wechat);

        assertEquals("您的手机上没有安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(Screens.app()).getNextStartedActivity());
    }
}
