package com.hx.sobu.trade;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.hx.sobu.Accounts;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.data.entity.UploadImageEntity;
import com.hx.sobu.login.Screens;
import com.hx.sobu.photo.pick.MultipleImagePage;
import com.hx.sobu.product.Screen;
import com.hx.sobu.product.Shelf;
import com.hx.sobu.ui.order.SellerDealPage;
import com.hx.sobu.ui.order.SellerOrderPayPage;
import com.hx.sobu.ui.order.SellerOrderSuccessPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SellerDealTest {

    /** J48: in a chat with a buyer the seller opens an order for them: price, freight, a photo, a message; the buyer can pay it. */
    @Test
    @SuppressWarnings("unchecked")
    public void sellerOpensAnOrderForTheBuyerInTheChat() throws Exception {
        String buyer = Deals.buyer();
        Deals.seller();
        Screens.prepare();
        // as the chat's 开单 (ChatPage.layoutChatDeal) opens it for the buyer
        Intent open = new Intent().putExtra("buyer_id", StandIn.server().uidOf(buyer)).putExtra("buyer_name", "王买家")
                .putExtra("head", "").putExtra("from_chat", true).putExtra("order_source", 4);
        SellerDealPage deal = Screens.open(SellerDealPage.class, open);
        ((EditText) deal.findViewById(R.id.lblPrice)).setText("88");
        ((EditText) deal.findViewById(R.id.lblExpress)).setText("10");
        ((EditText) deal.findViewById(R.id.editMessage)).setText("按样打色J48");

        RecyclerView grid = deal.findViewById(R.id.add_photo_recyclerview);
        StandIn.await(() -> grid.findViewHolderForAdapterPosition(0) != null);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(deal).getNextStartedActivityForResult();
        assertEquals(MultipleImagePage.class.getName(), pick.intent.getComponent().getClassName());
        shadowOf(deal).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("datalist", new ArrayList<>(Collections.singletonList(Shelf.photo()))));
        Field photos = SellerDealPage.class.getDeclaredField("photoList");
        photos.setAccessible(true);
        StandIn.await(() -> ((List<UploadImageEntity>) photos.get(deal)).get(0).getOssPath().length() > 0);
        deal.findViewById(R.id.lblDeal).performClick();

        SellerOrderSuccessPage done = Screens.follow(SellerOrderSuccessPage.class);
        String num = done.getIntent().getStringExtra("order_num");
        Accounts.logIn(buyer);
        SellerOrderPayPage pay = Screens.open(SellerOrderPayPage.class, new Intent().putExtra("order_num", num));
        StandIn.await(() -> Screen.shows(pay, "按样打色J48") && Screen.shows(pay, "￥98.00") && Screen.shows(pay, "共1张"));
    }
}
