/*
 * Maps the player's string card ids and navigation calls onto the shared CardSource, so every
 * caller reads and moves the same play position. Only getFirstCard does work of its own, by
 * checking the id; every other method forwards directly.
 */
package com.galrator.tv.yst.cts

import android.text.TextUtils
import com.galrator.tv.yst.api.AutoPlayCard
import tv.danmaku.android.log.BLog

internal class PrimaryCtsImpl private constructor() : IPrimaryCts {

    private val cardSource = CardSource.getInstance()

    override fun getFirstCard(cardId: String?): AutoPlayCard? {
        // An id such as "12a" or "" is logged and gives null, while a digit string too long for
        // Long still makes toLong throw.
        if (cardId.isNullOrEmpty() || !TextUtils.isDigitsOnly(cardId)) {
            BLog.e("PrimaryCtsImpl", "getFirstCard null cardId: $cardId")
            return null
        }
        return cardSource.getCardById(cardId.toLong())
    }

    override fun getNextCard(): AutoPlayCard? = cardSource.getAdjacentCard(true)

    override fun getPreCard(): AutoPlayCard? = cardSource.getAdjacentCard(false)

    override fun getPreloadCard(): AutoPlayCard? = cardSource.getPreloadCard()

    override fun hasPrimary(): Boolean = cardSource.hasData()

    private object SingletonHolder {
        val INSTANCE = PrimaryCtsImpl()
    }

    companion object {
        @JvmStatic
        val instance: PrimaryCtsImpl = SingletonHolder.INSTANCE
    }
}
