/*
 * Keeps one lazily built OkHttp client for web content and uses it in three ways: to warm
 * connections to a configurable host list, to pre-fetch template pages, and to fetch GET requests
 * natively and wrap the result as a WebResponse. The host list, keep-alive time and the 10 MiB
 * disk cache are read once on first use, and the client is built from them when first needed.
 * Warming and pre-fetching run on OkHttpManager's executor and leave connections in the pool that
 * later transform calls can reuse. transform itself blocks the calling thread.
 */
package com.bilibili.opd.app.bizcommon.hybridruntime.web

import android.net.Uri
import android.os.Process
import androidx.core.math.MathUtils
import app.core.MagicUrlBuilder
import app.core.MimeTypeResolver
import app.core.OkHttpManager
import app.core.RequestDescriptor
import app.core.WebResponse
import app.core.splitPipeList
import com.bilibili.base.BiliContext
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.blconfig.get
import com.bilibili.lib.foundation.Foundation
import com.bilibili.lib.okhttp.OkHttpClientWrapper
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.ConnectionPool
import okhttp3.CookieJar
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

object WebConnectionManager {
    /**
     * Lazy because it reads cache, hosts and keepAliveDuration, which are declared below and would
     * still be null during eager object initialisation. Pool size is hosts.size clamped to 4..6:
     * the six default hosts give 6, and two configured hosts give 4. With redirects off, a 3xx
     * counts as a failure in transform and doTemplatePrepare.
     */
    private val clientLazy = lazy {
        OkHttpClientWrapper.get().newBuilder()
            .connectTimeout(10L, TimeUnit.SECONDS)
            .readTimeout(10L, TimeUnit.SECONDS)
            .cookieJar(CookieJar.NO_COOKIES)
            // 连接数按预连接的域名数量取值，限定在4到6之间
            .connectionPool(ConnectionPool(MathUtils.clamp(hosts.size, 4, 6), keepAliveDuration, TimeUnit.SECONDS))
            .apply {
                val logger = HttpLoggingInterceptor()
                logger.setLevel(HttpLoggingInterceptor.Level.NONE)
                addInterceptor(logger)
            }
            .followRedirects(false)
            .cache(cache)
            .build()
    }
    /**
     * A 10 MiB cache in the app cache directory's web folder, shared by every request made through
     * client.
     */
    private val cacheLazy =  lazy { Cache(File(Foundation.instance().app.cacheDir, "web"), 10L * 1024 * 1024)}
    private const val TAG = "WebConnectionManager"
    private const val KEEP_ALIVE_DURATION = 120L

    /**
     * The value is in seconds. When it is absent the default is 120; a value toLong cannot parse
     * throws out of the first client access.
     */
    private val keepAliveLazy = lazy {
        ConfigManager.config().get<String>("performance.web_prepare_host_keep_alive_duration") // s
            ?.toLong() ?: KEEP_ALIVE_DURATION
    }

    private val DEFAULT_PREPARE_HOST = arrayOf(
        "main.video-site.example",
        "portal.partner-site.example",
        "img0.media-cdn.example", "img1.media-cdn.example", "img2.media-cdn.example",
        "events.media-cdn.example"
    )

    private val prepareHostLazy = lazy { ConfigManager.config().get<String>("performance.web_prepare_host") }

    private val prepareHostConfig: String?
        get() = prepareHostLazy.value

    /**
     * Recomputed on each access from the config string, which is read only once;
     * DEFAULT_PREPARE_HOST is used when splitPipeList returns null.
     */
    internal val hosts: Array<String>
        get() = splitPipeList(prepareHostConfig)?.toTypedArray() ?: DEFAULT_PREPARE_HOST

    internal  val cache: Cache
        get() = cacheLazy.value

    internal  val keepAliveDuration: Long
        get() = keepAliveLazy.value

    private val client: OkHttpClient
        get() = clientLazy.value


    private fun warmHost(host: String) {
        OkHttpManager.getExecutor().execute { doWarmHost(host) }
    }


    /**
     * Any HTTP status counts as warmed, and only the log line differs. Closing the response
     * returns the connection to the pool for reuse within the keep-alive window; exceptions,
     * including ones from building client, are only logged.
     */
    private fun doWarmHost(host: String) {
        try {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
            // 仅建立TCP连接
            val request = Request.Builder().url(host).head().build()
            val response = client.newCall(request).execute()
            if (response.isSuccessful) {
                WebLog.i(TAG, "Prepare TCP tunnel for $host success!")
            } else {
                WebLog.i(TAG, "Prepare TCP tunnel for $host failure! code:${response.code()}")
            }
            response.close()
        } catch (throwable: Throwable) {
            WebLog.w(TAG, "Prepare TCP tunnel for $host failure! case by $throwable")
        }
    }



    /**
     * 预建立对特定Host的HTTP TCP tunnel通道
     */
    fun doPrepare() {
        if (BiliContext.isMainProcess()) {
            val hosts = prepareHost()
            for (host in hosts) {
                warmHost("https://$host")
            }
        }
    }

    /**
     * 预请求模板页面
     */
    fun doTemplatePrepare(url: String) {
        WebLog.i(TAG, "start doTemplatePrepare for $url" )
        // Parsing, URL conversion and the GET all run inside this task, so their failures are only
        // logged. use closes the response once isSuccessful is read.
        OkHttpManager.getExecutor().execute {
            try {
                val parse = Uri.parse(url)
                val convertUrl = MagicUrlBuilder.buildMagicUrl(parse)
                if (url != convertUrl) {
                    WebLog.d(TAG, "doTemplatePrepare \norigin url:$url  \nconvert url:$convertUrl")
                }
                val request = Request.Builder()
                    .url(convertUrl)
                    .get()
                    .build()
                if (client.newCall(request).execute().use { it.isSuccessful }) {
                    WebLog.i(TAG, "doTemplatePrepare for $url success!")
                } else {
                    WebLog.i(TAG, "doTemplatePrepare for $url failure!")
                }
            } catch (throwable: Throwable) {
                WebLog.w(TAG, "doTemplatePrepare for $url failure! case by $throwable")
            }
        }
    }

    fun transform(request: RequestDescriptor): WebResponse? {
        WebLog.i(TAG, "start transform request:${request.url} to Native network")
        // A null url yields an empty scheme that fails the check below, so request.url!! never
        // meets null.
        val scheme = request.url?.scheme?.trim() ?: ""
        // The value compared with get comes from request.body; a null body becomes empty and is
        // rejected.
        val method = request.body ?: ""

        val isMethodSupport = method.equals("get", true)
        val isHttps =  (scheme.equals("http", true) || scheme.equals("https", true))
        if (isHttps && isMethodSupport) {
            var response: Response? = null
            try {
                val httpUrl = request.url!!
                val originUrl = httpUrl.toString()
                val convertUrl = MagicUrlBuilder.buildMagicUrl(httpUrl)
                if (originUrl != convertUrl) {
                    WebLog.d(TAG, "transform \norigin url:$originUrl to \nconvert url:$convertUrl")
                }
                val builder = Request.Builder().url(convertUrl).get()
                request.headers?.forEach { (key, value) ->
                    if (!key.isNullOrEmpty() && !value.isNullOrEmpty()) {
                        builder.addHeader(key, value)
                    }
                }
                response = client.newCall(builder.build()).execute();
                if (response.isSuccessful) {
                    val responseBody = response.body() ?: throw IllegalStateException("response body is null!")
                    var encoding = "utf-8"
                    // A repeated header, such as several Set-Cookie lines, keeps only its last
                    // value here.
                    val headers = linkedMapOf<String,String>()
                    for (i in 0 until response.headers().size()) {
                        headers[response.headers().name(i)] = response.headers().value(i)
                    }

                    val url = httpUrl.toString()
                    // Guessed from the original, unconverted URL; a Content-Type header replaces
                    // it.
                    var mimeType = MimeTypeResolver.convertUrl(url)
                    val contentType = response.headers()["Content-Type"]
                    if (!contentType.isNullOrEmpty()) {
                        // Example: text/html; charset=GBK gives mime text/html and encoding GBK.
                        // Three or more parts, or a second part other than charset, leave the
                        // encoding as utf-8. A bare charset without = has no attrs[1], so the
                        // exception ends in the catch and a null result.
                        if (contentType.contains(";")) {
                            val types = contentType.split(";")
                            mimeType = types[0]
                            val attrs = types[1].trim().split("=")
                            if (types.size == 2 && attrs[0].trim().equals("charset",true)) {
                                encoding = attrs[1].trim()
                            }
                        } else {
                            mimeType = contentType
                        }
                    }
                    val webResponse =
                        WebResponse( mimeType,encoding,responseBody.byteStream())
                    // Every 2xx, including a 204, is reported as 200 OK.
                    webResponse.setStatus(200,"OK")
                    val fakeResponseHeaders = HashMap<String,String>()
                    // Server headers override CORS_HEADERS, and the wildcard origin is added only
                    // when the server sent neither of the two spellings checked here.
                    fakeResponseHeaders.putAll(ModResourceInterceptor.CORS_HEADERS)
                    fakeResponseHeaders.putAll(headers)
                    if (!headers.containsKey("Access-Control-Allow-Origin") && !headers.containsKey(
                            "access-control-allow-origin"
                        )) {
                        fakeResponseHeaders["Access-Control-Allow-Origin"] = "*"
                    }
                    webResponse.responseHeaders = fakeResponseHeaders
                    WebLog.d(TAG, "transform request:${request.url} success \nStart build fake WebResourceResponse: $webResponse")
                    // The response is left open because webResponse now owns the body stream, and
                    // closing the response would close that stream.
                    return webResponse
                }
                response.close()
            } catch (t :Throwable) {
                response?.close()
                WebLog.w(TAG, "Data transform failure !!! case by : $t")
            }
        }
        // Logged for every null result: unsupported requests, non-2xx responses and exceptions.
        WebLog.w(TAG, "${request.body} is not allowed transform to Native,it will be canceled!!!")
        return null
    }

    fun prepareHost(): List<String> {
        return hosts.toList()
    }

}
