/*
 * Player control state with value 1. While a proxy's control container shows, it intercepts by
 * hiding the container. When a PlayerControlWidget host is detached, it strips the widget down to
 * its title: the auto-play hint is updated and the episode hint is hidden. Menus, progress, seek
 * tips, share buttons, tags and recommendations are all set to GONE.
 */
package app.core

import android.view.View
import com.galrator.tv.yst.video.unite.PlayerUniteControlWidget
import com.galrator.tv.yst.video.unite.PlayerUniteWidgetProxy
import com.galrator.tv.yst.video.unite.decoupling.PlayerControlWidget
import com.vallevan.lib.util.ViewUtil

internal class HiddenControlState : PlayerUniteStateListener {
    override val stateValue: Int = 1
    /**
     * forType is not consulted; returning true marks the event as consumed, and only after the
     * container was hidden.
     */
    override fun shouldInterceptProxy(host: PlayerUniteControlWidget, proxy: PlayerUniteWidgetProxy<*>, forType: Int): Boolean {
        return if (proxy.isControlContainerShowing) {
            proxy.hideControlContainer(type = 1)
            true
        } else false
    }

    override fun onWidgetDetached(host: PlayerUniteControlWidget) {
        // Hosts that are not PlayerControlWidget are left untouched.
        val widget = host as? PlayerControlWidget ?: return
        widget.noTrySeeBgCover?.visibility = View.GONE
        widget.updateAutoPlayHintView()
        // The title is the only view made visible; the others here are set to GONE, two of them
        // through ViewUtil.letGone.
        widget.playerControlTitle?.visibility = View.VISIBLE
        widget.ivPlayState?.visibility = View.GONE
        widget.mProgressBar?.visibility = View.GONE
        widget.flMenuContainer?.visibility = View.GONE
        widget.mRvTopMenu?.visibility = View.GONE
        widget.mProgressLayout?.visibility = View.GONE
        widget.mSeekTip?.visibility = View.GONE
        widget.mPlayerShare?.visibility = View.GONE
        widget.mLivePlayerShare?.visibility = View.GONE
        widget.mTopGroupLayout?.visibility = View.GONE
        widget.mBottomView?.visibility = View.GONE
        widget.detailBg?.visibility = View.GONE
        widget.llTagContainer?.visibility = View.GONE
        widget.tvSeekTagTopTip?.let { ViewUtil.letGone(it) }
        widget.tagHorizontalView?.visibility = View.GONE
        widget.highEnergyFocusView?.visibility = View.GONE
        widget.llRecommend?.visibility = View.GONE
        widget.bvRecommend?.let { ViewUtil.letGone(it) }
        widget.hideEpisodeHintView()
    }
}
