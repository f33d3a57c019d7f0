/*
 * Starts the app from its launch intent with phone-state permission granted, which lands on
 * NewLoginActivity with one-key login attempted at once. The loading dialog it shows must close
 * while the page stays open, with the password and mobile fields visible.
 */
package com.hx.sobu.login;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.hx.sobu.AppTestRunner;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.newlogin.activity.NewLoginActivity;
import com.hx.sobu.ui.general.SplashActivity;
import com.hx.sobu.util.AppSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** J2: one-key login; the carrier service stand-in reports it unavailable and the page keeps its other logins. */
@RunWith(AppTestRunner.class)
public class OneKeyLoginTest {

    @Before
    public void setUp() {
        Screens.prepare();
    }

    @After
    public void switchOff() {
        // The current tab lives in static AppSession state and the one-key attempt sets it to 1,
        // so it is put back to 0 after each test.
        AppSession.setCurrentTab(0);
    }

    @Test
    public void unavailableServiceFallsBackToTheForms() {
        shadowOf(Screens.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Intent launch = Screens.app().getPackageManager().getLaunchIntentForPackage(Screens.app().getPackageName());
        Screens.open(SplashActivity.class, launch);
        NewLoginActivity page = Screens.follow(NewLoginActivity.class);
        // the start's config has the one-key switch (flash_btn) on, so the page tries it at once
        assertEquals(1, AppSession.getCurrentTab());
        // The dialog is captured while the attempt is running. The wait below polls it until it is
        // dismissed.
        Dialog loading = ShadowDialog.getLatestDialog();

        StandIn.await(() -> !loading.isShowing());
        // If the page had finished, the one-key path would have taken over. The visible fields
        // show the other logins remain usable.
        assertFalse(page.isFinishing());
        assertEquals(View.VISIBLE, page.findViewById(R.id.et_password).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_mobile).getVisibility());
    }
}
