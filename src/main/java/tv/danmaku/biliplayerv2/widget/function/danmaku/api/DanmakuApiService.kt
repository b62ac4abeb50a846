/*
 * Declares form-encoded endpoints for danmaku: one updates a subject's state and two overloads
 * post a danmaku. Each returns a BiliCall wrapping a GeneralResponse, with connect, read and write
 * timeouts of 2000.
 */
package tv.danmaku.biliplayerv2.widget.function.danmaku.api

import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.anno.BaseUrl
import com.bilibili.okretro.anno.RequestInterceptor
import com.bilibili.okretro.anno.Timeout
import com.bilibili.okretro.call.BiliCall
import com.bilibili.okretro.interceptor.SignOnUrlRequestInterceptor
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query
import tv.danmaku.biliplayerv2.utils.DanmakuSendHelper

/**
 * Paths below are resolved against this base host.
 */
@BaseUrl("https://api.bilibili.com")
interface DanmakuApiService {
    /**
     * A null token leaves access_key out of the form, as Retrofit skips null field values.
     */
    @Timeout(conn = 2000, read = 2000, write = 2000)
    @POST("/x/v2/dm/subject/state/update")
    @FormUrlEncoded
    fun updateDanmakuState(
        @Field("access_key") token: String?,
        @Field("type") type: Int,
        @Field("aid") aid: Long,
        @Field("state") state: Int
    ): BiliCall<GeneralResponse<Void>>

    /**
     * Identifiers and spmid values travel in the query string, while the message fields come from
     * formData into the form body; SignOnUrlRequestInterceptor is attached to this request.
     */
    @Timeout(conn = 2000, read = 2000, write = 2000)
    @POST("/x/v2/dm/post")
    @FormUrlEncoded
    @RequestInterceptor(SignOnUrlRequestInterceptor::class)
    fun sendDanmaku(
        @Query("access_key") accessKey: String?,
        @Query("aid") aid: Long,
        @Query("oid") oid: Long,
        @Query("spmid") spMid: String,
        @Query("from_spmid") fromSpmId: String,
        @FieldMap formData: Map<String, String>
    ): BiliCall<GeneralResponse<DanmakuSendHelper.DanmakuSendResponse>>

    /**
     * Same path and interceptor as the overload above, but the ids are passed as strings and no
     * spmid or from_spmid query is sent.
     */
    @Timeout(conn = 2000, read = 2000, write = 2000)
    @POST("/x/v2/dm/post")
    @FormUrlEncoded
    @RequestInterceptor(SignOnUrlRequestInterceptor::class)
    fun sendDanmaku(
        @Query("access_key") accessKey: String?,
        @Query("aid") aid: String,
        @Query("oid") oid: String,
        @FieldMap formData: Map<String, String>
    ): BiliCall<GeneralResponse<DanmakuSendHelper.DanmakuSendResponse>>
}
