/*
 * Keeps two settings in the config preferences: the sex_type int, 0 when never set, and the
 * splash_flag string, "0" when never set; saveSplashFlag writes asynchronously through apply.
 */
package com.ys.resemble.util;

import android.content.SharedPreferences;

import com.ys.resemble.app.AppApplication;

public class ConfigUtil {
    private static SharedPreferences preferences() {
        return AppApplication.getInstance().getSharedPreferences("config", 0);
    }

    public static int getSexType() {
        return preferences().getInt("sex_type", 0);
    }

    public static String getSplashFlag() {
        return preferences().getString("splash_flag", "0");
    }

    public static void saveSplashFlag(String flag) {
        preferences().edit().putString("splash_flag", flag).apply();
    }
}
