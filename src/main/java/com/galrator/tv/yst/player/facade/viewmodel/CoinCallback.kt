/*
 * Handles the reply to an add-coin request for the content identified by aid. On success it raises
 * the coin count in the view model's shared interaction data and shows at most one toast. It then
 * reports success through the view model and pushes the new coin status to the local interaction
 * reporter. On failure it toasts the error message and reports a failure reason.
 */
package com.galrator.tv.yst.player.facade.viewmodel

import android.app.Activity
import com.bilibili.api.BiliApiException
import com.bilibili.okretro.BiliApiDataCallback
import com.galrator.tv.yst.interaction.ContentRef
import com.galrator.tv.yst.interaction.InteractionAction
import com.galrator.tv.yst.interaction.InteractionStatus
import com.galrator.tv.yst.interaction.TvAssistantLocalInteractionReporter
import com.galrator.tv.yst.player.facade.data.AddCoin
import com.galrator.tv.yst.support.TvToastHelper
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer

internal class CoinCallback(
    private val aid: Long?,
    private val viewModel: PlayerViewModel,
    private val container: PlayerContainer,
    private val activity: Activity,
    private val status: InteractionStatus,
    private val contentRef: ContentRef?,
) : BiliApiDataCallback<AddCoin>() {
    override fun onDataSuccess(data: AddCoin?) {
        val content = data?.content ?: ""
        val msg = data?.message ?: ""
        BLog.i("PlayerViewModel", "insertCoin onResponse: msg: $msg, content: $content aid: $aid")
        // Mutates the interaction object in place: the user coin count rises by one per callback
        // (2 becomes 3), and coin_stat takes the response content, or an empty string when data is
        // null. With no interaction data nothing changes, and null is written back below.
        val interactionData = viewModel.interactionData?.also { interaction ->
            interaction.setUser_coin(interaction.getUser_coin() + 1)
            interaction.setCoin_stat(data?.content ?: "")
        }
        val ugcToast = viewModel.getUgcToast(container)
        // The view model's UGC toast wins over the server message; nothing is shown when both are
        // empty.
        if (!ugcToast.isNullOrEmpty()) {
            TvToastHelper.showToastShort(activity, ugcToast)
        } else if (msg.isNotEmpty()) {
            TvToastHelper.showToastShort(activity, msg)
        }
        viewModel.interactionData = interactionData
        viewModel.reportCoinSuccess(
            num = viewModel.interactionData?.getUser_coin() ?: 0,
            playerContainer = container,
        )
        // Counted from the status passed in, not from interactionData: a coinCount of 1 reports 2
        // with coined true.
        val currentCoin = status.coinCount + 1
        TvAssistantLocalInteractionReporter.report(
            ref = contentRef,
            action = InteractionAction.COIN,
            status = status.copy(
                coined = currentCoin > 0,
                coinCount = currentCoin,
            ),
        )
    }

    override fun onError(error: Throwable?) {
        val msg = error?.message ?: ""
        BLog.e("PlayerViewModel", "insertCoin onFailure: msg: $msg, aid: $aid")
        if (msg.isNotEmpty()) {
            TvToastHelper.showToastShort(activity, msg)
        }
        // Non-API errors report an empty reason, as do API codes outside the three listed.
        if (error is BiliApiException) {
            // Known API error codes map to a failure reason for reporting.
            val reason = when (error.mCode) {
                76240 -> "1"
                74254 -> "2"
                -101 -> "3"
                else -> ""
            }
            viewModel.reportCoinFailure(reason, container)
        } else {
            viewModel.reportCoinFailure("", container)
        }
    }
}
