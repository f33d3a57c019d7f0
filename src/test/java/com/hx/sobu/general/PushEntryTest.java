/*
 * Tests the push-link entry activity in two states, chosen by AppSession.appContext: null stands
 * for an app that is not running, and a set value for one that is. When it is null, the entry goes
 * through the splash (which receives the link's type) and the home page, then back to itself, and
 * only then opens the store. When it is set, it opens the store at once. In both cases the store
 * intent carries the link's id as uid.
 */
package com.hx.sobu.general;

import android.content.Intent;
import android.net.Uri;

import com.hx.sobu.AppTestRunner;
import com.hx.sobu.Accounts;
import com.hx.sobu.StandIn;
import com.hx.sobu.login.Screens;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.general.PushMsgStartAc;
import com.hx.sobu.ui.general.SplashActivity;
import com.hx.sobu.ui.store.StorePage;
import com.hx.sobu.util.AppSession;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;

/** J62: a push link opens the page it names: through the start and the home page when the app is not running, straight away when it is. */
@RunWith(AppTestRunner.class)
public class PushEntryTest {

    /**
     * A store link (type 3) with id 7, so the running case expects uid 7 on the store intent.
     */
    private static final Uri STORE_PUSH = Uri.parse("sobu://push?id=7&type=3&link=");

    @Test
    public void pushWhileNotRunningGoesThroughTheStartToItsPage() {
        Screens.prepare();
        int seller = StandIn.server().uidOf(Accounts.register(2));
        Accounts.signIn(1);
        Screens.prepare();
        // A null appContext sends the entry down the cold-start path through the splash.
        AppSession.appContext = null;
        Screens.open(PushMsgStartAc.class, new Intent(Intent.ACTION_VIEW, Uri.parse("sobu://push?id=" + seller + "&type=3&link=")));
        SplashActivity splash = Screens.follow(SplashActivity.class);
        // The splash receives the link's type as an int extra, here 3.
        assertEquals(3, splash.getIntent().getIntExtra("type", 0));
        Screens.follow(HomePage.class);
        // After the home page, the entry activity is started again, and this time it opens the
        // store.
        Screens.follow(PushMsgStartAc.class);

        Intent store = Screens.started();
        assertEquals(StorePage.class.getName(), store.getComponent().getClassName());
        assertEquals(seller, store.getIntExtra("uid", 0));
    }

    @Test
    public void pushWhileRunningOpensItsPage() {
        Screens.prepare();
        AppSession.appContext = Screens.app();
        Screens.open(PushMsgStartAc.class, new Intent(Intent.ACTION_VIEW, STORE_PUSH));

        Intent store = Screens.started();
        assertEquals(StorePage.class.getName(), store.getComponent().getClassName());
        assertEquals(7, store.getIntExtra("uid", 0));
    }
}
