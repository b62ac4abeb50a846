/*
 * Declares HTTP endpoints that are resolved against the host given in BaseUrl: a GET that lists
 * kid favorites page by page, and a form-encoded POST that applies a favorite action to one item.
 * Both return a nullable BiliCall that wraps a GeneralResponse.
 */
package com.galrator.tv.yst.ui.main.children

import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.anno.BaseUrl
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.api.favorite.FavorVideoRsp
import com.galrator.tv.yst.api.history.ChildFav
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@BaseUrl("https://api.bilibili.com")
interface ChildFavApiService {
    /**
     * pn selects the page within folder fid. Retrofit leaves out any query parameter whose value
     * is null, so a null access_key or login_guide_type is not sent.
     */
    @GET("/x/tv/favorites/kid/list")
    fun getChildFavorites(@Query("fid") fid: Long, @Query("pn") pn: Int, @Query("access_key") access_key: String?, @Query("login_guide_type") login_guide_type: String?): BiliCall<GeneralResponse<ChildFav>>?

    @FormUrlEncoded
    @POST("/x/tv/favorites/kid/act")
    fun kidFavorite(
        @Field("action") action: Int,
        @Field("aid") aid: Long,
        @Field("access_key") access_key: String?,
        @Field("fid") fid: Long,
        @Field("brr") brr: MutableList<Int>,
        @Field("otype") otype: Int,
        @Field("resource_from") resource_from: String?,
        @Field("spmid") spmid: String?,
        @Field("from_spmid") from_spmid: String?,
        @Field("business") business: String?,
        @Field("season_id") season_id: String?,
        @Field("ep_id") ep_id: String?
    ): BiliCall<GeneralResponse<FavorVideoRsp>>?
}
