/*
 * Wraps an optional play history record together with an edit-mode flag, which isEnabled reads and
 * writes, and gives the item value equality: two items are equal when both the flag and the
 * history match.
 */
package app.core

import com.galrator.tv.yst.api.history.PlayHistory

class CourseHistoryItem(editMode: Boolean, val history: PlayHistory?) :
    FlaggedPayload(editMode, history) {

    var editMode: Boolean = editMode
        private set

    /**
     * Setting isEnabled rewrites editMode, which changes equals and hashCode, so an item held in a
     * hash-based collection can no longer be found by its old hash.
     */
    override var isEnabled: Boolean
        get() = editMode
        set(enabled) {
            editMode = enabled
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CourseHistoryItem) return false

        if (editMode != other.editMode) return false
        if (history != other.history) return false

        return true
    }

    override fun hashCode(): Int {
        var result = editMode.hashCode()
        // A null history hashes to 0, which matches equals, where two null histories count as
        // equal.
        result = 31 * result + (history?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HisToryCourseItemViewData(editMode=$editMode, raw=$history)"
    }
}
