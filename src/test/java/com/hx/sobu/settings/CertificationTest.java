package com.hx.sobu.settings;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hx.sobu.AppTestRunner;
import com.hx.sobu.Accounts;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.chat.ImPeer;
import com.hx.sobu.data.params.EnterAuthParams;
import com.hx.sobu.login.Screens;
import com.hx.sobu.trade.Deals;
import com.hx.sobu.ui.auth.AuthTypeChoosePage;
import com.hx.sobu.ui.auth.AuthenticationCompanyShowPage;
import com.hx.sobu.ui.chat.ChatMorePage;
import com.hx.sobu.ui.chat.ChatPage;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.productmgr.MyStoreView;
import com.hx.sobu.ui.user.UserInfoPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J11: a seller who never applied reaches the choice of certification (店铺 tab > 商户认证); the real-person check (its
 * stand-in answers not verified) keeps the company form closed. A certified company shows its
 * certificate to the users who open its profile.
 */
@RunWith(AppTestRunner.class)
public class CertificationTest {

    @Test
    public void uncertifiedSellerIsStoppedByTheFaceCheck() {
        Accounts.signIn(2);
        // 店铺 tab > 商户认证: a seller who never applied chooses the kind of certification.
        HomePage home = Pages.home(2);
        RecyclerView grid = (RecyclerView) home.findViewById(R.id.store_recycler_view);
        View tile = grid.findViewHolderForAdapterPosition(MyStoreView.CERTIFICATION_ITEM).itemView;
        assertEquals("商户认证", ((TextView) tile.findViewById(R.id.title)).getText().toString());
        Pages.forgetStarted(home);
        Screens.tap(tile);
        Pages.settle();
        AuthTypeChoosePage page = Pages.next(home, AuthTypeChoosePage.class);

        Pages.forgetStarted(page);
        Screens.tap(page, R.id.enter_auth);
        Pages.settle();

        assertEquals("身份认证未通过，请重新认证", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void certifiedCompanyShowsItsCertificate() throws Exception {
        String seller = Accounts.signIn(2);
        // Submitted as the company form sends it (the stand-in approves at once).
        EnterAuthParams form = new EnterAuthParams();
        form.unit_type = 2;
        form.com_name = "绍兴纺织有限公司";
        App.apiService.registerCompanyAuth(new Gson().toJson(form)).execute();

        // The company writes to a buyer; the buyer opens its profile from the chat: 消息 tab > the conversation > 更多 > its profile > 认证.
        String buyer = Accounts.register(1);
        ImPeer.send(StandIn.server().uidOf(seller), StandIn.server().uidOf(buyer), "我们是认证工厂");
        Accounts.logIn(buyer);
        HomePage home = Pages.home(2);
        ListView chats = (ListView) home.findViewById(R.id.lstEmpty);
        StandIn.await(() -> chats.isShown() && chats.getAdapter() != null && chats.getAdapter().getCount() == 1);
        Pages.forgetStarted(home);
        Deals.tapItem(chats, "我们是认证工厂");
        Pages.settle();
        ChatPage chat = Pages.next(home, ChatPage.class);
        ChatMorePage more = Pages.tapTo(chat, R.id.imgMore, ChatMorePage.class);
        UserInfoPage profile = Pages.tapTo(more, R.id.layoutUserInfo, UserInfoPage.class);
        assertEquals(StandIn.server().uidOf(seller), profile.getIntent().getIntExtra("uid", 0));
        AuthenticationCompanyShowPage shown = Pages.tapTo(profile, R.id.layoutAuth, AuthenticationCompanyShowPage.class);
        assertTrue(Pages.shows(shown, "绍兴纺织有限公司"));
    }
}
