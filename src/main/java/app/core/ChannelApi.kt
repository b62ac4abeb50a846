/*
 * Declares GET endpoints under the annotated base URL for tag videos, tag suggestions, an uploader
 * space and its share QR, and an index space. Each method only describes a request. Parameters map
 * one-to-one onto query keys, and the returned BiliCall yields the payload wrapped in
 * GeneralResponse. Nothing here computes keys, signatures or timestamps; callers supply every
 * value.
 */
package app.core

import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.anno.BaseUrl
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.ui.continuous.bean.UpSpaseData
import com.galrator.tv.yst.ui.continuous.smartchannel.SmartChannelTag
import com.galrator.tv.yst.ui.continuous.smartchannel.SmartChannelVideo
import com.galrator.tv.yst.ui.continuous.uploader.UpperSpaceData
import com.galrator.tv.yst.ui.continuous.uploader.UpperSpaceShareInfo
import retrofit2.http.GET
import retrofit2.http.Query

@BaseUrl("https://api.tvportal.example")
interface ChannelApi {

    /**
     * Every parameter is nullable, so Retrofit leaves out any query key whose argument is null
     * rather than sending it empty.
     */
    @GET("/x/tv/tag/list")
    fun getSmartChannelVideos(
        @Query("access_key") accessKey: String?,
        @Query("aid") aid: String?,
        @Query("from_spmid") fromSpmid: String?,
        @Query("buvid") buvid: String?,
        @Query("tag_id") tagId: String?,
        @Query("pn") pn: Int?,
        @Query("ps") ps: Int?
    ): BiliCall<GeneralResponse<SmartChannelVideo>>

    @GET("/x/tv/tag/sug")
    fun getSmartChannelTags(@Query("access_key") accessKey: String?, @Query("buvid") buvid: String?, @Query("pn") pn: Int?, @Query("ps") ps: Int?, @Query("tag_id") tagId: String?): BiliCall<GeneralResponse<SmartChannelTag>>

    /**
     * Both parameters are non-null, so upid and access_key are sent on every request.
     */
    @GET("/x/tv/upper/space")
    fun getUpperSpace(@Query("upid") upid: String, @Query("access_key") accessKey: String): BiliCall<GeneralResponse<UpperSpaceData>>

    @GET("/x/tv/upper/space/share/qr")
    fun getUpperSpaceShareQr(
        @Query("up_mid") upMid: String,
        @Query("access_key") accessKey: String
    ): BiliCall<GeneralResponse<UpperSpaceShareInfo>>

    /**
     * The String? values are left out when null, but fourk, season_id, aid and the two history
     * flags are non-null primitives and are always sent. The flags are sent as true or false. The
     * sign and ts values are passed through exactly as the caller computed them.
     */
    @GET("/x/tv/index/space")
    fun getIndexSpace(@Query("access_key") accessKey: String?, @Query("appkey") appKey: String?, @Query("build") build: String?, @Query("channel") channel: String?,
                              @Query("mid") mid: String?, @Query("mobi_app") mobi_app: String?, @Query("platform") platform: String?, @Query("pn") pn: String?, @Query("ps") ps: String?, @Query("sign") sign: String?, @Query("ts") ts: String?,
                              @Query("fourk") fourk: Int, @Query("search_trace") searchTrace: String?,
                              @Query("season_id") seasonId: Long,
                              @Query("aid") aid:Long,
                              @Query("use_history") useHistory: Boolean,
                              @Query("use_season_history") useSeasonHistory: Boolean):
            BiliCall<GeneralResponse<UpSpaseData>>?
}
