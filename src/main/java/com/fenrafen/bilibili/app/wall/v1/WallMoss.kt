/*
 * Wraps the wall service's rule lookup as one unary call, offered both asynchronously through a
 * response handler and as a blocking call that can throw MossException, each built on a
 * MossService made from the constructor's host, port and options.
 */
package com.fenrafen.bilibili.app.wall.v1

import com.bilibili.lib.moss.api.CallOptions
import com.bilibili.lib.moss.api.DEF_OPTIONS
import com.bilibili.lib.moss.api.MossException
import com.bilibili.lib.moss.api.MossResponseHandler
import com.bilibili.lib.moss.api.MossService

import io.grpc.MethodDescriptor

class WallMoss @JvmOverloads constructor(
  host: String = "IGNORED IN 5.46 AS PLACEHOLDER",
  port: Int = 443,
  options: CallOptions = DEF_OPTIONS
) {
  /**
   * Created once per instance; both ruleInfo overloads send their request through it.
   */
  private val service = MossService(host, port, options)

  /**
   * 获取规则信息
   */
  fun ruleInfo(request: RuleRequest, handler: MossResponseHandler<RulesReply>?) = service.asyncUnaryCall(getRuleInfoMethod(), request, handler)

  /**
   * 获取规则信息
   */
  @Throws(MossException::class)
  fun ruleInfo(request: RuleRequest): RulesReply? = service.blockingUnaryCall(getRuleInfoMethod(), request)


  companion object {

    fun getRuleInfoMethod(): MethodDescriptor<RuleRequest, RulesReply> = WallGrpc.getRuleInfoMethod()

  }
}
