/*
 * Wraps one private SharedPreferences file for reading and writing strings and booleans by key.
 * Missing keys read as an empty string or as true, and each put takes effect at once in memory
 * while the disk write runs in the background.
 */
package nl.bradaren.footballresults.data.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * This class is responsible for all Shared Preferences.
 */
public class PreferencesHelper {

    private static final String PREFERENCE_FILE = "nl.bradaren.footballresults.england.preference";
    private SharedPreferences prefs;

    public PreferencesHelper(Context context) {
        prefs = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
    }

    public String getString(final String key) {
        return prefs.getString(key, "");
    }

    /**
     * A null value throws NullPointerException when it is unboxed for putBoolean.
     */
    public void putBoolean(final String key, final Boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putString(final String key, final String value) {
        prefs.edit().putString(key, value).apply();
    }

    public Boolean getBoolean(final String key) {
        return prefs.getBoolean(key, true);
    }
}
