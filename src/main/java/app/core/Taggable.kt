/*
 * Declares tag storage keyed by integer id, with read, write and presence check.
 */
package app.core

interface Taggable {
    fun getTag(tagId: Int): Any?

    fun setTag(tagId: Int, tag: Any?)

    fun hasTag(tagId: Int): Boolean
}
