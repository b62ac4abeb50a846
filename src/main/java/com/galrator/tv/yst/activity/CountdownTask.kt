package com.galrator.tv.yst.activity

import com.bilibili.lib.account.BiliAccount

class CountdownTask(private val screen: VipHalfScreenActivityV2) : () -> Unit {
    override fun invoke() {
        screen.apply {
            // The text shows the value before the decrement below it.
            val message = if (pageId) {
                "${countDown}s后继续播放此视频"
            } else {
                val pageOrContent = if (sourceType.isNullOrEmpty()) "内容" else "页面"
                "${countDown}后自动跳转下个$pageOrContent"
            }
            vipPromptText?.text = message
            countDown = countDown - 1
            // The end branch runs once, after the tick that displayed 0 has decremented to -1.
            if (countDown < 0) {
                if (sourceType == "half_login" && !BiliAccount.get(screen).isLogin) {
                    loginFromOutside("ott-platform.play-control.end-of-trial-arouse-cashier.0.click", 2, true)
                }
                // Nulling picSmall means later ticks skip the cancel.
                if (picSmall != null) {
                    picSmall?.cancel()
                    picSmall = null
                }
            }
        }
    }
}
