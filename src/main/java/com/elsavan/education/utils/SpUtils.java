package com.elsavan.education.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.elsavan.education.configs.applyOptions.AppLifecyclesImpl;

/**
 * Typed access to the app's one SharedPreferences file. The stored type follows the value (put)
 * or the default (get): String, Boolean, Integer, Long or Float. A null context falls back to
 * the application context.
 */
public class SpUtils {

    public static final String FILE_NAME = "education_sp";

    private static SharedPreferences getSp(Context context) {
        Context ctx = context != null ? context : AppLifecyclesImpl.appContext;
        return ctx.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores value under key. A null value removes the key.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * Reads key as the type of defaultValue; callers cast the result. A null default reads a
     * String.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = getSp(context);
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else {
            return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
        }
    }

    public static void remove(Context context, String key) {
        getSp(context).edit().remove(key).apply();
    }
}
