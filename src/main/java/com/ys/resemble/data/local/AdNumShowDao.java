/*
 * Keeps splash show counts as ints in the ad_num_show preferences under the decimal key string, so
 * getNum(2) reads what updateSplashTdNum stores and getNum(28) reads what updateSplashThirdNum
 * stores; unset keys read 0, and writes are asynchronous through apply.
 */
package com.ys.resemble.data.local;

import android.content.SharedPreferences;

import com.ys.resemble.app.AppApplication;

//广告展示次数: key 2 GDT splash, 28 second-source splash
public class AdNumShowDao {
    private static final AdNumShowDao INSTANCE = new AdNumShowDao();

    public static AdNumShowDao getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        return AppApplication.getInstance().getSharedPreferences("ad_num_show", 0);
    }

    public int getNum(int key) {
        return preferences().getInt(String.valueOf(key), 0);
    }

    public void updateSplashTdNum(int num) {
        preferences().edit().putInt("2", num).apply();
    }

    public void updateSplashThirdNum(int num) {
        preferences().edit().putInt("28", num).apply();
    }
}
