/*
 * Broadcasts episode buy-state updates to collectors of buyBtnFlow. updateBought logs its
 * arguments, wraps them in a SuperOrderBuyParam and emits it.
 */
package com.galrator.tv.yst.util

import com.bilibili.lib.media.resource.FinalAccess
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import org.json.JSONException
import tv.danmaku.android.log.BLog

object SuperOrderBuyBtnFlow {
    var latestJumpType: Int? = null

    /**
     * replay = 2 hands new collectors the last two updates; emit suspends only while a collector
     * lags and both slots are full.
     */
    private val mutableBuyBtnFlow = MutableSharedFlow<SuperOrderBuyParam>(replay = 2)
    val buyBtnFlow: SharedFlow<SuperOrderBuyParam> = mutableBuyBtnFlow.asSharedFlow()

    @Throws(JSONException::class)
    suspend fun updateBought(
        epId: Long?,
        epBought: Boolean = false,
        finalAccess: FinalAccess?,
        fromBought: Boolean = false
    ) {
        BLog.i("updateBought", "$epBought, $epId, ${finalAccess?.toJsonObject()}, $fromBought")
        mutableBuyBtnFlow.emit(SuperOrderBuyParam(epId, epBought, finalAccess, fromBought))
    }
}
