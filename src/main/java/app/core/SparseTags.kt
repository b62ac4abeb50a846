package app.core

import androidx.collection.SparseArrayCompat

@JvmInline
value class SparseTags(private val sparseArray: SparseArrayCompat<Any?> = SparseArrayCompat(0)) : TagHolder {
    /**
     * A tag stored as null still makes hasTag true while getTag returns null.
     */
    override fun getTag(tagId: Int): Any? = sparseArray.get(tagId)

    override fun hasTag(tagId: Int): Boolean = sparseArray.containsKey(tagId)

    override fun setTag(tagId: Int, tag: Any?) {
        sparseArray.put(tagId, tag)
    }
}
