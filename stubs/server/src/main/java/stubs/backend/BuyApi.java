/*
 * Stand-in for the app's backend server (stubs/server), used by tests and local runs only:
 * purchase requests ("buys"), the offers sellers make on them, adopting offers, the push list
 * of open buys, buy labels and shield tags; the operator's marketing activities (read from
 * activities.json beside this class) and the sellers' sign-ups to them.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static stubs.backend.Json.a;
import static stubs.backend.Json.list;
import static stubs.backend.Json.o;

final class BuyApi {
    /** Buy status as the app's lists read it: 0 still looking, 1 found or ended (an offer adopted, or closed by its owner). */
    static final int LOOKING = 0;
    static final int FOUND = 1;
    /** Offer status: 0 waiting, 1 adopted, 2 not adopted. */
    static final int ADOPTED = 1;
    static final int NOT_ADOPTED = 2;
    /** Quotes on new requests a seller may send each day. */
    static final int DAILY_QUOTES = 3;
    /** Refreshes a buyer may give his requests each day. */
    static final int DAILY_REFRESHES = 3;
    /** The account that offer messages come from; the app lists it as its own 报价 channel. */
    static final int OFFERS_ACCOUNT = 2;
    private static final List<String> NOT_STORED = Arrays.asList("token", "version", "point", "serverId", "requestId", "bid");

    private BuyApi() {
    }

    static void register(Map<String, Req.Handler> m) {
        m.put("Buy/publish_buy", BuyApi::publish);
        m.put("Buy/update_buy", BuyApi::publish);
        m.put("Buy/user_buy_list", r -> {
            State.User u = r.me();
            List<JsonObject> found = new ArrayList<>();
            int unread = 0;
            for (JsonObject b : r.st.buys.values()) {
                // The tabs of MyPurchaseListPage: -1 all, 0 still looking, 5 with new offers (new_offer), 6 found or ended.
                int want = r.i("status");
                if (Json.i(b, "user_id") == u.uid && (want < 0 || want == 5 || (want == 6 ? Json.i(b, "status") != LOOKING : Json.i(b, "status") == want))) {
                    JsonObject item = item(r.st, b, u);
                    unread += Json.i(item, "offer_unread_count");
                    if (r.i("new_offer") <= 0 || Json.i(item, "offer_unread_count") > 0) {
                        found.add(item);
                    }
                }
            }
            newest(found);
            JsonObject out = r.page(found);
            out.addProperty("offer_unread_total", unread);
            out.addProperty("refresh_count", refreshesLeft(u));
            return out;
        });
        m.put("Buy/search_buy_list", r -> {
            if (r.user != null && !r.s("keyword").trim().isEmpty()) {
                r.user.history.remove("2:" + r.s("keyword").trim());
                r.user.history.add(0, "2:" + r.s("keyword").trim());
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject b : r.st.buys.values()) {
                if (Json.i(b, "status") == LOOKING && Json.i(b, "del_status") == 1 && ProductApi.matches(b, r.s("keyword")) && !shields(r.user, b)
                        && (r.i("is_customize") <= 0 || Json.i(b, "is_customize") == r.i("is_customize"))) {
                    found.add(item(r.st, b, r.user));
                }
            }
            newest(found);
            JsonObject out = r.page(found);
            Json.put(out, "requestId", r.s("requestId"), "serverId", r.s("serverId"), "permission_notice", "", "refresh_buy_msg", "");
            return out;
        });
        m.put("Buy/buy_info", r -> {
            JsonObject b = buy(r, r.iAny("bid", "buy_id"));
            boolean owner = r.user != null && r.user.uid == Json.i(b, "user_id");
            if (!owner) {
                b.addProperty("clicks", Json.i(b, "clicks") + 1);
                UserApi.visit(r.st, r.user, Json.i(b, "user_id"), "bid", Json.i(b, "bid"));
            }
            if (r.user != null) {
                ProductApi.foot(r.user.buyFoot, Json.i(b, "bid"));
            }
            // The owner sees each offer with the quoting seller's name and portrait, and its time as text (PurchaseOfferAdapter).
            List<JsonObject> offers = new ArrayList<>();
            for (JsonObject of : owner ? offersOf(r.st, Json.i(b, "bid")) : new ArrayList<JsonObject>()) {
                JsonObject x = offer(r.st, of);
                x.addProperty("offer_time", State.time("yyyy-MM-dd HH:mm", Json.d(of, "offer_time")));
                offers.add(x);
            }
            JsonObject mine = r.user == null ? null : offerBy(r.st, Json.i(b, "bid"), r.user.uid);
            JsonObject data = item(r.st, b, r.user);
            data.addProperty("is_collect", r.user != null && r.user.favBuys.contains(Json.i(b, "bid")) ? 1 : 0);
            JsonObject addr = r.st.addresses.get(Json.i(b, "address_id"));
            // The detail pages read the request's fields at the top of the result, with the owner's name.
            JsonObject out = o("data", Json.copy(data), "imglist", b.get("imglist"), "offer_list", o("offer_count", offersOf(r.st, Json.i(b, "bid")).size(),
                            "offer_list", list(offers)), "my_offer", mine == null ? null : offer(r.st, mine),
                    "fix_adress_info", addr, "front_label", o("gram_w", Json.s(b, "gram_w"), "p_width", Json.s(b, "p_width"),
                            "standard", Json.s(b, "standard"), "thickness", Json.s(b, "thickness"), "front_label_list", labels()),
                    "shop", r.st.card(r.st.user(Json.i(b, "user_id"))), "name", data.get("username"),
                    "surplus_offer_size", r.user == null ? 0 : quotesLeft(r.user));
            for (Map.Entry<String, JsonElement> e : data.entrySet()) {
                if (!out.has(e.getKey())) {
                    out.add(e.getKey(), e.getValue());
                }
            }
            // Texts the detail page shows without a null check: empty when the request has none.
            for (String k : new String[]{"buy_count", "category", "city", "ffective_date", "fixed_amount", "fixed_ship_amount",
                    "fixed_unit_price", "front_label_desc", "ingredients", "max_price", "min_price", "offer_discount_price",
                    "original_price", "phone", "portrait", "price", "pro_name", "process", "product_type", "province", "remark",
                    "reply_time", "share_link", "talvetec_age", "unit", "unit_quantity", "uses"}) {
                if (!out.has(k) || out.get(k).isJsonNull()) {
                    out.addProperty(k, "");
                }
            }
            return out;
        });
        m.put("Buy/del_buy", r -> {
            own(r, r.iAny("bid", "buy_id"));
            r.st.buys.remove(r.iAny("bid", "buy_id"));
            return null;
        });
        m.put("Buy/refresh_buy", r -> {
            JsonObject b = own(r, r.iAny("bid", "buy_id"));
            if (refreshesLeft(r.me()) == 0) {
                throw Req.fail("今日刷新机会已用完");
            }
            useToday(r.me(), "refreshes");
            Json.put(b, "alter_time", State.now(), "refresh_day", State.now() / 86400);
            return null;
        });
        m.put("Buy/buy_more", r -> {
            JsonObject b = Json.copy(own(r, r.iAny("bid", "buy_id")));
            int bid = r.st.nextId();
            Json.put(b, "bid", bid, "status", LOOKING, "add_time", State.now(), "alter_time", State.now(), "clicks", 0, "refresh_day", 0);
            r.st.buys.put(bid, b);
            return o("bid", bid);
        });
        m.put("Buy/keep_looking", r -> {
            JsonObject b = own(r, r.iAny("bid", "buy_id"));
            b.addProperty("status", r.i("status") == FOUND ? FOUND : LOOKING);
            b.addProperty("find_type", r.i("find_type"));
            return o("rec_product_list", new JsonArray());
        });
        m.put("Buy/update_over_buy_info", r -> {
            JsonObject b = own(r, r.iAny("bid", "buy_id"));
            b.addProperty("ffective_date", r.s("ffective_date"));
            return null;
        });
        m.put("Buy/update_front_label", r -> {
            JsonObject b = own(r, r.iAny("bid", "buy_id"));
            for (Map.Entry<String, JsonElement> e : r.params.entrySet()) {
                if (!NOT_STORED.contains(e.getKey())) {
                    b.add(e.getKey(), e.getValue());
                }
            }
            return o("bid", String.valueOf(Json.i(b, "bid")), "img", b.get("pic"), "is_audit", 1, "is_completing_label", 0,
                    "is_show_guess", 0, "guess", o("status", 0, "guessInfo", new JsonArray()), "shareLink", b.get("shareLink"));
        });
        m.put("Buy/is_release_purchase", r -> {
            int looking = 0;
            for (JsonObject b : r.st.buys.values()) {
                looking += Json.i(b, "user_id") == r.me().uid && Json.i(b, "status") == LOOKING ? 1 : 0;
            }
            return o("is_release_purchase", 1, "is_should_auth", 0, "is_should_pay_bond", 0, "surplus_waiting_handle_count", 0,
                    "finding_buy_count", looking, "send_buy_notice", "");
        });
        m.put("Buy/use_free_phone", r -> {
            r.me();
            State.User owner = r.st.user(Json.i(buy(r, r.iAny("bid", "buy_id")), "user_id"));
            return o("phone", owner == null ? "" : owner.phone);
        });
        m.put("Buy/experts_buy", r -> {
            r.me().settings.put("experts_buy", r.params.toString());
            return null;
        });
        m.put("Buy/android_tag", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement t : UserApi.tagList()) {
                JsonObject to = t.getAsJsonObject();
                out.add(o("root_id", to.get("id"), "root_cate", to.get("name"), "root_pic", "", "root_pic_off", "",
                        "child_cate", to.get("children")));
            }
            return o("data", out);
        });
        // What can be shielded for a lead: the purchase's own category, product name and technology labels.
        m.put("Buy/get_category", r -> {
            JsonObject b = buy(r, r.i("bid"));
            return o("quality_class", tags(b, "cate_label"), "quality_name", tags(b, "proname_label"), "technology", tags(b, "crafts_label"));
        });
        m.put("Buy/shield", r -> {
            State.User u = r.me();
            // With list_ids (the labels tapped in the shielded-label dialog) those labels leave the shield list.
            List<Integer> ids = shielded(u);
            ids.removeAll(Json.ints(r.raw("list_ids")));
            u.settings.put("shield", ids.toString());
            return o("tag_list", shield(r.st, u));
        });
        m.put("Buy/add_category", r -> {
            List<Integer> ids = shielded(r.me());
            for (int id : Json.ints(r.raw("list_ids"))) {
                if (!ids.contains(id)) {
                    ids.add(id);
                }
            }
            r.me().settings.put("shield", ids.toString());
            return null;
        });
        m.put("BuyFrontLabel/cate_label", r -> o("data", labels().get("cate_label")));
        m.put("BuyFrontLabel/sub_label", r -> {
            JsonObject l = labels();
            l.add("typeTagList", l.get("cate_label"));
            return o("data", l);
        });

        // Offers.
        m.put("Offer/offer", BuyApi::makeOffer);
        m.put("Offer/receive_offer_buy_list", r -> {
            JsonObject b = own(r, r.iAny("bid", "buy_id"));
            List<JsonObject> offers = new ArrayList<>();
            JsonArray ids = new JsonArray();
            for (JsonObject of : offersOf(r.st, Json.i(b, "bid"))) {
                if (Json.i(of, "hidden") == 0) {
                    offers.add(offer(r.st, of));
                    ids.add(Json.i(of, "offer_id"));
                }
            }
            if (r.i("sortType") == 1) {
                offers.sort((x, y) -> Double.compare(Json.d(x, "price"), Json.d(y, "price")));
            }
            JsonObject out = r.page(offers);
            Json.put(out, "buy_info", item(r.st, b, r.user), "all_offer_ids", ids, "close_adopt_button", Json.i(b, "status") == LOOKING ? 0 : 1);
            return out;
        });
        m.put("Buy/get_un_adopt_offer_list", r -> {
            JsonObject b = own(r, r.iAny("bid", "buy_id"));
            List<JsonObject> offers = new ArrayList<>();
            for (JsonObject of : offersOf(r.st, Json.i(b, "bid"))) {
                if (Json.i(of, "status") != ADOPTED) {
                    offers.add(offer(r.st, of));
                }
            }
            JsonObject out = r.page(offers);
            out.add("buy_info", item(r.st, b, r.user));
            return out;
        });
        m.put("Offer/get_receive_offer_list", r -> {
            State.User u = r.me();
            List<JsonObject> offers = new ArrayList<>();
            JsonArray ids = new JsonArray();
            for (JsonObject of : r.st.offers.values()) {
                JsonObject b = r.st.buys.get(Json.i(of, "bid"));
                // MyQuotePage: the quotes the caller sent, each with the request it answers.
                if (b != null && Json.i(of, "user_id") == u.uid && Json.i(of, "hidden") == 0) {
                    JsonObject x = offer(r.st, of);
                    Json.put(x, "pic", b.get("pic"), "is_audit", 1, "remark", b.get("remark"));
                    offers.add(x);
                    ids.add(Json.i(of, "offer_id"));
                }
            }
            newest(offers);
            JsonObject out = r.page(offers);
            Json.put(out, "all_offer_ids", ids, "serverId", r.s("serverId"));
            return out;
        });
        m.put("Offer/get_offer_info", r -> {
            JsonObject of = r.need(r.st.offers.get(r.i("offer_id")), "报价");
            JsonObject b = r.st.buys.get(Json.i(of, "bid"));
            State.User me = r.me();
            if (b != null && Json.i(b, "user_id") == me.uid) {
                of.addProperty("isread", 1);
            } else if (Json.i(of, "user_id") != me.uid) {
                throw Req.fail("无权查看该报价");
            }
            JsonObject d = offer(r.st, of);
            JsonObject out = o("data", d, "buy_info", b == null ? null : item(r.st, b, me), "shop", d.get("shop"), "imglist", of.get("imglist"));
            // NewOfferDetailPage reads the offer, its purchase and both sides at the top of the result.
            JsonObject buyer = r.st.card(b == null ? null : r.st.user(Json.i(b, "user_id")));
            JsonArray pros = d.getAsJsonArray("product_list");
            JsonArray imgs = Json.arr(of.get("imglist"));
            Json.put(out, "offer_id", Json.i(of, "offer_id"), "offer_price", Json.s(of, "offer_price"), "units", Json.s(of, "units"),
                    "cut_price", Json.s(of, "cut_price"), "cut_units", Json.s(of, "cut_units"), "offer_content", Json.s(of, "offer_content"),
                    "offer_time", (long) Json.d(of, "offer_time"), "isread", Json.i(of, "isread"), "is_matching", Json.i(of, "status"),
                    "feedback_status", of.has("feedback") ? 1 : 0, "is_audit", 1, "img_list", imgs, "product", pros.size() > 0 ? pros.get(0) : null,
                    "offerer_id", String.valueOf(Json.i(of, "user_id")), "name", d.get("name"), "portrait", d.get("portrait"),
                    "phone", Json.s(d.getAsJsonObject("shop"), "phone"), "role", String.valueOf(Json.i(d.getAsJsonObject("shop"), "role")),
                    "user_id", String.valueOf(Json.i(buyer, "user_id")), "buyer_name", buyer.get("name"), "buy_portrait", buyer.get("portrait"),
                    "buy_id", String.valueOf(b == null ? 0 : Json.i(b, "bid")), "bstatus", b == null ? 0 : Json.i(b, "status"),
                    "status", b == null ? 0 : Json.i(b, "is_customize"), "is_customize", b == null ? 0 : Json.i(b, "is_customize"),
                    "pic", b == null ? "" : Json.s(b, "pic"), "remark", b == null ? "" : Json.s(b, "remark"),
                    "amount", b == null ? "" : Json.s(b, "amount"), "unit", b == null ? "" : Json.s(b, "unit"),
                    "product_type", b == null ? "" : Json.s(b, "product_type"), "offer_count", String.valueOf(b == null ? 0 : offersOf(r.st, Json.i(b, "bid")).size()),
                    "talvetec_age", "0", "safe_price", 0, "deposit_type", 0, "level", 0, "certification", 0, "wake_up_status", 0, "wake_up_notice", "");
            return out;
        });
        m.put("Offer/adopt_offer", r -> decide(r, ADOPTED));
        m.put("Offer/un_adopt_offer", r -> decide(r, NOT_ADOPTED));
        m.put("Offer/conform_offer", r -> {
            JsonObject of = r.need(r.st.offers.get(r.i("offer_id")), "报价");
            of.addProperty("confirmed", 1);
            return null;
        });
        m.put("Offer/offer_unadopt_feedback", r -> {
            JsonObject of = r.need(r.st.offers.get(r.i("offer_id")), "报价");
            Json.put(of, "feedback_type", r.s("type"), "feedback", r.s("content"));
            return null;
        });
        m.put("Offer/offer_is_read", r -> {
            JsonObject of = r.need(r.st.offers.get(r.i("offer_id")), "报价");
            of.addProperty("isread", 1);
            return o("buy_id", Json.i(of, "bid"));
        });
        m.put("Offer/del_offer", r -> {
            JsonObject of = r.need(r.st.offers.get(r.i("offer_id")), "报价");
            if (Json.i(of, "user_id") != r.me().uid) {
                throw Req.fail("无权操作该报价");
            }
            r.st.offers.remove(r.i("offer_id"));
            return null;
        });
        m.put("Offer/delete_in_list", r -> {
            for (int id : r.params.has("offer_ids") ? r.ints("offer_ids") : Arrays.asList(r.i("offer_id"))) {
                JsonObject of = r.st.offers.get(id);
                JsonObject b = of == null ? null : r.st.buys.get(Json.i(of, "bid"));
                if (b != null && Json.i(b, "user_id") == r.me().uid) {
                    of.addProperty("hidden", 1);
                }
            }
            return null;
        });
        m.put("Offer/get_offer_count", r -> {
            int n = 0;
            for (JsonObject of : r.st.offers.values()) {
                n += Json.i(of, "user_id") == r.me().uid ? 1 : 0;
            }
            return o("count", n, "is_strength", 0);
        });
        m.put("Offer/get_auto_offer_product", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (int pid : r.me().autoOffer) {
                if (r.st.products.containsKey(pid)) {
                    out.add(ProductApi.item(r.st, r.st.products.get(pid)));
                }
            }
            return r.page(out);
        });
        m.put("Offer/add_auto_offer_product", r -> {
            for (int pid : r.ints("pro_ids")) {
                JsonObject p = r.st.products.get(pid);
                if (p != null && Json.i(p, "user_id") == r.me().uid) {
                    r.me().autoOffer.add(pid);
                }
            }
            return null;
        });
        m.put("Offer/del_auto_offer_product", r -> {
            r.me().autoOffer.remove(r.iAny("pro_id", "pid"));
            return null;
        });

        // The push list: open buys of other users, with the caller's own offer on each; under a tag's tab
        // (type: the tag id) those that name the tag or one of its sub-tags.
        m.put("Push/get_push_list", r -> {
            State.User u = r.me();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject item : pushFor(r.st, u)) {
                String text = Json.s(item, "title") + Json.s(item, "remark");
                if (r.i("type") == 0 || UserApi.tagNames(r.i("type")).stream().anyMatch(text::contains)) {
                    found.add(item);
                }
            }
            JsonObject out = r.page(found);
            Json.put(out, "max_push_count", 100, "push_count", found.size(), "permission_notice", "", "requestId", r.s("requestId"));
            return out;
        });
        m.put("Push/update_push_stats", r -> {
            r.me().settings.put("push_read_" + r.any("bid", "buy_id", "id"), "1");
            return null;
        });
        activities(m);
    }

    /** Marketing activities: the operator's list (State.activities), a seller signs up with products on sale. */
    private static void activities(Map<String, Req.Handler> m) {
        m.put("Activity/activity_list", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject a : r.st.activities) {
                found.add(o("id", Json.i(a, "id"), "active_name", Json.s(a, "active_name"), "index_img", Json.s(a, "index_img"),
                        "jump_type", Json.i(a, "jump_type"), "url", Json.s(a, "url"), "start_time", Json.s(a, "sign_up_start_time"),
                        "end_time", Json.s(a, "sign_up_end_time"), "active_status", today().compareTo(Json.s(a, "sign_up_end_time")) > 0 ? 1 : 0));
            }
            return r.page(found);
        });
        m.put("Activity/my_activity_list", r -> {
            State.User u = r.me();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject s : r.st.signUps.values()) {
                if (Json.i(s, "user_id") == u.uid) {
                    JsonObject a = activity(r.st, Json.i(s, "active_id"));
                    found.add(0, o("id", Json.i(s, "id"), "active_id", Json.i(a, "id"), "active_name", Json.s(a, "active_name"),
                            "active_start_time", Json.s(a, "active_start_time"), "active_end_time", Json.s(a, "active_end_time"),
                            "sign_up_end_time", Json.s(a, "sign_up_end_time"), "status", Json.i(s, "status"),
                            "jump_type", Json.i(a, "jump_type"), "url", Json.s(a, "url")));
                }
            }
            return r.page(found);
        });
        m.put("Activity/activity_detail", r -> {
            JsonObject a = r.need(activity(r.st, r.iAny("active_id", "id")), "活动");
            boolean signed = r.user != null && signUpOf(r.st, Json.i(a, "id"), r.user.uid) != null;
            JsonObject d = Json.copy(a);
            Json.put(d, "active_start_time", seconds(Json.s(a, "active_start_time")), "active_end_time", seconds(Json.s(a, "active_end_time")),
                    "sign_up_status", signed ? 1 : 0, "is_allow_sign_up", open(a) && !signed ? 1 : 0);
            return o("data", d);
        });
        m.put("Activity/sign_up", r -> {
            State.User u = r.me();
            JsonObject a = r.need(activity(r.st, r.i("active_id")), "活动");
            if (signUpOf(r.st, Json.i(a, "id"), u.uid) != null) {
                throw Req.fail("您已报名该活动");
            }
            if (!open(a)) {
                throw Req.fail("不在报名时间内");
            }
            JsonArray pids = new JsonArray();
            for (int pid : r.ints("product_list")) {
                JsonObject p = r.st.products.get(pid);
                if (p == null || Json.i(p, "user_id") != u.uid || Json.i(p, "del_status") != ProductApi.ON_SALE) {
                    throw Req.fail("只能报名自己在售的商品");
                }
                pids.add(pid);
            }
            if (pids.size() == 0) {
                throw Req.fail("请选择商品");
            }
            int id = r.st.nextId();
            // 1: waiting for the operator's review (the app's lists read 2 approved, 3 refused).
            r.st.signUps.put(id, o("id", id, "active_id", Json.i(a, "id"), "user_id", u.uid, "pids", pids, "status", 1, "add_time", State.now()));
            return null;
        });
        m.put("Activity/sign_up_detail", r -> {
            JsonObject s = r.st.signUps.get(r.iAny("id"));
            if (s == null || Json.i(s, "user_id") != r.me().uid) {
                throw Req.fail("报名不存在");
            }
            JsonObject a = activity(r.st, Json.i(s, "active_id"));
            JsonArray products = new JsonArray();
            for (int pid : Json.ints(s.get("pids"))) {
                JsonObject p = r.st.products.get(pid);
                if (p != null) {
                    products.add(o("name", Json.s(p, "name"), "cover", Json.s(p, "cover"), "price", Json.s(p, "price"), "unit", Json.s(p, "unit"),
                            "cut_price", Json.s(p, "cut_price"), "cut_units", Json.s(p, "cut_units")));
                }
            }
            return o("status", Json.i(s, "status"), "sign_up_status", Json.i(s, "status"), "fail_cause", "", "auth_msg", "",
                    "active_id", Json.i(a, "id"), "active_url", Json.s(a, "url"), "active_jump_type", Json.i(a, "jump_type"), "data", products);
        });
    }

    private static JsonObject activity(State st, int id) {
        for (JsonObject a : st.activities) {
            if (Json.i(a, "id") == id) {
                return a;
            }
        }
        return null;
    }

    private static JsonObject signUpOf(State st, int activeId, int uid) {
        for (JsonObject s : st.signUps.values()) {
            if (Json.i(s, "active_id") == activeId && Json.i(s, "user_id") == uid) {
                return s;
            }
        }
        return null;
    }

    /** Sign-up is open from its first to its last day (dates as yyyy-MM-dd). */
    private static boolean open(JsonObject a) {
        return today().compareTo(Json.s(a, "sign_up_start_time")) >= 0 && today().compareTo(Json.s(a, "sign_up_end_time")) <= 0;
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private static long seconds(String day) {
        return LocalDate.parse(day).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    /** The operator's activities, from activities.json beside this class on the class path. */
    static List<JsonObject> loadActivities() {
        List<JsonObject> out = new ArrayList<>();
        try (InputStream in = BuyApi.class.getResourceAsStream("activities.json")) {
            if (in == null) {
                System.err.println("stand-in backend: activities.json not found, no activities");
                return out;
            }
            for (JsonElement e : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray()) {
                out.add(e.getAsJsonObject());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    private static JsonElement publish(Req r) {
        State.User u = r.me();
        boolean update = r.path.endsWith("update_buy");
        JsonObject b = update ? own(r, r.iAny("bid", "buy_id")) : new JsonObject();
        if (!update) {
            int bid = r.st.nextId();
            Json.put(b, "bid", bid, "id", bid, "buy_id", bid, "user_id", u.uid, "add_time", State.now(), "status", LOOKING,
                    "del_status", 1, "clicks", 0, "is_audit", 0, "imglist", new JsonArray());
            r.st.buys.put(bid, b);
        }
        for (Map.Entry<String, JsonElement> e : r.params.entrySet()) {
            if (!NOT_STORED.contains(e.getKey()) && !e.getValue().isJsonNull()) {
                b.add(e.getKey(), e.getValue());
            }
        }
        if (r.params.has("oss_img_list")) {
            b.add("imglist", ProductApi.images(r.st, r.raw("oss_img_list"), 0));
        }
        JsonArray imgs = b.getAsJsonArray("imglist");
        int bid = Json.i(b, "bid");
        Json.put(b, "alter_time", State.now(), "pic", imgs.size() > 0 ? Json.s(imgs.get(0).getAsJsonObject(), "img") : "",
                "shareLink", r.st.base + "h5/buy.html?bid=" + bid);
        if (Json.s(b, "title").isEmpty()) {
            b.addProperty("title", Json.s(b, "remark"));
        }
        return o("bid", bid, "img", b.get("pic"), "is_audit", 1, "is_show_guess", 0, "shareLink", b.get("shareLink"),
                "guess", o("status", 0, "guessInfo", new JsonArray(), "recommend_shop", new JsonArray()),
                "alert_info", o("is_show", 0, "message", ""), "is_completing_label", 0);
    }

    private static JsonElement makeOffer(Req r) {
        State.User u = r.me();
        JsonObject b = buy(r, r.iAny("bid", "buy_id"));
        if (Json.i(b, "user_id") == u.uid) {
            throw Req.fail("不能给自己的求购报价");
        }
        if (Json.i(b, "status") != LOOKING) {
            throw Req.fail("该求购已结束");
        }
        JsonObject of = r.i("offer_id") > 0 ? r.need(r.st.offers.get(r.i("offer_id")), "报价") : offerBy(r.st, Json.i(b, "bid"), u.uid);
        if (of == null) {
            if (quotesLeft(u) <= 0) {
                throw Req.fail("今天的报价次数已用完");
            }
            useToday(u, "quotes");
            int id = r.st.nextId();
            of = o("offer_id", id, "id", id, "bid", Json.i(b, "bid"), "user_id", u.uid, "status", 0, "isread", 0, "hidden", 0);
            r.st.offers.put(id, of);
        }
        Json.put(of, "type", r.i("type"), "price", r.s("price"), "offer_price", r.s("price"), "units", r.s("units"),
                "cut_price", r.s("cut_price"), "cut_units", r.s("cut_units"), "offer_content", r.s("offer_content"),
                "pro_ids", r.s("pro_ids"), "label_type", r.i("label_type"), "offer_source", r.i("offer_source"),
                "imglist", ProductApi.images(r.st, r.raw("oss_img_list"), 0), "offer_time", State.now(), "add_time", State.now());
        message(b, of, u);
        return o("offer_id", Json.i(of, "offer_id"), "offer_audit", 1, "offer_sync_product", 0, "type", r.i("type"),
                "data", o("offer_id", Json.i(of, "offer_id"), "offer_audit", 1, "offer_sync_product", 0, "type", r.i("type")));
    }

    /**
     * What the offers account sends the buyer when a seller quotes on his request, as OfferMessageAdapter reads it
     * (type 2 the buyer's side, opening the offer's detail): the offer, who quoted at what price, the request's title, amount and picture.
     */
    private static void message(JsonObject b, JsonObject of, State.User seller) {
        JsonObject data = o("type", 2, "offer_id", Json.i(of, "offer_id"), "msgTitle", "收到新报价",
                "msgContent", seller.name() + " 报价 ￥" + Json.s(of, "price") + Json.s(of, "units"),
                "title", Json.s(b, "title"), "image", Json.s(b, "pic"), "amount", Json.i(b, "amount"), "unit", Json.s(b, "unit"));
        OrderApi.send(OFFERS_ACCOUNT, Json.i(b, "user_id"), data);
    }

    /** The quotes on new requests a seller may still send today. */
    static int quotesLeft(State.User u) {
        return leftToday(u, "quotes", DAILY_QUOTES);
    }

    /** The refreshes the buyer may still give his requests today. */
    private static int refreshesLeft(State.User u) {
        return leftToday(u, "refreshes", DAILY_REFRESHES);
    }

    /** What is left of a daily allowance (quotes, refreshes), counted in the user's settings under the kind and the day. */
    private static int leftToday(State.User u, String kind, int daily) {
        return Math.max(0, daily - Integer.parseInt(u.settings.getOrDefault(kind + "_" + State.now() / 86400, "0")));
    }

    /** Uses one of today's allowance of the kind. */
    private static void useToday(State.User u, String kind) {
        u.settings.merge(kind + "_" + State.now() / 86400, "1", (x, y) -> String.valueOf(Integer.parseInt(x) + 1));
    }

    private static JsonElement decide(Req r, int status) {
        JsonObject of = r.need(r.st.offers.get(r.i("offer_id")), "报价");
        JsonObject b = own(r, Json.i(of, "bid"));
        Json.put(of, "status", status, "isread", 1, "quality", r.i("quality"), "attitude", r.i("attitude"));
        if (status == ADOPTED) {
            b.addProperty("status", FOUND);
            State.User seller = r.st.user(Json.i(of, "user_id"));
            if (seller != null) {
                seller.push.add(0, o("type", "offer_adopted", "offer_id", Json.i(of, "offer_id"), "bid", Json.i(b, "bid"), "add_time", State.now()));
            }
        }
        List<JsonObject> offers = new ArrayList<>();
        for (JsonObject x : offersOf(r.st, Json.i(b, "bid"))) {
            offers.add(offer(r.st, x));
        }
        return o("buy_info", item(r.st, b, r.user), "data", list(offers), "total", offers.size(), "close_adopt_button", 1,
                "all_offer_ids", new JsonArray());
    }

    /** A buy as lists show it: what the buyer sent plus its offers and the buyer's card. */
    static JsonObject item(State st, JsonObject b, State.User viewer) {
        JsonObject d = Json.copy(b);
        List<JsonObject> offers = offersOf(st, Json.i(b, "bid"));
        int unread = 0;
        int unAdopted = 0;
        for (JsonObject of : offers) {
            unread += Json.i(of, "isread") == 0 ? 1 : 0;
            unAdopted += Json.i(of, "status") != ADOPTED ? 1 : 0;
        }
        JsonObject mine = viewer == null ? null : offerBy(st, Json.i(b, "bid"), viewer.uid);
        JsonObject owner = st.card(st.user(Json.i(b, "user_id")));
        Json.put(d, "offer_count", offers.size(), "offer_unread_count", unread, "hasTips", unread > 0, "is_offered", mine != null ? 1 : 0,
                "offer_id", mine == null ? 0 : Json.i(mine, "offer_id"), "offer_price", mine == null ? "" : Json.s(mine, "price"),
                "offer_status", mine == null ? 0 : Json.i(mine, "status"), "record_status", mine == null ? 0 : 1,
                "refresh_status", Json.i(b, "refresh_day") == State.now() / 86400 ? 1 : 0, "is_allow_refresh", 1, "clicks", String.valueOf(Json.i(b, "clicks")),
                "username", owner.get("name"), "portrait", owner.get("portrait"), "company", owner.get("company"), "shop", owner,
                "is_completing_label", 0, "cause", "", "img", Json.s(b, "pic"), "is_have_un_adopt_offer", unAdopted > 0 ? 1 : 0);
        if (!d.has("city")) {
            JsonObject addr = st.addresses.get(Json.i(b, "address_id"));
            d.addProperty("city", addr == null ? "" : Json.s(addr, "city"));
        }
        return d;
    }

    /** An offer as the buyer sees it: the seller's card, prices and images. */
    static JsonObject offer(State st, JsonObject of) {
        JsonObject d = Json.copy(of);
        JsonObject shop = st.card(st.user(Json.i(of, "user_id")));
        JsonArray imgs = of.getAsJsonArray("imglist");
        Json.put(d, "shop", shop, "seller_id", Json.i(of, "user_id"), "name", shop.get("name"), "portrait", shop.get("portrait"),
                "company", shop.get("company"), "ostatus", String.valueOf(Json.i(of, "status")), "isread", String.valueOf(Json.i(of, "isread")),
                "img", imgs != null && imgs.size() > 0 ? Json.s(imgs.get(0).getAsJsonObject(), "img") : "", "imgList", imgs,
                "remark", Json.s(of, "offer_content"), "is_matching", Json.i(of, "status"), "feedback_status", of.has("feedback") ? 1 : 0);
        // The seller's row: how many quotes he has sent, and the days since he registered.
        int sent = 0;
        for (JsonObject x : st.offers.values()) {
            sent += Json.i(x, "user_id") == Json.i(of, "user_id") ? 1 : 0;
        }
        State.User seller = st.user(Json.i(of, "user_id"));
        Json.put(d, "offer_count", String.valueOf(sent),
                "talvetec_age", String.valueOf(seller == null ? 0 : (State.now() - (long) Json.d(seller.profile, "reg_time")) / 86400));
        JsonArray pros = new JsonArray();
        for (int pid : Json.ints(of.get("pro_ids"))) {
            if (st.products.containsKey(pid)) {
                pros.add(ProductApi.item(st, st.products.get(pid)));
            }
        }
        d.add("product_list", pros);
        return d;
    }

    static List<JsonObject> offersOf(State st, int bid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject of : st.offers.values()) {
            if (Json.i(of, "bid") == bid) {
                out.add(of);
            }
        }
        return out;
    }

    static List<JsonObject> pushFor(State st, State.User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : st.buys.values()) {
            if (Json.i(b, "user_id") != u.uid && Json.i(b, "status") == LOOKING && Json.i(b, "del_status") == 1 && !shields(u, b)) {
                out.add(item(st, b, u));
            }
        }
        newest(out);
        return out;
    }

    private static JsonObject offerBy(State st, int bid, int uid) {
        for (JsonObject of : st.offers.values()) {
            if (Json.i(of, "bid") == bid && Json.i(of, "user_id") == uid) {
                return of;
            }
        }
        return null;
    }

    private static JsonObject buy(Req r, int bid) {
        return r.need(r.st.buys.get(bid), "求购");
    }

    private static JsonObject own(Req r, int bid) {
        JsonObject b = buy(r, bid);
        if (Json.i(b, "user_id") != r.me().uid) {
            throw Req.fail("无权操作该求购");
        }
        return b;
    }

    private static void newest(List<JsonObject> items) {
        items.sort((x, y) -> Long.compare((long) Json.d(y, "alter_time"), (long) Json.d(x, "alter_time")));
    }

    private static JsonArray shield(State st, State.User u) {
        JsonArray out = new JsonArray();
        for (int id : shielded(u)) {
            out.add(o("tag_id", id, "tag_name", UserApi.tagName(id), "checked", true));
        }
        return out;
    }

    /** The tag ids the seller shielded. */
    private static List<Integer> shielded(State.User u) {
        return Json.ints(Json.el(u.settings.getOrDefault("shield", "")));
    }

    /** Whether the buy carries a tag the user shielded. */
    private static boolean shields(State.User u, JsonObject b) {
        List<Integer> ids = u == null ? new ArrayList<>() : shielded(u);
        for (String key : new String[]{"cate_label", "proname_label", "crafts_label"}) {
            for (JsonElement t : tags(b, key)) {
                if (ids.contains(Json.i(t.getAsJsonObject(), "tag_id"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The buy's labels of one kind, as the buyer picked them (label_list, as TagCatPage sends it), as tags. */
    private static JsonArray tags(JsonObject b, String key) {
        JsonArray out = new JsonArray();
        String sent = Json.s(b, "label_list");
        JsonObject labels = sent.startsWith("{") ? JsonParser.parseString(sent).getAsJsonObject() : new JsonObject();
        for (JsonElement l : Json.arr(labels.get(key))) {
            out.add(o("tag_id", Json.i(l.getAsJsonObject(), "label_id"), "tag_name", Json.s(l.getAsJsonObject(), "label_name")));
        }
        return out;
    }

    /** Label choices for a buy, from the tag catalogue. */
    private static JsonObject labels() {
        JsonArray cate = new JsonArray();
        for (JsonElement t : UserApi.tagList()) {
            for (JsonElement c : t.getAsJsonObject().getAsJsonArray("children")) {
                cate.add(o("label_id", String.valueOf(Json.i(c.getAsJsonObject(), "id")), "label_name", c.getAsJsonObject().get("name"), "checked", false));
            }
        }
        return o("cate_label", cate, "proname_label", new JsonArray(), "ingredient_label", new JsonArray(), "crafts_label", new JsonArray(),
                "use_label", new JsonArray(), "standard_label", new JsonArray());
    }
}
