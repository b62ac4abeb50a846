/*
 * Handles the reply to an add-coin request. On success it passes the server message to any
 * StringEventListener. It then applies the returned coin content to the stored status on the main
 * dispatcher, inside the SDK's scope, and emits a COIN state change and a Success result. On
 * failure it only maps the error to a result and dispatches it, and stored state is left
 * unchanged.
 */
package com.galrator.tv.yst.interaction

import app.core.StringEventListener
import com.bilibili.api.BiliApiException
import com.bilibili.okretro.BiliApiDataCallback
import com.galrator.tv.yst.player.facade.data.AddCoin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.danmaku.android.log.BLog

internal class AddCoinCallback(
    private val callback: com.galrator.tv.yst.interaction.InteractionCallback,
    private val sdk: com.galrator.tv.yst.interaction.InteractionSdkImpl,
    private val target: com.galrator.tv.yst.interaction.ContentRef,
    private val source: com.galrator.tv.yst.interaction.InteractionSource,
    private val statusBeforeRequest: com.galrator.tv.yst.interaction.InteractionStatus
) : BiliApiDataCallback<AddCoin>() {
    override fun onDataSuccess(coin: AddCoin?) {
        (callback as? StringEventListener)?.onSuccess(coin?.message)
        // A null response or null content becomes the empty value instead of null.
        val coinStat = coin?.content.orEmpty()
        sdk.scope.launch {
            // The emit and dispatch run only after this returns, so both carry the status it
            // produced.
            val status = withContext(Dispatchers.Main) {
                sdk.applyCoinInternal(target, coinStat, statusBeforeRequest)
            }
            sdk.emitStateChange(target, InteractionAction.COIN, status, source)
            sdk.dispatchResult(callback, InteractionResult.Success(status))
        }
    }

    override fun onError(t: Throwable) {
        // Only the exception class name is logged, not its message.
        BLog.i("InteractionSdk", "addCoin request failed: ${t.javaClass.simpleName}")
        (callback as? StringEventListener)?.onError(t.message)
        // Map known server error codes to specific results
        val result = when ((t as? BiliApiException)?.mCode) {
            -101 -> InteractionResult.NeedLogin
            76_240 -> InteractionResult.Rejected("coin_balance_insufficient")
            74_254 -> InteractionResult.Rejected("coin_limit_reached")
            else -> InteractionResult.Failed(t)
        }
        // A throwable that is not a BiliApiException has no code, so it falls to Failed. This
        // dispatch is not wrapped in a launched coroutine, unlike the success path.
        sdk.dispatchResult(callback, result)
    }
}
