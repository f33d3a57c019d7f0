package com.hx.sobu.chat;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.hx.sobu.Accounts;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.ui.chat.ChatPage;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.message.MyMsgView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        MyMsgView tab = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyMsgView) {
                tab = (MyMsgView) f;
            }
        }
        ListView list = (ListView) tab.getView().findViewById(R.id.lstEmpty);
        StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        shadowOf(list).performItemClick(0);
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(ChatPage.class.getName(), chat.getComponent().getClassName());
        assertEquals(seller, chat.getIntExtra("oid", 0));
    }
}
