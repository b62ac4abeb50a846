/*
 * Retries requests that the server marks as not logged in, this time with a guest access key.
 * Every request is sent once first. If the response header carries the not-logged-in code and the
 * path is not whitelisted, a GET is rebuilt with the key in its query and a POST with the key in
 * its form body. Both are re-signed with LibBili.signQuery, and the retry's response replaces the
 * first one. The guest key is computed lazily, on the first successful read, from BiliConfig or
 * from a blocking guest-login call.
 */
package com.galrator.tv.yst.support

import android.text.TextUtils
import com.bilibili.api.BiliConfig
import com.bilibili.lib.biliid.internal.buvid.refactor.DigestUtils
import com.bilibili.nativelibrary.LibBili
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.BiliApiApiService
import java.net.URLDecoder
import java.nio.charset.Charset
import kotlin.LazyThreadSafetyMode
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import tv.danmaku.android.log.BLog

class GuestAccessKeyInterceptor : Interceptor {
    private val TAG = "GuestAccessKeyInterceptor"
    private val statusCodeHeader = "bili-status-code"
    private val notLoginCode = "-101"
    private val accessKeyParam = "access_key="
    private val whiteListPaths = mutableListOf<String>()

    //抽象成方法，把key延迟到第一次使用时获取
    private val touristKey: String by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
        val touristKey = BiliConfig.touristAccessKey
        if (TextUtils.isEmpty(touristKey)) {
            val getBrandUid = BiliConfig.getBrandUid()
            val getBrand = BiliConfig.getBrand()
            val buvid = TvUtils.getBuvid()
            // Uses the brand uid as the guest key unless the brand is empty or the uid is "0". In
            // that case it uses an MD5 of the buvid plus the current millis, which differs on each
            // attempt.
            val guestKey =
                if (TextUtils.isEmpty(getBrand) || TextUtils.equals(getBrandUid, "0")) DigestUtils.md5(
                    buvid + System.currentTimeMillis()
                ) else getBrandUid
            val data = ServiceGenerator.createService(BiliApiApiService::class.java)
                .getGuestLogin(buvid, guestKey).execute()
            val guestId = data.body()!!.data.getString("guest_id")
            val accessKey = data.body()!!.data.getString("access_key")
            BiliConfig.touristId = guestId
            BiliConfig.touristAccessKey = accessKey
            BLog.e(TAG, "getGuestLogin")
        }
        BiliConfig.touristAccessKey
    }

    init {
        whiteListPaths.add("/x/tv/media_info/is_white")
        whiteListPaths.add("/x/tv/home/reddot")
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val originalResponse = chain.proceed(originalRequest)

        try {
            val code = originalResponse.header(statusCodeHeader)
            // If the header is missing or holds any other value, the original response is returned
            // unchanged.
            if (code == notLoginCode) {
                //未登录添加游客登录状态返回
                if (whiteListPaths.contains(originalRequest.url().encodedPath())) {//在以上白名单里的，不用解access_key,直接返回
                    return originalResponse
                }
                // Methods other than GET and POST fall through to the original response. The first
                // response is closed only when a retry is made, and only after the retry has
                // returned.
                if ("GET" == originalRequest.method()) {
                    //兼容get请求
                    val signedRequest = signGetRequest(originalRequest, guestAccessKey)
                    val retryResponse = chain.proceed(signedRequest)
                    originalResponse.close()
                    return retryResponse
                } else if ("POST" == originalRequest.method()) {
                    //兼容post请求
                    val signedRequest = appendAccessKeyToBody(originalRequest, guestAccessKey)
                    val retryResponse = chain.proceed(signedRequest)
                    originalResponse.close()
                    return retryResponse
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return originalResponse
    }

    /**
     * Rebuilds the query in its original order: any existing sign is dropped, each access_key
     * value is replaced by the given key, and repeated names are joined by mergeParam. The map is
     * then signed and becomes the new encoded query. A GET with no access_key is re-signed but
     * gets no key.
     */
    private fun signGetRequest(originalRequest: Request, accessKey: String?): Request {

        // 获取原始 URL 和 query 参数
        val originalUrl = originalRequest.url()
        val size = originalUrl.querySize()
        // 使用 LinkedHashMap 来保存参数（可使用其他 Map 类型）
        val wrapParams = LinkedHashMap<String, String?>()
        for (i in 0 until size) {
            var paramKey = originalUrl.queryParameterName(i)
            val paramValue = originalUrl.queryParameterValue(i)

            if ("sign" == paramKey) {
                continue
            }

            if ("access_key" == paramKey) {
                mergeParam(paramKey, accessKey, wrapParams)
            } else {
                mergeParam(paramKey, paramValue, wrapParams)
            }
        }

        val query = LibBili.signQuery(wrapParams)
        //重新构造一个 url 对象
        val newUrl = originalUrl.newBuilder()
                .encodedQuery(query.toString())
                .build()
        //根据新的 url 对象构造新的 request 对象
        return originalRequest.newBuilder().url(newUrl).build()
    }

    /**
     * Reads the body into a buffer using the content type's charset, or UTF-8 if none is given. It
     * always returns a form-encoded POST built from the resulting text, whether or not that text
     * was changed.
     */
    private fun appendAccessKeyToBody(originalRequest: Request, accessKey: String?): Request {

        val copy = originalRequest.newBuilder().build()
        val body = copy.body()
        val buffer = Buffer()
        body?.writeTo(buffer)
        var charset = Charset.forName("UTF-8")
        val contentType = body?.contentType()
        if (contentType != null) {
            charset = contentType.charset(charset)
        }
        val bodyValue = buffer.readString(charset)
        var sendValue = bodyValue
        // Only bodies containing "access_key=" are altered: the access_key value is replaced by
        // the guest key and the body is signed again.
        if (bodyValue.contains(accessKeyParam)) {
            //直接修改查询的access_key值
            val wrapParams = LinkedHashMap<String, String?>()
            for (pair in bodyValue.split("&")) {
                if (pair.isEmpty()) continue
                val index = pair.indexOf('=')
                // Each pair is split at its first '=' and decoded, and a pair with no '=' gets a
                // null value. For example, "a=1&a=2&access_key=x&sign=s" gives a→"1,2" and
                // access_key→guest key, with sign dropped before re-signing.
                val paramKey = URLDecoder.decode(if (index >= 0) pair.substring(0, index) else pair, "UTF-8")
                val paramValue = if (index >= 0) URLDecoder.decode(pair.substring(index + 1), "UTF-8") else null
                if ("sign" == paramKey) continue
                if ("access_key" == paramKey) {
                    mergeParam(paramKey, accessKey, wrapParams)
                } else {
                    mergeParam(paramKey, paramValue, wrapParams)
                }
            }
            sendValue = LibBili.signQuery(wrapParams).toString()
        }

        val newRequestBody = RequestBody.create(
                MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                sendValue
        )

        return originalRequest.newBuilder()
                .post(newRequestBody)
                .build()
    }

    /**
     * The first occurrence of a key is stored even if its value is null. Later occurrences append
     * ",value" only when the value is non-null, so a stored null becomes the text "null," followed
     * by that value.
     */
    private fun mergeParam(key: String, value: String?, paramsMap: MutableMap<String, String?>) {
        //不过滤空参数
        if (paramsMap.containsKey(key)) {
            val param = paramsMap[key]
            if (value != null) {
                paramsMap[key] = "$param,$value"
            }
        } else {
            paramsMap[key] = value
        }
    }

    /**
     * Reading this may block on the network the first time, because it triggers the lazy guest-key
     * fetch.
     */
    val guestAccessKey: String
        get() {
            return touristKey
            }
}
