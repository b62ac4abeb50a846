/*
 * Error callback that logs a failed switch to child mode.
 */
package com.galrator.tv.yst.topbar.view

import tv.danmaku.android.log.BLog

internal object ChildModeFailedLogger : () -> Unit {
    override fun invoke() {
        BLog.e("TopBar", "switchToChildMode failed")
    }
}
