package app.core

import com.galrator.tv.yst.ui.main.children.ChildLockState

/**
 * Told when the children mode's lock state changes and when its rest countdown updates.
 */
interface ChildModeListener {
    fun onStateChanged(oldState: ChildLockState?, newState: ChildLockState?)

    fun onRestTimeUpdate(restType: String, remaining: Long?)
}
