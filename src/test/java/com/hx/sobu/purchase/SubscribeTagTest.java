package com.hx.sobu.purchase;

import android.content.Intent;
import android.graphics.Rect;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hx.sobu.AppTestRunner;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.product.Home;
import com.hx.sobu.StandIn;
import com.hx.sobu.data.params.AddCustomTagParams;
import com.hx.sobu.login.Screens;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.productmgr.SubcribeTagPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** J39 and J35: a seller subscribes tags on SubcribeTagPage: his own (kept for review) and those of the catalogue (tabs of his leads). */
@RunWith(AppTestRunner.class)
public class SubscribeTagTest {

    @Test
    public void addAndDeleteCustomTag() {
        Purchases.signIn(2);
        String tag = "醋酸缎" + System.nanoTime() % 100000;
        // a tag subscribed before, as the 商机 tab's dialog sends it, so that the tab offers 编辑
        AddCustomTagParams before = new AddCustomTagParams();
        before.content = "雪纺" + System.nanoTime() % 100000;
        Purchases.ok(Purchases.call(App.apiService.addCustomTag(new Gson().toJson(before))));

        // 商机 tab > 编辑
        Screens.prepare();
        ActivityController<HomePage> opened = Robolectric.buildActivity(HomePage.class, new Intent(Screens.app(), HomePage.class)).setup();
        HomePage home = opened.get();
        Screens.tap(((ViewGroup) home.findViewById(R.id.home_tabs)).getChildAt(1));
        TextView edit = (TextView) home.findViewById(R.id.tv_subcribe);
        StandIn.await(() -> "编辑".contentEquals(edit.getText()));
        SubcribeTagPage page = Home.tapTo(edit, SubcribeTagPage.class);
        RecyclerView rows = (RecyclerView) page.findViewById(R.id.recycler);
        StandIn.await(() -> rows.getAdapter() != null);

        Screens.tap(page, R.id.tv_add);
        StandIn.await(() -> page.getSupportFragmentManager().findFragmentByTag("add_tag") != null);
        View dialog = ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("add_tag")).getView();
        ((EditText) dialog.findViewById(R.id.et_tag)).setText(tag);
        Screens.tap(dialog.findViewById(R.id.tv_confirm));
        // The page reloads the tags from the server once it accepts the new one.
        StandIn.await(() -> Purchases.row(rows, tag) != null);

        View row = Purchases.row(rows, tag);
        Screens.tap(((View) Ui.text(row, tag).getParent()).findViewById(R.id.tv_delete));
        StandIn.await(() -> Purchases.row(rows, tag) == null);
        // closed, so that its tabs no longer hear the app's events in the next test of this JVM
        opened.pause().stop().destroy();
    }

    /**
     * J35: on the 商机 tab a seller subscribes a tag of the catalogue (去订阅: 棉布); it is listed under its
     * top-level tag on SubcribeTagPage (编辑), becomes a tab of the leads, and that tab lists the leads of the tag on the phone screen.
     */
    @Test
    public void subscribedTagBecomesATabOfItsLeads() {
        Purchases.signIn(1);
        String cotton = "求购棉布J35 " + System.nanoTime();
        String rib = "求购罗纹J35 " + System.nanoTime();
        String poplin = "求购棉布府绸J35 " + System.nanoTime();
        String twill = "求购棉布斜纹J35 " + System.nanoTime();
        Purchases.publish(twill);
        Purchases.publish(poplin);
        Purchases.publish(cotton);
        Purchases.publish(rib);
        Purchases.signIn(2);

        HomePage home = Home.open(1);
        TextView subscribe = (TextView) home.findViewById(R.id.tv_subcribe);
        StandIn.await(() -> "去订阅".contentEquals(subscribe.getText()));
        Screens.tap(subscribe);
        StandIn.await(() -> home.getSupportFragmentManager().findFragmentByTag("add_tag") != null);
        View dialog = ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("add_tag")).getView();
        ((EditText) dialog.findViewById(R.id.et_tag)).setText("棉布");
        Screens.tap(dialog.findViewById(R.id.tv_confirm));
        StandIn.await(() -> "编辑".contentEquals(subscribe.getText()));

        Screens.tap(subscribe);
        SubcribeTagPage page = Screens.follow(SubcribeTagPage.class);
        RecyclerView rows = (RecyclerView) page.findViewById(R.id.recycler);
        StandIn.await(() -> rows.getAdapter() != null && Purchases.row(rows, "棉布") != null);
        assertNotNull(Ui.text(Purchases.row(rows, "棉布"), "梭织面料"));
        assertNull(Ui.text(rows, "Tag"));
        Screens.tap(page, R.id.btnBack);

        TabLayout tabs = (TabLayout) home.findViewById(R.id.tablayout);
        StandIn.await(() -> tabs.getTabCount() == 2);
        assertEquals("梭织面料", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        ViewPager pager = (ViewPager) home.findViewById(R.id.view_pager);
        Fragment leads = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        StandIn.await(() -> leads.getView() != null && Ui.text(leads.getView(), cotton) != null);
        assertNull(Ui.text(leads.getView(), rib));
        // the leads on the phone screen at once, each with its words and its 不匹配: two beside each other, the next below
        // (the pager's scroll to the tab goes on as frames are drawn)
        StandIn.await(() -> {
            pager.computeScroll();
            for (String lead : new String[] {cotton, poplin, twill}) {
                View row = Purchases.row((RecyclerView) leads.getView().findViewById(R.id.recycler), lead);
                if (row == null || !Ui.text(row, lead).getGlobalVisibleRect(new Rect())
                        || !row.findViewById(R.id.img_del).getGlobalVisibleRect(new Rect())) {
                    return false;
                }
            }
            return true;
        });
    }
}
