/*
 * Posts each URL result it receives as a UrlCallback to AppConfig's report endpoint, with a JSON
 * body holding the URL and the code as a string. The request runs synchronously through execute(),
 * so onResult blocks its calling thread until the server answers.
 */
package app.core

import com.bilibili.cm.protocol.IBCMProvider
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject

class ReportUploader(
    private val client: OkHttpClient,
    private val config: AppConfig,
    private val basicInfoProvider: IBCMProvider
) : UrlCallback {
    override fun onResult(url: String, code: Int) {
        postReport(url, code)
    }

    private fun postReport(url: String, code: Int) {
        val body = JSONObject().apply {
            put("url", url)
            put("code", code.toString())
        }
        // Any failure while building or sending is swallowed here, so that report is simply
        // dropped.
        runCatching {
            val requestBody = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), body.toString())
            val requestBuilder = Request.Builder().url(config.reportUrl()).post(requestBody)
            buildHeaders().forEach { (k, v) -> requestBuilder.addHeader(k, v) }
            val req = requestBuilder.build()
            // Closing the response releases the connection, since the body is never read.
            client.newCall(req).execute().close()
        }
    }

    private fun buildHeaders(): MutableMap<String, String> {
        return mutableMapOf(
            "Content-Type" to "application/json",
            "User-Agent" to basicInfoProvider.ua().orEmpty()
        )
    }
}
