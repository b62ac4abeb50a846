/*
 * Fills the route extras for opening a catalog from a card: the catalog ID as category, the card's
 * own ID as subCategory, and jumpCardId as cardId.
 */
package com.galrator.tv.yst.util

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.AutoPlayCard
import kotlin.jvm.internal.Ref

internal class CardCatalogExtras(
    private val thisButtonJump: AutoPlayCard,
    private val jumpCardId: Long,
    private val internalTrackId: Ref.ObjectRef<String>,
    private val spmid: String,
) : Function1<MutableBundleLike, Unit> {
    override fun invoke(it: MutableBundleLike) {
        // A null catalog or catalogId writes an empty category instead of leaving the key out.
        it.put("category", thisButtonJump.catalog?.catalogId?.toString() ?: "")

        it.put("subCategory", thisButtonJump.cardId.toString())
        it.put("cardId", jumpCardId.toString())
        it.put("internal_track_id", internalTrackId.element)
        it.put("from_spmid", spmid)
    }
}
