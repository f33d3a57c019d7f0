package com.hx.sobu.product;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.hx.sobu.AppTestRunner;
import com.hx.sobu.Accounts;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.data.entity.LabelEntity;
import com.hx.sobu.data.params.AddPurchaseParams;
import com.hx.sobu.data.params.TagIdsParams;
import com.hx.sobu.data.response.catelabel.Datum;
import com.hx.sobu.event.Event;
import com.hx.sobu.event.EventType;
import com.hx.sobu.login.Screens;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.productmgr.ProductHomeFragment;
import com.hx.sobu.util.AppConstants;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Drawn natively, as the start is: the home page's window is then shown, so its marquee flips as on a phone. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SupplierHomeTest {

    /**
     * J35: a seller's leads tab lists the buyers' purchases, with a tab for each subscribed top-level tag;
     * 更多 > 屏蔽 on a lead offers its own tags, and once one is shielded that lead leaves the list, the other stays;
     * the list's 屏蔽 takes the tag off again, and a pull on the list brings a new lead.
     */
    @Test
    public void leadsTabListsPurchasesAndSubscribedTags() throws Exception {
        Screens.prepare();
        Accounts.signIn(1);
        publish("求购全棉府绸J35", "101", "棉布");
        publish("求购亚麻布J35", "102", "麻布");
        String seller = Accounts.signIn(2);
        App.apiService.subscribeTag(new Gson().toJson(new TagIdsParams(Screens.app(), 1, "101"))).execute();

        final HomePage home = Home.open(1);
        ViewPager pager = (ViewPager) home.findViewById(R.id.home_pager);
        Fragment leads = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        assertEquals(ProductHomeFragment.class, leads.getClass());
        StandIn.await(() -> Screen.shows(home, "梭织面料") && Screen.shows(home, "求购全棉府绸J35") && Screen.shows(home, "求购亚麻布J35"));

        View list = Screen.near(home, "求购全棉府绸J35", R.id.recycler_view);
        Screens.tap(Screen.near(home, "求购全棉府绸J35", R.id.iv_shield));
        StandIn.await(() -> Screen.near(home, "求购全棉府绸J35", R.id.tv_shield_mask).isShown());
        Screens.tap(Screen.near(home, "求购全棉府绸J35", R.id.tv_shield_mask));
        StandIn.await(() -> Screen.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "屏蔽品类：棉布"));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Screens.tap(Screen.label(dialog, v -> true, t -> t.getText().toString().equals("屏蔽品类：棉布")));
        Screens.tap(dialog.findViewById(R.id.tv_confirm));
        StandIn.await(() -> !Screen.find(list, "求购全棉府绸J35"));
        assertTrue(Screen.find(list, "求购亚麻布J35"));
        // the shielded tag is kept: the list the server answers leaves that lead out
        HomePage again = Home.open(1);
        StandIn.await(() -> Screen.shows(again, "求购亚麻布J35"));
        assertFalse(Screen.shows(again, "求购全棉府绸J35"));

        // the list's 屏蔽 shows the shielded tags: 棉布 tapped, 确定 takes it off and its lead comes back
        Screens.tap(Screen.near(again, "求购亚麻布J35", R.id.ll_shield));
        StandIn.await(() -> Screen.label(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> true, t -> t.getText().toString().equals("棉布")) != null);
        View shielded = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Screens.tap((View) Screen.label(shielded, v -> true, t -> t.getText().toString().equals("棉布")).getParent());
        Screens.tap(shielded.findViewById(R.id.tv_confirm));
        StandIn.await(() -> Screen.shows(again, "求购全棉府绸J35"));

        // once the 首页's marquee has had its flip interval (2 s), a pull on the leads lists a purchase published since
        Accounts.signIn(1);
        publish("求购涤纶色丁J35", "101", "棉布");
        Accounts.logIn(seller);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        pull(Screen.near(again, "求购亚麻布J35", R.id.v_refresh));
        StandIn.await(() -> Screen.shows(again, "求购涤纶色丁J35"));
    }

    /** J35: the seller closes the main page before the leads tab's tags are answered; the late answer leaves the closed page alone. */
    @Test
    public void leadsTabAnsweredAfterThePageIsClosed() throws Exception {
        Screens.prepare();
        Accounts.signIn(2);
        ActivityController<HomePage> home = Robolectric.buildActivity(HomePage.class, new Intent(Screens.app(), HomePage.class)).setup();
        // as SubcribeTagPage's button does on leaving it: the leads tab asks for its tags again
        EventBus.getDefault().post(new Event<>(EventType.UPDATA_USER_TAB));
        home.pause().stop().destroy();
        for (int turn = 0; turn < 5; turn++) {
            Thread.sleep(200);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Drags the refresh layout's content down from the top by 300dp and lets go, as a user pulls a list to refresh it. */
    private static void pull(View layout) {
        long now = SystemClock.uptimeMillis();
        float far = 300 * layout.getResources().getDisplayMetrics().density;
        for (float[] step : new float[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 10 + far / 10}, {MotionEvent.ACTION_MOVE, 10 + far},
                {MotionEvent.ACTION_UP, 10 + far}}) {
            MotionEvent event = MotionEvent.obtain(now, now, (int) step[0], layout.getWidth() / 2f, step[1], 0);
            layout.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** The signed-in buyer publishes a purchase labelled with the category, as the label page sends it. */
    private static void publish(String remark, String tagId, String tag) throws Exception {
        AddPurchaseParams purchase = new AddPurchaseParams(Screens.app());
        purchase.remark = remark;
        purchase.amount = "500";
        purchase.unit = "米";
        purchase.ffective_date = 7;
        LabelEntity labels = new LabelEntity();
        labels.setCate_label(Collections.singletonList(new Datum(tagId, tag, true)));
        purchase.label_list = new Gson().toJson(labels);
        assertEquals(AppConstants.STATUS_SUCCESS, App.apiService.publishBuy(new Gson().toJson(purchase)).execute().body().getStatus());
    }
}
