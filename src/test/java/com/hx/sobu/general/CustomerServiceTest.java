/*
 * Signs in, opens a fresh home page, walks 我的 tab > 设置 > 关于 and taps 在线客服. It then checks that the
 * activity started next carries the dial action.
 */
package com.hx.sobu.general;

import android.content.Intent;
import android.view.ViewGroup;

import com.hx.sobu.AppTestRunner;
import com.hx.sobu.Accounts;
import com.hx.sobu.R;
import com.hx.sobu.login.Screens;
import com.hx.sobu.ui.about.AboutSobuPage;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.settings.MySettingPage;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;

/** J60: online customer service hands over to the customer-service SDK's screen. */
@RunWith(AppTestRunner.class)
public class CustomerServiceTest {

    @Test
    public void aboutPageHandsOverToCustomerService() {
        Screens.prepare();
        Accounts.signIn(1);
        // 我的 tab > 设置 > 关于 > 在线客服
        Screens.prepare();
        HomePage home = Screens.open(HomePage.class, new Intent(Screens.app(), HomePage.class));
        // Child 3 of the tab bar is 我的, so this depends on the tabs' order in the layout.
        Screens.tap(((ViewGroup) home.findViewById(R.id.home_tabs)).getChildAt(3));
        Screens.tap(home, R.id.btnSetting);
        MySettingPage settings = Screens.follow(MySettingPage.class);
        Screens.tap(settings, R.id.layoutAboutSobu);
        AboutSobuPage about = Screens.follow(AboutSobuPage.class);
        Screens.tap(about, "在线客服");

        // The intent started by the tap must carry Intent.ACTION_DIAL.
        Intent handOver = Screens.started();
        assertEquals(Intent.ACTION_DIAL, handOver.getAction());
    }
}
