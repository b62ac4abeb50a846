/*
 * Sends the viewDetail unary call through one MossService built from the constructor's host, port
 * and call options. The call can run asynchronously with a response handler or block for the
 * reply, and both forms use the descriptor the companion reads from WebInterfaceGrpc.
 */
package com.fenrafen.bilibili.web.interfaces.v1

import com.bilibili.lib.moss.api.CallOptions
import com.bilibili.lib.moss.api.DEF_OPTIONS
import com.bilibili.lib.moss.api.MossException
import com.bilibili.lib.moss.api.MossResponseHandler
import com.bilibili.lib.moss.api.MossService

import io.grpc.MethodDescriptor

public class WebInterfaceMoss @JvmOverloads constructor(
  host: String = "IGNORED IN 5.46 AS PLACEHOLDER",
  port: Int = 443,
  options: CallOptions = DEF_OPTIONS
) {
  private val service: MossService

  init {
    service = MossService(host, port, options)
  }

  public fun viewDetail(request: ViewDetailReq, handler: MossResponseHandler<in ViewDetailReply>?) {
    service.asyncUnaryCall(viewDetailMethod, request, handler)
  }

  @Throws(MossException::class)
  public fun viewDetail(request: ViewDetailReq): ViewDetailReply? =
    service.blockingUnaryCall(viewDetailMethod, request)

  public companion object {
    // Read from WebInterfaceGrpc on each access instead of being kept in a field.
    public val viewDetailMethod: MethodDescriptor<ViewDetailReq, ViewDetailReply>
      get() = WebInterfaceGrpc.getViewDetailMethod()
  }
}
