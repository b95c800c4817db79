package me.goldze.mvvmhabit.utils;

import android.util.Log;

/**
 * Stand-in for mvvmhabit's log utility.
 */
public class KLog {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
