/*
 * Stand-in for the app's backend server (stubs/server), used by tests and local runs only:
 * products and their groups, shops, search, favourites, footprints, fabrics, activities,
 * freight settings and the home/search-word endpoints.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import static stubs.backend.Json.a;
import static stubs.backend.Json.list;
import static stubs.backend.Json.o;

final class ProductApi {
    /** del_status of a product on sale; 3 is off the shelf (已下架), as the app reads it. */
    static final int ON_SALE = 1;
    static final int OFF_SHELF = 3;
    /** The manual refreshes a seller has each day. */
    private static final int REFRESHES_A_DAY = 10;
    private static final List<String> NOT_STORED = Arrays.asList("token", "version", "point", "serverId", "requestId");
    /** The product categories (the app's types) with the uses a product of each is for: {type, name, {use id, name}}; 辅料's uses are typed. */
    private static final Object[][] USES = {
            {20, "针织", new Object[][]{{201, "T恤"}, {202, "卫衣"}, {203, "内衣"}}}, {21, "梭织", new Object[][]{{211, "衬衫"}, {212, "裤装"}}},
            {22, "蕾丝网布", new Object[][]{{221, "礼服"}, {222, "内衣"}}}, {23, "呢料", new Object[][]{{231, "大衣"}, {232, "西装"}}},
            {24, "编织", new Object[][]{{241, "箱包"}, {242, "鞋帽"}}}, {25, "毛绒料", new Object[][]{{251, "玩具"}, {252, "家纺"}}},
            {26, "辅料", new Object[][]{}}, {27, "牛仔", new Object[][]{{271, "牛仔裤"}, {272, "外套"}}},
            {28, "皮草皮革", new Object[][]{{281, "皮衣"}, {282, "箱包"}}}, {29, "其他", new Object[][]{{291, "服装"}, {292, "家纺"}, {293, "工业"}}},
    };

    private ProductApi() {
    }

    static void register(Map<String, Req.Handler> m) {
        m.put("Product/save_product", ProductApi::save);
        m.put("Product/product_info", ProductApi::info);
        m.put("Product/search_product_list", r -> {
            history(r, 1);
            List<JsonObject> found = products(r.st, p -> Json.i(p, "del_status") == ON_SALE && matches(p, r.s("keyword"))
                    && (r.i("type") <= 0 || Json.i(p, "type") == r.i("type"))
                    && (r.i("uses_id") <= 0 || useIds(p).contains(r.i("uses_id")) || Json.i(p, "c_id") == r.i("uses_id"))
                    && (r.d("price_gte") <= 0 || Json.d(p, "price") >= r.d("price_gte"))
                    && (r.d("price_lte") <= 0 || Json.d(p, "price") <= r.d("price_lte"))
                    && anySeason(p, r.s("season")) && inArea(r.st.user(Json.i(p, "user_id")), r));
            JsonObject out = r.page(found);
            Json.put(out, "rec_product_list", new JsonArray(), "active_list", new JsonArray(), "requestId", r.s("requestId"),
                    "serverId", r.s("serverId"), "rec_desc", "", "search_log_id", "");
            return out;
        });
        // Matching by photo can't be had here: the search by photo lists every product on sale.
        m.put("Product/intelligent_search", r -> o("data_list", list(products(r.st, p -> Json.i(p, "del_status") == ON_SALE)),
                "requestId", r.s("requestId")));
        m.put("Shop/shop_product_manager", r -> {
            State.User u = r.me();
            int type = r.i("type");
            List<JsonObject> found = products(r.st, p -> Json.i(p, "user_id") == u.uid && matches(p, r.s("keyword"))
                    && (r.i("c_id") <= 0 || Json.i(p, "c_id") == r.i("c_id"))
                    && managerTab(type, p));
            JsonObject out = r.page(found);
            out.addProperty("refresh_count", REFRESHES_A_DAY - refreshed(u));
            return out;
        });
        m.put("Product/added_product", r -> shelf(r, ON_SALE));
        m.put("Product/shelves_product", r -> shelf(r, OFF_SHELF));
        m.put("Product/del_product", r -> {
            own(r, r.i("pid"));
            r.st.products.remove(r.i("pid"));
            return o("allow_publish_product", 1);
        });
        // BatchManagerPage's types: 1 move to the group c_id, 2 off the shelf, 3 delete, 4 on sale.
        m.put("Product/batch_products", r -> {
            for (int pid : r.ints("pro_ids")) {
                JsonObject p = own(r, pid);
                switch (r.i("type")) {
                    case 1:
                        p.addProperty("c_id", r.i("c_id"));
                        break;
                    case 2:
                        p.addProperty("del_status", OFF_SHELF);
                        break;
                    case 3:
                        r.st.products.remove(pid);
                        break;
                    default:
                        p.addProperty("del_status", ON_SALE);
                }
            }
            return o("allow_publish_product", 1);
        });
        m.put("Product/refresh_product", r -> {
            JsonObject p = own(r, r.i("pid"));
            State.User u = r.me();
            if (refreshed(u) >= REFRESHES_A_DAY) {
                throw Req.fail("今日刷新机会已用完");
            }
            u.settings.put(today(), String.valueOf(refreshed(u) + 1));
            p.addProperty("alter_time", State.now());
            return null;
        });
        m.put("Product/recommend_product", r -> {
            own(r, r.i("pid")).addProperty("is_recommend", r.i("type") == 1 ? 1 : 0);
            return null;
        });
        m.put("Product/add_ImgList", r -> {
            JsonObject p = own(r, r.i("pid"));
            JsonArray imgs = p.getAsJsonArray("imglist");
            for (JsonElement e : images(r.st, r.params.has("imglist") ? r.raw("imglist") : r.raw("oss_img_list"), imgs.size())) {
                imgs.add(e);
            }
            return o("data", imgs, "imglist", imgs);
        });
        m.put("Product/edit_product_img", r -> {
            JsonObject p = own(r, r.i("pid"));
            JsonArray imgs = images(r.st, r.raw("oss_image"), 0);
            if (imgs.size() > 0) {
                p.add("top_img", imgs);
                cover(r.st, p);
            }
            return o("data", p.get("top_img"), "cover", p.get("cover"));
        });
        m.put("Product/del_product_img", r -> {
            JsonObject p = own(r, r.i("pid"));
            for (String k : new String[]{"imglist", "top_img"}) {
                JsonArray keep = new JsonArray();
                for (JsonElement e : p.getAsJsonArray(k)) {
                    int id = Json.i(e.getAsJsonObject(), "pimg_id");
                    if (id != r.iAny("pimg_id", "img_id", "id")) {
                        keep.add(e);
                    }
                }
                p.add(k, keep);
            }
            cover(r.st, p);
            return null;
        });
        // Each category with its uses (SelectUsesCatePage); the uses of the category sent as type (the publish page, the filter).
        m.put("Product/UsesCate", r -> {
            JsonArray out = new JsonArray();
            for (Object[] cate : USES) {
                JsonArray subs = new JsonArray();
                for (Object[] use : (Object[][]) cate[2]) {
                    subs.add(o("cid", use[0], "cname", use[1]));
                }
                out.add(o("root_id", cate[0], "root_name", cate[1], "sub_cate", subs));
            }
            return o("data", out);
        });
        m.put("Product/newUsesCate", r -> o("data", uses(r.i("type"))));
        m.put("Product/product_filter", r -> o("data", o("uses_cate", uses(r.i("type")), "season", new JsonArray(), "hot_city", new JsonArray())));
        // Importing products from an outside marketplace needs that marketplace's authorization: refused.
        m.put("Services/alibaba_synchro", r -> {
            r.me();
            throw Req.fail("授权失败");
        });
        m.put("Stroll/add_product", r -> {
            own(r, r.i("pid"));
            return o("pid", r.i("pid"));
        });

        // Product groups.
        m.put("ProductCategory/get_category_list", r -> o("data", groups(r.st, r.iAny("user_id") > 0 ? r.i("user_id") : r.me().uid)));
        m.put("ProductCategory/add_category", r -> {
            State.User u = r.me();
            int id = r.i("c_id") > 0 && r.st.groups.containsKey(r.i("c_id")) ? r.i("c_id") : r.st.nextId();
            JsonObject g = r.st.groups.computeIfAbsent(id, k -> o("c_id", k, "id", k, "user_id", u.uid));
            Json.put(g, "name", r.s("name"), "c_name", r.s("name"), "parent_id", r.i("parent_id"));
            return o("c_id", id, "data", g);
        });
        m.put("ProductCategory/delete_category", r -> {
            JsonObject g = r.need(r.st.groups.get(r.i("c_id")), "分组");
            if (Json.i(g, "user_id") != r.me().uid) {
                throw Req.fail("无权操作");
            }
            r.st.groups.remove(r.i("c_id"));
            for (JsonObject p : r.st.products.values()) {
                if (Json.i(p, "c_id") == r.i("c_id")) {
                    p.addProperty("c_id", 0);
                }
            }
            return null;
        });
        Req.Handler groupProducts = r -> {
            int owner = r.i("user_id") > 0 ? r.i("user_id") : r.me().uid;
            return r.page(products(r.st, p -> Json.i(p, "user_id") == owner && Json.i(p, "c_id") == r.i("c_id")
                    && (owner == (r.user == null ? 0 : r.user.uid) || Json.i(p, "del_status") == ON_SALE)));
        };
        // The product pickers (activity sign-up, send a product, link products) list the seller's products on
        // sale by group: each root group with its own products and its sub-groups' products; empty groups left out.
        m.put("ProductCategory/get_category_product_list", r -> {
            int owner = r.i("user_id") > 0 ? r.i("user_id") : r.me().uid;
            JsonArray out = new JsonArray();
            for (JsonElement e : groups(r.st, owner)) {
                JsonObject g = e.getAsJsonObject();
                int root = Json.i(g, "root_id");
                JsonArray own = list(products(r.st, p -> Json.i(p, "user_id") == owner && Json.i(p, "del_status") == ON_SALE
                        && (root == 0 ? !r.st.groups.containsKey(Json.i(p, "c_id")) : Json.i(p, "c_id") == root)));
                JsonArray subs = new JsonArray();
                for (JsonElement sub : Json.arr(g.get("sub_cate"))) {
                    int id = Json.i(sub.getAsJsonObject(), "cate_id");
                    JsonArray in = list(products(r.st, p -> Json.i(p, "del_status") == ON_SALE && Json.i(p, "c_id") == id));
                    if (in.size() > 0) {
                        sub.getAsJsonObject().add("product_list", in);
                        subs.add(sub);
                    }
                }
                if (own.size() + subs.size() > 0) {
                    g.add("root_product_list", own);
                    g.add("sub_cate", subs);
                    out.add(g);
                }
            }
            return o("data", out);
        });
        m.put("Shop/get_category_product_list", groupProducts);

        // Shops.
        m.put("Shop/get_shop_info", r -> {
            State.User u = UserApi.target(r);
            UserApi.visit(r.st, r.user, u.uid);
            JsonObject data = Json.copy(u.profile);
            Json.put(data, "user_id", u.uid, "product_count", onSale(r.st, u.uid),
                    "is_concern", r.user != null && r.user.follows.contains(u.uid) ? 1 : 0,
                    "concern_count", followers(r.st, u.uid), "shop_score", score(r.st, u.uid),
                    "detail_address", Json.s(u.profile, "address"), "offer_nums", BuyApi.quotesLeft(u),
                    "visiters_nums", UserApi.newVisitors(u));
            Json.put(data, storeScores(r.st, u.uid));
            // The web shops (their names) and factory photos (both lists) the user saved.
            JsonArray shops = new JsonArray();
            u.websites.forEach(w -> shops.add(Json.s(w, "website_url_name")));
            JsonArray photos = new JsonArray();
            for (JsonArray kept : new JsonArray[]{u.workImgFirst, u.workImgSecond}) {
                kept.forEach(e -> photos.add(r.st.url(e.getAsString())));
            }
            Json.put(data, "online_shop_list", shops, "work_imglist", photos);
            data.remove("cert_info");
            return o("data", data, "tlist", groups(r.st, u.uid));
        });
        m.put("Shop/get_shop_product_list", r -> {
            State.User u = UserApi.target(r);
            List<JsonObject> found = products(r.st, p -> Json.i(p, "user_id") == u.uid && Json.i(p, "del_status") == ON_SALE
                    && matches(p, r.s("keyword")));
            // StorePage's sort: 1 comprehensive (last changed first), 2 newest, 3 price high to low, 4 low to high.
            if (r.i("sort") == 2) {
                found.sort((x, y) -> Long.compare((long) Json.d(y, "add_time"), (long) Json.d(x, "add_time")));
            } else if (r.i("sort") == 3 || r.i("sort") == 4) {
                found.sort((x, y) -> (r.i("sort") == 3 ? -1 : 1) * Double.compare(Json.d(x, "price"), Json.d(y, "price")));
            }
            JsonObject out = r.page(found);
            JsonObject info = Json.copy(u.profile);
            info.remove("cert_info");
            int reviews = 0;
            for (JsonObject e : r.st.evals.values()) {
                reviews += Json.i(e, "shop_id") == u.uid ? 1 : 0;
            }
            Json.put(info, "shop_score", String.valueOf(score(r.st, u.uid)), "background", Json.s(u.profile, "bg_image"), "eval_count", reviews,
                    "shareLink", r.st.base + "h5/shop.html?uid=" + u.uid);
            out.add("userinfo", info);
            return out;
        });
        m.put("Offer/get_shop_product_list", r -> r.page(products(r.st, p -> Json.i(p, "user_id") == r.me().uid
                && Json.i(p, "del_status") == ON_SALE && matches(p, r.s("keyword")))));
        m.put("Shop/get_shop_img", r -> {
            State.User u = UserApi.target(r);
            JsonArray imgs = new JsonArray();
            for (JsonObject p : products(r.st, x -> Json.i(x, "user_id") == u.uid)) {
                imgs.addAll(p.getAsJsonArray("top_img"));
            }
            return a(o("type_name", "产品图片", "upload_count", imgs.size(), "list", imgs));
        });
        m.put("Shop/get_shop_score_info", r -> {
            State.User u = UserApi.target(r);
            // The store's standing among the sellers by score: its rank and what it lacks to pass the one above.
            double mine = score(r.st, u.uid);
            long strength = Math.round(mine);
            int rank = 1;
            long above = Long.MAX_VALUE;
            for (State.User s : r.st.users.values()) {
                long other = Math.round(score(r.st, s.uid));
                if (s.role() == 2 && other > strength) {
                    rank++;
                    above = Math.min(above, other);
                }
            }
            return o("data", o("score", mine, "desc_score", mine, "service_score", mine, "delivery_score", mine), "shop_score", mine,
                    "score_info", o("score", strength, "more_than_last_month", 0, "next_level", o("need_score", 0, "level_name", "")),
                    "rank_info", o("rank", rank, "up_rank_need_score", rank == 1 ? 0 : above - strength), "stock", o("text", "", "url", ""));
        });
        m.put("Shop/search_user_list", r -> {
            history(r, 3);
            List<JsonObject> found = new ArrayList<>();
            for (State.User u : r.st.users.values()) {
                if ((r.s("keyword").isEmpty() || u.name().contains(r.s("keyword")) || Json.s(u.profile, "company").contains(r.s("keyword"))
                        || Json.s(u.profile, "tags").contains(r.s("keyword"))) && (r.i("role") <= 0 || u.role() == r.i("role"))
                        && inArea(u, r)) {
                    JsonObject c = r.st.card(u);
                    c.addProperty("main_product", Json.s(u.profile, "main_product"));
                    c.add("products", list(products(r.st, p -> Json.i(p, "user_id") == u.uid && Json.i(p, "del_status") == ON_SALE)));
                    found.add(c);
                }
            }
            JsonObject out = r.page(found);
            out.add("rec_shop_list", new JsonArray());
            return out;
        });
        m.put("Shop/get_trading_shop", r -> {
            State.User me = r.me();
            List<JsonObject> shops = new ArrayList<>();
            List<Integer> seen = new ArrayList<>();
            for (JsonObject order : r.st.orders.values()) {
                int other = Json.i(order, "buyer_id") == me.uid ? Json.i(order, "seller_id")
                        : Json.i(order, "seller_id") == me.uid ? Json.i(order, "buyer_id") : 0;
                if (other > 0 && !seen.contains(other) && r.st.user(other) != null) {
                    seen.add(other);
                    shops.add(r.st.card(r.st.user(other)));
                }
            }
            return r.page(shops);
        });
        m.put("Shop/concerns", r -> o("status", UserApi.toggle(r.me().follows, r.iAny("user_id", "shop_id", "uid")) ? 1 : 0));
        m.put("Shop/chat_concerns", r -> o("status", UserApi.toggle(r.me().follows, r.iAny("user_id", "shop_id", "uid")) ? 1 : 0));
        m.put("Shop/set_nickname", r -> setting(r, "nickname_" + r.iAny("user_id", "uid"), r.any("nickname", "nick_name", "name")));
        m.put("Shop/set_chat_sticky", r -> {
            setting(r, "sticky_" + r.iAny("user_id", "uid"), r.any("status", "type"));
            return o("status", 1);
        });
        m.put("Shop/get_auto_reply_list", r -> {
            State.User u = r.me();
            return o("shop_reply", u.settings.getOrDefault("reply_content", ""), "reply_status", u.settings.containsKey("reply_content") ? 1 : 0,
                    "reply_false_reason", "", "question_list", list(u.replies));
        });
        m.put("Shop/set_reply_content", r -> {
            setting(r, "reply_content", r.s("reply_content"));
            return o("status", 1);
        });
        m.put("Shop/set_question_answer", r -> {
            State.User u = r.me();
            int id = r.i("question_id") > 0 ? r.i("question_id") : r.st.nextId();
            u.replies.removeIf(q -> Json.i(q, "question_id") == id);
            u.replies.add(o("question_id", id, "question", r.s("question"), "answer", r.s("answer"), "status", 1, "reason", ""));
            return o("status", 1, "question_id", id);
        });
        m.put("Shop/del_reply_info", r -> {
            r.me().replies.removeIf(q -> Json.i(q, "question_id") == r.iAny("question_id", "id"));
            return o("status", 1);
        });
        // The app sends no value: each call turns 7-day returns on or off.
        m.put("Shop/return_goods", r -> {
            r.me().profile.addProperty("seven_return_goods", Json.i(r.me().profile, "seven_return_goods") == 1 ? 0 : 1);
            return o("seven_return_goods", Json.i(r.me().profile, "seven_return_goods"), "status", 1);
        });
        // DealPage asks for the seller's settings by user_id; the store's own pages send their own.
        m.put("Freight/get_shop_freight_setting", r -> {
            State.User u = UserApi.target(r);
            return o("self_take", Json.i(o("v", u.settings.get("self_take")), "v"),
                    "freight_switch", Json.i(o("v", u.settings.get("freight_switch")), "v"),
                    "freight_caption", u.settings.getOrDefault("freight_caption", ""), "return_goods_address", returnAddress(r.st, u),
                    "data", new JsonArray());
        });
        // StoreFreightSettingPage sends the self-pickup status; CustomFreightPage the custom-freight status with its caption.
        m.put("Freight/configure_self_take", r -> {
            if (r.params.has("caption")) {
                setting(r, "freight_switch", r.s("status"));
                setting(r, "freight_caption", r.s("caption"));
            } else {
                setting(r, "self_take", r.s("status"));
            }
            return o("status", r.i("status"));
        });
        m.put("Freight/configure_freight_switch", r -> {
            setting(r, "freight_switch", r.s("status"));
            setting(r, "freight_caption", r.s("caption"));
            return o("status", r.i("status"));
        });

        // Favourites and footprints.
        m.put("Collection/collection_product", r -> o("status", UserApi.toggle(r.me().favProducts, r.iAny("pid", "pro_id")) ? 1 : 0));
        m.put("Collection/collection_buy", r -> o("status", UserApi.toggle(r.me().favBuys, r.iAny("bid", "buy_id")) ? 1 : 0));
        m.put("Collection/collect_nice_fabric", r -> o("status", UserApi.toggle(r.me().favFabrics, r.iAny("fid", "f_id")) ? 1 : 0));
        m.put("Collection/collection_product_list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (int pid : r.me().favProducts) {
                if (r.st.products.containsKey(pid)) {
                    out.add(item(r.st, r.st.products.get(pid)));
                }
            }
            // Kept fine fabrics are listed with them, typed 0 as in carts and orders (a product is 1).
            for (int fid : r.me().favFabrics) {
                if (r.st.products.containsKey(fid)) {
                    JsonObject d = item(r.st, r.st.products.get(fid));
                    d.addProperty("type", 0);
                    out.add(d);
                }
            }
            return r.page(out);
        });
        m.put("Collection/collection_buy_list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (int bid : r.me().favBuys) {
                if (r.st.buys.containsKey(bid)) {
                    out.add(BuyApi.item(r.st, r.st.buys.get(bid), r.me()));
                }
            }
            return r.page(out);
        });
        m.put("User/product_footprint", r -> footprints(r, r.me().productFoot, true));
        m.put("User/buy_footprint", r -> footprints(r, r.me().buyFoot, false).get("data"));

        // Fabrics are the products on sale.
        m.put("Finefabric/fabric_cate", r -> o("data", UserApi.tagList()));
        m.put("Finefabric/search_new_fabric_list", r -> {
            List<JsonObject> found = products(r.st, p -> Json.i(p, "del_status") == ON_SALE && matches(p, r.s("keyword")));
            // A fabric's bulk price is the product's, as in fabric_detail.
            found.forEach(d -> d.addProperty("goods_price", Json.d(d, "price")));
            return r.page(found);
        });
        m.put("Finefabric/fabric_detail", r -> {
            JsonObject p = r.need(r.st.products.get(r.iAny("f_id", "fid", "pid")), "面料");
            JsonObject d = item(r.st, p);
            d.addProperty("is_collect", r.user != null && r.user.favFabrics.contains(Json.i(p, "pid")) ? 1 : 0);
            // A fabric's bulk price, unit, item no., 工艺, 成分, 品类 and 品名 are the product's, its seller the product's owner.
            Json.put(d, "goods_price", Json.d(p, "price"), "units", Json.s(p, "unit"), "uid", Json.i(p, "user_id"),
                    "is_collection", d.get("is_collect"), "fabric_num", Json.s(p, "pro_item"), "label_craft", Json.s(p, "crafts"),
                    "component", Json.s(p, "ingredient"), "label_category", Json.s(p, "category"), "label_name", Json.s(p, "pro_name"));
            return o("data", d, "imglist", p.get("top_img"));
        });

        // Activities and sign-ups: BuyApi.
        m.put("Activity/product_list", r -> r.page(new ArrayList<>()));

        // Home and search words.
        m.put("Index/index", r -> {
            State.User u = r.user;
            List<JsonObject> mine = u == null ? new ArrayList<>() : BuyApi.pushFor(r.st, u);
            JsonArray hot = new JsonArray();
            hotWords(r.st).forEach(w -> hot.add(o("keyword", w.getAsString())));
            return o("advert", new JsonArray(), "home_activity", r.st.base + "h5/home_activity.html", "hot_keyword", hot, "push_count", mine.size(),
                    "data", o("aboutMe", list(mine.subList(0, Math.min(5, mine.size()))),
                            "product_list", list(products(r.st, p -> Json.i(p, "del_status") == ON_SALE))));
        });
        m.put("Index/buyer_home_page", r -> {
            State.User u = r.me();
            int buys = 0;
            int open = 0;
            int adopted = 0;
            int offers = 0;
            for (JsonObject b : r.st.buys.values()) {
                if (Json.i(b, "user_id") == u.uid) {
                    buys++;
                    open += Json.i(b, "status") == BuyApi.LOOKING ? 1 : 0;
                    adopted += Json.i(b, "status") == BuyApi.FOUND ? 1 : 0;
                    offers += BuyApi.offersOf(r.st, Json.i(b, "bid")).size();
                }
            }
            return o("home_page_show_words", "", "wait_handle_affair", new JsonArray(), "home_page_ads", new JsonArray(),
                    "data_statistics", o("buy_count", buys, "find_buy_count", open, "end_find_count", buys - open,
                            "alread_adopt_count", adopted, "waiting_handle_count", 0, "offer_count", offers));
        });
        m.put("Index/get_hot_word", r -> o("data", hotWords(r.st)));
        m.put("Index/get_recommend_keyword", r -> {
            JsonObject data = new JsonObject();
            JsonArray hot = hotWords(r.st);
            for (int i = 1; i <= 3; i++) {
                data.add(String.valueOf(i), o("keyword", hot.size() >= i ? hot.get(i - 1).getAsString() : "", "jump_type", 0, "jump_url", ""));
            }
            return o("data", data);
        });
        m.put("Index/get_history_search_word", r -> {
            JsonArray out = new JsonArray();
            for (String h : r.me().history) {
                if (h.startsWith(r.i("type") + ":")) {
                    out.add(h.substring(h.indexOf(':') + 1));
                }
            }
            return o("data", out);
        });
        m.put("Index/del_history_search_word", r -> {
            r.me().history.removeIf(h -> h.startsWith(r.i("type") + ":"));
            return null;
        });
        m.put("Index/associate_search_word", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : products(r.st, p -> Json.i(p, "del_status") == ON_SALE && matches(p, r.s("keyword")))) {
                if (!out.contains(p.get("name")) && p.has("name")) {
                    out.add(p.get("name"));
                }
            }
            return o("data", out);
        });
        m.put("Index/wait_handle_affair", r -> {
            // The seller's affairs as TodoListAdapter shows them: type 8 opens the orders to ship; the app has no type for reviews.
            int toShip = OrderApi.toShip(r.st, r.me().uid);
            int unreplied = 0;
            for (JsonObject e : r.st.evals.values()) {
                unreplied += Json.i(e, "shop_id") == r.me().uid && Json.i(e, "has_reply") == 0 ? 1 : 0;
            }
            JsonArray out = new JsonArray();
            if (toShip > 0) {
                out.add(o("type", 8, "number", toShip, "description", "您有#number#个订单待发货", "public_id", 0, "url", ""));
            }
            if (unreplied > 0) {
                out.add(o("type", 0, "number", unreplied, "description", "您有#number#条评价未回复", "public_id", 0, "url", ""));
            }
            return o("data", out, "wait_handle_affair", out);
        });
        // Opening a chat: the other user's card (chat_object_id) comes with the answer.
        m.put("Index/verify_start_order", r -> {
            JsonObject other = r.params.has("chat_object_id") ? r.st.card(r.st.user(r.i("chat_object_id"))) : null;
            if (other != null) {
                other.addProperty("safe_price", 0);
            }
            return o("status", 1, "verify_start_order", 1, "data", other);
        });
    }

    /** The manager's tabs: 1 on sale, 2 recommended, 3 off the shelf, 4 refused in review; 0 all. */
    private static boolean managerTab(int type, JsonObject p) {
        boolean onSale = Json.i(p, "del_status") == ON_SALE;
        switch (type) {
            case 1:
                return onSale;
            case 2:
                return onSale && Json.i(p, "is_recommend") == 1;
            case 3:
                return !onSale;
            case 4:
                return Json.i(p, "is_audit") == 2;
            default:
                return true;
        }
    }

    private static JsonElement save(Req r) {
        State.User u = r.me();
        int pid = r.i("pid");
        JsonObject p = pid > 0 ? own(r, pid) : new JsonObject();
        if (pid <= 0) {
            pid = r.st.nextId();
            Json.put(p, "pid", pid, "id", pid, "user_id", u.uid, "add_time", State.now(), "del_status", ON_SALE, "clicks", 0,
                    "is_audit", 1, "status", 1, "is_recommend", 0, "imglist", new JsonArray(), "top_img", new JsonArray());
            r.st.products.put(pid, p);
        }
        for (Map.Entry<String, JsonElement> e : r.params.entrySet()) {
            if (!NOT_STORED.contains(e.getKey()) && !e.getKey().equals("pid") && !e.getValue().isJsonNull()) {
                p.add(e.getKey(), e.getValue());
            }
        }
        if (Json.s(p, "name").isEmpty()) {
            p.addProperty("name", Json.s(p, "pro_name"));
        }
        // The editor shows a stored unit behind 元 (元 + /米) and sends its picker's label (元/米): kept without the 元.
        for (String k : new String[]{"unit", "cut_units"}) {
            if (Json.s(p, k).startsWith("元")) {
                p.addProperty(k, Json.s(p, k).substring(1));
            }
        }
        if (r.params.has("top_img")) {
            p.add("top_img", images(r.st, r.raw("top_img"), 0));
        }
        if (r.params.has("imglist")) {
            p.add("imglist", images(r.st, r.raw("imglist"), p.getAsJsonArray("top_img").size()));
        }
        p.addProperty("alter_time", State.now());
        p.addProperty("shareLink", r.st.base + "h5/product.html?pid=" + pid);
        p.addProperty("pro_qrcode", r.st.base + "h5/product_qrcode.html?pid=" + pid);
        cover(r.st, p);
        return o("pid", pid, "cover", p.get("cover"), "shareLink", p.get("shareLink"), "share_img_list", p.get("top_img"),
                "product_audit", 1, "allow_publish_product", 1, "pro_qrcode", p.get("pro_qrcode"), "score", 0,
                "show_offer_nums", 0, "show_offer_str", "");
    }

    private static JsonElement info(Req r) {
        int pid = r.iAny("pid", "pro_id");
        JsonObject p = r.st.products.get(pid);
        if (p == null) {
            throw new Req.Fail(BackendServer.STATUS_DELETED, "该产品已删除");
        }
        boolean owner = r.user != null && r.user.uid == Json.i(p, "user_id");
        if (Json.i(p, "del_status") != ON_SALE && !owner) {
            throw new Req.Fail(BackendServer.STATUS_OFF_SHELF, "该产品已下架");
        }
        if (!owner) {
            p.addProperty("clicks", Json.i(p, "clicks") + 1);
            UserApi.visit(r.st, r.user, Json.i(p, "user_id"), "pid", pid);
        }
        if (r.user != null) {
            foot(r.user.productFoot, pid);
        }
        JsonObject d = item(r.st, p);
        Json.put(d, "collection", r.user != null && r.user.favProducts.contains(pid) ? 1 : 0,
                "cart_num", r.user == null ? 0 : r.user.cart.size(), "is_buy", owner ? 0 : 1, "buy_is_true", 1,
                // Colour cards ship as the seller chose (2 when the publish page sent none, as AddProductParams starts).
                "card_ship_type", p.has("card_ship_type") ? Json.s(p, "card_ship_type") : "2",
                // The publish page takes the width in centimetres and sends no unit.
                "p_width_unit", Json.s(p, "p_width").isEmpty() ? "" : "cm");
        Json.put(d, storeScores(r.st, Json.i(p, "user_id")));
        // The latest review of the product (an empty one when it has none), their count and their mean rating.
        JsonObject review = new JsonObject();
        int reviews = 0;
        double rated = 0;
        for (JsonObject e : r.st.evals.values()) {
            if (Json.i(e, "pro_id") == pid) {
                review = Json.copy(e);
                JsonObject buyer = r.st.card(r.st.user(Json.i(e, "buyer_id")));
                Json.put(review, "name", buyer.get("name"), "portrait", buyer.get("portrait"), "role", buyer.get("role"), "level", 1);
                reviews++;
                rated += Json.d(e, "rating");
            }
        }
        Json.put(d, "pro_review", review, "review_count", reviews, "proScore", reviews == 0 ? 0 : Math.round(rated / reviews * 10) / 10.0);
        // The buy sheet's freight of each kind, in the detail page's words: the stand-in's orders charge no
        // freight (包邮), unless the store lets buyers write their own (CustomFreightPage's switch).
        State.User seller = r.st.user(Json.i(p, "user_id"));
        String freight = seller != null && Json.i(o("v", seller.settings.get("freight_switch")), "v") == 1 ? "自定义运费" : "包邮";
        Json.put(d, "cut_freight", freight, "goods_freight", freight, "card_freight", freight);
        List<JsonObject> shop = products(r.st, x -> Json.i(x, "user_id") == Json.i(p, "user_id")
                && Json.i(x, "del_status") == ON_SALE && Json.i(x, "pid") != pid);
        // 周边产品推荐: other stores' products on sale.
        List<JsonObject> others = products(r.st, x -> Json.i(x, "user_id") != Json.i(p, "user_id")
                && Json.i(x, "del_status") == ON_SALE);
        return o("data", d, "imglist", p.get("imglist"), "others", list(others), "the_shop_rec_products", list(shop),
                "other_shop_rec_products", new JsonArray(), "refreshCount", 0);
    }

    /** A product as lists and details show it: what the seller sent plus counts and the shop. */
    static JsonObject item(State st, JsonObject p) {
        JsonObject d = Json.copy(p);
        // The uses picked ([{uses_id, uses_name}]) by name, as pages show them, and as the editor ticks them; 辅料's typed uses as sent.
        JsonArray picked = picked(p);
        List<String> names = new ArrayList<>();
        picked.forEach(u -> names.add(Json.s(u.getAsJsonObject(), "uses_name")));
        Json.put(d, "uses", picked.size() > 0 ? String.join("、", names) : Json.s(p, "uses"), "new_uses_list", picked);
        State.User owner = st.user(Json.i(p, "user_id"));
        int favs = 0;
        for (State.User u : st.users.values()) {
            favs += u.favProducts.contains(Json.i(p, "pid")) ? 1 : 0;
        }
        JsonObject shop = st.card(owner);
        for (String k : new String[]{"username", "portrait", "city", "role", "company", "identity", "operation_mode", "certification_type"}) {
            if (!d.has(k) || k.equals("username")) {
                d.add(k, shop.get(k));
            }
        }
        Json.put(d, "pro_id", Json.i(p, "pid"), "f_id", Json.i(p, "pid"), "collection_count", String.valueOf(favs),
                "url", Json.s(p, "shareLink"), "data_type", 0, "cover_img", Json.s(p, "cover"), "cover_thumb_img", Json.s(p, "cover"),
                "pic", Json.s(p, "cover"), "img", Json.s(p, "cover"), "shop", shop, "phone", owner == null ? "" : owner.phone,
                "shop_score", String.valueOf(score(st, Json.i(p, "user_id"))), "product_count", onSale(st, Json.i(p, "user_id")),
                "safe_price", owner == null ? 0 : Json.d(owner.profile, "safe_price"), "ingredients", Json.s(p, "ingredient"),
                "process", Json.s(p, "crafts"));
        // A cut price offers samples (in_stock); the group is the one the product is kept in (c_id).
        JsonObject group = st.groups.get(Json.i(p, "c_id"));
        Json.put(d, "in_stock", Json.d(p, "cut_price") > 0 ? 1 : 0, "cate_id", group == null ? 0 : Json.i(p, "c_id"),
                "cate_name", group == null ? "未分类" : Json.s(group, "name"));
        return d;
    }

    static int onSale(State st, int uid) {
        int n = 0;
        for (JsonObject p : st.products.values()) {
            n += Json.i(p, "user_id") == uid && Json.i(p, "del_status") == ON_SALE ? 1 : 0;
        }
        return n;
    }

    static List<JsonObject> products(State st, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : st.products.values()) {
            if (filter.test(p)) {
                out.add(item(st, p));
            }
        }
        out.sort((x, y) -> Long.compare((long) Json.d(y, "alter_time"), (long) Json.d(x, "alter_time")));
        return out;
    }

    /** The uses of the category (the app's product type), as {uses_id, uses_name}; none for a type not listed. */
    private static JsonArray uses(int type) {
        JsonArray out = new JsonArray();
        for (Object[] cate : USES) {
            if (cate[0].equals(type)) {
                for (Object[] use : (Object[][]) cate[2]) {
                    out.add(o("uses_id", use[0], "uses_name", use[1]));
                }
            }
        }
        return out;
    }

    /** The uses picked on the publish page ([{uses_id, uses_name}]); none when 辅料's uses were typed. */
    private static JsonArray picked(JsonObject p) {
        return Json.s(p, "uses").trim().startsWith("[") ? Json.arr(p.get("uses")) : new JsonArray();
    }

    private static List<Integer> useIds(JsonObject p) {
        List<Integer> out = new ArrayList<>();
        picked(p).forEach(u -> out.add(Json.i(u.getAsJsonObject(), "uses_id")));
        return out;
    }

    static boolean matches(JsonObject o, String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return true;
        }
        for (String k : new String[]{"name", "pro_name", "title", "material", "ingredient", "fabric_detail", "remark", "color",
                "flower", "crafts", "uses", "standard", "pro_item"}) {
            if (Json.s(o, k).contains(keyword.trim())) {
                return true;
            }
        }
        return false;
    }

    /** Uploaded images ([{img, img_id}], [keys], or one key) as {pimg_id, img, thumb_img, cover}. */
    static JsonArray images(State st, JsonElement sent, int offset) {
        JsonArray out = new JsonArray();
        if (sent != null && sent.isJsonPrimitive() && !sent.getAsString().trim().startsWith("[") && sent.getAsString().contains("/")) {
            sent = a(sent.getAsString());
        }
        for (JsonElement e : Json.arr(sent)) {
            String key = e.isJsonObject() ? Json.s(e.getAsJsonObject(), e.getAsJsonObject().has("img") ? "img" : "ossPath") : e.getAsString();
            if (key.isEmpty()) {
                continue;
            }
            int id = e.isJsonObject() && Json.i(e.getAsJsonObject(), "img_id") > 0 ? Json.i(e.getAsJsonObject(), "img_id") : st.nextId();
            int cover = offset + out.size() == 0 ? 1 : 0;
            out.add(o("pimg_id", id, "bimg_id", id, "img_id", id, "img", st.url(key), "thumb_img", st.url(key), "ossPath", key,
                    "cover", cover, "is_cover", cover, "isCover", cover == 1, "p_number", ""));
        }
        return out;
    }

    static void cover(State st, JsonObject p) {
        JsonArray imgs = p.getAsJsonArray("top_img").size() > 0 ? p.getAsJsonArray("top_img") : p.getAsJsonArray("imglist");
        p.addProperty("cover", imgs.size() > 0 ? Json.s(imgs.get(0).getAsJsonObject(), "img") : "");
    }

    private static JsonObject own(Req r, int pid) {
        JsonObject p = r.need(r.st.products.get(pid), "产品");
        if (Json.i(p, "user_id") != r.me().uid) {
            throw Req.fail("无权操作该产品");
        }
        return p;
    }

    /** Whether the product is for one of the seasons picked ("1,3": 1 spring to 4 winter); none picked: any. */
    private static boolean anySeason(JsonObject p, String seasons) {
        List<String> mine = Arrays.asList(Json.s(p, "season").split(","));
        for (String season : seasons.split(",")) {
            if (!season.trim().isEmpty() && mine.contains(season.trim())) {
                return true;
            }
        }
        return seasons.replace(",", "").trim().isEmpty();
    }

    /** Whether the user is in the area picked (area_id and area_name: its province, city or district); none: anywhere. */
    private static boolean inArea(State.User u, Req r) {
        int id = r.i("area_id");
        String name = r.s("area_name");
        return id <= 0 || u != null && (Json.i(u.profile, "province_id") == id || Json.i(u.profile, "city_id") == id || Json.i(u.profile, "area_id") == id
                || !name.isEmpty() && (name.equals(Json.s(u.profile, "province")) || name.equals(Json.s(u.profile, "city"))));
    }

    /** Returns go to the seller's default address. */
    private static String returnAddress(State st, State.User u) {
        for (JsonObject addr : st.addresses.values()) {
            if (Json.i(addr, "user_id") == u.uid && Json.i(addr, "is_default") == 1) {
                return Json.s(addr, "province") + Json.s(addr, "city") + Json.s(addr, "address");
            }
        }
        return "";
    }

    private static String today() {
        return "refreshed_" + State.time("yyyy-MM-dd", State.now());
    }

    /** The manual refreshes the seller used today. */
    private static int refreshed(State.User u) {
        return Integer.parseInt(u.settings.getOrDefault(today(), "0"));
    }

    private static JsonElement shelf(Req r, int status) {
        own(r, r.i("pid")).addProperty("del_status", status);
        return o("allow_publish_product", 1);
    }

    /** The seller's top-level groups, each with its second-level groups under sub_cate, then the ungrouped. */
    private static JsonArray groups(State st, int uid) {
        JsonArray out = new JsonArray();
        for (JsonObject g : st.groups.values()) {
            if (Json.i(g, "user_id") == uid && Json.i(g, "parent_id") == 0) {
                JsonObject c = Json.copy(g);
                int n = products(st, p -> Json.i(p, "c_id") == Json.i(g, "c_id")).size();
                JsonArray subs = new JsonArray();
                for (JsonObject s : st.groups.values()) {
                    if (Json.i(s, "parent_id") == Json.i(g, "c_id")) {
                        int k = products(st, p -> Json.i(p, "c_id") == Json.i(s, "c_id")).size();
                        subs.add(o("cate_id", Json.i(s, "c_id"), "cate_name", Json.s(s, "name"), "cate_num", String.valueOf(k)));
                        n += k;
                    }
                }
                Json.put(c, "count", n, "pro_count", n, "num", n, "root_id", Json.i(g, "c_id"), "root_cate", Json.s(g, "name"),
                        "total_num", n, "sub_cate", subs);
                out.add(c);
            }
        }
        // Last, the products in no group (root id 0): the pages keep it out of editing and moving.
        int loose = products(st, p -> Json.i(p, "user_id") == uid && !st.groups.containsKey(Json.i(p, "c_id"))).size();
        out.add(o("root_id", 0, "root_cate", "未分类", "total_num", loose, "sub_cate", new JsonArray()));
        return out;
    }

    private static int followers(State st, int uid) {
        int n = 0;
        for (State.User u : st.users.values()) {
            n += u.follows.contains(uid) ? 1 : 0;
        }
        return n;
    }

    /** Mean of the shop's evaluation scores, 5 when it has none. */
    static double score(State st, int shopId) {
        return score(st, shopId, "rating");
    }

    /** The store's 描述相符, 服务态度 and 发货速度 as key/value pairs, each the mean of its own stars over its reviews. */
    static Object[] storeScores(State st, int shopId) {
        return new Object[]{"desc_score", score(st, shopId, "desc_match"), "service_score", score(st, shopId, "service"),
                "delivery_score", score(st, shopId, "delivery")};
    }

    /**
     * Mean of one of the stars over the shop's reviews, 5 when it has none: rating over the lines, the store's desc_match,
     * service and delivery (copied onto each line of an order's review) over the reviewed orders, one per order.
     */
    static double score(State st, int shopId, String field) {
        double sum = 0;
        int n = 0;
        Set<Integer> orders = new HashSet<>();
        for (JsonObject e : st.evals.values()) {
            if (Json.i(e, "shop_id") == shopId && (field.equals("rating") || orders.add(Json.i(e, "sco_id")))) {
                sum += Json.d(e, field);
                n++;
            }
        }
        return n == 0 ? 5 : Math.round(sum / n * 10) / 10.0;
    }

    private static void history(Req r, int type) {
        if (r.user != null && !r.s("keyword").trim().isEmpty()) {
            String h = type + ":" + r.s("keyword").trim();
            r.user.history.remove(h);
            r.user.history.add(0, h);
        }
    }

    private static JsonArray hotWords(State st) {
        JsonArray out = new JsonArray();
        for (State.User u : st.users.values()) {
            for (String h : u.history) {
                JsonElement w = new com.google.gson.JsonPrimitive(h.substring(h.indexOf(':') + 1));
                if (!out.contains(w) && out.size() < 10) {
                    out.add(w);
                }
            }
        }
        return out;
    }

    private static JsonElement setting(Req r, String key, String value) {
        r.me().settings.put(key, value);
        return null;
    }

    static void foot(List<JsonObject> foot, int id) {
        foot.removeIf(f -> Json.i(f, "id") == id);
        foot.add(0, o("id", id, "time", State.now()));
    }

    private static JsonObject footprints(Req r, List<JsonObject> foot, boolean products) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : foot) {
            JsonObject x = products ? r.st.products.get(Json.i(f, "id")) : r.st.buys.get(Json.i(f, "id"));
            if (x != null) {
                JsonObject d = products ? item(r.st, x) : BuyApi.item(r.st, x, r.user);
                Json.put(d, "browse_time", f.get("time"), "foot_time", f.get("time"), "image", d.get("pic"));
                if (products) {
                    // The product as the footprint rows read it (purchasefootprintresp/Product).
                    Json.put(d, "p_img", Json.s(x, "cover"), "p_price", Json.s(x, "price"), "p_status", Json.i(x, "del_status"));
                }
                // The app groups footprints by date, each holding the browsed buy or product.
                String date = State.time("yyyy-MM-dd", f.get("time").getAsLong());
                out.add(o("date", date, "time", f.get("time"), products ? "product" : "buy", d));
            }
        }
        JsonObject page = r.page(out);
        Json.put(page, "list", page.get("data"), "total_nums", page.get("total"));
        return page;
    }
}
