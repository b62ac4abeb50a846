/*
 * Declares the POST endpoint that takes the JSON check body and returns the result whose
 * returncode TvAuthProxy reads.
 */
package tv.danmaku.biliplayerv2.tv

import com.bilibili.okretro.anno.Timeout
import com.bilibili.okretro.call.BiliCall

import okhttp3.RequestBody

import retrofit2.http.BaseUrl
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

@BaseUrl("https://auth-service.example")
interface YstPlayCheckService {
    /**
     * Connect and read timeouts are 15000 ms each, which bounds the blocking execute() call.
     */
    @Timeout(conn = 15000L, read = 15000L)
    @POST("/boss/jgauth")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun check(@Body info: RequestBody?): BiliCall<YstPlayerAuthCopy>?
}
