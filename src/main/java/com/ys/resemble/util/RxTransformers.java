package com.ys.resemble.util;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.schedulers.Schedulers;
import me.goldze.mvvmhabit.utils.KLog;

public class RxTransformers {
    //logs a failure; callers check isOk
    public static <T> SingleSource<T> handleResult(Single<T> single) {
        return single.doOnError(e -> KLog.d("http", String.valueOf(e)));
    }

    //io threads, results on the main looper
    public static <T> SingleSource<T> applySchedulers(Single<T> single) {
        return single.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(new Handler(Looper.getMainLooper())::post));
    }
}
