/*
 * Stand-in for the app's backend server (stubs/server), used by tests and local runs only:
 * small helpers to build and read the Gson JSON trees that the stand-in stores and answers.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Json {
    private Json() {
    }

    /** An object from key/value pairs; null values are left out, as Gson does. */
    static JsonObject o(Object... kv) {
        return put(new JsonObject(), kv);
    }

    static JsonObject put(JsonObject target, Object... kv) {
        for (int i = 0; i + 1 < kv.length; i += 2) {
            JsonElement v = el(kv[i + 1]);
            if (v != null) {
                target.add(String.valueOf(kv[i]), v);
            }
        }
        return target;
    }

    static JsonArray a(Object... items) {
        JsonArray arr = new JsonArray();
        for (Object item : items) {
            arr.add(el(item));
        }
        return arr;
    }

    static JsonArray list(Iterable<?> items) {
        JsonArray arr = new JsonArray();
        for (Object item : items) {
            arr.add(el(item));
        }
        return arr;
    }

    static JsonElement el(Object v) {
        if (v == null || v instanceof JsonNull) {
            return null;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        if (v instanceof Iterable) {
            return list((Iterable<?>) v);
        }
        if (v instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                put(o, e.getKey(), e.getValue());
            }
            return o;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static JsonObject copy(JsonObject o) {
        return o == null ? new JsonObject() : o.deepCopy();
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String k) {
        try {
            return Double.parseDouble(s(o, k).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int i(JsonObject o, String k) {
        return (int) d(o, k);
    }

    /** An array from a JSON array, a string holding one, or a comma-separated string. */
    static JsonArray arr(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return new JsonArray();
        }
        if (e.isJsonArray()) {
            return e.getAsJsonArray();
        }
        String s = e.isJsonPrimitive() ? e.getAsString().trim() : "";
        if (s.startsWith("[")) {
            try {
                return JsonParser.parseString(s).getAsJsonArray();
            } catch (RuntimeException ignored) {
                return new JsonArray();
            }
        }
        JsonArray out = new JsonArray();
        for (String part : s.split(",")) {
            if (!part.trim().isEmpty()) {
                out.add(part.trim());
            }
        }
        return out;
    }

    static List<Integer> ints(JsonElement e) {
        List<Integer> out = new ArrayList<>();
        for (JsonElement x : arr(e)) {
            try {
                if (x.isJsonObject()) {
                    JsonObject xo = x.getAsJsonObject();
                    out.add(i(xo, xo.has("pro_id") ? "pro_id" : xo.has("id") ? "id" : "pid"));
                } else {
                    out.add((int) Double.parseDouble(x.getAsString()));
                }
            } catch (RuntimeException ignored) {
                // not a number: skipped
            }
        }
        return out;
    }

    static String money(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }
}
