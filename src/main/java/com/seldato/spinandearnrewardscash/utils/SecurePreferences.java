/*
 * Thin static wrapper over the app's private SharedPreferences file, which is named after the
 * package. It holds the login flag, the server secret and a saved number under the three key
 * constants.
 */
package com.seldato.spinandearnrewardscash.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SecurePreferences {
    public static final String IS_LOGIN = "IS_LOGIN";
    public static final String SECRET = "SECRET";
    public static final String NUMBER = "NUMBER";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static String getPreference(String key, String defaultValue, Context context) {
        // Returns defaultValue when the key was never written.
        return preferences(context).getString(key, defaultValue);
    }

    public static void setPreference(String key, String value, Context context) {
        // apply updates memory at once and writes to disk in the background, so a get right after
        // the set already sees the new value.
        preferences(context).edit().putString(key, value).apply();
    }

    public static boolean getPreferenceBoolean(String key, boolean defaultValue, Context context) {
        // Gives defaultValue for an unwritten key, so IS_LOGIN reads false before the first
        // accepted login.
        return preferences(context).getBoolean(key, defaultValue);
    }

    public static void setPreferenceBoolean(String key, boolean value, Context context) {
        preferences(context).edit().putBoolean(key, value).apply();
    }
}
