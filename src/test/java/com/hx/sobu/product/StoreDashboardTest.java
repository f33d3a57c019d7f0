package com.hx.sobu.product;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hx.sobu.AppTestRunner;
import com.hx.sobu.Accounts;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.data.entity.EvalEntity;
import com.hx.sobu.data.params.AddPurchaseParams;
import com.hx.sobu.data.params.PublishCommentParams;
import com.hx.sobu.data.params.QuoteParams;
import com.hx.sobu.data.params.SendProductParams;
import com.hx.sobu.data.params.SureOrderParams;
import com.hx.sobu.data.params.UserParams;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.login.Screens;
import com.hx.sobu.trade.Deals;
import com.hx.sobu.ui.general.LastVisitorsPage;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.general.SplashActivity;
import com.hx.sobu.ui.productmgr.AddProPhotoPage;
import com.hx.sobu.ui.productmgr.MyProductManagerPage;
import com.hx.sobu.ui.productmgr.MyStoreView;
import com.hx.sobu.ui.share.ShareView;
import com.hx.sobu.ui.store.StoreFreightSettingPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Collections;

import retrofit2.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class StoreDashboardTest {

    /**
     * J40: the seller's store tab shows the store, its score (after sign-in and after a restart with the saved login) and its counts from the server (a paid order still to send on 售出订单, the quotes
     * left today, a new visitor until 最近访客 is opened, the affairs to handle) and leads on to publishing a product and, by its
     * tiles, to the seller's pages and the store's share sheet.
     */
    @Test
    public void storeTabShowsTheStoreAndLeadsToPublishing() throws Exception {
        Screens.prepare();
        Deals deals = Deals.buyerAndSeller("棉麻混纺J40");
        String phone = deals.sellerPhone;
        int seller = StandIn.server().uidOf(phone);
        // the buyer pays two orders (as test code may), asks for a fabric and looks at the store
        String toSend = deals.order();
        String sent = deals.order();
        StandIn.server().markPaid(toSend);
        StandIn.server().markPaid(sent);
        AddPurchaseParams buy = new AddPurchaseParams(Screens.app());
        buy.remark = "求购棉麻J40";
        buy.amount = "300";
        buy.unit = "米";
        buy.ffective_date = 7;
        int bid = ok(App.apiService.publishBuy(new Gson().toJson(buy))).getResult().getBid();
        ok(App.apiService.getShopInfo(new Gson().toJson(new UserParams(Screens.app(), seller))));
        // the seller ships one order and quotes on the request; the buyer receives it and rates the store
        Accounts.logIn(phone);
        SendProductParams ship = new SendProductParams(Screens.app(), sent);
        ship.ex_com = "shunfeng";
        ship.ex_num = "SF" + sent;
        ok(App.apiService.markSellerShipped(new Gson().toJson(ship)));
        QuoteParams quote = new QuoteParams(Screens.app(), bid);
        quote.price = "20";
        quote.units = "米";
        ok(App.apiService.makeOffer(new Gson().toJson(quote)));
        Accounts.logIn(deals.buyerPhone);
        ok(App.apiService.takeOrder(new Gson().toJson(new SureOrderParams(Screens.app(), sent))));
        EvalEntity line = new EvalEntity();
        line.rating = 4;
        line.content = "布料很好，发货也快";
        PublishCommentParams review = new PublishCommentParams();
        review.order_num = sent;
        review.shop_id = seller;
        review.desc_match = review.service = review.delivery = 4;
        review.eval_list = new Gson().toJson(Collections.singletonList(line));
        ok(App.apiService.submitShopEvaluation(new Gson().toJson(review)));
        Accounts.logIn(phone);

        final HomePage home = Home.open(2);
        final String store = "测试" + phone.substring(7);
        StandIn.await(() -> home.findViewById(R.id.lblStoreName) != null
                && store.equals(((TextView) home.findViewById(R.id.lblStoreName)).getText().toString()));
        // the store card shows the store's score of 4: 4.0, four stars lit and the fifth grey
        Home.await(home, () -> fourStars(home));
        Home.await(home, () -> Screen.shows(home, "您还剩2次报价机会") && Screen.shows(home, "您有1个订单待发货")
                && Screen.shows(home, "您有1条评价未回复"));
        // the store card, the quotes left, the to-dos and the upper tiles on the first screen, and the new-visitor mark
        RecyclerView tiles = home.findViewById(R.id.store_recycler_view);
        assertTrue(Screen.whole(home.findViewById(R.id.lblStoreName)) && Screen.whole(home.findViewById(R.id.tv_quote_count))
                && Screen.inSight(home, "您有1条评价未回复") && Screen.whole(tiles.findViewHolderForAdapterPosition(MyStoreView.ORDER_ITEM).itemView));
        // a to-do is one row: its words and 去处理 beside its icon
        ListView todos = (ListView) Screen.near(home, "您有1个订单待发货", R.id.myListView);
        assertTrue(todos.getHeight() <= todos.getChildCount() * 48 * home.getResources().getDisplayMetrics().density);
        assertTrue(Screens.seen(home.findViewById(R.id.tv_new_visitor_mark)));
        Home.await(home, () -> Screen.find(tiles.findViewHolderForAdapterPosition(MyStoreView.ORDER_ITEM).itemView, "1"));
        Screens.prepare();
        Screens.tap(tiles.findViewHolderForAdapterPosition(MyStoreView.ORDER_ITEM).itemView);
        assertTrue(Screens.started().getBooleanExtra("has_un_sent", false));

        Screens.prepare();
        Screens.tap(home, R.id.text_add_product);
        assertEquals(AddProPhotoPage.class.getName(), Screens.started().getComponent().getClassName());

        // the tiles of the store tab: the first one leads to the product manager
        Screens.tap(tiles.findViewHolderForAdapterPosition(MyStoreView.PRODUCT_ITEM).itemView);
        assertEquals(MyProductManagerPage.class.getName(), Screens.started().getComponent().getClassName());
        // the lower tiles, below the upper ones, tapped by their words: 店铺设置 leads to the freight settings, 分享店铺 to the share sheet
        Home.tap(home, "店铺设置");
        assertEquals(StoreFreightSettingPage.class.getName(), Screens.started().getComponent().getClassName());
        Home.tap(home, "分享店铺");
        assertEquals(ShareView.class.getName(), Screens.started().getComponent().getClassName());

        // 最近访客 lists the buyer; back on the store tab the new-visitor mark is gone
        LastVisitorsPage visitors = Home.tapTo(home.findViewById(R.id.text_recent_visitors), LastVisitorsPage.class);
        Home.await(visitors, () -> Screen.shows(visitors, "测试" + deals.buyerPhone.substring(7)));
        HomePage again = Home.open(2);
        Home.await(again, () -> Screen.shows(again, "您还剩2次报价机会"));
        assertEquals(View.GONE, again.findViewById(R.id.tv_new_visitor_mark).getVisibility());

        // started again from the launcher with the saved login, the store card still shows the score
        Screens.prepare();
        AppSession.currentUser = null;
        Screens.open(SplashActivity.class, Screens.app().getPackageManager().getLaunchIntentForPackage(Screens.app().getPackageName()));
        HomePage restarted = Screens.follow(HomePage.class);
        Screens.tap(((ViewGroup) restarted.findViewById(R.id.home_tabs)).getChildAt(2));
        Home.await(restarted, () -> fourStars(restarted));
    }

    private static boolean fourStars(HomePage home) {
        return "4.0".equals(((TextView) home.findViewById(R.id.lblScore)).getText().toString())
                && shadowOf(((ImageView) home.findViewById(R.id.imgStar4)).getDrawable()).getCreatedFromResId() == R.drawable.comment_btn_star_check
                && shadowOf(((ImageView) home.findViewById(R.id.imgStar5)).getDrawable()).getCreatedFromResId() == R.drawable.comment_btn_star_uncheck;
    }

    private static <T extends BaseResponse> T ok(Call<T> call) throws Exception {
        T reply = call.execute().body();
        if (reply == null || reply.getStatus() != AppConstants.STATUS_SUCCESS) {
            throw new IllegalStateException(call.request().url() + ": " + (reply == null ? "no body" : reply.getMsg()));
        }
        return reply;
    }
}
