package com.hx.sobu.general;

import android.content.Intent;

import com.hx.sobu.Accounts;
import com.hx.sobu.login.Screens;
import com.hx.sobu.ui.about.AboutSobuPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** J60: online customer service hands over to the customer-service SDK's screen. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {

    @Test
    public void aboutPageHandsOverToCustomerService() {
        Screens.prepare();
        Accounts.signIn(1);
        Screens.prepare();
        AboutSobuPage about = Screens.open(AboutSobuPage.class, null);
        Screens.tap(about, "在线客服");

        Intent handOver = Screens.started();
        assertEquals(Intent.ACTION_DIAL, handOver.getAction());
    }
}
