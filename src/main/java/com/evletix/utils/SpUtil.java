package com.evletix.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The app's stored settings (login token, branch, user, permissions...).
 */
public class SpUtil {

    private static final String FILE_NAME = "sp_data";
    private SharedPreferences sp;

    public SpUtil(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored text, or "" when the key was never stored.
     */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    /**
     * Stores the object as Gson JSON; null removes the key.
     */
    public void putObject(String key, Object value) {
        if (value == null) {
            sp.edit().remove(key).apply();
        } else {
            sp.edit().putString(key, new Gson().toJson(value)).apply();
        }
    }
}
