/*
 * Holds a tab's position and name, plus a first channel name that defaults to empty.
 */
package com.galrator.tv.yst.ui.main.content.ugc.intent

data class UgcReportReq(
    var tabPos: Int,
    var tabName: String?,
    var firstChannelName: String? = "")
