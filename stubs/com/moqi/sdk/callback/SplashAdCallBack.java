package com.moqi.sdk.callback;

/**
 * Stand-in for the second ad source's splash callback.
 */
public interface SplashAdCallBack {
    void onAdShow();

    void onAdSkipped();

    void onAdComplete();

    void onAdCached();

    void onAdClick();

    void onAdFail(int code, String msg);

    void onAdClose();

    void onAdColseType(int type);
}
