/*
 * Listener that adjusts a PlayerControlWidget's views as the widget is attached and detached, and
 * that claims key events while a recommend area is focused. Each callback first casts the generic
 * widget to PlayerControlWidget and does nothing for any other type. Detaching hides most controls
 * and popups, then shows a subset again depending on whether the seek tip is up.
 */
package app.core

import android.view.View
import com.galrator.tv.yst.video.unite.PlayerUniteControlWidget
import com.galrator.tv.yst.video.unite.PlayerUniteWidgetProxy
import com.galrator.tv.yst.video.unite.decoupling.PlayerControlWidget
import com.galrator.tv.yst.video.unite.decoupling.danmaku_guide.hideDanmakuGuide
import com.vallevan.lib.util.ViewUtil

class PlayerControlVisibility : PlayerUniteStateListener {

    /**
     * Fixed state value that this listener reports through PlayerUniteStateListener.
     */
    override val stateValue = 6

    override fun onWidgetAttached(widget: PlayerUniteControlWidget) {
        (widget as? PlayerControlWidget)?.run {
            bvRecommend?.restoreHeight()
        }
    }

    /**
     * Returns true after opening the matching panel when either recommend area of the proxy has
     * focus, and otherwise leaves the key event alone. If both are focused, the bottom recommend
     * row wins, so only showBvRecommend runs.
     */
    override fun shouldInterceptProxy(widget: PlayerUniteControlWidget, proxy: PlayerUniteWidgetProxy<*>, keyCode: Int): Boolean {
        val widgetTarget = widget as? PlayerControlWidget
        val proxyTarget: PlayerUniteWidgetProxy<*>? = proxy
        return if (widgetTarget == null || proxyTarget == null) false
        else {
            // both focus states are read before deciding
            val bottomRecommendFocused = proxyTarget.isBottomRecommendFocused()
            val recommendFocused = proxyTarget.isRecommendFocused()
            when {
                bottomRecommendFocused -> {
                    widgetTarget.showBvRecommend()
                    true
                }
                recommendFocused -> {
                    widgetTarget.showRecommendPanel()
                    true
                }
                else -> false
            }
        }
    }

    override fun onWidgetDetached(widget: PlayerUniteControlWidget) {
        (widget as? PlayerControlWidget)?.run {
            // The menu tip helper, the danmaku guide and its countdown are shut down before any
            // view is hidden.
            theMenuTipHelper.release()
            hideDanmakuGuide()
            danmakuGuideCountdown.cancel()
            showFirstView()
            playerControlTitle?.visibility = View.GONE
            ivPlayState?.visibility = View.GONE
            mProgressBar?.visibility = View.GONE
            flMenuContainer?.visibility = View.GONE
            mRvTopMenu?.visibility = View.GONE
            mProgressLayout?.visibility = View.GONE
            mSeekTip?.visibility = View.GONE
            mTopGroupLayout?.visibility = View.GONE
            mBottomView?.visibility = View.GONE
            dismissPopups()
            if (llTagContainer != null) {
                llTagContainer?.visibility = View.GONE
            }
            if (tvSeekTagTopTip != null) {
                tvSeekTagTopTip?.let { view -> ViewUtil.letGone(view) }
            }
            if (tagHorizontalView != null) {
                tagHorizontalView?.visibility = View.GONE
            }
            if (highEnergyFocusView != null) {
                highEnergyFocusView?.visibility = View.GONE
            }
            mPlayerShare?.visibility = View.GONE
            mLivePlayerShare?.visibility = View.GONE
            // When no seek tip is shown, the title hidden above becomes visible again together
            // with the bottom recommend row, and the episode hint is hidden. When a seek tip is
            // shown, the recommend list and its title are shown instead.
            if (!isSeekTipShown) {
                val title = playerControlTitle
                title?.let { ViewUtil.letVisible(it) }
                bvRecommend?.let { ViewUtil.letVisible(it) }
                bvRecommendFirstCardTopVisible = true
                hideEpisodeHintView()
            }else{
                if (llRecommend != null) {
                    llRecommend?.visibility = View.VISIBLE
                }
                if (recommendTitle != null) {
                    recommendTitle?.visibility = View.VISIBLE
                }
            }
        }
    }
}
