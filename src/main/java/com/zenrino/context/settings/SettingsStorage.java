/*
 * Keeps each value under its own key in a private SharedPreferences file, as a JSON string or a
 * raw string, with one Gson instance shared by all storages. Writes use apply(), so a following
 * read returns the new value while the disk write happens in the background.
 */
package com.zenrino.context.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenrino.utils.LoggerD;

/**
 * Values kept as JSON (Gson) strings in a private SharedPreferences file.
 */
public class SettingsStorage {

    private static final LoggerD.Log log = LoggerD.getLogger("SettingsStorage");

    private static final Gson gson = new GsonBuilder().create();

    private final SharedPreferences prefs;

    public SettingsStorage(Context context, String fileName) {
        this.prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * Null when nothing is stored under the key or the stored JSON does not parse.
     */
    public <T> T read(String key, Class<T> type) {
        // A missing key gives null without calling Gson.
        String json = prefs.getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            // JSON that no longer matches the class throws a runtime exception from Gson, which is
            // turned into null below.
            return gson.fromJson(json, type);
        } catch (RuntimeException e) {
            if (log.isLoggableE()) log.e("cannot read settings " + key, e);
            return null;
        }
    }

    /**
     * A null value removes the key.
     */
    public void write(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, gson.toJson(value));
        }
        // apply() is asynchronous, so a write failure is not reported to the caller.
        editor.apply();
    }

    public String readString(String key) {
        // Plain string with no JSON decoding; pairs only with writeString.
        return prefs.getString(key, null);
    }

    public void writeString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        editor.apply();
    }
}
