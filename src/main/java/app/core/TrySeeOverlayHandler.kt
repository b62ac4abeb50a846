/*
 * Handles lifecycle and key events for a PlayerUniteControlWidget and reports the fixed state
 * value 4. On detach, it resets a PlayerControlWidget so that the top group, bottom view and
 * detail background are shown, while the title, progress, share, menu, tag and recommendation
 * views are hidden. On key input, it hides the proxy's control container when that container is
 * showing.
 */
package app.core

import android.view.View
import com.galrator.tv.yst.video.unite.PlayerUniteControlWidget
import com.galrator.tv.yst.video.unite.PlayerUniteWidgetProxy
import com.galrator.tv.yst.video.unite.decoupling.PlayerControlWidget
import com.vallevan.lib.util.ViewUtil

class TrySeeOverlayHandler : PlayerUniteStateListener {

    override val stateValue: Int get() {
        return 4
    }


    override fun onWidgetAttached(widget: PlayerUniteControlWidget) {
        super.onWidgetAttached(widget)
    }

    /**
     * Widgets that are not PlayerControlWidget are ignored entirely.
     */
    override fun onWidgetDetached(widget: PlayerUniteControlWidget) {
        val ctrl = widget as? PlayerControlWidget ?: return
        // Leave the widget untouched when the configuration has no play list panel
        if (ctrl.mPlayerContainer?.playerParams?.config?.hasPlayListPanel == false) {
            return
        }
        // Views that this widget does not have are null and are skipped by the safe calls.
        ctrl.noTrySeeBgCover?.visibility = View.GONE
        ctrl.showFirstView()
        ctrl.playerControlTitle?.visibility = View.GONE
        ctrl.ivPlayState?.visibility = View.GONE
        ctrl.mProgressBar?.visibility = View.GONE
        ctrl.mPlayerShare?.visibility = View.GONE
        ctrl.mLivePlayerShare?.visibility = View.GONE
        ctrl.flMenuContainer?.visibility = View.GONE
        ctrl.mRvTopMenu?.visibility = View.GONE
        ctrl.mProgressLayout?.visibility = View.GONE
        ctrl.mSeekTip?.visibility = View.GONE
        ctrl.mTopGroupLayout?.visibility = View.VISIBLE
        ctrl.mBottomView?.visibility = View.VISIBLE
        ctrl.detailBg?.visibility = View.VISIBLE
        ctrl.llTagContainer?.visibility = View.GONE
        ctrl.tvSeekTagTopTip?.let { ViewUtil.letGone(it) }
        ctrl.tagHorizontalView?.visibility = View.GONE
        ctrl.highEnergyFocusView?.visibility = View.GONE
        ctrl.llRecommend?.visibility = View.GONE
        ctrl.bvRecommend?.let { ViewUtil.letGone(it) }
        ctrl.hideEpisodeHintView()
        ctrl.bvRecommendFirstCardTopVisible = false
    }

    override fun shouldInterceptProxy(
        widget: PlayerUniteControlWidget,
        non: PlayerUniteWidgetProxy<*>,
        keyCode: Int
    ): Boolean {
        // keyCode is never inspected: the result is true only when a showing container is hidden
        // with type 1, and false otherwise.
        if (non.isControlContainerShowing) {
            non.hideControlContainer(type = 1)
            return true
        }
        return false
    }

}
