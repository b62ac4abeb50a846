package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc

/**
 * The pending answer of a request handler registered on a chronos view: it is handed the package's
 * reply and error channels and answers through one of them.
 */
interface ChronosResponseCall<Response> {
    fun enqueue(onComplete: (Response?, Map<String, ByteArray>?) -> Unit, onError: (Int?, String?) -> Unit)
}
