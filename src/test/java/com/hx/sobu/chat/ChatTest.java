package com.hx.sobu.chat;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import com.hx.sobu.AppTestRunner;
import com.hx.sobu.Accounts;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.login.Screens;
import com.hx.sobu.trade.Deals;
import com.hx.sobu.ui.chat.ChatPage;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.general.SplashActivity;
import com.tencent.TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J54: a buyer chats with a seller; the messages, an emoji among them, go through the IM stand-in both ways. */
@RunWith(AppTestRunner.class)
public class ChatTest {

    @Test
    public void buyerAndSellerExchangeMessages() {
        StandIn.server();
        Context app = RuntimeEnvironment.getApplication();
        int seller = StandIn.server().uidOf(Accounts.register(2));
        int buyer = StandIn.server().uidOf(Accounts.signIn(1));
        ImPeer.send(seller, buyer, "您好，新到的棉麻布要看看吗");
        // The app starts with the saved login: the splash reads the emoji list and opens the home page.
        Screens.prepare();
        Screens.open(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        HomePage home = Screens.follow(HomePage.class);
        StandIn.await(() -> TIMManager.getInstance().getLoginUser().equals("" + buyer));

        // 消息 tab > the seller's conversation.
        Screens.tap(((ViewGroup) home.findViewById(R.id.home_tabs)).getChildAt(2));
        ListView list = (ListView) home.findViewById(R.id.lstEmpty);
        StandIn.await(() -> list.isShown() && list.getAdapter() != null && list.getAdapter().getCount() == 1);
        Deals.tapItem(list, "您好，新到的棉麻布要看看吗");
        ChatPage page = Screens.follow(ChatPage.class);
        StandIn.await(() -> page.findViewById(R.id.btnSend).hasOnClickListeners());
        ((EditText) page.findViewById(R.id.editChat)).setText("这款布还有现货吗");
        Screens.tap(page, R.id.btnSend);
        RecyclerView chat = (RecyclerView) page.findViewById(R.id.lstChat);
        StandIn.await(() -> shows(chat, "这款布还有现货吗"));

        // The seller, on their side of the IM, reads the question and answers it.
        assertEquals("这款布还有现货吗", ImPeer.lastText(seller, buyer));
        ImPeer.send(seller, buyer, "有的，今天可以发货");

        // Back on the buyer's device: the IM login reloads the open conversation.
        ImHelper.loginIm(app);
        StandIn.await(() -> shows(chat, "有的，今天可以发货"));
        // the buyer's own words stand to the right in a bubble of their own; the voice hint waits for a recording
        TextView mine = shown(chat, "这款布还有现货吗");
        TextView theirs = shown(chat, "有的，今天可以发货");
        int[] at = new int[2];
        int[] other = new int[2];
        mine.getLocationOnScreen(at);
        theirs.getLocationOnScreen(other);
        assertTrue(at[0] > other[0] && mine.getBackground() != null && theirs.getBackground() == null);
        assertFalse(page.findViewById(R.id.layoutChatRecorder).isShown());

        // An emoji picked from the panel is sent as its code and shown as its picture.
        Screens.tap(page, R.id.btnFace);
        ViewPager panel = (ViewPager) page.findViewById(R.id.face_banner);
        StandIn.await(() -> panel.getChildCount() > 0);
        GridView faces = (GridView) panel.getChildAt(0);
        faces.performItemClick(null, 1, 1);
        Screens.tap(page, R.id.btnSend);
        assertEquals("/:002", ImPeer.lastText(seller, buyer));
        StandIn.await(() -> shows(chat, "/:002"));
        TextView sent = shown(chat, "/:002");
        ImageSpan[] pictures = ((Spanned) sent.getText()).getSpans(0, sent.length(), ImageSpan.class);
        assertEquals(1, pictures.length);
        assertEquals(0xFFE0453A, ((BitmapDrawable) pictures[0].getDrawable()).getBitmap().getPixel(0, 0));
    }

    /** Whether a row of the list shows the text where a user sees it. */
    static boolean shows(View view, String text) {
        return shown(view, text) != null;
    }

    /** The row of the list that shows the text where a user sees it. */
    static TextView shown(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && Screens.seen(view)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
