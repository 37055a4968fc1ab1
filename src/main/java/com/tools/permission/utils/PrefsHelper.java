/*
 * Static helpers over the default SharedPreferences. put and get pick the typed accessor from the
 * runtime type of the value or the default, so a key must be read back with a default of the type
 * it was written with. Types other than Boolean and Integer are written and read as strings.
 */
package com.tools.permission.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes flags in the default SharedPreferences, and converts dp to pixels.
 */
public class PrefsHelper {

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: 11 dp at density 1.5 gives 16.5
     * + 0.5 = 17.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            // A Long 5 is stored as the string "5", and a null value as the text "null".
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /**
     * Returns the stored value of the default's type, or the default when nothing is stored.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences prefs = prefs(context);
        if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultValue);
        }
        // A null default reads with a null default; any other default, such as a Long, is looked
        // up by its string form and returned as a String.
        return prefs.getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
