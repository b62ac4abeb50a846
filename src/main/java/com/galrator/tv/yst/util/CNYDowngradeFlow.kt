/*
 * Caches and broadcasts Chinese New Year downgrade commands that arrive in Intents.
 * processDowngrade checks cmd and data, then queues the pair on an unbounded channel. One IO
 * coroutine started in init drains the channel in arrival order by calling updateStrategy.
 * updateStrategy emits on paramFlow and then writes currentStrategy. The simple-QR value flow is
 * fed separately through updateUseSimpleQrValueFlow.
 */
package com.galrator.tv.yst.util

import android.content.Intent
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import tv.danmaku.android.log.BLog

/**
 * 春节降级策略的状态缓存与广播
 *
 * 单例，缓存通过 Intent 下发的最新降级指令，
 * 同时通过 SharedFlow 把这些指令广播出去。
 */
object CNYDowngradeFlow {
    /**
     * Holds the last value per command until clearStrategy removes it.
     */
    val currentStrategy: ConcurrentHashMap<String, Int> = ConcurrentHashMap()

    /**
     * This flow has no replay and no buffer. An emit suspends until every subscriber takes the
     * value. A value emitted with no subscribers is lost.
     */
    private val paramFlow = MutableSharedFlow<CNYDowngradeParam>()

    /** 降级指令的广播流 */
    val cnyDowngradeFlow: SharedFlow<CNYDowngradeParam> = paramFlow.asSharedFlow()

    /**
     * With a one-slot buffer and DROP_OLDEST, emit never suspends, and a slow subscriber sees only
     * the newest value.
     */
    private val useSimpleQrValueMutableFlow = MutableSharedFlow<Int>(replay = 0, extraBufferCapacity = 1, BufferOverflow.DROP_OLDEST)

    /** 是否使用简化二维码链接的取值流 */
    val useSimpleQrValueFlow: SharedFlow<Int> = useSimpleQrValueMutableFlow.asSharedFlow()

    /** 按到达顺序逐条处理的降级指令队列 */
    private val pendingUpdates = Channel<Pair<String, Int>>(Channel.UNLIMITED)

    /**
     * Updates run one at a time, so a suspended paramFlow emit delays every later command.
     */
    init {
        CoroutineScope(Dispatchers.IO).launch {
            for ((action, value) in pendingUpdates) {
                updateStrategy(action, value)
            }
        }
    }

    /**
     * 清除缓存的降级策略
     */
    fun clearStrategy() {
        currentStrategy.remove("BLOCK_ALL_CNY_LIVE")
        currentStrategy.remove("USE_SIMPLE_QR_URL")
    }

    /**
     * 解析 [intent] 中的 cmd 与 data；data 非空且 cmd 可识别时异步更新策略并返回 true，否则返回 false。
     */
    fun processDowngrade(intent: Intent): Boolean {
        // Missing extras become empty strings, so a request with no data is rejected just below.
        val cmd = intent.getStringExtra("cmd") ?: ""
        val data = intent.getStringExtra("data") ?: ""
        BLog.i("processDowngrade", "cmd=${cmd}, data=${data}")

        if (data.isEmpty()) {
            return false
        }

        var handle = true
        if (cmd == "BLOCK_ALL_CNY_LIVE" || cmd == "USE_SIMPLE_QR_URL") {
            // Runs asynchronously, so true is returned before the flow or cache is updated.
            // Non-numeric data is stored as -1.
            pendingUpdates.trySend(cmd to (data.toIntOrNull() ?: -1))
        } else {
            handle = false
        }
        return handle
    }

    /**
     * 广播指令 [action] 及其取值 [value]，并写入当前策略缓存
     */
    suspend fun updateStrategy(action: String = "", value: Int = -1) {
        BLog.i("updateStrategy", "action=${action}, value=${value}")
        paramFlow.emit(CNYDowngradeParam(action, value))
        // The cache is written only after emit returns, so subscribers can run before
        // currentStrategy holds the new value.
        currentStrategy[action] = value
    }

    suspend fun updateUseSimpleQrValueFlow(value: Int = -1) {
        useSimpleQrValueMutableFlow.emit(value)
    }
}
