/*
 * Widget configuration carrying an optional Long. different() always returns true, so every
 * comparison counts as changed.
 */
package app.core

import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget

class LongValueConfiguration(val value: Long?) : AbsFunctionWidget.Configuration() {
    override fun different(other: AbsFunctionWidget.Configuration): Boolean {
        return true
    }
}
