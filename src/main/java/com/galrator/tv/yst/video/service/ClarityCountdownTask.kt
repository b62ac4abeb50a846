/*
 * Runs a repeating countdown tick that shares its remaining time with the caller through a mutable
 * long reference and coordinates with other code through static flags on PreviewPopService. Each
 * tick publishes the current value, stops on sign-out or when the count reaches zero, pauses while
 * the player is ready, and otherwise asks the service for preview data before stepping the count
 * down.
 */
package com.galrator.tv.yst.video.service

import java.util.TimerTask
import kotlin.jvm.internal.Ref

/**
 * 倒计时 TimerTask 实现
 * 负责倒计时递减、检测结束阈值、判断是否应该刷新 UI 或关闭弹窗
 */
class ClarityCountdownTask (
        private val remaining: Ref.LongRef,
        private val onFinished: (() -> Unit)?,
        private val endThreshold: Long,
        private val onEndThreshold: (() -> Unit)?,
        private val intervalArg: Int,
        private val step: Long,
        private val service:PreviewPopService
) : TimerTask() {

    /**
     * Preview length taken from the service's lookup; once positive it stays set, so the lookup
     * runs again only while it is zero or below.
     */
    private var pendingDuration = 0L

    /**
     * Returns true when the service returns no preview entry or one whose previewSec is zero or
     * below; otherwise caches previewSec and returns false, e.g. previewSec 30 stores 30 and lets
     * the tick subtract its step.
     */
    private fun isCountdownFinished( interval: Int?): Boolean {
        if (pendingDuration <= 0L) {
            // 调用 createAudition 创建弹窗状态
            val audition = service.findPreviewQn(interval, true)
            if (audition == null) {
                return true
            }
            if (audition.previewSec <= 0L) {
                return true
            }
            pendingDuration = audition.previewSec
        }
        return false
    }

    /**
     * Reports true when the count has gone negative or the user is signed out, and clears
     * popupDismissed in that case; it does not touch the shared countdownTimer field.
     */
    override fun cancel(): Boolean {
        val result = remaining.element < 0L || PreviewPopService.globalSignedOut
        if (result) {
            PreviewPopService.popupDismissed = false
        }
        return result
    }

    override fun run() {
        // Published before any early return, so other code sees the latest value even on the tick
        // that ends the countdown.
        PreviewPopService.sharedLastSeekTime = remaining.element
        if (PreviewPopService.globalSignedOut) {
            PreviewPopService.popupDismissed = false
            PreviewPopService.countdownTimer?.cancel()
            PreviewPopService.countdownTimer = null
            onFinished?.invoke()
            return
        }
        // While the player is ready the tick does nothing, so the count holds still until another
        // part of the program clears playerReady.
        if (PreviewPopService.playerReady) {
            return
        }
        if (remaining.element <= 0L) {
            PreviewPopService.countdownTimer?.cancel()
            PreviewPopService.countdownTimer = null
            onFinished?.invoke()
            return
        }
        // Fires only on an exact match: from 10 with step 3 the values 10, 7, 4, 1 never equal a
        // threshold of 5.
        if (remaining.element == endThreshold) {
            onEndThreshold?.invoke()
        }
        // Setting playerReady here makes every later tick return early at the check above, so the
        // count freezes at its current value.
        if (isCountdownFinished(intervalArg)) {
            PreviewPopService.playerReady = true
            PreviewPopService.isLayoutChanged = true
        } else {
            remaining.element -= step
        }
    }

}
