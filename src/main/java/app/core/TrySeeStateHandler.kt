/*
 * Resets a player control widget's views to a fixed default when this state listener is detached,
 * and while the state is active turns proxy events into a hide of the control container.
 * onWidgetDetached works only on a PlayerControlWidget, and shouldInterceptProxy reads and changes
 * only the proxy.
 */
package app.core

import android.view.View
import com.galrator.tv.yst.video.unite.PlayerUniteControlWidget
import com.galrator.tv.yst.video.unite.PlayerUniteWidgetProxy
import com.galrator.tv.yst.video.unite.decoupling.PlayerControlWidget
import com.vallevan.lib.util.ViewUtil

/**
 * 控制栏状态处理器：离开该状态时恢复控件的默认显示。
 */
class TrySeeStateHandler : PlayerUniteStateListener {

    override fun onWidgetAttached(widget: PlayerUniteControlWidget) {
        super.onWidgetAttached(widget)
    }

    override fun onWidgetDetached(widget: PlayerUniteControlWidget) {
        // Any other widget type is left untouched, since the safe cast returns early.
        val controlWidget = widget as? PlayerControlWidget ?: return
        controlWidget.noTrySeeBgCover?.visibility = View.GONE
        controlWidget.showFirstView()
        controlWidget.playerControlTitle?.visibility = View.GONE
        controlWidget.adMark?.visibility = View.GONE
        controlWidget.ivPlayState?.visibility = View.VISIBLE
        controlWidget.mProgressBar?.visibility = View.VISIBLE
        controlWidget.flMenuContainer?.visibility = View.GONE
        controlWidget.mRvTopMenu?.visibility = View.GONE
        // Ad or live playback hides the progress layout; otherwise it is shown.
        controlWidget.mProgressLayout?.visibility =
            if (controlWidget.isAdOrLivePlaying) View.GONE else View.VISIBLE
        // The seek tip is only shown while the progress bar reports seeking.
        controlWidget.mSeekTip?.visibility =
            if (controlWidget.mProgressBar?.isSeeking() == true) View.VISIBLE else View.GONE
        controlWidget.refreshSeekViews()
        controlWidget.mTopGroupLayout?.visibility = View.GONE
        controlWidget.mBottomView?.visibility = View.GONE
        controlWidget.maybeResetAutoHideByState()
        // The tag container follows hasSeekTag alone, so it can stay visible when no seek is under
        // way.
        controlWidget.llTagContainer?.visibility =
            if (controlWidget.hasSeekTag()) View.VISIBLE else View.GONE
        // The top tip needs all three checks to be true; a null progress bar counts as not
        // seeking, so the tip is hidden.
        controlWidget.tvSeekTagTopTip?.visibility =
            if (controlWidget.mProgressBar?.isSeeking() == true &&
                controlWidget.hasSeekTag() &&
                controlWidget.isSeekTagTopTipEnabled()
            ) View.VISIBLE else View.GONE
        controlWidget.tagHorizontalView?.visibility = View.GONE
        controlWidget.highEnergyFocusView?.visibility = View.GONE
        controlWidget.llRecommend?.visibility = View.GONE
        controlWidget.bvRecommend?.let { ViewUtil.letGone(it) }
        controlWidget.hideEpisodeHintView()
        controlWidget.setPlayerShareExpanded(false)
    }

    override val stateValue: Int = 3

    /**
     * Returns true, consuming the event, only when the container was showing and has just been
     * hidden; otherwise the event passes on.
     */
    override fun shouldInterceptProxy(
        widget: PlayerUniteControlWidget,
        proxy: PlayerUniteWidgetProxy<*>,
        viewType: Int,
    ): Boolean {
        if (proxy.isControlContainerShowing) {
            proxy.hideControlContainer(type = 1)
            return true
        }
        return false
    }
}
