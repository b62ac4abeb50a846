/*
 * Base for child-lock states that the manager switches between through exit and enter.
 */
package com.galrator.tv.yst.ui.main.children

abstract class ChildLockState (val context: ChildrenModeManager) {
    companion object {}
    abstract fun exit()
    abstract fun enter()


}
