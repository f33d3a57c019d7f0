package com.hx.sobu.product;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.AppTestRunner;
import com.hx.sobu.Accounts;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.data.params.FinFabricFavParams;
import com.hx.sobu.login.Screens;
import com.hx.sobu.trade.Deals;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.productmgr.FineFabricDetailPage;
import com.hx.sobu.ui.settings.MyFavPage;
import com.hx.sobu.ui.trade.CartPage;
import com.hx.sobu.ui.trade.DealPage;
import com.hx.sobu.ui.trade.FineFabricBuyView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class FineFabricTest {

    /**
     * J17: a fine fabric tapped in 我的 > 我的收藏 opens its detail, on sale (no 已售罄), its price on the first screen; its cart button's buy sheet
     * offers samples and puts bulk metres in the cart, and 立即购买 leads the sheet to the order page with the store's name.
     */
    @Test
    public void buySheetTakesBulkMetresToTheCartAndTheOrderPage() throws Exception {
        Screens.prepare();
        String seller = Accounts.signIn(2);
        int fid = Shelf.publish("精纺羊毛J17", "88", "6");
        Accounts.signIn(1);
        // the buyer keeps the fine fabric, as its detail page's star sends it
        App.apiService.collectNiceFabric(new Gson().toJson(new FinFabricFavParams(Screens.app(), fid))).execute();

        HomePage home = Home.open(3);
        MyFavPage favourites = Home.tapTo(home, "我的收藏", MyFavPage.class);
        StandIn.await(() -> Screen.shows(favourites, "精纺羊毛J17"));
        Deals.tapItem((ListView) favourites.findViewById(R.id.lstEmpty), "精纺羊毛J17");
        final FineFabricDetailPage detail = Screens.follow(FineFabricDetailPage.class);
        StandIn.await(() -> Screen.shows(detail, "精纺羊毛J17"));
        assertFalse(Screen.shows(detail, "已售罄"));
        assertTrue(Screen.shows(detail, "货号:" + Shelf.ITEM + "精纺羊毛J17"));
        // the bulk price on the first screen, between the title bar and the user bar
        TextView price = (TextView) detail.findViewById(R.id.lblDealPrice);
        assertTrue(price.getText().toString().startsWith("88") && Screen.whole(price) && Screen.whole(detail.findViewById(R.id.add_to_cart)));
        Screens.tap(detail, R.id.add_to_cart);

        ShadowActivity.IntentForResult asked = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(FineFabricBuyView.class.getName(), asked.intent.getComponent().getClassName());
        final FineFabricBuyView sheet = Screens.open(FineFabricBuyView.class, asked.intent);
        assertTrue(Screens.seen(sheet.findViewById(R.id.layoutSample)));
        Screens.tap(sheet, R.id.layoutBigDeal);
        ((EditText) sheet.findViewById(R.id.lblAmount)).setText("30");
        Screens.tap(sheet, R.id.lblSubmit);
        StandIn.await(sheet::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(sheet).getResultCode());
        shadowOf(detail).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(sheet).getResultIntent());

        Screens.tap(detail, R.id.cart_image);
        final CartPage cart = Screens.follow(CartPage.class);
        StandIn.await(() -> Screen.shows(cart, "精纺羊毛J17"));

        FineFabricBuyView buy = Home.tapTo(detail.findViewById(R.id.lblBuy), FineFabricBuyView.class);
        Screens.tap(buy, R.id.layoutBigDeal);
        Screens.tap(buy, R.id.lblSubmit);
        DealPage deal = Screens.follow(DealPage.class);
        Home.await(deal, () -> Screen.shows(deal, "测试" + seller.substring(7)));
    }
}
