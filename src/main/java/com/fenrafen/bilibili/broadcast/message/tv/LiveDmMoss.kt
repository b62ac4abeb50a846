/*
 * Subscribes to four server-streaming feeds, each opened with an Empty request, and offers a
 * matching unregister method for each. A subscribe call and its unregister read the same companion
 * descriptor, which lets MossBroadcast match them. The unregister is static and never touches this
 * instance's service.
 */
package com.fenrafen.bilibili.broadcast.message.tv

import com.bilibili.lib.moss.api.CallOptions
import com.bilibili.lib.moss.api.DEF_OPTIONS
import com.bilibili.lib.moss.api.MossBroadcast
import com.bilibili.lib.moss.api.MossResponseHandler
import com.bilibili.lib.moss.api.MossService
import com.google.protobuf.Empty

import io.grpc.MethodDescriptor

class LiveDmMoss @JvmOverloads constructor(
  host: String = "IGNORED IN 5.46 AS PLACEHOLDER",
  port: Int = 443,
  options: CallOptions = DEF_OPTIONS
) {
  /**
   * Built once per instance from the constructor arguments and used only for subscribing.
   */
  private val service = MossService(host, port, options)

  fun dmActivity(request: Empty, handler: MossResponseHandler<DmActivityReply>?) = service.asyncServerStreamingCall(dmActivityMethod, request, handler)

  fun dmLiveMsg(request: Empty, handler: MossResponseHandler<DmLiveReply>?) = service.asyncServerStreamingCall(dmLiveMsgMethod, request, handler)

  /**
   * Shares the DmLiveReply type with dmLiveMsg but has its own descriptor, so it must be stopped
   * with unDmLiveMsgDelay, not unDmLiveMsg.
   */
  fun dmLiveMsgDelay(request: Empty, handler: MossResponseHandler<DmLiveReply>?) = service.asyncServerStreamingCall(dmLiveMsgDelayMethod, request, handler)

  fun dmLiveReloadSwitch(request: Empty, handler: MossResponseHandler<DmLiveSwitchReload>?) = service.asyncServerStreamingCall(dmLiveReloadSwitchMethod, request, handler)

  fun unDmActivity() = MossBroadcast.unregister(dmActivityMethod)

  fun unDmLiveMsg() = MossBroadcast.unregister(dmLiveMsgMethod)

  fun unDmLiveMsgDelay() = MossBroadcast.unregister(dmLiveMsgDelayMethod)

  fun unDmLiveReloadSwitch() = MossBroadcast.unregister(dmLiveReloadSwitchMethod)


  companion object {

    // Each getter asks LiveDmGrpc on every access, and nothing is cached in this companion.
    val dmActivityMethod: MethodDescriptor<Empty, DmActivityReply> get() = LiveDmGrpc.getDmActivityMethod()

    val dmLiveMsgDelayMethod: MethodDescriptor<Empty, DmLiveReply> get() = LiveDmGrpc.getDmLiveMsgDelayMethod()

    val dmLiveMsgMethod: MethodDescriptor<Empty, DmLiveReply> get() = LiveDmGrpc.getDmLiveMsgMethod()

    val dmLiveReloadSwitchMethod: MethodDescriptor<Empty, DmLiveSwitchReload> get() = LiveDmGrpc.getDmLiveReloadSwitchMethod()

  }
}
