/*
 * Drives the seller's 开单 screen, which is opened from a chat with a buyer. Each test first sends a
 * buyer message to the seller and logs the seller in. It then waits for that one conversation on
 * home tab 3 and opens the deal page from the chat's one-key-order bar. The first test fills the
 * page, adds a photo through the picker's result intent and submits, then checks the order from
 * the buyer's side. The second test builds the page through a Robolectric controller so it can
 * recreate it and check that the freight choice and total survive.
 */
package com.hx.sobu.trade;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.hx.sobu.AppTestRunner;
import com.hx.sobu.Accounts;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.chat.ImPeer;
import com.hx.sobu.data.entity.UploadImageEntity;
import com.hx.sobu.login.Screens;
import com.hx.sobu.photo.pick.MultipleImagePage;
import com.hx.sobu.product.Home;
import com.hx.sobu.product.Screen;
import com.hx.sobu.ui.order.OrderListBuyPage;
import com.hx.sobu.product.Shelf;
import com.hx.sobu.ui.chat.ChatPage;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.order.SellerDealPage;
import com.hx.sobu.ui.order.SellerOrderPayPage;
import com.hx.sobu.ui.order.SellerOrderSuccessPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class SellerDealTest {

    /**
     * J48: a buyer writes to the seller; in that chat (消息 tab) the seller taps 开单: bulk, price 88 (合计 88.00),
     * freight 10 (合计 98.00), a photo, a message; the buyer's order shows bulk, the total and the photo.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void sellerOpensAnOrderForTheBuyerInTheChat() throws Exception {
        String buyer = Deals.buyer();
        String seller = Deals.seller();
        ImPeer.send(StandIn.server().uidOf(buyer), StandIn.server().uidOf(seller), "有大货吗");
        Accounts.logIn(seller);
        HomePage home = Deals.home(3);
        ListView chats = (ListView) home.findViewById(R.id.lstEmpty);
        StandIn.await(() -> chats.isShown() && chats.getAdapter() != null && chats.getAdapter().getCount() == 1);
        Deals.tapItem(chats, "有大货吗");
        ChatPage chat = Screens.follow(ChatPage.class);
        StandIn.await(() -> chat.findViewById(R.id.layoutChatDeal).isShown() && Screen.shows(chat, "一键开单"));
        Screens.tap(chat, R.id.layoutChatDeal);
        SellerDealPage deal = Screens.follow(SellerDealPage.class);
        Screens.tap(deal, R.id.textBig);
        ((EditText) deal.findViewById(R.id.lblPrice)).setText("88");
        // With only the price set the total is 88.00; adding freight 10 makes it 88 + 10 = 98.00.
        StandIn.await(() -> Screen.shows(deal, "合计：￥88.00"));
        ((EditText) deal.findViewById(R.id.lblExpress)).setText("10");
        StandIn.await(() -> Screen.shows(deal, "合计：￥98.00"));
        ((EditText) deal.findViewById(R.id.editMessage)).setText("按样打色J48");

        RecyclerView grid = deal.findViewById(R.id.add_photo_recyclerview);
        // The grid's first holder exists only after layout, so the wait comes before its item view
        // is tapped.
        StandIn.await(() -> grid.findViewHolderForAdapterPosition(0) != null);
        Screens.tap(grid.findViewHolderForAdapterPosition(0).itemView);
        // Robolectric records the start-for-result, and the assertion checks that the tap opened
        // the multiple-image picker.
        ShadowActivity.IntentForResult pick = shadowOf(deal).getNextStartedActivityForResult();
        assertEquals(MultipleImagePage.class.getName(), pick.intent.getComponent().getClassName());
        // Acts as the picker's answer: RESULT_OK with one photo path in the "datalist" string
        // list, sent back through the same intent.
        shadowOf(deal).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("datalist", new ArrayList<>(Collections.singletonList(Shelf.photo()))));
        // photoList is private, so reflection reads it; the wait lasts until the first entry has a
        // non-empty OSS path, and only then is 提交 tapped.
        Field photos = SellerDealPage.class.getDeclaredField("photoList");
        photos.setAccessible(true);
        StandIn.await(() -> ((List<UploadImageEntity>) photos.get(deal)).get(0).getOssPath().length() > 0);
        Screens.tap(deal, R.id.lblDeal);

        SellerOrderSuccessPage done = Screens.follow(SellerOrderSuccessPage.class);
        // The new order's number is taken from the success page's intent and later compared with
        // the buyer's pay page.
        String num = done.getIntent().getStringExtra("order_num");
        Accounts.logIn(buyer);
        OrderListBuyPage list = Home.tapTo(Deals.home(3).findViewById(R.id.lblAllOrder), OrderListBuyPage.class);
        StandIn.await(() -> OrderTest.visible(list.getWindow().getDecorView(), R.id.layoutOrder) != null);
        Screens.tap(OrderTest.visible(list.getWindow().getDecorView(), R.id.layoutOrder));
        SellerOrderPayPage pay = Screens.follow(SellerOrderPayPage.class);
        assertEquals(num, pay.getIntent().getStringExtra("order_num"));
        StandIn.await(() -> Screen.shows(pay, "按样打色J48") && Screen.shows(pay, "￥98.00") && Screen.shows(pay, "共1张")
                && Screen.shows(pay, "大货"));
    }

    /**
     * J48: on 开单 the seller picks 运费到付 and types price 88, then turns the phone: the page comes back with
     * 运费到付 and 合计 88.00.
     */
    @Test
    public void sellerDealPageKeepsFreightCollectWhenTurned() throws Exception {
        String buyer = Deals.buyer();
        String seller = Deals.seller();
        ImPeer.send(StandIn.server().uidOf(buyer), StandIn.server().uidOf(seller), "运费到付可以吗");
        Accounts.logIn(seller);
        ListView chats = (ListView) Deals.home(3).findViewById(R.id.lstEmpty);
        StandIn.await(() -> chats.isShown() && chats.getAdapter() != null && chats.getAdapter().getCount() == 1);
        Deals.tapItem(chats, "运费到付可以吗");
        ChatPage chat = Screens.follow(ChatPage.class);
        StandIn.await(() -> chat.findViewById(R.id.layoutChatDeal).isShown() && Screen.shows(chat, "一键开单"));
        Screens.tap(chat, R.id.layoutChatDeal);
        ActivityController<SellerDealPage> page = Robolectric.buildActivity(SellerDealPage.class, Screens.started()).setup();
        Screens.tap(page.get(), R.id.textChangeWay);
        // A one-slot array lets the lambda keep the 运费到付 label it finds in the latest dialog, so
        // it can be tapped after the wait.
        View[] collect = new View[1];
        StandIn.await(() -> (collect[0] = Screen.label(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                v -> true, t -> t.getText().toString().equals("运费到付"))) != null);
        Screens.tap(collect[0]);
        ((EditText) page.get().findViewById(R.id.lblPrice)).setText("88");
        StandIn.await(() -> Screen.shows(page.get(), "合计：￥88.00"));
        // recreate() goes through a configuration change, as turning the phone does, and returns
        // the new page instance.
        SellerDealPage turned = page.recreate().get();
        StandIn.await(() -> Screen.shows(turned, "运费到付") && Screen.shows(turned, "合计：￥88.00"));
    }
}
