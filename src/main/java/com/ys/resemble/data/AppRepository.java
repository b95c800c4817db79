/*
 * Declares the backend's GET endpoints for Retrofit, each answering with a Single of the library's
 * BaseResponse wrapper; query maps and arguments become URL query parameters.
 */
package com.ys.resemble.data;

import com.ys.resemble.entity.AdInfoEntry;
import com.ys.resemble.entity.ShortVideoSysConfEntry;

import java.util.List;
import java.util.Map;

import io.reactivex.Single;
import me.goldze.mvvmhabit.http.BaseResponse;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface AppRepository {
    @GET("adInfo")
    Single<BaseResponse<AdInfoEntry>> getAdInfo();

    @GET("homeTitle")
    Single<BaseResponse<List<Object>>> homeTitleList(@QueryMap Map<String, Object> map);

    //keeps the result's type for a raw map
    @SuppressWarnings("unchecked")
    default Single<BaseResponse<List<Object>>> getHomeTitleList(Map map) {
        return homeTitleList(map);
    }

    @GET("sysConf")
    Single<BaseResponse<List<ShortVideoSysConfEntry>>> getPublicSysConfShortVideo(@QueryMap Map<String, Object> map);

    /**
     * Query parameters follow the argument order, so adReport(2, 1, 2, 1, 11, 1, 0, 0) requests
     * /adReport?event=2&ad_type=1&ad_source_id=2&position=1&ad_id=11&status=1&extra1=0&extra2=0.
     */
    @GET("adReport")
    Single<BaseResponse<Object>> adReport(@Query("event") int event, @Query("ad_type") int adType,
            @Query("ad_source_id") int adSourceId, @Query("position") int position, @Query("ad_id") int adId,
            @Query("status") int status, @Query("extra1") int extra1, @Query("extra2") int extra2);
}
