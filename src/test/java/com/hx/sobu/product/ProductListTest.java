package com.hx.sobu.product;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.hx.sobu.AppTestRunner;
import com.hx.sobu.Accounts;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.login.Screens;
import com.hx.sobu.ui.general.LocationSelectPage;
import com.hx.sobu.ui.productmgr.FilterSelectPage;
import com.hx.sobu.ui.productmgr.ProductListPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class ProductListTest {

    /** J15: the market list from a hot word of the buyer's home tab, narrowed by a season and a price range picked on the filter page, then by a category, a use of which a change of category drops. */
    @Test
    public void seasonAndPriceFilterNarrowTheList() throws Exception {
        Accounts.signIn(2);
        Shelf.publish("提花缎J15", "65", "", "1,2", 20);
        Shelf.publish("雪纺J15", "12", "", "1", 21);
        Shelf.publish("灯芯绒J15", "70", "", "3,4", 20);
        Shelf.publish("府绸J15", "30", "", "2", 21);
        Accounts.signIn(1);
        Shelf.search("J15");

        final ProductListPage list = Home.hotWord(Home.open(0), "J15");
        // the three listed, last changed first: the list takes the screen under its bars, both rows' prices on it
        StandIn.await(() -> Screen.shows(list, "J15"));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycler_view);
        assertTrue(rows.getChildCount() > 2 && Screen.whole(rows.getChildAt(2).findViewById(R.id.lblPrice)));

        Screens.tap(list, R.id.screening_layout);
        ShadowActivity.IntentForResult asked = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(FilterSelectPage.class.getName(), asked.intent.getComponent().getClassName());
        FilterSelectPage filter = Screens.open(FilterSelectPage.class, asked.intent);
        Screens.tap(filter, R.id.spring);
        ((EditText) filter.findViewById(R.id.et_min_price)).setText("50");
        ((EditText) filter.findViewById(R.id.et_max_price)).setText("100");
        Screens.tap(filter, R.id.lblSubmit);
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());

        shadowOf(list).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        // one product left: the autumn and winter one would show beside it
        StandIn.await(() -> Screen.shows(list, "提花缎J15") && !Screen.shows(list, "雪纺J15"));
        assertFalse(Screen.shows(list, "灯芯绒J15"));

        // season and prices taken off, 针织 picked: its uses offered, its two products listed without the 梭织 one
        Screens.tap(list, R.id.screening_layout);
        ShadowActivity.IntentForResult again = shadowOf(list).getNextStartedActivityForResult();
        FilterSelectPage knit = Screens.open(FilterSelectPage.class, again.intent);
        Screens.tap(knit, R.id.spring);
        ((EditText) knit.findViewById(R.id.et_min_price)).setText("");
        ((EditText) knit.findViewById(R.id.et_max_price)).setText("");
        Home.tap(knit, "针织");
        Home.await(knit, () -> Screen.shows(knit, "卫衣"));
        Screens.tap(knit, R.id.lblSubmit);
        shadowOf(list).receiveResult(again.intent, Activity.RESULT_OK, shadowOf(knit).getResultIntent());
        StandIn.await(() -> Screen.shows(list, "灯芯绒J15") && Screen.shows(list, "提花缎J15"));
        assertFalse(Screen.shows(list, "雪纺J15"));

        // 针织's 卫衣 ticked, then 梭织: no use is left picked, so every 梭织 product is listed
        Screens.tap(list, R.id.screening_layout);
        ShadowActivity.IntentForResult woven = shadowOf(list).getNextStartedActivityForResult();
        FilterSelectPage use = Screens.open(FilterSelectPage.class, woven.intent);
        Home.tap(use, "卫衣");
        Home.tap(use, "梭织");
        Screens.tap(use, R.id.lblSubmit);
        shadowOf(list).receiveResult(woven.intent, Activity.RESULT_OK, shadowOf(use).getResultIntent());
        StandIn.await(() -> Screen.shows(list, "雪纺J15") && Screen.shows(list, "府绸J15"));
    }

    /** J15: 筛选's 地区 opens the city list; a touch on its letter bar at the side leaves the list there to pick from. */
    @Test
    public void cityListTakesATouchOnItsLetterBar() throws Exception {
        Accounts.signIn(1);
        Shelf.search("L15");
        ProductListPage list = Home.hotWord(Home.open(0), "L15");
        Screens.tap(list, R.id.screening_layout);
        FilterSelectPage filter = Screens.open(FilterSelectPage.class, shadowOf(list).getNextStartedActivityForResult().intent);
        Screens.tap(filter, R.id.area_layout);
        LocationSelectPage cities = Screens.open(LocationSelectPage.class, shadowOf(filter).getNextStartedActivityForResult().intent);
        View bar = cities.findViewById(R.id.sideBarList);
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() / 2f, 0);
        bar.dispatchTouchEvent(touch);
        touch.recycle();
        assertTrue(cities.findViewById(R.id.listEmpty).isShown());
    }

    /** J15: a hot word with nothing on sale lists 暂无商品; once a seller publishes under it, a pull on the empty list lists the product. */
    @Test
    public void pullOnTheEmptyListListsANewProduct() throws Exception {
        String buyer = Accounts.signIn(1);
        Shelf.search("K15");
        ProductListPage list = Home.hotWord(Home.open(0), "K15");
        StandIn.await(() -> list.findViewById(R.id.lblNoData).isShown());

        Accounts.signIn(2);
        Shelf.publish("天丝K15", "40");
        Accounts.logIn(buyer);
        View frame = list.findViewById(R.id.swipe_container);
        long now = SystemClock.uptimeMillis();
        float far = 300 * frame.getResources().getDisplayMetrics().density;
        for (float[] step : new float[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 10 + far / 10}, {MotionEvent.ACTION_MOVE, 10 + far},
                {MotionEvent.ACTION_UP, 10 + far}}) {
            MotionEvent event = MotionEvent.obtain(now, now, (int) step[0], frame.getWidth() / 2f, step[1], 0);
            frame.dispatchTouchEvent(event);
            event.recycle();
        }
        StandIn.await(() -> Screen.shows(list, "天丝K15"));
    }
}
