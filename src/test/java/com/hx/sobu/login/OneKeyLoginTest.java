package com.hx.sobu.login;

import android.Manifest;
import android.app.Dialog;
import android.view.View;

import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.newlogin.activity.NewLoginActivity;
import com.hx.sobu.util.AppSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** J2: one-key login; the carrier service stand-in reports it unavailable and the page keeps its other logins. */
@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginTest {

    @Before
    public void setUp() {
        Screens.prepare();
    }

    @After
    public void switchOff() {
        AppSession.setCurrentTab(0);
    }

    @Test
    public void unavailableServiceFallsBackToTheForms() {
        AppSession.setCurrentTab(1); // what the start sets when the config's one-key switch (flash_btn) is on
        shadowOf(Screens.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        NewLoginActivity page = Screens.open(NewLoginActivity.class, null);
        Dialog loading = ShadowDialog.getLatestDialog();

        StandIn.await(() -> !loading.isShowing());
        assertFalse(page.isFinishing());
        assertEquals(View.VISIBLE, page.findViewById(R.id.et_password).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_mobile).getVisibility());
    }
}
