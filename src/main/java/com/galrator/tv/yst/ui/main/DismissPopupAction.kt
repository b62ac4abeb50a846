/*
 * Asks TabPopupStateManager to dismiss the tab popup, handing it a ReselectAfterDismissAction
 * built from the same adapter, reselect flag, red-dot data, container and index.
 */
package com.galrator.tv.yst.ui.main

import android.view.View
import com.galrator.tv.yst.tab.TabPopupStateManager
import kotlin.jvm.internal.Ref

class DismissPopupAction(
    private val adapter: MainTitleAdapter,
    private val reselect: Boolean,
    private val redDotRes: RedDotRes,
    private val followRemindContainer: View?,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        TabPopupStateManager.dismiss(ReselectAfterDismissAction(adapter, reselect, redDotRes, followRemindContainer, index))
    }
}
