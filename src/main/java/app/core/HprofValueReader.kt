/*
 * Decodes field values from one record's byte array, starting at offset zero and moving forward as
 * readValue is called. Callers must pass fields in the order they are laid out in the record,
 * because one position cursor is shared by every read and skip. Reference, boolean, int and long
 * fields yield holders. Char, float, double, byte and short fields are only stepped over and yield
 * null.
 */
package app.core

class HprofValueReader(
    private val record: Record,
    private val identifierByteSize: Int
) {
    /**
     * Offset of the next unread byte in record.bytes. It only grows, so one reader cannot be
     * rewound.
     */
    private var position = 0

    companion object {
        private val booleanType = HprofType.BOOLEAN.hprofType
        private val charType = HprofType.CHAR.hprofType
        private val floatType = HprofType.FLOAT.hprofType
        private val doubleType = HprofType.DOUBLE.hprofType
        private val byteType = HprofType.BYTE.hprofType
        private val shortType = HprofType.SHORT.hprofType
        private val intType = HprofType.INT.hprofType
        private val longType = HprofType.LONG.hprofType
    }

    /**
     * An unknown type code throws, because its width is unknown and the cursor could not stay
     * aligned for later fields.
     */
    fun readValue(field: Field): ValueHolder? {
        return when (field.type) {
            2 -> {
                // references
                ReferenceHolder(readId())
            }
            booleanType -> BooleanHolder(readBoolean())
            charType -> {
                skipShort()
                null
            }
            floatType -> {
                skipFloat()
                null
            }
            doubleType -> {
                skipDouble()
                null
            }
            byteType -> {
                skipChar()
                null
            }
            shortType -> {
                skipShortValue()
                null
            }
            intType -> IntHolder(readInt())
            longType -> LongHolder(readLong())
            else -> {
                throw IllegalStateException("Unknown type " + field.type)
            }
        }
    }

    private fun readBoolean(): Boolean {
        // Any nonzero byte counts as true, and the cursor moves by one.
        val byte = record.bytes[position++]
        return byte != 0.toByte()
    }

    private fun readInt(): Int {
        val result = record.bytes.readInt(position)
        // Advancing by 4 after the read makes the next field start right after this one.
        position += 4
        return result
    }

    private fun readLong(): Long {
        val result = record.bytes.readLong(position)
        position += 8
        return result
    }

    private fun readId(): Long {
        return when (identifierByteSize) {
            // A 4-byte id is read as an Int and widened to Long, so ids above Int.MAX_VALUE come
            // out negative.
            4 -> readInt().toLong()
            8 -> readLong()
            else -> throw IllegalArgumentException("ID Length must be 1, 2, 4, or 8")
        }
    }

    private fun skipChar() {
        position += 1
    }

    private fun skipShort() {
        position += 2
    }

    private fun skipDouble() {
        position += 8
    }

    private fun skipFloat() {
        position += 4
    }

    private fun skipShortValue() {
        position += 2
    }

}
