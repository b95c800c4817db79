/*
 * Sends one ad event report on an io thread through a fresh repository and returns at once; the
 * empty callback drops both the answer and any error, so a failed report is neither retried nor
 * raised.
 */
package com.ys.resemble.util;

import com.ys.resemble.app.Injection;

import io.reactivex.schedulers.Schedulers;

public class AdReportUtil {
    //上报广告事件: 1 no ad, 2 exposure, 3 click, 4 loaded
    public static void report(int event, int adType, int adSourceId, int position, int adId, int status,
                              int extra1, int extra2) {
        Injection.provideRepository()
                .adReport(event, adType, adSourceId, position, adId, status, extra1, extra2)
                .subscribeOn(Schedulers.io())
                .subscribe((response, throwable) -> {
                });
    }
}
