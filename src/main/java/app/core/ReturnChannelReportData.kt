/*
 * Report fields for a return channel. spmid, fromSpmid and tagId can be reassigned, and every
 * field defaults to null.
 */
package app.core

import com.galrator.tv.yst.api.channelStay.GuideTitle

data class ReturnChannelReportData(
    var spmid: String? = null,
    var fromSpmid: String? = null,
    var tagId: String? = null,
    val page: String? = null,
    val guideTitle: GuideTitle? = null,
    val interLinkId: String? = null
)
