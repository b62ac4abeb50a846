/*
 * Wraps a player widget to add focus shake and click reporting to the playback control panel. Menu
 * clicks for codes 7, 8 and 14 are intercepted, and all other codes go to the wrapped behaviour.
 * Codes 7 and 8 send two click events built from the current playable params and card. Then any of
 * the three codes either shows a toast, while the control widget reports high energy active, or
 * opens the setting widget for that code.
 */
package app.core

import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.api.BiliConfig
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.report.EffectAdReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.ToastUtils
import com.galrator.tv.yst.util.shake.ViewShakable
import com.galrator.tv.yst.video.unite.PlayerUniteWidgetProxy
import com.galrator.tv.yst.video.unite.ProjectionPlayerControlNewWidget
import com.galrator.tv.yst.video.unite.decoupling.PlayerControlWidget

class PlayControlWidget<T>(private val real: PlayerWidget<T>) : PlayerUniteWidgetProxy<T>(real) {

    private val fromSpmid: String
        get() = getPlayerContainer()?.videoPlayDirectorService?.currentPlayableParamsV2?.fromSpmid ?: ""

    private val spmid: String
        get() = getPlayerContainer()?.videoPlayDirectorService?.currentPlayableParamsV2?.spmid ?: ""

    private val projectionWidget
        get() = controlWidget as? ProjectionPlayerControlNewWidget

    /**
     * Builds the shared click parameters. Each missing value becomes an empty string, so every key
     * is always present.
     */
    private fun buildReportParams2(): Map<String, String> {
        val dataSource = getPlayerContainer()?.playerParams?.playerDataSource as? CommonPlayerDataSource
        val avid = getPlayableParams()?.avid?.toString() ?: ""
        val cid = getPlayableParams()?.cid?.toString() ?: ""
        val seasonid = getPlayableParams()?.seasonId ?: ""
        val epid = getPlayableParams()?.epId?.toString() ?: ""
        val playlistId = dataSource?.reportData?.compilationsId ?: ""
        val card = getCurrentVideo()?.extra as? AutoPlayCard
        // The checks run in order, so a card matching several types takes the first: serial gives
        // 3, then OGV gives 2, then UGC gives 1.
        val videoType = when {
            AutoPlayUtils.isSerial(card?.cardType) -> "3"
            AutoPlayUtils.isOGV(card?.cardType) -> "2"
            AutoPlayUtils.isUGC(card?.cardType) -> "1"
            else -> ""
        }
        return mapOf(
            "avid" to avid,
            "cid" to cid,
            "seasonid" to seasonid,
            "epid" to epid,
            "playlist_id" to playlistId,
            "video_type" to videoType,
            "from_spmid" to this@PlayControlWidget.fromSpmid,
            "spmid" to this@PlayControlWidget.spmid,
        )
    }

    /**
     * When a menu item holds focus, the focused view shakes as feedback, but the up key is still
     * passed to the base handling.
     */
    override fun onFocusUp(event: KeyEvent, currentFocused: View?): Boolean {
        if (isMenuFocused()) {
            ViewShakable.get().shake(focusedView, true)
        }
        return super.onFocusUp(event, currentFocused)
    }

    override fun onMenuItemClick(currentFocused: View?, menuItem: MenuDataItem?) {
        mLastFocusMenu = currentFocused

        // 7: playback speed, 8: definition, 14: line
        val code = menuItem?.type?.toIntOrNull()
        // Every other code, including a null or non-numeric type, keeps the base behaviour and
        // skips the reporting and toast logic below.
        if (code != 7 && code != 8 && code != 14) {
            super.onMenuItemClick(currentFocused, menuItem)
            return
        }
        // Code 14 maps to no event in either report, so it only reaches the toast or setting
        // widget step.
        val event2 = when (code) {
            7 -> "ott-platform.play-control.double-speed.0.click"
            8 -> "ott-platform.play-control.definition.0.click"
            else -> null
        }
        event2?.let { eventId ->
            val params = buildReportParams2().toMutableMap()
            val card = getCurrentVideo()?.extra as? AutoPlayCard
            EffectAdReportHelper.appendEffectAdParams(params, card, true)
            NeuronReportHelper.reportClick(eventId, params)
        }
        val event1 = when (code) {
            7 -> "ott-platform.play-control.double-speed.all.click"
            8 -> "ott-platform.play-control.definition.all.click"
            else -> null
        }
        event1?.let { eventId ->
            val param = hashMapOf("position_type" to "1")

            PlayControlReporter.appendCommonParams(param, getPlayerContainer())

            if (eventId == "ott-platform.play-control.definition.all.click") {
                // Only the definition event carries a mode. Storage value 1 gives default, 5 gives
                // kid, and any other value gives family.
                val model = when (BiliConfig.getHomeModeStorage()) {
                    1 -> "default"
                    5 -> "kid"
                    else -> "family"
                }
                param["mode"] = model
            }
            val card = getCurrentVideo()?.extra as? AutoPlayCard
            EffectAdReportHelper.appendEffectAdParams(
                param,
                card,
                true
            )
            NeuronReportHelper.reportClick(eventId, param)
        }

        // Code 7 is never blocked here. For 8 or 14 while the high energy flag is set, a toast
        // shows for 1500 ms and no setting widget opens.
        if (isPlayerControlActive() && (code == 8 || code == 14)) {
            val message = if (code == 8) {
                "请返回直播状态后，再调整清晰度"
            } else {
                "请返回直播状态后，再切换线路"
            }
            getPlayerContainer()?.context?.let {
                ToastUtils.makeText(it, message, 1500).show()
            }
        } else if (menuItem != null) {
            menuItem.type?.toIntOrNull()?.let {
                // The parsed type equals code here, so the setting widget config gets 7, 8 or 14
                // together with the item title.
                showSettingWidget(FunctionWidgetConfig2(it, menuItem.title))
            }
        }

        // The hide timer restarts whether a toast or a setting widget was shown.
        hideAfterDelay()
    }

    fun hideBottomWidget() {
        // Acts only when the bottom view has children. After hiding the panel, it requests and
        // then clears custom focus on that view.
        if ((controlWidget.mBottomView?.childCount ?: 0) > 0) {
            projectionWidget?.hideBottomPanel()
            controlWidget.mBottomView?.requestCustomFocus(true)
            controlWidget.mBottomView?.clearCustomFocus()
        }
    }

    fun requestDefaultFocus(currentFocused: RecyclerView?): Boolean {
        projectionWidget?.showBottomPanel()
        MenuFocusHelper.requestMenuFocus(currentFocused)
        // Always returns true, so callers treat the focus request as handled even when the
        // projection widget cast yields null.
        return true
    }

    private fun isPlayerControlActive(): Boolean {
        // Any control widget that is not a PlayerControlWidget counts as inactive.
        val widget = controlWidget as? PlayerControlWidget
        return widget?.isHighEnergyActive ?: false
    }
}
