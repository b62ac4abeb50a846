/*
 * Extension functions on PlayerControlWidget decide whether to show a prompt bubble beside the
 * menu entry whose type is "29", then show it, count how often it appears, hide it after a timeout
 * and report each showing. Two entry points lead in. showControlGuide uses a lifetime counter, and
 * maybeShowCloseGuide uses a per-day counter. Both check canShowDanmakuGuide and then call
 * showDanmakuGuide. That call finds the menu item view on the main thread and registers
 * DanmakuGuideLayoutListener, which places the bubble and calls startCountdown. The countdown ends
 * in hideDanmakuGuide. The shared state is the preferences from theMenuTipHelper, the
 * danmakuSettingGuide view and danmakuGuideCountdown.
 */
package com.galrator.tv.yst.video.unite.decoupling.danmaku_guide

import androidx.recyclerview.widget.LinearLayoutManager
import app.core.DimenRes
import com.alibaba.fastjson.JSON
import com.bilibili.base.MainThread
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.config.BLConfigManager
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.video.unite.decoupling.PlayerControlWidget
import com.vallevan.lib.util.visible
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import tv.danmaku.biliplayerv2.DanmakuBtnFlow
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * Returns true only when the guide was shown and the stored counter went up; an empty prompt text
 * returns false before anything else happens.
 */
fun PlayerControlWidget.showControlGuide() : Boolean {
    val prefs = theMenuTipHelper.getDanmakuGuidePrefs()
    val guideText = prefs.getString("menu_tip_danmaku_guide_text", "") ?: ""
    if (guideText.isEmpty()) {
        return false
    }

    // The prompt text is set even when the checks below then decide not to show the guide.
    danmakuSettingGuide?.setPrompt(guideText)
    val canShow = canShowDanmakuGuide()
    if (canShow) {
        val times = prefs.getInt("danmaku_guide_control_times", 0)
        val exposureTimesStr = ConfigManager.config().get("danmaku.control_guide_show_times") ?: "1"
        // The limit comes from remote config and falls back to 1 when missing or not numeric; with
        // stored times 0 and limit 1 the guide shows once, and the stored 1 then blocks it for
        // good, since this key holds no date.
        if (times < exposureTimesStr.toIntOrNull().let { it ?: 1 }) {
            showDanmakuGuide(type = 1)
            prefs.edit().putInt("danmaku_guide_control_times", times + 1).apply()
            return true
        }
    }
    return false
}

internal fun PlayerControlWidget.maybeShowCloseGuide() {
    // Nothing happens while theMenuTipHelper reports a guide as active.
    if (!theMenuTipHelper.isGuideActive()) {
        if (canShowDanmakuGuide()) {
            val prefs = theMenuTipHelper.getDanmakuGuidePrefs()
            // Today's date in yyyyMMdd form is appended to the key, so the count starts again at 0
            // each calendar day.
            val key = "danmaku_guide_close_times"
                .plus(SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(System.currentTimeMillis()))
            val times = prefs.getInt(key, 0)
            // The daily limit is read from preferences and defaults to 0, so with no stored
            // frequency the guide is never shown here.
            if (times < prefs.getInt("menu_tip_danmaku_guide_frequency", 0)) {
                showDanmakuGuide(type = 2)
                theMenuTipHelper.startDanmakuGuide()
                prefs.edit().putInt(key, times + 1).apply()
            }
        }
    }
}

internal fun PlayerControlWidget.hideDanmakuGuide() {
    MainThread.runOnMainThread {
        danmakuSettingGuide?.visible = false
    }
}

internal fun PlayerControlWidget.showDanmakuGuide(type: Int) {
    MainThread.runOnMainThread {
        val index =
            mUniteMenuAdapter?.getItems()?.indexOfFirst { it.type == "29" }
        if (index != null && index != -1 &&danmakuSettingGuide != null) {
            val firstMenuView =
                (mMenuRecycler?.layoutManager as LinearLayoutManager).findViewByPosition(index)
            // findViewByPosition gives null when that item is not currently laid out, and then
            // nothing is shown or reported.
            if (firstMenuView != null && danmakuSettingGuide != null) {
                val indexWidth = firstMenuView.width
                val x = firstMenuView.x
                danmakuSettingGuide?.visible = true
                val gap = TvUtils.getDimensionPixelSize(DimenRes.px_90).toFloat()
                // Placement waits for a layout pass, because the guide's own width is only known
                // once it has been measured after becoming visible.
                danmakuSettingGuide?.viewTreeObserver?.addOnGlobalLayoutListener(
                    DanmakuGuideLayoutListener(
                        widget = this,
                        dimen = gap,
                        viewX = x,
                        viewWidth = indexWidth
                    )
                )
                // Exposure is reported only on this path: type 1 from showControlGuide, type 2
                // from maybeShowCloseGuide.
                reportDanmakuGuideExposure(type)
            }
        }
    }
}

internal fun PlayerControlWidget.startCountdown() {
    val prefs = theMenuTipHelper.getDanmakuGuidePrefs()
    // A duration stored in preferences wins; otherwise the remote config default is used, or 5
    // when that is missing or not numeric.
    val countdown = prefs.getLong("menu_tip_danmaku_guide_duration", ConfigManager.config().get(
            "danmaku.control_guide_default_duration").let { it?.toIntOrNull() ?: 5 }.let { it.toLong() }).toInt()
    danmakuGuideCountdown.start(
        countdown,
        CoroutineScope(Dispatchers.Main)
    )
    // When the countdown runs out, the guide is hidden on the main thread.
    danmakuGuideCountdown.setOnTimeout {
        hideDanmakuGuide()
    }
}

/**
 * Checks run in this order: prompt text, whether the danmaku button flow is closed, the AB flag,
 * whether the guide is already visible, whether the menu item exists, and projection.
 */
internal fun PlayerControlWidget.canShowDanmakuGuide(): Boolean {
    val guideText = theMenuTipHelper.getDanmakuGuidePrefs().getString(
        "menu_tip_danmaku_guide_text", ""
    ) ?: ""
    if (guideText.isEmpty()) {
        return false
    }

    if (DanmakuBtnFlow.danmakuBtnFlow.value.closed) {
        return false
    }
    // ab实验，弹幕控制引导
    try {
        val ab = BLConfigManager.getStringLatency("common_ab_res")
        // If the JSON parses, a missing or false "ott_183_danmu_tips" flag blocks the guide; a
        // parse error is swallowed and the later checks still decide.
        val jsonObject = JSON.parseObject(ab)
        jsonObject?.let {
            it.getBooleanValue("ott_183_danmu_tips").let {
                if (!it) {
                    return false
                }
            }
        }
    } catch (e: Throwable) {

    }
    // 跟随菜单栏展示的弹幕控制不展示引导
    if (danmakuSettingGuide?.visible == true) {
        return false
    }
    // 找到弹幕控制菜单项
    val index = mUniteMenuAdapter?.getItems()?.indexOfFirst { menuItem ->
        menuItem.type == "29"
    }
    //菜单项不存在，不展示； 引导不可用，不展示
    if (index == null || index == -1 || danmakuSettingGuide == null) {
        return false
    }

    // 非投屏场景展示引导
    return mPlayerContainer?.playerParams?.let { playerParams ->
        (playerParams.playerDataSource?.isProjection() ?: false) || (playerParams.config?.isProjection() ?: false)
    } != true
}

internal fun PlayerControlWidget.reportDanmakuGuideExposure(type: Int) {
    val playableParams = mPlayerContainer?.videoPlayDirectorService?.let { service ->
        // the requested params type must extend Video.PlayableParams
        if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
            PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
            throw IllegalArgumentException("current param is not Video.PlayableParams")
        }
        // as? gives null when the current params are another type, so every id below is sent as an
        // empty string.
        service.currentPlayableParamsV2 as? TvPlayableParams
    }
    val extra = mutableMapOf<String, String>()
    extra["avid"] = playableParams?.avid?.toString() ?: ""
    extra["cid"] = playableParams?.cid?.toString() ?: ""
    extra["seasonid"] = playableParams?.seasonId ?: ""
    extra["epid"] = playableParams?.epId?.toString() ?: ""
    extra["type"] = type.toString()
    NeuronReportHelper.reportExposure("ott-player.ott-play.danmu.guide-popup.show", extra)
}
