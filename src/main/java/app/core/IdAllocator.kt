/*
 * Hands out currentId at most once. acquire fails while an id is pending, while disabled, or when
 * the id was already used. release frees an id, and update sets a new one, disabled if it is
 * negative or already used.
 */
package app.core

import java.util.LinkedHashSet

class IdAllocator {
    private var currentId = 0
    private var enabled = true
    private var pending = false
    private val usedIds: MutableSet<Int> = LinkedHashSet()

    val isEnabled: Boolean
        get() = enabled

    fun acquire(): Int? {
        if (pending || !enabled) {
            return null
        }
        val success = usedIds.add(currentId)
        if (success) {
            pending = true
            return currentId
        }
        return null
    }

    fun release(id: Int) {
        pending = false
        usedIds.remove(id)
    }

    fun update(enabled: Boolean, id: Int) {
        pending = false
        this.enabled = enabled && id >= 0 && !usedIds.contains(id)
        this.currentId = id
    }
}
