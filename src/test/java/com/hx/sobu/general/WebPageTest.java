package com.hx.sobu.general;

import android.content.Intent;

import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.login.Screens;
import com.hx.sobu.ui.general.WebViewActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J61: an in-app web page opens the address it is given and pauses and resumes its web view with itself. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Test
    public void webPageLoadsItsAddress() {
        Screens.prepare();
        String url = StandIn.server().baseUrl() + "h5/about.html";
        Intent intent = new Intent(Screens.app(), WebViewActivity.class).putExtra("url", url);
        ActivityController<WebViewActivity> page = Robolectric.buildActivity(WebViewActivity.class, intent).setup();

        WebView x5 = (WebView) page.get().findViewById(R.id.webView);
        android.webkit.WebView shown = (android.webkit.WebView) x5.getChildAt(0);
        assertEquals(url, shadowOf(shown).getLastLoadedUrl());
        // the page pauses and resumes its web view with itself
        assertTrue(shadowOf(shown).wasOnResumeCalled());
        page.pause();
        assertTrue(shadowOf(shown).wasOnPauseCalled());
    }
}
