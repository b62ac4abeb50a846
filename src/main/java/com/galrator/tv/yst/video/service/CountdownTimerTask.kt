/*
 * A TimerTask that drives the bubble countdown. Each run lowers the owner's lastUpdateTime and
 * refreshes the high-quality prompt. It tears the widget down when that counter or the remaining
 * counter runs out. The counters arrive as Ref holders, so the scheduler and this task share and
 * change the same values.
 */
package com.galrator.tv.yst.video.service

import app.core.CountdownStage
import app.core.ClarityServiceType
import java.util.TimerTask
import kotlin.jvm.internal.Ref

class CountdownTimerTask(
    private val onFirstRun: (() -> Unit)?,
    private val owner: PreviewPopService,
    private val tickCounter: Ref.IntRef,
    private val pageId: Int?,
    private val remaining: Ref.LongRef,
) : TimerTask() {
    /**
     * Makes onFirstRun fire only once, on the first run, and before the layout check, so it still
     * fires while the layout is changed.
     */
    private var firstRun = true

    override fun run() {
        if (firstRun) {
            onFirstRun?.invoke()
            firstRun = false
        }
        // While the layout is changed (a widget covers the bubble), nothing counts down or moves.
        if (PreviewPopService.isLayoutChanged) return
        // The post-increment compares the old value, so a counter starting at 0 reapplies the
        // position on every tenth run: at value 9 it fires and resets to 0.
        if (tickCounter.element++ >= 9) {
            tickCounter.element = 0
            owner.applyPosition(owner.lastUpdateTime)
        }
        // Once the counter is exhausted, this branch also cancels the popup timer and resolves the
        // audition state, which the branch below does not.
        if (owner.lastUpdateTime <= 0) {
            owner.setShowing(false)
            owner.showWidget(ClarityServiceType.HighClarityService, CountdownStage.HideExit, auditionState = null)
            owner.dismissWidget()
            owner.cancelPopupTimer()
            owner.setLocked(true)
            owner.applyPosition(owner.lastUpdateTime)
            owner.resolveAuditionState()
        } else {
            owner.lastUpdateTime = owner.lastUpdateTime - 1
            owner.showHighQualityPrompt(pageId)
            // The post-decrement tests the old value, so remaining 0 closes the widget on this run
            // and leaves -1 behind.
            if (remaining.element-- <= 0) {
                owner.setShowing(false)
                owner.showWidget(ClarityServiceType.HighClarityService, CountdownStage.HideExit, auditionState = null)
                owner.dismissWidget()
                owner.setLocked(true)
            }
        }
    }
}
