/*
 * A base player-menu tab that takes its title, menu type and enabled state from a PlayerMenuPanel
 * and sends analytics events about the menu. When shown, it can move the list to a default row and
 * then reports a menu exposure chosen from the panel's pageIndex. The playable params are read
 * once, when the tab is built; the exposure, play-click, quality-click and danmaku reports send
 * nothing if those params are not TvPlayableParams. reportSerialMenuClick instead reads the
 * current params again on each call and always sends.
 */
package app.core

import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.menu.BaseRecyclerViewTabInfo
import com.galrator.tv.yst.player.utils.ViewUtils
import com.galrator.tv.yst.report.EffectAdReportHelper
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.util.AutoPlayUtils

abstract class ReportingMenuTab<T : PlayerMenuPanel<*>>(
    protected val menuData: T
) : BaseRecyclerViewTabInfo(menuData.playerContainer) {
    /**
     * -1 means no default row; an override returning a row index makes onShow select that row.
     */
    open fun getDefaultPosition(): Int {
        return -1
    }

    override fun getTitle(): String {
        return menuData.title
    }

    /**
     * The menu type is the panel's position, and it is also the menu value that reportSelection
     * sends.
     */
    override fun getMenuType(): Int {
        return menuData.position
    }

    /**
     * Read once at construction, so a later change of the playing item is not seen here; null when
     * the current params are not TvPlayableParams.
     */
    val playableParams: TvPlayableParams? =
        menuData.playerContainer.getVideoPlayDirectorService().getCurrentPlayableParamsV2() as? TvPlayableParams


    override fun onShow() {
        super.onShow()
        // Selection runs only for a real index, never for the -1 sentinel.
        getDefaultPosition().takeIf { it != -1 }?.let {
            ViewUtils.selectRecyclerViewByPositionWithRunnable(
                getRecyclerView(),
                it
            )
        }
        // The exposure code depends on pageIndex; see reportKeyClick.
        reportKeyClick(menuData.pageIndex)
    }

    //设置状态不可用
    fun disableMenuItem() {
        // isEnabled reads back this same expanded flag.
        menuData.expanded = false
    }

    val isEnabled: Boolean
        get() = menuData.expanded

    val selectedId: Int
        get() = menuData.pageIndex
    //重新刷新数据
    fun refreshMenu() {
        // Reloading is delegated entirely to the panel.
        menuData.loadItems()
    }

    /**
     * Maps the page index to the menu code sent by reportMenuExposure; for example, 7 sends "1". A
     * null or unlisted index sends nothing.
     */
    private fun reportKeyClick(keyCode: Int?) {
        when (keyCode) {
            7 -> {
                reportMenuExposure("1")
            }

            8 -> {
                reportMenuExposure("2")
            }

            14 -> {
                reportMenuExposure("10")
            }

            15 -> {
                reportMenuExposure("4")
            }

            4 -> {
                reportMenuExposure("3")
            }

            9 -> {
                reportMenuExposure("12")
            }

            6 -> {
                reportMenuExposure("18")
            }

            5 -> {
                reportMenuExposure("19")
            }
        }
    }

    //上报点播放点击
    protected fun reportPlayClick(msgtype: String) {
        val map = HashMap<String, String>()
        val params = playableParams ?: return

        // Exactly one of ugc, pgc, competition and live carries an id, and the rest are empty. For
        // live content, type 0 sends the cid as live, while a null or other type sends extraEgId
        // as competition. For other content, bangumi sends the cid as pgc and everything else
        // sends it as ugc.
        if (params.isLive()) {
            val type = params.type
            val extraEgId = params.extraEgId

            if (type != null && type.equals(0)) {
                map["ugc"] = ""
                map["pgc"] = ""
                map["competition"] = ""
                map["live"] = params.getCid().toString()
            } else {
                map["ugc"] = ""
                map["pgc"] = ""
                map["competition"] = extraEgId.toString()
                map["live"] = ""
            }
        } else {
            val cid: Long = params.getCid()
            if (params.isBangumi()) {
                map["pgc"] = cid.toString()
                map["ugc"] = ""
                map["competition"] = ""
                map["live"] = ""
            } else {
                map["pgc"] = ""
                map["ugc"] = cid.toString()
                map["live"] = ""
                map["competition"] = ""
            }
        }

        map["mid"] = "" + BiliAccount.get(menuData.playerContainer.getContext()).mid()

        InfoEyesReportHelper.reportGeneral(
            "tv_play_click",
            msgtype,
            InfoEyesReportHelper.handleArgs3(map)
        )
    }

    //上报清晰度点击
    protected fun onNeuronClickReport(
        menu: String,
        title: String,
        qn: Int? = null,
        switchQn: Int? = null,
        autoQn: Int? = null
    ) {
        val map = HashMap<String, String>()
        map["menu"] = menu
        // qn and switchqn become the text "null" when left out, because toString on a null Int
        // gives "null"; autoqn falls back to 0 instead.
        map["qn"] = qn.toString()
        map["switchqn"] = switchQn.toString()
        map["autoqn"] = (autoQn ?: 0).toString()
        // The extra args=1 is added only when the title contains HDR.
        if (title.contains("HDR")) {
            map["args"] = "1"
        }

        // Nothing is sent without playable params. The AutoPlayCard passed for ad params is null
        // when the current video or its extra is missing or of another type.
        playableParams?.let {
            map["cid"] = it.getCid().toString()
            val currentVideo = menuData.playerContainer.getVideoPlayDirectorService().getCurrentVideo()
            val extra = currentVideo?.getExtra()
            val autoPlayCard = extra as? AutoPlayCard

            EffectAdReportHelper.appendEffectAdParams(map, autoPlayCard, true)
            NeuronReportHelper.reportClick(
                "ott-player.ott-play.ott-player.0.click",
                map
            )
        }
    }

    /** Reports a row click with the menu type and the selection key (the row shown as selected). */
    protected fun reportSelection() {
        // A null selection key becomes an empty title, so the HDR flag is never added in that
        // case.
        onNeuronClickReport(getMenuType().toString(), getSelectionKey() ?: "")
    }

    //上报弹幕开关点击
    protected fun reportDanmakuSwitch(switchOn: Boolean) {
        playableParams?.let {
            val map = HashMap<String, String>()
            // The switch is sent as 1 or 0, and type is always "0".
            map["switch"] = if (switchOn) "1" else "0"
            map["page_spmid"] = it.getSpmid().toString()
            map["type"] = "0"
            PlayControl186Config.appendTrackParams(map, it.cardType)
            NeuronReportHelper.reportClick(
                "ott-player.ott-play.danmaku-switch.0.click",
                map
            )
        }
    }

    protected fun reportMenuExposure(menu: String) {
        val params = playableParams ?: return

        var cid = params.getCid().toString()
        val map = HashMap<String, String>().apply {
            this["menu"] = menu
            this["cid"] = cid
            this["spmid"] = "${params.getSpmid()}" ?: ""
            this["from_spmid"] = "${params.getFromSpmid()}"
            this["avid"] = "${params.getAvid()}"
            // seasonid is sent empty when the season id is null.
            this["seasonid"] = params.getSeasonId() ?: ""
            this["epid"] = "${params.getEpId()}"

            val homeMode = BiliConfig.getHomeModeStorage()
            // Home mode 5 is reported as kid and 1 as default; every other value, including unset
            // ones, is reported as family.
            this["mode"] = when (homeMode) {
                5 -> "kid"
                1 -> "default"
                else -> "family"
            }
        }

        PlayControl186Config.appendTrackParams(map, params.cardType)

        val currentVideo = menuData.playerContainer.getVideoPlayDirectorService().getCurrentVideo()
        val extra = currentVideo?.getExtra()
        val autoPlayCard = extra as? AutoPlayCard

        EffectAdReportHelper.appendEffectAdParams(map, autoPlayCard, true)
        NeuronReportHelper.reportExposure(
            "ott-player.ott-play.ott-player.0.show",
            map
        )
    }

    //上报点击：追剧信息、追剧设置
    protected fun reportSerialMenuClick(param: String) {
        // Reads the current params at click time rather than the cached playableParams.
        val playableParams =
            getPlayerContainer().getVideoPlayDirectorService().getCurrentPlayableParamsV2() as? TvPlayableParams

        var isSerial = false
        var serialId: String? = null
        playableParams?.let {
            // collection_id is added only for serial card types and holds the card id.
            if (AutoPlayUtils.isSerial(it.cardType)) {
                isSerial = true
                serialId = it.getCardId().toString()
            }
        }

        val serialStatus = if (isSerial) "1" else "0"

        val map = HashMap<String, String>()
        map["menu"] = param
        map["is_serial_page"] = serialStatus
        if (serialId != null) {
            map["collection_id"] = serialId!!
        }

        // Sent even without params, in which case is_serial_page is "0" and there is no
        // collection_id.
        NeuronReportHelper.reportClick(
            "ott-platform.play-control.set.0.click",
            map
        )
    }
}
