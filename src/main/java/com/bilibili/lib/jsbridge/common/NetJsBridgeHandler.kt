/*
 * Serves JavaScript calls from a web page that need network access. handleCall sends each of seven
 * method names to a handler. For the network methods, the handler checks the JSON arguments,
 * answers callbackId at once with "ok" or an error string, then builds an OkHttp request and
 * enqueues it. The later HTTP outcome goes to the separate onLoadCallbackId through createCallback
 * as a JSON object with httpStatus and response; responses other than a 200 with code 0 are also
 * reported by trackProxyResponse. Request clients are copies of the shared OkHttpClientWrapper
 * client with the cookie jar disabled, so account cookies travel only in the explicit Cookie
 * header. The nested interceptor objects decide which common parameters are added:
 * DefaultInterceptor applies CommonRequestInterceptor, and PassportInterceptor picks
 * SignRequestInterceptor or AccessKeyInterceptor by host.
 */
package com.bilibili.lib.jsbridge.common

import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import app.core.ApiException
import app.core.DataSourceFactory
import app.core.StringHolder2
import app.core.DisplayIdProvider
import app.core.DataSource2
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bilibili.api.BiliConfig
import com.bilibili.api.Buvid
import com.bilibili.base.BiliContext
import com.bilibili.commons.StringUtils
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.biliid.api.BuvidHelper
import com.bilibili.lib.neuron.api.Neurons
import com.bilibili.lib.okhttp.OkHttpClientWrapper
import com.bilibili.okretro.interceptor.DefaultRequestInterceptor
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.CookieJar
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import tv.danmaku.android.log.BLog

/**
 * Net JsBridge 处理器
 * 处理所有网络请求相关的 JavaScript Bridge 调用
 *
 * 支持的方法：
 * - request: 发起通用网络请求（policy 为 "1" 时附加公共参数）
 * - uploadImage: 以 multipart 上传 Base64 图片，URL 附加公共 query 参数
 * - requestWithSign: 发起附加公共参数的网络请求
 * - requestV2: 发起网络请求，body 原始透传（不做 form 拆参）
 * - requestWithSignV2: 发起经 PassportInterceptor 处理的网络请求，POST 仅接受 urlencoded
 * - getCsrf: 获取当前登录用户的 bili_jct Cookie 值（CSRF Token）
 * - uploadImageV2: 上传解码后的 Base64 图片（可指定字段名与文件名）
 */
public class NetJsBridgeHandler : DataSource2() {

    /**
     * Besides naming the handler, this string is the log tag for the BLog calls in the handlers
     * and the callback.
     */
    override fun getHandlerName(): String = "BiliJsBridgeCallHandlerNetV2"

    /**
     * Must stay in step with the when branches in handleCall: a name listed here but missing there
     * would be accepted and then silently ignored.
     */
    override fun getSupportedMethods(): Array<String> =
        arrayOf("request", "uploadImage", "requestWithSign", "requestV2", "requestWithSignV2", "getCsrf","uploadImageV2")

    @Throws(ApiException::class)
    override fun handleCall(method: String, data: JSONObject?, callbackId: String?) {
        // A method name that matches no branch returns without any callback, so the JS side gets
        // no answer at all.
        when (method) {
            "request" -> handleRequest(data, callbackId)
            "requestV2" -> handleRequestV2(data, callbackId)
            "requestWithSign" -> handleRequestWithSign(data, callbackId)
            "requestWithSignV2" -> handleRequestWithSignV2(data, callbackId)
            "getCsrf" -> handleGetCsrf(callbackId)
            "uploadImage" -> handleUploadImage(data, callbackId)
            "uploadImageV2" -> handleUploadImageV2(data, callbackId)
        }
    }

    override fun onRelease() {
        // 释放资源（本 Handler 无持有引用，无需操作）
    }

    // region 网络请求分发

    /** 根据 policy 创建对应配置的 OkHttpClient */
    private fun createClientForMode(policy: String?, timeout: Int): OkHttpClient {
        // Negative values become 10 seconds and the result is used for both connect and read
        // timeouts. Example: -3 becomes 10, 30 stays 30, and 0 stays 0, which OkHttp treats as no
        // timeout.
        val clampedTimeout = clampTimeout(timeout).toLong()
        // Only the exact string "1" selects the parameter-adding client; null, "0" or any other
        // value takes the plain branch.
        return if (policy == "1") {
            // DefaultInterceptor is added as an application interceptor, so it receives the
            // request exactly as handleRequest built it and can replace it before sending.
            val client = OkHttpClientWrapper.get()
                .newBuilder()
                .cookieJar(CookieJar.NO_COOKIES)
                .connectTimeout(clampedTimeout, TimeUnit.SECONDS)
                .readTimeout(clampedTimeout, TimeUnit.SECONDS)
                .addInterceptor(DefaultInterceptor.getInstance())
                .build()
            client
        } else {
            // Same timeouts and disabled cookie jar as the policy "1" client, but no interceptor,
            // so the URL and body are sent as built.
            OkHttpClientWrapper.get()
                .newBuilder()
                .connectTimeout(clampedTimeout, TimeUnit.SECONDS)
                .readTimeout(clampedTimeout, TimeUnit.SECONDS)
                .cookieJar(CookieJar.NO_COOKIES)
                .build()
        }
    }

    /** 处理通用网络请求，policy 为 "1" 时使用附加公共参数的 client 并拆分 urlencoded body */
    private fun handleRequest(data: JSONObject?, callbackId: String?) {
        BLog.d(getHandlerName(), "net.request is called, data: $data")
        // Validation errors are answered only on callbackId and nothing is sent; onLoadCallbackId
        // is never called in these cases.
        if (data == null) {
            callbackToJs(callbackId, "error: data is null")
            return
        }
        val url = data.getString("url")
        if (StringUtils.isEmpty(url)) {
            callbackToJs(callbackId, "error: url is null")
            return
        }
        // Second callback id that receives the HTTP result later; callbackId only gets the
        // immediate acknowledgment.
        val onLoadCallbackId = data.getString("onLoadCallbackId")
        val policy = data.getString("policy")
        val header = data.getJSONObject("header")

        // A header object without Content-Type still falls back to urlencoded, and this type
        // decides whether applyBodyWithCharset splits postData into form pairs.
        val contentType = header?.getString("Content-Type") ?: "application/x-www-form-urlencoded"
        var postData = data.getString("data")
        // method 为 null 时默认 GET
        val method = data.getString("method") ?: "GET"
        // The timeout is in seconds, defaults to 10 when missing and still passes through
        // clampTimeout.
        val timeout = data.getInteger("timeout") ?: 10
        val csrfKey = data.getString("csrfKey")

        // The acknowledgment is sent before the client and request are built, so any later outcome
        // reaches JS only through onLoadCallbackId.
        callbackToJs(callbackId, "ok")

        val okHttpClient = createClientForMode(policy, timeout)

        // csrfKey 注入：POST 且 csrfKey 非空时，从 Cookie 取 bili_jct 值拼进 body
        if (method == "POST" && !csrfKey.isNullOrBlank()) {
            val csrf = getCsrfToken()
            if (csrf != null) {
                postData = if (postData.isNullOrBlank()) {
                    "$csrfKey=${Uri.encode(csrf)}"
                } else {
                    "$postData&$csrfKey=${Uri.encode(csrf)}"
                }
            }
        }

        var builder = Request.Builder().url(url)
        // OkHttp's Request.Builder.method throws for a GET with a body or a POST without one, so
        // the method and data arguments must agree here.
        builder = applyBodyWithCharset(builder, method, contentType, postData, policy)
        // On POST the request may therefore carry the CSRF value twice: in the body when csrfKey
        // is given, and always in the X-CSRF-TOKEN header when a token exists.
        builder = addHeadersWithCsrf(builder, header, method)

        // enqueue runs the call on OkHttp's dispatcher threads, and the Callback runs there, not
        // on the thread that called handleCall.
        okHttpClient.newCall(builder.build()).enqueue(createCallback(onLoadCallbackId))
    }

    /**
     * 处理上传图片请求。
     *
     * 使用的参数：url、base64Data（必传），formData、header、onLoadCallbackId（可选）。
     * base64Data 以文件字段 "file"、文件名 "upload" 上传，URL 附加公共 query 参数。
     */
    private fun handleUploadImage(data: JSONObject?, callbackId: String?) {
        BLog.d(getHandlerName(), "net.uploadImage is called")
        if (data == null) {
            callbackToJs(callbackId, "error: data is null")
            return
        }
        val url = data.getString("url")
        val base64Data = data.getString("base64Data")
        // Both fields are required; only missing (null) values are rejected here.
        if (url == null || base64Data == null) {
            callbackToJs(callbackId, "error: parameter is null")
            return
        }

        val formData = data.getJSONObject("formData")
        val onLoadCallbackId = data.getString("onLoadCallbackId")
        val header = data.getJSONObject("header")

        // Unlike the request paths, no timeout, cookie-jar or interceptor settings are changed on
        // this copy; common parameters are added to the URL directly instead.
        val okHttpClient = OkHttpClientWrapper.get().newBuilder().build()

        callbackToJs(callbackId, "ok")

        // addQueryParameter appends rather than replaces, so a key already in the URL, such as ts,
        // ends up in the query twice.
        val builder = Request.Builder().url(addCommonQueryParams(url))
        // Always sent as POST with the multipart body from buildUploadBody; headers come from
        // addCommonHeaders without any CSRF header.
        okHttpClient.newCall(
            addCommonHeaders(builder, header)
                .post(buildUploadBody(base64Data, formData))
                .build()
        )
            .enqueue(createCallback(onLoadCallbackId))
    }

    /**
     * 处理附加公共参数的网络请求
     * GET 时 params 作为 query 参数，否则作为 form body
     */
    private fun handleRequestWithSign(data: JSONObject?, callbackId: String?) {
        BLog.d(getHandlerName(), "net.requestWithSign is called, data: $data")
        if (data == null) {
            callbackToJs(callbackId, "error: data is null")
            return
        }
        var url = data.getString("url")
        if (StringUtils.isEmpty(url)) {
            callbackToJs(callbackId, "error: url is null")
            return
        }
        val onLoadCallbackId = data.getString("onLoadCallbackId")
        val header = data.getJSONObject("header")

        val contentType = header?.getString("Content-Type") ?: "application/x-www-form-urlencoded"
        // The same object serves both cases: for GET it becomes the query string below, otherwise
        // it becomes the form body in applyFormParams.
        val params = data.getJSONObject("params")
        // method 为 null 时默认 GET
        val method = data.getString("method") ?: "GET"
        val timeout = data.getInteger("timeout") ?: 10
        val csrfKey = data.getString("csrfKey")

        callbackToJs(callbackId, "ok")

        // This client adds DefaultInterceptor, the same parameter-adding interceptor as policy "1"
        // in handleRequest; PassportInterceptor is only used by createSignV2Client.
        val client = createPassportClient(timeout)

        if (method == "GET" && params != null) {
            val uri = Uri.parse(url)
            val newUrl = uri.buildUpon().clearQuery()
            for (key in params.keys) {
                newUrl.appendQueryParameter(key, params.getString(key))
            }
            url = newUrl.build().toString()
        }

        // csrfKey 注入：POST 且 csrfKey 非空时，从 Cookie 取 bili_jct 值加入 params
        if (method == "POST" && !csrfKey.isNullOrBlank()) {
            val csrf = getCsrfToken()
            if (csrf != null) {
                // The token is added unencoded because applyFormParams uses FormBody.add, which
                // percent-encodes keys and values itself.
                params.put(csrfKey, csrf)
            }
        }

        var builder = Request.Builder().url(url)
        // contentType is passed in, but applyFormParams builds a form body whatever its value.
        builder = applyFormParams(builder, method, contentType, params)
        builder = addHeadersWithCsrf(builder, header, method)

        val request: Request = builder.build()
        val call: Call = client.newCall(request)
        call.enqueue(createCallback(onLoadCallbackId))
    }

    /**
     * 处理不携带默认参数的网络请求
     * v2 版本：body 原始透传，不做 form 拆参
     */
    private fun handleRequestV2(data: JSONObject?, callbackId: String?) {
        BLog.d(getHandlerName(), "net.request is called, data: $data")
        if (data == null) {
            callbackToJs(callbackId, "error: data is null")
            return
        }
        val url = data.getString("url")
        if (StringUtils.isEmpty(url)) {
            callbackToJs(callbackId, "error: url is null")
            return
        }
        val onLoadCallbackId = data.getString("onLoadCallbackId")
        val header = data.getJSONObject("header")

        val contentType = header?.getString("Content-Type") ?: "application/x-www-form-urlencoded"
        // The data string is sent as given with the declared Content-Type; this path applies no
        // csrfKey, policy or form splitting.
        val postData = data.getString("data")
        // method 为 null 时默认 GET
        val method = data.getString("method") ?: "GET"
        val timeout = data.getInteger("timeout") ?: 10

        callbackToJs(callbackId, "ok")
        // Without an interceptor, only the headers from addCommonHeaders are added to what JS
        // supplied.
        val client = createDefaultClient(timeout)

        var builder = Request.Builder().url(url)
        // GET always drops postData, so a GET never carries a body on this path.
        builder = applyRawBody(builder, method, contentType, postData)
        builder = addCommonHeaders(builder, header)

        client.newCall(builder.build()).enqueue(createCallback(onLoadCallbackId))
    }

    /**
     * 处理带签名的网络请求
     * v2 版本：请求经 PassportInterceptor 处理；传入 header 时 POST 仅接受 application/x-www-form-urlencoded
     */
    private fun handleRequestWithSignV2(data: JSONObject?, callbackId: String?) {
        BLog.d(getHandlerName(), "net.request is called, data: $data")
        if (data == null) {
            callbackToJs(callbackId, "error: data is null")
            return
        }
        val url = data.getString("url")
        if (StringUtils.isEmpty(url)) {
            callbackToJs(callbackId, "error: url is null")
            return
        }
        val onLoadCallbackId = data.getString("onLoadCallbackId")
        // method 为 null 时默认 GET
        val method = data.getString("method") ?: "GET"
        val header = data.getJSONObject("header")

        val contentType = header?.getString("Content-Type") ?: "application/x-www-form-urlencoded"
        // The check runs only when a header object is given. A POST header without Content-Type is
        // rejected because getString yields null. No header at all defaults to urlencoded and
        // passes. Methods other than POST are not checked.
        if (header != null && method == "POST" && header.getString("Content-Type") != "application/x-www-form-urlencoded") {
            callbackToJs(callbackId, "error: requestWithSignV2 only accept Content-Type: application/x-www-form-urlencoded")
            return
        }

        val postData = data.getString("data")
        val timeout = data.getInteger("timeout") ?: 10

        callbackToJs(callbackId, "ok")

        // PassportInterceptor chooses per host between signing-style parameters and access-key
        // parameters.
        val client = createSignV2Client(timeout)
        var builder = Request.Builder().url(url)
        // Urlencoded data is split by parseFormBody into pairs that are already encoded; any other
        // content type is sent as the raw string.
        builder = applyFormBody(builder, method, contentType, postData)
        builder = addCommonHeaders(builder, header)

        client.newCall(builder.build()).enqueue(createCallback(onLoadCallbackId))
    }

    /** 回调当前登录用户的 bili_jct Cookie 值，未登录时为空字符串 */
    private fun handleGetCsrf(callbackId: String?) {
        // Without a login or without the cookie, the result is "" rather than null, so JS always
        // receives a csrf string.
        val csrf = getCsrfToken() ?: ""
        val result = JSONObject()
        result["csrf"] = csrf
        // Unlike the network methods, the only answer goes to callbackId; there is no
        // acknowledgment step and no onLoadCallbackId.
        callbackToJs(callbackId, result)
    }

    /**
     * 处理上传图片请求 V2。
     *
     * 与 uploadImage 的区别：
     * - base64Data 会先解码再上传
     * - 文件字段名取 name（默认 "file"），文件名取 fileName（默认 "upload." + 数据类型后缀）
     * - URL 不附加公共 query 参数
     *
     * 使用的参数：url、base64Data（必传），name、fileName、formData、header、onLoadCallbackId（可选）。
     */
    private fun handleUploadImageV2(data: JSONObject?, callbackId: String?) {
        BLog.d(getHandlerName(), "net.uploadImageV2 is called")
        if (data == null) {
            callbackToJs(callbackId, "error: data is null")
            return
        }
        val url = data.getString("url")
        val base64Data = data.getString("base64Data")
        if (url == null || base64Data == null) {
            callbackToJs(callbackId, "error: parameter is null")
            return
        }

        val formData = data.getJSONObject("formData")
        val onLoadCallbackId = data.getString("onLoadCallbackId")
        val header = data.getJSONObject("header")
        // Both null and an empty string fall back to the field name "file".
        val name = if (data.getString("name").isNullOrEmpty()) "file" else data.getString("name")
        // Example: base64Data "data:image/png;base64,AAAA" has "png" between the first "/" and the
        // following ";", so the default file name becomes "upload.png".
        val fileName = if (data.getString("fileName").isNullOrEmpty()) "upload." + base64Data.substringAfter("/").substringBefore(";") else data.getString("fileName")

        val okHttpClient = OkHttpClientWrapper.get().newBuilder().build()

        callbackToJs(callbackId,"ok")

        // No common query parameters are appended on this path; only the headers from
        // addCommonHeaders are added.
        var builder = Request.Builder().url(url)
        // buildBase64UploadBody receives callbackId so a decode failure can be reported there,
        // while the upload itself still goes out with an empty file part.
        builder = addCommonHeaders(builder, header)
        // 建立请求并回调
        okHttpClient.newCall(
            builder
                .post(buildBase64UploadBody(base64Data, name, fileName, formData, callbackId))
                .build()
        )
            .enqueue(createCallback(onLoadCallbackId))
    }
    // endregion

    // region 请求构建辅助方法

    /** 获取当前账号的 bili_jct Cookie 值（CSRF Token）。未登录返回 null */
    private fun getCsrfToken(): String? {
        // The account cookie is read on every call, so a login or logout takes effect on the next
        // request without any cached state.
        val cookie = BiliAccount.get(BiliContext.application()).accountCookie
        // The first cookie with exactly that name wins; the result is null when there is no
        // account cookie, no cookie list or no match.
        return cookie?.cookies?.firstOrNull { it.name == "bili_jct" }?.value
    }

    /** 构建附加公共参数的 OkHttpClient（含 DefaultInterceptor），供 requestWithSign 使用 */
    private fun createPassportClient(timeout: Int): OkHttpClient {
        val clampedTimeout = clampTimeout(timeout).toLong()
        // All three client factories share the clamped timeouts and the disabled cookie jar and
        // differ only in the interceptor they add.
        return OkHttpClientWrapper.get()
            .newBuilder()
            .connectTimeout(clampedTimeout, TimeUnit.SECONDS)
            .readTimeout(clampedTimeout, TimeUnit.SECONDS)
            .cookieJar(CookieJar.NO_COOKIES)
            .addInterceptor(DefaultInterceptor.getInstance())
            .build()
    }

    /** 构建含 PassportInterceptor 的 OkHttpClient，供 requestWithSignV2 使用 */
    private fun createSignV2Client(timeout: Int): OkHttpClient {
        val clampedTimeout = clampTimeout(timeout).toLong()
        // PassportInterceptor inspects each request's host to decide which parameter interceptor
        // rewrites it.
        return OkHttpClientWrapper.get()
            .newBuilder()
            .connectTimeout(clampedTimeout, TimeUnit.SECONDS)
            .readTimeout(clampedTimeout, TimeUnit.SECONDS)
            .cookieJar(CookieJar.NO_COOKIES)
            .addInterceptor(PassportInterceptor.getInstance())
            .build()
    }

    /** 构建不附加拦截器的 OkHttpClient，供 requestV2 使用 */
    private fun createDefaultClient(timeout: Int): OkHttpClient {
        val clampedTimeout = clampTimeout(timeout).toLong()
        return OkHttpClientWrapper.get()
            .newBuilder()
            .connectTimeout(clampedTimeout, TimeUnit.SECONDS)
            .readTimeout(clampedTimeout, TimeUnit.SECONDS)
            .cookieJar(CookieJar.NO_COOKIES)
            .build()
    }

    /** 创建 Callback，将结果通过 callbackToJs() 回调，请求完成后记录埋点 */
    private fun createCallback(onLoadCallbackId: String?): Callback {
        return object : Callback {
            /**
             * Each request gets its own result object; it is filled in place and handed to
             * callbackToJs once, on failure or on response.
             */
            var result: JSONObject? = JSONObject()

            /**
             * Transport failures such as no connection, a timeout or a cancel report httpStatus -1
             * with no response value and are not passed to trackProxyResponse.
             */
            override fun onFailure(call: Call, e: IOException) {
                result!!["httpStatus"] = -1
                callbackToJs(onLoadCallbackId, result)
                BLog.e(getHandlerName(), e.message)
            }

            override fun onResponse(call: Call, response: Response) {
                val statusCode: Int = response.code()
                // The body is read only for 2xx responses. For any other status, response is null
                // even when the server sent a body. string() reads the whole body into memory.
                val body: String? = if (response.isSuccessful && response.body() != null) {
                    try {
                        val resp = response.body()!!.string()
                        BLog.d(getHandlerName(), "response body: $resp")
                        resp
                    } catch (e: Exception) {
                        BLog.e(getHandlerName(), e.message)
                        null
                    } finally {
                        // finally closes the response whether reading succeeded or threw, so the
                        // connection is released on both paths.
                        closeIfHasBody(response)
                    }
                } else {
                    closeIfHasBody(response)
                    null
                }
                // Example: a 404 yields httpStatus 404 with response null; a 200 whose body fails
                // to read also yields response null.
                result!!["httpStatus"] = statusCode
                result?.put("response", body)
                callbackToJs(onLoadCallbackId, result)
                // Tracking runs after JS has been answered, so its JSON parsing never delays the
                // callback.
                trackProxyResponse(call, body, statusCode)
            }
        }
    }

    private fun closeIfHasBody(response: Response?) {
        // Closing a Response also closes its body; a response without a body is left as is.
        if (response?.body() != null) response.close()
    }

    /** HTTP 状态码非 200 或业务 code 非 0 时上报请求与响应信息 */
    private fun trackProxyResponse(call: Call, body: String?, code: Int) {
        // Stays 0 when the body is null, is not a JSON object, lacks code, or holds a code that is
        // not an Int. The catch logs the error, and the code check then treats the response as a
        // success.
        var errorCode = 0
        try {
            errorCode = JSON.parseObject(body).get("code") as Int
        } catch (t: Throwable) {
            BLog.w("BiliJsBridgeCallHandlerNetV2", t)
        }
        // Only a 200 with code 0 skips reporting. For example, status 200 with code -101, or
        // status 500 with any body, is reported.
        if (code == 200 && errorCode == 0) return
        try {
            val map = HashMap<String, String>()
            // 上报中不带账号凭据（access_key、Cookie、X-CSRF-TOKEN）
            map["url"] = call.request().url().newBuilder().removeAllQueryParameters("access_key").build().toString()
            map["method"] = call.request().method()
            map["headers"] = call.request().headers().newBuilder().removeAll("Cookie").removeAll("X-CSRF-TOKEN").build().toString()
            map["request_body"] = call.request().body()?.toString() ?: "null"
            map["response_body"] = body ?: "null"
            map["response_code"] = code.toString()
            map["code"] = errorCode.toString()
            Neurons.trackT(false, "webview.net.proxy.tracker", map, 2)
        } catch (t: Throwable) {
            BLog.w("BiliJsBridgeCallHandlerNetV2", t)
        }
    }

    /** 获取当前账号的 Cookie header 字符串（含 Buvid），附加在请求 header 上 */
    private fun getCookieHeader(): String {
        val cookie = BiliAccount.get(BiliContext.application()).accountCookie
        var result = ""
        // Example: cookies a=1 and b=2 build "; a=1; b=2; Buvid=X", and replaceFirst strips the
        // leading separator to give "a=1; b=2; Buvid=X". With no cookies the header is just
        // "Buvid=X".
        if (cookie != null && cookie.cookies.size > 0) {
            for (i in cookie.cookies) {
                result += "; " + i.name + "=" + i.value
            }
        }
        result += "; Buvid=" + BuvidHelper.getInstance().buvid
        return result.replaceFirst("; ", "")
    }

    /** 附加 native_api_from、Cookie 与自定义 header */
    private fun addCommonHeaders(builder: Request.Builder, data: JSONObject?): Request.Builder {
        // addHeader appends rather than replaces, so a Cookie or native_api_from key in data is
        // sent as a second header with the same name.
        builder.addHeader("native_api_from", "h5")
        builder.addHeader("Cookie", getCookieHeader())
        try {
            if (data != null) {
                // Values are turned into strings with toString, so a nested JSON object is sent as
                // its JSON text. A failure mid-loop keeps the headers already added.
                for ((key, value) in data.entries) {
                    builder.addHeader(key, value.toString())
                }
            }
        } catch (e: Exception) {
            BLog.e(getHandlerName(), e.message)
        }
        return builder
    }

    /** 附加通用 header，并在 POST 时额外附带 X-CSRF-TOKEN（Cookie bili_jct 值） */
    private fun addHeadersWithCsrf(builder: Request.Builder, data: JSONObject?, method: String): Request.Builder {
        addCommonHeaders(builder, data)
        // Case-sensitive comparison; the header is added only on "POST" and only when a token
        // exists.
        if (method == "POST") {
            getCsrfToken()?.let { builder.addHeader("X-CSRF-TOKEN", it) }
        }
        return builder
    }

    /** 根据 method + contentType + policy 设置 request body，policy 为 "1" 且为 urlencoded 时拆分为已编码的 FormBody */
    private fun applyBodyWithCharset(
        builder: Request.Builder,
        method: String,
        contentType: String,
        postData: String?,
        policy: String?,
    ): Request.Builder {
        // Only policy "1" with urlencoded data splits the string, and the pairs count as already
        // encoded. For example, "a=b%20c" is sent byte for byte rather than being encoded again.
        if (policy == "1") {
            if (postData != null) {
                if ("application/x-www-form-urlencoded" == contentType)
                    builder.method(method, parseFormBody(postData, true))
                else
                    builder.method(method, RequestBody.create(MediaType.parse(contentType), postData))
            } else builder.method(method, null)
        } else {
            // Any other policy sends postData as a raw body with the given Content-Type, whatever
            // the method.
            if (postData != null)
                builder.method(method, RequestBody.create(MediaType.parse(contentType), postData))
            else builder.method(method, null)
        }
        return builder
    }

    /** GET 时无 body，否则按 contentType 原样透传 body */
    private fun applyRawBody(
        builder: Request.Builder,
        method: String,
        contentType: String,
        postData: String?,
    ): Request.Builder {
        // Unlike applyBodyWithCharset, GET is tested explicitly, so a GET with data is sent
        // without a body instead of being rejected by OkHttp.
        if (method == "GET") builder.method(method, null)
        else {
            if (postData != null)
                builder.method(method, RequestBody.create(MediaType.parse(contentType), postData))
            else builder.method(method, null)
        }
        return builder
    }

    /** GET 时无 body，否则将 JSONObject 参数转为 FormBody */
    private fun applyFormParams(
        builder: Request.Builder,
        method: String,
        contentType: String,
        params: JSONObject?,
    ): Request.Builder {
        if (method == "GET") {
            builder.method(method, null)
        } else {
            if (params != null) {
                builder.method(method, toFormBody(params, false))
            } else {
                builder.method(method, null)
            }
        }
        return builder
    }

    /** 根据 contentType 解析原始 body 字符串，用于 requestWithSignV2 */
    private fun applyFormBody(
        builder: Request.Builder,
        method: String,
        contentType: String,
        postData: String?,
    ): Request.Builder {
        // Same splitting rule as the policy "1" branch of applyBodyWithCharset, with the added
        // guard that GET never gets a body.
        if (method == "GET") {
            builder.method(method, null)
        } else {
            if (postData != null) {
                if ("application/x-www-form-urlencoded" == contentType)
                    builder.method(method, parseFormBody(postData, true))
                else
                    builder.method(method, RequestBody.create(MediaType.parse(contentType), postData))
            } else {
                builder.method(method, null)
            }
        }
        return builder
    }
    // endregion

    // region 工具方法

    /** 将 JSONObject 转为 OkHttp FormBody */
    private fun toFormBody(data: JSONObject, isEncoded: Boolean): FormBody {
        val formBodyBuilder = FormBody.Builder()
        for (key in data.keys) {
            // When isEncoded is true, keys and values pass through unchanged; when it is false,
            // FormBody percent-encodes them.
            if (isEncoded) formBodyBuilder.addEncoded(key, data.getString(key))
            else formBodyBuilder.add(key, data.getString(key))
        }
        return formBodyBuilder.build()
    }

    /** 解析 "key=value&key2=value2" 格式的字符串为 FormBody */
    private fun parseFormBody(data: String, isEncoded: Boolean): FormBody {
        val formBodyBuilder = FormBody.Builder()
        // Only the first "=" splits a pair. For example, "a=1&b=x=y" gives a=1 and b=x=y; a piece
        // without "=", such as "c", gives key and value both "c"; an empty string gives one empty
        // pair.
        val kvs = data.split("&")
        for (s in kvs) {
            val key = s.substringBefore("=")
            val value = s.substringAfter("=")
            if (isEncoded) formBodyBuilder.addEncoded(key, value)
            else formBodyBuilder.add(key, value)
        }
        return formBodyBuilder.build()
    }

    /** URL 追加常用 query 参数（access_key、appkey、build、channel 等） */
    private fun addCommonQueryParams(urlString: String): HttpUrl {
        // !! makes an unparsable url throw here, on the thread that called handleCall.
        val url = HttpUrl.parse(urlString)!!
        // addQueryParameter encodes each value. When accessKey is null, as when logged out,
        // access_key is added with no value. ts is the current time in milliseconds at request
        // build time.
        return url.newBuilder()
            .addQueryParameter("platform", "android")
            .addQueryParameter("mobi_app", BiliConfig.getMobiApp())
            .addQueryParameter("appkey", BiliConfig.getAppKey())
            .addQueryParameter("build", BiliConfig.getBiliVersionCode().toString())
            .addQueryParameter("channel", BiliConfig.getChannel())
            .addQueryParameter(
                "access_key",
                BiliAccount.get(BiliContext.application()).accessKey,
            )
            .addQueryParameter("ts", System.currentTimeMillis().toString())
            .build()
    }

    /** timeout 为负时回退为 10 秒 */
    private fun clampTimeout(timeout: Int): Int = if (timeout < 0) 10 else timeout

    /** 将 base64 数据（不解码）构建为 multipart 请求体 */
    private fun buildUploadBody(base64Data: String, formData: JSONObject?): RequestBody {
        val dataType = base64Data.substringAfter("data").substringBefore(";")
        // Everything after "base64," is uploaded as text, still base64-encoded; without that
        // marker substringAfter returns the whole string.
        val uploadData = base64Data.substringAfter("base64,")
        val formBodyBuilder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart(
                "file", "upload",
                RequestBody.create(MediaType.parse(dataType), uploadData)
            )
        // Extra form fields follow the file part in insertion order; if the loop throws, the
        // fields added so far are kept.
        if (formData != null) {
            try {
                for ((key, value) in formData.entries) {
                    formBodyBuilder.addFormDataPart(key, value.toString())
                }
            } catch (e: Exception) {
                BLog.e(getHandlerName(), e.message)
            }
        }
        return formBodyBuilder.build()
    }

    /** 解码 base64 数据并构建 multipart 请求体，解码失败时以空内容上传 */
    private fun buildBase64UploadBody(base64Data: String, nameParam: String, fileNameParam:String, formData:JSONObject?, callbackId: String?): RequestBody {
        val dataType = base64Data.substringAfter("data").substringBefore(";")
        // Takes everything after the first comma; with no comma, indexOf returns -1 and the whole
        // string is decoded.
        val uploadData = base64Data.substring(base64Data.indexOf(',') + 1, base64Data.length)

        // Starts empty so that a decode failure still produces a file part, of zero bytes, after
        // the error is sent to callbackId.
        var uploadFileBody: ByteArray  = byteArrayOf()
        try {
            uploadFileBody = Base64.decode(uploadData, Base64.DEFAULT)
        } catch (e: Exception) {
            callbackToJs(callbackId, "UploadImageV2: error decode base64 data!")
            BLog.e(getHandlerName(), e)
        }

        val formBodyBuilder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart(
                nameParam, fileNameParam,
                RequestBody.create(MediaType.parse(dataType), uploadFileBody)
            )
        // Extra fields are added as text parts after the file part; a failure mid-loop keeps those
        // already added.
        if (formData != null) {
            try {
                for ((key, value) in formData.entries) {
                    formBodyBuilder.addFormDataPart(key, value.toString())
                }
            } catch (e: Exception) {
                BLog.e(getHandlerName(), e.message)
            }
        }
        return formBodyBuilder.build()
    }
    // endregion

    /** Net JsBridge Handler 工厂 */
    public class NetHandlerFactory : DataSourceFactory {
        /**
         * Each create call returns a new handler; handlers keep no shared state, so instances do
         * not affect one another.
         */
        override fun create(): DataSource2 = NetJsBridgeHandler()
        fun getName(): String = "net"
    }


    // region Interceptor 单例

    public object CommonRequestInterceptor : DefaultRequestInterceptor() {
        /**
         * Fills platform, mobi_app, appkey, build and channel only when absent, so caller values
         * win for those. sign is always dropped, custom params overwrite any key, access_key is
         * added only when absent and logged in, and ts is always replaced.
         */
        override fun addCommonParam(params: MutableMap<String, String>) {
            if (!params.containsKey("platform")) {
                params["platform"] = "android"
            }
            if (!params.containsKey("mobi_app")) {
                params["mobi_app"] = BiliConfig.getMobiApp()
            }
            if (!params.containsKey("appkey")) {
                params["appkey"] = getAppKey()
            }
            if (!params.containsKey("build")) {
                params["build"] = BiliConfig.getBiliVersionCode().toString()
            }
            if (!params.containsKey("channel")) {
                params["channel"] = BiliConfig.getChannel()
            }
            params.remove("sign")
            val customParams = BiliConfig.getCustomParams()
            if (customParams != null) {
                // putAll runs after the defaults, so a custom param overrides even caller-supplied
                // platform or channel.
                params.putAll(customParams)
            }
            val accessKey = BiliAccount.get(BiliContext.application()).accessKey
            if (accessKey != null) {
                if (!params.containsKey("access_key")) {
                    params["access_key"] = accessKey
                }
            }
            // Always overwritten, so every request carries the time of this rewrite, not any time
            // supplied by the caller.
            params["ts"] = System.currentTimeMillis().toString()
        }

        /**
         * header() replaces any existing value with that name, and each header is set only when
         * its source is non-empty.
         */
        override fun addHeader(builder: Request.Builder) {
            val displayId = DisplayIdProvider.getDisplayId()
            if (!TextUtils.isEmpty(displayId)) {
                builder.header("Display-ID", displayId)
            }
            val buvid = Buvid.get()
            if (!TextUtils.isEmpty(buvid)) {
                builder.header("Buvid", buvid)
            }
            val deviceId = StringHolder2.getValue()
            if (!TextUtils.isEmpty(deviceId)) {
                builder.header("Device-ID", deviceId)
            }
        }

        /**
         * Returns this same object every time; kotlin object declarations are singletons.
         */
        public fun getInstance(): CommonRequestInterceptor {
            return this
        }
    }

    public object AccessKeyInterceptor : DefaultRequestInterceptor() {
        override fun addCommonParam(params: MutableMap<String, String>) {
            // super runs first, then access_key is overwritten unconditionally with the BiliConfig
            // value, whatever the caller or super put there.
            super.addCommonParam(params)
            params["access_key"] = BiliConfig.getAccessKey()
        }

        override fun addHeader(builder: Request.Builder) {
            //Empty
        }

        override fun addCommonParamToUrl(url: HttpUrl?, builder: Request.Builder?) {
            super.addCommonParamToUrl(url, builder)
        }

        /**
         * Rebuilds the request: GET gets the parameters in its URL and POST in its body. Any other
         * method only passes through addHeader, which adds nothing here, so it leaves unchanged.
         */
        public override fun intercept(origin: Request): Request? {
            val builder = origin.newBuilder()
            addHeader(builder)
            if ("GET" == origin.method()) {
                addCommonParamToUrl(origin.url(), builder)
            } else if ("POST" == origin.method()) {
                addCommonParamToBody(origin.url(), origin.body(), builder)
            }
            return builder.build()
        }

        public fun getInstance(): AccessKeyInterceptor {
            return this
        }
    }

    public object SignRequestInterceptor : DefaultRequestInterceptor() {
        /**
         * Order matters here. appkey is set, sign and any caller access_key are dropped, then
         * custom params are merged. The account access_key is written last, so it overrides a
         * custom one; when logged out, access_key remains only if the custom params supply it.
         */
        override fun addCommonParam(params: MutableMap<String, String>) {
            params["appkey"] = getAppKey()
            params.remove("sign")
            params.remove("access_key")
            val customParams = BiliConfig.getCustomParams()
            if (customParams != null) {
                params.putAll(customParams)
            }
            val accessKey = BiliAccount.get(BiliContext.application()).accessKey
            if (accessKey != null) {
                params["access_key"] = accessKey
            }
        }

        override fun addHeader(builder: Request.Builder) {
            //Empty
        }

        public fun getInstance(): SignRequestInterceptor {
            return this
        }
    }

    public object DefaultInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            // CommonRequestInterceptor's hooks above decide which parameters and headers the
            // rewritten request carries before it goes on through chain.proceed.
            val httpRequest = CommonRequestInterceptor.getInstance().intercept(request)
            return chain.proceed(httpRequest)
        }

        public fun getInstance(): DefaultInterceptor {
            return this
        }
    }

    public object PassportInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val originalRequest = chain.request()
            val request: Request
            // Only an exact match with this host string selects SignRequestInterceptor; every
            // other host, subdomains included, gets AccessKeyInterceptor.
            val host = originalRequest.url().host()
            if (host == "passport.bilibili.com") {
                request = SignRequestInterceptor.getInstance().intercept(originalRequest)!!
            } else {
                // !! relies on intercept returning a request; the AccessKeyInterceptor override
                // above always returns one.
                request = AccessKeyInterceptor.getInstance().intercept(originalRequest)!!
            }
            return chain.proceed(request)
        }

        public fun getInstance(): PassportInterceptor {
            return this
        }
    }
    // endregion
}
