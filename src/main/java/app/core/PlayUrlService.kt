package app.core

import com.bilibili.okretro.anno.BaseUrl
import com.bilibili.okretro.call.BiliCall
import retrofit2.http.GET
import retrofit2.http.QueryMap

/** The play-url request of the video resolver; the answer body is read as raw JSON text. */
@BaseUrl("http://api.example")
interface PlayUrlService {

    @GET("/x/tv/playurl")
    fun getPlayUrl(@QueryMap params: Map<String, String>): BiliCall<String>
}
