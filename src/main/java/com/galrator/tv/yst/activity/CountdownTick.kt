/*
 * Runs one tick of the countdown on VipHalfScreenActivityV2. It writes the prompt for the current
 * count and lowers the count by one. Once the count drops below zero, it may start a login and
 * cancels smallCardBgView.
 */
package com.galrator.tv.yst.activity

import com.bilibili.lib.account.BiliAccount

private class CountdownTick(private val owner: VipHalfScreenActivityV2) {
    operator fun invoke() {
        // The text uses the count from before the decrement, so a count of 3 shows 3 and leaves 2;
        // the second branch adds no "s" unit.
        val text = if (owner.isContinuePlay()) {
            "${owner.newCorner()}s后继续播放此视频"
        } else {
            "${owner.newCorner()}后自动跳转下个${if (owner.smallOriginPieceView.isNullOrEmpty()) "内容" else "页面"}"
        }
        owner.providerPrefsLazy()?.text = text
        owner.setNewCorner(owner.newCorner() - 1)
        if (owner.newCorner() < 0) { // 倒计时结束
            // A login is started only when smallOriginPieceView is exactly "half_login" and the
            // account is logged out.
            if (owner.smallOriginPieceView=="half_login" &&  !BiliAccount.get(owner).isLogin  ) {
                owner.startLoginOf("ott-platform.play-control.end-of-trial-arouse-cashier.0.click" ,2,true)
            }
            if (owner.smallCardBgView != null) {
                // Setting it to null after cancel means a later negative tick finds null and does
                // not cancel it again.
                owner.smallCardBgView?.cancel()
                owner.smallCardBgView = null
            }
        }
    }
}
