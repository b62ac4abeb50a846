/*
 * Performs one countdown tick on a LoginDialog by showing the remaining seconds and then
 * decrementing the count.
 */
package com.galrator.tv.yst.activity

internal class CountdownTickAction(val dialog: LoginDialog) : () -> Unit {
    override fun invoke() {
        dialog.countTV?.text = "${dialog.guestLoginDuration}秒后自动播放下个内容"
        dialog.guestLoginDuration--
        if (dialog.guestLoginDuration < 0) {
            dialog.finish()
            dialog.countdownTimer?.let {
                dialog.countdownTimer?.cancel()
                dialog.countdownTimer = null
            }
        }
    }
}
