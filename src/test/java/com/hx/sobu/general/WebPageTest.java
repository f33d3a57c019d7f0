package com.hx.sobu.general;

import android.content.Intent;

import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.login.Screens;
import com.hx.sobu.ui.general.WebViewActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J61: an in-app web page opens the address it is given. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Test
    public void webPageLoadsItsAddress() {
        Screens.prepare();
        String url = StandIn.server().baseUrl() + "h5/about.html";
        Intent intent = new Intent(Screens.app(), WebViewActivity.class).putExtra("url", url);
        WebViewActivity page = Screens.open(WebViewActivity.class, intent);

        WebView x5 = (WebView) page.findViewById(R.id.webView);
        android.webkit.WebView shown = (android.webkit.WebView) x5.getChildAt(0);
        assertEquals(url, shadowOf(shown).getLastLoadedUrl());
    }
}
