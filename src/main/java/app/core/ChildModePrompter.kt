/*
 * In child mode, after a favourite action, shows a prompt only if the favourited content is what
 * the foreground player is playing now. The server's popup dialog wins, then the server's toast.
 * If neither is present and autoPlay is set, it shows the current auto-play card's type "28"
 * interaction toast or a default string. Any missing activity, player or playable params, or a
 * content mismatch, exits silently.
 */
package app.core

import androidx.appcompat.app.AppCompatActivity
import com.bilibili.api.BiliConfig
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.favorite.FavorVideoRsp
import com.galrator.tv.yst.interaction.ContentRef
import com.galrator.tv.yst.interaction.ContentType
import com.galrator.tv.yst.player.facade.PlayerGetter
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.tracer.ActivityStackManager
import com.galrator.tv.yst.ui.main.dialog.KidPlaylistGuideDialog

/**
 * 青少年模式下收藏后的提示（弹窗 / Toast）。
 */
internal object ChildModePrompter {
    fun showChildModePrompt(
        target: ContentRef,
        autoPlay: Boolean,
        rsp: FavorVideoRsp?,
    ) {
        if (!BiliConfig.isChildMode()) return
        // Prefers the visible activity and falls back to the top one. A non-AppCompatActivity ends
        // the call.
        val activity: AppCompatActivity =
            (
                ActivityStackManager.getInstance().getVisibleActivity()
                    ?: ActivityStackManager.getInstance().getTopActivity()
                    ?: return
            ) as? AppCompatActivity
                ?: return
        if (activity.isFinishing || TvUtils.isActivityDestroy(activity)) return
        val player = PlayerGetter.getPlayer(activity)
        if (player == null) {
            return
        }
        val current = player.getCurrentPlayableParams() ?: return
        // A target cid of zero or less matches any cid under the same avid. For target avid 10,
        // cid 0, current avid 10, cid 55 matches; target cid 56 against current cid 55 does not.
        // Other content types never match.
        val matched =
            when (target.contentType) {
                ContentType.UGC -> current.isUgc && current.avid == target.avid && (target.cid <= 0L || current.cid == target.cid)
                ContentType.OGV -> current.isBangumi && current.avid == target.avid && (target.cid <= 0L || current.cid == target.cid)
                else -> false
            }
        if (!matched) return
        val popup = rsp?.popup
        if (popup != null) {
            KidPlaylistGuideDialog.show(activity, popup, createType = "2")
            return
        }
        // An empty server toast counts as absent, so control falls through to the auto-play path.
        val toastText = rsp?.toast?.takeIf { it.isNotEmpty() }
        if (toastText != null) {
            TvToastHelper.showToastShort(
                FoundationAlias.getFapp(),
                toastText,
                TvUtils.getDimensionPixelSize(Dimens.px_20),
            )
            return
        }
        // Without autoPlay, a response with neither popup nor toast shows nothing.
        if (!autoPlay) return
        val link = player.getCurrentVideo()
        val autoPlayCard = link?.getExtra() as? AutoPlayCard
        val fallbackToast =
            autoPlayCard
                ?.ugcExt
                ?.ugcInteractions
                ?.firstOrNull { it.type == "28" }
                ?.toast
        // An interaction toast that is null or empty falls back to the localised default message.
        val toast =
            if (!fallbackToast.isNullOrEmpty()) {
                fallbackToast
            } else {
                FoundationAlias.getFapp().getString(StringRes2.favorite_ok_child)
            }
        TvToastHelper.showToastShort(FoundationAlias.getFapp(), toast)
    }
}
