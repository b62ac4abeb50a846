/*
 * Contract for comparing two fixed-size entries stored in byte arrays at given indexes.
 */
package app.core

interface ByteEntryComparator {
    fun compareEntry(
        entrySize: Int,
        o1Array: ByteArray,
        o1Index: Int,
        o2Array: ByteArray,
        o2Index: Int
    ): Int
}
