/*
 * Listens for player state value 5 and acts only when the widget is a
 * ChildModePlayerControlWidget. When a proxy event arrives while the child controls are shown, it
 * calls showPanel(2, false) on the proxy, moves focus to the progress bar and reports the event as
 * consumed. When the widget detaches, it resets the widget's child views to a fixed visibility
 * layout.
 */
package app.core

import android.view.View
import com.galrator.tv.yst.video.unite.PlayerUniteControlWidget
import com.galrator.tv.yst.video.unite.PlayerUniteWidgetProxy
import com.galrator.tv.yst.video.unite.child.ChildModePlayerControlWidget
import com.vallevan.lib.util.ViewUtil

class ChildModeWidgetHandler : PlayerUniteStateListener {

    override val stateValue: Int
        get() = 5

    /**
     * Returns true only when all three checks pass: a child-mode widget, a ChildModeProxy and
     * child controls shown. Any other case returns false so the event is not consumed here.
     */
    override fun shouldInterceptProxy(widget: PlayerUniteControlWidget, proxy: PlayerUniteWidgetProxy<*>, state: Int): Boolean {
        if (widget !is ChildModePlayerControlWidget) return false
        val childModeProxy = proxy as? ChildModeProxy ?: return false
        if (!childModeProxy.isChildControlsShown()) return false
        childModeProxy.showPanel(2, false)
        widget.mProgressBar?.apply {
            // post queues the focus request on the view's message queue, so it runs after the
            // current UI work, including the showPanel call above, has finished.
            post { requestFocus() }
        }
        return true
    }

    override fun onWidgetDetached(widget: PlayerUniteControlWidget) {
        if (widget !is ChildModePlayerControlWidget) return
        val binding = widget.binding
        binding?.playerControlTitle?.let { view -> ViewUtil.letGone(view) }
        binding?.ivPlayState?.let { view -> ViewUtil.letVisible(view) }
        widget.mProgressBar?.let { view -> ViewUtil.letVisible(view) }
        binding?.flMenuContainer?.let { view -> ViewUtil.letGone(view) }
        widget.mSeekTip?.let { view -> ViewUtil.letGone(view) }
        widget.mProgressLayout?.let { view -> ViewUtil.letGone(view) }
        widget.mBottomView?.let { view -> ViewUtil.letGone(view) }
        // This view is VISIBLE only when seeking is enabled and playback is paused; in every other
        // combination it is GONE.
        widget.highEnergyFocusView?.setVisibility(
                if (widget.isSeekEnabled2() && widget.isPausedState) View.VISIBLE else View.GONE
        )
        binding?.flSeekTagContainer?.let { view -> ViewUtil.letGone(view) }
        // The tag view is the only view here that is forced visible and then scrolled to the
        // current energy position.
        binding?.tagHorizontalView?.let { view ->
            view.setVisibility(View.VISIBLE)
            view.scrollToCurrentEnergy()
        }
    }
}
