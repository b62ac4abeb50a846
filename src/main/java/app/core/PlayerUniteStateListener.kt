/*
 * Hooks that run as a PlayerUniteControlWidget attaches and detaches. Implementers must supply
 * stateValue and onWidgetDetached; unless they are overridden, attaching does nothing and
 * shouldInterceptProxy returns false.
 */
package app.core

import com.galrator.tv.yst.video.unite.PlayerUniteControlWidget
import com.galrator.tv.yst.video.unite.PlayerUniteWidgetProxy

interface PlayerUniteStateListener {
    val stateValue: Int

    fun onWidgetAttached(widget: PlayerUniteControlWidget) {}

    fun onWidgetDetached(widget: PlayerUniteControlWidget)

    fun shouldInterceptProxy(
        widget: PlayerUniteControlWidget,
        proxy: PlayerUniteWidgetProxy<*>,
        type: Int
    ): Boolean {
        return false
    }
}
