/*
 * Builds immutable ApiRequest values: callers chain Builder setters, then build() turns the
 * collected URL, method, headers and parameters into an OkHttp Request and tags it with a
 * process-wide sequential id. For GET the parameters become URL query parameters, and for POST
 * they become a form-encoded body. In both cases scm_action_id and, when an account is logged in,
 * access_key are appended after the caller's parameters. format, enabled and destPath pass through
 * unchanged alongside the Request.
 */
package app.core

import com.bilibili.base.BiliContext
import com.bilibili.lib.account.BiliAccount
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Request

/**
 * Holds the built Request plus the settings the builder carries alongside it; only Builder can
 * construct one, so requestId always comes from the shared counter.
 */
class ApiRequest private constructor(
    val requestId: Int,
    val request: Request,
    val format: String,
    val enabled: Boolean,
    val destPath: String?,
    val extra: String?
) {

    enum class HttpMethod(val value: String) {
        GET("GET"),
        POST("POST")
    }

    /**
     * Setters can be called in any order, but get and post each overwrite both url and method, so
     * whichever of them is called last wins.
     */
    class Builder {

        private var url: String? = null
        private var method: HttpMethod = HttpMethod.GET
        private var format: String = "raw"
        private var enabled: Boolean = false
        private var destPath: String? = null
        private var headers: Map<String, String?>? = null
        private var queryParams: Map<String, String?>? = null
        private var actionId: String? = null
        private var extra: String? = null

        fun get(url: String): Builder {
            this.url = url
            this.method = HttpMethod.GET
            return this
        }

        fun post(url: String): Builder {
            this.url = url
            this.method = HttpMethod.POST
            return this
        }

        fun setDestPath(destPath: String): Builder {
            this.destPath = destPath
            return this
        }

        fun setFormat(format: String): Builder {
            this.format = format
            return this
        }

        fun setHeaders(headers: Map<String, String?>?): Builder {
            this.headers = headers
            return this
        }

        fun setQueryParams(queryParams: Map<String, String?>?): Builder {
            this.queryParams = queryParams
            return this
        }

        fun setActionId(actionId: String?): Builder {
            this.actionId = actionId
            return this
        }

        fun setEnabled(enabled: Boolean): Builder {
            this.enabled = enabled
            return this
        }

        fun build(): ApiRequest {
            val builder = Request.Builder()

            // addHeader would keep duplicate names, but a Map supplies each name only once.
            headers?.forEach { (name, value) ->
                builder.addHeader(name, value)
            }

            when (method) {
                HttpMethod.GET -> {
                    // Parameters are appended after any query already in the url string; e.g. a
                    // GET with queryParams a=1 and actionId 7 gains ?a=1&scm_action_id=7, then
                    // access_key if logged in.
                    val urlBuilder = HttpUrl.parse(url)?.newBuilder()
                    if (urlBuilder != null) {
                        queryParams?.forEach { (key, value) ->
                            urlBuilder.addQueryParameter(key, value)
                        }
                        if (!actionId.isNullOrEmpty()) {
                            urlBuilder.addQueryParameter("scm_action_id", actionId)
                        }
                        // A failure to read the account is swallowed, so the request is still
                        // built, just without access_key.
                        try {
                            val account = BiliAccount.get(BiliContext.application())
                            if (account.isLogin) {
                                urlBuilder.addQueryParameter("access_key", account.accessKey)
                            }
                        } catch (e: Exception) {
                            // 忽略账户获取异常
                        }
                        builder.url(urlBuilder.build()).get()
                    }
                }
                HttpMethod.POST -> {
                    // For POST the url is passed as given, and every parameter goes into the form
                    // body instead of the query string.
                    val formBuilder = FormBody.Builder()
                    queryParams?.forEach { (key, value) ->
                        formBuilder.add(key, value)
                    }
                    if (!actionId.isNullOrEmpty()) {
                        formBuilder.add("scm_action_id", actionId)
                    }
                    try {
                        val account = BiliAccount.get(BiliContext.application())
                        if (account.isLogin) {
                            formBuilder.add("access_key", account.accessKey)
                        }
                    } catch (e: Exception) {
                        // 忽略账户获取异常
                    }
                    builder.url(url).post(formBuilder.build())
                }
                else -> {}
            }

            val id = allocate()
            return ApiRequest(id, builder.build(), format, enabled, destPath, extra)
        }

        companion object {
            /**
             * Shared by all builders; getAndIncrement keeps ids unique across threads, starting at
             * 0.
             */
            private val idCounter = AtomicInteger()

            private fun allocate(): Int = idCounter.getAndIncrement()
        }
    }

    companion object
}
