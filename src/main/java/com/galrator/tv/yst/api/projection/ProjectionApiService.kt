/*
 * Retrofit-style service with one GET call for the projection page list, aimed at a fixed base
 * URL.
 */
package com.galrator.tv.yst.api.projection

import com.bilibili.okretro.call.BiliCall
import com.bilibili.okretro.GeneralResponse
import retrofit2.http.BaseUrl
import retrofit2.http.GET
import retrofit2.http.QueryMap

@BaseUrl("http://api.bilibili.com")
interface ProjectionApiService {
    @GET("/x/tv/projection/pagelist")
    fun projectionView(@QueryMap map: Map<String, String>): BiliCall<GeneralResponse<ProjectionModel>>
}
