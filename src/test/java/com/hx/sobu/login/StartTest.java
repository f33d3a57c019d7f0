package com.hx.sobu.login;

import android.content.Intent;

import com.hx.sobu.Accounts;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.general.SplashActivity;
import com.hx.sobu.util.AppSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** J1: the start with a saved login loads the user and opens the home page. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        Screens.prepare();
    }

    @Test
    public void savedLoginGoesStraightHome() {
        Accounts.signIn(1);
        Screens.prepare();
        AppSession.currentUser = null;

        Intent launch = Screens.app().getPackageManager().getLaunchIntentForPackage(Screens.app().getPackageName());
        Screens.open(SplashActivity.class, launch);

        assertEquals(HomePage.class.getName(), Screens.started().getComponent().getClassName());
        assertNotNull(AppSession.appContext);
        assertEquals(1, AppSession.currentUser.getRole());
    }
}
