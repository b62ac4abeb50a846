/*
 * Defines the paused (state value 5) behavior of the unified player control. shouldInterceptProxy
 * takes over a key event only while the control container is showing: it hides panel 2 and gives
 * focus to the progress bar. onWidgetDetached resets the control's views to a fixed layout in
 * which progress, play state and the tag strip show and the menus, title, recommendations and top
 * and bottom groups are hidden.
 */
package app.core

import android.view.View
import com.galrator.tv.yst.video.unite.PlayerUniteControlWidget
import com.galrator.tv.yst.video.unite.PlayerUniteWidgetProxy
import com.galrator.tv.yst.video.unite.decoupling.PlayerControlWidget
import com.vallevan.lib.util.ViewUtil

class PausedViewState : PlayerUniteStateListener {
    override val stateValue: Int get() = 5

    // While the proxy reports an active interaction, the progress bar takes the focus.
    override fun shouldInterceptProxy(ctr: PlayerUniteControlWidget, proxy: PlayerUniteWidgetProxy<*>, type: Int): Boolean {
        // Widgets of any other type are never intercepted and are left untouched.
        val control = ctr as? PlayerControlWidget ?: return false
        val initDelegate = proxy
        val intercept = initDelegate.isControlContainerShowing
        if (intercept) {
            initDelegate.showPanel(2, false)
            control.mProgressBar?.apply {
                // Posting defers the focus request to a later message, after the panel change made
                // above.
                post { requestFocus() }
            }
        }
        return intercept
    }

    override fun onWidgetDetached(ctr: PlayerUniteControlWidget) {
        (ctr as? PlayerControlWidget)?.let {
            it.noTrySeeBgCover?.visibility = View.GONE
            it.showFirstView()
            it.playerControlTitle?.visibility = View.GONE
            it.ivPlayState?.visibility = View.VISIBLE
            it.mProgressBar?.visibility = View.VISIBLE
            it.flMenuContainer?.visibility = View.GONE
            it.mRvTopMenu?.visibility = View.GONE
            it.mProgressLayout?.visibility = View.VISIBLE
            it.mSeekTip?.visibility = View.GONE
            it.mTopGroupLayout?.visibility = View.GONE
            it.mBottomView?.visibility = View.GONE
            it.refreshShareViews()
            it.refreshSeekViews()
            // Visible only when both flags are true; loaded but hidden, or not yet loaded, gives
            // GONE.
            it.highEnergyFocusView?.apply { visibility = if (it.isHighEnergyLoaded && it.isHighEnergyVisible) View.VISIBLE else View.GONE }
            it.llTagContainer?.visibility = View.GONE
            it.tvSeekTagTopTip?.let { tip -> ViewUtil.letGone(tip) }
            it.tagHorizontalView?.apply {
                visibility = View.VISIBLE
                // The strip is made visible first, then scrolled to the current high-energy entry.
                scrollToCurrentEnergy()
            }
            it.llRecommend?.visibility = View.GONE
            it.bvRecommend?.let { view -> ViewUtil.letGone(view) }
            it.hideEpisodeHintView()
            it.setPlayerShareExpanded(true)
        }
    }
}
