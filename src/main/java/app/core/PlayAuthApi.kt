/*
 * Declares a Retrofit-style service that POSTs a JSON request body to /boss/jgauth on a fixed base
 * URL. It parses the reply as YstPlayerAuthCopy, wrapped in a BiliCall, with connect and read
 * timeouts of 15000 each.
 */
package app.core

import com.bilibili.okretro.anno.BaseUrl
import com.bilibili.okretro.anno.Timeout
import com.bilibili.okretro.call.BiliCall
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import tv.danmaku.biliplayerv2.tv.YstPlayerAuthCopy

@BaseUrl("https://playauth.cooperation.example")
interface PlayAuthApi {
    @POST("/boss/jgauth")
    @Headers("Content-Type: application/json", "Accept: application/json")
    @Timeout(conn = 15000, read = 15000)
    fun requestPlayerAuth(@Body requestBody: RequestBody?): BiliCall<YstPlayerAuthCopy>?
}
