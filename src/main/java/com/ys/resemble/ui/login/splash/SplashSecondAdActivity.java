package com.ys.resemble.ui.login.splash;

import com.moqi.sdk.SplashAdLoader;

//the GDT splash screen with the second source's SDK
public class SplashSecondAdActivity extends SplashGDTActivity {

    @Override
    public void loadSplashAd() {
        new SplashAdLoader(this, sdk_ad_id, new SplashSecondAdCallback(this)).loadAndShow(mSplashContainer);
    }
}
