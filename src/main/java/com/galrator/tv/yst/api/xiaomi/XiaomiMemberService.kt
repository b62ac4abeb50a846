/*
 * Declares one GET call to the member endpoint. It sends the access key as a query parameter and
 * yields a general response wrapping a JSON object.
 */
package com.galrator.tv.yst.api.xiaomi

import com.alibaba.fastjson.JSONObject
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.anno.BaseUrl
import com.bilibili.okretro.call.BiliCall
import retrofit2.http.GET
import retrofit2.http.Query

@BaseUrl("https://api.bilibili.com")
interface XiaomiMemberService {

    @GET("/x/tv/xiaomi/member")
    fun xiaomiMember(
            @Query("access_key") access_key: String,
    ): BiliCall<GeneralResponse<JSONObject>>
}
