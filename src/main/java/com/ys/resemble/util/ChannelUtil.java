/*
 * Reads channel settings from the app's manifest meta-data, turning each value into text with
 * String.valueOf, so an absent key gives the text "null".
 */
package com.ys.resemble.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ys.resemble.app.AppApplication;

import java.util.Arrays;

//渠道: the manifest's meta-data
public class ChannelUtil {
    private static String metaData(Context context, String key) {
        try {
            return String.valueOf(context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getChannel(Context context) {
        return metaData(context, "CHANNEL");
    }

    public static int getChannelType() {
        // Integer meta-data such as 3 becomes "3" and parses back; an absent or non-numeric value
        // throws NumberFormatException.
        return Integer.parseInt(metaData(AppApplication.getInstance(), "CHANNEL_TYPE"));
    }

    public static String getChannelCode() {
        return metaData(AppApplication.getInstance(), "CHANNEL_CODE");
    }

    //confChannel: channels separated by commas
    public static boolean isChannelMatch(String confChannel, String channel) {
        // Whole items match exactly: with "a,b" the channel "b" matches, but "B" and " b" do not.
        return confChannel != null && Arrays.asList(confChannel.split(",")).contains(channel);
    }
}
