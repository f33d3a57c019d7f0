package com.hx.sobu.chat;

import android.content.Intent;
import android.widget.ListView;

import com.hx.sobu.Accounts;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.login.Screens;
import com.hx.sobu.trade.Deals;
import com.hx.sobu.ui.chat.ChatPage;
import com.hx.sobu.ui.general.HomePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** J55: a seller's message waits in the buyer's message tab; tapping it opens the chat. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    @Test
    public void messageTabOpensTheChat() {
        StandIn.server();
        String buyerPhone = Accounts.register(1);
        int buyer = StandIn.server().uidOf(buyerPhone);
        int seller = StandIn.server().uidOf(Accounts.register(2));
        ImPeer.send(seller, buyer, "您要的样布已寄出");

        Accounts.logIn(buyerPhone);
        HomePage home = Deals.home(2);
        ListView list = (ListView) home.findViewById(R.id.lstEmpty);
        StandIn.await(() -> list.isShown() && list.getAdapter() != null && list.getAdapter().getCount() == 1);
        Deals.tapItem(list, "您要的样布已寄出");
        Intent chat = Screens.started();
        assertEquals(ChatPage.class.getName(), chat.getComponent().getClassName());
        assertEquals(seller, chat.getIntExtra("oid", 0));
    }
}
