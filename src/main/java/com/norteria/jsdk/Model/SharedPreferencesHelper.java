/*
 * Keeps strings in the app-private preferences file named jsdk; apply updates memory at once and
 * writes to disk in the background, and a key never set reads as null.
 */
package com.norteria.jsdk.Model;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesHelper {
    private final SharedPreferences preferences;

    public SharedPreferencesHelper(Context context) {
        preferences = context.getSharedPreferences("jsdk", Context.MODE_PRIVATE);
    }

    public void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }
}
