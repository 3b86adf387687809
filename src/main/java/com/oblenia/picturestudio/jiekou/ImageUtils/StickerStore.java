/*
 * Stores the list as one JSON array text under a single key, in a preferences file named after the
 * package. add loads the whole list, appends the path only if it is absent, and writes the whole
 * list back.
 */
package com.oblenia.picturestudio.jiekou.ImageUtils;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The gallery stickers a user added, in the order added, each once.
 */
public class StickerStore {
    private static final String KEY = "stickers";

    private static SharedPreferences prefs(Context context) {
        // Mode 0 keeps the file private to this app.
        return context.getSharedPreferences(context.getPackageName(), 0);
    }

    public static void add(Context context, String path) {
        List<String> paths = load(context);
        // Matching is by exact string, so one file reached by two different path strings is stored
        // twice.
        if (!paths.contains(path)) {
            paths.add(path);
            // apply writes to disk in the background, but a load right after still sees the new
            // value.
            prefs(context).edit().putString(KEY, new JSONArray(paths).toString()).apply();
        }
    }

    public static List<String> load(Context context) {
        List<String> paths = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(prefs(context).getString(KEY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                paths.add(array.getString(i));
            }
        } catch (JSONException e) {
            // If the stored text is corrupt, the caller gets whatever entries were read before the
            // error, possibly none.
            e.printStackTrace();
        }
        return paths;
    }
}
