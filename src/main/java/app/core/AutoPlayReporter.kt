/*
 * Builds and sends analytics click and exposure events for the detail page's sort-by button and
 * filter container. Each public method first calls buildReportParams to collect video ids, a video
 * type code and a tab index from the module data and card. PlayControlReporter then appends its
 * own fields, and the event-specific fields are added before the map goes to NeuronReportHelper.
 * Sort-by events also get effect-ad fields; filter events do not, and only the filter click adds a
 * button name.
 */
package app.core

import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.report.EffectAdReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.unite.ui.ModuleDataStore

object AutoPlayReporter {

    /**
     * 构建Neuron上报参数（SortBy按钮 & 筛选容器共用）
     */
    private fun buildReportParams(data: ModuleDataStore, autoPlayCard: AutoPlayCard?): MutableMap<String, String> {
        val playableParams = data.getDataSource()?.play
        // A null play source fails both `== true` checks and gives 0. An up-space source gives 2
        // only when the card's play list holds a UGC season item.
        val pagerIndex = when {
            playableParams?.isUgcSeasonType == true -> 1
            playableParams?.isUpSpaceType == true -> {
                if (autoPlayCard?.playList?.find { it.isUgcSeasonType } != null) 2 else 0
            }
            else -> 0
        }

        var videoParams = data.getDataSource()?.playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2
        val cardType = autoPlayCard?.cardType
        // Serial is tested before UGC, so a card type that matches both is reported as 2.
        val viderType = when {
            AutoPlayUtils.isSerial(cardType) -> 2
            AutoPlayUtils.isUGC(cardType) -> 1
            else -> 0
        }

        // Missing ids become "0" and missing strings become empty, so every key is always present
        // whatever is null upstream.
        val params = mutableMapOf(
            "avid" to (videoParams?.avid ?: 0L).toString(),
            "cid" to (videoParams?.cid ?: 0L).toString(),
            "vider_type" to viderType.toString(),
            "from_spmid" to (videoParams?.fromSpmid ?: ""),
            "spmid" to (videoParams?.spmid ?: ""),
            "tab_name" to pagerIndex.toString(),
            "from_avid" to (videoParams?.fromAvid ?: "")
        )

        val playerContainer = data.getDataSource()?.playerContainer
        PlayControlReporter.appendPlayControlParams(params, playerContainer)
        return params
    }

    fun reportSortByClick(moduleData: ModuleDataStore, autoPlayCard: AutoPlayCard?) {
        val map = buildReportParams(moduleData, autoPlayCard)
        EffectAdReportHelper.appendEffectAdParams(map, autoPlayCard, true, true)
        NeuronReportHelper.reportClick("ott-platform.ott-detail.sort-by.0.click", map)
    }

    fun reportSortByExposure(moduleData: ModuleDataStore, autoPlayCard: AutoPlayCard?) {
        val map = buildReportParams(moduleData, autoPlayCard)
        EffectAdReportHelper.appendEffectAdParams(map, autoPlayCard, true, true)
        NeuronReportHelper.reportExposure("ott-platform.ott-detail.sort-by.0.show", map)
    }

    fun reportFilterClick(moduleData: ModuleDataStore, autoPlayCard: AutoPlayCard?, buttonName: String?) {
        val map = buildReportParams(moduleData, autoPlayCard)
        // A null button name is sent as an empty string rather than being omitted.
        map["button_name"] = buttonName ?: ""
        NeuronReportHelper.reportClick("ott-platform.ott-detail.sort-by.filter.click", map)
    }

    fun reportFilterExposure(moduleData: ModuleDataStore, autoPlayCard: AutoPlayCard?) {
        val map = buildReportParams(moduleData, autoPlayCard)
        NeuronReportHelper.reportExposure("ott-platform.ott-detail.sort-by.filter.show", map)
    }
}
