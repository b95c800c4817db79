/*
 * Saves the ad config as Gson JSON under ad_info in the cache preferences, through CacheUtil.
 */
package com.ys.resemble.util;

import android.content.Context;

import com.ys.resemble.entity.AdInfoEntry;

public class AdInfoCacheUtil {
    public static void save(Context context, AdInfoEntry adInfoEntry) {
        CacheUtil.save("ad_info", adInfoEntry);
    }
}
