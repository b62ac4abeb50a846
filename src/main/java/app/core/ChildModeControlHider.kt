/*
 * A child-mode player state listener that never intercepts proxies and, when a child-mode control
 * widget detaches, hides its title, play-state, progress, seek, menu, tag, bottom and focus views
 * unless its config explicitly has no playlist panel.
 */
package app.core

import com.galrator.tv.yst.video.unite.PlayerUniteControlWidget
import com.galrator.tv.yst.video.unite.PlayerUniteWidgetProxy
import com.galrator.tv.yst.video.unite.child.ChildModePlayerControlWidget
import com.vallevan.lib.util.ViewUtil

class ChildModeControlHider : PlayerUniteStateListener {
    override val stateValue: Int
        get() = 4

    override fun shouldInterceptProxy(
        widget: PlayerUniteControlWidget,
        proxy: PlayerUniteWidgetProxy<*>,
        stateValue: Int,
    ): Boolean = false

    override fun onWidgetAttached(widget: PlayerUniteControlWidget) = super.onWidgetAttached(widget)

    override fun onWidgetDetached(widget: PlayerUniteControlWidget) {
        // Other widget types return at once, so only child-mode widgets are touched.
        val childWidget = widget as? ChildModePlayerControlWidget ?: return
        // A missing container, params or config gives null, which fails the == false test, so the
        // views are still hidden.
        val currentConfig = childWidget.mPlayerContainer?.playerParams?.config
        // Leave the controls alone only when the config is known to have no playlist panel
        if (currentConfig?.hasPlayListPanel == false) {
            return
        }
        childWidget.binding.let { widgetBinding ->
            widgetBinding?.playerControlTitle?.let { ViewUtil.letGone(it) }
            widgetBinding?.ivPlayState?.let { ViewUtil.letGone(it) }
        }
        // Absent views are skipped rather than treated as errors.
        childWidget.mProgressBar?.let { ViewUtil.letGone(it) }
        childWidget.binding?.flMenuContainer?.let { ViewUtil.letGone(it) }
        childWidget.mProgressLayout?.let { ViewUtil.letGone(it) }
        childWidget.mSeekTip?.let { ViewUtil.letGone(it) }
        childWidget.mBottomView?.let { ViewUtil.letGone(it) }
        childWidget.binding?.flSeekTagContainer?.let { ViewUtil.letGone(it) }
        childWidget.binding?.tagHorizontalView?.let { ViewUtil.letGone(it) }
        childWidget.highEnergyFocusView?.let { ViewUtil.letGone(it) }
    }
}
