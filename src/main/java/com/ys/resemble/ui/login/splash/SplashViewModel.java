/*
 * Holds the splash screen's network calls and hands their outcomes to the view through single-fire
 * live events. getAdInfo fetches ad configuration with retries, stores it through AdInfoCacheUtil
 * and in AppApplication, then emits adShowEvent, or enterEvent once retries fail.
 * loadHomeTitleData only fills the home title cache and emits nothing. getIsShortVideoSysConf
 * picks a "1" or "0" section flag from the server config and the app channel, saves it and emits
 * it on enterSysEvent; on a failed request it emits the saved flag instead.
 */
package com.ys.resemble.ui.login.splash;

import android.app.Application;

import com.ys.resemble.app.AppApplication;
import com.ys.resemble.data.AppRepository;
import com.ys.resemble.entity.AdInfoEntry;
import com.ys.resemble.entity.ShortVideoSysConfEntry;
import com.ys.resemble.util.AdInfoCacheUtil;
import com.ys.resemble.util.CacheUtil;
import com.ys.resemble.util.ChannelUtil;
import com.ys.resemble.util.ConfigUtil;
import com.ys.resemble.util.RetryFunction;
import com.ys.resemble.util.RxTransformers;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.BaseResponse;

public class SplashViewModel extends BaseViewModel<AppRepository> {

    /**
     * Fired only when the ad info request fails after RetryFunction stops retrying.
     */
    public SingleLiveEvent<Void> enterEvent = new SingleLiveEvent<>();
    //进入首页
    public SingleLiveEvent<Void> entryMainEvent = new SingleLiveEvent<>();
    //跳过广告
    public SingleLiveEvent<Void> adSkipEvent = new SingleLiveEvent<>();
    //广告信息获取完成
    public SingleLiveEvent<AdInfoEntry> adShowEvent = new SingleLiveEvent<>();
    /**
     * Carries "1" or "0", or on request failure whatever ConfigUtil last saved.
     */
    public SingleLiveEvent<String> enterSysEvent = new SingleLiveEvent<>();

    /**
     * Both commands only turn a bound UI action into an event for the view to observe.
     */
    public BindingCommand entryActivity = new BindingCommand(() -> entryMainEvent.call());
    public BindingCommand adClick = new BindingCommand(() -> adSkipEvent.call());

    public SplashViewModel(Application application, AppRepository repository) {
        super(application, repository);
    }

    /**
     * 获取广告信息
     */
    public void getAdInfo() {
        model.getAdInfo()
                .compose(RxTransformers::handleResult)
                .compose(RxTransformers::applySchedulers)
                .retryWhen(new RetryFunction())
                .subscribe(new SingleObserver<BaseResponse<AdInfoEntry>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<AdInfoEntry> adInfoEntryBaseResponse) {
                        handleAdInfo(adInfoEntryBaseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        enterEvent.call();
                    }

                    private void handleAdInfo(BaseResponse<AdInfoEntry> adInfoEntryBaseResponse) {
                        // A response that is not ok or has no result emits nothing: neither
                        // adShowEvent nor enterEvent fires, so the view gets no signal in that
                        // case.
                        if (adInfoEntryBaseResponse.isOk() && adInfoEntryBaseResponse.getResult() != null) {
                            AdInfoCacheUtil.save(AppApplication.getInstance(), adInfoEntryBaseResponse.getResult());
                            // Also kept in the static AppApplication.adInfoEntry, which any code
                            // in the app can read.
                            AppApplication.adInfoEntry = adInfoEntryBaseResponse.getResult();
                            adShowEvent.setValue(adInfoEntryBaseResponse.getResult());
                        }
                    }
                });
    }

    /**
     * 加载首页标题数据
     */
    public void loadHomeTitleData() {
        Map map = new HashMap<>();
        // Channel type 5 adds its channel code as the "cgl" parameter; other channels send an
        // empty map.
        if (ChannelUtil.getChannelType() == 5) {
            map.put("cgl", ChannelUtil.getChannelCode());
        }
        model.getHomeTitleList(map)
                .compose(RxTransformers::handleResult)
                .compose(RxTransformers::applySchedulers)
                .subscribe(listBaseResponse -> {
                    if (listBaseResponse.isOk()) {
                        CacheUtil.save("CACHE_HOME_TITLE_LIST", listBaseResponse.getResult());
                    }
                }, throwable -> {

                });
    }

    /**
     * 根据版本和渠道，确认显示的板块内容
     */
    public void getIsShortVideoSysConf() {
        Map map = new HashMap<>();
        map.put("conf_key", "conf_key1");
        model.getPublicSysConfShortVideo(map)
                .compose(RxTransformers::handleResult)
                .compose(RxTransformers::applySchedulers)
                .subscribe(new SingleObserver<BaseResponse<List<ShortVideoSysConfEntry>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<ShortVideoSysConfEntry>> listBaseResponse) {
                        handleSysConf(listBaseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the last saved flag is emitted unchanged, so a failed request
                        // repeats the previous decision.
                        enterSysEvent.setValue(ConfigUtil.getSplashFlag());
                    }

                    private void handleSysConf(BaseResponse<List<ShortVideoSysConfEntry>> listBaseResponse) {
                        // An empty or failed response, a list without the matching version, and a
                        // channel mismatch all end in "0"; only a channel match on that entry
                        // gives "1". Each outcome is also saved for the error path above.
                        if (listBaseResponse.isOk() && (listBaseResponse.getResult() != null && listBaseResponse.getResult().size() > 0)) {
                            ShortVideoSysConfEntry shortVideoSysConfEntry = null;
                            // Scans the whole list without breaking, so if several entries have
                            // version 31100 the last one is used.
                            for (int i = 0; i < listBaseResponse.getResult().size(); i++) {
                                if (31100 == listBaseResponse.getResult().get(i).getVersion()) {
                                    shortVideoSysConfEntry = listBaseResponse.getResult().get(i);
                                }
                            }
                            if (shortVideoSysConfEntry != null) {
                                if (ChannelUtil.isChannelMatch(shortVideoSysConfEntry.getChannel(), ChannelUtil.getChannel(AppApplication.getInstance()))) {
                                    enterSysEvent.setValue("1");
                                    ConfigUtil.saveSplashFlag("1");
                                } else {
                                    enterSysEvent.setValue("0");
                                    ConfigUtil.saveSplashFlag("0");
                                }
                            } else {
                                enterSysEvent.setValue("0");
                                ConfigUtil.saveSplashFlag("0");
                            }
                        } else {
                            enterSysEvent.setValue("0");
                            ConfigUtil.saveSplashFlag("0");
                        }
                    }
                });
    }
}
