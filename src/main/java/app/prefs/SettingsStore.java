/*
 * Wraps one SharedPreferences and one Editor, both created once in the constructor, so every get
 * and put on an instance shares them; each put and remove calls commit, which writes synchronously
 * before returning.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings store: a thin wrapper around the "status_app" preferences that the rest of
 * the code also opens directly. Every caller builds it as new SettingsStore(context, 15); the int is
 * the tag of the class it was merged into, not a file mode, so the file is always opened private
 * (mode 0), like every direct getSharedPreferences("status_app", 0) in the app. Missing keys read
 * as null, false and 0.
 */
public class SettingsStore {

    public final SharedPreferences prefs;

    public final SharedPreferences.Editor editor;

    public SettingsStore(Context context, int tag) {
        this.prefs = context.getSharedPreferences("status_app", Context.MODE_PRIVATE);
        // Every write below commits at once, so no edits stay pending on this shared editor
        // between calls.
        this.editor = prefs.edit();
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public String getValue(String key) {
        // getValue and getPrefString both just return getString, so a missing key gives null.
        return getString(key);
    }

    public String getPrefString(String key) {
        return getString(key);
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Takes the value before the key, the reverse of putString; put uses the same order.
     */
    public void putInt(int value, String key) {
        editor.putInt(key, value);
        editor.commit();
    }

    public void put(int value, String key) {
        putInt(value, key);
    }

    public void remove(String key) {
        editor.remove(key);
        editor.commit();
    }
}
