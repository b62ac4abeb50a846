package com.galrator.tv.yst.ui.main.content

import com.vallevan.lib.IChildMain

/**
 * Lambda that moves focus to the current tab of the parent fragment.
 */
internal class FocusCurrentTabAction(
    private val fragment: ChildPlayListFragment,
) : () -> Unit {

    /**
     * Does nothing when the parent fragment is absent or not an IChildMain.
     */
    override fun invoke() {
        (fragment.parentFragment as? IChildMain)?.focusCurrentTab()
    }
}
