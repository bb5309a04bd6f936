/*
 * Lazy singleton over the app's "SharedPreferences" file, opened with mode 0 through BasicApp's
 * context, offering typed reads with defaults and typed writes. Reads return null, "" or false for
 * missing keys; putObject stores Gson JSON and writes with commit, while the other writers use
 * apply and so return before the data reaches disk. getInstance needs BasicApp to already have a
 * context.
 */
package com.lormevio.qygf.utils;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lormevio.qygf.basic.BasicApp;

public final class SpHelper {
    public static SpHelper instance;
    public SharedPreferences prefs;

    /**
     * Double-checked under the class lock; prefs is set before instance is assigned, so a caller
     * that sees the instance also sees its prefs.
     */
    public static SpHelper getInstance() {
        if (instance == null) {
            synchronized (SpHelper.class) {
                if (instance == null) {
                    SpHelper spHelper = new SpHelper();
                    SharedPreferences sharedPreferences =
                            BasicApp.Companion.getContext().getSharedPreferences("SharedPreferences", 0);
                    spHelper.prefs = sharedPreferences;
                    instance = spHelper;
                }
            }
        }
        return instance;
    }

    public final String getString(String key) {
        return this.prefs.getString(key, null);
    }

    public final boolean getBoolean(String key) {
        return this.prefs.getBoolean(key, false);
    }

    public final String getStringOrEmpty(String key) {
        return this.prefs.getString(key, "");
    }

    /**
     * Same as getStringOrEmpty: a missing key reads as "".
     */
    public final String getStringValue(String key) {
        return getStringOrEmpty(key);
    }

    /**
     * Same as getBoolean: a missing key reads as false.
     */
    public final boolean getBooleanValue(String key) {
        return getBoolean(key);
    }

    /**
     * All keys are removed through one editor; an empty array still applies an empty edit.
     */
    public final void remove(String... keys) {
        SharedPreferences.Editor edit = this.prefs.edit();
        for (String str : keys) {
            edit.remove(str);
        }
        edit.apply();
    }

    /**
     * A new Gson is built on each call, and commit blocks until the write finishes.
     */
    public final void putObject(Object obj, String key) {
        SharedPreferences.Editor edit = this.prefs.edit();
        String json = new Gson().toJson(obj);
        edit.putString(key, json);
        edit.commit();
    }

    /**
     * Key first, like putString.
     */
    public final void put(String key, String value) {
        putString(key, value);
    }

    /**
     * Object first, then key, like putObject.
     */
    public final void put(Object obj, String key) {
        putObject(obj, key);
    }

    /**
     * Writes every string of the map under its key in one edit.
     */
    public final void putObjectMap(java.util.Map<String, String> values) {
        SharedPreferences.Editor edit = this.prefs.edit();
        for (java.util.Map.Entry<String, String> entry : values.entrySet()) {
            // Android treats a null value as removing that key.
            edit.putString(entry.getKey(), entry.getValue());
        }
        edit.apply();
    }

    public final void putBoolean(String key, boolean value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    /**
     * Like the other apply-based writers, this returns before the value is on disk, though later
     * reads already see it.
     */
    public final void putString(String key, String value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString(key, value);
        edit.apply();
    }
}
