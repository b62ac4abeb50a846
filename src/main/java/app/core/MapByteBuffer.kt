/*
 * Abstract, closeable buffer over an offset and size that reports its read-only and shared state
 * and can be sliced. The companion reads pageSize once from NativeBridge.
 */
package app.core

import com.bilibili.lib.blkv.internal.NativeBridge
import java.io.Closeable
import java.io.IOException

abstract class MapByteBuffer(offset: Int, size: Int) : BinaryBuffer(offset, size), Closeable {

    abstract val isReadOnly: Boolean
    abstract val isShared: Boolean

    @Throws(IOException::class)
    abstract fun slice(size: Int): MapByteBuffer

    override fun toString() =
        "MapByteBuffer(offset=$offset, size=$size, readOnly=$isReadOnly, shared=$isShared, mark=${mark()}, position=${position()}, limit=${limit()})"

    companion object {
        @JvmStatic
        val pageSize = NativeBridge.pageSize()
    }
}
