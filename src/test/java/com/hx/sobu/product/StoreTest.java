package com.hx.sobu.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.hx.sobu.AppTestRunner;
import com.hx.sobu.Accounts;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.data.response.getusershopresp.Userinfo;
import com.hx.sobu.login.Screens;
import com.hx.sobu.trade.Deals;
import com.hx.sobu.ui.chat.ChatPage;
import com.hx.sobu.ui.productmgr.ClassificationGoodsPage;
import com.hx.sobu.ui.productmgr.MyStoreView;
import com.hx.sobu.ui.productmgr.ProductListPage;
import com.hx.sobu.ui.productmgr.ProductNewDetailPage;
import com.hx.sobu.ui.search.SearchChooseProductPage;
import com.hx.sobu.ui.store.AllProductPage;
import com.hx.sobu.ui.store.StorePage;
import com.hx.sobu.ui.store.StoreSearchPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class StoreTest {

    /** J18: a buyer goes from a product to its store, sees its name and goods, sorts them by price, taps 聊天 for a chat with its owner, opens one, searches the store's goods, sorts and narrows the search, which starts over with the new word. */
    @Test
    public void visitorSearchesAndSortsTheStoreGoods() throws Exception {
        String phone = Accounts.signIn(2);
        Shelf.publish("欧根纱J18", "45");
        Shelf.publish("麂皮绒J18", "25");
        Accounts.signIn(1);
        Shelf.search("麂皮绒J18");

        ProductListPage list = Home.hotWord(Home.open(0), "麂皮绒J18");
        final ProductNewDetailPage detail = Home.tapTo(list, "麂皮绒J18", ProductNewDetailPage.class);
        StandIn.await(() -> Screen.shows(detail, "￥25米"));
        Screens.prepare();
        Screens.tap(detail, R.id.store_layout);
        final StorePage store = Screens.follow(StorePage.class);
        // the header (the store's name) and both goods on the screen; 价格 sorts them low to high in view, and again high to low
        Home.await(store, () -> Screen.seen(store, "测试" + phone.substring(7)) && Screen.seen(store, "麂皮绒J18")
                && Screen.seen(store, "欧根纱J18"));
        Home.tap(store, "价格");
        Home.await(store, () -> Screen.before(store, "麂皮绒J18", "欧根纱J18") && Screen.seen(store, "麂皮绒J18")
                && Screen.seen(store, "欧根纱J18") && Screen.seen(store, "测试" + phone.substring(7)));
        Home.tap(store, "价格");
        Home.await(store, () -> Screen.before(store, "欧根纱J18", "麂皮绒J18") && Screen.seen(store, "麂皮绒J18"));
        // J54: the word 聊天 in the bottom bar opens the chat with the store's owner
        Screens.prepare();
        Home.tap(store, "聊天");
        Intent chat = Screens.started();
        assertEquals(ChatPage.class.getName(), chat.getComponent().getClassName());
        assertEquals(store.getIntent().getIntExtra("uid", -1), chat.getIntExtra("oid", 0));
        // a good tapped in view opens its detail (where J58 shares it)
        Screens.prepare();
        Deals.tapItem(store.findViewById(R.id.gridEmpty), "麂皮绒J18");
        ProductNewDetailPage opened = Screens.follow(ProductNewDetailPage.class);
        StandIn.await(() -> Screen.shows(opened, "￥25米"));
        search(Home.tapTo(store, "搜索店内商品", SearchChooseProductPage.class), "J18");
        final StoreSearchPage results = Screens.follow(StoreSearchPage.class);
        Home.await(results, () -> Screen.shows(results, "麂皮绒J18") && Screen.shows(results, "欧根纱J18"));
        Screens.tap(results, R.id.layout_price);
        Home.await(results, () -> Screen.before(results, "欧根纱J18", "麂皮绒J18"));
        Screens.tap(results, R.id.layout_price);
        Home.await(results, () -> Screen.before(results, "麂皮绒J18", "欧根纱J18"));

        Screens.tap(results, R.id.text_search);
        ShadowActivity.IntentForResult asked = shadowOf(results).getNextStartedActivityForResult();
        SearchChooseProductPage box = Screens.open(SearchChooseProductPage.class, asked.intent);
        shadowOf(box).setCallingActivity(results.getComponentName());
        search(box, "麂皮");
        shadowOf(results).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(box).getResultIntent());
        StandIn.await(() -> Screen.shows(results, "麂皮绒J18") && !Screen.shows(results, "欧根纱J18"));
        assertFalse(Screen.shows(results, "欧根纱J18"));
        // the new word starts over: 综合, not 价格, is the lit tab, and the box opens with the new word
        int lit = results.getResources().getColor(R.color.orange_text_2);
        assertTrue(((TextView) results.findViewById(R.id.text_comprehensive)).getCurrentTextColor() == lit
                && ((TextView) results.findViewById(R.id.text_price)).getCurrentTextColor() != lit);
        Screens.tap(results, R.id.text_search);
        assertEquals("麂皮", shadowOf(results).getNextStartedActivityForResult().intent.getStringExtra("keyword"));
    }

    /** J18: the store's 商品分类 > 全部商品 lists its goods, with no 暂无数据 beside them. */
    @Test
    public void allGoodsListTheStoreGoods() throws Exception {
        Accounts.signIn(2);
        Shelf.publish("欧根纱J18", "45");
        StorePage store = Home.storeTool(Home.open(2), R.id.store_recycler_view, MyStoreView.PREVIEW_ITEM, StorePage.class);
        ClassificationGoodsPage groups = Home.tapTo(store, "商品分类", ClassificationGoodsPage.class);
        final AllProductPage all = Home.tapTo(groups, "全部商品", AllProductPage.class);
        Home.await(all, () -> Screen.shows(all, "欧根纱J18"));
        assertFalse(Screen.shows(all, "暂无数据"));
    }

    /** J18: from one store a buyer opens another (a good > 周边产品推荐 > its store); back on the first, 聊天 is with the first store, under its name. */
    @Test
    public void backFromAnotherStoreTheChatNamesThisOne() throws Exception {
        String phone = Accounts.signIn(2);
        Shelf.publish("香云纱M18", "80");
        Accounts.signIn(2);
        Shelf.publish("桑蚕丝M18", "90");
        Accounts.signIn(1);
        Shelf.search("香云纱M18");

        ProductNewDetailPage detail = Home.tapTo(Home.hotWord(Home.open(0), "香云纱M18"), "香云纱M18", ProductNewDetailPage.class);
        StandIn.await(() -> Screen.shows(detail, "￥80米"));
        final StorePage store = Home.tapTo(detail.findViewById(R.id.store_layout), StorePage.class);
        Home.await(store, () -> Screen.seen(store, "测试" + phone.substring(7)) && Screen.seen(store, "香云纱M18"));
        Screens.prepare();
        Deals.tapItem(store.findViewById(R.id.gridEmpty), "香云纱M18");
        ProductNewDetailPage again = Screens.follow(ProductNewDetailPage.class);
        ProductNewDetailPage other = Home.tapTo(again, "桑蚕丝M18", ProductNewDetailPage.class);
        StandIn.await(() -> Screen.shows(other, "￥90米"));
        final StorePage second = Home.tapTo(other.findViewById(R.id.store_layout), StorePage.class);
        Home.await(second, () -> Screen.seen(second, "桑蚕丝M18"));

        Screens.prepare();
        Home.tap(store, "聊天");
        assertEquals("测试" + phone.substring(7), Screens.started().getStringExtra("oname"));
    }

    /** J18: the store's QR card, open when the system ends the app, shows the store again when the page is restored. */
    @Test
    public void qrCardComesBackAfterTheAppIsRestored() throws Exception {
        String phone = Accounts.signIn(2);
        Intent intent = new Intent(Screens.app(), StorePage.class).putExtra("uid", StandIn.server().uidOf(phone));
        ActivityController<StorePage> page = Robolectric.buildActivity(StorePage.class, intent).setup();
        Home.await(page.get(), () -> Screen.seen(page.get(), "测试" + phone.substring(7)));
        Screens.tap(page.get(), R.id.qrcode_icon);
        Bundle saved = new Bundle();
        page.saveInstanceState(saved).pause().stop().destroy();
        // a new process: the page's static fields start empty again
        for (Field field : StorePage.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == Userinfo.class) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
        StorePage restored = Robolectric.buildActivity(StorePage.class, intent).setup(saved).get();
        View card = restored.getSupportFragmentManager().findFragmentByTag("qrdialog").getView();
        assertEquals("测试" + phone.substring(7), ((TextView) card.findViewById(R.id.username)).getText().toString());
    }

    /** Types the word in the store's search box and presses search on the keyboard. */
    private static SearchChooseProductPage search(SearchChooseProductPage box, String word) {
        EditText input = (EditText) box.findViewById(R.id.edit_search);
        input.setText(word);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return box;
    }
}
