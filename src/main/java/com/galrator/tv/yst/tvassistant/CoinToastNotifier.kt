/*
 * Shows a short toast after a coin action on a target content item. The factory checks whether the
 * player of the visible activity, or else the top activity, is playing that same item. Only when
 * it is does it copy the toast text of the current card's interaction with type "27" into the
 * notifier as its default message. showResultToast then picks the text from the result: a success
 * uses the cached message, then that default, then a generic string resource. A rejection shows a
 * configured tip only for reason "coin_limit_reached", and every other result shows nothing.
 */
package com.galrator.tv.yst.tvassistant

import app.core.StringRes
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.interaction.ContentRef
import com.galrator.tv.yst.interaction.ContentType
import com.galrator.tv.yst.interaction.InteractionResult
import com.galrator.tv.yst.player.facade.PlayerGetter
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.tracer.ActivityStackManager

class CoinToastNotifier private constructor(
    private val defaultMessage: String?
) {
    /**
     * Volatile, so a message set on one thread is seen by showResultToast on another; null means
     * the default message is used.
     */
    @Volatile private var cachedMessage: String? = null

    // 空白文案视为未设置
    fun setCachedMessage(message: String?) {
        cachedMessage = message?.takeIf { it.isNotBlank() }
    }

    fun showResultToast(result: InteractionResult) {
        val msg = when (result) {
            is InteractionResult.Success -> {
                // 优先级：缓存文案 > ugc_interactions 解析 > 通用兜底
                cachedMessage
                    ?: defaultMessage
                    ?: FoundationAlias.fapp.getString(StringRes.thank_insert_icons)
            }

            is InteractionResult.Rejected -> {
                if (result.reason != "coin_limit_reached") return
                CoinToastFactory.getAddCoinFailTip()
            }

            else -> return
        }

        TvToastHelper.showToastShort(FoundationAlias.fapp, msg)
    }

    companion object CoinToastFactory {
        fun createCoinToastNotifier(
            target: ContentRef,
        ): CoinToastNotifier {
            val stackManager = ActivityStackManager.getInstance()
            val activity = stackManager.visibleActivity ?: stackManager.topActivity
            val player = PlayerGetter.getPlayer(activity)

            val params = player?.getCurrentPlayableParams()
            // Type must agree (UGC with isUgc, OGV with isBangumi) and avid must be equal; a
            // target cid of 0 or less skips the cid check, so cid 0 matches any playing cid while
            // cid 7 needs params.cid 7.
            val match = params != null
                    && ((target.contentType == ContentType.UGC && params.isUgc) ||
                    (target.contentType == ContentType.OGV && params.isBangumi))
                    && params.avid == target.avid
                    && (target.cid <= 0 || params.cid == target.cid)

            var toast: String? = null
            if (match) {
                val card = player?.getCurrentVideo()?.extra as? AutoPlayCard
                val coinToast = card?.ugcExt?.ugcInteractions
                    ?.firstOrNull { interaction ->
                        interaction.type == "27"
                    }
                    ?.toast
                    ?.takeIf { it.isNotEmpty() }
                if (!coinToast.isNullOrEmpty()) {
                    toast = coinToast
                }
            }

            return CoinToastNotifier(defaultMessage = toast)
        }

        /**
         * Reads add_coin_fail_tip from config with a built-in default text, and returns an empty
         * string if the config yields null.
         */
        fun getAddCoinFailTip(): String {
            return ConfigManager.config()
                .get("add_coin_fail_tip", "投币失败，超过投币上限啦~") ?: ""
        }
    }
}
