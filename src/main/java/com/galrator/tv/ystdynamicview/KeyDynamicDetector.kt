/*
 * Counts consecutive MENU key-down events in a counter shared by the whole process. On the tenth
 * it shows a short toast and starts over, and any other key-down resets the count.
 */
package com.galrator.tv.ystdynamicview

import android.view.KeyEvent

import com.bilibili.lib.foundation.fapp
import com.galrator.tv.yst.support.TvToastHelper

/**
 * 连续按遥控器菜单键10次弹出动态化提示
 */

object KeyDynamicDetector {

    private var menuPressCount = 0

    fun check(event: KeyEvent?) {
        if (event == null) return
        // Key-up events are ignored, so each press counts once; a long press sends repeated
        // key-downs, and each of those counts.
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (event.keyCode == KeyEvent.KEYCODE_MENU) {
                menuPressCount++
                if (menuPressCount == 10) {
                    TvToastHelper.showToastShort(fapp, "动态化")
                    menuPressCount = 0
                }
            } else {
                menuPressCount = 0
            }
        }
    }

    fun init() {
        menuPressCount = 0
    }
}
