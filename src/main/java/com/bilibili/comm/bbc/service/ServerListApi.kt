/*
 * Declares the endpoint that fetchServers calls: a GET on the servers path with the platform query
 * fixed in the path, returning a BiliCall whose body is a GeneralResponse holding one
 * BroadcastServer.
 */
package com.bilibili.comm.bbc.service

import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.anno.BaseUrl
import com.bilibili.okretro.call.BiliCall
import retrofit2.http.GET

@BaseUrl("https://app.broadcast.example")
internal interface ServerListApi {
    @GET("/x/resource/broadcast/servers?platform=android")
    fun fetchServers(): BiliCall<GeneralResponse<BroadcastServer>>
}
