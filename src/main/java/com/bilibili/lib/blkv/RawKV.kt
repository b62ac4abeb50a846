/*
 * Declares a closeable key-value store with a get and put pair for each supported type:
 * primitives, primitive arrays, strings, sets, maps, object arrays and bytes. Each getter takes a
 * fallback value of the same type, and each putter returns a Boolean. The generic pair, the all
 * map, clear and close cover access that doesn't fit a typed pair.
 */
package com.bilibili.lib.blkv

import java.io.Closeable

interface RawKV : Closeable {
    /**
     * Returns a Boolean like every put method; the shown code doesn't set what true means.
     */
    fun remove(key: String): Boolean

    fun getString(key: String, defVal: String): String
    fun putString(key: String, value: String): Boolean

    fun getInt(key: String, defVal: Int): Int
    fun putInt(key: String, value: Int): Boolean

    fun getLong(key: String, defVal: Long): Long
    fun putLong(key: String, value: Long): Boolean

    fun getFloat(key: String, defVal: Float): Float
    fun putFloat(key: String, value: Float): Boolean

    fun getBoolean(key: String, defVal: Boolean): Boolean
    fun putBoolean(key: String, value: Boolean): Boolean

    /**
     * Sets and maps are star-projected, so callers cast the elements they read themselves.
     */
    fun getSet(key: String, defVal: Set<*>): Set<*>
    fun putSet(key: String, value: Set<*>): Boolean

    fun getMap(key: String, defVal: Map<*, *>): Map<*, *>
    fun putMap(key: String, value: Map<*, *>): Boolean

    fun getArray(key: String, defVal: Array<Any>): Array<Any>
    fun putArray(key: String, value: Array<Any>): Boolean

    fun getBytes(key: String, defVal: ByteArray): ByteArray
    fun putBytes(key: String, value: ByteArray): Boolean

    fun getShort(key: String, defVal: Short): Short
    fun putShort(key: String, value: Short): Boolean

    fun getDouble(key: String, defVal: Double): Double
    fun putDouble(key: String, value: Double): Boolean

    fun getChar(key: String, defVal: Char): Char
    fun putChar(key: String, value: Char): Boolean

    fun getByte(key: String, defVal: Byte): Byte
    fun putByte(key: String, value: Byte): Boolean

    fun getBooleans(key: String, defVal: BooleanArray): BooleanArray
    fun putBooleans(key: String, value: BooleanArray): Boolean

    fun getChars(key: String, defVal: CharArray): CharArray
    fun putChars(key: String, value: CharArray): Boolean

    fun getDoubles(key: String, defVal: DoubleArray): DoubleArray
    fun putDoubles(key: String, value: DoubleArray): Boolean

    fun getFloats(key: String, defVal: FloatArray): FloatArray
    fun putFloats(key: String, value: FloatArray): Boolean

    fun getInts(key: String, defVal: IntArray): IntArray
    fun putInts(key: String, value: IntArray): Boolean

    fun getLongs(key: String, defVal: LongArray): LongArray
    fun putLongs(key: String, value: LongArray): Boolean

    fun getShorts(key: String, defVal: ShortArray): ShortArray
    fun putShorts(key: String, value: ShortArray): Boolean

    /**
     * Only getStrings gives defVal a default, an empty array, so a caller can pass just the key.
     */
    fun getStrings(key: String, defVal: Array<String> = emptyArray()): Array<String>
    fun putStrings(key: String, value: Array<String>): Boolean

    /**
     * Generic access for a type chosen at the call site, alongside the typed pairs above.
     */
    fun <T> get(key: String, defVal: T): T
    fun <T> set(key: String, value: T): Boolean

    /**
     * Values in the map have mixed types, hence the star-projected value type.
     */
    val all: Map<String, *>
    /**
     * Clearing entries is separate from close, which comes from Closeable.
     */
    fun clear()
}
