/*
 * Sentinel head for a kotlinx lock-free linked list. It never reports itself as removed, and any
 * attempt to remove it throws. isHead is true when its next link points back to itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.core

import kotlinx.coroutines.internal.LockFreeLinkedListNode

internal open class ListHeadNode : LockFreeLinkedListNode() {
    public override val isRemoved: Boolean get() = false
    public override fun remove(): Boolean = failRemoveHead()
    val isHead: Boolean get() = next === this
    fun failRemoveHead(): Nothing =
        error("head cannot be removed")
}
