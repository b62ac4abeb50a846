/*
 * Appends internal_link_id, internal_track_id and spmid_from query parameters to a route URL,
 * skipping each one the URL already contains.
 */
package com.galrator.tv.yst.report

import com.vallevan.lib.route.RouteHelper

fun appendUrlParam(url: String?, linkId: String?, fromSpmid: String?, detailSpmid: String? = null): String {
    // A null url gives "", while an empty url is returned as is.
    if (url == null) {
        return ""
    }
    if (url.isEmpty()) {
        return url
    }
    val sb = StringBuilder(url)
    if (linkId.isNullOrEmpty().not() && !url.contains("internal_link_id")) {
        if (!url.endsWith("&")) {
            sb.append("&")
        }
        sb.append("internal_link_id=$linkId")
    }
    // The same linkId value is also written as the track id.
    if (linkId.isNullOrEmpty().not() && !url.contains("internal_track_id")) {
        if (!sb.endsWith("&")) {
            sb.append("&")
        }
        sb.append("internal_track_id=$linkId")
    }
    // Detail pages use detailSpmid, which defaults to null, so unless it is given no spmid_from is
    // added for them.
    val fromSpmidTemp = when {
        RouteHelper.isDetailPage(url) -> detailSpmid
        else -> fromSpmid
    }
    if (fromSpmidTemp.isNullOrEmpty().not() && !url.contains("spmid_from")) {
        if (!sb.endsWith("&")) {
            sb.append("&")
        }
        sb.append("spmid_from=$fromSpmidTemp")
    }
    return sb.toString()
}
