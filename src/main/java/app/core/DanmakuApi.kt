/*
 * Retrofit-style endpoint that fetches one danmaku segment as a raw response body, selected by
 * pid, oid, type and segment index.
 */
package app.core

import com.bilibili.okretro.anno.BaseUrl
import com.bilibili.okretro.call.BiliCall
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query

@BaseUrl("https://api.bilibili.com")
public interface DanmakuApi {
    @GET("/x/v2/dm/list/seg.so")
    fun getDanmakuSegment(
        @Query("pid") pid: Long,
        @Query("oid") oid: Long,
        @Query("type") type: Int,
        @Query("segment_index") segmentIndex: Long
    ): BiliCall<ResponseBody>
}
