/*
 * Opens three server-streaming subscriptions for assistant commands, each sent with an Empty
 * request through a per-instance MossService, and pairs each one with a method that unregisters
 * it. Subscribing goes through the instance's service, but unregistering calls MossBroadcast with
 * only the method descriptor, so stopping a stream depends on passing the same descriptor that the
 * subscription used.
 */
package com.fenrafen.bilibili.broadcast.message.tv

import com.bilibili.lib.moss.api.CallOptions
import com.bilibili.lib.moss.api.DEF_OPTIONS
import com.bilibili.lib.moss.api.MossBroadcast
import com.bilibili.lib.moss.api.MossResponseHandler
import com.bilibili.lib.moss.api.MossService
import com.google.protobuf.Empty

import io.grpc.MethodDescriptor

class AssistantMoss @JvmOverloads constructor(
  host: String = "IGNORED IN 5.46 AS PLACEHOLDER",
  port: Int = 443,
  options: CallOptions = DEF_OPTIONS
) {
  private val service = MossService(host, port, options)

  fun pushMobile(request: Empty, handler: MossResponseHandler<TVAssistantCommand>?) = service.asyncServerStreamingCall(getPushMobileMethod(), request, handler)

  fun pushMobileCore(request: Empty, handler: MossResponseHandler<TVAssistantCommand>?) = service.asyncServerStreamingCall(getPushMobileCoreMethod(), request, handler)

  fun pushTV(request: Empty, handler: MossResponseHandler<TVAssistantCommand>?) = service.asyncServerStreamingCall(getPushTVMethod(), request, handler)

  /**
   * Uses the same descriptor as pushMobile; the instance's service takes no part in unregistering.
   */
  fun unPushMobile() = MossBroadcast.unregister(getPushMobileMethod())

  fun unPushMobileCore() = MossBroadcast.unregister(getPushMobileCoreMethod())

  fun unPushTV() = MossBroadcast.unregister(getPushTVMethod())


  companion object {

    // Each descriptor is fetched from AssistantGrpc on every call rather than being stored here.
    fun getPushMobileCoreMethod(): MethodDescriptor<Empty, TVAssistantCommand> = AssistantGrpc.getPushMobileCoreMethod()

    fun getPushMobileMethod(): MethodDescriptor<Empty, TVAssistantCommand> = AssistantGrpc.getPushMobileMethod()

    fun getPushTVMethod(): MethodDescriptor<Empty, TVAssistantCommand> = AssistantGrpc.getPushTVMethod()

  }
}
