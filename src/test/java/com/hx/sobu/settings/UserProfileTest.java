package com.hx.sobu.settings;

import android.content.Intent;

import com.hx.sobu.Accounts;
import com.hx.sobu.StandIn;
import com.hx.sobu.ui.user.UserInfoMorePage;
import com.hx.sobu.ui.user.UserInfoPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J57: a buyer opens a seller's profile and its "more" page. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {

    @Test
    public void buyerViewsASellersProfile() {
        String seller = Accounts.register(2);
        Accounts.signIn(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoPage.class);
        intent.putExtra("uid", StandIn.server().uidOf(seller));
        UserInfoPage page = Pages.open(UserInfoPage.class, intent);
        assertTrue(Pages.shows(page, "测试" + seller.substring(7)));

        Pages.clickText(page, "更多");
        UserInfoMorePage more = Pages.next(page, UserInfoMorePage.class);
        assertFalse(more.isFinishing());
    }
}
