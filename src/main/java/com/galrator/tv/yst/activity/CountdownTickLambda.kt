/*
 * Runs one tick of the activity's countdown. It shows the counter from getMode() in the title,
 * decrements it, and clears the timer once the count is used up.
 */
package com.galrator.tv.yst.activity

import com.bilibili.lib.account.BiliAccount

internal class CountdownTickLambda(private val activity: VipHalfScreenActivityV2) : () -> Unit {
    override fun invoke() {
        // The text refers to an ad when one is shown; otherwise it names content or page depending
        // on whether a source id is present.
        val actionText = if (activity.isAdShown()) "${activity.getMode()}s后继续播放此视频"
        else "${activity.getMode()}后自动跳转下个${if (activity.getSourceId().isNullOrEmpty()) "内容" else "页面"}";
        activity.getTitleView()?.text = actionText;
        // Lowers the getMode() value by one.
        activity.setMode(activity.getMode() - 1);
        // A mode of 0 is still displayed as 0; it drops to -1 on this tick, and this branch then
        // runs.
        if (activity.getMode() < 0) {
            // Only a half_login source with no logged-in account asks for the cashier desk before
            // the timer stops.
            if (activity.getSourceId() == "half_login" && !BiliAccount.get(activity).isLogin()) {
                activity.getCashierDesk(
                    "ott-platform.play-control.end-of-trial-arouse-cashier.0.click",
                    2,
                    true
                );
            }
            if (activity.getCountdownTimer() != null) {
                activity.getCountdownTimer()?.cancel();
                activity.setCountdownTimer(null);
            }
        }
    }
}
