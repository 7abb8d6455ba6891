// Part of the stand-in for the app's API server (not to be had): the server's state, as tables of
// records. Tables and records are plain JDK maps and lists held in one map that all class loaders of
// the JVM share (Robolectric loads these classes once per sandbox), so every loader sees one state.
package com.gt.planet.stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class Db {

    private final Map<String, Object> shared;

    Db(Map<String, Object> shared) {
        this.shared = shared;
    }

    /** The lock the server holds while it answers a call. */
    public Object lock() {
        return shared;
    }

    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> table(String name) {
        synchronized (shared) {
            Object table = shared.get("table." + name);
            if (table == null) {
                table = new ArrayList<Map<String, Object>>();
                shared.put("table." + name, table);
            }
            return (List<Map<String, Object>>) table;
        }
    }

    public Map<String, Object> find(String table, String key, Object value) {
        for (Map<String, Object> record : table(table)) {
            if (same(record.get(key), value)) {
                return record;
            }
        }
        return null;
    }

    public List<Map<String, Object>> findAll(String table, String key, Object value) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> record : table(table)) {
            if (same(record.get(key), value)) {
                found.add(record);
            }
        }
        return found;
    }

    /** The record, or the error NOT_FOUND naming what is missing. */
    public Map<String, Object> get(String table, String key, Object value) {
        Map<String, Object> record = find(table, key, value);
        if (record == null) {
            throw new ApiError(ApiError.NOT_FOUND, "no " + table + " with " + key + " " + value);
        }
        return record;
    }

    public Map<String, Object> insert(String table, Object... keysAndValues) {
        Map<String, Object> record = map(keysAndValues);
        table(table).add(record);
        return record;
    }

    public long nextId() {
        synchronized (shared) {
            AtomicLong ids = (AtomicLong) shared.get("ids");
            if (ids == null) {
                ids = new AtomicLong(1000);
                shared.put("ids", ids);
            }
            return ids.incrementAndGet();
        }
    }

    /** A record from keys and values given in turn. */
    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> record = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            record.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return record;
    }

    /** Numbers equal by value whatever their type, other values by their text. */
    public static boolean same(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return String.valueOf(a).equals(String.valueOf(b));
    }

    public static long num(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        return Long.parseLong(String.valueOf(value).trim());
    }

    public static double dbl(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        return Double.parseDouble(String.valueOf(value).trim());
    }
}
