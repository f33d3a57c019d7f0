/*
 * Stand-in for the app's backend server (stubs/server), used by tests and local runs only:
 * accounts (register, salt, login, profile, roles, settings), messaging-app login, tags and
 * subscriptions, certification, contacts, visits, business cards, start-up data, feedback, push.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static stubs.backend.Json.a;
import static stubs.backend.Json.list;
import static stubs.backend.Json.o;

/**
 * Fills the route map with handlers that work only on the in-memory State: most take the caller
 * from Req.me, keep what is sent in the State.User profile JSON and its collections, and read tags
 * from the fixed TAGS catalogue. Nothing is sent out to phones or other services, the SMS code is
 * compared with one fixed code, and submitted certifications need no review.
 */
final class UserApi {
    private UserApi() {
    }

    /** The tag catalogue users subscribe to: {id, name, children {id, name, children {id, name}}}. */
    static final Object[][] TAGS = {
            {1, "梭织面料", new Object[][]{{101, "棉布", new Object[][]{{1011, "平纹棉布"}, {1012, "斜纹棉布"}, {1013, "棉府绸"}}},
                    {102, "麻布", new Object[][]{{1021, "亚麻布"}, {1022, "苎麻布"}}}, {103, "丝绸", new Object[][]{{1031, "真丝双绉"}, {1032, "真丝缎"}}},
                    {104, "化纤", new Object[][]{{1041, "涤纶布"}, {1042, "锦纶布"}}}}},
            {2, "针织面料", new Object[][]{{201, "汗布", new Object[][]{{2011, "棉汗布"}, {2012, "莫代尔汗布"}}},
                    {202, "罗纹", new Object[][]{{2021, "1x1罗纹"}, {2022, "2x2罗纹"}}}, {203, "卫衣布", new Object[][]{{2031, "毛圈卫衣布"}, {2032, "抓绒卫衣布"}}}}},
            {3, "辅料", new Object[][]{{301, "纽扣", new Object[][]{{3011, "树脂纽扣"}, {3012, "金属纽扣"}}},
                    {302, "拉链", new Object[][]{{3021, "尼龙拉链"}, {3022, "金属拉链"}}}, {303, "织带", new Object[][]{{3031, "棉织带"}, {3032, "尼龙织带"}}}}},
    };
    /** The online-shop types a purchaser picks from: {id, name, sub-types {url type, name}}; 20 alone is "no shop". */
    static final Object[][] SHOP_TYPES = {
            {1, "电商平台", new Object[][]{{11, "淘宝"}, {12, "天猫"}, {13, "京东"}, {14, "拼多多"}, {15, "阿里巴巴"}}},
            {2, "跨境电商", new Object[][]{{21, "亚马逊"}, {22, "速卖通"}}},
            {3, "暂无网店", new Object[][]{{20, "暂无网店"}}},
    };
    /** Keys of a request that are transport, not profile. */
    private static final List<String> NOT_PROFILE = Arrays.asList("code", "password", "token", "version", "point",
            "serverId", "requestId", "image_code", "device", "newDevice", "userId", "channelId", "system", "imgae_code");

    /** The backend's own accounts by id ("" is none), named as the 消息 tab names their channels (ConversationListAdapter). */
    private static final String[] CHANNELS = {"", "系统消息", "报价通知", "", "", "", "订单助手", "评价通知", "织云活动", "面料助手", "推荐供应商",
            "报价邀请"};

    /** The profile field each type of User/update_user_info sets (CompanyInformationPage, ModifyStorePage). */
    private static final String[] INFO_FIELDS = {"", "mail", "fixed_telephone", "turnover", "company_size", "company_profile", "company",
            "contact_name", "main_industry", "main_product", "operation_mode", "identity", "job", "business_card_img"};

    static void register(Map<String, Req.Handler> m) {
        m.put("User/get_salt", r -> o("salt", saltFor(r.st, r.s("phone"))));
        m.put("User/send_code", UserApi::sendCode);
        m.put("User/check_code", r -> checkCode(r));
        m.put("User/check_image_code", r -> {
            if (r.st.captcha.isEmpty() || !r.st.captcha.equalsIgnoreCase(r.s("image_code"))) {
                throw new Req.Fail(2, "图形验证码错误");
            }
            return null;
        });
        m.put("User/login", UserApi::login);
        m.put("User/register_user_v_two", r -> register(r, r.s("openid")));
        m.put("Weixin/weixin_register_user_v_two", r -> register(r, r.s("openid")));
        m.put("Weixin/weixin_reg", r -> register(r, r.s("openid")));
        m.put("Weixin/weixin_completion", r -> register(r, r.s("openid")));
        m.put("User/get_back_password", r -> {
            checkCode(r);
            State.User u = r.need(r.st.byPhone(r.s("phone")), "账号");
            u.pwd = r.s("password");
            u.profile.addProperty("isset_pwd", 1);
            return null;
        });
        m.put("User/alter_password", r -> {
            State.User u = r.me();
            if (!u.pwd.isEmpty() && r.has("oldpwd") && !r.s("oldpwd").equals(u.pwd)) {
                throw Req.fail("原密码错误");
            }
            u.pwd = r.any("newpwd", "password");
            u.profile.addProperty("isset_pwd", 1);
            return null;
        });
        m.put("User/alter_phone", r -> {
            State.User u = r.me();
            checkCode(r);
            // type 1 checks the current phone, 2 sets the new one.
            if (r.i("type") == 1) {
                if (!r.s("phone").equals(u.phone)) {
                    throw Req.fail("手机号错误");
                }
                return null;
            }
            if (r.st.byPhone(r.s("phone")) != null) {
                throw Req.fail("该手机号已注册");
            }
            u.phone = r.s("phone");
            u.profile.addProperty("phone", u.phone);
            return null;
        });
        m.put("User/log_out", r -> {
            r.me().token = "";
            return null;
        });
        m.put("User/get_user_info", r -> o("data", Json.put(userData(r.st, r.me()), "chat_token", r.me().token, "im_token", "im" + r.me().uid),
                "chatToken", r.me().token, "imToken", "im" + r.me().uid));
        m.put("User/get_im_token", r -> o("imToken", "im" + r.me().uid, "chatToken", r.me().token));
        m.put("User/get_chat_token", r -> o("imToken", "im" + r.me().uid, "chatToken", r.me().token));
        m.put("User/alter_name", r -> edit(r, "name"));
        m.put("User/alter_icon", r -> {
            edit(r, "portrait");
            return o("portrait", Json.s(r.me().profile, "portrait"));
        });
        m.put("User/alter_bg_image", r -> {
            JsonArray keys = r.arr("bg_image");
            r.me().profile.addProperty("bg_image", keys.size() > 0 ? r.st.url(keys.get(0).getAsString()) : r.st.url(r.s("bg_image")));
            return o("bg_image", Json.s(r.me().profile, "bg_image"));
        });
        m.put("User/alter_address", r -> edit(r, "province", "province_id", "city", "city_id", "area", "area_id", "detail_address", "address"));
        m.put("User/alter_main_product", r -> {
            setMainProduct(r.me(), r.s("main_product"));
            return null;
        });
        m.put("User/update_user_info", r -> {
            State.User u = r.me();
            u.settings.put("info_" + r.i("type"), r.s("content"));
            if (r.i("type") > 0 && r.i("type") < INFO_FIELDS.length) {
                u.profile.addProperty(INFO_FIELDS[r.i("type")], r.i("type") == 13 ? r.st.url(r.s("content")) : r.s("content"));
            }
            if (r.s("content").trim().startsWith("[")) {
                setMainProduct(u, r.s("content"));
            }
            return o("tags", Json.s(u.profile, "tags"));
        });
        m.put("User/update_purchaser_base_info", r -> {
            // The factory photos of AddPlantMachineryImgPage: a JSON list of object keys (or URLs kept).
            if (r.has("oss_img_first_list")) {
                r.me().workImgFirst = r.arr("oss_img_first_list");
            }
            if (r.has("oss_img_second_list")) {
                r.me().workImgSecond = r.arr("oss_img_second_list");
            }
            return edit(r, "main_product", "frequency", "main_industry", "style", "role_name");
        });
        m.put("User/update_purchaser_company_info", r -> edit(r, "company", "company_type", "contact_name", "department", "job",
                "fixed_telephone", "oss_business_card_img", "company_size", "website", "operation_mode"));
        m.put("User/set_role", r -> {
            State.User u = r.me();
            int role = r.iAny("role", "type");
            u.profile.addProperty("role", role > 0 ? role : u.role() == 1 ? 2 : 1);
            return null;
        });
        m.put("User/configure_receive_push", r -> {
            r.me().settings.put("is_push", r.s("is_push"));
            return null;
        });
        m.put("User/configure_phone_protected", r -> {
            State.User u = r.me();
            int now = "1".equals(u.settings.get("phone_is_protected")) ? 0 : 1;
            u.settings.put("phone_is_protected", String.valueOf(now));
            return o("status", now);
        });
        m.put("User/set_attention", r -> o("status", toggle(r.me().follows, r.iAny("user_id", "uid")) ? 1 : 0));
        m.put("User/get_setting_info", r -> {
            State.User u = r.me();
            return o("data", o("isset_pwd", u.pwd.isEmpty() ? 0 : 1, "wechat_bindStatus", u.openid.isEmpty() ? 0 : 1,
                    "phone_is_protected", Json.i(o("v", u.settings.get("phone_is_protected")), "v"),
                    "about_me_push", "0".equals(u.settings.get("is_push")) ? 0 : 1, "about_me_push_hours", a("8", "22")));
        });
        m.put("User/company_info", r -> {
            State.User u = target(r);
            return o("data", userData(r.st, u), "company", Json.s(u.profile, "company"));
        });
        m.put("User/get_purchaser_info", r -> {
            JsonObject out = Json.copy(r.me().profile);
            // "role" of the profile is the account's role; the purchaser's own lists are kept as the JSON text sent.
            JsonArray roles = Json.arr(out.get("purchaser_role"));
            out.add("role", roles);
            JsonArray styles = new JsonArray();
            for (JsonElement e : Json.arr(out.get("style"))) {
                if (e.isJsonObject()) {
                    styles.add(e);
                }
            }
            out.add("style", styles);
            // The industries the purchaser picked ({id, name, parent_id}); other values (a number) are left out.
            JsonArray industries = new JsonArray();
            for (JsonElement e : Json.arr(out.get("main_industry"))) {
                for (Object[] top : TAGS) {
                    if (e.isJsonObject() && top[0].equals(Json.i(e.getAsJsonObject(), "parent_id"))) {
                        industries.add(Json.put(e.getAsJsonObject(), "parent_name", top[1]));
                    }
                }
            }
            out.add("main_industry", industries);
            out.add("purchaser_role_type", roles.size() == 0 ? new JsonArray() : a(Json.put(Json.copy(roles.get(0).getAsJsonObject()),
                    "background", Json.arr(out.get("role_background")))));
            out.add("website_list", list(r.me().websites));
            out.addProperty("web_factory_url", Json.s(out, "url"));
            // Never filled in: 0, as the profile pages read these as numbers.
            for (String k : new String[]{"company_size", "operation_mode", "company_type"}) {
                Json.put(out, k, Json.i(out, k));
            }
            // The factory photos kept (as oss keys), as the profile pages read them.
            JsonObject work = new JsonObject();
            JsonArray[] kept = {r.me().workImgFirst, r.me().workImgSecond};
            String[] names = {"img_first_list", "img_second_list"};
            for (int i = 0; i < names.length; i++) {
                JsonArray urls = new JsonArray();
                for (JsonElement e : kept[i]) {
                    urls.add(r.st.url(e.getAsString()));
                }
                work.add(names[i], urls);
            }
            out.add("work_img", work);
            // The titles of the two photo groups: the purchaser's place by the identity kept, then the warehouse.
            String place = roles.size() > 0 && roles.get(0).isJsonObject() && "工厂".equals(Json.s(roles.get(0).getAsJsonObject(), "parent_name"))
                    ? "厂房" : Json.arr(out.get("role_background")).toString().contains("档口") ? "档口" : "办公环境";
            out.add("photo_title_array", a(place, "仓库"));
            // 完整度: the share of the basic information's parts filled in (identity, industry, main product, online shops, photos).
            boolean[] parts = {roles.size() > 0, industries.size() > 0, !Json.s(out, "main_product").isEmpty(), !r.me().websites.isEmpty(),
                    r.me().workImgFirst.size() + r.me().workImgSecond.size() > 0};
            int filled = 0;
            for (boolean part : parts) {
                filled += part ? 1 : 0;
            }
            out.addProperty("completion_rate", filled * 100f / parts.length);
            return out;
        });
        m.put("PurchaserInfoService/get_purchaser_base_info", r -> o("website_list", list(r.me().websites),
                "main_product", Json.s(r.me().profile, "main_product"), "web_factory_url", Json.s(r.me().profile, "url")));
        m.put("User/get_main_tag", r -> mainTags(r.st, r.user));
        m.put("Buy/buy_subscribe_tag_list", r -> mainTags(r.st, r.me()));
        m.put("Tag/getNextLevelTagList", r -> {
            // The tags one level under the given one (MainTagLevelThreePage lists those of a second-level tag).
            int parent = r.iAny("tag_id", "parent_id", "id");
            List<Object[]> kids = new ArrayList<>();
            for (Object[] top : TAGS) {
                if ((Integer) top[0] == parent) {
                    kids.addAll(Arrays.asList((Object[][]) top[2]));
                }
                for (Object[] c : (Object[][]) top[2]) {
                    if ((Integer) c[0] == parent) {
                        kids.addAll(Arrays.asList((Object[][]) c[2]));
                    }
                }
            }
            JsonArray out = new JsonArray();
            for (Object[] t : kids) {
                out.add(o("tag_id", t[0], "name", t[1], "is_subscribe", r.user != null && tagIds(r.user).contains((Integer) t[0]) ? 1 : 0));
            }
            return o("data", out);
        });
        m.put("Tag/searchTag", r -> {
            JsonArray out = new JsonArray();
            for (Object[] top : TAGS) {
                for (Object[] c : (Object[][]) top[2]) {
                    if (!r.s("tag_name").isEmpty() && ((String) c[1]).contains(r.s("tag_name"))) {
                        out.add(o("id", c[0], "name", c[1], "breadcrumbs", top[1] + ">" + c[1],
                                "is_subscribe", r.user != null && tagIds(r.user).contains((Integer) c[0])));
                    }
                }
            }
            return o("data", out);
        });
        m.put("Tag/subscribeTag", r -> {
            State.User u = r.me();
            setTags(u, r.ints("tag_ids"));
            return mainTags(r.st, u);
        });
        m.put("Buy/buy_subscribe", r -> {
            State.User u = r.me();
            setTags(u, r.ints("tag_ids"));
            return o("tags", Json.s(u.profile, "tags"), "top_tags", u.profile.get("top_tags"));
        });
        m.put("Tag/getSubscriptionInfo", r -> o("tags", Json.s(r.me().profile, "tags"), "top_tags", r.me().profile.get("top_tags"),
                "custom_tag", list(r.me().customTags), "custom_tags", list(r.me().customTags), "backend_tag", backendTags(r.me())));
        m.put("Tag/addCustomTag", r -> {
            // A tag of the catalogue is subscribed at once (it becomes a tab of the leads); another waits for review.
            State.User u = r.me();
            Integer known = tagId(r.s("content").trim());
            if (known != null) {
                List<Integer> ids = new ArrayList<>(tagIds(u));
                if (!ids.contains(known)) {
                    ids.add(known);
                }
                setTags(u, ids);
            } else {
                u.customTags.add(o("tag_id", r.st.nextId(), "content", r.s("content"), "status", 1));
            }
            return null;
        });
        m.put("Tag/delCustomTag", r -> {
            // status 1: a subscribed catalogue tag, else a tag of the user's own.
            int id = r.iAny("tag_id", "id");
            if (r.i("status") == 1) {
                List<Integer> ids = new ArrayList<>(tagIds(r.me()));
                ids.remove(Integer.valueOf(id));
                setTags(r.me(), ids);
            }
            r.me().customTags.removeIf(t -> Json.i(t, "tag_id") == id);
            return null;
        });
        m.put("User/get_purchaser_industry", r -> tagList());
        m.put("PurchaserInfoService/get_purchaser_industry", r -> tagList());
        m.put("User/get_purchaser_role", r -> a(o("id", 1, "name", "角色", "sub_list",
                a(o("id", 11, "name", "设计师"), o("id", 12, "name", "采购"), o("id", 13, "name", "老板")))));
        m.put("User/get_purchaser_style", r -> a(o("id", 1, "name", "风格", "sub_list",
                a(o("id", 11, "name", "休闲"), o("id", 12, "name", "商务"), o("id", 13, "name", "运动")))));
        m.put("PurchaserInfoService/get_purchaser_role_type", r -> a(
                o("id", 1, "name", "品牌商", "subList", a(o("id", 11, "name", "服装品牌", "role_type", 1, "is_show_brand", 1)),
                        "backgroundList", a(o("id", 21, "name", "档口", "is_show_brand", 1), o("id", 22, "name", "档口和仓库", "is_show_brand", 1))),
                o("id", 2, "name", "工厂", "subList", a(o("id", 12, "name", "成衣工厂", "role_type", 2)), "backgroundList", new JsonArray())));
        m.put("PurchaserInfoService/completion_role_type", r -> {
            r.me().profile.add("purchaser_role", Json.arr(r.raw("role")));
            r.me().profile.add("role_background", Json.arr(r.raw("role_background")));
            return o("main_industry", tagList());
        });
        for (String k : new String[]{"completion_main_industry", "completion_main_product", "completion_work_img", "completion_web_factory"}) {
            m.put("PurchaserInfoService/" + k, r -> {
                for (Map.Entry<String, JsonElement> e : r.params.entrySet()) {
                    if (!NOT_PROFILE.contains(e.getKey())) {
                        r.me().profile.add(e.getKey(), e.getValue());
                    }
                }
                return null;
            });
        }
        m.put("PurchaserInfoService/get_website_url", r -> o("website_url_list", list(r.me().websites)));
        m.put("PurchaserInfoService/update_website", r -> {
            State.User u = r.me();
            int id = r.i("id") > 0 ? r.i("id") : r.st.nextId();
            u.websites.removeIf(w -> Json.i(w, "id") == id);
            u.websites.add(o("id", id, "website_url", r.s("website_url"), "url_name", r.s("website_url_name"),
                    "website_url_name", r.s("website_url_name"), "url_type", r.i("website_url_type"), "is_audit", 1,
                    "url_type_name", shopTypeName(r.i("website_url_type"))));
            return null;
        });
        m.put("PurchaserInfoService/delete_website", r -> {
            r.me().websites.removeIf(w -> Json.i(w, "id") == r.i("id"));
            return null;
        });
        m.put("PurchaserInfoService/get_web_factory", r -> {
            JsonArray out = new JsonArray();
            for (Object[] type : SHOP_TYPES) {
                JsonArray subs = new JsonArray();
                for (Object[] sub : (Object[][]) type[2]) {
                    subs.add(o("id", sub[0], "name", sub[1]));
                }
                out.add(o("id", type[0], "name", type[1], "sub_website", subs));
            }
            return out;
        });

        // Certification: what the user submits is kept and approved at once (there is no reviewer).
        m.put("Certification/get_user_cert", r -> certStatus(target(r)));
        m.put("Certification/get_certification_info", r -> certInfo(target(r)));
        m.put("Certification/get_verify_info", r -> certInfo(target(r)));
        m.put("Certification/get_cert_reason", r -> o("fail_cause", ""));
        m.put("Certification/get_cert_history_fail_reason", r -> o("data", new JsonArray()));
        for (String k : new String[]{"Certification/submit_personal_certification", "Certification/submit_company_certification",
                "User/register_company_auth", "User/register_personal_auth"}) {
            m.put(k, r -> certify(r, k.contains("company") ? 2 : 1));
        }
        m.put("User/get_auth_options", r -> o("unit_type", a(o("id", 1, "name", "工厂"), o("id", 2, "name", "贸易商")),
                "cert_type", a(o("id", 1, "name", "个人认证"), o("id", 2, "name", "企业认证"))));
        m.put("User/get_last_error_company_auth_info", r -> certInfo(r.me()));
        m.put("User/get_last_error_personal_auth_info", r -> certInfo(r.me()));

        // Messaging-app account: the code the app sends stands for the account id.
        m.put("Weixin/weixin_login", r -> {
            String openid = "wx" + r.s("code");
            for (State.User u : r.st.users.values()) {
                if (openid.equals(u.openid)) {
                    return loginResult(r.st, u);
                }
            }
            throw new Req.Fail(2, "请绑定手机号", o("openid", openid, "unionid", openid, "wechat_name", "", "access_token", ""));
        });
        m.put("Weixin/wechat_authorization", r -> o("openid", "wx" + r.s("code"), "unionid", "wx" + r.s("code")));
        m.put("Weixin/weixin_check_user", r -> {
            checkCode(r);
            State.User u = r.st.byPhone(r.s("phone"));
            return o("need_completion", u == null ? 1 : 0, "auth_login", 1, "data", o("parent_id", u == null ? 0 : u.uid,
                    "phone", r.s("phone"), "code", r.s("code")));
        });
        m.put("Weixin/child_weixin_completion", r -> {
            checkCode(r);
            State.User u = r.need(r.st.byPhone(r.s("phone")), "账号");
            u.openid = r.s("openid");
            return null;
        });
        m.put("Weixin/weixin_completion_info", r -> o("uid", r.me().uid));
        m.put("Weixin/wechat_author_bind", r -> {
            r.me().openid = r.has("openid") ? r.s("openid") : "wx" + r.s("code");
            return o("wechat_bindStatus", 1);
        });
        m.put("Weixin/wechat_unbinding", r -> {
            r.me().openid = "";
            return o("wechat_bindStatus", 0);
        });
        m.put("User/get_alipay_login_auth_str", r -> o("auth_str", ""));
        // One-step login: the carrier token cannot be checked here, so the app is asked for the number.
        m.put("User/check_one_step_login", r -> {
            throw new Req.Fail(2, "请输入手机号", o("mobile", ""));
        });
        m.put("Other/check_scan_key", r -> scan(r, "scanned"));
        m.put("Other/alter_scan_key", r -> scan(r, "confirmed"));
        m.put("Other/reset_scan_key", r -> scan(r, "cancelled"));

        // Contacts, visits, business cards.
        m.put("User/get_contacts", r -> o("data", users(r.st, r.me().contacts), "mind_list", users(r.st, r.me().follows), "has_new", 0));
        m.put("Shop/get_trader_list", r -> o("data", OrderApi.traders(r.st, r.me().uid), "mind_list", users(r.st, r.me().follows), "has_new", 0));
        m.put("User/contact_search", r -> {
            JsonArray found = new JsonArray();
            JsonArray friends = new JsonArray();
            for (State.User u : r.st.users.values()) {
                if (!r.s("keyword").isEmpty() && (u.phone.contains(r.s("keyword")) || u.name().contains(r.s("keyword")))) {
                    (r.me().contacts.contains(u.uid) ? friends : found).add(r.st.card(u));
                }
            }
            return o("user_list", found, "friend_list", friends, "apply_list", new JsonArray(), "applied_list", new JsonArray());
        });
        m.put("User/new_friend", r -> {
            State.User other = r.need(r.st.user(r.iAny("user_id", "uid")), "用户");
            r.me().contacts.add(other.uid);
            other.contacts.add(r.me().uid);
            return o("data", r.st.card(other));
        });
        m.put("Shop/contact_accept", r -> {
            State.User other = r.st.user(r.iAny("user_id", "uid"));
            if (other != null) {
                r.me().contacts.add(other.uid);
                other.contacts.add(r.me().uid);
            }
            return null;
        });
        m.put("User/new_friend_del", r -> {
            r.me().contacts.remove(r.iAny("user_id", "uid"));
            return null;
        });
        m.put("Shop/contact_deleted", r -> {
            r.me().contacts.remove(r.iAny("user_id", "uid"));
            return null;
        });
        m.put("User/upload_user", r -> {
            JsonArray registered = new JsonArray();
            JsonArray others = new JsonArray();
            JsonArray invited = new JsonArray();
            for (JsonElement c : r.arr("contacts")) {
                String phone = c.isJsonObject() ? Json.s(c.getAsJsonObject(), "phone") : c.getAsString();
                State.User u = r.st.byPhone(phone);
                if (u != null) {
                    JsonObject card = r.st.card(u);
                    card.addProperty("is_attention", r.me().follows.contains(u.uid) ? 1 : 0);
                    registered.add(card);
                } else if (r.me().invited.containsKey(phone)) {
                    invited.add(r.me().invited.get(phone));
                } else {
                    // relation_type 2: not registered, not invited yet (3: invited)
                    others.add(o("phone", phone, "relation_type", 2));
                }
            }
            return o("user_list", others, "registered_list", registered, "invited_list", invited, "is_auto_add", 0);
        });
        m.put("User/invite_contact", r -> {
            r.me().invited.put(r.s("phone"), o("name", r.s("name"), "phone", r.s("phone"), "type", r.i("type"), "relation_type", 3));
            return o("user_id", r.me().uid, "invited_phone", r.s("phone"));
        });
        m.put("User/get_user_info_list", r -> {
            JsonArray out = new JsonArray();
            for (int id : Json.ints(r.params.has("uidList") ? r.raw("uidList") : r.params.has("user_ids") ? r.raw("user_ids") : r.raw("ids"))) {
                if (r.st.user(id) != null) {
                    out.add(r.st.card(r.st.user(id)));
                } else if (id > 0 && id < CHANNELS.length && !CHANNELS[id].isEmpty()) {
                    out.add(o("user_id", id, "is_buy", 0, "name", CHANNELS[id], "portrait", "", "role", 0, "type", 0, "level", 0,
                            "identity", 0, "operation_mode", 0));
                }
            }
            return o("data", out);
        });
        m.put("User/user_visit", r -> visits(r, false));
        m.put("User/user_today_visit", r -> visits(r, true));
        m.put("User/info_visit", r -> {
            // What the visitor (user_id) opened of mine, newest first: my buys for a buyer, else my products.
            boolean buyer = r.me().role() == 1 || r.me().role() == 5;
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject v : r.me().visits) {
                for (JsonElement e : Json.i(v, "visitor") == r.i("user_id") ? v.getAsJsonArray("seen") : new JsonArray()) {
                    JsonObject s = e.getAsJsonObject();
                    JsonObject x = buyer ? r.st.buys.get(Json.i(s, "bid")) : r.st.products.get(Json.i(s, "pid"));
                    if (x != null) {
                        items.add(o("public_id", Json.i(s, buyer ? "bid" : "pid"), "pic", x.get(buyer ? "pic" : "cover"), "remark", x.get("remark"),
                                "fabric_detail", x.get("fabric_detail"), "status", x.get("status"), "del_status", x.get("del_status")));
                    }
                }
            }
            return r.page(items);
        });
        m.put("User/user_visit_info", r -> {
            // What the visitor (user_id) opened of mine, newest first: my shop or my products.
            State.User u = target(r);
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject v : r.me().visits) {
                for (JsonElement e : Json.i(v, "visitor") == u.uid ? v.getAsJsonArray("seen") : new JsonArray()) {
                    JsonObject s = e.getAsJsonObject();
                    JsonObject p = r.st.products.get(Json.i(s, "pid"));
                    String time = State.time("yyyy-MM-dd HH:mm", Json.d(s, "time"));
                    if (s.has("shop_id")) {
                        items.add(o("shop_id", r.me().uid, "name", r.me().name(), "cover", r.me().profile.get("portrait"), "visit_time", time));
                    } else if (p != null) {
                        items.add(o("product_id", Json.i(p, "pid"), "name", p.get("name"), "cover", p.get("cover"), "status", p.get("del_status"), "visit_time", time));
                    }
                }
            }
            JsonObject out = r.page(items);
            Json.put(out, "is_can_see", 1, "not_can_see_error_msg", "", "not_can_see_goto_link", "");
            JsonObject info = r.st.card(u);
            Json.put(info, "level", u.profile.get("level"), "safe_price", u.profile.get("safe_price"), "deposit_type", u.profile.get("deposit_type"), "deposit", u.profile.get("deposit"));
            out.add("user_info", info);
            return out;
        });
        m.put("BusinessCard/set_business_card", r -> {
            JsonObject card = Json.copy(r.params);
            card.addProperty("card_id", r.st.nextId());
            card.addProperty("add_time", State.now());
            card.addProperty("card_img", r.st.url(r.any("oss_card_img", "card_img")));
            r.me().cards.add(0, card);
            return null;
        });
        m.put("BusinessCard/get_business_card", r -> r.page(r.me().cards));
        m.put("BusinessCard/get_business_info", r -> {
            JsonObject card = card(r);
            return o("data", card != null ? card : o("card_img", r.st.url(r.s("oss_card_img"))));
        });
        m.put("BusinessCard/alter_business_card", r -> {
            JsonObject card = r.need(card(r), "名片");
            for (Map.Entry<String, JsonElement> e : r.params.entrySet()) {
                card.add(e.getKey(), e.getValue());
            }
            return o("data", card);
        });
        m.put("BusinessCard/check_business_user", r -> o("is_reg", r.st.byPhone(r.s("phone")) != null ? 1 : 0));
        // The card tag catalogue: three groups (status, type, level), as SelectTagPage lays them out.
        m.put("BusinessCard/get_business_tag", r -> {
            String[][] groups = {{"潜在客户", "意向客户", "成交客户"}, {"面料商", "服装厂", "贸易商"}, {"A级", "B级", "C级"}};
            JsonArray out = new JsonArray();
            int id = 1;
            for (String[] group : groups) {
                JsonArray tags = new JsonArray();
                for (String name : group) {
                    tags.add(o("tag_id", id++, "name", name));
                }
                out.add(o("tag", tags));
            }
            return o("tag_list", out);
        });
        m.put("BusinessCard/edit_card_tag", r -> {
            r.need(card(r), "名片").addProperty("card_tag", r.s("card_tag"));
            return null;
        });
        m.put("BusinessCard/card_nick_name", r -> {
            r.need(card(r), "名片").addProperty("nick_name", r.s("nick_name"));
            return null;
        });
        m.put("BusinessCard/del_business_card", r -> {
            r.me().cards.removeIf(c -> Json.i(c, "card_id") == r.i("card_id"));
            return null;
        });

        // Start-up data, web pages, feedback, push.
        m.put("Index/get_configure", r -> o("httpdns", 0, "static_time", 0, "flash_btn", 1, "tourist_registration", 0,
                "image_url", r.st.base + "files/", "phone_preg", "^1\\d{10}$", "ad", "", "buy_ad", "", "pro_ad", ""));
        m.put("Index/app_web_url", r -> o("web_list", webList(r.st)));
        m.put("Other/check_version", r -> {
            // The sent app version is ignored: every call answers status 0 with 已是最新版本 and an
            // empty download link, so no update is ever offered.
            throw new Req.Fail(0, "已是最新版本", o("download", "", "updateExplain", ""));
        });
        m.put("Other/black_keyword", r -> o("black_list", new JsonArray()));
        m.put("Other/chat_keyword_warn", r -> o("data", new JsonArray()));
        for (String k : new String[]{"Other/feedback", "Other/information_feedback", "Other/complaints", "Push/submit_push_feedback",
                "Other/submit_error", "Other/but_log", "Other/save_img_log", "Other/save_user_login", "Other/wake_app",
                "OpenServices/submit_wake_up", "Push/mismatch", "Buy/mismatching", "User/invite_friend_success_callback"}) {
            // Each of these paths only records its params, plus the path and the caller's id (0
            // without a valid token), in State.feedback and answers success; none of them acts on
            // what is sent.
            m.put(k, r -> {
                JsonObject f = Json.copy(r.params);
                f.addProperty("path", k);
                f.addProperty("user_id", r.user == null ? 0 : r.user.uid);
                r.st.feedback.add(f);
                return null;
            });
        }
        m.put("Push/get_feedback_type_list", r -> o("data", a(o("feedback_type_id", 1, "title", "推送不匹配", "prompt", "哪些商机与您的主营不符？"),
                o("feedback_type_id", 2, "title", "推送太多", "prompt", "您希望每天收到多少条？"), o("feedback_type_id", 3, "title", "其他", "prompt", "请描述您的问题"))));
        // Fake temporary credentials: the object-storage PUTs this server accepts do not check them.
        m.put("Services/aliyun_oss_sts", r -> {
            String token = "standin-token-" + State.now();
            return o("AccessKeyId", "STS.standin", "AccessKeySecret", "standin-secret", "SecurityToken", token,
                    "Expiration", "2099-01-01T00:00:00Z", "access_key_id", "STS.standin", "access_key_secret", "standin-secret",
                    "security_token", token, "expiration", "2099-01-01T00:00:00Z", "StatusCode", "200", "endpoint", r.st.base);
        });
        m.put("User/getUserRule", r -> o("data", new JsonArray(), "url", r.st.base + "h5/user_rule.html"));
    }

    static String saltFor(State st, String phone) {
        State.User u = st.byPhone(phone);
        if (u != null) {
            return u.salt;
        }
        return st.salts.computeIfAbsent(phone, k -> st.newSalt());
    }

    /**
     * No message is sent: the handler only checks the phone format and the type (1 needs an
     * unregistered phone, 3 a registered one) and counts calls per phone in codeRequests. Without
     * a matching image code the fourth call for a phone gets status 4, asking for one; a matching
     * image code sets the count back to 0 and passes the limit.
     */
    private static JsonElement sendCode(Req r) {
        String phone = r.s("phone");
        if (!phone.matches("\\d{6,15}")) {
            throw Req.fail("请输入正确的手机号");
        }
        State.User u = r.st.byPhone(phone);
        int type = r.i("type");
        if (type == 3 && u == null) {
            throw Req.fail("该手机号未注册");
        }
        if (type == 1 && u != null) {
            throw Req.fail("该手机号已注册");
        }
        boolean imageOk = !r.st.captcha.isEmpty() && r.st.captcha.equalsIgnoreCase(r.s("image_code"));
        int n = imageOk ? 0 : r.st.codeRequests.merge(phone, 1, Integer::sum);
        if (imageOk) {
            r.st.codeRequests.put(phone, 0);
        }
        if (n > 3) {
            throw new Req.Fail(4, "请输入图形验证码", o("status", 4, "is_login", u != null ? 1 : 0));
        }
        return o("status", 1, "is_login", u != null ? 1 : 0);
    }

    /**
     * Any request whose code equals BackendServer.SMS_CODE passes, for every phone and every use
     * (register, code login, password reset, phone change, account binding); unlike a code sent by
     * SMS, nothing ties it to the phone or to a send_code call, and it never expires.
     */
    private static JsonElement checkCode(Req r) {
        if (!BackendServer.SMS_CODE.equals(r.s("code"))) {
            throw Req.fail("验证码错误");
        }
        return null;
    }

    private static JsonElement login(Req r) {
        State.User u = r.st.byPhone(r.s("phone"));
        if (u == null) {
            throw Req.fail("该手机号未注册");
        }
        if (r.has("code")) {
            checkCode(r);
        } else if (!r.st.passwordMatches(u, r.s("password"))) {
            throw Req.fail("账号或密码错误");
        }
        if (r.has("openid")) {
            u.openid = r.s("openid");
        }
        return loginResult(r.st, u);
    }

    static JsonObject loginResult(State st, State.User u) {
        u.token = st.newToken();
        return o("token", u.token, "chat_token", u.token, "chatToken", u.token, "imToken", "im" + u.uid,
                "openid", u.openid, "unionid", u.openid, "access_token", "", "wechat_name", "", "mobile", u.phone,
                "data", userData(st, u));
    }

    private static JsonElement register(Req r, String openid) {
        checkCode(r);
        String phone = r.s("phone");
        if (!phone.matches("\\d{6,15}")) {
            throw Req.fail("请输入正确的手机号");
        }
        if (r.st.byPhone(phone) != null) {
            throw Req.fail("该手机号已注册");
        }
        State.User u = new State.User(r.st.nextId());
        u.phone = phone;
        u.pwd = r.s("password");
        u.salt = saltFor(r.st, phone);
        u.openid = openid;
        JsonObject p = u.profile;
        Json.put(p, "uid", u.uid, "phone", phone, "role", 1, "name", phone, "portrait", "", "bg_image", "",
                "cert_status", 0, "auth_login", 1, "auth_status", 0, "personal_auth", 0, "is_tourist", 0, "home_box", "",
                "creditStatus", 0, "creditSwitch", 0, "creditLoan", "0", "creditAvailable", "0",
                "safe_price", 0, "deposit", 0, "deposit_type", 0, "is_new_suppliers", 1, "is_activited", 1,
                "allow_publish_product", 1, "can_change_role", 1, "bond_pay_status", 0, "level", 1, "identity", 0,
                "operation_mode", 0, "company", "", "tags", "", "top_tags", new JsonArray(), "seven_return_goods", 0, "reg_time", State.now());
        for (Map.Entry<String, JsonElement> e : r.params.entrySet()) {
            if (!NOT_PROFILE.contains(e.getKey()) && !e.getValue().isJsonNull()) {
                p.add(e.getKey(), e.getValue());
            }
        }
        if (Json.i(p, "role") <= 0) {
            p.addProperty("role", 1);
        }
        if (Json.s(p, "name").isEmpty()) {
            p.addProperty("name", phone);
        }
        p.addProperty("isset_pwd", u.pwd.isEmpty() ? 0 : 1);
        p.addProperty("shop_qrcode", r.st.base + "h5/shop.html?uid=" + u.uid);
        p.addProperty("address", Json.s(p, "detail_address"));
        r.st.users.put(u.uid, u);
        r.st.salts.remove(phone);
        if (r.has("tag_ids")) {
            // the supplier's main products: the picked tags; main_product names them (the form sends its count, 已选n项)
            setTags(u, r.ints("tag_ids"));
            p.addProperty("main_product", Json.s(p, "tags"));
        } else if (r.has("main_product")) {
            setMainProduct(u, r.s("main_product"));
        }
        u.token = r.st.newToken();
        JsonObject out = userData(r.st, u);
        Json.put(out, "token", u.token, "chatToken", u.token, "imToken", "im" + u.uid, "wechat_bindStatus", openid.isEmpty() ? 0 : 1);
        return out;
    }

    /** The user as login and user-info answer it: the profile plus what is counted from the state. */
    static JsonObject userData(State st, State.User u) {
        JsonObject d = Json.copy(u.profile);
        int products = ProductApi.onSale(st, u.uid);
        JsonArray unread = new JsonArray();
        for (JsonObject buy : st.buys.values()) {
            if (Json.i(buy, "user_id") == u.uid) {
                JsonArray ids = new JsonArray();
                for (JsonObject of : st.offers.values()) {
                    if (Json.i(of, "bid") == Json.i(buy, "bid") && Json.i(of, "isread") == 0) {
                        ids.add(Json.i(of, "offer_id"));
                    }
                }
                if (ids.size() > 0) {
                    unread.add(o("buy_id", Json.i(buy, "bid"), "offer_id", ids, "offer_ids", ids));
                }
            }
        }
        Json.put(d, "uid", u.uid, "user_id", u.uid, "phone", u.phone, "product_count", products,
                "pro_collection_count", u.favProducts.size(), "wechat_bindStatus", u.openid.isEmpty() ? 0 : 1,
                "pay_pass", u.payPwd.isEmpty() ? 0 : 1, "isset_pwd", u.pwd.isEmpty() ? 0 : 1,
                "offer_unread_list", unread, "offer_unread", unread, "today_visit", todayVisits(u),
                "balance", Json.money(u.balance), "chatToken", u.token, "imToken", "im" + u.uid, "user_level_type", Json.i(u.profile, "level"),
                "product_footprint_nums", u.productFoot.size(), "concern_nums", u.follows.size(),
                "shop_score", String.valueOf(ProductApi.score(st, u.uid)));
        // only a supplier is offered the change to a purchaser
        d.addProperty("can_change_role", u.role() == 1 ? 0 : Json.i(u.profile, "can_change_role"));
        return d;
    }

    private static JsonElement edit(Req r, String... keys) {
        State.User u = r.me();
        for (String k : keys) {
            if (r.params.has(k)) {
                u.profile.add(k, k.equals("portrait") ? new com.google.gson.JsonPrimitive(r.st.url(r.s(k))) : r.params.get(k));
            }
        }
        return null;
    }

    /** main_product: a JSON array of {id, sys_tags[], custom_tags[]}, or tag ids. */
    static void setMainProduct(State.User u, String mainProduct) {
        u.profile.addProperty("main_product", mainProduct);
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : Json.arr(new com.google.gson.JsonPrimitive(mainProduct))) {
            if (e.isJsonObject()) {
                ids.addAll(Json.ints(e.getAsJsonObject().get("sys_tags")));
                if (Json.ints(e.getAsJsonObject().get("sys_tags")).isEmpty()) {
                    ids.add(Json.i(e.getAsJsonObject(), "id"));
                }
            } else {
                ids.addAll(Json.ints(a(e)));
            }
        }
        setTags(u, ids);
    }

    static void setTags(State.User u, List<Integer> ids) {
        JsonArray names = new JsonArray();
        StringBuilder idList = new StringBuilder();
        for (int id : ids) {
            String n = tagName(id);
            if (n != null) {
                names.add(n);
                idList.append(idList.length() > 0 ? "," : "").append(id);
            }
        }
        u.profile.addProperty("tag_ids", idList.toString());
        u.profile.add("top_tags", names);
        StringBuilder joined = new StringBuilder();
        for (JsonElement n : names) {
            joined.append(joined.length() > 0 ? "," : "").append(n.getAsString());
        }
        u.profile.addProperty("tags", joined.toString());
    }

    /** The subscribed tags under their top-level tag, one entry per top-level tag: {tag_id, name, child}. */
    static JsonArray backendTags(State.User u) {
        JsonArray out = new JsonArray();
        List<Integer> ids = tagIds(u);
        for (Object[] top : TAGS) {
            JsonArray kids = new JsonArray();
            for (Object[] c : (Object[][]) top[2]) {
                if (ids.contains((Integer) c[0]) || ids.contains((Integer) top[0])) {
                    kids.add(o("tag_id", c[0], "name", c[1]));
                }
            }
            if (kids.size() > 0) {
                out.add(o("tag_id", top[0], "name", top[1], "child", kids));
            }
        }
        return out;
    }

    static String shopTypeName(int urlType) {
        for (Object[] type : SHOP_TYPES) {
            for (Object[] sub : (Object[][]) type[2]) {
                if ((Integer) sub[0] == urlType) {
                    return (String) sub[1];
                }
            }
        }
        return "";
    }

    static List<Integer> tagIds(State.User u) {
        return Json.ints(u.profile.get("tag_ids"));
    }

    /** The catalogue id of the tag with the name, or null. */
    static Integer tagId(String name) {
        for (Object[] top : TAGS) {
            if (top[1].equals(name)) {
                return (Integer) top[0];
            }
            for (Object[] c : (Object[][]) top[2]) {
                if (c[1].equals(name)) {
                    return (Integer) c[0];
                }
            }
        }
        return null;
    }

    /** The names a lead of the tag may carry: the tag's own and those of its sub-tags. */
    static List<String> tagNames(int id) {
        List<String> out = new ArrayList<>();
        for (Object[] top : TAGS) {
            for (Object[] c : (Object[][]) top[2]) {
                if ((Integer) top[0] == id || (Integer) c[0] == id) {
                    out.add((String) c[1]);
                }
            }
            if ((Integer) top[0] == id) {
                out.add((String) top[1]);
            }
        }
        return out;
    }

    static String tagName(int id) {
        for (Object[] top : TAGS) {
            if ((Integer) top[0] == id) {
                return (String) top[1];
            }
            for (Object[] c : (Object[][]) top[2]) {
                if ((Integer) c[0] == id) {
                    return (String) c[1];
                }
                for (Object[] t : (Object[][]) c[2]) {
                    if ((Integer) t[0] == id) {
                        return (String) t[1];
                    }
                }
            }
        }
        return null;
    }

    static JsonArray tagList() {
        JsonArray out = new JsonArray();
        for (Object[] top : TAGS) {
            JsonArray kids = new JsonArray();
            for (Object[] c : (Object[][]) top[2]) {
                kids.add(o("id", c[0], "name", c[1], "parent_id", top[0], "parent_name", top[1]));
            }
            out.add(o("id", top[0], "name", top[1], "parent_id", 0, "children", kids, "next_level", kids, "main_industry", kids,
                    "sub_list", kids));
        }
        return out;
    }

    static JsonObject mainTags(State st, State.User u) {
        JsonArray data = new JsonArray();
        for (Object[] top : TAGS) {
            JsonArray kids = new JsonArray();
            for (Object[] c : (Object[][]) top[2]) {
                // subscribe_count: how many of the tags under it the user picked (the main-product page's count)
                int count = 0;
                for (Object[] t : (Object[][]) c[2]) {
                    count += u != null && tagIds(u).contains((Integer) t[0]) ? 1 : 0;
                }
                kids.add(o("id", c[0], "name", c[1], "subscribe_count", count,
                        "is_subscribe", u != null && tagIds(u).contains((Integer) c[0])));
            }
            data.add(o("id", top[0], "name", top[1], "next_level", kids));
        }
        return o("data", data, "tags", u == null ? "" : Json.s(u.profile, "tags"),
                "top_tags", u == null ? new JsonArray() : u.profile.get("top_tags"), "one_level_tag_limit", 3, "two_level_tag_limit", 10);
    }

    static boolean toggle(java.util.Set<Integer> set, int id) {
        if (!set.remove(id)) {
            set.add(id);
            return true;
        }
        return false;
    }

    /** The user named by user_id/uid, or the caller. */
    static State.User target(Req r) {
        int id = r.iAny("user_id", "uid");
        State.User u = id > 0 ? r.st.user(id) : r.me();
        return r.need(u, "用户");
    }

    private static JsonObject certStatus(State.User u) {
        // -1: never applied (none sent, none granted), which the app reads as not yet applied.
        int cert = Json.i(u.profile, "cert_status") == 0 && !u.profile.has("cert_info") ? -1 : Json.i(u.profile, "cert_status");
        return o("cert_status", cert, "auth_status", cert, "user_verify", cert, "type", Json.i(u.profile, "cert_type"),
                "cert_name", Json.s(u.profile, "cert_name"), "fail_cause", "", "unit_type", Json.s(u.profile, "unit_type"), "auth_token", "");
    }

    private static JsonObject certInfo(State.User u) {
        JsonObject out = Json.copy(u.profile.has("cert_info") ? u.profile.getAsJsonObject("cert_info") : new JsonObject());
        Json.put(out, "status", Json.i(u.profile, "cert_status"), "c_type", Json.i(u.profile, "cert_type"), "name", u.name(),
                "portrait", Json.s(u.profile, "portrait"), "shop_name", u.name(), "fail_cause", "",
                "type", Json.s(out, "unit_type"), "cname", Json.s(out, "com_name"), "num", Json.s(out, "id_card"));
        return out;
    }

    private static JsonElement certify(Req r, int type) {
        State.User u = r.me();
        JsonObject info = Json.copy(r.params);
        for (String k : NOT_PROFILE) {
            info.remove(k);
        }
        u.profile.add("cert_info", info);
        // "type" is the certification the profile pages show (1 real name, 2 company).
        Json.put(u.profile, "cert_status", 1, "auth_status", 1, "auth_login", 1, "cert_type", type, "type", type, "personal_auth", 1,
                "user_verify", 1, "certification_status", "1");
        return o("auth_login", 1);
    }

    private static JsonElement scan(Req r, String state) {
        r.me();
        // Only the new state of the key is stored in scanKeys; no session is made for, or passed
        // to, whatever shows the key.
        r.st.scanKeys.put(r.s("secret_key"), state);
        return null;
    }

    private static JsonArray users(State st, Iterable<Integer> ids) {
        JsonArray out = new JsonArray();
        for (int id : ids) {
            if (st.user(id) != null) {
                out.add(st.card(st.user(id)));
            }
        }
        return out;
    }

    /** Who looked at the user (recorded by product, buy and shop views). */
    private static JsonObject visits(Req r, boolean todayOnly) {
        State.User u = r.me();
        List<JsonObject> items = new ArrayList<>();
        int clicks = 0;
        long dayStart = State.now() - State.now() % 86400;
        for (JsonObject v : u.visits) {
            if (!todayOnly) {
                // The full list is what 最近访客 opens: its visits are seen.
                v.add("seen_clicks", v.get("clicks"));
            }
            if (!todayOnly || Json.d(v, "add_time") >= dayStart) {
                JsonObject item = r.st.card(r.st.user(Json.i(v, "visitor")));
                Json.put(item, "add_time", v.get("add_time"), "visit_time", v.get("add_time"), "clicks", v.get("clicks"));
                items.add(item);
                clicks += Json.i(v, "clicks");
            }
        }
        JsonObject out = r.page(items);
        Json.put(out, "total", String.valueOf(items.size()), "all_clicks", String.valueOf(clicks),
                "today_clicks", todayVisits(u), "is_can_see", 1, "not_can_see_error_msg", "", "not_can_see_goto_link", "");
        return out;
    }

    static int todayVisits(State.User u) {
        long dayStart = State.now() - State.now() % 86400;
        int n = 0;
        for (JsonObject v : u.visits) {
            n += Json.d(v, "add_time") >= dayStart ? 1 : 0;
        }
        return n;
    }

    /** The visitors who came again or anew since the user last opened 最近访客. */
    static int newVisitors(State.User u) {
        int n = 0;
        for (JsonObject v : u.visits) {
            n += Json.i(v, "clicks") > Json.i(v, "seen_clicks") ? 1 : 0;
        }
        return n;
    }

    /** Records that the visitor looked at the owner's page (the owner's own views are not counted). */
    static void visit(State st, State.User visitor, int owner) {
        visit(st, visitor, owner, "shop_id", owner);
    }

    /** The same, with what the visitor opened: key "shop_id", "pid" (a product) or "bid" (a buy) and its id. */
    static void visit(State st, State.User visitor, int owner, String key, int id) {
        State.User o = st.user(owner);
        if (visitor == null || o == null || visitor.uid == owner) {
            return;
        }
        JsonObject v = null;
        for (JsonObject x : o.visits) {
            if (Json.i(x, "visitor") == visitor.uid) {
                v = x;
                Json.put(v, "add_time", State.now(), "clicks", Json.i(v, "clicks") + 1);
            }
        }
        if (v == null) {
            o.visits.add(0, v = o("visitor", visitor.uid, "add_time", State.now(), "clicks", 1, "seen", new JsonArray()));
        }
        JsonArray seen = v.getAsJsonArray("seen");
        for (int i = seen.size() - 1; i >= 0; i--) {
            if (Json.i(seen.get(i).getAsJsonObject(), key) == id) {
                seen.remove(i);
            }
        }
        JsonArray next = a(o(key, id, "time", State.now()));
        next.addAll(seen);
        v.add("seen", next);
    }

    private static JsonObject card(Req r) {
        for (JsonObject c : r.me().cards) {
            if (Json.i(c, "card_id") == r.i("card_id")) {
                return c;
            }
        }
        return null;
    }

    /** Every H5 address the app asks for, as a page of this server. */
    private static JsonObject webList(State st) {
        String[] keys = {"user_strength", "supplier_buy_earnest", "buy_earnest", "strength_img_auth_appoint", "safe_money_desc",
                "identify_description", "quickly_wake_up", "fixed_buyer_help", "fixed_seller_help", "safety_trade_tip",
                "safety_trade_tip_url", "set_seven_return_goods_help", "get_seven_return_goods_help", "auto_offer_explain",
                "violation_handling", "strength_and_safe_price_common_url", "bind_alipay_help", "publish_rule", "upgrade_strategy",
                "buyer_center", "feright_desc", "secured_trans", "businessCard_skills", "user_agreement", "settled_agreement",
                "supplier_ranking", "certification_information", "information_release", "smartCloth_tips", "post_product_help",
                "post_product_example", "post_product_tutorials", "post_buy_help", "post_buy_example", "order_faq", "add_bankCard",
                "transfer_process", "order_process", "billing_process", "credit_help", "brush_orders", "coupon_questions",
                "balance_desc", "upgrade_cartridge", "member_registration", "funding_details", "transaction_detail", "cash_detail",
                "buyer_refund_detail", "seller_refund_detail", "seller_version_desc", "buyer_version_desc", "company_cert_advantage",
                "service_center", "share_gifts", "event_register", "index_written_banner_url", "complaint_detail", "discount_rules",
                "logitics_information", "seller_secured_trans", "buyer_secured_trans", "privacy_policy", "privacy_agreement"};
        JsonObject out = new JsonObject();
        for (String k : keys) {
            out.addProperty(k, st.base + "h5/" + k + ".html");
        }
        return out;
    }
}
