package com.hx.sobu.login;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hx.sobu.AppTestRunner;
import com.hx.sobu.Accounts;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.general.SplashActivity;
import com.hx.sobu.util.AppSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** J1: the start with a saved login loads the user and opens the home page, whose 我的 tab shows the user's name. */
@RunWith(AppTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        Screens.prepare();
    }

    @Test
    public void savedLoginGoesStraightHome() {
        String phone = Accounts.signIn(1);
        Screens.prepare();
        AppSession.currentUser = null;

        Intent launch = Screens.app().getPackageManager().getLaunchIntentForPackage(Screens.app().getPackageName());
        Screens.open(SplashActivity.class, launch);

        HomePage home = Screens.follow(HomePage.class);
        assertNotNull(AppSession.appContext);
        assertEquals(1, AppSession.currentUser.getRole());
        assertEquals(phone, AppSession.currentUser.getPhone());
        assertEquals("测试" + phone.substring(7), mineTabName(home));
    }

    /** Taps the 我的 tab, the last of the tab bar, and returns the name it shows. */
    static String mineTabName(HomePage home) {
        ViewGroup tabs = (ViewGroup) home.findViewById(R.id.home_tabs);
        Screens.tap(tabs.getChildAt(tabs.getChildCount() - 1));
        StandIn.await(() -> home.findViewById(R.id.textName) != null && ((TextView) home.findViewById(R.id.textName)).getText().length() > 0);
        return ((TextView) home.findViewById(R.id.textName)).getText().toString();
    }
}
