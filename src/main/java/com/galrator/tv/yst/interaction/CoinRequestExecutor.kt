/*
 * Sends a coin request asynchronously through a service from ServiceGenerator, passing the
 * caller's arguments to insertCoins and adding the device buvid itself, so callers never supply
 * it.
 */
package com.galrator.tv.yst.interaction

import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.player.facade.data.AddCoin
import com.galrator.tv.yst.support.TvUtils

internal object CoinRequestExecutor {
    fun execute(
        avid: Long,
        upMid: Long,
        accessKey: String?,
        multiply: Int,
        selectLike: Int,
        brr: List<Int>,
        from: String?,
        mid: String?,
        spmid: String?,
        fromSpmid: String?,
        sessionId: String?,
        callback: BiliApiDataCallback<AddCoin>,
    ) {
        // Arguments are positional, so reordering them would silently swap same-typed values. A
        // null spmid or fromSpmid is sent as an empty string, while the other nullable values pass
        // through as given.
        ServiceGenerator.createService(BiliApiApiService::class.java)
            .insertCoins(
                avid,
                upMid,
                accessKey,
                multiply,
                selectLike,
                brr,
                from,
                mid,
                spmid.orEmpty(),
                fromSpmid.orEmpty(),
                TvUtils.getBuvid(),
                sessionId,
            )
            .enqueue(callback)
    }
}
