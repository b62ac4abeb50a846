/*
 * Wraps a possibly null course card together with an edit-mode flag, which is exposed as both
 * isEnabled and isEditMode. Equality, hashing and toString all use the flag and the card, so
 * flipping the flag changes how an instance compares.
 */
package app.core

import com.galrator.tv.yst.api.AutoPlayCard

class NormalCourseItemViewData(
    editMode: Boolean,
    val raw: AutoPlayCard?
) : FlaggedPayload(
    editMode, raw
) {
  private var editMode: Boolean = editMode
    set(value) {
      field = value
    }

  /**
   * isEnabled and isEditMode read the same private flag, and only isEnabled can change it.
   */
  override var isEnabled: Boolean
    get() = editMode
    set(enabled) { editMode = enabled }

  val isEditMode: Boolean get() {
    return this.editMode
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NormalCourseItemViewData) return false

    if (editMode != other.editMode) return false
    if (raw != other.raw) return false

    return true
  }

  override fun hashCode(): Int {
    var result = editMode.hashCode()
    result = 31 * result + (raw?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "NormalCourseItemViewData(editMode=$editMode, raw=$raw)"
  }
}
