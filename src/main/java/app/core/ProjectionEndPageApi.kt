/*
 * Retrofit declaration of the projection end-page GET request. The call returns a BiliCall
 * wrapping a GeneralResponse of ProjectionEndPageRsp.
 */
package app.core

import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.anno.BaseUrl
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.video.unite.endPage.projection.ProjectionEndPageRsp
import retrofit2.http.GET
import retrofit2.http.Query

@BaseUrl("https://gateway.example")
interface ProjectionEndPageApi {

    @GET("/x/tv/projection/end_page")
    fun fetchEndPage(
        @Query("page_type") pageType: Int,
        @Query("arc_type") arcType: Long,
        @Query("aid") aid: Long?,
        @Query("cid") cid: Long?,
        @Query("season_id") seasonId: Long?,
        @Query("ep_id") pgcId: Long?,
        @Query("room_id") roomId: Long?,
        @Query("mobi_access_key") mobiAccessKey: String?,
        @Query("parent_area_id") parentAreaId: Long?,
        @Query("area_id") areaId: Long?
    ): BiliCall<GeneralResponse<ProjectionEndPageRsp>>


}
