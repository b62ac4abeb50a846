/*
 * Runs after the tab popup is dismissed. It sets the navigator's reselect-on-layout flag and sets
 * hideReason to 2 on the follow bubble prompt. That happens before the follow-update report and
 * the red-dot dispatch read redDotRes.
 */
package com.galrator.tv.yst.ui.main

import android.view.View
import kotlin.jvm.internal.Ref

class ReselectAfterDismissAction(
    private val adapter: MainTitleAdapter,
    private val reselect: Boolean,
    private val redDotRes: RedDotRes,
    private val followRemindContainer: View?,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        adapter.pagerNavigator.isReselectWhenLayout = reselect
        redDotRes.followUpdatePrompt?.followBubblePrompt?.hideReason = 2
        adapter.reportFollowUpdateOther(followRemindContainer, index, redDotRes)
        adapter.dispatchRedDot(index, redDotRes)
    }
}
