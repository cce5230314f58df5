/*
 * Wraps one SharedPreferences file. Every new Utils opens the same file, so all instances see the
 * same values. Each setter uses apply(), which updates memory at once and writes to disk in the
 * background, without reporting failures.
 */
package com.app.oryxre_provider.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored values: one preferences file, named after the package, which the Firebase
 * services read too.
 */
public class Utils {

    private final SharedPreferences preferences;

    public Utils(Context context) {
        // The file name is the package name in private mode, so other code using that name reads
        // these values.
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void setInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void clear_shf() {
        // Removes every key, including the session values and the "fourground" flag.
        preferences.edit().clear().apply();
    }
}
