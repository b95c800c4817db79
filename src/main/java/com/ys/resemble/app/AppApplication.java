/*
 * Holds the running Application in a static field set by onCreate, so getInstance returns null
 * before then, plus one shared static ad configuration.
 */
package com.ys.resemble.app;

import android.app.Application;

import com.ys.resemble.entity.AdInfoEntry;

public class AppApplication extends Application {
    private static AppApplication instance;
    //当前广告配置
    public static AdInfoEntry adInfoEntry;

    public static AppApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
