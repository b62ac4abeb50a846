/*
 * Wraps plain values as BlkvValue and reads them back from a BinaryBuffer, where each value is
 * prefixed by an int tag. createValue picks a wrapper by runtime type: fixed-width ones carry a
 * byte size (4 for Int and Float, 1 for Boolean, 8 for Long, 0 for Unit), while strings and string
 * sets carry sz. readValue reads the tag, then the payload that tag implies.
 */
package app.core

import com.bilibili.lib.blkv.internal.StringSetValue
import com.bilibili.lib.blkv.internal.StringValue

interface BlkvValue {
    val value: Any

    companion object FACTORY {
        /**
         * Only the String and Set branches use sz. Any other type throws IllegalStateException.
         */
        fun createValue(value: Any, sz: Int = -1): BlkvValue {
            return when (value) {
                is String -> StringValue(value, sz)
                is Int -> object : FixValue(4, value) {}
                is Boolean -> object : FixValue(1, value) {}
                is Long -> object : FixValue(8, value) {}
                is Float -> object : FixValue(4, value) {}
                is Set<*> -> {
                    @Suppress("UNCHECKED_CAST")
                    StringSetValue(value as Set<String>, sz)
                }
                is Unit -> object : FixValue(0, Unit) {}
                else -> throw IllegalStateException("Unsupported Type: ${value.javaClass}")
            }
        }

        /**
         * Tags 32 to 35 read a raw value and wrap it. Tags 64 and 65 let the wrapper read itself.
         * Tag 1 reads nothing more, and any other tag throws.
         */
        fun readValue(buffer: BinaryBuffer): BlkvValue {
            val tag = buffer.readInt()
            return when (tag) {
                1 -> createValue(Unit)
                32 -> createValue(buffer.readInt())
                33 -> createValue(buffer.readString())
                34 -> createValue(buffer.readLong())
                35 -> createValue(buffer.readStringSet())
                64 -> StringValue(buffer)
                65 -> StringSetValue(buffer)
                else -> throw IllegalArgumentException("Unknown tag $tag")
            }
        }
    }
}

/** The raw string set of tag 35: an int count, then each string. */
private fun BinaryBuffer.readStringSet(): Set<String> = (0 until readInt()).mapTo(HashSet()) { readString() }
