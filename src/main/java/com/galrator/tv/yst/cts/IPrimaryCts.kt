/*
 * Card navigation for the player over the shared list; getInstance returns the single
 * PrimaryCtsImpl, which forwards each call to CardSource.
 */
package com.galrator.tv.yst.cts

import com.galrator.tv.yst.api.AutoPlayCard

interface IPrimaryCts {
    fun getFirstCard(cardId: String?): AutoPlayCard?
    fun getNextCard(): AutoPlayCard?
    fun getPreCard(): AutoPlayCard?
    fun getPreloadCard(): AutoPlayCard?
    fun hasPrimary(): Boolean

    companion object {
        fun getInstance(): IPrimaryCts = PrimaryCtsImpl.instance
    }
}
