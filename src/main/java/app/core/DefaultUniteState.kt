package app.core

import com.galrator.tv.yst.video.unite.PlayerUniteControlWidget
import com.galrator.tv.yst.video.unite.child.ChildModePlayerControlWidget
import com.vallevan.lib.util.ViewUtil

/**
 * Child mode's default layer (state 2): title, play state, progress and menu show; the seek and
 * high-energy views are hidden. Keys pass through to the proxy.
 */
class DefaultUniteState : PlayerUniteStateListener {
    override val stateValue: Int
        get() = 2

    override fun onWidgetDetached(widget: PlayerUniteControlWidget) {
        val childWidget = widget as? ChildModePlayerControlWidget ?: return
        val binding = childWidget.binding
        binding?.playerControlTitle?.let { ViewUtil.letVisible(it) }
        binding?.ivPlayState?.let { ViewUtil.letVisible(it) }
        childWidget.mProgressBar?.let { ViewUtil.letVisible(it) }
        binding?.flMenuContainer?.let { ViewUtil.letVisible(it) }
        childWidget.mProgressLayout?.let { ViewUtil.letVisible(it) }
        childWidget.mSeekTip?.let { ViewUtil.letGone(it) }
        childWidget.mBottomView?.let { ViewUtil.letGone(it) }
        binding?.flSeekTagContainer?.let { ViewUtil.letGone(it) }
        binding?.tagHorizontalView?.let { ViewUtil.letGone(it) }
        childWidget.highEnergyFocusView?.let { ViewUtil.letGone(it) }
    }
}
