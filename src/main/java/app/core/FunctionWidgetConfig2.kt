/*
 * Widget configuration with an optional code and title; different always returns true, so any two
 * instances count as changed.
 */
package app.core

import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget

class FunctionWidgetConfig2(val code: Int? = null, val title: String? = null) : AbsFunctionWidget.Configuration() {
    override fun different(other: AbsFunctionWidget.Configuration): Boolean {
        return true
    }
}
