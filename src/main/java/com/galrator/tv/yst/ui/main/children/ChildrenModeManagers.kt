package com.galrator.tv.yst.ui.main.children

import com.vallevan.lib.tribe.IChildrenModeManager

/**
 * Returns the shared ChildrenModeManagerImpl through its interface.
 */
fun getManager(): IChildrenModeManager {
    return ChildrenModeManagerImpl.getInstance()
}
