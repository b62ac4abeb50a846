/*
 * Constructing this class launches a coroutine that applies a favorite response. On Main it checks
 * whether the playback context still matches the target and applies the favorite state with that
 * flag. It shows the child-mode prompt only on a match for REMOTE_TV_ASSISTANT requests. It then
 * emits a FAVORITE change and dispatches Success.
 */
package com.galrator.tv.yst.interaction

import app.core.ChildModePrompter
import com.bilibili.okretro.GeneralResponse
import com.galrator.tv.yst.api.favorite.FavorVideoRsp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class FavoriteResponseCoroutine (
    private val target: com.galrator.tv.yst.interaction.ContentRef,
    private val favorite: Boolean,
    private val callback: InteractionCallback,
    private val source: InteractionSource,
    private val statusBeforeRequest: InteractionStatus,
    private val playbackContext: InteractionSdkImpl.KidFavoritePlaybackContext,
    private val body: GeneralResponse<FavorVideoRsp>,
    private val sdk: InteractionSdkImpl
) {
    /**
     * The coroutine starts during construction, and this Job is the only handle for cancelling or
     * awaiting it.
     */
    val job = sdk.scope.launch {
        val finalStatus = withContext(Dispatchers.Main) {
            val sameContext = sdk.matchesFavoriteContext(playbackContext, target)
            val status = sdk.applyFavoriteStateInternal(target, favorite, statusBeforeRequest, sameContext)
            if (sameContext) {
                if (source == InteractionSource.REMOTE_TV_ASSISTANT) {
                    ChildModePrompter.showChildModePrompt(target, favorite, body.data)
                }
            }
            status
        }
        sdk.emitStateChange(target, InteractionAction.FAVORITE, finalStatus, source)
        sdk.dispatchResult(callback, InteractionResult.Success(finalStatus))
    }
}
