package com.hx.sobu.general;

import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hx.sobu.Accounts;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.data.params.UserParams;
import com.hx.sobu.login.Screens;
import com.hx.sobu.ui.general.LastVisitorsPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** J50: a seller sees the buyer who opened the store in the recent visitors page. */
@RunWith(RobolectricTestRunner.class)
public class VisitorsTest {

    @Before
    public void setUp() {
        Screens.prepare();
    }

    @Test
    public void storeVisitShowsInVisitors() throws Exception {
        String sellerPhone = Accounts.register(2);
        int seller = StandIn.server().uidOf(sellerPhone);
        Accounts.signIn(1);
        App.apiService.getShopInfo(new Gson().toJson(new UserParams(Screens.app(), seller))).execute();

        Accounts.logIn(sellerPhone);
        LastVisitorsPage page = Screens.open(LastVisitorsPage.class, null);
        ListView visitors = page.findViewById(R.id.lstEmpty);
        StandIn.await(() -> visitors.getAdapter() != null);

        assertEquals(1, visitors.getAdapter().getCount());
        assertEquals("1", ((TextView) page.findViewById(R.id.lblMonthVisit)).getText().toString());
    }
}
