package com.hx.sobu.chat;

import android.content.Context;
import android.content.Intent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import com.hx.sobu.AppTestRunner;
import com.hx.sobu.Accounts;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.data.params.SellerOrderParams;
import com.hx.sobu.login.Screens;
import com.hx.sobu.newlogin.activity.NewLoginActivity;
import com.hx.sobu.product.Home;
import com.hx.sobu.product.Screen;
import com.hx.sobu.trade.Deals;
import com.hx.sobu.ui.adapter.ChatAdapterNew;
import com.hx.sobu.ui.chat.ChatPage;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.general.SplashActivity;
import com.hx.sobu.ui.message.TalvetecActivityPage;
import com.hx.sobu.ui.order.OrderMsgPage;
import com.hx.sobu.ui.settings.MySettingPage;
import com.hx.sobu.ui.soubuactivities.ActivitiesToPromoteDetailPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J55: a chat stays under the peer's name in the message tab after the users sign out and in on one phone; tapping it opens the chat, which stops listening to the proximity sensor once closed; orders opened for the buyer reach its order messages, two rows whole on the screen without the empty state's picture, and the last words on the orders account's row; the operator's activity messages of one and two items under 织云活动, whose account the tab asks for until it knows it, a tap opening the activity; the channels and three conversations share the first screen. */
@RunWith(AppTestRunner.class)
public class MessageCenterTest {

    /**
     * The buyer answers the seller's message and signs out (我的 > 设置 > 退出登录); the seller signs in on the same phone, answers and
     * signs out; the buyer, signed in again, finds the one chat in the 消息 tab by the seller's name and opens it.
     */
    @Test
    public void messageTabOpensTheChat() {
        Screens.prepare();
        String buyerPhone = Accounts.register(1);
        String sellerPhone = Accounts.register(2);
        int buyer = StandIn.server().uidOf(buyerPhone);
        int seller = StandIn.server().uidOf(sellerPhone);
        ImPeer.send(seller, buyer, "您要的样布已寄出");

        Screens.open(SplashActivity.class, Screens.app().getPackageManager().getLaunchIntentForPackage(Screens.app().getPackageName()));
        HomePage home = chat(signIn(Screens.follow(NewLoginActivity.class), buyerPhone), 2, "测试" + sellerPhone.substring(7), "收到了");
        home = chat(signIn(signOut(home, 3), sellerPhone), 3, "测试" + buyerPhone.substring(7), "不客气");
        home = signIn(signOut(home, 4), buyerPhone);
        ListView list = messages(home, 2, "测试" + sellerPhone.substring(7));
        assertEquals(1, list.getAdapter().getCount());
        Deals.tapItem(list, "测试" + sellerPhone.substring(7));
        Intent chat = Screens.started();
        assertEquals(ChatPage.class.getName(), chat.getComponent().getClassName());
        assertEquals(seller, chat.getIntExtra("oid", 0));
    }

    /** On the login page: phone, password, 登录. */
    private static HomePage signIn(NewLoginActivity login, String phone) {
        Screens.type(login, R.id.et_mobile, phone);
        Screens.type(login, R.id.et_password, Accounts.PASSWORD);
        Screens.tap(login, R.id.tv_login);
        return Screens.follow(HomePage.class);
    }

    /** 我的 tab (at the index) > 设置 > 退出登录: the login page. */
    private static NewLoginActivity signOut(HomePage home, int tab) {
        Screens.tap(((ViewGroup) home.findViewById(R.id.home_tabs)).getChildAt(tab));
        MySettingPage settings = Home.tapTo(home.findViewById(R.id.btnSetting), MySettingPage.class);
        NewLoginActivity login = Home.tapTo(settings.findViewById(R.id.btnLogout), NewLoginActivity.class);
        shadowOf(Screens.app()).clearNextStartedActivities();
        return login;
    }

    /** 消息 tab (at the index), once it lists the peer's row. */
    private static ListView messages(HomePage home, int tab, String peer) {
        Screens.tap(((ViewGroup) home.findViewById(R.id.home_tabs)).getChildAt(tab));
        ListView list = (ListView) home.findViewById(R.id.lstEmpty);
        Home.await(home, () -> list.isShown() && ChatTest.shows(list, peer));
        shadowOf(Screens.app()).clearNextStartedActivities();
        return list;
    }

    /** Opens the chat with the peer from the 消息 tab, sends the text and goes back (the page finishes, and the system destroys it). */
    private static HomePage chat(HomePage home, int tab, String peer, String text) {
        Deals.tapItem(messages(home, tab, peer), peer);
        ActivityController<ChatPage> chat = Robolectric.buildActivity(ChatPage.class, Screens.started()).setup();
        ChatPage page = chat.get();
        StandIn.await(() -> page.findViewById(R.id.btnSend).hasOnClickListeners());
        ((EditText) page.findViewById(R.id.editChat)).setText(text);
        Screens.tap(page, R.id.btnSend);
        StandIn.await(() -> ChatTest.shows(page.findViewById(R.id.lstChat), text));
        Screens.tap(page, R.id.btnBack);
        chat.pause().stop().destroy();
        // the closed chat's list no longer listens to the proximity sensor
        for (SensorEventListener listener : shadowOf((SensorManager) Screens.app().getSystemService(Context.SENSOR_SERVICE)).getListeners()) {
            assertFalse(listener instanceof ChatAdapterNew);
        }
        return home;
    }

    /** The operator sends the buyer an activity message with one item and one with two; 消息 > 织云活动 shows the three items, and a tap opens its activity. */
    @Test
    public void activityChannelShowsTheOperatorsMessages() {
        StandIn.server();
        String buyerPhone = Accounts.register(1);
        int buyer = StandIn.server().uidOf(buyerPhone);
        ImPeer.sendCustom(8, buyer, "{\"data\":[{\"content\":\"优质面料推广\",\"image\":\"\",\"extra\":{\"type\":5,\"id\":1}}]}");
        ImPeer.sendCustom(8, buyer, "{\"data\":[{\"content\":\"秋冬新品推广\",\"image\":\"\",\"extra\":{\"type\":5,\"id\":2}},"
                + "{\"content\":\"春季面料预告\",\"image\":\"\",\"extra\":{\"type\":5,\"id\":1}}]}");

        Accounts.logIn(buyerPhone);
        HomePage home = Deals.home(2);
        ListView conversations = (ListView) home.findViewById(R.id.lstEmpty);
        Home.await(home, () -> ChatTest.shows(conversations, "织云活动"));
        // the tab asks for the activity account as it opens, then knows it and stops asking
        long answers = answersAfterASecond();
        assertEquals(answers, answersAfterASecond());
        Deals.tapItem(conversations, "织云活动");
        TalvetecActivityPage page = Screens.follow(TalvetecActivityPage.class);
        Home.await(page, () -> ChatTest.shows(page.findViewById(R.id.recycle_list), "春季面料预告"));
        assertTrue(ChatTest.shows(page.findViewById(R.id.recycle_list), "秋冬新品推广") && ChatTest.shows(page.findViewById(R.id.recycle_list), "优质面料推广"));
        ActivitiesToPromoteDetailPage detail = Home.tapTo(Screen.near(page, "秋冬新品推广", R.id.bar_layout), ActivitiesToPromoteDetailPage.class);
        StandIn.await(() -> "秋冬新品推广".equals(((TextView) detail.findViewById(R.id.active_name)).getText().toString()));
    }

    /** The answers the app had to its asks for user details, a second on: each one refreshes the 消息 tab's list. */
    private static long answersAfterASecond() {
        long end = System.currentTimeMillis() + 1000;
        StandIn.await(() -> System.currentTimeMillis() > end);
        return shadowOf(Screens.app()).getBroadcastIntents().stream().filter(i -> "updateConversation".equals(i.getAction())).count();
    }

    /** The seller opens two bulk orders (88, freight 10) for the buyer; the buyer's 消息 tab > order messages lists them, unpaid. */
    @Test
    public void orderOpenedForTheBuyerIsInTheOrderMessages() throws Exception {
        StandIn.server();
        String buyerPhone = Accounts.register(1);
        String sellerPhone = Accounts.signIn(2);
        ImPeer.send(StandIn.server().uidOf(sellerPhone), StandIn.server().uidOf(buyerPhone), "样布明天到");
        ImPeer.send(StandIn.server().uidOf(Accounts.register(2)), StandIn.server().uidOf(buyerPhone), "有现货");
        SellerOrderParams params = new SellerOrderParams(RuntimeEnvironment.getApplication(), StandIn.server().uidOf(buyerPhone));
        params.type = 2;
        params.price = "88";
        params.shipment = 10.0;
        params.seller_message = "按样打色J55";
        App.apiService.getSellerOrders(new Gson().toJson(params)).execute();
        String num = App.apiService.getSellerOrders(new Gson().toJson(params)).execute().body().getResult().getOrderNum();

        Accounts.logIn(buyerPhone);
        HomePage home = Deals.home(2);
        // The two chats and the orders account's conversation stand on the first screen with the channels.
        ListView conversations = (ListView) home.findViewById(R.id.lstEmpty);
        Home.await(home, () -> conversations.getChildCount() == 3);
        assertTrue(Screen.whole(home.findViewById(R.id.layout_system_msg)) && Screen.whole(home.findViewById(R.id.layout_order_msg))
                && Screen.whole(conversations.getChildAt(0)) && Screen.whole(conversations.getChildAt(1)) && Screen.whole(conversations.getChildAt(2)));
        // the orders account's row tells the order's last words
        assertTrue(ChatTest.shows(conversations, "订单待付款：按样打色J55"));
        Screens.tap(home, R.id.layout_order_msg);
        OrderMsgPage page = Screens.follow(OrderMsgPage.class);
        GridView list = (GridView) page.findViewById(R.id.lstEmpty);
        StandIn.await(() -> list.getChildCount() == 2);
        // both rows whole on the first screen, the empty state's picture not under them
        assertTrue(Screen.whole(list.getChildAt(0)) && Screen.whole(list.getChildAt(1)) && !page.findViewById(R.id.img_nodata).isShown());
        assertTrue(Screen.shows(page, "订单号：" + num) && Screen.shows(page, "订单状态：待付款") && Screen.shows(page, "按样打色J55")
                && Screen.shows(page, "￥88.00") && Screen.shows(page, "大货"));
    }
}
