/*
 * OkHttp callback for the link reply request: failures and non-2xx responses are reported,
 * decrement the handler's retry count and resend the same url, while a success is reported and
 * resets the count to 1.
 */
package com.vallevan.projection.dlna

import app.core.ProjectionReporter
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import tv.danmaku.android.log.BLog

class NvaLinkCallback(
    private val nvaCode: String,
    private val sourceFrom: String,
    private val handler: DLNAProjectionHandler,
    private val url: String
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        BLog.w("DLNAProjectionHandler", "nva link callback fail", e)
        ProjectionReporter.trackNvaLink(
            "5",
            "6",
            nvaCode,
            sourceFrom
        )
        // The resend reuses the identical url, so it repeats the exact same request after the
        // shared count drops.
        --handler.retryCount
        DLNAProjectionHandler.sendCallbackRequestFor(handler,
            url, nvaCode, sourceFrom
        )
    }

    override fun onResponse(call: Call, response: Response) {
        if (!response.isSuccessful) {
            // Closed before delegating, because onFailure never touches the response and its body
            // would otherwise stay open.
            response.close()
            onFailure(call, IOException("nva link callback unsuccessful response"))
            return
        }
        ProjectionReporter.trackNvaLink(
            "5",
            "1",
            nvaCode,
            sourceFrom
        )
        handler.retryCount = 1
        response.close()
    }
}
