/*
 * Holds process-wide flags that the main fragment and the title adapter share to coordinate tab
 * refresh, child-tab focus restore and a top-bar mode switch. The title adapter keeps the pager
 * indicator hidden while either mode-switch flag is set or the registered mode-switch view is
 * focused. It clears all three once a title itself holds focus. The view is held weakly, so this
 * object never keeps a detached view alive.
 */
package com.galrator.tv.yst.ui.main

import android.view.View

import java.lang.ref.WeakReference

object MainFragmentHelper {
    /**
     * The JVM setter name is changed because it would otherwise clash with the explicit
     * setNeedRefreshTab below.
     */
    @set:JvmName("updateNeedRefreshTab")
    var needRefreshTab = true
    @set:JvmName("updateNeedRestoreChildTabFocus")
    var needRestoreChildTabFocus = false
    var keepCurrentTabOnceByTopBarModeSwitch = false

    @Volatile
    var forceHidePagerIndicatorForModeSwitch = false

    var topBarModeSwitchKeepTabTid = -1

    var topBarModeSwitchKeepTabIndex = -1

    @Volatile
    var suppressPagerTitleRequestFocusForModeSwitchFocus = false

    private var modeSwitchItemView: WeakReference<View>? = null

    val isModeSwitchItemFocused: Boolean
        get() = modeSwitchItemView?.get()?.isFocused == true

    /**
     * The call form that most callers use; the same as assigning the property.
     */
    fun setNeedRefreshTab(need: Boolean) {
        needRefreshTab = need
    }

    fun setNeedRestoreChildTabFocus(need: Boolean) {
        needRestoreChildTabFocus = need
    }

    fun setModeSwitchItemView(view: View?) {
        modeSwitchItemView = view?.let { WeakReference(it) }
    }
}
