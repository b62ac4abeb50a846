package com.galrator.tv.yst.ui.main

import android.view.View

import java.lang.ref.WeakReference

/**
 * Process-wide flags shared by the main page. Volatile ones may be read from other threads.
 */
object MainFragmentHelper {
    var needRefreshTab = true
    var needRestoreChildTabFocus = false
    var keepCurrentTabOnceByTopBarModeSwitch = false

    @Volatile
    var forceHidePagerIndicatorForModeSwitch = false

    /**
     * The tab id and index stay -1 until set.
     */
    var topBarModeSwitchKeepTabTid = -1

    var topBarModeSwitchKeepTabIndex = -1

    @Volatile
    var suppressPagerTitleRequestFocusForModeSwitchFocus = false

    /**
     * A weak reference keeps a destroyed view from being held. Once it is collected,
     * isModeSwitchItemFocused reads false.
     */
    private var modeSwitchItemView: WeakReference<View>? = null

    val isModeSwitchItemFocused: Boolean
        get() = modeSwitchItemView?.get()?.isFocused == true

    fun setModeSwitchItemView(view: View?) {
        modeSwitchItemView = view?.let { WeakReference(it) }
    }
}
