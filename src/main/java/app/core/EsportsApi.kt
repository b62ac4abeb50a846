/*
 * Declares two Retrofit GET endpoints under a fixed base URL: a paged esports index and a list of
 * games. Both calls return a BiliCall wrapping a GeneralResponse.
 */
package app.core

import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.anno.BaseUrl
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.ui.main.api.eg.EgList
import com.galrator.tv.yst.ui.main.api.eg.GameBean

import retrofit2.http.GET
import retrofit2.http.Query

@BaseUrl("https://api.bilibili.com")
interface EsportsApi {
    @GET("/x/tv/index/esports")
    fun fetchEsports(
        @Query("access_key") access_key: String?,
        @Query("gid") gid: String?,
        @Query("pn") pn: Int,
        @Query("ps") ps: Int
    ): BiliCall<GeneralResponse<EgList>>

    @GET("/x/tv/esports/games")
    fun fetchGames(): BiliCall<GeneralResponse<List<GameBean>>>
}
