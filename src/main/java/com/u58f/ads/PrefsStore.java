/*
 * Thin wrapper over one private SharedPreferences file named after the package with "_pref"
 * appended. The single instance is built on the first getInstance call from the Application stored
 * in AppUtils, so AppUtils.init must run first. Getters return the given default when a key is
 * absent.
 */
package com.u58f.ads;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
    private static PrefsStore instance;
    private SharedPreferences prefs;
    
    private PrefsStore(Context context) {
        String name = context.getPackageName() + "_pref";
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
    
    public static PrefsStore getInstance() {
        if (instance == null) {
            init(AppUtils.getApplication());
        }
        return instance;
    }
    
    private static void init(Context context) {
        if (instance == null) {
            synchronized (PrefsStore.class) {
                instance = new PrefsStore(context);
            }
        }
    }
    
    public long getLong(String key, long def) {
        return prefs.getLong(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }
    
    public void putLong(String key, long val) {
        // apply returns at once and writes to disk in the background; the new value is visible to
        // the next get right away.
        prefs.edit().putLong(key, val).apply();
    }
    
    public void putString(String key, String val) {
        prefs.edit().putString(key, val).apply();
    }
}
