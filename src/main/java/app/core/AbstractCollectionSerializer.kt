/*
 * Decodes a collection by turning an existing collection into a builder, appending the decoded
 * items after its current contents, and converting the builder back. Subclasses supply the builder
 * operations and readItem. The decoding loop, the size read and the read-all path are shared here.
 */
package app.core

import app.core.ho0
import app.core.rc0
import app.core.te2

sealed class AbstractCollectionSerializer<Element, Collection, Builder> : te2<Collection> {

    abstract fun emptyBuilder(): Builder

    abstract fun Builder.builderSize(): Int

    abstract fun Builder.ensureCapacity(size: Int)

    abstract fun childSerializers(): Array<te2<*>>

    abstract fun Builder.toResult(): Collection

    abstract fun Collection.toBuilder(): Builder

    protected abstract fun readItem(
        decoder: rc0,
        index: Int,
        builder: Builder,
        checkIndex: Boolean = true,
    )

    /**
     * With no previous value, decoding starts from an empty collection, so its builder has size 0
     * and decoded indices are used unchanged.
     */
    final override fun b(decoder: ho0): Collection =
        a(decoder, emptyBuilder().toResult())

    final override fun a(decoder: ho0, old: Collection): Collection {
        val builder = old.toBuilder()
        // Decoded indices are offset by this count: with an old collection of 3 items, index 0 is
        // stored at position 3.
        val startIndex = builder.builderSize()
        val compositeDecoder = decoder.i(descriptor, *childSerializers())
        val size = readSize(compositeDecoder, builder)

        while (true) {
            val index = compositeDecoder.m(descriptor)
            // -1 ends the collection, -2 asks for all elements to be read in one pass
            when (index) {
                -1 -> break
                -2 -> {
                    readAllItems(compositeDecoder, builder, startIndex, size)
                    break
                }

                else -> readItem(compositeDecoder, startIndex + index, builder)
            }
        }
        compositeDecoder.t(descriptor)
        return builder.toResult()
    }

    private fun readSize(decoder: rc0, builder: Builder): Int {
        val size = decoder.w(descriptor)
        builder.ensureCapacity(size)
        return size
    }

    private fun readAllItems(
        decoder: rc0,
        builder: Builder,
        startIndex: Int,
        size: Int
    ) {
        // A negative size means the count is unknown, so read-all cannot run. With size 4 and
        // startIndex 2, the items go to positions 2 through 5 with checkIndex false.
        require(size >= 0) { "Size must be known in advance when using READ_ALL" }
        for (index in 0..size - 1) {
            readItem(decoder, startIndex + index, builder, false)
        }
    }
}
