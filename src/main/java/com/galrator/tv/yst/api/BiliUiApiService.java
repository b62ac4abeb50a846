/*
 * Retrofit-style declaration of several GET endpoints, marked deprecated, each returning a
 * BiliCall whose payload is wrapped in GeneralResponse. Every method except getSessionId sends the
 * caller's token as the access_key query parameter. getSessionId takes no arguments and leaves its
 * payload untyped as Object.
 */
package com.galrator.tv.yst.api;

import com.bilibili.okretro.GeneralResponse;
import com.bilibili.okretro.anno.BaseUrl;
import com.bilibili.okretro.call.BiliCall;
import com.galrator.tv.yst.api.config.SessionRefreshData;
import com.galrator.tv.yst.api.notification.HomeRedDotResponse;
import com.galrator.tv.yst.api.notification.UnreadNotificationResponse;
import com.galrator.tv.yst.ui.messagedialog.MessageRes;

import retrofit2.http.GET;
import retrofit2.http.Query;

@BaseUrl("https://api.bilibili.com")
@Deprecated
public interface BiliUiApiService {

    @GET("/x/tv/global_config")
    BiliCall<GeneralResponse<SessionRefreshData>> getGlobalConfig(@Query("access_key") String token);

    @GET("/x/tv/home/reddot")
    BiliCall<GeneralResponse<HomeRedDotResponse>> fetchRedDotInfo(@Query("access_key") String token);

    @GET("/x/tv/message/unread")
    BiliCall<GeneralResponse<UnreadNotificationResponse>> fetchNumberOfUnreadNotice(@Query("access_key") String token);

    /**
     * Sends four query parameters; Retrofit writes the two booleans as the text true or false.
     */
    @GET("/x/tv/notify")
    BiliCall<GeneralResponse<MessageRes>> messageDialog(@Query("has_ad") boolean has_ad,
                                                        @Query("entry") int entry,
                                                        @Query("access_key") String accessKey,
                                                        @Query("task_only") boolean task_only);

    @GET("/x/tv/protocol_pop")
    BiliCall<GeneralResponse<IntroductionData>> checkProtocolPop(@Query("access_key") String token);

    @GET("/x/tv/session_id")
    BiliCall<GeneralResponse<Object>> getSessionId();
}
