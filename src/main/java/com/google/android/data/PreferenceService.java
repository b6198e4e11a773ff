/*
 * Reads and writes string settings in one private shared-preferences file, opened from the given
 * context on each call.
 */
package com.google.android.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in its shared preferences.
 */
public class PreferenceService {
    private SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    public String getString(Context context, String key) {
        // Null when the key was never set, which Store turns into its defaults.
        return getPreferences(context).getString(key, null);
    }

    /**
     * A null value removes the key.
     */
    public void putString(Context context, String key, String value) {
        // apply updates memory at once and disk in the background, so a read straight after sees
        // the new value.
        getPreferences(context).edit().putString(key, value).apply();
    }
}
