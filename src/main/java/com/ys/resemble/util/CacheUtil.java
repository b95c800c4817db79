/*
 * Stores any value as Gson JSON under the key in the cache preferences, asynchronously through
 * apply.
 */
package com.ys.resemble.util;

import com.google.gson.Gson;
import com.ys.resemble.app.AppApplication;

public class CacheUtil {
    public static void save(String key, Object value) {
        AppApplication.getInstance().getSharedPreferences("cache", 0).edit()
                .putString(key, new Gson().toJson(value)).apply();
    }
}
