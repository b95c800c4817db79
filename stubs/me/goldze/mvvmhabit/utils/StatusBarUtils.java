package me.goldze.mvvmhabit.utils;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for mvvmhabit's status bar utility: sets the colour, with dark icons when asked.
 */
public class StatusBarUtils {
    public static void setStatusBarColor(Activity activity, boolean darkIcons, int colorRes) {
        activity.getWindow().setStatusBarColor(activity.getColor(colorRes));
        activity.getWindow().getDecorView().setSystemUiVisibility(darkIcons ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0);
    }
}
