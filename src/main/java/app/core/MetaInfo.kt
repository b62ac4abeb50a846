/*
 * Holds the header fields of a binary buffer and writes them at fixed offsets: freshness at 8,
 * limit at 16 and buffer size at 20. A full write also puts a magic number at 0 and the protocol
 * version at 4. Each writeHeader call advances the stored freshness, so isFreshnessChanged reports
 * whether the buffer's value at offset 8 differs from the one last held here.
 */
package app.core

import com.bilibili.lib.blkv.internal.kv.ProtocolVersion

class MetaInfo(
    protocol: ProtocolVersion = ProtocolVersion.V1_1,
    private var freshness: Long,
    var limit: Int = 28,
    var bufferSize: Int
) {
    var protocol: ProtocolVersion = protocol
        private set

    companion object

    fun writeHeader(buffer: BinaryBuffer, isFullWrite: Boolean) {
        val fr = freshness.nextVersion(isFullWrite)
        // The field is stored before writing, so the value at offset 8 and the field match right
        // after this call.
        freshness = fr
        buffer.putLong(8, fr)
        buffer.putInt(16, limit)
        buffer.putInt(20, bufferSize)

        if (isFullWrite) {
            // header magic
            buffer.putInt(0, 1112298320)
            buffer.putInt(4, ProtocolVersion.V1_1.ver)
            // Only a full write sets the protocol, because only a full write rewrites the version
            // field.
            protocol = ProtocolVersion.V1_1
        }
    }

    fun isFreshnessChanged(buffer: BinaryBuffer): Boolean {
        return freshness != buffer.getLong(8)
    }

    fun differsInFreshness(pre: MetaInfo): Boolean {
        // Compares only bits 32 to 62, so differences in the low 32 bits or in the sign bit are
        // ignored.
        return freshness and 0x7FFF_FFFF_0000_0000L != pre.freshness and 0x7FFF_FFFF_0000_0000L
    }

    override fun toString(): String {
        val p = protocol.toString()
        // Shows bits 32 to 62 and bits 0 to 30 as two hex numbers, so bit 31 and the sign bit
        // never appear.
        val high = (freshness and 0x7FFF_FFFF_0000_0000L shr 32).toString(16)
        val low = (freshness and 0x7FFFFFFFL).toString(16)
        val l = "limit=$limit"
        return "MetaInfo(protocol=$p, freshness: $high $low, $l, size=$bufferSize)"
    }
}
