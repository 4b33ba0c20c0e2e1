/*
 * Parses JSON with one shared Gson instance into a bean, a typed list, or the text of a single
 * member, catching parse and shape errors so that each helper returns null instead.
 */
package com.cy.yyjia.zhe28.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;

/** Gson helpers; bad input gives null, never an exception. */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T GsonToBean(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
    }

    public static <T> List<T> jsonToList(String json, Class<T> cls) {
        try {
            List<T> list = new ArrayList<>();
            // Each array element is converted on its own with the element class, which avoids a
            // generic type token; a root that is not an array throws IllegalStateException and
            // gives null.
            for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
                list.add(GSON.fromJson(e, cls));
            }
            return list;
        } catch (JsonParseException | IllegalStateException | NullPointerException e) {
            return null;
        }
    }

    /** The member key of a JSON object as text (a string's value, else its JSON), null if absent. */
    public static String getObjectJson(String json, String key) {
        try {
            JsonElement e = JsonParser.parseString(json).getAsJsonObject().get(key);
            if (e == null || e.isJsonNull()) return null;
            // A number or boolean comes back as its text, e.g. 5 as "5"; objects and arrays come
            // back as their JSON.
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        } catch (JsonParseException | IllegalStateException | NullPointerException e) {
            return null;
        }
    }
}
