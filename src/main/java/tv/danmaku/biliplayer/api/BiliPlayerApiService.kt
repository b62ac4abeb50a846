/*
 * Retrofit service with one GET call that returns an InteractNode wrapped in GeneralResponse,
 * where every argument is sent as a query parameter under its annotated name.
 */
package tv.danmaku.biliplayer.api

import com.bilibili.okretro.call.BiliCall as hz

import com.bilibili.okretro.GeneralResponse

import retrofit2.http.BaseUrl
import retrofit2.http.GET
import retrofit2.http.Query

import tv.danmaku.biliplayer.api.model.InteractNode

@BaseUrl("https://api.bilibili.com")
interface BiliPlayerApiService {

    /**
     * All nine parameters are non-null in Kotlin, so each request carries every query key, and the
     * choices value is passed through as a single string.
     */
    @GET("/x/stein/edgeinfo_v2")
    fun getNodeInfo(
        @Query("access_key") accessKey: String,
        @Query("edge_id") edgeId: String,
        @Query("aid") aid: Long,
        @Query("graph_version") graphVersion: Long,
        @Query("delay") delay: Long,
        @Query("screen") screen: Int,
        @Query("portal") portal: Int,
        @Query("choices") choices: String,
        @Query("cursor") cursor: Int
    ): hz<GeneralResponse<InteractNode>>
}
