/*
 * Reconciles child-mode state with the stored account mode. In child mode it flags the main tabs
 * for a refresh and focus restore and starts the outside-jump service for child mode. Otherwise it
 * clears an active child lock, flags a tab refresh and schedules a plain service start five
 * seconds later.
 */
package app.core

import com.bilibili.base.util.HandlerThreads
import com.galrator.tv.yst.child.ChildModeManager
import com.galrator.tv.yst.child.ChildModeOutsideJumpService
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.ui.main.MainFragmentHelper

internal object ChildModeGuard2 {
    fun enforceChildMode() {
        // account mode 5 is the child mode
        if (HomeModeStorage.getInstance().currentAccountMode == 5) {
            MainFragmentHelper.setNeedRefreshTab(true)
            MainFragmentHelper.setNeedRestoreChildTabFocus(true)
            ChildModeOutsideJumpService.Companion.get().startForChildMode()
        } else {
            if (ChildModeManager.isChildLock()) {
                ChildModeManager.setChildLock(false, false)
                MainFragmentHelper.setNeedRefreshTab(true)
                val handler = HandlerThreads.getHandler(0)
                // If no handler is returned, the delayed service start is skipped.
                handler?.postDelayed(
                    { startChildModeService() },
                    5000L
                )
            }
        }
    }

    private fun startChildModeService() {
        ChildModeOutsideJumpService.Companion.get().start()
    }
}
