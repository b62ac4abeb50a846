/*
 * Handler contract: reports whether it is enabled and its request class, and sends a request to
 * get a response call.
 */
package app.core

import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.ChronosResponseCall

interface ChronosRequestHandler<Request, Response> {
    fun isEnabled(): Boolean
    fun getRequestType(): Class<Request>
    fun send(request: Request): ChronosResponseCall<Response>
}
