package com.gt.planet.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gt.planet.othercontrol.localalbur.AppContext;

import java.util.HashMap;
import java.util.Map;

/**
 * One preferences file of the app holding the saved push messages (a map per key, keyed by time
 * or message id) and the search words (under Constant.SEARCH_DATA).
 *
 * A map is stored as a JSON object whose values are JSON, and getHashMapData hands the values
 * back as Gson JsonElements: a number reads back as "0" or "123", a text as "\"text\"" (with its
 * quotes) and an object as its JSON text, which is what the notice lists compare and parse.
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "share_data";

    /** The preferences file itself, to list, count or look up its keys. */
    public static SharedPreferences getList() {
        return AppContext.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Saves a String, Integer, Boolean, Float or Long under key; anything else is saved as its
     * text.
     */
    public static void putData(String key, Object value) {
        SharedPreferences.Editor editor = getList().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /**
     * The value under key, read as the type of defaultValue; defaultValue when there is none.
     */
    public static Object getData(String key, Object defaultValue) {
        SharedPreferences preferences = getList();
        if (defaultValue instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return preferences.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return preferences.getLong(key, (Long) defaultValue);
        }
        return preferences.getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
    }

    /** Saves map under key, replacing what was there. */
    public static boolean putHashMapData(String key, Map<String, Object> map) {
        Gson gson = new Gson();
        JsonObject object = new JsonObject();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            object.add(entry.getKey(), gson.toJsonTree(entry.getValue()));
        }
        return getList().edit().putString(key, object.toString()).commit();
    }

    /**
     * The map saved under key, its values as JsonElements; empty when nothing readable is there.
     */
    public static HashMap<String, Object> getHashMapData(String key) {
        HashMap<String, Object> map = new HashMap<>();
        String json = getList().getString(key, null);
        if (json == null) {
            return map;
        }
        JsonElement element;
        try {
            element = new JsonParser().parse(json);
        } catch (RuntimeException e) {
            return map;
        }
        if (!element.isJsonObject()) {
            return map;
        }
        for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
            map.put(entry.getKey(), entry.getValue());
        }
        return map;
    }

    /** Removes what is saved under key; true when that was written. */
    public static boolean deleteData(String key) {
        return getList().edit().remove(key).commit();
    }
}
