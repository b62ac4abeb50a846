/*
 * Sends exposure and click reports for carousel items. Exposure goes to BCM when ad data exists
 * and to Neuron for any item. reportMap de-duplicates forced exposures until resetExposure clears
 * it.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.twopicture

import com.bilibili.cm.BCMReporter
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.main.content.dynamic.DynamicViewModel
import java.util.HashMap

object TwoPictureReporter {

    /**
     * Keyed by the item itself, so lookups depend on its equals and hashCode; a null item is a
     * valid key.
     */
    private val reportMap = HashMap< MainRecommendV3.Data?, Boolean>()

    private fun exposureBCMReport(data: MainRecommendV3.Data?) {
        // bcm 曝光上报
        data?.adReportInfo?.let { adReportInfo ->
            BCMReporter.fee.exposed(adReportInfo, true)
            BCMReporter.mma.exposed(adReportInfo, adReportInfo.mShowUrls, true)
        }
    }

    private fun exposureNeuronReport(
        viewModel: DynamicViewModel,
        scmid: String,
        data: MainRecommendV3.Data?,
        avId: String?,
    ) {
        data?.let {
            // 神经元上报
            NeuronReportHelper.reportExposure(
                "ott-platform.ott-region.card.all.show",
                viewModel.getNeuronReportParams(data?.regionSceneCard, avId, scmid),
            )
        }
    }

    fun clickReport(data: MainRecommendV3.Data?) {
        data?.adReportInfo?.let { adReportInfo ->
            if (!adReportInfo.isReserve) {
                BCMReporter.fee.click(adReportInfo, true)
                BCMReporter.mma.apply {
                    click(
                        adReportInfo,
                        adReportInfo.mClickUrls,
                        null,
                        true,
                        null,
                    )
                }
            }
        }
    }

    /**
     * Only forced calls are checked against and recorded in reportMap. Calls without forceReport
     * always report and never mark the item.
     */
    fun exposureReport(
        viewModel: DynamicViewModel,
        scmid: String,
        data: MainRecommendV3.Data?,
        avId: String?,
        forceReport: Boolean = false,
    ) {
        // 不允许重复上报，并且已上报
        if (forceReport && reportMap[data] == true) {
            return
        }
        exposureBCMReport(data)
        exposureNeuronReport(viewModel, scmid, data, avId)
        if (forceReport) {
            reportMap[data] = true
        }
    }

    /**
     * After clearing, forced exposures fire again for items already reported.
     */
    fun resetExposure() {
        reportMap.clear()
    }
}
