package com.hx.sobu.general;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.hx.sobu.AppTestRunner;
import com.hx.sobu.Accounts;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.login.Screens;
import com.hx.sobu.product.Screen;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.general.SplashActivity;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.ui.purchasemgr.PurchaseDetailPage;
import com.hx.sobu.ui.search.SearchResultPage;
import com.hx.sobu.ui.share.ShareView;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J61: an in-app web page opens the address it is given and pauses and resumes its web view with itself. */
@RunWith(AppTestRunner.class)
public class WebPageTest {

    @Test
    public void webPageLoadsItsAddress() throws Exception {
        Accounts.signIn(1);
        String key = "链接" + System.nanoTime() % 100000;
        int bid = publish("找" + key + "真丝");
        publish("找纯棉府绸");
        // The app starts with the saved login; 我的 tab > 邀请有礼 opens the web page the start's web links name.
        Screens.prepare();
        Screens.open(SplashActivity.class, Screens.app().getPackageManager().getLaunchIntentForPackage(Screens.app().getPackageName()));
        HomePage home = Screens.follow(HomePage.class);
        Screens.tap(((ViewGroup) home.findViewById(R.id.home_tabs)).getChildAt(3));
        shadowOf(Screens.app()).clearNextStartedActivities();
        Screens.tap(home, R.id.invited_make_money);
        Intent intent = Screens.started();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        String url = App.getWebList().getShareGifts();
        assertTrue(url.startsWith(StandIn.server().baseUrl()));
        ActivityController<WebViewActivity> page = Robolectric.buildActivity(WebViewActivity.class, intent).setup();

        WebView x5 = (WebView) page.get().findViewById(R.id.webView);
        android.webkit.WebView shown = (android.webkit.WebView) x5.getChildAt(0);
        assertEquals(url, shadowOf(shown).getLastLoadedUrl());
        // the page pauses and resumes its web view with itself
        assertTrue(shadowOf(shown).wasOnResumeCalled());
        // J14: the page's search link lists the purchase requests with its keyword; a tap opens the one tapped
        shadowOf(shown).getWebViewClient().shouldOverrideUrlLoading(shown, "search://list/title=求购,/type=4,/keyword=" + key);
        SearchResultPage list = Screens.follow(SearchResultPage.class);
        GridView rows = (GridView) list.findViewById(R.id.lstEmpty);
        StandIn.await(() -> rows.getChildCount() == 1 && rows.getAdapter().getCount() == 1);
        assertTrue(Screen.shows(list, "找" + key + "真丝"));
        assertFalse(Screen.shows(list, "找纯棉府绸"));
        assertTrue(Screens.seen(rows.getChildAt(0)));
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent detail = Screens.started();
        assertEquals(PurchaseDetailPage.class.getName(), detail.getComponent().getClassName());
        assertEquals(bid, detail.getIntExtra("buy_id", 0));
        // the page's share link opens the share sheet with the link's title, words and address
        shadowOf(shown).getWebViewClient().shouldOverrideUrlLoading(shown,
                "share://app/title=邀请有礼,/content=注册就送好礼,/url=" + Uri.encode(url) + ",/image=logo");
        Intent share = Screens.started();
        assertEquals(ShareView.class.getName(), share.getComponent().getClassName());
        assertEquals("邀请有礼", share.getStringExtra("title"));
        assertEquals("注册就送好礼", share.getStringExtra("content"));
        assertEquals(url, share.getStringExtra("url"));
        page.pause();
        assertTrue(shadowOf(shown).wasOnPauseCalled());
    }

    /** Publishes a purchase request of the signed-in buyer through the app's API service; returns its id. */
    private static int publish(String remark) throws Exception {
        JsonObject buy = new JsonObject();
        buy.addProperty("remark", remark);
        return App.apiService.publishBuy(buy.toString()).execute().body().getResult().getBid();
    }
}
