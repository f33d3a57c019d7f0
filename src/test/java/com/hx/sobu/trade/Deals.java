package com.hx.sobu.trade;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.hx.sobu.Accounts;
import com.hx.sobu.App;
import com.hx.sobu.StandIn;
import com.hx.sobu.data.params.AddProParams;
import com.hx.sobu.data.params.AddReceiveAddressParams;
import com.hx.sobu.data.params.CustomFreightParams;
import com.hx.sobu.data.params.OrderParams;
import com.hx.sobu.data.params.ProIdsParams;
import com.hx.sobu.data.params.SendProductParams;
import com.hx.sobu.data.params.ShoppingParams;
import com.hx.sobu.data.params.StatusParams;
import com.hx.sobu.data.params.SumitCartOrderParams;
import com.hx.sobu.data.params.SureOrderParams;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.login.Screens;
import com.hx.sobu.product.Home;
import com.hx.sobu.product.Screen;
import com.hx.sobu.product.Shelf;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.util.AppConstants;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * A seller with a product and a buyer with an address and an order, set up through the app's own
 * request classes on the stand-in server; and what a page shows.
 */
public final class Deals {

    public final String sellerPhone;
    final int sellerId;
    final int pid;
    public final String buyerPhone;

    private Deals(String sellerPhone, int pid, String buyerPhone) {
        this.sellerPhone = sellerPhone;
        this.sellerId = StandIn.server().uidOf(sellerPhone);
        this.pid = pid;
        this.buyerPhone = buyerPhone;
    }

    /** A seller publishes a product at 12.50 a metre; a buyer with a default address is signed in. */
    public static Deals buyerAndSeller(String product) throws Exception {
        return buyerAndSeller(product, "12.50", "");
    }

    /** As buyerAndSeller, the product priced by the metre in bulk and, when cutPrice is not empty, for a sample. */
    static Deals buyerAndSeller(String product, String price, String cutPrice) throws Exception {
        String seller = seller();
        int pid = product(product, price, cutPrice);
        String buyer = Accounts.signIn(1);
        AddReceiveAddressParams address = new AddReceiveAddressParams(app());
        address.type = 1;
        address.username = "王买家";
        address.phone = buyer;
        address.province = "浙江省";
        address.province_id = 11;
        address.city = "绍兴市";
        address.city_id = 1101;
        address.address = "柯桥区轻纺城1号";
        ok(App.apiService.putAddressInfo(new Gson().toJson(address)));
        return new Deals(seller, pid, buyer);
    }

    /** The signed-in seller's product with its photo, as buyerAndSeller prices it; returns its id. */
    private static int product(String product, String price, String cutPrice) throws Exception {
        AddProParams params = new AddProParams();
        params.name = product;
        params.pro_name = product;
        params.price = price;
        params.unit = "米";
        params.cut_price = cutPrice;
        params.cut_units = "米";
        params.type = 1;
        params.top_img = "[\"product/cover.jpg\"]";
        return ok(App.apiService.saveProduct(new Gson().toJson(params))).getResult().getPid();
    }

    /** The seller puts another product on sale at the price a metre; the buyer is signed in again. Returns its id. */
    int another(String product, String price) throws Exception {
        Accounts.logIn(sellerPhone);
        int another = Shelf.publish(product, price);
        Accounts.logIn(buyerPhone);
        return another;
    }

    /** The seller turns self-pickup and custom freight on, as StoreFreightSettingPage and CustomFreightPage send them; the buyer is signed in again. */
    void freightWays() throws Exception {
        Accounts.logIn(sellerPhone);
        ok(App.apiService.configureSelfTake(new Gson().toJson(new StatusParams(app(), 1))));
        ok(App.apiService.configureSelfTake(new Gson().toJson(new CustomFreightParams(1, "按米数另计运费"))));
        Accounts.logIn(buyerPhone);
    }

    /** The signed-in buyer orders 2 metres of the product, as DealPage posts it; returns the order number. */
    public String order() throws Exception {
        return order(pid);
    }

    /** As order(), for another of the seller's products. */
    String order(int product) throws Exception {
        OrderParams params = new OrderParams(app(), 1, sellerId);
        params.f_id = product;
        params.amount = 2;
        params.order_type = 1;
        params.consignee = "王买家";
        params.contact_phone = buyerPhone;
        params.province = "浙江省";
        params.city = "绍兴市";
        params.detail_address = "柯桥区轻纺城1号";
        return ok(App.apiService.postOrder(new Gson().toJson(params))).getResult().getOrderNum();
    }

    /**
     * The seller puts another product on sale at 8.00 a metre; the signed-in buyer checks out 2 metres of each from the
     * cart, as CartPage and DealPage send them. Returns the order number.
     */
    String cartOrder(String product) throws Exception {
        Accounts.logIn(sellerPhone);
        int another = product(product, "8.00", "");
        Accounts.logIn(buyerPhone);
        List<ProIdsParams> picked = new ArrayList<>();
        for (int id : new int[] {pid, another}) {
            CartTest.put(this, id, 3, 2);
            ProIdsParams line = new ProIdsParams();
            line.pro_id = id;
            line.pro_type = 1;
            line.order_type = 3;
            line.amount = 2;
            line.shop_id = sellerId;
            picked.add(line);
        }
        SumitCartOrderParams lines = new SumitCartOrderParams(app());
        lines.pro_ids = new Gson().toJson(picked);
        ok(App.apiService.getOrderProduct(new Gson().toJson(lines)));
        ShoppingParams order = new ShoppingParams(app());
        order.consignee = "王买家";
        order.contact_phone = buyerPhone;
        order.province = "浙江省";
        order.city = "绍兴市";
        order.detail_address = "柯桥区轻纺城1号";
        return ok(App.apiService.submitCartOrder(new Gson().toJson(order))).getResult().getOrderNum();
    }

    /** The buyer's order, paid (by test code) and shipped by the seller; the buyer is signed in again. */
    String shipped() throws Exception {
        return shipped(order());
    }

    /** As shipped(), for the order of the number. */
    String shipped(String num) throws Exception {
        StandIn.server().markPaid(num);
        Accounts.logIn(sellerPhone);
        SendProductParams ship = new SendProductParams(app(), num);
        ship.ex_com = "shunfeng";
        ship.ex_num = "SF" + num;
        ok(App.apiService.markSellerShipped(new Gson().toJson(ship)));
        Accounts.logIn(buyerPhone);
        return num;
    }

    /** The shipped order, received by the buyer, who is signed in. */
    String received() throws Exception {
        return received(order());
    }

    /** As received(), for the order of the number. */
    String received(String num) throws Exception {
        shipped(num);
        ok(App.apiService.takeOrder(new Gson().toJson(new SureOrderParams(app(), num))));
        return num;
    }

    /** The main page as a signed-in user finds it, with the tab at the index tapped. */
    public static HomePage home(int tab) {
        return Home.open(tab);
    }

    /** Taps the visible label showing the text (or the nearest parent that takes taps) as a user does. */
    static void tap(Activity page, String text) {
        View label = label(page.getWindow().getDecorView(), text);
        if (label == null) {
            throw new AssertionError("nothing on the screen shows \"" + text + "\"");
        }
        View target = label;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        Screens.tap(target.isClickable() ? target : label);
    }

    /** Taps the item of the list that shows the text, as a user does. */
    public static void tapItem(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            Rect seen = new Rect();
            if (label(item, text) != null && item.getGlobalVisibleRect(seen) && !seen.isEmpty()) {
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(item, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        throw new AssertionError("no item on the screen shows \"" + text + "\"");
    }

    /** The first shown view in the tree whose text starts with the text. */
    static View label(View view, String text) {
        return Screen.label(view, View::isShown, t -> t.getText().toString().startsWith(text));
    }

    /** Signs in a fresh buyer; returns the phone. */
    static String buyer() {
        return Accounts.signIn(1);
    }

    /** Signs in a fresh seller; returns the phone. */
    static String seller() {
        return Accounts.signIn(2);
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static <T extends BaseResponse> T ok(Call<T> call) throws Exception {
        T reply = call.execute().body();
        if (reply == null || reply.getStatus() != AppConstants.STATUS_SUCCESS) {
            throw new IllegalStateException(call.request().url() + ": " + (reply == null ? "no body" : reply.getMsg()));
        }
        return reply;
    }
}
