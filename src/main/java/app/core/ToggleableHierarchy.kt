/*
 * Wraps a Drawee hierarchy holder with a switch that can suppress visibility callbacks. It starts
 * enabled, so until setEnabled(false) is called it behaves like its parent holder.
 */
package app.core

import android.content.Context
import com.facebook.drawee.generic.GenericDraweeHierarchy

class ToggleableHierarchy(hierarchy: GenericDraweeHierarchy?) : HierarchyHolder<GenericDraweeHierarchy>(hierarchy) {
    private var enabled = true

    // Visibility changes are forwarded only while enabled
    override fun onVisibilityChange(visible: Boolean) {
        if (enabled) {
            super.onVisibilityChange(visible)
        }
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    companion object Factory {

        fun create(hierarchy: GenericDraweeHierarchy?, context: Context?): HierarchyHolder<GenericDraweeHierarchy> {
            // Registers the holder with the context right after construction, before returning it.
            return ToggleableHierarchy(hierarchy).apply { registerWithContext(context) }
        }
    }
}
