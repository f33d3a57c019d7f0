package com.hx.sobu;

import android.content.Intent;
import android.view.View;

import com.hx.sobu.login.Screens;
import com.hx.sobu.newlogin.activity.NewLoginActivity;
import com.hx.sobu.ui.general.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The program's start: the manifest's launcher opens the splash, which sends a new user to login. */
@RunWith(AppTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherShowsTheSplashThenTheLoginPage() {
        Screens.prepare();
        Intent launch = Screens.app().getPackageManager().getLaunchIntentForPackage(Screens.app().getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Screens.open(SplashActivity.class, launch);
        assertTrue(splash.findViewById(R.id.imgLoadUrl).isShown());
        // no ad from the server: no skip countdown
        assertEquals(View.GONE, splash.findViewById(R.id.tv_countdown).getVisibility());

        assertEquals(NewLoginActivity.class.getName(), Screens.started().getComponent().getClassName());
    }
}
