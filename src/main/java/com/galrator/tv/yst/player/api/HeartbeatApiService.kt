package com.galrator.tv.yst.player.api

import com.bilibili.api.base.util.ParamsMap
import com.bilibili.okretro.anno.BaseUrl
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.call.BiliCall
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The play heartbeat of PlayReportServiceV3: one form post when a video starts and one when it ends.
 * The form keys are the names of the values that PlayReportServiceV3 passes, in its order; the
 * continuous-play map last adds its own keys.
 */
@BaseUrl("https://api.bilibili.com")
interface HeartbeatApiService {

    @FormUrlEncoded
    @POST("/x/report/heartbeat/v2")
    fun reportV2(@FieldMap params: ParamsV2): BiliCall<GeneralResponse<Void>>

    class ParamsV2(vararg values: Any?) : ParamsMap() {

        var polarisActionId: String? = null
            set(value) {
                field = value
                if (value != null) putParams("polaris_action_id", value)
            }

        init {
            values.forEachIndexed { i, value ->
                // the continuous-play values come as a map of their own keys
                if (value is Map<*, *>) value.forEach { (k, v) -> putParams(k.toString(), v.toString()) }
                else putParams(KEYS[i], value?.toString().orEmpty())
            }
        }

        companion object {
            private val KEYS = arrayOf(
                "start_ts", "mid", "avid", "cid", "season_id", "ep_id", "is_video", "sub_type", "quality",
                "total_time", "paused_time", "played_time", "duration", "d_type", "watch_right", "play_progress",
                "max_progress", "play_mode", "auto_play", "from", "spmid", "from_spmid", "compilations_type",
                "compilations_id", "track_id", "internal_track_id", "session_id", "resource_id", "section_id",
                "session", "attached_avid", "device", "resource_from", "is_preview", "external_sid",
                "external_epid", "watch_right_type", "section_type", "ogv_copyright_index", "qn_dyeid",
                "video_url_path", "feed_session", "collection_session_id", "collection_id", "card_type",
                "card_style", "kid_region_new"
            )
        }
    }
}
