/*
 * Fills the same catalog route keys as CardCatalogExtras, but subCategory comes from the cardId
 * argument rather than the card, and spmid may be null.
 */
package com.galrator.tv.yst.util

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.AutoPlayCard
import kotlin.jvm.internal.Ref

internal class CardCatalogSpmidExtras(
    private val thisCardJump: AutoPlayCard,
    private val cardId: Long,
    private val jumpCardId: Long,
    private val spmid: String?,
    private val internalTrackId: Ref.ObjectRef<String>,
) : Function1<MutableBundleLike, Unit> {
    override fun invoke(it: MutableBundleLike) {
        // A null catalog or catalogId is written as an empty string.
        it.put("category", thisCardJump.catalog?.catalogId?.toString() ?: "")
        it.put("subCategory", cardId.toString())
        it.put("cardId", jumpCardId.toString())
        it.put("from_spmid", spmid)
        it.put("internal_track_id", internalTrackId.element)
    }
}
