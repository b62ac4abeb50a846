/*
 * Turns a queued blocked item back into content, copying only business, aid and seasonId.
 */
@file:JvmName("KidsBlacklistChangesKt")

package com.galrator.tv.yst.api.kids

fun KidBlacklistBlockedContent.toKidBlacklistContent(): KidBlacklistContent = KidBlacklistContent().also {
    it.business = business
    it.aid = aid
    it.seasonId = seasonId
}
