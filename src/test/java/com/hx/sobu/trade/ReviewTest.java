package com.hx.sobu.trade;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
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
import com.hx.sobu.data.params.GetListParams;
import com.hx.sobu.data.params.PublishCommentParams;
import com.hx.sobu.data.response.shopcommentresp.Datum;
import com.hx.sobu.login.Screens;
import com.hx.sobu.product.Home;
import com.hx.sobu.product.Screen;
import com.hx.sobu.ui.comment.CommentMsgPage;
import com.hx.sobu.ui.comment.MyStoreCommentPage;
import com.hx.sobu.ui.comment.PublishCommentPage;
import com.hx.sobu.ui.comment.ReceivedEvaluateDetailPage;
import com.hx.sobu.ui.comment.ReplyBuyerEvaluationPage;
import com.hx.sobu.ui.comment.SellerReplyDetailPage;
import com.hx.sobu.ui.comment.StoreCommentPage;
import com.hx.sobu.ui.comment.ThankToCommentPage;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.order.OrderBuyDetailPage;
import com.hx.sobu.ui.order.OrderListBuyPage;
import com.hx.sobu.ui.order.OrderSellDetailPage;
import com.hx.sobu.ui.productmgr.ProductNewDetailPage;
import com.hx.sobu.ui.store.StorePage;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class ReviewTest {

    /** J27: the buyer of two received orders rates the product, its impressions and the store; the store's reviews hold both. */
    @Test
    public void buyerReviewsAReceivedOrder() throws Exception {
        Deals deals = Deals.buyerAndSeller("牛津布J27");
        review(deals.received(), 0.99f, "颜色很正");
        review(deals.received(), 0.99f, "手感柔软");
        // 我的订单 > the order > its store > 评价: the 全部评价 bar over both reviews, whole on the screen
        Screens.tap(latestOrder(), R.id.layoutStore);
        StorePage store = Screens.follow(StorePage.class);
        Deals.tap(store, "评价");
        StoreCommentPage page = Screens.follow(StoreCommentPage.class);
        StandIn.await(() -> Screen.shows(page, "颜色很正") && Screen.shows(page, "手感柔软"));
        GridView rows = (GridView) page.findViewById(R.id.comment_list);
        assertTrue(Screen.whole(rows.getChildAt(1)) && Screen.whole(rows.getChildAt(2))
                && Screen.before(page, "全部评价 (2)", "颜色很正") && Screen.before(page, "全部评价 (2)", "手感柔软"));
        // the reviewed product's detail shows the mean of its reviews' stars, and the store's 描述相符 the mean of its own (5)
        Screens.prepare();
        Deals.tapItem(store.findViewById(R.id.gridEmpty), "牛津布J27");
        ProductNewDetailPage product = Screens.follow(ProductNewDetailPage.class);
        StandIn.await(() -> "4.0".equals(((TextView) product.findViewById(R.id.pro_rate_score)).getText().toString()));
        assertEquals("5.0", ((TextView) product.findViewById(R.id.rate_desc)).getText().toString());

        Accounts.logIn(deals.sellerPhone);
        List<Datum> reviews = Deals.ok(App.apiService.getShopEvaluation(new Gson().toJson(new GetListParams(Deals.app()))))
                .getResult().getData();
        assertEquals(2, reviews.size());
        assertEquals(4, reviews.get(0).getRating(), 0.01);
        assertEquals(3, reviews.get(0).getColor_diff());
    }

    /**
     * J49/J55: the seller reads the buyer's review of an order of two products on 评价通知 and among the store's reviews
     * and replies to each line; the buyer's 评价通知 of each reply opens that line (大货) with its reply.
     */
    @Test
    public void sellerRepliesToAReview() throws Exception {
        Deals deals = Deals.buyerAndSeller("灯芯绒J49");
        review(deals.received(deals.cartOrder("府绸J49")), 0.5f, "手感不错", "颜色很正");
        Accounts.logIn(deals.sellerPhone);
        // the reviews reach the seller on 消息 > 评价通知, where a tap on the words opens the review
        ReceivedEvaluateDetailPage opened = Home.tapTo(notices(3, "评价: 手感不错"), "评价: 手感不错", ReceivedEvaluateDetailPage.class);
        Home.await(opened, () -> Screen.shows(opened, "手感不错") && Screen.shows(opened, "回复"));
        MyStoreCommentPage list = Home.storeTool(Deals.home(2), R.id.store_recycler_view_bottom, 2, MyStoreCommentPage.class);
        StandIn.await(() -> Screen.shows(list, "手感不错") && Screen.shows(list, "未回复(2)"));
        // the tabs over both reviews, each whole on the screen with its 回复
        GridView rows = (GridView) list.findViewById(R.id.lstEmpty);
        assertTrue(Screen.whole(rows.getChildAt(0)) && Screen.whole(rows.getChildAt(1))
                && Screen.whole(rows.getChildAt(1).findViewById(R.id.btn_reply))
                && Screen.before(list, "未回复(2)", "手感不错") && Screen.before(list, "未回复(2)", "颜色很正"));
        String first = reply(list, rows, "谢谢惠顾", 1);
        String second = reply(list, rows, "欢迎再来", 2);
        // each reply reaches the buyer on 评价通知 and opens the line it answers
        Accounts.logIn(deals.buyerPhone);
        for (String[] replied : new String[][] {{"谢谢惠顾", first}, {"欢迎再来", second}}) {
            SellerReplyDetailPage answer = Home.tapTo(notices(2, "回复评价: " + replied[0]), "回复评价: " + replied[0], SellerReplyDetailPage.class);
            Home.await(answer, () -> Screen.shows(answer, "商家回复:" + replied[0]) && Screen.shows(answer, replied[1]));
            assertEquals("大货", ((TextView) answer.findViewById(R.id.viewType)).getText().toString());
        }
        // J16/J49: the two-line order's 描述相符 3 and a one-line order's 5 count once each in the store's reviews: 4.0
        review(deals.received(), 0.99f, "很满意");
        Screens.tap(latestOrder(), R.id.layoutStore);
        Deals.tap(Screens.follow(StorePage.class), "评价");
        StoreCommentPage store = Screens.follow(StoreCommentPage.class);
        StandIn.await(() -> "4.0".equals(((TextView) store.findViewById(R.id.lblDescScore)).getText().toString()));
    }

    /** J49: the seller's only review (the list's last row) opens its order from 收到评价's 查看订单. */
    @Test
    public void sellerOpensTheOrderOfTheLastReview() throws Exception {
        Deals deals = Deals.buyerAndSeller("帆布J49");
        String num = deals.received();
        review(num, 0.99f, "质量很好");
        Accounts.logIn(deals.sellerPhone);
        MyStoreCommentPage list = Home.storeTool(Deals.home(2), R.id.store_recycler_view_bottom, 2, MyStoreCommentPage.class);
        StandIn.await(() -> Screen.shows(list, "质量很好"));
        GridView rows = (GridView) list.findViewById(R.id.lstEmpty);
        Screens.tap(rows.getChildAt(0).findViewById(R.id.layoutOrder));
        assertEquals(num, Screens.follow(OrderSellDetailPage.class).getIntent().getStringExtra("order_num"));
    }

    /** J49: 收到评价 scrolled to its end loads the 21st review; scrolled back up, the refresh a stored reply sends lists each review once. */
    @Test
    public void refreshAfterTheSecondPageListsEachReviewOnce() throws Exception {
        Deals deals = Deals.buyerAndSeller("帆布R49");
        for (int i = 0; i < 21; i++) {
            PublishCommentParams review = new PublishCommentParams();
            review.order_num = deals.received();
            review.shop_id = deals.sellerId;
            review.eval_list = "[]";
            Deals.ok(App.apiService.submitShopEvaluation(new Gson().toJson(review)));
        }
        Accounts.logIn(deals.sellerPhone);
        MyStoreCommentPage list = Home.storeTool(Deals.home(2), R.id.store_recycler_view_bottom, 2, MyStoreCommentPage.class);
        GridView rows = (GridView) list.findViewById(R.id.lstEmpty);
        StandIn.await(() -> rows.getCount() == 20);
        rows.setSelection(19);
        StandIn.await(() -> rows.getCount() == 21);
        rows.setSelection(0);
        // as ReplyBuyerEvaluationPage sends it once a reply to a review of 全部评价 at the top is stored
        list.sendBroadcast(new Intent("refresh").putExtra("reply_type", 0));
        StandIn.await(() -> rows.getCount() != 21);
        Set<Integer> listed = new HashSet<>();
        for (int row = 0; row < rows.getCount(); row++) {
            listed.add(((Datum) rows.getAdapter().getItem(row)).getRe_id());
        }
        assertEquals(rows.getCount(), listed.size());
    }

    /** 回复 on the first review of the list not replied to: stars for the buyer and the words > 提交; returns the review's words. */
    private static String reply(MyStoreCommentPage list, GridView rows, String words, int replied) {
        View button = OrderTest.visible(list.getWindow().getDecorView(), R.id.btn_reply);
        String review = ((TextView) Screen.row(button, rows).findViewById(R.id.lblComment)).getText().toString();
        Screens.tap(button);
        ReplyBuyerEvaluationPage reply = Screens.follow(ReplyBuyerEvaluationPage.class);
        tap(reply.findViewById(R.id.product_rate));
        ((EditText) reply.findViewById(R.id.edit_reply)).setText(words);
        Screens.tap(reply, R.id.btnSubmit);
        StandIn.await(() -> Screen.shows(list, "商家回复：" + words) || reloadWhenReplied(list, replied));
        StandIn.await(() -> Screen.shows(list, "已回复(" + replied + ")"));
        return review;
    }

    /** 消息 tab (at the index) > 评价通知, once its page shows the words. */
    private static CommentMsgPage notices(int tab, String words) {
        HomePage home = Deals.home(tab);
        ListView rows = (ListView) home.findViewById(R.id.lstEmpty);
        Home.await(home, () -> Screen.find(rows, "评价通知"));
        Deals.tapItem(rows, "评价通知");
        CommentMsgPage page = Screens.follow(CommentMsgPage.class);
        Home.await(page, () -> Screen.shows(page, words));
        return page;
    }

    /** The page reloads when the reply is sent, maybe before the server holds it: then the seller taps 全部评价. */
    private static boolean reloadWhenReplied(MyStoreCommentPage list, int replied) throws Exception {
        if (Deals.ok(App.apiService.getShopEvaluation(new Gson().toJson(new GetListParams(Deals.app()))))
                .getResult().getReply_count() == replied) {
            Screens.tap(list, R.id.textAllComment);
        }
        return false;
    }

    /**
     * 我的 > 我的订单 > the received order > 评价: rate each product (4 stars, best impressions, its words) and the store
     * (5 stars, 描述相符 at the fraction of its bar), submit.
     */
    static Intent review(String num, float desc, String... words) {
        OrderBuyDetailPage detail = latestOrder();
        assertEquals(num, detail.getIntent().getStringExtra("order_num"));
        Screens.tap(detail, R.id.lblComment);
        PublishCommentPage page = Screens.follow(PublishCommentPage.class);
        RecyclerView rows = (RecyclerView) page.findViewById(R.id.comment_list);
        for (int i = 0; i < words.length; i++) {
            View row = row(rows, i);
            tap(row.findViewById(R.id.product_rate), 0.7f);
            Screens.tap(row.findViewById(R.id.color_h));
            Screens.tap(row.findViewById(R.id.bug_h));
            Screens.tap(row.findViewById(R.id.weight_h));
            ((EditText) row.findViewById(R.id.comment_edit)).setText(words[i]);
        }
        View footer = row(rows, words.length);
        for (int id : new int[] {R.id.rate_speed, R.id.rate_service}) {
            tap(footer.findViewById(id));
        }
        tap(footer.findViewById(R.id.rate_desc), desc);
        Screens.tap(page, R.id.lblSubmit);
        return Screens.follow(ThankToCommentPage.class).getIntent();
    }

    /** The review page's row at the position, scrolled to as a user does. */
    private static View row(RecyclerView rows, int position) {
        for (int i = 0; i < 10 && rows.findViewHolderForAdapterPosition(position) == null; i++) {
            rows.scrollBy(0, rows.getHeight() / 2);
        }
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** 我的 > 我的订单 > the newest order, received (交易成功). */
    private static OrderBuyDetailPage latestOrder() {
        HomePage home = Deals.home(3);
        Screens.tap(home, R.id.lblAllOrder);
        OrderListBuyPage orders = Screens.follow(OrderListBuyPage.class);
        ListView rows = (ListView) orders.findViewById(R.id.lstEmpty);
        StandIn.await(() -> rows.getChildCount() > 0);
        // a cart's order lists its lines in the row, and a tap on a line opens the order
        ListView lines = (ListView) rows.getChildAt(0).findViewById(R.id.lblBuyOrder);
        if (lines.isShown()) {
            Deals.tapItem(lines, "");
        } else {
            Screens.tap(rows.getChildAt(0).findViewById(R.id.layoutOrder));
        }
        OrderBuyDetailPage detail = Screens.follow(OrderBuyDetailPage.class);
        StandIn.await(() -> Screen.shows(detail, "交易成功"));
        assertFalse(detail.findViewById(R.id.remind_the_delivery).isShown());
        return detail;
    }

    private static void tap(View stars) {
        tap(stars, 0.99f);
    }

    /** Touches the star bar at the fraction of its width. */
    private static void tap(View stars, float at) {
        long now = SystemClock.uptimeMillis();
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, stars.getWidth() * at, 1, 0);
        stars.dispatchTouchEvent(up);
        up.recycle();
    }
}
