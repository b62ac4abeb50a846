/*
 * Declares one POST call to /x/v2/dm/exposure that sends all six parameters as query values and
 * expects no response body.
 */
package tv.danmaku.videoplayer.core.danmaku.service;

import com.bilibili.okretro.call.BiliCall;

import retrofit2.http.BaseUrl;
import retrofit2.http.POST;
import retrofit2.http.Query;

@BaseUrl("https://api.bilibili.com")
public interface ExposureService {
    /**
     * The Java parameter pos is sent as the type query value, and cnt as count.
     */
    @POST("/x/v2/dm/exposure")
    public BiliCall<Void> exposure(@Query("type") int pos, @Query("access_key") String accessKey,
            @Query("pid") long pid, @Query("oid") long oid, @Query("session_id") String sessionId,
            @Query("count") int cnt);
}
