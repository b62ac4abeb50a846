package com.galrator.tv.yst.ui.individuation.widget

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.AutoPlayCard

/**
 * Up-master (UP主) extras builder: the author `mid`, the `up` type, the
 * referring spmid and `record_from`.
 */
internal class UpExtrasBuilder(
    private val card: AutoPlayCard,
    private val bar: IdvBottomBar,
) : (MutableBundleLike) -> Unit {
    override fun invoke(extras: MutableBundleLike) {
        // A missing uploader or upMid is sent as the string "null".
        extras.put("mid", card.uploader?.upMid.toString())
        extras.put("type", "up")
        // Recommend pages build the spmid from cardFrom, so cardFrom 3 gives
        // "ott-platform.ott-recommend.3.0". Other pages pass the bar's own spmid, or a fixed
        // default.
        extras.put(
            "from_spmid",
            if (bar.isRecommendSpmid) {
                "ott-platform.ott-recommend.${card.cardFrom}.0"
            } else {
                //原有的来源即可
                bar.spmid ?: "ott-platform.ott-recommend.0.0"
            },
        )

        extras.put("record_from", "1")
    }
}
