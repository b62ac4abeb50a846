/*
 * Handles the reply to a favorite or unfavorite request and publishes the outcome through the view
 * model's collection-result LiveData. Both callbacks do nothing once the activity is null,
 * finishing or destroyed; otherwise they first clear favoritePending. On a successful body it
 * writes the new favorite flag into the shared interaction data, reports the state locally, and
 * gives feedback through a guide dialog, a toast or a posted result. On a failed body or a network
 * failure it posts a result with code 2 that carries the current favorite flag.
 */
package com.galrator.tv.yst.player.facade.viewmodel

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import app.core.DimenRes2
import com.bilibili.api.BiliApiException
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.GeneralResponse
import com.galrator.tv.yst.api.favorite.FavorVideoRsp
import com.galrator.tv.yst.interaction.ContentRef
import com.galrator.tv.yst.interaction.InteractionAction
import com.galrator.tv.yst.interaction.InteractionStatus
import com.galrator.tv.yst.interaction.TvAssistantLocalInteractionReporter
import com.galrator.tv.yst.player.utils.postConsumed
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.RefreshHelper
import com.galrator.tv.yst.ui.main.dialog.KidPlaylistGuideDialog
import com.galrator.tv.yst.util.ChidBroadcastHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * An action of 1 means add to favorites, and any other value is treated as removal; folderName
 * labels the posted results and folderId feeds the reported folder list.
 */
internal class FavoriteCallback(
    private val activity: Activity?,
    private val viewModel: PlayerViewModel,
    private val action: Int,
    private val folderName: String?,
    private val contentRef: ContentRef?,
    private val status: InteractionStatus,
    private val folderId: Long?,
) : Callback<GeneralResponse<FavorVideoRsp>> {
    override fun onFailure(call: Call<GeneralResponse<FavorVideoRsp>>, t: Throwable) {
        val currentActivity = activity
        if (currentActivity == null || currentActivity.isFinishing || TvUtils.isActivityDestroy(currentActivity)) return
        viewModel.favoritePending = false
        // Network failure: the throwable travels in the result, and the favorite flag is left
        // unchanged.
        postConsumed(
            viewModel.collectionResultLiveData,
            CollectionResult(2, viewModel.interactionData?.isHas_favorite() ?: false, folderName, t),
        )
    }

    override fun onResponse(
        call: Call<GeneralResponse<FavorVideoRsp>>,
        response: Response<GeneralResponse<FavorVideoRsp>>,
    ) {
        val currentActivity = activity
        if (currentActivity == null || currentActivity.isFinishing || TvUtils.isActivityDestroy(currentActivity)) return
        viewModel.favoritePending = false
        val rsp = response.body()?.data
        val isFavorite = action == 1
        if (response.body()?.isSuccess == true) {
            viewModel.interactionData?.let { interaction ->
                interaction.setHas_favorite(isFavorite)
                viewModel.interactionData = interaction
                if (isFavorite) {
                    val hasPopup = rsp?.popup != null
                    val hasToast = !rsp?.toast.isNullOrEmpty()
                    // Popup or toast below already gives feedback; otherwise report the result directly.
                    if (!hasPopup && !hasToast) {
                        postConsumed(
                            viewModel.collectionResultLiveData,
                            CollectionResult(1, interaction.isHas_favorite(), folderName, null),
                        )
                    }
                    // The broadcast is sent only when adding, with whatever chidBroadCast value
                    // the response carried, possibly null.
                    ChidBroadcastHelper.send(currentActivity, rsp?.chidBroadCast)
                }
                // Set on every successful response that found interaction data, for both add and
                // remove.
                RefreshHelper.kidPlaylistRefresh = true
            }
            TvAssistantLocalInteractionReporter.report(
                ref = contentRef,
                action = InteractionAction.FAVORITE,
                status = status.copy(
                    favorited = isFavorite,
                    favoriteFolders = if (isFavorite) listOfNotNull(folderId) else emptyList(),
                ),
            )
            val popup = rsp?.popup
            if (popup != null) {
                // The guide dialog needs an AppCompatActivity; with any other activity the method
                // returns with neither dialog nor toast.
                val compatActivity = currentActivity as? AppCompatActivity ?: return
                KidPlaylistGuideDialog.show(compatActivity, popup, createType = "2")
            } else {
                rsp?.toast?.takeIf { it.isNotEmpty() }?.let {
                    TvToastHelper.showToastShort(FoundationAlias.getFapp(), it, TvUtils.getDimensionPixelSize(DimenRes2.px_20))
                }
            }
            return
        }

        // A failed body with a non-empty toast shows the toast and posts a result with no error.
        // Otherwise the result carries a BiliApiException built from the body's code and message,
        // with code -1 when the body is missing.
        rsp?.toast?.takeIf { it.isNotEmpty() }?.let { toast ->
            TvToastHelper.showToastShort(FoundationAlias.getFapp(), toast)
            postConsumed(
                viewModel.collectionResultLiveData,
                CollectionResult(2, viewModel.interactionData?.isHas_favorite() ?: false, folderName, null),
            )
        } ?: postConsumed(
            viewModel.collectionResultLiveData,
            CollectionResult(
                2,
                viewModel.interactionData?.isHas_favorite() ?: false,
                folderName,
                BiliApiException(response.body()?.code ?: -1, response.body()?.message),
            ),
        )
    }
}
