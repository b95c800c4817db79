/*
 * Holds the GDT splash screen's showNoAd flag, true from the start, which ActivitySplashGDTBinding
 * mirrors onto the no_ad view.
 */
package com.ys.resemble.ui.login.splash;

import android.app.Application;

import androidx.databinding.ObservableBoolean;

import com.ys.resemble.data.AppRepository;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class SplashGDTViewModel extends BaseViewModel<AppRepository> {
    //未展示广告时显示占位图
    public ObservableBoolean showNoAd = new ObservableBoolean(true);

    public SplashGDTViewModel(Application application, AppRepository repository) {
        super(application, repository);
    }
}
