/*
 * Shows a short toast after a favorite action, but only for successful results. The factory
 * records whether the item was added or removed, the follow count and the title. When adding with
 * a follow count of exactly 1, it also checks whether the player of the visible or top activity is
 * playing the target. A match needs the same type and avid, and the same cid when the target cid
 * is positive. On a match it takes the toast text of the current card's interaction with type
 * "28".
 */
package com.galrator.tv.yst.tvassistant

import app.core.StringRes
import app.core.TvAssistantStringRes
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.interaction.ContentRef
import com.galrator.tv.yst.interaction.ContentType
import com.galrator.tv.yst.interaction.InteractionResult
import com.galrator.tv.yst.player.facade.PlayerGetter
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.tracer.ActivityStackManager

class FavoriteToastNotifier private constructor(
    private val fallbackMessage: String?,
    private val isFavorite: Boolean,
    private val followCount: Int,
    private val favoriteTitle: String?,
) {
    fun showResultToast(result: InteractionResult) {
        if (result !is InteractionResult.Success) return
        // Removal uses the cancel string and a count above 1 the follow-success string; otherwise
        // card text wins, then favorite_ok formatted with the title, then follow-success.
        val msg = if (!isFavorite) {
            FoundationAlias.fapp.getString(TvAssistantStringRes.tv_assistant_favorite_cancel_success)
        } else if (followCount > 1) {
            FoundationAlias.fapp.getString(StringRes.follow_success)
        } else {
            fallbackMessage
                ?: favoriteTitle?.let {
                    FoundationAlias.fapp.getString(StringRes.favorite_ok, it)
                }
                ?: FoundationAlias.fapp.getString(StringRes.follow_success)
        }
        TvToastHelper.showToastShort(FoundationAlias.fapp, msg)
    }

    companion object FavoriteToastFactory {
        fun createFavoriteToast(
            target: ContentRef,
            isFavorite: Boolean,
            followCount: Int,
            favoriteTitle: String?,
        ): FavoriteToastNotifier {
            val stackManager = ActivityStackManager.getInstance()
            val activity = stackManager.visibleActivity ?: stackManager.topActivity
            val player = PlayerGetter.getPlayer(activity)
            val params = player?.getCurrentPlayableParams()
            val match = params != null
                    && ((target.contentType == ContentType.UGC && params.isUgc) ||
                    (target.contentType == ContentType.OGV && params.isBangumi))
                    && params.avid == target.avid
                    && (target.cid <= 0 || params.cid == target.cid)

            var toast: String? = null
            // Card text is looked up only where showResultToast would use it first; an add with
            // count 0 or 2 skips it, as does any removal.
            if (isFavorite && followCount == 1 && match) {
                val card = player?.getCurrentVideo()?.extra as? AutoPlayCard
                val t = card?.ugcExt?.ugcInteractions
                    ?.firstOrNull { it.type == "28" }
                    ?.toast
                    ?.takeIf { it.isNotEmpty() }
                if (!t.isNullOrEmpty()) toast = t
            }
            return FavoriteToastNotifier(
                fallbackMessage = toast,
                isFavorite = isFavorite,
                followCount = followCount,
                favoriteTitle = favoriteTitle,
            )
        }
    }
}
