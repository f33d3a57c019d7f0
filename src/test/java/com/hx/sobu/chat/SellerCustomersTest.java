package com.hx.sobu.chat;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.Gson;
import com.hx.sobu.Accounts;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.data.params.AcceptParams;
import com.hx.sobu.ui.contact.SellerContactPage;
import com.hx.sobu.ui.order.SellerDealPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J52: the seller's customer list; a customer opens a deal for that buyer. */
@RunWith(RobolectricTestRunner.class)
public class SellerCustomersTest {

    @Test
    public void customerOpensDeal() throws Exception {
        StandIn.server();
        int buyer = StandIn.server().uidOf(Accounts.register(1));
        Accounts.signIn(2);
        // The seller has accepted the buyer as a contact.
        assertEquals(1, App.apiService.acceptContact(new Gson().toJson(new AcceptParams(buyer))).execute().body().getStatus());

        SellerContactPage page = Robolectric.buildActivity(SellerContactPage.class).setup().get();
        ListView customers = (ListView) page.findViewById(R.id.phone_list);
        StandIn.await(() -> customers.getAdapter().getCount() == 1);
        page.findViewById(R.id.layoutPhone).performClick();
        shadowOf(customers).performItemClick(0);
        Intent deal = shadowOf(page).getNextStartedActivity();
        assertEquals(SellerDealPage.class.getName(), deal.getComponent().getClassName());
        assertEquals(buyer, deal.getIntExtra("buyer_id", 0));
    }
}
