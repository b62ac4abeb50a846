/*
 * Runs protobuf-related work inside try/catch and reports any Exception to Neurons, tagged with
 * channel, brand, model and the exception message, instead of letting it propagate.
 * catchMossException swallows failures of the given block under "ott.moss.error" and also records
 * isHooked. safeGetEmpty builds an Empty message and falls back to the default instance under
 * "ott.protobuf.error". Throwables that are not Exceptions are not caught.
 */
package com.vallevan.lib.util

import android.os.Build
import com.bilibili.api.BiliConfig
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.neuron.api.Neurons
import com.google.protobuf.Empty
import com.galrator.tv.yst.support.ChannelHelper

/**
 * Described: Protobuf安全处理工具类，用于捕获和处理Protobuf相关的异常
 */
object ProtobufCatchUtil {

    /**
     * 捕获并处理Moss相关异常
     * @param isHooked 是否已经被hook，默认为false
     * @param function 需要执行的函数
     */
    inline fun catchMossException(isHooked: Boolean = false, crossinline function: () -> Unit) {
        try {
            function()
        } catch (e: Exception) {
            val info = mutableMapOf<String, String>()
            info["Channel"] = ChannelHelper.getChannel(FoundationAlias.getFapp())
            info["brand"] = Build.BRAND
            info["model"] = BiliConfig.getModel()
            // A null exception message is stored as an empty string.
            info["exception"] = e.message.orEmpty()
            info["ishook"] = isHooked.toString()
            Neurons.trackT(true,
                "ott.moss.error",
                info)
        }
    }

    /**
     * 安全获取空的Protobuf消息
     * @return Empty消息实例
     */
    fun safeGetEmpty(): Empty {
        return try {
            Empty.newBuilder().build()
        } catch (e: Exception) {
            val info = mutableMapOf<String, String>()
            info["Channel"] = ChannelHelper.getChannel(FoundationAlias.getFapp())
            info["brand"] = Build.BRAND
            info["model"] = BiliConfig.getModel()
            info["exception"] = e.message.orEmpty()
            Neurons.trackT(true,
                "ott.protobuf.error",
                info)
            // The caller still gets a usable Empty instance after the failure has been reported.
            Empty.getDefaultInstance()
        }
    }

}
