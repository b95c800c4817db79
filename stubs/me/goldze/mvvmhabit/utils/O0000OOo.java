package me.goldze.mvvmhabit.utils;

import android.util.Log;

/**
 * Stand-in for mvvmhabit's log utility.
 */
public class O0000OOo {
    public static void O000000o(String tag, String message) {
        Log.d(tag, message);
    }
}
