/*
 * Gates broadcast stream calls behind two switches and passes them to a StreamClient that wraps a
 * BroadcastBridge. The client flag is computed once, when the object is initialized, from a
 * property and a device check. The business flag is computed lazily on first use and combines its
 * own property with the client flag. Both results are recorded on the bridge. While disabled,
 * starting a stream or sending a request reports MossException.UNSUPPORTED to the handler, and
 * cancel does nothing.
 */
package com.bilibili.lib.moss.internal.stream.api

import android.support.annotation.AnyThread
import bl.BroadcastBridge
import bl.BroadcastProperties
import bl.BroadcastSettings
import bl.Logger
import bl.ServiceLocator
import bl.StreamClient
import bl.StreamHandler
import com.bilibili.lib.moss.api.MossException
import com.bilibili.lib.moss.api.MossResponseHandler
import com.bilibili.lib.moss.internal.stream.internal.protocol.MethodNames
import com.google.protobuf.GeneratedMessageLite
import io.grpc.MethodDescriptor

object MossBroadcast {
    private const val logTag = "moss.brdcst.api"

    private val bridge = BroadcastBridge(ServiceLocator.provider.bridgeSettings())
    /**
     * Property initializers run in declaration order, so bridge already exists when resolveEnabled
     * records state into it.
     */
    private val clientEnabled = resolveEnabled()
    private val bizEnabled by lazy { resolveBizEnabled() }
    private val client by lazy { StreamClient(bridge) }

    private fun resolveBizEnabled(): Boolean {
        // A missing property counts as enabled. For example, a null bizEnabled with clientEnabled
        // false still yields false.
        val bizSwitch = BroadcastProperties.properties.bizEnabled() ?: true
        val enabled = bizSwitch && clientEnabled

        if (enabled) {
            Logger.debug(logTag, "Moss broadcast biz enabled.")
        } else {
            Logger.info(logTag, "Moss broadcast biz disabled.")
        }
        bridge.recordBizState(enabled, bizSwitch, clientEnabled)
        return enabled
    }

    private fun resolveEnabled(): Boolean {
        val enabledSwitch = BroadcastProperties.properties.enabled() ?: true
        val disabledByDevice = BroadcastSettings.isDisabledByDevice()
        val enabled = enabledSwitch && !disabledByDevice

        if (enabled) {
            Logger.debug(logTag, "Moss broadcast enabled.")
        } else {
            Logger.info(logTag, "Moss broadcast disabled.")
        }
        bridge.recordState(enabled, enabledSwitch, !disabledByDevice)
        return enabled
    }

    @AnyThread
    fun <ReqT : GeneratedMessageLite<*, *>, RespT : GeneratedMessageLite<*, *>> startStream(
            method: MethodDescriptor<ReqT, RespT>,
            handler: MossResponseHandler<in RespT>?
    ): MossResponseHandler<ReqT>? {
        if (!isEnabled()) {
            handler?.onError(MossException.UNSUPPORTED)
            return null
        }

        client.registerStream(method, handler)
        // The returned handler is tied to the shared client and to the protocol form of the method
        // name that MethodNames.toProtocol produces.
        return StreamHandler<ReqT>(MethodNames.toProtocol(method.fullMethodName), client)
    }

    @AnyThread
    fun <ReqT : GeneratedMessageLite<*, *>, RespT : GeneratedMessageLite<*, *>> sendRequest(
            method: MethodDescriptor<ReqT, RespT>,
            request: ReqT,
            handler: MossResponseHandler<in RespT>?
    ) {
        if (!isEnabled()) {
            handler?.onError(MossException.UNSUPPORTED)
            return
        }

        client.sendRequest(method, request, handler)
    }

    @AnyThread
    fun cancel(method: MethodDescriptor<*, *>) {
        if (!isEnabled()) {
            return
        }

        client.cancel(MethodNames.toProtocol(method.fullMethodName))
    }

    private fun isEnabled() = bizEnabled
}
