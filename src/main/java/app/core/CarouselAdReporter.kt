/*
 * Sends fixed carousel-ad event names to NeuronReportHelper as click, player or exposure reports,
 * passing the caller's parameter map unchanged, and installs a new ScreenOffAdController into a
 * shared screenOffAdController property.
 */
package app.core

import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ad.screenOffAdController
import com.galrator.tv.yst.ui.screenOff.ScreenOffAdController

object CarouselAdReporter {

/**
 * 设置屏保广告控制器
 * */
fun installScreenOffAdController() {
    // Each call replaces the previously installed controller with a fresh instance.
    screenOffAdController = ScreenOffAdController()
}

/**
 * 上报跳过按钮点击
 * */
fun reportSkipClick(reportParam: Map<String, String>) {
    // The event names differ only in the segment after carousel-ads and in the suffix that matches
    // the report kind.
    NeuronReportHelper.reportClick(
        "ott-platform.play-control.carousel-ads.skip.click",
        reportParam
    )
}

/**
 * 上报carousel-ads.all点击事件
 * */
fun reportAllClick(reportParam: Map<String, String>) {
    NeuronReportHelper.reportClick(
        "ott-platform.play-control.carousel-ads.all.click",
        reportParam
    )
}

/**
 * 上报carousel-ads.miss播放事件
 * */
fun reportPlayerMiss(reportParam: Map<String, String>) {
    NeuronReportHelper.reportPlayer(
        "ott-platform.play-control.carousel-ads.miss.player",
        reportParam
    )
}

/**
 * 上报广告库存曝光
 * */
fun reportInventoryExposure(pageSpmid: String) {
    // Unlike the other reporters, this one builds its own single-entry map, so spmid is the only
    // parameter sent.
    NeuronReportHelper.reportExposure(
        "ott-platform.play-control.carousel-ads.inventory.show",
        mapOf("spmid" to pageSpmid)
    )
}

/**
 * 上报carousel-ads.0曝光
 * */
fun reportAd0Exposure(reportParam: Map<String, String>) {
    NeuronReportHelper.reportExposure(
        "ott-platform.play-control.carousel-ads.0.show",
        reportParam
    )
}

/**
 * 上报carousel-ads.1曝光
 * */
fun reportAd1Exposure(reportParam: Map<String, String>) {
    NeuronReportHelper.reportExposure(
        "ott-platform.play-control.carousel-ads.1.show",
        reportParam
    )
}
}
