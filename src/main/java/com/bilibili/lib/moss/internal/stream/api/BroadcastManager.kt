/*
 * Gives access to a shared broadcast stream client behind two switches. The first is a
 * device-level flag, computed once when the object initialises. The second is a business flag,
 * computed lazily on first use. start, stop and foreground changes check only the device-level
 * flag, while opening streams, sending requests and cancelling also need the business flag. The
 * BroadcastClient is created lazily by the first call that passes these checks. Both switch
 * results are reported to BroadcastReporter.
 */
package com.bilibili.lib.moss.internal.stream.api

import android.util.Log
import androidx.annotation.AnyThread
import app.core.SessionManager
import app.core.BroadcastClient
import app.core.BroadcastReporter
import app.core.BroadcastSwitch
import app.core.FrameCommands
import bl.Logger
import app.core.MossDowngradeUtils
import app.core.MossStreamSender
import com.bilibili.lib.moss.api.MossException
import com.bilibili.lib.moss.api.MossResponseHandler
import com.google.protobuf.GeneratedMessageLite
import io.grpc.MethodDescriptor

object BroadcastManager {

    @JvmStatic
    val instance: BroadcastManager
        get() = this

    private val broadcastConfig = BroadcastReporter(SessionManager.delegate)
    /**
     * This is evaluated during object initialisation, so it relies on broadcastConfig, declared
     * above, already existing. Kotlin initialises properties in declaration order.
     */
    private val enabled = computeEnabled()

    /**
     * Kotlin's default lazy is synchronized, so refreshBizEnabled runs once even when first calls
     * are concurrent, and its result stays fixed afterwards.
     */
    private val enabledLazy = lazy { refreshBizEnabled() }
    private val streamLazy = lazy { BroadcastClient(broadcastConfig) }

    private val isSupported: Boolean
        get() = enabledLazy.value
    private val streamClient: BroadcastClient
        get() = streamLazy.value

    @AnyThread
    fun isEnabled() = isSupported

    private fun refreshBizEnabled(): Boolean {
        // A null switch counts as enabled. For example, enabled=true with bizEnable() null gives
        // true, while enabled=false gives false whatever the switch says.
        val bizEnabled = BroadcastSwitch.bizEnable() ?: true
        val bizLocalEnabled = enabled && bizEnabled
        if (bizLocalEnabled) {
            Logger.info("moss.brdcst.api", "Moss broadcast biz enabled.")
        } else {
            Logger.warn("moss.brdcst.api", "Moss broadcast biz disabled.")
        }
        broadcastConfig.onBizEnabled(bizLocalEnabled, bizEnabled, enabled)
        return bizLocalEnabled
    }

    private fun computeEnabled(): Boolean {
        Log.i("MossBroadcast", "BroadcastConfig.enable = [${BroadcastSwitch.enable()}]")
        val config = BroadcastSwitch.enable() ?: true

        Log.i("MossBroadcast", "config = [$config]")

        val downgrade = MossDowngradeUtils.isDeviceDowngraded()
        // A missing config defaults to on, but a downgraded device turns broadcast off.
        val enabled = config && !downgrade

        Logger.info("moss.brdcst.api", "config = $config, downgrade=$downgrade")
        if (enabled) {
            Logger.info("moss.brdcst.api", "Moss broadcast enabled.")
        } else {
            Logger.error("moss.brdcst.api", "Moss broadcast disabled.")
        }

        broadcastConfig.onEnabled(enabled, config, !downgrade)
        return enabled
    }


    /**
     * App前后台切换
     *
     * @param isForeground app前后台切换
     */
    @AnyThread
    fun onForegroundChanged(isForeground: Boolean) {
        if (!enabled) {
            return
        }
        streamClient.onAuthChanged(isForeground)
    }

    /**
     * 打开一个直播流
     *
     * @param method 接口方法描述
     * @param handler 订阅回调
     */
    @AnyThread
    fun <ReqT : GeneratedMessageLite<*, *>, RespT : GeneratedMessageLite<*, *>> openStream(method: MethodDescriptor<ReqT, RespT>, handler: MossResponseHandler<in RespT>?): MossResponseHandler<ReqT>? {
        // The caller gets the error through the handler and a null sender, and nothing is
        // registered.
        if (!isSupported) {
            handler?.onError(MossException.UNSUPPORTED)
            return null
        }
        streamClient.registerStream(method, handler)
        // The sender is bound to the command derived from the full method name, which is the same
        // mapping cancel uses to unregister.
        val cmd = FrameCommands.toCommand(method.fullMethodName)
        return MossStreamSender(cmd, streamClient)
    }

    /**
     * 发送一个请求包给服务器
     *
     * @param method 接口方法描述
     * @param request 请求包
     * @param handler 请求回调
     */
    @AnyThread
    fun <ReqT : GeneratedMessageLite<*, *>, RespT : GeneratedMessageLite<*, *>> sendRequest(method: MethodDescriptor<ReqT, RespT>, request: ReqT, handler: MossResponseHandler<in RespT>?) {
        if (!isSupported) {
            handler?.onError(MossException.UNSUPPORTED)
            return
        }
        streamClient.registerUnary(method, request, handler)
    }

    /**
     * 启动直播流体系
     */
    @AnyThread
    fun start() {
        if (!enabled) {
            return
        }
        streamClient.start()
    }

    /**
     * 停止直播流体系
     */
    @AnyThread
    fun stop() {
        if (!enabled) {
            return
        }
        streamClient.stop()
    }

    /**
     * 取消订阅直播流/停止发送请求。
     *
     * @param method 方法描述
     */
    @AnyThread
    fun cancel(method: MethodDescriptor<*, *>) {
        if (!isSupported) {
            return
        }
        streamClient.unregister(FrameCommands.toCommand(method.fullMethodName))
    }
}
