package app.core

import com.bilibili.lib.moss.api.test.Dev
import com.bilibili.lib.moss.utils.httpUrl
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody

/**
 * A gRPC call over HTTP/1.1 for the chronos plugins: [url] takes the full method name
 * ("package.Service/Method"), [body] the serialized request message. The request goes by POST to
 * the HTTP/1.1 moss host, framed as MossHttpCall frames it.
 */
class RequestBuilder {
    private var method: String = ""
    private var body: ByteArray = ByteArray(0)

    fun url(method: String): RequestBuilder = apply { this.method = method }

    fun body(body: ByteArray): RequestBuilder = apply { this.body = body }

    fun build(): Request = Request.Builder()
        .url(httpUrl(Dev.http1Host(), 443, method))
        .post(RequestBody.create(MediaType.parse("application/grpc"), PayloadFrameCodec.encodeFrame(body)))
        .headers(PayloadFrameCodec.emptyHeaders())
        .build()
}
