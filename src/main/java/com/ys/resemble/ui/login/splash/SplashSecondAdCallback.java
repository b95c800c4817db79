/*
 * Passes the second ad SDK's splash events to SplashSecondAdActivity by writing its showAd and
 * adForward fields, counting shows, and reporting load, show, click and failure through
 * AdReportUtil. Only onAdClose calls the activity's forwardActivity, so leaving after the ad hangs
 * on that callback; a click only marks adForward.
 */
package com.ys.resemble.ui.login.splash;

import com.moqi.sdk.callback.SplashAdCallBack;
import com.ys.resemble.data.local.AdNumShowDao;
import com.ys.resemble.util.AdReportUtil;

import me.goldze.mvvmhabit.utils.KLog;

class SplashSecondAdCallback implements SplashAdCallBack {
    final SplashSecondAdActivity activity;

    SplashSecondAdCallback(SplashSecondAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShow() {
        activity.showAd = true;
        activity.viewModel.showNoAd.set(false);
        // Same read-plus-one pattern as the first splash, under key 28: a stored 4 is written back
        // as 5.
        int num = AdNumShowDao.getInstance().getNum(28) + 1;
        AdNumShowDao.getInstance().updateSplashThirdNum(num);
        AdReportUtil.report(2, activity.adInfoDetailEntry.getAd_type(), activity.adInfoDetailEntry.getAd_source_id(),
                1, activity.ad_id, 1,0,0);
        KLog.d(activity.TAG, "开屏广告展示了");
    }

    @Override
    public void onAdSkipped() {
        // A skip only logs; adForward and navigation wait for onAdClose.
        KLog.d(activity.TAG, "开屏广告跳过了");
    }

    @Override
    public void onAdComplete() {
        KLog.d(activity.TAG, "开屏广告播放完成");
    }

    @Override
    public void onAdCached() {
        activity.showAd = true;
        AdReportUtil.report(4, activity.adInfoDetailEntry.getAd_type(), activity.adInfoDetailEntry.getAd_source_id(),
                1, activity.ad_id, 1,0,0);
        KLog.d(activity.TAG, "开屏广告缓存成功");
    }

    @Override
    public void onAdClick() {
        KLog.d(activity.TAG, "开屏广告被点击了");
        AdReportUtil.report(3, activity.adInfoDetailEntry.getAd_type(), activity.adInfoDetailEntry.getAd_source_id(),
                1, activity.ad_id, 1,0,0);
        activity.adForward = true;
    }

    @Override
    public void onAdFail(int code, String msg) {
        KLog.d(activity.TAG, "开屏广告加载失败" + msg);
        // The SDK failure code goes in the slot where the other reports pass ad_id, and showAd is
        // left unchanged.
        AdReportUtil.report(1, activity.adInfoDetailEntry.getAd_type(), activity.adInfoDetailEntry.getAd_source_id(),
                1, code, 0,0,0);
    }

    @Override
    public void onAdClose() {
        KLog.d(activity.TAG, "开屏广告关闭了");
        activity.adForward = true;
        activity.forwardActivity();
    }

    @Override
    public void onAdColseType(int type) {

    }
}
