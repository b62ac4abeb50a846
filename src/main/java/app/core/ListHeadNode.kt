package app.core

import kotlinx.coroutines.internal.b

internal open class ListHeadNode : b() {
    public override fun C(): Boolean = false
    /**
     * Always throws through failRemoveHead and never returns normally.
     */
    public override fun D(): Boolean = failRemoveHead()
    /**
     * Reference identity, not equals, decides whether this node is the head.
     */
    val isHead: Boolean get() = x() === this
    fun failRemoveHead(): Nothing =
        error("head cannot be removed")
}
