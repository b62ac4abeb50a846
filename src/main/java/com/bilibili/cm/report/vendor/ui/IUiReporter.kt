package com.bilibili.cm.report.vendor.ui

import app.core.ReportKeys
import com.bilibili.cm.report.IReportInfo
import com.bilibili.cm.report.ReportExtraHandler

/**
 * ui埋点上报
 */
interface IUiReporter {

    /**
     * UI上报方法
     *
     * @param event 上报的埋点名称，示例 normal_click / ad_show
     * @param adInfo 当次广告信息
     * @param url 当前广告所用item链接
     * @param isUnique 是否去重上报 <p>
     * @param uniqueKey 去重时使用的唯一标识 <p>
     *                  <p>
     * @param extraHandler 自定义其它扩展参数，Map，示例:"key"->"value"
     */
    fun event(
        event: String, adInfo: IReportInfo?, url: String? = null,
        isUnique: Boolean = false,
        uniqueKey: String? = ReportKeys.joinKeys(event, ReportKeys.buildKey(adInfo), url),
        extraHandler: ((ReportExtraHandler) -> Unit)? = null,
    )

    /**
     * UI上报方法
     *
     * @param event 上报的埋点名称，示例 normal_click / ad_show
     * @param adCb 当前广告cb回调
     * @param url 当前广告所用item链接
     * @param isUnique 是否去重上报 <p>
     * @param uniqueKey 去重时使用的唯一标识 <p>
     *                  <p>
     * @param extraHandler 自定义其它扩展参数，Map，示例:"key"->"value"
     */
    fun event(
        event: String, adCb: String?, url: String? = null,
        isUnique: Boolean = false,
        uniqueKey: String? = ReportKeys.joinKeys(event, adCb, url),
        extraHandler: ((ReportExtraHandler) -> Unit)? = null,
    )

}
