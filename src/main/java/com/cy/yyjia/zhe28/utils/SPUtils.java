/*
 * Reads and writes typed values in one private SharedPreferences file whose name is held in
 * PREFERENCE_NAME. Every write uses commit, which saves synchronously on the calling thread and
 * returns whether it succeeded. Getters called without a default fall back to fixed sentinel
 * values.
 */
package com.cy.yyjia.zhe28.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
    /**
     * Public and mutable: changing it makes all later calls read and write a different preferences
     * file, and data stays in the old one.
     */
    public static String PREFERENCE_NAME = "config";

    /**
     * Throws so the class cannot be instantiated, even through reflection; all its members are
     * static.
     */
    private SPUtils() {
        throw new UnsupportedOperationException("!!!!..");
    }

    public static boolean putString(Context context, String key, String value) {
        return getSP(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key) {
        // Returns null when the key is absent.
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defValue) {
        return getSP(context).getString(key, defValue);
    }

    public static boolean putInt(Context context, String key, int value) {
        return getSP(context).edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key) {
        // A missing key yields -1, which cannot be told apart from a stored -1, so pass an
        // explicit default when -1 is a valid value. The long and float getters use the same -1
        // sentinel.
        return getInt(context, key, -1);
    }

    public static int getInt(Context context, String key, int defValue) {
        return getSP(context).getInt(key, defValue);
    }

    public static boolean putLong(Context context, String key, long value) {
        return getSP(context).edit().putLong(key, value).commit();
    }

    public static long getLong(Context context, String key) {
        return getLong(context, key, -1);
    }

    public static long getLong(Context context, String key, long defValue) {
        return getSP(context).getLong(key, defValue);
    }

    public static boolean putFloat(Context context, String key, float value) {
        return getSP(context).edit().putFloat(key, value).commit();
    }

    public static float getFloat(Context context, String key) {
        return getFloat(context, key, -1);
    }

    public static float getFloat(Context context, String key, float defValue) {
        return getSP(context).getFloat(key, defValue);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return getSP(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        // A missing key reads as false.
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSP(context).getBoolean(key, defValue);
    }

    public static void clear(Context context) {
        // Empties the whole preferences file, reached through the application context.
        getSP(context.getApplicationContext()).edit().clear().commit();
    }

    private static SharedPreferences getSP(Context context) {
        // MODE_PRIVATE limits the file to this app.
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }
}
