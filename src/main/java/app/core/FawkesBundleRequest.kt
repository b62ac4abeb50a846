/*
 * Fetches bundle data with a synchronous HTTP GET through the tribe's OkHttp client, using its
 * headers and a signed query built from its base queries plus bundle, priority and include values.
 * Each phase reports to the listener with a status code: 101 connect failure, 102 bad HTTP status,
 * 103 body read failure, 100 HTTP done, 201 JSON failure, 200 parse done. Each failure path
 * reports its end code, calls finish with a reason, then throws IOException. On success it returns
 * the parsed list, or null when there is no body or no data.
 */
package app.core

import android.os.SystemClock
import com.bilibili.tribe.extra.EventListener
import com.bilibili.tribe.extra.TribeFawkesImpl
import com.google.gson.Gson
import java.io.IOException
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Request

public object FawkesBundleRequest {

    @JvmStatic
    @Throws(IOException::class)
    public fun fetchBundles(
        tribe: TribeFawkesImpl,
        listener: EventListener,
        bundleName: String? = null,
        include: String? = null,
        priority: String = "0"
    ): List<BBrItem>? {
        // A copy is made, so adding keys here leaves the tribe's own query map unchanged.
        val queryParams = tribe.queries().toMutableMap()
        if (bundleName != null) {
            queryParams["bundle"] = bundleName
        }
        queryParams["priority"] = priority
        // An empty include string is treated like null and sends no "ins" parameter.
        if (!include.isNullOrEmpty()) {
            queryParams["ins"] = include
        }

        // Headers
        val headersBuilder = Headers.Builder()
        val h = tribe.headers()
        // set replaces any earlier value for the same header name instead of adding a duplicate.
        h.forEach { (key, value) -> headersBuilder.set(key, value) }

        val headers = headersBuilder.build()

        // URL
        var baseUrl = HttpUrl.parse("https://app.example/x/v2/version/fawkes/tribe")!!
        // The signed query replaces the whole query and is used as already encoded.
        baseUrl = baseUrl.newBuilder()
            .encodedQuery(tribe.signQuery(queryParams))
            .build()

        tribe.log("TribeFawkes", "request url: $baseUrl")

        // Request
        val request = Request.Builder()
            .url(baseUrl)
            .headers(headers)
            .build()

        // Execute the request and get the response.
        val startTime = SystemClock.uptimeMillis()
        // "all" labels the request when no single bundle was asked for.
        listener.httpStart(bundleName ?: "all")
        val response = run {
            try {
                tribe.okHttpClient.newCall(request).execute()
            } catch (e: IOException) {
                tribe.log("TribeFawkes", "connect failed", e)
                listener.httpEnd(101, SystemClock.uptimeMillis() - startTime)
                listener.finish("connect failed", e)
                // The listener has already been closed out, so the caller only handles the
                // rethrown exception.
                throw e
            }
        }

        val bodyString = run {
            if (response != null) {
                if (!response.isSuccessful) {
                    // The response is closed before throwing; its code stays readable for the log
                    // and message.
                    response.close()
                    tribe.log("TribeFawkes", "http response code failed: ${response.code()}")
                    listener.httpEnd(102, SystemClock.uptimeMillis() - startTime)
                    listener.finish("http response code failed - ${response.code()}")
                    throw IOException("http response code: ${response.code()}")
                } else {
                    try {
                        response.body()?.string()
                    } catch (e: IOException) {
                        tribe.log("TribeFawkes", "read body failed", e)
                        listener.httpEnd(103, SystemClock.uptimeMillis() - startTime)
                        listener.finish("read body failed", e)
                        throw e
                    } finally {
                        // Runs on both success and read failure, releasing the body after it was
                        // read or failed.
                        response.body()?.close()
                    }
                }
            } else {
                null
            }
        }

        // Reached even when the body is null, so the HTTP phase always ends with 100 here.
        listener.httpEnd(100, SystemClock.uptimeMillis() - startTime)

        // analyze and parse
        val parseStartTime = SystemClock.uptimeMillis()
        listener.parseStart()

        // For a null body, parseStart has fired but parseEnd never does, and the result is null.
        val bBrInfos = run {
            if (bodyString != null) {
                tribe.log("TribeFawkes", "BBrInfoResponse --- $bodyString")
                val data = try {
                    val gson = Gson()
                    gson.fromJson<BBrInfoResponse>(bodyString, BBrInfoResponse::class.java)
                } catch (e: Exception) {
                    tribe.log("TribeFawkes", "json parse failed", e)
                    listener.parseEnd(201, SystemClock.uptimeMillis() - parseStartTime)
                    listener.finish("json parse failed", e)
                    throw IOException("json parse failed", e)
                }
                listener.parseEnd(200, SystemClock.uptimeMillis() - parseStartTime)
                if (data != null) {
                    listener.apiCode(data.code, data.message)
                    // A non-zero API code is only logged; the data field is still returned.
                    if (data.code != 0) {
                        tribe.log("TribeFawkes", "api code failed ${data.code} ${data.message}")
                    }
                }

                data?.data
            } else {
                null
            }
        }

        // Reached whenever nothing threw, including null results, so finish always gets "api
        // success" here.
        tribe.log("TribeFawkes", "api success")
        listener.finish("api success")
        return bBrInfos
    }
}
