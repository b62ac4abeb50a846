/*
 * Contract for a view hosting Chronos content: it takes a package runner, viewport and offset
 * updates, player bridge events and request handler registration.
 */
package app.core

import android.graphics.Rect
import com.bilibili.common.chronoscommon.ChronosPackageRunner

interface ChronosView {
    fun onViewPortUpdate(portRect: Rect)

    fun setChronosOffset(x: Float, y: Float)
    fun initChronosView(runner: ChronosPackageRunner<*>?)

    fun dispatchChronosEvent(bridge: PlayerInteractBridge)
    fun registerChronosMessageHandler(handler: ChronosRequestHandler<*,*>)
    fun unregisterChronosMessageHandler(handler: ChronosRequestHandler<*, *>)
}
