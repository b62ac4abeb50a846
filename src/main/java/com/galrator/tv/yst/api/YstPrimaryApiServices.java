/*
 * Declares the splash-screen and screen-off advertising endpoints on the @BaseUrl host. All of
 * them are GET requests whose replies are wrapped in GeneralResponse around typed models. The
 * methods are independent, and each BiliCall sends only when the caller executes or enqueues it.
 */
package com.galrator.tv.yst.api;

import com.bilibili.okretro.GeneralResponse;
import com.bilibili.okretro.anno.BaseUrl;
import com.bilibili.okretro.call.BiliCall;
import com.galrator.tv.yst.api.screenoff.ScreenOffAd;
import com.galrator.tv.yst.api.splash.SplashAdList;
import com.galrator.tv.yst.api.splash.SplashShow;
import com.galrator.tv.yst.api.splash.SplashV2Data;
import com.galrator.tv.yst.api.splash.YiSplashCheck;

import retrofit2.http.GET;
import retrofit2.http.Query;

@BaseUrl("https://api.bilibili.com")
public interface YstPrimaryApiServices {

    /**
     * Screen height and width are sent as ints. The last argument, named licenseUrl, goes out as
     * the integer req_type.
     */
    @GET("/x/tv/splash_ad")
    BiliCall<GeneralResponse<SplashAdList>> getSplashAd(@Query("ip") String ip,
                                                        @Query("height") int height,
                                                        @Query("width") int width,
                                                        @Query("ad_extra") String adExtra,
                                                        @Query("access_key") String accessKey,
                                                        @Query("loaded_creative_list") String loadedCreativeList,
                                                        @Query("req_type") int licenseUrl
    );

    @GET("/x/tv/splash/show")
    BiliCall<GeneralResponse<SplashShow>> getSplashShow(@Query("height") int height,
                                                        @Query("width") int width,
                                                        @Query("ad_extra") String adExtra,
                                                        @Query("access_key") String accessKey
    );

    @GET("/x/tv/splash_v2")
    BiliCall<GeneralResponse<SplashV2Data>> getSplash(@Query("access_key") String accessKey);

    /**
     * This is the only endpoint in the interface without an access_key. Its single ad_id_url value
     * yields a YiSplashCheck.
     */
    @GET("/x/tv/splash/source/validate")
    BiliCall<GeneralResponse<YiSplashCheck>> validateYiSplash(@Query("ad_id_url") String adIdUrl);

    /**
     * mac and wifimac travel in the query string, and Retrofit drops either one if it is null.
     */
    @GET("/x/tv/xiping_ads")
    BiliCall<GeneralResponse<ScreenOffAd>> queryScreenOffAd(@Query("mac") String mac,
                                                            @Query("wifimac") String wifimac,
                                                            @Query("spmid") String spmid,
                                                            @Query("access_key") String accessKey);
}
