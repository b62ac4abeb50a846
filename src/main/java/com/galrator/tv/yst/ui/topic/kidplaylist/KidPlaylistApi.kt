/*
 * Declares the Retrofit endpoints for the kid playlist. Two GET calls fetch help content and the
 * themes that can be added, and a form-encoded POST adds a theme in one batch. Each call takes the
 * access key, which may be null.
 */
package com.galrator.tv.yst.ui.topic.kidplaylist

import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.anno.BaseUrl
import com.bilibili.okretro.call.BiliCall

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@BaseUrl("https://api.tvapp.example")
interface KidPlaylistApi {
  @GET("/x/tv/favorites/kid/playlist/help")
  fun help(@Query("access_key") accessKey: String?): BiliCall<GeneralResponse<KidPlaylistHelpResponse>>

  @GET("/x/tv/favorites/kid/playlist/add/themes")
  fun themes(@Query("access_key") accessKey: String?): BiliCall<GeneralResponse<KidPlaylistThemesResponse>>

  @FormUrlEncoded
  @POST("/x/tv/favorites/kid/playlist/add/batch")
  fun batch(@Field("access_key") accessKey: String?, @Field("theme_id") themeId: Long): BiliCall<GeneralResponse<KidPlaylistBatchResponse>>
}
