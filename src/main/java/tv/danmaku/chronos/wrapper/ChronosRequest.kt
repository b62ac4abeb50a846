/*
 * Collects URL, params, headers, format and destPath and builds them into an OkHttp Request. The
 * setters return this so calls can be chained. Order matters: setParams must come before
 * setQueryUrl or setFormUrl, because those read params once. setQueryUrl builds a GET and
 * setFormUrl a POST, and each adds access_key when the account is logged in. okRequest builds on
 * demand and yields null if building throws, for instance when no URL was ever set.
 */
package tv.danmaku.chronos.wrapper

import com.bilibili.base.BiliContext
import com.bilibili.lib.account.BiliAccount
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.FormBody

class ChronosRequest {
    private var url = ""
    var format = "raw"
        private set
    private var headers: MutableMap<String, String>? = null
    private var params: MutableMap<String, String>? = null
    var destPath: String? = null
        private set
    var requestId = 0

    private var requestBuilder = Request.Builder()

    /**
     * Each read calls build() again on the same builder.
     */
    val okRequest: Request?
        get() = try {
            requestBuilder.build()
        } catch (e: Exception) {
            null
        }

    fun setQueryUrl(url: String): ChronosRequest {
        this.url = url
        // If the URL cannot be parsed, the builder is left unchanged, yet url is still updated for
        // toString.
        val urlBuilder = HttpUrl.parse(url)?.newBuilder()
        if (urlBuilder != null) {
            params?.let { map ->
                for (entry in map.entries) {
                    // For example, params {a=1} turn path into path?a=1, with access_key appended
                    // after it.
                    urlBuilder.addQueryParameter(entry.key, entry.value)
                }
            }
            try {
                val account = BiliAccount.get(BiliContext.application())
                if (account.isLogin) {
                    urlBuilder.addQueryParameter("access_key", account.accessKey)
                }
            } catch (e: Exception) {
            }
            requestBuilder
                .url(urlBuilder.build())
                .get()
        }
        return this
    }

    fun setDestPath(destPath: String?): ChronosRequest {
        this.destPath = destPath
        return this
    }

    /**
     * Unlike setQueryUrl, the URL is not parsed first, so an invalid one makes Request.Builder.url
     * throw here.
     */
    fun setFormUrl(url: String): ChronosRequest {
        this.url = url
        val formBuilder: FormBody.Builder = FormBody.Builder()
        params?.let { map ->
            for (entry in map.entries) {
                formBuilder.add(entry.key, entry.value)
            }
        }
        try {
            val account = BiliAccount.get(BiliContext.application())
            if (account.isLogin) {
                // access_key is added after the params, so it is the last form field.
                formBuilder.add("access_key", account.accessKey)
            }
        } catch (e: Exception) {
        }
        requestBuilder
                .url(url)
                .post(formBuilder.build())
        return this
    }

    fun setFormat(format: String): ChronosRequest {
        this.format = format
        return this
    }

    /**
     * addHeader appends, so repeated calls accumulate headers on the builder while the field keeps
     * only the last map.
     */
    fun setHeaders(headers: MutableMap<String, String>?): ChronosRequest {
        this.headers = headers
        this.headers?.let { map ->
            for (entry in map.entries) {
                requestBuilder.addHeader(entry.key, entry.value)
            }
        }
        return this
    }

    /**
     * The map is only stored here and takes effect when setQueryUrl or setFormUrl runs later.
     */
    fun setParams(params: MutableMap<String, String>?): ChronosRequest {
        this.params = params
        return this
    }

    override fun toString(): String {
        // Only the values of headers and params are listed, not their keys.
        return "url: $url \n" +
                "format: $format \n " +
                "headers: ${headers?.values?.joinToString(",") { it }} \n" +
                "params: ${params?.values?.joinToString(",") { it }} \n" +
                "destPath: $destPath"
    }
}
