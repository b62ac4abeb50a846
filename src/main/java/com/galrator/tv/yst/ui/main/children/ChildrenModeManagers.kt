/*
 * Exposes the singleton through its interface type for Java callers.
 */
@file:JvmName("ChildrenModeManagers")

package com.galrator.tv.yst.ui.main.children

import com.vallevan.lib.tribe.IChildrenModeManager

fun getInstance(): IChildrenModeManager {
    return ChildrenModeManagerImpl.getInstance()
}
