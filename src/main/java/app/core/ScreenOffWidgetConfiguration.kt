/*
 * Player widget configuration carrying an enabled flag, compared as changed on every check.
 */
package app.core

import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget

class ScreenOffWidgetConfiguration(
    val enabled: Boolean
) : AbsFunctionWidget.Configuration() {

    // 每次都视为不同的配置
    override fun different(other: AbsFunctionWidget.Configuration): Boolean {
        return true
    }
}
