/*
 * Unlike the GDT SDK, which fetches its ad over the network within fetchDelay, this stub ignores
 * fetchDelay and shows a local view.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT SDK's splash ad: a placeholder ad, closed after 3 s; no ad for an empty id.
 */
public class SplashAD {
    private final String posId;
    private final SplashADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchFullScreenAndShowIn(ViewGroup container) {
        if (posId == null || posId.isEmpty()) {
            handler.post(() -> listener.onNoAD(new AdError(4001)));
            return;
        }
        View ad = new View(container.getContext());
        ad.setBackgroundColor(Color.BLUE);
        ad.setOnClickListener(v -> listener.onADClicked());
        container.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        handler.post(() -> {
            listener.onADLoaded(SystemClock.elapsedRealtime() + 1800000);
            listener.onADPresent();
            listener.onADExposure();
        });
        handler.postDelayed(listener::onADDismissed, 3000);
    }
}
