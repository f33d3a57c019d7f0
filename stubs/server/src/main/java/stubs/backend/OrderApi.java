/*
 * Stand-in for the app's backend server (stubs/server), used by tests and local runs only:
 * cart, addresses, orders through their states (each change told to a party by an order message), payment,
 * wallet, refunds, evaluations, coupons.
 * Payment is billing and is not rebuilt: every way to pay (wallet balance, bank card, transfer,
 * messaging-app and wallet-app pay, deposits, earnest money) answers unpaid, whatever the
 * settings. Only BackendServer.markPaid, called by test code, marks an order paid. A withdrawal
 * from the wallet is only recorded as a request.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.TIMCustomElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.backend.Json.a;
import static stubs.backend.Json.list;
import static stubs.backend.Json.o;

final class OrderApi {
    /** Order status: 1 waiting for payment, 2 paid (to ship), 3 shipped, 4 received (success), 5 closed. */
    static final int WAIT_PAY = 1;
    static final int PAID = 2;
    static final int SHIPPED = 3;
    static final int DONE = 4;
    static final int CLOSED = 5;
    /** The account that order messages come from; the app lists it as its own 订单 channel. */
    static final int ORDERS_ACCOUNT = 6;
    /** The account that review notices come from (the app's 评价 channel). */
    static final int COMMENTS_ACCOUNT = 7;
    private static final String[] STATUS_NAMES = {"", "待付款", "待发货", "待收货", "交易成功", "交易关闭"};
    /** Ways of delivery by ship_type_id, in DealPage's words (1 and 2 are followed by the freight). */
    private static final String[] SHIP_NAMES = {"", "运费￥", "自定义运费￥", "运费到付", "自提", "卖家包邮"};
    private static final String UNPAID = "支付未完成：本服务不处理付款";
    private static final int PAY_PWD_TRIES = 5;
    /** Carriers by the code the app sends as ex_com. */
    private static final Map<String, String> CARRIERS = new LinkedHashMap<>();

    static {
        CARRIERS.put("shunfeng", "顺丰速运");
        CARRIERS.put("zhongtong", "中通快递");
        CARRIERS.put("yuantong", "圆通速递");
        CARRIERS.put("shentong", "申通快递");
        CARRIERS.put("yunda", "韵达快递");
        CARRIERS.put("ems", "EMS");
        CARRIERS.put("debangwuliu", "德邦物流");
    }

    private OrderApi() {
    }

    static void register(Map<String, Req.Handler> m) {
        // Cart.
        m.put("OrderCart/put_to_cart", r -> {
            State.User u = r.me();
            JsonObject p = r.need(r.st.products.get(r.iAny("pro_id", "pid")), "产品");
            if (Json.i(p, "del_status") != ProductApi.ON_SALE) {
                throw new Req.Fail(BackendServer.STATUS_OFF_SHELF, "该产品已下架");
            }
            if (Json.i(p, "user_id") == u.uid) {
                throw Req.fail("不能购买自己的产品");
            }
            int amount = Math.max(1, r.i("amount"));
            JsonObject line = cartLine(u, Json.i(p, "pid"), r.i("order_type"), r.i("pro_type"));
            if (line == null) {
                u.cart.add(o("pro_id", Json.i(p, "pid"), "shop_id", Json.i(p, "user_id"), "order_type", r.i("order_type"),
                        "pro_type", r.i("pro_type"), "amount", amount, "add_time", State.now()));
            } else {
                line.addProperty("amount", Json.i(line, "amount") + amount);
            }
            return o("cart_num", u.cart.size());
        });
        m.put("OrderCart/get_cart_info", r -> {
            State.User u = r.me();
            Map<Integer, JsonObject> shops = new LinkedHashMap<>();
            JsonArray invalid = new JsonArray();
            for (JsonObject line : u.cart) {
                JsonObject view = lineView(r.st, line, true);
                JsonObject p = r.st.products.get(Json.i(line, "pro_id"));
                if (p == null || Json.i(p, "del_status") != ProductApi.ON_SALE) {
                    invalid.add(view);
                    continue;
                }
                JsonObject shop = shops.computeIfAbsent(Json.i(line, "shop_id"), id -> {
                    JsonObject s = r.st.card(r.st.user(id));
                    s.add("detail_product", new JsonArray());
                    return s;
                });
                shop.getAsJsonArray("detail_product").add(view);
            }
            for (JsonObject s : shops.values()) {
                s.add("detail", s.get("detail_product"));
                s.add("list", s.get("detail_product"));
            }
            return o("data", list(shops.values()), "invalid", invalid, "pro_count", u.cart.size() - invalid.size(),
                    "shop_count", shops.size());
        });
        m.put("OrderCart/put_cart_info", r -> {
            State.User u = r.me();
            JsonObject line = r.need(cartLine(u, r.iAny("pro_id", "pid"), r.has("origin_type") ? r.i("origin_type") : r.i("order_type"),
                    r.i("pro_type")), "购物车商品");
            Json.put(line, "order_type", r.i("order_type"), "amount", Math.max(1, r.i("amount")));
            return null;
        });
        m.put("OrderCart/delete_cart_pro", r -> {
            State.User u = r.me();
            if (r.params.has("pro_ids")) {
                for (JsonElement e : r.arr("pro_ids")) {
                    JsonObject x = e.isJsonObject() ? e.getAsJsonObject() : o("pro_id", e);
                    u.cart.removeIf(l -> same(l, x));
                }
            } else {
                u.cart.removeIf(l -> same(l, r.params));
            }
            return null;
        });
        m.put("OrderCart/delete_invalid_pro", r -> {
            r.me().cart.removeIf(l -> {
                JsonObject p = r.st.products.get(Json.i(l, "pro_id"));
                return p == null || Json.i(p, "del_status") != ProductApi.ON_SALE;
            });
            return null;
        });
        m.put("OrderCart/put_to_favorites", r -> {
            State.User u = r.me();
            for (int pid : r.params.has("pro_ids") ? r.ints("pro_ids") : Json.ints(a(r.i("pro_id")))) {
                u.favProducts.add(pid);
                u.cart.removeIf(l -> Json.i(l, "pro_id") == pid);
            }
            return null;
        });
        m.put("OrderCart/get_order_product", r -> {
            State.User u = r.me();
            JsonArray lines = new JsonArray();
            for (JsonElement e : r.arr("pro_ids")) {
                JsonObject sel = e.isJsonObject() ? e.getAsJsonObject() : o("pro_id", e);
                JsonObject inCart = cartLine(u, Json.i(sel, "pro_id"), Json.i(sel, "order_type"), Json.i(sel, "pro_type"));
                JsonObject line = Json.copy(inCart != null ? inCart : sel);
                if (Json.i(sel, "amount") > 0) {
                    line.addProperty("amount", Json.i(sel, "amount"));
                }
                Json.put(line, "shop_ship_type", Json.i(sel, "shop_ship_type"), "custom_freight", Json.s(sel, "custom_freight"));
                JsonObject p = r.need(r.st.products.get(Json.i(line, "pro_id")), "产品");
                line.addProperty("shop_id", Json.i(p, "user_id"));
                lines.add(line);
            }
            u.checkout = lines;
            return checkout(r.st, lines);
        });
        m.put("OrderCart/submit_cart_order", r -> {
            State.User u = r.me();
            if (u.checkout.size() == 0) {
                throw Req.fail("请选择要购买的产品");
            }
            Map<Integer, JsonArray> byShop = new LinkedHashMap<>();
            for (JsonElement e : u.checkout) {
                byShop.computeIfAbsent(Json.i(e.getAsJsonObject(), "shop_id"), k -> new JsonArray()).add(e);
            }
            String payNum = r.st.orderNum();
            double total = 0;
            String first = null;
            for (Map.Entry<Integer, JsonArray> shop : byShop.entrySet()) {
                JsonObject order = newOrder(r, u.uid, shop.getKey(), shop.getValue(), 1);
                order.addProperty("pay_num", payNum);
                // buyer_message holds each shop's message, way of delivery and custom freight (DealPage.submitOrder).
                for (JsonElement e : r.arr("buyer_message")) {
                    JsonObject way = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                    if (Json.i(way, "shop_id") == shop.getKey()) {
                        double freight = Json.i(way, "shop_ship_type") == 2 ? Json.d(way, "custom_freight") : 0;
                        Json.put(order, "buyer_message", Json.s(way, "message"), "ship_type_id", Math.max(1, Json.i(way, "shop_ship_type")),
                                "yunfei", Json.money(freight), "total_order_price", Json.money(Json.d(order, "total_price") + freight));
                    }
                }
                total += Json.d(order, "total_order_price");
                first = first == null ? Json.s(order, "order_num") : first;
            }
            for (JsonElement e : u.checkout) {
                u.cart.removeIf(l -> same(l, e.getAsJsonObject()));
            }
            u.checkout = new JsonArray();
            String num = byShop.size() == 1 ? first : payNum;
            return o("order_num", num, "total_order_price", Json.money(total));
        });

        // Orders placed directly, by the buyer or by the seller.
        m.put("Order/post_order", r -> {
            State.User u = r.me();
            JsonObject p = r.need(r.st.products.get(r.iAny("f_id", "pid", "pro_id")), "产品");
            if (Json.i(p, "user_id") == u.uid) {
                throw Req.fail("不能购买自己的产品");
            }
            JsonObject line = o("pro_id", Json.i(p, "pid"), "pro_type", r.i("type"), "type", r.i("type"), "order_type", r.i("order_type"),
                    "amount", Math.max(1, r.i("amount")));
            // price is the total the buyer pays for the line (OrderParams.price); a line keeps its price by the unit
            if (r.d("price") > 0) {
                line.addProperty("price", Json.money(r.d("price") / Json.i(line, "amount")));
            }
            JsonObject order = newOrder(r, u.uid, Json.i(p, "user_id"), a(line), 0);
            // shipment is the freight of the way picked: 1 the fixed freight, 2 the buyer's custom freight.
            double freight = r.i("ship_type") <= 2 ? r.d("shipment") : 0;
            Json.put(order, "yunfei", Json.money(freight), "total_order_price", Json.money(Json.d(order, "total_price") + freight));
            return orderReply(r.st, order);
        });
        m.put("Order/seller_order", r -> {
            State.User seller = r.me();
            State.User buyer = r.need(r.st.user(r.i("buyer_id")), "买家");
            JsonObject line = o("pro_id", 0, "pro_type", r.i("type"), "type", r.i("type"), "order_type", r.i("order_type"), "amount", 1,
                    "price", Json.money(r.d("price")), "title", r.s("seller_message"),
                    "imglist", ProductApi.images(r.st, r.raw("oss_img_list"), 0));
            JsonObject order = newOrder(r, buyer.uid, seller.uid, a(line), 2);
            JsonArray quote = line.getAsJsonArray("imglist");
            JsonObject made = order.getAsJsonArray("detail").get(0).getAsJsonObject();
            made.addProperty("order_pic", quote.size() > 0 ? Json.s(quote.get(0).getAsJsonObject(), "img") : "");
            made.add("pic", made.get("order_pic"));
            made.add("imgList", quote);
            Json.put(order, "seller_message", r.s("seller_message"), "b_id", r.i("b_id"), "confirmed", 0, "yunfei", Json.money(r.d("shipment")),
                    "total_order_price", Json.money(Json.d(order, "total_price") + r.d("shipment")));
            message(order, true);
            return orderReply(r.st, order);
        });
        m.put("Order/confirm_order", r -> {
            JsonObject order = buyerOrder(r);
            Json.put(order, "confirmed", 1, "consignee", r.s("consignee"), "contact_phone", r.s("contact_phone"), "province", r.s("province"),
                    "city", r.s("city"), "province_id", r.i("province_id"), "city_id", r.i("city_id"), "detail_address", r.s("detail_address"),
                    "buyer_message", r.s("buyer_message"));
            return orderReply(r.st, order);
        });
        m.put("Order/confirm", r -> {
            r.me().settings.put("accept_orders", "1");
            return null;
        });
        m.put("Order/change_price", r -> {
            JsonObject order = sellerOrder(r);
            if (Json.i(order, "status") != WAIT_PAY) {
                throw Req.fail("订单已付款，不能改价");
            }
            if (!order.has("original_seller_receive_price")) {
                order.add("original_seller_receive_price", order.get("total_order_price"));
            }
            // The typed total holds the freight (OrderModifyPricePage); change_price is what it moved from the original.
            double total = r.params.has("seller_receive_price") ? r.d("seller_receive_price") : Json.d(order, "total_price") + r.d("yunfei");
            Json.put(order, "total_price", Json.money(total - r.d("yunfei")), "yunfei", Json.money(r.d("yunfei")), "ship_type_id", Math.max(1, r.i("ship_type")),
                    "total_order_price", Json.money(total), "change_price", Json.money(total - Json.d(order, "original_seller_receive_price")));
            return null;
        });
        m.put("Order/get_order_rule", r -> o("rule_list", new JsonArray(), "minus", 0, "total_price", Json.money(r.d("price")), "ruleid", 0,
                "description", "", "rule_type", "", "order_rule_type", "", "ship_type", "1", "pro_rule", ""));
        m.put("Order/get_order_coupon", r -> o("data", o("available", new JsonArray(), "unavailable", new JsonArray(),
                        "best_coupon", o("coupon_id", 0, "coupon_rule_price", 0, "total_price", 0)),
                "order_ship", o("ship_type", 1, "ship_type_list", shipTypes(r.st.user(r.i("seller_id"))), "yunfei", "0.00", "ship_id", 1, "freight_desc", ""),
                "rule_info", o("rule_list", new JsonArray(), "ruleid", 0, "minus", "0", "total_price", Json.money(r.d("price")),
                        "description", "", "rule_type", "", "order_rule_type", "", "ship_type", "1", "pro_rule", "")));
        m.put("Order/get_other_product", r -> o("data", list(ProductApi.products(r.st, p -> Json.i(p, "user_id") == r.iAny("seller_id", "user_id", "shop_id")
                && Json.i(p, "del_status") == ProductApi.ON_SALE))));
        m.put("Order/get_sub_order_refund_info", r -> {
            for (JsonObject rf : r.st.refunds.values()) {
                if (Json.s(rf, "order_num").equals(r.s("order_num")) || Json.s(rf, "order_sub_num").equals(r.s("order_sub_num"))) {
                    return o("data", rf);
                }
            }
            // No refund yet: the sub-order the buyer may ask money back for (the app reads these at the top of result).
            for (JsonObject order : r.st.orders.values()) {
                for (JsonElement e : Json.arr(order.get("detail"))) {
                    JsonObject l = e.getAsJsonObject();
                    if (Json.s(l, "order_sub_num").equals(r.any("order_sub_num", "order_num")) && Json.i(order, "buyer_id") == r.me().uid) {
                        return o("refund_id", 0, "status", 0, "order", o("pay_type", String.valueOf(Json.i(order, "pay_type")),
                                "pay_time", order.get("pay_time"), "pro_type", Json.i(l, "pro_type"), "total_price", l.get("total_price"),
                                "is_allow_change_price", 1, "title", l.get("title"), "pro_thumb_img", l.get("order_pic"), "yunfei", "0.00",
                                "status", order.get("status"), "seven_return_goods", 0), "refund_price", l.get("total_price"),
                                "refund_price_desc", "", "ship_price", "0.00", "refund_ship_price", "0.00");
                    }
                }
            }
            return o("data", o("refund_id", 0, "status", 0));
        });

        // Order lists, details and state changes.
        m.put("OrderInfo/get_buyer_list", r -> orders(r, true));
        m.put("OrderInfo/get_seller_list", r -> orders(r, false));
        m.put("Shop/get_shop_order", r -> {
            State.User u = UserApi.target(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject order : r.st.orders.values()) {
                if (Json.i(order, "seller_id") == u.uid && Json.i(order, "status") >= PAID && Json.i(order, "status") <= DONE) {
                    out.add(view(r.st, order));
                }
            }
            return r.page(out);
        });
        m.put("OrderInfo/get_buyer_detail", r -> o("data", view(r.st, buyerOrder(r))));
        m.put("OrderInfo/get_seller_detail", r -> o("data", view(r.st, sellerOrder(r))));
        m.put("OrderInfo/get_order_status", r -> {
            JsonObject order = anyOrder(r);
            return o("status", Json.i(order, "status"), "public_transfer_status", 0);
        });
        m.put("OrderInfo/cancel_order", r -> close(buyerOrder(r), r.any("cancel_reason", "reason", "message")));
        m.put("OrderInfo/seller_close_order", r -> close(sellerOrder(r), r.any("cancel_reason", "reason", "message")));
        m.put("OrderInfo/seller_shipped", r -> {
            JsonObject order = sellerOrder(r);
            need(order, PAID, "订单未付款或已发货");
            // The carrier picker sends the carrier's code; other logistics send their company's name.
            String carrier = "other".equals(r.s("ex_com")) ? r.s("ex_company") : CARRIERS.getOrDefault(r.s("ex_com"), "");
            String waybill = r.i("orderid") > 0 ? r.s("order_num") : r.any("ex_order", "express_num", "ex_num");
            Json.put(order, "status", SHIPPED, "send_time", State.now(), "auto_take_time", State.now() + 10 * 86400,
                    "ex_order", waybill, "ex_com", r.s("ex_com"), "ex_name", carrier,
                    "express_info", (carrier + " " + waybill).trim(), "express_time", State.now());
            message(order, true);
            return o("order_num", order.get("order_num"), "status", SHIPPED);
        });
        m.put("OrderInfo/take_order", r -> {
            JsonObject order = buyerOrder(r);
            need(order, SHIPPED, "订单未发货");
            Json.put(order, "status", DONE, "take_time", State.now());
            message(order, false);
            State.User seller = r.st.user(Json.i(order, "seller_id"));
            if (seller != null) {
                seller.balance += Json.d(order, "total_order_price");
                seller.funding.add(0, record(r.st, order, 8, "订单收入", "订单收入", 2));
            }
            return o("order_num", order.get("order_num"), "status", DONE);
        });
        m.put("OrderInfo/delete_order", r -> {
            JsonObject order = anyOrder(r);
            if (Json.i(order, "status") != CLOSED && Json.i(order, "status") != DONE) {
                throw Req.fail("进行中的订单不能删除");
            }
            order.addProperty(Json.i(order, "buyer_id") == r.me().uid ? "buyer_deleted" : "seller_deleted", 1);
            return null;
        });
        m.put("OrderInfo/extend_take_time", r -> {
            JsonObject order = buyerOrder(r);
            need(order, SHIPPED, "订单未发货");
            if (Json.i(order, "has_extend") == 1) {
                throw Req.fail("只能延长一次");
            }
            Json.put(order, "auto_take_time", (long) Json.d(order, "auto_take_time") + 3 * 86400, "has_extend", 1);
            return o("take_time", order.get("auto_take_time"), "has_extend", 1);
        });
        m.put("OrderInfo/urge_seller_ship", r -> {
            JsonObject order = buyerOrder(r);
            need(order, PAID, "订单不是待发货状态");
            State.User seller = r.st.user(Json.i(order, "seller_id"));
            if (seller != null) {
                seller.push.add(0, o("type", "urge_ship", "order_num", order.get("order_num"), "add_time", State.now()));
            }
            order.addProperty("urged", 1);
            return null;
        });
        m.put("OrderInfo/fast_arrival", r -> {
            sellerOrder(r);
            // Always refuses with code 17 once the caller is shown to be the seller, whatever the
            // order or any deposit already paid.
            throw new Req.Fail(17, "请先缴纳保证金");
        });
        // The carriers the seller picks from when shipping (SelectExpressComPage).
        m.put("OrderInfo/get_express_list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<String, String> c : CARRIERS.entrySet()) {
                out.add(o("ex_code", c.getKey(), "ex_name", c.getValue()));
            }
            return r.page(out);
        });
        m.put("OrderInfo/get_arrival_list", r -> o("data", new JsonArray()));

        // Addresses.
        m.put("OrderAddress/put_address_info", r -> {
            State.User u = r.me();
            int id = r.i("addrid");
            JsonObject addr = id > 0 ? ownAddress(r, id) : null;
            if (addr == null) {
                id = r.st.nextId();
                addr = o("address_id", id, "addrid", id, "user_id", u.uid, "is_default", addresses(r.st, u.uid).isEmpty() ? 1 : 0);
                r.st.addresses.put(id, addr);
            }
            Json.put(addr, "username", r.s("username"), "phone", r.s("phone"), "address", r.s("address"), "detail_address", r.s("address"), "province", r.s("province"),
                    "city", r.s("city"), "province_id", r.i("province_id"), "city_id", r.i("city_id"), "type", r.i("type"));
            return o("addrid", id);
        });
        m.put("OrderAddress/get_address_list", r -> r.page(addresses(r.st, r.me().uid)));
        m.put("OrderAddress/get_default_address", r -> {
            for (JsonObject addr : addresses(r.st, r.me().uid)) {
                if (Json.i(addr, "is_default") == 1) {
                    return o("data", addr);
                }
            }
            return new JsonObject();
        });
        m.put("OrderAddress/put_default_address", r -> {
            ownAddress(r, r.i("addrid"));
            setDefault(r.st, r.me().uid, r.i("addrid"));
            return o("addrid", r.i("addrid"));
        });
        m.put("OrderAddress/delete_address_info", r -> {
            JsonObject addr = ownAddress(r, r.i("addrid"));
            r.st.addresses.remove(r.i("addrid"));
            List<JsonObject> left = addresses(r.st, r.me().uid);
            int now = 0;
            if (Json.i(addr, "is_default") == 1 && !left.isEmpty()) {
                setDefault(r.st, r.me().uid, Json.i(left.get(0), "address_id"));
            }
            for (JsonObject other : left) {
                now = Json.i(other, "is_default") == 1 ? Json.i(other, "address_id") : now;
            }
            // The page marks the answered address as the default left.
            return o("addrid", now);
        });
        m.put("OrderAddress/is_have_address", r -> o("is_have", addresses(r.st, r.me().uid).isEmpty() ? 0 : 1));
        m.put("OrderProcess/return_goods_save_selected_address", r -> {
            JsonObject order = sellerOrder(r);
            order.add("return_address", ownAddress(r, r.i("addrid")));
            return o("addrid", r.i("addrid"));
        });

        // Payment: billing is not rebuilt, every way to pay answers unpaid.
        m.put("OrderPay/get_payment_list", r -> {
            JsonObject order = payable(r);
            int wallet = r.me().balance >= Json.d(order, "total_order_price") ? 1 : 6;
            JsonArray ways = a(o("type", 1, "name", "余额支付", "balance", Json.money(r.me().balance), "status", wallet),
                    o("type", 2, "name", "支付宝", "status", 1), o("type", 3, "name", "微信支付", "status", 1),
                    o("type", 6, "name", "银行卡", "status", 1), o("type", 4, "name", "对公转账", "status", 1));
            for (JsonElement way : ways) {
                Json.put(way.getAsJsonObject(), "title", way.getAsJsonObject().get("name"), "icon", "", "sub_title", "");
            }
            // The cashier preselects the wallet only while the balance covers the order, else Alipay.
            return o("payment_list", ways, "select_type", wallet == 1 ? 1 : 2,
                    "total_order_price", order.get("total_order_price"), "order_num", r.s("order_num"), "balance", Json.money(r.me().balance));
        });
        m.put("OrderPay/payForOrder", r -> {
            State.User u = r.me();
            payable(r);
            if (u.payPwd.isEmpty()) {
                throw Req.fail("请先设置支付密码");
            }
            checkPayPwd(u, r.s("pay_password"));
            throw new Req.Fail(BackendServer.STATUS_FAIL, UNPAID, o("passwd_err", 0, "rest", 0, "product_key", ""));
        });
        for (String k : new String[]{"OrderPay/payForAli", "OrderPay/payForWCPay", "OrderPay/union_pay", "OrderPay/union_sms",
                "OrderPay/payForPublicTransfer"}) {
            m.put(k, r -> {
                payable(r);
                throw new Req.Fail(BackendServer.STATUS_FAIL, UNPAID, o("passwd_err", 0));
            });
        }
        m.put("OrderPay/union_cards", r -> {
            r.me();
            return o("data", new JsonArray());
        });
        m.put("OrderPay/union_del_card", r -> {
            r.me();
            return null;
        });
        // Credit figures are fixed zeros for every user and ignore the request.
        m.put("OrderCreditInfo/get_payment_info", r -> o("data", o("total_loan_amount", "0", "available_amount", "0", "creditStatus", 0,
                "reject_reasons", "", "seven_day_sum", "0", "over_due_sum", "0", "loan_count", 0)));
        // The bank details for offline transfer are always empty strings.
        m.put("Other/offline_bank_info", r -> o("data", o("talvetec_offline_open_bank_name", "", "talvetec_offline_bank_account_name", "",
                "talvetec_offline_bank_account_number", "")));
        // Deposits, earnest money, fixed-price and value-added orders: created unpaid, paid like any order (never).
        for (String k : new String[]{"BuyEarnest/create_order", "BuyFixed/create_order", "SafePrice/create_order", "AppreciationRecharge/create_order"}) {
            m.put(k, r -> {
                State.User u = r.me();
                String num = r.st.orderNum();
                double price = r.d("price") > 0 ? r.d("price") : r.d("amount") > 0 ? r.d("amount") : r.d("money");
                r.st.orders.put(num, o("order_num", num, "kind", k, "buyer_id", u.uid, "seller_id", 0, "status", WAIT_PAY,
                        "add_time", State.now(), "total_order_price", Json.money(price), "total_price", Json.money(price),
                        "detail", new JsonArray(), "bid", r.iAny("bid", "buy_id")));
                return o("order_num", num, "total_order_price", Json.money(price), "add_time", State.now());
            });
        }
        m.put("SafePrice/pay_info", r -> {
            State.User u = r.me();
            return o("pay_status", paid(r.st, u.uid, "SafePrice/create_order").isEmpty() ? 0 : 1, "safe_price", deposit(r.st, u.uid), "need_safe_price", 0,
                    "activity_info", o("img_url", "", "img_jump_url", ""),
                    "data", a(o("price", 10000, "title", ""), o("price", 20000, "title", ""), o("price", 50000, "title", "")));
        });
        m.put("SafePrice/show_safe_price_content", r -> o("price", deposit(r.st, r.me().uid), "rule_notice", 0, "safe_price_notice", "",
                "auditing", r.me().settings.containsKey("safe_price_withdrawal") ? 1 : 0));
        m.put("SafePrice/submission_voucher", r -> {
            r.me().settings.put("safe_price_voucher", r.params.toString());
            return null;
        });
        // 退保证金: the withdrawal stands as asked-for until given up; paying the deposit out is the operator's review.
        m.put("SafePrice/withdraw_voucher", r -> {
            r.me().settings.put("safe_price_withdrawal", r.params.toString());
            return null;
        });
        m.put("SafePrice/give_up_pick_up_safe_price", r -> {
            r.me().settings.remove("safe_price_withdrawal");
            return null;
        });

        // Wallet.
        m.put("OrderWallet/get_user_balance", r -> {
            State.User u = r.me();
            int waitPay = 0;
            int waitTake = 0;
            int willScore = 0;
            int bought = 0;
            for (JsonObject order : r.st.orders.values()) {
                if (Json.i(order, "buyer_id") == u.uid && order.has("seller_id") && !order.has("kind")) {
                    bought++;
                    waitPay += Json.i(order, "status") == WAIT_PAY ? 1 : 0;
                    waitTake += Json.i(order, "status") == SHIPPED ? 1 : 0;
                    willScore += Json.i(order, "status") == DONE && Json.i(order, "has_score") == 0 ? 1 : 0;
                }
            }
            return o("balance", Json.money(u.balance), "total_balance", Json.money(u.balance), "to_be_total", "0.00",
                    "order_count", toShip(r.st, u.uid), "buyer_order_count", bought, "wait_pay_count", waitPay, "wait_take_count", waitTake,
                    "will_score", willScore, "buyer_unnormal_count", 0, "seller_unnormal_count", 0, "cart_num", u.cart.size(),
                    "coupon_num", 0, "certification_status", String.valueOf(Json.i(u.profile, "cert_status")), "todo_items", 0,
                    "safe_price", deposit(r.st, u.uid), "need_safe_price", 0, "coupon_url", "", "safe_price_notice", "");
        });
        m.put("OrderWallet/put_balance_password", r -> {
            State.User u = r.me();
            if (!u.payPwd.isEmpty()) {
                throw Req.fail("支付密码已设置");
            }
            return setPayPwd(r, u);
        });
        m.put("OrderWallet/update_balance_password", r -> {
            State.User u = r.me();
            if (!u.payPwd.equals(r.s("old_passwd"))) {
                throw new Req.Fail(BackendServer.STATUS_PAY_PWD_ERROR, "原支付密码错误");
            }
            return setPayPwd(r, u);
        });
        m.put("OrderWallet/forget_user_passwd", r -> {
            State.User u = r.me();
            // The code is checked only against the one fixed BackendServer.SMS_CODE, not a code
            // sent to the user's phone. A request with no code at all skips the check and goes on
            // to set the new pay password.
            if (r.has("code") && !BackendServer.SMS_CODE.equals(r.s("code"))) {
                throw Req.fail("验证码错误");
            }
            return r.has("new_passwd") ? setPayPwd(r, u) : null;
        });
        m.put("OrderWallet/get_secure_auth", r -> {
            r.me();
            // Passes only for the fixed BackendServer.SMS_CODE, whatever phone the user has. No
            // text message is sent.
            if (!BackendServer.SMS_CODE.equals(r.s("code"))) {
                throw Req.fail("验证码错误");
            }
            return null;
        });
        m.put("OrderWallet/get_account_info", r -> {
            State.User u = r.me();
            String account = u.settings.getOrDefault("alipay", "");
            return o("data", new JsonArray(), "w_status", account.isEmpty() ? 0 : 1, "alipay", o("alipay_account_num", account), "cash_type", 1);
        });
        m.put("OrderWallet/set_account_info", r -> {
            r.me().settings.put("alipay", r.any("account", "alipay_account_num", "account_num"));
            return o("account_id", r.me().uid);
        });
        m.put("User/bind_alipay", r -> {
            r.me().settings.put("alipay", r.any("alipay_account_num", "account", "account_num"));
            return o("alipay_account_num", r.me().settings.get("alipay"));
        });
        // is_cash: 0 locked (no pay-password tries left), 1 ready, 2 no pay password set yet.
        m.put("OrderWallet/get_cash_status", r -> {
            State.User u = r.me();
            int isCash = u.payPwd.isEmpty() ? 2 : Integer.parseInt(u.settings.getOrDefault("pay_pwd_errors", "0")) >= PAY_PWD_TRIES ? 0 : 1;
            return o("balance", Json.money(u.balance), "is_cash", isCash, "is_child", 0, "is_allow_public_transfer", 0);
        });
        // A withdrawal is recorded as a request in progress and taken from the balance; no money moves.
        m.put("OrderWallet/set_cash", r -> {
            State.User u = r.me();
            if (u.payPwd.isEmpty()) {
                throw Req.fail("请先设置支付密码");
            }
            checkPayPwd(u, r.s("password"));
            if (Json.i(u.profile, "user_verify") != 1) {
                throw Req.fail("请先实名认证");
            }
            double sum = Json.d(r.params, "sum");
            if (sum <= 0 || sum > u.balance + 0.001) {
                throw Req.fail("提现金额超出可提现余额");
            }
            if (u.settings.getOrDefault("alipay", "").isEmpty()) {
                throw Req.fail("请先绑定支付宝账户");
            }
            u.balance -= sum;
            int id = r.st.nextId();
            u.funding.add(0, o("id", id, "type", 17, "title", "提现到支付宝", "re_type", "提现", "trade_type", 1, "status", "处理中",
                    "pic", "", "url", r.st.base + "h5/cash_detail.html?id=" + id, "price", Json.money(sum), "add_time", State.now()));
            return o("pre_id", String.valueOf(id), "passwd_err", 0, "rest", 0);
        });
        // The money details of the sent source (CapitalSubsidiaryParams: 0 all, 1 保证金支出, 6 采购支出, 8 采购收入, 17 提现, ...) and month
        // ("2026-3" as the page sends it, or empty): one page of records, grouped under their month ("2026-12").
        m.put("FundingDetail/funding_list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject e : r.me().funding) {
                String month = State.time("yyyy-M", Json.d(e, "add_time"));
                if ((r.i("type") == 0 || Json.i(e, "type") == r.i("type")) && (r.s("date").isEmpty() || r.s("date").equals(month))) {
                    rows.add(e);
                }
            }
            JsonObject months = new JsonObject();
            for (JsonElement e : r.slice(rows)) {
                String month = State.time("yyyy-MM", Json.d(e.getAsJsonObject(), "add_time"));
                if (!months.has(month)) {
                    months.add(month, new JsonArray());
                }
                months.getAsJsonArray(month).add(e);
            }
            // no record answers no data, which the page shows as 暂无数据
            return o("data", rows.isEmpty() ? null : months, "total", rows.size());
        });

        // Refunds and complaints.
        m.put("OrderProcess/setRefund", r -> refund(r));
        m.put("OrderProcess/return_goods_apply", r -> refund(r));
        m.put("OrderProcess/return_goods_send", r -> {
            JsonObject order = buyerOrder(r);
            for (JsonObject rf : r.st.refunds.values()) {
                if (Json.s(rf, "order_num").equals(Json.s(order, "order_num"))) {
                    Json.put(rf, "ex_order", r.i("orderid") > 0 ? r.s("order_num") : r.any("ex_order", "express_num", "ex_num"), "ex_name", r.any("ex_name", "express_name"), "send_time", State.now());
                }
            }
            return o("order_num", order.get("order_num"));
        });
        m.put("OrderProcess/setComplaint", r -> {
            JsonObject order = anyOrder(r);
            Json.put(order, "complaint", 1, "complaint_content", r.any("message", "content"));
            return o("order_num", order.get("order_num"));
        });

        // Evaluations.
        m.put("OrderInfo/set_eval_shop", r -> {
            JsonObject order = buyerOrder(r);
            need(order, DONE, "订单未完成");
            if (Json.i(order, "has_score") == 1) {
                throw Req.fail("订单已评价");
            }
            int scoId = r.st.nextId();
            JsonArray evals = r.arr("eval_list");
            for (JsonElement line : order.getAsJsonArray("detail")) {
                JsonObject l = line.getAsJsonObject();
                JsonObject sent = new JsonObject();
                for (JsonElement e : evals) {
                    if (Json.s(e.getAsJsonObject(), "order_sub_num").equals(Json.s(l, "order_sub_num")) || evals.size() == 1) {
                        sent = e.getAsJsonObject();
                    }
                }
                int reId = r.st.nextId();
                JsonObject ev = Json.copy(sent);
                Json.put(ev, "re_id", reId, "sco_id", scoId, "order_num", order.get("order_num"), "order_sub_num", l.get("order_sub_num"),
                        "pro_id", l.get("pro_id"), "pro_type", l.get("pro_type"), "type", l.get("type"), "title", l.get("title"),
                        "order_pic", l.get("order_pic"), "pic", Json.s(l, "order_pic"), "shop_id", order.get("seller_id"), "buyer_id", order.get("buyer_id"),
                        "rating", sent.has("rating") ? Json.i(sent, "rating") : 5, "desc_match", r.i("desc_match"), "service", r.i("service"),
                        "delivery", r.i("delivery"), "add_time", State.now(), "reply", "", "has_reply", 0,
                        "imgList", ProductApi.images(r.st, sent.get("photos"), 0));
                JsonObject buyer = r.st.card(r.st.user(Json.i(order, "buyer_id")));
                for (String k : new String[]{"name", "portrait", "role", "identity", "operation_mode", "certification_type"}) {
                    ev.add(k, buyer.get(k));
                }
                r.st.evals.put(reId, ev);
                // is_comment 1 marks a line still to review: the app hands only those to its review page
                l.addProperty("is_comment", 0);
                if (l == order.getAsJsonArray("detail").get(0)) {
                    comment(ev, 1, Json.s(ev, "content"), Json.s(ev, "name"), Json.i(order, "seller_id"));
                }
            }
            order.addProperty("has_score", 1);
            order.addProperty("sco_id", scoId);
            return o("growth", 0, "order_num", order.get("order_num"), "sco_id", scoId);
        });
        m.put("OrderEvaluation/get_unevaluated", r -> {
            State.User u = r.me();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject order : r.st.orders.values()) {
                if (Json.i(order, "buyer_id") == u.uid && Json.i(order, "status") == DONE && Json.i(order, "has_score") == 0) {
                    JsonObject v = view(r.st, order);
                    v.add("order_detail", v.get("detail"));
                    out.add(v);
                }
            }
            return r.page(out);
        });
        m.put("OrderEvaluation/get_evaluation_list", r -> {
            State.User u = r.me();
            List<JsonObject> out = evals(r.st, e -> r.i("type") == 2 ? Json.i(e, "shop_id") == u.uid : Json.i(e, "buyer_id") == u.uid);
            int pics = 0;
            for (JsonObject e : out) {
                pics += e.getAsJsonArray("imgList").size() > 0 ? 1 : 0;
            }
            JsonObject data = o("count", out.size(), "has_uneval", 0, "has_pic_count", pics, "eval_list", r.slice(out));
            return o("data", data, "eval_list", data.get("eval_list"), "count", out.size());
        });
        m.put("OrderEvaluation/get_evaluation_info", r -> {
            List<JsonObject> out = evals(r.st, e -> Json.i(e, "sco_id") == r.i("sco_id") || Json.i(e, "re_id") == r.i("sco_id"));
            if (out.isEmpty()) {
                throw Req.fail("评价不存在");
            }
            // the review's header (time, buyer) with its lines under it, as the detail pages read data.eval_list
            JsonObject data = Json.copy(out.get(0));
            data.add("eval_list", list(out));
            return o("data", data);
        });
        m.put("OrderEvaluation/get_product_evaluation", r -> {
            int pid = r.iAny("pro_id", "pid");
            List<JsonObject> out = evals(r.st, e -> Json.i(e, "pro_id") == pid);
            double sum = 0;
            for (JsonObject e : out) {
                sum += Json.d(e, "rating");
            }
            double s = out.isEmpty() ? 5 : sum / out.size();
            JsonObject page = r.page(out);
            page.add("pro_score", o("rate_score", s, "color_score", s, "defect_score", s, "weight_score", s));
            return page;
        });
        m.put("OrderEvaluation/get_shop_evaluation", r -> {
            int shop = r.iAny("shop_id", "user_id") > 0 ? r.iAny("shop_id", "user_id") : r.me().uid;
            List<JsonObject> all = evals(r.st, e -> Json.i(e, "shop_id") == shop);
            int replied = 0;
            for (JsonObject e : all) {
                replied += Json.i(e, "has_reply");
            }
            // type 1: not replied yet, 2: replied, else all; is_content 1: only reviews with words
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : all) {
                if ((r.i("type") != 1 || Json.i(e, "has_reply") == 0) && (r.i("type") != 2 || Json.i(e, "has_reply") == 1)
                        && (r.i("is_content") != 1 || !Json.s(e, "content").isEmpty())) {
                    out.add(e);
                }
            }
            double s = ProductApi.score(r.st, shop);
            JsonObject page = r.page(out);
            Json.put(page, "shop_score", Json.put(o("score", s), ProductApi.storeScores(r.st, shop)),
                    "reply_count", replied, "un_reply_count", all.size() - replied, "total_count", all.size(), "shop_id", shop,
                    "order_count", all.size());
            return page;
        });
        m.put("Shop/get_shop_eval", r -> {
            int shop = UserApi.target(r).uid;
            return r.page(evals(r.st, e -> Json.i(e, "shop_id") == shop));
        });
        m.put("OrderEvaluation/reply_evaluation", r -> {
            JsonObject ev = r.need(r.st.evals.get(r.iAny("re_id", "sco_id")), "评价");
            if (Json.i(ev, "shop_id") != r.me().uid) {
                throw Req.fail("只能回复自己店铺的评价");
            }
            Json.put(ev, "reply", r.s("content"), "has_reply", 1, "reply_time", State.now(), "reply_rating", r.i("rating"));
            comment(ev, 2, r.s("content"), r.me().name(), Json.i(ev, "buyer_id"));
            return null;
        });
        m.put("OrderEvaluation/get_reply_info", r -> {
            List<JsonObject> out = evals(r.st, e -> Json.i(e, "re_id") == r.iAny("re_id", "sco_id") || Json.i(e, "sco_id") == r.i("sco_id"));
            if (out.isEmpty()) {
                throw Req.fail("评价不存在");
            }
            return o("data", out.get(0));
        });

        // Coupons: nothing in the app hands any out, so the lists are empty.
        m.put("OrderCoupon/coupon_list", r -> {
            JsonObject out = r.page(new ArrayList<>());
            out.add("rece_info", o("url", "", "img", ""));
            return out;
        });
        m.put("OrderCoupon/coupon_shop_list", r -> r.page(new ArrayList<>()));
        m.put("OrderCoupon/coupon_product_list", r -> r.page(new ArrayList<>()));
    }

    /** The seller's sold orders that are paid and not shipped yet. */
    static int toShip(State st, int seller) {
        int n = 0;
        for (JsonObject order : st.orders.values()) {
            n += Json.i(order, "seller_id") == seller && !order.has("kind") && Json.i(order, "status") == PAID ? 1 : 0;
        }
        return n;
    }

    /**
     * Test hook behind BackendServer.markPaid: an order (or all orders of one payment) waiting for payment become paid.
     * The payer's money details record an order as 采购支出 (6), a deposit as 保证金支出 (1).
     */
    static boolean markPaid(State st, String num) {
        boolean done = false;
        for (JsonObject order : st.orders.values()) {
            if ((num.equals(Json.s(order, "order_num")) || num.equals(Json.s(order, "pay_num"))) && Json.i(order, "status") == WAIT_PAY) {
                Json.put(order, "status", PAID, "pay_time", State.now(), "pay_type", 1);
                if (!order.has("kind")) {
                    message(order, false);
                }
                boolean deposit = "SafePrice/create_order".equals(Json.s(order, "kind"));
                State.User payer = st.user(Json.i(order, "buyer_id"));
                if (payer != null && (deposit || !order.has("kind"))) {
                    payer.funding.add(0, deposit ? record(st, order, 1, "缴纳保证金", "保证金支出", 1) : record(st, order, 6, "订单支出", "采购支出", 1));
                }
                done = true;
            }
        }
        return done;
    }

    /**
     * What the orders account sends a party of an order when its state changes, as OrderMsgAdapter reads it
     * (type 1 the buyer's side, 2 the seller's; message_type 1 an order): the order's number, status and first line.
     */
    private static void message(JsonObject order, boolean toBuyer) {
        JsonObject first = order.getAsJsonArray("detail").get(0).getAsJsonObject();
        int type = Json.i(first, "type");
        JsonObject data = o("type", toBuyer ? 1 : 2, "message_type", 1, "order_from", Json.i(order, "order_from"),
                "order_num", Json.s(order, "order_num"), "status", STATUS_NAMES[Math.min(Json.i(order, "status"), CLOSED)],
                "title", Json.s(first, "title"), "image", Json.s(first, "order_pic"), "pro_type", type == 2 ? "大货" : type == 3 ? "色卡" : "剪样",
                "price", Json.s(first, "price"), "unit", Json.s(first, "unit"), "amount", String.valueOf(Json.i(first, "amount")),
                "rule_type", "", "msgContent", "订单" + STATUS_NAMES[Math.min(Json.i(order, "status"), CLOSED)] + "：" + Json.s(first, "title"));
        send(ORDERS_ACCOUNT, Json.i(order, toBuyer ? "buyer_id" : "seller_id"), data);
    }

    /**
     * What the reviews account sends about a review, as CommentMsgAdapter reads it: user_type 1 a buyer's review to the
     * seller (with its stars), 2 the seller's reply to the buyer; the review's sco_id (a reply's: its line's re_id, which
     * get_reply_info answers), picture and the sender's name.
     */
    private static void comment(JsonObject ev, int userType, String content, String name, int recipient) {
        JsonObject data = o("user_type", userType, "sco_id", Json.i(ev, userType == 1 ? "sco_id" : "re_id"), "content", content, "star", Json.s(ev, "rating"),
                "image", Json.s(ev, "pic"), "name", name, "msgContent", (userType == 1 ? "评价: " : "回复评价: ") + content);
        send(COMMENTS_ACCOUNT, recipient, data);
    }

    /** A custom IM message (its data the JSON the app's channel page reads) that the server's account sends the recipient. */
    static void send(int account, int recipient, JsonObject data) {
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.toString().getBytes(StandardCharsets.UTF_8));
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        TIMManager.getInstance().deliverFrom(String.valueOf(account), String.valueOf(recipient), msg);
    }

    /** The buyers who ordered from the seller, the latest first: the seller's recent traders, named as contact lists show them. */
    static JsonArray traders(State st, int seller) {
        List<Integer> ids = new ArrayList<>();
        for (JsonObject order : st.orders.values()) {
            int buyer = Json.i(order, "buyer_id");
            if (Json.i(order, "seller_id") == seller && !order.has("kind")) {
                ids.remove((Integer) buyer);
                ids.add(0, buyer);
            }
        }
        JsonArray out = new JsonArray();
        for (int id : ids) {
            JsonObject card = st.card(st.user(id));
            card.add("display_name", card.get("name"));
            out.add(card);
        }
        return out;
    }

    /** from: 1 a cart order (is_cart 1), 2 an order the seller made (the app's order_from 1, no rule_type), else 0; a product's order has rule_type 3. */
    private static JsonObject newOrder(Req r, int buyer, int seller, JsonArray lines, int from) {
        String num = r.st.orderNum();
        JsonArray detail = new JsonArray();
        double total = 0;
        int n = 0;
        for (JsonElement e : lines) {
            JsonObject l = lineView(r.st, e.getAsJsonObject(), from == 1);
            // An order's sample line from the cart takes type 4, as a 立即购买 one does (the cart and checkout views keep 1).
            if (from == 1 && Json.i(l, "type") == 1) {
                l.addProperty("type", 4);
            }
            if (e.getAsJsonObject().has("price")) {
                l.add("price", e.getAsJsonObject().get("price"));
            }
            double sum = Json.d(l, "price") * Json.i(l, "amount");
            String sub = num + "-" + (++n);
            Json.put(l, "order_sub_num", sub, "op_id", r.st.nextId(), "sec_status", 0, "is_comment", 1, "refund", 0, "complaint", 0,
                    "pro_price", l.get("price"), "total_price", Json.money(sum), "goods_price", l.get("price"), "goods_units", l.get("units"),
                    "order_pic", l.get("cover"), "pic", Json.s(l, "cover"), "type", l.has("type") ? l.get("type") : l.get("order_type"));
            detail.add(l);
            total += sum;
        }
        JsonObject order = o("order_num", num, "order_id", r.st.nextId(), "buyer_id", buyer, "seller_id", seller, "status", WAIT_PAY, "sec_status", 0,
                "add_time", State.now(), "pay_time", 0, "send_time", 0, "take_time", 0, "auto_take_time", 0, "express_time", 0,
                "total_price", Json.money(total), "yunfei", "0.00", "total_order_price", Json.money(total), "order_from", from == 2 ? 1 : 0, "is_cart", from == 1 ? 1 : 0,
                "consignee", r.s("consignee"), "contact_phone", r.s("contact_phone"), "province", r.s("province"), "city", r.s("city"),
                "province_id", r.i("province_id"), "city_id", r.i("city_id"), "detail_address", r.s("detail_address"),
                "buyer_message", r.s("buyer_message"), "refund", 0, "complaint", 0, "has_score", 0, "ship_type_id", Math.max(1, r.i("ship_type")),
                "coupon_id", r.i("coupon_id"), "rule_id", r.i("rule_id"), "rule_type", from == 2 ? null : 3, "detail", detail);
        r.st.orders.put(num, order);
        return order;
    }

    private static JsonObject orderReply(State st, JsonObject order) {
        State.User seller = st.user(Json.i(order, "seller_id"));
        JsonObject first = order.getAsJsonArray("detail").size() > 0 ? order.getAsJsonArray("detail").get(0).getAsJsonObject() : new JsonObject();
        return o("order_num", order.get("order_num"), "score", 0, "user_name", seller == null ? "" : seller.name(),
                "add_time", order.get("add_time"), "total_order_price", order.get("total_order_price"),
                "shareLink", st.base + "h5/order.html?order_num=" + Json.s(order, "order_num"),
                "commodity", o("title", first.get("title"), "cover", first.get("cover"), "price", first.get("price"),
                        "amount", first.get("amount"), "unit", first.get("unit"), "pro_id", first.get("pro_id")));
    }

    /** An order as lists and details show it: the stored order plus both parties and status names. */
    static JsonObject view(State st, JsonObject order) {
        JsonObject d = Json.copy(order);
        int status = Json.i(order, "status");
        JsonObject seller = st.card(st.user(Json.i(order, "seller_id")));
        JsonObject buyer = st.card(st.user(Json.i(order, "buyer_id")));
        JsonArray detail = order.getAsJsonArray("detail");
        JsonObject first = detail != null && detail.size() > 0 ? detail.get(0).getAsJsonObject() : new JsonObject();
        // Time left until a shipped order is taken as received.
        long secs = Math.max(0, (long) Json.d(order, "auto_take_time") - State.now());
        String left = status == SHIPPED ? secs / 86400 + "天" + secs % 86400 / 3600 + "小时" : "";
        int ship = Json.i(order, "ship_type_id");
        Json.put(d, "seller_name", seller.get("name"), "seller_phone", seller.get("phone"), "buyer_name", buyer.get("name"),
                "portrait", seller.get("portrait"), "buyer_portrait", buyer.get("portrait"), "shop", seller, "buyer", buyer,
                "status_name", STATUS_NAMES[Math.min(status, CLOSED)], "sec_status_name", "", "public_transfer_status", 0,
                "public_transfer_status_name", "", "ship_type", ship == 1 || ship == 2 ? SHIP_NAMES[ship] + Json.s(order, "yunfei") : SHIP_NAMES[Math.min(ship, 5)], "rule_price", "0.00", "coupon_list", o("available", new JsonArray(), "unavailable", new JsonArray(), "best_coupon", o("coupon_id", 0, "coupon_rule_price", 0)),
                "proDetail", d.get("detail"), "order_pic", first.get("cover"),
                "is_allow_take_info", o("status", 1, "msg", ""), "username", order.get("consignee"), "phone", order.get("contact_phone"), "message", order.get("buyer_message"),
                "address", Json.s(order, "province") + " " + Json.s(order, "city") + " " + Json.s(order, "detail_address"),
                "has_address", Json.s(order, "detail_address").isEmpty() ? 0 : 1, "price", order.get("total_order_price"),
                "buyer_paid", status >= PAID && status <= DONE ? Json.s(order, "total_order_price") : "0.00",
                "order_total_amount", order.get("total_price"), "is_cart", order.get("is_cart"), "pro_count", detail == null ? 0 : detail.size(),
                "count", detail == null ? 0 : detail.size(),
                // The price the seller was to receive before any 修改价格.
                "original_seller_receive_price", order.has("original_seller_receive_price") ? order.get("original_seller_receive_price") : order.get("total_order_price"),
                "change_price_status_info", o("status", status == WAIT_PAY ? 1 : -1, "errormessage", ""), "show_closed", status == WAIT_PAY ? 1 : 0,
                "auto_take_hour", left, "countdown", left, "show_remind", status == PAID && Json.i(order, "urged") == 0 ? 1 : 0,
                "show_extended", status == SHIPPED && Json.i(order, "has_extend") == 0 ? 1 : 0,
                "shareLink", st.base + "h5/order.html?order_num=" + Json.s(order, "order_num"),
                "in_stock", Json.d(st.products.get(Json.i(first, "pro_id")), "cut_price") > 0 ? 1 : 0);
        // A paid line that is not done yet offers a refund until one is asked for; a line bought at its product's own price has no original price;
        // a line answers in_stock as its order does.
        for (JsonElement line : Json.arr(d.get("detail"))) {
            line.getAsJsonObject().addProperty("price", "0.00");
            line.getAsJsonObject().add("in_stock", d.get("in_stock"));
            int show = status >= PAID && status < DONE && Json.i(line.getAsJsonObject(), "refund") == 0 ? 1 : 0;
            line.getAsJsonObject().add("refund_button_info", o("is_show_button", show, "is_allow_refund", show, "button_title", "申请退款"));
        }
        return d;
    }

    private static JsonElement orders(Req r, boolean buyerSide) {
        State.User u = r.me();
        int type = r.i("type");
        List<JsonObject> out = new ArrayList<>();
        int waitPay = 0;
        int success = 0;
        int closed = 0;
        int waitTake = 0;
        int waitShip = 0;
        int refund = 0;
        int willScore = 0;
        for (JsonObject order : r.st.orders.values()) {
            boolean mine = buyerSide ? Json.i(order, "buyer_id") == u.uid && Json.i(order, "buyer_deleted") == 0
                    : Json.i(order, "seller_id") == u.uid && Json.i(order, "seller_deleted") == 0;
            if (!mine || order.has("kind")) {
                continue;
            }
            int s = Json.i(order, "status");
            waitPay += s == WAIT_PAY ? 1 : 0;
            success += s == DONE ? 1 : 0;
            closed += s == CLOSED ? 1 : 0;
            waitTake += s == SHIPPED ? 1 : 0;
            waitShip += s == PAID ? 1 : 0;
            refund += Json.i(order, "refund") > 0 || Json.i(order, "complaint") > 0 ? 1 : 0;
            willScore += s == DONE && Json.i(order, "has_score") == 0 ? 1 : 0;
            // The buyer's tabs and the seller's (OrderListSellPage: 1 to ship, 3 unpaid, 4 not received, 5 success, 6 closed).
            boolean take;
            switch (type) {
                case 1:
                    take = s == (buyerSide ? SHIPPED : PAID);
                    break;
                case 2:
                    take = Json.i(order, "refund") > 0 || Json.i(order, "complaint") > 0;
                    break;
                case 3:
                    take = s == (buyerSide ? PAID : WAIT_PAY);
                    break;
                case 4:
                    take = buyerSide ? s == DONE && Json.i(order, "has_score") == 0 : s == SHIPPED;
                    break;
                case 5:
                    take = s == (buyerSide ? WAIT_PAY : DONE);
                    break;
                case 6:
                    take = s == (buyerSide ? DONE : CLOSED);
                    break;
                default:
                    take = true;
            }
            if (take && holds(order, r.s("keyword"))) {
                out.add(0, view(r.st, order));
            }
        }
        JsonObject page = r.page(out);
        Json.put(page, "wait_pay_count", waitPay, "success_count", success, "closed_count", closed, "wait_take_count", waitTake,
                "buyer_unnormal_count", refund, "order_count", out.size(), "will_score", willScore, "waitCount", waitShip,
                "refundCount", refund, "waitPay", waitPay, "wait_check_count", waitTake);
        return page;
    }

    /** Whether the search keyword (OrderSearchPage; none in the tabs) is in the order's number or one of its lines' titles. */
    private static boolean holds(JsonObject order, String keyword) {
        boolean found = keyword.isEmpty() || Json.s(order, "order_num").contains(keyword);
        for (JsonElement line : Json.arr(order.get("detail"))) {
            found |= Json.s(line.getAsJsonObject(), "title").contains(keyword);
        }
        return found;
    }

    /**
     * A cart or order line with the product's name, cover and the price for the line's type (1 and 4 sample, 2 bulk,
     * 3 colour card); a cart line's order_type (1 card, 2 sample, 3 bulk) is turned into that type.
     */
    private static JsonObject lineView(State st, JsonObject line, boolean cart) {
        JsonObject l = Json.copy(line);
        JsonObject p = st.products.get(Json.i(line, "pro_id"));
        if (cart) {
            l.addProperty("type", new int[]{0, 3, 1, 2}[Math.max(0, Math.min(3, Json.i(line, "order_type")))]);
        }
        if (p != null) {
            int type = l.has("type") ? Json.i(l, "type") : Json.i(line, "order_type");
            String price = type == 1 || type == 4 ? first(p, "cut_price", "price") : type == 3 ? first(p, "card_price", "price") : Json.s(p, "price");
            String unit = type == 1 || type == 4 ? first(p, "cut_units", "unit") : Json.s(p, "unit");
            Json.put(l, "name", first(p, "name", "pro_name"), "title", first(p, "name", "pro_name"), "cover", p.get("cover"),
                    "price", price, "units", unit, "unit", unit, "stock", 99999, "in_stock", 1, "moq", 1, "limit_num", 0,
                    "discount", price, "cate_name", Json.s(p, "pro_name"), "shop_id", Json.i(p, "user_id"),
                    "imgList", p.get("top_img"), "type_list", new JsonArray());
        } else if (!l.has("title")) {
            Json.put(l, "name", "", "title", "", "cover", "", "price", line.has("price") ? Json.s(line, "price") : "0.00", "units", "", "stock", 0);
        }
        return l;
    }

    private static String first(JsonObject o, String... keys) {
        for (String k : keys) {
            if (!Json.s(o, k).isEmpty() && Json.d(o, k) >= 0) {
                return Json.s(o, k);
            }
        }
        return "";
    }

    private static JsonObject checkout(State st, JsonArray lines) {
        Map<Integer, JsonObject> shops = new LinkedHashMap<>();
        double total = 0;
        for (JsonElement e : lines) {
            JsonObject l = lineView(st, e.getAsJsonObject(), true);
            double sum = Json.d(l, "price") * Json.i(l, "amount");
            Json.put(l, "total_price", Json.money(sum), "rule_id", "");
            total += sum;
            JsonObject shop = shops.computeIfAbsent(Json.i(l, "shop_id"), id -> {
                JsonObject s = st.card(st.user(id));
                // The way and the freight the buyer picked for the shop come back with its lines (DealPage.updateShopFreight).
                Json.put(s, "detail", new JsonArray(), "total_price", "0.00", "pro_count", 0, "ship_type_list", shipTypes(st.user(id)),
                        "shop_ship_type", Math.max(1, Json.i(l, "shop_ship_type")), "ship_type", "1", "shipment", 0, "freight_desc", "",
                        "custom_freight", Json.s(l, "custom_freight"), "minus", "0", "total_minus", 0, "rule_name", "", "shop_rule_type", "");
                return s;
            });
            shop.getAsJsonArray("detail").add(l);
            double shopTotal = Json.d(shop, "total_order_price") + sum;
            Json.put(shop, "pro_count", Json.i(shop, "pro_count") + 1, "total_price", Json.money(shopTotal), "total_order_price", shopTotal);
        }
        return o("data", list(shops.values()), "total_price", Json.money(total), "total_order_price", Json.money(total),
                "has_rule", 0, "rule_list", new JsonArray(), "rule_id", 0, "total_minus", "0", "secret_code", "",
                "coupon_list", o("available", new JsonArray(), "unavailable", new JsonArray(), "best_coupon", o("coupon_id", 0, "coupon_rule_price", 0)),
                "ship_type_list", a(1), "shop_ship_type", 1, "shipment", 0, "freight_desc", "", "custom_freight", "0");
    }

    /** The ways of delivery a seller offers, in DealPage's codes: 1, with 2 and 3 while custom freight is on, and 4 while self-pickup is on. */
    static JsonArray shipTypes(State.User seller) {
        JsonArray ways = a(1);
        if (seller != null && "1".equals(seller.settings.get("freight_switch"))) {
            ways.add(2);
            ways.add(3);
        }
        if (seller != null && "1".equals(seller.settings.get("self_take"))) {
            ways.add(4);
        }
        return ways;
    }

    private static JsonObject cartLine(State.User u, int pid, int orderType, int proType) {
        for (JsonObject l : u.cart) {
            if (Json.i(l, "pro_id") == pid && Json.i(l, "order_type") == orderType && Json.i(l, "pro_type") == proType) {
                return l;
            }
        }
        return null;
    }

    private static boolean same(JsonObject line, JsonObject sel) {
        return Json.i(line, "pro_id") == Json.i(sel, "pro_id")
                && (!sel.has("order_type") || Json.i(line, "order_type") == Json.i(sel, "order_type"))
                && (!sel.has("pro_type") || Json.i(line, "pro_type") == Json.i(sel, "pro_type"));
    }

    private static JsonObject anyOrder(Req r) {
        // The ship form names the order by orderid (its order_num field then holds the waybill number).
        JsonObject order = r.need(r.i("orderid") > 0 ? r.st.orders.values().stream().filter(o -> Json.i(o, "order_id") == r.i("orderid"))
                .findFirst().orElse(null) : byNum(r.st, r.s("order_num")), "订单");
        int uid = r.me().uid;
        if (Json.i(order, "buyer_id") != uid && Json.i(order, "seller_id") != uid) {
            throw Req.fail("无权查看该订单");
        }
        return order;
    }

    /** The order with the number, or the one holding the sub-order with that number (refunds name a sub-order). */
    private static JsonObject byNum(State st, String num) {
        if (st.orders.containsKey(num)) {
            return st.orders.get(num);
        }
        for (JsonObject order : st.orders.values()) {
            for (JsonElement e : Json.arr(order.get("detail"))) {
                if (Json.s(e.getAsJsonObject(), "order_sub_num").equals(num)) {
                    return order;
                }
            }
        }
        return null;
    }

    private static JsonObject buyerOrder(Req r) {
        JsonObject order = anyOrder(r);
        if (Json.i(order, "buyer_id") != r.me().uid) {
            throw Req.fail("只有买家可以操作");
        }
        return order;
    }

    private static JsonObject sellerOrder(Req r) {
        JsonObject order = anyOrder(r);
        if (Json.i(order, "seller_id") != r.me().uid) {
            throw Req.fail("只有卖家可以操作");
        }
        return order;
    }

    /** The order (or payment number) the caller would pay: it must be theirs and unpaid. */
    private static JsonObject payable(Req r) {
        State.User u = r.me();
        double total = 0;
        JsonObject found = null;
        for (JsonObject order : r.st.orders.values()) {
            if (r.s("order_num").equals(Json.s(order, "order_num")) || r.s("order_num").equals(Json.s(order, "pay_num"))) {
                if (Json.i(order, "buyer_id") != u.uid) {
                    throw Req.fail("无权支付该订单");
                }
                if (Json.i(order, "status") != WAIT_PAY) {
                    throw Req.fail("订单不是待付款状态");
                }
                total += Json.d(order, "total_order_price");
                found = order;
            }
        }
        r.need(found, "订单");
        return o("total_order_price", Json.money(total));
    }

    /** A money-details record of the order's total, of the source (type) and direction (trade_type: 1 out, 2 in). */
    private static JsonObject record(State st, JsonObject order, int type, String title, String reType, int tradeType) {
        int id = st.nextId();
        return o("id", id, "order_num", order.get("order_num"), "type", type, "title", title, "re_type", reType,
                "trade_type", tradeType, "status", "交易成功", "pic", "", "url", st.base + "h5/transaction_detail.html?id=" + id, "price", order.get("total_order_price"), "add_time", State.now());
    }

    /** The user's deposit: what his paid deposit orders came to. */
    private static double deposit(State st, int uid) {
        double sum = 0;
        for (JsonObject order : paid(st, uid, "SafePrice/create_order")) {
            sum += Json.d(order, "total_order_price");
        }
        return sum;
    }

    /** The user's paid orders of the kind. */
    private static List<JsonObject> paid(State st, int uid, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject order : st.orders.values()) {
            if (kind.equals(Json.s(order, "kind")) && Json.i(order, "buyer_id") == uid && Json.i(order, "status") == PAID) {
                out.add(order);
            }
        }
        return out;
    }

    private static void need(JsonObject order, int status, String msg) {
        if (Json.i(order, "status") != status) {
            throw Req.fail(msg);
        }
    }

    private static JsonElement close(JsonObject order, String reason) {
        need(order, WAIT_PAY, "只能关闭待付款的订单");
        Json.put(order, "status", CLOSED, "cancel_reason", reason, "close_time", State.now());
        return o("order_num", order.get("order_num"), "status", CLOSED);
    }

    private static JsonElement refund(Req r) {
        JsonObject order = buyerOrder(r);
        int s = Json.i(order, "status");
        if (s < PAID || s > DONE) {
            throw Req.fail("该订单不能申请退款");
        }
        int id = r.st.nextId();
        JsonObject rf = Json.copy(r.params);
        Json.put(rf, "refund_id", id, "order_num", order.get("order_num"), "status", 1, "add_time", State.now(),
                "imgList", ProductApi.images(r.st, r.raw("oss_img_list"), 0));
        r.st.refunds.put(id, rf);
        Json.put(order, "refund", 1, "refund_id", id, "sec_status", 1, "sec_status_name", "退款中");
        return o("order_num", order.get("order_num"), "refund_id", id);
    }

    private static JsonElement setPayPwd(Req r, State.User u) {
        if (r.s("new_passwd").isEmpty() || !r.s("new_passwd").equals(r.s("re_passwd"))) {
            throw Req.fail("两次输入的支付密码不一致");
        }
        u.payPwd = r.s("new_passwd");
        u.settings.remove("pay_pwd_errors");
        return null;
    }

    /** A wrong pay password counts against PAY_PWD_TRIES; the reply says how many tries are left, 0 when locked. */
    private static void checkPayPwd(State.User u, String sent) {
        int errors = Integer.parseInt(u.settings.getOrDefault("pay_pwd_errors", "0"));
        if (errors < PAY_PWD_TRIES && u.payPwd.equals(sent)) {
            u.settings.remove("pay_pwd_errors");
            return;
        }
        errors = Math.min(PAY_PWD_TRIES, errors + 1);
        u.settings.put("pay_pwd_errors", String.valueOf(errors));
        throw new Req.Fail(BackendServer.STATUS_PAY_PWD_ERROR, "支付密码错误", o("passwd_err", 1, "rest", PAY_PWD_TRIES - errors));
    }

    private static JsonObject ownAddress(Req r, int id) {
        JsonObject addr = r.need(r.st.addresses.get(id), "地址");
        if (Json.i(addr, "user_id") != r.me().uid) {
            throw Req.fail("无权操作该地址");
        }
        return addr;
    }

    private static List<JsonObject> addresses(State st, int uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject addr : st.addresses.values()) {
            if (Json.i(addr, "user_id") == uid) {
                out.add(addr);
            }
        }
        return out;
    }

    private static void setDefault(State st, int uid, int id) {
        for (JsonObject addr : addresses(st, uid)) {
            addr.addProperty("is_default", Json.i(addr, "address_id") == id ? 1 : 0);
        }
    }

    private static List<JsonObject> evals(State st, java.util.function.Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : st.evals.values()) {
            if (filter.test(e)) {
                JsonObject v = Json.copy(e);
                JsonObject buyer = st.card(st.user(Json.i(e, "buyer_id")));
                Json.put(v, "name", buyer.get("name"), "portrait", buyer.get("portrait"), "role", buyer.get("role"), "level", 1);
                out.add(0, v);
            }
        }
        return out;
    }
}
