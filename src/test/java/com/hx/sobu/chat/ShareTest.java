package com.hx.sobu.chat;

import android.content.Intent;
import android.view.View;

import com.hx.sobu.Accounts;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.login.Screens;
import com.hx.sobu.product.Screen;
import com.hx.sobu.product.Shelf;
import com.hx.sobu.ui.productmgr.ProductNewDetailPage;
import com.hx.sobu.ui.share.ShareView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J58: a product shared to a WeChat chat. The sheet hands the page over to WeChat's SDK, hides its
 * choices meanwhile, and closes when the user comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void shareHandsOverAndCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareView.class)
                .putExtra("title", "测试店铺上传新品了")
                .putExtra("content", "全棉府绸")
                .putExtra("url", "http://127.0.0.1/share/product");
        ActivityController<ShareView> sheet = Robolectric.buildActivity(ShareView.class, intent).setup();
        sheet.get().findViewById(R.id.imgWechat).performClick();
        assertEquals(View.GONE, sheet.get().findViewById(R.id.layoutBottom).getVisibility());
        assertFalse(sheet.get().isFinishing());

        sheet.pause().resume();
        assertTrue(sheet.get().isFinishing());
    }

    /** From a product detail: 分享 opens the sheet with its 微信/朋友圈 entries; 微信 hands the product to the page's WeChat share. */
    @Test
    public void productDetailShareOffersItsEntries() throws Exception {
        Screens.prepare();
        Accounts.signIn(2);
        int pid = Shelf.publish("天丝斜纹J58", "33");
        Accounts.signIn(1);
        ProductNewDetailPage detail = Screens.open(ProductNewDetailPage.class,
                new Intent(Screens.app(), ProductNewDetailPage.class).putExtra("proid", pid));
        StandIn.await(() -> Screen.shows(detail, "天丝斜纹J58"));
        shadowOf(Screens.app()).clearNextStartedActivities();
        // the detail layout puts the bottom bar below a phone screen (a layout helper mends it), so 分享 is clicked
        Screens.click(detail, R.id.share);

        ShareView sheet = Screens.follow(ShareView.class);
        assertTrue(sheet.findViewById(R.id.imgCircular).isShown());
        Screens.tap(sheet, R.id.imgWechat);
        assertTrue(sheet.isFinishing());
        Intent handedOn = shadowOf(Screens.app()).getBroadcastIntents().get(shadowOf(Screens.app()).getBroadcastIntents().size() - 1);
        assertEquals("small_program_three", handedOn.getAction());
    }
}
