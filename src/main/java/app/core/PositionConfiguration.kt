/*
 * Widget configuration that carries a position. different() returns true, so it counts as changed
 * when compared with any configuration.
 */
package app.core

import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget

class PositionConfiguration(val position: Long) : AbsFunctionWidget.Configuration() {
    override fun different(other: AbsFunctionWidget.Configuration): Boolean = true
}
