/*
 * Finishes a favorite request. It computes the new status on the main dispatcher inside the SDK
 * scope, then emits a FAVORITE state change and dispatches Success with that status.
 */
package com.galrator.tv.yst.interaction

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun InteractionSdkImpl.launchFavoriteRequest(
    target: ContentRef,
    source: InteractionSource,
    callback: InteractionCallback,
    seasonId: Long,
    favorite: Boolean,
    statusBeforeRequest: InteractionStatus
) {
    scope.launch {
        val status = withContext(Dispatchers.Main) {
            // Only update the stored state if the target still belongs to the requested season
            if (currentSeasonId(target) != seasonId) {
                // On a season mismatch, the result comes only from the pre-request status with
                // folder ids cleared, and applyFavoriteFolderState is skipped.
                statusBeforeRequest.copy(isFavorite = favorite, favoriteFolderIds = emptyList())
            } else {
                applyFavoriteFolderState(target, favorite, emptyList(), statusBeforeRequest)
            }
        }
        emitStateChange(target, InteractionAction.FAVORITE, status, source)
        dispatchResult(callback, InteractionResult.Success(status))
    }
}
