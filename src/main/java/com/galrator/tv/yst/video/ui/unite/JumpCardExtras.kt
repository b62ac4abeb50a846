/*
 * Fills router extras for opening a card from a jump: category, card id, sub-category and track
 * id, each an empty string when its source or value is null, plus a fixed from_spmid.
 */
package com.galrator.tv.yst.video.ui.unite

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.Jump

internal class JumpCardExtras(
    private val jump: Jump?,
    private val card: AutoPlayCard?
) : (MutableBundleLike) -> Unit {

    override fun invoke(extras: MutableBundleLike) {
        extras.put("category", jump?.jumpId?.toString() ?: "")
        extras.put("cardId", card?.cardId?.toString() ?: "")
        extras.put("subCategory", jump?.subCategoryId?.toString() ?: "")
        extras.put("internal_track_id", card?.internalTrackId ?: "")
        extras.put("from_spmid", "ott-platform.ott-detail.0.0")
    }
}
