/*
 * Builds flow-control events for the block, blocked and unblock cases and hands each one to the
 * injected consumer. Every event from one reporter carries the same random session id, so events
 * from one instance can be grouped. Only the block report also sets ttl and count.
 */
package app.core

import com.bilibili.lib.rpc.track.model.flowcontrol.FlowControlAction
import com.bilibili.lib.rpc.track.model.flowcontrol.FlowControlEvent
import java.util.UUID

/**
 * Flow Control 上报
 */
class FlowControlReporter(private val consumer: FlowControlConsumer) {
    /**
     * Generated once per reporter instance; a new instance starts a new session id.
     */
    private val sessionId: String = UUID.randomUUID().toString()

    /**
     * 屏蔽请求
     */
    fun reportBlock(host: String, path: String, ttl: Long, count: Int) {
        val event = FlowControlEvent.newBuilder().apply {
            setAction(FlowControlAction.BLOCK) // 阻塞
            setSessionId(sessionId) // 唯一标识一个Session会话
            setHost(host)
            setPath(path) // 接口路径
            setTtl(ttl)
            setCount(count)
        }.build()

        consumer.dispatchEvent(event)
    }

    /**
     * 请求被屏蔽
     */
    fun reportBlocked(host: String, path: String) {
        // Carries only the action, session, host and path, with no ttl or count.
        val event = FlowControlEvent.newBuilder().apply {
            setAction(FlowControlAction.BLOCKED) // 已被阻塞
            setSessionId(sessionId) // 唯一标识一个Session会话
            setHost(host)
            setPath(path) // 接口路径
        }.build()

        consumer.dispatchEvent(event)
    }

    /**
     * 解除屏蔽
     */
    fun reportUnblock(host: String, path: String) {
        val event = FlowControlEvent.newBuilder().apply {
            setAction(FlowControlAction.UNBLOCK) // 解除阻塞
            setSessionId(sessionId) // 唯一标识一个Session会话
            setHost(host)
            setPath(path) // 接口路径
        }.build()

        consumer.dispatchEvent(event)
    }
}
