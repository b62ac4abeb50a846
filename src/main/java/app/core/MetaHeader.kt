/*
 * Validates and rewrites a buffer header: readMeta returns null unless the magic, protocol version
 * and offsets check out, and rebuildMeta writes a V1_1 header with offset 28, the capacity and a
 * bumped version.
 */
package app.core

import com.bilibili.lib.blkv.internal.kv.ProtocolVersion

fun BinaryBuffer.readMeta(): MetaInfo? {
    // 头部布局：0 魔数，4 版本，8 序号，16 起始偏移，20 大小
    val magic = readInt(0)
    val remain = readInt(16)
    val size = readInt(20)
    val ver = ProtocolVersion.fromVersion(readInt(4))
    val nextVersion = readLong(8)
    if (magic != 1112298320 || ver == null || remain < 28) return null
    if (size != 0 && remain > size) return null
    return MetaInfo(ver, nextVersion, remain, size)
}

fun BinaryBuffer.rebuildMeta(): MetaInfo {
    val version: Long = readLong(8).nextVersion(true)
    writeInt(0, 1112298320)
    writeInt(4, ProtocolVersion.V1_1.ver)
    writeLong(8, version)
    writeInt(16, 28)
    writeInt(20, capacity())
    return MetaInfo(freshness = version, bufferSize = capacity())
}

/**
 * Clear adds 2 to the upper 32 bits and zeroes the lower half; otherwise the low counter steps by
 * 2 and skips 0, so low 0x7FFFFFFE becomes 1.
 */
fun Long.nextVersion(clear: Boolean): Long =
    if (clear) {
        (this + 8589934592L) and 0x7fffffff00000000L
    } else {
        val v = (this + 2) and 0x7fffffff7fffffffL
        if ((v and 0x7fffffffL) != 0L) v else v + 1
    }
