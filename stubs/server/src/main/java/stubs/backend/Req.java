/*
 * Stand-in for the app's backend server (stubs/server), used by tests and local runs only:
 * one API call as a handler sees it (the `params` JSON, the caller, the state), and the
 * exception a handler throws to answer a status other than success.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class Req {
    /** Answers another status than success; the result may be null. */
    static final class Fail extends RuntimeException {
        final int status;
        final JsonObject result;

        Fail(int status, String msg) {
            this(status, msg, null);
        }

        Fail(int status, String msg, JsonObject result) {
            super(msg, null, false, false);
            this.status = status;
            this.result = result;
        }
    }

    /** One endpoint: returns the `result` (a JsonElement, or null for an empty one). */
    interface Handler {
        JsonElement handle(Req r);
    }

    final State st;
    final String path;
    final JsonObject params;
    final State.User user;

    Req(State st, String path, JsonObject params, String token) {
        this.st = st;
        this.path = path;
        this.params = params;
        State.User u = st.byToken(token);
        this.user = u != null ? u : st.byToken(Json.s(params, "token"));
    }

    /** The caller; an unknown or missing token answers the relogin status. */
    State.User me() {
        if (user == null) {
            throw new Fail(BackendServer.STATUS_RELOGIN, "登录已失效，请重新登录");
        }
        return user;
    }

    boolean has(String k) {
        return params.has(k) && !params.get(k).isJsonNull() && !Json.s(params, k).isEmpty();
    }

    String s(String k) {
        return Json.s(params, k);
    }

    /** The first of the keys that is present, as a string. */
    String any(String... keys) {
        for (String k : keys) {
            if (has(k)) {
                return s(k);
            }
        }
        return "";
    }

    int i(String k) {
        return Json.i(params, k);
    }

    int iAny(String... keys) {
        return (int) Json.d(Json.o("v", any(keys)), "v");
    }

    double d(String k) {
        return Json.d(params, k);
    }

    JsonArray arr(String k) {
        return Json.arr(params.get(k));
    }

    List<Integer> ints(String k) {
        return Json.ints(params.get(k));
    }

    int page() {
        return Math.max(1, i("page"));
    }

    int psize() {
        int n = iAny("psize", "pageSize", "page_size", "pagesize", "limit");
        return n > 0 ? n : 20;
    }

    /** One page of the items: {data, total}. */
    JsonObject page(List<JsonObject> items) {
        return Json.o("data", slice(items), "total", items.size(), "count", items.size());
    }

    JsonArray slice(List<JsonObject> items) {
        int from = Math.min(items.size(), (page() - 1) * psize());
        int to = Math.min(items.size(), from + psize());
        return Json.list(new ArrayList<>(items.subList(from, to)));
    }

    static Fail fail(String msg) {
        return new Fail(BackendServer.STATUS_FAIL, msg);
    }

    static JsonElement ok() {
        return null;
    }

    /** A value that the handler needs: fails with a message when missing. */
    <T> T need(T o, String what) {
        if (o == null) {
            throw fail(what + "不存在");
        }
        return o;
    }

    JsonElement raw(String k) {
        return params.get(k);
    }
}
