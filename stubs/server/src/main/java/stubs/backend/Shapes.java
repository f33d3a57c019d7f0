/*
 * Stand-in for the app's backend server (stubs/server), used by tests and local runs only:
 * makes each `result` fit the type that the app's own API interfaces declare for its path, when
 * those classes are on the class path. Lists the reply leaves out become [] (never null), values
 * that Gson could not read into the declared field type are converted or dropped.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Built once: the constructor reflects over the GET and POST methods of the two API interfaces,
 * takes the type of the `result` field of each method's call body (type variables resolved against
 * the body's type arguments), and files it under BackendServer.route of the annotation's path.
 * fit(route, result) then passes the reply through every type filed for that route, each working
 * on the previous outcome and recursing into lists and object fields to a depth of 12; object
 * replies are changed in place.
 */
final class Shapes {
    private static final String[] APIS = {"com.hx.sobu.data.SobuApiService", "com.hx.sobu.newlogin.api.NbLoginInterface"};
    private final Map<String, List<Type>> byPath = new HashMap<>();

    Shapes() {
        for (String api : APIS) {
            try {
                for (Method m : Class.forName(api).getMethods()) {
                    String path = pathOf(m);
                    Type result = path == null ? null : resultType(m.getGenericReturnType());
                    if (result != null) {
                        byPath.computeIfAbsent(BackendServer.route(path), k -> new ArrayList<>()).add(result);
                    }
                }
            } catch (Throwable e) {
                // The app's classes are not on the class path: replies are sent as the handlers make them.
            }
        }
    }

    /** Whether the declared result of the path is a bare list. */
    boolean isList(String route) {
        List<Type> types = byPath.get(route);
        return types != null && !types.isEmpty() && Collection.class.isAssignableFrom(raw(types.get(0)));
    }

    JsonElement fit(String route, JsonElement result) {
        if (result == null) {
            result = isList(route) ? new JsonArray() : new JsonObject();
        }
        List<Type> types = byPath.get(route);
        if (types != null) {
            for (Type t : types) {
                JsonElement fitted = fit(result, t, 0);
                if (fitted != null) {
                    result = fitted;
                }
            }
        }
        return result;
    }

    private static String pathOf(Method m) {
        for (Annotation a : m.getAnnotations()) {
            String n = a.annotationType().getSimpleName();
            if (n.equals("POST") || n.equals("GET")) {
                try {
                    return (String) a.annotationType().getMethod("value").invoke(a);
                } catch (ReflectiveOperationException e) {
                    return null;
                }
            }
        }
        return null;
    }

    /** Call<X> or ApiCall<NbBaseResp<Y>>: the type of X's `result` field. */
    private static Type resultType(Type call) {
        if (!(call instanceof ParameterizedType)) {
            return null;
        }
        Type body = ((ParameterizedType) call).getActualTypeArguments()[0];
        for (Class<?> k = raw(body); k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (f.getName().equals("result")) {
                    return resolve(f.getGenericType(), body);
                }
            }
        }
        return null;
    }

    private static Type resolve(Type t, Type owner) {
        if (t instanceof TypeVariable && owner instanceof ParameterizedType) {
            TypeVariable<?>[] vars = raw(owner).getTypeParameters();
            for (int i = 0; i < vars.length; i++) {
                if (vars[i].getName().equals(((TypeVariable<?>) t).getName())) {
                    return ((ParameterizedType) owner).getActualTypeArguments()[i];
                }
            }
        }
        return t instanceof TypeVariable ? Object.class : t;
    }

    private static Class<?> raw(Type t) {
        if (t instanceof Class) {
            return (Class<?>) t;
        }
        if (t instanceof ParameterizedType) {
            return raw(((ParameterizedType) t).getRawType());
        }
        if (t instanceof WildcardType) {
            return raw(((WildcardType) t).getUpperBounds()[0]);
        }
        return Object.class;
    }

    private static boolean isNumber(Class<?> c) {
        return (c.isPrimitive() && c != boolean.class && c != char.class) || Number.class.isAssignableFrom(c);
    }

    private static boolean isPojo(Class<?> c) {
        return !c.isPrimitive() && !c.isArray() && !c.isEnum() && !c.getName().startsWith("java.")
                && !c.getName().startsWith("com.google.gson.") && !c.getName().startsWith("android.");
    }

    /** The value made readable as type t; null when it must be left out. */
    private JsonElement fit(JsonElement v, Type t, int depth) {
        Class<?> c = raw(t);
        if (v == null || v.isJsonNull() || depth > 12) {
            return v;
        }
        if (Collection.class.isAssignableFrom(c) || c.isArray()) {
            JsonArray arr = v.isJsonArray() ? v.getAsJsonArray() : Json.arr(v.isJsonPrimitive() ? v : null);
            Type item = c.isArray() ? c.getComponentType()
                    : t instanceof ParameterizedType ? ((ParameterizedType) t).getActualTypeArguments()[0] : Object.class;
            JsonArray out = new JsonArray();
            for (JsonElement x : arr) {
                JsonElement f = fit(x, item, depth + 1);
                if (f != null) {
                    out.add(f);
                }
            }
            return out;
        }
        if (c == String.class) {
            return v.isJsonPrimitive() ? v : new JsonPrimitive(v.toString());
        }
        if (isNumber(c)) {
            if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isBoolean()) {
                return new JsonPrimitive(v.getAsBoolean() ? 1 : 0);
            }
            if (!v.isJsonPrimitive()) {
                return null;
            }
            try {
                double d = Double.parseDouble(v.getAsString().trim());
                boolean whole = c == int.class || c == Integer.class || c == long.class || c == Long.class
                        || c == short.class || c == Short.class || c == byte.class || c == Byte.class;
                return whole ? new JsonPrimitive((long) d) : new JsonPrimitive(d);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        if (c == boolean.class || c == Boolean.class) {
            if (!v.isJsonPrimitive()) {
                return null;
            }
            String s = v.getAsString();
            return new JsonPrimitive(s.equals("true") || (!s.equals("0") && !s.equals("false") && !s.isEmpty()));
        }
        if (Map.class.isAssignableFrom(c) || !isPojo(c)) {
            return v;
        }
        if (!v.isJsonObject()) {
            if (v.isJsonPrimitive() && v.getAsString().trim().startsWith("{")) {
                try {
                    return fit(JsonParser.parseString(v.getAsString()), t, depth);
                } catch (RuntimeException e) {
                    return null;
                }
            }
            return null;
        }
        JsonObject o = v.getAsJsonObject();
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())) {
                    continue;
                }
                SerializedName sn = f.getAnnotation(SerializedName.class);
                String name = sn != null ? sn.value() : f.getName();
                Type ft = resolve(f.getGenericType(), t);
                Class<?> fc = raw(ft);
                if (o.has(name) && !o.get(name).isJsonNull()) {
                    JsonElement fitted = fit(o.get(name), ft, depth + 1);
                    if (fitted == null) {
                        o.remove(name);
                    } else {
                        o.add(name, fitted);
                    }
                } else if (Collection.class.isAssignableFrom(fc)) {
                    o.add(name, new JsonArray());
                }
            }
        }
        return o;
    }
}
