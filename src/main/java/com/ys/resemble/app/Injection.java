/*
 * Builds a fresh Retrofit client on each call, with Gson decoding and RxJava 2 Single results.
 */
package com.ys.resemble.app;

import com.ys.resemble.data.AppRepository;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Injection {
    //后台地址: the "resemble.backend" setting
    public static AppRepository provideRepository() {
        // The setting is read on each call, so a later change applies to the next repository; the
        // URL must end in a slash, as Retrofit requires.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("resemble.backend", "http://localhost:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(AppRepository.class);
    }
}
