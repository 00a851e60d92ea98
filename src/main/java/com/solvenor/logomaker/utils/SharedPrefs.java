/*
 * Wraps one private SharedPreferences file in a lazily created singleton with typed get and put,
 * plus contains, remove and clear. Writes go through apply, so they reach memory at once and disk
 * in the background.
 */
package com.solvenor.logomaker.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {
    private SharedPreferences preferences;
    private final static String PREFS_NAME = "logomaker";
    private static SharedPrefs instance;

    private SharedPrefs(Context context) {
        // Uses the application context so the singleton does not keep an Activity alive.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPrefs(context);
        }
        return instance;
    }

    //xoá tất cả
    public void clear() {
        if (preferences == null) throw new RuntimeException("Please int Shared Preferences first!");
        SharedPreferences.Editor editor = preferences.edit();
        // Empties the whole file, not only the keys AppPreferences uses.
        editor.clear().apply();
    }

    //xoá một phần tử
    public void remove(String key) {
        if (preferences == null) throw new RuntimeException("Please int Shared Preferences first!");
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key).apply();
    }

    //kiểm tra phần tử tồn tại hay không
    public boolean contains(String key) {
        if (preferences == null) throw new RuntimeException("Please int Shared Preferences first!");
        return preferences.contains(key);
    }

    // ham lấy gia trị từ key

    public <T> T get(String key, Class<T> type) {
        if (preferences == null) throw new RuntimeException("Please int Shared Preferences first!");
        // A missing key yields the default: empty string, false or 0, e.g. get("rate",
        // Integer.class) before any put returns 0; a value stored under another type makes
        // SharedPreferences throw ClassCastException.
        if (type == String.class) return (T) preferences.getString(key, "");
        if (type == Boolean.class) return (T) (Boolean) preferences.getBoolean(key, false);
        if (type == Float.class) return (T) (Float) preferences.getFloat(key, 0);
        if (type == Integer.class) return (T) (Integer) preferences.getInt(key, 0);
        if (type == Long.class) return (T) (Long) preferences.getLong(key, 0);
        // Any other class, such as Double, returns null without reading.
        return null;
    }

    public <T> void put(String key, T data) {
        if (preferences == null) throw new RuntimeException("Please int Shared Preferences first!");
        SharedPreferences.Editor editor = preferences.edit();
        // Only the five listed types are written; null or any other type writes nothing and the
        // old value stays, though apply still runs.
        if (data instanceof String) editor.putString(key, (String) data);
        if (data instanceof Boolean) editor.putBoolean(key, (Boolean) data);
        if (data instanceof Float) editor.putFloat(key, (Float) data);
        if (data instanceof Integer) editor.putInt(key, (Integer) data);
        if (data instanceof Long) editor.putLong(key, (Long) data);
        editor.apply();
    }
}
