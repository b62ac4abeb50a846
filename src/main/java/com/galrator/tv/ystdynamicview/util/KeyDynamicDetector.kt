/*
 * Counts consecutive Menu key-down events, shows a short toast on the tenth, then starts counting
 * again.
 */
package com.galrator.tv.ystdynamicview.util

import android.view.KeyEvent
import com.bilibili.lib.foundation.fapp
import com.galrator.tv.yst.support.TvToastHelper

object KeyDynamicDetector {

    private var pressCount = 0

    fun init() {
        pressCount = 0
    }

    fun check(event: KeyEvent?) {
        // Only key-down events are counted, so a held key's repeat events count as well.
        if (event == null || event.action != KeyEvent.ACTION_DOWN) return
        // 连续按10次菜单键时提示
        if (event.keyCode == KeyEvent.KEYCODE_MENU) {
            pressCount += 1
            if (pressCount == 10) {
                TvToastHelper.showToastShort(fapp, "动态化")
                pressCount = 0
            }
        } else {
            // Any other key breaks the streak.
            pressCount = 0
        }
    }
}
