/*
 * Builds broadcast frames for a target path, packing an optional protobuf body and stamping each
 * frame with a number from one process-wide atomic counter. Frames built on any thread therefore
 * draw distinct, increasing sequence values.
 */
package app.core

import androidx.annotation.AnyThread
import com.fenrafen.bilibili.broadcast.v1.BroadcastFrame
import com.fenrafen.bilibili.broadcast.v1.FrameOption
import com.google.protobuf.GeneratedMessageLite
import java.util.concurrent.atomic.AtomicLong

object BroadcastFrameFactory {
    private val sequence = AtomicLong(0)

    /**
     * 构建 BroadcastFrame
     *
     * @param targetPath 协议路径，必填
     * @param body 负载的请求体，可为 null
     * @param <V> 请求体类型
     * @return 构建好的 BroadcastFrame
     */
    @AnyThread
    @JvmStatic
    fun <V : GeneratedMessageLite<*, *>> buildFrame(
            targetPath: String,
            body: V?): BroadcastFrame = try {
        val frameBuilder = BroadcastFrame.newBuilder().setTargetPath(targetPath)
        if (body != null) {
            frameBuilder.body = ProtoAnyUnpacker.pack(body)
        }
        frameBuilder.options = FrameOption.newBuilder()
                .setSequence(nextSequence())
                .build()
        frameBuilder.build()
    } catch (e: Exception) {
        // Any exception during building returns the default frame instead of throwing; if
        // nextSequence() already ran, that number is used up.
        BroadcastFrame.getDefaultInstance()
    }

    @AnyThread
    @JvmStatic
    fun nextSequence(): Long {
        // getAndIncrement returns the value before adding one, so the first frame gets 0, the next
        // 1, and so on.
        return sequence.getAndIncrement()
    }
}
