/*
 * OkHttp interceptor that rebuilds each outgoing request with extra metadata headers. Encoded
 * metadata, device, network and restriction values are always added. Authorization and session
 * headers are added only when their values are non-blank, and a debug flag is added only outside
 * release and upgrade builds. The request's existing headers are copied first, so new ones are
 * appended alongside any of the same name.
 */
package app.core

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import tv.danmaku.app.EnvConfig

class MossHeaderInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val builder = originalRequest.headers().newBuilder()
        builder.add("x-bili-metadata-bin", com.bilibili.lib.moss.internal.impl.common.header.MetadataHeaders.getEncodedMetadata())
        val identifyValue = com.bilibili.lib.moss.internal.impl.common.header.MetadataHeaders.getIdentifyHeader()
        if (identifyValue.isNotBlank()) {
            builder.add("authorization", identifyValue)
        }
        val sessionId = com.bilibili.lib.moss.internal.impl.common.header.MetadataHeaders.getSessionToken()
        if (sessionId.isNotBlank()) {
            builder.add(SESSION_HEADER, sessionId)
        }
        if (!EnvConfig.isBuildRelease() && !EnvConfig.isUpgrade()) {
            builder.add("x-bili-ott-debug", "1")
        }
        builder.add("x-bili-device-bin", com.bilibili.lib.moss.internal.impl.common.header.MetadataHeaders.getEncodedDevice())
        builder.add("x-bili-network-bin", com.bilibili.lib.moss.internal.impl.common.header.MetadataHeaders.getEncodedNetwork())
        builder.add("x-bili-restriction-bin", com.bilibili.lib.moss.internal.impl.common.header.MetadataHeaders.getEncodedExtra())
        // Only the headers change; the URL, method and body come from the original request.
        return chain.proceed(originalRequest.newBuilder().headers(builder.build()).build())
    }

    companion object {
        private const val SESSION_HEADER = "grpc-session-id"
    }
}
