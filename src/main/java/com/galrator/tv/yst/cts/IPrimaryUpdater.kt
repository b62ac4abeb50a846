/*
 * Write side of the shared card list; setInitData must come first, because the provider ignores
 * addData and clearData until then.
 */
package com.galrator.tv.yst.cts

import com.galrator.tv.yst.api.AutoPlayCard

interface IPrimaryUpdater {
    fun setInitData(cards: List<AutoPlayCard>?, listener: PrimaryLoadListener?)
    fun addData(cards: List<AutoPlayCard>?, isLoadComplete: Boolean)
    fun clearData()

    companion object {
        fun getInstance(): IPrimaryUpdater = PrimaryProviderImpl.instance
    }
}
