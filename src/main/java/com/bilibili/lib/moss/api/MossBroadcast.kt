/*
 * Static entry points for broadcast streaming that forward to the shared BroadcastManager
 * instance: start, stop, login changes, per-method cancellation and the enabled check. startRoom
 * subscribes through BroadcastRoomService instead.
 */
package com.bilibili.lib.moss.api

import androidx.annotation.AnyThread
import app.core.BroadcastRoomService
import com.bilibili.lib.moss.internal.stream.api.BroadcastManager
import io.grpc.MethodDescriptor

object MossBroadcast {

    @JvmStatic
    @AnyThread
    fun start() {
        BroadcastManager.instance.start()
    }

    @JvmStatic
    @AnyThread
    fun stop() {
        BroadcastManager.instance.stop()
    }

    @AnyThread
    @JvmStatic
    fun authChanged(hasLogin: Boolean) {
        BroadcastManager.instance.onForegroundChanged(hasLogin)
    }

    @AnyThread
    fun startRoom() {
        BroadcastRoomService.subscribe()
    }

    @AnyThread
    @JvmStatic
    fun unregister(method: MethodDescriptor<*, *>) {
        BroadcastManager.instance.cancel(method)
    }

    @JvmStatic
    @AnyThread
    fun bizEnabled(): Boolean {
        return BroadcastManager.instance.isEnabled()
    }
}
