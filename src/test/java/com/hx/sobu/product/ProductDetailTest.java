package com.hx.sobu.product;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.hx.sobu.AppTestRunner;
import com.hx.sobu.Accounts;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.login.Screens;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.trade.FineFabricBuyView;
import com.hx.sobu.ui.productmgr.ProductListPage;
import com.hx.sobu.ui.productmgr.ProductNewDetailPage;
import com.hx.sobu.util.EventTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class ProductDetailTest {

    /** J16: a buyer opens a product from the home tab's hot words: its name, price and 收藏 on the first screen, 加入购物车 (its seller sells online) in the bar under it, the buy sheet with its freight and its cut sample (剪样), the favourite kept on the server, and 更多 on the screen once the cart holds a line. */
    @Test
    public void detailShowsThePriceAndKeepsTheFavourite() throws Exception {
        Accounts.signIn(2);
        Shelf.publish("天丝斜纹J16", "33", "5");
        Accounts.signIn(1);
        Shelf.search("天丝斜纹J16");

        HomePage home = Home.open(0);
        ProductListPage list = Home.hotWord(home, "天丝斜纹J16");
        final ProductNewDetailPage detail = Home.tapTo(list, "天丝斜纹J16", ProductNewDetailPage.class);
        StandIn.await(() -> Screen.shows(detail, "￥33米") && detail.findViewById(R.id.add_to_cart).getVisibility() == View.VISIBLE);
        // The name, the whole price and 收藏 on the first screen; no review of a product that has none, no "null" in its parameters.
        final ToggleButton fav = (ToggleButton) detail.findViewById(R.id.select_item);
        assertTrue(Screen.inSight(detail, "天丝斜纹J16") && Screen.whole(Screen.label(detail, "￥33米")) && Screen.whole(fav));
        assertFalse(Screen.shows(detail, "1970-01-01") || Screen.shows(detail, "null"));
        Screens.tap(detail, "收藏");
        StandIn.await(fav::isChecked);
        // the title bar's 商品 brings the product back from 评价
        Home.tap(detail, "评价");
        Home.tap(detail, "商品");
        assertTrue(Screen.whole(Screen.label(detail, "￥33米")));
        // 加入购物车 in the bar under the page; its sheet tells the bulk freight in words, not "(null)"
        assertTrue(Screen.whole(detail.findViewById(R.id.add_to_cart)));
        Screens.tap(detail, R.id.add_to_cart);
        Intent asked = Screens.started();
        assertEquals(FineFabricBuyView.class.getName(), asked.getComponent().getClassName());
        FineFabricBuyView sheet = Screens.open(FineFabricBuyView.class, asked);
        assertTrue(Screens.seen(sheet.findViewById(R.id.layoutSample)));
        Screens.tap(sheet, R.id.layoutBigDeal);
        assertTrue(Screen.shows(sheet, "(包邮)"));
        assertFalse(Screen.shows(sheet, "null"));
        ((EditText) sheet.findViewById(R.id.lblAmount)).setText("30");
        Screens.tap(sheet, R.id.lblSubmit);
        StandIn.await(sheet::isFinishing);

        final ProductNewDetailPage again = Home.tapTo(list, "天丝斜纹J16", ProductNewDetailPage.class);
        StandIn.await(() -> Screen.shows(again, "￥33米") && ((ToggleButton) again.findViewById(R.id.select_item)).isChecked() && again.findViewById(R.id.cart_num).isShown());
        // with a line in the cart, its count leaves 更多 on the screen
        assertTrue(Screen.whole(Screen.label(again, "更多")));
    }

    /** J16: a product photo's big picture > 保存 on a phone whose DCIM holds no Sobu folder yet: the picture is written there all the same. */
    @Test
    public void savedPictureMakesItsFolder() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        try {
            EventTracker.saveBitmapToGallery(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), page, "J16");
        } catch (IllegalArgumentException hostMediaStore) {
            // Robolectric's media store refuses the file path column that the saved file is then listed with
        }
        assertTrue(new File(Environment.getExternalStorageDirectory(), "DCIM/Sobu/J16.jpg").isFile());
    }
}
