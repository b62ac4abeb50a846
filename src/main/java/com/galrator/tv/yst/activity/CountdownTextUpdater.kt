/*
 * Each call writes the remaining seconds into ogvPaySubText, with resume-playback wording when
 * isMiddleOpen is set and auto-jump wording otherwise, then counts down by one.
 */
package com.galrator.tv.yst.activity

internal class CountdownTextUpdater(
    private val activity: VipHalfScreenActivity
) : () -> Unit {
    override fun invoke() {
        val countdownText = if (activity.isMiddleOpen) {
            "${activity.countdownSeconds}s后继续播放此视频"
        } else {
            "${activity.countdownSeconds}后自动跳转下个${
                if (activity.secondPage.isNullOrEmpty()) "内容" else "页面"
            }"
        }
        activity.ogvPaySubText?.text = countdownText
        // The text is written before the decrement, so at 0 the screen shows 0, the count becomes
        // -1 and the timer is cancelled.
        activity.countdownSeconds--
        if (activity.countdownSeconds < 0 && activity.countdownTimer != null) {
            activity.countdownTimer?.cancel()
            activity.countdownTimer = null
        }
    }
}
