package com.hx.sobu.chat;

import android.content.Intent;
import android.view.View;

import com.hx.sobu.R;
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
}
