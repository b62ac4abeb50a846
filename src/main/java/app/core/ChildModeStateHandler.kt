/*
 * Handles player control widgets for the state with value 1. A proxy event is consumed only when a
 * child-mode proxy still shows its control container, and that container is hidden instead. When a
 * child-mode widget is detached, its title is shown and its other overlays are hidden.
 */
package app.core

import com.galrator.tv.yst.video.unite.PlayerUniteControlWidget
import com.galrator.tv.yst.video.unite.PlayerUniteWidgetProxy
import com.galrator.tv.yst.video.unite.child.ChildModePlayerControlWidget
import com.vallevan.lib.util.ViewUtil

class ChildModeStateHandler : PlayerUniteStateListener {

    override val stateValue: Int = 1

    override fun shouldInterceptProxy(
        widget: PlayerUniteControlWidget,
        proxy: PlayerUniteWidgetProxy<*>,
        type: Int
    ): Boolean {
        // Proxies of any other type are never intercepted.
        val childProxy = proxy as? ChildModeProxy ?: return false
        if (childProxy.isControlContainerShowing) {
            // Hiding the open container uses up this event, so returning true stops any further
            // handling of it.
            childProxy.hideControlContainer(type = 1)
            return true
        }
        return false
    }

    override fun onWidgetAttached(widget: PlayerUniteControlWidget) {
        super.onWidgetAttached(widget)
    }

    override fun onWidgetDetached(widget: PlayerUniteControlWidget) {
        val child = widget as? ChildModePlayerControlWidget ?: return
        // If the binding is null, only the views held directly on the widget are hidden.
        val w = child.binding
        w?.playerControlTitle?.let { ViewUtil.letVisible(it) }
        w?.ivPlayState?.let { ViewUtil.letGone(it) }
        child.mProgressBar?.let { ViewUtil.letGone(it) }
        w?.flMenuContainer?.let { ViewUtil.letGone(it) }
        child.mProgressLayout?.let { ViewUtil.letGone(it) }
        child.mSeekTip?.let { ViewUtil.letGone(it) }
        child.mBottomView?.let { ViewUtil.letGone(it) }
        w?.flSeekTagContainer?.let { ViewUtil.letGone(it) }
        w?.tagHorizontalView?.let { ViewUtil.letGone(it) }
        child.highEnergyFocusView?.let { ViewUtil.letGone(it) }
    }
}
