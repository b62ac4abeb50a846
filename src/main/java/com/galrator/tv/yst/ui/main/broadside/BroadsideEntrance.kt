/*
 * Drives the entrance view in front of the title indicator. bind picks whether it shows and which
 * of two styles it takes. It inflates the layout for that style only when the style changes, then
 * fills in the text or icon. The fields style and data are shared by every method: onClick,
 * handleIndicatorLeft and reportExposure act only on the style chosen by the last bind. saveData
 * only stores data; refresh then binds it and reports exposure.
 */
package com.galrator.tv.yst.ui.main.broadside

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import app.core.PageTransitionAnim

import com.bilibili.api.BiliConfig
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.broadside.BroadsideData
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.gray.ThemeConfigHelper
import com.galrator.tv.yst.ui.main.MainActivity
import com.galrator.tv.yst.widget.indicator.MagicIndicator
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithHeight
import com.vallevan.lib.route.RouteHelper
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.getSize
import com.vallevan.lib.util.nullOr
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.util.setLeftPadding
import com.vallevan.lib.util.setVisible

import kotlinx.coroutines.delay

/**
 * Both views may be null; every method then returns early or does nothing.
 */
class BroadsideEntrance(private val container: ViewGroup?, private val indicator: MagicIndicator?) {
    /**
     * Null means hidden or not yet bound; it is also the value applyStyle compares against to
     * decide whether to re-inflate.
     */
    private var style: EntranceStyle? = null
    private var data: BroadsideData? = null

    init {
        // The listener ignores onClick's result, which matters only to key-handling callers.
        container?.setOnClickListener { onClick() }
    }

    private fun applyStyle(style: EntranceStyle?) {
        // The styles are singleton objects, so an unchanged style skips inflation and keeps the
        // current views. After a hide sets style to null, showing WatchStyle again differs from
        // null, so the old views are removed and the layout is inflated afresh.
        if (style != this.style) {
            container?.removeAllViews()
            this.style = style
            if (style == EntranceStyle.WatchStyle) {
                LayoutInflater.from(container?.context).inflate(R.layout.ystui_main_title_broadside_entrance_watch_layout, container, true)
            } else if (style == EntranceStyle.MarketingStyle) {
                LayoutInflater.from(container?.context).inflate(R.layout.ystui_main_title_broadside_entrance_marketing_layout, container, true)
            }
        }
    }

    /**
     * Fills in the views of the inflated layout, so it must run after applyStyle.
     */
    private fun refreshEntrance() {
        if (style == EntranceStyle.WatchStyle) {
            bindWatchText()
        } else if (style == EntranceStyle.MarketingStyle) {
            bindMarketingIcon()
        }
    }

    private fun bindMarketingIcon() {
        val view = container?.findViewById<BiliImageView>(R.id.bivMarketingEntrance)
        view?.setLegacyVisibilityHandlingEnabled(false)
        // Loads the icon URL at the view's height as given by getSize.
        view?.loadUrlWithHeight(data?.icon, view.getSize().second.toInt())
    }

    private fun bindWatchText() {
        val view = container?.findViewById<TextView>(R.id.tvWatchText)
        // followSwitch decides the label shown on the watch-style entrance.
        view?.text = if (ThemeConfigHelper.followSwitch) "动态" else "常看"
    }

    /**
     * 点击返回true
     * 不消费事件返回false
     * */
    fun onClick(): Boolean {
        // Returning false lets the caller handle the key itself.
        if (container?.context == null) {
            return false
        }
        if (style == EntranceStyle.WatchStyle) {
            NeuronReportHelper.reportClick("ott-platform.ott-topbar.titlebar.all.click", mapOf(
                "option" to "2"
            ))
            // Routes to /feed with a fixed from_spmid extra and a left-enter, right-exit
            // transition.
            BLRouter.routeTo(RouteRequest
                .Builder(schemeUri("/feed"))
                .extras(FromSpmidExtras)
                .overridePendingTransition(PageTransitionAnim.left_enter, PageTransitionAnim.right_exit)
                .build(), container.context)
            return true
        }
        if (style == EntranceStyle.MarketingStyle) {
            val helper = RouteHelper(container.context)
            // A missing url is passed on as an empty string.
            helper.handStrUrl(data?.url ?: "")
            (container?.context as? FragmentActivity)?.overridePendingTransition(PageTransitionAnim.left_enter, PageTransitionAnim.right_exit)
            NeuronReportHelper.reportClick("ott-platform.ott-region.marketing-tab.0.click", mapOf(
                "url" to (data?.url ?: ""),
                "internal_track_id" to (data?.internalTrackId ?: "")
            ))
            (container?.context as? FragmentActivity)?.lifecycleScope?.launchWhenResumed {
                // launchWhenResumed waits until the activity is resumed again, then 1 s more. data
                // is read only then, so data saved after the click decides the tab.
                delay(1000)
                (container?.context as? MainActivity)?.go2TabByTid(nullOr(data?.focusPageId, -1L).toInt())
            }
            return true
        }
        return false
    }

    fun bind(data: BroadsideData?) {
        // Without a context, data is not stored and the view keeps its state.
        if (container?.context == null) {
            return
        }
        this.data = data
        // Teenager mode always turns this off; otherwise the show_dynamic config decides, with
        // true as default.
        val showFollowed = !BiliConfig.isTeenagerMode() && BLConfigManager.getBooleanLatency("show_dynamic", true)
        // Watch style wins whenever showFollowed holds. For example, in teenager mode a non-empty
        // url gives MarketingStyle, while a null url hides the entrance.
        if (showFollowed || !data?.url.isNullOrEmpty()) {
            container.setVisible(true)
            // The indicator's left padding is px_6 when the entrance shows and px_60 when it is
            // hidden.
            indicator?.setLeftPadding(res2Dimension(R.dimen.px_6))
            applyStyle(if (showFollowed) EntranceStyle.WatchStyle else EntranceStyle.MarketingStyle)
            refreshEntrance()
        } else {
            container.setVisible(false)
            indicator?.setLeftPadding(res2Dimension(R.dimen.px_60))
            // With style null, onClick and handleIndicatorLeft return false and reportExposure
            // sends nothing.
            style = null
        }
    }

    /**
     * Keeps the entrance data for the next refresh.
     */
    fun saveData(data: BroadsideData?) {
        this.data = data
    }

    /**
     * Binds the kept data and reports the exposure of the entrance it shows.
     */
    fun refresh() {
        // bind runs first so the exposure reflects the style it just chose.
        bind(data)
        reportExposure()
    }

    /**
     * Left key on the first title: the entrance, when it shows, takes the focus and the key.
     */
    fun handleIndicatorLeft(): Boolean {
        val entrance = container ?: return false
        // A hidden entrance or one with no style does not take the key, so the indicator keeps it.
        if (style == null || entrance.visibility != View.VISIBLE) {
            return false
        }
        // The key counts as handled only if the view actually took focus.
        return entrance.requestFocus()
    }

    fun reportExposure() {
        // Only the marketing style reports exposure; watch style reports nothing here.
        if (style == EntranceStyle.MarketingStyle) {
            NeuronReportHelper.reportExposure("ott-platform.ott-region.marketing-tab.0.show", mapOf(
                "url" to (data?.url ?: ""),
                "internal_track_id" to (data?.internalTrackId ?: "")
            ))
        }
    }
}
