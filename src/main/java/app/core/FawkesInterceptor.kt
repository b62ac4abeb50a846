/*
 * OkHttp interceptor that attaches encoded app info to each request in a fawkes header and reads
 * the matching response header back. A present response header is decoded as unpadded base64,
 * parsed as a FawkesReply and handed to SessionManager. Decode or parse errors are only logged,
 * and the response is always returned as received.
 */
package app.core

import bl.Logger as ApplicationLogger
import com.fenrafen.bilibili.metadata.fawkes.FawkesReply
import com.bilibili.lib.moss.internal.impl.common.header.MetadataHeaders
import io.grpc.InternalMetadata
import okhttp3.Interceptor
import okhttp3.Response

class FawkesInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val headers = request.headers().newBuilder()
        // add appends, so any header of the same name already on the request stays alongside this
        // one.
        headers.add(
            "x-bili-fawkes-req-bin",
            MetadataHeaders.getEncodedAppInfo()
        )
        val response = chain.proceed(request.newBuilder().headers(headers.build()).build())
        val respMeta = response.header("x-bili-fawkes-resp-bin")
        if (respMeta != null) {
            try {
                val reply: FawkesReply = FawkesReply.parseFrom(
                    InternalMetadata.BASE64_ENCODING_OMIT_PADDING.decode(
                        respMeta
                    )
                )
                if (reply != null) {
                    SessionManager.sendReply(reply)
                }
            } catch (ex: Exception) {
                ApplicationLogger.debug(
                    "moss.okhttp.interceptor",
                    "Exception in handle http1.1 fawkes header " + ex.message + "."
                )
            }
        }
        return response
    }
}
