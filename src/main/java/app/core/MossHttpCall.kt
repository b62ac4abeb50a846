/*
 * Performs one unary gRPC call over plain HTTP with OkHttp. The constructor serializes the
 * protobuf request into a POST body, either gzip-compressed or framed depending on the encoding
 * mode, and attaches route extras through the request tag. execute sends the request
 * synchronously, checks the gRPC status, picks a decoder for the body and parses the response
 * message. Any failure other than BusinessException is turned into a network exception.
 */
package app.core

import com.bilibili.commons.io.IOUtils
import com.bilibili.lib.moss.api.BusinessException
import com.bilibili.lib.moss.api.MossException
import com.bilibili.lib.moss.utils.httpUrl
import com.google.protobuf.GeneratedMessageLite
import io.grpc.MethodDescriptor
import java.io.ByteArrayInputStream
import java.io.InputStream
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestTag
import okhttp3.Response

internal class MossHttpCall<ReqT : GeneratedMessageLite<*, *>, RespT : GeneratedMessageLite<*, *>>(
    private val host: String, private val port: Int, private val method: MethodDescriptor<ReqT, RespT>,
    private val client: OkHttpClient, request: ReqT, extra: RpcExtra
) {
    /**
     * Declared before request because buildRequest and toRequestBody read it while request is
     * being initialized.
     */
    private val useLiteProtocol: Boolean = useFallbackGrpcEncoding()

    private val request: Request = buildRequest(request, method.fullMethodName, extra)

    val url: String
        get() {
            return request.url().toString()
        }

    fun <T : GeneratedMessageLite<*, *>> buildRequest(request: T, methodName: String, extra: RpcExtra): Request {
        val requestBody = toRequestBody(request)
        val routeExtraHolder = RouteExtraHolder(extra)
        val requestTag = RouteExtraTags.attach(RequestTag.obtain(), routeExtraHolder)
        return Request.Builder()
            .tag(requestTag)
            .url(httpUrl(host, port, methodName))
            .post(requestBody)
            .headers(if (useLiteProtocol) GzipCodec.getCodecHeaders() else PayloadFrameCodec.emptyHeaders())
            .build()
    }

    private fun toRequestBody(request: GeneratedMessageLite<*, *>): RequestBody {
        val bytes = request.toByteArray()
        val output = if (useLiteProtocol) GzipCodec.compress(bytes) else PayloadFrameCodec.encodeFrame(
            bytes
        )
        return RequestBody.create(MediaType.parse("application/grpc"), output)
    }

    @Throws(MossException::class)
    fun execute(): RespT? {
        var response: Response? = null
        var stream: InputStream? = null
        try {
            response = client.newCall(request).execute()
            GrpcStatusChecker.checkResponse(response)
            stream = extractResponseStream(response)
            val respT = method.parseResponse(stream)
            ProtoLog.logProto(TAG, respT)
            return respT
        } catch (e: BusinessException) {
            throw e
        } catch (e: Throwable) {
            throw toNetworkException(e)
        } finally {
            IOUtils.closeQuietly(stream)
            response?.close()
        }
    }

    private fun extractResponseStream(response: Response?): InputStream? {
        if (response == null) return null
        val bytes = response.body()!!.bytes()
        // The body is read fully into memory and decoded by its shape. A short body is passed
        // through raw, and a leading zero byte means a framed payload. Otherwise only a gzip
        // grpc-encoding header is accepted.
        if (bytes.isShortHeader) {
            Logger.d(TAG, "Error moss http 1.1 response body size %d.", bytes.size)
            return ByteArrayInputStream(bytes)
        }
        if (bytes.isFirstByteZero) return PayloadFrameCodec.openPayloadStream(
            bytes
        )
        if ("gzip" == response.header("grpc-encoding")) return GzipCodec.decompress(bytes)

        // This Throwable is caught in execute and converted by toNetworkException.
        throw Throwable("Resp body compressed without known codec in header")
    }

    private companion object {
        private const val TAG: String = "moss.okhttp.call"
    }
}
