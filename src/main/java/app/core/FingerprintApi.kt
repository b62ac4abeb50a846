/*
 * Declares a Retrofit-style service that posts a request body to the fingerprint endpoint. The
 * access key is sent as a query parameter. The call returns a general response wrapping the
 * fingerprint data.
 */
package app.core

import com.bilibili.lib.biliid.internal.fingerprint.sync.http.FingerprintResponse
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.anno.BaseUrl
import com.bilibili.okretro.anno.RequestInterceptor
import com.bilibili.okretro.call.BiliCall
import com.bilibili.okretro.interceptor.SignOnUrlRequestInterceptor
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

@BaseUrl("https://service.example")
internal interface FingerprintApi {
    /**
     * The access key may be null. The interceptor class named in the annotation is applied to this
     * request.
     */
    @POST("/x/resource/fingerprint")
    @RequestInterceptor(SignOnUrlRequestInterceptor::class)
    fun fetchFingerprint(
        @Query("access_key") accessKey: String?,
        @Body request: RequestBody
    ): BiliCall<GeneralResponse<FingerprintResponse>>
}
