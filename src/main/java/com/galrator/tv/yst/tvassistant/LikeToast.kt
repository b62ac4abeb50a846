/*
 * Shows a short toast after a successful like, with the text chosen once when the object is
 * created. From the player scene, create looks up the player in the visible (or else top)
 * activity. If that player is playing the same content, it takes a custom toast string from the
 * current video's card. Otherwise, or when any lookup step finds nothing, the toast falls back to
 * the thank_like string resource.
 */
package com.galrator.tv.yst.tvassistant

import app.core.StringRes2
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.interaction.ContentRef
import com.galrator.tv.yst.interaction.ContentType
import com.galrator.tv.yst.interaction.InteractionResult
import com.galrator.tv.yst.player.facade.PlayerGetter
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.tracer.ActivityStackManager

/** 点赞成功时的轻提示。 */
class LikeToast private constructor(
    private val thankText: String?
) {
    fun showLikeToast(result: InteractionResult) {
        // A Success whose new status is not liked shows nothing, and so does every non-Success
        // result.
        if (result is InteractionResult.Success && result.newStatus.liked) {
            TvToastHelper.showToastShort(
                FoundationAlias.getFapp(),
                thankText ?: FoundationAlias.getFapp().getString(StringRes2.thank_like)
            )
        }
    }

    companion object {
        fun create(target: ContentRef, fromPlayerScene: Boolean): LikeToast {
            return LikeToast(
                thankText = if (fromPlayerScene) {
                    findUgcToast(target)
                } else {
                    null
                }
            )
        }

        private fun findUgcToast(ref: ContentRef): String? {
            val topActivity = ActivityStackManager.getInstance().run {
                // The visible activity wins; topActivity is only the fallback when nothing is
                // visible.
                visibleActivity ?: topActivity
            }
            val player = PlayerGetter.getPlayer(topActivity) ?: return null
            val playerParams = player.getCurrentPlayableParams() ?: return null
            // Content matches only when three things agree. The type must match the player's kind
            // (UGC with isUgc, OGV with isBangumi, while any other type never matches). The avid
            // must be equal. The cid must be equal unless ref.cid is zero or negative; for
            // example, ref.cid = 0 matches any page of the same avid.
            val isSameTarget = when (ref.contentType) {
                ContentType.UGC -> playerParams.isUgc
                ContentType.OGV -> playerParams.isBangumi
                else -> false
            } && playerParams.avid == ref.avid && (ref.cid <= 0L || playerParams.cid == ref.cid)
            if (!isSameTarget) return null
            val autoPlayCard = player.getCurrentVideo()?.extra as? AutoPlayCard ?: return null
            val likeToast =
                autoPlayCard.ugcExt?.ugcInteractions?.firstOrNull {
                    it.type == "26"
                }?.toast
            // An empty toast string counts as missing, so showLikeToast falls back to the resource
            // text.
            return likeToast?.takeIf { it.isNotEmpty() }
        }
    }
}
