package com.hx.sobu.chat;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.hx.sobu.AppTestRunner;
import com.hx.sobu.Accounts;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.data.params.AcceptParams;
import com.hx.sobu.login.Screens;
import com.hx.sobu.product.Screen;
import com.hx.sobu.trade.Deals;
import com.hx.sobu.ui.contact.SellerContactPage;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.order.SellerDealPage;
import com.hx.sobu.util.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J52: the seller's customer list (店铺 > 开单): recent traders are the buyers who ordered; a customer opens a deal for that buyer. */
@RunWith(AppTestRunner.class)
public class SellerCustomersTest {

    @Test
    public void customerOpensDeal() throws Exception {
        Deals deals = Deals.buyerAndSeller("斜纹布J52");
        deals.order();
        int buyer = StandIn.server().uidOf(deals.buyerPhone);
        int contact = StandIn.server().uidOf(Accounts.register(1));
        Accounts.logIn(deals.sellerPhone);
        // The seller has accepted another buyer as a contact.
        assertEquals(AppConstants.STATUS_SUCCESS, App.apiService.acceptContact(new Gson().toJson(new AcceptParams(contact))).execute().body().getStatus());

        HomePage home = Deals.home(2);
        Screens.tap(home, R.id.text_open_order);
        SellerContactPage page = Screens.follow(SellerContactPage.class);
        ListView traders = (ListView) page.findViewById(R.id.recent_trader_list);
        ListView customers = (ListView) page.findViewById(R.id.phone_list);
        StandIn.await(() -> traders.getAdapter().getCount() == 1 && customers.getAdapter().getCount() == 1);
        // 最近交易 stands above its list; a trader is one row, with the 采 badge a small circle beside the name
        View row = traders.getChildAt(0);
        assertTrue(Screen.before(page, "最近交易", "测试" + deals.buyerPhone.substring(7)) && row.findViewById(R.id.role).getWidth() < row.getWidth() / 4
                && row.getHeight() <= 64 * page.getResources().getDisplayMetrics().density);
        Deals.tapItem(traders, "测试" + deals.buyerPhone.substring(7));
        Intent deal = Screens.started();
        assertEquals(SellerDealPage.class.getName(), deal.getComponent().getClassName());
        assertEquals(buyer, deal.getIntExtra("buyer_id", 0));
    }
}
