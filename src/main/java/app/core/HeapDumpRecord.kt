/*
 * Sealed set of heap dump record kinds, each keeping the stream position it was read at plus id
 * and size header fields.
 */
package app.core

sealed class HeapDumpRecord {
  abstract val position: Long

  class ObjectArrayDump(override val position: Long, val arrayClassId: Long, val size: Int) :
    HeapDumpRecord()

  class PrimitiveArrayDump(
    override val position: Long,
    primitiveType: HprofType,
    val size: Int,
  ) : HeapDumpRecord() {

    /**
     * Stores the type as its ordinal byte; [getPrimitiveType] returns the enum.
     */
    private val typeOrdinal = primitiveType.ordinal.toByte()

    /**
     * Indexes values() with the stored ordinal, so it round-trips only while HprofType's constant
     * order is unchanged.
     */
    fun getPrimitiveType() = HprofType.values()[typeOrdinal.toInt()]
  }

  class ClassDump(override val position: Long, val classId: Long) : HeapDumpRecord()

  class InstanceDump(
    override val position: Long,
    val superclassId: Long,
    val instanceSize: Int
  ) : HeapDumpRecord()
}
