/*
 * Both tests walk the sign-up flow through the UI after saving products over the API as the
 * signed-in seller. The path runs from the store tab through the activity detail page to the
 * sign-up page. StandIn.await polls each screen until its asynchronous load shows. Each later step
 * works on the page returned by Home.tapTo or Screens.follow. After a sign-up, promote is called
 * again so that a newly opened 营销推广 page reads the joined activities, not the page already on
 * screen.
 */
package com.hx.sobu.purchase;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hx.sobu.AppTestRunner;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.product.Home;
import com.hx.sobu.product.Screen;
import com.hx.sobu.StandIn;
import com.hx.sobu.data.params.AddProParams;
import com.hx.sobu.data.response.joinactivityresp.Data;
import com.hx.sobu.login.Screens;
import com.hx.sobu.ui.productmgr.MyStoreView;
import com.hx.sobu.ui.soubuactivities.ActivitiesSignDetailPage;
import com.hx.sobu.ui.soubuactivities.ActivitiesToPromoteDetailPage;
import com.hx.sobu.ui.soubuactivities.ActivitiesToPromotePage;
import com.hx.sobu.ui.soubuactivities.ActivitiesToSignPage;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J51: a seller sees the operator's activity, signs up with one of his two products on sale, and finds it among the joined ones. */
@RunWith(AppTestRunner.class)
public class ActivitiesTest {

    /**
     * Two products are saved so that the sign-up list has two rows to choose from; only the first
     * row is submitted.
     */
    @Test
    public void sellerJoinsActivity() {
        Purchases.signIn(2);
        AddProParams product = new AddProParams();
        product.name = "天丝斜纹";
        product.price = "23.5";
        product.unit = "米";
        product.type = 1;
        Purchases.ok(Purchases.call(App.apiService.saveProduct(new Gson().toJson(product))));
        // The same params object is reused and only the name changes, so both products share the
        // price 23.5 and the unit 米.
        product.name = "府绸";
        Purchases.ok(Purchases.call(App.apiService.saveProduct(new Gson().toJson(product))));

        ActivitiesToPromotePage list = promote();
        // The lookup goes through the pager's root view, so it searches the whole window,
        // including the pager's pages.
        ListView all = (ListView) list.findViewById(R.id.viewpager).getRootView().findViewById(R.id.allListView);
        // Rows appear only once the activity list has loaded, so the test waits for at least one
        // child before reading row 0.
        StandIn.await(() -> all.getChildCount() > 0);
        View row = all.getChildAt(0);
        assertEquals("优质面料推广", ((TextView) row.findViewById(R.id.active_name)).getText().toString());
        // the 全部活动/已参加 tabs whole on the screen, above the activities
        assertTrue(Screen.whole(list.findViewById(R.id.allActivity)) && Screen.whole(list.findViewById(R.id.joinActivity))
                && Screen.before(list, "全部活动", "优质面料推广") && Screen.before(list, "已参加", "优质面料推广"));

        // The detail's fields load after the page opens, so its activity name is awaited before 提交
        // is tapped.
        ActivitiesToPromoteDetailPage detail = Home.tapTo(row.findViewById(R.id.layoutBig), ActivitiesToPromoteDetailPage.class);
        StandIn.await(() -> "优质面料推广".equals(((TextView) detail.findViewById(R.id.active_name)).getText().toString()));
        ActivitiesToSignPage sign = Home.tapTo(detail.findViewById(R.id.lblSubmit), ActivitiesToSignPage.class);
        ListView products = (ListView) sign.findViewById(R.id.rightListView);
        // both products on sale, their rows whole on the phone screen at once
        StandIn.await(() -> products.getChildCount() == 2);
        assertTrue(Screen.whole(products.getChildAt(0)) && Screen.whole(products.getChildAt(1)));
        // Picks the first product row as a tap on it would, without dispatching a touch event.
        products.performItemClick(products.getChildAt(0), 0, 0);
        Screens.tap(sign, R.id.lblSubmit);
        // activitySubmit turning visible marks a finished submit; the result view read next sits
        // inside it.
        StandIn.await(() -> sign.findViewById(R.id.activitySubmit).getVisibility() == View.VISIBLE);
        // the result takes the picking's place: the stand-in's word whole on the screen, 提交 gone
        TextView result = (TextView) sign.findViewById(R.id.submitNum);
        assertTrue("成功".contentEquals(result.getText()) && Screen.whole(result) && !sign.findViewById(R.id.lblSubmit).isShown());

        // The joined tab now lists it, waiting for the operator's review (status 1).
        ActivitiesToPromotePage again = promote();
        // A newly opened page fetches the joined list after the sign-up; the first page's list was
        // loaded before it.
        ListView joined = (ListView) again.findViewById(R.id.viewpager).getRootView().findViewById(R.id.joinListView);
        // The adapter's count is awaited rather than its child count, so the item can be read from
        // the adapter even before any row is laid out.
        StandIn.await(() -> joined.getAdapter().getCount() > 0);
        // The adapter's items are the response's Data objects, so the cast gives the server's
        // fields directly.
        Data mine = (Data) joined.getAdapter().getItem(0);
        assertEquals("优质面料推广", mine.getActiveName());
        assertEquals(1, mine.getStatus());
    }

    /** J51: a product signed up with a cutting price; the sign-up's detail names that price, the bulk price apart. */
    @Test
    public void signUpDetailShowsTheCuttingPrice() {
        Purchases.signIn(2);
        AddProParams product = new AddProParams();
        product.name = "天丝斜纹";
        product.price = "23.5";
        product.unit = "米";
        // These cut values are what the sign-up detail must later show as 9.9米 in cut_price, while
        // price and unit make 23.5米 in big_price.
        product.cut_price = "9.9";
        product.cut_units = "米";
        product.type = 1;
        Purchases.ok(Purchases.call(App.apiService.saveProduct(new Gson().toJson(product))));

        ListView all = (ListView) promote().findViewById(R.id.viewpager).getRootView().findViewById(R.id.allListView);
        StandIn.await(() -> all.getChildCount() > 0);
        ActivitiesToPromoteDetailPage detail = Home.tapTo(all.getChildAt(0).findViewById(R.id.layoutBig), ActivitiesToPromoteDetailPage.class);
        StandIn.await(() -> "优质面料推广".equals(((TextView) detail.findViewById(R.id.active_name)).getText().toString()));
        ActivitiesToSignPage sign = Home.tapTo(detail.findViewById(R.id.lblSubmit), ActivitiesToSignPage.class);
        ListView products = (ListView) sign.findViewById(R.id.rightListView);
        // Only one product is saved in this test, so the sign-up list is awaited until it holds
        // exactly one row.
        StandIn.await(() -> products.getChildCount() == 1);
        products.performItemClick(products.getChildAt(0), 0, 0);
        Screens.tap(sign, R.id.lblSubmit);
        StandIn.await(() -> sign.findViewById(R.id.activitySubmit).getVisibility() == View.VISIBLE);

        // 已参加 > the sign-up's row > its detail
        ActivitiesToPromotePage again = promote();
        // Switches the new page to the 已参加 tab before the joined row is tapped.
        Screens.tap(again, R.id.joinActivity);
        ListView joined = (ListView) again.findViewById(R.id.viewpager).getRootView().findViewById(R.id.joinListView);
        StandIn.await(() -> joined.getChildCount() > 0);
        // Empties Robolectric's queue of started intents, so the next one queued is the one the
        // row click below starts.
        shadowOf(Screens.app()).clearNextStartedActivities();
        joined.getChildAt(0).findViewById(R.id.layoutItem).performClick();
        ActivitiesSignDetailPage signed = Screens.follow(ActivitiesSignDetailPage.class);
        // cut_price can be missing until the detail has loaded, so null is checked before isShown.
        StandIn.await(() -> signed.findViewById(R.id.cut_price) != null && signed.findViewById(R.id.cut_price).isShown());
        assertEquals("9.9米", ((TextView) signed.findViewById(R.id.cut_price)).getText().toString());
        assertEquals("23.5米", ((TextView) signed.findViewById(R.id.big_price)).getText().toString());
    }

    /** The seller's main page > 店铺 tab > 营销推广. */
    private static ActivitiesToPromotePage promote() {
        RecyclerView tiles = (RecyclerView) Home.open(2).findViewById(R.id.store_recycler_view);
        // A view holder exists only once the RecyclerView has laid out that position, so it is
        // awaited before its itemView is tapped.
        StandIn.await(() -> tiles.findViewHolderForAdapterPosition(MyStoreView.PROMOTE_ITEM) != null);
        return Home.tapTo(tiles.findViewHolderForAdapterPosition(MyStoreView.PROMOTE_ITEM).itemView, ActivitiesToPromotePage.class);
    }
}
