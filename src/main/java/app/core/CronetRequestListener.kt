/*
 * Turns each finished Cronet request into a NetworkEvent and reports it. Response headers and
 * trailers, any exception, timing metrics, URL parts and the first RpcExtra annotation are copied
 * into the builder in sequence. Later steps read values back from the builder, so the order
 * matters. The built event goes to the consumer, flow-control and Aurora route sinks, on the track
 * thread.
 */
package app.core

import android.net.Uri
import bl.Logger as ApplicationLogger
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.moss.utils.getTimeOrZero
import com.bilibili.lib.rpc.track.model.Header
import com.bilibili.lib.rpc.track.model.Metrics
import com.bilibili.lib.rpc.track.model.NetworkEvent
import com.bilibili.lib.rpc.track.model.Tunnel
import com.google.rpc.Status
import org.chromium.net.RequestFinishedInfo
import org.chromium.net.impl.NetworkExceptionImpl
import java.util.concurrent.Executor

/**
 * Cronet request listener：构建 [NetworkEvent] 并上报。
 */
internal class CronetRequestListener(
    private val consumer: EventConsumer,
    private val flowControl: NetworkTrackListener,
    private val auroraRoute: NetworkTracker2,
) : RequestFinishedInfo.Listener(Executor { runOnTrackThread(it) }) {

    companion object {
        private const val TAG = "moss.cronet.track"

        /**
         * Cronet invokes the listener through this executor, so each callback runs via
         * HandlerThreads.post rather than on the network thread.
         */
        private fun runOnTrackThread(command: Runnable) = HandlerThreads.post(2, command)
    }

    override fun onRequestFinished(info: RequestFinishedInfo) {
        val builder = NetworkEvent.newBuilder()
        // -1 stays when there is no response; otherwise it is replaced with the HTTP status code
        // below.
        builder.o(-1)

        val response = info.responseInfo
        if (response == null) {
            ApplicationLogger.debug(TAG, "onRequestFinished，response = null with %s.", info.url)
        }
        if (response != null) {
            builder.o(response.httpStatusCode)
            builder.A(response.negotiatedProtocol.orEmpty())
            // Provisional method; the RpcExtra method, or "POST", overwrites it near the end.
            builder.u("POST")
            val header = response.allHeaders
            header?.let {
                val headerBuilder = Header.newBuilder()
                // Multi-valued headers are joined into one string, and a missing header becomes an
                // empty string.
                headerBuilder.i(header["BILI-TRACE-ID"]?.joinToString().orEmpty())
                headerBuilder.h(header["IDC"]?.joinToString().orEmpty())
                headerBuilder.j(header["Via"]?.joinToString().orEmpty())
                headerBuilder.k(header["X-Cache"]?.joinToString().orEmpty())
                headerBuilder.l(header["X-Cache-Webcdn"]?.joinToString().orEmpty())
                headerBuilder.e(header["content-encoding"]?.joinToString().orEmpty())
                headerBuilder.b(header["x-bili-aurora-path-route"]?.joinToString().orEmpty())
                headerBuilder.c(header["x-bili-aurora-zone"]?.joinToString().orEmpty())
                headerBuilder.g(header["grpc-status"]?.joinToString().orEmpty())
                // If the builder's a() is blank after the header pass, the grpc-status value is
                // taken from the trailers instead.
                if (headerBuilder.a().isNullOrBlank()) {
                    headerBuilder.g(response.allTrailers["grpc-status"]?.joinToString().orEmpty())
                }
                // Business details are decoded only for the unknown status code:
                // grpc-status-details-bin is read from the headers, or from the trailers when that
                // header is absent or empty, then Base64-decoded and parsed as a google.rpc
                // Status.
                if (headerBuilder.a() == GrpcStatusCodes.unknownCode.toString()) {
                    try {
                        val bizBinMessage =
                            header["grpc-status-details-bin"]
                                .let { if (it.isNullOrEmpty()) response.allTrailers["grpc-status-details-bin"] else it }
                                ?.joinToString()
                        bizBinMessage?.let {
                            val bizCode =
                                extractBizStatus(Status.parseFrom(Base64Decoder.decodeBase64(bizBinMessage)))
                            if (bizCode != null) {
                                headerBuilder.d(bizCode.code.toString())
                            }
                        }
                    } catch (e: Exception) {
                        ApplicationLogger.debug(TAG, "Exception in handle h2 business code %s.", e.message)
                    }
                }
                // Unlike the details lookup, retry-after prefers the trailers and falls back to
                // the headers.
                headerBuilder.f(
                    response.allTrailers["x-bili-retry-after"]
                        .let { if (it.isNullOrEmpty()) header["x-bili-retry-after"] else it }
                        ?.joinToString()
                        .orEmpty(),
                )
                builder.m(headerBuilder.build())
            }
        }

        if (info.exception != null) {
            val exception: Throwable = info.exception!!
            builder.x(exception.javaClass.name)
            builder.w(formatThrowable(throwable = exception))
            // Only Cronet's NetworkExceptionImpl yields the extra error model; other throwables
            // carry just their class name and formatted text.
            if (exception is NetworkExceptionImpl) {
                builder.i(CrModelFactory.createCrNetError(exception))
            }
        }

        if (info.metrics == null) {
            ApplicationLogger.debug(TAG, "onRequestFinished，metrics = null with %s.", info.url)
        }

        if (info.metrics != null) {
            val metrics = info.metrics!!
            val metricsBuilder = Metrics.newBuilder()
            metricsBuilder.j0(metrics.i().getTimeOrZero())
            metricsBuilder.H(metrics.d().getTimeOrZero())
            metricsBuilder.F(metrics.c().getTimeOrZero())
            // Each duration is the difference of two values already in the builder; for example,
            // f()=120 and g()=100 store 20.
            metricsBuilder.E(metricsBuilder.f() - metricsBuilder.g())
            metricsBuilder.C(metrics.b().getTimeOrZero())
            metricsBuilder.m0(metrics.p().getTimeOrZero())
            metricsBuilder.l0(metrics.o().getTimeOrZero())
            metricsBuilder.k0(metricsBuilder.y() - metricsBuilder.z())
            metricsBuilder.B(metrics.a().getTimeOrZero())
            metricsBuilder.A(metricsBuilder.c() - metricsBuilder.d())
            metricsBuilder.V(metrics.l().getTimeOrZero())
            metricsBuilder.P(metrics.k().getTimeOrZero())
            metricsBuilder.O(metricsBuilder.k() - metricsBuilder.o())
            metricsBuilder.U(metrics.m() ?: 0L)
            metricsBuilder.h0(metrics.j().getTimeOrZero())
            metricsBuilder.g0(metrics.f() ?: 0L)
            metricsBuilder.I(metrics.h().getTimeOrZero())
            // Overall duration is end minus start; if either time was missing, the zero fallback
            // makes this a difference against 0.
            metricsBuilder.D(metricsBuilder.end - metricsBuilder.start)
            metricsBuilder.i0(metrics.n())
            metricsBuilder.J(metrics.g() ?: "")
            metricsBuilder.G(metrics.e() ?: "")
            builder.v(metricsBuilder.build())
        }

        builder.M(info.url)
        // The URL is parsed from the builder's url, so it must be set first; its scheme, host and
        // path fill two sets of fields with the same values.
        val url = Uri.parse(builder.url)
        builder.J(url.scheme)
        builder.n(url.host)
        builder.y(url.path)
        builder.G(builder.url)
        builder.F(url.scheme)
        builder.D(url.host)
        builder.E(url.path)
        // start, end and cost are copied from e(), so they rely on the metrics step above.
        builder.H(builder.e().start)
        builder.l(builder.e().end)
        builder.K(builder.e().cost)
        // The first RpcExtra annotation wins. With none, the tunnel defaults to MOSS_CRONET.
        val extraInfo = info.annotations.findTrackAnnotations() ?: RpcExtra(Tunnel.MOSS_CRONET)
        builder.L(extraInfo.tunnel)
        builder.p(extraInfo.traceId)
        builder.k(extraInfo.downgrade)
        builder.z(extraInfo.persistent)
        extraInfo.sample?.run {
            builder.I(this)
        }
        // A blank logicalUrl is treated as absent; otherwise it is stored and then parsed back
        // from builder.d() into its scheme, host and path.
        extraInfo.logicalUrl?.ifBlank { null }?.run {
            builder.t(extraInfo.logicalUrl)
            val uri = Uri.parse(builder.d())
            builder.s(uri.scheme)
            builder.q(uri.host)
            builder.r(uri.path)
        }
        builder.u(extraInfo.method ?: "POST")
        builder.N(extraInfo.xtraceId)
        builder.O(extraInfo.zone)
        // The event is built and sent to the three sinks, in this order, only when builder.a() is
        // false; h(true) is set first so the built event carries it.
        if (!builder.a()) {
            builder.h(true)

            // 上报
            val event = builder.build()
            consumer.trace(event)
            flowControl.onEvent(event)
            auroraRoute.reportEvent(event)
        }
    }

    // Returns null when the annotations are null or contain no RpcExtra.
    private fun Collection<Any?>?.findTrackAnnotations(): RpcExtra? {
        return this?.filterIsInstance<RpcExtra>()?.firstOrNull()
    }
}
