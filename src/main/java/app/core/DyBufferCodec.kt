package app.core

import com.bilibili.dynamicview2.dyenginewrapper.DyEngineNodeLayout
import com.bilibili.dynamicview2.dyenginewrapper.DyEngineRenderResult
import java.nio.ByteBuffer
import okio.Buffer

/**
 * Moves data across the native engine boundary: the engine takes and returns direct ByteBuffers
 * holding JSON text, which Gson turns into the render result or the node layouts.
 */
object DyBufferCodec {
    /** Copies the remaining bytes of [byteBuffer] into a new Buffer; null gives an empty one. */
    @JvmStatic
    fun fromByteBuffer(byteBuffer: ByteBuffer?): Buffer {
        val buffer = Buffer()
        if (byteBuffer != null) buffer.write(byteBuffer)
        return buffer
    }

    /** Drains [buffer] into a direct ByteBuffer, positioned at 0, that native code can read. */
    @JvmStatic
    fun toByteBuffer(buffer: Buffer): ByteBuffer {
        val bytes = buffer.readByteArray()
        val byteBuffer = ByteBuffer.allocateDirect(bytes.size)
        byteBuffer.put(bytes)
        byteBuffer.flip()
        return byteBuffer
    }

    @JvmStatic
    fun decodeRenderResult(buffer: Buffer): DyEngineRenderResult? =
        gson.fromJson(buffer.inputStream().reader(), DyEngineRenderResult::class.java)

    /** An empty answer gives an empty array. */
    @JvmStatic
    fun decodeNodeLayouts(buffer: Buffer): Array<DyEngineNodeLayout> =
        gson.fromJson(buffer.inputStream().reader(), Array<DyEngineNodeLayout>::class.java) ?: emptyArray()
}
