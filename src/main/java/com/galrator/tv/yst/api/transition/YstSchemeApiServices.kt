/*
 * Declares the single boot-schema lookup, sending a scheme string as the schema query parameter
 * and returning a wrapped YstSchemeResponse.
 */
package com.galrator.tv.yst.api.transition

import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.anno.BaseUrl
import com.bilibili.okretro.call.BiliCall

import retrofit2.http.GET
import retrofit2.http.Query

@BaseUrl("https://api.bilibili.com")
interface YstSchemeApiServices {
    @GET("/x/tv/boot_schema")
    fun bootScheme(@Query("schema") schema: String): BiliCall<GeneralResponse<YstSchemeResponse>>
}
