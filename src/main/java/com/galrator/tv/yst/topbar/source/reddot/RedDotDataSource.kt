/*
 * Contract for a source of home red-dot state: a one-shot fetch that returns a response or null,
 * an optional push callback whose default does nothing, and a receiver that may be null for
 * sources without pushes.
 */
package com.galrator.tv.yst.topbar.source.reddot

import android.content.BroadcastReceiver
import com.galrator.tv.yst.api.notification.HomeRedDotResponse
import com.galrator.tv.yst.api.topbean.HomeRedDotReply

interface RedDotDataSource {
    /**
     * 获取红点信息
     */
    suspend fun fetchRedDotInfo(): HomeRedDotResponse?


    /**
     * 设置回调函数，用于处理数据更新通知
     *
     * @param callback 回调函数，当数据源有新数据更新时会被调用
     *                 参数是HomeRedDotReply类型的可空对象，包含更新后的数据
     */
    fun setCallback(callback: (data: HomeRedDotReply?) -> Unit) {}

    /**
     * 获取广播接收器实例
     *
     * @return 返回可空的BroadcastReceiver对象，用于接收广播事件
     */
    fun getReceiver(): BroadcastReceiver?

}
