/*
 * Fills router bundle extras from a jump and an auto-play card; if the jump, the card or one of
 * their ids is null, that extra becomes an empty string.
 */
package com.galrator.tv.yst.video.ui.unite

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.Jump

class AutoPlayCardExtras(
    private val jump: Jump?,
    private val card: AutoPlayCard?
) : (MutableBundleLike) -> Unit {
    override fun invoke(extras: MutableBundleLike) {
        extras.put("category", jump?.jumpId?.toString().orEmpty())
        extras.put("cardId", card?.cardId?.toString().orEmpty())
        extras.put("subCategory", jump?.subCategoryId?.toString().orEmpty())
        extras.put("internal_track_id", card?.internalTrackId.orEmpty())
        // The source spmid is a fixed detail-page value, whatever the jump or card.
        extras.put("from_spmid", "ott-platform.ott-detail.0.0")
    }
}
