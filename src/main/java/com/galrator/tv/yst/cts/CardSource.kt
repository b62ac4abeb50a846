/*
 * Read access to the shared card list, by id, by neighbour, by preload peek or by emptiness,
 * served by the PrimaryProviderImpl singleton.
 */
package com.galrator.tv.yst.cts

import com.galrator.tv.yst.api.AutoPlayCard

interface CardSource {
    fun getCardById(cardId: Long): AutoPlayCard?
    fun getAdjacentCard(next: Boolean): AutoPlayCard?
    fun getPreloadCard(): AutoPlayCard?
    fun hasData(): Boolean

    companion object {
        fun getInstance(): CardSource = PrimaryProviderImpl.instance
    }
}
