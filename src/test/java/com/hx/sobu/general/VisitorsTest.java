/*
 * Tests the seller's recent-visitors screen against the test server. Each test registers a seller
 * and signs in buyers who fetch the seller's shop or products, which later appear as visits. It
 * then logs back in as the seller and opens 店铺 tab > 最近访客. The helpers chain as follows:
 * tapVisitors opens a fresh home page and taps the entry, visitors follows to the page and waits
 * for a given row count, and tapVisitor taps the first row. Together the tests cover what that row
 * opens for level types 2 and 1, the visit counters, and paging without duplicates after the page
 * restarts.
 */
package com.hx.sobu.general;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hx.sobu.AppTestRunner;
import com.hx.sobu.Accounts;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.data.params.AddProParams;
import com.hx.sobu.data.params.BaseProductParams;
import com.hx.sobu.data.params.UserParams;
import com.hx.sobu.login.Screens;
import com.hx.sobu.product.Screen;
import com.hx.sobu.ui.general.BrowseRecordPage;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.general.LastVisitInfoListPage;
import com.hx.sobu.ui.general.LastVisitorsPage;
import com.hx.sobu.ui.user.UserInfoPage;
import com.hx.sobu.util.AppSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J50: a seller sees the buyers who opened the store (店铺 tab > 最近访客), and what a buyer looked at. */
@RunWith(AppTestRunner.class)
public class VisitorsTest {

    @Before
    public void setUp() {
        Screens.prepare();
    }

    /** A seller of level type 2 gets the visitor's browse record, whose head opens the visitor's profile. */
    @Test
    public void storeVisitShowsInVisitors() throws Exception {
        String sellerPhone = Accounts.register(2);
        int seller = StandIn.server().uidOf(sellerPhone);
        // Two distinct buyers each fetch the shop once. Only the second one's uid is kept, because
        // the first row, which the test taps later, is expected to be that later visitor.
        StandIn.server().uidOf(Accounts.signIn(1));
        App.apiService.getShopInfo(new Gson().toJson(new UserParams(Screens.app(), seller))).execute();
        int buyer = StandIn.server().uidOf(Accounts.signIn(1));
        App.apiService.getShopInfo(new Gson().toJson(new UserParams(Screens.app(), seller))).execute();

        Accounts.logIn(sellerPhone);
        LastVisitorsPage page = visitors(2);
        ListView visitors = page.findViewById(R.id.lstEmpty);
        // The month counter reads 2, one for each distinct visitor.
        assertEquals("2", ((TextView) page.findViewById(R.id.lblMonthVisit)).getText().toString());
        // both visitors' rows are whole on the phone screen at once
        StandIn.await(() -> visitors.getChildCount() == 2);
        assertTrue(Screen.whole(visitors.getChildAt(0)) && Screen.whole(visitors.getChildAt(1)));

        // Setting level type 2 on the session user makes a tap on the row open the browse record;
        // the next test shows level 1 opening the profile instead.
        AppSession.currentUser.setUserLevelType(2);
        tapVisitor(page);
        BrowseRecordPage record = Screens.follow(BrowseRecordPage.class);
        ListView seen = record.findViewById(R.id.listView);
        StandIn.await(() -> seen.getChildCount() > 0);
        View row = seen.getChildAt(0);
        assertTrue(Screens.seen(row));
        assertEquals("浏览了你的店铺", ((TextView) row.findViewById(R.id.textShop)).getText().toString());

        // The record's header opens the visitor's profile, and its uid must be the second buyer's.
        Screens.tap(record, R.id.layoutUser);
        Intent profile = Screens.started();
        assertEquals(UserInfoPage.class.getName(), profile.getComponent().getClassName());
        assertEquals(buyer, profile.getIntExtra("uid", 0));
    }

    /** A seller of level type 1 (a new user's) gets the visitor's profile, whose 最近浏览 lists the products the visitor opened. */
    @Test
    public void openedProductShowsInTheVisitorsLastViewed() throws Exception {
        String sellerPhone = Accounts.signIn(2);
        AddProParams product = new AddProParams();
        product.name = product.pro_name = "府绸J50";
        product.fabric_detail = "全棉府绸J50";
        product.price = "20";
        product.unit = "米";
        product.type = 1;
        int pid = App.apiService.saveProduct(new Gson().toJson(product)).execute().body().getResult().getPid();
        product.name = product.pro_name = product.fabric_detail = "色丁J50";
        // The same params object is reused under new names to save a second, different product.
        int other = App.apiService.saveProduct(new Gson().toJson(product)).execute().body().getResult().getPid();
        int buyer = StandIn.server().uidOf(Accounts.signIn(1));
        // The buyer opens the other product first and pid last. The grid's first cell is expected
        // to be pid, so the most recently opened product comes first.
        App.apiService.getProductInfo(new Gson().toJson(new BaseProductParams(other))).execute();
        App.apiService.getProductInfo(new Gson().toJson(new BaseProductParams(pid))).execute();

        Accounts.logIn(sellerPhone);
        // A freshly signed-in seller has level type 1, which makes a row tap open the visitor's
        // profile.
        assertEquals(1, AppSession.currentUser.getUserLevelType());
        LastVisitorsPage seller = visitors(1);
        // one visitor today and this month, who opened two products: two views (今日访客, 本月访客, 浏览量)
        assertEquals("1 1 2", ((TextView) seller.findViewById(R.id.lblTodayVisit)).getText() + " "
                + ((TextView) seller.findViewById(R.id.lblMonthVisit)).getText() + " "
                + ((TextView) seller.findViewById(R.id.lblTodayRead)).getText());
        tapVisitor(seller);
        UserInfoPage profile = Screens.follow(UserInfoPage.class);
        assertEquals(buyer, profile.getIntent().getIntExtra("uid", 0));
        StandIn.await(() -> profile.findViewById(R.id.layoutLastVisit).isShown());
        Screens.tap(profile, R.id.layoutLastVisit);
        LastVisitInfoListPage page = Screens.follow(LastVisitInfoListPage.class);
        GridView grid = page.findViewById(R.id.lstEmpty);
        // The test waits first for the adapter's data and then for the laid-out cells, since child
        // views exist only after layout.
        StandIn.await(() -> grid.getAdapter().getCount() == 2);
        StandIn.await(() -> grid.getChildCount() == 2);
        View cell = grid.getChildAt(0);
        assertEquals("全棉府绸J50", ((TextView) cell.findViewById(R.id.lblName)).getText().toString());
        assertTrue(Screens.seen(cell));
        // Clicking position 0 must start the product page with proid equal to pid.
        grid.performItemClick(cell, 0, 0);
        assertEquals(pid, Screens.started().getIntExtra("proid", 0));
    }

    /** With more visitors than a page (20) holds, the list scrolled to its end loads the rest; scrolled back up and back from another screen, each is listed once. */
    @Test
    public void listsEachVisitorOnceAfterComingBack() throws Exception {
        String sellerPhone = Accounts.register(2);
        int seller = StandIn.server().uidOf(sellerPhone);
        // 21 buyers, one more than a 20-row page, each visiting the shop once.
        for (int i = 0; i < 21; i++) {
            Accounts.signIn(1);
            App.apiService.getShopInfo(new Gson().toJson(new UserParams(Screens.app(), seller))).execute();
        }
        Accounts.logIn(sellerPhone);
        tapVisitors();
        // The page is built with a controller instead of being followed, so the test can drive its
        // lifecycle.
        ActivityController<LastVisitorsPage> page = Robolectric.buildActivity(LastVisitorsPage.class, Screens.started()).setup();
        ListView visitors = page.get().findViewById(R.id.lstEmpty);
        StandIn.await(() -> visitors.getAdapter() != null && visitors.getAdapter().getCount() == 20);
        // Selecting row 19, the last of the first page, makes the list load the next page,
        // bringing the count to 21.
        visitors.setSelection(19);
        StandIn.await(() -> visitors.getAdapter().getCount() == 21);
        // back at the top, from where the seller opens another screen
        visitors.setSelection(0);
        // Stands for leaving to another screen and returning, through the full stop and restart
        // cycle.
        page.pause().stop().restart().start().resume();
        // The restart reloads the list; waiting for the count to move off 21 means the reloaded
        // data has replaced the paged data.
        StandIn.await(() -> visitors.getAdapter().getCount() != 21);
        Set<Integer> listed = new HashSet<>();
        // The user ids are collected into a set; a set as large as the count proves that no
        // visitor is listed twice.
        for (int row = 0; row < visitors.getAdapter().getCount(); row++) {
            listed.add(((com.hx.sobu.data.response.uservisitresp.Datum) visitors.getAdapter().getItem(row)).getUserId());
        }
        assertEquals(visitors.getAdapter().getCount(), listed.size());
    }

    /** The signed-in seller's main page > 店铺 tab > 最近访客, with its visitors loaded. */
    private static LastVisitorsPage visitors(int count) {
        tapVisitors();
        LastVisitorsPage page = Screens.follow(LastVisitorsPage.class);
        ListView visitors = page.findViewById(R.id.lstEmpty);
        // The adapter can be null until the first response is bound, hence the null check before
        // the count.
        StandIn.await(() -> visitors.getAdapter() != null && visitors.getAdapter().getCount() == count);
        return page;
    }

    /** The signed-in seller's main page > 店铺 tab > 最近访客 tapped. */
    private static void tapVisitors() {
        Screens.prepare();
        HomePage home = Screens.open(HomePage.class, new Intent(Screens.app(), HomePage.class));
        // Child 2 of the tab bar is 店铺.
        Screens.tap(((ViewGroup) home.findViewById(R.id.home_tabs)).getChildAt(2));
        // The 最近访客 entry is only found once the tab's content exists, so the test waits for it
        // before tapping.
        StandIn.await(() -> home.findViewById(R.id.text_recent_visitors) != null);
        Screens.tap(home, R.id.text_recent_visitors);
    }

    /** Taps the visitor's row of the list. */
    private static void tapVisitor(LastVisitorsPage page) {
        ListView visitors = page.findViewById(R.id.lstEmpty);
        // Waits until at least one row has been laid out, so getChildAt(0) is not null.
        StandIn.await(() -> visitors.getChildCount() > 0);
        View row = visitors.getChildAt(0);
        Screens.prepare();
        Screens.tap(row.findViewById(R.id.viewVisitor));
    }
}
