/*
 * Mirrors the view model's showNoAd flag onto the no_ad view: setVariable registers a callback
 * that makes the view VISIBLE when the flag is true and GONE otherwise, then runs it once so the
 * view matches before any change.
 */
package com.ys.resemble.databinding;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.ys.resemble.R;
import com.ys.resemble.ui.login.splash.SplashGDTViewModel;

//written by hand: no_ad shows while showNoAd
public class ActivitySplashGDTBinding extends ViewDataBinding {
    private final View noAd;

    public ActivitySplashGDTBinding(View root) {
        noAd = root.findViewById(R.id.no_ad);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any value other than a SplashGDTViewModel throws ClassCastException; variableId is not
        // checked.
        ObservableBoolean showNoAd = ((SplashGDTViewModel) value).showNoAd;
        Runnable update = () -> noAd.setVisibility(showNoAd.get() ? View.VISIBLE : View.GONE);
        showNoAd.addOnPropertyChangedCallback(update);
        update.run();
        return true;
    }
}
