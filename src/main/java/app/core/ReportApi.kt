/*
 * Declares a Retrofit form-encoded POST that reports danmaku exposure counts for a video or live
 * room, returning a BiliCall the caller runs. Defaults fix type 1, app id 18, platform 3 and
 * subtitle count 0 unless overridden. Nullable fields left null, such as session_id or roomid, are
 * omitted from the form body, as Retrofit does for null field values.
 */
package app.core

import com.bilibili.okretro.anno.BaseUrl
import com.bilibili.okretro.call.BiliCall
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

@BaseUrl("https://api.video.example")
interface ReportApi {

    /**
     * 上报弹幕曝光
     */
    @FormUrlEncoded
    @POST("/x/v2/dm/exposure")
    fun danmakuExposure(@Field("pid") pid: Long, @Field("oid") oid: Long, @Field("access_key") token: String?, @Field("count") count: Long,
                       @Field("pull_count") pull_count: Long, @Field("interactive_dm_count") interactive_count: Int, @Field("dm_from_stats") string: String,
                       @Field("spmid") spimid: String?, @Field("from_spmid") fromSpmid: String?, @Field("type") type: Int = 1, @Field("polaris_app_id") appid: Int = 18,
                       @Field("polaris_platform") plantform: Int = 3, @Field("subtitle_count") subtitle: Int = 0, @Field("session_id") sessionId: String? = null,
                       @Field("device") device: String? = null, @Field("scm_action_id") actionId: String? = null, @Field("track_id") trackId: String? = null,
                       @Field("roomid") roomId: Long? = null): BiliCall<Void>
}
