package app.core

import androidx.collection.SparseArrayCompat

@JvmInline
value class SparseTags(private val sparseArray: SparseArrayCompat<Any?> = SparseArrayCompat(0)) : Taggable {
    /**
     * A tag stored as null still makes hasTag true while getTag returns null.
     */
    override fun getTag(tagId: Int): Any? = sparseArray.get(tagId)

    override fun hasTag(tagId: Int): Boolean = sparseArray.containsKey(tagId)

    override fun setTag(tagId: Int, tag: Any?) {
        sparseArray.put(tagId, tag)
    }
}

/** The tag store of a dynamic-view model or context: tag id → tag, empty at first. */
fun createTagStore(): SparseArrayCompat<Any?> = SparseArrayCompat(0)

fun SparseArrayCompat<Any?>.getTag(tagId: Int): Any? = get(tagId)

fun SparseArrayCompat<Any?>.hasTag(tagId: Int): Boolean = containsKey(tagId)

fun SparseArrayCompat<Any?>.setTag(tagId: Int, tag: Any?) {
    put(tagId, tag)
}
