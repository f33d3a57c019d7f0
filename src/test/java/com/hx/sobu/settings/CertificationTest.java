package com.hx.sobu.settings;

import com.hx.sobu.Accounts;
import com.hx.sobu.R;
import com.hx.sobu.data.request.CheckAuthStatusReq;
import com.hx.sobu.ui.auth.AuthFailedPage;
import com.hx.sobu.ui.settings.MySettingPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * J11: an uncertified seller is sent to the certification page; the real-person check (its
 * stand-in answers not verified) keeps the company form closed.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

    @Test
    public void uncertifiedSellerIsStoppedByTheFaceCheck() {
        Accounts.signIn(2);
        MySettingPage host = Pages.open(MySettingPage.class);
        new CheckAuthStatusReq(host, true).checkAuthStatus();
        Pages.settle();
        AuthFailedPage page = Pages.next(host, AuthFailedPage.class);

        Pages.forgetStarted(page);
        page.findViewById(R.id.enter_auth).performClick();
        Pages.settle();

        assertEquals("身份认证未通过，请重新认证", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
