/*
 * Stand-in for the app's backend server (stubs/server), used by tests and local runs only:
 * everything the stand-in knows, kept in memory for the life of the server object.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

final class State {
    /** A registered account. The profile keeps the JSON names of the app's user entity. */
    static final class User {
        final int uid;
        String phone;
        String pwd = "";
        String salt;
        String token = "";
        String payPwd = "";
        String openid = "";
        double balance;
        final JsonObject profile = new JsonObject();
        final Set<Integer> follows = new LinkedHashSet<>();
        final Set<Integer> contacts = new LinkedHashSet<>();
        /** The phone contacts this user invited (User/invite_contact), by phone. */
        final Map<String, JsonObject> invited = new LinkedHashMap<>();
        final Set<Integer> favProducts = new LinkedHashSet<>();
        final Set<Integer> favBuys = new LinkedHashSet<>();
        final Set<Integer> favFabrics = new LinkedHashSet<>();
        final Set<Integer> autoOffer = new LinkedHashSet<>();
        final List<JsonObject> productFoot = new ArrayList<>();
        final List<JsonObject> buyFoot = new ArrayList<>();
        final List<JsonObject> visits = new ArrayList<>();
        final List<JsonObject> push = new ArrayList<>();
        final List<JsonObject> cart = new ArrayList<>();
        final List<JsonObject> cards = new ArrayList<>();
        final List<JsonObject> customTags = new ArrayList<>();
        final List<JsonObject> websites = new ArrayList<>();
        /** Factory photos (object keys, or URLs kept) of a purchaser: AddPlantMachineryImgPage's first and second list. */
        JsonArray workImgFirst = new JsonArray();
        JsonArray workImgSecond = new JsonArray();
        final List<JsonObject> replies = new ArrayList<>();
        final List<JsonObject> funding = new ArrayList<>();
        final List<String> history = new ArrayList<>();
        final Map<String, String> settings = new HashMap<>();
        JsonArray checkout = new JsonArray();

        User(int uid) {
            this.uid = uid;
        }

        String name() {
            return Json.s(profile, "name");
        }

        int role() {
            return Json.i(profile, "role");
        }
    }

    final AtomicInteger ids = new AtomicInteger(1000);
    final SecureRandom random = new SecureRandom();
    String base = "http://127.0.0.1/";
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, String> salts = new HashMap<>();
    final Map<String, Integer> codeRequests = new HashMap<>();
    final Map<Integer, JsonObject> products = new LinkedHashMap<>();
    final Map<Integer, JsonObject> groups = new LinkedHashMap<>();
    final Map<Integer, JsonObject> buys = new LinkedHashMap<>();
    final Map<Integer, JsonObject> offers = new LinkedHashMap<>();
    final Map<Integer, JsonObject> addresses = new LinkedHashMap<>();
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    final Map<Integer, JsonObject> evals = new LinkedHashMap<>();
    final Map<Integer, JsonObject> refunds = new LinkedHashMap<>();
    /** The operator's marketing activities (read at start, see BuyApi) and the sellers' sign-ups to them. */
    final List<JsonObject> activities = BuyApi.loadActivities();
    final Map<Integer, JsonObject> signUps = new LinkedHashMap<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();
    final Map<String, String> scanKeys = new HashMap<>();
    final List<JsonObject> feedback = new ArrayList<>();
    String captcha = "";

    int nextId() {
        return ids.incrementAndGet();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** A time in seconds (as the answers keep it) written in the pattern. */
    static String time(String pattern, double secs) {
        return new java.text.SimpleDateFormat(pattern).format(new java.util.Date((long) secs * 1000L));
    }

    String orderNum() {
        return "SO" + System.currentTimeMillis() + nextId();
    }

    String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    String newSalt() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            sb.append("0123456789abcdefghijklmnopqrstuvwxyz".charAt(random.nextInt(36)));
        }
        return sb.toString();
    }

    User byToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (User u : users.values()) {
            if (token.equals(u.token)) {
                return u;
            }
        }
        return null;
    }

    User byPhone(String phone) {
        for (User u : users.values()) {
            if (phone != null && phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    User user(int uid) {
        return users.get(uid);
    }

    /** Absolute URL of an uploaded object key (kept as is when it is already a URL). */
    String url(String key) {
        if (key == null || key.isEmpty() || key.startsWith("http")) {
            return key == null ? "" : key;
        }
        return base + "files/" + (key.startsWith("/") ? key.substring(1) : key);
    }

    /** Public face of a user in lists: ids, name, portrait, company, role. */
    JsonObject card(User u) {
        if (u == null) {
            return Json.o("user_id", 0, "uid", 0, "name", "");
        }
        return Json.o("user_id", u.uid, "uid", u.uid, "id", u.uid, "shop_id", u.uid, "name", u.name(),
                "username", u.name(), "user_name", u.name(), "shop_name", u.name(), "display_name", u.name(), "phone", u.phone,
                "portrait", Json.s(u.profile, "portrait"), "company", Json.s(u.profile, "company"), "role", u.role(),
                "identity", Json.i(u.profile, "identity"), "operation_mode", Json.i(u.profile, "operation_mode"),
                "certification_type", Json.i(u.profile, "cert_status"), "city", Json.s(u.profile, "city"),
                "province", Json.s(u.profile, "province"));
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * What the app's login sends for a stored password hash and a salt: the salt is cut in
     * 8-character pieces that are put into md5(password) at places taken from its first two
     * characters, then the whole is hashed again.
     */
    static String salted(String md5Password, String salt) {
        if (salt == null || salt.isEmpty()) {
            return md5Password;
        }
        String h = md5Password;
        int step = Integer.parseInt(("" + (int) h.charAt(0) + (int) h.charAt(1)).substring(0, 4));
        int divisor = 1000;
        for (int j = 0; j < salt.length(); j += 8) {
            int at = step / divisor;
            h = h.substring(0, at) + salt.substring(j, j + 8) + h.substring(at);
            step = step % divisor;
            divisor = divisor / 10;
        }
        return md5(h);
    }

    /** The stored hash, the salted login form of it, or its hash (older pages) all match. */
    boolean passwordMatches(User u, String sent) {
        if (sent == null || sent.isEmpty() || u.pwd.isEmpty()) {
            return false;
        }
        return sent.equals(u.pwd) || sent.equals(salted(u.pwd, u.salt)) || sent.equals(md5(u.pwd));
    }
}
