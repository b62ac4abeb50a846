/*
 * Fills router extras for opening an uploader's page. For the main individuation bar, from_spmid
 * is built from the card's cardFrom; otherwise the bar's spmid is used, with a fixed fallback.
 */
package com.galrator.tv.yst.widget

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.AutoPlayCard

internal class IdvBottomBarUpRequest(private val card: AutoPlayCard, private val bar: IdvBottomBar): (MutableBundleLike) -> Unit {
    override fun invoke(extras: MutableBundleLike) {
        // A null uploader or upMid is written as the text "null" by the string template.
        extras["mid"] = "${card.uploader?.upMid}"
        extras["type"] = "up"

        if (bar.isMainIndividuation) {
            extras["from_spmid"] = "ott-platform.ott-recommend.${card.cardFrom}.0"
        } else {
            extras["from_spmid"] = bar.spmid.takeIf {
                it != null
            } ?: "ott-platform.ott-recommend.0.0"
        }
        extras["record_from"] = "1"
    }
}
