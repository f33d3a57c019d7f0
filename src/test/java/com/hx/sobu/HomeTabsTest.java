/*
 * Drives the app under Robolectric from the manifest's launch intent through SplashActivity and
 * NewLoginActivity to HomePage. The Screens helpers type into and click the real views.
 * openEveryTab registers an account of the given role and logs in through the form. It then clicks
 * the tabs from last to first, checking the pager's position, the fragment class at that index,
 * and that the fragment is attached with a view. Last, a "tohome" broadcast must put the pager on
 * item 0. The expired-session test swaps the token after sign-in and expects HomePage to start the
 * login page.
 */
package com.hx.sobu;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.hx.sobu.login.Screens;
import com.hx.sobu.newlogin.activity.NewLoginActivity;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.general.SplashActivity;
import com.hx.sobu.ui.message.MyMsgView;
import com.hx.sobu.ui.productmgr.MyStoreView;
import com.hx.sobu.ui.productmgr.ProductHomeFragment;
import com.hx.sobu.ui.productmgr.ProductView;
import com.hx.sobu.ui.purchasemgr.MyPurchaseView;
import com.hx.sobu.ui.purchasemgr.PurchaseHomeFragment;
import com.hx.sobu.ui.user.MyInfoView;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the launcher through login to the main page, whose tabs are those of the user's role. */
@RunWith(AppTestRunner.class)
public class HomeTabsTest {

    @Test
    public void buyerReachesEveryBuyerTab() {
        // The list is in pager order: index i names the fragment class expected at pager item i,
        // and its size is the number of tab buttons.
        openEveryTab(1, Arrays.<Class<?>>asList(PurchaseHomeFragment.class, MyPurchaseView.class, MyMsgView.class, MyInfoView.class));
    }

    @Test
    public void sellerReachesEverySellerTab() {
        openEveryTab(2, Arrays.<Class<?>>asList(ProductView.class, ProductHomeFragment.class, MyStoreView.class, MyMsgView.class, MyInfoView.class));
    }

    @Test
    public void expiredSessionReturnsToLogin() {
        Screens.prepare();
        Accounts.signIn(1);
        Screens.prepare();
        com.hx.sobu.util.AppSession.setAccessToken("expired");
        Screens.open(HomePage.class, new Intent(Screens.app(), HomePage.class));
        assertEquals(NewLoginActivity.class.getName(), Screens.started().getComponent().getClassName());
    }

    private static void openEveryTab(int role, List<Class<?>> tabs) {
        Screens.prepare();
        String phone = Accounts.register(role);
        // phone state granted: the login page tries the one-key login (its stand-in answers unavailable) without asking
        shadowOf(Screens.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Intent launch = Screens.app().getPackageManager().getLaunchIntentForPackage(Screens.app().getPackageName());
        Screens.open(SplashActivity.class, launch);
        NewLoginActivity login = Screens.follow(NewLoginActivity.class);
        Screens.type(login, R.id.et_mobile, phone);
        Screens.type(login, R.id.et_password, Accounts.PASSWORD);
        Screens.click(login, R.id.tv_login);
        HomePage home = Screens.follow(HomePage.class);

        ViewPager pager = (ViewPager) home.findViewById(R.id.home_pager);
        ViewGroup tabBar = (ViewGroup) home.findViewById(R.id.home_tabs);
        assertEquals(tabs.size(), tabBar.getChildCount());
        // Going downward, each click after the first asks for a different item than the one just
        // shown. The getCurrentItem assert therefore depends on that click.
        for (int i = tabs.size() - 1; i >= 0; i--) {
            tabBar.getChildAt(i).performClick();
            // A condition that is already true still makes await idle the main looper once,
            // because it idles before checking. The click's posted work runs before the asserts.
            StandIn.await(() -> true);
            assertEquals(i, pager.getCurrentItem());
            Fragment shown = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i);
            assertEquals(tabs.get(i), shown.getClass());
            // Being added with a non-null view shows the fragment was attached and inflated, not
            // only returned by the adapter.
            assertTrue(shown.isAdded() && shown.getView() != null);
        }
        // a page elsewhere in the app sends the user back to the first tab
        home.sendBroadcast(new Intent("tohome"));
        // Waits through StandIn.await, which fails with an AssertionError after twenty seconds if
        // the pager never reports item 0.
        StandIn.await(() -> pager.getCurrentItem() == 0);
    }
}
