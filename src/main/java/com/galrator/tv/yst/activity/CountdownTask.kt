/*
 * Runs on each countdown tick for the VIP half-screen. It shows a countdown message, decrements
 * the remaining seconds and, once the count drops below zero, may start login and then stops the
 * timer.
 */
package com.galrator.tv.yst.activity

import com.bilibili.lib.account.BiliAccount

class CountdownTask(private val screen: VipHalfScreenActivityV2) : () -> Unit {
    override fun invoke() {
        screen.apply {
            val message = if (isAdShown) {
                "${remainingSeconds}s后继续播放此视频"
            } else {
                val pageOrContent = if (secondPage.isNullOrEmpty()) "内容" else "页面"
                "${remainingSeconds}后自动跳转下个$pageOrContent"
            }
            ogvPaySubText?.text = message
            remainingSeconds = remainingSeconds - 1
            // The message shows the value before the decrement, so a tick at 0 displays 0, moves
            // to -1 and ends the countdown.
            if (remainingSeconds < 0) {
                if (secondPage == "half_login" && !BiliAccount.get(screen).isLogin) {
                    startLoginFlow("ott-platform.play-control.end-of-trial-arouse-cashier.0.click", 2, true)
                }
                // Nulling countdownTimer means later ticks skip the cancel.
                if (countdownTimer != null) {
                    countdownTimer?.cancel()
                    countdownTimer = null
                }
            }
        }
    }
}
