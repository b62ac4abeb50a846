/*
 * Writes tracking keys for an auto-play card into the router bundle it is invoked on, plus a fixed
 * source spmid.
 */
package com.galrator.tv.yst.video.ui.unite

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.Jump

internal class AutoPlayTrackExtras(
    private val jump: Jump?,
    private val card: AutoPlayCard?
) : (MutableBundleLike) -> Unit {
    override fun invoke(data: MutableBundleLike) {
        // A null jump, card or field becomes an empty string, so all five keys are always set.
        data["category"] = this.jump?.jumpId?.toString() ?: ""
        data["cardId"] = this.card?.cardId?.toString() ?: ""
        data["subCategory"] = this.jump?.subCategoryId?.toString() ?: ""
        data["internal_track_id"] = this.card?.internalTrackId ?: ""
        data["from_spmid"] = "ott-platform.ott-detail.0.0"
    }
}
