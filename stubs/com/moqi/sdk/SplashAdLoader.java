/*
 * Unlike the real SDK, which fetches its ad over the network, this stub ignores the activity and
 * shows a local view.
 */
package com.moqi.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.moqi.sdk.callback.SplashAdCallBack;

/**
 * Stand-in for the second ad source's splash loader: a placeholder ad, closed after 3 s.
 */
public class SplashAdLoader {
    private final String adId;
    private final SplashAdCallBack callBack;

    public SplashAdLoader(Activity activity, String adId, SplashAdCallBack callBack) {
        this.adId = adId;
        this.callBack = callBack;
    }

    public void loadAndShow(ViewGroup container) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (adId == null || adId.isEmpty()) {
            handler.post(() -> callBack.onAdFail(-1, "no ad id"));
            return;
        }
        View ad = new View(container.getContext());
        ad.setBackgroundColor(Color.YELLOW);
        ad.setOnClickListener(v -> callBack.onAdClick());
        container.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        handler.post(() -> {
            callBack.onAdCached();
            callBack.onAdShow();
        });
        handler.postDelayed(() -> {
            callBack.onAdComplete();
            callBack.onAdClose();
        }, 3000);
    }
}
